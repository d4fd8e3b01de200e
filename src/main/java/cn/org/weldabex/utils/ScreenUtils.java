/*
 * Classifies a display as full-screen from its real pixel size.
 */
package cn.org.weldabex.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    /**
     * 是否是全面屏(长宽比不小于 1.97)
     */
    public static boolean isAllScreenDevice(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        // getRealSize includes the system bars, and taking min and max makes the test the same in
        // either rotation. For example, 1080 by 2340 gives about 2.17, which is true, while 1080
        // by 1920 gives about 1.78, which is false.
        float width = Math.min(point.x, point.y);
        float height = Math.max(point.x, point.y);
        return width > 0 && height / width >= 1.97f;
    }
}
