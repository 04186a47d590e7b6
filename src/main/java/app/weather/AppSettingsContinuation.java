/*
 * Success continuation for the app-settings task, holding the settings owner and the executor its
 * follow-up work is handed to. A non-null settings value calls p_2.b on the owner's r.this$0, then
 * k.d with the stored executor, then completes that object's o source with null; a null value only
 * logs. Both branches return an already-completed null task so the next step of the chain can
 * proceed.
 */
package app.weather;

import android.util.Log;

import java.util.concurrent.Executor;

import app.weather.o;
import app.weather.p_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// Once the app settings are loaded, sends cached reports; without settings it only logs a warning.
public final class AppSettingsContinuation implements SuccessContinuation {
    public final o settingsOwner;
    public final Executor executor;

    public AppSettingsContinuation(o settingsOwner, Executor executor) {
        this.settingsOwner = settingsOwner;
        this.executor = executor;
    }

    @Override
    public final Task then(Object cachedSettings) throws Exception {
        if (cachedSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            p_2.b(this.settingsOwner.r.this$0);
            this.settingsOwner.r.this$0.k.d(this.executor, null);
            this.settingsOwner.r.this$0.o.trySetResult(null);
        }
        return Tasks.forResult(null);
    }
}
