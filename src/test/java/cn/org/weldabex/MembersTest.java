/*
 * Robolectric tests drive the main screen's members tab, the member search screen and the member
 * info screen, then check both what the views show and what the test server recorded in
 * server.store(). The helpers read member names from the adapter and lay out the RecyclerView so
 * that a row's view holder exists. They also pull the SmartRefreshLayout around a list to load its
 * next page, and answer the unfollow confirmation dialog. Most tests reach the tab through
 * membersTab, log in first when following is involved, and use waitUntil for every server reply
 * before asserting.
 */
package cn.org.weldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.org.weldabex.activity.MainActivity;
import cn.org.weldabex.activity.index.MemberListActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.member.MemberInfoActivity;
import cn.org.weldabex.adapter.MemberAdapter;

/** The members tab, member search, member info. */
public class MembersTest extends AppTestBase {

    // ---- helpers

    private static List<String> names(RecyclerView list) {
        // Reads the adapter's data rather than bound views, so it covers every loaded row,
        // including rows never laid out; the cast assumes the list is backed by MemberAdapter.
        List<String> names = new ArrayList<>();
        MemberAdapter adapter = (MemberAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    private static void rows(RecyclerView list, int count) throws Exception {
        // The wait needs the exact count, so a load that overshoots it never matches and the wait
        // does not pass; settle runs only once the count is reached.
        waitUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
        settle();
    }

    /** The row at a position, scrolled into view and laid out (on a list sized like a phone screen). */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition alone only requests a layout; the explicit measure and layout make the
        // RecyclerView bind a holder for that position now, without which
        // findViewHolderForAdapterPosition returns null and the itemView access below throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView followButton(RecyclerView list, int position) {
        // The follow button lives inside the row, so each call re-lays out the list and looks the
        // button up in the current holder rather than keeping a stale view.
        return row(list, position).findViewById(R.id.member_item_follow_btn);
    }

    /** Pulls up the list's own refresh layout (the home tab has one with the same id). */
    private static void loadMore(RecyclerView list, int count) throws Exception {
        // Starts from the list itself and climbs parents, so the first SmartRefreshLayout found is
        // the one wrapping this list.
        View parent = list;
        while (!(parent instanceof SmartRefreshLayout)) {
            parent = (View) parent.getParent();
        }
        ((SmartRefreshLayout) parent).autoLoadMore();
        rows(list, count);
    }

    private static void confirm() {
        // Must run right after the tap that opened the dialog, since it takes whichever
        // AlertDialog is latest; it asserts the message is the unfollow question before pressing
        // the positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定取消关注？", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void waitToast(String text) throws Exception {
        // Toasts appear only after the server answers, so this polls until the latest toast text
        // matches exactly.
        waitUntil(text, () -> text.equals(toast()));
    }

    private static boolean follows(int memberId, int followId) {
        // Scans the stored follow rows for a (memberId, followId) pair; member 1 is the account
        // qiye01, as the edit tests' lookups of server.store().member(1) show.
        for (JSONObject f : server.store().follows) {
            if (f.getIntValue("memberId") == memberId && f.getIntValue("followId") == followId) {
                return true;
            }
        }
        return false;
    }

    private static int arrow(Activity activity, int id) {
        // Returns the resource id the ImageView's drawable was created from, which the sort test
        // compares with the R.mipmap arrow ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private MainActivity membersTab() throws Exception {
        // Launches logged out, switches to the members tab and waits for the first page of 10
        // rows, so every test starts from page 1.
        MainActivity main = launch();
        click(main, R.id.main_tab_member);
        rows(main.findViewById(R.id.member_listView), 10);
        return main;
    }

    /** The main screen's search while the members tab shows. */
    private MemberListActivity openSearch(MainActivity main) throws Exception {
        // The search button belongs to the main screen; next returns the screen it started, typed
        // as MemberListActivity.
        click(main, R.id.main_search);
        return next(main, MemberListActivity.class);
    }

    // ---- members tab

    @Test
    public void membersTabCountsPagesAndFollows() throws Exception {
        login("qiye01", "abc123");
        // Both kinds count 15 members, which is why loadMore below expects 15 rows.
        MainActivity main = membersTab();
        RecyclerView list = main.findViewById(R.id.member_listView);
        assertEquals("企业会员(15)", text(main, R.id.member_tab_1));
        assertEquals("企业家会员(15)", text(main, R.id.member_tab_2));
        loadMore(list, 15);
        assertEquals("北京长城建工集团有限公司", names(list).get(0));
        assertEquals("会长单位", ((TextView) row(list, 0).findViewById(R.id.member_item_member_type)).getText().toString());
        assertEquals("北京华信智联科技有限公司", names(list).get(4));
        // Row 4 is the logged-in account's own enterprise, the profile name meTab expects for
        // qiye01 in the me-tab tests, so it has no follow button; logged out, the same row shows
        // one.
        assertEquals(View.GONE, followButton(list, 4).getVisibility());

        assertEquals("关注", followButton(list, 1).getText().toString());
        // Following needs no confirmation and stores follow 1→4 for this row's member; unfollowing
        // row 0, which is seeded as followed (1→2), goes through the confirmation dialog first.
        click(followButton(list, 1));
        waitToast("成功添加关注!");
        assertEquals("取消关注", followButton(list, 1).getText().toString());
        assertTrue(follows(1, 4));

        click(followButton(list, 0));
        confirm();
        waitToast("成功取消关注!");
        assertEquals("关注", followButton(list, 0).getText().toString());
        assertFalse(follows(1, 2));

        click(main, R.id.member_tab_2);
        // Switching to the second kind reloads from page 1, so the list falls back to 10 rows
        // instead of keeping the 15 loaded before.
        waitUntil("entrepreneurs", () -> names(list).contains("刘志强"));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("刘志强", names(list).get(0));
    }

    /** The sort buttons flip the order both ways, and their arrows show the order the list has. */
    @Test
    public void sortsFlipAsTheArrowsShow() throws Exception {
        MainActivity main = membersTab();
        RecyclerView list = main.findViewById(R.id.member_listView);
        // The first sort starts ascending, shown by the upward arrow.
        assertEquals(R.mipmap.arrow_upward, arrow(main, R.id.member_sort_btn_1_img));

        click(main, R.id.member_sort_btn_1);
        waitUntil("rank descending", () -> names(list).get(0).equals("北京朝阳文化传媒有限公司"));
        assertEquals(R.mipmap.arrow_downward, arrow(main, R.id.member_sort_btn_1_img));
        click(main, R.id.member_sort_btn_1);
        waitUntil("rank ascending", () -> names(list).get(0).equals("北京长城建工集团有限公司"));
        assertEquals(R.mipmap.arrow_upward, arrow(main, R.id.member_sort_btn_1_img));

        // Picking the second sort starts it ascending and puts the first sort's arrow back to the
        // default image, so only the active sort shows a direction.
        click(main, R.id.member_sort_btn_2);
        waitUntil("oldest first", () -> names(list).get(0).equals("北京华信智联科技有限公司"));
        assertEquals(R.mipmap.arrow_upward, arrow(main, R.id.member_sort_btn_2_img));
        assertEquals(R.mipmap.arrow_default, arrow(main, R.id.member_sort_btn_1_img));
        click(main, R.id.member_sort_btn_2);
        waitUntil("newest first", () -> names(list).get(0).equals("北京东升商贸有限公司"));
        assertEquals(R.mipmap.arrow_downward, arrow(main, R.id.member_sort_btn_2_img));
        // Each sort change reloads page 1, so the count is 10 again, not a merged list.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** gaps.md (d) 3: after load-more, a new sort (tab) or search shows page 1, and load-more asks for page 2. */
    @Test
    public void loadMoreAfterSortOrSearchAsksForPageTwo() throws Exception {
        MainActivity main = membersTab();
        RecyclerView list = main.findViewById(R.id.member_listView);
        // After a load-more has reached page 2, the sort change must restart at page 1, or the
        // next load-more would ask for a later page, never reach 15 rows, and the wait would fail.
        loadMore(list, 15);
        click(main, R.id.member_sort_btn_2);
        waitUntil("oldest first", () -> names(list).size() == 10 && names(list).get(0).equals("北京华信智联科技有限公司"));
        loadMore(list, 15);
        // Row 14 in oldest-first order is the member that heads newest-first order, so the second
        // page is the tail of the same ordering.
        assertEquals("北京东升商贸有限公司", names(list).get(14));

        // The same page reset is checked on the search screen three times: after the first search,
        // after a kind change, and after a new keyword.
        MemberListActivity search = openSearch(main);
        RecyclerView found = search.findViewById(R.id.listView);
        type(search, R.id.search_text, "北京");
        click(search, R.id.search_btn);
        rows(found, 10);
        loadMore(found, 15);
        click(search, R.id.member_tab_2);
        waitUntil("entrepreneurs", () -> names(found).size() == 10 && names(found).contains("刘志强"));
        loadMore(found, 15);
        type(search, R.id.search_text, "有限公司");
        click(search, R.id.search_btn);
        waitUntil("new search", () -> names(found).size() == 10);
        loadMore(found, 15);
    }

    // ---- member search

    @Test
    public void memberSearchListsTheShownKindAndFollows() throws Exception {
        login("qiye01", "abc123");
        MainActivity main = membersTab();
        MemberListActivity search = openSearch(main);
        RecyclerView list = search.findViewById(R.id.listView);
        type(search, R.id.search_text, "科技");
        click(search, R.id.search_btn);
        // The keyword matches two enterprises; the list string fixes their order as well as their
        // number.
        waitUntil("enterprises", () -> names(list).size() == 2);
        assertEquals("[北京清源环保科技有限公司, 北京华信智联科技有限公司]", names(list).toString());

        click(search, R.id.member_tab_2);
        waitUntil("entrepreneurs", () -> names(list).contains("王建国"));
        assertEquals("[陈晓东, 王建国]", names(list).toString());
        // Following from a search row writes the same store rows as on the tab: 1→19 is added,
        // then removed after the confirmation.
        click(followButton(list, 0));
        waitToast("成功添加关注!");
        assertEquals("取消关注", followButton(list, 0).getText().toString());
        assertTrue(follows(1, 19));
        click(followButton(list, 0));
        confirm();
        waitToast("成功取消关注!");
        assertEquals("关注", followButton(list, 0).getText().toString());
        assertFalse(follows(1, 19));
    }

    // ---- member info

    @Test
    public void memberInfoOfAnEnterprise() throws Exception {
        login("qiye01", "abc123");
        MainActivity main = membersTab();
        // The row's info area opens the member's details for row 0, which is seeded as followed,
        // so the cancel button is shown first.
        click(row(main.findViewById(R.id.member_listView), 0).findViewById(R.id.member_item_info));
        MemberInfoActivity info = next(main, MemberInfoActivity.class);
        // Details arrive asynchronously; a non-empty enterprise name marks the reply as bound.
        waitUntil("details", () -> text(info, R.id.my_info_enterpriseName).length() > 0);
        assertEquals("北京长城建工集团有限公司", text(info, R.id.my_name));
        assertEquals("中央企业", text(info, R.id.my_info_enterpriseType));
        assertEquals("建筑业", text(info, R.id.my_info_trade));
        assertEquals("会长", text(info, R.id.my_info_rank));
        Banner<?, ?> notices = info.findViewById(R.id.my_notice);
        // The banner gets its adapter only after the notices load, hence the null check before
        // getRealCount.
        waitUntil("notices", () -> notices.getAdapter() != null && notices.getRealCount() == 2);

        View cancel = info.findViewById(R.id.my_memberEnterprise_cancel_follow);
        View follow = info.findViewById(R.id.my_memberEnterprise_follow);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // Unfollowing hides the cancel button and shows the follow button, and following swaps
        // them back; each swap is checked against the store.
        click(cancel);
        confirm();
        waitToast("成功取消关注!");
        assertFalse(follows(1, 2));
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(View.GONE, cancel.getVisibility());
        click(follow);
        waitToast("成功添加关注!");
        assertTrue(follows(1, 2));
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // The licence panel opens the image viewer on one image and the proof panel on two, and
        // the indicator reads position/count.
        click(info, R.id.my_info_license_panel);
        assertEquals("1/1", viewerIndicator());
        click(info, R.id.my_info_prove_panel);
        assertEquals("1/2", viewerIndicator());

        // The title bar's right image starts a chooser; the wrapped intent's text must begin with
        // the enterprise name followed by a newline.
        click(info, R.id.ly_base_right_img);
        Intent share = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("北京长城建工集团有限公司\n"));
    }

    /** The image viewer shown last: its page indicator (position/count). */
    private static String viewerIndicator() {
        // Takes the last TextView that collect gathers from the dialog's decor view as the
        // indicator, so it relies on the indicator being the last TextView in that traversal.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<TextView> texts = collect(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>());
        return texts.get(texts.size() - 1).getText().toString();
    }

    /** Opened without a follow flag (as from a banner link): the follow state comes from followStatus. */
    @Test
    public void memberInfoOfAnEntrepreneurAsksFollowStatus() throws Exception {
        login("qiye01", "abc123");
        // The member id and type are passed as strings, and no follow flag is given, so the screen
        // must ask the server whether member 18 is followed; it is seeded as followed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberInfoActivity.class);
        intent.putExtra("memberId", "18");
        intent.putExtra("memberType", "2");
        MemberInfoActivity info = start(MemberInfoActivity.class, intent);
        View cancel = info.findViewById(R.id.my_memberEnterprise_cancel_follow);
        waitUntil("follow status", () -> cancel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.my_memberEnterprise_follow).getVisibility());
        assertEquals("刘志强", text(info, R.id.my_entrepreneur_info_userName));
        assertEquals("北京长城建工集团有限公司", text(info, R.id.my_entrepreneur_info_enterpriseName));
        assertEquals("总裁", text(info, R.id.my_entrepreneur_info_position));
        assertEquals("会长", text(info, R.id.my_rank_text));
        assertEquals("企业家板报", text(info, R.id.my_notice_title));
        // A type 2 member shows the entrepreneur fields and hides the enterprise panel.
        assertEquals(View.GONE, info.findViewById(R.id.my_memberEnterprise_info).getVisibility());
        click(cancel);
        confirm();
        waitToast("成功取消关注!");
        assertFalse(follows(1, 18));

        // The intent is reused with an id absent from the store, and the screen reports the error
        // in a toast.
        intent.putExtra("memberId", "999");
        start(MemberInfoActivity.class, intent);
        waitToast("数据错误，请稍后重试");
    }

