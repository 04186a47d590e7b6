/*
 * Serves two callers through one object: as a Volley listener it turns a current-weather JSON
 * response into display strings saved in the default SharedPreferences, and as a task continuation
 * it releases the latch TaskAwaiter waits on. The response path reads all required fields first,
 * so a missing one aborts before anything is written. It then maps the icon code to a raw resource
 * id, formats temperature, rain, wind and humidity per the fragment's unit settings, applies the
 * edits, refreshes widgets and ends the loading UI.
 */
package app.weather;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import kotlin.jvm.internal.Intrinsics;

import app.ads.WeatherUtils;
import app.weather.location.WeatherFragment;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

// Stores a current-weather JSON response for display, or counts down a latch once a task completes.
public final class WeatherResponseHandler implements Response.Listener<JSONObject>, Continuation {
    /**
     * Holds a CountDownLatch when then is the entry point and a WeatherFragment when onResponse is; each
     * method casts it to its own type, so a mismatched target throws ClassCastException.
     */
    public final Object target;

    public WeatherResponseHandler(Object obj) {
        this.target = obj;
    }

    /**
     * Counts down whatever the task's outcome, since the awaiting side inspects the task state
     * itself; null is the continuation result.
     */
    @Override
    public final Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Throws ClassCastException if the handler was built with a latch, and the
            // JSONException handler below does not catch it.
            WeatherFragment this$0 = (WeatherFragment) this.target;
            int i = WeatherFragment.INITIAL_INDEX;
            Log.e("rrrrr", response + "");
            // Each getJSONObject or getString in this block throws JSONException when its key is
            // missing, aborting the update before any preference is written; numeric values such
            // as lat come back in their string form.
            String latitude = response.getJSONObject("coord").getString("lat");
            String longitude = response.getJSONObject("coord").getString("lon");
            // Only the first entry of the weather array is used.
            String main = response.getJSONArray("weather").getJSONObject(0).getString("main");
            String icon = response.getJSONArray("weather").getJSONObject(0).getString("icon");
            String description = response.getJSONArray("weather").getJSONObject(0).getString("description");
            String temp = response.getJSONObject("main").getString("temp");
            String feels_like = response.getJSONObject("main").getString("feels_like");
            String temp_min = response.getJSONObject("main").getString("temp_min");
            String temp_max = response.getJSONObject("main").getString("temp_max");
            String pressure = response.getJSONObject("main").getString("pressure");
            String humidity = response.getJSONObject("main").getString("humidity");
            String speed = response.getJSONObject("wind").getString("speed");
            // Rain is optional: a missing rain object or 1h key, or any other exception here,
            // stores "0", so the rain formatting below always has a value.
            try {
                String rain = response.getJSONObject("rain").getString("1h");
                this$0.rain_pre_1_hour = rain;
            } catch (Exception ignored) {
                this$0.rain_pre_1_hour = "0";
            }
            String all = response.getJSONObject("clouds").getString("all");
            String dt = response.getString("dt");
            String country = response.getJSONObject("sys").getString("country");
            String sunrise = response.getJSONObject("sys").getString("sunrise");
            String sunset = response.getJSONObject("sys").getString("sunset");
            if (icon != null) {
                // Maps the icon code to a raw resource id kept in retryCount; day and night codes
                // may share a resource, as 13d and 13n both use snow. An unlisted code leaves
                // retryCount at its previous value, and getIdentifier yields 0 when no such
                // resource exists.
                switch (icon) {
                    case "01d":
                        this$0.retryCount = this$0.getResources().getIdentifier("clear_sky_day", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "01n":
                        this$0.retryCount = this$0.getResources().getIdentifier("clear_sky_night", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "02d":
                        this$0.retryCount = this$0.getResources().getIdentifier("few_clouds_day", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "02n":
                        this$0.retryCount = this$0.getResources().getIdentifier("few_clouds_night", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "03d":
                        this$0.retryCount = this$0.getResources().getIdentifier("scattered_clouds", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "03n":
                        this$0.retryCount = this$0.getResources().getIdentifier("broken_clouds_night", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "04d":
                        this$0.retryCount = this$0.getResources().getIdentifier("scattered_clouds", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "04n":
                        this$0.retryCount = this$0.getResources().getIdentifier("broken_clouds_night", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "09d":
                        this$0.retryCount = this$0.getResources().getIdentifier("shower_rain", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "09n":
                        this$0.retryCount = this$0.getResources().getIdentifier("shower_rain_night", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "10d":
                        this$0.retryCount = this$0.getResources().getIdentifier("rain_icon", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "10n":
                        this$0.retryCount = this$0.getResources().getIdentifier("rain_night", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "11d":
                        this$0.retryCount = this$0.getResources().getIdentifier("thunderstorm", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "11n":
                        this$0.retryCount = this$0.getResources().getIdentifier("thunderstorm_night", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "13d":
                        this$0.retryCount = this$0.getResources().getIdentifier("snow", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "13n":
                        this$0.retryCount = this$0.getResources().getIdentifier("snow", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "50d":
                        this$0.retryCount = this$0.getResources().getIdentifier("mist", "raw", this$0.requireActivity().getPackageName());
                        break;
                    case "50n":
                        this$0.retryCount = this$0.getResources().getIdentifier("mist", "raw", this$0.requireActivity().getPackageName());
                        break;
                }
            }
            // All values go to the default SharedPreferences under fixed keys; iconOrig keeps the
            // raw icon code next to the resolved id.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this$0.requireActivity()).edit();
            edit.putString("date", this$0.getUtility().getTodayDate());
            edit.putInt("icon", this$0.retryCount);
            edit.putString("iconOrig", icon);
            edit.putString("city", this$0.getCity());
            StringBuilder stringBuilder = new StringBuilder();
            // Intrinsics.areEqual is null-safe, so a null tempUnit falls to the Fahrenheit branch.
            // Metric example: temp "21.6" rounds to 22 and is stored as "22°C"; Math.round on a
            // float yields an int, so no decimals appear.
            if (Intrinsics.areEqual(this$0.tempUnit, "temp_metric")) {
                stringBuilder.append(Math.round(Float.parseFloat(temp)));
                stringBuilder.append("°C");
                edit.putString("current_temp", stringBuilder.toString());
                StringBuilder stringBuilder3 = new StringBuilder("Feels like: ");
                stringBuilder3.append(Math.round(Float.parseFloat(feels_like)));
                stringBuilder3.append('°');
                edit.putString("feels_like", stringBuilder3.toString());
                StringBuilder stringBuilder5 = new StringBuilder("Min: ");
                stringBuilder5.append(Math.round(Float.parseFloat(temp_min)));
                // With min 18.2 and max 24.7 this yields "Min: 18°| Max: 25°".
                stringBuilder5.append("°| Max: ");
                stringBuilder5.append(Math.round(Float.parseFloat(temp_max)));
                stringBuilder5.append('°');
                edit.putString("temp_min_max", stringBuilder5.toString());
            } else {
                WeatherUtils utility = this$0.getUtility();
                // celsiusToFahrenheit takes and returns strings; its result is parsed and rounded
                // like the metric values, and a non-numeric result throws NumberFormatException,
                // which the JSONException handler does not catch.
                stringBuilder.append(Math.round(Float.parseFloat(utility.celsiusToFahrenheit(temp))));
                stringBuilder.append("°F");
                edit.putString("current_temp", stringBuilder.toString());
                StringBuilder stringBuilder7 = new StringBuilder("Feels like: ");
                WeatherUtils utility2 = this$0.getUtility();
                stringBuilder7.append(Math.round(Float.parseFloat(utility2.celsiusToFahrenheit(feels_like))));
                stringBuilder7.append('°');
                edit.putString("feels_like", stringBuilder7.toString());
                StringBuilder stringBuilder9 = new StringBuilder("Min: ");
                WeatherUtils utility3 = this$0.getUtility();
                stringBuilder9.append(Math.round(Float.parseFloat(utility3.celsiusToFahrenheit(temp_min))));
                stringBuilder9.append("°| Max: ");
                WeatherUtils utility4 = this$0.getUtility();
                stringBuilder9.append(Math.round(Float.parseFloat(utility4.celsiusToFahrenheit(temp_max))));
                stringBuilder9.append('°');
                edit.putString("temp_min_max", stringBuilder9.toString());
            }
            edit.putString("current_temp_condition", description);
            StringBuilder sb = new StringBuilder();
            // Metric keeps the rain string as received, so "0.5" becomes "0.5 mm"; otherwise
            // mmToInches converts it before " in" is appended.
            if (Intrinsics.areEqual(this$0.precipitationUnit, "precipitation_metric")) {
                String str = this$0.rain_pre_1_hour;
                sb.append(str);
                sb.append(" mm");
            } else {
                WeatherUtils utility5 = this$0.getUtility();
                String str2 = this$0.rain_pre_1_hour;
                sb.append(utility5.mmToInches(str2));
                sb.append(" in");
            }
            edit.putString("rain_value", sb.toString());
            StringBuilder sb2 = new StringBuilder();
            if (Intrinsics.areEqual(this$0.windUnit, "wind_metric")) {
                // Replaces the empty builder so metric wind keeps the raw speed text, such as "3.6
                // m/s", while the other branch rounds the converted value to whole mph.
                sb2 = new StringBuilder(speed);
                sb2.append(" m/s");
            } else {
                WeatherUtils utility6 = this$0.getUtility();
                sb2.append(Math.round(Float.parseFloat(utility6.msToMph(speed))));
                sb2.append(" mph");
            }
            edit.putString("wind_value", sb2.toString());
            // Humidity is stored unconverted, so "64" becomes "64%".
            edit.putString("humidity_value", humidity + "%");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so updateWidgets below already sees the new values.
            edit.apply();
            this$0.updateWidgets();
            // The loading dialog and refresh indicator are cleared only on this success path.
            this$0.getLoadingDialog().dismiss();
            this$0.getBinding().swipeRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            // Rethrows the JSONException unwrapped, so callers get the checked type even though
            // onResponse does not declare it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so the original exception is
        // thrown as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
