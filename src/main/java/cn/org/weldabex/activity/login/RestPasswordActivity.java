/*
 * Drives the password-reset screen: it checks the phone number, asks the server for a verification
 * code, then checks the code and the new password before sending the reset request. Each click
 * handler checks its fields in a fixed order and stops at the first problem, showing a toast. The
 * countdown on the get-code button starts only when the code request reports success. A separate
 * binder class fills the view fields and routes clicks here; the two eye icons flip their password
 * fields between hidden and plain text.
 */
package cn.org.weldabex.activity.login;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.service.LoginService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.TimeCountUtil;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 重置密码
 */
public class RestPasswordActivity extends BaseActivity {

    // 手机号码
    @BindView(R.id.reset_phone)
    EditText phone;

    // 验证码
    @BindView(R.id.reset_code)
    EditText code;


    // 密码
    @BindView(R.id.reset_password)
    EditText password;

    // 再次输入密码
    @BindView(R.id.reset_repeat_password)
    EditText repeatPassword;


    // 密码明文显示
    @BindView(R.id.reset_show_password)
    ImageView showPwdBtn;

    // 再次输入密码明文显示
    @BindView(R.id.reset_show_repeat_password)
    ImageView showResetPwdBtn;

    // 获取验证码
    @BindView(R.id.reset_get_code_btn)
    Button getCodeBtn;

    // 密码明文显示控制
    boolean showPwd = false;

    // 再次输入密码明文显示控制
    boolean showRepeatPwd = false;

    /**
     * Layout resource this screen hands to the base class.
     */
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_reset_password;
    }

    /**
     * Countdown tied to getCodeBtn; getCode's success callback calls start() on it, so it must be
     * created in onCreate before any click can arrive.
     */
    private TimeCountUtil mTimeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for 60000 ms in 1000 ms steps.
        mTimeCountUtil = new TimeCountUtil(this, getCodeBtn, 60000, 1000);
        setTitleText("重置密码");
    }

    /**
     * 密码明文显示
     */
    @OnClick(R.id.reset_show_password)
    public void showPwd() {
        // Each tap flips the flag: from false the field becomes TYPE_CLASS_TEXT (visible) and the
        // icon becomes password_hide; from true it goes back to the password variation and the
        // password_show icon.
        if (!showPwd) {
            showPwdBtn.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.password_hide));
            showPwd = true;
            password.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            showPwdBtn.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.password_show));
            showPwd = false;
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * 再次输入密码明文显示
     */
    @OnClick(R.id.reset_show_repeat_password)
    public void showRepeatPwd() {
        // Same toggle as showPwd, but with its own flag, so the two fields can be shown or hidden
        // separately.
        if (!showRepeatPwd) {
            showResetPwdBtn.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.password_hide));
            showRepeatPwd = true;
            repeatPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            showResetPwdBtn.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.password_show));
            showRepeatPwd = false;
            repeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard and closes the popup window; resetPassword calls this after a
        // successful reset.
        hideInput();
        closePopupWindow();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.reset_get_code_btn)
    public void getCode() {
        // The phone is checked for emptiness before the format check, so an empty field gets the
        // "enter phone" toast rather than the format one.
        if (isNull(phone)) {
            showToast("请输入手机号!");
            return;
        }

        if (!RegexUtils.isMobileExact(phone.getText().toString())) {
            ToastUtils.showShort("请输入正确格式的手机号");
            return;
        }

        // Focus moves to the code field before the request, so the user can type the code while it
        // is being sent.
        phone.clearFocus();
        code.requestFocus();
        code.findFocus();

        // 获取验证码
        LoginService.getCode(this, phone.getText().toString(), 3, new ServiceCallBack<String>() {
            /**
             * 网络请求失败
             */
            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            /**
             * 验证码发送成功，开始倒计时
             */
            @Override
            public void onSuccess(String statusCode, String result) {
                // The two-argument success is the only path that starts the countdown, so a failed
                // or rejected send leaves the button without a countdown.
                super.onSuccess(statusCode, result);
                mTimeCountUtil.start();
                ToastUtils.showShort("验证码已发送，请稍等");
            }

            /**
             * 返回错误码时提示对应信息
             * @param result 错误码
             */
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The server's reply string picks the message: "-3" means already registered, "-4"
                // and "-5" mean not registered, and anything else shows the generic send-failure
                // toast.
                if ("-3".equals(result)) {
                    ToastUtils.showShort("手机号码已注册!");
                } else if("-4".equals(result)){
                    ToastUtils.showShort("手机号码未注册");
                }else if("-5".equals(result)){
                    ToastUtils.showShort("手机号码未注册!");
                } else {
                    ToastUtils.showShort("验证码发送失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 重置密码
     */
    @OnClick(R.id.rest_password_btn)
    public void resetPassword() {
        // Checks run in this order: phone, phone format, code, password, password rule,
        // confirmation, match. Only the first failing one shows a toast.
        hideInput();
        if (isNull(phone)) {
            showToast("请输入手机号!");
            return;
        }

        if (!RegexUtils.isMobileExact(phone.getText().toString())) {
            ToastUtils.showShort("请输入正确格式的手机号");
            return;
        }


        if (isNull(code)) {
            showToast("请输入验证码!");
            return;
        }

        // After this empty check, a regex rejects passwords made only of digits, only of letters,
        // or only of other symbols, and requires 6 to 16 characters; "abc123" passes, while
        // "123456" and "abcdef" fail.
        if (isNull(password)) {
            showToast("请输入密码!");
            return;
        }

        // 输入校验密码
        if(!RegexUtils.isMatch("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,16}$",password.getText().toString())){
            ToastUtils.showShort("密码为6-16位数字及字母组合");
            return;
        }

        if (isNull(repeatPassword)) {
            showToast("请确认密码!");
            return;
        }

        // The two entries must match exactly, including case; "Abc123" versus "abc123" is
        // rejected.
        if (!password.getText().toString().equals(repeatPassword.getText().toString())) {
            showToast("两次密码输入不一致!");
            return;
        }

        // 重置密码
        LoginService.updateUserPwdByPhoneNo(this, phone.getText().toString(), password.getText().toString(),
                code.getText().toString(), new ServiceCallBack<String>() {
                    @Override
                    public void onError() {
                        super.onError();

                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Only the exact string "200" counts as success and calls finish(); "-7"
                        // means the phone or code was wrong, and any other reply gets the generic
                        // failure toast.
                        if ("200".equals(result)) {
                            showToast("密码重置成功!");
                            finish();
                        } else if ("-7".equals(result)) {
                            showToast("手机号或验证码错误!");
                        } else {
                            showToast("密码修改失败!");
                        }
                    }
                });
    }
}
