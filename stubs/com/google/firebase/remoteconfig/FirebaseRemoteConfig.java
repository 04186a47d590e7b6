// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase, not served by Maven Central).
// There is no backend: fetchAndActivate succeeds with nothing new to activate, so the values in force are
// the defaults given to setDefaultsAsync; a key without one reads false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(String.valueOf(defaults.get(key)));
    }
}
