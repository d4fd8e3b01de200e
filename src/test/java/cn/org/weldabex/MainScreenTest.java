/*
 * Checks the launch, the launch ad, switching between the four tabs and the title-bar buttons, by
 * launching the app and reading the views and started intents of MainActivity. Tests that do not
 * look at the launch ad first let requests settle and then drop the ad's intent, so the next()
 * calls only match intents the test started. A login screen opened from the main screen is handled
 * by login() and returnTo().
 */
package cn.org.weldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import cn.org.weldabex.activity.MainActivity;
import cn.org.weldabex.activity.index.ActivityListActivity;
import cn.org.weldabex.activity.index.MemberListActivity;
import cn.org.weldabex.activity.index.NewsListActivity;
import cn.org.weldabex.activity.login.LoginADActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.my.HelpActivity;
import cn.org.weldabex.activity.my.MessageActivity;
import cn.org.weldabex.event.MessageEvent;

/** The start, the launch ad, the four tabs and what the main screen reaches. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void launchShowsHomeAndTheLaunchAd() throws Exception {
        MainActivity main = launch();
        RecyclerView news = main.findViewById(R.id.index_listView);
        // More than ten rows: the header plus the first page.
        waitUntil("news", () -> news.getAdapter().getItemCount() > 10);
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        waitUntil("banner", () -> banner.getRealCount() == 5);
        assertEquals(news.getWidth(), banner.getWidth());
        // The ad screen starts only after loading. Peeking leaves the intent queued so that next()
        // can check it and start the ad screen.
        waitUntil("launch ad", () -> shadowOf(main).peekNextStartedActivity() != null);
        LoginADActivity ad = next(main, LoginADActivity.class);
        Banner<?, ?> adBanner = ad.findViewById(R.id.login_ad_images);
        // The launch ad carries two images.
        assertEquals(2, adBanner.getRealCount());
        click(ad, R.id.login_ad_next);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void eachTabShowsItsDataAndMeAsksForALogin() throws Exception {
        MainActivity main = launch();
        settle();
        // Drops the launch ad intent, so the next() calls below see only what the taps start.
        shadowOf(main).getNextStartedActivity();
        click(main, R.id.main_tab_activ);
        RecyclerView activities = main.findViewById(R.id.activ_listView);
        waitUntil("activities", () -> activities.getAdapter().getItemCount() == 10);
        click(main, R.id.main_tab_member);
        Button enterprises = main.findViewById(R.id.member_tab_1);
        // The enterprise tab shows its member count in its label, 15 for the seeded data.
        waitUntil("member counts", () -> enterprises.getText().toString().equals("企业会员(15)"));
        RecyclerView members = main.findViewById(R.id.member_listView);
        waitUntil("members", () -> members.getAdapter().getItemCount() == 10);

        click(main, R.id.main_tab_my);
        next(main, LoginActivity.class);
        // The title stays on the member tab because tapping the me tab opened the login screen
        // instead of switching tabs.
        assertEquals("会员", text(main, R.id.main_title));
        login("qiye01", "abc123");
        returnTo(main);
        assertEquals("我的", text(main, R.id.main_title));
        TextView name = main.findViewById(R.id.my_name);
        waitUntil("my profile", () -> name.getText().toString().equals(server.store().member(1).getString("enterpriseName")));
        assertTrue(getStringSp("loginEvent").isEmpty());

        // A logout event sent on the bus switches the main screen back to the first tab.
        EventBus.getDefault().post(new MessageEvent("logout", ""));
        idle();
        assertEquals("首页", text(main, R.id.main_title));
    }

    @Test
    public void titleBarEntries() throws Exception {
        MainActivity main = launch();
        settle();
        shadowOf(main).getNextStartedActivity();
        click(main, R.id.main_search);
        // The search button opens a different screen depending on the current tab: news search
        // with searchType 1, the activity list with type 0, or the member list.
        assertEquals(1, next(main, NewsListActivity.class).getIntent().getIntExtra("searchType", 0));
        click(main, R.id.main_tab_activ);
        click(main, R.id.main_search);
        assertEquals(0, next(main, ActivityListActivity.class).getIntent().getIntExtra("type", -1));
        click(main, R.id.main_tab_member);
        click(main, R.id.main_search);
        next(main, MemberListActivity.class);
        click(main, R.id.main_help);
        next(main, HelpActivity.class);
        click(main, R.id.main_message);
        // Messages need a login. After logging in, the same button opens the message screen.
        next(main, LoginActivity.class);
        login("qyj01", "abc123");
        returnTo(main);
        click(main, R.id.main_message);
        next(main, MessageActivity.class);
        assertFalse(main.isFinishing());
    }

    private static String getStringSp(String key) {
        return cn.org.weldabex.utils.SpUtils.getString(org.robolectric.RuntimeEnvironment.getApplication(), key);
    }
}
