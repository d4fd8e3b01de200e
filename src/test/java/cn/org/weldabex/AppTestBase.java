package cn.org.weldabex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.org.weldabex.activity.MainActivity;
import cn.org.weldabex.activity.login.LoginActivity;
import weldabex.backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in (stubs/backend), started once on a free
 * 127.0.0.1 port, with its data reloaded before each test. The app's base addresses point at it.
 * Activities are started as the app starts them and destroyed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Before the application starts: it reads the addresses once (AppConstant). */
    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0, "stubs/backend/data.json");
            System.setProperty("weldabex.remote.url", server.baseUrl());
            System.setProperty("weldabex.order.url", server.baseUrl());
        }
    }

    /** The server out of reach: the stand-in leaves its port and the app's kept connections are dropped. */
    protected static int stopBackend() {
        int port = server.port();
        server.stop();
        com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
        return port;
    }

    /** The stand-in back on the port stopBackend() returned. */
    protected static void restartBackend(int port) throws Exception {
        server = BackendServer.start(port, "stubs/backend/data.json");
    }

    @Before
    public void resetBackend() {
        server.reset();
    }

    @After
    public void destroyActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with the clock moved on, so animations and delayed posts (autoRefresh) run. */
    protected static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits (running the main looper) until the condition holds: HTTP answers arrive on the main thread. */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            tick();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    /** Lets the requests in flight come back. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            tick();
            Thread.sleep(20);
        }
        idle();
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (the app's ToastUtils draws it in a view of its own). */
    protected static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        List<TextView> views = new ArrayList<>();
        collect(toast.getView(), TextView.class, views);
        return views.isEmpty() ? null : views.get(0).getText().toString();
    }

    /** The views of a class below a view, in layout order. */
    protected static <V extends View> List<V> collect(View view, Class<V> cls, List<V> into) {
        if (cls.isInstance(view)) {
            into.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cls, into);
            }
        }
        return into;
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the activity that `from` started last, checking its class, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, intent != null);
        assertTrue("started " + intent.getComponent() + ", expected " + cls.getName(),
                cls.getName().equals(intent.getComponent().getClassName()));
        return start(cls, intent);
    }

    /** The user comes back to this activity from a screen it started: it is stopped, then resumed. */
    protected void returnTo(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
            }
        }
        idle();
    }

    /** Logs in through the login screen (login name or phone, and password), as a member does. */
    protected void login(String name, String password) throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_phone, name);
        type(login, R.id.login_password, password);
        click(login, R.id.login_to_login_btn);
        waitUntil("login", login::isFinishing);
    }

    /** The app as a launcher starts it. */
    protected MainActivity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(MainActivity.class, intent);
    }
}
