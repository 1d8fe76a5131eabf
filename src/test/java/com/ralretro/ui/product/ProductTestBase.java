package com.ralretro.ui.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.ProductStore;
import stubs.server.StubServer;
import testsupport.StubBackend;

/**
 * Product and aisle screens run against a stubs/ server started afresh from its seed data, with
 * the vendor logged in; Rx work runs at once on the test thread.
 */
public abstract class ProductTestBase {

    protected Context context;

    @Before
    public void startBackend() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // ApiManager keeps the base URL of its first call, so the fresh server takes the same port.
        int port = URI.create(StubServer.start()).getPort();
        StubServer.stop();
        System.setProperty("stub.port", String.valueOf(port));
        try {
            context = RuntimeEnvironment.getApplication();
            StubBackend.loginVendor(context);
        } finally {
            System.clearProperty("stub.port");
        }
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    protected static ProductStore stored() {
        return ProductStore.current();
    }

    protected static ProductStore.Row storedRow(String productOptionValueId) {
        return stored().findRow("101", productOptionValueId);
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected Intent intent(Class<?> screen) {
        return new Intent(context, screen);
    }

    /** The row at position of a list, after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The view with this id in the row at position of a list. */
    protected static View rowView(RecyclerView list, int position, int id) {
        View row = row(list, position);
        return row == null ? null : row.findViewById(id);
    }
}
