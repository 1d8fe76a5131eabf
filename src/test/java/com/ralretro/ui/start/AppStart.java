/*
 * Starts the whole app the way the launcher would and reports the first screen that stays open, as
 * text on stdout and as a PNG. Schedulers are made synchronous, the stub server and content
 * providers are started, and the manifest's launcher activity is looked up and built. Any activity
 * that screen starts is followed, as long as the current screen is finishing. The last screen's
 * views are walked depth first to print their visible text, then drawn into a bitmap saved under
 * target/.
 */
package com.ralretro.ui.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import testsupport.StubBackend;

/**
 * Starts the app the way Android does, under Robolectric: the Application the manifest names,
 * its content providers, then the manifest's launcher activity and every activity it starts in
 * turn, against the stubs/ server (AppPrefs.baseUrl points there). Prints the text on the screen
 * and saves a screenshot to target/start-screen.png. Run it alone:
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * (its name is outside surefire's test pattern, so a plain mvn test does not run it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The init handler covers AndroidSchedulers.mainThread() when it is first created, and the
        // plain handler covers later lookups; setting both makes main-thread work synchronous
        // either way.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // StubBackend.start() returns the server's address, which is only printed below.
        String server = StubBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        StartTestBase.startProviders();

        // Restricting the query to this package keeps launcher activities of other installed
        // packages out of the result.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            throw new AssertionError("The manifest names no launcher activity");
        }
        // When several activities match, the first one the package manager returns is used.
        launch.setClassName(app, launchers.get(0).activityInfo.name);
        Activity screen = start(launch);
        // Follow what each screen starts, as the system would, until one stays.
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                // An activity started through the application context is recorded on the
                // application's shadow, not on the activity's, so both are checked.
                next = shadowOf(app).getNextStartedActivity();
            }
            // A screen that is not finishing stays on top even if it started another, so the walk
            // stops there, as it does when nothing was started.
            if (next == null || !screen.isFinishing()) {
                break;
            }
            screen = start(next);
        }

        System.out.println("Application: " + app.getClass().getName() + ", server: " + server);
        System.out.println("Screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printText(root);
        File png = new File("target/start-screen.png");
        save(root, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Loads the activity class named in the Intent's component by reflection, then builds and
     * resumes it with that Intent. A name that cannot be loaded fails the run with an
     * AssertionError.
     */
    private static Activity start(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printText(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text under
        // GONE or INVISIBLE parents is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint instead; a view with neither text nor hint prints
            // nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, File png) throws IOException {
        // A view that was never laid out reports width or height 0, and the 320 by 470 fallback
        // keeps createBitmap from failing on a zero size.
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target/ when it is missing, so the stream below can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
