/*
 * Gives typed access to the ten views of the train station list item, namely a root layout, two
 * icons and seven text views. It also holds the train itinerary item and the tip flag that drive
 * those views. Static inflate and bind overloads build it from
 * R.layout.item_train_air_station_list, passing DataBindingUtil's default component when none is
 * given. The setters are abstract and the getters only return the stored fields, so new values
 * reach the views only through the subclass's setters.
 */
package com.ly.tmc.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp;

public abstract class ItemTrainAirStationListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivAirlineIcon;

  @NonNull
  public final AppCompatImageView ivSecondIcon;

  @NonNull
  public final AppCompatTextView tvFirstLine;

  @NonNull
  public final AppCompatTextView tvSecondLine;

  @NonNull
  public final AppCompatTextView tvThirdLine;

  @NonNull
  public final AppCompatTextView tvFourthLine;

  @NonNull
  public final AppCompatTextView tvFifthLine;

  @NonNull
  public final AppCompatTextView tvSixthLine;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Boxed flag that may be null. Assign it through setShowTip, since writing the field directly
   * requests no rebind.
   */
  @Bindable
  public Boolean mShowTip;

  /**
   * Itinerary shown by the row. Like mShowTip, it must be changed through its setter to have the
   * views rebound.
   */
  @Bindable
  public AirStationListRsp.TrainItineraryItem mTrain;

  /**
   * Parameter order is fixed, and the subclass passes each located view in exactly this order.
   * Swapping two parameters of the same type would still compile but bind the wrong view to a
   * field.
   */
  public ItemTrainAirStationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView ivAirlineIcon,
      AppCompatImageView ivSecondIcon, AppCompatTextView tvFirstLine, AppCompatTextView tvSecondLine,
      AppCompatTextView tvThirdLine, AppCompatTextView tvFourthLine, AppCompatTextView tvFifthLine,
      AppCompatTextView tvSixthLine, AppCompatTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivAirlineIcon = ivAirlineIcon;
    this.ivSecondIcon = ivSecondIcon;
    this.tvFirstLine = tvFirstLine;
    this.tvSecondLine = tvSecondLine;
    this.tvThirdLine = tvThirdLine;
    this.tvFourthLine = tvFourthLine;
    this.tvFifthLine = tvFifthLine;
    this.tvSixthLine = tvSixthLine;
    this.tvTip = tvTip;
  }

  public abstract void setShowTip(@Nullable Boolean showTip);

  @Nullable
  public Boolean getShowTip() {
    return mShowTip;
  }

  public abstract void setTrain(@Nullable AirStationListRsp.TrainItineraryItem train);

  @Nullable
  public AirStationListRsp.TrainItineraryItem getTrain() {
    return mTrain;
  }

  @NonNull
  public static ItemTrainAirStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers without a component of their
    // own use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrainAirStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrainAirStationListBinding>inflateInternal(inflater, R.layout.item_train_air_station_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrainAirStationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrainAirStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTrainAirStationListBinding>inflateInternal(inflater, R.layout.item_train_air_station_list, null, false, component);
  }

  public static ItemTrainAirStationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrainAirStationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.item_train_air_station_list and carries
    // that layout's binding tags.
    return (ItemTrainAirStationListBinding)bind(component, view, R.layout.item_train_air_station_list);
  }
}
