/*
 * Holds references to the home header's five icon views and its message badge, along with the
 * bindable HomeViewModel variable they are drawn from. setVm is left abstract so the concrete
 * subclass can store the model and also mark its dirty flags and request a rebind. Every inflate
 * and bind overload resolves to R.layout.header_home_fragment. Overloads with no component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.viewmodel.HomeViewModel;

public abstract class HeaderHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView carIcon;

  @NonNull
  public final AppCompatImageView flightIcon;

  @NonNull
  public final AppCompatImageView hotelIcon;

  /**
   * The badge is a plain View; only its visibility is driven by the binding.
   */
  @NonNull
  public final View msgBadge;

  @NonNull
  public final AppCompatImageView tmcIcon;

  @NonNull
  public final AppCompatImageView trainIcon;

  /**
   * Stays null until setVm is called; getVm returns it as is.
   */
  @Bindable
  public HomeViewModel mVm;

  /**
   * Parameter order differs from field order: tmcIcon comes before trainIcon, and msgBadge comes
   * last. Subclasses must pass the views in this order.
   */
  public HeaderHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatImageView carIcon, AppCompatImageView flightIcon,
                                   AppCompatImageView hotelIcon, AppCompatImageView tmcIcon,
                                   AppCompatImageView trainIcon, View msgBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carIcon = carIcon;
    this.flightIcon = flightIcon;
    this.hotelIcon = hotelIcon;
    this.tmcIcon = tmcIcon;
    this.trainIcon = trainIcon;
    this.msgBadge = msgBadge;
  }

  /**
   * Implementations must store the model in mVm and schedule a rebind, because getVm reads the
   * field directly.
   */
  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToParent false, the parent only supplies layout params; the header is not added to
   * it.
   */
  @NonNull
  public static HeaderHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<HeaderHomeFragmentBinding>inflateInternal(inflater, R.layout.header_home_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static HeaderHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderHomeFragmentBinding>inflateInternal(inflater, R.layout.header_home_fragment, null, false, component);
  }

  /**
   * Binds to a view already inflated from header_home_fragment.
   */
  public static HeaderHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderHomeFragmentBinding)bind(component, view, R.layout.header_home_fragment);
  }
}
