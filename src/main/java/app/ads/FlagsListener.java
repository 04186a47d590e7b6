/*
 * Runs when the remote-config fetch task finishes and, only on success, copies five boolean keys
 * into MyApplication's static ad flags. It then starts the Mobile Ads SDK and begins app-open and
 * splash-interstitial loading as those flags allow. On failure nothing changes, so the flags keep
 * whatever values they held before.
 */
package app.ads;

import com.live.channel.weather.accurate.radar.forecast.AppOpenManager;
import com.live.channel.weather.accurate.radar.forecast.MyApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FlagsListener implements OnCompleteListener<Boolean> {
    public final MyApplication application;

    public FlagsListener(MyApplication myApplication) {
        this.application = myApplication;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // These writes must come before the branches below, which test the values just read.
            MyApplication.interstitialAdsEnabled = application.remoteConfig.getBoolean("Inter_Key");
            MyApplication.splashInterstitialEnabled = application.remoteConfig.getBoolean("Inter_Splash_Key");
            MyApplication.bannerAdsEnabled = application.remoteConfig.getBoolean("Banner_Key");
            MyApplication.nativeAdsEnabled = application.remoteConfig.getBoolean("Native_Key");
            MyApplication.appOpenAdsEnabled = application.remoteConfig.getBoolean("App_Open_Key");
            InitListener listen = new InitListener();

            MobileAds.initialize(application.getApplicationContext(), listen);

            if (MyApplication.appOpenAdsEnabled) {
                MyApplication app = application;
                // The instance is not stored here; constructing it is the whole step.
                AppOpenManager appOpenManager = new AppOpenManager(app);
            }

            if (MyApplication.splashInterstitialEnabled) {
                MyApplication.splashAdRequest = new AdRequest.Builder().build();
                application.loadSplashInterstitial();
            }
        }
    }
}
