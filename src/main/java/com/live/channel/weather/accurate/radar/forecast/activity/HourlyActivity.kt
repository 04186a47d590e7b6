package com.live.channel.weather.accurate.radar.forecast.activity

import android.app.Dialog
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.ads.WeatherUtils
import app.hourly.HourlyBackClickListener
import app.hourly.HourlyForecastCallback
import com.airbnb.lottie.LottieComposition
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.live.channel.weather.accurate.radar.forecast.R
import com.live.channel.weather.accurate.radar.forecast.databinding.ActivityHourlyBinding
import weather.model.Hourly
import weather.model.HourlyDetails

/**
 * The 5-day / 3-hour forecast for the chosen location: a list of hours and a header showing the
 * selected one, in the units and time format stored by the settings screen.
 */
class HourlyActivity : AppCompatActivity() {
    @JvmField
    var composition: LottieComposition? = null
    @JvmField
    var hourlyItems: MutableList<Hourly> = ArrayList()
    @JvmField
    var hourlyDetails: MutableList<HourlyDetails> = ArrayList()
    var rain = "0"
    var iconResId = 0

    // stored settings; a value not saved yet counts as metric and 12 h
    var timeSettings = "hour12"
    var tempSettings = "temp_metric"
    var windSettings = "wind_metric"
    var pressureSettings = "pressure_metric"
    var unitSettings = "distance_metric"
    var precipitationSettings = "precipitation_metric"

    private lateinit var hourlyBinding: ActivityHourlyBinding
    private lateinit var loadingDialog: Dialog
    private val utils = WeatherUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hourlyBinding = ActivityHourlyBinding.inflate(layoutInflater)
        setContentView(hourlyBinding.root)
        hourlyBinding.backButton.setOnClickListener(HourlyBackClickListener(this))

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        timeSettings = prefs.getString("hour_12_24", timeSettings)!!
        tempSettings = prefs.getString("temp_metric_imperial", tempSettings)!!
        windSettings = prefs.getString("wind_metric_imperial", windSettings)!!
        pressureSettings = prefs.getString("pressure_metric_imperial", pressureSettings)!!
        unitSettings = prefs.getString("distance_metric_imperial", unitSettings)!!
        precipitationSettings = prefs.getString("precipitation_metric_imperial", precipitationSettings)!!
        // the location chosen in search
        val chosen = getSharedPreferences("sharedPrefs", MODE_PRIVATE)
        val lat = chosen.getString("lat", utils.latitude)
        val lon = chosen.getString("lon", utils.longitude)

        // the page stays hidden behind the progress dialog until the forecast has come
        hourlyBinding.root.visibility = View.INVISIBLE
        loadingDialog = Dialog(this)
        loadingDialog.setContentView(ProgressBar(this))
        loadingDialog.show()

        val url = WeatherUtils.baseUrl + "/data/2.5/forecast?lat=" + lat + "&lon=" + lon +
                "&appid=" + getString(R.string.api_key) + "&units=" + getString(R.string.unit)
        Volley.newRequestQueue(this).add(
            JsonObjectRequest(url, HourlyForecastCallback(this), Response.ErrorListener { loadingDialog.dismiss(); finishLoading() })
        )
    }

    fun binding(): ActivityHourlyBinding = hourlyBinding

    fun weatherUtils(): WeatherUtils = utils

    fun progressDialog(): Dialog = loadingDialog

    fun finishLoading() {
        hourlyBinding.root.visibility = View.VISIBLE
    }

    // the header sits at the top of the page: bring it into view to show the chosen hour
    fun onHourSelected() {
        hourlyBinding.root.smoothScrollTo(0, 0)
    }
}
