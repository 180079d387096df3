/*
 * Abstract binding for the fragment_flight_list layout that exposes its RecyclerView and two
 * bindable variables, a FlightListViewModel and a FlightListAdapter. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and casts the result
 * to this type. A concrete subclass supplies the views and implements the abstract setters, which
 * record the change and schedule a rebind. When no binding component is given, DataBindingUtil's
 * default component is used.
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
import com.ly.tmc.biz.flight.adapter.FlightListAdapter;
import com.ly.tmc.biz.flight.viewmodel.FlightListViewModel;

public abstract class FragmentFlightListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Returns the field as stored, which is null until setVm has been called.
     */
    @Nullable
    public FlightListViewModel getVm() {
        return vm;
    }

    @Nullable
    public FlightListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Implementations must both store the value and schedule a rebind; only storing it leaves the
     * views stale.
     */
    public abstract void setVm(@Nullable FlightListViewModel vm);

    public abstract void setAdapter(@Nullable FlightListAdapter adapter);

    /**
     * _localFieldCount is the number of observable slots the subclass will register, passed
     * straight to ViewDataBinding.
     */
    public FragmentFlightListBinding(Object _bindingComponent, View _root, int _localFieldCount
, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.recyclerView = recyclerView;
    }

    /**
     * Public fields that the subclass setters write; assigning them directly skips the dirty
     * flags, and the views are not updated.
     */
    @Bindable
    public FlightListViewModel vm;

    @Bindable
    public FlightListAdapter adapter;
    @NonNull
    public static FragmentFlightListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Overloads without a component delegate with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlightListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFlightListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the view is created detached from any
        // container.
        return (FragmentFlightListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flight_list,
                null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentFlightListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFlightListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flight_list,
                root, attachToRoot, bindingComponent);
    }

    /**
     * Use on a view already inflated from fragment_flight_list; it binds with the default
     * component.
     */
    public static FragmentFlightListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFlightListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentFlightListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_flight_list);
    }
}
