/*
 * Wires MessageActivity's list, state layout and refresh layout to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and unbind
 * may run only once.
 */
package cn.org.weldabex.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

import com.lxj.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.index_loading, "field 'loading'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. Afterwards MessageActivity's loading
    // field is null, which its onError checks.
    this.target = null;

    target.listView = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}
