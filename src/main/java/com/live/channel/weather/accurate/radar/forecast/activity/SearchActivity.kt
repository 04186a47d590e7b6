/*
 * Lists every city in SplashActivity.cities as a "city, country" row and filters the rows live as
 * the user types in the action-bar SearchView. onCreate builds the full list once. Each text
 * change then calls filterList, which gives the adapter a matching subset. SplashActivity.cities
 * must already be filled when this activity is created.
 */
package com.live.channel.weather.accurate.radar.forecast.activity

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.forecast.ui.SearchAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.live.channel.weather.accurate.radar.forecast.MyApplication
import com.live.channel.weather.accurate.radar.forecast.R
import java.util.Locale

class SearchActivity : AppCompatActivity() {
    lateinit var courseRV: RecyclerView
    /**
     * Holds the full, unfiltered list. filterList only reads it, so clearing the query brings back
     * every row, because an empty string matches all entries.
     */
    var locations = ArrayList<String>()
    lateinit var adapter: SearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        FirebaseAnalytics.getInstance(this)
        MobileAds.initialize(this, null)

        val adRequest: AdRequest = AdRequest.Builder().build()
        // The banner is requested only while MyApplication.bannerAdsEnabled is true.
        if (MyApplication.bannerAdsEnabled) findViewById<AdView>(R.id.adView).loadAd(adRequest)

        supportActionBar?.setTitle("Search Location")
        var i = 0
        val size = SplashActivity.cities.size - 1
        // An empty cities list makes size -1, so the loop never runs.
        while (i <= size) {
            locations.add(SplashActivity.cities[i].city + ", " + SplashActivity.cities[i].country)
            i++
        }
        courseRV = findViewById(R.id.idRVCourses)
        adapter = SearchAdapter(this, locations)
        val linearLayoutManager = LinearLayoutManager(this)
        courseRV.setHasFixedSize(true)
        courseRV.layoutManager = linearLayoutManager
        courseRV.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.search_menu, menu)
        val searchItem = menu.findItem(R.id.actionSearch)
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already runs on every keystroke.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                filterList(newText)
                return false
            }

        })
        // Returning true shows the inflated menu.
        return true
    }

    fun filterList(str: String) {
        val arrayList = ArrayList<String>()
        for (`object` in locations) {
            // Both sides are lowercased in the default locale, so "PAR" matches "Paris, France".
            if (`object`.toString().lowercase(Locale.getDefault()).contains(str.lowercase(Locale.getDefault()))) {
                arrayList.add(`object`)
            }
        }
        // Keep the current list when nothing matches
        if (arrayList.isEmpty()) {
            return
        }
        // From here the adapter holds the filtered list, not locations, and notifyDataSetChanged
        // redraws every row.
        adapter.courses = arrayList
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmField var lastQuery = ""
        @JvmField var lastLocation = ""
        @JvmField var lastSource = ""
    }
}
