// Stand-in (stubs/) for Firebase Remote Config's settings: UpdateChecker builds them with no option set.
package com.google.firebase.remoteconfig;

/** The settings of FirebaseRemoteConfig; UpdateChecker sets none. */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
