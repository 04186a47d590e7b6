/*
 * Drives the city search screen. The splash's static city list is seeded with three cities, the
 * search activity is built, and queries typed into its search view narrow the list. Tapping a row
 * saves the city to the "sharedPrefs" preferences and raises a location-change flag, which the
 * main screen then shows and clears. Offline, a tap only shows a toast.
 */
package com.live.channel.weather.accurate.radar.forecast;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.live.channel.weather.accurate.radar.forecast.activity.MainActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SearchActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import weather.model.CitiesList;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {
    private SearchActivity search;
    private RecyclerView list;

    @Before
    public void openSearch() {
        // The list is static and shared, so it is cleared before seeding to keep cities from
        // earlier tests out.
        SplashActivity.cities.clear();
        SplashActivity.cities.add(new CitiesList("GB", "London", "51.5074", "-0.1278"));
        SplashActivity.cities.add(new CitiesList("JP", "Tokyo", "35.6762", "139.6503"));
        SplashActivity.cities.add(new CitiesList("CA", "Londonderry", "45.48", "-63.6"));
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list = search.findViewById(R.id.idRVCourses);
    }

    /** Types into the action bar's search view, as a user does. */
    private void type(String text) {
        // The search view sits in the action bar rather than the content layout, so the whole
        // decor view is searched.
        SearchView view = find(search.getWindow().getDecorView());
        // Passing false sets the text without submitting the query.
        view.setQuery(text, false);
    }

    /**
     * Depth-first search returning the first SearchView found, or null when there is none.
     */
    private static SearchView find(View view) {
        if (view instanceof SearchView) return (SearchView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void layOut() {
        // Zero specs mean an unspecified size. Laying out at 480×800 makes the RecyclerView bind
        // its visible rows, so getChildAt can find them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void listsNarrowsAndSavesTappedCity() {
        assertEquals(3, list.getAdapter().getItemCount());
        // Matching ignores case: "TOK" finds Tokyo.
        type("TOK");
        assertEquals(1, list.getAdapter().getItemCount());
        type("nowhere");
        assertEquals(1, list.getAdapter().getItemCount());
        // "lond" matches London and Londonderry, which keep their seeded order.
        type("lond");
        assertEquals(2, list.getAdapter().getItemCount());

        layOut();
        TextView row = (TextView) list.getChildAt(1);
        // A row reads as city name, a comma, then country code.
        assertEquals("Londonderry, CA", row.getText().toString());
        row.performClick();
        // Finishing is awaited by pumping the looper instead of being checked at once.
        waitFor(search::isFinishing);
        SharedPreferences location = app().getSharedPreferences("sharedPrefs", 0);
        assertEquals("Londonderry, CA", location.getString("location", null));
        assertEquals("45.48", location.getString("lat", null));
        assertEquals("-63.6", location.getString("lon", null));
        assertTrue(MainActivity.locationChanged);

        // A main screen built afterwards shows the saved city once weather arrives, and it clears
        // the change flag.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView temp = main.findViewById(R.id.tv_temp);
        waitFor(() -> temp.getText().length() > 0);
        assertEquals("Londonderry, CA", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertFalse(MainActivity.locationChanged);
    }

    @Test
    public void offlineTapToastsAndKeepsLocation() {
        goOffline();
        layOut();
        // Row 0 is London. Offline, the tap toasts and neither finishes the screen nor saves a
        // location.
        list.getChildAt(0).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        assertNull(app().getSharedPreferences("sharedPrefs", 0).getString("location", null));
    }
}
