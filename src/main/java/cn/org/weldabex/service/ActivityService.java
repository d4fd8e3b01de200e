/*
 * Wraps the activity endpoints of the remote server as static methods. Each one builds a parameter
 * map and sends it through ServiceRequestUtil, by GET or POST, to AppConstant.REMOTE_URL plus an
 * endpoint name. An anonymous BaseServiceCallBack then hands the outcome to the caller's
 * ServiceCallBack. Success is judged by comparing the status code string with "200". The list
 * queries parse the result as a Page and then its records as ActivityBaseVo rows, the detail query
 * parses one Activity, and the status and commit calls pass the code or the raw result on.
 * Transport errors reach the caller as onError, and no state is kept between calls.
 */
package cn.org.weldabex.service;

import android.content.Context;

import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.Activity;
import cn.org.weldabex.model.ActivityBaseVo;
import cn.org.weldabex.model.InnovationOutcome;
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

/**
 * 活动服务
 */
public class ActivityService {

	/**
	 * 分页查询活动列表
	 * 
	 * @param context
	 * @param title
	 * @param type
	 * @param flag
	 * @param pageNo
	 * @param serviceCallBack
	 */
	public static void activityList(final Context context, String title,
			Integer type, final Integer flag, final Integer pageNo,
			final ServiceCallBack<ActivityBaseVo> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			// current carries the page number; it is put even when pageNo is null, in which case
			// the map holds a null value.
			data.put("current", pageNo);
			// A null or empty title leaves the title key out of the request, while type is always
			// put, even when null.
			if (!StringUtils.isEmpty(title))
				data.put("title", title);
			data.put("type", type);
			ServiceRequestUtil.getString(context, AppConstant.REMOTE_URL + "activityList",
					data, new BaseServiceCallBack<ActivityBaseVo>() {

						@Override
						public void onError(Exception e) {
							// The exception is dropped here, so the caller only learns that the
							// request failed, not why.
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// rows starts as null and page as a fresh Page, so for any code other
							// than "200" the caller gets null rows and whatever total an empty
							// Page holds.
							List<ActivityBaseVo> rows = null;
							Page page = new Page();
							if ("200".equals(result.getStatusCode())) {
								page = JSONObject.parseObject(
										result.getResult(), Page.class);
								// The page's records value is handed to parseArray as JSON text, a
								// second parse after the Page envelope, turning it into
								// ActivityBaseVo objects.
								rows = JSONArray.parseArray(page.getRecords(),
										ActivityBaseVo.class);
							}
							// The status code is passed unchanged with the rows and total, and
							// pageNo and flag are echoed back exactly as the caller gave them.
							serviceCallBack.onSuccess(result.getStatusCode(),
									rows, page.getTotal(), pageNo, flag);
						}

					});

		} catch (Exception e) {
			// Exceptions thrown while building or sending the request are only printed;
			// serviceCallBack is not called in that case.
			e.printStackTrace();
		}
	}

	/**
	 * 分页查询会员已报名的活动
	 * 
	 * @param context
	 * @param memberId
	 * @param flag
	 * @param pageNo
	 * @param serviceCallBack
	 */
	public static void signUpActivityList(final Context context,
			String memberId, final Integer flag, final Integer pageNo,
			final ServiceCallBack<ActivityBaseVo> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("current", pageNo);
			// Unlike activityList, memberId is put even when null or empty, and no title or type
			// filter is sent.
			data.put("memberId", memberId);
			ServiceRequestUtil.getString(context,
					AppConstant.REMOTE_URL + "signUpActivityList", data,
					new BaseServiceCallBack<ActivityBaseVo>() {

						@Override
						public void onError(Exception e) {
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// Same two-pass parse as activityList: the Page envelope first, then
							// its records as ActivityBaseVo rows, with null rows on any other
							// code.
							List<ActivityBaseVo> rows = null;
							Page page = new Page();
							if ("200".equals(result.getStatusCode())) {
								page = JSONObject.parseObject(
										result.getResult(), Page.class);
								rows = JSONArray.parseArray(page.getRecords(),
										ActivityBaseVo.class);

							}
							serviceCallBack.onSuccess(result.getStatusCode(),
									rows, page.getTotal(), pageNo, flag);
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 活动报名
	 * 
	 * @param context
	 * @param memberId
	 * @param map
	 * @param serviceCallBack
	 */
	public static void activitySignUp(final Context context, String memberId,
			Map<String, Object> map,
			final ServiceCallBack<Map<String, Object>> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("memberId", memberId);
			// memberId goes in first, so a memberId key inside map replaces it; for example
			// memberId "7" with map {memberId: "9"} sends 9. A null map throws here, and the outer
			// catch prints it without calling back.
			data.putAll(map);
			ServiceRequestUtil.postString(context,
					AppConstant.REMOTE_URL + "activitySignUp", data,
					new BaseServiceCallBack<Map<String, Object>>() {

						@Override
						public void onError(Exception e) {
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// A code other than "200" becomes a bare onError, so a rejection by
							// the server looks the same to the caller as a transport failure.
							if ("200".equals(result.getStatusCode())) {
								serviceCallBack.onSuccess(result
										.getStatusCode());
							} else {
								serviceCallBack.onError();
							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 提交创新成果
	 * 
	 * @param context
	 * @param memberId
	 * @param innovtinOutcome
	 * @param serviceCallBack
	 */
	public static void outcomeCommit(final Context context, String memberId,
			InnovationOutcome innovtinOutcome,
			final ServiceCallBack<String> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.putAll(StringUtils.objectToMap(innovtinOutcome));
			// memberId is put after the outcome's fields, so it replaces any memberId entry that
			// objectToMap produced from the object.
			data.put("memberId", memberId);
			ServiceRequestUtil.postString(context,
					AppConstant.REMOTE_URL + "outcomeCommit", data,
					new BaseServiceCallBack<String>() {

						@Override
						public void onError(Exception e) {
					        // Transport failures carry a fixed message, while server rejections
					        // below carry the server's result text, so onError(String) always gets
					        // a message.
					        serviceCallBack.onError("系统错误");
						}

						@Override
						public void onSuccess(Result result) {
							if ("200".equals(result.getStatusCode())) {
								serviceCallBack.onSuccess(result
										.getStatusCode());
							} else {
						          serviceCallBack.onError(result.getResult());
							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 查询报名状态
	 * 
	 * @param context
	 * @param memberId
	 * @param activityId
	 * @param serviceCallBack
	 */
	public static void getSignUpStatus(final Context context, String memberId,
			Integer activityId, final ServiceCallBack<String> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("memberId", memberId);
			data.put("activityId", activityId);
			ServiceRequestUtil.getString(context,
					AppConstant.REMOTE_URL + "getSignUpStatus", data,
					new BaseServiceCallBack<String>() {

						@Override
						public void onError(Exception e) {
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// On "200" the raw result string is passed as the data without
							// parsing; any other code becomes a bare onError.
							if ("200".equals(result.getStatusCode())) {
								serviceCallBack.onSuccess(result
										.getStatusCode(), result.getResult());
							} else {
								serviceCallBack.onError();
							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询成果提交状态
	 * 
	 * @param context
	 * @param memberId
	 * @param activityId
	 * @param serviceCallBack
	 */
	public static void getOutcomeCommitStatus(final Context context, String memberId,
			Integer activityId, final ServiceCallBack<String> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("memberId", memberId);
			data.put("activityId", activityId);
			ServiceRequestUtil.getString(context,
					AppConstant.REMOTE_URL + "getOutcomeCommitStatus", data,
					new BaseServiceCallBack<String>() {

						@Override
						public void onError(Exception e) {
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// Same contract as getSignUpStatus: the raw result string on "200", a
							// bare onError otherwise.
							if ("200".equals(result.getStatusCode())) {
								serviceCallBack.onSuccess(result
										.getStatusCode(), result.getResult());
							} else {
								serviceCallBack.onError();
							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 查询活动详情
	 * 
	 * @param context
	 * @param activityId
	 * @param serviceCallBack
	 */
	public static void activityDetail(final Context context, Integer activityId,
			final ServiceCallBack<Activity> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("activityId", activityId);
			ServiceRequestUtil.getString(context,
					AppConstant.REMOTE_URL + "activityDetail", data,
					new BaseServiceCallBack<Activity>() {

						@Override
						public void onError(Exception e) {
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// Unlike the other single-item calls, a code other than "200" still
							// goes to onSuccess, with a null Activity, so the caller must check
							// the code before using the object.
							if ("200".equals(result.getStatusCode())) {
								Activity activity = JSONObject.parseObject(
										result.getResult(), Activity.class);
								serviceCallBack.onSuccess(result
										.getStatusCode(), activity);
							} else {
								serviceCallBack.onSuccess(result.getStatusCode(), null);
							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
