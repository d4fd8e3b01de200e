/*
 * Sets up process-wide libraries once per app start. The static block registers the default
 * pull-to-refresh header and footer before any SmartRefreshLayout can be built. onCreate keeps the
 * application context for getContext(), initialises the utility library and the logger, and
 * initialises Bugly. The uncaught-exception handler in place before Bugly.init is put back right
 * after it.
 */
package cn.org.weldabex;

import android.app.Application;
import android.content.Context;

import cn.org.weldabex.common.AppConstant;

import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * 应用入口
 */
public class APP extends Application {

    /**
     * Set in onCreate; getContext() returns null if called before the Application has been
     * created.
     */
    private static Context context;

    static {
        //所有列表默认的下拉刷新头和上拉加载尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        // Clearing first leaves exactly one Android adapter, so no line is logged twice by an
        // adapter added earlier.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        //升级检查(设置页的检查更新)，不自动检查
        Beta.autoCheckUpgrade = false;
        //只用 Bugly 的升级，崩溃仍交给系统
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Bugly.init(this, AppConstant.BUGLY_APP_ID, false);
        // Restores the handler saved before Bugly.init, replacing whatever default handler that
        // call may have set.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    public static Context getContext() {
        return context;
    }
}
