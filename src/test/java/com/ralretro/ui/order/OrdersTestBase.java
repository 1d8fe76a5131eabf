/*
 * Common setup for the order screen tests. Before each test, the Rx io and main-thread schedulers
 * are swapped for trampoline so subscriptions run synchronously on the test thread. The vendor is
 * logged in against the stub, the stub's orders go back to their seed, the two SLA preferences are
 * stored, Picasso's provider is registered and a synchronous WorkManager is installed. After each
 * test the Rx hooks are reset. The helpers read orders from the stub's store and drive activities,
 * idling the main looper after each action so posted callbacks have run before a test asserts.
 */
package com.ralretro.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.ralretro.ui.order.detail.OrderDetailActivity;
import com.vallevik.app.utils.PreferenceUtils;
import app.config.keys.PreferenceKeys;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.OrderRoutes;
import testsupport.StubBackend;

/**
 * Orders tests run against a fresh stubs/ server (seeded from orders.json) with the vendor logged
 * in; Rx work runs at once on the test thread and WorkManager is the test one.
 */
public abstract class OrdersTestBase {

    /**
     * The application context, assigned in startBackend. It is null until that method has run.
     */
    protected Context context;

    @Before
    public void startBackend() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The init handler covers the moment the main-thread scheduler is first created. The next
        // line covers every later lookup, so both must be replaced.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        context = RuntimeEnvironment.getApplication();
        StubBackend.loginVendor(context);
        // Resetting after login returns every order to its seeded state, so status changes made by
        // an earlier test do not carry over.
        OrderRoutes.current().reset();
        // Acceptance window and express expiry, in minutes, as the login stores them
        PreferenceUtils.putStringPref(context, PreferenceKeys.orderSla, "30");
        PreferenceUtils.putStringPref(context, PreferenceKeys.orderExpireSla, "60");
        // Android creates the providers the manifest declares when the app starts; Picasso takes its
        // context from its own
        Robolectric.setupContentProvider(PicassoProvider.class, "com.vallevik.app.com.squareup.picasso");
        // SynchronousExecutor runs each enqueued worker on the calling thread, so its work is done
        // before the enqueue call returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    @After
    public void resetSchedulers() {
        // Restoring the default handlers keeps trampoline scheduling from leaking into test
        // classes that do not use this base.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Returns the stub's current JSON object for the order, reflecting any change the app has
     * sent.
     */
    protected static JsonObject stored(String orderId) {
        return OrderRoutes.current().order(orderId);
    }

    protected static String storedStatus(String orderId) {
        // Gson's get returns null for a missing field, so an order without order_status_id makes
        // this throw NullPointerException.
        return stored(orderId).get("order_status_id").getAsString();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Opens an order as the orders list does. */
    protected OrderDetailActivity openOrder(String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class)
                .putExtra("order_id", orderId)
                .putExtra("editable", true)
                .putExtra("isExpired", false);
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        // The idle lets the detail screen's load responses bind before the activity is handed to
        // the test.
        idle();
        return controller.get();
    }

    protected static <T extends Activity> T clickView(T activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return activity;
    }

    /**
     * This polls for up to 200 rounds of idling followed by a 25 ms sleep, about five seconds in
     * total. The sleep gives work on other threads time to finish. On timeout it returns without
     * failing, so callers still assert the condition themselves. An interrupt restores the
     * thread's flag and stops the wait.
     */
    protected static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
