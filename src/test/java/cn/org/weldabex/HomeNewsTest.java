/*
 * Drives the home screen, the news lists and search, news detail and web pages through the real
 * activities, and checks the intents each tap starts and what the lists and refresh layouts show.
 * Most tests begin with home(), which launches the app and keeps the MainActivity in main, so that
 * started() can take the intents it fires in order. Banner taps, in-page links and paging go
 * through tapBanner, follow and loadMore. loadMore waits until the adapter reaches a given row
 * count and the refresh layout is idle again. Edits to the seeded data are made while holding the
 * lock on the server's store.
 */
package cn.org.weldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.org.weldabex.activity.MainActivity;
import cn.org.weldabex.activity.activ.ActivityDetailActivity;
import cn.org.weldabex.activity.index.ActivityListActivity;
import cn.org.weldabex.activity.index.NewsDetailActivity;
import cn.org.weldabex.activity.index.NewsListActivity;
import cn.org.weldabex.activity.login.RegisterIndexActivity;
import cn.org.weldabex.activity.member.MemberInfoActivity;
import cn.org.weldabex.adapter.IndexNewsAdapter;
import cn.org.weldabex.base.BaseWebViewActivity;
import cn.org.weldabex.model.NewsBaseVo;
import cn.org.weldabex.utils.ShareUtil;
import weldabex.backend.Store;

/** Home (banner, tiles, news), news lists and search, news detail, web pages. */
public class HomeNewsTest extends AppTestBase {

    /**
     * Set by home(); started() reads the started intents from it, so any test that calls started()
     * must call home() first.
     */
    private MainActivity main;

    @Test
    public void homeBannerTilesAndNewsPaging() throws Exception {
        Banner banner = home();
        // Five ads are seeded, and each index leads to a different kind of target: web page,
        // register screen, news, activity, member.
        tapBanner(banner, 0);
        assertEquals("http://www.portal.example/#/points?hide=1", started(BaseWebViewActivity.class).getStringExtra("url"));
        tapBanner(banner, 1);
        started(RegisterIndexActivity.class);
        tapBanner(banner, 2);
        assertEquals(101, started(NewsDetailActivity.class).getIntExtra("newId", 0));
        tapBanner(banner, 3);
        assertEquals(201, started(ActivityDetailActivity.class).getIntExtra("activityId", 0));
        tapBanner(banner, 4);
        Intent member = started(MemberInfoActivity.class);
        assertEquals("2", member.getStringExtra("memberId"));
        assertEquals("1", member.getStringExtra("memberType"));

        click(main, R.id.item_inedx_jqgk);
        assertEquals("示例联合会概况", started(BaseWebViewActivity.class).getStringExtra(BaseWebViewActivity.TITLE));
        int[] tiles = {R.id.item_inedx_djgz, R.id.item_inedx_gzgz, R.id.item_index_glcx, R.id.item_index_whcg};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            // The tiles map to screen and type by position: i=0 opens NewsListActivity with type
            // 1, i=1 opens NewsListActivity with 2, i=2 opens ActivityListActivity with 1, and i=3
            // opens ActivityListActivity with 2.
            assertEquals(i % 2 + 1, started(i < 2 ? NewsListActivity.class : ActivityListActivity.class).getIntExtra("type", 0));
        }

        // The first ad is taken down and a news item published: a pull-down shows both.
        synchronized (server.store()) {
            server.store().ads.remove(0);
            server.store().news.add(news(125, "首页新发布的动态"));
        }
        RecyclerView list = main.findViewById(R.id.index_listView);
        SmartRefreshLayout layout = main.findViewById(R.id.index_refreshLayout);
        layout.autoRefresh();
        // The refresh counts as done only when all three hold: four ads, the new item in the first
        // news row, and the layout back to idle.
        waitUntil("refreshed", () -> banner.getRealCount() == 4 && title(list, 0).equals("首页新发布的动态") && idle(layout));
        // Still 11 (one header plus ten rows) after a new item was added, because the refresh
        // reloads only the first page.
        assertEquals(11, list.getAdapter().getItemCount());
        tapBanner(banner, 0);
        started(RegisterIndexActivity.class);

