/*
 * Drives a refresh layout, a RecyclerView and a LoadExceptionLayout from the view model and
 * adapter variables. Setters and observed fields set dirty bits. executeBindings takes a copy of
 * them and clears them under the lock, then uses bit masks so that only the affected view-model
 * fields are read again and only the affected views are updated. The view model's hasMorePage and
 * sysState observables are tracked in local slots 0 and 1, so their changes come back through
 * onFieldChange.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core.binding.ids.BR;
import app.utils.BindingAdapters;

import com.ly.tmc.home.adapter.MsgDataAdapter;
import com.ly.tmc.home.viewmodel.MsgCenterViewModel;
import com.ly.tmcservices.widgets.LoadExceptionLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentApprovalSystemMsgBindingImpl extends FragmentApprovalSystemMsgBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because every view is found through its binding tag alone, filling
        // the four slots used in the constructor.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final RecyclerView mboundView2;
    @NonNull
    public final LoadExceptionLayout mboundView3;

    public FragmentApprovalSystemMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentApprovalSystemMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 tracks vm.hasMorePage and slot 1 tracks vm.sysState.
        super(bindingComponent, root, 2
            , (SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LoadExceptionLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; it is part of every mask in executeBindings, so
                // the first pass updates all three views.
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
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout.
        if (BR.vm == variableId) {
            setVm((MsgCenterViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((MsgDataAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MsgCenterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 forces both view-model fields to be read again, since a new view model
            // brings new observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable MsgDataAdapter Adapter) {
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
                return onChangeVmHasMorePage((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmSysState((ObservableField<LoadExceptionLayout.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHasMorePage(ObservableBoolean VmHasMorePage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSysState(ObservableField<LoadExceptionLayout.LoadState> VmSysState, int fieldId) {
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
            // Copied and cleared together under the lock, so flags set during the pass are kept
            // for the next one rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmHasMorePageGet = false;
        MsgDataAdapter vmAdapter = mAdapter;
        MsgCenterViewModel vm = mVm;
        LoadExceptionLayout.LoadState vmSysStateGet = null;

        // 0x17 combines full refresh, vm and the two observed fields: every case that needs a read
        // from the view model.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 is full refresh, vm or hasMorePage. Example: a hasMorePage change sets only
            // 0x1, so this block and the refresh-layout update run while the sysState block (0x16)
            // and the adapter update (0x18) are skipped.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableBoolean vmHasMorePage = null;
                if (vm != null) {
                    // read vm.hasMorePage
                    vmHasMorePage = vm.getHasMorePage();
                }
                // Moves the slot-0 observer onto the current observable, or drops it when null, so
                // later changes arrive as local field 0.
                updateRegistration(0, vmHasMorePage);

                // With no view model or no field the value stays false, and false is what
                // bindEnabled receives.
                if (vmHasMorePage != null) {
                    // read vm.hasMorePage.get()
                    vmHasMorePageGet = vmHasMorePage.get();
                }
            }

            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField<LoadExceptionLayout.LoadState> vmSysState = null;
                if (vm != null) {
                    // read vm.sysState
                    vmSysState = vm.getSysState();
                }
                updateRegistration(1, vmSysState);

                // A missing view model or field leaves the state null, and null is what
                // configState receives.
                if (vmSysState != null) {
                    // read vm.sysState.get()
                    vmSysStateGet = vmSysState.get();
                }
            }
        }
        // 0x18 is full refresh or a new adapter; setting only the adapter runs this branch alone
        // and reads nothing from the view model.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView2.setAdapter(vmAdapter);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            LoadExceptionLayout.configState(this.mboundView3, vmSysStateGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.bindEnabled(this.refreshLayout, vmHasMorePageGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.hasMorePage
        flag 1 (0x2L): vm.sysState
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
