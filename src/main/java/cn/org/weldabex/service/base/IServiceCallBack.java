/*
 * Caller-facing callbacks: a message alone, one item, a page of items with total and page number,
 * such a page with a time, and two error forms.
 */
package cn.org.weldabex.service.base;

import java.util.Date;
import java.util.List;

/**
 * 请求回调接口
 */
public interface IServiceCallBack<T> {

    void onSuccess(String message);

    void onSuccess(String message, T t);


    void onSuccess(String message, List<T> data , Integer total, Integer pageNo);

    void onSuccess(String message, List<T> data , Integer total, Integer pageNo, Date saltTime);

    void onError();

    void onError(String message);

}
