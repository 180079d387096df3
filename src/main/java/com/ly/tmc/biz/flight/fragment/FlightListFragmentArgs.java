/*
 * Rebuilds four required string arguments (dateStr, startCity, endCity and flightNo) from a Bundle
 * and exposes them through typed getters. fromBundle checks each key in turn and fills the
 * arguments map. The getters, equals, hashCode and toString all read back from that same map by
 * key name, so an instance should come from fromBundle to have all four keys present.
 */
package com.ly.tmc.biz.flight.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FlightListFragmentArgs implements NavArgs {
  /**
   * Holds each argument under its name; the map is raw-typed, so every getter casts its value back
   * to String.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Copies the four strings into a new instance and throws IllegalArgumentException at the first
   * key that is absent or mapped to null. Keys are checked in the order dateStr, startCity,
   * endCity, flightNo, so a bundle missing both startCity and flightNo reports only startCity.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static FlightListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FlightListFragmentArgs result = new FlightListFragmentArgs();
    // Gives the bundle this class's loader before anything is read, so unparceling does not fall
    // back to the framework default loader.
    bundle.setClassLoader(FlightListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("dateStr")) {
      String dateStr;
      dateStr = bundle.getString("dateStr");
      // getString returns null both for a missing key and for a stored null, so containsKey runs
      // first to give each case its own message.
      if (dateStr == null) {
        throw new IllegalArgumentException("Argument \"dateStr\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("dateStr", dateStr);
    } else {
      throw new IllegalArgumentException("Required argument \"dateStr\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("startCity")) {
      String startCity;
      startCity = bundle.getString("startCity");
      if (startCity == null) {
        throw new IllegalArgumentException("Argument \"startCity\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("startCity", startCity);
    } else {
      throw new IllegalArgumentException("Required argument \"startCity\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("endCity")) {
      String endCity;
      endCity = bundle.getString("endCity");
      if (endCity == null) {
        throw new IllegalArgumentException("Argument \"endCity\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("endCity", endCity);
    } else {
      throw new IllegalArgumentException("Required argument \"endCity\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("flightNo")) {
      String flightNo;
      flightNo = bundle.getString("flightNo");
      if (flightNo == null) {
        throw new IllegalArgumentException("Argument \"flightNo\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("flightNo", flightNo);
    } else {
      throw new IllegalArgumentException("Required argument \"flightNo\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getDateStr() {
    return (String) arguments.get("dateStr");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getStartCity() {
    return (String) arguments.get("startCity");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getEndCity() {
    return (String) arguments.get("endCity");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getFlightNo() {
    return (String) arguments.get("flightNo");
  }

  /**
   * Equal only when, for each of the four keys, both maps either hold or lack it and the strings
   * are equal or both null; the exact-class check means a subclass never compares equal.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || FlightListFragmentArgs.class != object.getClass()) {
        return false;
    }
    FlightListFragmentArgs that = (FlightListFragmentArgs) object;
    if (arguments.containsKey("dateStr") != that.arguments.containsKey("dateStr")) {
      return false;
    }
    if (getDateStr() != null ? !getDateStr().equals(that.getDateStr()) : that.getDateStr() != null) {
      return false;
    }
    if (arguments.containsKey("startCity") != that.arguments.containsKey("startCity")) {
      return false;
    }
    if (getStartCity() != null ? !getStartCity().equals(that.getStartCity()) : that.getStartCity() != null) {
      return false;
    }
    if (arguments.containsKey("endCity") != that.arguments.containsKey("endCity")) {
      return false;
    }
    if (getEndCity() != null ? !getEndCity().equals(that.getEndCity()) : that.getEndCity() != null) {
      return false;
    }
    if (arguments.containsKey("flightNo") != that.arguments.containsKey("flightNo")) {
      return false;
    }
    if (getFlightNo() != null ? !getFlightNo().equals(that.getFlightNo()) : that.getFlightNo() != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the four values in fixed order with multiplier 31, counting null as 0; with all four
   * null the result runs 1, 31, 961, 29791, 923521.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDateStr() != null ? getDateStr().hashCode() : 0);
    result = 31 * result + (getStartCity() != null ? getStartCity().hashCode() : 0);
    result = 31 * result + (getEndCity() != null ? getEndCity().hashCode() : 0);
    result = 31 * result + (getFlightNo() != null ? getFlightNo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FlightListFragmentArgs{"
        + "dateStr=" + getDateStr()
        + ", startCity=" + getStartCity()
        + ", endCity=" + getEndCity()
        + ", flightNo=" + getFlightNo()
        + "}";
  }
}
