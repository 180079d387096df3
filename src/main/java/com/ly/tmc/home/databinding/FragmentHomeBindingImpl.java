/*
 * Implements the home binding: its root is the refresh layout, it contains the included
 * content_home_fragment binding, and the header is located by id. The view model feeds two places:
 * the refresh layout through its hasMorePage observable, and the included binding through setVm.
 * After that, executeBindings runs the included binding's own pass. Invalidation, pending-binding
 * checks and the lifecycle owner all reach the included binding as well.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.core.binding.ids.BR;
import app.utils.BindingAdapters;

import com.ly.tmc.home.R;
import com.ly.tmc.home.viewmodel.HomeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in the root view (slot 0) and its binding goes to slot 1; the header
        // has no expressions and is found by id for slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"content_home_fragment"}
            , new int[] {1}
            , new int[] {R.layout.content_home_fragment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_home, 2);
    }
    // views
    @Nullable
    public final ContentHomeFragmentBinding mboundView1;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ClassicsHeader) bindings[2]
            , (SmartRefreshLayout) bindings[0]
            );
        this.mboundView1 = (ContentHomeFragmentBinding) bindings[1];
        // Registers this as the containing binding, so rebind requests from the included binding
        // are routed through this one.
        setContainedBinding(this.mboundView1);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies inside both masks used in executeBindings.
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes executeBindings read hasMorePage again from the new view model and
            // pass the view model to the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasMorePage((ObservableBoolean) object, fieldId);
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmHasMorePageGet = false;
        HomeViewModel vm = mVm;
        ObservableBoolean vmHasMorePage = null;

        // 0x7 is any of hasMorePage, vm or full refresh. Example: a hasMorePage change sets 0x1,
        // so the value is read again and bindEnabled runs, while the 0x6 check fails and the
        // included binding keeps its view model.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.hasMorePage
                    vmHasMorePage = vm.getHasMorePage();
                }
                // Moves the slot-0 observer onto the current observable, or drops it when null;
                // with no view model the value stays false.
                updateRegistration(0, vmHasMorePage);

                if (vmHasMorePage != null) {
                    // read vm.hasMorePage.get()
                    vmHasMorePageGet = vmHasMorePage.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView1.setVm(vm);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.bindEnabled(this.refreshLayout, vmHasMorePageGet);
        }
        // Runs last so the included binding's pass sees the view model set just above.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.hasMorePage
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
