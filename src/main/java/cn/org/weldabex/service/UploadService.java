/*
 * Uploads files in one multipart POST to file/upload under AppConstant.ORDER_URL, calling
 * OkHttpUtils directly instead of ServiceRequestUtil, so no token header or sign is added and no
 * 401 handling runs.
 */
package cn.org.weldabex.service;

import android.util.Log;

import cn.org.weldabex.common.AppConstant;
import cn.org.weldabex.service.base.ServiceCallBack;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.StringUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * OkHttpUtils 上传文件
 */
public class UploadService {

    public static void upload(Map<String, File> fileMap, final ServiceCallBack<Map<String, Object>> serviceCallBack) {
        try {
            OkHttpUtils.post().files("file", fileMap)
                    .url(AppConstant.ORDER_URL + "file/upload")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("uploadPhoto", e.getMessage());
                    // Network failures are logged and become the no-argument onError.
                    serviceCallBack.onError();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("response ", response);
                    // A non-blank body is turned into a map and always reported with
                    // AppConstant.SUCCESS_STATUS_CODE, without reading any status inside it; a
                    // blank body gives onSuccess with "-1" and a null map rather than onError.
                    if (StringUtils.isNotBlank(response)) {
                        Map<String, Object> resultMap = JsonUtils.toMap(response);
                        serviceCallBack.onSuccess(AppConstant.SUCCESS_STATUS_CODE, resultMap);
                    }else{
                        serviceCallBack.onSuccess("-1", null);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
