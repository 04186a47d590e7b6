package com.live.channel.weather.accurate.radar.forecast.activity

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.hourly.MainDismissClickListener
import app.hourly.MainExitClickListener
import app.weather.location.WeatherFragment
import com.live.channel.weather.accurate.radar.forecast.R

/**
 * Hosts the weather screen; back asks before leaving.
 */
class MainActivity : AppCompatActivity() {
    lateinit var exitDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, WeatherFragment()).commit()
        }
        exitDialog = Dialog(this)
        exitDialog.setContentView(R.layout.dialog_exit)
        exitDialog.findViewById<android.view.View>(R.id.btn_exit).setOnClickListener(MainExitClickListener(this))
        exitDialog.findViewById<android.view.View>(R.id.btn_dismiss).setOnClickListener(MainDismissClickListener(this))
    }

    override fun onBackPressed() {
        exitDialog.show()
    }

    companion object {
        @JvmField
        var locationChanged = false
    }
}
