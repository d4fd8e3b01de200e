/*
 * Drives the app's member registration screens under Robolectric against the test server, then
 * checks what the server stored. The two main tests go from the main screen through login to the
 * register index. They fill each step of the enterprise (QL) or entrepreneur (QX) flow with
 * helpers that answer the option pickers, date dialogs and photo picker, send a verification code
 * and submit. They then find the stored member by login name and compare its fields and uploaded
 * bytes. Two more tests start single steps directly to check validation stops and server refusals.
 * openRegister sets the shared fields login, indexIntent and index, so submitAndFinish and logIn
 * only work after it in the same test.
 */
package cn.org.weldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import cn.org.weldabex.activity.MainActivity;
import cn.org.weldabex.activity.login.LoginADActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.login.RegisterIndexActivity;
import cn.org.weldabex.activity.login.RegisterQLStep1Activity;
import cn.org.weldabex.activity.login.RegisterQLStep2Activity;
import cn.org.weldabex.activity.login.RegisterQLStep3Activity;
import cn.org.weldabex.activity.login.RegisterQXStep1Activity;
import cn.org.weldabex.activity.login.RegisterQXStep2Activity;
import cn.org.weldabex.activity.login.RegisterSuccessActivity;
import cn.org.weldabex.base.BaseWebViewActivity;
import cn.org.weldabex.utils.SpUtils;

/** Registering an enterprise or an entrepreneur member, from the me tab's login screen. */
public class RegisterTest extends AppTestBase {

    /**
     * Set by openRegister and read by submitAndFinish and logIn; the two single-step tests never
     * set them, so they must not call those helpers.
     */
    private LoginActivity login;
    /**
     * The intent the login screen started for the register index, kept so the index's result can
     * be delivered back to login as the answer to that same start.
     */
    private Intent indexIntent;
    private RegisterIndexActivity index;

