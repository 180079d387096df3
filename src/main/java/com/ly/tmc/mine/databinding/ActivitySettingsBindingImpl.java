package com.ly.tmc.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import common.kit.app.ext.BR;

import com.ly.tmc.mine.R;
import com.ly.tmc.mine.viewmodel.UserInfoViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;

/**
 * Binds the settings screen to UserInfoViewModel. Seven click callbacks and one checked-change
 * callback forward to vm, and the notify switch is two-way bound to vm.isChecked.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements com.ly.tmc.mine.generated.callback.OnClickListener.Listener, com.ly.tmc.mine.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are 11 slots. Index 0 is the root, 1 to 8 are the tagged views, 9 is the toolbar
        // include and 10 is the row found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar_base"}, new int[] {9}, new int[] {R.layout.layout_toolbar_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_notify_switch_settings, 10);
    }

    // two-way binding: writes the switch state back into vm.isChecked
    public InverseBindingListener switchNotifyCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch changes. If vm or its ObservableBoolean is null, the new state is
        // not stored anywhere.
        @Override
        public void onChange() {
            boolean switchNotifyChecked = ActivitySettingsBindingImpl.this.switchNotify.isChecked();
            com.ly.tmc.mine.viewmodel.UserInfoViewModel vm = ActivitySettingsBindingImpl.this.vm;
            if (vm != null) {
                ObservableBoolean vmIsChecked = vm.isChecked();
                if (vmIsChecked != null) {
                    vmIsChecked.set(switchNotifyChecked);
                }
            }
        }
    };
    // dirty bits: 1 = vm.isChecked, 2 = toolbar include, 4 = vm.versionStr, 8 = vm, 16 = invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Each callback's id equals its numeric suffix. The id selects the case in
     * _internalCallbackOnClick, and id 2 is the only checked-change listener.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 local fields: 0 is vm.isChecked, 1 is the toolbar include and 2 is
        // vm.versionStr. These ids must match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (LayoutToolbarBaseBinding) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[6]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[7]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[4]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[3]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[1]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        this.btnAction.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemAbout.setTag(null);
        this.itemClearCache.setTag(null);
        this.itemFeedback.setTag(null);
        this.itemProfile.setTag(null);
        this.itemSecurity.setTag(null);
        this.itemVersion.setTag(null);
        this.switchNotify.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.ly.tmc.mine.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback7 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.ly.tmc.mine.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before this call, because the first pass (bit 16) attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 16 alone passes all three masks: 25, 28 and 16.
                mDirtyFlags = 16L;
        }
        layoutToolbarBase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar include also counts as pending here.
        if (layoutToolbarBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only vm is accepted. Any other id returns false.
        if (BR.vm == variableId) {
            setVm((UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable UserInfoViewModel Vm) {
        // The field is set before the dirty bit, so a rebind that runs right after sees the new
        // model.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbarBase.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked casts hold because slots 0 and 2 are only registered with these
                // types in executeBindings.
                return onChangeVmIsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLayoutToolbar((LayoutToolbarBaseBinding) object, fieldId);
            case 2 :
                return onChangeVmVersionStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsChecked(androidx.databinding.ObservableBoolean VmIsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(LayoutToolbarBaseBinding LayoutToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVersionStr(androidx.databinding.ObservableField<java.lang.String> VmVersionStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock. Changes that arrive during this pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsChecked = false;
        java.lang.String vmVersionStrGet = null;
        androidx.databinding.ObservableBoolean vmIsChecked1 = null;
        com.ly.tmc.mine.viewmodel.UserInfoViewModel vm = this.vm;
        androidx.databinding.ObservableField<java.lang.String> vmVersionStr = null;

        // 25 = 1 | 8 | 16, meaning isChecked changed, a new vm or invalidate all.
        if ((dirtyFlags & 25L) != 0) {



                if (vm != null) {
                    // read vm.isChecked
                    vmIsChecked1 = vm.isChecked();
                }
                // Slot 0 is registered again on every pass, so swapping vm moves the observer to
                // the new ObservableBoolean.
                updateRegistration(0, vmIsChecked1);


                // With no vm or no ObservableBoolean, the switch is bound to false.
                if (vmIsChecked1 != null) {
                    // read vm.isChecked.get()
                    vmIsChecked = vmIsChecked1.get();
                }
        }
        // 28 = 4 | 8 | 16, meaning versionStr changed, a new vm or invalidate all.
        if ((dirtyFlags & 28L) != 0) {



                if (vm != null) {
                    // read vm.versionStr
                    vmVersionStr = vm.getVersionStr();
                }
                // Slot 2 follows the current versionStr in the same way as slot 0 follows
                // isChecked.
                updateRegistration(2, vmVersionStr);


                if (vmVersionStr != null) {
                    // read vm.versionStr.get()
                    vmVersionStrGet = vmVersionStr.get();
                }
        }
        // Listeners are attached only on invalidate all. They read this.vm at click time, so a
        // later setVm needs no reattach.
        if ((dirtyFlags & 16L) != 0) {

            this.btnAction.setOnClickListener(mCallback8);
            this.itemAbout.setOnClickListener(mCallback6);
            this.itemClearCache.setOnClickListener(mCallback7);
            this.itemFeedback.setOnClickListener(mCallback4);
            this.itemProfile.setOnClickListener(mCallback3);
            this.itemSecurity.setOnClickListener(mCallback1);
            this.itemVersion.setOnClickListener(mCallback5);
            // Installs both the checked-change callback and the inverse listener on the switch.
            CompoundButtonBindingAdapter.setListeners(this.switchNotify, mCallback2, switchNotifyCheckedAttrChanged);
        }
        if ((dirtyFlags & 28L) != 0) {

            // The version text is bound to itemFeedback. It is null when vm or versionStr is null.
            com.ly.tmcservices.widgets.SettingItemView.setContentStr(this.itemFeedback, vmVersionStrGet);
        }
        if ((dirtyFlags & 25L) != 0) {

            // This runs after the listeners are attached, so a state change made here can reach
            // mCallback2 and the inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchNotify, vmIsChecked);
        }
        executeBindingsOn(layoutToolbarBase);
    }
    /**
     * Dispatches by callback id. Each case copies vm into a local and does nothing when it is
     * null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.ly.tmc.mine.viewmodel.UserInfoViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.goModifyPwd();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.ly.tmc.mine.viewmodel.UserInfoViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clearCache();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.ly.tmc.mine.viewmodel.UserInfoViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.checkUpdate(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.ly.tmc.mine.viewmodel.UserInfoViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.goProtocol();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.ly.tmc.mine.viewmodel.UserInfoViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.connectUs();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.ly.tmc.mine.viewmodel.UserInfoViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.changeLanguage(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.ly.tmc.mine.viewmodel.UserInfoViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.signOut(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Only callback id 2 reaches this method, so sourceId is not checked. The new checked state is
     * not passed to vm.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.ly.tmc.mine.viewmodel.UserInfoViewModel vm = this.vm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.msgSwitch();
        }
    }
}
