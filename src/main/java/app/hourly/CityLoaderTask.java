/*
 * Reads the bundled "cities" asset as one JSON array and appends a CitiesList for each entry to
 * the static SplashActivity.cities list. It then branches on connectivity: with no network info it
 * calls finishLoading directly, otherwise it queues a Volley request for current weather at the
 * activity's latitude and longitude, with WeatherResponseListener and WeatherErrorListener as
 * callbacks. Last, it sets the next button's click listener. Any exception, checked ones included,
 * is rethrown unchanged through sneakyThrow, so a missing asset or a malformed entry stops run
 * before the request and the button wiring.
 */
package app.hourly;

import androidx.appcompat.widget.AppCompatButton;

import app.ads.WeatherUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.live.channel.weather.accurate.radar.forecast.R;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import weather.model.CitiesList;

/**
 * Loads the bundled cities asset into SplashActivity.cities, then requests current weather or
 * finishes loading when offline, and wires the next button.
 */
public final class CityLoaderTask implements Runnable {
    public final SplashActivity activity;

    public CityLoaderTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        try {
            InputStream inputStream = this.activity.getAssets().open("cities");
            String jsonString;
            // The whole asset is read into memory in 8192-char chunks, decoded with the charset in
            // kotlin.text.Charsets.UTF_8.
            try (Reader reader = new BufferedReader(new InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8), 8192)) {
                StringWriter output = new StringWriter();
                char[] buffer = new char[8192];
                int length;
                // read returns -1 at end of stream, so the loop ends there, and each chunk is
                // written in order with only its filled length.
                while ((length = reader.read(buffer)) >= 0) {
                    output.write(buffer, 0, length);
                }
                jsonString = output.toString();
            }
            JSONArray citiesArray = new JSONArray(jsonString);
            // Entries are appended in array order and nothing is cleared first; each entry must
            // carry country, name, lat and lng, or getString throws and aborts the whole load.
            for (int index = 0, count = citiesArray.length(); index < count; ++index) {
                JSONObject city = citiesArray.getJSONObject(index);
                SplashActivity.cities.add(new CitiesList(city.getString("country"), city.getString("name"), city.getString("lat"), city.getString("lng")));
            }
            if (activity.getUtils().getNetworkInfo(activity) == null) {
                activity.finishLoading();
            } else {
                RequestQueue queue = Volley.newRequestQueue(this.activity);
                // The URL is built from the base URL, lat and lon taken as-is from the activity,
                // the appid from R.string.api_key and the units from R.string.unit.
                JsonObjectRequest request = new JsonObjectRequest(WeatherUtils.baseUrl + "/data/2.5/weather?lat=" + activity.latitude + "&lon=" + activity.longitude + "&appid=" + activity.getResources().getString(R.string.api_key) + "&units=" + activity.getResources().getString(R.string.unit), new WeatherResponseListener(activity), new WeatherErrorListener(activity));
                queue.add(request);
            }
            ((AppCompatButton) activity.findViewById(R.id.btn_next)).setOnClickListener(new SplashNavigateClickListener(activity));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates and the method
        // never returns; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