    @Test
    public void registerEnterpriseMember() throws Exception {
        openRegister();
        click(index, R.id.register_ql_btn);

        RegisterQLStep1Activity s1 = next(index, RegisterQLStep1Activity.class);
        type(s1, R.id.registre_ql_enterpriseName, "新星焊接有限公司");
        click(s1, R.id.registre_ql_enterpriseType);
        // Pickers store the option's 1-based number: index 4 here is saved as enterpriseType 5,
        // and the trade pick at index 2 becomes trade 3.
        choose(4);
        click(s1, R.id.registre_ql_trade_txt);
        choose(2);
        type(s1, R.id.registre_ql_creditCode, "91110000MA0012345X");
        type(s1, R.id.registre_ql_address, "北京市海淀区一路1号");
        type(s1, R.id.registre_ql_postCode, "100080");
        type(s1, R.id.registre_ql_enterpriseLegalUser, "王五");
        click(s1, R.id.registre_ql_enterpriseDate);
        // The month is 0-based, so 2010, 4, 20 is stored as "2010-05-20".
        date(2010, 4, 20);
        type(s1, R.id.registre_ql_registeredCapital, "500万");
        type(s1, R.id.registre_ql_website, "www.xinxing.example");
        type(s1, R.id.registre_ql_enterpriseDesc, "焊接设备");
        type(s1, R.id.registre_ql_recommendEnterprise, "协会");
        addPhotos(s1, R.id.registre_ql_logo, "logo.png");
        addPhotos(s1, R.id.registre_ql_license, "license.png");
        GridView prove = addPhotos(s1, R.id.registre_ql_prove, "prove1.png", "prove2.png");
        // Deletes the first proof photo, prove1.png; the grid held two photos plus the add cell,
        // so three cells drop to two, and only prove2.png is uploaded.
        click(cell(prove, 0).findViewById(R.id.item_add_photo_del));
        assertEquals(2, prove.getAdapter().getCount());
        settle();
        // Once layout settles, the grid's height must end exactly at the bottom of its last child,
        // so removing a cell must leave no blank space.
        assertEquals(prove.getHeight(), prove.getChildAt(prove.getChildCount() - 1).getBottom());
        click(s1, R.id.ly_base_right_text);

        RegisterQLStep2Activity s2 = next(s1, RegisterQLStep2Activity.class);
        type(s2, R.id.registre_ql_rName, "赵六");
        // The girl button is saved as rGender 2; political index 0 becomes 1 and level index 6
        // becomes 7.
        check(s2, R.id.registre_ql_rGender_girl);
        click(s2, R.id.registre_ql_rBirthday);
        date(1975, 0, 2);
        click(s2, R.id.registre_ql_rPoliticalStatus);
        choose(0);
        type(s2, R.id.registre_ql_rPosition, "董事长");
        click(s2, R.id.registre_ql_rLevel);
        choose(6);
        type(s2, R.id.registre_ql_rPhone, "13712345678");
        type(s2, R.id.registre_ql_rWechat, "zhaoliu88");
        type(s2, R.id.registre_ql_rEmail, "zl@xinxing.example");
        type(s2, R.id.registre_ql_rFaxNumber, "010-6000001");
        click(s2, R.id.ly_base_right_text);

        RegisterQLStep3Activity s3 = next(s2, RegisterQLStep3Activity.class);
        type(s3, R.id.registre_ql_cName, "钱七");
        type(s3, R.id.registre_ql_cDepartment, "办公室");
        type(s3, R.id.registre_ql_cPosition, "主任");
        type(s3, R.id.registre_ql_cWechat, "qianqi77");
        type(s3, R.id.registre_ql_cEmail, "qq@xinxing.example");
        type(s3, R.id.registre_ql_cFaxNumber, "010-6000002");
        type(s3, R.id.registre_ql_loginName, "xinxing");
        type(s3, R.id.registre_ql_password, "pass123");
        type(s3, R.id.registre_ql_cPhone, "13698765432");
        // The code goes to the contact phone, which the assertions below expect as both phone and
        // cPhone.
        sendCode(s3, R.id.registre_ql_get_code_btn, R.id.registre_ql_code, "13698765432");
        // Both earlier steps must close along with step 3 once the success screen is confirmed.
        submitAndFinish(s3, s1, s2);

        JSONObject m = member("xinxing");
        // memberType 1 marks an enterprise and status 0 a pending member, and every value is
        // checked against its typed or picked input.
        assertFields(m, "memberType", 1, "status", 0, "phone", "13698765432", "cPhone", "13698765432",
                "password", "pass123", "enterpriseName", "新星焊接有限公司", "enterpriseType", 5, "trade", 3,
                "creditCode", "91110000MA0012345X", "address", "北京市海淀区一路1号", "postCode", "100080",
                "enterpriseLegalUser", "王五", "enterpriseDate", "2010-05-20", "registeredCapital", "500万",
                "website", "www.xinxing.example", "enterpriseDesc", "焊接设备", "recommendEnterprise", "协会",
                "rName", "赵六", "rGender", 2, "rBirthday", "1975-01-02", "rPoliticalStatus", 1, "rPosition", "董事长",
                "rLevel", 7, "rPhone", "13712345678", "rWechat", "zhaoliu88", "rEmail", "zl@xinxing.example",
                "rFaxNumber", "010-6000001", "cName", "钱七", "cDepartment", "办公室", "cPosition", "主任",
                "cWechat", "qianqi77", "cEmail", "qq@xinxing.example", "cFaxNumber", "010-6000002");
        assertUpload("logo.png", m.getString("logo"));
        assertUpload("license.png", m.getString("license"));
        // Only prove2.png is left, since prove1.png was deleted before step 1 was submitted.
        assertUpload("prove2.png", m.getString("prove"));
        logIn("pass123", m);
    }

