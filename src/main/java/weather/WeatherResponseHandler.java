/*
 * Adapts one host object to four callback interfaces, casting it on each call to the type that
 * callback needs: a StateOwner to restore saved state, a TaskHolder to run its task, a View to
 * receive content an input method commits, or a SettingActivity to consume a weather JSON
 * response. A host of the wrong type for a registered callback fails with ClassCastException. The
 * response path reads current conditions, picks an icon resource, formats values in the chosen
 * units, saves them and the settings to default SharedPreferences, then finishes the activity.
 */
package weather;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import callbacks.Callback;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.android.volley.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import results.ResultNotifier;

import state.StateOwner;

import tasks.TaskHolder;

import app.ads.WeatherUtils;

public final class WeatherResponseHandler implements InputConnectionCompat.OnCommitContentListener, ResultNotifier.Listener, Callback, Response.Listener<JSONObject> {
    /**
     * Kept untyped so one class can serve all four callbacks; each method casts it to the type it
     * expects.
     */
    public final Object host;

    public WeatherResponseHandler(Object obj) {
        this.host = obj;
    }

    /**
     * Passes the saved bundle to the host's registry for restoring; the host must be a StateOwner.
     */
    @Override
    public void onBundle(Bundle bundle) {
        ((StateOwner) this.host).registry.performRestore(bundle);
    }

    /**
     * Runs the host's task on the calling thread, and the result is always null.
     */
    @Override
    public Object getResult() {
        ((TaskHolder) this.host).task.run();
        return null;
    }

    /**
     * Returns true only when ViewCompat.performReceiveContent returns null for the built payload.
     */
    public boolean onCommitContent(InputContentInfoCompat info, int i, Bundle bundle) {
        // The cast fails unless the host is a View, which is the target of performReceiveContent
        // below.
        View v = (View) this.host;
        // Flag 1 asks for read permission on the content URI.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                // If permission cannot be granted, the content is refused before any payload is
                // built.
                info.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // unwrap yields the framework InputContentInfo, which is stored as an extra so that
            // receivers can reach it.
            InputContentInfo contentInfo = (InputContentInfo) info.unwrap();
            // The caller's bundle is copied rather than changed, so adding the extra does not
            // alter a Bundle the caller still holds.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        // The content URI becomes the single clip item, carrying the content's description.
        ClipData clip = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentInfoCompat.Builder content = new ContentInfoCompat.Builder(clip, 2);
        content.setLinkUri(info.getLinkUri());
        content.setExtras(bundle);
        // performReceiveContent returns the part of the payload the view did not consume, so null
        // means the view handled all of it.
        return ViewCompat.performReceiveContent(v, content.build()) == null;
    }

