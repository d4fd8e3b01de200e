/*
 * Shows a list of EssFile entries in a RecyclerView, each row with the file name and a delete
 * button, with an optional header view at adapter position 0. Callers fill datas through setList
 * or addItems and keep paging state with setPageSize, setTotalSize and next. onBindViewHolder
 * shifts positions past the header and tags each delete button with its data index. The shared
 * onClick then hands the button to the InnerItemOnclickListener, which can use that index with
 * getItem or removeItem.
 */
package cn.org.weldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.weldabex.R;
import cn.org.weldabex.event.InnerItemOnclickListener;

import com.zlylib.fileselectorlib.bean.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> implements View.OnClickListener {
    private Boolean followFlag = false;
    private int pageNo = 1;
    private int totalSize = 0;
    private int pageSize = 10;
    private int pages;
    public List<EssFile> datas = new ArrayList<>();
    private boolean showUserInfo = true;
    private Context context;

    private View mHeaderView;

    private InnerItemOnclickListener mListener;

    public static final int TYPE_HEADER = 0; //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    public FileAdapter(Context context) {
        this.context = context;
    }

    public FileAdapter(Context context, boolean follow) {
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
        // Ceiling division, so a partial last page counts: 25 items at 10 per page give (25+9)/10
        // = 3 pages, and 0 items give 0. It uses the current pageSize, so setPageSize must be
        // called first.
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
        // With pageNo 3 and pages 3, 4 > 3 returns false and leaves pageNo unchanged; pages stays
        // 0 until setTotalSize runs, so from page 1 there is no next page.
        if ( (this.pageNo+1) > this.pages) {
            return false;
        }
        this.addPageNo();
        return true;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }




    /**
     * Indexes datas directly, with no header offset; the tag set in onBindViewHolder already holds
     * this index.
     */
    public EssFile getItem(int position){
       return datas.get(position);
    }

    public void removeItem(int position){
        datas.remove(position);
    }

    /**
     * None of the list-changing methods notify the RecyclerView, so callers must do so after
     * changing datas.
     */
    public void addItems(List<EssFile> dataList) {
        if(dataList == null){
            return;
        }
        // If setList(null) left datas null, the incoming list itself is adopted, not copied, so
        // later additions change the caller's list.
        if(datas==null){
            setList(dataList);
        }else{
            datas.addAll(dataList);
        }
    }

    public void addItems(List<EssFile> dataList, Integer position) {

        if(dataList == null){
            return;
        }

        if(datas==null){
            setList(dataList);
        }else{

            // Null appends; any non-null position puts the new items at the front, ahead of
            // existing ones.
            if (position == null) {
                datas.addAll(dataList);
            } else {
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

    public Map<String, File> getUploadFile() {
        Map<String, File> map = new HashMap<>();
        for (EssFile f: datas) {
            // Keyed by file name, so two files with the same name leave only the later one; an
            // empty list gives an empty map.
            map.put(f.getName(), f.getFile());
        }
        return map;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

       @BindView(R.id.file_name) TextView name;
       @BindView(R.id.file_del_btn) Button delBtn;

        public ViewHolder(View view) {
            super(view);
            //如果是headerView,直接返回
            if (itemView==mHeaderView){
                return;
            }
            // Skipped for the header, whose layout lacks file_name and file_del_btn, so the
            // required-view lookups would fail; its fields stay null.
            ButterKnife.bind(this, view);
        }
    }
    // 创建ViewHolder
    @Override
    public FileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //如果mHeaderView不为null,且viewType是TYPE_Header，返回HeaderView
        if (mHeaderView != null && viewType == TYPE_HEADER){
            return new ViewHolder(mHeaderView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new ViewHolder(view);
    }

    // 设置值
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if(getItemViewType(position) == TYPE_HEADER){
            return;
        }
        // Removes the header's slot: with a header, adapter position 3 reads datas[2].
        position = mHeaderView != null ? (position - 1) : position;
        EssFile base = datas.get(position);

        viewHolder.name.setText(base.getName());

        // OnClick Listener
        viewHolder.delBtn.setTag(R.id.itemPosition,position);
        // The tag carries the data index, not the adapter position, so the listener can read it
        // from the button and pass it straight to getItem or removeItem.
        viewHolder.delBtn.setOnClickListener(this);
    }


    public void setList(List<EssFile> datas) {
        this.datas = datas;
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
            // The header takes one extra slot, so 5 files plus a header give 6 rows.
            return mHeaderView != null ? datas.size() + 1 : datas.size();
    }
}
