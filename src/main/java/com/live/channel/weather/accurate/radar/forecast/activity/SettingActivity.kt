/*
 * Loads each unit choice from the default preferences and the location from sharedPrefs. It then
 * marks one option of every pair and gives each option a listener that receives this activity.
 * SaveSettingsClickListener gets the activity and an editor opened here. lat, lon and location are
 * kept for the save request, and rain_pre_1_hour and iconRes wait for the service's answer.
 */
package com.live.channel.weather.accurate.radar.forecast.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.WeatherUtils
import app.hourly.DistanceImperialClickListener
import app.hourly.DistanceMetricClickListener
import app.hourly.Hour12ClickListener
import app.hourly.Hour24ClickListener
import app.hourly.PrecipitationImperialClickListener
import app.hourly.PressureMetricOrSearchClickListener
import app.hourly.SaveSettingsClickListener
import app.hourly.SettingOptionClickListener
import app.hourly.SettingPrecipitationListener
import app.hourly.SettingPressureImperialListener
import app.hourly.SettingTempMetricListener
import app.hourly.SettingsBackClickListener
import app.hourly.SettingsDispatchClickListener
import app.hourly.WindImperialOrSearchClickListener
import com.live.channel.weather.accurate.radar.forecast.R
import com.live.channel.weather.accurate.radar.forecast.databinding.ActivitySettingBinding

/**
 * Time format and metric or imperial units, opened on the stored choices and location. Save asks
 * the weather service for the location and stores the values and the choices.
 */
class SettingActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_CODE = 1
    }

    lateinit var binding: ActivitySettingBinding
    lateinit var loadingDialog: Dialog
    val weatherUtils = WeatherUtils()

    // The chosen options, under the values the option listeners write
    @JvmField var timeFormat = "hour12"
    @JvmField var tempUnit = "temp_metric"
    @JvmField var windUnit = "wind_metric"
    @JvmField var pressureUnit = "pressure_metric"
    @JvmField var precipitationUnit = "precipitation_metric"
    @JvmField var distanceUnit = "distance_metric"
    /**
     * Empty until onCreate reads the stored location or the WeatherUtils defaults.
     */
    @JvmField var location = ""
    @JvmField var lat = ""
    @JvmField var lon = ""

    // Filled from the weather service's answer
    lateinit var rain_pre_1_hour: String
    /**
     * rain_pre_1_hour is lateinit and throws if read before the answer sets it. iconRes stays 0
     * until then.
     */
    @JvmField var iconRes = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Does nothing when the theme gives no action bar.
        supportActionBar?.setTitle("Settings")
        // A ProgressDialog with the setting_loading message. It is created here but not shown.
        loadingDialog = ProgressDialog(this).apply { setMessage(getString(R.string.setting_loading)) }

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Each key falls back to the current field, so settings never saved stay metric and
        // 12-hour.
        timeFormat = prefs.getString("hour_12_24", timeFormat)!!
        tempUnit = prefs.getString("temp_metric_imperial", tempUnit)!!
        windUnit = prefs.getString("wind_metric_imperial", windUnit)!!
        pressureUnit = prefs.getString("pressure_metric_imperial", pressureUnit)!!
        precipitationUnit = prefs.getString("precipitation_metric_imperial", precipitationUnit)!!
        distanceUnit = prefs.getString("distance_metric_imperial", distanceUnit)!!
        // the location chosen in search
        val chosen = getSharedPreferences("sharedPrefs", MODE_PRIVATE)
        // Falls back to the WeatherUtils defaults when no location has been stored in sharedPrefs.
        location = chosen.getString("location", weatherUtils.city)!!
        lat = chosen.getString("lat", weatherUtils.latitude)!!
        lon = chosen.getString("lon", weatherUtils.longitude)!!

        binding.locationText.text = location
        // metricTime is the 12-hour option, imperialTime the 24-hour one
        if (timeFormat == "hour12") selectOption(binding.metricTime, binding.imperialTime) else selectOption(binding.imperialTime, binding.metricTime)
        // Any value other than the metric string marks the imperial option, including an unknown
        // one. For example, "temp_imperial" selects imperialTemp and clears metricTemp.
        if (tempUnit == "temp_metric") selectOption(binding.metricTemp, binding.imperialTemp) else selectOption(binding.imperialTemp, binding.metricTemp)
        if (windUnit == "wind_metric") selectOption(binding.metricWind, binding.imperialWind) else selectOption(binding.imperialWind, binding.metricWind)
        if (pressureUnit == "pressure_metric") selectOption(binding.metricPressure, binding.imperialPressure) else selectOption(binding.imperialPressure, binding.metricPressure)
        if (precipitationUnit == "precipitation_metric") selectOption(binding.metricPrecipitation, binding.imperialPrecipitation) else selectOption(binding.imperialPrecipitation, binding.metricPrecipitation)
        if (distanceUnit == "distance_metric") selectOption(binding.metricDistance, binding.imperialDistance) else selectOption(binding.imperialDistance, binding.metricDistance)

        binding.metricTime.setOnClickListener(Hour12ClickListener(this))
        binding.imperialTime.setOnClickListener(Hour24ClickListener(this))
        binding.metricTemp.setOnClickListener(SettingTempMetricListener(this))
        // The shared listener classes take 0 here with this activity. WeatherFragment passes 1
        // with itself.
        binding.imperialTemp.setOnClickListener(SettingOptionClickListener(this, 0))
        binding.metricWind.setOnClickListener(SettingsDispatchClickListener(this, 0))
        binding.imperialWind.setOnClickListener(WindImperialOrSearchClickListener(this, 0))
        binding.metricPressure.setOnClickListener(PressureMetricOrSearchClickListener(this, 0))
        binding.imperialPressure.setOnClickListener(SettingPressureImperialListener(this))
        binding.metricPrecipitation.setOnClickListener(SettingPrecipitationListener(this))
        binding.imperialPrecipitation.setOnClickListener(PrecipitationImperialClickListener(this))
        binding.metricDistance.setOnClickListener(DistanceMetricClickListener(this))
        binding.imperialDistance.setOnClickListener(DistanceImperialClickListener(this))
        // The editor is created once here, and the save listener holds it for every click.
        binding.saveButton.setOnClickListener(SaveSettingsClickListener(this, prefs.edit()))
        binding.backButton.setOnClickListener(SettingsBackClickListener(this))
    }

    // Marks the chosen option of a pair and clears the other
    fun selectOption(chosen: TextView, other: TextView) {
        // Only the backgrounds change here. Storing the choice is left to the listeners.
        chosen.setBackgroundResource(R.drawable.selected)
        other.setBackgroundResource(R.drawable.unselected)
    }
}
