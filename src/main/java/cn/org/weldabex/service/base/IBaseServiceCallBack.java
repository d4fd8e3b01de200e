/*
 * Receives the parsed Result of a request, or the exception that ended it.
 */
package cn.org.weldabex.service.base;

import cn.org.weldabex.model.Result;

/**
 * 请求回调接口
 */
public interface IBaseServiceCallBack<T> {



    void onSuccess(Result result);

    void onError(Exception e);

}
