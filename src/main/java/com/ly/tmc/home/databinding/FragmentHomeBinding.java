/*
 * Declares the binding type for the fragment_home layout: the header and the refresh layout view,
 * plus one bindable home view model whose setter the concrete binding supplies. The static inflate
 * and bind factories fill in the default binding component and delegate to ViewDataBinding with
 * this layout's id.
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

import com.ly.tmc.home.R;
import com.ly.tmc.home.viewmodel.HomeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ClassicsHeader header;

  @Bindable
  public HomeViewModel mVm;

  /**
   * Note the parameter order, header before refreshLayout; the concrete binding passes its slots
   * in that order.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader header, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Abstract so the concrete binding can mark its bindings dirty and hand the view model on to its
   * included layout.
   */
  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by this layout's id and casts it to this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
