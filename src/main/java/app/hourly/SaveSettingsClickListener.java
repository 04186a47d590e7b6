/*
 * Saves the settings screen's pending unit choices and then refreshes the weather. When a network
 * is available it shows the loading dialog, writes six preference strings from the activity's
 * fields, and queues a current-weather request for the activity's stored coordinates. With no
 * network it only shows a toast and dismisses the dialog.
 */
package app.hourly;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.live.channel.weather.accurate.radar.forecast.R;
import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;
import app.ads.WeatherUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import kotlin.jvm.internal.Intrinsics;
import weather.WeatherResponseHandler;

public final class SaveSettingsClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    /**
     * Editor supplied by the caller; every preference write in onClick goes through it.
     */
    public final SharedPreferences.Editor editor;

    public SaveSettingsClickListener(SettingActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        SharedPreferences.Editor editor = this.editor;
        // A null network info is taken as no connection, so nothing is written and no request is
        // sent.
        if (activity.getWeatherUtils().getNetworkInfo(activity) == null) {
            Toast.makeText(activity.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            activity.getLoadingDialog().dismiss();
        } else {
            activity.getLoadingDialog().show();
            // Intrinsics.areEqual accepts null, so an unset field falls to the else branch: a null
            // timeFormat saves hour24, and likewise every unit below saves its imperial value.
            if (Intrinsics.areEqual(activity.timeFormat, "hour12")) {
                editor.putString("hour_12_24", "hour12");
            } else {
                editor.putString("hour_12_24", "hour24");
            }
            // Each apply queues the edits made so far for asynchronous writing without blocking
            // the click.
            editor.apply();
            if (Intrinsics.areEqual(activity.tempUnit, "temp_metric")) {
                editor.putString("temp_metric_imperial", "temp_metric");
            } else {
                editor.putString("temp_metric_imperial", "temp_imperial");
            }
            editor.apply();
            if (Intrinsics.areEqual(activity.windUnit, "wind_metric")) {
                editor.putString("wind_metric_imperial", "wind_metric");
            } else {
                editor.putString("wind_metric_imperial", "wind_imperial");
            }
            editor.apply();
            if (Intrinsics.areEqual(activity.pressureUnit, "pressure_metric")) {
                editor.putString("pressure_metric_imperial", "pressure_metric");
            } else {
                editor.putString("pressure_metric_imperial", "pressure_imperial");
            }
            editor.apply();
            if (Intrinsics.areEqual(activity.precipitationUnit, "precipitation_metric")) {
                editor.putString("precipitation_metric_imperial", "precipitation_metric");
            } else {
                editor.putString("precipitation_metric_imperial", "precipitation_imperial");
            }
            editor.apply();
            if (Intrinsics.areEqual(activity.distanceUnit, "distance_metric")) {
                editor.putString("distance_metric_imperial", "distance_metric");
            } else {
                editor.putString("distance_metric_imperial", "distance_imperial");
            }
            editor.apply();
            String lat = activity.lat;
            String lon = activity.lon;
            // A new Volley queue is created on every click that passes the network check.
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            // Example: lat 51.5 and lon -0.12 give baseUrl followed by
            // /data/2.5/weather?lat=51.5&lon=-0.12&appid= and then the api_key and unit string
            // resources joined by &units=; a null lat or lon is inserted as the text null.
            String url = new StringBuilder(WeatherUtils.baseUrl + "/data/2.5/weather?lat=" + lat + "&lon=" + lon + "&appid=")
                    .append(activity.getResources().getString(R.string.api_key)).append("&units=")
                    .append(activity.getResources().getString(R.string.unit)).toString();
            // Responses go to a WeatherResponseHandler bound to this activity. Errors go to the
            // shared NoOpCallback.
            requestQueue.add(new JsonObjectRequest(url, new WeatherResponseHandler(activity), NoOpCallback.instance));
        }
    }
}
