/*
 * Shows a paged, pull-to-refresh list of activities and opens a detail screen when a row is
 * tapped. init sets up the list, adapter and refresh layout, then starts an automatic refresh. A
 * refresh asks for page 1, while a load-more asks for the adapter's current page. Both hand their
 * results to CallBack, which uses the returned type to decide whether to clear the list first and
 * which spinner to stop. The adapter holds the shared paging state, the page number and the total
 * size, and the load-more listener reads it.
 */
package cn.org.weldabex.activity.activ;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.org.weldabex.R;
import cn.org.weldabex.adapter.ActivAdapter;
import cn.org.weldabex.base.BaseFragment;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.ActivityBaseVo;
import cn.org.weldabex.service.ActivityService;
import cn.org.weldabex.service.base.ServiceCallBack;

import com.lxj.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivFragment extends BaseFragment {

    @BindView(R.id.activ_listView)
    RecyclerView listView;

    @BindView(R.id.index_loading)
    StateLayout loading;

    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Owns the loaded rows and the paging state; it is created in init.
     */
    ActivAdapter adapter;

    @Override
    protected void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        manager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(manager);

        adapter = new ActivAdapter(getContext());
        listView.setAdapter(adapter);

        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a no-more-data state left by an earlier load-more, so that scrolling to
                // the end can load again after a refresh.
                refreshLayout.setNoMoreData(false);
                // Resets the adapter's page counter to match the page 1 request below.
                adapter.setPageNo(1);
                // REFRESH_TYPE comes back as CallBack's type, which tells it to drop the old rows
                // before adding the new page.
                ActivityService.activityList(getActivity(),
                        "",
                        0,
                        AppConstant.REFRESH_TYPE,
                        1,
                        new CallBack());
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When adapter.next() returns true, getPageNo() gives the page to request;
                // otherwise no request is made and the footer shows that there is no more data.
                if (adapter.next()) {
                    ActivityService.activityList(getActivity(),
                            "",
                            0,
                            AppConstant.LOADMORE_TYPE,
                            adapter.getPageNo(),
                            new CallBack());
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        adapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                // Reads the row position stored on the clicked view under the itemPosition key,
                // then looks up that row's item.
                int position = (int) v.getTag(R.id.itemPosition);//取值
                ActivityBaseVo e = adapter.getItem(position);

                Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                intent.putExtra("activityId", e.getId());
                intent.putExtra("type", e.getType());
                intent.putExtra("views", e.getViews());
                startActivity(intent);
            }

            @Override
            public void itemLongClick(View v) {

            }
        });

        // autoRefresh fires the onRefresh listener above, so the first load takes the same path as
        // a pull-to-refresh.
        loading.showLoading();
        refreshLayout.autoRefresh();
    }

    /**
     * Handles the results of both refresh and load-more requests; the type argument says which
     * request is being answered.
     */
    class CallBack extends ServiceCallBack<ActivityBaseVo> {

        @Override
        public void onSuccess(String statusCode, List<ActivityBaseVo> datas, Integer totalSize, Integer pageNo, Integer type) {
            super.onSuccess(statusCode, datas, totalSize, pageNo, type);
            if (statusCode.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                // A refresh replaces the list, so the old rows are cleared before the new page is
                // appended; a load-more only appends.
                if (type == AppConstant.REFRESH_TYPE) {
                    if (adapter != null && adapter.datas != null) {
                        adapter.datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                adapter.addItems(datas);
                adapter.setTotalSize(totalSize);

                // The empty view depends on the adapter's total row count, not on this page's
                // size, so an empty load-more page keeps the rows already shown.
                if (adapter.datas.size() == 0) {
                    loading.showEmpty();
                } else {
                    loading.showContent();
                    adapter.notifyDataSetChanged();
                }

                if (type == AppConstant.REFRESH_TYPE) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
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
            // This callback gets no request type, so both spinners are stopped.
            loading.showError();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_activ;
    }
}
