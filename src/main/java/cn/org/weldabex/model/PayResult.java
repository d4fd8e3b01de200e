/*
 * Wraps the raw map that a payment call returns, keeping only the status code and the result text
 * as read-only strings.
 */
package cn.org.weldabex.model;

import java.util.Map;

/*
 * 支付宝支付结果
 */
public class PayResult {

    /**
     * 结果状态码 9000成功 6001取消
     */
    private String resultStatus;
    /**
     * 支付结果
     */
    private String result;

    /**
     * A missing key leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
