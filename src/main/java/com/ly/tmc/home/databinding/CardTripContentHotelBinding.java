/*
 * Declares the view handles and bindable inputs for the hotel trip card. Thirteen final views,
 * twelve text views and a divider, are stored once in the constructor. Four nullable values (a
 * recommendation DTO, an international flag, a passenger string and a hotel order) sit in public
 * fields that subclasses fill through the abstract setters. The static inflate overloads create
 * the binding from R.layout.card_trip_content_hotel, and bind wraps a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default component.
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
import com.ly.tmc.home.persistence.rsp.TripListRsp;

/**
 * The bindable fields are public, and assigning one directly does not call its setter. Any view
 * update that a subclass ties to the setter then does not happen, so update values through the
 * setters.
 */
public abstract class CardTripContentHotelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView roomText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView extraText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final View divider;

  @Bindable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO dto;

  @Bindable
  public Boolean isInter;

  @Bindable
  public String passenger;

  @Bindable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.HotelOrderResponseDTO hotel;

  /**
   * The base class records the component, root and local field count first. The thirteen views
   * arrive already located and are stored in this fixed parameter order, so callers must match it
   * exactly.
   */
  public CardTripContentHotelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameText, AppCompatTextView addressText, AppCompatTextView roomText,
      AppCompatTextView dateText, AppCompatTextView timeText, AppCompatTextView priceText,
      AppCompatTextView statusText, AppCompatTextView extraText, AppCompatTextView tagText,
      AppCompatTextView detailText, AppCompatTextView actionText, AppCompatTextView noteText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.addressText = addressText;
    this.roomText = roomText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.extraText = extraText;
    this.tagText = tagText;
    this.detailText = detailText;
    this.actionText = actionText;
    this.noteText = noteText;
    this.divider = divider;
  }

  /**
   * Storing the value and refreshing views are left to the subclass. Each getter here only returns
   * its field, which stays null until set.
   */
  public abstract void setDto(@Nullable TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO dto);

  @Nullable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO getDto() {
    return dto;
  }

  public abstract void setIsInter(@Nullable Boolean isInter);

  @Nullable
  public Boolean getIsInter() {
    return isInter;
  }

  public abstract void setPassenger(@Nullable String passenger);

  @Nullable
  public String getPassenger() {
    return passenger;
  }

  public abstract void setHotel(@Nullable TripListRsp.GroupResponseDTO.Item.WaitDTO.HotelOrderResponseDTO hotel);

  @Nullable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.HotelOrderResponseDTO getHotel() {
    return hotel;
  }

  @NonNull
  public static CardTripContentHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload suits callers without a custom
    // DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardTripContentHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardTripContentHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the hotel card layout, attaches it to root only when attachToRoot
    // is true, and returns the binding for that layout.
    return ViewDataBinding.<CardTripContentHotelBinding>inflateInternal(inflater, R.layout.card_trip_content_hotel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardTripContentHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated card is returned unattached.
    return ViewDataBinding.<CardTripContentHotelBinding>inflateInternal(inflater, R.layout.card_trip_content_hotel, null, false, component);
  }

  public static CardTripContentHotelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardTripContentHotelBinding bind(@NonNull View view, @Nullable Object component) {
    // bind receives the hotel card layout id, so view must come from that layout for the cast to
    // hold.
    return (CardTripContentHotelBinding)bind(component, view, R.layout.card_trip_content_hotel);
  }
}
