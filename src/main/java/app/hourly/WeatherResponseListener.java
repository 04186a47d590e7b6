/*
 * Handles the splash screen's current-weather JSON. It reads coordinates, condition, icon code,
 * temperatures, pressure, humidity, wind, rain, clouds, time and sun times, maps the icon code to
 * a raw animation resource id on the activity, and writes display-ready strings into the default
 * SharedPreferences before calling continueLoading. Unit choices come from the activity's
 * tempUnit, precipitationUnit and windUnit fields. Only the rain block is optional: a missing key
 * anywhere else, or a non-numeric temperature or wind value, throws and is rethrown through
 * sneakyThrow, so nothing is applied and continueLoading is not reached.
 */
package app.hourly;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.Response;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class WeatherResponseListener implements Response.Listener<JSONObject> {
    public final SplashActivity activity;

    public WeatherResponseListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Log.e("rrrrr", response + "");
            String lat = response.getJSONObject("coord").getString("lat");
            String lng = response.getJSONObject("coord").getString("lon");
            // Only the first element of the weather array is used; an empty array makes
            // getJSONObject(0) throw.
            String getWeather = response.getJSONArray("weather").getJSONObject(0).getString("main");
            String getIcon = response.getJSONArray("weather").getJSONObject(0).getString("icon");
            String getCondition = response.getJSONArray("weather").getJSONObject(0).getString("description");
            String temp = response.getJSONObject("main").getString("temp");
            String feelsLike = response.getJSONObject("main").getString("feels_like");
            String tempMin = response.getJSONObject("main").getString("temp_min");
            String tempMax = response.getJSONObject("main").getString("temp_max");
            String pressure = response.getJSONObject("main").getString("pressure");
            String humidity = response.getJSONObject("main").getString("humidity");
            String windSpeed = response.getJSONObject("wind").getString("speed");
            // The rain object or its 1h key may be absent; any exception here stores "0" so the
            // later precipitation formatting still has a value.
            try {
                activity.rain_pre_1_hour = response.getJSONObject("rain").getString("1h");
            } catch (Exception e) {
                activity.rain_pre_1_hour = "0";
            }
            String cloudAll = response.getJSONObject("clouds").getString("all");
            String dt = response.getString("dt");
            String country = response.getJSONObject("sys").getString("country");
            String sunrise = response.getJSONObject("sys").getString("sunrise");
            String sunset = response.getJSONObject("sys").getString("sunset");

            // getIdentifier yields 0 when no raw resource has that name, and a code outside the
            // listed cases leaves iconRes at its previous value. Day and night share one animation
            // for the 03/04, 13 and 50 codes; the others have separate night variants.
            if (getIcon != null) {
                switch (getIcon) {
                    case "01d":
                        this.activity.iconRes = activity.getResources().getIdentifier("clear_sky_day", "raw", activity.getPackageName());
                        break;
                    case "01n":
                        this.activity.iconRes = activity.getResources().getIdentifier("clear_sky_night", "raw", activity.getPackageName());
                        break;
                    case "02d":
                        this.activity.iconRes = activity.getResources().getIdentifier("few_clouds_day", "raw", activity.getPackageName());
                        break;
                    case "02n":
                        this.activity.iconRes = activity.getResources().getIdentifier("few_clouds_night", "raw", activity.getPackageName());
                        break;
                    case "03d":
                    case "04d":
                        this.activity.iconRes = activity.getResources().getIdentifier("scattered_clouds", "raw", activity.getPackageName());
                        break;
                    case "03n":
                    case "04n":
                        this.activity.iconRes = activity.getResources().getIdentifier("broken_clouds_night", "raw", activity.getPackageName());
                        break;
                    case "09d":
                        this.activity.iconRes = activity.getResources().getIdentifier("shower_rain", "raw", activity.getPackageName());
                        break;
                    case "09n":
                        this.activity.iconRes = activity.getResources().getIdentifier("shower_rain_night", "raw", activity.getPackageName());
                        break;
                    case "10d":
                        this.activity.iconRes = activity.getResources().getIdentifier("rain_icon", "raw", activity.getPackageName());
                        break;
                    case "10n":
                        this.activity.iconRes = activity.getResources().getIdentifier("rain_night", "raw", activity.getPackageName());
                        break;
                    case "11d":
                        this.activity.iconRes = activity.getResources().getIdentifier("thunderstorm", "raw", activity.getPackageName());
                        break;
                    case "11n":
                        this.activity.iconRes = activity.getResources().getIdentifier("thunderstorm_night", "raw", activity.getPackageName());
                        break;
                    case "13d":
                    case "13n":
                        this.activity.iconRes = activity.getResources().getIdentifier("snow", "raw", activity.getPackageName());
                        break;
                    case "50d":
                    case "50n":
                        this.activity.iconRes = activity.getResources().getIdentifier("mist", "raw", activity.getPackageName());
                        break;
                }
            }

            // Save to SharedPreferences
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
            editor.putString("date", activity.getUtils().getTodayDate());
            // Saved even when no case matched, in which case it holds whatever iconRes the
            // activity already had.
            editor.putInt("icon", this.activity.iconRes);

            // Example for metric: temp "21.6" parses to 21.6f and Math.round gives 22, saved as
            // "22°C". The imperial branch feeds the same values through celsiusToFahrenheit, so it
            // expects the response in Celsius.
            if (Intrinsics.areEqual(activity.tempUnit, "temp_metric")) {
                editor.putString("current_temp", Math.round(Float.parseFloat(temp)) + "°C");
                editor.putString("feels_like", "Feels like: " + Math.round(Float.parseFloat(feelsLike)) + "°");
                // Min and max share one string, e.g. "18.4" and "25.1" give "Min: 18°| Max: 25°".
                editor.putString("temp_min_max", "Min: " + Math.round(Float.parseFloat(tempMin)) + "°| Max: " + Math.round(Float.parseFloat(tempMax)) + "°");
            } else {
                editor.putString("current_temp", Math.round(Float.parseFloat(activity.getUtils().celsiusToFahrenheit(temp))) + "°F");
                editor.putString("feels_like", "Feels like: " + Math.round(Float.parseFloat(activity.getUtils().celsiusToFahrenheit(feelsLike))) + "°");
                editor.putString("temp_min_max", "Min: " + Math.round(Float.parseFloat(activity.getUtils().celsiusToFahrenheit(tempMin))) + "°| Max: " + Math.round(Float.parseFloat(activity.getUtils().celsiusToFahrenheit(tempMax))) + "°");
            }
            editor.putString("current_temp_condition", getCondition);

            // Metric keeps the raw 1h text, e.g. "0.5 mm", and the fallback gives "0 mm"; imperial
            // passes it through mmToInches with no rounding.
            if (Intrinsics.areEqual(activity.precipitationUnit, "precipitation_metric")) {
                editor.putString("rain_value", activity.rain_pre_1_hour + " mm");
            } else {
                editor.putString("rain_value", activity.getUtils().mmToInches(activity.rain_pre_1_hour) + " in");
            }

            // Metric wind is the raw speed text with "m/s", unrounded; imperial converts with
            // msToMph and rounds, e.g. a converted 11.2 becomes "11 mph".
            if (Intrinsics.areEqual(activity.windUnit, "wind_metric")) {
                editor.putString("wind_value", windSpeed + " m/s");
            } else {
                editor.putString("wind_value", Math.round(Float.parseFloat(activity.getUtils().msToMph(windSpeed))) + " mph");
            }
            // Adding the char '%' to a String appends it, e.g. "64" becomes "64%".
            editor.putString("humidity_value", humidity + '%');

            // apply writes to disk asynchronously, but reads through the same SharedPreferences
            // instance already see these values when continueLoading runs.
            editor.apply();
            activity.continueLoading();
        } catch (Throwable throwable) {
            // Rethrown unchanged, so the caller sees the original JSON or parse exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable leave without a throws clause; the method never
        // returns normally.
        throw (T) thrown;
    }
}
