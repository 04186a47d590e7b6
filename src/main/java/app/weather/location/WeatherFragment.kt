/*
 * Shows the stored current weather and refreshes it from the weather service. onCreateView must
 * run first, since binding and loadingDialog are set there and every other method reads them.
 * onResume loads the unit settings and the chosen location, paints the stored values through
 * showWeather, and calls refreshWeather on the first resume or when MainActivity.locationChanged
 * is true. refreshWeather sends one request through the lazy queue, and on failure closes the
 * dialog and the swipe spinner itself. updateWidgets sends a widget update broadcast and then
 * repaints.
 */
package app.weather.location

import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ads.SplashCallback
import app.ads.WeatherUtils
import app.hourly.PressureMetricOrSearchClickListener
import app.hourly.SettingOptionClickListener
import app.hourly.SettingsDispatchClickListener
import app.hourly.WindImperialOrSearchClickListener
import app.weather.WeatherResponseHandler
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.live.channel.weather.accurate.radar.forecast.R
import com.live.channel.weather.accurate.radar.forecast.WeatherWidget
import com.live.channel.weather.accurate.radar.forecast.activity.HourlyActivity
import com.live.channel.weather.accurate.radar.forecast.activity.MainActivity
import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity
import com.live.channel.weather.accurate.radar.forecast.activity.ShareActivity
import com.live.channel.weather.accurate.radar.forecast.activity.WidgetSettingActivity
import com.live.channel.weather.accurate.radar.forecast.databinding.FragmentWeatherBinding

/**
 * The current weather for the chosen location: fetched on first show, on swipe or refresh, and
 * again when the location changed; WeatherResponseHandler stores it and this screen shows it.
 */
class WeatherFragment : Fragment() {
    lateinit var binding: FragmentWeatherBinding
    private lateinit var loadingDialog: Dialog
    private val utility = WeatherUtils()
    /**
     * These start from the WeatherUtils defaults. onResume replaces them with the values saved
     * under lat, lon and location in sharedPrefs, and keeps the current value when a key is
     * missing.
     */
    private var latitude = utility.latitude
    private var longitude = utility.longitude
    private var city = utility.city

    /**
     * Set on the first resume, so later resumes only repaint the stored values instead of
     * fetching. It belongs to this fragment instance, so a new instance fetches again.
     */
    private var fetched = false
    // one queue for every refresh of this screen
    private val requestQueue by lazy { Volley.newRequestQueue(requireContext().applicationContext) }

    @JvmField var rain_pre_1_hour = "0"
    @JvmField var retryCount = 0
    /**
     * Filled on every resume from the default preferences, and metric when nothing was saved.
     */
    @JvmField var tempUnit: String? = null
    @JvmField var windUnit: String? = null
    @JvmField var precipitationUnit: String? = null

