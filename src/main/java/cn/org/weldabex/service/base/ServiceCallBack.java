/*
 * Gives every IServiceCallBack method an empty body, plus two extra overloads carrying an Integer
 * flag, so callers override only what they use. OrderService.orderList reports through the
 * five-argument list overload with a flag, which is not part of the interface.
 */
package cn.org.weldabex.service.base;

import java.util.Date;
import java.util.List;

/**
 * 请求回调接口
 */
public abstract class ServiceCallBack<T> implements IServiceCallBack<T> {
    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onSuccess(String message, T t) {
    }


    public void onSuccess(String message, T t, Integer flag) {

    }

    @Override
    public void onSuccess(String message, List<T> data, Integer total, Integer pageNo) {

    }

    public void onSuccess(String message, List<T> data, Integer total, Integer pageNo, Integer flag) {

    }

    @Override
    public void onSuccess(String message, List<T> data , Integer total, Integer pageNo, Date saltTime) {

    }


    @Override
    public void onError() {

    }

    @Override
    public void onError(String message) {

    }

}
