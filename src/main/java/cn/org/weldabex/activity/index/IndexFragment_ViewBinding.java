/*
 * Generated ButterKnife binding for IndexFragment: the constructor finds the list, state layout
 * and refresh layout by id in the given root view and assigns them to the fragment's fields, and
 * unbind sets those fields back to null.
 */
package cn.org.weldabex.activity.index;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

import com.lxj.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.index_listView, "field 'listView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.index_loading, "field 'loading'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Clearing target makes a second unbind throw instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}
