/*
 * Connects MemberFragment's view fields to the views of a layout and routes clicks on the two tabs
 * and two sort buttons to switchTab1, switchTab2, switchSort1 and switchSort2. The constructor
 * looks up each id in source and throws an exception naming the field when a view is absent or of
 * another type. The four clickable views are also kept here so unbind can detach their listeners.
 * unbind nulls every field it set, which is why MemberFragment.CallBack checks loading for null,
 * and a second call throws.
 */
package cn.org.weldabex.activity.member;

import android.view.View;
import android.widget.Button;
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

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  /**
   * Clickable views are held only so that unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View tab1View;

  private View tab2View;

  private View sort1View;

  private View sort2View;

  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.member_listView, "field 'listView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.index_loading, "field 'loading'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.member_tab_1, "field 'tab1' and method 'switchTab1'");
    target.tab1 = Utils.castView(view, R.id.member_tab_1, "field 'tab1'", Button.class);
    tab1View = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one switch call runs per burst; the
    // same pattern follows for the other three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_tab_2, "field 'tab2' and method 'switchTab2'");
    target.tab2 = Utils.castView(view, R.id.member_tab_2, "field 'tab2'", Button.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_sort_btn_1, "field 'sort1' and method 'switchSort1'");
    target.sort1 = Utils.castView(view, R.id.member_sort_btn_1, "field 'sort1'", LinearLayout.class);
    sort1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSort1();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_sort_btn_2, "field 'sort2' and method 'switchSort2'");
    target.sort2 = Utils.castView(view, R.id.member_sort_btn_2, "field 'sort2'", LinearLayout.class);
    sort2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSort2();
      }
    });
    target.sort2Img = Utils.findRequiredViewAsType(source, R.id.member_sort_btn_2_img, "field 'sort2Img'", ImageView.class);
    target.sort1Img = Utils.findRequiredViewAsType(source, R.id.member_sort_btn_1_img, "field 'sort1Img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a repeat call fails
    // here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loading = null;
    target.refreshLayout = null;
    target.tab1 = null;
    target.tab2 = null;
    target.sort1 = null;
    target.sort2 = null;
    target.sort2Img = null;
    target.sort1Img = null;

    // The listeners are removed so that, after unbinding, the views no longer reference this
    // binding or the fragment.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    sort1View.setOnClickListener(null);
    sort1View = null;
    sort2View.setOnClickListener(null);
    sort2View = null;
  }
}
