/*
 * Posts a member's feedback text to the addFeedBack endpoint and reports through the caller's
 * ServiceCallBack whether the server answered with status "200".
 */
package cn.org.weldabex.service;

import android.content.Context;

import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.Result;
import cn.org.weldabex.service.base.BaseServiceCallBack;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.service.base.ServiceRequestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈服务
 *
 */
public class FeedbackService {

	/**
	 * 提交意见反馈
	 * @param context
	 * @param memberId
	 * @param content
	 * @param serviceCallBack
	 */
	public static void saveFeedBack(final Context context, 
			String memberId, String content, final ServiceCallBack<Map<String,Object>> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("memberId", memberId);
			// Both values are put as given, with no empty check, so a null memberId or content
			// goes into the map as null.
			data.put("content", content);
			ServiceRequestUtil.postString(context,
					AppConstant.REMOTE_URL + "addFeedBack", data,
					new BaseServiceCallBack<Map<String,Object>>() {

						@Override
						public void onError(Exception e) {
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// Only the status code is passed on success. Any other code and
							// transport failures both end in a bare onError, so the caller cannot
							// tell them apart.
							if ("200".equals(result.getStatusCode())) {
								serviceCallBack.onSuccess(result
										.getStatusCode());
							} else {
								serviceCallBack.onError();
							}
						}

					});

		} catch (Exception e) {
			// Exceptions raised before the request is sent are only printed, and no callback is
			// made.
			e.printStackTrace();
		}
	}
}
