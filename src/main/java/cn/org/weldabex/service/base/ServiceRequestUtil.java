/*
 * Sends GET, form-POST and DELETE requests through OkHttpUtils and turns each text answer into a
 * Result for the given IBaseServiceCallBack. Every request carries the stored token as a header.
 * GET requests also get userId, a millisecond timestamp and an uppercased MD5 sign over the sorted
 * parameters when a userId is stored. All three methods handle answers the same way: a status of
 * "401" clears saved preferences except a few login and notice keys, posts a logout MessageEvent
 * and does not call back, while any other status goes to onSuccess. The static isExit flag, shared
 * by all three, stops that logout from repeating until a non-401 answer arrives.
 */
package cn.org.weldabex.service.base;

import android.app.Activity;
import android.content.Context;

import cn.org.weldabex.APP;
import cn.org.weldabex.event.MessageEvent;
import cn.org.weldabex.model.Result;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.MD5Util;
import cn.org.weldabex.utils.SpUtils;
import cn.org.weldabex.utils.XActivityStack;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and the shared isExit flag; each request method builds, sends and
 * answers one request on its own.
 */
public class ServiceRequestUtil {

    /**
     * True once a 401 logout has run; while it is true, further 401 answers only show the toast.
     * Any parsed non-401 answer from any of the three methods sets it back to false.
     */
    private static Boolean isExit = false;

