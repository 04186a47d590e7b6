/*
 * Robolectric tests cover the hourly forecast screen, which loads forecast entries for a stored
 * coordinate from the server that AppTestSupport exposes. The @Before step writes the coordinate
 * to the "sharedPrefs" file, settings writes unit choices to the default preferences, and open
 * builds the activity and waits until its list holds at least 40 items. The unit tests fetch the
 * same forecast themselves and rebuild each expected display string from the raw metric values.
 * They use openWithForecast so that the screen and the test are known to have seen one identical
 * answer.
 */
package com.live.channel.weather.accurate.radar.forecast.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.channel.weather.accurate.radar.forecast.AppTestSupport;
import com.live.channel.weather.accurate.radar.forecast.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ads.WeatherUtils;

@RunWith(RobolectricTestRunner.class)
public class HourlyActivityTest extends AppTestSupport {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void chooseLocation() {
        // The values 12.5 and 20.25 must match the query in forecast(); otherwise the test would
        // compare against a different place's answer.
        app.getSharedPreferences("sharedPrefs", 0).edit().putString("lat", "12.5").putString("lon", "20.25").commit();
    }

    private void settings(String... keyValues) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        // Reads keyValues as pairs, with keys at even indexes and values at odd ones; for example,
        // index 0 puts "hour_12_24" to "hour12". An odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) editor.putString(keyValues[i], keyValues[i + 1]);
        editor.commit();
    }

    private HourlyActivity open() throws InterruptedException {
        HourlyActivity activity = Robolectric.buildActivity(HourlyActivity.class).setup().get();
        // Loading runs asynchronously, so the test blocks until 40 items have arrived.
        waitFor(() -> activity.hourlyItems.size() >= 40);
        return activity;
    }

    /** The metric forecast the service gives for the stored place (what the screen receives). */
    private String forecast() throws Exception {
        // Builds the query the screen is expected to send, with the key and unit taken from
        // resources, so the answer is the metric forecast.
        URL url = new URL(server.baseUrl() + "/data/2.5/forecast?lat=12.5&lon=20.25&appid="
                + app.getString(R.string.api_key) + "&units=" + app.getString(R.string.unit));
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the screen, again if the service's 3-hour slot changed meanwhile, so both saw the same answer. */
    private JSONArray openWithForecast(HourlyActivity[] opened) throws Exception {
        String before;
        // Fetches, opens the screen, then fetches again, and repeats while the two fetches differ.
        // The returned "list" comes from the first fetch, which then equals the second. The array
        // carries the opened activity back as a second result.
        do {
            before = forecast();
            opened[0] = open();
        } while (!before.equals(forecast()));
        return new JSONObject(before).getJSONArray("list");
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static TextView rowTime(RecyclerView list, int position) {
        // Returns null if no holder is bound at that position, which is why the test lays out the
        // list before reading row colours.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.time_hour12);
    }

    @Test
    public void showsFortyHoursAndTheTappedHour() throws Exception {
        HourlyActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_hourly);
        assertEquals(40, list.getAdapter().getItemCount());
        assertFalse(activity.progressDialog().isShowing());
        assertEquals(activity.hourlyItems.get(0).tempValue, text(activity.binding().tempText));
        assertTrue(text(activity.binding().tempText).endsWith("°C"));
        assertEquals("Time: " + activity.hourlyItems.get(0).time, text(activity.binding().timeText));
        assertTrue(text(activity.binding().windSpeedText).endsWith(" m/s"));

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        // Measures and lays out the list at 1000 by 400, so rows are rebound after the selection
        // change and show their new colours.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        assertEquals(activity.hourlyItems.get(3).tempValue, text(activity.binding().tempText));
        assertEquals("Time: " + activity.hourlyItems.get(3).time, text(activity.binding().timeText));
        assertEquals(activity.hourlyDetails.get(3).date, text(activity.binding().dateText));
        assertEquals(activity.hourlyDetails.get(3).windSpeed, text(activity.binding().windSpeedText));
        assertEquals(activity.hourlyDetails.get(3).chanceOfRain, text(activity.binding().chanceOfRainText));
        // The selected row has white text and the selected background; other rows keep black text.
        assertEquals(0xFFFFFFFF, rowTime(list, 3).getCurrentTextColor());
        assertEquals(0xFF000000, rowTime(list, 0).getCurrentTextColor());
        assertEquals(R.drawable.selected, shadowOf(list.findViewHolderForAdapterPosition(3).itemView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void imperialAnd12HourSettingsConvertTheMetricForecast() throws Exception {
        settings("hour_12_24", "hour12", "temp_metric_imperial", "temp_imperial",
                "wind_metric_imperial", "wind_imperial", "pressure_metric_imperial", "pressure_imperial");
        HourlyActivity[] opened = new HourlyActivity[1];
        JSONObject first = openWithForecast(opened).getJSONObject(0);
        HourlyActivity activity = opened[0];

        float celsius = Float.parseFloat(first.getJSONObject("main").getString("temp"));
        // Converts Celsius to Fahrenheit; for example, 20.0 gives round(20 * 9 / 5 + 32) = 68°F.
        assertEquals(Math.round(celsius * 9 / 5 + 32) + "°F", text(activity.binding().tempText));
        float speed = Float.parseFloat(first.getJSONObject("wind").getString("speed"));
        // Converts m/s to mph; for example, 4 m/s gives round(8.94776) = 9 mph.
        assertEquals(Math.round(speed * 2.23694) + " mph", text(activity.binding().windSpeedText));
        float hPa = Float.parseFloat(first.getJSONObject("main").getString("pressure"));
        // Converts hPa to inHg; for example, 1013 gives round(29.91) = 30 inHg.
        assertEquals(Math.round(hPa * 0.029529980164712) + " inHg", text(activity.binding().pressureText));
        // dt_txt has the form "yyyy-MM-dd HH:mm:ss", so characters 11 to 12 are the hour. Hour 0
        // shows "12:00 AM" and hour 15 shows "3:00 PM".
        int hour = Integer.parseInt(first.getString("dt_txt").substring(11, 13));
        assertEquals("Time: " + (hour % 12 == 0 ? 12 : hour % 12) + ":00" + (hour < 12 ? " AM" : " PM"), text(activity.binding().timeText));
        // pop is a fraction: 0.2 is a 20% chance
        assertEquals(Math.round(first.getDouble("pop") * 100) + "%", text(activity.binding().chanceOfRainText));
    }

    @Test
    public void rainLineFollowsThePrecipitationSettingAlone() throws Exception {
        HourlyActivity[] opened = new HourlyActivity[1];
        // metric rain with imperial distance, then the reverse
        settings("precipitation_metric_imperial", "precipitation_metric", "distance_metric_imperial", "distance_imperial");
        JSONArray list = openWithForecast(opened);
        int rainy = 0;
        for (int i = 0; i < 40; i++) {
            JSONObject rain = list.getJSONObject(i).optJSONObject("rain");
            // Entries without a rain object must show "0 mm"; the "3h" string is used exactly as
            // the service sends it.
            String mm = rain == null ? "0" : rain.getString("3h");
            if (rain != null) rainy++;
            assertEquals(mm + " mm", opened[0].hourlyDetails.get(i).rain);
        }
        // At least one rainy entry is required so the check covers values other than zero.
        assertTrue(rainy > 0);

        settings("precipitation_metric_imperial", "precipitation_imperial", "distance_metric_imperial", "distance_metric");
        list = openWithForecast(opened);
        for (int i = 0; i < 40; i++) {
            JSONObject rain = list.getJSONObject(i).optJSONObject("rain");
            String mm = rain == null ? "0" : rain.getString("3h");
            // The expected value is converted with WeatherUtils.mmToInches on the same string, so
            // the test follows that method's rounding.
            assertEquals(new WeatherUtils().mmToInches(mm) + " in", opened[0].hourlyDetails.get(i).rain);
        }
    }

    @Test
    public void backButtonFinishes() throws Exception {
        HourlyActivity activity = open();
        activity.binding().backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
