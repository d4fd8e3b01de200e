/*
 * Shows paged order records in a RecyclerView, optionally under a header view that takes position
 * zero. Callers set the total count, add each fetched page with addItems, and call next to advance
 * the page number until the last page. The header shifts every adapter position by one, so
 * getItemCount, getItemViewType and onBindViewHolder all apply the same offset.
 */
package cn.org.weldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.weldabex.R;
import cn.org.weldabex.model.OrderInfo;
import cn.org.weldabex.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    /**
     * One-based page number; next advances it only while it stays within pages.
     */
    private int pageNo = 1;
    private int totalSize = 0;
    private int pageSize = 10;
    /**
     * Zero until setTotalSize is called, so next returns false before that.
     */
    private int pages;
    private Context context;
    public List<OrderInfo> datas = new ArrayList<OrderInfo>();
    private boolean showUserInfo = true;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void addPageNo() {
        this.pageNo++;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
        // Ceiling division: a total of 25 with page size 10 gives (25 + 9) / 10 = 3 pages. Page
        // size is read only here, so setPageSize must come before setTotalSize to take effect.
        this.pages = (totalSize + pageSize - 1) / pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public boolean next() {
        // With pageNo 3 and pages 3, 4 > 3 holds, so the page stays at 3 and false is returned.
        if (pageNo + 1 > pages) {
            return false;
        }
        addPageNo();
        return true;
    }

    private View mHeaderView;

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;

    }

    public OrderAdapter(Context ctx) {
        this.context = ctx;
    }

    public OrderInfo getItem(int po) {
        return datas.get(po);
    }

    public void addItems(List<OrderInfo> datas) {
        if (datas == null) {
            return;
        }
        if (this.datas == null) {
            setList(datas);
        } else {
            this.datas.addAll(datas);
        }
    }

    /**
     * Any non-null index, whatever its value, puts the new items at the front; null appends them.
     */
    public void addItems(List<OrderInfo> datas, Integer index) {
        if (datas == null) {
            return;
        }
        if (this.datas == null) {
            setList(datas);
        } else {
            if (index == null) {
                this.datas.addAll(datas);
            } else {
                this.datas.addAll(0, datas);
            }
        }
    }

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the stored header view itself rather than a newly inflated row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        // Removes the header offset: with a header, adapter position 1 reads datas[0].
        position = mHeaderView != null ? (position - 1) : position;
        OrderInfo order = datas.get(position);
        String orderDate = DateUtils.toDateString(order.getCreateTime());
        holder.orderDate.setText(orderDate);

        holder.rankStr.setText(order.getMemberRankStr());
        holder.amount.setText(order.getAmount().toString());
        // Bill flag 1 shows the yes text and anything else the no text; the bill type is shown
        // only when the flag is 1, where type 1 means paper and other values electronic, and
        // otherwise the none text is shown.
        if (order.getBillFlag() == 1) {
            holder.billFlag.setText("是");
        } else {
            holder.billFlag.setText("否");
        }
        if (order.getBillFlag() == 1) {
            if (order.getBillType() ==1)
                holder.billType.setText("纸质");
             else
                 holder.billType.setText("电子");
        } else {
            holder.billType.setText("无");
        }
    }

    public void setList(List<OrderInfo> users) {
        this.datas = users;
    }

    @Override
    public int getItemCount() {
        // Counts the header as one extra row, matching the offset applied in onBindViewHolder.
        return mHeaderView != null ? datas.size() + 1 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_item_date)
        TextView orderDate;
        @BindView(R.id.order_item_member_rank_str)
        TextView rankStr;
        @BindView(R.id.order_item_member_amount)
        TextView amount;
        @BindView(R.id.order_item_member_bill_flag)
        TextView billFlag;
        @BindView(R.id.order_item_member_bill_type)
        TextView billType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding is skipped for the header view, leaving its fields null; onBindViewHolder
            // returns early for the header row, so those fields are never read.
            if (itemView == mHeaderView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }

    }
}
