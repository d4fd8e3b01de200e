/*
 * Wraps fastjson to turn objects into JSON text, and JSON text back into a bean, a typed list or a
 * map.
 */
package cn.org.weldabex.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * json 工具类(fastjson)
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * 空字符串返回空列表
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<T>();
        }
        return JSON.parseArray(json, clazz);
    }

    /**
     * 嵌套的对象仍为 Map
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> toMap(String json) {
        // The unchecked cast leaves K and V unverified; a mismatched type fails later, with
        // ClassCastException, where an entry is used.
        return (Map<K, V>) JSON.parseObject(json);
    }
}
