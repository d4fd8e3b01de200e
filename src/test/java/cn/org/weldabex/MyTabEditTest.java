/*
 * Robolectric tests open the me tab's three edit screens, change fields or a photo, save, and
 * check both the reloaded profile and the server store. pick taps a photo cell and answers the
 * picker request with a LocalMedia whose path and compressed path point to a small cache file, and
 * the store's upload is later compared byte for byte with that file. choose answers a list dialog
 * by index, save taps the title bar's right text, and closed (from MeTabScreens) hands the
 * finished screen's result to MyFragment, which reloads the profile. The last two tests check that
 * a failed field check sends nothing and that a failed upload leaves the screen open for another
 * save.
 */
package cn.org.weldabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.org.weldabex.activity.my.EditEnterpriseBaseActivity;
import cn.org.weldabex.activity.my.EditEnterpriseContactActivity;
import cn.org.weldabex.activity.my.EditEntrepreneurActivity;

/** The me tab's edit screens, their checks and the photo upload. */
public class MyTabEditTest extends MeTabScreens {

    /**
     * Taps a photo cell and answers the photo picker it opened (request 188) with one small file, as
     * PictureSelector does. It waits first: the picker ignores a second open within 800 ms.
     */
    private static File pick(Activity screen, View cell, String name, boolean written) throws Exception {
        Thread.sleep(850);
        click(cell);
        // The tap must have started an activity for a result; the request code confirms it was the
        // picker.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        File file = new File(screen.getCacheDir(), name);
        // With written false no file exists at the path, which makes the upload fail; the
        // failed-upload test writes it afterwards.
        if (written) {
            write(file);
        }
        // Both paths name the same file and the media is marked compressed, so the upload reads
        // this file whichever path it uses.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The result is delivered straight to the screen through its shadow, under the request's
        // intent, with the picked list in the extra_result_media extra.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        idle();
        return file;
    }

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes include the file's name, so each picked file differs and a byte comparison
            // shows which one was uploaded.
            out.write(("\u0089PNG " + file.getName()).getBytes("UTF-8"));
        }
    }

    /** The first cell of a photo grid, as shown. */
    private static View cell(Activity screen, int grid) {
        GridView view = screen.findViewById(grid);
        // Before the grid lays out, it has no children, so a view is built from the adapter
        // instead; that view is not in the grid, and taps on it only run its listeners.
        return view.getChildCount() > 0 ? view.getChildAt(0) : view.getAdapter().getView(0, null, view);
    }

    private static void save(Activity screen) {
        click(screen, R.id.ly_base_right_text);
    }

    private static void choose(Activity screen, int id, int option) {
        // clickOnItem takes a zero-based index: option 2 is the third entry, which the tests later
        // see stored as value 3, for trade and diploma alike.
        click(screen, id);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
    }

    private static Intent with(Class<?> cls, String key, String json) {
        // The screens read the member's JSON from this extra when started directly, without the
        // profile.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, json);
    }

    @Test
    public void enterpriseBaseInfoIsSavedWithANewLogo() throws Exception {
        meTab("qiye01", "北京华信智联科技有限公司");
        EditEnterpriseBaseActivity edit = open(R.id.my_memberEnterprise_info_edit_btn, EditEnterpriseBaseActivity.class);
        // The screen opens with the stored trade's label before anything is changed.
        assertEquals("农、林、牧、渔业", text(edit, R.id.registre_ql_trade));
        type(edit, R.id.registre_ql_address, "北京市朝阳区建国路88号");
        choose(edit, R.id.registre_ql_trade, 2);
        File logo = pick(edit, cell(edit, R.id.registre_ql_logo).findViewById(R.id.item_add_photo_img), "logo-new.png", true);
        save(edit);
        closed(edit);
        waitUntil("new address", () -> my(R.id.my_info_address).equals("北京市朝阳区建国路88号"));
        assertEquals("制造业", my(R.id.my_info_trade));
        JSONObject member = server.store().member(1);
        assertEquals("北京市朝阳区建国路88号", member.getString("address"));
        assertEquals(3, member.getIntValue("trade"));
        // The member's logo field holds the upload's key in the store's uploads map, whose bytes
        // must equal the picked file.
        assertArrayEquals(Files.readAllBytes(logo.toPath()), server.store().uploads.get(member.getString("logo")));
        // Untouched images keep their stored paths.
        assertEquals("upload/license/qy01.jpg", member.getString("license"));
        // the proofs the user left alone stay
        assertEquals("upload/prove/qy01-1.jpg,upload/prove/qy01-2.jpg", member.getString("prove"));
    }

    @Test
    public void enterpriseContactIsSaved() throws Exception {
        meTab("qiye01", "北京华信智联科技有限公司");
        EditEnterpriseContactActivity edit = open(R.id.my_memberEnterprise_contact_edit_btn, EditEnterpriseContactActivity.class);
        assertEquals("杨磊", text(edit, R.id.registre_ql_cName));
        // Only the name and email change; the department must come back unchanged from the loaded
        // JSON.
        type(edit, R.id.registre_ql_cName, "林芳");
        type(edit, R.id.registre_ql_cEmail, "lin.fang@qiye.example");
        save(edit);
        closed(edit);
        waitUntil("new contact", () -> my(R.id.my_memberEnterprise_contact_userName).equals("林芳"));
        assertEquals("lin.fang@qiye.example", my(R.id.my_memberEnterprise_contact_email));
        JSONObject member = server.store().member(1);
        assertEquals("林芳", member.getString("cName"));
        assertEquals("lin.fang@qiye.example", member.getString("cEmail"));
        assertEquals("综合办公室", member.getString("cDepartment"));
    }

    @Test
    public void entrepreneurInfoIsSavedWithANewHeadPhoto() throws Exception {
        meTab("qyj01", "王建国");
        EditEntrepreneurActivity edit = open(R.id.my_entrepreneur_info_edit_btn, EditEntrepreneurActivity.class);
        type(edit, R.id.registre_qx_school, "北京大学");
        choose(edit, R.id.registre_qx_diploma, 2);
        // performClick on the off button sets the job status, stored as 2 and shown as the retired
        // label.
        edit.findViewById(R.id.registre_qx_jobStatus_off).performClick();
        // the loaded photo is replaced by tapping it; it has no delete button (deleting it crashed)
        assertTrue(cell(edit, R.id.registre_qx_headPhoto).findViewById(R.id.item_add_photo_del).getVisibility() != View.VISIBLE);
        File head = pick(edit, cell(edit, R.id.registre_qx_headPhoto).findViewById(R.id.item_add_photo_img), "head-new.jpg", true);
        save(edit);
        closed(edit);
        waitUntil("new school", () -> my(R.id.my_entrepreneur_info_school).equals("北京大学"));
        assertEquals("本科", my(R.id.my_entrepreneur_info_diploma));
        assertEquals("离/退休", my(R.id.my_entrepreneur_info_jobStatus));
        JSONObject member = server.store().member(17);
        assertEquals(3, member.getIntValue("diploma"));
        assertEquals(2, member.getIntValue("jobStatus"));
        assertArrayEquals(Files.readAllBytes(head.toPath()), server.store().uploads.get(member.getString("photo")));
    }

    @Test
    public void aFieldFailingItsCheckShowsItsMessageAndSendsNothing() throws Exception {
        login("qiye01", "abc123");
        String enterprise = server.store().member(1).toJSONString();
        EditEnterpriseBaseActivity base = start(EditEnterpriseBaseActivity.class, with(EditEnterpriseBaseActivity.class, "memberEnterprise", enterprise));
        // A lower-case credit code fails the format check, while the same code in upper case
        // passes.
        type(base, R.id.registre_ql_creditCode, "91110105ma001k2xt1");
        save(base);
        assertEquals("企业社会统一信用代码格式不正确", toast());
        // Fixing the code lets the next check run: the checks go field by field and report only
        // the first failing one, and a single space counts as an empty post code.
        type(base, R.id.registre_ql_creditCode, "91110105MA001K2XT1");
        type(base, R.id.registre_ql_postCode, " ");
        save(base);
        assertEquals("请输入邮政编码!", toast());
        EditEnterpriseContactActivity contact = start(EditEnterpriseContactActivity.class, with(EditEnterpriseContactActivity.class, "memberEnterprise", enterprise));
        type(contact, R.id.registre_ql_cEmail, "yang.lei");
        save(contact);
        assertEquals("请输入正确格式的邮箱", toast());
        type(contact, R.id.registre_ql_cWechat, "");
        save(contact);
        assertEquals("请输入微信号!", toast());
        // A second login switches the account before the entrepreneur screen is started.
        login("qyj01", "abc123");
        EditEntrepreneurActivity person = start(EditEntrepreneurActivity.class,
                with(EditEntrepreneurActivity.class, "memberEntrepreneur", server.store().member(17).toJSONString()));
        type(person, R.id.registre_qx_name, "");
        save(person);
        assertEquals("请输入真实姓名!", toast());
        // settle lets any request the saves might have sent arrive, so the unchanged JSON and the
        // empty uploads mean none was sent.
        settle();
        assertEquals(enterprise, server.store().member(1).toJSONString());
        assertTrue(server.store().uploads.isEmpty());
        // A refused save must leave each screen open.
        assertTrue(!base.isFinishing() && !contact.isFinishing() && !person.isFinishing());
    }

    @Test
    public void aFailedUploadLetsTheUserSaveAgain() throws Exception {
        login("qiye01", "abc123");
        EditEnterpriseBaseActivity edit = start(EditEnterpriseBaseActivity.class,
                with(EditEnterpriseBaseActivity.class, "memberEnterprise", server.store().member(1).toJSONString()));
        File logo = pick(edit, cell(edit, R.id.registre_ql_logo).findViewById(R.id.item_add_photo_img), "logo-late.png", false);
        save(edit);
        // The missing file makes the upload fail with the network-error toast while the screen
        // stays open.
        waitUntil("upload error", () -> "网络错误，请稍后重试".equals(toast()));
        // OkHttp pools the connection of the half-sent request; after a real network error it would not
        com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
        write(logo);
        save(edit);
        // Finishing is the sign that the second save succeeded.
        waitUntil("saved", edit::isFinishing);
        assertArrayEquals(Files.readAllBytes(logo.toPath()), server.store().uploads.get(server.store().member(1).getString("logo")));
    }
}
