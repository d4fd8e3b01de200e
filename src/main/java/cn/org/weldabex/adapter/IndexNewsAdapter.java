/*
 * Lists NewsBaseVo items in a RecyclerView, showing title, view count, formatted creation time and
 * an optional cover, with an optional header view at adapter position 0. Callers load pages
 * through setList or addItems and track paging with setPageSize, setTotalSize and next.
 * onBindViewHolder maps adapter positions past the header and tags each whole row with its data
 * index. The shared onClick hands the row view to the InnerItemOnclickListener, which can read
 * that index and call getItem.
 */
package cn.org.weldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseImage;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.NewsBaseVo;
import cn.org.weldabex.utils.DateUtils;
import cn.org.weldabex.utils.StringUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class IndexNewsAdapter extends RecyclerView.Adapter<IndexNewsAdapter.ViewHolder> implements View.OnClickListener {
    private int pageNo = 1;
    private int totalSize = 0;
    private int pageSize = 10;
    private int pages;
    public List<NewsBaseVo> datas = new ArrayList<>();
    private boolean showUserInfo = true;
    private Context context;

    private View mHeaderView;

    private InnerItemOnclickListener mListener;

    public static final int TYPE_HEADER = 0; //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    public IndexNewsAdapter(Context context) {
        this.context = context;
    }

    public IndexNewsAdapter(Context context, boolean showUserInfo) {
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
        this.pageNo++;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
        // Rounds up: 21 news items at 10 per page give (21+9)/10 = 3 pages. Call setPageSize
        // before this, because changing the size later leaves pages stale.
        this.pages = (totalSize + this.pageSize - 1 ) / this.pageSize;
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
        // Advances only while a further page exists: pageNo 2 of 3 moves to 3 and returns true,
        // while pageNo 3 of 3 returns false.
        if ( (this.pageNo+1) > this.pages) {
            return false;
        }
        this.addPageNo();
        return true;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }




    public NewsBaseVo getItem(int position){
       return datas.get(position);
    }

    /**
     * No notify call is made here or in setList, so the caller must refresh the RecyclerView after
     * changing datas.
     */
    public void addItems(List<NewsBaseVo> dataList) {
        if(dataList == null){
            return;
        }
        if(datas==null){
            setList(dataList);
        }else{
            datas.addAll(dataList);
        }
    }

    public void addItems(List<NewsBaseVo> dataList, Integer position) {

        if(dataList == null){
            return;
        }

        if(datas==null){
            setList(dataList);
        }else{

            if (position == null) {
                datas.addAll(dataList);
            } else {
                // Any non-null position prepends the whole batch at index 0; null appends after
                // existing items.
                datas.addAll(0, dataList);
            }
        }
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener!=null){
            mListener.itemClick(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null){
            return TYPE_NORMAL;
        }
        if (position == 0){
        //说明position是头部
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

       @BindView(R.id.index_news_item_title) TextView title;
       @BindView(R.id.index_news_item_time) TextView createTime;
       @BindView(R.id.index_news_item_views) TextView views;
       @BindView(R.id.index_news_item_cover) RoundedImageView cover;

        public ViewHolder(View view) {
            super(view);
            //如果是headerView,直接返回
            if (itemView==mHeaderView){
                return;
            }
            // Header views skip binding because their layout has none of the item ids, which the
            // required lookups would reject.
            ButterKnife.bind(this, view);
        }
    }
    // 创建ViewHolder
    @Override
    public IndexNewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //如果mHeaderView不为null,且viewType是TYPE_Header，返回HeaderView
        if (mHeaderView != null && viewType == TYPE_HEADER){
            return new ViewHolder(mHeaderView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_news, parent, false);
        return new ViewHolder(view);
    }

    // 设置值
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if(getItemViewType(position) == TYPE_HEADER){
            return;
        }
        // Converts the adapter position to a data index: with a header, position 1 is datas[0].
        position = mHeaderView != null ? (position - 1) : position;
        NewsBaseVo base = datas.get(position);

        viewHolder.title.setText(base.getTitle());
        viewHolder.views.setText(base.getViews() + "");
        viewHolder.createTime.setText(DateUtils.toDateString(base.getCreateTime()));

        // Visibility is set in both branches because holders are recycled: a row without a cover
        // hides the view, and the next row with a cover must show it again.
        if (StringUtils.isEmpty(base.getCover())) {
            viewHolder.cover.setVisibility(View.GONE);
        } else {
            viewHolder.cover.setVisibility(View.VISIBLE);
            // The stored cover value is a path appended to a fixed image host.
            BaseImage.getInstance().displayNormalImage(context, "https://images.example/" + base.getCover(), viewHolder.cover);
        }

        // OnClick Listener
        viewHolder.itemView.setTag(R.id.itemPosition,position);
        // The tag holds the header-adjusted data index, so the listener can pass it to getItem
        // unchanged.
        viewHolder.itemView.setOnClickListener(this);
    }


    public void setList(List<NewsBaseVo> datas) {
        this.datas = datas;
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // The header occupies one extra slot: 10 items plus a header give 11 rows.
        if (mHeaderView != null){
            //如果有header，那么header占一个位置，所以要加一
            return datas.size() + 1;
        }else {
            return datas.size();
        }
    }
}
