/*
 * Base data-binding type for the train trip card layout (card_trip_content_train). It holds
 * references to the layout's views, exposes three bindable variables (dto, passenger, train) with
 * getters, and provides static inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The setters are
 * abstract, so every write goes through CardTripContentTrainBindingImpl, which marks the variable
 * dirty and schedules a rebind that pushes values into these views.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.persistence.rsp.TripListRsp;

public abstract class CardTripContentTrainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView directionIcon;

  @NonNull
  public final AppCompatTextView dateRangeView;

  @NonNull
  public final AppCompatTextView toStationView;

  @NonNull
  public final AppCompatTextView endTimeView;

  @NonNull
  public final AppCompatTextView fromStationView;

  @NonNull
  public final AppCompatTextView beginTimeView;

  @NonNull
  public final AppCompatTextView violationView;

  @NonNull
  public final AppCompatTextView statusView;

  @NonNull
  public final AppCompatTextView officialView;

  @NonNull
  public final AppCompatTextView refundView;

  @NonNull
  public final AppCompatTextView ticketChangeView;

  @NonNull
  public final AppCompatTextView routeView;

  @NonNull
  public final AppCompatTextView trainNoView;

  @NonNull
  public final View dividerView;

  /**
   * Not drawn by this card's own views: the implementation forwards it to the included
   * recommendation card.
   */
  @Bindable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO mDto;

  @Bindable
  public String mPassenger;

  /**
   * Supplies the stations, times, dates, train number, violation and official flags, the status
   * text, and the URL opened when the card is tapped.
   */
  @Bindable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.TrainOrderResponseDTO mTrain;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the implementation
   * passes 0.
   */
  public CardTripContentTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView directionIcon, AppCompatTextView dateRangeView,
      AppCompatTextView toStationView, AppCompatTextView endTimeView,
      AppCompatTextView fromStationView, AppCompatTextView beginTimeView,
      AppCompatTextView violationView, AppCompatTextView statusView,
      AppCompatTextView officialView, AppCompatTextView refundView,
      AppCompatTextView ticketChangeView, AppCompatTextView routeView,
      AppCompatTextView trainNoView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directionIcon = directionIcon;
    this.dateRangeView = dateRangeView;
    this.toStationView = toStationView;
    this.endTimeView = endTimeView;
    this.fromStationView = fromStationView;
    this.beginTimeView = beginTimeView;
    this.violationView = violationView;
    this.statusView = statusView;
    this.officialView = officialView;
    this.refundView = refundView;
    this.ticketChangeView = ticketChangeView;
    this.routeView = routeView;
    this.trainNoView = trainNoView;
    this.dividerView = dividerView;
  }

  /**
   * Abstract so that the implementation can set its dirty bit and request a rebind; assigning mDto
   * directly would not refresh the views.
   */
  public abstract void setDto(
      @Nullable TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO dto);

  @Nullable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO getDto() {
    return mDto;
  }

  public abstract void setPassenger(@Nullable String passenger);

  @Nullable
  public String getPassenger() {
    return mPassenger;
  }

  public abstract void setTrain(
      @Nullable TripListRsp.GroupResponseDTO.Item.WaitDTO.TrainOrderResponseDTO train);

  @Nullable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.TrainOrderResponseDTO getTrain() {
    return mTrain;
  }

  /**
   * Uses the process-wide default DataBindingComponent; the four-argument overload does the
   * inflation.
   */
  @NonNull
  public static CardTripContentTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardTripContentTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardTripContentTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates the matching binding, attaching the root view to root only
    // when attachToRoot is true.
    return ViewDataBinding.<CardTripContentTrainBinding>inflateInternal(inflater, R.layout.card_trip_content_train, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardTripContentTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<CardTripContentTrainBinding>inflateInternal(inflater, R.layout.card_trip_content_train, null, false, component);
  }

  public static CardTripContentTrainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardTripContentTrainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated card_trip_content_train layout; the result is cast
    // to this type.
    return (CardTripContentTrainBinding)bind(component, view, R.layout.card_trip_content_train);
  }
}
