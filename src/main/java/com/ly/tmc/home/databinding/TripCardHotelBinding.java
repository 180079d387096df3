/*
 * Declares the typed binding for the hotel trip card layout. It holds eight text views handed in
 * by a subclass constructor, two bindable inputs (an official flag and a hotel order), and static
 * factories that inflate or bind R.layout.trip_card_hotel. The setters are abstract so the
 * concrete binding can record its own dirty bits, while the getters return the stored fields as
 * they are.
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

public abstract class TripCardHotelBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView checkInTime;

  @NonNull
  public final AppCompatTextView checkInTipsContent;

  @NonNull
  public final AppCompatTextView hotelAddress;

  @NonNull
  public final AppCompatTextView hotelName;

  @NonNull
  public final AppCompatTextView leaveTime;

  @NonNull
  public final AppCompatTextView leaveTipsContent;

  @NonNull
  public final AppCompatTextView tipsView;

  @NonNull
  public final AppCompatTextView cityName;

  /**
   * getIsOfficial returns this as stored, including null.
   */
  @Bindable
  public Boolean mIsOfficial;

  /**
   * setHotel assigns this and getHotel returns it unchanged.
   */
  @Bindable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.HotelOrderRedisAppResponseDTO mHotel;

  public TripCardHotelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView checkInTime, AppCompatTextView checkInTipsContent,
      AppCompatTextView hotelAddress, AppCompatTextView hotelName, AppCompatTextView leaveTime,
      AppCompatTextView leaveTipsContent, AppCompatTextView tipsView, AppCompatTextView cityName) {
    // The views arrive in the order the subclass casts them from its bindings array.
    // _localFieldCount goes straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInTime = checkInTime;
    this.checkInTipsContent = checkInTipsContent;
    this.hotelAddress = hotelAddress;
    this.hotelName = hotelName;
    this.leaveTime = leaveTime;
    this.leaveTipsContent = leaveTipsContent;
    this.tipsView = tipsView;
    this.cityName = cityName;
  }

  /**
   * Abstract so the implementation can store the value, flag the change and schedule a rebind in
   * one call.
   */
  public abstract void setIsOfficial(@Nullable Boolean IsOfficial);

  @Nullable
  public Boolean getIsOfficial() {
    return mIsOfficial;
  }

  public abstract void setHotel(
      @Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS.HotelOrderRedisAppResponseDTO Hotel);

  @Nullable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.HotelOrderRedisAppResponseDTO getHotel() {
    return mHotel;
  }

  @NonNull
  public static TripCardHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. attachToRoot decides whether the
    // inflated card is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TripCardHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.trip_card_hotel and returns the binding the data binding
    // library creates for it.
    return ViewDataBinding.<TripCardHotelBinding>inflateInternal(inflater, R.layout.trip_card_hotel, root, attachToRoot, component);
  }

  @NonNull
  public static TripCardHotelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is not attached and its root layout parameters are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TripCardHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TripCardHotelBinding>inflateInternal(inflater, R.layout.trip_card_hotel, null, false, component);
  }

  /**
   * Binds an already inflated trip_card_hotel view instead of inflating a new one.
   */
  public static TripCardHotelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripCardHotelBinding bind(@NonNull View view, @Nullable Object component) {
    return (TripCardHotelBinding)bind(component, view, R.layout.trip_card_hotel);
  }
}
