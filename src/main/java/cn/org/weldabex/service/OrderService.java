/*
 * Wraps the order endpoints under AppConstant.ORDER_URL: a paged order list, order creation and a
 * payment request. Each one goes through ServiceRequestUtil and is answered asynchronously. Each
 * call passes an anonymous BaseServiceCallBack that turns the raw Result into a call on the
 * caller's ServiceCallBack. Order creation is a form POST. Listing and paying are GETs, so those
 * also carry the stored userId, a timestamp and a sign when a userId is stored. Exceptions thrown
 * while building a request are only printed, and the caller then gets no callback.
 */
package cn.org.weldabex.service;

import android.content.Context;

import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.OrderInfo;
import cn.org.weldabex.model.Page;
import cn.org.weldabex.model.Result;
import cn.org.weldabex.service.base.BaseServiceCallBack;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.service.base.ServiceRequestUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderService {


    /**
     * 订单列表
     *
     * @param context
     * @param memberId  用户ID
     * @param flag 类型
     * @param current   当前页码
     * @param serviceCallBack
     */


    public static void orderList(final Context context, String memberId, final Integer flag, final Integer current,final ServiceCallBack<OrderInfo> serviceCallBack) {
        try {

            // Only current and memberId are sent; flag never reaches the server and is handed back
            // unchanged in onSuccess together with current.
            Map<String, Object> params = new HashMap<>();
            params.put("current", current);
            params.put("memberId", memberId);

            ServiceRequestUtil.getString(context, AppConstant.ORDER_URL + "orderList", params, new BaseServiceCallBack<OrderInfo>() {
                @Override
                public void onSuccess(Result result) {
                    // page starts as an empty Page so page.getTotal() below has an object to read
                    // when the status is not "200"; onSuccess still fires in that case, with a
                    // null list.
                    Page page = new Page();
                    List<OrderInfo> orderInfos = null;
                    if("200".equals(result.getStatusCode())){
                        // The result text holds a Page whose records field is parsed a second time
                        // as a JSON array of OrderInfo.
                        page = JSONObject.parseObject(result.getResult(),Page.class);
                        orderInfos = JSONArray.parseArray(page.getRecords(),OrderInfo.class);
                    }

                    serviceCallBack.onSuccess(result.getStatusCode(),orderInfos,page.getTotal(), current, flag);
                }

                @Override
                public void onError(Exception e) {
                    // Any failure reaches the caller as the no-argument onError, so the exception
                    // itself is dropped here.
                    serviceCallBack.onError();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the caller's params as a form POST; only status "200" gives onSuccess with the raw
     * result text, and any other status becomes onError().
     */
    public static void generatorOrder(Context context, Map<String, Object> params, final ServiceCallBack<String> serviceCallBack){
        try {
            ServiceRequestUtil.postString(context, AppConstant.ORDER_URL + "generatorOrder", params, new BaseServiceCallBack<String>() {
                @Override
                public void onSuccess(Result result) {
                    if("200".equals(result.getStatusCode())){
                        serviceCallBack.onSuccess(result.getStatusCode(),result.getResult());
                    }else{
                        serviceCallBack.onError();
                    }

                }

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toPay(Context context, String memberId, String orderNo, final ServiceCallBack<String> serviceCallBack){
        try {

            Map<String, Object> params = new HashMap<>();
            params.put("orderNo", orderNo);
            params.put("memberId", memberId);
            // tradeType is fixed to APP; as in generatorOrder, only a "200" status reaches
            // onSuccess with the result text.
            params.put("tradeType", "APP");

            ServiceRequestUtil.getString(context, AppConstant.ORDER_URL + "toPay", params, new BaseServiceCallBack<String>() {
                @Override
                public void onSuccess(Result result) {
                    if("200".equals(result.getStatusCode())){
                        serviceCallBack.onSuccess(result.getStatusCode(),result.getResult());
                    }else{
                        serviceCallBack.onError();
                    }

                }

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Standalone entry point that parses a literal JSON array into OrderInfo objects with fastjson
     * and prints the list.
     */
    public static void main(String[] args) {
        List<OrderInfo> orderInfos = JSONArray.parseArray("[{\"id\":11,\"createTime\":\"2021-04-28 01:40:22\",\"status\":1,\"memberId\":9,\"orderNo\":\"321619545222288553\",\"enterpriseName\":\"dasd\",\"amount\":1.00,\"remark\":\"\",\"payType\":1,\"payAccount\":\"\",\"billFlag\":0,\"billType\":\"\",\"userName\":\"\",\"phone\":\"\",\"email\":\"\",\"postCode\":\"\",\"address\":\"\"}]",OrderInfo.class);
        System.out.println(orderInfos);
    }


}
