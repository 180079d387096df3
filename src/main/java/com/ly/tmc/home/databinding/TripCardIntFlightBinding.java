/*
 * Declares the typed binding for the international flight trip card layout. It holds fourteen
 * views (two barriers, an arrow image and eleven text views), an official flag and an
 * international flight order as bindable inputs, and static factories that inflate or bind
 * R.layout.trip_card_int_flight. Unlike the hotel binding, its bindable fields have no m prefix,
 * so the getters return isOfficial and flight directly.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp;

public abstract class TripCardIntFlightBinding extends ViewDataBinding {

  /**
   * ConstraintLayout barriers position other views and hold no content of their own.
   */
  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final AppCompatTextView flightDate;

  @NonNull
  public final AppCompatTextView airplaneInfo;

  @NonNull
  public final AppCompatTextView planDepartureLabel;

  @NonNull
  public final AppCompatTextView arrivalPort;

  @NonNull
  public final AppCompatTextView arrivalTime;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView departurePort;

  @NonNull
  public final AppCompatTextView departureTime;

  @NonNull
  public final AppCompatTextView arrivalLabel;

  @NonNull
  public final AppCompatTextView departureLabel;

  @NonNull
  public final AppCompatTextView officialTips;

  @NonNull
  public final AppCompatTextView cityRoute;

  /**
   * Public and mutable. Writing it directly skips setIsOfficial, the abstract setter a subclass
   * uses to record the change.
   */
  @Bindable
  public Boolean isOfficial;

  /**
   * Like isOfficial, a direct write skips setFlight and its change tracking.
   */
  @Bindable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntFlightOrderRedisAppResponseDTO flight;

  public TripCardIntFlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier leftBarrier, Barrier rightBarrier, AppCompatTextView flightDate,
      AppCompatTextView airplaneInfo, AppCompatTextView planDepartureLabel,
      AppCompatTextView arrivalPort, AppCompatTextView arrivalTime, AppCompatImageView arrowIcon,
      AppCompatTextView departurePort, AppCompatTextView departureTime,
      AppCompatTextView arrivalLabel, AppCompatTextView departureLabel,
      AppCompatTextView officialTips, AppCompatTextView cityRoute) {
    // The fourteen views come in a fixed order, which a subclass constructor must follow when it
    // casts its bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBarrier = leftBarrier;
    this.rightBarrier = rightBarrier;
    this.flightDate = flightDate;
    this.airplaneInfo = airplaneInfo;
    this.planDepartureLabel = planDepartureLabel;
    this.arrivalPort = arrivalPort;
    this.arrivalTime = arrivalTime;
    this.arrowIcon = arrowIcon;
    this.departurePort = departurePort;
    this.departureTime = departureTime;
    this.arrivalLabel = arrivalLabel;
    this.departureLabel = departureLabel;
    this.officialTips = officialTips;
    this.cityRoute = cityRoute;
  }

  /**
   * Abstract so the implementation can record the change and request a rebind.
   */
  public abstract void setIsOfficial(@Nullable Boolean IsOfficial);

  @Nullable
  public Boolean getIsOfficial() {
    return isOfficial;
  }

  public abstract void setFlight(
      @Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntFlightOrderRedisAppResponseDTO Flight);

  @Nullable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntFlightOrderRedisAppResponseDTO getFlight(
      ) {
    return flight;
  }

  @NonNull
  public static TripCardIntFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot decides whether the card is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TripCardIntFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.trip_card_int_flight and returns the binding created for
    // it.
    return ViewDataBinding.<TripCardIntFlightBinding>inflateInternal(inflater, R.layout.trip_card_int_flight, root, attachToRoot, component);
  }

  @NonNull
  public static TripCardIntFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated card is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TripCardIntFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TripCardIntFlightBinding>inflateInternal(inflater, R.layout.trip_card_int_flight, null, false, component);
  }

  public static TripCardIntFlightBinding bind(@NonNull View view) {
    // Binds an existing trip_card_int_flight view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripCardIntFlightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returned a binding for trip_card_int_flight.
    return (TripCardIntFlightBinding)bind(component, view, R.layout.trip_card_int_flight);
  }
}
