/*
 * Connects SettingActivity to its layout: four view fields are looked up by id and assigned, and
 * eight clickable views get listeners that call the matching activity method. Each clickable view
 * is also kept in its own field, so unbind can detach its listener and drop the reference. The
 * listeners are the debouncing kind, which drops clicks arriving too close to a preceding one.
 * Lookups fail during construction if an id is missing, so the layout must contain every id bound
 * here.
 */
package cn.org.weldabex.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import cn.org.weldabex.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f080306;

  private View view7f0802d4;

  private View view7f0802d2;

  private View view7f0802d3;

  private View view7f0802d8;

  private View view7f08030a;

  private View view7f080307;

  private View view7f0802d9;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call back into it.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // view is a scratch slot reused for each click target; the lasting reference is the per-method
    // field assigned right after it.
    View view;
    // Field order here differs from declaration order in the activity, which does not matter
    // because each lookup is independent.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.device_switch, "field 'switchView'", SwitchView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.sys_setting_version, "field 'versionText'", TextView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.sys_setting_size, "field 'cacheSize'", TextView.class);
    target.updateTip = Utils.findRequiredViewAsType(source, R.id.setting_update_tip, "field 'updateTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sys_setting_clear_cache, "method 'clear'");
    view7f080306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_help, "method 'toSetting'");
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contact, "method 'toContact'");
    view7f0802d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "method 'toFeedBack'");
    view7f0802d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_to_logout_btn, "method 'setting_to_logout'");
    view7f0802d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting_to_logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_xieyi_link, "method 'xieyi'");
    view7f08030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_setting_policy_link, "method 'policy'");
    view7f080307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.policy();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update, "method 'checkUpdate'");
    view7f0802d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
    target.versionText = null;
    target.cacheSize = null;
    target.updateTip = null;

    // Each listener is removed before its field is set to null, so taps on these views no longer
    // reach the activity.
    view7f080306.setOnClickListener(null);
    view7f080306 = null;
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
    view7f0802d2.setOnClickListener(null);
    view7f0802d2 = null;
    view7f0802d3.setOnClickListener(null);
    view7f0802d3 = null;
    view7f0802d8.setOnClickListener(null);
    view7f0802d8 = null;
    view7f08030a.setOnClickListener(null);
    view7f08030a = null;
    view7f080307.setOnClickListener(null);
    view7f080307 = null;
    view7f0802d9.setOnClickListener(null);
    view7f0802d9 = null;
  }
}
