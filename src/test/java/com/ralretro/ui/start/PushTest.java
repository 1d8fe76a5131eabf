/*
 * Checks what the app does when a OneSignal push is opened or received. push() builds an open
 * result by hand, passes it to the application's opened handler, and returns the Intent that
 * handler starts. open() also requires that this Intent be Home. Each test then builds Home from
 * that Intent to see whether Home forwards to an order, to store selection, or nowhere. The
 * received-push test shows that a pending forced logout clears the login flag.
 */
package com.ralretro.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.login.SelectStoreActivity;
import com.ralretro.ui.order.OrdersActivity;
import com.ralretro.ui.order.detail.OrderDetailActivity;
import com.ralretro.utils.AppPrefs;
import com.vallevik.app.R;
import com.vallevik.app.utils.PreferenceUtils;

import app.config.keys.PreferenceKeys;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.StubBackend;

/** A push opened leads to its order, a push received may log out. */
public class PushTest extends StartTestBase {

    /** Opens a push with the given data and returns the screen the app starts for it. */
    private Intent push(String json) throws JSONException {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        // Only the payload's additional data is filled in; the keys in the given JSON, such as
        // order_id, franchise_id and vendor_id, decide the route.
        result.notification.payload.additionalData = new JSONObject(json);
        app().new NotificationOpenedHandler().notificationOpened(result);
        // The handler starts its screen through the application context, so the Intent is read
        // from the application's shadow.
        return shadowOf(app()).getNextStartedActivity();
    }

    private Intent open(String json) throws JSONException {
        Intent home = push(json);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    @Test
    public void vendorPushOpensItsOrder() throws JSONException {
        StubBackend.loginVendor(app());
        Intent intent = open("{\"order_id\":\"5001\"}");
        // Building Home from the push's Intent makes Home act on the order carried in it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5001", order.getStringExtra("order_id"));
        // An order opened from a push is shown read-only.
        assertFalse(order.getBooleanExtra("editable", true));
    }

    @Test
    public void pushWithoutAnOrderOpensNoOrder() throws JSONException {
        StubBackend.loginVendor(app());
        // With no order_id, a vendor push opens the orders list directly instead of Home.
        assertEquals(OrdersActivity.class.getName(), push("{\"title\":\"Offers\"}").getComponent().getClassName());

        PreferenceUtils.putBooleanPref(app(), PreferenceKeys.franchiseLogin, true);
        PreferenceUtils.putBooleanPref(app(), PreferenceKeys.franchiseStoreSelected, true);
        // This push names a vendor but no order, so the Home built from it starts nothing.
        Intent intent = open("{\"franchise_id\":\"301\",\"vendor_id\":\"101\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void franchisePushForAnotherStoreGoesThroughStoreSelection() throws JSONException {
        SelectStoreActivity select = logIn("9000000002", "franchise-pass-1", true, SelectStoreActivity.class);
        RecyclerView list = select.findViewById(R.id.store_list);
        // Measuring and laying out the list by hand makes the RecyclerView create its rows, so
        // getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 selects store 102, as the assertion below shows.
        list.getChildAt(1).performClick();
        idle();
        follow(select, HomeActivity.class);
        assertEquals("102", AppPrefs.getVendorIdFromContext(app()));

        // The push names vendor 103 while store 102 is selected, so Home must send the user
        // through store selection first.
        Intent intent = open("{\"order_id\":\"7001\",\"franchise_id\":\"301\",\"vendor_id\":\"103\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        SelectStoreActivity again = follow(home, SelectStoreActivity.class);
        list = again.findViewById(R.id.store_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 of the reopened list is store 103.
        list.getChildAt(0).performClick();
        idle();
        HomeActivity storeHome = follow(again, HomeActivity.class);

        assertEquals("103", AppPrefs.getVendorIdFromContext(app()));
        // After the switch, the new Home opens the pushed order 7001.
        Intent order = shadowOf(storeHome).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("7001", order.getStringExtra("order_id"));
    }

    @Test
    public void pushReceivedLogsOutWhenForced() {
        StubBackend.loginVendor(app());
        // The forced-logout flag is set before the push arrives; a received push with an empty
        // payload is then enough to log out.
        PreferenceUtils.putIntPref(app(), "force_user_logout", 1);
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        app().new NotificationReceivedHandler().notificationReceived(notification);

        assertFalse(PreferenceUtils.getBooleanPref(app(), "user_login", false));
    }
}
