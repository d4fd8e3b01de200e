/*
 * Collects the responsible person's details for an enterprise member registration. onCreate
 * restores the MemberEnterprise from its JSON extra and builds three pickers. Their callbacks
 * write the shown text and, for the two option lists, a 1-based id into fields; the gender radio
 * group writes straight into the model. The title bar's "下一步" runs saveStep2, which validates the
 * typed fields in screen order, copies everything into the model and opens the next step with it
 * as JSON. The pickers must exist before any of the three click handlers can run, which is why
 * they are built in onCreate.
 */
package cn.org.weldabex.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.model.MemberEnterprise;
import cn.org.weldabex.utils.JsonUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Second step of enterprise registration: fills the responsible person's (负责人) fields of the
 * MemberEnterprise from step 1 and passes it on to RegisterQLStep3Activity under the same key.
 */
public class RegisterQLStep2Activity extends BaseActivity {

    @BindView(R.id.registre_ql_rName)
    EditText rName;
    @BindView(R.id.registre_ql_rGender)
    RadioGroup rGenderGroup;
    @BindView(R.id.registre_ql_rBirthday)
    TextView rBirthday;
    @BindView(R.id.registre_ql_rPoliticalStatus)
    TextView rPoliticalStatus;
    @BindView(R.id.registre_ql_rPosition)
    EditText rPosition;
    @BindView(R.id.registre_ql_rLevel)
    TextView rLevel;
    @BindView(R.id.registre_ql_rPhone)
    EditText rPhone;
    @BindView(R.id.registre_ql_rWechat)
    EditText rWechat;
    @BindView(R.id.registre_ql_rEmail)
    EditText rEmail;
    @BindView(R.id.registre_ql_rFaxNumber)
    EditText rFaxNumber;

    /**
     * Shared by the gender listener and saveStep2; both write into this one object, which is
     * serialised again when moving on.
     */
    MemberEnterprise memberEnterprise;

    private TimePickerView timeOptions;

    private OptionsPickerView politicalStatusOptions;
    private List<String> politicalStatusVals = Arrays.asList("中共党员", "其他党派", "无党派/民主人士", "群众");
    /**
     * Null until the user confirms a choice; then 1 to 4.
     */
    Integer politicalStatusId;

