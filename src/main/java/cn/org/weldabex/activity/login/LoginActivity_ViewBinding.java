/*
 * Connects LoginActivity to its layout: the constructor resolves each view field by id and
 * attaches debounced click listeners that forward to the activity's handlers, and unbind() undoes
 * all of it. A view that is both a field and a click target is looked up once and then cast. Each
 * clickable view is also kept here so its listener can be removed later. Listeners are created
 * only in the constructor, so unbind works once per binding.
 */
package cn.org.weldabex.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of the seven View fields holds a clickable view so that unbind can clear its listener.
   */
  private View showPwdView;

  private View delView;

  private View getCodeView;

  private View registerView;

  private View forgetView;

  private View closeView;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window through the decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here with the field name in the message, so
    // layout mismatches surface at bind time.
    target.passwordLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_to_password_btn, "field 'passwordLoginBtn'", TextView.class);
    target.codeLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_to_code_btn, "field 'codeLoginBtn'", TextView.class);
    target.passwordPanel = Utils.findRequiredViewAsType(source, R.id.login_password_panel, "field 'passwordPanel'", LinearLayout.class);
    target.codePanel = Utils.findRequiredViewAsType(source, R.id.login_code_panel, "field 'codePanel'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'code'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'password'", EditText.class);
    // One lookup serves both the showPwdBtn field and the showPwd click handler; castView checks
    // the type for the field.
    view = Utils.findRequiredView(source, R.id.login_show_password, "field 'showPwdBtn' and method 'showPwd'");
    target.showPwdBtn = Utils.castView(view, R.id.login_show_password, "field 'showPwdBtn'", ImageView.class);
    showPwdView = view;
    // Debouncing drops clicks that come too soon after one already handled, so a double tap calls
    // showPwd once; the same holds for every handler below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_del_btn, "field 'delBtn' and method 'delSearchText'");
    target.delBtn = Utils.castView(view, R.id.login_phone_del_btn, "field 'delBtn'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delSearchText();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_code_get_code_btn, "field 'getCodeBtn' and method 'getCode'");
    target.getCodeBtn = Utils.castView(view, R.id.login_by_code_get_code_btn, "field 'getCodeBtn'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // Register, forget, close and login are click targets only, so no field is set for them.
    view = Utils.findRequiredView(source, R.id.login_register_btn, "method 'toRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_btn, "method 'toRestPassword'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRestPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_base_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_to_login_btn, "method 'doLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordLoginBtn = null;
    target.codeLoginBtn = null;
    target.passwordPanel = null;
    target.codePanel = null;
    target.phone = null;
    target.code = null;
    target.password = null;
    target.showPwdBtn = null;
    target.delBtn = null;
    target.getCodeBtn = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    delView.setOnClickListener(null);
    delView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