        // Each load adds a page: 11 to 21 is a full page of ten, and 21 to 26 is a last page of
        // five, so 25 news items exist after the addition.
        loadMore(layout, list, 21);
        loadMore(layout, list, 26);
        // The layout still accepts the load. The server sends no more rows, so the footer switches
        // to its nothing-more text and the count stays at 26.
        assertTrue(layout.autoLoadMore());
        waitUntil("no more", () -> noMore(layout));
        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void newsListsOfBothKindsAndSearch() throws Exception {
        home();
        String[] titles = {"党建工作", "雇主工作"};
        int[] tiles = {R.id.item_inedx_djgz, R.id.item_inedx_gzgz};
        for (int kind = 1; kind <= 2; kind++) {
            click(main, tiles[kind - 1]);
            // These list screens have no header row, so page 1 is exactly ten rows, and one more
            // load brings the count to 12.
            NewsListActivity news = next(main, NewsListActivity.class);
            assertEquals(titles[kind - 1], text(news, R.id.ly_base_title));
            RecyclerView list = news.findViewById(R.id.news_listView);
            SmartRefreshLayout layout = news.findViewById(R.id.index_refreshLayout);
            waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10 && idle(layout));
            loadMore(layout, list, 12);
            // Each loaded item's id is looked up in the server's seeded news to confirm that its
            // newsType equals the list's kind.
            for (NewsBaseVo vo : ((IndexNewsAdapter) list.getAdapter()).datas) {
                assertEquals(kind, newsType(vo.getId()));
            }
            assertTrue(layout.autoLoadMore());
            waitUntil("no more", () -> noMore(layout));
        }

