/*
 * Immutable, serializable value holding a country, a city and two coordinates, all kept as
 * strings. None of the fields is checked for null, so equals compares them with a null-tolerant
 * check and hashCode folds each one in through HashCodes.combine.
 */
package weather.model;

import hashing.HashCodes;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CitiesList implements Serializable {
  public final String country;
  public final String city;
  public final String lat;
  public final String lng;

  @Override
  public final int hashCode() {
    // Folds the four fields in the same order that equals compares them, starting from 0; only the
    // final call passes 1 instead of 31.
    int result = HashCodes.combine(country, 0, 31);
    result = HashCodes.combine(city, result, 31);
    result = HashCodes.combine(lat, result, 31);
    result = HashCodes.combine(lng, result, 1);
    return result;
  }

  @Override
  public final String toString() {
    return new StringBuilder("CitiesList(country=").append(country).append(", city=").append(city)
        .append(", lat=").append(lat).append(", lng=").append(lng).append(')').toString();
  }

  public CitiesList(String country, String city, String lat, String lng) {
    this.country = country;
    this.city = city;
    this.lat = lat;
    this.lng = lng;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CitiesList)) {
      return false;
    }
    CitiesList thatCitiesList = (CitiesList) other;
    // Intrinsics.areEqual treats two nulls as equal, so two entries that both lack a lat can still
    // be equal.
    if (!Intrinsics.areEqual(country, thatCitiesList.country)) {
      return false;
    }
    if (!Intrinsics.areEqual(city, thatCitiesList.city)) {
      return false;
    }
    if (!Intrinsics.areEqual(lat, thatCitiesList.lat)) {
      return false;
    }
    if (!Intrinsics.areEqual(lng, thatCitiesList.lng)) return false;
    return true;
  }
}
