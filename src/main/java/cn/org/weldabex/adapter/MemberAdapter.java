/*
 * Lists MemberVo entries in a RecyclerView with name, rank text and icon, cover image and a follow
 * button, plus an optional header view at adapter position 0. Callers fill datas with setList or
 * addItems and track paging with setPageSize, setTotalSize and next. onBindViewHolder maps
 * positions past the header and hides the follow button on the row whose member id matches the
 * stored memberId. It also tags both the info area and the follow button with the data index. Both
 * clicks go through the shared onClick to one InnerItemOnclickListener, which receives the clicked
 * view and can tell them apart.
 */
package cn.org.weldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseImage;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.MemberVo;
import cn.org.weldabex.utils.SpUtils;
import cn.org.weldabex.utils.StringUtils;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * When true, as set by the two-argument constructor, every row other than the member's own
     * shows the cancel-follow state, whatever each member's own follow flag says.
     */
    private Boolean followFlag = false;
    private int pageNo = 1;
    private int totalSize = 0;
    private int pageSize = 10;
    private int pages;
    public List<MemberVo> datas = new ArrayList<>();
    private boolean showUserInfo = true;
    private Context context;

    private View mHeaderView;

    private InnerItemOnclickListener mListener;

    public static final int TYPE_HEADER = 0; //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    public MemberAdapter(Context context) {
        this.context = context;
    }

    public MemberAdapter(Context context, boolean follow) {
        this.context = context;
        this.followFlag = follow;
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
        // Ceiling division over the current page size: 31 members at 10 per page give (31+9)/10 =
        // 4 pages, so set pageSize first.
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
        // pages is 0 until setTotalSize runs, so from page 1 there is no next page and pageNo
        // stays put.
        if ( (this.pageNo+1) > this.pages) {
            return false;
        }
        this.addPageNo();
        return true;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }




    public MemberVo getItem(int position){
       return datas.get(position);
    }

    /**
     * Takes a data index, such as the one stored in a row's tag; it does not notify the
     * RecyclerView, so the caller must.
     */
    public void removeItem(int position){
        datas.remove(position);
    }

    public void addItems(List<MemberVo> dataList) {
        if(dataList == null){
            return;
        }
        if(datas==null){
            setList(dataList);
        }else{
            datas.addAll(dataList);
        }
    }

    public void addItems(List<MemberVo> dataList, Integer position) {

        if(dataList == null){
            return;
        }

        if(datas==null){
            setList(dataList);
        }else{

            if (position == null) {
                datas.addAll(dataList);
            } else {
                // A non-null position inserts the batch ahead of existing members at index 0; null
                // appends.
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

       @BindView(R.id.member_item_name) TextView title;
       @BindView(R.id.member_item_type_image) ImageView typeImage;
       @BindView(R.id.member_item_member_type) TextView rank;
       @BindView(R.id.member_item_follow_btn) Button followBtn;
       @BindView(R.id.member_item_cover) RoundedImageView cover;
        @BindView(R.id.member_item_info) LinearLayout memberInfo;

        public ViewHolder(View view) {
            super(view);
            //如果是headerView,直接返回
            if (itemView==mHeaderView){
                return;
            }
            // The header layout lacks the member item ids, so it is returned unbound and its
            // fields stay null.
            ButterKnife.bind(this, view);
        }
    }
    // 创建ViewHolder
    @Override
    public MemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //如果mHeaderView不为null,且viewType是TYPE_Header，返回HeaderView
        if (mHeaderView != null && viewType == TYPE_HEADER){
            return new ViewHolder(mHeaderView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_member, parent, false);
        return new ViewHolder(view);
    }

    // 设置值
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if(getItemViewType(position) == TYPE_HEADER){
            return;
        }
        // With a header, adapter position 1 maps to datas[0].
        position = mHeaderView != null ? (position - 1) : position;
        MemberVo base = datas.get(position);

        viewHolder.title.setText(base.getName());
        // Member type 1 gets a suffix after the rank text; other types show the rank text alone.
        if (base.getMemberType() == 1) {
            viewHolder.rank.setText(base.getRankStr() + "单位");
        } else {
            viewHolder.rank.setText(base.getRankStr());
        }


        // Both ids are compared as strings, so a numeric id matches its text form. With an empty
        // stored id, no row counts as the member's own, so every row keeps its follow button.
        String loginMemberId = SpUtils.get(context, "memberId", "") + "";
        if (!StringUtils.isEmpty(loginMemberId) && loginMemberId.equals(base.getMemberId() + "")) {
            viewHolder.followBtn.setVisibility(View.GONE);
        } else {
            viewHolder.followBtn.setVisibility(View.VISIBLE);
            // Each branch sets both text and background because holders are recycled and would
            // otherwise keep the previous row's button state.
            if (followFlag) {
                viewHolder.followBtn.setText("取消关注");
                viewHolder.followBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_cancel_follow_button));
            } else {
                if (base.getFollowFlag()) {
                    viewHolder.followBtn.setText("取消关注");
                    viewHolder.followBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_cancel_follow_button));
                } else {
                    viewHolder.followBtn.setText("关注");
                    viewHolder.followBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_login_button));
                }
            }
        }

        // Two rank strings get their own icons; any other rank, null included, gets the default
        // member icon.
        if ("会长".equals(base.getRankStr())) {
            viewHolder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.huizhang));
        } else if ("秘书长".equals(base.getRankStr())) {
            viewHolder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.mishuzhang));
        } else {
            viewHolder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.huiyuan));
        }

        if (StringUtils.isEmpty(base.getCover())) {
            // Rows without a cover show the default logo instead of hiding the view.
            viewHolder.cover.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.logo_default));
        } else {
            viewHolder.cover.setVisibility(View.VISIBLE);
            BaseImage.getInstance().displayNormalImage(context, "https://images.example/" + base.getCover(), viewHolder.cover);
        }

        // OnClick Listener
        viewHolder.memberInfo.setTag(R.id.itemPosition,position);
        // Both clickable views carry the same header-adjusted data index.
        viewHolder.followBtn.setTag(R.id.itemPosition,position);

        viewHolder.memberInfo.setOnClickListener(this);
        viewHolder.followBtn.setOnClickListener(this);
    }


    public void setList(List<MemberVo> datas) {
        this.datas = datas;
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
            // One extra slot for the header: 8 members plus a header give 9 rows.
            return mHeaderView != null ? datas.size() + 1 : datas.size();
    }
}
