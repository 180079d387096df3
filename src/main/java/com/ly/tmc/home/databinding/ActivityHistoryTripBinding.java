/*
 * Declares typed handles to the history-trip layout's views, the included toolbar binding and one
 * bindable view-model slot, plus static factories that inflate or bind activity_history_trip. The
 * factories go through ViewDataBinding, which builds the concrete subclass and passes it the
 * located views. Callers then hand in the view model through setVm, and the subclass pushes its
 * observable state into these views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ly.tmc.home.R;
import com.ly.tmc.home.viewmodel.HistoryTripViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;
import com.ly.tmcservices.widgets.LoadExceptionLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class ActivityHistoryTripBinding extends ViewDataBinding {
    @NonNull
    public final ClassicsHeader header;
    @NonNull
    public final LayoutToolbarBaseBinding layoutToolbar;
    @NonNull
    public final LoadExceptionLayout loadExceptionLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Holds the model last passed to setVm. getVm and the subclass's rebind both read it, and it
     * stays null until set.
     */
    @Bindable
    public HistoryTripViewModel mVm;

    public ActivityHistoryTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ClassicsHeader header, LayoutToolbarBaseBinding layoutToolbar, LoadExceptionLayout loadExceptionLayout, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.layoutToolbar = layoutToolbar;
        // Marks the included toolbar binding as contained by this one, so rebind requests the
        // toolbar makes are forwarded to this parent instead of being scheduled on their own.
        setContainedBinding(this.layoutToolbar);
        this.loadExceptionLayout = loadExceptionLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static ActivityHistoryTripBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHistoryTripBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library attaches to the view, so the view must be the root of
        // activity_history_trip for the cast to hold.
        return (ActivityHistoryTripBinding) bind(component, view, R.layout.activity_history_trip);
    }

    @NonNull
    public static ActivityHistoryTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHistoryTripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHistoryTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityHistoryTripBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_history_trip, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityHistoryTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a hierarchy itself.
        return (ActivityHistoryTripBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_history_trip, null, false, component);
    }

    /**
     * The subclass stores the model in mVm, sets the vm dirty bit, notifies observers and requests
     * a rebind.
     */
    public abstract void setVm(@Nullable HistoryTripViewModel hisTripViewModel);

    @Nullable
    public HistoryTripViewModel getVm() {
        return mVm;
    }
}
