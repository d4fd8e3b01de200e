/*
 * Connects RegisterQLStep3Activity's bound fields to the views in its layout and sends clicks on
 * the get-code button and the password eye icon to getCode and showPwd. unbind undoes this and can
 * run only once per instance. The views must already be in the activity's layout when the
 * constructor runs.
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

public class RegisterQLStep3Activity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private RegisterQLStep3Activity target;

    /**
     * Holds the two clickable views separately so unbind can detach their listeners after the
     * target's fields are nulled.
     */
    private View getCodeBtnView;
    private View showPwdBtnView;

    @UiThread
    public RegisterQLStep3Activity_ViewBinding(RegisterQLStep3Activity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterQLStep3Activity_ViewBinding(final RegisterQLStep3Activity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is absent or the view is
        // of the wrong type.
        target.cName = Utils.findRequiredViewAsType(source, R.id.registre_ql_cName, "field 'cName'", EditText.class);
        target.cDepartment = Utils.findRequiredViewAsType(source, R.id.registre_ql_cDepartment, "field 'cDepartment'", EditText.class);
        target.cPosition = Utils.findRequiredViewAsType(source, R.id.registre_ql_cPosition, "field 'cPosition'", EditText.class);
        target.cWechat = Utils.findRequiredViewAsType(source, R.id.registre_ql_cWechat, "field 'cWechat'", EditText.class);
        target.cEmail = Utils.findRequiredViewAsType(source, R.id.registre_ql_cEmail, "field 'cEmail'", EditText.class);
        target.cFaxNumber = Utils.findRequiredViewAsType(source, R.id.registre_ql_cFaxNumber, "field 'cFaxNumber'", EditText.class);
        target.loginName = Utils.findRequiredViewAsType(source, R.id.registre_ql_loginName, "field 'loginName'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.registre_ql_password, "field 'password'", EditText.class);
        target.cPhone = Utils.findRequiredViewAsType(source, R.id.registre_ql_cPhone, "field 'cPhone'", EditText.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.registre_ql_code, "field 'code'", EditText.class);
        // A single lookup serves both the getCodeBtn field and the click handler, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.registre_ql_get_code_btn, "field 'getCodeBtn' and method 'getCode'");
        target.getCodeBtn = Utils.castView(view, R.id.registre_ql_get_code_btn, "field 'getCodeBtn'", Button.class);
        getCodeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.registre_ql_show_password, "field 'showPwdBtn' and method 'showPwd'");
        target.showPwdBtn = Utils.castView(view, R.id.registre_ql_show_password, "field 'showPwdBtn'", ImageView.class);
        showPwdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPwd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterQLStep3Activity target = this.target;
        // Clearing twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cName = null;
        target.cDepartment = null;
        target.cPosition = null;
        target.cWechat = null;
        target.cEmail = null;
        target.cFaxNumber = null;
        target.loginName = null;
        target.password = null;
        target.cPhone = null;
        target.code = null;
        target.getCodeBtn = null;
        target.showPwdBtn = null;

        // Removing the listeners stops the views from calling back into an activity whose fields
        // are now null.
        getCodeBtnView.setOnClickListener(null);
        getCodeBtnView = null;
        showPwdBtnView.setOnClickListener(null);
        showPwdBtnView = null;
    }
}
