/*
 * Finds the five text views of an order row by id and assigns them to the holder, and clears them
 * again on unbind. Unbind throws if called a second time, since the target reference is dropped on
 * the first call.
 */
package cn.org.weldabex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView, so a row
    // must carry all five ids.
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_item_date, "field 'orderDate'", TextView.class);
    target.rankStr = Utils.findRequiredViewAsType(source, R.id.order_item_member_rank_str, "field 'rankStr'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.order_item_member_amount, "field 'amount'", TextView.class);
    target.billFlag = Utils.findRequiredViewAsType(source, R.id.order_item_member_bill_flag, "field 'billFlag'", TextView.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.order_item_member_bill_type, "field 'billType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderDate = null;
    target.rankStr = null;
    target.amount = null;
    target.billFlag = null;
    target.billType = null;
  }
}
