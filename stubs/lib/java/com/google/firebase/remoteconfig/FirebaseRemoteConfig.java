// Stand-in (stubs/) for Firebase Remote Config, whose server can't be had here: fetch reads the values from the stubs/ server.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ralretro.utils.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Remote values as UpdateChecker reads them: fetch asks the stubs/ server's remote config route at
 * the address of the app's setting AppPrefs.baseUrl, off the main thread, and fails its Task when
 * the call or its answer fails; activate makes the fetched values the ones getLong reads. Every
 * fetch asks the server (the minimum interval is not applied).
 */
public class FirebaseRemoteConfig {

    static final String ROUTE = "/index.php?route=stub/remote_config";
    private static FirebaseRemoteConfig instance;

    private Map<String, Long> fetched = new HashMap<>();
    private Map<String, Long> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        Schedulers.io().scheduleDirect(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(AppPrefs.baseUrl + ROUTE).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
                    Map<String, Long> values = new HashMap<>();
                    for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, data.getLong(key));
                    }
                    synchronized (this) {
                        fetched = values;
                    }
                }
                result.setResult(null);
            } catch (IOException | JSONException e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }

    /** Makes the fetched values active; true when they differ from the active ones. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    /** The active value, or 0 when there is none, as the real library answers. */
    public synchronized long getLong(String key) {
        Long value = active.get(key);
        return value == null ? 0L : value;
    }
}
