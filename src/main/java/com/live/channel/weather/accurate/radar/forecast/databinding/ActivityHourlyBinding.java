/*
 * Binds the activity_hourly layout to typed fields. inflate builds the layout with no parent and
 * passes its root to the private constructor, which looks up every child view by id once and keeps
 * it in a public final field, so callers reach views through the binding instead of repeated
 * findViewById calls. getRoot returns the inflated ScrollView, which the caller is expected to set
 * as the content view.
 */
package com.live.channel.weather.accurate.radar.forecast.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.live.channel.weather.accurate.radar.forecast.R;

/**
 * The views of activity_hourly: the back button, the chosen hour's icon and texts.
 */
public final class ActivityHourlyBinding {
    /**
     * Kept private and exposed only through getRoot, so the root cannot be replaced.
     */
    private final ScrollView rootView;
    public final Button backButton;
    /**
     * The weather icon is a LottieAnimationView, so it plays an animation instead of showing a
     * static image.
     */
    public final LottieAnimationView iconView;
    public final TextView tempText;
    public final TextView timeText;
    public final TextView descriptionText;
    public final TextView dateText;
    public final TextView feelsLikeText;
    public final TextView minTempText;
    public final TextView maxTempText;
    public final TextView windSpeedText;
    public final TextView windDegreeText;
    public final TextView windGustText;
    public final TextView pressureText;
    public final TextView seaLevelText;
    public final TextView groundLevelText;
    public final TextView humidityText;
    public final TextView visibilityText;
    public final TextView rainText;
    public final TextView chanceOfRainText;

    /**
     * Each lookup searches the inflated hierarchy under root; a missing id gives a null field
     * instead of an error.
     */
    private ActivityHourlyBinding(ScrollView root) {
        rootView = root;
        // The field names do not follow the ids, so hourly_back is read through backButton.
        backButton = root.findViewById(R.id.hourly_back);
        iconView = root.findViewById(R.id.hourly_icon);
        tempText = root.findViewById(R.id.hourly_temp);
        timeText = root.findViewById(R.id.hourly_time);
        descriptionText = root.findViewById(R.id.hourly_description);
        dateText = root.findViewById(R.id.hourly_date);
        feelsLikeText = root.findViewById(R.id.hourly_feels_like);
        minTempText = root.findViewById(R.id.hourly_min_temp);
        maxTempText = root.findViewById(R.id.hourly_max_temp);
        windSpeedText = root.findViewById(R.id.hourly_wind_speed);
        windDegreeText = root.findViewById(R.id.hourly_wind_degree);
        windGustText = root.findViewById(R.id.hourly_wind_gust);
        pressureText = root.findViewById(R.id.hourly_pressure);
        seaLevelText = root.findViewById(R.id.hourly_sea_level);
        groundLevelText = root.findViewById(R.id.hourly_ground_level);
        humidityText = root.findViewById(R.id.hourly_humidity);
        visibilityText = root.findViewById(R.id.hourly_visibility);
        rainText = root.findViewById(R.id.hourly_rain);
        chanceOfRainText = root.findViewById(R.id.hourly_chance_of_rain);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityHourlyBinding inflate(LayoutInflater inflater) {
        // The cast needs the root element of activity_hourly to be a ScrollView, or it throws
        // ClassCastException. With a null parent and attachToRoot false, the root is returned
        // detached and its layout_ attributes are not applied.
        return new ActivityHourlyBinding((ScrollView) inflater.inflate(R.layout.activity_hourly, null, false));
    }
}
