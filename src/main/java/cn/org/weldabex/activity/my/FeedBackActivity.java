/*
 * Feedback screen: the user types a message, and the save button sends it through FeedbackService,
 * shows a thank-you toast and closes the screen.
 */
package cn.org.weldabex.activity.my;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.service.FeedbackService;
import cn.org.weldabex.service.base.ServiceCallBack;

import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.feedback_content)
    EditText content;
    /**
     * Loaded in onCreate. toNext reads the id again with getStringSp rather than using this field.
     */
    Integer memberId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        memberId = getIntSp("memberId");

        setTitleText("反馈留言");
    }

    @OnClick(R.id.feedback_save_btn)
    public void toNext(){
        // An empty message stops here with a toast, and no request is sent.
        if(isNull(content)){
            showToast("请输入您要反馈的信息!");
            return ;
        }

        // finish is reached only through onSuccess, so the typed text stays on screen until that
        // callback arrives.
        FeedbackService.saveFeedBack(this,getStringSp("memberId"),content.getText().toString(), new ServiceCallBack<Map<String,Object>>(){
            @Override
            public void onSuccess(String code) {
                super.onSuccess(code);

                showToast("谢谢您的反馈!");
                finish();
            }
        });
    }
}
