/*
 * Opens the page named by the url extra in an embedded WebView under a title bar. When isShowShare
 * is true it adds a share button, which passes the same url, title and desc to
 * ShareUtil.sharePage.
 */
package cn.org.weldabex.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.org.weldabex.R;
import cn.org.weldabex.utils.ShareUtil;

/**
 * A web page with the standard title bar. Extras: "url", TITLE, "isShowShare" (a share button),
 * "desc" (share text) and "shareImg".
 */
public class BaseWebViewActivity extends BaseActivity {

    public static final String TITLE = "title";

    WebView mWebView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final String url = intent.getStringExtra("url");
        final String title = intent.getStringExtra(TITLE);
        final String desc = intent.getStringExtra("desc");
        setTitleText(title);
        mWebView = findViewById(R.id.webview_view);
        // JavaScript is on so that script-driven pages render; text with no declared charset is
        // read as UTF-8.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
        // The extra defaults to false when absent, so no share button appears.
        if (intent.getBooleanExtra("isShowShare", false)) {
            setRightImg(R.mipmap.share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtil.sharePage(BaseWebViewActivity.this, url, title, desc);
                }
            });
        }
    }
}