        click(main, R.id.main_search);
        NewsListActivity search = next(main, NewsListActivity.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_top).getVisibility());
        RecyclerView list = search.findViewById(R.id.news_listView);
        click(search, R.id.search_btn);
        // An empty keyword is refused with a toast right away, with no request and no waiting.
        assertEquals("请输入搜索关键字", toast());
        key(search, "党建");
        click(search, R.id.search_btn);
        waitUntil("found", () -> list.getAdapter().getItemCount() == 4);
        for (NewsBaseVo vo : ((IndexNewsAdapter) list.getAdapter()).datas) {
            assertTrue(vo.getTitle(), vo.getTitle().contains("党建"));
        }
        key(search, "没有这样的新闻");
        click(search, R.id.search_btn);
        // For a keyword with no match, both the empty placeholder text and an empty adapter are
        // required.
        waitUntil("empty", () -> shown(search.getWindow().getDecorView(), "暂无数据") && list.getAdapter().getItemCount() == 0);
        key(search, "");
        ShadowToast.reset();
        click(search, R.id.search_btn);
        assertEquals("请输入搜索关键字", toast());
    }

    /** A new search starts paging over: its next page loads even after the last search was paged to its end. */
    @Test
    public void newSearchPagesFromItsFirstPage() throws Exception {
        // Opened directly in search mode (searchType 1), without the home screen.
        NewsListActivity search = start(NewsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtra("searchType", 1));
        RecyclerView list = search.findViewById(R.id.news_listView);
        SmartRefreshLayout layout = search.findViewById(R.id.index_refreshLayout);
        key(search, "党");
        click(search, R.id.search_btn);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10 && idle(layout));
        // The first keyword has 11 matches: a first page of ten, then one row on page 2.
        loadMore(layout, list, 11);
        assertTrue(layout.autoLoadMore());
        waitUntil("no more", () -> noMore(layout));
        key(search, "会");
        click(search, R.id.search_btn);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10 && idle(layout));
        // Reaching 20 after one load shows that this load fetched the new keyword's page 2, rather
        // than continuing from the page where the previous search stopped.
        loadMore(layout, list, 20);
    }

    @Test
    public void newsDetailShowsViewsSharesAndFollowsLinks() throws Exception {
        home();
        RecyclerView list = main.findViewById(R.id.index_listView);
        // Position 0 is the home list's header, so position 1 is the first news item, news 101,
        // seeded with 237 views.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        NewsDetailActivity detail = next(main, NewsDetailActivity.class);
        assertEquals(237, detail.getIntent().getIntExtra("views", 0));
        WebView web = detail.findViewById(R.id.webview_view);
        assertEquals("http://203.0.113.10:8080/html/news.html?id=101&from=share", shadowOf(web).getLastLoadedUrl());
        // Opening the item makes the server count one more view, and the screen shows the count
        // the server returns, 238.
        waitUntil("views", () -> text(detail, R.id.activity_detail_views).equals("238"));

        click(detail, R.id.ly_base_right_img);
        // The share text is the title, then the summary, then the share address with the news id
        // appended.
        assertEquals("联合会党委召开党史学习教育动员大会\n联合会党委召开党史学习教育动员大会。\n" + ShareUtil.shareNewsUrl + "101&from=share",
                shared(detail));

        // Each app// link is routed to a native screen, and the id and type are passed as extras.
        follow(web, "app//:activity?id=202");
        assertEquals(202, started(ActivityDetailActivity.class).getIntExtra("activityId", 0));
        follow(web, "app//:news?id=102");
        assertEquals(102, started(NewsDetailActivity.class).getIntExtra("newId", 0));
        follow(web, "app//:member?id=18&type=2");
        assertEquals("18", started(MemberInfoActivity.class).getStringExtra("memberId"));
        follow(web, "app//:register");
        started(RegisterIndexActivity.class);
        // An ordinary https link is not loaded in place; it goes out as an ACTION_VIEW intent
        // carrying the same address.
        follow(web, "https://www.portal.example/a.html");
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.portal.example/a.html", view.getDataString());
    }

    /** A news item the server no longer has: the screen says so; share does nothing instead of crashing. */
    @Test
    public void shareOfUnknownNewsDoesNotCrash() throws Exception {
        // Id 999 is not in the seeded news, so the detail request is refused.
        NewsDetailActivity detail = start(NewsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("newId", 999));
        waitUntil("refusal shown", () -> "数据错误，请稍后重试".equals(toast()));
        click(detail, R.id.ly_base_right_img);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // After the failed load the page's location request is answered with a refusal.
        assertFalse(locationGranted(detail));
    }

    /** What the screen's page gets when it asks for the location. */
    static boolean locationGranted(Activity detail) {
        WebView web = detail.findViewById(R.id.webview_view);
        AtomicBoolean granted = new AtomicBoolean();
        // The callback records the allow flag. If the client never calls back, the AtomicBoolean
        // stays false and the result reads as refused.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://203.0.113.10:8080/",
                (origin, allow, retain) -> granted.set(allow));
        return granted.get();
    }

    @Test
    public void webPagesShowTitleAddressAndShareOnlyWhenAsked() throws Exception {
        Banner banner = home();
        click(main, R.id.item_inedx_jqgk);
        BaseWebViewActivity page = next(main, BaseWebViewActivity.class);
        assertEquals("示例联合会概况", text(page, R.id.ly_base_title));
        assertEquals("http://www.portal.example/#/points?hide=1", shadowOf((WebView) page.findViewById(R.id.webview_view)).getLastLoadedUrl());
        click(page, R.id.ly_base_right_img);
        // The share text is the page title, a description line, and the page address.
        assertEquals("示例联合会概况\n示例联合会 示例协会相关介绍\nhttp://www.portal.example/#/points?hide=1", shared(page));

        tapBanner(banner, 0);
        // A page opened from a banner ad has its share button hidden, unlike the page opened from
        // the intro tile.
        assertEquals(View.GONE, next(main, BaseWebViewActivity.class).findViewById(R.id.ly_base_right_img).getVisibility());
    }

    // ---- helpers

    /** Launches the app and waits for the home banner and news page 1. */
    private Banner home() throws Exception {
        main = launch();
        RecyclerView list = main.findViewById(R.id.index_listView);
        SmartRefreshLayout layout = main.findViewById(R.id.index_refreshLayout);
        // 11 is the header plus the ten rows of page 1, and the layout must be idle as well so
        // that a later refresh or load is not refused.
        waitUntil("news", () -> list.getAdapter().getItemCount() == 11 && idle(layout));
        Banner banner = main.findViewById(R.id.banner);
        waitUntil("banner", () -> banner.getRealCount() == 5);
        return banner;
    }

    /** Typing into the search box, as the keyboard does (it edits the box's text in place). */
    private static void key(Activity activity, String text) {
        Editable box = ((EditText) activity.findViewById(R.id.search_text)).getText();
        // Replacing the whole range swaps out any earlier keyword, and an empty string clears the
        // box.
        box.replace(0, box.length(), text);
    }

    /** Taps the banner page of the ad at the index (the looping banner shows it at index + 1). */
    private static void tapBanner(Banner banner, int index) {
        // Ad 0 sits on page 1 of the looping banner, ad 4 on page 5. Jumping without animation and
        // then ticking lets the page lay out, so its view holder exists.
        banner.setCurrentItem(index + 1, false);
        tick();
        // The first child of the ViewPager2 is its inner RecyclerView, which is where the page's
        // view holder is found.
        RecyclerView pager = (RecyclerView) banner.getViewPager2().getChildAt(0);
        click(pager.findViewHolderForAdapterPosition(index + 1).itemView);
    }

    private Intent started(Class<? extends Activity> cls) {
        // Reading the next started intent removes it from the queue, so consecutive calls see
        // consecutive intents in order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** What the page handed to the system share sheet. */
    private static String shared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share sheet wraps the real ACTION_SEND intent as an extra of the chooser intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** A link tapped inside the page, as the WebView hands it to the page's client. */
    private static void follow(WebView web, String url) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        // A true return means the page's client handled the link itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request));
        idle();
    }

    private static void loadMore(SmartRefreshLayout layout, RecyclerView list, int rows) throws Exception {
        // A refused load fails at once, instead of waiting out the full timeout for rows that will
        // never come.
        assertTrue("load more refused", layout.autoLoadMore());
        waitUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows && idle(layout));
    }

    private static boolean idle(SmartRefreshLayout layout) {
        // None means neither a refresh nor a load is in progress.
        return layout.getState() == RefreshState.None;
    }

    private static boolean noMore(SmartRefreshLayout layout) {
        // The footer text is compared with the refresh library's own nothing-more string resource,
        // so it matches whatever language that resource provides.
        return shown(layout.getRefreshFooter().getView(), layout.getContext().getString(R.string.srl_footer_nothing));
    }

    private static boolean shown(View root, String text) {
        for (TextView view : collect(root, TextView.class, new ArrayList<>())) {
            // isShown also requires every ancestor to be visible, so placeholder text inside a
            // hidden container does not count.
            if (view.isShown() && text.equals(view.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The title of the news row at the index (the home list has its header at position 0). */
    private static String title(RecyclerView list, int index) {
        IndexNewsAdapter adapter = (IndexNewsAdapter) list.getAdapter();
        // While the rows have not arrived yet, an index past the data gives "" so the waiting
        // condition stays false instead of throwing.
        return adapter.datas.size() > index ? adapter.getItem(index).getTitle() : "";
    }

    private static int newsType(int id) {
        // Reads the kind from the server's copy of the item, found by id.
        return Store.find(server.store().news, "id", id).getIntValue("newsType");
    }

    private static JSONObject news(int id, String title) {
        // A minimal item of kind 1 with zero views, whose summary repeats its title.
        JSONObject n = new JSONObject();
        n.put("id", id);
        n.put("newsType", 1);
        n.put("title", title);
        n.put("resume", title);
        n.put("views", 0);
        n.put("createTime", "2027-01-01 10:00:00");
        return n;
    }
}
