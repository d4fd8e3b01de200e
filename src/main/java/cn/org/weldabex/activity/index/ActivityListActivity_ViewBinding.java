/*
 * Binds the list screen's seven views into its fields and routes clicks on the delete, search and
 * back buttons to delSearchText, search and back. Each lookup throws, naming the field or method,
 * when the layout lacks a view, so the screen opens only with every one of them present. The three
 * clickable views are held in this object so that unbind can remove their listeners. Two of them,
 * search_btn and search_back, have no field on the activity and are reachable only through these
 * references.
 */
package cn.org.weldabex.activity.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

import com.lxj.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityListActivity_ViewBinding implements Unbinder {
  private ActivityListActivity target;

  private View view7f08002d;

  private View view7f080030;

  private View view7f080026;

  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    // Binds against the decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListActivity_ViewBinding(final ActivityListActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.activ_listView, "field 'listView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.index_loading, "field 'loading'", StateLayout.class);
    target.searchTop = Utils.findRequiredViewAsType(source, R.id.search_top, "field 'searchTop'", LinearLayout.class);
    target.defaultTop = Utils.findRequiredViewAsType(source, R.id.default_top, "field 'defaultTop'", LinearLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    // The delete button is both a field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.search_del_btn, "field 'searchDelBtn' and method 'delSearchText'");
    target.searchDelBtn = Utils.castView(view, R.id.search_del_btn, "field 'searchDelBtn'", ImageView.class);
    view7f08002d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delSearchText();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // search_btn is found only to attach its listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'search'");
    view7f080030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "method 'back'");
    view7f080026 = view;
    // Debounced like the others, so a rapid double tap on back calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListActivity target = this.target;
    // Throws on a second unbind; target is the only record of whether the binding is still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loading = null;
    target.searchTop = null;
    target.defaultTop = null;
    target.searchText = null;
    target.searchDelBtn = null;
    target.refreshLayout = null;

    // Listeners are removed through the kept views because search_btn and search_back have no
    // activity field to reach them by.
    view7f08002d.setOnClickListener(null);
    view7f08002d = null;
    view7f080030.setOnClickListener(null);
    view7f080030 = null;
    view7f080026.setOnClickListener(null);
    view7f080026 = null;
  }
}
