/*
 * Lets the user edit an enterprise member's day-to-day contact details and save them to the
 * server. onCreate parses the member record passed as a JSON extra, fills six inputs from it and
 * installs a save button. saveStep3 validates the inputs, copies them back into that same record
 * and sends it through MemberService. The isCommit flag is set before the request and cleared on
 * error, so repeated save taps send no second request while one is pending.
 */
package cn.org.weldabex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.MemberEnterpriseVo;
import cn.org.weldabex.service.MemberService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.JsonUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

public class EditEnterpriseContactActivity extends BaseActivity {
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
    /**
     * Parsed from the intent extra; saveStep3 writes the edited values back into this record, so
     * its other fields are sent as they arrived.
     */
    MemberEnterpriseVo memberEnterprise;
    Integer memberId;
    /**
     * True from the moment a request is sent; only onError resets it.
     */
    private boolean isCommit = false;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_edit_enterprise_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        memberId = getIntSp("memberId");
        setTitleText("编辑常务联系人信息");
        String enterprise = intent.getStringExtra("memberEnterprise");
        // The extra must hold the JSON form of MemberEnterpriseVo, whose getters supply the
        // initial text of each input.
        memberEnterprise = JsonUtils.toBean(enterprise, MemberEnterpriseVo.class);
        cName.setText(memberEnterprise.getcName());
        cDepartment.setText(memberEnterprise.getcDepartment());
        cPosition.setText(memberEnterprise.getcPosition());
        cWechat.setText(memberEnterprise.getcWechat());
        cEmail.setText(memberEnterprise.getcEmail());
        cFaxNumber.setText(memberEnterprise.getcFaxNumber());
        setRightButtonText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCommit) {
                    saveStep3();
                }
            }
        });
    }

    /**
     * Checks name, position, WeChat and email in that order, stopping at the first empty one with
     * focus and a toast; department and fax may be left empty. The email must also pass
     * RegexUtils.isEmail, so a value such as "abc" is rejected before anything is sent.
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
        memberEnterprise.setcName(cName.getText().toString());
        memberEnterprise.setcPosition(cPosition.getText().toString());
        memberEnterprise.setcWechat(cWechat.getText().toString());
        memberEnterprise.setcEmail(cEmail.getText().toString());
        memberEnterprise.setcDepartment(cDepartment.getText().toString());
        memberEnterprise.setcFaxNumber(cFaxNumber.getText().toString());
        // Set before the dialog and the call, so a second tap on save is ignored while this
        // request runs.
        isCommit = true;
        startProgressDialog("数据提交中...");

        MemberService.enterpriseContactUpdate(EditEnterpriseContactActivity.this, memberEnterprise, new ServiceCallBack<Map<String, Object>>() {
            @Override
            public void onSuccess(String status) {
                super.onSuccess(status);
                stopProgressDialog();
                // The dialog stops for any status, but only the success status code shows the
                // toast and closes the screen.
                if (AppConstant.SUCCESS_STATUS_CODE.equals(status)) {
                    ToastUtils.showShort("更新成功");
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                stopProgressDialog();
                // Clearing the flag lets the user correct the input and press save again.
                isCommit = false;
                ToastUtils.showShort(error);
            }
        });
    }
}
