/*
 * Robolectric tests cover the me tab's profile and the screens it opens, plus the main screen's
 * message and help buttons. MeTabScreens reaches the tab as a user does: it launches the main
 * screen, drops the launch ad it starts, taps the tab, logs in on the login screen the main screen
 * opened, and keeps main and my (the MyFragment) for helpers that read and tap views inside the
 * fragment. Tests seed extra follows and orders into server.store() with row, drive a screen, then
 * compare its views and the store. A screen started from the profile is closed through closed,
 * which returns its result to the main screen so MyFragment reloads. Paged lists are grown with
 * loadMore, which retries the pull until the expected row count shows.
 */
package cn.org.weldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.org.weldabex.activity.MainActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.my.CertificateActivity;
import cn.org.weldabex.activity.my.FeedBackActivity;
import cn.org.weldabex.activity.my.FollowMemberActivity;
import cn.org.weldabex.activity.my.HelpActivity;
import cn.org.weldabex.activity.my.MessageActivity;
import cn.org.weldabex.activity.my.MyFragment;
import cn.org.weldabex.activity.my.OrderActivity;
import cn.org.weldabex.activity.my.SettingActivity;
import cn.org.weldabex.activity.my.ToPayActivity;
import cn.org.weldabex.adapter.MemberAdapter;
import cn.org.weldabex.adapter.NoticeAdapter;
import cn.org.weldabex.base.BaseWebViewActivity;
import cn.org.weldabex.model.MemberNoticeModel;
import cn.org.weldabex.utils.SpUtils;

/** The me tab and the screens reached from it, and the main screen's message and help entries. */
public class MyTabTest extends MeTabScreens {

    private static void press(AlertDialog dialog, int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE.
        click(dialog.getButton(which));
    }

    private static void pressPopup(int id) {
        // The notice popups are plain dialogs with their own buttons, so the button is found by id
        // in the latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static int rows(Activity list) {
        // Every list screen here keeps its RecyclerView under the id listView.
        return ((RecyclerView) list.findViewById(R.id.listView)).getAdapter().getItemCount();
    }

    /** Pulls up at the list's end (again while the layout is still busy with the last refresh). */
    private static void loadMore(Activity list, int expected) throws Exception {
        // Calls autoLoadMore again on each failed check, because a pull made while the layout is
        // still finishing the last refresh can be ignored; a count that passes expected never
        // matches, so the wait fails.
        SmartRefreshLayout layout = list.findViewById(R.id.index_refreshLayout);
        waitUntil(expected + " rows", () -> {
            if (rows(list) == expected) {
                return true;
            }
            layout.autoLoadMore();
            return false;
        });
    }

    @Test
    public void enterpriseProfileShowsDetailsFeeAndImages() throws Exception {
        meTab("qiye01", "北京华信智联科技有限公司");
        assertEquals("国有企业（含独资、控股/参股）", my(R.id.my_info_enterpriseType));
        assertEquals("农、林、牧、渔业", my(R.id.my_info_trade));
        assertEquals("91110105MA001K2XT1", my(R.id.my_info_creditCode));
        assertEquals("常务理事", my(R.id.my_info_rank));
        assertEquals("杨磊", my(R.id.my_memberEnterprise_contact_userName));
        assertEquals(YEAR + "年度会费已缴纳", my(R.id.my_fess_text));
        // A fee paid this year shows the certificate entry and icon and hides the pay button.
        assertTrue(shown(R.id.my_fess_info) && shown(R.id.my_fess_icon) && !shown(R.id.my_fess_to_pay));
        assertFalse(shown(R.id.my_memberEntrepreneur_info));

        tap(R.id.my_info_license_panel);
        // The licence panel shows one image, and the proof panel two after the first viewer is
        // dismissed.
        assertEquals("1/1", viewerIndicator());
        ShadowDialog.getLatestDialog().dismiss();
        tap(R.id.my_info_prove_panel);
        assertEquals("1/2", viewerIndicator());
        destroyActivities();
        // Once the activities are destroyed, the fragment must no longer be registered on
        // EventBus's default bus.
        assertFalse(EventBus.getDefault().isRegistered(my));
    }

    private static String viewerIndicator() {
        // Takes the last TextView in the viewer's decor view as the position/count indicator.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        List<TextView> texts = collect(viewer.getWindow().getDecorView(), TextView.class, new ArrayList<>());
        return texts.get(texts.size() - 1).getText().toString();
    }

