/*
 * Persists a chosen city as the current location and closes the search screen. It reads latitude
 * and longitude from SplashActivity.cities at index and stores them, with the given name, in
 * static SearchActivity fields. It then writes the same three values to the "sharedPrefs"
 * preferences, sets MainActivity.locationChanged and finishes the adapter's activity.
 */
package app.forecast.ui;

import android.content.SharedPreferences;

import com.live.channel.weather.accurate.radar.forecast.activity.MainActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SearchActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;
import weather.model.CitiesList;

import java.util.ArrayList;

public final class SaveLocationTask implements Runnable {

    public final int index;
    public final String location;
    public final SearchAdapter adapter;

    public SaveLocationTask(int index, String location, SearchAdapter adapter) {
        this.index = index;
        this.location = location;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        int index = this.index;
        String model = this.location;
        SearchAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        SearchActivity.Companion companion = SearchActivity.Companion;

        ArrayList<CitiesList> arrayList = SplashActivity.cities;
        // index must be valid for SplashActivity.cities, or get throws IndexOutOfBoundsException;
        // latitude goes to lastQuery and longitude to lastLocation.
        String lat = arrayList.get(index).lat;
        Intrinsics.checkNotNullParameter(lat, "<set-?>");
        SearchActivity.lastQuery = lat;

        String lng = arrayList.get(index).lng;
        Intrinsics.checkNotNullParameter(lng, "<set-?>");
        SearchActivity.lastLocation = lng;

        SearchActivity.lastSource = model;

        // The static fields are set first because the editor reads its values back from them; mode
        // 0 is MODE_PRIVATE.
        SharedPreferences sharedPref = adapter.activity.getSharedPreferences("sharedPrefs", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("location", SearchActivity.lastSource);
        editor.putString("lat", SearchActivity.lastQuery);
        editor.putString("lon", SearchActivity.lastLocation);
        // commit writes synchronously, so the values are stored before the activity finishes.
        editor.commit();

        MainActivity.locationChanged = true;
        adapter.activity.finish();
    }
}
