package cn.org.weldabex.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈：记录所有打开的 Activity(取栈顶)，
 * 另记调用了 setStack() 的 Activity(注册、提交等流程)，由 finishAllActivity() 一起关闭
 */
public class XActivityStack {

    private static XActivityStack instance;

    /**
     * 所有打开的 Activity
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    /**
     * 调用了 setStack() 的 Activity
     */
    private final List<Activity> stackActivities = new ArrayList<Activity>();

    private XActivityStack() {
    }

    public static synchronized XActivityStack getInstance() {
        if (instance == null) {
            instance = new XActivityStack();
        }
        return instance;
    }

    /**
     * Activity 创建时调用，stacked 为 true 时由 finishAllActivity() 关闭
     */
    public void addActivity(Activity activity, boolean stacked) {
        activities.add(activity);
        if (stacked) {
            stackActivities.add(activity);
        }
    }

    /**
     * Activity 销毁时调用
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
        stackActivities.remove(activity);
    }

    /**
     * 栈顶(最后打开)的 Activity，没有时返回 null
     */
    public Activity getTopStack() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * 关闭所有 setStack() 的 Activity
     */
    public void finishAllActivity() {
        List<Activity> list = new ArrayList<Activity>(stackActivities);
        stackActivities.clear();
        for (Activity activity : list) {
            activity.finish();
        }
    }
}
