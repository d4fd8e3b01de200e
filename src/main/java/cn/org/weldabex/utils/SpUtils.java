/*
 * Reads and writes app settings in one private SharedPreferences file and stores every value as a
 * String through toString. The getters read strings back, and getInteger parses one into a number.
 */
package cn.org.weldabex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，全部数据存在同一个文件
 */
public class SpUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据(按字符串保存)，null 则删除该键
     */
    public static void put(Context context, String key, Object object) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // straight after sees the new value.
        getSp(context).edit().putString(key, object == null ? null : object.toString()).apply();
    }

    /**
     * 读取数据，没有时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // Returns a String or null, even though the declared type is Object.
        return getSp(context).getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 读取字符串，没有时返回 ""
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    /**
     * 读取按字符串保存的数字(如 memberId)，没有或不是数字("", "null")时返回 null
     */
    public static Integer getInteger(Context context, String key) {
        try {
            // For example, "12" gives 12, while "" throws NumberFormatException and gives null.
            return Integer.valueOf(getString(context, key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, not only the keys one caller wrote.
        getSp(context).edit().clear().apply();
    }
}
