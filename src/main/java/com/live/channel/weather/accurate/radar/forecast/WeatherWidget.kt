/*
 * Fills every instance of the home-screen weather widget from values kept in the default shared
 * preferences. It also stamps each instance with today's weekday and the current time, picks an
 * icon from a stored code, and makes a tap open SplashActivity. onReceive is the entry point: for
 * any broadcast other than an update, it looks up all widget ids for this provider and calls
 * onUpdate for them, then passes the intent to the base class, which routes update broadcasts to
 * onUpdate. Nothing is cached between calls, and each pass builds new RemoteViews for each widget
 * id.
 */
package com.live.channel.weather.accurate.radar.forecast

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.widget.RemoteViews

import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implementation of App Widget functionality.
 */
class WeatherWidget : AppWidgetProvider() {

    /**
     * Each id in appWidgetIds gets its own RemoteViews built from the same stored values, so all
     * instances show identical content; an empty array updates nothing.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            val widgetText = context.getString(R.string.appwidget_text)
            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.weather_widget)
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)

            // Every key falls back to the text "null" when absent, and the text fields then
            // display that word as it is; toString turns the nullable result into a String.
            val iconVale = sharedPref.getString("iconOrig", "null")
            val tempValue = sharedPref.getString("current_temp", "null").toString()
            val tempConditionValue = sharedPref.getString("current_temp_condition", "null").toString()
            val feelsLikeValue = sharedPref.getString("feels_like", "null").toString()
            val cityValue = sharedPref.getString("city", "null").toString()
            val windValue = sharedPref.getString("wind_value", "null").toString()
            val humidityValue = sharedPref.getString("humidity_value", "null").toString()
            val minMaxValue = sharedPref.getString("temp_min_max", "null").toString()

            views.setTextViewText(R.id.tv_current_temp, tempValue)
            views.setTextViewText(R.id.tv_current_temp_condition, tempConditionValue)
            // Only the feels-like value gets a suffix: a stored "21" shows as "21C", while the
            // main temperature is shown exactly as stored.
            views.setTextViewText(R.id.tv_feels_like, "${feelsLikeValue}C")

            //Today
            val calendar = Calendar.getInstance()
            // Locale.ENGLISH fixes the weekday name to English, such as "Monday", whatever the
            // device language.
            val formatter = SimpleDateFormat("EEEE", Locale.ENGLISH)
            val currentDate = formatter.format(calendar.time)
            views.setTextViewText(R.id.tv_today, currentDate)

            //Last updated
            val calendarTime = Calendar.getInstance()
            // A 12-hour hour with an AM/PM marker, so 14:05 shows as "02:05 PM"; the marker text
            // follows the default locale.
            val formatterTime = SimpleDateFormat("hh:mm a", Locale.getDefault())
            // The time is taken on each update pass, so it shows when onUpdate last ran, not when
            // the stored values were written.
            val currentTime = formatterTime.format(calendarTime.time)
            views.setTextViewText(R.id.tv_last_updated, "Last updated: $currentTime")

            views.setTextViewText(R.id.tv_location, cityValue)
            views.setTextViewText(R.id.tv_wind, windValue)

            views.setTextViewText(R.id.tv_humidity, humidityValue)

            views.setTextViewText(R.id.tv_min_max, minMaxValue)
            if (iconVale != null) {
                var drawable: Drawable? = null
                // Maps the stored icon code to a bundled drawable. From 03 on, the codes ending in
                // n reuse the drawable of their d counterpart, while 01n and 02n have their own;
                // any other code leaves drawable null.
                when (iconVale) {
                    "01d" -> {
                        drawable = context.resources.getDrawable(R.drawable.a01d)
                    }
                    "01n" -> {
                        drawable = context.resources.getDrawable(R.drawable.a01n)
                    }
                    "02d" -> {
                        drawable = context.resources.getDrawable(R.drawable.a02d)
                    }
                    "02n" -> {
                        drawable = context.resources.getDrawable(R.drawable.a02n)
                    }
                    "03d" -> {
                        drawable = context.resources.getDrawable(R.drawable.a03d)
                    }
                    "03n" -> {
                        drawable = context.resources.getDrawable(R.drawable.a03d)
                    }
                    "04d" -> {
                        drawable = context.resources.getDrawable(R.drawable.a04d)
                    }
                    "04n" -> {
                        drawable = context.resources.getDrawable(R.drawable.a04d)
                    }
                    "09d" -> {
                        drawable = context.resources.getDrawable(R.drawable.a09d)
                    }
                    "09n" -> {
                        drawable = context.resources.getDrawable(R.drawable.a09d)
                    }
                    "10d" -> {
                        drawable = context.resources.getDrawable(R.drawable.a10d)
                    }
                    "10n" -> {
                        drawable = context.resources.getDrawable(R.drawable.a10d)
                    }
                    "11d" -> {
                        drawable = context.resources.getDrawable(R.drawable.a11d)
                    }
                    "11n" -> {
                        drawable = context.resources.getDrawable(R.drawable.a11d)
                    }
                    "13d" -> {
                        drawable = context.resources.getDrawable(R.drawable.a13d)
                    }
                    "13n" -> {
                        drawable = context.resources.getDrawable(R.drawable.a13d)
                    }
                    "50d" -> {
                        drawable = context.resources.getDrawable(R.drawable.a50d)
                    }
                    "50n" -> {
                        drawable = context.resources.getDrawable(R.drawable.a50d)
                    }
                }
                // Put the weather icon into the ImageView

                if (drawable != null) {
                    // The drawable is passed on as its bitmap; when no code matched, the icon view
                    // stays as the layout defines it.
                    views.setImageViewBitmap(R.id.icon,
                        (drawable as BitmapDrawable).bitmap)
                }
            }


            // Tapping the widget's root view launches SplashActivity; every widget uses request
            // code 0 and the same intent.
            views.setOnClickPendingIntent(R.id.main_view,
                PendingIntent.getActivity(context, 0,
                    Intent(context, SplashActivity::class.java), 0))
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }

    /**
     * Sets up the same tap action that opens SplashActivity as onUpdate attaches.
     */
    override fun onEnabled(context: Context) {
        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.weather_widget)
        views.setOnClickPendingIntent(R.id.main_view,
            PendingIntent.getActivity(context, 0,
                Intent(context, SplashActivity::class.java), 0))
    }

    override fun onDisabled(context: Context) {
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any broadcast but an update refills every instance of this widget from the stored values;
        // super dispatches update broadcasts to onUpdate, which fills the widgets they name.
        val manager = AppWidgetManager.getInstance(context)
        val myWidget = ComponentName(context!!.packageName,
            WeatherWidget::class.java.name)
        val widgetIds = manager.getAppWidgetIds(myWidget)
        // Looking the ids up through ComponentName covers every placed instance, not only the ones
        // named in the intent.
        if (intent?.action != AppWidgetManager.ACTION_APPWIDGET_UPDATE) onUpdate(context, manager, widgetIds)
        super.onReceive(context, intent)
    }
}
