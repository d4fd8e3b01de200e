/*
 * Connects RestPasswordActivity to its layout: the constructor finds each required view under a
 * root view, stores it in the activity's field, and attaches debouncing click listeners that call
 * the activity's handlers. unbind undoes this by nulling the fields and removing the listeners; it
 * can run only once, because it clears target and throws if target is already null.
 */
package cn.org.weldabex.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class RestPasswordActivity_ViewBinding implements Unbinder {
  private RestPasswordActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View showPwdView;

  private View showRepeatPwdView;

  private View getCodeView;

  private View resetPasswordView;

  @UiThread
  public RestPasswordActivity_ViewBinding(RestPasswordActivity target) {
    // With no root view given, the window's decor view is searched, so every view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestPasswordActivity_ViewBinding(final RestPasswordActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is missing or has the wrong type, this throws with a message naming the
    // field, so a layout mismatch fails at bind time rather than later.
    target.phone = Utils.findRequiredViewAsType(source, R.id.reset_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.reset_code, "field 'code'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'password'", EditText.class);
    target.repeatPassword = Utils.findRequiredViewAsType(source, R.id.reset_repeat_password, "field 'repeatPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_show_password, "field 'showPwdBtn' and method 'showPwd'");
    target.showPwdBtn = Utils.castView(view, R.id.reset_show_password, "field 'showPwdBtn'", ImageView.class);
    showPwdView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_show_repeat_password, "field 'showResetPwdBtn' and method 'showRepeatPwd'");
    target.showResetPwdBtn = Utils.castView(view, R.id.reset_show_repeat_password, "field 'showResetPwdBtn'", ImageView.class);
    showRepeatPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRepeatPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_get_code_btn, "field 'getCodeBtn' and method 'getCode'");
    target.getCodeBtn = Utils.castView(view, R.id.reset_get_code_btn, "field 'getCodeBtn'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The reset button gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rest_password_btn, "method 'resetPassword'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestPasswordActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.password = null;
    target.repeatPassword = null;
    target.showPwdBtn = null;
    target.showResetPwdBtn = null;
    target.getCodeBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    showRepeatPwdView.setOnClickListener(null);
    showRepeatPwdView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
