/*
 * Shows four widget preview images in a swipeable ViewPager with a worm-style dot indicator, plus
 * a back button and a banner ad. onCreate loads the drawables and wraps them in a
 * SlidingImagesAdapter. It binds the indicator to the pager and moves to INITIAL_PAGE. Only after
 * that does it register a WidgetPageChangeListener that receives this activity.
 */
package com.live.channel.weather.accurate.radar.forecast.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.forecast.ui.SlidingImagesAdapter
import app.hourly.WidgetPageChangeListener
import app.hourly.WidgetSettingBackListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.live.channel.weather.accurate.radar.forecast.MyApplication
import com.live.channel.weather.accurate.radar.forecast.R
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class WidgetSettingActivity : AppCompatActivity() {
    companion object {
        /**
         * Index of the first page shown; 0 is the widget1 image.
         */
        const val INITIAL_PAGE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_setting)
        FirebaseAnalytics.getInstance(this)
        MobileAds.initialize(this, null)

        val adRequest: AdRequest = AdRequest.Builder().build()
        // The banner loads only while MyApplication.bannerAdsEnabled is true.
        if (MyApplication.bannerAdsEnabled) findViewById<AdView>(R.id.adView).loadAd(adRequest)

        findViewById<ImageButton>(R.id.buttonBack).setOnClickListener(
            WidgetSettingBackListener(
                this
            )
        )

        supportActionBar?.setTitle("Widget Configuration")
        // List order is page order: index 0 shows widget1, index 3 shows widget4.
        val drawable = ArrayList<Drawable?>()
        drawable.add(resources.getDrawable(R.drawable.widget1))
        drawable.add(resources.getDrawable(R.drawable.widget2))
        drawable.add(resources.getDrawable(R.drawable.widget3))
        drawable.add(resources.getDrawable(R.drawable.widget4))

        val text = findViewById<View>(R.id.tv_text) as TextView
        // The caption for the first page is set here directly, because the page listener is added
        // after setCurrentItem and so is not told about the starting page.
        text.setText(resources.getString(R.string.widget1))

        val mPager = findViewById<View>(R.id.pager) as ViewPager
        mPager.setAdapter(
            SlidingImagesAdapter(
                this,
                drawable
            )
        )

        val indicator = findViewById<View>(R.id.indicator) as WormDotsIndicator
        indicator.setViewPager(mPager)
        mPager.setCurrentItem(INITIAL_PAGE)
        mPager.addOnPageChangeListener(
            WidgetPageChangeListener(
                this
            )
        )
    }
}
