/*
 * Declares the binding type for the fragment_msg_center layout. It holds the load-exception
 * layout, four setting item rows, the refresh layout, a tab layout with two tab items, and two
 * bindable variables: a message view model and a to-do list adapter. The constructor only stores
 * the views it is given, and the concrete binding supplies both setters. The static inflate and
 * bind factories fill in the default binding component and delegate to ViewDataBinding with this
 * layout's id.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.ly.tmc.home.R;
import com.ly.tmc.home.adapter.TodoListAdapter;
import com.ly.tmc.home.viewmodel.MsgCenterViewModel;
import com.ly.tmcservices.widgets.LoadExceptionLayout;
import com.ly.tmcservices.widgets.SettingItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMsgCenterBinding extends ViewDataBinding {
  @NonNull
  public final LoadExceptionLayout loadExceptionLayout;

  @NonNull
  public final SettingItemView settingItemOne;

  @NonNull
  public final SettingItemView settingItemTwo;

  @NonNull
  public final SettingItemView settingItemThree;

  @NonNull
  public final SettingItemView settingItemFour;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabItem tabFirst;

  @NonNull
  public final TabItem tabSecond;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  public MsgCenterViewModel mVm;

  @Bindable
  public TodoListAdapter mTodoAdapter;

  /**
   * The concrete binding must pass the nine views in exactly this order; the types alone do not
   * tell the four setting items or the two tab items apart.
   */
  public FragmentMsgCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadExceptionLayout loadExceptionLayout, SettingItemView settingItemOne,
      SettingItemView settingItemTwo, SettingItemView settingItemThree,
      SettingItemView settingItemFour, SmartRefreshLayout refreshLayout, TabItem tabFirst,
      TabItem tabSecond, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadExceptionLayout = loadExceptionLayout;
    this.settingItemOne = settingItemOne;
    this.settingItemTwo = settingItemTwo;
    this.settingItemThree = settingItemThree;
    this.settingItemFour = settingItemFour;
    this.refreshLayout = refreshLayout;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.tabLayout = tabLayout;
  }

  /**
   * Abstract so the concrete binding decides which bindings become dirty when the view model is
   * replaced.
   */
  public abstract void setVm(@Nullable MsgCenterViewModel vm);

  @Nullable
  public MsgCenterViewModel getVm() {
    return mVm;
  }

  /**
   * Same contract for the to-do adapter: the concrete binding stores it and decides what to
   * rebind.
   */
  public abstract void setTodoAdapter(@Nullable TodoListAdapter todoAdapter);

  @Nullable
  public TodoListAdapter getTodoAdapter() {
    return mTodoAdapter;
  }

  @NonNull
  public static FragmentMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view tree comes back detached.
    return ViewDataBinding.<FragmentMsgCenterBinding>inflateInternal(inflater, R.layout.fragment_msg_center, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgCenterBinding>inflateInternal(inflater, R.layout.fragment_msg_center, root, attachToRoot, component);
  }

  public static FragmentMsgCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by this layout's id and casts it to this type.
    return (FragmentMsgCenterBinding)bind(component, view, R.layout.fragment_msg_center);
  }
}
