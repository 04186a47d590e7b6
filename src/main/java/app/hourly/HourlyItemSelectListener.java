/*
 * When the hourly list reports a selected position, this fills the hourly screen's detail panel
 * for that hour and then notifies the activity through onHourSelected. The position indexes both
 * activity.hourlyItems (icon, temperature, time) and activity.hourlyDetails (every other field),
 * so both lists must hold an entry at that index or get throws partway through. The icon animation
 * loads asynchronously through HourlyLottieListener, so it can change after the text fields
 * already show the new hour.
 */
package app.hourly;

import com.live.channel.weather.accurate.radar.forecast.activity.HourlyActivity;

import app.forecast.ui.HourlyAdapter;

public final class HourlyItemSelectListener implements HourlyAdapter.OnItemSelectedListener {
    public final HourlyActivity activity;

    public HourlyItemSelectListener(HourlyActivity hourlyActivity) {
        this.activity = hourlyActivity;
    }

    @Override
    public final void onSelected(int i) {
        // Field icon must be an integer string, or Integer.parseInt throws NumberFormatException
        // before any text changes.
        com.airbnb.lottie.LottieCompositionFactory.fromRawRes(this.activity, Integer.parseInt(activity.hourlyItems.get(i).icon)).addListener(new HourlyLottieListener(activity));
        this.activity.binding().tempText.setText(activity.hourlyItems.get(i).tempValue);
        // Only the time gets a label prefix; every other value is shown exactly as stored, so
        // units and labels must already be in those strings.
        this.activity.binding().timeText.setText("Time: " + activity.hourlyItems.get(i).time);
        this.activity.binding().descriptionText.setText(activity.hourlyDetails.get(i).weatherDescription);
        this.activity.binding().dateText.setText(activity.hourlyDetails.get(i).date);
        this.activity.binding().feelsLikeText.setText(activity.hourlyDetails.get(i).feelsLike);
        this.activity.binding().minTempText.setText(activity.hourlyDetails.get(i).minTemp);
        this.activity.binding().maxTempText.setText(activity.hourlyDetails.get(i).maxTemp);
        this.activity.binding().windSpeedText.setText(activity.hourlyDetails.get(i).windSpeed);
        this.activity.binding().windDegreeText.setText(activity.hourlyDetails.get(i).windDegree);
        this.activity.binding().windGustText.setText(activity.hourlyDetails.get(i).windGust);
        this.activity.binding().pressureText.setText(activity.hourlyDetails.get(i).pressure);
        this.activity.binding().humidityText.setText(activity.hourlyDetails.get(i).humidity);
        this.activity.binding().seaLevelText.setText(activity.hourlyDetails.get(i).seaLevel);
        this.activity.binding().groundLevelText.setText(activity.hourlyDetails.get(i).groundLevel);
        this.activity.binding().visibilityText.setText(activity.hourlyDetails.get(i).visibility);
        this.activity.binding().rainText.setText(activity.hourlyDetails.get(i).rain);
        this.activity.binding().chanceOfRainText.setText(activity.hourlyDetails.get(i).chanceOfRain);
        // Called after all fields are set, so the activity sees the panel already updated for the
        // new hour.
        this.activity.onHourSelected();
    }
}
