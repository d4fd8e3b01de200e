/*
 * Runs the login screen, which has two modes held in loginType: password login by user name or
 * phone, and SMS-code login by mobile number. onCreate restores the last used name and mode, wires
 * the mode switches and the phone watcher, and registers a launcher for the register screen.
 * getCode checks the number, asks LoginService for a code and starts the resend countdown on
 * success. doLogin validates the fields for the current mode and sends phone and credential to
 * LoginService; on success, loginSuccess stores the returned member data and closes the screen.
 */
package cn.org.weldabex.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.service.LoginService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.StringUtils;
import cn.org.weldabex.utils.TimeCountUtil;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_to_password_btn)
    TextView passwordLoginBtn;
    @BindView(R.id.login_to_code_btn)
    TextView codeLoginBtn;

    @BindView(R.id.login_password_panel)
    LinearLayout passwordPanel;
    @BindView(R.id.login_code_panel)
    LinearLayout codePanel;

    @BindView(R.id.login_phone)
    EditText phone;
    @BindView(R.id.login_code)
    EditText code;
    @BindView(R.id.login_password)
    EditText password;
    @BindView(R.id.login_show_password)
    ImageView showPwdBtn;
    @BindView(R.id.login_phone_del_btn)
    ImageView delBtn;
    @BindView(R.id.login_by_code_get_code_btn)
    Button getCodeBtn;

    /**
     * Launcher for the register screen; its callback refills the phone field when the user comes
     * back.
     */
    ActivityResultLauncher startActivitylaunch;
    /**
     * Tracks whether the password field is currently unmasked; showPwd flips it.
     */
    boolean showPwd = false;

    //记录用户是密码登录还是验证码登录.
    //1-密码登录
    //2-验证码登录
    Integer loginType = 1;

    private TimeCountUtil mTimeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimeCountUtil = new TimeCountUtil(this, getCodeBtn, 60000, 1000);//倒计时60秒和提示间隔为1秒
        // Registered in onCreate, before the activity starts, as the activity result API requires;
        // the result itself is ignored and only the stored last login name is read.
        startActivitylaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Read again on return so that any name stored in the meantime shows up;
                        // an empty value leaves the field untouched.
                        String lastLoginName = getStringSp("lastLoginName");
                        if (!StringUtils.isEmpty(lastLoginName)) {
                            phone.setText(lastLoginName);
                            delBtn.setVisibility(View.VISIBLE);
                        }
                    }
                });


        String lastLoginName = getStringSp("lastLoginName");

        String lastLoginType = getStringSp("lastLoginType");

        // The delete button is shown by hand here because the text watcher that normally toggles
        // it is only added further down.
        if (!StringUtils.isEmpty(lastLoginName)) {
            phone.setText(lastLoginName);
            delBtn.setVisibility(View.VISIBLE);
        }
        //切换密码登录和验证码登录按钮的监听器
        codeLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code mode accepts only mobile numbers, so the phone field switches to a phone
                // keypad and the selected tab is drawn larger in red.
                loginType = 2;
                passwordPanel.setVisibility(View.GONE);
                codePanel.setVisibility(View.VISIBLE);
                phone.setInputType(InputType.TYPE_CLASS_PHONE);
                codeLoginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.red));
                codeLoginBtn.setTextSize(18);

                passwordLoginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.black));
                passwordLoginBtn.setTextSize(16);
            }
        });

        passwordLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Password mode also accepts a user name, so the phone field goes back to plain
                // text input.
                loginType = 1;
                passwordPanel.setVisibility(View.VISIBLE);
                codePanel.setVisibility(View.GONE);
                phone.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordLoginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.red));
                passwordLoginBtn.setTextSize(18);
                codeLoginBtn.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.black));
                codeLoginBtn.setTextSize(16);
            }
        });

        // loginSuccess stores the mode as "1" or "2", and "2" replays a tap on the code tab so the
        // screen opens in code mode. This must come after both listeners are set, or the tap would
        // do nothing; any other value, including none, keeps password mode.
        if ("2".equals(lastLoginType)) {
            codeLoginBtn.callOnClick();
        }

        phone.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the delete button only while the phone field has text.
                if (s.length() > 0) {
                    delBtn.setVisibility(View.VISIBLE);
                } else {
                    delBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.login_register_btn)
    public void toRegister() {
        // Started through the launcher rather than startActivity so that returning triggers the
        // refill callback.
        Intent i = new Intent(this, RegisterIndexActivity.class);
        startActivitylaunch.launch(i);
    }

    @OnClick(R.id.login_forget_btn)
    public void toRestPassword() {
        openActivity(RestPasswordActivity.class);
    }

    @Override
    public void finish() {
        // Hides the keyboard before the window goes away; loginSuccess calls super.finish directly
        // and so skips this, relying on doLogin having hidden it already.
        hideInput();
        super.finish();

    }

    @OnClick(R.id.login_show_password)
    public void showPwd() {
        // Dropping TYPE_TEXT_VARIATION_PASSWORD shows the text in clear and adding it back masks
        // it again; the icon follows the state.
        if (!showPwd) {
            showPwdBtn.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.password_show));
            showPwd = true;
            password.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            showPwdBtn.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.password_hide));
            showPwd = false;
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick(R.id.login_phone_del_btn)
    public void delSearchText() {
        phone.setText("");
        delBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.login_by_code_get_code_btn)
    public void getCode() {
        // The number must be present and match the exact mobile pattern before any request is
        // sent; once it passes, focus moves to the code field for typing.
        if (isNull(phone)) {
            phone.requestFocus();
            showToast("请输入手机号!");
            return;
        }
        if (!RegexUtils.isMobileExact(phone.getText().toString())) {
            ToastUtils.showShort("请输入正确格式的手机号");
            return;
        } else {
            phone.clearFocus();
            code.requestFocus();
            code.findFocus();
        }
        // The two-argument success starts the countdown on getCodeBtn. The one-argument success
        // carries a status string: "-3", "-4" and "-5" each get their own message, and any other
        // value gets a generic failure toast.
        LoginService.getCode(this, phone.getText().toString(), 2, new ServiceCallBack<String>() {

            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String msg, String code) {
                super.onSuccess(msg, code);
                mTimeCountUtil.start();
                ToastUtils.showShort("验证码已发送，请稍等");
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if ("-3".equals(data)) {
                    ToastUtils.showShort("手机号码已注册!");
                } else if ("-4".equals(data)) {
                    ToastUtils.showShort("手机号码未注册");
                } else if ("-5".equals(data)) {
                    ToastUtils.showShort("手机号码未注册!");
                } else {
                    ToastUtils.showShort("验证码发送失败，请稍后重试");
                }
            }
        });
    }

    @OnClick(R.id.ly_base_close)
    public void close() {
        this.finish();
    }

    @OnClick(R.id.login_to_login_btn)
    public void doLogin() {
        hideInput();
        // Checks run in order and stop at the first failure: phone present, then a valid mobile
        // number in code mode, then the password or code for the active mode. In password mode the
        // phone field may hold a user name, so no pattern check is made.
        if (isNull(phone)) {
            phone.requestFocus();
            if (loginType == 1) {
                showToast("请输入要登录的用户名/手机号");
            } else {
                showToast("请输入要登录的手机号");
            }
            return;
        } else if (loginType == 2 && !RegexUtils.isMobileExact(phone.getText().toString())) {
            phone.requestFocus();
            ToastUtils.showShort("请输入正确格式的手机号");
            return;
        }

        if (loginType == 1) {
            if (isNull(password)) {
                password.requestFocus();
                showToast("请输入要登录密码");
                return;
            }
        } else {
            if (isNull(code)) {
                code.requestFocus();
                showToast("请输入验证码");
                return;
            }
        }
        hideInput();
        startProgressDialog("登录中...");
        // credential is the password in mode 1 and the SMS code in mode 2.
        String credential = password.getText().toString();
        if (loginType == 2) {
            credential = code.getText().toString();
        }
        // The progress dialog opened above is closed on every callback path: by onError, by the
        // one-argument success (which is treated as wrong credentials), and by loginSuccess.
        LoginService.doLogin(this, loginType, phone.getText().toString(), credential, new ServiceCallBack<Map<String, Object>>() {
            @Override
            public void onError() {
                super.onError();
                stopProgressDialog();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                stopProgressDialog();
                showToast("用户名或密码不正确!");
            }

            @Override
            public void onSuccess(String msg, Map<String, Object> data) {
                super.onSuccess(msg, data);
                loginSuccess(data, true);
            }
        });


    }

    /**
     * Persists the login response under fixed keys and closes the screen. Each value goes through
     * "" +, so a missing key is stored as the text "null" rather than skipped; for example, a
     * response without "rank" leaves rank stored as "null". The mode and phone text are saved last
     * so that the next onCreate can restore them.
     */
    private void loginSuccess(Map<String, Object> data, boolean code) {
        stopProgressDialog();
        this.showToast("成功登录!");
        putSp("memberId", "" + data.get("member"));
        putSp("loginEvent", "true");
        putSp("token", "" + data.get("token"));
        putSp("memberType", "" + data.get("memberType"));
        putSp("rank", "" + data.get("rank"));
        putSp("rankStr", "" + data.get("rankStr"));
        putSp("rankPrice", "" + data.get("rankPrice"));
        putSp("fees_status", "" + data.get("fees_status"));
        putSp("status", "" + data.get("status"));
        putSp("enterpriseName", "" + data.get("enterpriseName"));
        putSp("contactUser", "" + data.get("contactUser"));
        putSp("fees_date", "" + data.get("fees_date"));
        putSp("lastLoginType", "" + loginType);
        putSp("lastLoginName", phone.getText().toString());
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_login;
    }
}
