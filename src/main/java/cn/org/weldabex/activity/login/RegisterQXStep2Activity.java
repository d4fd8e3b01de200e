/*
 * Second registration screen for an entrepreneur member: it takes the partly filled
 * MemberEntrepreneur passed in as JSON from the previous screen, adds the job, account and phone
 * details typed here, then submits. Tapping the title bar's "提交" runs saveMemberEntrepreneur,
 * which validates the fields in order, copies them into the model, uploads the photos listed in
 * the model's photo JSON, writes the returned server path back with setUploadPhoto and only then
 * calls MemberService.entrepreneurRegister. The isCommit flag is shared across these nested
 * callbacks to block a second submit while a request is running. Position and level are picked
 * from fixed lists whose 1-based index is what gets sent, and getCode requests an SMS code while a
 * countdown runs on the code button.
 */
package cn.org.weldabex.activity.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.CommitPhoto;
import cn.org.weldabex.model.MemberEntrepreneur;
import cn.org.weldabex.service.LoginService;
import cn.org.weldabex.service.MemberService;
import cn.org.weldabex.service.UploadService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.TimeCountUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterQXStep2Activity extends BaseActivity {

    //任职机构
    @BindView(R.id.registre_qx_enterpriseName)
    EditText enterpriseName;
    //单位职务
    @BindView(R.id.registre_qx_position)
    TextView position;
    //行政级别
    @BindView(R.id.registre_qx_level)
    TextView level;
    @BindView(R.id.registre_qx_presentPosition)
    EditText presentPosition;
    //主要经历
    @BindView(R.id.registre_qx_experience)
    EditText experience;
    //登陆账号
    @BindView(R.id.registre_qx_loginName)
    EditText loginName;
    //密码
    @BindView(R.id.registre_qx_password)
    EditText password;
    //常用手机
    @BindView(R.id.registre_qx_phone)
    EditText phone;
    //手机验证码
    @BindView(R.id.registre_qx_code)
    EditText code;
    //验证码按钮
    @BindView(R.id.registre_qx_get_code_btn)
    Button getCodeBtn;
    //显示、隐藏密码
    @BindView(R.id.register_qx_show_password)
    ImageView showPwdBtn;
    //参数
    MemberEntrepreneur memberEntrepreneur;
    //单位
    private OptionsPickerView positionOptions;
    /**
     * Order matters: the picker stores the 1-based index as positionId, so "董事长（党委书记）" is sent as
     * 1 and "CEO" as 4; reordering or inserting entries changes the ids sent.
     */
    private List<String> positionVals = Arrays.asList("董事长（党委书记）", "总裁", "总经理", "CEO");
    Integer positionId;

    //行政级别
    private OptionsPickerView levelOptions;
    /**
     * Same 1-based scheme as positionVals: "省部级正职" is sent as 1 and "其他" as 7.
     */
    private List<String> levelVals = Arrays.asList("省部级正职", "省部级副职", "厅局正职", "厅局级副职", "县处级正职", "县处级副职", "其他");
    Integer levelId;
    //公共参数
    boolean showPwd = false;
    /**
     * Created in onCreate with getCodeBtn, 60000 ms and 1000 ms, and started by getCode before the
     * SMS request is sent.
     */
    private TimeCountUtil mTimeCountUtil; //时间倒计时
    /**
     * Set true just before the upload starts and checked by the submit button; it is cleared again
     * in the network error callbacks, in the register onError(tips) callback and when the upload
     * status is not a success.
     */
    private boolean isCommit = false;

    /**
     * Filled by getUploadPhoto and read later by setUploadPhoto, so the upload callback relies on
     * getUploadPhoto having run earlier in the same submit.
     */
    List<CommitPhoto> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStack();
        super.onCreate(savedInstanceState);
        setTitleText("注册企业家会员");
        // The previous screen's data arrives as a JSON string under the "memberEntrepreneur"
        // extra; every later step writes into this object, so the submit path assumes it parsed to
        // a non-null bean.
        memberEntrepreneur = JsonUtils.toBean(getIntent().getStringExtra("memberEntrepreneur"), MemberEntrepreneur.class);

        //时间倒计时
        mTimeCountUtil = new TimeCountUtil(this, getCodeBtn, 60000L, 1000L);
        initLevelPicker();
        initPositionPicker();
        setRightButtonText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while an upload or registration started by an earlier tap is still
                // pending.
                if (!isCommit) {
                    saveMemberEntrepreneur();
                }
            }
        });
    }

    /**
     * Each check focuses the offending view, shows one message and returns, so only the first
     * failing field is reported; presentPosition is the only bound input that is not checked.
     */
    private void saveMemberEntrepreneur() {
        if (isNull(enterpriseName)) {
            enterpriseName.requestFocus();
            showToast("请输入任职企业名称!");
            return;
        } else if (isNull(position)) {
            position.requestFocus();
            showToast("请输入单位职务!");
            return;
        } else if (isNull(level)) {
            level.requestFocus();
            showToast("请输入行政级别!");
            return;
        } else if (isNull(experience)) {
            experience.requestFocus();
            showToast("请输入主要任职经历!");
            return;
        } else if (isNull(loginName)) {
            loginName.requestFocus();
            showToast("请输入登录账号!");
            return;
        } else if (!RegexUtils.isMatch("^[a-zA-Z0-9_-]{4,16}$", loginName.getText().toString())) {
            loginName.requestFocus();
            ToastUtils.showShort("请输入正确格式的登录账号");
            return;
        } else if (isNull(password)) {
            password.requestFocus();
            showToast("请输入密码!");
            return;
        } else if (!RegexUtils.isMatch("^(?=.*[a-zA-Z])(?=.*[0-9])[A-Za-z0-9]{6,16}$", password.getText().toString())) {
            password.requestFocus();
            ToastUtils.showShort("密码必须由字母、数字组成，区分大小写,长度为[6-16]之间");
            return;
        } else if (isNull(phone)) {
            phone.requestFocus();
            showToast("请输入常用手机号码!");
            return;
        } else if (!RegexUtils.isMobileExact(phone.getText().toString())) {
            phone.requestFocus();
            ToastUtils.showShort("请输入正确格式的手机号");
            return;
        } else if (isNull(code)) {
            code.requestFocus();
            showToast("请输入短信验证码!");
            return;
        }
        //赋值
        memberEntrepreneur.setEnterpriseName(enterpriseName.getText().toString());
        // positionId and levelId come from the picker callbacks, not from the TextViews, so they
        // stay null if no option was ever confirmed.
        memberEntrepreneur.setPosition(positionId);
        memberEntrepreneur.setLevel(levelId);
        memberEntrepreneur.setPresentPosition(presentPosition.getText().toString());
        memberEntrepreneur.setExperience(experience.getText().toString());
        memberEntrepreneur.setLoginName(loginName.getText().toString());
        memberEntrepreneur.setPassword(password.getText().toString());
        memberEntrepreneur.setPhone(phone.getText().toString());
        memberEntrepreneur.setCode(code.getText().toString());

        //上传图片
        Map<String, File> uploadPhoto = getUploadPhoto();

        //上传图片
        startProgressDialog("图片上传中...");
        // Set before the asynchronous upload so a second tap during the progress dialog is
        // ignored.
        isCommit = true;
        UploadService.upload(uploadPhoto, new ServiceCallBack<Map<String, Object>>() {
            @Override
            public void onError() {
                super.onError();
                stopProgressDialog();
                isCommit = false;
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String statusCode, Map<String, Object> data) {
                super.onSuccess(statusCode, data);
                stopProgressDialog();
                // Registration is chained inside the upload success so the photo path returned by
                // the server is in memberEntrepreneur before it is submitted.
                if (AppConstant.SUCCESS_STATUS_CODE.equals(statusCode)) {
                    setUploadPhoto(data);
                    //提交数据
                    startProgressDialog("数据提交中...");
                    MemberService.entrepreneurRegister(RegisterQXStep2Activity.this, memberEntrepreneur, new ServiceCallBack<Map<String, Object>>() {
                        @Override
                        public void onError() {
                            super.onError();
                            stopProgressDialog();
                            isCommit = false;
                            ToastUtils.showShort("网络错误，请稍后重试");
                        }

                        @Override
                        public void onError(String tips) {
                            super.onError(tips);
                            stopProgressDialog();
                            isCommit = false;
                            ToastUtils.showShort(tips);
                        }

                        @Override
                        public void onSuccess(String statusCode) {
                            super.onSuccess(statusCode);
                            stopProgressDialog();
                            if (AppConstant.SUCCESS_STATUS_CODE.equals(statusCode)) {
                                // The phone number, not the login name, is saved under
                                // "lastLoginName" once the server reports success.
                                putSp("lastLoginName", memberEntrepreneur.getPhone());
                                openActivity(RegisterSuccessActivity.class);
                            }
                        }
                    });
                } else {
                    // A non-success upload status never reaches registration; clearing the flag
                    // lets the user tap "提交" again.
                    isCommit = false;
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_register_qx_2;
    }

    @OnClick(R.id.register_qx_show_password)
    public void showPwd() {
        // showPwd records the current state: false means the field is masked, so this branch
        // switches to plain text and the password_hide icon, and the else branch restores the
        // password variation and the password_show icon.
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

    @OnClick(R.id.registre_qx_get_code_btn)
    public void getCode() {
        if (isNull(phone)) {
            showToast("请输入手机号!");
            return;
        } else if (!RegexUtils.isMobileExact(phone.getText().toString())) {
            ToastUtils.showShort("请输入正确格式的手机号");
            return;
        }
        // The countdown starts before the request is made and none of the callbacks below stop it.
        mTimeCountUtil.start();
        phone.clearFocus();
        code.requestFocus();
        code.findFocus();
        // The third argument is passed as 1 for this screen; the single-argument onSuccess maps
        // server codes to messages, "-3" meaning the number is already registered and "-4" or "-5"
        // meaning it is not, with any other code shown as a send failure.
        LoginService.getCode(this, phone.getText().toString(), 1, new ServiceCallBack<String>() {
            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String result, String tips) {
                super.onSuccess(result, tips);
                ToastUtils.showShort("验证码已发送，请稍等");
            }

            @Override
            public void onSuccess(String statusCode) {
                super.onSuccess(statusCode);
                //手机号不合格
                if ("-3".equals(statusCode)) {
                    ToastUtils.showShort("手机号码已注册!");
                } else if ("-4".equals(statusCode)) {
                    ToastUtils.showShort("手机号码未注册");
                } else if ("-5".equals(statusCode)) {
                    ToastUtils.showShort("手机号码未注册!");
                } else {
                    ToastUtils.showShort("验证码发送失败，请稍后重试");
                }
            }
        });
    }


    @OnClick({R.id.registre_qx_position, R.id.registre_qx_position_panel})
    public void selectPosition() {
        // Reached from both the position label and its panel; hideInput is called before the
        // picker is shown.
        hideInput();
        positionOptions.show();
    }

    @OnClick({R.id.registre_qx_level, R.id.registre_qx_level_panel})
    public void selectLevel() {
        hideInput();
        levelOptions.show();
    }

    private void initPositionPicker() {
        positionOptions = new OptionsPickerBuilder(RegisterQXStep2Activity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String val = positionVals.get(options1);
                // options1 is the 0-based row in positionVals, so picking "总经理" (row 2) stores 3;
                // only the first column is set up, so options2 and options3 are not used.
                positionId = options1 + 1;
                //返回的分别是单个的数据
                position.setText(val);
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red)).build();
        positionOptions.setPicker(positionVals);
        // Preselects the first row when the picker opens; the stored id and label change only when
        // the user confirms a choice.
        positionOptions.setSelectOptions(0, 0, 0);
    }

    private void initLevelPicker() {
        levelOptions = new OptionsPickerBuilder(RegisterQXStep2Activity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String val = levelVals.get(options1);
                // Same offset as positions: choosing "厅局正职" (row 2) stores levelId 3.
                levelId = options1 + 1;
                //返回的分别是单个的数据
                level.setText(val);
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red)).build();
        levelOptions.setPicker(levelVals);
        levelOptions.setSelectOptions(0, 0, 0);
    }

    //得到要上传的图片
    public Map<String, File> getUploadPhoto() {
        Map<String, File> map = new HashMap<>();
        // The parsed list is kept in the field so setUploadPhoto can match server results to the
        // same uuids.
        photos = JsonUtils.toList(memberEntrepreneur.getPhotoJsonData(), CommitPhoto.class);
        for (CommitPhoto photo : photos) {
            // Keys are uuids, so two photos sharing a uuid leave only the later file in the map.
            map.put(photo.getUuid(), new File(photo.getFileName()));
        }
        return map;
    }

    public void setUploadPhoto(Map<String, Object> data) {
        if (photos != null && photos.size() > 0) {
            for (CommitPhoto photo : photos) {
                // The upload response is keyed by the same uuid used in getUploadPhoto, each value
                // being a map holding "path"; photos missing from the response are skipped.
                Map tempData = (Map) data.get(photo.getUuid());
                if (tempData != null) {
                    String path = (String) tempData.get("path");
                    // setPhoto is called for each matching photo, so with several photos the model
                    // ends up holding the last one's path.
                    memberEntrepreneur.setPhoto(path);
                }
            }
        }
    }

}
