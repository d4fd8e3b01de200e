/*
 * Wraps the news endpoints: a searchable paged news list, paged lists from two fixed endpoints,
 * and a single article by id. Each method sends a GET through ServiceRequestUtil to an endpoint
 * under AppConstant.REMOTE_URL. On status "200" it parses the fastjson payload into NewsBaseVo
 * items or a single NewsBaseVo, then calls the caller's ServiceCallBack. Other statuses still
 * arrive through onSuccess with a null payload, so callers must check the status code. Exceptions
 * raised while building a request are only printed.
 */
package cn.org.weldabex.service;

import android.content.Context;

import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.NewsBaseVo;
import cn.org.weldabex.model.Page;
import cn.org.weldabex.model.Result;
import cn.org.weldabex.service.base.BaseServiceCallBack;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.service.base.ServiceRequestUtil;
import cn.org.weldabex.utils.StringUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsService {

    /**
     * Pages through news, adding a title filter only when StringUtils.isEmpty accepts the title as
     * non-empty. pageNo goes out as "current" and is echoed back with flag.
     */
    public static void newsList(Context context,String title,final Integer flag,final Integer pageNo,final ServiceCallBack<NewsBaseVo> serviceCallBack) {
        try{
            Map<String,Object> param = new HashMap<String,Object>();
            param.put("current",pageNo);
            if (!StringUtils.isEmpty(title)){
                param.put("title",title);
            }
            String url =AppConstant.REMOTE_URL + "newsList";
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<NewsBaseVo>() {
                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }
                @Override
                public void onSuccess(Result result) {
                    List<NewsBaseVo> list = null;
                    // The empty Page keeps getTotal() readable on a non-200 status, when the list
                    // stays null and the total is whatever an empty Page reports.
                    Page page = new Page();
                    if ("200".equals(result.getStatusCode())) {
                        page = JSONObject.parseObject(result.getResult(),Page.class);
                        list = JSONArray.parseArray(page.getRecords(),NewsBaseVo.class);
                    }
                    serviceCallBack.onSuccess(result.getStatusCode(),list, page.getTotal(),pageNo,flag);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * newsType chooses the endpoint: exactly 2 gives wqList, and any other value, for example 1,
     * gives partyList. newsType is unboxed for that comparison, so a null throws before the
     * request is sent and is only printed by the catch below.
     */
    public static void newsTypeList(Context context,Integer newsType,final Integer flag ,final Integer pageNo,final ServiceCallBack<NewsBaseVo> serviceCallBack) {
        try{

            Map param = new HashMap();
            param.put("current",pageNo);
            String url;
            if (newsType ==2){
                url =AppConstant.REMOTE_URL + "wqList";
            }else{
                url =AppConstant.REMOTE_URL + "partyList";
            }
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<NewsBaseVo>() {

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }

                @Override
                public void onSuccess(Result result) {
                    List<NewsBaseVo> list = null;
                    Page page = new Page();
                    if ("200".equals(result.getStatusCode())) {
                        page = JSONObject.parseObject(result.getResult(),Page.class);
                        list = JSONArray.parseArray(page.getRecords(),NewsBaseVo.class);
                    }
                    // Both endpoints share one parser, so their records must fit NewsBaseVo;
                    // pageNo and flag are echoed back unchanged.
                    serviceCallBack.onSuccess(result.getStatusCode(),list, page.getTotal(),pageNo,flag);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Loads one article by newsId. A non-200 status is reported through onSuccess with a null
     * article rather than through onError.
     */
    public static void newsDetail(Context context,Integer newsId,final ServiceCallBack<NewsBaseVo> serviceCallBack) {
        try{

            Map<String,Object> param = new HashMap<String,Object>();
            param.put("newsId",newsId);
            String url =AppConstant.REMOTE_URL + "newsDetail";
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<NewsBaseVo>() {

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }

                @Override
                public void onSuccess(Result result) {
                    if ("200".equals(result.getStatusCode())) {
                        NewsBaseVo newsBaseVo = JSONObject.parseObject(result.getResult(),NewsBaseVo.class);
                        serviceCallBack.onSuccess(result.getStatusCode(),newsBaseVo);
                    } else {
                        serviceCallBack.onSuccess(result.getStatusCode(), null);
                    }

                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
