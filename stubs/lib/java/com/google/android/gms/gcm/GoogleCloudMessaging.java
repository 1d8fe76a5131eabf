// Stand-in for Google Cloud Messaging (play-services-gcm), which is not served: only what the app calls.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Hands out one registration id per install and sender, kept in this stand-in's own preferences
 * file, as the retired service handed out one token per app instance. Nothing leaves the device.
 */
public class GoogleCloudMessaging {

    private static final String PREFS = "stub_gcm";
    private static GoogleCloudMessaging instance;
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    /** The registration id for the given sender ids; an empty list is refused as the service did. */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        String key = String.join(",", senderIds);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = "gcm-" + UUID.randomUUID();
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }
}
