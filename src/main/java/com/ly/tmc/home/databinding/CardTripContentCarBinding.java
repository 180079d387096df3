/*
 * Declares the view-holder type for the card_trip_content_car layout. It keeps final references to
 * the nine views the concrete subclass fills from a car order, plus three bindable inputs: a
 * recommendation DTO, a passenger string and the car order. Static factories inflate or bind that
 * layout. The setters are abstract so the subclass can mark its dirty bit and schedule a rebind;
 * the getters return the stored fields directly.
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

public abstract class CardTripContentCarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView endNameText;

  @NonNull
  public final AppCompatTextView driverPhoneText;

  @NonNull
  public final AppCompatTextView feeText;

  @NonNull
  public final AppCompatTextView startNameText;

  @NonNull
  public final AppCompatTextView violationIcon;

  @NonNull
  public final AppCompatTextView passengerInfoText;

  @NonNull
  public final AppCompatTextView officialTag;

  @NonNull
  public final AppCompatTextView routeText;

  /**
   * A plain View used as a separator. The subclass finds it through its view id rather than a
   * binding tag.
   */
  @NonNull
  public final View divider;

  /**
   * Not shown on this card's own views; the subclass hands it to the included recommendation
   * binding.
   */
  @Bindable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO mDto;

  /**
   * Combined with the car order to build the passenger line.
   */
  @Bindable
  public String mPassenger;

  /**
   * Source for the route, place names, fee title, tags and both click actions. A null value blanks
   * the place names and hides the violation and official tags.
   */
  @Bindable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.CarOrderResponseDTO mCar;

  /**
   * Stores each argument as is. The subclass supplies them from its mapped binding slots.
   */
  public CardTripContentCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView endNameText, AppCompatTextView driverPhoneText, AppCompatTextView feeText,
      AppCompatTextView startNameText, AppCompatTextView violationIcon,
      AppCompatTextView passengerInfoText, AppCompatTextView officialTag,
      AppCompatTextView routeText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endNameText = endNameText;
    this.driverPhoneText = driverPhoneText;
    this.feeText = feeText;
    this.startNameText = startNameText;
    this.violationIcon = violationIcon;
    this.passengerInfoText = passengerInfoText;
    this.officialTag = officialTag;
    this.routeText = routeText;
    this.divider = divider;
  }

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

  public abstract void setCar(@Nullable TripListRsp.GroupResponseDTO.Item.WaitDTO.CarOrderResponseDTO car);

  @Nullable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.CarOrderResponseDTO getCar() {
    return mCar;
  }

  @NonNull
  public static CardTripContentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardTripContentCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardTripContentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardTripContentCarBinding>inflateInternal(inflater, R.layout.card_trip_content_car, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardTripContentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<CardTripContentCarBinding>inflateInternal(inflater, R.layout.card_trip_content_car, null, false, component);
  }

  public static CardTripContentCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardTripContentCarBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated card_trip_content_car view instead of inflating a new one.
    return (CardTripContentCarBinding)bind(component, view, R.layout.card_trip_content_car);
  }
}
