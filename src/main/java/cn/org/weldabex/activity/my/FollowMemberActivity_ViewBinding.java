/*
 * Binds FollowMemberActivity's list, state layout, refresh layout and two tab buttons by id with
 * ButterKnife, and routes tab taps to switchTab1 and switchTab2. unbind may run once; it nulls
 * those fields and detaches both listeners. Because it nulls loading, a request that finishes
 * afterwards must check loading before using it, as the activity's onError does.
 */
package cn.org.weldabex.activity.my;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

import com.lxj.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowMemberActivity_ViewBinding implements Unbinder {
  private FollowMemberActivity target;

  /**
   * Kept only so unbind can remove the tab listeners.
   */
  private View tab1Click;
  private View tab2Click;

  @UiThread
  public FollowMemberActivity_ViewBinding(FollowMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowMemberActivity_ViewBinding(final FollowMemberActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.index_loading, "field 'loading'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup gives both the tab1 field and its click target; the cast to Button is checked
    // against the field.
    view = Utils.findRequiredView(source, R.id.member_tab_1, "field 'tab1' and method 'switchTab1'");
    target.tab1 = Utils.castView(view, R.id.member_tab_1, "field 'tab1'", Button.class);
    tab1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_tab_2, "field 'tab2' and method 'switchTab2'");
    target.tab2 = Utils.castView(view, R.id.member_tab_2, "field 'tab2'", Button.class);
    tab2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowMemberActivity target = this.target;
    // Throws when called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loading = null;
    target.refreshLayout = null;
    target.tab1 = null;
    target.tab2 = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    tab1Click.setOnClickListener(null);
    tab1Click = null;
    tab2Click.setOnClickListener(null);
    tab2Click = null;
  }
}
