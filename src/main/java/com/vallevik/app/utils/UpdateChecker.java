/*
 * Decides from Firebase Remote Config values whether to prompt for an app update. A shared
 * singleton sets up the config once; checkForUpdate then fetches and activates the latest values,
 * compares the published version code with this build, and tells the listener whether the update
 * is mandatory. A failed fetch is only logged, and the listener is not called.
 */
package com.vallevik.app.utils;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ralretro.utils.AppPrefs;

public class UpdateChecker {
    /**
     * Static, so every instance shares the config set up by the first constructor call.
     */
    private static FirebaseRemoteConfig remoteConfig;
    private static UpdateChecker instance;

    public interface UpdateListener{
        void onResult(boolean mandatory);
    }

    public UpdateChecker() {
        if (remoteConfig == null) {
            initRemoteConfig();
        }

    }

    public static UpdateChecker getInstance(){
        if (instance == null){
            instance = new UpdateChecker();
        }

        return instance;
    }

    private void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
            .build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
    }

    public void checkForUpdate(final Activity activity, final UpdateListener listener){

        // The argument is the cache expiry in seconds, so values fetched within the last 10
        // seconds are reused.
        final Task<Void> fetch = remoteConfig.fetch(10L);
        // Scoping the listener to the activity removes it when the activity stops, so no callback
        // reaches a stopped screen.
        fetch.addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // activate() applies the fetched values in the background, so they are read
                    // once it has completed.
                    remoteConfig.activate().addOnCompleteListener(activity, activated -> {
                        // Missing keys read as 0, which leaves the latest version at or below 105
                        // and ends the check.
                        int dialogShowCount =(int) remoteConfig.getLong("neev_show_dialog_count");
                        int latestVersionCode = (int)remoteConfig.getLong("neev_latest_version_code");
                        int updateType = (int)remoteConfig.getLong("neev_update_type");

                        // 105 is the version code of this build
                        if(105 >= latestVersionCode){
                            return;
                        }

                        if(dialogShowCount == 0){
                            return;
                        }

                        int showCount = AppPrefs.getVersionCode(activity);
                        // A -1 on either side calls the listener regardless of the other count;
                        // otherwise the prompt shows while the stored count is below the remote
                        // one. With a remote count of 3, a stored 1 prompts and a stored 3 does
                        // not.
                        if(dialogShowCount == -1 || showCount == -1 || showCount < dialogShowCount){
                            // Update type 0 is reported as mandatory and any other value as
                            // optional.
                            listener.onResult(updateType == 0 ? true : false);
                        }
                    });
                } else {
                    if (task.getException() != null) {
                        com.ralretro.utils.Logger.debug("checkVersion", task.getException().toString());
                    }
                }
            }
        });
    }
}
