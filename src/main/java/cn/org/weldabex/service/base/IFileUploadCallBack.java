/*
 * Callback that hands over the outcome of a finished file upload.
 */
package cn.org.weldabex.service.base;

/**
 * 请求回调接口
 */
public interface IFileUploadCallBack<T> {

    void fileUploadFinish(T hashMap);
}