    // Stores the fetched weather and the chosen units, then closes the settings screen.
    @Override
    public void onResponse(JSONObject response) {
        try {
            // Fails with ClassCastException unless the host is a SettingActivity; all the state
            // read and written below lives on that activity.
            SettingActivity this$0 = (SettingActivity) this.host;
            int requestCode = SettingActivity.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Logs the whole response body at error level on every call.
            Log.e("rrrrr", response + "");
            // Values read without being stored are discarded, but getJSONObject and getString
            // still throw JSONException when a key is missing. Any absent field therefore stops
            // the method before a preference is written.
            response.getJSONObject("coord").getString("lat");
            response.getJSONObject("coord").getString("lon");
            response.getJSONArray("weather").getJSONObject(0).getString("main");
            // Only the first element of the weather array is used for the icon, the main value and
            // the description.
            String icon = response.getJSONArray("weather").getJSONObject(0).getString("icon");
            String description = response.getJSONArray("weather").getJSONObject(0).getString("description");
            String temp = response.getJSONObject("main").getString("temp");
            String feelsLike = response.getJSONObject("main").getString("feels_like");
            String tempMin = response.getJSONObject("main").getString("temp_min");
            String tempMax = response.getJSONObject("main").getString("temp_max");
            response.getJSONObject("main").getString("pressure");
            String humidity = response.getJSONObject("main").getString("humidity");
            String speed = response.getJSONObject("wind").getString("speed");
            // Rain is optional. A missing "rain" object or "1h" entry stores "0", so rain_pre_1_hour is
            // always non-null after this block.
            try {
                String string = response.getJSONObject("rain").getString("1h");
                Intrinsics.checkNotNullExpressionValue(string, "response.getJSONObject(\"rain\").getString(\"1h\")");
                this$0.rain_pre_1_hour = string;
            } catch (Exception e) {
                this$0.rain_pre_1_hour = "0";
            }
            response.getJSONObject("clouds").getString("all");
            response.getString("dt");
            response.getJSONObject("sys").getString("country");
            response.getJSONObject("sys").getString("sunrise");
            response.getJSONObject("sys").getString("sunset");
            // Each known icon code maps to a raw resource looked up by name. Codes 01 and 02 have
            // separate day and night resources, while later codes share one. An unknown code
            // leaves iconRes at its earlier value, and getIdentifier gives 0 when no resource has
            // that name.
            if (icon != null) {
                switch (icon) {
                    case "01d":
                        this$0.iconRes = this$0.getResources().getIdentifier("clear_sky_day", "raw", this$0.getPackageName());
                        break;
                    case "01n":
                        this$0.iconRes = this$0.getResources().getIdentifier("clear_sky_night", "raw", this$0.getPackageName());
                        break;
                    case "02d":
                        this$0.iconRes = this$0.getResources().getIdentifier("few_clouds_day", "raw", this$0.getPackageName());
                        break;
                    case "02n":
                        this$0.iconRes = this$0.getResources().getIdentifier("few_clouds_night", "raw", this$0.getPackageName());
                        break;
                    case "03d":
                        this$0.iconRes = this$0.getResources().getIdentifier("scattered_clouds", "raw", this$0.getPackageName());
                        break;
                    case "03n":
                        this$0.iconRes = this$0.getResources().getIdentifier("scattered_clouds", "raw", this$0.getPackageName());
                        break;
                    case "04d":
                        this$0.iconRes = this$0.getResources().getIdentifier("broken_clouds", "raw", this$0.getPackageName());
                        break;
                    case "04n":
                        this$0.iconRes = this$0.getResources().getIdentifier("broken_clouds", "raw", this$0.getPackageName());
                        break;
                    case "09d":
                        this$0.iconRes = this$0.getResources().getIdentifier("shower_rain", "raw", this$0.getPackageName());
                        break;
                    case "09n":
                        this$0.iconRes = this$0.getResources().getIdentifier("shower_rain", "raw", this$0.getPackageName());
                        break;
                    case "10d":
                        this$0.iconRes = this$0.getResources().getIdentifier("rain_icon", "raw", this$0.getPackageName());
                        break;
                    case "10n":
                        this$0.iconRes = this$0.getResources().getIdentifier("rain_icon", "raw", this$0.getPackageName());
                        break;
                    case "11d":
                        this$0.iconRes = this$0.getResources().getIdentifier("thunderstorm", "raw", this$0.getPackageName());
                        break;
                    case "11n":
                        this$0.iconRes = this$0.getResources().getIdentifier("thunderstorm", "raw", this$0.getPackageName());
                        break;
                    case "13d":
                        this$0.iconRes = this$0.getResources().getIdentifier("snow", "raw", this$0.getPackageName());
                        break;
                    case "13n":
                        this$0.iconRes = this$0.getResources().getIdentifier("snow", "raw", this$0.getPackageName());
                        break;
                    case "50d":
                        this$0.iconRes = this$0.getResources().getIdentifier("mist", "raw", this$0.getPackageName());
                        break;
                    case "50n":
                        this$0.iconRes = this$0.getResources().getIdentifier("mist", "raw", this$0.getPackageName());
                        break;
                    default:
                        break;
                }
            }
            // Edits wait in the editor until apply, so an exception anywhere before that leaves
            // the stored weather unchanged.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this$0).edit();
            edit.putString("date", this$0.getWeatherUtils().getTodayDate());
            edit.putInt("icon", this$0.iconRes);
            // Metric values are rounded as received: temp "21.6" parses to 21.6f, and Math.round
            // turns it into 22, stored as "22°C".
            if (Intrinsics.areEqual(this$0.tempUnit, "temp_metric")) {
                Intrinsics.checkNotNullExpressionValue(temp, "temp");
                edit.putString("current_temp", Math.round(Float.parseFloat(temp)) + "°C");
                Intrinsics.checkNotNullExpressionValue(feelsLike, "feels_like");
                edit.putString("feels_like", "Feels like: " + Math.round(Float.parseFloat(feelsLike)) + "°");
                StringBuilder sb = new StringBuilder();
                sb.append("Min: ");
                Intrinsics.checkNotNullExpressionValue(tempMin, "temp_min");
                sb.append(Math.round(Float.parseFloat(tempMin)));
                sb.append("°| Max: ");
                Intrinsics.checkNotNullExpressionValue(tempMax, "temp_max");
                sb.append(Math.round(Float.parseFloat(tempMax)));
                sb.append('°');
                edit.putString("temp_min_max", sb.toString());
            } else {
                Intrinsics.checkNotNullExpressionValue(temp, "temp");
                // Each value passes through celsiusToFahrenheit, whose string result is parsed and
                // rounded the same way; a non-numeric result raises NumberFormatException.
                String t = this$0.getWeatherUtils().celsiusToFahrenheit(temp);
                edit.putString("current_temp", Math.round(Float.parseFloat(t)) + "°F");
                Intrinsics.checkNotNullExpressionValue(feelsLike, "feels_like");
                String t2 = this$0.getWeatherUtils().celsiusToFahrenheit(feelsLike);
                edit.putString("feels_like", "Feels like: " + Math.round(Float.parseFloat(t2)) + "°");
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Min: ");
                Intrinsics.checkNotNullExpressionValue(tempMin, "temp_min");
                String t3 = this$0.getWeatherUtils().celsiusToFahrenheit(tempMin);
                sb2.append(Math.round(Float.parseFloat(t3)));
                sb2.append("°| Max: ");
                Intrinsics.checkNotNullExpressionValue(tempMax, "temp_max");
                String t4 = this$0.getWeatherUtils().celsiusToFahrenheit(tempMax);
                sb2.append(Math.round(Float.parseFloat(t4)));
                sb2.append('°');
                edit.putString("temp_min_max", sb2.toString());
            }
            edit.putString("current_temp_condition", description);
            StringBuilder sb3 = new StringBuilder();
            // Any precipitationUnit other than "precipitation_metric" is treated as imperial.
            if (Intrinsics.areEqual(this$0.precipitationUnit, "precipitation_metric")) {
                // Rain is appended as received, without rounding, so "0.25" becomes "0.25 mm"; the
                // imperial branch likewise appends the mmToInches result unrounded.
                String str = this$0.rain_pre_1_hour;
                if (str != null) {
                    sb3.append(str);
                    sb3.append(" mm");
                } else {
                    Intrinsics.throwUninitializedProperty("rain_pre_1_hour");
                    throw null;
                }
            } else {
                WeatherUtils c = this$0.getWeatherUtils();
                String str2 = this$0.rain_pre_1_hour;
                if (str2 == null) {
                    Intrinsics.throwUninitializedProperty("rain_pre_1_hour");
                    throw null;
                }
                sb3.append(c.mmToInches(str2));
                sb3.append(" in");
            }
            edit.putString("rain_value", sb3.toString());
            StringBuilder sb4;
            // Metric wind keeps the raw speed string, as in "3.6 m/s", while the other branch
            // parses msToMph's result and rounds it to whole mph.
            if (Intrinsics.areEqual(this$0.windUnit, "wind_metric")) {
                sb4 = new StringBuilder(speed);
                sb4.append(" m/s");
            } else {
                sb4 = new StringBuilder();
                WeatherUtils c2 = this$0.getWeatherUtils();
                Intrinsics.checkNotNullExpressionValue(speed, "speed");
                String t5 = c2.msToMph(speed);
                sb4.append(Math.round(Float.parseFloat(t5)));
                sb4.append(" mph");
            }
            edit.putString("wind_value", sb4.toString());
            // String plus char concatenation, so humidity "65" is stored as "65%".
            edit.putString("humidity_value", humidity + '%');
            edit.apply();
            // A second editor stores the activity's unit choices, time format and location; it is
            // applied only after the weather values.
            SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(this$0).edit();
            edit2.putString("hour_12_24", this$0.timeFormat);
            edit2.putString("temp_metric_imperial", this$0.tempUnit);
            edit2.putString("wind_metric_imperial", this$0.windUnit);
            edit2.putString("pressure_metric_imperial", this$0.pressureUnit);
            edit2.putString("precipitation_metric_imperial", this$0.precipitationUnit);
            edit2.putString("distance_metric_imperial", this$0.distanceUnit);
            edit2.putString("location", this$0.location);
            edit2.putString("lat", this$0.lat);
            edit2.putString("lon", this$0.lon);
            edit2.apply();
            // Reached only if every step above succeeded; apply writes to disk asynchronously, so
            // the activity may close before the data is persisted.
            this$0.finish();
        } catch (Throwable thrown) {
            // Every failure, including JSONException and NumberFormatException, leaves onResponse
            // unchecked. The activity is then not finished.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so it never fails and the original throwable
        // propagates unchanged, checked or not. The RuntimeException return type only lets callers
        // write throw sneakyThrow(...), and nothing is ever returned.
        throw (T) thrown;
    }
}
