package cn.org.weldabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zlylib.fileselectorlib.FileSelector;
import com.zlylib.fileselectorlib.bean.EssFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.org.weldabex.activity.MainActivity;
import cn.org.weldabex.activity.activ.ActivFragment;
import cn.org.weldabex.activity.activ.ActivityCommitStep1Activity;
import cn.org.weldabex.activity.activ.ActivityCommitStep2Activity;
import cn.org.weldabex.activity.activ.ActivityDetailActivity;
import cn.org.weldabex.activity.activ.ActivitySignUpActivity;
import cn.org.weldabex.activity.index.ActivityListActivity;
import cn.org.weldabex.activity.index.NewsListActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.my.ToPayActivity;
import cn.org.weldabex.adapter.ActivAdapter;
import cn.org.weldabex.adapter.FileAdapter;
import cn.org.weldabex.model.ActivityBaseVo;

/** The activities tab, activity lists and search, the detail's gates, sign-up, outcomes. */
public class ActivitiesTest extends AppTestBase {

    @Test
    public void activitiesTabRefreshesPagesAndOpensDetail() throws Exception {
        MainActivity main = launch();
        click(main, R.id.main_tab_activ);
        // The loop keeps the view of the last attached fragment that is an ActivFragment; if there
        // is none, tab stays null and the lookups below fail.
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof ActivFragment ? f.getView() : tab;
        }
        RecyclerView list = tab.findViewById(R.id.activ_listView);
        SmartRefreshLayout layout = tab.findViewById(R.id.index_refreshLayout);
        // The expected counts imply pages of 10 rows and 25 rows in all: two load-mores reach 20
        // and then 25, and a third attempt only brings up the footer's no-more text.
        waitUntil("page 1", () -> rows(list) == 10 && idle(layout));
        loadMore(layout, list, 20);
        loadMore(layout, list, 25);
        // autoLoadMore still returns true at the end of the data; the end is detected through the
        // footer text checked by noMore, not through a refused call.
        assertTrue(layout.autoLoadMore());
        waitUntil("no more", () -> noMore(layout));
        // A refresh must return to a first page of 10 rows and restart paging, which the next
        // load-more reaching 20 again confirms.
        layout.autoRefresh();
        waitUntil("refreshed", () -> rows(list) == 10 && idle(layout));
        loadMore(layout, list, 20);
        // Scrolling to the top and one tick lay out row 0, so that
        // findViewHolderForAdapterPosition(0) has a holder to click.
        list.scrollToPosition(0);
        tick();
        click(list.findViewHolderForAdapterPosition(0).itemView);
        ActivityDetailActivity detail = next(main, ActivityDetailActivity.class);
        // The first row after the refresh is activity 223, and its id must reach the detail in the
        // activityId extra.
        assertEquals(223, detail.getIntent().getIntExtra("activityId", 0));
        // A filled views-count text is taken as the sign that the detail's load has finished.
        waitUntil("detail", () -> !text(detail, R.id.activity_detail_views).isEmpty());
    }

    @Test
    public void activityListsByTypeMySignUpsAndSearch() throws Exception {
        // Sign-ups are written straight into the store: two for member 1 and one for member 2. The
        // my-sign-ups list below must show only 201 and 212, so the entry for 203 checks that the
        // list filters by the logged-in member.
        signUp(1, 201);
        signUp(1, 212);
        signUp(2, 203);
        login("qiye01", "abc123");
        MainActivity main = launch();
        RecyclerView news = main.findViewById(R.id.index_listView);
        waitUntil("home", () -> rows(news) == 11);
        String[] titles = {"管理创新", "文化成果"};
        int[] tiles = {R.id.item_index_glcx, R.id.item_index_whcg};
        // type runs from 1 to 2 and indexes titles and tiles from 0; each tile opens a list whose
        // title must match and whose every row must have that type.
        for (int type = 1; type <= 2; type++) {
            click(main, tiles[type - 1]);
            ActivityListActivity typed = next(main, ActivityListActivity.class);
            assertEquals(titles[type - 1], text(typed, R.id.ly_base_title));
            RecyclerView list = typed.findViewById(R.id.activ_listView);
            SmartRefreshLayout layout = typed.findViewById(R.id.index_refreshLayout);
            waitUntil("page 1", () -> rows(list) == 10 && idle(layout));
            // Reaching 11 rows means each type has one full page of 10 plus one more row, so the
            // type check below covers rows from both pages.
            loadMore(layout, list, 11);
            for (ActivityBaseVo vo : ((ActivAdapter) list.getAdapter()).datas) {
                assertEquals(type, (int) vo.getType());
            }
        }

        click(main, R.id.main_tab_my);
        click(main, R.id.my_signup_activity_btn);
        ActivityListActivity mine = next(main, ActivityListActivity.class);
        assertEquals("报名活动", text(mine, R.id.ly_base_title));
        RecyclerView signed = mine.findViewById(R.id.activ_listView);
        waitUntil("my sign-ups", () -> rows(signed) == 2);
        Set<Integer> ids = new HashSet<>();
        for (ActivityBaseVo vo : ((ActivAdapter) signed.getAdapter()).datas) {
            ids.add(vo.getId());
        }
        // The ids are compared as a set, so the order in which the server returns the sign-ups
        // doesn't matter.
        assertEquals(new HashSet<>(Arrays.asList(201, 212)), ids);

        click(main, R.id.main_tab_activ);
        click(main, R.id.main_search);
        ActivityListActivity search = next(main, ActivityListActivity.class);
        RecyclerView found = search.findViewById(R.id.activ_listView);
        // The query is typed into the box in place, and search_btn sends it; each of the 10 rows
        // on the first page must contain the word.
        key(search, "征集");
        click(search, R.id.search_btn);
        waitUntil("found", () -> rows(found) == 10);
        for (ActivityBaseVo vo : ((ActivAdapter) found.getAdapter()).datas) {
            // The title is passed as the assertion message, so a failing row names itself.
            assertTrue(vo.getTitle(), vo.getTitle().contains("征集"));
        }
        // A query with no match must empty the list to 0 rows rather than leave the previous
        // results showing.
        key(search, "没有这样的活动");
        click(search, R.id.search_btn);
        waitUntil("empty", () -> rows(found) == 0);
    }

    /** A new search starts paging over: its next page loads even after the last search was paged to its end. */
    @Test
    public void newSearchPagesFromItsFirstPage() throws Exception {
        ActivityListActivity search = start(ActivityListActivity.class);
        RecyclerView list = search.findViewById(R.id.activ_listView);
        SmartRefreshLayout layout = search.findViewById(R.id.index_refreshLayout);
        key(search, "沙龙");
        click(search, R.id.search_btn);
        waitUntil("page 1", () -> rows(list) == 10 && idle(layout));
        // The first query has 11 matches, so one load-more reaches the end, and the next attempt
        // shows the footer's no-more state.
        loadMore(layout, list, 11);
        assertTrue(layout.autoLoadMore());
        waitUntil("no more", () -> noMore(layout));
        // A new query must reset both the page and the no-more state; the final loadMore checks
        // that autoLoadMore starts loading again and that the list reaches 11 rows.
        key(search, "征集");
        click(search, R.id.search_btn);
        waitUntil("page 1", () -> rows(list) == 10 && idle(layout));
        loadMore(layout, list, 11);
    }

    @Test
    public void loggedOutSignUpAndSubmitLeadToLogin() throws Exception {
        // Activity 201 offers sign-up and 212 offers outcome submission; with no one logged in,
        // each button must start LoginActivity instead of its form.
        ActivityDetailActivity signUp = detail(201);
        waitUntil("sign-up", () -> shown(signUp, R.id.activity_detail_sign_up_button));
        click(signUp, R.id.activity_detail_sign_up_button);
        next(signUp, LoginActivity.class);
        ActivityDetailActivity commit = detail(212);
        waitUntil("submit", () -> shown(commit, R.id.activity_detail_commit_button));
        click(commit, R.id.activity_detail_commit_button);
        next(commit, LoginActivity.class);
    }

    @Test
    public void unpaidPendingClosedAndUnknownActivities() throws Exception {
        // This account hasn't paid its fees. Each button raises a dialog whose message names the
        // blocked action, and the dialog's positive button must lead to ToPayActivity.
        login("qiye15", "abc123");
        String[] texts = {"您尚未缴纳本年度会费，无法报名活动。", "您尚未缴纳本年度会费，无法提交成果。"};
        int[] buttons = {R.id.activity_detail_sign_up_button, R.id.activity_detail_commit_button};
        for (int i = 0; i < 2; i++) {
            ActivityDetailActivity detail = detail(i == 0 ? 201 : 212);
            // Copied into a local for each pass, so the lambda below can capture it.
            int button = buttons[i];
            waitUntil("button", () -> shown(detail, button));
            click(detail, button);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(texts[i], shadowOf(dialog).getMessage().toString());
            click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            next(detail, ToPayActivity.class);
        }

        // Setting feesStatus to 1 in member 16's stored record before login makes the detail treat
        // the account as under review, as the toast shows; signing up then only toasts and starts
        // no screen.
        server.store().member(16).put("feesStatus", 1);
        login("qiye16", "abc123");
        ActivityDetailActivity pending = detail(201);
        waitUntil("sign-up", () -> shown(pending, R.id.activity_detail_sign_up_button));
        click(pending, R.id.activity_detail_sign_up_button);
        assertEquals("资料审核期间不能参与任何京企活动。", toast());
        assertNull(shadowOf(pending).getNextStartedActivity());

        ActivityDetailActivity closed = detail(207);
        waitUntil("views", () -> !text(closed, R.id.activity_detail_views).isEmpty());
        // settle lets the detail finish its remaining work after the views text appears, so the
        // buttons are checked only once they have been set; for closed activity 207, neither
        // button may show.
        settle();
        assertFalse(shown(closed, R.id.activity_detail_sign_up_button) || shown(closed, R.id.activity_detail_commit_button));

        // no longer on the server: the screen says so; share does nothing instead of crashing
        ActivityDetailActivity unknown = detail(999);
        waitUntil("refusal shown", () -> "数据错误，请稍后重试".equals(toast()));
        click(unknown, R.id.ly_base_right_img);
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertFalse(HomeNewsTest.locationGranted(unknown));
    }

    @Test
    public void paidMemberSignsUp() throws Exception {
        login("qiye01", "abc123");
        ActivityDetailActivity detail = detail(201);
        Button button = detail.findViewById(R.id.activity_detail_sign_up_button);
        // The button must be both shown and enabled, because the same button later shows the
        // signed-up state while disabled.
        waitUntil("sign-up", () -> button.isShown() && button.isEnabled());
        click(button);
        ActivitySignUpActivity form = next(detail, ActivitySignUpActivity.class);
        // The form fills in the enterprise name from the logged-in member, so it is checked before
        // anything is typed.
        assertEquals("北京华信智联科技有限公司", text(form, R.id.sign_up_enterpriseName));
        fill(form, R.id.sign_up_userName, "张明", R.id.sign_up_phoneNo, "13812345678", R.id.sign_up_position, "经理",
                R.id.sign_up_memberCount, "3", R.id.sign_up_remark, "两人午餐");
        // ly_base_right_text is the title bar's right-hand action, which these forms use as
        // submit.
        click(form, R.id.ly_base_right_text);
        waitUntil("signed up", form::isFinishing);
        assertEquals("成功报名!", toast());
        JSONObject stored = server.store().signUps.get(0);
        // values prints the stored fields in the given order, so a single string comparison covers
        // them all; memberId 1 is the logged-in account.
        assertEquals("[1, 201, 张明, 13812345678, 经理, 3, 两人午餐]", values(stored,
                "memberId", "activityId", "userName", "phoneNo", "position", "memberCount", "remark"));

        // The detail receives a canceled result for the form; even without RESULT_OK, it must
        // reload and show the signed-up text with the button disabled.
        shadowOf(detail).receiveResult(form.getIntent(), Activity.RESULT_CANCELED, null);
        waitUntil("shown signed up", () -> "已报名".equals(button.getText().toString()) && !button.isEnabled());
        // A freshly opened detail must show the same state, which proves the state comes from the
        // server and not only from the returned result.
        Button again = detail(201).findViewById(R.id.activity_detail_sign_up_button);
        waitUntil("signed up after reopening", () -> "已报名".equals(again.getText().toString()));
    }

    @Test
    public void paidMemberSubmitsOutcomeInTwoSteps() throws Exception {
        login("qiye01", "abc123");
        ActivityDetailActivity detail = detail(212);
        Button button = detail.findViewById(R.id.activity_detail_commit_button);
        // Waiting for the button's submit text tells it apart from the submitted state that the
        // same button shows later.
        waitUntil("submit", () -> button.isShown() && "提交创新/文化成果".equals(button.getText().toString()));
        click(button);
        ActivityCommitStep1Activity step1 = next(detail, ActivityCommitStep1Activity.class);
        fillStep1(step1);
        click(step1, R.id.outcome_commit_trade_panel);
        // Picking the item at index 2 must show its label in the field, and trade 3 is what the
        // store records below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("制造业", text(step1, R.id.outcome_commit_trade));
        click(step1, R.id.ly_base_right_text);
        ActivityCommitStep2Activity step2 = next(step1, ActivityCommitStep2Activity.class);
        File file = attach(step2, "成果说明.txt", "创新成果说明");
        assertEquals("成果说明.txt", text(step2, R.id.file_name));
        click(step2, R.id.ly_base_right_text);
        // A successful submit must close both steps, not only step 2.
        waitUntil("submitted", () -> step2.isFinishing() && step1.isFinishing());
        assertEquals("成功提交成功!", toast());

        JSONObject stored = server.store().outcomes.get(0);
        assertEquals("[1, 212, 企业文化建设成果, 3, 北京华信智联科技有限公司, 李华, 王强, 13812345678, wq@example.com, 北京市东城区1号]",
                values(stored, "memberId", "activityId", "title", "trade", "enterpriseName", "participant", "contactUser",
                        "contactPhone", "email", "address"));
        // attachment is stored as a JSON array string; the path of its first entry keys the
        // uploaded bytes, which must equal the file on disk byte for byte.
        JSONObject attachment = JSON.parseArray(stored.getString("attachment")).getJSONObject(0);
        assertEquals("成果说明.txt", attachment.getString("name"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.store().uploads.get(attachment.getString("path")));

        // As with sign-up, a canceled result from step 1 must still bring the detail to the
        // submitted state with the button disabled.
        shadowOf(detail).receiveResult(step1.getIntent(), Activity.RESULT_CANCELED, null);
        waitUntil("shown submitted", () -> "已提交成果".equals(button.getText().toString()) && !button.isEnabled());
    }

    @Test
    public void formsCheckTheirFieldsAndServerRefusals() throws Exception {
        // Member 1 has already signed up for 202, so the complete form below must be refused by
        // the server, and the store must not grow.
        signUp(1, 202);
        login("qiye01", "abc123");
        ActivitySignUpActivity form = start(ActivitySignUpActivity.class, intent(ActivitySignUpActivity.class, 202));
        // fields alternates the toast expected on submit with the text then typed into ids[i],
        // e.g. at i = 2 the short phone number gives the format toast, and the full number is
        // typed next.
        String[] fields = {"请输入活动负责人!", "张明", "请输入手机号码!", "138", "请输入正确格式的手机号", "13812345678",
                "请输入负责人职务!", "经理", "请输入企业参与活动人数!", "3"};
        int[] ids = {R.id.sign_up_userName, R.id.sign_up_phoneNo, R.id.sign_up_phoneNo, R.id.sign_up_position, R.id.sign_up_memberCount};
        for (int i = 0; i < ids.length; i++) {
            click(form, R.id.ly_base_right_text);
            assertEquals(fields[2 * i], toast());
            type(form, ids[i], fields[2 * i + 1]);
        }
        click(form, R.id.ly_base_right_text);
        // The duplicate is refused by the server and shows the generic error toast; the form stays
        // open, and only the seeded sign-up remains stored.
        waitUntil("refused", () -> "系统错误!".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(1, server.store().signUps.size());

        // Step 1 checks formats before it starts step 2: a bad email and then a bad referrer phone
        // each stop it with a toast, and no screen is started.
        ActivityCommitStep1Activity step1 = start(ActivityCommitStep1Activity.class, intent(ActivityCommitStep1Activity.class, 213));
        fillStep1(step1);
        type(step1, R.id.outcome_commit_email, "wq@");
        click(step1, R.id.ly_base_right_text);
        assertEquals("请输入正确格式的成果联系人电子邮箱", toast());
        type(step1, R.id.outcome_commit_email, "wq@example.com");
        type(step1, R.id.outcome_commit_recommendPhone, "010");
        click(step1, R.id.ly_base_right_text);
        assertEquals("请输入正确格式的引荐人电话/手机号码", toast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        // Step 2 is started directly with a minimal innovationOutcome JSON in the extra it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCommitStep2Activity.class)
                .putExtra("innovationOutcome", "{\"activityId\":213,\"title\":\"成果\"}");
        ActivityCommitStep2Activity step2 = start(ActivityCommitStep2Activity.class, intent);
        attach(step2, "a.txt", "a");
        attach(step2, "b.txt", "b");
        attach(step2, "c.txt", "c");
        RecyclerView files = step2.findViewById(R.id.listView);
        // Deleting row 0 shifts the rest up: after a.txt goes, b.txt is first; after b.txt goes,
        // c.txt is first.
        for (String first : new String[] {"b.txt", "c.txt"}) {
            click(files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.file_del_btn));
            settle();
            assertEquals(first, ((FileAdapter) files.getAdapter()).getItem(0).getName());
        }
        // The last file's delete button is the only one left, so this click empties the list and
        // submit gives the attachment toast.
        click(step2, R.id.file_del_btn);
        click(step2, R.id.ly_base_right_text);
        assertEquals("提交附件信息!", toast());
        // A prior outcome by member 1 for 213 is stored, so that submit is refused as a duplicate;
        // a count still at 1 shows nothing was saved.
        JSONObject earlier = new JSONObject();
        earlier.put("memberId", 1);
        earlier.put("activityId", 213);
        server.store().outcomes.add(earlier);
        attach(step2, "b.txt", "b");
        click(step2, R.id.ly_base_right_text);
        waitUntil("refused", () -> "您已提交过成果".equals(toast()));
        assertFalse(step2.isFinishing());
        assertEquals(1, server.store().outcomes.size());
    }

    /** A search screen left at once: its delayed keyboard toggle must not crash the app (on the Timer's thread). */
    @Test
    public void searchScreensLeftAtOnceDoNotCrash() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler is replaced to record exceptions thrown on other threads, such as
        // the Timer's, and is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Intent news = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtra("searchType", 1);
            Robolectric.buildActivity(ActivityListActivity.class).create().destroy();
            Robolectric.buildActivity(NewsListActivity.class, news).create().destroy();
            // The sleep gives the delayed keyboard toggles time to run after both screens are
            // destroyed; "[]" means none of them threw.
            Thread.sleep(600);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(app);
        }
        assertEquals("[]", crashes.toString());
    }

    /** A list left while its load is pending: the failure that follows must not crash the app. */
    @Test
    public void listLeftBeforeItsLoadFailsDoesNotCrash() throws Exception {
        // The backend's port is taken over by a socket that queues connections but never answers,
        // so the list's first request stays pending.
        int port = stopBackend();
        try (ServerSocket silent = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            ActivityController<ActivityListActivity> list = Robolectric.buildActivity(ActivityListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("type", 1)).setup();
            SmartRefreshLayout layout = list.get().findViewById(R.id.index_refreshLayout);
            waitUntil("request sent", () -> layout.getState() == RefreshState.Refreshing);
            // The screen is destroyed while still Refreshing; closing the socket afterwards makes
            // the request fail with no screen left.
            list.pause().stop().destroy();
        } finally {
            // The backend is restarted on the same port even if the test fails, so that later
            // tests can still reach it.
            restartBackend(port);
        }
        // settle runs the late failure callback; any crash there fails the test.
        settle();
    }

    // ---- helpers

    private static Intent intent(Class<? extends Activity> cls, int activityId) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("activityId", activityId);
    }

    /** The detail as an activity row opens it (the rows' path is in activitiesTabRefreshesPagesAndOpensDetail). */
    private ActivityDetailActivity detail(int activityId) {
        return start(ActivityDetailActivity.class, intent(ActivityDetailActivity.class, activityId));
    }

    /**
     * Adds a sign-up straight to the store with a fresh id from nextId, so tests can set up
     * earlier sign-ups without going through the form.
     */
    private static void signUp(int memberId, int activityId) {
        JSONObject s = new JSONObject();
        s.put("id", server.store().nextId());
        s.put("memberId", memberId);
        s.put("activityId", activityId);
        s.put("createTime", "2026-12-01 10:00:00");
        server.store().signUps.add(s);
    }

    /**
     * Arguments alternate a view id and its text; an odd count would index past the end on the
     * last pair.
     */
    private static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            type(activity, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        }
    }

    private static void fillStep1(Activity step1) {
        fill(step1, R.id.outcome_commit_title, "企业文化建设成果", R.id.outcome_commit_participant, "李华",
                R.id.outcome_commit_contactUser, "王强", R.id.outcome_commit_contactPhone, "13812345678",
                R.id.outcome_commit_email, "wq@example.com", R.id.outcome_commit_address, "北京市东城区1号");
    }

    /** Picks a real small file in the file selector the screen starts, answering it as the selector does. */
    private static File attach(Activity step2, String name, String content) throws Exception {
        // The click starts the file selector. Its intent is answered with RESULT_OK and a one-file
        // list under RESULT_SELECTION, and idle then tick let the file list update.
        click(step2, R.id.outcome_commit_attachment_btn);
        Intent pick = shadowOf(step2).getNextStartedActivity();
        // The file is written to the screen's cache dir so that real bytes exist to upload and to
        // compare with the server's copy.
        File file = new File(step2.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        ArrayList<EssFile> files = new ArrayList<>();
        files.add(new EssFile(file));
        shadowOf(step2).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(FileSelector.RESULT_SELECTION, files));
        idle();
        tick();
        return file;
    }

    /** Typing into the search box, as the keyboard does (it edits the box's text in place). */
    private static void key(Activity activity, String text) {
        Editable box = ((EditText) activity.findViewById(R.id.search_text)).getText();
        // Replacing the Editable's content in place fires the box's text watchers, as typing does.
        box.replace(0, box.length(), text);
    }

    private static String values(JSONObject o, String... keys) {
        List<Object> values = new ArrayList<>();
        for (String key : keys) {
            // A missing key adds null, which prints as "null" in the joined list.
            values.add(o.get(key));
        }
        return values.toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int rows(RecyclerView list) {
        // Returns -1 until an adapter is attached, so a wait for 0 rows isn't satisfied by a list
        // that hasn't loaded yet.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void loadMore(SmartRefreshLayout layout, RecyclerView list, int rows) throws Exception {
        // Fails at once if the layout refuses to start loading, instead of waiting out the
        // timeout.
        assertTrue("load more refused", layout.autoLoadMore());
        waitUntil(rows + " rows", () -> rows(list) == rows && idle(layout));
    }

    private static boolean idle(SmartRefreshLayout layout) {
        return layout.getState() == RefreshState.None;
    }

    private static boolean noMore(SmartRefreshLayout layout) {
        // The no-more state is read from what the footer shows: true if any TextView in it holds
        // the library's nothing string.
        String nothing = layout.getContext().getString(R.string.srl_footer_nothing);
        for (TextView view : collect(layout.getRefreshFooter().getView(), TextView.class, new ArrayList<>())) {
            if (nothing.equals(view.getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
