/*
 * Keeps the order-message refresh layout, recycler view and load-exception view in step with an
 * OrderMsgViewModel and a MsgDataAdapter. The model's hasMorePage (local id 0) and errorState (id
 * 1), the two variables, and a full-refresh marker each own one bit in mDirtyFlags. Setters and
 * change callbacks set bits and request a rebind, and executeBindings clears them and writes only
 * the views those bits affect.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.BindingAdapters;
import app.core.module.binding.BR;

import com.ly.tmc.home.adapter.MsgDataAdapter;
import com.ly.tmc.home.viewmodel.OrderMsgViewModel;
import com.ly.tmcservices.widgets.LoadExceptionLayout;

public class FragmentOrderVpMsgBindingImpl extends FragmentOrderVpMsgBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views, so every slot from mapBindings is a bound view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentOrderVpMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 refresh layout, 2 recycler view, 3 load-exception view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentOrderVpMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observable ids handled in onFieldChange.
        super(bindingComponent, root, 2
                , (com.ly.tmcservices.widgets.LoadExceptionLayout) bindings[3]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        );
        this.loadException.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x10 is in every mask of executeBindings, so the first pass
                // and any later invalidation push all values.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.home.viewmodel.OrderMsgViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.ly.tmc.home.adapter.MsgDataAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.home.viewmodel.OrderMsgViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.ly.tmc.home.adapter.MsgDataAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasMorePage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmErrorState((androidx.databinding.ObservableField<com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the field dirty; other property ids return false, so no rebind is
     * requested.
     */
    private boolean onChangeVmHasMorePage(androidx.databinding.ObservableBoolean VmHasMorePage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmErrorState(androidx.databinding.ObservableField<com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState> VmErrorState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderMsgViewModel vm = mVm;
        MsgDataAdapter adapter = mAdapter;
        boolean vmHasMorePageGet = false;
        LoadExceptionLayout.LoadState vmErrorStateGet = null;
        ObservableBoolean vmHasMorePage = null;
        ObservableField<LoadExceptionLayout.LoadState> vmErrorState = null;

        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.getHasMorePage()
                        vmHasMorePage = vm.getHasMorePage();
                    }
                // Registering a null field releases any listener held on the previous model's
                // field under id 0.
                updateRegistration(0, vmHasMorePage);


                    if (vmHasMorePage != null) {
                        // read vm.hasMorePage.get()
                        vmHasMorePageGet = vmHasMorePage.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.getErrorState()
                        vmErrorState = vm.getErrorState();
                    }
                updateRegistration(1, vmErrorState);


                    if (vmErrorState != null) {
                        // read vm.errorState.get()
                        vmErrorStateGet = vmErrorState.get();
                    }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A missing model or field passes a null state.
            com.ly.tmcservices.widgets.LoadExceptionLayout.configState(this.loadException, vmErrorStateGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Also runs when the adapter is null, which detaches the previous one.
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With no model the refresh layout is bound as disabled, since the flag stays false.
            BindingAdapters.bindEnabled(this.refreshLayout, vmHasMorePageGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.hasMorePage
        flag 1 (0x2L): vm.errorState
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
