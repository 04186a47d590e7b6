/*
 * Robolectric tests cover the settings screen. Each unit has a metric and an imperial text view
 * that act as a two-way toggle, with the background showing the choice. Save writes all six
 * choices to the default preferences and, when online, fetches weather and closes the screen; back
 * also closes it. The location label comes from the "sharedPrefs" file, while unit choices come
 * from the default preferences.
 */
package com.live.channel.weather.accurate.radar.forecast.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.AppTestSupport;
import com.live.channel.weather.accurate.radar.forecast.R;
import com.live.channel.weather.accurate.radar.forecast.databinding.ActivitySettingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTestSupport {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * The choice is visible only through the drawable resource each background was created from,
     * which the shadow records.
     */
    private static void assertChosen(TextView chosen, TextView other) {
        assertEquals(R.drawable.selected, shadowOf(chosen.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.unselected, shadowOf(other.getBackground()).getCreatedFromResId());
    }

    @Test
    public void opensOnStoredChoicesAndSavesEachUnitUnderItsOwnKey() throws Exception {
        // No wind key is stored, and the screen still opens with metric wind chosen. The stored
        // "hour24" shows the imperialTime view as chosen.
        prefs.edit().putString("hour_12_24", "hour24").putString("temp_metric_imperial", "temp_imperial").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", 0).edit()
                .putString("location", "Paris, FR").putString("lat", "48.85").putString("lon", "2.35").commit();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ActivitySettingBinding b = activity.getBinding();
        assertEquals("Paris, FR", b.locationText.getText().toString());
        assertChosen(b.imperialTime, b.metricTime);
        assertChosen(b.imperialTemp, b.metricTemp);
        assertChosen(b.metricWind, b.imperialWind);

        TextView[][] pairs = {{b.metricTime, b.imperialTime}, {b.metricTemp, b.imperialTemp}, {b.metricWind, b.imperialWind},
                {b.metricPressure, b.imperialPressure}, {b.metricPrecipitation, b.imperialPrecipitation}, {b.metricDistance, b.imperialDistance}};
        // Clicks each pair both ways to check that the choice is exclusive; every unit ends on
        // imperial.
        for (TextView[] pair : pairs) {
            pair[0].performClick();
            assertChosen(pair[0], pair[1]);
            pair[1].performClick();
            assertChosen(pair[1], pair[0]);
        }
        // Time and wind are switched back to metric, so the save writes hour12 and wind_metric
        // while the other four keys are imperial.
        b.metricTime.performClick();
        b.metricWind.performClick();
        b.saveButton.performClick();
        assertEquals("hour12", prefs.getString("hour_12_24", null));
        assertEquals("temp_imperial", prefs.getString("temp_metric_imperial", null));
        assertEquals("wind_metric", prefs.getString("wind_metric_imperial", null));
        assertEquals("pressure_imperial", prefs.getString("pressure_metric_imperial", null));
        assertEquals("precipitation_imperial", prefs.getString("precipitation_metric_imperial", null));
        assertEquals("distance_imperial", prefs.getString("distance_metric_imperial", null));

        // The stand-in answers; the values are stored and the screen closes
        waitFor(activity::isFinishing);
        // current_temp ends in "°F" because the imperial temperature choice was saved before the
        // fetch.
        assertTrue(prefs.getString("current_temp", "").endsWith("°F"));
    }

    @Test
    public void saveOfflineToastsAndStoresNothing() {
        goOffline();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.getBinding().imperialTemp.performClick();
        activity.getBinding().saveButton.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Even the clicked temperature choice is missing, so no choice is written while offline.
        assertTrue(prefs.getAll().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backButtonClosesTheScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.getBinding().backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
