/*
 * Immutable value for one hourly entry made of an icon, a time and a temperature, all kept as
 * text; the constructor rejects null for each one, and equals and hashCode cover all three fields
 * in the same order.
 */
package weather.model;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

public final class Hourly {
  public final String icon;
  public final String time;
  public final String tempValue;

  public Hourly(String icon, String time, String temp_value) {
    // Because these checks reject null, hashCode below can call hashCode on icon and tempValue
    // directly.
    Intrinsics.checkNotNullParameter(icon, "icon");
    Intrinsics.checkNotNullParameter(time, "time");
    Intrinsics.checkNotNullParameter(temp_value, "temp_value");
    this.icon = icon;
    this.time = time;
    this.tempValue = temp_value;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Hourly)) {
      return false;
    }
    Hourly thatHourly = (Hourly) other;
    if (!Intrinsics.areEqual(icon, thatHourly.icon)) {
      return false;
    }
    if (!Intrinsics.areEqual(time, thatHourly.time)) {
      return false;
    }
    if (!Intrinsics.areEqual(tempValue, thatHourly.tempValue)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // icon seeds the hash and is multiplied by 31, time is folded in through HashCodes.combine,
    // and tempValue is added last with no further multiplier.
    int result = this.icon.hashCode() * 31;
    result = HashCodes.combine(time, result, 31);
    result = tempValue.hashCode() + result;
    return result;
  }

  @Override
  public final String toString() {
    return new StringBuilder("Hourly(icon=").append(icon).append(", time=").append(time)
        .append(", temp_value=").append(tempValue).append(')').toString();
  }
}
