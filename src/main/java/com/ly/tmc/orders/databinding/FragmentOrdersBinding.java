/*
 * Declares the typed binding for the orders fragment layout. It holds the included toolbar
 * binding, four setting item views and the bindable OrdersViewModel, and offers static inflate and
 * bind entry points. The subclass implements setVm and the dirty tracking, while getVm only
 * returns the stored field. Each overload that takes no component supplies DataBindingUtil's
 * default component and passes on to the component-taking form, which inflates or binds
 * R.layout.fragment_orders.
 */
package com.ly.tmc.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.orders.R;
import com.ly.tmc.orders.viewmodel.OrdersViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;
import com.ly.tmcservices.widgets.SettingItemView;

public abstract class FragmentOrdersBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBaseBinding toolbarBase;

  @NonNull
  public final SettingItemView settingItemFirst;

  @NonNull
  public final SettingItemView settingItemSecond;

  @NonNull
  public final SettingItemView settingItemThird;

  @NonNull
  public final SettingItemView settingItemFourth;

  /**
   * Written only through the subclass's setVm and read again at click time; it stays null until a
   * view model is set, and while it is null clicks do nothing.
   */
  @Bindable
  public OrdersViewModel mVm;

  public FragmentOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBaseBinding toolbarBase, SettingItemView settingItemFirst,
      SettingItemView settingItemSecond, SettingItemView settingItemThird,
      SettingItemView settingItemFourth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBase = toolbarBase;
    // Registers the included toolbar binding as contained in this one, so the toolbar's rebind
    // requests go through this binding instead of being scheduled on their own.
    setContainedBinding(this.toolbarBase);
    this.settingItemFirst = settingItemFirst;
    this.settingItemSecond = settingItemSecond;
    this.settingItemThird = settingItemThird;
    this.settingItemFourth = settingItemFourth;
  }

  public abstract void setVm(@Nullable OrdersViewModel vm);

  @Nullable
  public OrdersViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached;
    // the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean z) {
    return inflate(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, so passing true adds the fragment view to
    // root during inflation.
    return ViewDataBinding.<FragmentOrdersBinding>inflateInternal(inflater, R.layout.fragment_orders, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrdersBinding>inflateInternal(inflater, R.layout.fragment_orders, null, false, component);
  }

  public static FragmentOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the registered mapper that claims R.layout.fragment_orders returning this
    // binding type for the given view.
    return (FragmentOrdersBinding)bind(component, view, R.layout.fragment_orders);
  }
}
