/*
 * Shows a paged, pull-to-refresh member list with two member-type tabs, two toggling sort buttons,
 * follow and unfollow actions, and a login gate. Every list load goes through
 * MemberService.memberList with the shared fields memberType, ascs and descs. A new CallBack then
 * uses loadType to decide whether to replace or append the adapter's data. init wires the adapter
 * and the refresh listeners, requests the tab counts, and then calls autoRefresh so the first page
 * arrives through onRefresh. Login is judged from the stored "memberId"; when it is empty,
 * LoginActivity is launched and its return reloads page one.
 */
package cn.org.weldabex.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.adapter.MemberAdapter;
import cn.org.weldabex.base.BaseFragment;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.MemberVo;
import cn.org.weldabex.service.MemberService;
import cn.org.weldabex.service.base.ServiceCallBack;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.statelayout.StateLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MemberFragment extends BaseFragment {
    /**
     * Launcher for LoginActivity. Its callback reloads page one of the list with the current type
     * and sort whenever the launched screen returns, whatever the result.
     */
    ActivityResultLauncher startActivitylaunch;

    @BindView(R.id.member_listView)
    RecyclerView listView;
    @BindView(R.id.index_loading)
    StateLayout loading;
    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout refreshLayout;
    MemberAdapter adapter;
    @BindView(R.id.member_tab_1)
    Button tab1;
    @BindView(R.id.member_tab_2)
    Button tab2;
    @BindView(R.id.member_sort_btn_1)
    LinearLayout sort1;
    @BindView(R.id.member_sort_btn_2)
    LinearLayout sort2;
    @BindView(R.id.member_sort_btn_2_img)
    ImageView sort2Img;

    @BindView(R.id.member_sort_btn_1_img)
    ImageView sort1Img;



    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_member;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because AndroidX only accepts registerForActivityResult before
        // the fragment is created; registering later throws IllegalStateException.
        startActivitylaunch = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                //刷新列表视图
                MemberService.memberList(getActivity(),"",getStringSp("memberId"),memberType,ascs,descs, AppConstant.REFRESH_TYPE,1, new CallBack());
            }
        });
    }

    @Override
    protected void init() {
        // Vertical list. Change animations are switched off so that notifyItemChanged after a
        // follow toggle redraws the row in place without a cross-fade.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        manager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(manager);
        adapter = new MemberAdapter(getContext());
        listView.setAdapter(adapter);
        adapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                // The position comes from the tag stored on the clicked view under
                // R.id.itemPosition and indexes the adapter's current data.
                Integer index = (Integer) v.getTag(R.id.itemPosition);
                MemberVo vo = adapter.getItem(index);
                switch (v.getId()) {
                    // The follow button acts on the row's current flag: followed rows go to
                    // delFollow and its confirm dialog, others go straight to addFollow. Both
                    // check login first.
                    case R.id.member_item_follow_btn:
                        if(vo.getFollowFlag()) delFollow(index,vo.getMemberId(),vo.getMemberType());
                        else  addFollow(index,vo.getMemberId(),vo.getMemberType());
                        break;
                    default:
                        // Any other click opens the member detail only for a logged-in user. The
                        // extras are sent as strings, so a followed member arrives with followFlag
                        // "true".
                        if(checkLogin()){
                            Intent it = new Intent(getActivity(), MemberInfoActivity.class);
                            it.putExtra("memberId",""+vo.getMemberId());
                            it.putExtra("memberType",""+vo.getMemberType());
                            it.putExtra("followFlag",""+vo.getFollowFlag());
                            startActivity(it);
                        }
                        break;
                }
            }

            @Override
            public void itemLongClick(View v) {

            }
        });
        // With auto load-more on, onLoadMore fires when the list is scrolled to its end, without a
        // pull gesture.
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the no-more-data state lets load-more run again after an earlier last
                // page. Page 1 is requested with REFRESH_TYPE so that CallBack replaces the list.
                refreshLayout.setNoMoreData(false);
                adapter.setPageNo(1);
                MemberService.memberList(getActivity(),"",getStringSp("memberId"),memberType,ascs,descs, AppConstant.REFRESH_TYPE,1, new CallBack());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // adapter.next() decides whether another page is due. When it returns true, the
                // request uses adapter.getPageNo() with LOADMORE_TYPE so the results are appended;
                // otherwise the footer is closed as having no more data.
                if(adapter.next()){
                    MemberService.memberList(getActivity(),"",getStringSp("memberId"),memberType,ascs,descs,AppConstant.LOADMORE_TYPE,adapter.getPageNo(), new CallBack());
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        //初始化菜单数量
        initCount();
        // The loading state stays until the first CallBack result switches it to content, empty or
        // error. autoRefresh then runs onRefresh above to fetch page 1.
        loading.showLoading();
        //构建完成，初始化数据
        refreshLayout.autoRefresh();
    }

    /**
     * Returns true when a non-empty "memberId" is stored. Otherwise it opens LoginActivity through
     * startActivitylaunch and returns false, so the caller drops the action; the list reloads when
     * that screen returns, and the user must click again.
     */
    public boolean checkLogin() {
        if (StringUtils.isEmpty(getStringSp("memberId"))) {
            Intent it = new Intent(getActivity(), LoginActivity.class);
            startActivitylaunch.launch(it);
            return false;
        }
        return true;
    }

    /**
     * 查询会员数量
     */
    public void initCount(){
        // On a success status, the two tab labels get the counts from the keys "enterpriseCount"
        // and "entrepreneurCount"; a missing key is joined into the label as the text null.
        MemberService.memberCount(getActivity(), getStringSp("memberId"), new ServiceCallBack<Map<String, Object>>(){
            @Override
            public void onError() {
                super.onError();
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override
            public void onSuccess(String s, Map<String, Object> data, Integer total) {
                super.onSuccess(s, data);
                if(s.equals(AppConstant.SUCCESS_STATUS_CODE)){
                    Object count1 = data.get("enterpriseCount");
                    Object count2 = data.get("entrepreneurCount");
                    tab1.setText("企业会员("+count1+")");
                    tab2.setText("企业家会员("+count2+")");
                }else{
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }
        });
    }

    /**
     * 列表回调
     */
    class CallBack extends ServiceCallBack<MemberVo> {
        /**
         * Each list request gets a fresh CallBack. It holds no state of its own and works on the
         * fragment's adapter, loading and refreshLayout.
         */
        public CallBack() {
        }

        @Override
        public void onError() {
            super.onError();
            // the screen is closed (its views unbound): nothing to show
            if (loading == null) return;
            // The error view replaces the list, and both the refresh and the load-more indicators
            // are closed because either kind of request may be the one that failed.
            loading.showError();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        @Override
        public void onSuccess(String s, List<MemberVo> list,Integer total, Integer pageNo, Integer loadType) {
            super.onSuccess(s, list, total, pageNo, loadType);
            // Any status other than AppConstant.SUCCESS_STATUS_CODE takes the error branch below.
            if (s.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                //清空原有列表
                if(loadType== AppConstant.REFRESH_TYPE){
                    // A refresh result replaces the old rows: the data is cleared before the new
                    // page is added. Load-more results are instead appended to what is already
                    // there.
                    if(adapter!=null && adapter.datas!=null){
                        adapter.datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Page 1 is shown again (sort switch, login result): load-more goes on from it.
                    adapter.setPageNo(1);
                    refreshLayout.setNoMoreData(false);
                }
                adapter.addItems(list);
                adapter.setTotalSize(total);
                // The empty check looks at the whole adapter data after adding. An empty load-more
                // page therefore keeps the existing rows as content, and only a refresh that
                // returns no rows shows the empty view.
                if(adapter.datas.size()==0) {
                    loading.showEmpty();
                }else{
                    loading.showContent();
                    adapter.notifyDataSetChanged();
                }
                //完成加载
                if (loadType == AppConstant.REFRESH_TYPE) refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
            } else {
                //发生错误
                loading.showError();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

        }
    }
    /**
     * Shared query state read by every memberList call. The tabs set memberType (1 for the first,
     * 2 for the second) and the sort buttons set ascs and descs. Exactly one of ascs and descs
     * holds a column name, starting with ascending rank_level.
     */
    Integer memberType = 1;
    String ascs = "rank_level", descs = "";

    /**
     * 切换到“企业会员”类型
     *
     */
    @OnClick(R.id.member_tab_1)
    public void switchTab1() {
        // Highlights the first tab and clears the second. autoRefresh then runs onRefresh with
        // memberType 1, keeping the current sort and restarting at page 1.
        tab1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.member_tab_left_select));
        tab1.setTextColor(Color.parseColor("#FFFFFF"));
        tab2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.member_tab_right));
        tab2.setTextColor(Color.parseColor("#000000"));
        memberType = 1;
        refreshLayout.autoRefresh();
    }

    /**
     * 切换到“企业家会员”类型
     *
     */
    @OnClick(R.id.member_tab_2)
    public void switchTab2(){
        // Mirror of switchTab1 with memberType 2; the sort fields are kept across the tab switch.
        tab1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.member_tab_left));
        tab1.setTextColor(Color.parseColor("#000000"));
        tab2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.member_tab_right_select));
        tab2.setTextColor(Color.parseColor("#FFFFFF"));
        memberType = 2;
        refreshLayout.autoRefresh();
    }

    /**
     * 按“星级”排序
     *
     */
    @OnClick(R.id.member_sort_btn_1)
    public void switchSort1() {
        // Selects the rank_level button and resets the other button's background and arrow.
        sort1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.member_sort_left_select));
        sort2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.member_sort_right));
        sort2Img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_default));
        // Trace: from the start state (ascs rank_level), the first click goes to descs rank_level
        // with a down arrow, and a second click returns to ascs rank_level. Coming from either
        // create_time order, it starts ascending.
        if ("rank_level".equals(descs) || descs.equals("create_time") || "create_time".equals(ascs)){
            ascs = "rank_level";
            descs = "";
            sort1Img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_upward));
        }else{
            ascs = "";
            descs = "rank_level";
            sort1Img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_downward));
        }
        //刷新列表视图
        MemberService.memberList(getActivity(),"",getStringSp("memberId"),memberType,ascs,descs, AppConstant.REFRESH_TYPE,1, new CallBack());
    }

    /**
     * 按“加入时间”排序
     *
     */
    @OnClick(R.id.member_sort_btn_2)
    public void switchSort2() {
        // The reload at the end goes straight to MemberService with page 1 rather than through
        // autoRefresh, so no refresh animation is shown; the same holds in switchSort1.
        sort1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.member_sort_left));
        sort2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.member_sort_right_select));
        sort1Img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_default));
        // Trace: from ascs rank_level or descs create_time, the click gives ascending create_time.
        // From ascs create_time it flips to descending, and from descs rank_level it also starts
        // descending.
        if ( "rank_level".equals(ascs) || descs.equals("create_time")){
            ascs = "create_time";
            descs = "";
            sort2Img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_upward));
        }else{
            sort2Img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_downward));
            ascs = "";
            descs = "create_time";
        }
        //刷新列表视图
        MemberService.memberList(getActivity(),"",getStringSp("memberId"),memberType,ascs,descs, AppConstant.REFRESH_TYPE,1, new CallBack());
    }



    /**
     * 取消关注
     *
     * @param pos 列表位置
     */
    public void delFollow(Integer pos,Integer followId,Integer memberType) {
        //触发登陆动作
        if (checkLogin()) {
            // Non-cancelable confirm dialog: only the positive button sends the unfollow request,
            // and the negative button has no listener and just closes it.
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setText("确定取消关注？")
                    .setNegative("取消", null)
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //执行取消关注
                            MemberService.delUserFollow(getActivity(), getStringSp("memberId"), followId,memberType, new ServiceCallBack<Map<String, Object>>() {
                                @Override
                                public void onError() {
                                    super.onError();
                                    showToast("系统错误!");
                                }

                                @Override
                                public void onSuccess(String s) {
                                    super.onSuccess(s);
                                    showToast("成功取消关注!");
                                    // The row's flag is cleared and that single row rebound only
                                    // after the server reports success; on error the row still
                                    // shows as followed.
                                    adapter.getItem(pos).setFollowFlag(false);
                                    adapter.notifyItemChanged(pos);
                                }
                            });
                        }
                    })
                    .show(getFragmentManager());
        }
    }

    /**
     * 添加关注
     *
     * @param pos 列表位置
     */
    public void addFollow(final Integer pos, Integer followId,Integer memberType) {
        //触发登陆动作
        if (checkLogin()) {
            //执行添加关注
            MemberService.addUserFollow(getActivity(), getStringSp("memberId"), followId,memberType, new ServiceCallBack<Map<String, Object>>() {
                @Override
                public void onError() {
                    super.onError();
                    showToast("系统错误!");
                }

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    showToast("成功添加关注!");
                    //更新列表项
                    adapter.getItem(pos).setFollowFlag(true);
                    // Same pattern as unfollow but without a dialog: after success the flag flips
                    // to true and only position pos is redrawn.
                    adapter.notifyItemChanged(pos);
                }
            });

        }
    }

    /**
     * 注销EventBus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
