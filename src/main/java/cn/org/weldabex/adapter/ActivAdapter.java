/*
 * Feeds a RecyclerView with activity and news items, with an optional header view in front, and
 * keeps paging state for the code that loads pages. Rows come from datas, which callers fill with
 * addItems or replace with setList. getItemCount and onBindViewHolder both shift by one when a
 * header is set, so position 0 shows the header and data index n sits at adapter position n+1.
 * Paging uses pageNo, pageSize and pages: setTotalSize derives pages, and next advances pageNo
 * only while another page exists. Row clicks go through this adapter's onClick to the inner
 * listener, with the data index stored on the row view.
 */
package cn.org.weldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseImage;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.ActivityBaseVo;
import cn.org.weldabex.utils.DateUtils;
import cn.org.weldabex.utils.StringUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivAdapter extends RecyclerView.Adapter<ActivAdapter.ViewHolder> implements
    View.OnClickListener {


    public final static int TYPE_HEADER = 0;

    public final static int TYPE_NORMAL = 1;

    /**
     * Passed to the image loader when covers are displayed.
     */
    private Context context;

    /**
     * Page number starting at 1; next moves it forward.
     */
    private int pageNo = 1;

    private int totalSize = 0;

    private int pageSize = 10;

    /**
     * Page count, computed only in setTotalSize.
     */
    private int pages;

    /**
     * Public and replaced outright by setList, so the list held here may be the caller's own list
     * object.
     */
    public List<ActivityBaseVo> datas = new ArrayList<>();

    /**
     * When non-null, takes adapter position 0 and shifts every data row down by one.
     */
    private View mHeaderView;

    private InnerItemOnclickListener mListener;

    private boolean showUserInfo = true;

    public ActivAdapter(Context context) {
        this.context = context;
    }

    public ActivAdapter(Context context, boolean showUserInfo) {
        this.context = context;
        this.showUserInfo = showUserInfo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void addPageNo() {
        this.pageNo += 1;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
        // Ceiling division: totalSize 25 with pageSize 10 gives (25 + 9) / 10 = 3 pages, and a
        // total of 0 gives 0. pageSize must not be zero. setPageSize does not recompute pages, so
        // the page size has to be set before the total.
        this.pages = (totalSize + this.pageSize - 1) / this.pageSize;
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


    /**
     * Returns true only if another page exists, and moves to it. With pages 3, pageNo 2 becomes 3
     * and returns true; pageNo 3 stays and returns false. Before setTotalSize, pages is 0, so this
     * returns false.
     */
    public boolean next() {
        if ((pageNo + 1) > pages) {
            return false;
        } else {
            addPageNo();
            return true;
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public ActivityBaseVo getItem(int location) {
        return datas.get(location);
    }

    /**
     * A null argument is ignored. New items are appended after the current ones without notifying
     * the RecyclerView, so the caller has to refresh it.
     */
    public void addItems(List<ActivityBaseVo> datas) {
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
     * Any non-null pos puts the batch in front, at index 0, and the value of pos is not read. A
     * null pos appends, as the one-argument overload does.
     */
    public void addItems(List<ActivityBaseVo> datas, Integer pos) {
        if (datas == null) {
            return;
        }
        if (this.datas == null) {
            setList(datas);
        } else {
            if (pos == null) {
                this.datas.addAll(datas);
            } else {
                this.datas.addAll(0, datas);
            }
        }
    }


    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.itemClick(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a normal row.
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the shared header view, and the ViewHolder constructor skips
        // binding for it.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ActivAdapter.ViewHolder(mHeaderView);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_activ,
            parent, false);
        return new ActivAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Turns the adapter position into a data index: with a header, adapter position 1 reads
        // datas index 0.
        position = mHeaderView != null ? (position - 1) : position;
        ActivityBaseVo bean = datas.get(position);
        // Both panels are hidden first because holders are recycled; the branch below then shows
        // the panel that fits this item's type.
        holder.infoPanel.setVisibility(View.GONE);
        holder.newsPanel.setVisibility(View.GONE);


        if (3 == bean.getType() || 4 == bean.getType()) {
            //类型为3、4的为新闻公告
            holder.newsPanel.setVisibility(View.VISIBLE);
            holder.newsTitle.setText(bean.getTitle());
            // Appending an empty string turns the count into text; an int passed to setText would
            // be taken as a resource id.
            holder.newsViews.setText(bean.getViews() + "");
            String createTime = DateUtils.toDateString(bean.getCreateTime());
            holder.newsCreateTime.setText(createTime);
            // Items without a cover hide the image view, so a recycled holder does not keep
            // another item's picture on screen.
            if (StringUtils.isEmpty(bean.getCover())) {
                holder.newsCover.setVisibility(View.GONE);
            } else {
                holder.newsCover.setVisibility(View.VISIBLE);
                BaseImage.getInstance().displayNormalImage(context,
                    "https://media-bucket.example/" + bean.getCover(),
                    holder.newsCover);
            }
            // Stores the data index, already shifted for the header, where the inner listener can
            // read it back from the clicked view.
            holder.itemView.setTag(R.id.itemPosition, position);
            holder.itemView.setOnClickListener(this);
        } else {
            // All other types use the activity panel, which shows the start time followed by a
            // dash and then the end time.
            holder.infoPanel.setVisibility(View.VISIBLE);
            holder.title.setText(bean.getTitle());
            holder.views.setText(bean.getViews() + "");
            String createTime = DateUtils.toDateString(bean.getCreateTime());
            holder.createTime.setText(createTime);
            String startTime = DateUtils.toDateString(bean.getStartTimeA());
            holder.startTime.setText(startTime + "-");
            String endTime = DateUtils.toDateString(bean.getEndTimeA());
            holder.endTime.setText(endTime);
            if (StringUtils.isEmpty(bean.getCover())) {
                holder.cover.setVisibility(View.GONE);
            } else {
                holder.cover.setVisibility(View.VISIBLE);
                BaseImage.getInstance().displayNormalImage(context,
                    "https://media-bucket.example/" + bean.getCover(),
                    holder.cover);
            }
            holder.itemView.setTag(R.id.itemPosition, position);
            holder.itemView.setOnClickListener(this);
        }
    }

    public void setList(List<ActivityBaseVo> data) {
        this.datas = data;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header when one is set.
        return mHeaderView != null ? datas.size() + 1 : datas.size();
    }

    /**
     * An inner class rather than a static one, so the constructor can compare its view against the
     * adapter's header view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activ_item_title)
        TextView title; // 标题

        @BindView(R.id.activ_item_time)
        TextView createTime; // 创建时间

        @BindView(R.id.activ_item_starttime)
        TextView startTime; // 开始时间

        @BindView(R.id.activ_item_endtime)
        TextView endTime; // 结束时间

        @BindView(R.id.activ_item_views)
        TextView views; // 浏览量

        @BindView(R.id.activ_item_cover)
        RoundedImageView cover; // 封面

        @BindView(R.id.info_panel)
        LinearLayout infoPanel;  // 信息栏

        @BindView(R.id.news_panel)
        LinearLayout newsPanel;  // 新闻栏

        @BindView(R.id.index_news_item_title)
        TextView newsTitle; //新闻标题

        @BindView(R.id.index_news_item_time)
        TextView newsCreateTime; // 创建时间

        @BindView(R.id.index_news_item_views)
        TextView newsViews; // 浏览量

        @BindView(R.id.index_news_item_cover)
        RoundedImageView newsCover; // 封面

        public ViewHolder(View itemView) {
            super(itemView);
            //如果是headview,不进行绑定操作
            if (itemView == mHeaderView) {
                return;
            }
            // Fills all twelve fields through ActivAdapter$ViewHolder_ViewBinding. A header holder
            // leaves them null, which is why onBindViewHolder returns for the header before
            // touching them.
            ButterKnife.bind(this, itemView);
        }
    }

}
