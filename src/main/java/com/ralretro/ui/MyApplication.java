/*
 * Process-wide Application that sets up OneSignal push handling and tracks whether any screen of
 * the app is visible. onCreate registers two handlers. The received handler forces a logout when
 * the stored force_user_logout flag is 1, and the opened handler routes a tap to the home or
 * orders screen. The process lifecycle observer flips isForeground on start and stop, and logout
 * reads it to decide whether to open the login screen. logout also serves BaseActivity.onResume;
 * it clears stored login state and the OneSignal vendor tag.
 */
package com.ralretro.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import app.analytics.AnalyticsTracker;
import app.config.keys.PreferenceKeys;
import com.vallevik.app.utils.PreferenceUtils;
import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.login.LoginActivity;
import com.ralretro.ui.order.OrdersActivity;
import com.ralretro.utils.AppPrefs;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends MultiDexApplication implements LifecycleObserver {
    private static MyApplication instance;
    /**
     * Written only by the lifecycle callbacks below and false until the first ON_START, so a
     * logout before any screen starts opens no login screen.
     */
    public boolean isForeground;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Initialize OneSignal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .init();
        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops, so isForeground reflects the whole app rather than one screen.
        ProcessLifecycleOwner
                .get()
                .getLifecycle()
                .addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        isForeground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        isForeground = false;
    }

    public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType action = result.action.type;
            String orderId;
            String franchiseId = null;
            String vendorId = null;
            // If additionalData is null, the first optString throws NullPointerException and the
            // outer catch sets orderId to null, while franchiseId and vendorId stay null.
            try {
                // A map containing all AdditionalData from this notification.
                JSONObject data = result.notification.payload.additionalData;

                // get all data passed in the notification payload
                // A payload without order_id leaves orderId null, so no order detail opens.
                orderId = data.optString("order_id", null);
                try {
                    // Unlike order_id, these use the one-argument optString, which yields an empty
                    // string instead of null when the key is missing.
                    franchiseId = data.optString("franchise_id");
                    vendorId = data.optString("vendor_id");
                } catch (Exception error) {
                    // keep whatever was read so far
                }
            } catch (Exception error) {
                // no additional data in the payload
                orderId = null;
            }

            // Franchise logins always go to HomeActivity with all three extras; for example, a
            // payload holding only order_id 42 sends order_id "42" with empty franchise_id and
            // vendor_id.
            if (PreferenceUtils
                    .getPrefs(getApplicationContext())
                    .contains(PreferenceKeys.franchiseLogin) && PreferenceUtils.getBooleanPref(getApplicationContext(), PreferenceKeys.franchiseLogin, false)) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);

                // NEW_TASK is required because the start comes from the application context, not
                // an activity; CLEAR_TOP reuses an existing HomeActivity by finishing the screens
                // above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                // pass the notification data on
                i.putExtra("order_id", orderId);
                i.putExtra("franchise_id", franchiseId);
                i.putExtra("vendor_id", vendorId);
                startActivity(i);
            }
            // if there is an order id, open the home screen with it
            else if (orderId != null) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // pass the order id on
                i.putExtra("order_id", orderId);
                startActivity(i);
            } else {
                // Without a franchise login or an order_id, the tap opens the orders list with no
                // extras.
                Intent i = new Intent(getApplicationContext(), OrdersActivity
                        .class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
            }
        }
    }

    public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            Log.d("MyApplication", "notificationReceived: " + notification.payload.additionalData);
            Log.d("MyApplication", "notificationReceived: " + PreferenceUtils.getIntPref(getApplicationContext(), "force_user_logout", 0));
            // The flag comes from stored preferences, not from the payload, so a logout happens
            // only if something has already saved force_user_logout as 1.
            if (PreferenceUtils.getIntPref(getApplicationContext(), "force_user_logout", 0)
                    == 1) {
                logout();
            }
        }

    }


    /**
     * The franchise login type is read before the preference clears below, so it survives to
     * become the franchise-login extra on the login screen.
     */
    public void logout() {
        boolean franchise_login = false;
        if (PreferenceUtils
                .getPrefs(this)
                .contains(PreferenceKeys.franchiseLogin)) {
            franchise_login = PreferenceUtils.getBooleanPref(this, PreferenceKeys.franchiseLogin, false);
        }
        // clear shared preferences
        PreferenceUtils.putBooleanPref(this, "user_login", false);
        getSharedPreferences("user_login", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("user_login", false)
                .apply();
        AnalyticsTracker.updateUserProfile(this);
        AppPrefs.clearAllPreferences(this);
        PreferenceUtils.clearPreferences(this);
        clearVendorTag();
        // clear stored email
        PreferenceUtils.putStringPref(this, "user_email", "");

        // In the background only the stored state is cleared, and no screen is started.
        if (isForeground) {
            // go back to login page
            Intent intent = new Intent(this, LoginActivity.class);
            if (franchise_login) {
                intent.putExtra("franchise-login", true);
            }
            // CLEAR_TASK with NEW_TASK finishes every activity in the task, so Back cannot return
            // to a signed-in screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Each call builds a new Tracker from the shared GoogleAnalytics instance; synchronized so
     * callers on different threads run it one at a time.
     */
    public synchronized Tracker getTracker() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        Tracker mTracker = analytics.newTracker("UA-00000000-0");
        return mTracker;
    }

    /**
     * Overwrites the vendor_id OneSignal tag with an empty value; a JSONException from put is only
     * logged.
     */
    public void clearVendorTag() {
        JSONObject tags = new JSONObject();
        try {
            tags.put("vendor_id", "");
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
