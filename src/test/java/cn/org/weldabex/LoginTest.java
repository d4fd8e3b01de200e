/*
 * Checks logging in by name or phone with a password, or by phone with an SMS code, resetting the
 * password, and the logout that follows when the same member logs in on another device. Each test
 * starts from main(), which launches the app and empties the queue of started intents, so next()
 * only sees what the test itself triggers. Outcomes are read from toasts, from the app's saved
 * preferences through sp(), from the server's store, and from the codes the server recorded.
 */
package cn.org.weldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.org.weldabex.activity.MainActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.login.RestPasswordActivity;
import cn.org.weldabex.activity.my.FollowMemberActivity;
import cn.org.weldabex.activity.my.MessageActivity;
import cn.org.weldabex.service.LoginService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.SpUtils;

/** Logging in by password or SMS code, resetting the password, and a login elsewhere logging out. */
public class LoginTest extends AppTestBase {

    /** The app as a launcher starts it, the launch ad put aside. */
    private MainActivity main() throws Exception {
        MainActivity main = launch();
        settle();
        // Taking an intent also removes it from the queue, so the empty loop runs until every
        // intent queued during launch is gone.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the launch ad: not part of these tests
        }
        return main;
    }

    private static String sp(String key) {
        return SpUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    private void waitToast(String expected) throws Exception {
        // Passes as soon as the latest toast has this text, so an earlier toast with the same text
        // would also satisfy it.
        waitUntil(expected, () -> expected.equals(toast()));
    }

    @Test
    public void logInByNameFromMeTab() throws Exception {
        MainActivity main = main();
        click(main, R.id.main_tab_my);
        LoginActivity login = next(main, LoginActivity.class);
        // Empty fields are checked locally and in order, the name first and then the password.
        click(login, R.id.login_to_login_btn);
        assertEquals("请输入要登录的用户名/手机号", toast());
        type(login, R.id.login_phone, "qiye01");
        click(login, R.id.login_to_login_btn);
        assertEquals("请输入要登录密码", toast());
        settle();
        // After letting requests settle the toast is unchanged, showing that nothing was sent with
        // the password missing.
        assertEquals("nothing sent", "请输入要登录密码", toast());
        type(login, R.id.login_password, "wrong1");
        click(login, R.id.login_to_login_btn);
        waitToast("用户名或密码不正确!");
        assertFalse(login.isFinishing());
        // the server out of reach: the screen says so
        int port = stopBackend();
        // The server is restarted in finally, even if the toast never comes, because every later
        // test in the run uses the same static server.
        try {
            click(login, R.id.login_to_login_btn);
            waitToast("网络错误，请稍后重试");
        } finally {
            restartBackend(port);
        }
        type(login, R.id.login_password, "abc123");
        click(login, R.id.login_to_login_btn);
        waitUntil("login", login::isFinishing);
        // The password login as qiye01 is saved as member 1.
        assertEquals("1", sp("memberId"));
        returnTo(main);
        assertEquals("我的", text(main, R.id.main_title));
        String name = server.store().member(1).getString("enterpriseName");
        waitUntil("me tab shows the member", () -> name.equals(text(main, R.id.my_name)));
        // the phone is a login name too
        login("13900000001", "abc123");
        // The phone number logs in a different account, member 17.
        assertEquals("17", sp("memberId"));
    }

    @Test
    public void logInByPhoneAndCode() throws Exception {
        MainActivity main = main();
        click(main, R.id.main_tab_my);
        LoginActivity login = next(main, LoginActivity.class);
        // Switches the screen to SMS-code login before the code button is used.
        click(login, R.id.login_to_code_btn);
        click(login, R.id.login_by_code_get_code_btn);
        assertEquals("请输入手机号!", toast());
        type(login, R.id.login_phone, "13800009999");
        click(login, R.id.login_by_code_get_code_btn);
        waitToast("手机号码未注册");
        String phone = "13900000001";
        type(login, R.id.login_phone, phone);
        Button getCode = login.findViewById(R.id.login_by_code_get_code_btn);
        click(getCode);
        waitToast("验证码已发送，请稍等");
        // Reads the code the server recorded for this phone.
        String code = server.lastCode(phone, 2);
        assertNotNull(code);
        String first = getCode.getText().toString();
        // Once the code is sent, the button shows a seconds countdown such as "59s" and is
        // disabled.
        assertTrue(first, first.matches("\\d+s") && !getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(first.equals(getCode.getText().toString()));
        // This is always a wrong code: 111111 when the real one is 000000, and 000000 otherwise.
        type(login, R.id.login_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_to_login_btn);
        waitToast("用户名或密码不正确!");
        assertFalse(login.isFinishing());
        type(login, R.id.login_code, code);
        click(login, R.id.login_to_login_btn);
        waitUntil("login", login::isFinishing);
        assertEquals("17", sp("memberId"));
        assertEquals("2", sp("lastLoginType"));
        returnTo(main);
        String name = server.store().member(17).getString("name");
        waitUntil("me tab shows the member", () -> name.equals(text(main, R.id.my_name)));
        // After another 60 seconds the countdown is over, so the button is enabled again and its
        // label reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void resetPasswordFromLoginScreen() throws Exception {
        MainActivity main = main();
        click(main, R.id.main_tab_my);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.login_forget_btn);
        RestPasswordActivity reset = next(login, RestPasswordActivity.class);
        String phone = "13800000001";
        type(reset, R.id.reset_phone, phone);
        click(reset, R.id.reset_get_code_btn);
        waitToast("验证码已发送，请稍等");
        String code = server.lastCode(phone, 3);
        type(reset, R.id.reset_code, code);
        type(reset, R.id.reset_password, "123456");
        type(reset, R.id.reset_repeat_password, "123456");
        click(reset, R.id.rest_password_btn);
        // 123456 is refused locally by the digits-and-letters rule, so the toast is there at once,
        // with no wait.
        assertEquals("密码为6-16位数字及字母组合", toast());
        type(reset, R.id.reset_password, "new456");
        type(reset, R.id.reset_repeat_password, "new456");
        type(reset, R.id.reset_code, code.equals("000000") ? "111111" : "000000");
        click(reset, R.id.rest_password_btn);
        waitToast("手机号或验证码错误!");
        assertFalse(reset.isFinishing());
        type(reset, R.id.reset_code, code);
        click(reset, R.id.rest_password_btn);
        waitUntil("reset", reset::isFinishing);
        assertEquals("密码重置成功!", toast());
        // The login screen is still open under the finished reset screen. Here the old password is
        // refused and the new one works for qiye01.
        type(login, R.id.login_phone, "qiye01");
        type(login, R.id.login_password, "abc123");
        click(login, R.id.login_to_login_btn);
        waitToast("用户名或密码不正确!");
        type(login, R.id.login_password, "new456");
        click(login, R.id.login_to_login_btn);
        waitUntil("login with the new password", login::isFinishing);
    }

    /** Logs in from the me tab with a seeded member's name and password, back on the main screen after. */
    private void logInFromMeTab(MainActivity main) throws Exception {
        click(main, R.id.main_tab_my);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.login_phone, "qiye01");
        type(login, R.id.login_password, "abc123");
        click(login, R.id.login_to_login_btn);
        waitUntil("login", login::isFinishing);
        returnTo(main);
        assertEquals("我的", text(main, R.id.main_title));
    }

    /** The same member logs in on another device. */
    private static void logInElsewhere(MainActivity main) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // Logs in with type 1 through the service, the same call the app makes. Only success sets
        // done, so a failed call ends in the timeout.
        LoginService.doLogin(main, 1, "qiye01", "abc123", new ServiceCallBack<Map<String, Object>>() {
            @Override
            public void onSuccess(String message, Map<String, Object> data) {
                done.set(true);
            }
        });
        waitUntil("second login", done::get);
    }

    @Test
    public void loginElsewhereLogsOut() throws Exception {
        MainActivity main = main();
        // These preferences are set first so the test can check that the forced logout keeps them.
        SpUtils.put(main, "policy", "1");
        SpUtils.put(main, "tipFlag_2", "1");
        logInFromMeTab(main);
        logInElsewhere(main);
        // The next request that needs the login reveals the takeover. The app returns to the first
        // tab with a toast, and clears memberId and token while keeping the last login name and
        // type.
        click(main, R.id.main_message);
        next(main, MessageActivity.class);
        waitUntil("back to the first tab", () -> "首页".equals(text(main, R.id.main_title)));
        assertEquals("您的账号在其它设备登录，请重新登录", toast());
        assertEquals("", sp("memberId"));
        assertEquals("", sp("token"));
        assertEquals("qiye01", sp("lastLoginName"));
        assertEquals("1", sp("lastLoginType"));
        assertEquals("1", sp("policy"));
        assertEquals("1", sp("tipFlag_2"));
        // logged in again, a second takeover logs out again (My follows from the me tab)
        logInFromMeTab(main);
        logInElsewhere(main);
        // The second takeover is triggered from a different entry point, the follow button on the
        // me tab. The login screen that opens afterwards is filled in with the last login name.
        click(main, R.id.my_follow_btn);
        next(main, FollowMemberActivity.class);
        waitUntil("back to the first tab", () -> "首页".equals(text(main, R.id.main_title)));
        assertEquals("", sp("memberId"));
        click(main, R.id.main_tab_my);
        assertEquals("qiye01", text(next(main, LoginActivity.class), R.id.login_phone));
    }
}
