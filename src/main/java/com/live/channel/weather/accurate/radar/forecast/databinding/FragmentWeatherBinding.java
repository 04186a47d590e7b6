/*
 * Binds the fragment_weather layout to typed fields. inflate builds the layout against the
 * fragment's container without attaching it, the constructor casts the root to SwipeRefreshLayout
 * and looks up each child by id once, and getRoot hands back that same root for onCreateView to
 * return.
 */
package com.live.channel.weather.accurate.radar.forecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.live.channel.weather.accurate.radar.forecast.R;

/** The views of fragment_weather.xml. */
public final class FragmentWeatherBinding {
    /**
     * Doubles as the root view; getRoot returns this field.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView locationText;
    public final TextView dateText;
    public final TextView tempText;
    public final TextView conditionText;
    public final TextView feelsLikeText;
    public final TextView minMaxText;
    public final TextView windText;
    public final TextView humidityText;
    public final TextView rainText;
    public final LottieAnimationView icon;
    public final Button searchButton;
    public final Button refreshButton;
    public final Button settingsButton;
    public final Button hourlyButton;
    public final Button widgetsButton;
    public final Button shareButton;

    private FragmentWeatherBinding(View root) {
        // The root element of fragment_weather has to be a SwipeRefreshLayout, or the cast throws
        // ClassCastException.
        swipeRefreshLayout = (SwipeRefreshLayout) root;
        locationText = root.findViewById(R.id.tv_location);
        dateText = root.findViewById(R.id.tv_date);
        tempText = root.findViewById(R.id.tv_temp);
        conditionText = root.findViewById(R.id.tv_condition);
        feelsLikeText = root.findViewById(R.id.tv_feels_like);
        minMaxText = root.findViewById(R.id.tv_min_max);
        windText = root.findViewById(R.id.tv_wind);
        humidityText = root.findViewById(R.id.tv_humidity);
        rainText = root.findViewById(R.id.tv_rain);
        // The only child with a bare id; every other view here uses a tv_ or btn_ prefix.
        icon = root.findViewById(R.id.icon);
        searchButton = root.findViewById(R.id.btn_search);
        refreshButton = root.findViewById(R.id.btn_refresh);
        settingsButton = root.findViewById(R.id.btn_settings);
        hourlyButton = root.findViewById(R.id.btn_hourly);
        widgetsButton = root.findViewById(R.id.btn_widgets);
        shareButton = root.findViewById(R.id.btn_share);
    }

    public SwipeRefreshLayout getRoot() {
        return swipeRefreshLayout;
    }

    public static FragmentWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent supplies the layout params for the root, and attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        return new FragmentWeatherBinding(inflater.inflate(R.layout.fragment_weather, parent, false));
    }
}