    private OptionsPickerView levelOptions;
    private List<String> levelVals = Arrays.asList("省部级正职", "省部级副职", "厅局正职", "厅局级副职", "县处级正职", "县处级副职", "其他");
    /**
     * Null until the user confirms a choice; then 1 to 7.
     */
    Integer levelId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_register_ql_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because BaseActivity.onCreate reads the flag when it
        // adds this screen to XActivityStack.
        setStack();
        super.onCreate(savedInstanceState);
        setTitleText("注册企业会员");
        // Everything step 1 filled (including the photo JSON step 3 uploads) is carried on unchanged.
        memberEnterprise = JsonUtils.toBean(getIntent().getStringExtra("memberEnterprise"), MemberEnterprise.class);
        initTimeOptionsPicker();
        initPoliticalStatusPicker();
        initLevelPicker();
        rGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 1 = male, 2 = female.
                switch (checkedId) {
                    // Other ids change nothing, so rGender keeps the value from the incoming JSON
                    // until a button is checked.
                    case R.id.registre_ql_rGender_boy:
                        memberEnterprise.setrGender(1);
                        break;
                    case R.id.registre_ql_rGender_girl:
                        memberEnterprise.setrGender(2);
                        break;
                }
            }
        });
        setRightButtonText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStep2();
            }
        });
    }

    private void saveStep2() {
        // Checks stop at the first failure, focusing that field and showing its message; nothing
        // is written to memberEnterprise until all pass.
        if (isNull(rName)) {
            rName.requestFocus();
            showToast("请输入负责人真实姓名!");
            return;
        }
        if (isNull(rPosition)) {
            rPosition.requestFocus();
            showToast("请输入负责人职务!");
            return;
        }
        if (isNull(rPhone)) {
            rPhone.requestFocus();
            showToast("请输入负责人手机号码!");
            return;
        }
        // Run only after the empty test, so an empty number gets the "enter" message rather than
        // the format one.
        if (!RegexUtils.isMobileExact(rPhone.getText().toString())) {
            rPhone.requestFocus();
            showToast("请输入正确格式的手机号");
            return;
        }
        if (isNull(rWechat)) {
            rWechat.requestFocus();
            showToast("请输入微信号!");
            return;
        }
        // Example: "wx_a1b2" passes (letter first, 7 characters). "1abcde" fails on the leading
        // digit, and "abcde" fails on length, since 6 to 20 characters are needed in all.
        if (!RegexUtils.isMatch("^[a-zA-Z][a-zA-Z\\d_-]{5,19}$", rWechat.getText().toString())) {
            rWechat.requestFocus();
            showToast("微信号码格式不正确");
            return;
        }
        if (isNull(rEmail)) {
            rEmail.requestFocus();
            showToast("请输入常用电子邮箱!");
            return;
        }
        if (!RegexUtils.isEmail(rEmail.getText().toString())) {
            rEmail.requestFocus();
            showToast("请输入正确格式的邮箱");
            return;
        }
        // Birthday, political status, level and fax are optional: an unpicked date gives the
        // TextView's current text, and unpicked options give null ids.
        memberEnterprise.setrName(rName.getText().toString());
        memberEnterprise.setrBirthday(rBirthday.getText().toString());
        memberEnterprise.setrPoliticalStatus(politicalStatusId);
        memberEnterprise.setrPosition(rPosition.getText().toString());
        memberEnterprise.setrLevel(levelId);
        memberEnterprise.setrPhone(rPhone.getText().toString());
        memberEnterprise.setrWechat(rWechat.getText().toString());
        memberEnterprise.setrEmail(rEmail.getText().toString());
        memberEnterprise.setrFaxNumber(rFaxNumber.getText().toString());
        // The next step gets the whole model, step 1 fields included, under the same
        // "memberEnterprise" key.
        openActivity(RegisterQLStep3Activity.class, "memberEnterprise", JsonUtils.toJson(memberEnterprise));
    }

    @OnClick(R.id.registre_ql_rBirthday)
    public void selectBirthday() {
        // Hides the keyboard first so it doesn't stay open over the picker.
        hideInput();
        timeOptions.show();
    }

    @OnClick(R.id.registre_ql_rPoliticalStatus)
    public void selectPoliticalStatus() {
        hideInput();
        politicalStatusOptions.show();
    }

    @OnClick(R.id.registre_ql_rLevel)
    public void selectLevel() {
        hideInput();
        levelOptions.show();
    }

    private void initTimeOptionsPicker() {
        // Only the year, month and day columns are shown (the six flags run from year to second),
        // and the wheels start at today's date.
        timeOptions = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                rBirthday.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        })
                .setDate(Calendar.getInstance()).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red))
                .build();
    }

    private void initPoliticalStatusPicker() {
        // options1 is the 0-based row; for example, picking 群众 (row 3) stores politicalStatusId 4.
        politicalStatusOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 1-based list positions, as in RegisterQXStep1Activity.
                politicalStatusId = options1 + 1;
                rPoliticalStatus.setText(politicalStatusVals.get(options1));
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red)).build();
        politicalStatusOptions.setPicker(politicalStatusVals);
        // Starts the wheel on the first entry; the id stays null until the user confirms.
        politicalStatusOptions.setSelectOptions(0, 0, 0);
    }

    private void initLevelPicker() {
        // Example: 其他, the last of seven rows, arrives as options1 6 and stores levelId 7.
        levelOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 1-based list positions, as in RegisterQXStep2Activity.
                levelId = options1 + 1;
                rLevel.setText(levelVals.get(options1));
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red)).setCancelColor(ContextCompat.getColor(this, R.color.red)).build();
        levelOptions.setPicker(levelVals);
        levelOptions.setSelectOptions(0, 0, 0);
    }
}
