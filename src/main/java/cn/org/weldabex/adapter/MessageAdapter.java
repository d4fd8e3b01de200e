/*
 * Keeps the message rows and the paging state for one list. The caller sets the total with
 * setTotalSize, appends each fetched page with addItems, and asks next() whether to load another.
 * Each bound row shows the title, the content and the formatted creation time.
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
import cn.org.weldabex.model.Message;
import cn.org.weldabex.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged message list, 10 a page like the other paged adapters.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * 0 until setTotalSize is called, so next() returns false before then.
     */
    private int pages;
    private Context context;
    public List<Message> datas = new ArrayList<Message>();

    public MessageAdapter(Context ctx) {
        this.context = ctx;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotalSize(int totalSize) {
        // Rounds up: 25 messages give (25 + 9) / 10 = 3 pages; 0 messages give 0.
        this.pages = (totalSize + pageSize - 1) / pageSize;
    }

    /**
     * Advances only while another page exists.
     */
    public boolean next() {
        // With 3 pages, pageNo 3 gives false and stays 3; pageNo 2 moves to 3 and gives true.
        if (pageNo + 1 > pages) {
            return false;
        }
        pageNo++;
        return true;
    }

    /**
     * Appends only and does not notify the RecyclerView; the caller has to refresh it after
     * adding.
     */
    public void addItems(List<Message> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.ViewHolder holder, int position) {
        Message message = datas.get(position);
        holder.title.setText(message.getTitle());
        holder.content.setText(message.getContent());
        holder.time.setText(DateUtils.toDateString(message.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_title)
        TextView title;
        @BindView(R.id.message_content)
        TextView content;
        @BindView(R.id.message_time)
        TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
