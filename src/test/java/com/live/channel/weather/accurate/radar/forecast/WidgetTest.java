/*
 * Robolectric tests cover three widget-related screens. The first is the widget settings pager,
 * with its dot indicator and caption. The second is the home-screen widget, which reads weather
 * values from the default shared preferences. The third is the share screen, which builds a send
 * intent from those same preferences. The store helper writes the values that both the widget test
 * and the share test read, so it has to run before the widget is created or updated. The text and
 * icon helpers read what the widget's view tree shows after the AppWidgetManager shadow inflates
 * it.
 */
package com.live.channel.weather.accurate.radar.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.hourly.SplashDispatchRunnable;

import com.live.channel.weather.accurate.radar.forecast.activity.ShareActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.WidgetSettingActivity;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * Counts dots by treating the indicator's first child as the container holding one view per
     * dot, so a four-page pager gives 4.
     */
    private static int dots(WormDotsIndicator indicator) {
        return ((ViewGroup) indicator.getChildAt(0)).getChildCount();
    }

    @Test
    public void widgetSettingsPagesDotsCaptionAndBack() {
        WidgetSettingActivity activity = Robolectric.buildActivity(WidgetSettingActivity.class).setup().get();
        // Runs work posted to the main looper during setup, such as the indicator attaching to the
        // pager, before any counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        WormDotsIndicator indicator = activity.findViewById(R.id.indicator);
        TextView caption = activity.findViewById(R.id.tv_text);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, indicator.getPager().getCount());
        assertEquals(4, dots(indicator));
        // Page index 0 shows widget1, index 2 shows widget3 and index 3 shows widget4, so the
        // caption's string number is the page index plus one.
        assertEquals(activity.getString(R.string.widget1), caption.getText().toString());

        pager.setCurrentItem(2);
        assertEquals(activity.getString(R.string.widget3), caption.getText().toString());
        pager.setCurrentItem(3);
        assertEquals(activity.getString(R.string.widget4), caption.getText().toString());

        // any nonzero kind refreshes the dots from the pager
        new SplashDispatchRunnable(indicator, 1).run();
        // The count is still 4 after the refresh, so the dots are rebuilt from the pager count
        // rather than appended.
        assertEquals(4, dots(indicator));

        activity.findViewById(R.id.buttonBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Uses commit so the values are stored before the widget reads them. The feels-like value is
     * stored without a unit, yet the widget test expects "Feels like: 19°C".
     */
    private static void store(Application app, String icon, String temp) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("iconOrig", icon).putString("city", "Paris")
                .putString("current_temp", temp).putString("current_temp_condition", "light rain")
                .putString("feels_like", "Feels like: 19°").putString("wind_value", "4 m/s")
                .putString("humidity_value", "81%").putString("temp_min_max", "Min: 17°| Max: 23°")
                .commit();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Expects the icon to be a bitmap drawable; sameAs compares pixels, not object identity.
     */
    private static Bitmap icon(View root) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(R.id.icon)).getDrawable()).getBitmap();
    }

    @Test
    public void homeScreenWidgetShowsStoredValuesAndOpensSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // Stores night code 10n and 21°C before the widget exists, so its first layout already
        // shows these values.
        store(app, "10n", "21°C");
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        int id = manager.createWidget(WeatherWidget.class, R.layout.weather_widget);
        View view = manager.getViewFor(id);
        assertEquals("21°C", text(view, R.id.tv_current_temp));
        assertEquals("light rain", text(view, R.id.tv_current_temp_condition));
        assertEquals("Feels like: 19°C", text(view, R.id.tv_feels_like));
        assertEquals("Paris", text(view, R.id.tv_location));
        assertEquals("4 m/s", text(view, R.id.tv_wind));
        assertEquals("81%", text(view, R.id.tv_humidity));
        assertEquals("Min: 17°| Max: 23°", text(view, R.id.tv_min_max));
        // Checks only the format of the weekday name (capitalised, ending in "day"), so the result
        // does not depend on the day the test runs.
        assertTrue(text(view, R.id.tv_today).matches("[A-Z][a-z]+day"));
        assertTrue(text(view, R.id.tv_last_updated).startsWith("Last updated: "));
        // night codes from 03n on reuse the day drawable
        Bitmap rain = ((BitmapDrawable) app.getResources().getDrawable(R.drawable.a10d)).getBitmap();
        // The stored code 10n must draw the same pixels as a10d.
        assertTrue(icon(view).sameAs(rain));

        // a later fetch: the update broadcast fills the widget with the new values
        store(app, "01n", "25°C");
        // Calls onReceive directly with the update action and this widget's id, rather than
        // waiting for a system broadcast.
        new WeatherWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        view = manager.getViewFor(id);
        assertEquals("25°C", text(view, R.id.tv_current_temp));
        Bitmap moon = ((BitmapDrawable) app.getResources().getDrawable(R.drawable.a01n)).getBitmap();
        // Code 01n has its own night drawable, a01n, unlike 10n above.
        assertTrue(icon(view).sameAs(moon));
        // resizing the widget keeps the stored weather, also when the home screen redraws it
        new WeatherWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, new Bundle()));
        // After an options-changed broadcast with an empty bundle, and again after the shadow
        // rebuilds the view as on rotation, the temperature must still read 25°C.
        manager.reconstructWidgetViewAsIfPhoneWasRotated(id);
        view = manager.getViewFor(id);
        assertEquals("25°C", text(view, R.id.tv_current_temp));

        // A click on the root view must start SplashActivity; getNextStartedActivity returns the
        // intent the application recorded.
        view.findViewById(R.id.main_view).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareStartsChooserWithStoredWeatherAndFinishesOnReturn() {
        // The expected share text "Paris: 21°C, light rain" combines city, current_temp and the
        // condition written by store.
        store(RuntimeEnvironment.getApplication(), "01d", "21°C");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The chooser is started for a result during setup, so it is already recorded without any
        // click.
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Paris: 21°C, light rain", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(!activity.isFinishing());

        // A cancelled result with no data is enough to finish the screen.
        shadow.receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