    @Test
    public void registerEntrepreneurMember() throws Exception {
        openRegister();
        // Each link on the index opens a web screen whose title is the first string and whose url
        // contains the second.
        String[][] links = {{"入会说明", "rh_desc"}, {"入会程序", "rh_step"}, {"服务协议", "app_ageement1"}};
        int[] linkIds = {R.id.register_rh_desc, R.id.register_rh_setp, R.id.register_xy};
        for (int i = 0; i < linkIds.length; i++) {
            click(index, linkIds[i]);
            BaseWebViewActivity web = next(index, BaseWebViewActivity.class);
            assertEquals(links[i][0], text(web, R.id.ly_base_title));
            assertTrue(web.getIntent().getStringExtra("url").contains(links[i][1]));
        }
        click(index, R.id.register_qx_btn);

        RegisterQXStep1Activity s1 = next(index, RegisterQXStep1Activity.class);
        type(s1, R.id.registre_qx_name, "孙八");
        type(s1, R.id.registre_qx_idCardNo, "11010519491231002X");
        check(s1, R.id.registre_qx_gender_girl);
        click(s1, R.id.registre_qx_politicalStatus_panel);
        // As on the enterprise side, indexes are stored 1-based: politicalStatus 4, diploma 2,
        // position 4, level 5; July (month 6) gives "1998-07-01".
        choose(3);
        type(s1, R.id.registre_qx_ethnicity, "回族");
        click(s1, R.id.registre_qx_jobDate);
        date(1998, 6, 1);
        click(s1, R.id.registre_qx_diploma);
        choose(1);
        type(s1, R.id.registre_qx_school, "清华大学");
        type(s1, R.id.registre_qx_wechat, "sunba99");
        type(s1, R.id.registre_qx_email, "sb@example.com");
        // The off button is saved as jobStatus 2, and the girl button as gender 2.
        check(s1, R.id.registre_qx_jobStatus_off);
        addPhotos(s1, R.id.registre_qx_headPhoto, "head.png");
        click(s1, R.id.ly_base_right_text);

        RegisterQXStep2Activity s2 = next(s1, RegisterQXStep2Activity.class);
        type(s2, R.id.registre_qx_enterpriseName, "远航集团");
        click(s2, R.id.registre_qx_position);
        choose(3);
        click(s2, R.id.registre_qx_level_panel);
        choose(4);
        type(s2, R.id.registre_qx_presentPosition, "总裁");
        type(s2, R.id.registre_qx_experience, "二十年");
        type(s2, R.id.registre_qx_loginName, "sunba");
        type(s2, R.id.registre_qx_password, "pass456");
        type(s2, R.id.registre_qx_phone, "13511112222");
        sendCode(s2, R.id.registre_qx_get_code_btn, R.id.registre_qx_code, "13511112222");
        submitAndFinish(s2, s1);

        JSONObject m = member("sunba");
        assertFields(m, "memberType", 2, "status", 0, "phone", "13511112222", "password", "pass456",
                "name", "孙八", "idCardNo", "11010519491231002X", "gender", 2, "politicalStatus", 4,
                "ethnicity", "回族", "jobDate", "1998-07-01", "diploma", 2, "school", "清华大学", "wechat", "sunba99",
                "email", "sb@example.com", "jobStatus", 2, "enterpriseName", "远航集团", "position", 4, "level", 5,
                "presentPosition", "总裁", "experience", "二十年");
        // The entrepreneur's head photo is stored under the key "photo".
        assertUpload("head.png", m.getString("photo"));
        logIn("pass456", m);
    }

