package com.live.channel.weather.accurate.radar.forecast.activity

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.hourly.ShareActivityResultCallback

/**
 * Shares the stored current weather as text through the system chooser; returning from it closes
 * this screen (ShareActivityResultCallback).
 */
class ShareActivity : AppCompatActivity() {
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ShareActivityResultCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the chooser is already open; its result still arrives.
        if (savedInstanceState != null) return
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        val text = sharedPref.getString("city", "") + ": " + sharedPref.getString("current_temp", "") +
            ", " + sharedPref.getString("current_temp_condition", "")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        shareLauncher.launch(Intent.createChooser(send, null))
    }
}
