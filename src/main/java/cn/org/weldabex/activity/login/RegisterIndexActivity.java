/*
 * Shows the choice of registration type. Two buttons open the step-one screens of two registration
 * flows, and three links open a web view with a URL and title passed as extras. Its finish calls
 * closePopupWindow instead of super.finish, and the close button goes through that same override.
 */
package cn.org.weldabex.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.base.BaseWebViewActivity;

public class RegisterIndexActivity extends BaseActivity {


    @BindView(R.id.ly_base_close_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setStack();
        super.onCreate(savedInstanceState);
        title.setText("选择注册类型");

    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_register_index;
    }

    @Override
    public void finish() {
        this.closePopupWindow();
    }

    @OnClick(R.id.select_ql_button)
    public void registerQL() {
        openActivity(RegisterQLStep1Activity.class);
    }

    @OnClick(R.id.select_qx_button)
    public void registerQX() {
        openActivity(RegisterQXStep1Activity.class);
    }


    @OnClick(R.id.register_rh_link)
    public void rh() {
        // Each of the three links builds the same kind of intent: page address under the "url" key
        // and heading under BaseWebViewActivity.TITLE, started with startActivity so no result
        // comes back.
        Intent i = new Intent(this,
                BaseWebViewActivity.class);
        i.putExtra("url", "http://203.0.113.10:8080/html/rh_desc.html");
        i.putExtra(BaseWebViewActivity.TITLE, "入会说明");
        this.startActivity(i);
    }

    @OnClick(R.id.register_rh_step_link)
    public void rhStep() {
        Intent i = new Intent(this,
                BaseWebViewActivity.class);
        i.putExtra("url", "http://203.0.113.10:8080/html/rh_step.html");
        i.putExtra(BaseWebViewActivity.TITLE, "入会程序");
        this.startActivity(i);
    }

    @OnClick(R.id.register_xy_link)
    public void xy() {
        Intent i = new Intent(this,
                BaseWebViewActivity.class);
        i.putExtra("url", "http://203.0.113.10:8080/html/app_ageement1.html");
        i.putExtra(BaseWebViewActivity.TITLE, "服务协议");
        this.startActivity(i);
    }

    @OnClick(R.id.ly_base_close)
    public void close() {
        // Routes through the overridden finish, so closing runs closePopupWindow.
        this.finish();
    }

}
