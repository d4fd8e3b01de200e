/*
 * Looks up the sign-up form's six views by id and stores them in the activity's fields, then
 * clears them again on unbind. Each lookup throws, naming the field in its message, if the layout
 * lacks the view, so the form cannot open with a field left unset. No click listeners are attached
 * here; the form's submit button is wired in the activity itself.
 */
package cn.org.weldabex.activity.activ;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class ActivitySignUpActivity_ViewBinding implements Unbinder {
  private ActivitySignUpActivity target;

  @UiThread
  public ActivitySignUpActivity_ViewBinding(ActivitySignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySignUpActivity_ViewBinding(ActivitySignUpActivity target, View source) {
    this.target = target;

    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.sign_up_enterpriseName, "field 'enterpriseName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.sign_up_userName, "field 'userName'", EditText.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.sign_up_phoneNo, "field 'phoneNo'", EditText.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.sign_up_position, "field 'position'", EditText.class);
    target.memberCount = Utils.findRequiredViewAsType(source, R.id.sign_up_memberCount, "field 'memberCount'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.sign_up_remark, "field 'remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySignUpActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterpriseName = null;
    target.userName = null;
    target.phoneNo = null;
    target.position = null;
    target.memberCount = null;
    target.remark = null;
  }
}
