/*
 * Describes a navigation action that carries the same four string arguments, dateStr, startCity,
 * endCity and flightNo, in a raw map. getActionId fixes the target action and getArguments packs
 * the map into a fresh Bundle for the navigator. equals, hashCode and toString combine the four
 * values with that action id.
 */
package com.ly.tmc.biz.flight.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ly.tmc.biz.R;

import java.util.HashMap;

public class SearchFlightFragmentDirections$NavToListFg implements NavDirections {
  /**
   * Argument values keyed by name; the getters, getArguments, equals and hashCode all read it, so
   * it must be non-null before any of them run.
   */
  public HashMap arguments;

  /**
   * Compares key presence and value for each argument the same way as the matching args class,
   * then also requires the same action id.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || SearchFlightFragmentDirections$NavToListFg.class != object.getClass()) {
        return false;
    }
    SearchFlightFragmentDirections$NavToListFg that = (SearchFlightFragmentDirections$NavToListFg) object;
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
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  /**
   * Same 31-based fold over the four values, with the action id added as a fifth step; with all
   * four values null this gives 28629151 plus the action id.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDateStr() != null ? getDateStr().hashCode() : 0);
    result = 31 * result + (getStartCity() != null ? getStartCity().hashCode() : 0);
    result = 31 * result + (getEndCity() != null ? getEndCity().hashCode() : 0);
    result = 31 * result + (getFlightNo() != null ? getFlightNo().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDateStr() {
    return (String) arguments.get("dateStr");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStartCity() {
    return (String) arguments.get("startCity");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEndCity() {
    return (String) arguments.get("endCity");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getFlightNo() {
    return (String) arguments.get("flightNo");
  }

  /**
   * A constant resource id that does not depend on the argument values.
   */
  @Override
  public int getActionId() {
    return R.id.nav_to_list_fg;
  }

  /**
   * Builds a new Bundle on each call and copies only keys present in the map; a key mapped to null
   * is still written as a null string, while an absent key is left out.
   */
  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("dateStr")) {
      String dateStr = (String) arguments.get("dateStr");
      __outBundle.putString("dateStr", dateStr);
    }
    if (arguments.containsKey("startCity")) {
      String startCity = (String) arguments.get("startCity");
      __outBundle.putString("startCity", startCity);
    }
    if (arguments.containsKey("endCity")) {
      String endCity = (String) arguments.get("endCity");
      __outBundle.putString("endCity", endCity);
    }
    if (arguments.containsKey("flightNo")) {
      String flightNo = (String) arguments.get("flightNo");
      __outBundle.putString("flightNo", flightNo);
    }
    return __outBundle;
  }

  @Override
  public String toString() {
    return "NavToListFg(actionId="
        + getActionId()
        + "){"
        + "dateStr=" + getDateStr()
        + ", startCity=" + getStartCity()
        + ", endCity=" + getEndCity()
        + ", flightNo=" + getFlightNo()
        + "}";
  }
}
