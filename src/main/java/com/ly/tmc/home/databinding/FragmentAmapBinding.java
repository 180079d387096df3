/*
 * Exposes the map view and the included toolbar of the fragment_amap layout, and has no bound
 * values of its own. inflate builds the layout and bind wraps an existing one, both through
 * ViewDataBinding with that layout id. The constructor links the toolbar's binding to this one.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps2d.MapView;
import com.ly.tmc.home.R;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;

public abstract class FragmentAmapBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  /**
   * The toolbar is a separate binding object for the included layout, so its views are reached
   * through toolbarBinding rather than directly.
   */
  @NonNull
  public final LayoutToolbarBaseBinding toolbarBinding;

  public FragmentAmapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView, LayoutToolbarBaseBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.toolbarBinding = toolbarBinding;
    // Registers the toolbar binding as contained in this one, so its pending bindings run when
    // this binding executes.
    setContainedBinding(this.toolbarBinding);
  }

  @NonNull
  public static FragmentAmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the map layout is added to root; when false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static FragmentAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAmapBinding>inflateInternal(inflater, R.layout.fragment_amap, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAmapBinding>inflateInternal(inflater, R.layout.fragment_amap, null, false, component);
  }

  public static FragmentAmapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_amap layout, or the cast to this binding type fails.
   */
  @Deprecated
  public static FragmentAmapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAmapBinding)bind(component, view, R.layout.fragment_amap);
  }
}
