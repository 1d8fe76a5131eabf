package app.analytics;

import android.content.Context;

import com.ralretro.utils.Logger;

import org.json.JSONObject;

/**
 * The app's analytics calls. Events are written to the log under the tag "AnalyticsTracker" as
 * they are tracked; nothing is sent anywhere. The instance that TrackerProvider hands out keeps no
 * queue, so flush and release only log that they were called.
 */
public class AnalyticsTracker {
    private static final String TAG = AnalyticsTracker.class.getSimpleName();

    AnalyticsTracker() {
    }

    /**
     * Counts one more occurrence of the named counter for the current user.
     */
    public static void incrementUserCounter(String counterName, Context context) {
        Logger.log(TAG, "increment user counter: " + counterName);
    }

    /**
     * Records a completed action; properties may be null.
     */
    public static void trackSuccess(String eventName, JSONObject properties, Context context) {
        Logger.log(TAG, "success: " + eventName + (properties != null ? " " + properties : ""));
    }

    /**
     * Records a tap; properties may be null.
     */
    public static void trackClick(String eventName, JSONObject properties, Context context) {
        Logger.log(TAG, "click: " + eventName + (properties != null ? " " + properties : ""));
    }

    public static void trackUserEvent(String eventName, Context context) {
        Logger.log(TAG, "user event: " + eventName);
    }

    /**
     * Sets one property of the current user's profile.
     */
    public static void trackPeopleEvent(Context context, String property, String value) {
        Logger.log(TAG, "user property: " + property + " = " + value);
    }

    /**
     * Ties the events that follow to the given user id.
     */
    public static void setUserIdentity(String userId, Context context) {
        Logger.log(TAG, "user identity: " + userId);
    }

    /**
     * Called at logout, before the stored session is cleared.
     */
    public static void updateUserProfile(Context context) {
        Logger.log(TAG, "update user profile");
    }

    public void flush() {
        Logger.log(TAG, "flush");
    }

    public void release() {
        Logger.log(TAG, "release");
    }
}
