/*
 * Declares the binding for the trip_card_car layout. It holds four text views and two bindable
 * values: a Boolean flag and a car order entry. Inflate overloads that take no component add
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal with
 * R.layout.trip_card_car, and bind casts ViewDataBinding.bind for that layout. The getters return
 * the stored fields, while the setters are abstract.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp;

public abstract class TripCardCarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView endNameText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView startNameText;

  @NonNull
  public final AppCompatTextView routeText;

  /**
   * A boxed Boolean, so null is possible as well as true and false.
   */
  @Bindable
  public Boolean mIsOfficial;

  /**
   * The subclass reads this entry for all four texts and again when the card is tapped.
   */
  @Bindable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.CarOrderRedisAppResponseDTO mCar;

  /**
   * The subclass passes the text views in this parameter order, each taken from a different slot
   * of its bindings array.
   */
  public TripCardCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView endNameText, AppCompatTextView statusText,
      AppCompatTextView startNameText, AppCompatTextView routeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endNameText = endNameText;
    this.statusText = statusText;
    this.startNameText = startNameText;
    this.routeText = routeText;
  }

  public abstract void setIsOfficial(@Nullable Boolean isOfficial);

  public abstract void setCar(@Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS.CarOrderRedisAppResponseDTO car);

  @Nullable
  public Boolean getIsOfficial() {
    return mIsOfficial;
  }

  @Nullable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.CarOrderRedisAppResponseDTO getCar() {
    return mCar;
  }

  @NonNull
  public static TripCardCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripCardCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripCardCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TripCardCarBinding>inflateInternal(inflater, R.layout.trip_card_car, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TripCardCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the card is returned unattached.
    return ViewDataBinding.<TripCardCarBinding>inflateInternal(inflater, R.layout.trip_card_car, null, false, component);
  }

  public static TripCardCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripCardCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from trip_card_car.
    return (TripCardCarBinding)bind(component, view, R.layout.trip_card_car);
  }
}
