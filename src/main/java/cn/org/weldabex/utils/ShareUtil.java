/*
 * Sends a page through the system share sheet as plain text. The two public static base URLs each
 * take an id on the end to form a news page or an activity page.
 */
package cn.org.weldabex.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享(系统分享)
 */
public class ShareUtil {

    /**
     * 新闻分享地址，后接新闻 id
     */
    public static String shareNewsUrl = "http://203.0.113.10:8080/html/news.html?id=";
    /**
     * 活动分享地址，后接活动 id
     */
    public static String shareActivityUrl = "http://203.0.113.10:8080/html/activity.html?id=";

    /**
     * 分享网页：标题、描述和链接
     */
    public static void sharePage(Activity activity, String url, String title, String desc) {
        StringBuilder text = new StringBuilder();
        if (!StringUtils.isEmpty(title)) {
            text.append(title).append("\n");
        }
        if (!StringUtils.isEmpty(desc)) {
            text.append(desc).append("\n");
        }
        // Title and desc each get their own line only when non-empty, so a title with no desc
        // yields the title, a newline, then the url.
        text.append(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
