/*
 * Declares the view references and the two bindable variables of the train trip card layout, and
 * leaves the setters to a subclass that turns variable changes into view updates. Every static
 * inflate and bind method ends in ViewDataBinding with R.layout.trip_card_train. The variants
 * without a component argument supply DataBindingUtil's default component.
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
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp;

public abstract class TripCardTrainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dateRangeText;

  @NonNull
  public final AppCompatImageView ivDirection;

  @NonNull
  public final AppCompatTextView toStationText;

  @NonNull
  public final AppCompatTextView planEndTimeText;

  @NonNull
  public final AppCompatTextView fromStationText;

  @NonNull
  public final AppCompatTextView planBeginTimeText;

  @NonNull
  public final AppCompatTextView officialBadge;

  @NonNull
  public final AppCompatTextView cityRouteText;

  @NonNull
  public final AppCompatTextView trainNoText;

  /**
   * Read back through getIsOfficial. TripCardTrainBindingImpl treats a null here as false when it
   * sets the badge's visibility.
   */
  @Bindable
  public Boolean mIsOfficial;

  /**
   * Source of every text shown on the card; getTrain returns whatever was last stored.
   */
  @Bindable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.TrainOrderRedisAppResponseDTO mTrain;

  /**
   * The parameter order differs from the field declaration order, starting with ivDirection.
   * Callers must pass views in this parameter order or the assignments below land on the wrong
   * fields.
   */
  public TripCardTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDirection, AppCompatTextView dateRangeText,
      AppCompatTextView toStationText, AppCompatTextView planEndTimeText,
      AppCompatTextView fromStationText, AppCompatTextView planBeginTimeText,
      AppCompatTextView officialBadge, AppCompatTextView cityRouteText,
      AppCompatTextView trainNoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDirection = ivDirection;
    this.dateRangeText = dateRangeText;
    this.toStationText = toStationText;
    this.planEndTimeText = planEndTimeText;
    this.fromStationText = fromStationText;
    this.planBeginTimeText = planBeginTimeText;
    this.officialBadge = officialBadge;
    this.cityRouteText = cityRouteText;
    this.trainNoText = trainNoText;
  }

  /**
   * TripCardTrainBindingImpl stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setIsOfficial(@Nullable Boolean isOfficial);

  @Nullable
  public Boolean getIsOfficial() {
    return mIsOfficial;
  }

  public abstract void setTrain(
      @Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS.TrainOrderRedisAppResponseDTO train);

  @Nullable
  public HistoryTripListRsp.AppItineraryGroups.CardDTOS.TrainOrderRedisAppResponseDTO getTrain() {
    return mTrain;
  }

  @NonNull
  public static TripCardTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with DataBindingUtil's default component, passing
    // root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripCardTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static TripCardTrainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TripCardTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.trip_card_train under the given parent and returns the
    // binding created for that layout.
    return ViewDataBinding.<TripCardTrainBinding>inflateInternal(inflater, R.layout.trip_card_train, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TripCardTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TripCardTrainBinding>inflateInternal(inflater, R.layout.trip_card_train, null, false, component);
  }

  @Deprecated
  public static TripCardTrainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed with the view, and the result is cast to this type, so the view must
    // come from R.layout.trip_card_train.
    return (TripCardTrainBinding)bind(component, view, R.layout.trip_card_train);
  }
}
