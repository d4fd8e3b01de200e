/*
 * Connects MemberListActivity to its layout: each view with a field is found by id and stored in
 * that field. Five views (the clear button, both tabs, the search button and back) get click
 * listeners that call the matching activity methods. unbind undoes all of it once, setting the
 * activity's view fields to null and detaching those listeners.
 */
package cn.org.weldabex.activity.index;

import android.view.View;
import android.widget.Button;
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

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  private View view7f0802c5;

  private View view7f0802c2;

  private View view7f0802bf;

  private View view7f080179;

  private View view7f08017a;

  @UiThread
  public MemberListActivity_ViewBinding(MemberListActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.index_loading, "field 'loading'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchTop = Utils.findRequiredViewAsType(source, R.id.search_top, "field 'searchTop'", LinearLayout.class);
    target.defaultTop = Utils.findRequiredViewAsType(source, R.id.default_top, "field 'defaultTop'", LinearLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    // The clear button is both a field and a click target, so it is found once, cast for the field
    // and kept in view7f0802c5 for unbind.
    view = Utils.findRequiredView(source, R.id.search_del_btn, "field 'searchDelBtn' and method 'delSearchText'");
    target.searchDelBtn = Utils.castView(view, R.id.search_del_btn, "field 'searchDelBtn'", ImageView.class);
    view7f0802c5 = view;
    // DebouncingOnClickListener ignores a second click that comes in too quickly, so a double tap
    // calls delSearchText only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delSearchText();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_tab_1, "field 'tab1' and method 'switchTab1'");
    target.tab1 = Utils.castView(view, R.id.member_tab_1, "field 'tab1'", Button.class);
    view7f080179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_tab_2, "field 'tab2' and method 'switchTab2'");
    target.tab2 = Utils.castView(view, R.id.member_tab_2, "field 'tab2'", Button.class);
    view7f08017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab2();
      }
    });
    // The search button and the back button are only click targets; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'search'");
    view7f0802c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "method 'back'");
    view7f0802bf = view;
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
    MemberListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any callback still pending must check
    // them; CallBack.onError checks loading for that reason.
    target.listView = null;
    target.loading = null;
    target.refreshLayout = null;
    target.searchTop = null;
    target.defaultTop = null;
    target.searchText = null;
    target.searchDelBtn = null;
    target.tab1 = null;
    target.tab2 = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep it
    // reachable.
    view7f0802c5.setOnClickListener(null);
    view7f0802c5 = null;
    view7f080179.setOnClickListener(null);
    view7f080179 = null;
    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
    view7f0802c2.setOnClickListener(null);
    view7f0802c2 = null;
    view7f0802bf.setOnClickListener(null);
    view7f0802bf = null;
  }
}