    @Test
    public void entrepreneurProfileShowsWordsAndExpiredFee() throws Exception {
        meTab("qyj12", "何春生");
        assertTrue(shown(R.id.my_memberEntrepreneur_info) && !shown(R.id.my_memberEnterprise_contact));
        assertEquals("企业家板报", my(R.id.my_notice_title));
        assertEquals("男", my(R.id.my_entrepreneur_info_gender));
        assertEquals("群众", my(R.id.my_entrepreneur_info_politicalStatus));
        assertEquals("硕士", my(R.id.my_entrepreneur_info_diploma));
        assertEquals("在职", my(R.id.my_entrepreneur_info_jobStatus));
        assertEquals("清华大学", my(R.id.my_entrepreneur_info_school));
        assertEquals(YEAR + "年度会费已过期", my(R.id.my_fess_text));
        // An expired fee swaps this: the pay button shows, while the certificate entry and icon
        // are hidden.
        assertTrue(shown(R.id.my_fess_to_pay) && !shown(R.id.my_fess_info) && !shown(R.id.my_fess_icon));
        // an entrepreneur has no licence: the viewer does not open
        Dialog before = ShadowDialog.getLatestDialog();
        tap(R.id.my_info_license_panel);
        assertEquals("暂无营业执照信息!", toast());
        // The identity check shows that no dialog was created after the tap.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    private NoticeAdapter notices() {
        // The banner's adapter is null until the notices load, so callers must handle null.
        return (NoticeAdapter) ((Banner<?, ?>) my.getView().findViewById(R.id.my_notice)).getAdapter();
    }

    private List<String> noticeTexts() {
        List<String> texts = new ArrayList<>();
        NoticeAdapter adapter = notices();
        // The null guard makes the list empty before loading; getRealCount is used, as for the
        // notice banner in the member info test.
        for (int i = 0; adapter != null && i < adapter.getRealCount(); i++) {
            texts.add(((MemberNoticeModel) adapter.getItem(i)).getContent());
        }
        return texts;
    }

    private int storedNotices(int memberId) {
        // Counts the member's notice rows in the store, so the tests can check what was sent apart
        // from what the banner shows.
        int n = 0;
        for (JSONObject o : server.store().notices) {
            n += o.getIntValue("memberId") == memberId ? 1 : 0;
        }
        return n;
    }