    /**
     * Builds a form POST with the token header and each params entry as a text field. Unlike
     * getString, it adds no userId, timestamp or sign and leaves the caller's map unchanged.
     */
    public static void postString(final Context context, String url, Map<String, Object> params, final IBaseServiceCallBack<?> serviceCallBack) {
        try {
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
            // The token is read from preferences on every call; + "" turns the stored value into
            // text for the header.
            postFormBuilder.addHeader("token", "" + SpUtils.get(APP.getContext(), "token", ""));
            Logger.e(url + " params " + params.toString());
            // Values become text with + "", so a null value is sent as the text null.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                postFormBuilder.addParams(entry.getKey(), entry.getValue() + "");
            }
            // execute runs asynchronously: this method returns first, and the StringCallback
            // methods below fire later with the answer.
            postFormBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    Logger.e(e.getMessage());
                    Logger.e("url " + url + " onError  " + e.getMessage());
                    // Network and HTTP failures reach the caller as onError with the exception.
                    serviceCallBack.onError(e);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.e("url " + url + " response  " + response);
                    // An empty body ends here with no callback at all, so the caller sees neither
                    // success nor error.
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            Result result = JsonUtils.toBean(response, Result.class);
                            // 401 is read from the status field in the body, not from the HTTP
                            // code; the caller's callback is never called in this branch.
                            if ("401".equals(result.getStatusCode())) {
                                ToastUtils.showShort("您的账号在其它设备登录，请重新登录");
                                // Cleanup needs an Activity to reach the preferences; when none is
                                // on the stack, only the toast is shown and isExit stays as it
                                // was.
                                Activity activity = XActivityStack.getInstance().getTopStack();
                                if (activity != null) {
                                    if (!isExit) {
                                        // These values are read before clear so they survive it.
                                        // For example, a stored lastLoginName is written back
                                        // right after, while token, userId and every other key are
                                        // gone.
                                        String loginName = SpUtils.getString(activity, "lastLoginName");
                                        String lastLoginType = SpUtils.getString(activity, "lastLoginType");
                                        String lastLoginPhoneArea = SpUtils.getString(activity, "lastLoginPhoneArea");
                                        String policy = SpUtils.getString(activity, "policy");
                                        String tipFlag_1 = SpUtils.getString(activity, "tipFlag_1");
                                        String tipFlag_2 = SpUtils.getString(activity, "tipFlag_2");
                                        String tipFlag_3 = SpUtils.getString(activity, "tipFlag_3");
                                        String tipFlag_4 = SpUtils.getString(activity, "tipFlag_4");
                                        SpUtils.clear(activity);
                                        SpUtils.put(activity, "lastLoginName", loginName);
                                        SpUtils.put(activity, "lastLoginType", lastLoginType);
                                        SpUtils.put(activity, "lastLoginPhoneArea", lastLoginPhoneArea);
                                        SpUtils.put(activity, "policy", policy);
                                        // The four tipFlag keys are written back only when
                                        // non-empty, but the login and policy keys are written
                                        // back even when empty.
                                        if (!StringUtils.isEmpty(tipFlag_1)) {
                                            SpUtils.put(activity, "tipFlag_1", tipFlag_1);
                                        }
                                        if (!StringUtils.isEmpty(tipFlag_2)) {
                                            SpUtils.put(activity, "tipFlag_2", tipFlag_2);
                                        }
                                        if (!StringUtils.isEmpty(tipFlag_3)) {
                                            SpUtils.put(activity, "tipFlag_3", tipFlag_3);
                                        }
                                        if (!StringUtils.isEmpty(tipFlag_4)) {
                                            SpUtils.put(activity, "tipFlag_4", tipFlag_4);
                                        }
                                        // The logout event goes out once per run of 401 answers,
                                        // because isExit is set right after it and checked before.
                                        EventBus.getDefault().post(new MessageEvent("logout", ""));
                                        isExit = true;
                                    }
                                }
                            } else {
                                // a session answer again: a later 401 is handled again
                                isExit = false;
                                Logger.e("url " + url + "response  " + response);
                                // Any non-401 status, including server-side errors, is passed on
                                // as onSuccess; callers check the status code themselves, as
                                // OrderService does with "200".
                                serviceCallBack.onSuccess(result);
                            }
                        } catch (Exception e) {
                            // Only a fastjson JSONException becomes onError. Any other exception,
                            // including one thrown inside the caller's onSuccess, is only logged,
                            // and the caller gets nothing.
                            LogUtils.e(e.getMessage());
                            // an answer that can't be read into the model is a failed request
                            if (e instanceof JSONException) {
                                serviceCallBack.onError(e);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a GET with the token header and params as query values. When a userId is stored, the
     * caller's params map is changed in place: userId is added if absent, then timestamp and sign
     * are added.
     */
    public static void getString(final Context context, String url, Map<String, Object> params, final IBaseServiceCallBack<?> serviceCallBack) {

        try {
            GetBuilder getBuilder = OkHttpUtils.get().url(url);
            // Read again on every call, so the values stored at that moment decide the header and
            // whether the request is signed.
            String userId = "" + SpUtils.get(APP.getContext(), "userId", "");
            getBuilder.addHeader("token", "" + SpUtils.get(APP.getContext(), "token", ""));
            // Signing happens only when a userId is stored; without one, params are sent exactly
            // as the caller gave them.
            if (!StringUtils.isEmpty(userId)) {
                // A userId that the caller already put in params is kept and signed as given.
                if (!params.containsKey("userId")) {
                    params.put("userId", userId);
                }
                // Milliseconds since the epoch; it is part of the signed text, so the sign differs
                // from one call to the next.
                params.put("timestamp", new Date().getTime());
                String key = "" + SpUtils.get(APP.getContext(), "token", "");
                // The sign is computed over a sorted copy before sign itself is added, with the
                // token as key; createSign would skip a sign entry anyway.
                String sign = createSign(new TreeMap<>(params), key);
                params.put("sign", sign);
            }
            Logger.e(url + " params " + params.toString());
            // The map now also holds the sign, so it is sent along with the signed values.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                getBuilder.addParams(entry.getKey(), entry.getValue() + "");
            }
            // As with postString, the answer arrives later on the StringCallback.
            getBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    Logger.e(e.getMessage());
                    Logger.e("url " + url + " onError  " + e.getMessage());
                    serviceCallBack.onError(e);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.e("url " + url + " response  " + response);
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            Result result = JsonUtils.toBean(response, Result.class);
                            // Same 401 handling as postString: keep the login, policy and
                            // non-empty tipFlag keys, clear the rest and post logout once per run
                            // of 401s.
                            if ("401".equals(result.getStatusCode())) {
                                ToastUtils.showShort("您的账号在其它设备登录，请重新登录");
                                Activity activity = XActivityStack.getInstance().getTopStack();
                                if (activity != null) {
                                    if (!isExit) {
                                        String loginName = SpUtils.getString(activity, "lastLoginName");
                                        String lastLoginPhoneArea = SpUtils.getString(activity, "lastLoginPhoneArea");
                                        String lastLoginType = SpUtils.getString(activity, "lastLoginType");
                                        String policy = SpUtils.getString(activity, "policy");
                                        String tipFlag_1 = SpUtils.getString(activity, "tipFlag_1");
                                        String tipFlag_2 = SpUtils.getString(activity, "tipFlag_2");
                                        String tipFlag_3 = SpUtils.getString(activity, "tipFlag_3");
                                        String tipFlag_4 = SpUtils.getString(activity, "tipFlag_4");
                                        SpUtils.clear(activity);
                                        SpUtils.put(activity, "lastLoginName", loginName);
                                        SpUtils.put(activity, "lastLoginPhoneArea", lastLoginPhoneArea);
                                        SpUtils.put(activity, "lastLoginType", lastLoginType);
                                        SpUtils.put(activity, "policy", policy);
                                        if (!StringUtils.isEmpty(tipFlag_1)) {
                                            SpUtils.put(activity, "tipFlag_1", tipFlag_1);
                                        }
                                        if (!StringUtils.isEmpty(tipFlag_2)) {
                                            SpUtils.put(activity, "tipFlag_2", tipFlag_2);
                                        }
                                        if (!StringUtils.isEmpty(tipFlag_3)) {
                                            SpUtils.put(activity, "tipFlag_3", tipFlag_3);
                                        }
                                        if (!StringUtils.isEmpty(tipFlag_4)) {
                                            SpUtils.put(activity, "tipFlag_4", tipFlag_4);
                                        }
                                        EventBus.getDefault().post(new MessageEvent("logout", ""));
                                        isExit = true;
                                    }

                                }
                            } else {
                                // a session answer again: a later 401 is handled again
                                isExit = false;
                                Logger.e("url " + url + "response  " + response);
                                serviceCallBack.onSuccess(result);
                            }
                        } catch (Exception e) {
                            // Here too, only a JSONException reaches onError; other exceptions end
                            // after logging, with no callback.
                            LogUtils.e(e.getMessage());
                            // an answer that can't be read into the model is a failed request
                            if (e instanceof JSONException) {
                                serviceCallBack.onError(e);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a DELETE to url with only the token header, with no params and no sign. Answers are
     * handled exactly as in postString and getString, including the shared isExit flag.
     */
    public static void delString(final Context context, String url, final IBaseServiceCallBack<?> serviceCallBack) {
        try {
            OtherRequestBuilder otherRequestBuilder = OkHttpUtils.delete().url(url);
            String userId = "" + SpUtils.get(APP.getContext(), "userId", "");
            otherRequestBuilder.addHeader("token", "" + SpUtils.get(APP.getContext(), "token", ""));
            // An empty body gives no callback, a 401 starts the shared logout, and any other
            // status goes to onSuccess.
            otherRequestBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    Logger.e(e.getMessage());
                    Logger.e("url " + url + " onError  " + e.getMessage());
                    serviceCallBack.onError(e);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.e("url " + url + " response  " + response);
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            Result result = JsonUtils.toBean(response, Result.class);
                            // A 401 here also clears preferences and posts logout once, sharing
                            // isExit with the other two methods.
                            if ("401".equals(result.getStatusCode())) {
                                ToastUtils.showShort("您的账号在其它设备登录，请重新登录");
                                Activity activity = XActivityStack.getInstance().getTopStack();
                                if (activity != null) {
                                    if (!isExit) {
                                        String loginName = SpUtils.getString(activity, "lastLoginName");
                                        String lastLoginPhoneArea = SpUtils.getString(activity, "lastLoginPhoneArea");
                                        String lastLoginType = SpUtils.getString(activity, "lastLoginType");
                                        String policy = SpUtils.getString(activity, "policy");
                                        String tipFlag_1 = SpUtils.getString(activity, "tipFlag_1");
                                        String tipFlag_2 = SpUtils.getString(activity, "tipFlag_2");
                                        String tipFlag_3 = SpUtils.getString(activity, "tipFlag_3");
                                        String tipFlag_4 = SpUtils.getString(activity, "tipFlag_4");
                                        SpUtils.clear(activity);
                                        SpUtils.put(activity, "lastLoginName", loginName);
                                        SpUtils.put(activity, "lastLoginPhoneArea", lastLoginPhoneArea);
                                        SpUtils.put(activity, "lastLoginType", lastLoginType);
                                        SpUtils.put(activity, "policy", policy);
                                        if (!StringUtils.isEmpty(tipFlag_1)) {
                                            SpUtils.put(activity, "tipFlag_1", tipFlag_1);
                                        }
                                        if (!StringUtils.isEmpty(tipFlag_2)) {
                                            SpUtils.put(activity, "tipFlag_2", tipFlag_2);
                                        }
                                        if (!StringUtils.isEmpty(tipFlag_3)) {
                                            SpUtils.put(activity, "tipFlag_3", tipFlag_3);
                                        }
                                        if (!StringUtils.isEmpty(tipFlag_4)) {
                                            SpUtils.put(activity, "tipFlag_4", tipFlag_4);
                                        }
                                        EventBus.getDefault().post(new MessageEvent("logout", ""));
                                        isExit = true;
                                    }

                                }
                            } else {
                                // a session answer again: a later 401 is handled again
                                isExit = false;
                                Logger.e("url " + url + "response  " + response);
                                serviceCallBack.onSuccess(result);
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                            // an answer that can't be read into the model is a failed request
                            if (e instanceof JSONException) {
                                serviceCallBack.onError(e);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request sign. Entries are taken in key order and their values turned to text;
     * empty values and the keys sign and key are left out. The rest are joined as k=v&, then key=
     * and the given key are appended, MD5 is taken over the UTF-8 text and the result is
     * uppercased. For example, {current=1, memberId=9, timestamp=1000, userId=9} with key abc
     * hashes current=1&memberId=9&timestamp=1000&userId=9&key=abc.
     */
    protected static String createSign(SortedMap<String, Object> packageParams, String key) {
        StringBuffer sb = new StringBuffer();
        // The SortedMap yields entries in ascending key order, which fixes the text order however
        // the caller's map was built.
        Set es = packageParams.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            // + "" turns a null value into the text null, so it is kept; only an empty text value
            // is dropped.
            String v = entry.getValue() + "";
            if (null != v && !"".equals(v)
                    && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        // The key part is appended after every entry, so it always comes last in the hashed text;
        // the digest string is then uppercased.
        return MD5Util.MD5Encode(sb.append("key=" + key).toString(), "UTF-8").toUpperCase();

    }
}
