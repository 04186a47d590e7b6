/*
 * Handles a tap on a city search result. Without network info it shows a toast; otherwise it scans
 * the shared SplashActivity.cities list for entries whose "city, country" text equals locationKey,
 * hides the soft keyboard and posts a delayed SaveLocationTask for the index found.
 */
package app.forecast.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity

class CitySearchClickListener(adapter: SearchAdapter, locationKey: String) : View.OnClickListener {
    val adapter: SearchAdapter = adapter
    val locationKey: String = locationKey

    override fun onClick(v: View) {
        if (adapter.helper.getNetworkInfo(adapter.activity) == null) {
            Toast.makeText(adapter.activity, "No internet connection", Toast.LENGTH_LONG).show()
        } else {
            var i = 0
            // Holds the last index; an empty list gives -1, so the scan is skipped.
            val size = SplashActivity.cities.size - 1
            if (size >= 0) {
                while (true) {
                    // The loop does not stop on a match, so each matching entry posts its own
                    // task.
                    if (locationKey == SplashActivity.cities[i].city + ", " + SplashActivity.cities[i].country) {
                        // Hide the keyboard before handing the selected city on
                        val inputManager = adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        var currentFocusedView: View? = adapter.activity.currentFocus
                        if (currentFocusedView == null) {
                            // With nothing focused, a new unattached View provides the window
                            // token for the hide call.
                            currentFocusedView = View(adapter.activity)
                        }
                        inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
                        // Runs on the main looper 500 ms later, after the keyboard hide request.
                        Handler(Looper.getMainLooper()).postDelayed(
                            SaveLocationTask(i, locationKey, adapter), 500)
                    }
                    // Exits after the last index is checked, e.g. with three cities, after i == 2.
                    if (i == size) break
                    i++
                }
            }
        }
    }
}
