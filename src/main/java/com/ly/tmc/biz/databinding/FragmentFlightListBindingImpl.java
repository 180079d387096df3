/*
 * Connects a FlightListViewModel and a FlightListAdapter to the flight list layout. The view
 * model's error-state ObservableField drives LoadExceptionLayout.configState, and the adapter is
 * handed to the RecyclerView. The setters and the field-change callback OR bits into mDirtyFlags
 * under the object lock. executeBindings takes a snapshot of the flags, clears them, and updates
 * only the views whose inputs changed. The error field is registered in local slot 0, so changes
 * to its value come back through onFieldChange.
 */
package com.ly.tmc.biz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import common.databinding.variable.ids.BindingIds;

@SuppressWarnings("unchecked")
public class FragmentFlightListBindingImpl extends FragmentFlightListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        // There are no included layouts and no id-only views to map.
        includedLayouts = null;
        viewsWithIds = null;
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final com.ly.tmcservices.widgets.LoadExceptionLayout mboundView1;

    // state: 0x1 error state changed, 0x2 vm, 0x4 adapter, 0x8 invalidate all
    public long mDirtyFlags = -1L;

    public FragmentFlightListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 0 is the root, index 1 the RecyclerView and index 2 the
        // LoadExceptionLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public FragmentFlightListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local slot tracks the view model's error ObservableField.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ly.tmcservices.widgets.LoadExceptionLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is part of both masks used in executeBindings (0xb and 0xc), so a full
            // invalidation runs every update.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id leaves variableSet false, which tells the caller the variable was not
        // taken.
        if (BindingIds.vm == variableId) {
            setVm((com.ly.tmc.biz.flight.viewmodel.FlightListViewModel) variable);
        }
        else if (BindingIds.adapter == variableId) {
            setAdapter((com.ly.tmc.biz.flight.adapter.FlightListAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.biz.flight.viewmodel.FlightListViewModel Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Bit 0x2 marks the view model as replaced; notifyPropertyChanged then tells listeners
            // of the @Bindable property, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.ly.tmc.biz.flight.adapter.FlightListAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.adapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmErrorState((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is set only for a whole-object change, which covers a new value stored in the field.
     */
    private boolean onChangeVmErrorState(ObservableField<com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState> ObservableError, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ly.tmc.biz.flight.viewmodel.FlightListViewModel vm = this.vm;
        com.ly.tmc.biz.flight.adapter.FlightListAdapter adapter = this.adapter;
        com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState vmErrorState = null;
        androidx.databinding.ObservableField<com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState> vmError = null;

        // 0xb is 0x1 | 0x2 | 0x8 (error value changed, view model replaced, or full invalidation).
        // For example, after only setVm the flags are 0x2: 0x2 & 0xb is nonzero, so the error is
        // read again, while 0x2 & 0xc is 0, so the adapter is left alone.
        if ((dirtyFlags & 0xbL) != 0) {
            if (vm != null) {
                vmError = vm.getErrorState();
            }
            // Moves the slot-0 listener to the current field, or drops it when vmError is null, so
            // the field of a replaced view model no longer triggers rebinds.
            updateRegistration(0, vmError);
            if (vmError != null) {
                vmErrorState = vmError.get();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // vmErrorState is null when there is no view model or no error field, and that null
            // goes to configState unchanged.
            com.ly.tmcservices.widgets.LoadExceptionLayout.configState(this.mboundView1, vmErrorState);
        }
        // 0xc is 0x4 | 0x8 (adapter set or full invalidation); a null adapter is passed through to
        // the RecyclerView.
        if ((dirtyFlags & 0xcL) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
}
