/*
 * Follows activity lifecycle callbacks to tell when the app left the foreground. The constructor
 * registers itself and starts the first ad load. onActivityStopped sets inBackground only for the
 * activity recorded in currentActivity. onActivityStarted reads inBackground and then clears it.
 */
package com.live.channel.weather.accurate.radar.forecast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.AppOpenCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes back to the foreground, unless an ad is already
 * showing. AppOpenCallback fetches the next ad once the shown one is dismissed.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd;
    public AppOpenAd appOpenAd;
    public final MyApplication application;
    public Activity currentActivity;
    // Set when the activity in front stops other than for a configuration change.
    public boolean inBackground;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public final void fetchAd() {
        // A loaded ad replaces any earlier one. A failed load leaves appOpenAd unchanged.
        AppOpenAd.load(application, application.getString(R.string.app_open_id), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }
        });
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // The ad is also skipped while MyApplication.isAdShowing is true. inBackground is cleared
        // either way, so a skipped ad waits for the next return to the foreground.
        if (inBackground && appOpenAd != null && !isShowingAd && !MyApplication.isAdShowing) {
            appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
            appOpenAd.show(activity);
        }
        inBackground = false;
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // A stop of some other activity, such as one left behind when a new one starts, doesn't
        // count. By then currentActivity already points at the new activity.
        if (activity == currentActivity && !activity.isChangingConfigurations()) {
            inBackground = true;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
