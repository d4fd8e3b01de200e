/*
 * Holds one server reply: a status code kept as text, the payload as a JSON string for
 * JsonUtils.toBean or toList, and an optional total count.
 */
package cn.org.weldabex.model;

/*
 * 接口返回结果
 */
public class Result {

    /**
     * 状态码 200成功 401登录失效
     */
    private String statusCode;
    /**
     * 返回数据(json)
     */
    private String result;
    /**
     * 总条数
     */
    private Integer totalCount;

    /**
     * Returns a String, so compare it with equals rather than ==.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
