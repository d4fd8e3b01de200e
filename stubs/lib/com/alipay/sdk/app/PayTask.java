// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK): a billing service that cannot be reached here.
// It never takes a payment: every payV2 answers unpaid (resultStatus 6002, the network
// connection failed: the service cannot be reached), which the app shows as a failed payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}
