package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.live.channel.weather.accurate.radar.forecast.MyApplication;
import com.live.channel.weather.accurate.radar.forecast.R;

import r3.i_2;
import r3.o;

import x4.c80;
import x4.j20;
import x4.ps;

import y3.j3_2;
import y3.l3_2;
import y3.m2_2;

/**
 * Loads banner, native and interstitial ads for one activity, each only when its flag on
 * MyApplication is set.
 */
public final class AdManager {
    public b4.a_2 interstitialAd;
    public f4.b_2 nativeAd;
    public r3.e_2 adRequest;
    public Activity activity;

    /**
     * The request built here is shared by the banner and every interstitial load; the native
     * loader builds its own.
     */
    public AdManager(Activity activity) {
        this.activity = activity;
        m2_2 adsInitializer = m2_2.c();
        adsInitializer.e(activity, null);
        r3.e_2.a_2 requestBuilder = new r3.e_2.a_2();
        this.adRequest = new r3.e_2(requestBuilder);
    }

    /**
     * Does nothing when native ads are disabled. Each registration step logs a RemoteException and
     * carries on, so one failed step does not stop the load.
     */
    public final void loadNativeAd(FrameLayout frameLayout) {
        if (MyApplication.nativeAdsEnabled) {
            r3.d_2.a_2 loaderBuilder = new r3.d_2.a_2(activity, activity.getResources().getString(R.string.native_id));
            f4.b_2.c_2 loadedListener = new f4.b_2.c_2() {
            };
            try {
                loaderBuilder.b.O2(new j20(loadedListener));
            } catch (RemoteException e) {
                c80.h("Failed to add google native ad listener", e);
            }
            o.a_2 optionsBuilder = new o.a_2();
            o options = new o(optionsBuilder);
            try {
                loaderBuilder.b.n3(new ps(4, false, -1, false, 1, new j3_2(options), false, 0));
            } catch (RemoteException e) {
                c80.h("Failed to specify native ad options", e);
            }
            // Shows the container once the native ad has loaded
            NativeVisibilityListener nativeVisibilityListener = new NativeVisibilityListener(frameLayout);
            try {
                loaderBuilder.b.M2(new l3_2(nativeVisibilityListener));
            } catch (RemoteException e) {
                c80.h("Failed to set AdListener.", e);
            }
            // The loader is built only after the listener and options are registered on its
            // builder.
            r3.d_2 adLoader = loaderBuilder.a();
            r3.e_2.a_2 requestBuilder = new r3.e_2.a_2();
            adLoader.a(new r3.e_2(requestBuilder));
        }
    }

    /**
     * Expects the current layout to hold a view with id adView.
     */
    public final void showBanner() {
        if (MyApplication.bannerAdsEnabled) {
            ((AdView) activity.findViewById(R.id.adView)).a(adRequest);
        }
    }

    public final void loadInterstitial() {
        if (MyApplication.interstitialAdsEnabled) {
            b4.b_2 loadCallback = new b4.b_2() {
                @Override
                public final void n(i_2 error) {
                    Log.e("", "error: " + error.b);
                    // Cleared so a failed load never leaves an older ad in place.
                    interstitialAd = null;
                    // Retry loading after a failure
                    loadInterstitial();
                }

                @Override
                public final void o(Object ad1) {
                    // Held until replaced; a later failed load sets it back to null.
                    interstitialAd = (b4.a_2) ad1;
                    Log.e("", "interstitial loaded");
                }
            };

            b4.a_2.a(activity, activity.getResources().getString(R.string.interstitial_id), adRequest, loadCallback);
        }
    }
}
