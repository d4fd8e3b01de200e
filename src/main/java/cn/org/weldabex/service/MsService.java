/*
 * Wraps three message endpoints: a notification summary, a paged message list and a call to
 * settingReaded. Each method fills a parameter map and issues a GET through ServiceRequestUtil to
 * an endpoint under AppConstant.REMOTE_URL. It then turns the Result into a call on the caller's
 * ServiceCallBack, with "200" as the only success status. Exceptions raised while building or
 * sending a request are printed and not reported to the callback.
 */
package cn.org.weldabex.service;

import android.content.Context;

import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.Message;
import cn.org.weldabex.model.Page;
import cn.org.weldabex.model.Result;
import cn.org.weldabex.service.base.BaseServiceCallBack;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.service.base.ServiceRequestUtil;
import cn.org.weldabex.utils.JsonUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsService {

    /**
     * Fetches notifications for a member with a fixed size of 20, which callers cannot change. On
     * 200 the result JSON becomes a map; otherwise the callback gets a null map. The Result's
     * totalCount is passed along either way.
     */
    public static void getMsNotify(Context context,String memberId,final ServiceCallBack<Map<String,Object>> serviceCallBack) {

        try{
            Map<String,Object> param = new HashMap<String,Object>();
            param.put("memberId",memberId);
            param.put("size",20);
            String url =AppConstant.REMOTE_URL + "getMsNotify";
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<Map<String,Object>>() {

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }

                @Override
                public void onSuccess(Result result) {
                    Map<String, Object> map = null;
                    if ("200".equals(result.getStatusCode())) {
                        map = JsonUtils.toMap(result.getResult());
                    }
                    serviceCallBack.onSuccess(result.getStatusCode(),map, result.getTotalCount());
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Pages through a member's messages. messageType is always sent as 2, and pageNo goes out as
     * "current". The empty Page default keeps page.getTotal() readable on non-200 responses, where
     * the list stays null. pageNo and flag are returned unchanged so the caller can match the page
     * to its request.
     */
    public static void findMessage(Context context,String memberId,final Integer flag ,final Integer pageNo,final ServiceCallBack<Message> serviceCallBack) {

        try{
            Map<String,Object> param = new HashMap<String,Object>();
            param.put("messageType",2);
            param.put("memberId",memberId);
            param.put("current",pageNo);
            String url =AppConstant.REMOTE_URL + "findMessage";
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<Message>() {

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }

                @Override
                public void onSuccess(Result result) {
                    List<Message> list = null;
                    Page page = new Page();
                    if ("200".equals(result.getStatusCode())) {
                        page = JSONObject.parseObject(result.getResult(),Page.class);
                        list = JSONArray.parseArray(page.getRecords(),Message.class);
                    }
                    serviceCallBack.onSuccess(result.getStatusCode(),list, page.getTotal(),pageNo,flag);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Calls settingReaded for one member and reports only the status code. Any non-200 status goes
     * to onError without a message, just as a failed request does.
     */
    public static void settingReaded(Context context,String memberId,final ServiceCallBack<Map<String,Object>> serviceCallBack){
        try{
            Map<String,Object> param = new HashMap<String,Object>();
            param.put("memberId",memberId);
            String url =AppConstant.REMOTE_URL + "settingReaded";
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<Map<String,Object>>() {

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }

                @Override
                public void onSuccess(Result result) {
                    if ("200".equals(result.getStatusCode())) {
                        serviceCallBack.onSuccess(result.getStatusCode());
                    } else {
                        serviceCallBack.onError();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

}
