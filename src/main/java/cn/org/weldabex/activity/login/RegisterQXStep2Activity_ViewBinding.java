/*
 * Connects RegisterQXStep2Activity's annotated fields and click methods to its layout: the
 * constructor looks each id up under the source view, the window's decor view by default, assigns
 * the cast views to the activity's fields and attaches debouncing click listeners that call
 * selectPosition, selectLevel, getCode or showPwd. The position and level pickers can each be
 * opened from two views, the label and its panel. unbind reverses this by nulling the activity's
 * fields and detaching every listener, and may be called only once.
 */
package cn.org.weldabex.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class RegisterQXStep2Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private RegisterQXStep2Activity target;

  /**
   * Each clicked view is kept so unbind can remove its listener; only ids with click handlers get
   * such a field.
   */
  private View positionClickView;

  private View levelClickView;

  private View getCodeClickView;

  private View showPwdClickView;

  private View levelPanelClickView;

  private View positionPanelClickView;

  @UiThread
  public RegisterQXStep2Activity_ViewBinding(RegisterQXStep2Activity target) {
    // Uses the decor view as the search root, so the layout must already be set on the window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterQXStep2Activity_ViewBinding(final RegisterQXStep2Activity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw, naming the field, if the layout lacks the id or the view is of
    // another type.
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.registre_qx_enterpriseName, "field 'enterpriseName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registre_qx_position, "field 'position' and method 'selectPosition'");
    target.position = Utils.castView(view, R.id.registre_qx_position, "field 'position'", TextView.class);
    positionClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which also
    // limits repeated picker opens and code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_qx_level, "field 'level' and method 'selectLevel'");
    target.level = Utils.castView(view, R.id.registre_qx_level, "field 'level'", TextView.class);
    levelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLevel();
      }
    });
    target.presentPosition = Utils.findRequiredViewAsType(source, R.id.registre_qx_presentPosition, "field 'presentPosition'", EditText.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.registre_qx_experience, "field 'experience'", EditText.class);
    target.loginName = Utils.findRequiredViewAsType(source, R.id.registre_qx_loginName, "field 'loginName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.registre_qx_password, "field 'password'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.registre_qx_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.registre_qx_code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registre_qx_get_code_btn, "field 'getCodeBtn' and method 'getCode'");
    target.getCodeBtn = Utils.castView(view, R.id.registre_qx_get_code_btn, "field 'getCodeBtn'", Button.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_qx_show_password, "field 'showPwdBtn' and method 'showPwd'");
    target.showPwdBtn = Utils.castView(view, R.id.register_qx_show_password, "field 'showPwdBtn'", ImageView.class);
    showPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd();
      }
    });
    // The panel views have no field on the activity; they only route clicks to the same
    // selectLevel and selectPosition methods as the labels.
    view = Utils.findRequiredView(source, R.id.registre_qx_level_panel, "method 'selectLevel'");
    levelPanelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_qx_position_panel, "method 'selectPosition'");
    positionPanelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPosition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterQXStep2Activity target = this.target;
    // A second unbind throws instead of clearing twice, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterpriseName = null;
    target.position = null;
    target.level = null;
    target.presentPosition = null;
    target.experience = null;
    target.loginName = null;
    target.password = null;
    target.phone = null;
    target.code = null;
    target.getCodeBtn = null;
    target.showPwdBtn = null;

    // Listeners are removed as well as the field references, so the views stop calling into the
    // activity after unbind.
    positionClickView.setOnClickListener(null);
    positionClickView = null;
    levelClickView.setOnClickListener(null);
    levelClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    showPwdClickView.setOnClickListener(null);
    showPwdClickView = null;
    levelPanelClickView.setOnClickListener(null);
    levelPanelClickView = null;
    positionPanelClickView.setOnClickListener(null);
    positionPanelClickView = null;
  }
}
