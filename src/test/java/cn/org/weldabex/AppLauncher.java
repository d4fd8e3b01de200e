package cn.org.weldabex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import cn.org.weldabex.activity.MainActivity;

/**
 * The start command: starts the backend stand-in on 127.0.0.1 with stubs/backend/data.json, launches the
 * app as a launcher would under Robolectric, lets the home tab load, saves a PNG of the screen and prints
 * the texts it shows. Not a *Test, so plain `mvn test` skips it:
 * <pre>mvn -q test -Dtest=AppLauncher</pre>
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        MainActivity main = launch();
        settle();
        File png = new File(System.getProperty("screenshot", "target/screenshots/launch.png")).getAbsoluteFile();
        int colours = Screenshots.save(main, png);
        System.out.println("Launched " + main.getClass().getName() + ": screenshot " + png + " (" + colours + " colours)");
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Texts shown:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    static void collectTexts(View view, Set<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Same, as a program: java -cp <test class path> cn.org.weldabex.AppLauncher */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
