package app.ads;

import com.live.channel.weather.accurate.radar.forecast.AppOpenManager;
import com.live.channel.weather.accurate.radar.forecast.MyApplication;

import l5.i_2;

import y3.m2_2;

public final class FlagsListener implements l5.d_2<Boolean> {
    public final MyApplication application;

    public FlagsListener(MyApplication myApplication) {
        this.application = myApplication;
    }

    @Override
    public final void a(i_2<Boolean> task) {
        // Acts only on a successful task; otherwise every ad flag keeps its previous value and
        // nothing is initialized here.
        if (task.n()) {
            MyApplication.interstitialAdsEnabled = application.remoteConfig.a("Inter_Key");
            MyApplication.splashInterstitialEnabled = application.remoteConfig.a("Inter_Splash_Key");
            MyApplication.bannerAdsEnabled = application.remoteConfig.a("Banner_Key");
            MyApplication.nativeAdsEnabled = application.remoteConfig.a("Native_Key");
            MyApplication.appOpenAdsEnabled = application.remoteConfig.a("App_Open_Key");
            InitListener listen = new InitListener();

            // Flags are read first so the checks below use the values just fetched.
            m2_2.c().e(application.getApplicationContext(), listen);

            if (MyApplication.appOpenAdsEnabled) {
                MyApplication app = application;
                AppOpenManager appOpenManager = new AppOpenManager(app);
            }

            if (MyApplication.splashInterstitialEnabled) {
                // The request is stored on MyApplication before loadSplashInterstitial is called.
                r3.e_2.a_2 requestBuilder = new r3.e_2.a_2();
                MyApplication.splashAdRequest = new r3.e_2(requestBuilder);
                application.loadSplashInterstitial();
            }
        }
    }
}
