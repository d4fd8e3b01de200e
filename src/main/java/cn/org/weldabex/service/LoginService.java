/*
 * Wraps the login, third-party account, code sending and password endpoints of the remote server,
 * each as a static method that posts a parameter map through ServiceRequestUtil.postString and
 * answers through a ServiceCallBack. On status "200" the login-style calls turn the result into a
 * map with JsonUtils.toMap. For any other code they call onSuccess with only the status code, so
 * callers must read the code to tell success from rejection. Transport errors are printed and
 * reported as a bare onError, exceptions thrown before dispatch are printed with no callback, and
 * the methods share no state.
 */
package cn.org.weldabex.service;

import android.content.Context;

import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.model.Result;
import cn.org.weldabex.service.base.BaseServiceCallBack;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.service.base.ServiceRequestUtil;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录服务
 * 
 * 
 */
public class LoginService {

	/**
	 * 查询登录页头背景图
	 * 
	 * @param context
	 * @param serviceCallBack
	 */
	public static void findLoginBg(final Context context,
			final ServiceCallBack<Map<String, String>> serviceCallBack) {
		try {
			// The request carries no parameters, but the empty map is still sent.
			Map<String, Object> data = new HashMap<String, Object>();
			ServiceRequestUtil.postString(context, AppConstant.REMOTE_URL + "findLoginBg",
					data, new BaseServiceCallBack<Map<String, String>>() {

						@Override
						public void onError(Exception e) {
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// map stays null unless the code is "200", and the two-argument
							// onSuccess is called either way.
							Map<String, String> map = null;
							if ("200".equals(result.getStatusCode())) {
								map = JsonUtils.toMap(result.getResult());
							}
							serviceCallBack.onSuccess(result.getStatusCode(),
									map);
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户登录：loginType为1时按用户名和密码登录，否则按手机号和验证码登录
	 * 
	 * @param context
	 * @param loginType
	 * @param loginName
	 * @param credential
	 * @param serviceCallBack
	 */

	public static void doLogin(final Context context, Integer loginType,
			String loginName, String credential,
			final ServiceCallBack<Map<String, Object>> serviceCallBack) {
		try {
			// The endpoint defaults to loginByName and is switched only on the phone branch below.
			String url = "loginByName";
			Map<String, Object> data = new HashMap<String, Object>();
			// loginName is sent under the same key in both branches, whether it holds a user name
			// or a phone number.
			data.put("loginName", loginName);
			// loginType is unboxed here, so a null value throws before any request is sent, and
			// the outer catch prints it with no callback. Any value other than 1, such as 2, takes
			// the phone path: loginByPhone with the credential under code.
			if (loginType == 1) {
				data.put("password", credential);
			} else {
				url = "loginByPhone";
				data.put("code", credential);
			}
			ServiceRequestUtil.postString(context,
					AppConstant.REMOTE_URL + url, data,
					new BaseServiceCallBack<Map<String, Object>>() {

						@Override
						public void onError(Exception e) {
							e.printStackTrace();
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							if ("200".equals(result.getStatusCode())) {
								Map<String, Object> map = JsonUtils
										.toMap(result.getResult());
								serviceCallBack.onSuccess(
										result.getStatusCode(), map);
							} else {
								// A rejected login still goes to onSuccess, carrying only the
								// status code and no map.
								serviceCallBack.onSuccess(result
										.getStatusCode());
							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 手机登录
	 * 
	 * @param context
	 * @param phoneNo
	 * @param code
	 * @param serviceCallBack
	 */
	public static void userLoginByCode(final Context context, String phoneNo,
			String code,
			final ServiceCallBack<Map<String, Object>> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			// The phone goes under phoneNo to the userLoginByCode endpoint, unlike the phone
			// branch of doLogin, which uses loginByPhone and the loginName key.
			data.put("phoneNo", phoneNo);
			data.put("code", code);
			ServiceRequestUtil.postString(context,
					AppConstant.REMOTE_URL + "userLoginByCode", data,
					new BaseServiceCallBack<Map<String, Object>>() {

						@Override
						public void onError(Exception e) {
							e.printStackTrace();
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// Same contract as doLogin: a parsed map on "200", and otherwise
							// onSuccess with the code alone.
							if ("200".equals(result.getStatusCode())) {
								Map<String, Object> map = JsonUtils
										.toMap(result.getResult());
								serviceCallBack.onSuccess(
										result.getStatusCode(), map);
							} else {
								serviceCallBack.onSuccess(result
										.getStatusCode());
							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据openId或微博uid获取用户信息
	 * 
	 * @param context
	 * @param openId
	 * @param weiboUid
	 * @param serviceCallBack
	 */
	public static void findUserByOpenId(final Context context, String openId,
			String weiboUid,
			final ServiceCallBack<Map<String, Object>> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			// Each id is sent only when non-empty. With both empty the request goes out with no
			// parameters, and with both given both keys are sent together.
			if (!StringUtils.isEmpty(openId))
				data.put("openId", openId);
			if (!StringUtils.isEmpty(weiboUid))
				data.put("weiboUid", weiboUid);
			ServiceRequestUtil.postString(context,
					AppConstant.REMOTE_URL + "findUserByOpenId", data,
					new BaseServiceCallBack<Map<String, Object>>() {

						@Override
						public void onError(Exception e) {
							e.printStackTrace();
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// The user found is returned as a map parsed from the result; any
							// other code arrives as onSuccess with the code only.
							if ("200".equals(result.getStatusCode())) {
								Map<String, Object> map = JsonUtils
										.toMap(result.getResult());
								serviceCallBack.onSuccess(
										result.getStatusCode(), map);
							} else {
								serviceCallBack.onSuccess(result
										.getStatusCode());
							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 微信、QQ或新浪微博用户注册
	 * 
	 * @param context
	 * @param phoneNo
	 * @param code
	 * @param uid
	 * @param regType
	 * @param serviceCallBack
	 */
	public static void userRegisterForOther(final Context context,
			String phoneNo, String code, String uid, Integer regType,
			final ServiceCallBack<Map<String, Object>> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("phoneNo", phoneNo);
			data.put("code", code);
			data.put("uid", uid);
			// All four values are put as given, with no empty checks, unlike findUserByOpenId.
			data.put("regType", regType);
			ServiceRequestUtil.postString(context,
					AppConstant.REMOTE_URL + "userRegisterForOther", data,
					new BaseServiceCallBack<Map<String, Object>>() {

						@Override
						public void onError(Exception e) {
							e.printStackTrace();
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// As with the login calls, success yields a parsed map, and a
							// rejection is still delivered through onSuccess with only the code.
							if ("200".equals(result.getStatusCode())) {
								Map<String, Object> map = JsonUtils
										.toMap(result.getResult());
								serviceCallBack.onSuccess(
										result.getStatusCode(), map);
							} else {
								serviceCallBack.onSuccess(result
										.getStatusCode());
							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送验证码
	 * 
	 * @param context
	 * @param phoneNo
	 * @param type
	 * @param serviceCallBack
	 */

	public static void getCode(final Context context, String phoneNo,
			Integer type, final ServiceCallBack<String> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("phoneNo", phoneNo);
			data.put("type", type);
			// The request goes to sendCode, and type is passed through without checks.
			ServiceRequestUtil.postString(context, AppConstant.REMOTE_URL + "sendCode", data,
					new BaseServiceCallBack<String>() {

						@Override
						public void onError(Exception e) {
							e.printStackTrace();
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// On "200" the raw result string is handed on unparsed; otherwise only
							// the code.
							if ("200".equals(result.getStatusCode())) {
								serviceCallBack.onSuccess(
										result.getStatusCode(),
										result.getResult());
							} else {
								serviceCallBack.onSuccess(result
										.getStatusCode());
							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改用户密码
	 * 
	 * @param context
	 * @param userId
	 * @param pwd
	 * @param newPwd
	 * @param serviceCallBack
	 */
	public static void updateUserPwd(final Context context, Integer userId,
			String pwd, String newPwd,
			final ServiceCallBack<String> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("userId", userId);
			data.put("pwd", pwd);
			data.put("newPwd", newPwd);
			ServiceRequestUtil.postString(context, AppConstant.REMOTE_URL + "updateUserPwd",
					data, new BaseServiceCallBack<String>() {

						@Override
						public void onError(Exception e) {
							e.printStackTrace();
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// There is no status check: every server reply, success or rejection,
							// reaches onSuccess with just its status code, so the caller decides
							// from the code alone.
							serviceCallBack.onSuccess(result.getStatusCode());
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据手机号修改密码
	 * 
	 * @param context
	 * @param phoneNo
	 * @param password
	 * @param code
	 * @param serviceCallBack
	 */
	public static void updateUserPwdByPhoneNo(final Context context,
			String phoneNo, String password, String code,
			final ServiceCallBack<String> serviceCallBack) {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("phoneNo", phoneNo);
			data.put("password", password);
			data.put("code", code);
			// Posts to modifyPassword, with the new password under password and the code value
			// under code.
			ServiceRequestUtil.postString(context, AppConstant.REMOTE_URL + "modifyPassword",
					data, new BaseServiceCallBack<String>() {

						@Override
						public void onError(Exception e) {
							e.printStackTrace();
							serviceCallBack.onError();
						}

						@Override
						public void onSuccess(Result result) {
							// Same as updateUserPwd: every reply goes to onSuccess with only its
							// status code.
							serviceCallBack.onSuccess(result.getStatusCode());
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
