/*
 * Binds the activity_setting layout to typed fields: inflate builds the layout without a parent,
 * and the private constructor finds each child once by id and stores it in a public final field.
 * The metric and imperial pairs are separate TextViews, so choosing between them is left to the
 * code that uses the binding.
 */
package com.live.channel.weather.accurate.radar.forecast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.R;

/**
 * Views of activity_setting.xml. Each unit has a metric and an imperial option; for the time
 * format metricTime is the 12-hour option and imperialTime the 24-hour one.
 */
public final class ActivitySettingBinding {
    /**
     * A plain View, because this root is never cast to a specific layout class.
     */
    private final View rootView;
    public final TextView locationText;
    public final TextView metricTemp;
    public final TextView imperialTemp;
    public final TextView metricWind;
    public final TextView imperialWind;
    public final TextView metricPressure;
    public final TextView imperialPressure;
    public final TextView metricPrecipitation;
    public final TextView imperialPrecipitation;
    public final TextView metricDistance;
    public final TextView imperialDistance;
    public final TextView metricTime;
    public final TextView imperialTime;
    public final Button saveButton;
    public final Button backButton;

    /**
     * A missing id leaves that field null rather than throwing.
     */
    private ActivitySettingBinding(View rootView) {
        this.rootView = rootView;
        // tv_location is the id here, and FragmentWeatherBinding also uses tv_location, in a
        // different layout.
        locationText = rootView.findViewById(R.id.tv_location);
        metricTemp = rootView.findViewById(R.id.metric_temp);
        imperialTemp = rootView.findViewById(R.id.imperial_temp);
        metricWind = rootView.findViewById(R.id.metric_wind);
        imperialWind = rootView.findViewById(R.id.imperial_wind);
        metricPressure = rootView.findViewById(R.id.metric_pressure);
        imperialPressure = rootView.findViewById(R.id.imperial_pressure);
        metricPrecipitation = rootView.findViewById(R.id.metric_precipitation);
        imperialPrecipitation = rootView.findViewById(R.id.imperial_precipitation);
        metricDistance = rootView.findViewById(R.id.metric_distance);
        imperialDistance = rootView.findViewById(R.id.imperial_distance);
        // These two fields do not follow the ids: hour_12 is read as metricTime and hour_24 as
        // imperialTime.
        metricTime = rootView.findViewById(R.id.hour_12);
        imperialTime = rootView.findViewById(R.id.hour_24);
        saveButton = rootView.findViewById(R.id.btn_save);
        backButton = rootView.findViewById(R.id.btn_back);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // No cast is made, so the root element of activity_setting can be any View type. With a
        // null parent, layout_ attributes on the root are not applied.
        return new ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }
}
