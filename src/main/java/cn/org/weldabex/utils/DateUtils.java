/*
 * Turns dates into text. Each call builds its own SimpleDateFormat, using the default locale and
 * time zone, because that class is not safe to share between threads.
 */
package cn.org.weldabex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 日期转 yyyy-MM-dd，null 返回 ""
     */
    public static String toDateString(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 当前年份，如 2024
     */
    public static String toYearString() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 yyyy年MM月dd日，空或 "null" 返回 ""
     */
    public static String covertDateTimeStr(String dateTime) {
        if (StringUtils.isEmpty(dateTime) || "null".equals(dateTime)) {
            return "";
        }
        try {
            // parse(String) reads only the leading yyyy-MM-dd and ignores the time after it; text
            // that does not start with a date throws, and the catch returns it unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateTime);
            return new SimpleDateFormat("yyyy年MM月dd日").format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
