/*
 * Adds WeatherFragment only on a fresh start, because after a recreation the fragment manager
 * restores it. It then sets up the banner, native and interstitial ads, and the exit dialog with
 * its two buttons.
 */
package com.live.channel.weather.accurate.radar.forecast.activity

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.hourly.MainDismissClickListener
import app.hourly.MainExitClickListener
import app.weather.location.WeatherFragment
import com.live.channel.weather.accurate.radar.forecast.R

/**
 * Hosts the weather screen and its ads; back asks before leaving.
 */
class MainActivity : AppCompatActivity() {
    lateinit var exitDialog: Dialog
    /**
     * WeatherFragment's open reads this, so it must be set in onCreate before any click.
     */
    lateinit var adManager: AdManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, WeatherFragment()).commit()
        }
        adManager = AdManager(this)
        adManager.showBanner()
        adManager.loadNativeAd(findViewById(R.id.native_frame))
        adManager.loadInterstitial()
        exitDialog = Dialog(this)
        exitDialog.setContentView(R.layout.dialog_exit)
        exitDialog.findViewById<android.view.View>(R.id.btn_exit).setOnClickListener(MainExitClickListener(this))
        exitDialog.findViewById<android.view.View>(R.id.btn_dismiss).setOnClickListener(MainDismissClickListener(this))
    }

    override fun onBackPressed() {
        exitDialog.show()
    }

    companion object {
        /**
         * WeatherFragment clears it on resume and fetches again when it was true. It is a static
         * flag, so it outlives this activity.
         */
        @JvmField
        var locationChanged = false
    }
}
