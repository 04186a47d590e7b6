package app.weather;

import android.util.Log;

import java.util.concurrent.Executor;

import app.weather.o;
import app.weather.p_2;
import l5.h_2;
import l5.i_2;
import l5.l_2;

// Once the app settings are loaded, sends cached reports; without settings it only logs a warning.
public final class AppSettingsContinuation implements h_2 {
    public final o settingsOwner;
    public final Executor executor;

    public AppSettingsContinuation(o settingsOwner, Executor executor) {
        this.settingsOwner = settingsOwner;
        this.executor = executor;
    }

    @Override
    public final i_2 c(Object cachedSettings) throws Exception {
        // Null settings are not an error: the warning is logged and the chain still completes
        // normally.
        if (cachedSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            p_2.b(this.settingsOwner.r.this$0);
            this.settingsOwner.r.this$0.k.d(this.executor, null);
            this.settingsOwner.r.this$0.o.d(null);
        }
        // Returns the same result on both branches, so missing settings do not fail later steps.
        return l_2.e(null);
    }
}
