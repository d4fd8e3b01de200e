/*
 * Looks up the news detail screen's view-count text and web view by resource id and stores them in
 * its fields, then clears them again on unbind. A constructor must run before the activity uses
 * those fields, and unbind may run only once.
 */
package cn.org.weldabex.activity.index;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // With no source view given, ids are found under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.detailViews = Utils.findRequiredViewAsType(source, R.id.activity_detail_views, "field 'detailViews'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailViews = null;
    target.mWebView = null;
  }
}
