/*
 * Holds typed references to the tab strip, its six tab items and the view pager of the
 * orders-message fragment layout, and builds that layout. Every inflate and bind overload ends in
 * the base class's inflateInternal or bind with R.layout.fragment_orders_msg. Overloads with no
 * component argument pass DataBindingUtil.getDefaultComponent(). The view fields are final and are
 * set once by the constructor, which a concrete subclass calls after mapping the inflated views.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.ly.tmc.home.R;

public abstract class FragmentOrdersMsgBinding extends ViewDataBinding {
  @NonNull
  public final TabItem tabCar;

  @NonNull
  public final TabItem tabFlight;

  @NonNull
  public final TabItem tabHotel;

  @NonNull
  public final TabItem tabIntFlight;

  @NonNull
  public final TabItem tabIntHotel;

  @NonNull
  public final TabItem tabTrain;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observable slots the subclass registers and goes straight to
   * the base class; the layout's own subclass passes 0. Arguments after it are stored one to one,
   * so a subclass must pass views in exactly this order.
   */
  public FragmentOrdersMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TabItem tabCar, TabItem tabFlight, TabItem tabHotel,
                                  TabItem tabIntFlight, TabItem tabIntHotel, TabItem tabTrain,
                                  TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabCar = tabCar;
    this.tabFlight = tabFlight;
    this.tabHotel = tabHotel;
    this.tabIntFlight = tabIntFlight;
    this.tabIntHotel = tabIntHotel;
    this.tabTrain = tabTrain;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * With attachToParent false, the parent is used only to size the root's layout params and the
   * view is not added to it.
   */
  @NonNull
  public static FragmentOrdersMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrdersMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding always matches fragment_orders_msg.
    return ViewDataBinding.<FragmentOrdersMsgBinding>inflateInternal(inflater, R.layout.fragment_orders_msg, parent, attachToParent, component);
  }

  /**
   * Inflating with no parent means any layout params on the layout's root are not resolved against
   * a container.
   */
  @NonNull
  public static FragmentOrdersMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrdersMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrdersMsgBinding>inflateInternal(inflater, R.layout.fragment_orders_msg, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from fragment_orders_msg instead of inflating a new
   * one.
   */
  public static FragmentOrdersMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrdersMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrdersMsgBinding)bind(component, view, R.layout.fragment_orders_msg);
  }
}