    /** A missing required field shows its message, focuses the field and stops; so does a missing photo. */
    @Test
    public void stepsStopAtAMissingField() throws Exception {
        // Checks run in field order: each submit stops at the first failing field, so filling one
        // field moves the message on to the next.
        RegisterQLStep1Activity ql = start(RegisterQLStep1Activity.class);
        click(ql, R.id.ly_base_right_text);
        assertEquals("请输入企业名称!", toast());
        assertTrue(ql.findViewById(R.id.registre_ql_enterpriseName).isFocused());
        type(ql, R.id.registre_ql_enterpriseName, "某公司");
        click(ql, R.id.ly_base_right_text);
        assertEquals("请选择企业性质!", toast());
        // These taps use the _txt view for enterprise type and the panel for trade, the reverse of
        // the full flow, so both views must open the picker.
        click(ql, R.id.registre_ql_enterpriseType_txt);
        choose(0);
        click(ql, R.id.registre_ql_trade);
        choose(0);
        // A credit code in lower case is rejected; the same code in upper case passes below.
        type(ql, R.id.registre_ql_creditCode, "91110000ma0012345x");
        click(ql, R.id.ly_base_right_text);
        assertEquals("企业社会统一信用代码格式不正确", toast());
        assertTrue(ql.findViewById(R.id.registre_ql_creditCode).isFocused());
        type(ql, R.id.registre_ql_creditCode, "91110000MA0012345X");
        type(ql, R.id.registre_ql_address, "地址");
        type(ql, R.id.registre_ql_postCode, "100000");
        type(ql, R.id.registre_ql_enterpriseLegalUser, "某人");
        click(ql, R.id.registre_ql_enterpriseDate_txt);
        date(2000, 0, 1);
        type(ql, R.id.registre_ql_registeredCapital, "1万");
        click(ql, R.id.ly_base_right_text);
        // With every text field valid, the missing logo alone stops the step, and no next screen
        // is started.
        assertEquals("请上传企业LOGO!", toast());
        assertNull(shadowOf(ql).getNextStartedActivity());

        RegisterQXStep1Activity qx = start(RegisterQXStep1Activity.class);
        type(qx, R.id.registre_qx_name, "某人");
        // This number carries month 13, where the flow test's valid number has 12, so it must fail
        // the ID check.
        type(qx, R.id.registre_qx_idCardNo, "11010519491331002X");
        click(qx, R.id.ly_base_right_text);
        assertEquals("请输入正确的身份证号码!", toast());
        assertTrue(qx.findViewById(R.id.registre_qx_idCardNo).isFocused());
        assertNull(shadowOf(qx).getNextStartedActivity());
    }

    /**
     * A phone already registered gets no code on either last step; a refused registration (wrong code)
     * shows the server's message and can be sent again.
     */
    @Test
    public void registeredPhoneAndWrongCode() throws Exception {
        // Step 3 is started directly with an empty enterprise JSON, since only the code request is
        // tried before the step is reused.
        RegisterQLStep3Activity ql = start(RegisterQLStep3Activity.class, new Intent(
                RuntimeEnvironment.getApplication(), RegisterQLStep3Activity.class).putExtra("memberEnterprise", "{}"));
        type(ql, R.id.registre_ql_cPhone, "13800000001");
        click(ql, R.id.registre_ql_get_code_btn);
        waitUntil("answer", () -> "手机号码已注册!".equals(toast()));
        // The server keeps no code for a refused phone, so lastCode returns null.
        assertNull(server.lastCode("13800000001", 1));

        // Builds the JSON that entrepreneur step 1 passes on: photoJsonData is itself a JSON
        // string, quoted and escaped by toJSONString, and points at a real file so the upload can
        // read it.
        File head = photo(ql, "head.png");
        String photos = "[{\"fileName\":\"" + head.getPath() + "\",\"uuid\":\"u1\"}]";
        RegisterQXStep2Activity qx = start(RegisterQXStep2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegisterQXStep2Activity.class).putExtra("memberEntrepreneur", "{\"name\":\"周九\",\"photoJsonData\":"
                + JSONObject.toJSONString(photos) + "}"));
        type(qx, R.id.registre_qx_phone, "13900000001");
        // Clears the earlier identical toast so it cannot satisfy the next wait on its own.
        ShadowToast.reset();
        click(qx, R.id.registre_qx_get_code_btn);
        waitUntil("answer", () -> "手机号码已注册!".equals(toast()));
        assertNull(server.lastCode("13900000001", 1));

