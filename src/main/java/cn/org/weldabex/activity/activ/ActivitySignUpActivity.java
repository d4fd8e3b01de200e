/*
 * Shows a sign-up form for one activity. It displays the enterprise name, checks the entered
 * fields when the title bar's right button is pressed, and posts them with
 * ActivityService.activitySignUp. The activity id comes from the launching intent and the member
 * id from getStringSp, and both are sent with the form. The screen closes only on a successful
 * reply; on an error it stays open with the entries kept.
 */
package cn.org.weldabex.activity.activ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.service.ActivityService;
import cn.org.weldabex.service.base.ServiceCallBack;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivitySignUpActivity extends BaseActivity {

    @BindView(R.id.sign_up_enterpriseName)
    TextView enterpriseName;
    @BindView(R.id.sign_up_userName)
    EditText userName;
    @BindView(R.id.sign_up_phoneNo)
    EditText phoneNo;
    @BindView(R.id.sign_up_position)
    EditText position;
    @BindView(R.id.sign_up_memberCount)
    EditText memberCount;
    @BindView(R.id.sign_up_remark)
    EditText remark;
    /**
     * Id of the activity being joined; it is 0 when the intent carried no activityId extra.
     */
    Integer activityId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitleText("活动报名");
        activityId = intent.getIntExtra("activityId", 0);
        enterpriseName.setText(getStringSp("enterpriseName"));
        // Submission is driven only by this title-bar button. signUp returns early while a
        // required field is missing.
        setRightButtonText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
    }

    /**
     * Checks fields in a fixed order: name, phone present, phone format, position, member count.
     * It stops at the first failure, moves focus to that field and shows a toast. Remark is
     * optional, and an empty remark is sent as an empty string. For example, a blank name with a
     * filled phone reports only the name.
     */
    public void signUp(){
        if(isNull(userName)){
            userName.requestFocus();
            showToast("请输入活动负责人!");
            return;
        }
        if(isNull(phoneNo)){
            phoneNo.requestFocus();
            showToast("请输入手机号码!");
            return;
        }
        // The format check runs after the empty check, so an empty number gets the missing-number
        // message rather than the format one.
        if(!RegexUtils.isMobileExact(phoneNo.getText().toString())){
            phoneNo.requestFocus();
            ToastUtils.showShort("请输入正确格式的手机号");
            return;
        }
        if(isNull(position)){
            position.requestFocus();
            showToast("请输入负责人职务!");
            return;
        }
        if(isNull(memberCount)){
            memberCount.requestFocus();
            showToast("请输入企业参与活动人数!");
            return;
        }

        // The map keys are the request's field names. The member count is sent as the entered
        // text, not as a number.
        hideInput();
        Map<String,Object> map =new HashMap<>();
        map.put("activityId",activityId);
        map.put("userName",userName.getText().toString());
        map.put("userName",userName.getText().toString());
        map.put("phoneNo",phoneNo.getText().toString());
        map.put("position",position.getText().toString());
        map.put("memberCount",memberCount.getText().toString());
        map.put("remark",remark.getText().toString());
        ActivityService.activitySignUp(this, getStringSp("memberId"), map, new ServiceCallBack<Map<String,Object>>() {
            @Override
            public void onError() {
                super.onError();
                showToast("系统错误!");
            }

            @Override
            public void onSuccess(String code) {
                super.onSuccess(code);
                showToast("成功报名!");
                finish();
            }
        });

    }
}