    // ---- error paths

    /**
     * Logged out: follow and a row open the login screen; after the login the list shows the member's
     * follows; a cancelled unfollow keeps the follow; a search needs a keyword; a search closed at once.
     */
    @Test
    public void loggedOutFollowLeadsToLogin() throws Exception {
        MainActivity main = membersTab();
        RecyclerView list = main.findViewById(R.id.member_listView);
        // Logged out, no row is the user's own, so row 4 still offers a follow button.
        assertEquals(View.VISIBLE, followButton(list, 4).getVisibility());
        click(followButton(list, 1));
        // Both the follow tap and the info tap start the login screen for a result without calling
        // the server, so the store keeps its 4 seeded follows.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        click(row(list, 1).findViewById(R.id.member_item_info));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(4, server.store().follows.size());

        login("qiye01", "abc123");
        // Delivering RESULT_OK for the login intent makes the main screen reload the list as the
        // member; row 0's follow flag turning true shows the new list has arrived.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        waitUntil("the member's list", () -> ((MemberAdapter) list.getAdapter()).getItem(0).getFollowFlag());
        settle();
        assertEquals(View.GONE, followButton(list, 4).getVisibility());
        assertEquals("取消关注", followButton(list, 0).getText().toString());
        click(followButton(list, 0));
        // The negative button dismisses the confirmation, so the follow stays in the store and the
        // label still reads as followed.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        settle();
        assertTrue(follows(1, 2));
        assertEquals("取消关注", followButton(list, 0).getText().toString());

        MemberListActivity search = openSearch(main);
        // An empty keyword is refused with a toast before any request.
        click(search, R.id.search_btn);
        assertEquals("请输入搜索关键字", toast());

        // Closed at once: its keyboard timer (300 ms) runs after the screen is gone, without failing.
        click(main, R.id.main_search);
        // Exceptions thrown on other threads would not fail the test, so the default handler is
        // swapped for one that records them, and restored in finally even if a step throws.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> uncaught = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // Builds the search screen from the intent the main screen just started, then runs
            // setup, taps back and takes it through pause, stop and destroy before the 500 ms
            // sleep.
            ActivityController<MemberListActivity> closed =
                    Robolectric.buildActivity(MemberListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            click(closed.get(), R.id.search_back);
            closed.pause().stop().destroy();
            Thread.sleep(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // An empty list means nothing reached the handler during the sleep.
        assertEquals("[]", uncaught.toString());
    }
}
