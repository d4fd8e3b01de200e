/*
 * Shows a paged list of messages for the member in a RecyclerView with pull-to-refresh and
 * load-more. A refresh resets the adapter to page 1 and asks MsService for that page. Load-more
 * asks for adapter.getPageNo() only while adapter.next() returns true. Both requests report to the
 * inner CallBack, which replaces or appends the adapter's items, switches the StateLayout between
 * content, empty and error, and ends whichever animation is running.
 */
package cn.org.weldabex.activity.my;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.org.weldabex.R;
import cn.org.weldabex.adapter.MessageAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.Message;
import cn.org.weldabex.service.MsService;
import cn.org.weldabex.service.base.ServiceCallBack;

import com.lxj.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.index_loading)
    StateLayout loading;
    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout refreshLayout;

    MessageAdapter adapter;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_message;
    }

    /**
     * Read once in onCreate through getStringSp and reused by every later refresh and load-more
     * request.
     */
    String memberId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        memberId = this.getStringSp("memberId");
        setTitleText("消息列表");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        manager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(manager);
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state that an earlier load-more may have set, so
                // scrolling to the end can load again after this refresh.
                refreshLayout.setNoMoreData(false);
                adapter.setPageNo(1);
                MsService.findMessage(MessageActivity.this, memberId,AppConstant.REFRESH_TYPE,1, new MessageActivity.CallBack());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The adapter's next() gates the request: on true, the page now returned by
                // getPageNo() is fetched; on false, no request is sent and the footer switches to
                // no-more-data.
                if(adapter.next()) {
                    MsService.findMessage(MessageActivity.this, memberId,AppConstant.LOADMORE_TYPE, adapter.getPageNo(), new MessageActivity.CallBack());
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Starts the refresh animation and fires onRefresh above, so the first page loads as soon
        // as the screen opens.
        refreshLayout.autoRefresh();
    }

    class CallBack extends ServiceCallBack<Message> {
        @Override
        public void onSuccess(String statusCode, List<Message> datas, Integer totalSize, Integer pageNo, Integer type) {
            super.onSuccess(statusCode, datas, totalSize, pageNo, type);
            if (statusCode.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                // A refresh drops the old items first so page 1 replaces the list, while a
                // load-more appends. Example: 20 items are shown and a refresh returns 20, so the
                // list holds 20, not 40.
                if (type == AppConstant.REFRESH_TYPE && adapter!= null && adapter.datas != null){
                    adapter.datas.clear(); adapter.notifyDataSetChanged();
                }
                adapter.addItems(datas);
                adapter.setTotalSize(totalSize);
                // The size is checked after adding. An empty refresh shows the empty view, but an
                // empty load-more page on a non-empty list keeps the content.
                if(adapter.datas.size() == 0)
                    loading.showEmpty();
                else {
                    loading.showContent();
                    adapter.notifyDataSetChanged();
                }
                if(type == AppConstant.REFRESH_TYPE)
                    refreshLayout.finishRefresh();
                else
                    refreshLayout.finishLoadMore();
            }else{
                // This branch cannot tell which gesture started the request, so it finishes both
                // refresh and load-more.
                loading.showError();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
        @Override
        public void onError() {
            super.onError();
            // the screen is closed (its views unbound): nothing to show
            if (loading == null) return;
            loading.showError();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
