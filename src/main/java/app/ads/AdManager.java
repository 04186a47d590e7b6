/*
 * Loads the three Mobile Ads formats for one activity, each only while its static enable flag on
 * MyApplication is set. The constructor starts the SDK and builds one shared AdRequest that banner
 * and interstitial loads reuse, while native loads build a fresh request each time. Loaded native
 * and interstitial ads are kept in public fields for other code to show. failedLoads carries the
 * interstitial retry count from one asynchronous callback to the next.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.live.channel.weather.accurate.radar.forecast.MyApplication;
import com.live.channel.weather.accurate.radar.forecast.R;

public final class AdManager {
    /**
     * Counts retries after the first failure: failedLoads starts at 0, failures one to three each
     * start another load, and the fourth failure makes it 4 and stops, so one run makes at most
     * four attempts.
     */
    public static final int MAX_RETRIES = 3;
    public InterstitialAd interstitialAd;
    /**
     * Only a successful interstitial load resets this. Once retries run out, a later
     * loadInterstitial() call whose load fails gets no retry until some load succeeds.
     */
    public int failedLoads;
    public NativeAd nativeAd;
    public AdRequest adRequest;
    public Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
        MobileAds.initialize(activity, null);
        this.adRequest = new AdRequest.Builder().build();
    }

    /**
     * Does nothing when native ads are disabled.
     */
    public final void loadNativeAd(FrameLayout frameLayout) {
        if (MyApplication.nativeAdsEnabled) {
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.native_id));
            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public final void onNativeAdLoaded(NativeAd ad) {
                    // Only keeps the latest ad; making the container visible is left to
                    // NativeVisibilityListener.
                    nativeAd = ad;
                }
            };
            loaderBuilder.forNativeAd(loadedListener);
            VideoOptions options = new VideoOptions.Builder().build();
            loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());
            // Shows the container once the native ad has loaded
            NativeVisibilityListener nativeVisibilityListener = new NativeVisibilityListener(frameLayout);
            loaderBuilder.withAdListener(nativeVisibilityListener);
            AdLoader adLoader = loaderBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    public final void showBanner() {
        if (MyApplication.bannerAdsEnabled) {
            ((AdView) activity.findViewById(R.id.adView)).loadAd(adRequest);
        }
    }

    public final void loadInterstitial() {
        if (MyApplication.interstitialAdsEnabled) {
            InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError error) {
                    Log.e("", "error: " + error.getMessage());
                    // Drops any earlier ad, so after a failed reload this field is null.
                    interstitialAd = null;
                    // Retry loading after a failure, at most MAX_RETRIES times in a row
                    if (++failedLoads <= MAX_RETRIES) {
                        loadInterstitial();
                    }
                }

                @Override
                public final void onAdLoaded(InterstitialAd ad1) {
                    interstitialAd = ad1;
                    // Resetting gives a later failure its full set of retries again.
                    failedLoads = 0;
                    Log.e("", "interstitial loaded");
                }
            };

            // Reuses the request built in the constructor; loadCallback runs later,
            // asynchronously.
            InterstitialAd.load(activity, activity.getResources().getString(R.string.interstitial_id), adRequest, loadCallback);
        }
    }
}
