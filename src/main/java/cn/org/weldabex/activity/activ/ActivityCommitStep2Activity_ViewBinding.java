/*
 * Wires ActivityCommitStep2Activity to its layout: the constructor finds listView as a
 * RecyclerView and hooks the attachment button to selectFile through a debouncing listener, and
 * unbind reverses both. The one-argument constructor binds against the activity window's decor
 * view. unbind works only once; a second call throws IllegalStateException because target is
 * already null.
 */
package cn.org.weldabex.activity.activ;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class ActivityCommitStep2Activity_ViewBinding implements Unbinder {
  private ActivityCommitStep2Activity target;

  /**
   * Kept so that unbind can remove the click listener it installed on the attachment button.
   */
  private View view7f0801fc;

  @UiThread
  public ActivityCommitStep2Activity_ViewBinding(ActivityCommitStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCommitStep2Activity_ViewBinding(final ActivityCommitStep2Activity target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.outcome_commit_attachment_btn, "method 'selectFile'");
    view7f0801fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommitStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    view7f0801fc.setOnClickListener(null);
    view7f0801fc = null;
  }
}
