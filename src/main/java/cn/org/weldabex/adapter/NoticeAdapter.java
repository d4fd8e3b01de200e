/*
 * Feeds a list of member notices to a banner and draws each page as one item: a notice's text, an
 * add button, or a no-content message. The constructor chosen fixes whether deletion is allowed,
 * and the empty flag picks between the placeholder layouts and the notice layout. Clicks on the
 * add and delete buttons come back to onClick, which hands the view to the single registered
 * listener, with the item's position stored in the view's tag.
 */
package cn.org.weldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.weldabex.R;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.MemberNoticeModel;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NoticeAdapter extends BannerAdapter<MemberNoticeModel,NoticeAdapter.NoticeViewHolder > implements View.OnClickListener{

    /**
     * True unless the four-argument constructor is used; when false, neither the add nor the
     * delete button is offered.
     */
    boolean isDel = true;
    List<MemberNoticeModel> data;
    private Context context;
    private boolean emptyFlag = false;

    public boolean isEmptyFlag() {
        return emptyFlag;
    }

    public void setEmptyFlag(boolean emptyFlag) {
        this.emptyFlag = emptyFlag;
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_notice_item_content)
        TextView centent;
        @BindView(R.id.my_notice_item_no_content)
        TextView noCentent;
        @BindView(R.id.my_notice_item_del)
        ImageView delBtn;
        @BindView(R.id.my_notice_item_add_my_notice)
        Button addBtn;
        public NoticeViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public NoticeAdapter(Context context, List<MemberNoticeModel> data,boolean emptyFlag){
        super(data);
        this.data = data;
        this.context = context;
        this.emptyFlag = emptyFlag;
    }
    /**
     * Same as the three-argument form but with deletion turned off.
     */
    public NoticeAdapter(Context context, List<MemberNoticeModel> data, boolean flag, boolean emptyFlag){
        super(data);
        this.data = data;
        this.context = context;
        this.isDel = false;
        this.emptyFlag = emptyFlag;
    }

    public Object getItem(int position) {
        return data.get(position);
    }


    private InnerItemOnclickListener mListener;

    @Override
    public void onClick(View v){
        if(mListener!=null){
            mListener.itemClick(v);
        }
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener=listener;
    }


    @Override
    public NoticeViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_notice, parent, false));
    }


    @Override
    public void onBindView(NoticeViewHolder holder, MemberNoticeModel data, int position, int size) {
        // Every branch sets the visibility of all four views because holders are reused, and a
        // view left visible from an earlier item would otherwise show through.
        if (emptyFlag) { // 列表为空
            if (isDel) { // 是否可以删除
                holder.centent.setVisibility(View.GONE);
                holder.delBtn.setVisibility(View.GONE);
                holder.noCentent.setVisibility(View.GONE);
                holder.addBtn.setVisibility(View.VISIBLE);
                holder.addBtn.setOnClickListener(this);
                // Tagging the position lets the listener find which item was clicked from the view
                // alone.
                holder.addBtn.setTag(R.id.itemPosition, position);
            } else {
                holder.centent.setVisibility(View.GONE);
                holder.delBtn.setVisibility(View.GONE);
                holder.addBtn.setVisibility(View.GONE);
                holder.noCentent.setVisibility(View.VISIBLE);
            }
        } else {
            holder.centent.setVisibility(View.VISIBLE);
            holder.delBtn.setVisibility(View.VISIBLE);
            holder.noCentent.setVisibility(View.GONE);
            holder.addBtn.setVisibility(View.GONE);
            holder.centent.setText(data.getContent());
            if (isDel) {
                holder.delBtn.setOnClickListener(this);
                holder.delBtn.setTag(R.id.itemPosition, position);
            } else {
                // The delete button was made visible above, so read-only lists hide it again here.
                holder.delBtn.setVisibility(View.GONE);
            }
        }
    }

}
