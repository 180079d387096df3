/*
 * Binds the "mine" fragment layout to a MineViewModel and keeps it in sync. Views are collected
 * once into a 13-slot array: the toolbar include, four card includes, four setting items, the
 * refresh layout and its header. Changes from the view model, its LiveData user and its
 * ObservableBoolean permission each set a bit in mDirtyFlags. executeBindings then reads and
 * clears the bits and pushes only the affected values into views and child bindings. Clicks on the
 * setting items pass through numbered OnClickListener stubs back into _internalCallbackOnClick,
 * which forwards them to the current view model.
 */
package com.ly.tmc.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.base.binding.common.BR;

import com.ly.tmc.mine.R;

public class FragmentMineBindingImpl extends FragmentMineBinding implements com.ly.tmc.mine.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Include group 0 (the root) places the toolbar binding in slot 6. Group 1 (contentLayout,
        // slot 1) places the four card bindings in slots 7 to 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_base"},
            new int[] {6},
            new int[] {com.ly.tmcservices.R.layout.layout_toolbar_base});
        sIncludes.setIncludes(1, 
            new String[] {"card_header_mine", "card_finance_mine", "card_approval_mine", "card_service_mine"},
            new int[] {7, 8, 9, 10},
            new int[] {com.ly.tmc.mine.R.layout.card_header_mine,
                com.ly.tmc.mine.R.layout.card_finance_mine,
                com.ly.tmc.mine.R.layout.card_approval_mine,
                com.ly.tmc.mine.R.layout.card_service_mine});
        // Views with ids but no binding expressions go in the last slots: the refresh layout in 11
        // and its header in 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl_mine, 11);
        sViewsWithIds.put(R.id.header_home, 12);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contentLayout;
    /**
     * Child bindings for the four included cards, in the order header, finance, approval, service.
     * Each is registered with setContainedBinding so it shares this binding's lifecycle and
     * rebinds.
     */
    @Nullable
    public final com.ly.tmc.mine.databinding.CardHeaderMineBinding mboundView0;
    @Nullable
    public final com.ly.tmc.mine.databinding.CardFinanceMineBinding mboundView01;
    @Nullable
    public final com.ly.tmc.mine.databinding.CardApprovalMineBinding mboundView02;
    @Nullable
    public final com.ly.tmc.mine.databinding.CardServiceMineBinding mboundView03;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    /**
     * Each callback carries a source id that _internalCallbackOnClick uses to pick the view model
     * method to call.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    // dirty flags
    public long mDirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 13-slot array that the second
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three local field ids (0 to 2) that onFieldChange handles. Slots 2 to
        // 5 are the four setting items.
        super(bindingComponent, root, 3
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[12]
            , (com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) bindings[6]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[2]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[3]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[5]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Tags are cleared once the views are mapped, so the tags used during mapping are not left
        // on the views.
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.contentLayout.setTag(null);
        this.mboundView0 = (com.ly.tmc.mine.databinding.CardHeaderMineBinding) bindings[7];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (com.ly.tmc.mine.databinding.CardFinanceMineBinding) bindings[8];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.ly.tmc.mine.databinding.CardApprovalMineBinding) bindings[9];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.ly.tmc.mine.databinding.CardServiceMineBinding) bindings[10];
        setContainedBinding(this.mboundView03);
        this.settingItem1.setTag(null);
        this.settingItem2.setTag(null);
        this.settingItem3.setTag(null);
        this.settingItem4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 3);
        // Item 3 is later wired to callback 4 and item 4 to callback 3; the source ids in
        // _internalCallbackOnClick compensate, so each item still reaches its own view model
        // method.
        mCallback4 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 2);
        // This sets the full-rebind bit, so the first executeBindings also wires the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending partial bits; 0x10 alone is
                // included in every mask checked by executeBindings.
                mDirtyFlags = 0x10L;
        }
        // Child bindings are invalidated too, so a full refresh reaches the included layouts.
        layoutToolbar.invalidateAll();
        mboundView0.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for this one.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known; any other id returns false so the caller can report it as
        // unhandled.
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.mine.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.mine.viewmodel.MineViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 marks a new view model. Every derived value is re-read because the masks
            // 0x19, 0x1a and 0x18 all include it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 is the view model's LiveData user, 1 is the train-permission flag, 2
        // is the toolbar binding. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLiveUser((androidx.lifecycle.LiveData<com.ly.tmcservices.database.user.DbUserEntity>) object, fieldId);
            case 1 :
                return onChangeVmHasTrainPermission((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLayoutToolbar((com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLiveUser(androidx.lifecycle.LiveData<com.ly.tmcservices.database.user.DbUserEntity> VmLiveUser, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit, so property-level ids from the
        // LiveData are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasTrainPermission(androidx.databinding.ObservableBoolean VmHasTrainPermission, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.ly.tmcservices.databinding.LayoutToolbarBaseBinding LayoutToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so changes arriving during the rebind set
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ly.tmc.mine.viewmodel.MineViewModel vm = mVm;
        androidx.databinding.ObservableBoolean vmHasTrainPermission = null;
        androidx.lifecycle.LiveData<com.ly.tmcservices.database.user.DbUserEntity> vmLiveUser = null;
        java.lang.Boolean vmHasTrainPermissionBoolValueInt0 = false;
        int vmHasTrainPermissionBoolValueInt0VmHasTrainPermissionBooleanVisibleGone = 0;
        com.ly.tmcservices.database.user.DbUserEntity vmLiveUserValue = null;

        // Mask 0x1b combines the user bit (0x1), the permission bit (0x2), the vm bit (0x8) and
        // the full-rebind bit (0x10). The toolbar bit 0x4 alone skips all view-model reads.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.liveUser
                    vmLiveUser = vm.getLiveUser();
                }
                // Registration happens even when vmLiveUser is null, so the old LiveData stops
                // being observed after the view model is cleared.
                updateLiveDataRegistration(0, vmLiveUser);


                if (vmLiveUser != null) {
                    // read vm.liveUser.getValue()
                    vmLiveUserValue = vmLiveUser.getValue();
                }
            }
            // Permission is re-read when it changes (0x2), the vm changes (0x8) or on a full
            // rebind. If the vm or flag is null, false is passed to boolVisibility.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (vm != null) {
                        // read vm.hasTrainPermission
                        vmHasTrainPermission = vm.getHasTrainPermission();
                    }
                    // This swaps the observed ObservableBoolean in local slot 1, so later flips
                    // arrive as onFieldChange id 1.
                    updateRegistration(1, vmHasTrainPermission);


                    if (vmHasTrainPermission != null) {
                        // read vm.hasTrainPermission.get()
                        vmHasTrainPermissionBoolValueInt0 = vmHasTrainPermission.get();
                    }


                    // map the permission to a view visibility
                    vmHasTrainPermissionBoolValueInt0VmHasTrainPermissionBooleanVisibleGone = app.ui.mine.UserDisplayKt.boolVisibility(vmHasTrainPermissionBoolValueInt0);
            }
        }
        // Cards that take the whole view model are reset only when the vm changes or on a full
        // rebind.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView0.setVm(vm);
            this.mboundView02.setVm(vm);
            this.mboundView03.setVm(vm);
        }
        // The finance card gets the user value itself; it is null when there is no view model or
        // LiveData.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView01.setUser(vmLiveUserValue);
        }
        // Listeners are set only on a full rebind, because the callback objects are final and
        // never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.settingItem1.setOnClickListener(mCallback1);
            this.settingItem2.setOnClickListener(mCallback2);
            this.settingItem3.setOnClickListener(mCallback4);
            this.settingItem4.setOnClickListener(mCallback3);
        }
        // Only setting item 4 is shown or hidden by the train-permission flag.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.settingItem4.setVisibility(vmHasTrainPermissionBoolValueInt0VmHasTrainPermissionBooleanVisibleGone);
        }
        // The included bindings run after this one, so values set on them above are applied in the
        // same pass.
        executeBindingsOn(layoutToolbar);
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mVm is read once per branch, so a concurrent setVm cannot null it between the check and
        // the call.
        if(sourceId == 1) {
        // localize variables for thread safety
        // vm
        com.ly.tmc.mine.viewmodel.MineViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        vmJavaLangObjectNull = (vm) != (null);


        vmJavaLangObjectNull = (vm) != (null);
        // With no view model bound, a click is silently ignored.
        if (vmJavaLangObjectNull) {



            vm.onSettingItem1Click();
        }
        }
        else if(sourceId == 2) {
            // localize variables for thread safety
            // vm
            com.ly.tmc.mine.viewmodel.MineViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            vmJavaLangObjectNull = (vm) != (null);


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vm.onSettingItem2Click();
            }
        }
        else if(sourceId == 3) {
            // localize variables for thread safety
            // vm
            com.ly.tmc.mine.viewmodel.MineViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            vmJavaLangObjectNull = (vm) != (null);


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                // Source 3 is attached to setting item 4, so it calls the item-4 handler.
                vm.onSettingItem4Click();
            }
        }
        else if(sourceId == 4) {
            // localize variables for thread safety
            // vm
            com.ly.tmc.mine.viewmodel.MineViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            vmJavaLangObjectNull = (vm) != (null);


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                // Source 4 is attached to setting item 3, so it calls the item-3 handler.
                vm.onSettingItem3Click();
            }
        }
    }
}
