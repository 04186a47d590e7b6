package com.live.channel.weather.accurate.radar.forecast.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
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
    private val handler = Handler(Looper.getMainLooper())

    @JvmField var latitude = utils.latitude
    @JvmField var longitude = utils.longitude
    @JvmField var rain_pre_1_hour = "0"
    @JvmField var iconRes = 0
    @JvmField var elapsedTime = 0
    @JvmField var tempUnit: String? = null
    @JvmField var windUnit: String? = null
    @JvmField var precipitationUnit: String? = null

    fun getUtils(): WeatherUtils = utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val settings = PreferenceManager.getDefaultSharedPreferences(this)
        tempUnit = settings.getString("temp_metric_imperial", "temp_metric")
        windUnit = settings.getString("wind_metric_imperial", "wind_metric")
        precipitationUnit = settings.getString("precipitation_metric_imperial", "precipitation_metric")
        val location = getSharedPreferences("sharedPrefs", MODE_PRIVATE)
        latitude = location.getString("lat", latitude)!!
        longitude = location.getString("lon", longitude)!!
        SplashThreadRunnable(this).run()
    }

    // one tick of the wait for the app to be ready, a second from now
    fun continueLoading() {
        handler.postDelayed(SplashTimerTask(this), 1000)
    }

    // shows the Next button; called from the loading thread too
    fun finishLoading() {
        runOnUiThread(SplashDispatchRunnable(this, 0))
    }

    companion object {
        @JvmField
        val cities = ArrayList<CitiesList>()
    }
}
