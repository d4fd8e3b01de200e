/*
 * Checks behaviour that several screens share. The services must turn the server's JSON envelope
 * into models, page totals and failure callbacks. StringUtils must convert beans and read app-link
 * parameters, and XActivityStack must close only a chosen set of activities. The service test
 * talks to the inherited server, then reads its store to check what was sent or saved.
 */
package cn.org.weldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import cn.org.weldabex.activity.login.LoginActivity;
import cn.org.weldabex.activity.login.RegisterIndexActivity;
import cn.org.weldabex.model.MemberEntrepreneur;
import cn.org.weldabex.model.NewsBaseVo;
import cn.org.weldabex.service.FeedbackService;
import cn.org.weldabex.service.NewsService;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.StringUtils;
import cn.org.weldabex.utils.XActivityStack;

/** The rules the screens rest on that no screen reaches alone. */
public class RulesTest extends AppTestBase {

    @Test
    public void servicesReadTheEnvelopeAndPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // GET: the last page of all news, parsed from result.records, with the total of all matches
        AtomicReference<List<NewsBaseVo>> page = new AtomicReference<>();
        AtomicReference<Integer> total = new AtomicReference<>();
        // The assertions below need the stored news to number between 21 and 30. With 25 items and
        // pages of 10, page 3 holds items 21 to 25, so its size is 25 - 20 = 5.
        NewsService.newsList(app, null, 1, 3, new ServiceCallBack<NewsBaseVo>() {
            @Override
            public void onSuccess(String status, List<NewsBaseVo> data, Integer count, Integer pageNo, Integer flag) {
                total.set(count);
                page.set(data);
            }
        });
        waitUntil("news page", () -> page.get() != null);
        int all = server.store().news.size();
        // count must be the total of all matches, not the length of the returned page.
        assertEquals(all, (int) total.get());
        assertEquals(all - 20, page.get().size());
        // A non-empty title shows the records were mapped into NewsBaseVo fields, not merely
        // counted.
        assertFalse(StringUtils.isEmpty(page.get().get(0).getTitle()));
        // a page the model can't read: the caller hears of the failure
        server.store().news.forEach(n -> n.put("views", "many"));
        AtomicBoolean failed = new AtomicBoolean();
        NewsService.newsList(app, null, 1, 1, new ServiceCallBack<NewsBaseVo>() {
            @Override
            public void onError() {
                failed.set(true);
            }
        });
        waitUntil("failure", failed::get);
        // POST: a form round trip, stored by the stand-in
        AtomicReference<String> status = new AtomicReference<>();
        FeedbackService.saveFeedBack(app, "1", "意见", new ServiceCallBack<Map<String, Object>>() {
            @Override
            public void onSuccess(String message) {
                status.set(message);
            }
        });
        waitUntil("feedback", () -> status.get() != null);
        // The single-string onSuccess receives the reply's status code, "200", not its result
        // text.
        assertEquals("200", status.get());
        List<com.alibaba.fastjson.JSONObject> feedback = server.store().feedback;
        // The newest stored entry is the last in the list. Matching its content shows the Chinese
        // text came through the form encoding intact.
        assertEquals("意见", feedback.get(feedback.size() - 1).getString("content"));
    }

    @Test
    public void objectToMapLeavesOutNulls() {
        MemberEntrepreneur m = new MemberEntrepreneur();
        m.setPhone("13900000009");
        m.setGender(1);
        Map<String, Object> expected = new HashMap<>();
        expected.put("phone", "13900000009");
        expected.put("gender", 1);
        // Unset fields must be absent rather than mapped to null, and gender must stay the Integer
        // 1, for the maps to be equal.
        assertEquals(expected, StringUtils.objectToMap(m));
    }

    @Test
    public void paramByUrlReadsAppLinks() {
        assertEquals("3", StringUtils.getParamByUrl("app//:news?id=3", "id"));
        assertEquals("5", StringUtils.getParamByUrl("app//:member?id=5&type=2", "id"));
        assertEquals("2", StringUtils.getParamByUrl("app//:member?id=5&type=2", "type"));
        // A key missing from the query gives null, not an empty string.
        assertNull(StringUtils.getParamByUrl("app//:news?id=3", "type"));
    }

    @Test
    public void finishAllActivityClosesOnlyMarkedActivities() {
        LoginActivity login = start(LoginActivity.class);
        RegisterIndexActivity register = start(RegisterIndexActivity.class);
        // Both activities are open at this point. Afterwards only the registration screen is
        // finishing, so LoginActivity must not be among those the stack closes.
        XActivityStack.getInstance().finishAllActivity();
        assertTrue(register.isFinishing());
        assertFalse(login.isFinishing());
    }
}
