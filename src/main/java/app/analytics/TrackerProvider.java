package app.analytics;

import android.content.Context;

/**
 * Hands out the one shared tracker, made on first use.
 */
public class TrackerProvider {
    private static AnalyticsTracker tracker;

    public static synchronized AnalyticsTracker getTracker(Context context) {
        if (tracker == null) {
            tracker = new AnalyticsTracker();
        }
        return tracker;
    }
}
