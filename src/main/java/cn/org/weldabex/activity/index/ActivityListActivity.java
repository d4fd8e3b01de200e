/*
 * Lists activities with pull-to-refresh and paging, in one of four modes chosen by the intent's
 * type extra. Types 1 and 2 show a titled list filtered by type, and type 3 lists the activities
 * the current member signed up for. Any other value turns the screen into a search page with an
 * empty list until a keyword is submitted. Each request, whether refresh, load-more or search,
 * hands its reply to a new CallBack, which fills the shared adapter and ends the spinner. The
 * keyword lives in title, kept in step with the search box by a text watcher and sent with every
 * request except type 3's.
 */
package cn.org.weldabex.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.activ.ActivityDetailActivity;
import cn.org.weldabex.adapter.ActivAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.ActivityBaseVo;
import cn.org.weldabex.service.ActivityService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.StringUtils;

import com.lxj.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityListActivity extends BaseActivity {

    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.index_loading)
    StateLayout loading;
    @BindView(R.id.activ_listView)
    RecyclerView listView;
    @BindView(R.id.search_top)
    LinearLayout searchTop;
    @BindView(R.id.default_top)
    LinearLayout defaultTop;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.search_del_btn)
    ImageView searchDelBtn;
    /**
     * Holds the loaded items and the current page number, which the refresh, load-more and search
     * paths read and reset.
     */
    ActivAdapter adapter;
    /**
     * Mode from the intent: 1 and 2 are filtered lists, 3 is the member's sign-ups, and anything
     * else is search.
     */
    Integer type = 0;
    /**
     * Search keyword sent with every activityList request; it stays empty until the user types.
     */
    String title= "";
    Integer searchType=0;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_activ;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // Any type outside 1 to 3 swaps the default top bar for the search bar.
        if(type==1){
            setTitleText("管理创新");
        }else if(type==2){
            setTitleText("文化成果");
        }else if(type==3){
            setTitleText("报名活动");
        }else{
            defaultTop.setVisibility(View.GONE);
            searchTop.setVisibility(View.VISIBLE);
        }

        // Keeps title and the delete button in step with the search box.
        searchText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println();
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {
                    searchDelBtn.setVisibility(View.VISIBLE);
                    title = temp.toString();
                } else {
                    temp = "";
                    title = "";
                    searchDelBtn.setVisibility(View.GONE);
                }

            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key. Returning
                // true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH||(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                       search();
                    return true;
                }
                return false;
            }
        });




        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new ActivAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View view) {
                // The adapter position comes from the tag stored on the clicked view under
                // R.id.itemPosition, not from the RecyclerView.
                int itemPosition = (Integer) view.getTag(R.id.itemPosition);
                ActivityBaseVo activityBaseVo = adapter.getItem(itemPosition);
                Intent intent = new Intent(ActivityListActivity.this, ActivityDetailActivity.class);
                // The detail screen receives the tapped item's id, type and view count.
                intent.putExtra("activityId",activityBaseVo.getId());
                intent.putExtra("type",activityBaseVo.getType());
                intent.putExtra("views",activityBaseVo.getViews());
                startActivity(intent);
            }

            @Override
            public void itemLongClick(View view) {

            }
        });
        //监听刷新
        refreshLayout.setEnableAutoLoadMore(true);
        // A refresh always restarts at page 1 and re-enables load-more, which an earlier
        // finishLoadMoreWithNoMoreData may have switched off.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setNoMoreData(false);
                adapter.setPageNo(1);
                // Type 3 ignores the keyword and asks for the member's own sign-ups. All other
                // types filter by title and type.
                if(type!=3){
                    ActivityService.activityList(ActivityListActivity.this,title, type, AppConstant.REFRESH_TYPE, 1, new CallBack());
                }else{
                    ActivityService.signUpActivityList(ActivityListActivity.this, getStringSp("memberId"), AppConstant.REFRESH_TYPE, 1, new CallBack());

                }
            }
        });
        //监听加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // adapter.next() decides whether another page exists. When it does, the request
                // asks for the page getPageNo then reports; otherwise the footer is set to no more
                // data.
                if (adapter.next()) {
                    if(type!=3){
                        ActivityService.activityList(ActivityListActivity.this, title, type, AppConstant.LOADMORE_TYPE, adapter.getPageNo(), new CallBack());
                    }else{
                        ActivityService.signUpActivityList(ActivityListActivity.this, getStringSp("memberId"), AppConstant.LOADMORE_TYPE, adapter.getPageNo(), new CallBack());

                    }

                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Search mode loads nothing at start and opens the keyboard after 300 ms instead. The
        // other modes show the loading state and start a refresh, whose listener sends the first
        // request.
        if(type ==0){
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Cancelling inside run makes this a one-shot task and lets the timer's thread
                    // end.
                    timer.cancel();
                    // The screen's own service: searchText is unbound (null) once the screen is closed.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            },300);
        }else{
            loading.showLoading();
            refreshLayout.autoRefresh();
        }

    }

    @OnClick({R.id.search_btn})
    public void search(){
        // An empty keyword sends nothing and only shows a toast.
        if(!StringUtils.isEmpty(title)){
            hideInput();
            loading.showLoading();
            // A new search pages from its own page 1, as a refresh does.
            adapter.setPageNo(1);
            refreshLayout.setNoMoreData(false);
            // Search always uses activityList with the current type, even when type is 3.
            ActivityService.activityList(ActivityListActivity.this,title, type, AppConstant.REFRESH_TYPE, 1, new CallBack());
        }else{
            showToast("请输入搜索关键字");
        }
    }

    @OnClick({R.id.search_del_btn})
    public void delSearchText(){
        hideInput();
        // Clearing the text also fires the watcher; title and the delete button are reset here
        // directly as well. The list already shown is left as it is.
        searchText.setText("");
        title="";
        searchDelBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.search_back})
    public void back(){
        this.hideInput();
        finish();
    }
    /**
     * Reply handler shared by every list request. loadType tells whether the reply belongs to a
     * refresh or to a load-more.
     */
    class CallBack extends ServiceCallBack<ActivityBaseVo> {

        @Override
        public void onSuccess(String code, List<ActivityBaseVo> list, Integer totalSize, Integer pageNo, Integer loadType) {
            super.onSuccess(code, list, totalSize, pageNo, loadType);
            if (code.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                // Only a refresh clears the old items; a load-more appends to them. For example,
                // two pages of 10 give 20 items, and the next refresh leaves just the new first
                // page.
                if (loadType == AppConstant.REFRESH_TYPE&&adapter!=null&&adapter.datas!=null) {
                    adapter.datas.clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addItems(list);
                adapter.setTotalSize(totalSize);
                // The empty state is judged on the whole list after appending, so an empty later
                // page keeps the existing content visible.
                if (adapter.datas.size() == 0) {
                    loading.showEmpty();
                } else {
                    loading.showContent();
                    adapter.notifyDataSetChanged();
                }
                if (loadType == AppConstant.REFRESH_TYPE) {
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
}
