/*
 * Robolectric tests, run with MyApplication as the application, of how remote config flags control
 * banner, native, interstitial and app open ads. fetchFlags clears every static ad flag in
 * MyApplication and AppOpenManager, sets the five remote keys to one value and idles the looper.
 * adManager builds an activity holding a banner and a hidden native frame, then wraps it in an
 * AdManager. Time stands in for user action: idling for AdServing.SHOW_MILLIS closes a shown
 * full-screen ad, and idling for AdServing.FAIL_MILLIS after removing the active network makes a
 * load fail. The static flags are shared by all tests, so each test starts with fetchFlags.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.hourly.AppFlagResetTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.internal.AdServing;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.live.channel.weather.accurate.radar.forecast.AppOpenManager;
import com.live.channel.weather.accurate.radar.forecast.MyApplication;
import com.live.channel.weather.accurate.radar.forecast.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AdsTest {
    /**
     * A one-element array, because the anonymous AdListener cannot assign to a local variable but
     * can set an array element.
     */
    private final boolean[] bannerLoaded = new boolean[1];
    private Activity activity;
    private FrameLayout nativeFrame;

    /** Every remote ad flag set to {@code on}; the fetch MyApplication.onCreate started then completes. */
    private static void fetchFlags(boolean on) {
        // Static fields keep their values from one test to the next, so every flag and ad
        // reference is cleared before the new values apply.
        MyApplication.nativeAdsEnabled = MyApplication.bannerAdsEnabled = MyApplication.interstitialAdsEnabled = false;
        MyApplication.splashInterstitialEnabled = MyApplication.appOpenAdsEnabled = MyApplication.isReady = false;
        MyApplication.interstitialDismissed = MyApplication.isAdShowing = AppOpenManager.isShowingAd = false;
        MyApplication.interstitialAd = null;
        MyApplication.splashAdRequest = null;
        Map<String, Object> values = new HashMap<>();
        for (String key : new String[] {"Inter_Key", "Inter_Splash_Key", "Banner_Key", "Native_Key", "App_Open_Key"}) {
            // The same value goes to every key, so one call turns all ad types on or all of them
            // off.
            values.put(key, on);
        }
        // idle() below lets the pending work on the main looper finish before the caller reads the
        // flags.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        idle();
    }

    /** An activity holding a banner (reporting to bannerLoaded) and a hidden native-ad frame. */
    private AdManager adManager(ActivityController<Activity> controller) {
        // setup() takes the activity through create, start and resume before its content is
        // replaced.
        activity = controller.setup().get();
        AdView adView = new AdView(activity);
        // The bannerLoaded assertions rely on showBanner reaching the AdView with this id.
        adView.setId(R.id.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerLoaded[0] = true;
            }
        });
        nativeFrame = new FrameLayout(activity);
        // Starts GONE so that a later VISIBLE shows that loadNativeAd revealed the frame.
        nativeFrame.setVisibility(View.GONE);
        LinearLayout root = new LinearLayout(activity);
        root.addView(adView);
        root.addView(nativeFrame);
        activity.setContentView(root);
        return new AdManager(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void returnToForeground(ActivityController<Activity> controller) {
        // A full pause, stop, restart and resume cycle, which the last test counts as a return to
        // the foreground.
        controller.pause().stop().restart().resume();
        idle();
    }

    private static void closeFullScreenAd() {
        // Advancing the clock by SHOW_MILLIS is what ends a shown full-screen ad in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdServing.SHOW_MILLIS));
    }

    @Test
    public void remoteFlagsOnLoadEveryAdAndDismissCallbacksClearTheirFlags() {
        fetchFlags(true);
        // With the flags on, the fetch by itself marks the app ready and leaves an interstitial
        // already loaded in MyApplication.
        assertTrue(MyApplication.isReady);
        assertTrue(MyApplication.nativeAdsEnabled && MyApplication.bannerAdsEnabled && MyApplication.interstitialAdsEnabled);
        assertNotNull(MyApplication.interstitialAd);

        AdManager ads = adManager(Robolectric.buildActivity(Activity.class));
        ads.showBanner();
        ads.loadNativeAd(nativeFrame);
        ads.loadInterstitial();
        // The loads complete on the main looper, so the results are only visible after idling.
        idle();
        assertTrue(bannerLoaded[0]);
        assertEquals(View.VISIBLE, nativeFrame.getVisibility());
        assertNotNull(ads.nativeAd);
        InterstitialAd shown = ads.interstitialAd;
        assertNotNull(shown);

        // The callback is set before show, and on close it is expected to set
        // interstitialDismissed and replace the shown ad with a new one, which is what
        // assertNotSame checks.
        shown.setFullScreenContentCallback(new SplashCallback(ads));
        shown.show(activity);
        closeFullScreenAd();
        assertTrue(MyApplication.interstitialDismissed);
        assertNotSame(shown, ads.interstitialAd);

        // As the splash's Next button does: flag raised, ad shown, then the callback set.
        MyApplication.isAdShowing = true;
        MyApplication.interstitialAd.show(activity);
        MyApplication.interstitialAd.setFullScreenContentCallback(new AppFlagResetTask());
        idle();
        // The flag stays raised for as long as the ad is on screen, even though the callback was
        // set only after show.
        assertTrue(MyApplication.isAdShowing);
        closeFullScreenAd();
        assertFalse(MyApplication.isAdShowing);
    }

    @Test
    public void remoteFlagsOffMakeNoAdCall() {
        // With every flag off, no interstitial is preloaded and none of the three AdManager calls
        // loads anything.
        fetchFlags(false);
        assertTrue(MyApplication.isReady);
        assertNull(MyApplication.interstitialAd);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        AdManager ads = adManager(controller);
        ads.showBanner();
        ads.loadNativeAd(nativeFrame);
        ads.loadInterstitial();
        idle();
        assertFalse(bannerLoaded[0]);
        assertEquals(View.GONE, nativeFrame.getVisibility());
        assertNull(ads.nativeAd);
        assertNull(ads.interstitialAd);
        // Even a full return to the foreground shows no app open ad.
        returnToForeground(controller);
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void failedFetchKeepsFlagsAndStartsNothing() {
        fetchFlags(false);
        // Set by hand, to show that a failed fetch leaves existing flags alone instead of
        // resetting them.
        MyApplication.bannerAdsEnabled = true;
        Map<String, Object> on = new HashMap<>();
        on.put("Native_Key", true);
        on.put("Inter_Splash_Key", true);
        // These values would turn native and splash ads on, but the listener below is given a
        // failed task, so they must not take effect.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(on);
        // FlagsListener is called directly with a failed Task, so the failure path runs without a
        // real network request.
        new FlagsListener((MyApplication) RuntimeEnvironment.getApplication()).onComplete(Tasks.forException(new Exception("offline")));
        idle();
        assertTrue(MyApplication.bannerAdsEnabled);
        assertFalse(MyApplication.nativeAdsEnabled || MyApplication.splashInterstitialEnabled);
        assertNull(MyApplication.splashAdRequest);
        assertNull(MyApplication.interstitialAd);
    }

    @Test
    public void offlineLoadsFailKeepTheFrameHiddenAndTheInterstitialRetries() {
        fetchFlags(true);
        AdManager ads = adManager(Robolectric.buildActivity(Activity.class));
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network stands for being offline; the previous value is kept to restore later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ads.loadNativeAd(nativeFrame);
        // FAIL_MILLIS is long enough for the failed native load to be reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdServing.FAIL_MILLIS));
        assertEquals(View.GONE, nativeFrame.getVisibility());
        assertNull(ads.nativeAd);

        // Starting from a loaded interstitial lets the test check that a failed load clears the
        // field.
        ads.interstitialAd = MyApplication.interstitialAd;
        ads.loadInterstitial();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdServing.FAIL_MILLIS));
        assertNull(ads.interstitialAd);
        // the retry is answered only FAIL_MILLIS after the failure, so the looper is not flooded
        shadowOf(connectivity).setActiveNetworkInfo(network);
        idle();
        assertNull(ads.interstitialAd);
        // Only after FAIL_MILLIS more does the retry load an interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdServing.FAIL_MILLIS));
        assertNotNull(ads.interstitialAd);

        // offline for longer: the retries stop after MAX_RETRIES failures in a row
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ads.loadInterstitial();
        // Long enough for the first attempt and MAX_RETRIES retries to fail one after another,
        // each one taking FAIL_MILLIS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((AdManager.MAX_RETRIES + 1) * AdServing.FAIL_MILLIS));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdServing.FAIL_MILLIS));
        // Once the network is back, no further retry comes on its own.
        assertNull(ads.interstitialAd);
        // An explicit call still loads, so only automatic retrying has stopped.
        ads.loadInterstitial();
        idle();
        assertNotNull(ads.interstitialAd);
    }

    @Test
    public void appOpenAdShowsOnReturnToForegroundUnlessAnAdIsShowing() {
        fetchFlags(true);
        // Two started activities, so one can be stopped while the other is only paused.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> next = Robolectric.buildActivity(Activity.class).setup();
        // Going back from one screen to another is no return to the foreground.
        controller.pause().stop();
        // next is paused but never stopped in this sequence, and the assertion below expects no
        // app open ad from it.
        next.pause();
        controller.restart().resume();
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        returnToForeground(controller);
        // The full cycle of returnToForeground is expected to show the app open ad, and closing it
        // clears the flag.
        assertTrue(AppOpenManager.isShowingAd);
        closeFullScreenAd();
        assertFalse(AppOpenManager.isShowingAd);

        // A full-screen ad already showing blocks the app open ad; once the flag is cleared, the
        // same cycle shows it again.
        MyApplication.isAdShowing = true;
        returnToForeground(controller);
        assertFalse(AppOpenManager.isShowingAd);
        MyApplication.isAdShowing = false;
        returnToForeground(controller);
        assertTrue(AppOpenManager.isShowingAd);
    }
}
