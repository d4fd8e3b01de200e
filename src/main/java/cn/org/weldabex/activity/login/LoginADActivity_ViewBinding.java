/*
 * Connects LoginADActivity to its layout: the constructor looks up the banner by id and gives the
 * next button a debounced click listener that calls next(), and unbind() reverses both by
 * detaching the listener and clearing the references.
 */
package cn.org.weldabex.activity.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

import com.youth.banner.Banner;

public class LoginADActivity_ViewBinding implements Unbinder {
  private LoginADActivity target;

  private View nextView;

  @UiThread
  public LoginADActivity_ViewBinding(LoginADActivity target) {
    // With no explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginADActivity_ViewBinding(final LoginADActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.login_ad_images, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.login_ad_next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginADActivity target = this.target;
    // A second unbind fails fast, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
