// Stand-in for Google Analytics (play-services-analytics-impl is not served): only what the app calls.
package com.google.android.gms.analytics;

import android.content.Context;

/** One instance per process; each newTracker call gives a new Tracker for the property id. */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
