package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeatherUtils {
    companion object {
        // the weather service's address; a run against a local stand-in points it there
        @JvmField
        var baseUrl = "https://api.openweathermap.org"
    }

    // default location
    var city = "London"
    var latitude = "51.5072"
    var longitude = "0.1276"

    // converting unit from mm to inches
    fun mmToInches(mm: String): String {
        // For example, 25.4 mm gives about 1.0. A non-numeric string throws NumberFormatException.
        val inch = mm.toFloat() * 0.0393701
        return inch.toString()
    }

    // converting pressure unit from hPa to inHg
    fun hpaToInHg(hpa: String?): String {
        // For example, 1013.25 hPa gives about 29.92. A null input throws.
        val inHg = hpa!!.toFloat() * 0.029529980164712
        return inHg.toString()
    }

    // getting connectivity manager to get network information like network availability
    fun getNetworkInfo(context: Context): NetworkInfo? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when no network is active.
        return manager.activeNetworkInfo
    }

    // converting temperature from fahrenheit to celsius
    fun fahrenheitToCelsius(fah: String?): String {
        // For example, 212 gives 100.0.
        val celsius = (fah!!.toDouble() - 32) * 5 / 9
        return celsius.toString()
    }

    // converting temperature from celsius to fahrenheit
    fun celsiusToFahrenheit(cel: String?): String {
        // For example, 100 gives 212.0.
        val fahrenheit = cel!!.toDouble() * 9 / 5 + 32
        return fahrenheit.toString()
    }

    // converting m/s to miles/h
    fun msToMph(ms: String?): String {
        // For example, 10 m/s gives about 22.37.
        val mph = ms!!.toFloat() * 2.23694
        return mph.toString()
    }

    // getting today's date
    fun getTodayDate(): String {
        val date = Calendar.getInstance().time
        // The month abbreviation follows the device locale.
        val formatter = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        return formatter.format(date)
    }
}
