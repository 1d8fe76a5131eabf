// Stand-in for Google Analytics (play-services-analytics-impl is not served): only what the app calls.
package com.google.android.gms.analytics;

/** A tracker for one property id; it sends nothing. */
public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
