package cn.org.weldabex.service;

import android.content.Context;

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

    public static void newsList(Context context,String title,final Integer flag,final Integer pageNo,final ServiceCallBack<NewsBaseVo> serviceCallBack) {
        try{
            Map<String,Object> param = new HashMap<String,Object>();
            param.put("current",pageNo);
            if (!StringUtils.isEmpty(title)){
                param.put("title",title);
            }
            String url ="http://203.0.113.10:8080/api/web/newsList";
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
                    serviceCallBack.onSuccess(result.getStatusCode(),list, page.getTotal(),pageNo,flag);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    public static void newsTypeList(Context context,Integer newsType,final Integer flag ,final Integer pageNo,final ServiceCallBack<NewsBaseVo> serviceCallBack) {
        try{

            Map param = new HashMap();
            param.put("current",pageNo);
            String url;
            if (newsType ==2){
                url ="http://203.0.113.10:8080/api/web/wqList";
            }else{
                url ="http://203.0.113.10:8080/api/web/partyList";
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
                    serviceCallBack.onSuccess(result.getStatusCode(),list, page.getTotal(),pageNo,flag);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public static void newsDetail(Context context,Integer newsId,final ServiceCallBack<NewsBaseVo> serviceCallBack) {
        try{

            Map<String,Object> param = new HashMap<String,Object>();
            param.put("newsId",newsId);
            String url ="http://203.0.113.10:8080/api/web/newsDetail";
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
                    }

                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
