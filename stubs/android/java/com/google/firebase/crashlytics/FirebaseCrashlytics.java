// Stand-in for Firebase Crashlytics, which no registry reachable here serves: only what the app calls.
package com.google.firebase.crashlytics;

/**
 * The app only obtains the shared instance (OrderEditActivity); it reports nothing through it.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
