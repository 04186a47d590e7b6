// Stands for the Google Mobile Ads SDK's internal ad serving, without ad content. A request is answered on
// the main looper: loaded, or, while the device is offline, a network error FAIL_MILLIS later (after the
// network attempt a real SDK would make). A full-screen ad is reported
// shown on the main looper and closed SHOW_MILLIS later, as if the user had closed it then.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class AdServing {
    public static final long SHOW_MILLIS = 5000;
    public static final long FAIL_MILLIS = 3000;

    private AdServing() {
    }

    public static void request(Context context, Runnable loaded, Consumer<LoadAdError> failed) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        Handler main = new Handler(Looper.getMainLooper());
        if (online) {
            main.post(loaded);
        } else {
            main.postDelayed(() -> failed.accept(new LoadAdError("Network error.")), FAIL_MILLIS);
        }
    }

    // The callback is read when each event happens: callers may set it after calling show.
    public static void show(Supplier<FullScreenContentCallback> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.get().onAdShowedFullScreenContent());
        main.postDelayed(() -> callback.get().onAdDismissedFullScreenContent(), SHOW_MILLIS);
    }
}
