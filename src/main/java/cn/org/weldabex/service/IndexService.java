/*
 * Fetches advertising images of one type from the findADInfos endpoint by POST, in two forms.
 * adList parses the result into FocusImg objects, while adListStr hands back the raw result string
 * for the caller to parse. Both report transport failures as a bare onError, and exceptions thrown
 * before dispatch are only printed, with no callback.
 */
package cn.org.weldabex.service;

import android.content.Context;

import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.FocusImg;
import cn.org.weldabex.model.Result;
import cn.org.weldabex.service.base.BaseServiceCallBack;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.service.base.ServiceRequestUtil;

import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页广告服务
 */
public class IndexService {

	/**
	 * 根据广告类型查询广告图
	 * 
	 * @param context
	 * @param serviceCallBack
	 * @param type
	 */
	public static void adList(final Context context,
			final ServiceCallBack<FocusImg> serviceCallBack, Integer type) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("type", type);
			ServiceRequestUtil.postString(context, AppConstant.REMOTE_URL + "findADInfos",
					data, new BaseServiceCallBack<FocusImg>() {

						@Override
						public void onError(Exception e) {
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// This local list shadows the request map of the same name; it stays
							// null unless the code is "200".
							List<FocusImg> data = null;
							if ("200".equals(result.getStatusCode())) {
								data = JSONArray.parseArray(
										result.getResult(), FocusImg.class);
							}
							// Null goes in for the last two arguments since no total or page
							// number is known here, and a code other than "200" still reaches
							// onSuccess with null data.
							serviceCallBack.onSuccess(result.getStatusCode(),
									data, null, null);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据广告类型查询广告图，返回原始结果字符串
	 * 
	 * @param context
	 * @param serviceCallBack
	 * @param type
	 */
	public static void adListStr(final Context context,
			final ServiceCallBack<String> serviceCallBack, Integer type) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("type", type);
			ServiceRequestUtil.postString(context, AppConstant.REMOTE_URL + "findADInfos",
					data, new BaseServiceCallBack<String>() {

						@Override
						public void onError(Exception e) {
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {

							// There is no status check: the result string is passed on for every
							// code, so the caller must inspect the code before trusting the text.
							serviceCallBack.onSuccess(result.getStatusCode(),
									result.getResult());
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
