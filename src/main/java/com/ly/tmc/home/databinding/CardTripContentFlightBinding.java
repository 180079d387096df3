/*
 * Declares the view handles and bindable inputs for the flight trip card: four nullable values (a
 * recommendation DTO, an international flag, a passenger string and a flight order) live in fields
 * that an implementing subclass updates through the abstract setters. The getters only read those
 * fields back. Callers get an instance in one of two ways: the static inflate overloads build the
 * card from R.layout.card_trip_content_flight, or bind wraps a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil's default component to the overloads
 * that take one.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.persistence.rsp.TripListRsp;

/**
 * View fields are final and set once in the constructor. The four bindable fields stay null until
 * a subclass setter stores a value, and the getters return them unchanged.
 */
public abstract class CardTripContentFlightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView routeText;

  @NonNull
  public final AppCompatTextView extraText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final View divider;

  @Bindable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO mDto;

  @Bindable
  public Boolean mIsInter;

  @Bindable
  public String mPassenger;

  @Bindable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO mFlight;

  /**
   * The base class records the component, root and local field count first. The child views arrive
   * already located, so callers must pass them in exactly this parameter order.
   */
  public CardTripContentFlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, AppCompatTextView statusText, AppCompatTextView routeText,
      AppCompatTextView extraText, AppCompatTextView priceText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.statusText = statusText;
    this.routeText = routeText;
    this.extraText = extraText;
    this.priceText = priceText;
    this.divider = divider;
  }

  public abstract void setDto(@Nullable TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO dto);

  @Nullable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO getDto() {
    return mDto;
  }

  public abstract void setIsInter(@Nullable Boolean isInter);

  @Nullable
  public Boolean getIsInter() {
    return mIsInter;
  }

  public abstract void setPassenger(@Nullable String passenger);

  @Nullable
  public String getPassenger() {
    return mPassenger;
  }

  public abstract void setFlight(@Nullable TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO flight);

  @Nullable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO getFlight() {
    return mFlight;
  }

  @NonNull
  public static CardTripContentFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardTripContentFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardTripContentFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the flight card layout, attaches it to root only when attachToRoot
    // is true, and returns the binding for that layout.
    return ViewDataBinding.<CardTripContentFlightBinding>inflateInternal(inflater, R.layout.card_trip_content_flight, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardTripContentFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardTripContentFlightBinding>inflateInternal(inflater, R.layout.card_trip_content_flight, null, false, component);
  }

  public static CardTripContentFlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardTripContentFlightBinding bind(@NonNull View view, @Nullable Object component) {
    // bind receives the flight card layout id, so view must come from that layout for the cast to
    // hold.
    return (CardTripContentFlightBinding)bind(component, view, R.layout.card_trip_content_flight);
  }
}
