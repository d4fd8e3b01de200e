package cn.org.weldabex.service.base;

/**
 * 请求回调接口
 */
public abstract class BaseServiceCallBack<T> implements IBaseServiceCallBack<T> {
}
