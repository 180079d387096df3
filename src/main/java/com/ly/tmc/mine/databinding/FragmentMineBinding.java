/*
 * Declares the views and factory methods of the fragment_mine layout: a SmartRefreshLayout with a
 * ClassicsHeader, an included toolbar binding, four SettingItemView rows, and the bindable view
 * model. Instances come from inflate or bind, which all end in the library's inflateInternal or
 * bind with the fragment_mine layout id. A concrete subclass implements setVm.
 */
package com.ly.tmc.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.mine.R;
import com.ly.tmc.mine.viewmodel.MineViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;
import com.ly.tmcservices.widgets.SettingItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader classicsHeader;

  @Bindable
  public MineViewModel mVm;

  /**
   * The toolbar comes from an included layout, so it is exposed as its own binding rather than as
   * a view.
   */
  @NonNull
  public final LayoutToolbarBaseBinding layoutToolbar;

  @NonNull
  public final SettingItemView settingItem1;

  @NonNull
  public final SettingItemView settingItem2;

  @NonNull
  public final SettingItemView settingItem3;

  @NonNull
  public final SettingItemView settingItem4;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader classicsHeader, LayoutToolbarBaseBinding layoutToolbar,
      SettingItemView settingItem1, SettingItemView settingItem2, SettingItemView settingItem3,
      SettingItemView settingItem4, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsHeader = classicsHeader;
    this.layoutToolbar = layoutToolbar;
    // Links the toolbar binding to this one as its containing binding, so the two are bound
    // together.
    setContainedBinding(this.layoutToolbar);
    this.settingItem1 = settingItem1;
    this.settingItem2 = settingItem2;
    this.settingItem3 = settingItem3;
    this.settingItem4 = settingItem4;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implemented by the concrete binding; getVm returns mVm.
   */
  public abstract void setVm(@Nullable MineViewModel vm);

  @Nullable
  public MineViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take a component pass it unchanged to the library instead of using the
   * default one.
   */
  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
