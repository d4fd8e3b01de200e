/*
 * Runs the first step of submitting an outcome for an activity: it collects and checks the
 * applicant and recommender details, then passes them to step 2. onCreate reads the activity id,
 * shows the enterprise name from getStringSp, builds the industry picker and puts saveStep1 behind
 * the title bar's right button. saveStep1 checks the fields in screen order and stops at the first
 * problem, focusing that field and showing a message. Once every check passes, it packs the values
 * into an InnovationOutcome and sends it as JSON to ActivityCommitStep2Activity.
 */
package cn.org.weldabex.activity.activ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.model.InnovationOutcome;
import cn.org.weldabex.utils.JsonUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class ActivityCommitStep1Activity extends BaseActivity {

    /**
     * The activity that the outcome is submitted for; it is 0 when the intent carries no
     * activityId.
     */
    Integer activityId;

    @BindView(R.id.outcome_commit_title)
    EditText title;

    @BindView(R.id.outcome_commit_enterpriseName_text)
    TextView enterpriseNameText;

    @BindView(R.id.outcome_commit_enterpriseName)
    EditText enterpriseName;

    @BindView(R.id.outcome_commit_trade_panel)
    LinearLayout trdePanel;

    @BindView(R.id.outcome_commit_trade)
    TextView trade;

    /**
     * The chosen industry's position plus one, set only by the picker; it stays null if the user
     * never confirms a choice, and saveStep1 does not require it.
     */
    Integer tradeId;

    @BindView(R.id.outcome_commit_participant)
    EditText participant;

    @BindView(R.id.outcome_commit_contactUser)
    EditText contactUser;

    @BindView(R.id.outcome_commit_contactPhone)
    EditText contactPhone;

    @BindView(R.id.outcome_commit_email)
    EditText email;

    @BindView(R.id.outcome_commit_address)
    EditText address;

    @BindView(R.id.outcome_commit_recommendEnterprise)
    EditText recommendEnterprise;

    @BindView(R.id.outcome_commit_recommendUser)
    EditText recommendUser;

    @BindView(R.id.outcome_commit_recommendDepartment)
    EditText recommendDepartment;

    @BindView(R.id.outcome_commit_recommendPhone)
    EditText recommendPhone;

    @BindView(R.id.outcome_commit_recommendEmail)
    EditText recommendEmail;

    @BindView(R.id.outcome_commit_recommendAddress)
    EditText recommendAddress;


    private OptionsPickerView tradeOptions;

    /**
     * Industry names offered by the picker. Their order defines tradeId: 21 entries, ids 1 to 21.
     */
    private List<String> tradeVals = Arrays.asList(
            "农、林、牧、渔业",
            "采矿业",
            "制造业",
            "电力、热力、燃气及水的生产和供应业",
            "建筑业",
            "批发和零售业",
            "交通运输、仓储业和邮政业",
            "住宿、餐饮业",
            "信息传输、计算机服务和软件业",
            "金融业",
            "房地产业",
            "租赁和商务服务业",
            "科学研究、技术服务和地质勘查业",
            "水利、环境和公共设施管理业",
            "居民服务、修理和其他服务业",
            "教育",
            "卫生和社会工作",
            "文化、体育和娱乐业",
            "公共管理、社会保障和社会组织",
            "国际组织",
            "其它"
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStack();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitleText("提交成果");
        activityId = intent.getIntExtra("activityId", 0);
        // The name shown here comes from getStringSp, and saveStep1 stores the same value.
        enterpriseNameText.setText(getStringSp("enterpriseName"));
        initTradePicker();
        // Step 2 can be reached only through this button, which runs the checks first.
        setRightButtonText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStep1();
            }
        });
    }

    @OnClick({R.id.outcome_commit_trade_panel, R.id.outcome_commit_trade})
    public void selectTrad() {
        hideInput();
        tradeOptions.show();
    }

    private void initTradePicker() {
        tradeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is used. For example, picking position 2 shows that
                // entry's name and sets tradeId to 3.
                String tx = tradeVals.get(options1);
                tradeId = options1 + 1;
                trade.setText(tx);
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.red))
                .setCancelColor(ContextCompat.getColor(this, R.color.red)).build();
        tradeOptions.setPicker(tradeVals);
        // The picker opens at the first entry, but tradeId is set only when the user confirms a
        // choice.
        tradeOptions.setSelectOptions(0, 0, 0);
    }

    private void saveStep1() {
        // Required fields are checked in this order: title, participant, contact user, contact
        // phone, email, address. The first one that fails returns early.
        if (isNull(title)) {
            title.requestFocus();
            showToast("请输入成果详细名称!");
            return;
        }

        if (isNull(participant)) {
            participant.requestFocus();
            showToast("请输入成果创造人!");
            return;
        }

        if (isNull(contactUser)) {
            contactUser.requestFocus();
            showToast("请输入成果联系人!");
            return;
        }

        if (isNull(contactPhone)) {
            contactPhone.requestFocus();
            showToast("请输入成果联系人手机号码!");
            return;
        } else {
            // A filled-in contact phone must also match RegexUtils' exact mobile-number pattern,
            // and the email must pass isEmail.
            if (!RegexUtils.isMobileExact(contactPhone.getText().toString())) {
                contactPhone.requestFocus();
                ToastUtils.showShort("请输入正确格式的成果联系人手机号码");
                return;
            }
        }

        if (isNull(email)) {
            email.requestFocus();
            showToast("请输入成果联系人电子邮箱!");
            return;
        } else {
            if (!RegexUtils.isEmail(email.getText().toString())) {
                email.requestFocus();
                ToastUtils.showShort("请输入正确格式的成果联系人电子邮箱");
                return;
            }
        }

        if (isNull(address)) {
            address.requestFocus();
            showToast("请输入申报单位详细地址!");
            return;
        }

        // The recommender's phone and email are optional, but if filled in they must pass the same
        // format checks as the contact's.
        if (!isNull(recommendPhone)) {
            if (!RegexUtils.isMobileExact(recommendPhone.getText().toString())) {
                recommendPhone.requestFocus();
                ToastUtils.showShort("请输入正确格式的引荐人电话/手机号码");
                return;
            }
        }

        if (!isNull(recommendEmail)) {
            if (!RegexUtils.isEmail(recommendEmail.getText().toString())) {
                recommendEmail.requestFocus();
                ToastUtils.showShort("请输入正确格式的引荐人电子邮箱");
                return;
            }
        }


        // Built only after every check passes. Recommender user, enterprise, department and
        // address are copied as typed, so they may be empty.
        InnovationOutcome innovationOutcome = new InnovationOutcome();
        innovationOutcome.setActivityId(activityId);
        innovationOutcome.setTitle(title.getText().toString());
        // This may be null if no industry was picked.
        innovationOutcome.setTrade(tradeId);
        innovationOutcome.setEnterpriseName(getStringSp("enterpriseName"));
        innovationOutcome.setParticipant(participant.getText().toString());
        innovationOutcome.setContactUser(contactUser.getText().toString());
        innovationOutcome.setContactPhone(contactPhone.getText().toString());
        innovationOutcome.setEmail(email.getText().toString());
        innovationOutcome.setAddress(address.getText().toString());
        innovationOutcome.setRecommendUser(recommendUser.getText().toString());
        innovationOutcome.setRecommendEnterprise(recommendEnterprise.getText().toString());
        innovationOutcome.setRecommendDepartment(recommendDepartment.getText().toString());
        innovationOutcome.setRecommendPhone(recommendPhone.getText().toString());
        innovationOutcome.setRecommendEmail(recommendEmail.getText().toString());
        innovationOutcome.setRecommendAddress(recommendAddress.getText().toString());

        // The outcome goes to step 2 as a JSON string under the innovationOutcome key.
        openActivity(ActivityCommitStep2Activity.class, "innovationOutcome", JsonUtils.toJson(innovationOutcome));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_commit_step_1;
    }
}
