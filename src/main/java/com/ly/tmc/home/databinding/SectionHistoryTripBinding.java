/*
 * Declares the binding for the section_history_trip layout, which exposes one text view and a
 * bindable date string. The static inflate overloads fill in DataBindingUtil.getDefaultComponent()
 * and end in ViewDataBinding.inflateInternal with R.layout.section_history_trip. bind casts the
 * result of ViewDataBinding.bind for that same layout, and getDateStr returns whatever the
 * subclass last stored.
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

public abstract class SectionHistoryTripBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dateText;

  @Bindable
  public String mDateStr;

  public SectionHistoryTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
  }

  /**
   * Null is accepted and passed on to dateText unchanged.
   */
  public abstract void setDateStr(@Nullable String dateStr);

  @Nullable
  public String getDateStr() {
    return mDateStr;
  }

  @NonNull
  public static SectionHistoryTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionHistoryTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionHistoryTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionHistoryTripBinding>inflateInternal(inflater, R.layout.section_history_trip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SectionHistoryTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view detached, with no layout params from
    // a parent.
    return ViewDataBinding.<SectionHistoryTripBinding>inflateInternal(inflater, R.layout.section_history_trip, null, false, component);
  }

  public static SectionHistoryTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionHistoryTripBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from section_history_trip.
    return (SectionHistoryTripBinding)bind(component, view, R.layout.section_history_trip);
  }
}
