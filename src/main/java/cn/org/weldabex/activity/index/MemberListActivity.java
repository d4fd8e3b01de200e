/*
 * Shows a searchable list of members: typing only updates the keyword, and a search (button,
 * keyboard action, or return from login) asks MemberService for page 1. Every list request carries
 * the shared fields title, memberType, ascs and descs, and all answers go to CallBack, which
 * clears the adapter on a refresh and appends on a load-more. The tabs switch memberType between 1
 * and 2 and reload at once. Row clicks either toggle following through addFollow/delFollow,
 * updating that one row, or open MemberInfoActivity. Both paths first pass checkLogin, which may
 * send the user to LoginActivity through the launcher.
 */
package cn.org.weldabex.activity.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.member.MemberInfoActivity;
import cn.org.weldabex.adapter.MemberAdapter;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.MemberVo;
import cn.org.weldabex.service.MemberService;
import cn.org.weldabex.service.base.ServiceCallBack;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.statelayout.StateLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MemberListActivity extends BaseActivity {

    @BindView(R.id.listView)
    RecyclerView listView;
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

    @BindView(R.id.member_tab_1)
    Button tab1;
    @BindView(R.id.member_tab_2)
    Button tab2;

    /**
     * Registered in onCreate; its callback runs search() whatever the login screen returns, so a
     * search with the current keyword follows every return from LoginActivity.
     */
    ActivityResultLauncher startActivitylaunch;


    MemberAdapter adapter;

    /**
     * Member type sent with every list request; switchTab1 sets 1 and switchTab2 sets 2.
     */
    Integer memberType = 1;
    Integer searchType = 0;

    /**
     * Keyword sent with every list request, kept equal to the search box text by the TextWatcher
     * and cleared by delSearchText.
     */
    String title = "";
    /**
     * Sort parameters passed unchanged to every memberList call; nothing on this screen changes
     * them.
     */
    String ascs = "rank_level";
    String descs = "";

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchType = getIntent().getIntExtra("searchType", 0);


        // Only the search header is shown on this screen; the default header stays hidden.
        defaultTop.setVisibility(View.GONE);
        searchTop.setVisibility(View.VISIBLE);

        // registerForActivityResult has to run while the activity is being created, before it is
        // started, so it sits in onCreate rather than in checkLogin.
        startActivitylaunch= registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                search();
            }
        });


        // Typing never starts a request; it only keeps title and the clear button in step with the
        // box. An empty box hides the button and empties title, which makes search() refuse to
        // run.
        searchText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.println();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    searchDelBtn.setVisibility(View.VISIBLE);
                    title = editable.toString();
                } else {
                    temp = "";
                    title = "";
                    searchDelBtn.setVisibility(View.GONE);
                }
            }
        });

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Treats the keyboard's send action or a hardware Enter as a search and consumes
                // it by returning true; any other action returns false and gets the default
                // handling.
                if (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(layoutManager);

        adapter = new MemberAdapter(MemberListActivity.this);

        listView.setAdapter(adapter);
        refreshLayout.setEnableAutoLoadMore(true);


        // The clicked view must carry its row position under the R.id.itemPosition tag; the cast
        // to Integer fails if the tag is missing.
        adapter.setOnInnerItemOnClickListener(new InnerItemOnclickListener() {
            @Override
            public void itemClick(View v) {
                int itemPosition = (Integer) v.getTag(R.id.itemPosition);

                MemberVo memberVo = adapter.getItem(itemPosition);
                if (v.getId() == R.id.member_item_follow_btn) {

                    // The follow button toggles on the row's current flag: true leads to the
                    // unfollow dialog, false follows at once. Both calls check login themselves.
                    if (memberVo.getFollowFlag()) {
                        delFollow(itemPosition, memberVo.getMemberId(), memberVo.getMemberType());
                    } else {

                        addFollow(itemPosition, memberVo.getMemberId(), memberVo.getMemberType());
                    }

                } else {
                    if (checkLogin()) {

                        Intent intent = new Intent(MemberListActivity.this, MemberInfoActivity.class);
                        // Extras are sent as strings through concatenation, e.g. memberId 42
                        // becomes "42" and a true followFlag becomes "true".
                        intent.putExtra("memberId", "" + memberVo.getMemberId());
                        intent.putExtra("memberType", "" + memberVo.getMemberType());
                        intent.putExtra("followFlag", "" + memberVo.getFollowFlag());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void itemLongClick(View v) {

            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // adapter.next() decides whether another page exists; the request then asks for
                // adapter.getPageNo() with LOADMORE_TYPE, so CallBack appends instead of
                // replacing.
                if (adapter.next()) {


                    MemberService.memberList(MemberListActivity.this, title, getStringSp("memberId"), memberType, ascs, descs, AppConstant.LOADMORE_TYPE, adapter.getPageNo(), new CallBack());
                } else {
                    // With no further page, the footer is told there is no more data, which also
                    // ends the load-more spinner.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // The field is cleared when the screen closes (unbind): the timer keeps its own reference.
        final EditText input = searchText;
        // After 300 ms, on the Timer's own thread, the soft keyboard is toggled for the search
        // box; the task cancels its timer so it runs only once.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }


    /**
     * A stored memberId that is empty counts as logged out: the login screen is launched and false
     * is returned, so the caller drops the action. The launcher callback then reruns search().
     */
    public boolean checkLogin(){
        if(StringUtils.isEmpty(getStringSp("memberId"))){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivitylaunch.launch(intent);
            return false;
        }
        return true;
    }


    /**
     * Marks tab 1 as selected and reloads with memberType 1. The page argument is memberType,
     * which is 1 here, so page 1 is fetched. Neither tab checks for an empty keyword or shows the
     * loading state.
     */
    @OnClick(R.id.member_tab_1)
    public void switchTab1() {

        tab1.setBackground(ContextCompat.getDrawable(MemberListActivity.this, R.drawable.member_tab_left_select));
        tab1.setTextColor(Color.parseColor("#FFFFFF"));

        tab2.setBackground(ContextCompat.getDrawable(MemberListActivity.this, R.drawable.member_tab_right));
        tab2.setTextColor(Color.parseColor("#000000"));

        memberType = 1;
        MemberService.memberList(MemberListActivity.this, title, getStringSp("memberId"), memberType, ascs, descs, AppConstant.REFRESH_TYPE, memberType, new CallBack());

    }

    @OnClick(R.id.member_tab_2)
    public void switchTab2() {
        tab1.setBackground(ContextCompat.getDrawable(MemberListActivity.this, R.drawable.member_tab_left));
        tab1.setTextColor(Color.parseColor("#000000"));

        tab2.setBackground(ContextCompat.getDrawable(MemberListActivity.this, R.drawable.member_tab_right_select));
        tab2.setTextColor(Color.parseColor("#FFFFFF"));
        memberType = 2;

        // Same reload as switchTab1 but for memberType 2, with page 1 given as a literal.
        MemberService.memberList(MemberListActivity.this, title, getStringSp("memberId"), memberType, ascs, descs, AppConstant.REFRESH_TYPE, 1, new CallBack());
    }


    /**
     * Unfollowing needs a confirmation dialog that cannot be dismissed by touching outside or
     * pressing back. Only the positive button sends the request; on success the cached row at
     * position is set to not followed and only that row is redrawn.
     */
    public void delFollow(Integer position, Integer followId, Integer followMemberType) {
        if (checkLogin()) {
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setText("确定取消关注？")
                    .setNegative("取消", null)
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            MemberService.delUserFollow(MemberListActivity.this, getStringSp("memberId"), followId, followMemberType, new ServiceCallBack<Map<String, Object>>() {
                                @Override
                                public void onError() {
                                    super.onError();
                                    showToast("系统错误!");
                                }

                                @Override
                                public void onSuccess(String code) {
                                    super.onSuccess(code);
                                    showToast("成功取消关注!");
                                    adapter.getItem(position).setFollowFlag(false);
                                    adapter.notifyItemChanged(position);
                                }
                            });
                        }
                    })
                    .show(getSupportFragmentManager());
        }

    }


    /**
     * Following has no confirmation: after checkLogin the request goes out at once, and on success
     * only the row at position is marked followed and redrawn.
     */
    public void addFollow(Integer position, Integer followId, Integer followMemberType) {
        if (checkLogin()) {
            MemberService.addUserFollow(MemberListActivity.this, getStringSp("memberId"), followId, followMemberType, new ServiceCallBack<Map<String, Object>>() {
                @Override
                public void onError() {
                    super.onError();
                    showToast("系统错误!");
                }

                @Override
                public void onSuccess(String code) {
                    super.onSuccess(code);
                    showToast("成功添加关注!");
                    adapter.getItem(position).setFollowFlag(true);
                    adapter.notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * One callback type serves both refreshes and load-mores; reqType picks between clearing and
     * appending. For example, a refresh returning 20 rows clears the list, resets the page to 1
     * and shows 20. A later load-more returning 20 more appends them to make 40 and ends the
     * footer spinner.
     */
    class CallBack extends ServiceCallBack<MemberVo> {
        @Override
        public void onSuccess(String code, List<MemberVo> data, Integer totalSize, Integer pageNo, Integer reqType) {
            super.onSuccess(code, data, totalSize, pageNo, reqType);
            if (code.equals(AppConstant.SUCCESS_STATUS_CODE)) {
                if (reqType == AppConstant.REFRESH_TYPE) {
                    if (adapter != null && adapter.datas != null) {
                        adapter.datas.clear();

                        adapter.notifyDataSetChanged();
                    }
                    // Page 1 is shown again (tab switch, new search): load-more goes on from it.
                    adapter.setPageNo(1);
                    refreshLayout.setNoMoreData(false);
                }
                adapter.addItems(data);
                adapter.setTotalSize(totalSize);

                // The size is checked after merging, so an empty refresh shows the empty state
                // while an empty load-more keeps the rows already shown.
                if (adapter.datas.size() == 0) {
                    loading.showEmpty();
                } else {
                    loading.showContent();
                    adapter.notifyDataSetChanged();
                }

                if (reqType == AppConstant.REFRESH_TYPE) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                // Any non-success code shows the error state and ends both the refresh and
                // load-more indicators, since the request type is not checked here.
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


    /**
     * With an empty keyword it only shows a toast and sends nothing. Otherwise it hides the
     * keyboard, shows the loading state and requests page 1 for the current tab with REFRESH_TYPE.
     */
    @OnClick(R.id.search_btn)
    public void search() {
        if (!cn.org.weldabex.utils.StringUtils.isEmpty(title)) {
            hideInput();

            loading.showLoading();

            MemberService.memberList(MemberListActivity.this, title, getStringSp("memberId"), memberType, ascs, descs, AppConstant.REFRESH_TYPE, 1, new CallBack());

        } else {
            showToast("请输入搜索关键字");
        }
    }

    @OnClick(R.id.search_del_btn)
    public void delSearchText() {

        // Clearing the box does not reload the list, so the previous results stay on screen until
        // the next search or tab switch.
        hideInput();
        searchText.setText("");
        title = "";
        searchDelBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.search_back)
    public void back() {
        hideInput();
        finish();
    }



}