    @Test
    public void noticesAreAddedAndDeleted() throws Exception {
        meTab("qiye01", "北京华信智联科技有限公司");
        waitUntil("notices", () -> noticeTexts().size() == 3);

        tap(R.id.my_add_notice_btn);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notice_popup_content)).setText("不发的板报");
        // Cancelling the popup sends nothing, so the store still holds the 3 seeded notices.
        pressPopup(R.id.notice_popup_cancel);
        settle();
        assertEquals(3, storedNotices(1));
        tap(R.id.my_add_notice_btn);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notice_popup_content)).setText("诚招合作伙伴");
        pressPopup(R.id.notice_popup_ok);
        waitUntil("added", () -> noticeTexts().contains("诚招合作伙伴"));
        assertEquals(4, storedNotices(1));
        // The new notice is stored as the fourth and shown first in the banner.
        assertEquals("诚招合作伙伴", noticeTexts().get(0));

        settle();
        ImageView del = null;
        // The banner can hold several item views with a delete icon, so the loop keeps the last
        // shown one; its itemPosition tag gives the adapter position whose content is expected to
        // go.
        for (ImageView v : collect(my.getView().findViewById(R.id.my_notice), ImageView.class, new ArrayList<>())) {
            if (v.getId() == R.id.my_notice_item_del && v.isShown()) {
                del = v;
            }
        }
        assertNotNull(del);
        String doomed = ((MemberNoticeModel) notices().getItem((Integer) del.getTag(R.id.itemPosition))).getContent();
        click(del);
        // The first delete is cancelled and leaves 4 stored notices; only the second, confirmed,
        // removes one.
        pressPopup(R.id.notice_popup_cancel);
        assertEquals(4, storedNotices(1));
        click(del);
        pressPopup(R.id.notice_popup_ok);
        waitUntil("deleted", () -> noticeTexts().size() == 3 && !noticeTexts().contains(doomed));
        assertEquals(3, storedNotices(1));
        assertEquals("成功删除!", toast());
    }

    private String rowText(Activity list, int position, int id) {
        RecyclerView view = list.findViewById(R.id.listView);
        // Unlike the members tests, this forces no layout, so it needs the row's holder to exist
        // already; callers wait for the rows first.
        return ((TextView) view.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void followsListBothTabsPageAndUnfollow() throws Exception {
        // qiye01 follows 12 enterprises and 12 entrepreneurs (3 of them seeded)
        for (int id = 4; id <= 29; id++) {
            // Ids 4 to 13 add 10 enterprise follows (type 1), and ids 19 to 29 add 11 entrepreneur
            // follows (type 2); with the seeded ones this makes 12 of each, and the seconds of
            // createTime differ with the id.
            if (id <= 13 || id >= 19) {
                server.store().follows.add(row("id", server.store().nextId(), "memberId", 1, "followId", id,
                        "followMemberType", id <= 13 ? 1 : 2, "createTime", "2026-09-01 10:00:" + (10 + id)));
            }
        }
        meTab("qiye01", "北京华信智联科技有限公司");
        FollowMemberActivity follows = open(R.id.my_follow_btn, FollowMemberActivity.class);
        MemberAdapter adapter = (MemberAdapter) ((RecyclerView) follows.findViewById(R.id.listView)).getAdapter();
        waitUntil("page 1", () -> rows(follows) == 10);
        // Page 1 gives 10 rows, and one load-more adds the remaining 2.
        loadMore(follows, 12);
        assertFollowed(adapter, 1);
        ((SmartRefreshLayout) follows.findViewById(R.id.index_refreshLayout)).autoLoadMore();
        settle();
        assertEquals(12, rows(follows));
        click(follows, R.id.member_tab_2);
        // The tab switch reloads page 1 of type 2, seen from 10 rows with a type 2 first item.
        waitUntil("tab 2", () -> rows(follows) == 10 && adapter.getItem(0).getMemberType() == 2);
        loadMore(follows, 12);
        assertFollowed(adapter, 2);

        // twice the first row: the second time it is the row that moved up
        RecyclerView list = follows.findViewById(R.id.listView);
        // Unfollowing row 0 twice takes the list from 12 to 11 to 10; on the second pass, row 0 is
        // the member that moved up after the first removal.
        for (int left = 11; left >= 10; left--) {
            list.scrollToPosition(0);
            settle();
            Integer gone = adapter.getItem(0).getMemberId();
            assertEquals("取消关注", rowText(follows, 0, R.id.member_item_follow_btn));
            click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.member_item_follow_btn));
            press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
            // The loop variable is copied to a final local so the lambda can capture it.
            int rows = left;
            waitUntil("unfollowed", () -> rows(follows) == rows);
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // The removed member must be gone from the adapter, not just hidden, and its
                // follow row gone from the store.
                assertFalse(gone.equals(adapter.getItem(i).getMemberId()));
            }
            for (JSONObject f : server.store().follows) {
                assertFalse(f.getIntValue("memberId") == 1 && f.getInteger("followId").equals(gone));
            }
        }
    }

    /** Every row a different member of the type, the 12 that are followed. */
    private static void assertFollowed(MemberAdapter adapter, int memberType) {
        // Every row must have the given type, and 12 distinct ids prove that paging neither
        // repeated nor dropped a member.
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            assertEquals(memberType, (int) adapter.getItem(i).getMemberType());
            ids.add(adapter.getItem(i).getMemberId());
        }
        assertEquals(12, ids.size());
    }

    @Test
    public void paymentHistoryPagesTenAtATime() throws Exception {
        // Adds 13 paid orders for member 1; with the member's seeded orders the history totals 15,
        // which the load-more below waits for.
        for (int i = 0; i < 13; i++) {
            server.store().orders.add(row("id", server.store().nextId(), "createTime", "2024-01-" + (10 + i) + " 10:00:00",
                    "status", 1, "memberId", 1, "orderNo", "3217000000000" + (10 + i), "enterpriseName", "北京华信智联科技有限公司",
                    "amount", 20000.0, "memberRankStr", "常务理事", "payType", 2, "billFlag", 0));
        }
        meTab("qiye01", "北京华信智联科技有限公司");
        OrderActivity orders = open(R.id.my_order_list_btn, OrderActivity.class);
        waitUntil("page 1", () -> rows(orders) == 10);
        // The first row is not one of the added orders, whose create times are in an earlier year,
        // so a newer seeded order heads the list.
        assertEquals("2026-01-15", rowText(orders, 0, R.id.order_item_date));
        assertEquals("常务理事", rowText(orders, 0, R.id.order_item_member_rank_str));
        assertEquals("是", rowText(orders, 0, R.id.order_item_member_bill_flag));
        assertEquals("电子", rowText(orders, 0, R.id.order_item_member_bill_type));
        assertEquals("否", rowText(orders, 1, R.id.order_item_member_bill_flag));
        loadMore(orders, 15);
    }

    /**
     * Collects the member's orders from the store in stored order.
     */
    private List<JSONObject> orders(int memberId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : server.store().orders) {
            if (o.getIntValue("memberId") == memberId) {
                found.add(o);
            }
        }
        return found;
    }

    @Test
    public void payingTheFeeLeavesAnUnpaidOrder() throws Exception {
        meTab("qiye15", "北京东升商贸有限公司");
        assertEquals(YEAR + "年度会费未缴纳", my(R.id.my_fess_text));
        assertTrue(shown(R.id.my_fess_to_pay) && !shown(R.id.my_fess_info));
        ToPayActivity pay = open(R.id.my_fess_to_pay, ToPayActivity.class);
        assertEquals("北京东升商贸有限公司", text(pay, R.id.pay_fess_name));
        assertEquals(YEAR + "年度", text(pay, R.id.pay_fess_year));
        assertEquals("会员", text(pay, R.id.pay_fess_rankStr));
        // The amount is shown with two decimals, both as the fee and as the sum to pay.
        assertEquals("5000.00", text(pay, R.id.pay_fess_amout));
        assertEquals("5000.00", text(pay, R.id.pay_fess_amout_toPay));
        click(pay, R.id.to_pay_button);
        // The payment answer is the failure toast, yet the screen stays open and an unpaid order
        // with no invoice was stored first.
        waitUntil("pay answer", () -> "支付失败，请稍后再试".equals(toast()));
        assertFalse(pay.isFinishing());
        assertEquals(1, orders(15).size());
        JSONObject order = orders(15).get(0);
        assertEquals(0, order.getIntValue("status"));
        assertEquals(0, order.getIntValue("billFlag"));
        assertEquals("5000.00", order.getBigDecimal("amount").toPlainString());

        pay.finish();
        closed(pay);
        settle();
        // The result of closing the pay screen reloads the profile, which still reads unpaid
        // because the order was never paid.
        assertEquals(YEAR + "年度会费未缴纳", my(R.id.my_fess_text));
        OrderActivity history = open(R.id.my_order_list_btn, OrderActivity.class);
        waitUntil("the order", () -> rows(history) == 1);
        assertEquals("否", rowText(history, 0, R.id.order_item_member_bill_flag));
    }

    @Test
    public void invoiceAsksForItsFieldsAndRefusesABadPhone() throws Exception {
        login("qiye15", "abc123");
        ToPayActivity pay = start(ToPayActivity.class);
        // The invoice panel stays hidden until the invoice option is tapped; it then starts with
        // the email field shown and the address field hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.pay_bill_info_panel).getVisibility());
        click(pay, R.id.pay_bill_flag);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_bill_info_panel).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_bill_email_panel).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.pay_bill_address_panel).getVisibility());
        // Each step is either an id=value to type, an id name to tap, or empty for nothing; paying
        // then must report the first field still missing, e.g. a 10-digit phone is refused and the
        // 11-digit one passes.
        String[][] steps = {{"", "请输入收件人姓名!"}, {"pay_bill_userName=李娜", "请输入手机号!"},
                {"pay_bill_phone=1380000001", "请输入正确格式的手机号"}, {"pay_bill_phone=13800000015", "请输入电子邮箱!"},
                {"pay_bill_email=li.na", "请输入正确格式的邮箱"}, {"pay_bill_type_1", "请输入邮寄地址!"},
                {"pay_bill_address=北京市通州区新华大街52号", "请输入邮政编码!"}};
        for (String[] step : steps) {
            if (step[0].contains("=")) {
                type(pay, id(step[0].split("=")[0]), step[0].split("=")[1]);
            } else if (!step[0].isEmpty()) {
                // Tapping pay_bill_type_1 switches to posted invoices: the address and post code
                // panels show, and the email panel hides.
                pay.findViewById(id(step[0])).performClick();
            }
            click(pay, R.id.to_pay_button);
            // The step text is the assertion message, so a failure names the step.
            assertEquals(step[0], step[1], toast());
        }
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_bill_postCode_panel).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.pay_bill_email_panel).getVisibility());
        settle();
        // settle gives any refused payment time to reach the store; none must have added an order.
        assertTrue(orders(15).isEmpty());

        type(pay, R.id.pay_bill_postCode, "100034");
        click(pay, R.id.to_pay_button);
        waitUntil("order", () -> orders(15).size() == 1);
        JSONObject order = orders(15).get(0);
        assertEquals(1, order.getIntValue("billFlag"));
        assertEquals(1, order.getIntValue("billType"));
        assertEquals("李娜", order.getString("userName"));
        assertEquals("13800000015", order.getString("phone"));
        assertEquals("100034", order.getString("postCode"));
        // The hidden email field is not sent once the posted invoice is chosen, even though an
        // address was typed for it earlier.
        assertNull(order.get("email"));
        waitUntil("pay answer", () -> "支付失败，请稍后再试".equals(toast()));
    }

    private static int id(String name) {
        // Looks up a view id by its resource name in the app package, so the steps table can name
        // fields as strings.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "cn.org.weldabex");
    }

    @Test
    public void certificateShowsNameAndFeeDate() throws Exception {
        meTab("qiye01", "北京华信智联科技有限公司");
        CertificateActivity cert = open(R.id.my_fess_info, CertificateActivity.class);
        assertEquals("北京华信智联科技有限公司", text(cert, R.id.cert_center_enterprise_name));
        assertEquals("2026年01月05日", text(cert, R.id.cert_center_date));
        // an entrepreneur's certificate names the person
        login("qyj01", "abc123");
        CertificateActivity own = start(CertificateActivity.class);
        assertEquals("王建国", text(own, R.id.cert_center_enterprise_name));
        assertEquals("2026年01月03日", text(own, R.id.cert_center_date));
    }

    @Test
    public void settingsCacheSwitchVersionPagesAndLogout() throws Exception {
        meTab("qyj01", "王建国");
        // Writes 20 KB into the cache directory so the shown size cannot be zero before clearing.
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[20480]);
        }
        SettingActivity settings = open(R.id.my_setting_btn, SettingActivity.class);
        assertEquals("1.0.0", text(settings, R.id.sys_setting_version));
        assertFalse(text(settings, R.id.sys_setting_size).equals("0.00KB"));
        click(settings, R.id.sys_setting_clear_cache);
        assertEquals("0.00KB", text(settings, R.id.sys_setting_size));
        assertEquals("您已成功清理缓存!", toast());
        assertFalse(junk.exists());

        ch.ielse.view.SwitchView notify = settings.findViewById(R.id.device_switch);
        assertTrue(notify.isOpened());
        click(notify);
        settings.finish();
        settings = open(R.id.my_setting_btn, SettingActivity.class);
        // The switch state must survive closing and reopening the settings screen.
        assertFalse(((ch.ielse.view.SwitchView) settings.findViewById(R.id.device_switch)).isOpened());

        click(settings, R.id.setting_update);
        settle();
        // Each link must open a BaseWebViewActivity whose title bar shows the matching title.
        int[] pages = {R.id.sys_setting_xieyi_link, R.id.sys_setting_policy_link, R.id.setting_help, R.id.setting_contact};
        String[] titles = {"服务协议条款", "隐私政策", "京企APP使用说明", "联系我们"};
        for (int i = 0; i < pages.length; i++) {
            click(settings, pages[i]);
            assertEquals(titles[i], text(next(settings, BaseWebViewActivity.class), R.id.ly_base_title));
        }

        click(settings, R.id.setting_to_logout_btn);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录？", shadowOf(ask).getMessage().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        // Declining the logout keeps the stored member id, which is 17 for qyj01.
        assertEquals("17", SpUtils.getString(main, "memberId"));
        click(settings, R.id.setting_to_logout_btn);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming clears the stored id, finishes settings and brings the main screen back to
        // the home tab.
        assertTrue(settings.isFinishing());
        assertEquals("", SpUtils.getString(main, "memberId"));
        assertEquals("首页", text(main, R.id.main_title));
        assertFalse(my.isVisible());
        click(main, R.id.main_tab_my);
        // Logged out, tapping the me tab asks for a login again instead of showing the tab;
        // logging in as the enterprise then shows the enterprise profile.
        assertFalse(my.isVisible());
        loginFromMain("qiye01");
        waitUntil("enterprise profile", () -> "北京华信智联科技有限公司".equals(my(R.id.my_name)));
        assertEquals("企业板报", my(R.id.my_notice_title));
    }

    @Test
    public void feedbackIsRefusedEmptyAndStored() throws Exception {
        login("qiye01", "abc123");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.setting_feedback);
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        click(feedback, R.id.feedback_save_btn);
        // An empty message is refused with a toast, and settle leaves time for any request before
        // the store is checked.
        assertEquals("请输入您要反馈的信息!", toast());
        settle();
        assertTrue(server.store().feedback.isEmpty());
        type(feedback, R.id.feedback_content, "希望增加活动日历");
        click(feedback, R.id.feedback_save_btn);
        waitUntil("sent", feedback::isFinishing);
        assertEquals("谢谢您的反馈!", toast());
        // The stored feedback carries the logged-in member's id.
        JSONObject stored = server.store().feedback.get(0);
        assertEquals("希望增加活动日历", stored.getString("content"));
        assertEquals(1, stored.getIntValue("memberId"));
    }

    @Test
    public void messagesAskForLoginThenPage() throws Exception {
        launchMain();
        // Logged out, the message button opens the login screen; after logging in, a second tap
        // opens the messages.
        click(main, R.id.main_message);
        loginFromMain("qiye01");
        click(main, R.id.main_message);
        MessageActivity messages = next(main, MessageActivity.class);
        waitUntil("page 1", () -> rows(messages) == 10);
        assertEquals("会费缴纳提醒", rowText(messages, 0, R.id.message_title));
        assertEquals("2026-12-01", rowText(messages, 0, R.id.message_time));
        // Messages page 10 at a time, and a load-more brings the rest, 12 in all.
        loadMore(messages, 12);
    }

    @Test
    public void helpOpensFromTheMainScreen() throws Exception {
        launchMain();
        click(main, R.id.main_help);
        HelpActivity help = next(main, HelpActivity.class);
        assertEquals("产品使用帮助", text(help, R.id.ly_base_title));
        boolean fees = false;
        for (TextView t : collect(help.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // Searches every TextView in the help screen for the fee-payment text, wherever the
            // layout puts it.
            fees |= t.getText().toString().contains("缴纳会费");
        }
        assertTrue(fees);
    }
}