    fun getUtility(): WeatherUtils = utility
    fun getCity(): String = city
    fun getLoadingDialog(): Dialog = loadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWeatherBinding.inflate(inflater, container)
        loadingDialog = Dialog(requireContext())
        loadingDialog.setContentView(R.layout.dialog_loading)
        // SettingActivity uses these four listener classes too and passes 0. Here each gets 1 and
        // this fragment.
        binding.searchButton.setOnClickListener(WindImperialOrSearchClickListener(this, 1))
        binding.locationText.setOnClickListener(PressureMetricOrSearchClickListener(this, 1))
        binding.refreshButton.setOnClickListener(SettingOptionClickListener(this, 1))
        binding.settingsButton.setOnClickListener(SettingsDispatchClickListener(this, 1))
        // Each of these goes through open, so a loaded interstitial can show before the screen
        // starts.
        binding.hourlyButton.setOnClickListener { open(HourlyActivity::class.java) }
        binding.widgetsButton.setOnClickListener { open(WidgetSettingActivity::class.java) }
        binding.shareButton.setOnClickListener { open(ShareActivity::class.java) }
        // A swipe runs the same refresh as the button. refreshWeather stops the spinner itself
        // when offline or on error.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshWeather() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val settings = PreferenceManager.getDefaultSharedPreferences(requireContext())
        tempUnit = settings.getString("temp_metric_imperial", "temp_metric")
        windUnit = settings.getString("wind_metric_imperial", "wind_metric")
        precipitationUnit = settings.getString("precipitation_metric_imperial", "precipitation_metric")
        // The location comes from the separate sharedPrefs file, not the default preferences. It
        // is read again on each resume, so a newly saved location is picked up.
        val location = requireContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
        latitude = location.getString("lat", latitude)!!
        longitude = location.getString("lon", longitude)!!
        city = location.getString("location", city)!!
        // The stored values are painted before any fetch, so the last weather stays visible while
        // a new one loads.
        showWeather()
        // On the first resume fetched is false, so a fetch starts. Coming back from another screen
        // with locationChanged false only repaints. Both flags are updated before the request, so
        // a later resume doesn't fetch again.
        if (MainActivity.locationChanged || !fetched) {
            MainActivity.locationChanged = false
            fetched = true
            refreshWeather()
        }
    }

    fun refreshWeather() {
        // Null network info counts as offline. The spinner is stopped and nothing is sent. The
        // loading dialog was never shown on this path.
        if (utility.getNetworkInfo(requireContext()) == null) {
            binding.swipeRefreshLayout.isRefreshing = false
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show()
            return
        }
        loadingDialog.show()
        // Built from the fields that onResume loaded. For example, lat 51.5 and lon -0.12 give the
        // query lat=51.5&lon=-0.12.
        val url = WeatherUtils.baseUrl + "/data/2.5/weather?lat=" + latitude + "&lon=" + longitude +
            "&appid=" + getString(R.string.api_key) + "&units=" + getString(R.string.unit)
        // On success the response goes to WeatherResponseHandler with this fragment. On failure
        // the lambda dismisses the dialog, stops the spinner and shows a toast.
        requestQueue.add(JsonObjectRequest(url, WeatherResponseHandler(this)) {
            loadingDialog.dismiss()
            binding.swipeRefreshLayout.isRefreshing = false
            Toast.makeText(requireContext(), "Could not load the weather", Toast.LENGTH_LONG).show()
        })
    }

    // the menu button: the settings screen
    fun handleClick() {
        open(SettingActivity::class.java)
    }

    // pushes the stored values to the home-screen widgets and to this screen
    fun updateWidgets() {
        val context = requireContext()
        // Only the ids of WeatherWidget instances are sent, and setClass sends the broadcast to
        // that provider alone. With no widgets placed, the array is empty.
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, WeatherWidget::class.java))
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setClass(context, WeatherWidget::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        showWeather()
    }

    private fun showWeather() {
        // Each text falls back to an empty string while no weather has been stored.
        val stored = PreferenceManager.getDefaultSharedPreferences(requireContext())
        binding.locationText.text = city
        binding.dateText.text = stored.getString("date", "")
        binding.tempText.text = stored.getString("current_temp", "")
        binding.conditionText.text = stored.getString("current_temp_condition", "")
        binding.feelsLikeText.text = stored.getString("feels_like", "")
        binding.minMaxText.text = stored.getString("temp_min_max", "")
        binding.windText.text = stored.getString("wind_value", "")
        binding.humidityText.text = stored.getString("humidity_value", "")
        binding.rainText.text = stored.getString("rain_value", "")
        // 0 means no icon was stored, so the current animation is left in place.
        val icon = stored.getInt("icon", 0)
        if (icon != 0) binding.icon.setAnimation(icon)
    }

    // a loaded interstitial shows on the way to another screen
    private fun open(screen: Class<*>) {
        // The cast assumes the host is MainActivity and throws for any other host.
        val ads = (requireActivity() as MainActivity).adManager
        // The ad is shown over the host, and the new screen starts right after without waiting for
        // the ad to close.
        ads.interstitialAd?.let {
            it.setFullScreenContentCallback(SplashCallback(ads))
            it.show(requireActivity())
        }
        startActivity(Intent(requireContext(), screen))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
