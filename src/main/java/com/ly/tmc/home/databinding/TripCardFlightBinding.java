/*
 * Declares the binding for the trip_card_flight layout: two constraint barriers, one image view
 * and eleven text views, all kept as final fields. Three bindable values feed it: a Boolean flag,
 * a flight order entry and a FlightSegment of that order type. Static inflate overloads supply
 * DataBindingUtil.getDefaultComponent() when no component is given and end in
 * ViewDataBinding.inflateInternal with R.layout.trip_card_flight. bind casts ViewDataBinding.bind
 * for the same layout. The three setters are abstract, and the getters return the stored fields.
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

public abstract class TripCardFlightBinding extends ViewDataBinding {
  /**
   * The barriers are ConstraintLayout helpers that draw nothing themselves; they are exposed here
   * like any other view of the layout.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final AppCompatTextView departTimeText;

  @NonNull
  public final AppCompatTextView departCityText;

  @NonNull
  public final AppCompatTextView arriveTimeText;

  @NonNull
  public final AppCompatTextView arriveCityText;

  @NonNull
  public final AppCompatTextView durationText;

  /**
   * The only image view; every other non-barrier field is a text view.
   */
  @NonNull
  public final AppCompatImageView airlineLogo;

  @NonNull
  public final AppCompatTextView flightNoText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView noteText;

  /**
   * A boxed Boolean, so it may be null as well as true or false.
   */
  @Bindable
  public Boolean mIsOfficial;

  @Bindable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO mFlight;

  /**
   * Stored apart from mFlight; nothing in this class ties the segment to the flight entry, so
   * callers must set both.
   */
  @Bindable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO.FlightSegment mSegment;

  /**
   * The fourteen views arrive in this fixed order and are stored unchanged, so a subclass must
   * pass them in exactly this order.
   */
  public TripCardFlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTop, Barrier barrierBottom, AppCompatTextView departTimeText,
      AppCompatTextView departCityText, AppCompatTextView arriveTimeText,
      AppCompatTextView arriveCityText, AppCompatTextView durationText,
      AppCompatImageView airlineLogo, AppCompatTextView flightNoText, AppCompatTextView dateText,
      AppCompatTextView priceText, AppCompatTextView tagText, AppCompatTextView statusText,
      AppCompatTextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.departTimeText = departTimeText;
    this.departCityText = departCityText;
    this.arriveTimeText = arriveTimeText;
    this.arriveCityText = arriveCityText;
    this.durationText = durationText;
    this.airlineLogo = airlineLogo;
    this.flightNoText = flightNoText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.tagText = tagText;
    this.statusText = statusText;
    this.noteText = noteText;
  }

  public abstract void setIsOfficial(@Nullable Boolean isOfficial);

  public abstract void setFlight(@Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO flight);

  /**
   * All three abstract setters accept null by their annotations.
   */
  public abstract void setSegment(@Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO.FlightSegment segment);

  @Nullable
  public Boolean getIsOfficial() {
    return mIsOfficial;
  }

  @Nullable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO getFlight() {
    return mFlight;
  }

  @Nullable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO.FlightSegment getSegment() {
    return mSegment;
  }

  @NonNull
  public static TripCardFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripCardFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripCardFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TripCardFlightBinding>inflateInternal(inflater, R.layout.trip_card_flight, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TripCardFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the card unattached, without layout params
    // from a parent.
    return ViewDataBinding.<TripCardFlightBinding>inflateInternal(inflater, R.layout.trip_card_flight, null, false, component);
  }

  public static TripCardFlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripCardFlightBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from trip_card_flight; a binding found for another layout
    // fails the cast.
    return (TripCardFlightBinding)bind(component, view, R.layout.trip_card_flight);
  }
}
