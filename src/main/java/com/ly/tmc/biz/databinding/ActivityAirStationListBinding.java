/*
 * Declares the typed view handles of activity_air_station_list and the static entry points that
 * build a binding for it, either by inflating the layout or by wrapping a view already inflated
 * from it. A concrete subclass supplies setVm and the binding logic. This class holds the views,
 * the included toolbar binding and the bound ListViewModel. Both inflate overloads and both bind
 * overloads end in the ViewDataBinding helpers, using the default binding component when none is
 * given.
 */
package com.ly.tmc.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.list.viewmodel.ListViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;
import com.ly.tmcservices.widgets.LoadExceptionLayout;

/**
 * Binding of activity_air_station_list: the toolbar, the list of the trips' flights or trains and
 * its load state, bound to a ListViewModel.
 */
public abstract class ActivityAirStationListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBaseBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadExceptionLayout loadException;

  /**
   * Bound view model. getVm reads it, and it is written only through setVm in a subclass.
   */
  @Bindable
  protected ListViewModel mVm;

  protected ActivityAirStationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBaseBinding layoutToolbar, RecyclerView recyclerView, LoadExceptionLayout loadException) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    // Registering the included toolbar as a contained binding routes the toolbar's rebind requests
    // through this parent binding.
    setContainedBinding(this.layoutToolbar);
    this.recyclerView = recyclerView;
    this.loadException = loadException;
  }

  public abstract void setVm(@Nullable ListViewModel vm);

  @Nullable
  public ListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAirStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAirStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding for its root.
    // attachToRoot has LayoutInflater's meaning.
    return ViewDataBinding.<ActivityAirStationListBinding>inflateInternal(inflater, R.layout.activity_air_station_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAirStationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAirStationListBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from activity_air_station_list. The cast holds
    // only for a view from that layout.
    return (ActivityAirStationListBinding)bind(component, view, R.layout.activity_air_station_list);
  }
}
