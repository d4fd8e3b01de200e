/*
 * Shows one activity: a WebView page for the activity id from the intent, a view count, and either
 * a sign-up or a submit-outcome button depending on the activity's type and whether it accepts
 * submissions. getActivityData fetches the activity; for a logged-in member whose memberType is
 * "1", it also asks ActivityService for the sign-up or commit status to label and enable the
 * button. Button taps check memberId, fees_status and status from stored preferences before
 * opening login, payment, sign-up or outcome submission. All of these go through one result
 * launcher whose callback refetches the activity. Links clicked inside the page are caught and
 * routed to app screens or to an outside viewer.
 */
package cn.org.weldabex.activity.activ;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.index.NewsDetailActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.login.RegisterIndexActivity;
import cn.org.weldabex.activity.member.MemberInfoActivity;
import cn.org.weldabex.activity.my.ToPayActivity;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.Activity;
import cn.org.weldabex.service.ActivityService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.ShareUtil;
import cn.org.weldabex.utils.StringUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mylhyl.circledialog.CircleDialog;

public class ActivityDetailActivity extends BaseActivity {

    @BindView(R.id.webview_view)
    WebView mWebView;
    @BindView(R.id.activity_detail_views)
    TextView detailViews;

    @BindView(R.id.activity_detail_commit_button)
    Button commitBtn;
    @BindView(R.id.activity_detail_sign_up_button)
    Button signUpBtn;

    ActivityResultLauncher startActivitylaunch;
    Activity activity;
    Integer activityId;
    Integer type;
    Integer views;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitleText("活动详情");
        // Defaults to 0 when the extra is absent; the id is used for the page, every service call
        // and sharing.
        activityId = intent.getIntExtra("activityId", 0);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        // Overview mode with a wide viewport lets the page lay out at its own viewport width and
        // then scale to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);// 设置支持Javascript
        // Window settings are applied before the page loads so they hold for its first script run.
        newWin(webSettings);
        //设置WebChromeClient类
        mWebView.setWebChromeClient(webChromeClient);
        //设置WebViewClient类
        mWebView.setWebViewClient(webViewClient);
        // Both clients are set before this load, so the first link the page follows already goes
        // through webViewClient.
        mWebView.loadUrl("http://203.0.113.10:8080/html/activity.html?id="+activityId);

