/*
 * Turns a forecast JSON response into the hourly list and the detail views of HourlyActivity. For
 * each of the first 40 entries of "list" it reads the weather, main, wind and rain fields. It
 * stores the rain text and the chosen animation id on the activity, and formats the time and each
 * quantity by the activity's unit settings. It appends one Hourly and one HourlyDetails record per
 * entry. Each pass then rebinds the RecyclerView, fills the top views from entry 0, dismisses the
 * progress dialog and calls finishLoading.
 */
package app.hourly

import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieCompositionFactory
import app.forecast.ui.HourlyAdapter
import com.live.channel.weather.accurate.radar.forecast.R
import com.live.channel.weather.accurate.radar.forecast.activity.HourlyActivity
import com.android.volley.Response
import weather.model.Hourly
import weather.model.HourlyDetails

import java.text.SimpleDateFormat

import org.json.JSONObject

/**
 * Volley passes the parsed JSON body to onResponse. The activity supplies the unit settings, the
 * WeatherUtils converters, the shared lists and every view written below.
 */
class HourlyForecastCallback(private val activity: HourlyActivity) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        //reading and extracting data
        for (i in 0 until 40) {
            Log.e("rrrrr", response.toString())
            // In org.json, getJSONArray, getJSONObject and getString throw JSONException when a
            // key or index is missing. A list with fewer than 40 entries, or an entry without a
            // required field such as "gust" or "sea_level", ends the callback with an exception.
            val main = response.getJSONArray("list")
            val list = main.getJSONObject(i)

            val icon = list.getJSONArray("weather").getJSONObject(0).getString("icon")
            val descText = list.getJSONArray("weather").getJSONObject(0)
                .getString("description")

            // This text is later split at its first space into a day part and a time part.
            val date = list.getString("dt_txt")

            val temp = list.getJSONObject("main").getString("temp")
            val feelsLike = list.getJSONObject("main").getString("feels_like")
            val minTemp = list.getJSONObject("main").getString("temp_min")
            val maxTemp = list.getJSONObject("main").getString("temp_max")
            val pressure = list.getJSONObject("main").getString("pressure")
            val humidity = list.getJSONObject("main").getString("humidity")
            val seaLevel = list.getJSONObject("main").getString("sea_level")
            val groundLevel = list.getJSONObject("main").getString("grnd_level")
            val visibility = list.getString("visibility")
            // The "pop" value is kept under this name and is used only at the end, where it
            // becomes the chance-of-rain percent.
            val windDegree = list.getString("pop")

            val windSpeed = list.getJSONObject("wind").getString("speed")
            val windDeg = list.getJSONObject("wind").getString("deg")
            val windGust = list.getJSONObject("wind").getString("gust")
            // An entry without a "rain" object or "3h" field records "0".
            try {
                val rain = list.getJSONObject("rain").getString("3h")
                // activity.rain is shared state. It is overwritten on each pass and read back when
                // rain1 is built for this entry.
                activity.rain = rain
            } catch (e: Exception) {
                activity.rain = "0"
            }
            // Maps the icon code to a raw animation resource by name. getIdentifier returns 0 for
            // a name it cannot find, and a code not listed here leaves iconResId unchanged from
            // before. The day and night codes share "snow" and "mist", and "03d" and "04d" share
            // "scattered_clouds".
            when (icon) {
                "01d" -> activity.iconResId = activity.resources.getIdentifier(
                    "clear_sky_day",
                    "raw", activity.packageName
                )
                "01n" -> activity.iconResId = activity.resources.getIdentifier(
                    "clear_sky_night",
                    "raw", activity.packageName
                )
                "02d" -> activity.iconResId = activity.resources.getIdentifier(
                    "few_clouds_day",
                    "raw", activity.packageName
                )
                "02n" -> activity.iconResId = activity.resources.getIdentifier(
                    "few_clouds_night",
                    "raw", activity.packageName
                )
                "03d" -> activity.iconResId = activity.resources.getIdentifier(
                    "scattered_clouds",
                    "raw", activity.packageName
                )
                "03n" -> activity.iconResId = activity.resources.getIdentifier(
                    "broken_clouds_night",
                    "raw", activity.packageName
                )
                "04d" -> activity.iconResId = activity.resources.getIdentifier(
                    "scattered_clouds",
                    "raw", activity.packageName
                )
                "04n" -> activity.iconResId = activity.resources.getIdentifier(
                    "broken_clouds_night",
                    "raw", activity.packageName
                )
                "09d" -> activity.iconResId = activity.resources.getIdentifier(
                    "shower_rain",
                    "raw", activity.packageName
                )
                "09n" -> activity.iconResId = activity.resources.getIdentifier(
                    "shower_rain_night",
                    "raw", activity.packageName
                )
                "10d" -> activity.iconResId = activity.resources.getIdentifier(
                    "rain_icon",
                    "raw", activity.packageName
                )
                "10n" -> activity.iconResId = activity.resources.getIdentifier(
                    "rain_night",
                    "raw", activity.packageName
                )
                "11d" -> activity.iconResId = activity.resources.getIdentifier(
                    "thunderstorm",
                    "raw", activity.packageName
                )
                "11n" -> activity.iconResId = activity.resources.getIdentifier(
                    "thunderstorm_night",
                    "raw", activity.packageName
                )
                "13d" -> activity.iconResId = activity.resources.getIdentifier(
                    "snow",
                    "raw", activity.packageName
                )
                "13n" -> activity.iconResId = activity.resources.getIdentifier(
                    "snow",
                    "raw", activity.packageName
                )
                "50d" -> activity.iconResId = activity.resources.getIdentifier(
                    "mist",
                    "raw", activity.packageName
                )
                "50n" -> activity.iconResId = activity.resources.getIdentifier(
                    "mist",
                    "raw", activity.packageName
                )
            }

            //getting time
            val listDate = date.split(" ").toTypedArray()
            // The date text needs a space, or listDate[1] throws. A time part "15:00:00" splits
            // into "15", "00" and "00", so time becomes "15:00".
            val time1 = listDate[1].split(":").toTypedArray()

            var time = time1[0] + ":" + time1[1]

            // The resource id is carried as text inside Hourly and is turned back into an Int for
            // the top animation.
            val resId = activity.iconResId.toString()

            //time format
            if (activity.timeSettings.equals("hour12")) {
                //using SDF
                val weatherUtils = activity.weatherUtils()
                val parseFormat = SimpleDateFormat("H:mm")
                // The "K" pattern gives hours 0 to 11, so "15:00" becomes "3:00". No AM/PM marker
                // is added by this pattern; one is appended below.
                val displayFormat = SimpleDateFormat("K:mm")
                val date1 = parseFormat.parse(time)
                time = displayFormat.format(date1)
                // K gives 0 at both midnight and noon, so "00:00" and "12:00" both format as
                // "0:00" and are rewritten to "12:00" before the marker is added.
                if (time == "0:00") {
                    time = "12:00"
                }
                // Appends the AM/PM marker of the default locale, so "00:00" ends as "12:00 AM" in
                // an English locale.
                time += SimpleDateFormat(" a").format(date1)
            }

            //converting temp from Celsius to Fahrenheit if needed
            val temp1: String
            val feelsLike1: String
            val minTemp1: String
            val maxTemp1: String
            // Any setting other than "temp_metric" takes the Fahrenheit branch.
            if (activity.tempSettings.equals("temp_metric")) {
                // Math.round on a Float returns an Int, so "21.6" shows as "22°C".
                temp1 = Math.round(temp.toFloat()).toString() + "°C"
                feelsLike1 = Math.round(feelsLike.toFloat()).toString() + "°C"
                minTemp1 = Math.round(minTemp.toFloat()).toString() + "°C"
                maxTemp1 = (Math.round(maxTemp.toFloat()).toString() + "°C")
            } else {
                val weatherUtils = activity.weatherUtils()
                // The Celsius text goes through celsiusToFahrenheit and is then rounded: "21.6"
                // gives 70.88 and shows as "71°F".
                temp1 = Math.round(
                    weatherUtils.celsiusToFahrenheit(temp).toFloat()
                ).toString() + "°F"
                val weatherUtils1 = activity.weatherUtils()
                feelsLike1 =
                    Math.round(
                        weatherUtils1.celsiusToFahrenheit(feelsLike).toFloat()
                    ).toString() + "°F"
                val weatherUtils2 = activity.weatherUtils()
                minTemp1 =
                    Math.round(
                        weatherUtils2.celsiusToFahrenheit(minTemp).toFloat()
                    ).toString() + "°F"
                val weatherUtils3 = activity.weatherUtils()
                maxTemp1 =
                    (Math.round(
                        weatherUtils3.celsiusToFahrenheit(maxTemp).toFloat()
                    ).toString() + "°F")
            }

            //getting day

            val dat = listDate[0]

            //getting wind, pressure, and visibility data

            val windSpeed1: String
            val windDeg1: String
            val windGust1: String
            // Metric keeps the raw text. Imperial converts with msToMph and rounds, so 5 m/s gives
            // about 11.18 and shows as "11 mph". The wind direction is shown in degrees either
            // way.
            if (activity.windSettings.equals("wind_metric")) {
                windSpeed1 = windSpeed + " m/s"
                windDeg1 = windDeg + "°"
                windGust1 = windGust + " m/s"
            } else {
                val weatherUtils = activity.weatherUtils()
                windSpeed1 = Math.round(
                    weatherUtils.msToMph(windSpeed).toFloat()
                ).toString() + " mph"
                windDeg1 = windDeg + "°"
                val weatherUtils1 = activity.weatherUtils()
                windGust1 =
                    Math.round(
                        weatherUtils1.msToMph(windGust).toFloat()
                    ).toString() + " mph"
            }
            val pressure1: String
            val seaLevel1: String
            val groundLevel1: String
            // Imperial pressure is rounded to a whole inHg: 1013 hPa gives about 29.91 and shows
            // as "30 inHg".
            if (activity.pressureSettings.equals("pressure_metric")) {
                pressure1 = pressure + " hPa"
                seaLevel1 = seaLevel + " hPa"
                groundLevel1 = groundLevel + " hPa"
            } else {
                val weatherUtils = activity.weatherUtils()
                pressure1 = Math.round(
                    weatherUtils.hpaToInHg(
                        pressure
                    ).toFloat()
                ).toString() + " inHg"
                val weatherUtils1 = activity.weatherUtils()
                seaLevel1 = Math.round(
                    weatherUtils1.hpaToInHg(
                        seaLevel
                    ).toFloat()
                ).toString() + " inHg"
                val weatherUtils2 = activity.weatherUtils()
                groundLevel1 =
                    Math.round(
                        weatherUtils2.hpaToInHg(
                            groundLevel
                        ).toFloat()
                    ).toString() + " inHg"
            }
            val humidity1 = humidity + "%"
            val visibility1: String
            if (activity.unitSettings.equals("distance_metric")) {
                visibility1 = visibility + " m"
            } else {
                val weatherUtils = activity.weatherUtils()
                // Rounded to whole miles, so 10000 gives "6 mi".
                visibility1 = Math.round(visibility.toFloat() * 0.000621371).toString() + " mi"
            }
            // The imperial rain text comes straight from mmToInches without rounding, so the "0"
            // fallback shows as "0.0 in".
            val rain1 = if (activity.precipitationSettings.equals("precipitation_metric")) {
                activity.rain + " mm"
            } else {
                val weatherUtils = activity.weatherUtils()
                weatherUtils.mmToInches(activity.rain) + " in"
            }
            // The pop value is multiplied by 100 and rounded: "0.5" gives "50%".
            val chanceOfRain = Math.round(windDegree.toFloat() * 100).toString() + "%"
            // Both lists grow by one on each pass and keep the same order, so entry i of
            // hourlyItems matches entry i of hourlyDetails.
            activity.hourlyItems.add(Hourly(resId, time, temp1))
            activity.hourlyDetails.add(
                HourlyDetails(
                    dat, time,
                    descText, feelsLike1, minTemp1, maxTemp1, windSpeed1, windDeg1, windGust1,
                    pressure1, humidity1, seaLevel1, groundLevel1, visibility1, rain1, chanceOfRain
                )
            )
            // These view steps sit inside the loop and run on every pass. Each pass builds a new
            // HourlyAdapter over the items added so far and sets it on a horizontal one-row grid.
            // The list left after the last pass holds all 40 items. The !! throws if rv_hourly is
            // not found.
            val recyclerView: RecyclerView =
                activity.findViewById(R.id.rv_hourly)!!
            val adapter: HourlyAdapter =
                HourlyAdapter(activity.hourlyItems, activity.applicationContext)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager =
                GridLayoutManager(activity.applicationContext, 1, GridLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
            // The description is read again from entry 0 of the response rather than from this
            // pass's descText, so the top text always shows the first entry.
            val descText1 = response.getJSONArray("list").getJSONObject(0)
                .getJSONArray("weather").getJSONObject(0).getString("description")
            // The top views always read index 0, so the later passes write the same values again.
            activity.binding().tempText.text = activity.hourlyItems[0].tempValue
            activity.binding().timeText.text =
                "Time: " + activity.hourlyItems[0].time
            activity.binding().feelsLikeText.text = activity.hourlyDetails[0].feelsLike
            activity.binding().minTempText.text = activity.hourlyDetails[0].minTemp
            activity.binding().maxTempText.text = activity.hourlyDetails[0].maxTemp
            activity.binding().descriptionText.text = descText1
            // Starts loading the animation for entry 0 from its raw resource id, with a
            // HourlyCompositionListener added to receive the result. A new load starts on every
            // pass.
            LottieCompositionFactory.fromRawRes(
                activity, activity.hourlyItems[0].icon.toInt()
            ).addListener(
                HourlyCompositionListener(
                    activity
                )
            )
            activity.binding().dateText.text = activity.hourlyDetails[0].date
            activity.binding().windSpeedText.text = activity.hourlyDetails[0].windSpeed
            activity.binding().windGustText.text = activity.hourlyDetails[0].windGust
            activity.binding().windDegreeText.text = activity.hourlyDetails[0].windDegree
            activity.binding().pressureText.text = activity.hourlyDetails[0].pressure
            activity.binding().seaLevelText.text = activity.hourlyDetails[0].seaLevel
            activity.binding().groundLevelText.text = activity.hourlyDetails[0].groundLevel
            activity.binding().humidityText.text = activity.hourlyDetails[0].humidity
            activity.binding().visibilityText.text = activity.hourlyDetails[0].visibility
            activity.binding().rainText.text = activity.hourlyDetails[0].rain
            activity.binding().chanceOfRainText.text = activity.hourlyDetails[0].chanceOfRain
            // The selection listener goes on the newest adapter, which is the one the RecyclerView
            // holds at that point.
            adapter.listener = HourlyItemSelectListener(activity)
            // These two calls run on every pass, the first time just after entry 0 is added.
            activity.progressDialog().dismiss()
            activity.finishLoading()
        }
    }
}
