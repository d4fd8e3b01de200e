/*
 * Final registration screen: its "完成" button, like any other finish call, posts two close events
 * over EventBus, then finishes every activity held by XActivityStack before finishing itself.
 */
package cn.org.weldabex.activity.login;

import android.os.Bundle;
import android.view.View;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.event.MessageEvent;
import cn.org.weldabex.utils.XActivityStack;

import org.greenrobot.eventbus.EventBus;

public class RegisterSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("注册成功");
        setRightButtonText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_register_success;
    }

    @Override
    public void finish() {
        // Both tags are posted on every finish, whichever registration flow led to this screen.
        EventBus.getDefault().post(new MessageEvent("RegisterQXStep1ActivityFinsh", true));
        EventBus.getDefault().post(new MessageEvent("RegisterQLStep1ActivityFinsh", true));
        XActivityStack.getInstance().finishAllActivity();
        super.finish();
    }
}
