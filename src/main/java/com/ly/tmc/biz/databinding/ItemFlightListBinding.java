/*
 * Exposes the seven text views of the flight list item layout as one binding object, along with
 * the item bean they display and the click callback. Static inflate and bind overloads create it
 * from R.layout.item_flight_list. The overloads without a component argument pass
 * DataBindingUtil's default component. The setters are abstract, so the subclass that implements
 * them decides how a new bean or callback reaches the views. The getters only return the stored
 * fields.
 */
package com.ly.tmc.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.flight.adapter.FlightListAdapter;
import com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp;

public abstract class ItemFlightListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvAirCompany;

  @NonNull
  public final AppCompatTextView tvSubtitleOne;

  @NonNull
  public final AppCompatTextView tvSubtitleTwo;

  @NonNull
  public final AppCompatTextView tvArrTime;

  @NonNull
  public final AppCompatTextView tvFlightNo;

  @NonNull
  public final AppCompatTextView tvSubtitleThree;

  @NonNull
  public final AppCompatTextView tvDepTime;

  /**
   * Handler the row reports clicks to. Assigning this field directly skips the setter, so no
   * rebind is requested.
   */
  @Bindable
  public FlightListAdapter.IFlightItemCallback mCallback;

  /**
   * Row data whose values fill the text views. Change it through setBean so the views are updated,
   * not by assigning this field.
   */
  @Bindable
  public FlightListRsp.FlightItemBean mBean;

  /**
   * Receives views already located in the inflated layout. The subclass passes them in this fixed
   * order, and all seven share one type, so swapping two parameters still compiles but wires the
   * wrong view to a field.
   */
  public ItemFlightListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvAirCompany, AppCompatTextView tvSubtitleOne,
      AppCompatTextView tvSubtitleTwo, AppCompatTextView tvArrTime, AppCompatTextView tvFlightNo,
      AppCompatTextView tvSubtitleThree, AppCompatTextView tvDepTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAirCompany = tvAirCompany;
    this.tvSubtitleOne = tvSubtitleOne;
    this.tvSubtitleTwo = tvSubtitleTwo;
    this.tvArrTime = tvArrTime;
    this.tvFlightNo = tvFlightNo;
    this.tvSubtitleThree = tvSubtitleThree;
    this.tvDepTime = tvDepTime;
  }

  public abstract void setCallback(@Nullable FlightListAdapter.IFlightItemCallback callback);

  @Nullable
  public FlightListAdapter.IFlightItemCallback getCallback() {
    return mCallback;
  }

  public abstract void setBean(@Nullable FlightListRsp.FlightItemBean bean);

  @Nullable
  public FlightListRsp.FlightItemBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemFlightListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFlightListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFlightListBinding>inflateInternal(inflater, R.layout.item_flight_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFlightListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFlightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFlightListBinding>inflateInternal(inflater, R.layout.item_flight_list, null, false, component);
  }

  public static ItemFlightListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFlightListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.item_flight_list and carries that
    // layout's binding tags.
    return (ItemFlightListBinding)bind(component, view, R.layout.item_flight_list);
  }
}
