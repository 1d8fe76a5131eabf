package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Crash reporting as the app calls it. Firebase Crashlytics is not served from Maven Central, so
 * this keeps its one call the app makes, recordException, and writes the exception to the log.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recorded exception", throwable);
    }
}
