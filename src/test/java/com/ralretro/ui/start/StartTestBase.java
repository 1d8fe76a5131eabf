package com.ralretro.ui.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ralretro.ui.MyApplication;
import com.ralretro.ui.login.LoginActivity;
import com.ralretro.ui.splash.SplashActivity;
import com.vallevik.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.HomeRoutes;
import stubs.server.OrderRoutes;
import testsupport.StubBackend;

/**
 * Runs each test in MyApplication (the manifest names it once every area has landed) against the
 * stubs/ server, its orders as seeded, with Rx work done in place so a click's request has answered
 * when it returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class StartTestBase {

    @Before
    public void startBackend() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        StubBackend.start();
        OrderRoutes.current().reset();
        startProviders();
    }

    /**
     * Robolectric starts no content provider of the manifest by itself; Android starts every one
     * it names before the first activity, highest initOrder first. FirebaseApp outlives the test's
     * Application, so Firebase's is started once.
     */
    @SuppressWarnings("unchecked")
    static void startProviders() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers;
        try {
            providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo provider : providers) {
            if (provider.name.equals(FirebaseInitProvider.class.getName()) && !FirebaseApp.getApps(app).isEmpty()) {
                continue;
            }
            try {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            } catch (ClassNotFoundException e) {
                throw new AssertionError("The manifest names a missing provider", e);
            }
        }
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        HomeRoutes.current().resetRemoteConfig();
    }

    protected MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Starts the activity the given one started last, as Android would, and returns it set up. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        org.junit.Assert.assertNotNull("nothing was started", next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = (T) Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    /** Starts at the launcher, logs in through the login screen, and returns the next screen. */
    protected <T extends Activity> T logIn(String mobile, String password, boolean franchise, Class<T> next) {
        LoginActivity login = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
        type(login, mobile, password, franchise);
        return follow(login, next);
    }

    protected static void type(LoginActivity login, String mobile, String password, boolean franchise) {
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_franchise)).setChecked(franchise);
        login.findViewById(R.id.login_button).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view, waits for the toast that a background reply shows and returns its text. */
    protected static String clickForToast(View view) throws InterruptedException {
        ShadowToast.reset();
        view.performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
