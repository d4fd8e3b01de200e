/*
 * Connects a RegisterQLStep2Activity to its layout. The constructor finds each required view under
 * source and stores it in the matching activity field. The birthday, political status and level
 * views get a debounced listener that calls selectBirthday, selectPoliticalStatus or selectLevel.
 * Those three views are also kept here so unbind() can detach the listeners. unbind() also nulls
 * the ten activity fields and may run only once.
 */
package cn.org.weldabex.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class RegisterQLStep2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); finding it null makes a second unbind() throw.
   */
  private RegisterQLStep2Activity target;

  private View rBirthdayView;

  private View rPoliticalStatusView;

  private View rLevelView;

  @UiThread
  public RegisterQLStep2Activity_ViewBinding(RegisterQLStep2Activity target) {
    // Looks views up from the window's decor view, which holds them only once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterQLStep2Activity_ViewBinding(final RegisterQLStep2Activity target, View source) {
    this.target = target;

    View view;
    target.rName = Utils.findRequiredViewAsType(source, R.id.registre_ql_rName, "field 'rName'", EditText.class);
    // A missing or wrongly typed view makes this throw, so the layout must contain every id listed
    // here.
    target.rGenderGroup = Utils.findRequiredViewAsType(source, R.id.registre_ql_rGender, "field 'rGenderGroup'", RadioGroup.class);
    // The same view is both the rBirthday field and the click target, so it is looked up once,
    // then cast.
    view = Utils.findRequiredView(source, R.id.registre_ql_rBirthday, "field 'rBirthday' and method 'selectBirthday'");
    target.rBirthday = Utils.castView(view, R.id.registre_ql_rBirthday, "field 'rBirthday'", TextView.class);
    rBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_ql_rPoliticalStatus, "field 'rPoliticalStatus' and method 'selectPoliticalStatus'");
    target.rPoliticalStatus = Utils.castView(view, R.id.registre_ql_rPoliticalStatus, "field 'rPoliticalStatus'", TextView.class);
    rPoliticalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPoliticalStatus();
      }
    });
    target.rPosition = Utils.findRequiredViewAsType(source, R.id.registre_ql_rPosition, "field 'rPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registre_ql_rLevel, "field 'rLevel' and method 'selectLevel'");
    target.rLevel = Utils.castView(view, R.id.registre_ql_rLevel, "field 'rLevel'", TextView.class);
    rLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLevel();
      }
    });
    target.rPhone = Utils.findRequiredViewAsType(source, R.id.registre_ql_rPhone, "field 'rPhone'", EditText.class);
    target.rWechat = Utils.findRequiredViewAsType(source, R.id.registre_ql_rWechat, "field 'rWechat'", EditText.class);
    target.rEmail = Utils.findRequiredViewAsType(source, R.id.registre_ql_rEmail, "field 'rEmail'", EditText.class);
    target.rFaxNumber = Utils.findRequiredViewAsType(source, R.id.registre_ql_rFaxNumber, "field 'rFaxNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterQLStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rName = null;
    target.rGenderGroup = null;
    target.rBirthday = null;
    target.rPoliticalStatus = null;
    target.rPosition = null;
    target.rLevel = null;
    target.rPhone = null;
    target.rWechat = null;
    target.rEmail = null;
    target.rFaxNumber = null;

    // Detaching the listeners releases the activity they captured.
    rBirthdayView.setOnClickListener(null);
    rBirthdayView = null;
    rPoliticalStatusView.setOnClickListener(null);
    rPoliticalStatusView = null;
    rLevelView.setOnClickListener(null);
    rLevelView = null;
  }
}
