/*
 * Runs the splash and main screens against the local weather server and checks what they store and
 * show. The splash loads the city list, fetches weather into default preferences and then reveals
 * Next. The main screen reads the chosen location from the "sharedPrefs" file, shows weather in
 * the unit chosen in default preferences, and asks before exiting. Further tests cover ad loading
 * behind static flags, offline paths, and a device location passed through the geocoder.
 */
package com.live.channel.weather.accurate.radar.forecast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.HourlyActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.MainActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SearchActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashAndMainTest extends AppTestSupport {
    /**
     * Default preferences hold the fetched weather and the unit choices, apart from the
     * "sharedPrefs" file that holds the location.
     */
    private static SharedPreferences stored() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    @Test
    public void splashLoadsCitiesAndWeatherThenNextOpensMain() {
        // Cleared so the count reflects this splash run only, not cities earlier tests left in the
        // static list.
        SplashActivity.cities.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View next = splash.findViewById(R.id.btn_next);
        // The test waits for Next to become visible before checking what loading stored.
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        assertEquals(45, SplashActivity.cities.size());
        // The default unit is metric: a whole number, possibly negative, followed by °C, such as
        // "-3°C". Wind ends in " m/s".
        assertTrue(stored().getString("current_temp", "").matches("-?\\d+°C"));
        assertTrue(stored().getString("wind_value", "").endsWith(" m/s"));
        next.performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashStillFinishesWithoutRequest() {
        goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View next = splash.findViewById(R.id.btn_next);
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        // Offline, no weather is stored, yet Next still appears and the loading icon is hidden.
        assertFalse(stored().contains("current_temp"));
        assertEquals(View.GONE, splash.findViewById(R.id.icon_loading).getVisibility());
    }

    @Test
    public void imperialSplashConvertsCelsius() {
        // commit writes synchronously, so the splash built next already sees the imperial choices.
        stored().edit().putString("temp_metric_imperial", "temp_imperial").putString("wind_metric_imperial", "wind_imperial").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Here the stored temperature itself signals that loading is done.
        waitFor(() -> stored().contains("current_temp"));
        assertTrue(stored().getString("current_temp", "").matches("-?\\d+°F"));
        // Imperial wind is a whole number followed by " mph".
        assertTrue(stored().getString("wind_value", "").matches("\\d+ mph"));
    }

    @Test
    public void mainShowsWeatherRefreshesAndAsksBeforeExit() {
        // The location goes into the "sharedPrefs" file, which is where the main screen reads it.
        app().getSharedPreferences("sharedPrefs", 0).edit()
                .putString("location", "Oslo, NO").putString("lat", "59.91").putString("lon", "10.75").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView temp = main.findViewById(R.id.tv_temp);
        waitFor(() -> temp.getText().length() > 0);
        assertEquals("Oslo, NO", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertTrue(temp.getText().toString().endsWith("°C"));
        // The main screen also copies the shown city into default preferences under "city".
        assertEquals("Oslo, NO", stored().getString("city", ""));

        stored().edit().putString("temp_metric_imperial", "temp_imperial").commit();
        // After the unit switch the screen is paused, resumed and refreshed, and the shown
        // temperature must turn to °F.
        controller.pause().resume();
        main.findViewById(R.id.btn_refresh).performClick();
        waitFor(() -> temp.getText().toString().endsWith("°F"));

        main.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The first back press only opens the exit dialog. Dismissing it keeps the activity alive;
        // the exit button on the second press finishes it.
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        main.exitDialog.findViewById(R.id.btn_dismiss).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        main.exitDialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainLoadsItsAdsWhenFlagsAreOnAndShowsTheInterstitialOnTheWayOut() {
        // The ad flags are static, so the finally block turns them off again even when an
        // assertion fails.
        MyApplication.bannerAdsEnabled = MyApplication.nativeAdsEnabled = MyApplication.interstitialAdsEnabled = true;
        MyApplication.interstitialDismissed = false;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Once the interstitial has loaded, the native ad frame must already be visible.
            waitFor(() -> main.adManager.interstitialAd != null);
            assertEquals(View.VISIBLE, main.findViewById(R.id.native_frame).getVisibility());
            main.findViewById(R.id.btn_hourly).performClick();
            assertEquals(HourlyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // After the hourly screen starts, the test expects the interstitial to be shown and
            // dismissed, which sets the static flag.
            waitFor(() -> MyApplication.interstitialDismissed);
        } finally {
            MyApplication.bannerAdsEnabled = MyApplication.nativeAdsEnabled = MyApplication.interstitialAdsEnabled = false;
        }
    }

    @Test
    public void offlineRefreshToastsAndStopsSpinner() {
        goOffline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Refreshing offline toasts and stores no weather.
        main.findViewById(R.id.btn_refresh).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(stored().contains("current_temp"));
    }

    /** A geocoder that answers for every instance: the admin area, and the position rounded. */
    @Implements(Geocoder.class)
    public static class AreaGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAdminArea("Bavaria");
            // Rounds to one decimal: 48.137 gives round(481.37) = 481, so 48.1; 11.575 gives
            // round(115.75) = 116, so 11.6.
            address.setLatitude(Math.round(latitude * 10) / 10.0);
            address.setLongitude(Math.round(longitude * 10) / 10.0);
            return Collections.singletonList(address);
        }
    }

    private static SplashActivity splashWithFix() {
        // Going offline keeps the splash from fetching weather. Fine location permission and an
        // enabled GPS provider let it receive the simulated fix.
        goOffline();
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137);
        fix.setLongitude(11.575);
        // The fix goes to the splash's location listeners, and idling the looper runs the
        // resulting callbacks before the caller reads locationData.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * The geocoder shadow is registered only for this test, so the geocoder answers with the
     * Bavaria address at the rounded position.
     */
    @Test
    @Config(shadows = AreaGeocoder.class)
    public void splashGeocodesTheDeviceLocation() {
        SplashActivity splash = splashWithFix();
        assertEquals("Bavaria", splash.locationData.adminArea);
        assertEquals(48.1, splash.locationData.latitude, 1e-9);
        assertEquals(11.6, splash.locationData.longitude, 1e-9);
    }

    @Test
    public void emptyGeocoderAnswerKeepsTheOldValues() {
        // Without the shadow, Robolectric's geocoder returns no address, and the test expects
        // locationData to hold the values below rather than anything derived from the fix.
        SplashActivity splash = splashWithFix();
        assertEquals("null", splash.locationData.adminArea);
        assertEquals(21.9, splash.locationData.latitude, 1e-9);
    }
}
