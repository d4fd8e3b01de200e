/*
 * Shows the members the current user follows in a paged list with pull-to-refresh and load-more,
 * split between two member types by two tabs. Every list request goes through
 * MemberService.followList with a new CallBack. That callback clears the adapter on a refresh,
 * appends the returned page and switches the StateLayout between content, empty and error.
 * onCreate sets up the list and listeners, then triggers the first refresh; each tab restarts
 * paging for its type. Tapping a row opens the member's details, while the row's follow button
 * asks for confirmation and removes the row once the unfollow succeeds.
 */
package cn.org.weldabex.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.member.MemberInfoActivity;
import cn.org.weldabex.adapter.MemberAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.MemberVo;
import cn.org.weldabex.service.MemberService;
import cn.org.weldabex.service.base.ServiceCallBack;

import com.lxj.statelayout.StateLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class FollowMemberActivity extends BaseActivity {

    @BindView(R.id.index_loading)
    StateLayout loading;
    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.member_tab_1)
    Button tab1;
    @BindView(R.id.member_tab_2)
    Button tab2;

    Integer memberId;
    /**
     * Selects which kind of followed member is listed: 1 for the first tab, which is where the
     * screen starts, and 2 for the second. Every followList call sends the current value.
     */
    Integer memberType = 1;
    Integer searchType = 0;

    /**
     * Holds the rows plus the paging state (page number and total) that load-more reads.
     */
    MemberAdapter adapter;

    /**
     * One instance is made per request. actionType tells it whether the page replaces the list
     * (refresh) or extends it (load more).
     */
    class CallBack extends ServiceCallBack<MemberVo> {

        @Override
        public void onSuccess(String code, List<MemberVo> records, Integer total, Integer pageNo, Integer actionType) {
            super.onSuccess(code, records, total, pageNo, actionType);
            // Any code other than the success code shows the error state and stops both spinners,
            // since the callback does not check which one is running.
            if (code.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                // A refresh empties the list first, so page 1 replaces the old rows instead of
                // being appended to them.
                if (actionType == AppConstant.REFRESH_TYPE) {
                    if (adapter != null && adapter.datas != null) {
                        adapter.datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                adapter.addItems(records);
                adapter.setTotalSize(total);
                // Emptiness is judged after appending. A load-more page with no records keeps the
                // earlier rows on screen, and only an empty first page shows the empty state.
                if (adapter.datas.size() == 0) {
                    loading.showEmpty();
                } else {
                    loading.showContent();
                    adapter.notifyDataSetChanged();
                }
                // Only the spinner that started this request is stopped.
                if (actionType == AppConstant.REFRESH_TYPE) {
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
            loading.showError();

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_follow_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent it = getIntent();
        searchType = it.getIntExtra("searchType", 0);
        memberId = getIntSp("memberId");
        setTitleText("我的关注");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        manager.setAutoMeasureEnabled(true);
        this.listView.setLayoutManager(manager);

        adapter = new MemberAdapter(this,true);
        listView.setAdapter(adapter);
        this.refreshLayout.setEnableAutoLoadMore(true);

        adapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                // Reads the row index from the R.id.itemPosition tag on the clicked view. That
                // index picks the member, and for the follow button it also picks the row to
                // remove.
                int position = (Integer) v.getTag(R.id.itemPosition);
                MemberVo mod = adapter.getItem(position);

                // Any view in the row other than the follow button opens MemberInfoActivity. The
                // id and type are passed as strings, and followFlag as "true".
                if(v.getId()!=R.id.member_item_follow_btn){
                    Intent it = new Intent(FollowMemberActivity.this, MemberInfoActivity.class);
                    it.putExtra("memberId", "" + mod.getMemberId());
                    it.putExtra("memberType", "" + mod.getMemberType());
                    it.putExtra("followFlag", "true");
                    startActivity(it);
                }else{
                    delFollow(position,mod.getMemberId(),mod.getMemberType());//取消关注
                }
            }

            @Override
            public void itemLongClick(View v) {

            }
        });


        //监听刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A pull resets the no-more-data flag and the adapter's page to 1, so load-more
                // works again after the end of the list was reached.
                refreshLayout.setNoMoreData(false);
                adapter.setPageNo(1);
                MemberService.followList(FollowMemberActivity.this, memberId, memberType, AppConstant.REFRESH_TYPE, 1, new CallBack());
            }
        });
        //监听加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // next() runs before getPageNo, so the page requested is whatever next() leaves in
                // the adapter. When next() returns false, no request is made.
                if (adapter.next()) {
                    MemberService.followList(FollowMemberActivity.this, memberId, memberType, AppConstant.LOADMORE_TYPE, adapter.getPageNo(), new CallBack());
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();//直接结束加载并显示没有更多数据
                }
            }
        });

        // Fires the refresh listener, so the first page loads through the same path as a pull.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.member_tab_1)
    public void switchTab1() {
        tab1.setBackground(ContextCompat.getDrawable(this, R.drawable.member_tab_left_select));
        tab1.setTextColor(Color.parseColor("#FFFFFF"));

        tab2.setBackground(ContextCompat.getDrawable(this, R.drawable.member_tab_right));
        tab2.setTextColor(Color.parseColor("#000000"));

        memberType = 1;
        // a new list: paging starts again at page 1
        adapter.setPageNo(1);
        refreshLayout.setNoMoreData(false);

        // Sent as a refresh, so the callback clears the other type's rows before adding this
        // type's.
        MemberService.followList(FollowMemberActivity.this, memberId, memberType, AppConstant.REFRESH_TYPE, memberType, new CallBack());
    }


    @OnClick(R.id.member_tab_2)
    public void switchTab2() {
        tab1.setBackground(ContextCompat.getDrawable(this, R.drawable.member_tab_left));
        tab1.setTextColor(Color.parseColor("#000000"));

        tab2.setBackground(ContextCompat.getDrawable(this, R.drawable.member_tab_right_select));
        tab2.setTextColor(Color.parseColor("#FFFFFF"));

        // The same reset as in switchTab1, for type 2: page 1, the end-of-list flag cleared, and a
        // refresh request that replaces the rows.
        memberType = 2;
        adapter.setPageNo(1);
        refreshLayout.setNoMoreData(false);
        MemberService.followList(FollowMemberActivity.this, memberId, memberType, AppConstant.REFRESH_TYPE, 1, new CallBack());

    }

    /**
     * 取消关注
     */
    public void delFollow(Integer position,Integer followId,Integer followMemberType) {
        CircleDialog.Builder cd = new CircleDialog.Builder();
        // The dialog can be left only through its two buttons. The negative button has no
        // listener, and the positive one sends the unfollow.
        cd.setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("提示")
                .setText("确定取消关注？")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the member id from getStringSp, along with the followed member's
                        // id and type taken from the tapped row.
                        MemberService.delUserFollow(FollowMemberActivity.this, getStringSp("memberId"), followId, followMemberType, new ServiceCallBack<Map<String, Object>>() {
                            @Override
                            public void onError() {
                                super.onError();
                                // On failure the row stays in the list.
                                showToast("系统错误!");
                            }

                            @Override
                            public void onSuccess(String code) {
                                super.onSuccess(code);
                                showToast("成功取消关注!");

                                // The whole list is rebound so that each row's position tag
                                // follows the removal.
                                adapter.removeItem(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                })
                .show(getSupportFragmentManager());
    }


}
