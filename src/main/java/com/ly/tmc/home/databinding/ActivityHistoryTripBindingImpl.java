/*
 * Implements the history-trip binding by recording changed inputs in a bit mask and pushing only
 * the affected view-model values into the views on the next executeBindings pass. setVm,
 * invalidateAll and change callbacks from the view model's observables each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the mask, re-reads the
 * chosen values, re-registers listeners on the observables, and updates the error layout, the list
 * adapter and the refresh layout. The included toolbar binding is invalidated, rebound and given
 * the lifecycle owner along with this one.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.module.binding.ids.BR;
import app.utils.BindingAdapters;

import com.ly.tmc.home.R;
import com.ly.tmc.home.adapter.HistoryTripAdapter;
import com.ly.tmc.home.model.HistoryTripSectionEntity;
import com.ly.tmc.home.viewmodel.HistoryTripViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;
import com.ly.tmcservices.widgets.LoadExceptionLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class ActivityHistoryTripBindingImpl extends ActivityHistoryTripBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root at 0, the error layout at 1, the refresh layout at 2, the recycler
        // at 3, the included toolbar at 4 under the root, and the header found by id at 5. The
        // second constructor casts views by these same indexes.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_base"}, new int[]{4}, new int[]{com.ly.tmcservices.R.layout.layout_toolbar_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_home, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bits are 1 hasMorePage, 2 data, 4 errorState, 8 toolbar, 16 vm replaced and 32 full
     * invalidation. Every read and write happens under synchronized(this).
     */
    public long mDirtyFlags;

    public ActivityHistoryTripBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityHistoryTripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 4, (ClassicsHeader) views[5], (LayoutToolbarBaseBinding) views[4],
                (LoadExceptionLayout) views[1], (RecyclerView) views[3], (SmartRefreshLayout) views[2]);
        // This all-ones value is replaced at once by invalidateAll at the end of the constructor,
        // which sets only bit 32.
        this.mDirtyFlags = -1L;
        this.loadExceptionLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) sets the bit and returns true, which makes the base
     * class request a rebind; any other field id is ignored. The next three handlers follow the
     * same pattern with bits 2, 4 and 8.
     */
    private boolean onChangeVmHasMorePage(ObservableBoolean vmHasMorePage, int id) {
        if (id == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmData(ObservableField<List<HistoryTripSectionEntity>> vmData, int id) {
        if (id == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmErrorState(ObservableField<LoadExceptionLayout.LoadState> vmErrorState, int id) {
        if (id == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutToolbar(LayoutToolbarBaseBinding layoutToolbar, int id) {
        if (id == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeVmHasMorePage((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeVmData((ObservableField) object, fieldId);
            case 2:
                return this.onChangeVmErrorState((ObservableField) object, fieldId);
            case 3:
                return this.onChangeLayoutToolbar((LayoutToolbarBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing the mask under the lock leaves any change flagged during
        // this pass set, so it triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HistoryTripViewModel vm = this.mVm;
        boolean vmHasMorePageGet = false;
        LoadExceptionLayout.LoadState getVmErrorState = null;
        HistoryTripAdapter vmDataGetAdapter = null;
        int vmDataSizeSInt = 0;

        // 55 is 32|16|4|2|1, so a toolbar-only change (bit 8) skips every view-model read.
        // Example: setVm sets 16, which is in every mask below, so all values are re-read against
        // the new model. A hasMorePage change sets only 1, which matches only the 49 mask.
        if ((dirtyFlags & 55L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                ObservableBoolean vmHasMorePage = vm != null ? vm.getHasMorePage() : null;
                // Moves the slot-0 listener to the current observable and drops the old one when
                // the model was swapped; with a null model the slot is left unregistered and the
                // value stays false.
                updateRegistration(0, vmHasMorePage);
                vmHasMorePageGet = vmHasMorePage != null ? vmHasMorePage.get() : false;
            }

            long dirtyFlagsList = dirtyFlags & 50L;
            if (dirtyFlagsList != 0L) {
                ObservableField<List<HistoryTripSectionEntity>> vmData = vm != null ? vm.getData() : null;
                updateRegistration(1, vmData);
                List<HistoryTripSectionEntity> vmDataGet = vmData != null ? vmData.get() : null;
                // the error layout is hidden (INVISIBLE) once there is data, shown otherwise
                boolean vmDataSizeSBoolean = (vmDataGet != null ? vmDataGet.size() : 0) > 0;
                if (dirtyFlagsList != 0L) {
                    dirtyFlags |= vmDataSizeSBoolean ? 128L : 64L;
                }
                // 4 and 0 are View.INVISIBLE and View.VISIBLE. A null list counts as size 0, so
                // the error layout is shown.
                vmDataSizeSInt = vmDataSizeSBoolean ? 4 : 0;
            }

            if ((dirtyFlags & 52L) != 0L) {
                ObservableField<LoadExceptionLayout.LoadState> vmErrorState = vm != null ? vm.getErrorState() : null;
                updateRegistration(2, vmErrorState);
                getVmErrorState = vmErrorState != null ? vmErrorState.get() : null;
            }

            // The adapter is not observed, so it is re-read only when the model is replaced or
            // everything is invalidated (48 is 32|16).
            if ((dirtyFlags & 48L) != 0L && vm != null) {
                vmDataGetAdapter = vm.getAdapter();
            }
        }
        if ((dirtyFlags & 52L) != 0L) {
            LoadExceptionLayout.configState(this.loadExceptionLayout, getVmErrorState);
        }
        if ((dirtyFlags & 50L) != 0L) {
            this.loadExceptionLayout.setVisibility(vmDataSizeSInt);
        }
        if ((dirtyFlags & 48L) != 0L) {
            this.recyclerView.setAdapter(vmDataGetAdapter);
        }
        if ((dirtyFlags & 49L) != 0L) {
            BindingAdapters.bindEnabled(this.refreshLayout, vmHasMorePageGet);
        }
        // Runs on every pass, so pending toolbar changes are applied even when no bit of this
        // binding was set.
        executeBindingsOn(this.layoutToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 32 lies in every mask in executeBindings, so it covers
            // any per-field bits it overwrites.
            this.mDirtyFlags = 32L;
        }
        this.layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false, so the caller can tell it
        // was not applied.
        if (BR.vm == variableId) {
            this.setVm((HistoryTripViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable HistoryTripViewModel variable) {
        this.mVm = variable;
        synchronized (this) {
            // Bit 16 makes the next pass re-read every value, and notifyPropertyChanged tells
            // observers of this binding that vm changed.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }
}
