/*
 * Connects NewsListActivity's seven view fields and three click handlers to views found by id, and
 * undoes all of it in unbind. The three clickable views are kept in fields so unbind can detach
 * their listeners. After unbind, the activity's view fields are null, so callbacks that arrive
 * late in the activity see null views.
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

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  private View delSearchBtnView;
  private View searchBtnView;
  private View searchBackView;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // Ids are looked up under the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.news_listView, "field 'listView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.index_loading, "field 'loading'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchTop = Utils.findRequiredViewAsType(source, R.id.search_top, "field 'searchTop'", LinearLayout.class);
    target.defaultTop = Utils.findRequiredViewAsType(source, R.id.default_top, "field 'defaultTop'", LinearLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    // One lookup serves both the searchDelBtn field and the delSearchText click, so its
    // description names both; a missing id throws an error carrying that text.
    view = Utils.findRequiredView(source, R.id.search_del_btn, "field 'searchDelBtn' and method 'delSearchText'");
    target.searchDelBtn = Utils.castView(view, R.id.search_del_btn, "field 'searchDelBtn'", ImageView.class);
    delSearchBtnView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after an accepted one,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delSearchText();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'search'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "method 'back'");
    searchBackView = view;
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
    NewsListActivity target = this.target;
    // A second unbind throws, so the owner must call it exactly once; after that the fields and
    // listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loading = null;
    target.refreshLayout = null;
    target.searchTop = null;
    target.defaultTop = null;
    target.searchText = null;
    target.searchDelBtn = null;

    // Detaching the listeners stops these views from calling into the activity once its bindings
    // are cleared.
    delSearchBtnView.setOnClickListener(null);
    delSearchBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
  }
}
