/*
 * Shows a paged list of orders with pull-to-refresh and load-more. A refresh requests page 1 from
 * OrderService, and load-more requests adapter.getPageNo() only while adapter.next() is true. The
 * inner CallBack fills the adapter and sets the StateLayout and refresh state. Unlike the message
 * screen, the member id is obtained through getStringSp on every request rather than once in
 * onCreate.
 */
package cn.org.weldabex.activity.my;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.org.weldabex.R;
import cn.org.weldabex.adapter.OrderAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.OrderInfo;
import cn.org.weldabex.service.OrderService;
import cn.org.weldabex.service.base.ServiceCallBack;

import com.lxj.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.index_loading)
    StateLayout loading;
    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout refreshLayout;

    OrderAdapter adapter;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("缴费历史");
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        listView.setLayoutManager(manager);
        adapter = new OrderAdapter(this);
        listView.setAdapter(adapter);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the no-more-data footer left by an earlier last page, then restarts
                // paging from 1.
                refreshLayout.setNoMoreData(false);
                adapter.setPageNo(1);
                // getStringSp is called again for each request, so whatever it returns at request
                // time is sent.
                OrderService.orderList(OrderActivity.this, OrderActivity.this.getStringSp("memberId"), AppConstant.REFRESH_TYPE, 1, new CallBack());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When next() returns false, no request is sent and the footer switches to its
                // no-more-data state, which the refresh above clears.
                if(adapter.next()) {
                    OrderService.orderList(OrderActivity.this, OrderActivity.this.getStringSp("memberId"), AppConstant.LOADMORE_TYPE, adapter.getPageNo(), new CallBack());
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Triggers onRefresh at once, so page 1 loads when the screen opens.
        refreshLayout.autoRefresh();
    }

    class CallBack extends ServiceCallBack<OrderInfo> {
        @Override
        public void onSuccess(String statusCode, List<OrderInfo> datas, Integer totalSize, Integer pageNo, Integer type) {
            super.onSuccess(statusCode, datas, totalSize, pageNo, type);
            if (statusCode.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                // Only a refresh clears the list; a load-more page is appended to the items
                // already there.
                if (type == AppConstant.REFRESH_TYPE && adapter!= null && adapter.datas != null){
                    adapter.datas.clear(); adapter.notifyDataSetChanged();
                }
                adapter.addItems(datas);
                adapter.setTotalSize(totalSize);
                // This check runs after the new items are added. An empty first page shows the
                // empty view, but an empty later page keeps the content.
                if(adapter.datas.size() == 0) {
                    loading.showEmpty();
                } else {
                    loading.showContent();
                    adapter.notifyDataSetChanged();
                }
                if(type == AppConstant.REFRESH_TYPE)
                    refreshLayout.finishRefresh();
                else
                    refreshLayout.finishLoadMore();
            }else{
                // Both animations are ended because either gesture may have started this request.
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
