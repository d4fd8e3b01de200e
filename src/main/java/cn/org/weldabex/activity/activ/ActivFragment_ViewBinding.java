/*
 * Connects ActivFragment's three view fields to views in an inflated layout, and clears them again
 * on unbind.
 */
package cn.org.weldabex.activity.activ;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

import com.lxj.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivFragment_ViewBinding implements Unbinder {
  private ActivFragment target;

  @UiThread
  public ActivFragment_ViewBinding(ActivFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all three views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.activ_listView, "field 'listView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.index_loading, "field 'loading'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, ActivFragment's onError sees loading as null and returns early.
    target.listView = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}
