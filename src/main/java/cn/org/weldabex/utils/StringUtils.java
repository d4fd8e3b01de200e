/*
 * Static helpers for strings and maps: null and blank checks, joining a list with commas, reading
 * one parameter from a link's query, and copying an object's non-null instance fields into a map
 * by walking its class chain up to Object.
 */
package cn.org.weldabex.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotBlank(String str) {
        // Unlike isEmpty, a string of only whitespace counts as blank, because trim removes it
        // before the length is tested.
        return str != null && str.trim().length() > 0;
    }

    /**
     * 对象转 Map(含父类属性)，值为 null 的属性不放入
     */
    public static Map<String, Object> objectToMap(Object obj) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (obj == null) {
            return map;
        }
        try {
            for (Class<?> clazz = obj.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
                for (Field field : clazz.getDeclaredFields()) {
                    // Subclasses are visited first, so a subclass field hides a same-named
                    // superclass field; if the subclass value is null it isn't put, and the
                    // superclass value can then fill that key.
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // An access failure ends the walk, but the fields copied so far are still returned.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 用逗号拼接
     */
    public static String toString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            // A comma is added only once the builder holds text, e.g. [a, b] gives "a,b" and an
            // empty list gives "".
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * 取链接中的参数，如 app//:news?id=3 中的 id，没有时返回 null
     */
    public static String getParamByUrl(String url, String name) {
        if (isEmpty(url) || url.indexOf("?") < 0) {
            return null;
        }
        // Only text after the first '?' is split on '&', e.g. news?id=3&t=x with name "id" returns
        // "3"; pairs with no '=' or an empty key are skipped, and the first match wins.
        String query = url.substring(url.indexOf("?") + 1);
        for (String param : query.split("&")) {
            int index = param.indexOf("=");
            if (index > 0 && param.substring(0, index).equals(name)) {
                return param.substring(index + 1);
            }
        }
        return null;
    }
}
