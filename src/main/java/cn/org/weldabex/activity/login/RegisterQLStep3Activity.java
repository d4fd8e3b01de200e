/*
 * Collects the last page of an enterprise-member registration: contact details, login credentials,
 * phone and SMS code, all added to the MemberEnterprise that the earlier pages pass in as JSON.
 * The get-code button checks the phone number, starts a countdown on the button and asks
 * LoginService for an SMS code. The title-bar submit button runs saveStep3, which validates the
 * fields, uploads the stored photos and then calls MemberService.enterpriseRegister.
 * getUploadPhoto and setUploadPhoto share the logos, licenses and proves lists, so upload results
 * can be matched back to each photo by uuid. The isCommit flag blocks a second submit while
 * requests are in flight.
 */
package cn.org.weldabex.activity.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.CommitPhoto;
import cn.org.weldabex.model.MemberEnterprise;
import cn.org.weldabex.service.LoginService;
import cn.org.weldabex.service.MemberService;
import cn.org.weldabex.service.UploadService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.StringUtils;
import cn.org.weldabex.utils.TimeCountUtil;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterQLStep3Activity extends BaseActivity {

    @BindView(R.id.registre_ql_cName)
    EditText cName;
    @BindView(R.id.registre_ql_cDepartment)
    EditText cDepartment;
    @BindView(R.id.registre_ql_cPosition)
    EditText cPosition;
    @BindView(R.id.registre_ql_cWechat)
    EditText cWechat;
    @BindView(R.id.registre_ql_cEmail)
    EditText cEmail;
    @BindView(R.id.registre_ql_cFaxNumber)
    EditText cFaxNumber;
    @BindView(R.id.registre_ql_loginName)
    EditText loginName;
    @BindView(R.id.registre_ql_password)
    EditText password;
    @BindView(R.id.registre_ql_cPhone)
    EditText cPhone;
    @BindView(R.id.registre_ql_code)
    EditText code;
    @BindView(R.id.registre_ql_get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.registre_ql_show_password)
    ImageView showPwdBtn;
    /**
     * Tracks whether the password is shown; false matches the masked input type that showPwd's
     * else branch sets.
     */
    boolean showPwd = false;

    /**
     * Filled in onCreate from the intent's JSON extra with the earlier pages' values, including
     * the photo JSON lists; saveStep3 writes this page's fields and the uploaded paths into it
     * before sending it.
     */
    MemberEnterprise memberEnterprise;

    /**
     * logos, licenses and proves are filled by getUploadPhoto and read back by setUploadPhoto, so
     * setUploadPhoto depends on getUploadPhoto having run first for the same submit.
     */
    List<CommitPhoto> logos;
    List<CommitPhoto> licenses;
    List<CommitPhoto> proves;

    private TimeCountUtil mTimeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStack();
        super.onCreate(savedInstanceState);
        setTitleText("注册企业会员");
        // Deserialised before any click can happen, because saveStep3 and the photo methods read
        // memberEnterprise without a null check.
        memberEnterprise = JsonUtils.toBean(getIntent().getStringExtra("memberEnterprise"), MemberEnterprise.class);
        // The countdown is tied to the get-code button, and getCode starts it.
        mTimeCountUtil = new TimeCountUtil(this, getCodeBtn, 60000, 1000);

        setRightButtonText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while an upload or registration is still running does nothing.
                if (!isCommit) {
                    saveStep3();
                }
            }
        });
    }

    @OnClick(R.id.registre_ql_show_password)
    public void showPwd() {
        // TYPE_CLASS_TEXT is the plain text input type. Adding TYPE_TEXT_VARIATION_PASSWORD to it
        // masks the characters again.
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

    @OnClick(R.id.registre_ql_get_code_btn)
    public void getCode() {
        // The phone is checked for emptiness and then format before the countdown starts, so an
        // invalid number never locks the button.
        if (isNull(cPhone)) {
            showToast("请输入手机号!");
            return;
        }
        if (!RegexUtils.isMobileExact(cPhone.getText().toString())) {
            ToastUtils.showShort("请输入正确格式的手机号");
            return;
        }
        // The countdown starts before the request returns, so it keeps running even when sending
        // fails.
        mTimeCountUtil.start();
        cPhone.clearFocus();
        this.code.requestFocus();
        this.code.findFocus();
        // In the single-argument onSuccess, each of the three listed codes gets its own toast and
        // any other value gets the generic send-failure toast; the two-argument onSuccess shows
        // the code-sent confirmation.
        LoginService.getCode(this, cPhone.getText().toString(), 1, new ServiceCallBack<String>() {
            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if ("-3".equals(s)) {
                    ToastUtils.showShort("手机号码已注册!");
                } else if ("-4".equals(s)) {
                    ToastUtils.showShort("手机号码未注册");
                } else if ("-5".equals(s)) {
                    ToastUtils.showShort("手机号码未注册!");
                } else {
                    ToastUtils.showShort("验证码发送失败，请稍后重试");
                }
            }

            @Override
            public void onSuccess(String code, String msg) {
                super.onSuccess(code, msg);
                ToastUtils.showShort("验证码已发送，请稍等");
            }
        });
    }

    /**
     * Set just before the upload starts and cleared on every error callback and on a non-success
     * upload code; it stays set after a successful registration.
     */
    private boolean isCommit = false;

    /**
     * Checks the fields in screen order and stops at the first failure, focusing that field and
     * showing a toast; cDepartment and cFaxNumber are not checked and may be sent empty. After
     * that, it uploads the photos and registers only if the upload succeeds.
     */
    private void saveStep3() {
        if (isNull(cName)) {
            cName.requestFocus();
            showToast("请输入企业常务联系人真实姓名!");
            return;
        }
        if (isNull(cPosition)) {
            cPosition.requestFocus();
            showToast("请输入单位职务!");
            return;
        }
        if (isNull(cWechat)) {
            cWechat.requestFocus();
            showToast("请输入微信号!");
            return;
        }
        // The WeChat ID must start with a letter followed by 5 to 19 letters, digits, underscores
        // or hyphens, so it is 6 to 20 characters in total: "a12345" passes, while "1abcde" and
        // "a1234" fail.
        if (!RegexUtils.isMatch("^[a-zA-Z][a-zA-Z\\d_-]{5,19}$", cWechat.getText().toString())) {
            cWechat.requestFocus();
            ToastUtils.showShort("微信号码格式不正确");
            return;
        }
        if (isNull(cEmail)) {
            cEmail.requestFocus();
            showToast("请输入常用电子邮箱!");
            return;
        }
        if (!RegexUtils.isEmail(cEmail.getText().toString())) {
            cEmail.requestFocus();
            ToastUtils.showShort("请输入正确格式的邮箱");
            return;
        }
        if (isNull(loginName)) {
            loginName.requestFocus();
            showToast("请输入登录账号!");
            return;
        }
        // The login name must be 4 to 16 characters, each a letter, digit, underscore or hyphen:
        // "ab_1" passes, "ab1" and "ab.cd" fail.
        if (!RegexUtils.isMatch("^[a-zA-Z0-9_-]{4,16}$", loginName.getText().toString())) {
            loginName.requestFocus();
            ToastUtils.showShort("请输入正确格式的登录账号");
            return;
        }
        if (isNull(password)) {
            password.requestFocus();
            showToast("请输入密码!");
            return;
        }
        // The two lookaheads require at least one letter and one digit, and the class allows only
        // letters and digits, 6 to 16 long: "abc123" passes, "abcdef" fails for lack of a digit,
        // and "abc12!" fails on the symbol.
        if (!RegexUtils.isMatch("^(?=.*[a-zA-Z])(?=.*[0-9])[A-Za-z0-9]{6,16}$", password.getText().toString())) {
            password.requestFocus();
            ToastUtils.showShort("密码必须由字母、数字组成，区分大小写,长度为[6-16]之间");
            return;
        }
        if (isNull(cPhone)) {
            cPhone.requestFocus();
            showToast("请输入常用手机号码!");
            return;
        }
        if (!RegexUtils.isMobileExact(cPhone.getText().toString())) {
            cPhone.requestFocus();
            ToastUtils.showShort("请输入正确格式的手机号");
            return;
        }
        if (isNull(code)) {
            code.requestFocus();
            showToast("请输入短信验证码!");
            return;
        }

        // Values are copied only after every check passes, so a failed validation leaves
        // memberEnterprise as it was.
        memberEnterprise.setcName(cName.getText().toString());
        memberEnterprise.setcPosition(cPosition.getText().toString());
        memberEnterprise.setcWechat(cWechat.getText().toString());
        memberEnterprise.setcEmail(cEmail.getText().toString());
        memberEnterprise.setLoginName(loginName.getText().toString());
        memberEnterprise.setPassword(password.getText().toString());
        memberEnterprise.setcPhone(cPhone.getText().toString());
        memberEnterprise.setCode(code.getText().toString());
        memberEnterprise.setcDepartment(cDepartment.getText().toString());
        memberEnterprise.setcFaxNumber(cFaxNumber.getText().toString());

        Map<String, File> map = getUploadPhoto();

        startProgressDialog("图片上传中...");
        // Set before the asynchronous upload so the submit guard in onCreate already applies while
        // the upload runs.
        isCommit = true;
        UploadService.upload(map, new ServiceCallBack<Map<String, Object>>() {
            @Override
            public void onError() {
                super.onError();
                stopProgressDialog();
                isCommit = false;
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String code, Map<String, Object> data) {
                super.onSuccess(code, data);
                stopProgressDialog();
                // Only the success code moves on; the server paths are written into
                // memberEnterprise before registering, so the request carries uploaded paths
                // rather than local files.
                if (AppConstant.SUCCESS_STATUS_CODE.equals(code)) {
                    setUploadPhoto(data);
                    startProgressDialog("数据提交中...");
                    MemberService.enterpriseRegister(RegisterQLStep3Activity.this, memberEnterprise, new ServiceCallBack<Map<String, Object>>() {
                        @Override
                        public void onError() {
                            super.onError();
                            stopProgressDialog();
                            isCommit = false;
                            ToastUtils.showShort("网络错误，请稍后重试");
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                            stopProgressDialog();
                            isCommit = false;
                            ToastUtils.showShort(msg);
                        }

                        @Override
                        public void onSuccess(String code) {
                            super.onSuccess(code);
                            stopProgressDialog();
                            if (AppConstant.SUCCESS_STATUS_CODE.equals(code)) {
                                // The phone number, not loginName, is stored under the
                                // lastLoginName key.
                                putSp("lastLoginName", memberEnterprise.getcPhone());
                                openActivity(RegisterSuccessActivity.class);
                            }
                        }
                    });
                } else {
                    isCommit = false;
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }
        });
    }

    /**
     * Parses the three photo JSON lists and maps each photo's uuid to a File built from its
     * fileName; for example, logos A and B plus license C give a three-entry map. A repeated uuid
     * replaces the earlier entry, and the proves list may be null or empty.
     */
    public Map<String, File> getUploadPhoto() {
        Map<String, File> upLoadFiles = new HashMap<>();
        logos = JsonUtils.toList(memberEnterprise.getLogoJsonData(), CommitPhoto.class);
        for (CommitPhoto file : logos) {
            upLoadFiles.put(file.getUuid(), new File(file.getFileName()));
        }
        licenses = JsonUtils.toList(memberEnterprise.getLicenseJsonData(), CommitPhoto.class);
        for (CommitPhoto file : licenses) {
            upLoadFiles.put(file.getUuid(), new File(file.getFileName()));
        }
        proves = JsonUtils.toList(memberEnterprise.getProveJsonData(), CommitPhoto.class);
        if (proves != null && proves.size() > 0) {
            for (CommitPhoto file : proves) {
                upLoadFiles.put(file.getUuid(), new File(file.getFileName()));
            }
        }
        return upLoadFiles;
    }

    /**
     * The upload response is keyed by uuid, and each value is a map with a "path" entry; uuids
     * missing from the response are skipped.
     */
    public void setUploadPhoto(Map<String, Object> data) {
        if (logos != null && logos.size() > 0) {
            for (CommitPhoto photo : logos) {
                Map map = (Map) data.get(photo.getUuid());
                if (map != null) {
                    String path = (String) map.get("path");
                    // This is called for each matching logo, so when there are several logos the
                    // last matching one wins; licenses below work the same way.
                    memberEnterprise.setLogo(path);
                }
            }
        }
        if (licenses != null && licenses.size() > 0) {
            for (CommitPhoto photo : licenses) {
                Map map = (Map) data.get(photo.getUuid());
                if (map != null) {
                    String path = (String) map.get("path");
                    memberEnterprise.setLicense(path);
                }
            }
        }
        if (proves != null && proves.size() > 0) {
            List<String> proveList = new ArrayList<>();
            for (CommitPhoto photo : proves) {
                Map map = (Map) data.get(photo.getUuid());
                if (map != null) {
                    String path = (String) map.get("path");
                    proveList.add(path);
                }
            }
            // The collected prove paths are joined through StringUtils.toString; if no uuid
            // matched, an empty list is still passed and setProve is still called.
            String proveImg = StringUtils.toString(proveList);
            memberEnterprise.setProve(proveImg);
        }
    }

    /**
     * Supplies the layout holding the views that RegisterQLStep3Activity_ViewBinding looks up.
     */
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_register_ql_3;
    }

}
