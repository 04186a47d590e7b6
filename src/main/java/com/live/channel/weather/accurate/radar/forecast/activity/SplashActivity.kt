/*
 * Reads the saved unit settings and coordinates when the screen is created, runs
 * SplashThreadRunnable, and, if fine location is granted, starts location updates whose callback
 * is given locationData. continueLoading and finishLoading are the two entry points the helper
 * runnables are handed this activity for: the first queues one SplashTimerTask on the main-thread
 * handler a second later, the second runs SplashDispatchRunnable on the UI thread. The state these
 * helpers work on is exposed as plain @JvmField fields, and cities is a single static list shared
 * by every instance.
 */
package com.live.channel.weather.accurate.radar.forecast.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationRequest
import app.ads.GeocodeLocationCallback
import app.ads.LocationData
import app.ads.WeatherUtils
import app.hourly.SplashDispatchRunnable
import app.hourly.SplashThreadRunnable
import app.hourly.SplashTimerTask
import com.live.channel.weather.accurate.radar.forecast.R
import weather.model.CitiesList

/**
 * Loads the city list and the current weather for the chosen location, waits for the app to be
 * ready, then shows the Next button.
 */
class SplashActivity : AppCompatActivity() {
    private val utils = WeatherUtils()
    /**
     * Bound to the main looper, so tasks posted through continueLoading run on the UI thread
     * whichever thread calls it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts from the WeatherUtils defaults; onCreate replaces both with the saved "lat" and "lon"
     * values when they exist.
     */
    @JvmField var latitude = utils.latitude
    @JvmField var longitude = utils.longitude
    @JvmField var rain_pre_1_hour = "0"
    @JvmField var iconRes = 0
    @JvmField var elapsedTime = 0
    @JvmField var tempUnit: String? = null
    @JvmField var windUnit: String? = null
    @JvmField var precipitationUnit: String? = null
    @JvmField val locationData = LocationData()

    fun getUtils(): WeatherUtils = utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val settings = PreferenceManager.getDefaultSharedPreferences(this)
        // The second argument is returned when the key was never saved, so on a first launch
        // tempUnit is "temp_metric".
        tempUnit = settings.getString("temp_metric_imperial", "temp_metric")
        windUnit = settings.getString("wind_metric_imperial", "wind_metric")
        precipitationUnit = settings.getString("precipitation_metric_imperial", "precipitation_metric")
        val location = getSharedPreferences("sharedPrefs", MODE_PRIVATE)
        // getString returns the non-null default when "lat" is absent, which keeps the !! from
        // throwing before any location has been saved.
        latitude = location.getString("lat", latitude)!!
        longitude = location.getString("lon", longitude)!!
        // run() is called directly rather than through a new Thread, so its body executes
        // synchronously on the main thread, before the location request is set up.
        SplashThreadRunnable(this).run()
        // the device's own position, geocoded into locationData
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Without the permission no request is made and the location fields of locationData
            // are left unset.
            locationData.locationRequest = LocationRequest.create()
            locationData.locationClient = FusedLocationProviderClient(this)
            locationData.locationCallback = GeocodeLocationCallback(locationData, this)
            // Results are delivered on mainLooper, so the callback runs on the UI thread.
            locationData.locationClient.requestLocationUpdates(locationData.locationRequest,
                locationData.locationCallback, mainLooper)
        }
    }

    // one tick of the wait for the app to be ready, a second from now
    fun continueLoading() {
        // Each call posts exactly one task; waiting longer needs another call to this method.
        handler.postDelayed(SplashTimerTask(this), 1000)
    }

    // shows the Next button; called from the loading thread too
    fun finishLoading() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(SplashDispatchRunnable(this, 0))
    }

    companion object {
        @JvmField
        val cities = ArrayList<CitiesList>()
    }
}