        type(qx, R.id.registre_qx_enterpriseName, "某集团");
        click(qx, R.id.registre_qx_position_panel);
        choose(0);
        click(qx, R.id.registre_qx_level);
        choose(0);
        type(qx, R.id.registre_qx_experience, "经历");
        type(qx, R.id.registre_qx_loginName, "zhoujiu");
        type(qx, R.id.registre_qx_password, "abc123");
        type(qx, R.id.registre_qx_phone, "13522223333");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the code button's countdown
        sendCode(qx, R.id.registre_qx_get_code_btn, R.id.registre_qx_code, "13522223333");
        String code = server.lastCode("13522223333", 1);
        // Picks a code that surely differs from the real one: if the server sent 000000, 000001 is
        // typed instead.
        type(qx, R.id.registre_qx_code, code.equals("000000") ? "000001" : "000000");
        click(qx, R.id.ly_base_right_text);
        waitUntil("refusal", () -> "验证码错误".equals(toast()));
        // A refused registration leaves no member behind; member returns null for an unknown login
        // name.
        assertNull(member("zhoujiu"));
        type(qx, R.id.registre_qx_code, code);
        click(qx, R.id.ly_base_right_text);
        // Sending again with the right code works on the same screen, so a refusal must not
        // disable submission.
        waitUntil("success screen", () -> shadowOf(qx).peekNextStartedActivity() != null);
        assertEquals(RegisterSuccessActivity.class.getName(), shadowOf(qx).getNextStartedActivity().getComponent().getClassName());
        // The name comes only from the intent extra, which shows step 2 sends step 1's data along
        // with its own.
        assertFields(member("zhoujiu"), "name", "周九", "phone", "13522223333");
    }

    // ---- helpers

    /** From the main screen: the me tab asks a logged-out user to log in; the login screen's register link. */
    private void openRegister() throws Exception {
        // Launching first starts the ad screen, which is consumed here so the later next calls see
        // the screens the test opens.
        MainActivity main = launch();
        waitUntil("launch ad", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginADActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.main_tab_my);
        login = next(main, LoginActivity.class);
        click(login, R.id.login_register_btn);
        // Peeked, not taken, so next still finds the start below while the intent is kept for
        // receiveResult.
        indexIntent = shadowOf(login).peekNextStartedActivity();
        index = next(login, RegisterIndexActivity.class);
    }

    private static void sendCode(Activity activity, int buttonId, int codeId, String phone) throws Exception {
        click(activity, buttonId);
        // The code is typed only after the sent toast, since before that the server may not have
        // recorded it.
        waitUntil("code sent", () -> "验证码已发送，请稍等".equals(toast()));
        type(activity, codeId, server.lastCode(phone, 1));
    }

    /**
     * Submits the last step, presses 完成 on the success screen: the whole flow closes, and the login
     * screen, given the result of the register screen, shows the new phone.
     */
    private void submitAndFinish(Activity last, Activity... steps) throws Exception {
        // Submits the last step and waits for the server's answer, which starts the success
        // screen.
        click(last, R.id.ly_base_right_text);
        waitUntil("success screen", () -> shadowOf(last).peekNextStartedActivity() != null);
        RegisterSuccessActivity done = next(last, RegisterSuccessActivity.class);
        click(done, R.id.ly_base_right_text);
        // Pressing 完成 must close the register index, the last step and the success screen itself,
        // not only the current screen.
        assertTrue(index.isFinishing() && last.isFinishing() && done.isFinishing());
        for (Activity step : steps) {
            assertTrue(step + " still open", step.isFinishing());
        }
        // Only the login screen stays open, to receive the register index's result.
        assertTrue(!login.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the index's
        // result code and intent are delivered to login by hand.
        shadowOf(login).receiveResult(indexIntent, shadowOf(index).getResultCode(), shadowOf(index).getResultIntent());
        idle();
    }

    /** The new, pending member logs in on the login screen the flow returned to, where its phone is filled in. */
    private void logIn(String password, JSONObject m) throws Exception {
        assertEquals(m.getString("phone"), text(login, R.id.login_phone));
        type(login, R.id.login_password, password);
        click(login, R.id.login_to_login_btn);
        // A successful login closes the login screen; the saved memberId must then match the
        // server's and status must be the pending "0".
        waitUntil("login", login::isFinishing);
        assertEquals(m.getString("memberId"), SpUtils.getString(login, "memberId"));
        assertEquals("0", SpUtils.getString(login, "status"));
    }

    /**
     * Scans the stored members in order and returns the first with this login name, or null when
     * none matches.
     */
    private static JSONObject member(String loginName) {
        for (JSONObject m : server.store().members) {
            if (loginName.equals(m.getString("loginName"))) {
                return m;
            }
        }
        return null;
    }

    /**
     * Takes key, value pairs; the values are compared with equals, so each expected value's boxed
     * type must match what the store holds, and an odd-length list fails with an index error.
     */
    private static void assertFields(JSONObject m, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            assertEquals((String) keyValues[i], keyValues[i + 1], m.get(keyValues[i]));
        }
    }

    /**
     * photo wrote "photo " plus the name into each file, so matching bytes prove that file reached
     * the stored path.
     */
    private static void assertUpload(String name, String path) {
        assertEquals("photo " + name, new String(server.store().uploads.get(path), StandardCharsets.UTF_8));
    }

    /** Taps a radio button (it has no click listener of its own). */
    private static void check(Activity activity, int id) {
        // performClick both checks the button and fires the group's change listener.
        activity.findViewById(id).performClick();
        idle();
    }

    /** Picks the option at index in the picker shown last. */
    private static void choose(int index) {
        // Picks from whichever alert dialog was shown last, so each choose must follow the click
        // that opened its picker.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        idle();
    }

    /** Sets the date in the date picker shown last and confirms (month 0-based). */
    private static void date(int year, int month, int day) {
        // The date dialog must be the latest dialog shown; the positive button fires the screen's
        // date callback.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static View cell(GridView grid, int position) {
        // A GridView's children cover only the visible cells, so the adapter position is shifted
        // by the first visible position.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static File photo(Activity activity, String name) throws Exception {
        // Each file holds "photo " plus its name, which assertUpload later matches against the
        // upload.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("photo " + name).getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /**
     * Taps the grid's add cell (the last) and answers the photo picker it opened (request 188) with small
     * files under the cache dir. It waits first: the picker ignores a second open within 800 ms.
     */
    private static GridView addPhotos(Activity activity, int gridId, String... names) throws Exception {
        // Waits 850 ms, just past the picker's 800 ms guard, so back-to-back calls on one screen
        // each open it.
        Thread.sleep(850);
        GridView grid = activity.findViewById(gridId);
        // The add cell is always the adapter's last item, after any photos already added.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(cell(grid, last), last, 0);
        idle();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, request.requestCode);
        // The picker start is also taken from the plain start queue, so later next and
        // getNextStartedActivity checks see only later screens.
        assertEquals(request.intent, shadowOf(activity).getNextStartedActivity());
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            File file = photo(activity, name);
            LocalMedia m = new LocalMedia();
            m.setPath(file.getPath());
            // The compressed path points at the same file, so the screen finds the file whichever
            // path it reads.
            m.setCompressed(true);
            m.setCompressPath(file.getPath());
            media.add(m);
        }
        // putIntentResult packs the media list into the result intent the screen expects from
        // request 188.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        idle();
        return grid;
    }
}
