/*
 * Shows one news item: newId and a view count come from the intent, the article page is loaded
 * into a WebView by id, and NewsService is asked for the item's details at the same time. The
 * WebViewClient intercepts every navigation. http links go to an external viewer, and app//: links
 * open the matching screen of this app. Sharing relies on the details request having filled
 * newsBaseVo; until then the share button does nothing.
 */
package cn.org.weldabex.activity.index;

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
import android.widget.TextView;

import butterknife.BindView;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.activ.ActivityDetailActivity;
import cn.org.weldabex.activity.login.RegisterIndexActivity;
import cn.org.weldabex.activity.member.MemberInfoActivity;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.NewsBaseVo;
import cn.org.weldabex.service.NewsService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.ShareUtil;
import cn.org.weldabex.utils.StringUtils;

import com.blankj.utilcode.util.ToastUtils;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.webview_view)
    WebView mWebView;



    NewsBaseVo newsBaseVo;
    @BindView(R.id.activity_detail_views)
    TextView detailViews;

    /**
     * Taken from the intent and used for the page query, the share link and the details request; a
     * missing extra gives 0.
     */
    Integer newId;
    Integer views;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        setTitleText("动态详情");
        // Both extras default to 0, so a launch without newId loads and requests item 0.
        newId = intent.getIntExtra("newId", 0);
        views = intent.getIntExtra("views", 0);
        // Shows the count passed in by the caller until the details request replaces it with the
        // server's value.
        detailViews.setText("" + views);


        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        newWin(webSettings);

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);

        // The page is chosen by newId alone, e.g. newId 15 gives the query id=15&from=share.
        mWebView.loadUrl("http://203.0.113.10:8080/html/news.html?id=" + newId+"&from=share");
        setRightImg(R.mipmap.share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // The details request runs alongside the page load; neither waits for the other.
        getNewsData();
    }

    public void share(){
        // nothing to share until the news has loaded
        if (newsBaseVo == null) return;
        // The share link is ShareUtil.shareNewsUrl followed by the id and the from=share marker,
        // with the loaded title and resume as text.
        ShareUtil.sharePage(this, ShareUtil.shareNewsUrl+newId+"&from=share", newsBaseVo.getTitle(),newsBaseVo.getResume());
    }


    WebViewClient webViewClient = new WebViewClient() {

        // Always returns true, so the WebView never follows a link itself: http links (including
        // https) open through ACTION_VIEW, the app//: prefixes map to screens, and any other URL
        // is dropped. The prefixes are matched literally.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }

            if (url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else  if (url.startsWith("app//:register")) {
                openActivity(RegisterIndexActivity.class);
            }else {
                if (url.startsWith("app//:activity")) {
                    // A missing or non-numeric id makes Integer.valueOf throw; the exception is
                    // swallowed, id stays null and nothing opens. If getParamByUrl yields "7",
                    // ActivityDetailActivity opens with activityId 7.
                    String param = StringUtils.getParamByUrl(url, "id");
                    Integer id = null;
                    try {
                        id = Integer.valueOf(param);
                    } catch (Exception e) {
                    }
                    if (id != null) {
                        openActivity(ActivityDetailActivity.class, "activityId", id);
                    }
                } else if (url.startsWith("app//:news")) {
                    String param = StringUtils.getParamByUrl(url, "id");
                    Integer id = null;
                    try {
                        id = Integer.valueOf(param);
                    } catch (Exception e) {
                    }
                    if (id != null) {
                        // A news link opens another instance of this screen on top of the current
                        // one.
                        openActivity(NewsDetailActivity.class, "newId", id);
                    }
                }else if (url.startsWith("app//:member")) {
                    // Member links pass id and type on as strings without parsing, the same string
                    // form MemberListActivity uses for MemberInfoActivity.
                    String param = StringUtils.getParamByUrl(url, "id");
                    String type = StringUtils.getParamByUrl(url, "type");

                    Intent intent = new Intent(NewsDetailActivity.this, MemberInfoActivity.class);
                    intent.putExtra("memberId", param);
                    intent.putExtra("memberType", type);
                    startActivity(intent);
                }
            }
            return true;
        }
    };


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
            // Reuse the current WebView for the requested window
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();

            return true;
        }
    };


    private void newWin(WebSettings webSettings) {
        // Multiple windows are switched off, while scripts may still open windows without a user
        // gesture.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }



    /**
     * A success code stores the item, shows its server view count and enables sharing. Any other
     * code or a failed request only shows a toast and leaves newsBaseVo null, so share() keeps
     * doing nothing.
     */
    private void getNewsData() {
        NewsService.newsDetail(this, newId, new ServiceCallBack<NewsBaseVo>() {
            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String code, NewsBaseVo object) {
                super.onSuccess(code, object);
                if (code.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                    newsBaseVo = object;
                    detailViews.setText("" + newsBaseVo.getViews());
                    initView();
                } else {
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }
        });
    }



    private void initView() {



    }

}
