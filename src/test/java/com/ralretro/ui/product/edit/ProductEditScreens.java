package com.ralretro.ui.product.edit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.vallevik.app.R;
import com.vallevik.app.bean.retailerproductdata.RetailerProductDataBean;
import com.ralretro.utils.AppPrefs;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ProductStore;
import testsupport.StubBackend;

/** Shared steps of the product edit and add tests: session, schedulers, intents as callers build them. */
public final class ProductEditScreens {

    private ProductEditScreens() {
    }

    /** Logs the vendor in, runs Rx work in place and stores the vendor config thresholds as HomeActivity does. */
    public static void start(String mrpThreshold, String specialPriceThreshold) {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        StubBackend.loginVendor(RuntimeEnvironment.getApplication());
        Activity home = Robolectric.buildActivity(Activity.class).get();
        AppPrefs.setMrpThreshold(home, mrpThreshold);
        AppPrefs.setSpecialPriceThreshold(home, specialPriceThreshold);
    }

    public static void stop() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    public static ProductStore store() {
        return ProductStore.current();
    }

    /** The intent the search screen builds for a product picked from its suggestions (master mode). */
    public static Intent masterIntent(String productId, String productOptionId, String productOptionValueId) {
        ProductStore.Product p = store().findProduct("101", productId);
        RetailerProductDataBean bean = new RetailerProductDataBean();
        bean.setImage(p.image);
        bean.setName(p.name);
        bean.setPrice(p.options.get(0).values.get(0).mrp);
        bean.setProductId(p.productId);
        bean.setQuantity(p.options.get(0).values.get(0).quantity);
        bean.setStatus(p.status);
        bean.setVendorId("101");
        bean.setProductType(p.productType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductEditActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("master", true);
        intent.putExtra("is_pending", false);
        intent.putExtra("fromBarcodeScan", false);
        intent.putExtra("barcodeFromBehind", "");
        intent.putExtra("product_option_id", productOptionId);
        intent.putExtra("product_option_value_id", productOptionValueId);
        return intent;
    }

    /** Runs what the main looper holds (posted menu set-up, LiveData posts). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the screen's toolbar menu, as a tap on it does. */
    public static boolean pickMenu(Activity activity, int id) {
        idle();
        MenuItem item = ((Toolbar) activity.findViewById(R.id.app_bar)).getMenu().findItem(id);
        return activity.onOptionsItemSelected(item);
    }
}
