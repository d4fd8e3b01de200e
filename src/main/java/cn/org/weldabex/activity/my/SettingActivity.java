/*
 * Shows the system settings screen: app version, cache size, a message-notification switch and an
 * upgrade hint. It also offers actions to clear the cache, open the help, contact, agreement and
 * privacy pages in a web view, send feedback, check for updates and log out. State lives in shared
 * preferences, read and written through the base activity; the notification choice is stored under
 * ms_notify as the text true or false. Logging out wipes preferences except three keys, posts a
 * logout event on the default EventBus and then closes the screen.
 */
package cn.org.weldabex.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.base.BaseWebViewActivity;
import cn.org.weldabex.event.MessageEvent;
import cn.org.weldabex.utils.DataCleanManager;
import cn.org.weldabex.utils.SpUtils;
import cn.org.weldabex.utils.StringUtils;

import com.mylhyl.circledialog.CircleDialog;
import com.tencent.bugly.beta.Beta;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.sys_setting_version)
    TextView versionText;

    @BindView(R.id.sys_setting_size)
    TextView cacheSize;

    Integer memberId;

    @BindView(R.id.device_switch)
    SwitchView switchView;

    @BindView(R.id.setting_update_tip)
    TextView updateTip;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = this.getIntent();
        memberId = getIntSp("memberId");
        setTitleText("系统设置");
        String versionName = UpdateUtils.getVersionName(this);
        Integer versionCode = UpdateUtils.getVersionCode(this);
        versionText.setText(versionName);
        // Cache size is best effort: if reading it throws, the label keeps whatever text the
        // layout gave it.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            cacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String msNotify = SpUtils.getString(this, "ms_notify");
        // Only the stored value false turns the switch off; a missing or any other value leaves
        // the layout's initial state.
        if (!StringUtils.isEmpty(msNotify) && msNotify.equals("false")) {
            switchView.setOpened(false);
        }
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the switch state as the string true or false, which is the form onCreate
                // compares against.
                boolean opened = switchView.isOpened();
                SettingActivity.this.putSp("ms_notify","" + opened);
            }
        });
        this.loadUpgradeInfo();
    }

    @OnClick(R.id.sys_setting_clear_cache)
    public void clear() {
        // The size is read again after clearing rather than set to zero, so the label shows
        // whatever remains. The success toast sits inside the try and is skipped if that read
        // throws.
        DataCleanManager.clearAllCache(this);
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            cacheSize.setText(totalCacheSize);
            showToast("您已成功清理缓存!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.setting_help)
    public void toSetting(){
        Intent i = new Intent(this, BaseWebViewActivity.class);
        i.putExtra("url","http://203.0.113.10:8080/html/help.html");
        i.putExtra(BaseWebViewActivity.TITLE,"京企APP使用说明");
        this.startActivity(i);
    }
    @OnClick(R.id.setting_contact)
    public void toContact(){
        Intent i = new Intent(this, BaseWebViewActivity.class);
        i.putExtra("url","http://203.0.113.10:8088/#/points?hide=1");
        i.putExtra(BaseWebViewActivity.TITLE,"联系我们");
        this.startActivity(i);
    }
    @OnClick(R.id.setting_feedback)
    public void toFeedBack(){
        openActivity(FeedBackActivity.class);
    }

    @OnClick(R.id.setting_to_logout_btn)
    public void setting_to_logout() {
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("提示")
                .setText("确定退出登录？")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // These three values are read before clearSp and written back after it, so
                        // they survive logout; reversing the order would lose them.
                        String lastLoginName = getStringSp("lastLoginName");
                        String lastLoginType = getStringSp("lastLoginType");
                        String policy = getStringSp("policy");
                        SettingActivity.this.clearSp();
                        SettingActivity.this.putSp("lastLoginName", lastLoginName);
                        SettingActivity.this.putSp("lastLoginType", lastLoginType);
                        SettingActivity.this.putSp("policy", policy);
                        // Subscribers on the default EventBus receive a logout event with an empty
                        // second argument, and the screen then finishes.
                        EventBus.getDefault().post(new MessageEvent("logout",""));
                        SettingActivity.this.finish();
                    }
                })
                .show(SettingActivity.this.getSupportFragmentManager());

    }

    @OnClick(R.id.sys_setting_xieyi_link)
    public void xieyi(){
        Intent i = new Intent(this, BaseWebViewActivity.class);
        i.putExtra("url","http://203.0.113.10:8080/html/app_ageement1.html");
        i.putExtra(BaseWebViewActivity.TITLE,"服务协议条款");
        this.startActivity(i);
    }

    @OnClick(R.id.sys_setting_policy_link)
    public void policy(){
        Intent i = new Intent(this, BaseWebViewActivity.class);
        i.putExtra("url","http://203.0.113.10:8080/html/app_privacy1.html");
        i.putExtra(BaseWebViewActivity.TITLE,"隐私政策");
        this.startActivity(i);
    }

    @OnClick(R.id.setting_update)
    public void checkUpdate() {
        Beta.checkUpgrade();
    }

    /**
     * Checks once, at creation, whether the Beta upgrade API already holds upgrade info and, if
     * so, reveals the update tip; a later checkUpgrade does not run this again.
     */
    private void loadUpgradeInfo(){
        if (Beta.getUpgradeInfo() != null){
            updateTip.setVisibility(View.VISIBLE);
            System.out.println("##########");
        }
    }

}
