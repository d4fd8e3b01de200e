/*
 * Looks up the four views of a notice list item by resource id and stores them in the holder's
 * fields, then releases them on unbind. The constructor must run before unbind, and unbind may run
 * only once per binding.
 */
package cn.org.weldabex.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class NoticeAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.NoticeViewHolder target;

  @UiThread
  public NoticeAdapter$NoticeViewHolder_ViewBinding(NoticeAdapter.NoticeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class, so the item layout must contain all four views.
    target.centent = Utils.findRequiredViewAsType(source, R.id.my_notice_item_content, "field 'centent'", TextView.class);
    target.noCentent = Utils.findRequiredViewAsType(source, R.id.my_notice_item_no_content, "field 'noCentent'", TextView.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.my_notice_item_del, "field 'delBtn'", ImageView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.my_notice_item_add_my_notice, "field 'addBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.NoticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centent = null;
    target.noCentent = null;
    target.delBtn = null;
    target.addBtn = null;
  }
}
