/*
 * Immutable record of one detailed forecast entry: a date, a time, a description and thirteen
 * readings such as temperatures, wind, pressure and rain, each stored exactly as the string passed
 * in. The constructor rejects null for every field except time and weather_description, so those
 * two may be null. equals and hashCode walk all sixteen fields in the same order, and toString
 * prints them under their snake_case parameter names.
 */
package weather.model;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

public final class HourlyDetails {
  public final String date;
  public final String time;
  public final String weatherDescription;
  public final String feelsLike;
  public final String minTemp;
  public final String maxTemp;
  public final String windSpeed;
  public final String windDegree;
  public final String windGust;
  public final String pressure;
  public final String humidity;
  public final String seaLevel;
  public final String groundLevel;
  public final String visibility;
  public final String rain;
  public final String chanceOfRain;

  @Override
  public final int hashCode() {
    // date cannot be null after construction, so its own hashCode seeds the result, multiplied by
    // 31; the fourteen middle fields are then folded in through HashCodes.combine, each with 31.
    int result = this.date.hashCode() * 31;
    // time and weatherDescription are the two fields the constructor lets through as null, and
    // they reach the hash only through HashCodes.combine rather than a direct hashCode call.
    result = HashCodes.combine(time, result, 31);
    result = HashCodes.combine(weatherDescription, result, 31);
    result = HashCodes.combine(feelsLike, result, 31);
    result = HashCodes.combine(minTemp, result, 31);
    result = HashCodes.combine(maxTemp, result, 31);
    result = HashCodes.combine(windSpeed, result, 31);
    result = HashCodes.combine(windDegree, result, 31);
    result = HashCodes.combine(windGust, result, 31);
    result = HashCodes.combine(pressure, result, 31);
    result = HashCodes.combine(humidity, result, 31);
    result = HashCodes.combine(seaLevel, result, 31);
    result = HashCodes.combine(groundLevel, result, 31);
    result = HashCodes.combine(visibility, result, 31);
    result = HashCodes.combine(rain, result, 31);
    // chanceOfRain is non-null after the constructor check and is added last without a multiplier.
    result = chanceOfRain.hashCode() + result;
    return result;
  }

  @Override
  public final String toString() {
    // Labels use the snake_case constructor parameter spellings such as weather_description and
    // chance_of_rain, not the Java field names, so text searched by field name will not match this
    // output.
    return new StringBuilder("HourlyDetails(date=").append(date).append(", time=").append(time)
        .append(", weather_description=").append(weatherDescription).append(", feels_like=").append(feelsLike)
        .append(", min_temp=").append(minTemp).append(", max_temp=").append(maxTemp).append(", wind_speed=")
        .append(windSpeed).append(", wind_degree=").append(windDegree).append(", wind_gust=").append(windGust)
        .append(", pressure=").append(pressure).append(", humidity=").append(humidity).append(", sea_level=")
        .append(seaLevel).append(", ground_level=").append(groundLevel).append(", visibility=").append(visibility)
        .append(", rain=").append(rain).append(", chance_of_rain=").append(chanceOfRain).append(')').toString();
  }

  @Override
  public final boolean equals(Object other) {
    // Identity shortcut that skips all sixteen field comparisons.
    if (this == other) {
      return true;
    }
    if (!(other instanceof HourlyDetails)) {
      return false;
    }
    HourlyDetails thatHourlyDetails = (HourlyDetails) other;
    // Fields are compared in the same order that hashCode folds them, and Intrinsics.areEqual lets
    // a null time or weatherDescription equal another null. Any new field has to be added to
    // equals, hashCode and toString together, or equal objects may hash differently.
    if (!Intrinsics.areEqual(date, thatHourlyDetails.date)) {
      return false;
    }
    if (!Intrinsics.areEqual(time, thatHourlyDetails.time)) {
      return false;
    }
    if (!Intrinsics.areEqual(weatherDescription, thatHourlyDetails.weatherDescription)) {
      return false;
    }
    if (!Intrinsics.areEqual(feelsLike, thatHourlyDetails.feelsLike)) {
      return false;
    }
    if (!Intrinsics.areEqual(minTemp, thatHourlyDetails.minTemp)) {
      return false;
    }
    if (!Intrinsics.areEqual(maxTemp, thatHourlyDetails.maxTemp)) {
      return false;
    }
    if (!Intrinsics.areEqual(windSpeed, thatHourlyDetails.windSpeed)) {
      return false;
    }
    if (!Intrinsics.areEqual(windDegree, thatHourlyDetails.windDegree)) {
      return false;
    }
    if (!Intrinsics.areEqual(windGust, thatHourlyDetails.windGust)) {
      return false;
    }
    if (!Intrinsics.areEqual(pressure, thatHourlyDetails.pressure)) {
      return false;
    }
    if (!Intrinsics.areEqual(humidity, thatHourlyDetails.humidity)) {
      return false;
    }
    if (!Intrinsics.areEqual(seaLevel, thatHourlyDetails.seaLevel)) {
      return false;
    }
    if (!Intrinsics.areEqual(groundLevel, thatHourlyDetails.groundLevel)) {
      return false;
    }
    if (!Intrinsics.areEqual(visibility, thatHourlyDetails.visibility)) {
      return false;
    }
    if (!Intrinsics.areEqual(rain, thatHourlyDetails.rain)) {
      return false;
    }
    if (!Intrinsics.areEqual(chanceOfRain, thatHourlyDetails.chanceOfRain)) return false;
    return true;
  }

  public HourlyDetails(String date, String time, String weather_description, String feels_like, String min_temp, String max_temp, String wind_speed, String wind_degree, String wind_gust, String pressure, String humidity, String sea_level, String ground_level, String visibility, String rain, String chance_of_rain) {
    // Only fourteen of the sixteen parameters are checked here; time and weather_description are
    // stored as given, possibly null. A null in any checked parameter fails before any field is
    // assigned.
    Intrinsics.checkNotNullParameter(date, "date");
    Intrinsics.checkNotNullParameter(feels_like, "feels_like");
    Intrinsics.checkNotNullParameter(min_temp, "min_temp");
    Intrinsics.checkNotNullParameter(max_temp, "max_temp");
    Intrinsics.checkNotNullParameter(wind_speed, "wind_speed");
    Intrinsics.checkNotNullParameter(wind_degree, "wind_degree");
    Intrinsics.checkNotNullParameter(wind_gust, "wind_gust");
    Intrinsics.checkNotNullParameter(pressure, "pressure");
    Intrinsics.checkNotNullParameter(humidity, "humidity");
    Intrinsics.checkNotNullParameter(sea_level, "sea_level");
    Intrinsics.checkNotNullParameter(ground_level, "ground_level");
    Intrinsics.checkNotNullParameter(visibility, "visibility");
    Intrinsics.checkNotNullParameter(rain, "rain");
    Intrinsics.checkNotNullParameter(chance_of_rain, "chance_of_rain");
    // Each parameter is stored as is, with no trimming, parsing or unit conversion, so equality is
    // exact string equality: a reading of "10" and one of "10.0" are different.
    this.date = date;
    this.time = time;
    this.weatherDescription = weather_description;
    this.feelsLike = feels_like;
    this.minTemp = min_temp;
    this.maxTemp = max_temp;
    this.windSpeed = wind_speed;
    this.windDegree = wind_degree;
    this.windGust = wind_gust;
    this.pressure = pressure;
    this.humidity = humidity;
    this.seaLevel = sea_level;
    this.groundLevel = ground_level;
    this.visibility = visibility;
    this.rain = rain;
    this.chanceOfRain = chance_of_rain;
  }
}
