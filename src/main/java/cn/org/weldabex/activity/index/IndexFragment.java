/*
 * Builds the home screen: a header with a rotating image banner and five shortcut tiles scrolls
 * above a paged news list inside a pull-to-refresh layout. init wires the header, list and
 * listeners, then ends with showLoading and autoRefresh, whose refresh listener reloads the banner
 * through getAdData and requests news page 1. Load-more requests the adapter's next page, and both
 * requests report to CallBack, which replaces or appends rows by the type it gets back, picks the
 * empty, content or error state and stops the matching animation. focusImgs keeps the banner's
 * items so a click position can be mapped to its link.
 */
package cn.org.weldabex.activity.index;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.activ.ActivityDetailActivity;
import cn.org.weldabex.activity.login.RegisterIndexActivity;
import cn.org.weldabex.activity.member.MemberInfoActivity;
import cn.org.weldabex.adapter.ImageAdapter;
import cn.org.weldabex.adapter.IndexNewsAdapter;
import cn.org.weldabex.base.BaseFragment;
import cn.org.weldabex.base.BaseWebViewActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.FocusImg;
import cn.org.weldabex.model.NewsBaseVo;
import cn.org.weldabex.service.IndexService;
import cn.org.weldabex.service.NewsService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.StringUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexFragment extends BaseFragment {
    @BindView(R.id.index_listView)
    RecyclerView listView;
    @BindView(R.id.index_loading)
    StateLayout loading;
    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Not bound by ButterKnife: init takes this and the five tiles below from the inflated header
     * view.
     */
    Banner banner;
    LinearLayout jqgk, djgz, gzgz, glcx, whcg;
    ImageAdapter bannerAdapter;

    IndexNewsAdapter adapter;
    /**
     * Same items and order as the banner's current adapter, so a banner click position indexes
     * straight into this list; refilled on each successful ad load.
     */
    private List<FocusImg> focusImgs;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_index;
    }

    @Override
    protected void init() {
        // The header is inflated without a parent because it is handed to the adapter as its
        // header view, so the banner and tiles scroll with the news rows. It spans the list's width.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_index_banner, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        banner = view.findViewById(R.id.banner);

        jqgk = view.findViewById(R.id.item_inedx_jqgk);
        djgz = view.findViewById(R.id.item_inedx_djgz);
        gzgz = view.findViewById(R.id.item_inedx_gzgz);
        glcx = view.findViewById(R.id.item_index_glcx);
        whcg = view.findViewById(R.id.item_index_whcg);
        jqgk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                intent.putExtra("url", "http://www.portal.example/#/points?hide=1");
                intent.putExtra("isShowShare", true);
                intent.putExtra(BaseWebViewActivity.TITLE, "示例联合会概况");
                intent.putExtra("desc", "示例联合会 示例协会相关介绍");
                startActivity(intent);
            }
        });
        djgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(NewsListActivity.class, "type", 1);
            }
        });
        gzgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(NewsListActivity.class, "type", 2);
            }
        });
        glcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ActivityListActivity.class, "type", 1);
            }
        });
        whcg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ActivityListActivity.class, "type", 2);
            }
        });
        // Created before the first getAdData so the callback always has a list to clear and fill.
        focusImgs = new ArrayList<>();
        banner.setFocusable(true);

        banner.setFocusableInTouchMode(true);

        // With the interval in milliseconds, the banner turns to its next image every five
        // seconds.
        banner.setLoopTime(5000);
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setIndicatorSelectedColorRes(R.color.red);
        banner.setIndicatorNormalColorRes(R.color.white);
        banner.addBannerLifecycleObserver(this);


        // The refresh started at the end of init calls getAdData again, so on first display the
        // ads are requested twice.
        getAdData();
        // Overridden a few lines later by showLoading, which stays until CallBack sets the final
        // state.
        loading.showContent();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(linearLayoutManager);

        adapter = new IndexNewsAdapter(getContext());
        // The header is attached before the adapter is set on the list, so the first layout
        // already includes it.
        adapter.setHeaderView(view);
        listView.setAdapter(adapter);
        adapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                // The row position comes from a tag stored on the clicked view under
                // R.id.itemPosition, not from the RecyclerView.
                int position = (int) v.getTag(R.id.itemPosition);
                NewsBaseVo vo = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("newId", vo.getId());
                intent.putExtra("views", vo.getViews());
                startActivity(intent);
            }

            @Override
            public void itemLongClick(View v) {

            }
        });


        // Load-more fires by itself when the list is scrolled to the bottom, not only on a pull-up
        // gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data flag set by finishLoadMoreWithNoMoreData, so paging
                // works again after a refresh; paging restarts at page 1.
                refreshLayout.setNoMoreData(false);
                adapter.setPageNo(1);
                getAdData();
                // REFRESH_TYPE tells CallBack to clear the current rows before adding this page.
                NewsService.newsList(getActivity(), "", AppConstant.REFRESH_TYPE, 1, new CallBack());
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When adapter.next() returns true, the request asks for adapter.getPageNo() and
                // CallBack appends the rows it gets back.
                if (adapter.next()) {
                    NewsService.newsList(getActivity(), "", AppConstant.LOADMORE_TYPE, adapter.getPageNo(), new CallBack());
                } else {
                    // Stops further automatic load-more until the next refresh resets the flag.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        loading.showLoading();
        // Runs the refresh listener above, which loads the banner and news page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * On a success status the banner gets a new ImageAdapter over the returned list, the click
     * listener is set again, focusImgs is refilled in the same order and the loop starts; on a bad
     * status or a network error only a toast is shown and the banner keeps what it had.
     */
    private void getAdData() {
        IndexService.adList(getActivity(), new ServiceCallBack<FocusImg>() {
            @Override
            public void onSuccess(String statusCode, List<FocusImg> listDatas, Integer totalSize, Integer pageNum) {
                super.onSuccess(statusCode, listDatas, totalSize, pageNum);
                if (statusCode.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                    bannerAdapter = new ImageAdapter(getActivity(), listDatas);
                    banner.setAdapter(bannerAdapter);
                    setBannerListener();
                    focusImgs.clear();
                    focusImgs.addAll(listDatas);
                    banner.start();
                } else {
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }

            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }
        }, AppConstant.FOCUSIMG_INDEX_TYPE);
    }

    /**
     * Banner clicks dispatch on the link's prefix, checked in this order: empty links do nothing,
     * "http" opens the web view with sharing off, and "app//:register", "app//:activity",
     * "app//:news" and "app//:member" open in-app screens; any other link does nothing.
     */
    private void setBannerListener() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Entries that are null in focusImgs are ignored.
                if (null != focusImgs && focusImgs.get(position) != null) {
                    FocusImg focusImg = focusImgs.get(position);
                    if (StringUtils.isEmpty(focusImg.getLinkAddress())) {
                        return;
                    }
                    if (focusImg.getLinkAddress().startsWith("http")) {
                        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                        intent.putExtra("url", focusImgs.get(position).getLinkAddress());
                        intent.putExtra("isShowShare", false);
                        intent.putExtra("shareImg", focusImg.getPhotoPath());
                        startActivity(intent);
                    } else if (focusImg.getLinkAddress().startsWith("app//:register")) {
                        // 注册页
                        openActivity(RegisterIndexActivity.class);
                    } else if (focusImg.getLinkAddress().startsWith("app//:activity")) {
                        // If getParamByUrl returns "12", idInt becomes 12 and the activity detail
                        // opens with activityId 12; a missing or non-numeric id makes
                        // Integer.valueOf throw, idInt stays null and nothing opens.
                        String id = StringUtils.getParamByUrl(focusImg.getLinkAddress(), "id");
                        Integer idInt = null;
                        try {
                            idInt = Integer.valueOf(id);
                        } catch (Exception e) {

                        }
                        if (idInt != null) {
                            // 活动详情
                            openActivity(ActivityDetailActivity.class, "activityId", idInt);
                        }
                    } else if (focusImg.getLinkAddress().startsWith("app//:news")) {
                        // News links follow the same id rule as activity links and open the news
                        // detail with newId.
                        String id = StringUtils.getParamByUrl(focusImg.getLinkAddress(), "id");
                        Integer idInt = null;
                        try {
                            idInt = Integer.valueOf(id);
                        } catch (Exception e) {

                        }
                        if (idInt != null) {
                            openActivity(NewsDetailActivity.class, "newId", idInt);
                        }
                    } else if (focusImg.getLinkAddress().startsWith("app//:member")) {
                        // Member links pass id and type on as strings, unparsed and unchecked, so
                        // the member screen may receive null values.
                        String id = StringUtils.getParamByUrl(focusImg.getLinkAddress(), "id");
                        String type = StringUtils.getParamByUrl(focusImg.getLinkAddress(), "type");
                        Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
                        intent.putExtra("memberId", id);
                        intent.putExtra("memberType", type);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Shared by refresh and load-more: a REFRESH_TYPE result replaces all rows, any other type
     * appends to them.
     */
    class CallBack extends ServiceCallBack<NewsBaseVo> {

        @Override
        public void onSuccess(String statusCode, List<NewsBaseVo> listDatas, Integer totalSize, Integer pageNum, Integer type) {
            super.onSuccess(statusCode, listDatas, totalSize, pageNum, type);
            if (statusCode.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                if (type == AppConstant.REFRESH_TYPE) {
                    if (adapter != null && adapter.datas != null) {
                        adapter.datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                adapter.addItems(listDatas);
                adapter.setTotalSize(totalSize);

                // If a refresh returns zero rows, the list holds 0 items after the clear and add,
                // so the empty view is shown.
                if (adapter.datas.size() == 0) {
                    loading.showEmpty();
                } else {
                    loading.showContent();
                    adapter.notifyDataSetChanged();
                }
                // Only the animation for the request that finished is stopped, chosen by the
                // returned type.
                if (type == AppConstant.REFRESH_TYPE) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                // This branch ignores the type, so both animations are stopped to be sure the
                // running one ends.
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
            // A failure on either request replaces the whole list area with the error view, even
            // if rows are already loaded.
            loading.showError();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
