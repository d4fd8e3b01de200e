/*
 * Binds FeedBackActivity's feedback text field with ButterKnife and routes taps on the save button
 * to toNext. unbind reverses both and may run only once.
 */
package cn.org.weldabex.activity.my;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind can detach the save button's listener; the button itself is not stored on
   * the activity.
   */
  private View saveBtnClick;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'content'", EditText.class);
    // Debounced, so quick repeated taps call toNext once and a double tap does not send the
    // feedback twice.
    view = Utils.findRequiredView(source, R.id.feedback_save_btn, "method 'toNext'");
    saveBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    saveBtnClick.setOnClickListener(null);
    saveBtnClick = null;
  }
}
