/*
 * Wraps the member-related server endpoints. Most methods fill a parameter map, add an endpoint
 * name to AppConstant.REMOTE_URL, and pass both to ServiceRequestUtil along with an anonymous
 * BaseServiceCallBack. That adapter reads the Result and treats status code "200" as success.
 * Where data is expected, it parses the JSON payload with fastjson or JsonUtils, then forwards the
 * outcome to the caller's ServiceCallBack. List calls unwrap a Page and parse its records, while
 * action calls report only a status code or an error. No state is kept between calls, and
 * exceptions thrown while building or sending a request are printed and never passed to the
 * callback.
 */
package cn.org.weldabex.service;

import android.content.Context;

import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.MemberEnterprise;
import cn.org.weldabex.model.MemberEnterpriseVo;
import cn.org.weldabex.model.MemberEntrepreneur;
import cn.org.weldabex.model.MemberEntrepreneurVo;
import cn.org.weldabex.model.MemberNoticeModel;
import cn.org.weldabex.model.MemberVo;
import cn.org.weldabex.model.Page;
import cn.org.weldabex.model.Result;
import cn.org.weldabex.service.base.BaseServiceCallBack;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.service.base.ServiceRequestUtil;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.StringUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberService {

    /**
     * Fetches one page of members, from the entrepreneur list when memberType is 2 and from the
     * enterprise list for any other value. memberType is unboxed for that comparison, so it must
     * not be null: a null throws before the request is sent, and the catch below only prints it.
     * pageNo is sent as "current" and flag is not sent at all. Both come back unchanged in the
     * success callback, so the caller can match the page to its request.
     */
    public static void memberList(Context context,String name,String memberId,Integer memberType,String ascs,String descs,final Integer flag,final Integer pageNo,final ServiceCallBack<MemberVo> serviceCallBack) {
        try{
            Map param = new HashMap();
            param.put("current",pageNo);
            // The same search text goes under both enterpriseName and name, so whichever endpoint
            // is chosen below receives the filter under both keys.
            if(!StringUtils.isEmpty(name)){
                param.put("enterpriseName",name);
                param.put("name",name);
            }
            if(!StringUtils.isEmpty(memberId)){
                param.put("memberId",memberId);
            }
            // Sort keys are optional, and values that StringUtils.isEmpty rejects are left out of
            // the request rather than sent blank.
            if(!StringUtils.isEmpty(ascs)){
                param.put("ascs",ascs);
            }
            if(!StringUtils.isEmpty(descs)){
                param.put("descs",descs);
            }
            // For example, memberType 2 gives REMOTE_URL + "entrepreneurList", while 1 or 3 both
            // give REMOTE_URL + "enterpriseList".
            String url =AppConstant.REMOTE_URL+(memberType==2? "entrepreneurList":"enterpriseList");
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<MemberVo>() {

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }

                @Override
                public void onSuccess(Result result) {
                    List<MemberVo> list = null;
                    // Starting from an empty Page keeps page.getTotal() callable below when the
                    // status is not 200. In that case the callback gets a null list and whatever
                    // total an empty Page reports.
                    Page page = new Page();
                    if ("200".equals(result.getStatusCode())) {
                        // The response body is a page object, and its records field is parsed a
                        // second time into MemberVo items.
                        page = JSONObject.parseObject(result.getResult(),Page.class);
                        list = JSONArray.parseArray(page.getRecords(),MemberVo.class);
                    }
                    // The status code is passed through on every response, so callers must check
                    // it before trusting the list.
                    serviceCallBack.onSuccess(result.getStatusCode(),list, page.getTotal(),pageNo,flag);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Loads one member's detail. memberType is a string here, unlike in memberList: exactly "1"
     * selects the enterprise shape, and anything else, including null, is parsed as an
     * entrepreneur.
     */
    public static void memberInfo(Context context,String memberId,final String memberType,final ServiceCallBack<Object> serviceCallBack) {
        try{
            Map param = new HashMap();
            param.put("memberId",memberId);
            String url =AppConstant.REMOTE_URL + "memberInfo";
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<Object>() {

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }

                @Override
                public void onSuccess(Result result) {
                    // A non-200 status still arrives through onSuccess with a null payload, not
                    // through onError.
                    if ("200".equals(result.getStatusCode())) {
                        if ("1".equals(memberType)){
                            MemberEnterpriseVo memberEnterpriseVo = JSONObject.parseObject(result.getResult(),MemberEnterpriseVo.class);
                            serviceCallBack.onSuccess(result.getStatusCode(),memberEnterpriseVo);
                        }else{
                            MemberEntrepreneurVo memberEntrepreneurVo = JSONObject.parseObject(result.getResult(),MemberEntrepreneurVo.class);
                            serviceCallBack.onSuccess(result.getStatusCode(),memberEntrepreneurVo);
                        }
                    } else {
                        serviceCallBack.onSuccess(result.getStatusCode(), null);
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fetches one member's notices as a single list. No page number is sent, and the callback
     * receives 1 as the page and no flag argument.
     */
    public static void memberNotice(Context context,String memberId,final ServiceCallBack<MemberNoticeModel> serviceCallBack) {
        try{
            Map<String,Object> param = new HashMap<>();
            param.put("memberId",memberId);
            String url =AppConstant.REMOTE_URL + "memberNotice";
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<MemberNoticeModel>() {

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }

                @Override
                public void onSuccess(Result result) {
                    List<MemberNoticeModel> list = null;
                    Page page = new Page();
                    if ("200".equals(result.getStatusCode())) {
                        page = JSONObject.parseObject(result.getResult(),Page.class);
                        list = JSONArray.parseArray(page.getRecords(),MemberNoticeModel.class);
                    }
                    // The fixed 1 takes the place of pageNo, because this request has no paging
                    // input.
                    serviceCallBack.onSuccess(result.getStatusCode(),list, page.getTotal(),1);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts a new notice text for a member. Success reports only the status code. A non-200 status
     * goes to onError with no message, exactly like a transport failure, so the caller cannot tell
     * the two apart.
     */
    public static void memberNoticeSave(Context context,String memberId,String content,final ServiceCallBack<Map<String,Object>> serviceCallBack) {
        try{
            Map<String,Object> param = new HashMap<>();
            param.put("memberId",memberId);
            param.put("content",content);
            String url =AppConstant.REMOTE_URL + "memberNoticeSave";
            ServiceRequestUtil.postString(context,url,param,new BaseServiceCallBack<Map<String,Object>>() {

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

    /**
     * Deletes a notice. delString takes no parameter map, so both ids travel in the query string
     * built below. For example, noticeId 7 and memberId "m1" give REMOTE_URL +
     * "memberNoticeDel?noticeId=7&memberId=m1". The values are joined without URL encoding, so
     * memberId must not contain characters such as & or spaces.
     */
    public static void memberNoticeDel(Context context,String memberId,Integer noticeId,final ServiceCallBack<Map<String,Object>> serviceCallBack) {
        try{
            Map param = new HashMap();
            param.put("memberId",memberId);
            param.put("noticeId",noticeId);
            String url =AppConstant.REMOTE_URL + "memberNoticeDel"+"?noticeId="+noticeId+"&memberId="+memberId;
            ServiceRequestUtil.delString(context,url,new BaseServiceCallBack<Map<String,Object>>() {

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

    /**
     * Fetches a page from the followList endpoint for one member. Unlike memberList, the
     * memberType is sent as a parameter to a single endpoint instead of choosing the URL. pageNo
     * goes out as "current" and is echoed back with flag.
     */
    public static void followList(Context context,Integer memberId,Integer memberType,final Integer flag,final Integer pageNo,final ServiceCallBack<MemberVo> serviceCallBack) {
        try{
            Map<String,Object> param = new HashMap<>();
            param.put("memberId",memberId);
            param.put("memberType",memberType);
            param.put("current",pageNo);
            String url =AppConstant.REMOTE_URL + "followList";
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<MemberVo>() {

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }

                @Override
                public void onSuccess(Result result) {
                    List<MemberVo> list = null;
                    Page page = new Page();
                    if ("200".equals(result.getStatusCode())) {
                        page = JSONObject.parseObject(result.getResult(),Page.class);
                        list = JSONArray.parseArray(page.getRecords(),MemberVo.class);
                    }
                    serviceCallBack.onSuccess(result.getStatusCode(),list, page.getTotal(),pageNo,flag);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends memberId, followId and followMemberType to delfollow as a GET request. These are the
     * same three parameters that addUserFollow sends to addfollow; only the endpoint differs.
     */
    public static void delUserFollow(Context context,String memberId,Integer followId,Integer followMemberType,final ServiceCallBack<Map<String,Object>> serviceCallBack) {
        try{
            Map<String,Object> param = new HashMap<>();
            param.put("memberId",memberId);
            param.put("followId",followId);
            param.put("followMemberType",followMemberType);
            String url =AppConstant.REMOTE_URL + "delfollow";
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<Map<String,Object>>() {

                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }

                @Override
                public void onSuccess(Result result) {
                    // Any non-200 status goes to onError without a message, the same signal as a
                    // failed request.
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

    /**
     * Mirrors delUserFollow against the addfollow endpoint, with the same parameters, the same GET
     * method and the same status handling.
     */
    public static void addUserFollow(Context context,String memberId,Integer followId,Integer followMemberType,final ServiceCallBack<Map<String,Object>> serviceCallBack) {
        try{
            Map<String,Object> param = new HashMap<>();
            param.put("memberId",memberId);
            param.put("followId",followId);
            param.put("followMemberType",followMemberType);
            String url =AppConstant.REMOTE_URL + "addfollow";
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

    /**
     * Registers an enterprise by flattening the MemberEnterprise fields into POST parameters
     * through StringUtils.objectToMap. The inner callback is typed BaseServiceCallBack<String>
     * while the caller's is Map-typed, so only status codes and message text cross between them.
     */
    public static void enterpriseRegister(Context context,MemberEnterprise memberEnterprise,final ServiceCallBack<Map<String,Object>> serviceCallBack){
        try{
            Map<String, Object> param = new HashMap<>();
            param.putAll(StringUtils.objectToMap(memberEnterprise));
            String url =AppConstant.REMOTE_URL + "enterpriseRegister";
            ServiceRequestUtil.postString(context,url,param, new BaseServiceCallBack<String>() {
                        @Override
                        public void onError(Exception e) {
                            serviceCallBack.onError();
                        }
                        @Override
                        public void onSuccess(Result result) {
                            // The status is compared receiver-first, so this branch relies on a
                            // non-null status code. A non-200 response passes the server's result
                            // text to onError, while a transport failure above passes none. Only
                            // server rejections therefore carry a message.
                            if(result.getStatusCode().equals("200")){
                                serviceCallBack.onSuccess(result.getStatusCode());
                            }else{
                                serviceCallBack.onError(result.getResult());
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Follows the same flow as enterpriseRegister, flattening a MemberEntrepreneur and posting it
     * to entrepreneurRegister.
     */
    public static void entrepreneurRegister(Context context,MemberEntrepreneur memberEntrepreneur,final ServiceCallBack<Map<String,Object>> serviceCallBack) {
        try{
            Map<String, Object> param = new HashMap<>();
            param.putAll(StringUtils.objectToMap(memberEntrepreneur));
            String url =AppConstant.REMOTE_URL + "entrepreneurRegister";
            ServiceRequestUtil.postString(context,url,param, new BaseServiceCallBack<String>() {
                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }
                @Override
                public void onSuccess(Result result) {
                    if(result.getStatusCode().equals("200")){
                        serviceCallBack.onSuccess(result.getStatusCode());
                    }else{
                        serviceCallBack.onError(result.getResult());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Updates an entrepreneur profile. The value object becomes parameters through a JSON round
     * trip in JsonUtils, rather than through StringUtils.objectToMap as in the register calls.
     */
    public static void entrepreneurUpdate(Context context,MemberEntrepreneurVo memberEntrepreneurVo,final ServiceCallBack<Map<String,Object>> serviceCallBack) {
        try{
            Map<String, Object> param = new HashMap<>();
            param.putAll(JsonUtils.toMap(JsonUtils.toJson(memberEntrepreneurVo)));
            String url =AppConstant.REMOTE_URL + "entrepreneurUpdate";
            ServiceRequestUtil.postString(context,url,param, new BaseServiceCallBack<String>() {
                @Override
                public void onError(Exception e) {
                    // On a transport failure, the update methods pass a fixed message string, so
                    // unlike the register calls, onError always receives some text here.
                    serviceCallBack.onError("系统错误");
                }
                @Override
                public void onSuccess(Result result) {
                    if(result.getStatusCode().equals("200")){
                        serviceCallBack.onSuccess(result.getStatusCode());
                    }else{
                        serviceCallBack.onError(result.getResult());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Follows the same flow as entrepreneurUpdate, posting to enterpriseBaseUpdate. The whole
     * MemberEnterpriseVo is converted, not only its base fields.
     */
    public static void enterpriseBaseUpdate(Context context,MemberEnterpriseVo memberEnterpriseVo,final ServiceCallBack<Map<String,Object>> serviceCallBack) {
        try{
            Map<String, Object> param = new HashMap<>();
            param.putAll(JsonUtils.toMap(JsonUtils.toJson(memberEnterpriseVo)));
            String url =AppConstant.REMOTE_URL + "enterpriseBaseUpdate";
            ServiceRequestUtil.postString(context,url,param, new BaseServiceCallBack<String>() {
                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError("系统错误");
                }
                @Override
                public void onSuccess(Result result) {
                    if(result.getStatusCode().equals("200")){
                        serviceCallBack.onSuccess(result.getStatusCode());
                    }else{
                        serviceCallBack.onError(result.getResult());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Identical to enterpriseBaseUpdate apart from the endpoint, so both send the full
     * MemberEnterpriseVo map. The caller sets the contact fields on the object before calling.
     */
    public static void enterpriseContactUpdate(Context context,MemberEnterpriseVo memberEnterprise,final ServiceCallBack<Map<String,Object>> serviceCallBack) {
        try{
            Map<String, Object> param = new HashMap<>();
            param.putAll(JsonUtils.toMap(JsonUtils.toJson(memberEnterprise)));
            String url =AppConstant.REMOTE_URL + "enterpriseContactUpdate";
            ServiceRequestUtil.postString(context,url,param, new BaseServiceCallBack<String>() {
                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError("系统错误");
                }
                @Override
                public void onSuccess(Result result) {
                    if(result.getStatusCode().equals("200")){
                        serviceCallBack.onSuccess(result.getStatusCode());
                    }else{
                        serviceCallBack.onError(result.getResult());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Queries followStatus for the same ids used by addUserFollow and delUserFollow. memberType is
     * sent under the key followMemberType to match those two calls.
     */
    public static void followStatus(Context context,String memberId,Integer followId,Integer memberType,final ServiceCallBack<String> serviceCallBack){
        try{
            Map<String, Object> param = new HashMap<>();
            param.put("memberId",memberId);
            param.put("followId",followId);
            param.put("followMemberType",memberType);
            String url =AppConstant.REMOTE_URL + "followStatus";
            ServiceRequestUtil.getString(context,url,param,new BaseServiceCallBack<String>() {
                @Override
                public void onError(Exception e) {
                    serviceCallBack.onError();
                }
                @Override
                public void onSuccess(Result result) {
                    if ("200".equals(result.getStatusCode())) {
                        // The raw result string is handed on without parsing, so reading its
                        // meaning is left to the caller.
                        serviceCallBack.onSuccess(result.getStatusCode(),result.getResult());
                    } else {
                        serviceCallBack.onError();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests memberCount with an empty parameter map. On 200 the JSON result becomes a map, and
     * on any other status the map is null. The Result's totalCount is passed along in both cases.
     */
    public static void memberCount(Context context,String memberId,final ServiceCallBack<Map<String, Object>> serviceCallBack){
        try{
            String url =AppConstant.REMOTE_URL + "memberCount";
            ServiceRequestUtil.getString(context,url,new HashMap(),new BaseServiceCallBack<Map<String, Object>>() {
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
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