/** The me tab reached as a user reaches it, and the helpers its screens' tests share. */
abstract class MeTabScreens extends AppTestBase {

    /**
     * Read once from the local calendar when the class loads; the fee labels are built from it.
     */
    static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    /**
     * main and my are set by launchMain and meTab, and every tab helper below dereferences them,
     * so they must be called first.
     */
    MainActivity main;
    MyFragment my;

    /** The main screen as the launcher starts it; the launch ad it opens is taken off the started list. */
    MainActivity launchMain() throws Exception {
        main = launch();
        // The launched main screen starts the launch ad asynchronously; popping it once it appears
        // means later next(main, ...) calls find the screen a test opened.
        waitUntil("launch ad", () -> shadowOf(main).peekNextStartedActivity() != null);
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** Logs in on the login screen the main screen opened, then comes back to the main screen. */
    void loginFromMain(String name) throws Exception {
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.login_phone, name);
        type(login, R.id.login_password, "abc123");
        click(login, R.id.login_to_login_btn);
        // Login finishing is the sign it succeeded; returnTo then brings the main screen back in
        // front.
        waitUntil("login", login::isFinishing);
        returnTo(main);
    }

    /** Logged out, the me tab asks for a login first, then shows the member's profile. */
    MyFragment meTab(String name, String shown) throws Exception {
        launchMain();
        click(main, R.id.main_tab_my);
        loginFromMain(name);
        // The fragment is taken from the fragment manager after login, since it may not exist
        // before the tab was shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = (MyFragment) f;
            }
        }
        assertTrue(my.isVisible());
        // The profile loads after login, so this waits for the expected name in the fragment's
        // name field.
        waitUntil("profile of " + name, () -> shown.equals(my(R.id.my_name)));
        return my;
    }

    void tap(int id) {
        click(my.getView().findViewById(id));
    }

    String my(int id) {
        return ((TextView) my.getView().findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return my.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a button of the me tab and starts the screen it opened. */
    <T extends Activity> T open(int id, Class<T> cls) throws Exception {
        tap(id);
        return next(main, cls);
    }

    /** A screen that MyFragment launched for a result closes: the result reaches MyFragment, which reloads. */
    void closed(Activity screen) throws Exception {
        waitUntil("close " + screen.getClass().getSimpleName(), screen::isFinishing);
        // Delivers the closed screen's result code and data to the main screen against the
        // screen's own intent, which is how MyFragment receives it and reloads the profile.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    static JSONObject row(Object... pairs) {
        // The ordered flag keeps keys in insertion order; pairs alternate key and value, so the
        // keys must be strings.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }
}