        // Registered in onCreate, before the activity starts, as registerForActivityResult
        // requires. Whatever comes back from login, payment, sign-up or submission, the callback
        // refetches the activity so the buttons show the current state.
        startActivitylaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        getActivityData();
                    }
                });

        // First fetch; until it returns, both buttons keep the state the layout gives them.
        getActivityData();

        setRightImg(R.mipmap.share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Shares the public link built from shareActivityUrl, the id and a from=share marker, with the
     * loaded title and resume as the text.
     */
    public void share(){
        // nothing to share until the activity has loaded
        if (activity == null) return;
        ShareUtil.sharePage(ActivityDetailActivity.this, ShareUtil.shareActivityUrl+ activityId+"&from=share", activity.getTitle(),activity.getResume());
    }

    /**
     * With multiple-window support off, window.open requests load in this same WebView instead of
     * reaching onCreateWindow.
     */
    private void newWin(WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

    }

    boolean isLoadUrl = false;

    WebViewClient webViewClient = new WebViewClient() {
        // Every navigation is consumed by returning true, so the WebView never follows a link
        // itself. http links go to an outside app through ACTION_VIEW, app//: links open app
        // screens, and any other URL is silently ignored.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {

            String url = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                isLoadUrl = true;
                url = request.toString();
            }
            // The prefix check also matches https links.
            if (url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.startsWith("app//:register")) {
                openActivity(RegisterIndexActivity.class);
            } else if (url.startsWith("app//:activity")) {
                // An id that does not parse makes Integer.valueOf throw; the exception is
                // swallowed, _id stays null and no screen opens. A parsed id of 42 opens another
                // ActivityDetailActivity with activityId 42.
                String id = StringUtils.getParamByUrl(url, "id");
                Integer _id = null;
                try {
                    _id = Integer.valueOf(id);
                } catch (Exception ex) {

                }
                if (_id != null) {
                    openActivity(ActivityDetailActivity.class, "activityId", _id);
                }

            } else if (url.startsWith("app//:news")) {
                String id = StringUtils.getParamByUrl(url, "id");
                Integer _id = null;
                try {
                    _id = Integer.valueOf(id);
                } catch (Exception ex) {
                }
                if (_id != null) {
                    openActivity(NewsDetailActivity.class, "newId", _id);
                }
            } else if (url.startsWith("app//:member")) {
                // Member id and type are passed on as strings without parsing, unlike the activity
                // and news ids.
                String id = StringUtils.getParamByUrl(url, "id");
                String type = StringUtils.getParamByUrl(url, "type");

                Intent intent = new Intent(ActivityDetailActivity.this, MemberInfoActivity.class);
                intent.putExtra("memberId",id);
                intent.putExtra("memberType",type);
                startActivity(intent);
            }
            return true;
        }
    };

    /**
     * Most overrides only call super; the real work is in refusing location and in onCreateWindow.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }


        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // pages get no location: the app has no prompt to ask the user for it
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands back the same WebView as the new window, so a popup loads in place; returning
            // true tells WebView that a window was supplied.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    };

    /**
     * Fetches the activity and decides the buttons. When canCommit is false, both buttons are
     * hidden. Otherwise, type 1 means sign-up and any other type means outcome submission. A
     * logged-in member of type "1" gets a second call that sets the button's label and state,
     * while anyone else just sees the button and is checked on tap.
     */
    private void getActivityData() {
        ActivityService.activityDetail(this, activityId, new ServiceCallBack<Activity>() {
            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String status, Activity data) {
                super.onSuccess(status, data);
                if (status.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                    activity = data;
                    // activity is stored first, so share() works from this point on.
                    detailViews.setText(activity.getViews() + "");

                    String memberId = getStringSp("memberId");
                    String memberType = getStringSp("memberType");

                    if (activity.getCanCommit()) {
                        // This StringUtils is the utilcode one, which treats null and "" as empty;
                        // memberType "1" is the only type that gets a status lookup.
                        if (!com.blankj.utilcode.util.StringUtils.isEmpty(memberId) && "1".equals(memberType)) {
                            if (activity.getType() == 1) {
                                //报名
                                getSignUpStatus();
                            } else {
                                //提交成果
                                getOutcomeCommitStatus();
                            }
                        } else {
                            // Without the status lookup, the button is shown with the layout's
                            // label and look and left enabled.
                            if (activity.getType() == 1) {
                                signUpBtn.setVisibility(View.VISIBLE);
                            } else {
                                commitBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }else{
                        // Hiding both here matters on refetches, when an earlier response may have
                        // shown one of them.
                        commitBtn.setVisibility(View.GONE);
                        signUpBtn.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取提交状态
     */
    public void getOutcomeCommitStatus() {
        ActivityService.getOutcomeCommitStatus(this, getStringSp("memberId"), activityId, new ServiceCallBack<String>() {
            @Override
            public void onError() {
                super.onError();
                showToast("系统错误!");
            }

            @Override
            public void onSuccess(String status, String committed) {
                super.onSuccess(status, committed);
                commitBtn.setVisibility(View.VISIBLE);
                // Only the string "false" means nothing is committed yet. Any other answer, null
                // included, is taken as already committed and disables the button. onError only
                // toasts and leaves the button unchanged.
                if ("false".equals(committed)) {
                    commitBtn.setText("提交创新/文化成果");
                    commitBtn.setBackground(ContextCompat.getDrawable(ActivityDetailActivity.this, R.drawable.shape_login_button));
                } else {
                    commitBtn.setText("已提交成果");
                    commitBtn.setBackground(ContextCompat.getDrawable(ActivityDetailActivity.this, R.drawable.shape_logout_button));
                    commitBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * 获取报名状态
     */
    public void getSignUpStatus() {
        ActivityService.getSignUpStatus(this, getStringSp("memberId"), activityId, new ServiceCallBack<String>() {
            @Override
            public void onError() {
                super.onError();
                showToast("系统错误!");
            }

            @Override
            public void onSuccess(String status, String signedUp) {
                super.onSuccess(status, signedUp);
                signUpBtn.setVisibility(View.VISIBLE);
                // Follows the same rule as the commit status: only "false" leaves sign-up open.
                if ("false".equals(signedUp)) {
                    signUpBtn.setText("报名");
                    signUpBtn.setBackground(ContextCompat.getDrawable(ActivityDetailActivity.this, R.drawable.shape_login_button));
                } else {
                    signUpBtn.setText("已报名");
                    signUpBtn.setBackground(ContextCompat.getDrawable(ActivityDetailActivity.this, R.drawable.shape_logout_button));
                    signUpBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Checks run in this order. Without a memberId, login opens. If fees_status is not "1", a
     * payment dialog appears. If status is not "1", a toast refuses. Only then does
     * ActivityCommitStep1Activity open with the activity id, through the launcher so that
     * returning refreshes the page state.
     */
    @OnClick(R.id.activity_detail_commit_button)
    public void toCommit() {
        if (com.blankj.utilcode.util.StringUtils.isEmpty(getStringSp("memberId"))) {
            Intent it = new Intent(this, LoginActivity.class);
            startActivitylaunch.launch(it);
        } else {
            String fees_status = getStringSp("fees_status");
            String status = getStringSp("status");
            if ("1".equals(fees_status)) {
                if ("1".equals(status)) {
                    Intent it = new Intent(this, ActivityCommitStep1Activity.class);
                    it.putExtra("activityId", activityId);
                    startActivitylaunch.launch(it);
                } else {
                    showToast("资料审核期间不能参与任何京企活动。");
                }


            } else {
                // The dialog can be closed only with its buttons. Cancel does nothing more, and
                // the pay button opens ToPayActivity through the launcher, so returning from
                // payment refetches the activity.
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setText("您尚未缴纳本年度会费，无法提交成果。")
                        .setNegative("取消", null)
                        .setPositive("去缴费", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ActivityDetailActivity.this, ToPayActivity.class);
                                startActivitylaunch.launch(intent);
                            }
                        })
                        .show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Applies the same checks in the same order as toCommit but leads to ActivitySignUpActivity;
     * only the dialog text differs.
     */
    @OnClick(R.id.activity_detail_sign_up_button)
    public void toSignUp() {
        if (com.blankj.utilcode.util.StringUtils.isEmpty(getStringSp("memberId"))) {
            Intent it = new Intent(this, LoginActivity.class);
            startActivitylaunch.launch(it);
        } else {
            String fees_status = getStringSp("fees_status");
            String status = getStringSp("status");
            if ("1".equals(fees_status)) {
                if ("1".equals(status)) {
                    Intent it = new Intent(this, ActivitySignUpActivity.class);
                    it.putExtra("activityId", activityId);
                    startActivitylaunch.launch(it);
                } else {
                    showToast("资料审核期间不能参与任何京企活动。");
                }


            } else {
                new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setText("您尚未缴纳本年度会费，无法报名活动。")
                        .setNegative("取消", null)
                        .setPositive("去缴费", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ActivityDetailActivity.this, ToPayActivity.class);
                                startActivitylaunch.launch(intent);
                            }
                        })
                        .show(getSupportFragmentManager());
            }
        }
    }
}
