/*
 * Binds the detail screen's views into its fields and routes clicks on the sign-up and commit
 * buttons to toSignUp and toCommit. unbind reverses this. Each lookup by id throws an exception
 * naming the field if the layout lacks that view, so construction succeeds only when all four
 * views exist. The two button views are also kept here, so that unbind can detach their listeners
 * after the activity's fields are cleared.
 */
package cn.org.weldabex.activity.activ;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  private ActivityDetailActivity target;

  private View view7f080043;

  private View view7f080040;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be in place
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.detailViews = Utils.findRequiredViewAsType(source, R.id.activity_detail_views, "field 'detailViews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_detail_sign_up_button, "field 'signUpBtn' and method 'toSignUp'");
    target.signUpBtn = Utils.castView(view, R.id.activity_detail_sign_up_button, "field 'signUpBtn'", Button.class);
    view7f080043 = view;
    // The debouncing listener ignores a rapid second tap instead of calling toSignUp twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_detail_commit_button, "field 'commitBtn' and method 'toCommit'");
    target.commitBtn = Utils.castView(view, R.id.activity_detail_commit_button, "field 'commitBtn'", Button.class);
    view7f080040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCommit();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailViews = null;
    target.signUpBtn = null;
    target.commitBtn = null;
    target.mWebView = null;

    // The kept view is used because target.signUpBtn was just set to null. Removing the listener
    // drops the anonymous class's reference to the activity.
    view7f080043.setOnClickListener(null);
    view7f080043 = null;
    view7f080040.setOnClickListener(null);
    view7f080040 = null;
  }
}
