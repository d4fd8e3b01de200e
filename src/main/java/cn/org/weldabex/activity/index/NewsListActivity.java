/*
 * Shows a paged news list in one of two modes chosen by the launching intent: a category list
 * (searchType 0, category from type) or a keyword search driven by the search bar.
 * Pull-to-refresh, load-more and the search button each call NewsService with a request kind and a
 * page number kept in the adapter. Each reply goes to a new CallBack, which fills the adapter,
 * switches the StateLayout between loading, content, empty and error, and ends the matching
 * spinner. The keyword is shared through title, which the text watcher and the clear button
 * update.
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
import cn.org.weldabex.adapter.IndexNewsAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.NewsBaseVo;
import cn.org.weldabex.service.NewsService;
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

public class NewsListActivity extends BaseActivity {
    @BindView(R.id.news_listView)
    RecyclerView listView;

    IndexNewsAdapter adapter;
    @BindView(R.id.index_loading)
    StateLayout loading;

    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.search_top)
    LinearLayout searchTop;
    @BindView(R.id.default_top)
    LinearLayout defaultTop;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.search_del_btn)
    ImageView searchDelBtn;

    /**
     * Defaults used when the intent carries no extras: type 1 picks the first of two titles and
     * any other value the second; a searchType other than 0 turns on search mode.
     */
    Integer type=1;
    Integer searchType=0;
    String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        type=intent.getIntExtra("type",1);
        searchType=intent.getIntExtra("searchType",0);
        if(searchType==0){
            if(type==1){
                setTitleText("党建工作");
            }else{
                setTitleText("雇主工作");
            }
        }else{
            defaultTop.setVisibility(View.GONE);
            searchTop.setVisibility(View.VISIBLE);
        }
        searchText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;  //监听前的文本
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
                // The delete button and title follow temp, the sequence passed to
                // beforeTextChanged; when it is empty, title and temp are both reset to empty
                // strings.
                if(temp.length()>0){
                    searchDelBtn.setVisibility(View.VISIBLE);
                    title=temp.toString();
                }else {
                    temp="";
                    title="";
                    searchDelBtn.setVisibility(View.GONE);
                }
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs on the keyboard's search action or on a non-null Enter key event;
                // anything else returns false, so the field keeps its default handling.
                if(actionId!= EditorInfo.IME_ACTION_SEARCH&&(event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)){
                    return false;
                }
                search();
                return true;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false); //创建布局管理
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(layoutManager);
        adapter=new IndexNewsAdapter(this);
        //设置item子项的点击监听
        adapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                // The adapter must tag each clickable view with its position under
                // R.id.itemPosition; a missing tag makes the unboxing throw.
                final int itemPosition = (Integer) v.getTag(R.id.itemPosition);
                NewsBaseVo newsBaseVo=adapter.getItem(itemPosition);
                //跳转详情页面
                Intent intent=new Intent(NewsListActivity.this,NewsDetailActivity.class);
                intent.putExtra("newId",newsBaseVo.getId());
                intent.putExtra("views",newsBaseVo.getViews());
                startActivity(intent);
            }
            @Override
            public void itemLongClick(View v) {
            }
        });
        listView.setAdapter(adapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and turns load-more back on, so a list that
                // earlier ran out of pages can page again.
                refreshLayout.setNoMoreData(false);
                adapter.setPageNo(1);
                if(searchType==0){
                    NewsService.newsTypeList(NewsListActivity.this,type,AppConstant.REFRESH_TYPE,adapter.getPageNo(),new CallBack());
                }else{
                    NewsService.newsList(NewsListActivity.this,title,AppConstant.REFRESH_TYPE,adapter.getPageNo(),new CallBack());
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // adapter.next() decides whether another page may be fetched; when it returns
                // false, the footer shows no-more-data and no request is sent.
                if(adapter.next()){
                    if(searchType==0){
                        NewsService.newsTypeList(NewsListActivity.this,type,AppConstant.LOADMORE_TYPE,adapter.getPageNo(),new CallBack());
                    }else{
                        NewsService.newsList(NewsListActivity.this,title,AppConstant.LOADMORE_TYPE,adapter.getPageNo(),new CallBack());
                    }
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Category mode loads at once: autoRefresh plays the refresh animation and fires the
        // OnRefreshListener above, which requests page 1. Search mode waits for a keyword and only
        // raises the keyboard.
        if(searchType==0){
            loading.showLoading();
            refreshLayout.autoRefresh();
        }else{
            // The task runs once, 300 ms later, on the timer's own thread; calling cancel inside
            // run then ends that thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    timer.cancel();
                    // The screen's own service: searchText is unbound (null) once the screen is closed.
                    InputMethodManager inputManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 300);
        }
    }
    /**
     * The type parameter here is the request kind (REFRESH_TYPE or LOADMORE_TYPE) sent by the
     * caller. It shadows the activity's category field.
     */
    class CallBack extends ServiceCallBack<NewsBaseVo>{
        @Override
        public void onSuccess(String code, List<NewsBaseVo> datas, Integer totalSize, Integer page, Integer type) {
            super.onSuccess(code, datas, totalSize, page, type);
            if (code.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                // A refresh replaces the list, but a load-more reply appends to it. Example: with
                // 10 rows shown, a refresh returning 10 still shows 10, while a load-more
                // returning 10 shows 20.
                if(type==AppConstant.REFRESH_TYPE && adapter!=null && adapter.datas!=null){
                    adapter.datas.clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addItems(datas);
                adapter.setTotalSize(totalSize);
                // The empty view shows only when the adapter holds no rows after this page is
                // added, so an empty load-more page keeps the current content.
                if(adapter.datas.size()==0){
                    loading.showEmpty();
                }else{
                    loading.showContent();
                    adapter.notifyDataSetChanged();
                }
                if(type==AppConstant.REFRESH_TYPE){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            } else {
                // On a non-success code, both spinners are ended whichever request it was.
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
    @OnClick(R.id.search_btn)
    public void search(){
        // An empty keyword only shows a toast asking for one and sends no request.
        if(!StringUtils.isEmpty(title)){
            hideInput();
            loading.showLoading();
            // A new search pages from its own page 1, as a refresh does.
            adapter.setPageNo(1);
            refreshLayout.setNoMoreData(false);
            // Page 1 is passed directly and matches the page just set on the adapter, so later
            // load-more calls continue from it.
            NewsService.newsList(NewsListActivity.this,title,AppConstant.REFRESH_TYPE,1,new CallBack());
        }else{
            showToast("请输入搜索关键字");
        }
    }
    @OnClick(R.id.search_del_btn)
    public void delSearchText(){
        // Setting empty text also fires the text watcher, and title and the delete button are
        // reset directly as well.
        hideInput();
        searchText.setText("");
        title="";
        searchDelBtn.setVisibility(View.GONE);
    }
    @OnClick(R.id.search_back)
    public void back(){
        hideInput();
        finish();
    }
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_news;
    }
}
