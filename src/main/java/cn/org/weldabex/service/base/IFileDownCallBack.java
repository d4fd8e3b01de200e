/*
 * Callback that hands over the outcome of a finished file download.
 */
package cn.org.weldabex.service.base;

/**
 * 请求回调接口
 */
public interface IFileDownCallBack<T> {

    public void fileDownFinish(T hashMap);
}
