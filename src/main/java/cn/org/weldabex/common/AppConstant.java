/*
 * Holds app-wide settings as static fields: default page size, server base addresses, image and
 * share addresses, carousel and refresh type codes, and the success status code. The two server
 * addresses and the upgrade-check app ID are read once, when the class loads, from JVM system
 * properties, falling back to built-in defaults when unset; being final, they ignore later
 * property changes.
 */
package cn.org.weldabex.common;

/**
 * APP常量类，存放APP 常量
 */
public class AppConstant {
    /**
     * 查询条数
     */
    public static Integer DEFAULT_PAGE_SIZE = 10;

    /**
     * 项目请求地址
     */
     public  static final String  REMOTE_URL = System.getProperty("weldabex.remote.url", "http://203.0.113.10:8080/api/web/");
    /**
     * 订单、上传请求地址
     */
     public  static final String  ORDER_URL = System.getProperty("weldabex.order.url", "http://203.0.113.1:8080/api/web/");
    /**
     * 图片请求地址
     */
    public  static final String  IMAGE_URL = "https://photo-cdn.example/";

    /**
     * 轮播图类型  1 首页轮播图 2登录界面轮播
     */
    public  static Integer FOCUSIMG_INDEX_TYPE =1;
    public  static Integer FOCUSIMG_LOGIN_TYPE =2;
    /**
     * 刷新类型
     */
    public   static Integer REFRESH_TYPE = 1;
    /**
     *加载更多类型
     */
    public   static Integer LOADMORE_TYPE = 2;
    /**
     * 分享地址
     */
    public  static final String  SHARE_URL = "http://www.share-site.example";
    /**
     * 用户协议
     */
    public  static final String  XIEYI_URL ="http://agreement.example/app/";

    /**
     * Bugly 应用 ID(升级检查)
     */
    public  static final String  BUGLY_APP_ID = System.getProperty("weldabex.bugly.appid", "weldabex");

    /**
     * 返回成功状态码
     */
    public  static String SUCCESS_STATUS_CODE ="200";

}
