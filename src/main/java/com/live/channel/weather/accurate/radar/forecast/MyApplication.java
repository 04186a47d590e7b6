package com.live.channel.weather.accurate.radar.forecast;

import android.app.Application;

import app.ads.FlagsListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Fetches the remote ad flags at start (FlagsListener applies them) and holds the splash
 * interstitial.
 */
public final class MyApplication extends Application {
    public static boolean nativeAdsEnabled;
    public static boolean bannerAdsEnabled;
    public static boolean interstitialAdsEnabled;
    public static boolean splashInterstitialEnabled;
    public static boolean appOpenAdsEnabled;
    public static boolean interstitialDismissed;
    // Raised while the splash interstitial shows, so no app-open ad is shown over it.
    public static boolean isAdShowing;
    // Set once the remote-config fetch has completed, successfully or not; the splash waits for it.
    public static boolean isReady;
    public static InterstitialAd interstitialAd;
    public static AdRequest splashAdRequest;
    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(new FlagsListener(this))
                .addOnCompleteListener(task -> isReady = true);
    }

    public void loadSplashInterstitial() {
        InterstitialAd.load(this, getString(R.string.interstitial_id), splashAdRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }
}
