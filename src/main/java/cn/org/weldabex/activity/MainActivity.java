/*
 * Hosts the app's four tabs in one container. selectTab hides the shown fragment, then shows or
 * lazily adds the chosen one, recolours the tab labels and sets the title. The search button opens
 * the search that fits the current tab. The me tab needs a login based on the stored memberId: a
 * logged-out request is parked in pendingTab and LoginActivity opens, and onResume then completes
 * or drops the request. An EventBus subscription returns to the first tab on "logout", and at
 * creation the launch ad list is fetched and handed to LoginADActivity.
 */
package cn.org.weldabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.activ.ActivFragment;
import cn.org.weldabex.activity.index.ActivityListActivity;
import cn.org.weldabex.activity.index.IndexFragment;
import cn.org.weldabex.activity.index.MemberListActivity;
import cn.org.weldabex.activity.index.NewsListActivity;
import cn.org.weldabex.activity.login.LoginADActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.member.MemberFragment;
import cn.org.weldabex.activity.my.HelpActivity;
import cn.org.weldabex.activity.my.MessageActivity;
import cn.org.weldabex.activity.my.MyFragment;
import cn.org.weldabex.base.BaseActivity;
import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.event.MessageEvent;
import cn.org.weldabex.service.IndexService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: four tabs (home, activities, members, me), each fragment created once and kept
 * (shown and hidden), a title bar with help, search and messages, and the launch ad.
 */
public class MainActivity extends BaseActivity {

    private static final String[] TITLES = {"首页", "活动", "会员", "我的"};
    /**
     * One slot per tab, filled on first selection and then reused, so each fragment keeps its
     * state while hidden.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    /**
     * -1 until the first selectTab(0) in onCreate; used both to hide the previous fragment and to
     * choose the search target.
     */
    private int current = -1;
    /** the tab a logged-out user asked for: shown once the login is done */
    private int pendingTab = -1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; onMessageEvent only receives "logout"
        // while registered.
        EventBus.getDefault().register(this);
        tabs = new TextView[]{findViewById(R.id.main_tab_index), findViewById(R.id.main_tab_activ),
                findViewById(R.id.main_tab_member), findViewById(R.id.main_tab_my)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each anonymous listener captures its own index rather
            // than the loop variable.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        findViewById(R.id.main_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HelpActivity.class);
            }
        });
        findViewById(R.id.main_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.main_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    openActivity(MessageActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });
        selectTab(0);
        showLoginAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tab requested while logged out is opened only if the user is now logged in.
        if (pendingTab >= 0 && isLogin()) {
            selectTab(pendingTab);
        }
        // Cleared even when the login was abandoned, so the request is not retried on a later
        // resume.
        pendingTab = -1;
        // LoginActivity sets "loginEvent" when it closes: the me tab reloads the new member.
        if ("true".equals(getStringSp("loginEvent"))) {
            EventBus.getDefault().post(new MessageEvent("refreshMember", ""));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Logged out (by the user, or by a login elsewhere): back to the first tab; the me tab asks
        // for a login again before it shows.
        if ("logout".equals(event.getKey())) {
            selectTab(0);
        }
    }

    private boolean isLogin() {
        String memberId = getStringSp("memberId");
        // An empty or missing value counts as logged out, and so does the stored text "null".
        return !StringUtils.isEmpty(memberId) && !"null".equals(memberId);
    }

    void selectTab(int index) {
        // Only the me tab (3) needs a login; tabs 0 to 2 open for anyone.
        if (index == 3 && !isLogin()) {
            pendingTab = index;
            openActivity(LoginActivity.class);
            return;
        }
        // Re-selecting the tab already shown is a no-op.
        if (index == current) {
            return;
        }
        // Example, from tab 0 to a first visit of tab 2: fragments[0] is hidden and its label
        // turns black, and a MemberFragment is created and added. Then label 2 turns red, current
        // becomes 2 and the title reads 会员.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setTextColor(ContextCompat.getColor(this, R.color.black));
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new IndexFragment() : index == 1 ? new ActivFragment()
                    : index == 2 ? new MemberFragment() : new MyFragment();
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the hide/add/show at once, so the fragment is attached before current
        // changes and before any later selectTab builds its own transaction.
        transaction.commitNow();
        tabs[index].setTextColor(ContextCompat.getColor(this, R.color.red));
        current = index;
        ((TextView) findViewById(R.id.main_title)).setText(TITLES[index]);
    }

    /** Search opens the search of the tab shown. */
    private void search() {
        // Tab 0 (home) and tab 3 (me) both fall through to the news search in the else branch.
        if (current == 1) {
            openActivity(ActivityListActivity.class, "type", 0);
        } else if (current == 2) {
            openActivity(MemberListActivity.class);
        } else {
            openActivity(NewsListActivity.class, "searchType", 1);
        }
    }

    /** The launch ad: the login-type ads, shown by LoginADActivity (it closes itself when there are none). */
    private void showLoginAd() {
        IndexService.adListStr(this, new ServiceCallBack<String>() {
            @Override
            public void onSuccess(String statusCode, String result) {
                // Any other status code shows no ad; the result string goes to LoginADActivity
                // unchanged under "imgs".
                if (AppConstant.SUCCESS_STATUS_CODE.equals(statusCode)) {
                    Intent intent = new Intent(MainActivity.this, LoginADActivity.class);
                    intent.putExtra("imgs", result);
                    startActivity(intent);
                }
            }
        }, AppConstant.FOCUSIMG_LOGIN_TYPE);
    }
}
