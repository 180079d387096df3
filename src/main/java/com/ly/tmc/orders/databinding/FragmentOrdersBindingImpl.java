/*
 * Connects the orders fragment layout to an OrdersViewModel. Each of the four setting items gets a
 * click listener that carries a fixed source id, and the click comes back here to call one of the
 * view model's navigation methods. State is one dirty-flag word guarded by synchronized(this): 0x1
 * marks a change reported by the included toolbar, 0x2 a new view model, and 0x4 a full
 * invalidation. executeBindings attaches the listeners only on 0x4 and then hands off to the
 * toolbar binding. The view model is read at click time, so replacing it needs no view update.
 */
package com.ly.tmc.orders.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import client.kit.app.orders.BR;

import com.ly.tmcservices.R;

public class FragmentOrdersBindingImpl extends FragmentOrdersBinding implements com.ly.tmc.orders.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots; slot 0, the root, includes the toolbar layout, whose
        // binding is placed at index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_base"},
            new int[] {5},
            new int[] {R.layout.layout_toolbar_base});
        // No views are found by id alone; every bound view carries a binding tag that mapBindings
        // uses to find it.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public FragmentOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills a six-slot array: 0 is the root
        // LinearLayoutCompat, 1 to 4 are the setting items and 5 is the toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, id 0, is reserved for observing the toolbar binding through
        // onFieldChange. bindings[4] becomes settingItemFirst and bindings[1] to [3] become the
        // second to fourth items.
        super(bindingComponent, root, 1
            , (com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) bindings[5]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[4]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[1]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[2]
            , (com.ly.tmcservices.widgets.SettingItemView) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Binding tags are only needed to locate views, so they are cleared once the views are
        // mapped. setRootTag then marks the root with this binding so later bind lookups on it
        // return this instance.
        this.mboundView0.setTag(null);
        this.settingItemFirst.setTag(null);
        this.settingItemSecond.setTag(null);
        this.settingItemThird.setTag(null);
        this.settingItemFourth.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.ly.tmc.orders.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.ly.tmc.orders.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.ly.tmc.orders.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.ly.tmc.orders.generated.callback.OnClickListener(this, 2);
        // Runs after the field initialiser, replacing the all-ones starting value of mDirtyFlags
        // with 0x4 so the first binding pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing discards pending 0x1 and 0x2 bits. That loses
                // nothing, because executeBindings only tests 0x4.
                mDirtyFlags = 0x4L;
        }
        // The included toolbar has its own flags, so it must be invalidated explicitly as well.
        toolbarBase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar binding counts as pending here too, since this binding's pass runs the
        // toolbar's.
        if (toolbarBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.vm returns false, which tells the caller that this layout
        // has no such variable.
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.orders.viewmodel.OrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.orders.viewmodel.OrdersViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 alone causes no view work in executeBindings, but the pass still runs the
            // toolbar's bindings.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of BR.vm before the rebind is scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner so its lifecycle-aware observations
        // follow this fragment's.
        toolbarBase.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding registered through the single field slot
                // reserved in the constructor.
                return onChangeLayoutToolbar((com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.ly.tmcservices.databinding.LayoutToolbarBaseBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks 0x1 and returns true, which asks for a
            // rebind; any other field id returns false and is ignored.
            case BR._all:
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
            // Copying and clearing under the lock means a flag set by another thread during this
            // pass survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x4, so listeners are attached. After
        // setVm alone the flags are 0x2, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            // Wiring by source id: the first item gets id 4 (toCarOrders), the second id 1
            // (toFlightOrders), the third id 2 (toHotelOrders) and the fourth id 3
            // (toTrainOrders).
            this.settingItemFirst.setOnClickListener(mCallback5);
            this.settingItemSecond.setOnClickListener(mCallback2);
            this.settingItemThird.setOnClickListener(mCallback3);
            this.settingItemFourth.setOnClickListener(mCallback4);
        }
        // Always runs, whatever the flags, so the toolbar's own pending changes are applied in the
        // same pass.
        executeBindingsOn(toolbarBase);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.ly.tmc.orders.viewmodel.OrdersViewModel vm = mVm;
                boolean vmNull = false;

                vmNull = (vm) != (null);
                // A click that arrives before any view model is set is dropped without error.
                if (vmNull) {
                    vm.toFlightOrders();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.ly.tmc.orders.viewmodel.OrdersViewModel vm = mVm;
                boolean vmNull = false;

                vmNull = (vm) != (null);
                if (vmNull) {
                    vm.toHotelOrders();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.ly.tmc.orders.viewmodel.OrdersViewModel vm = mVm;
                boolean vmNull = false;

                vmNull = (vm) != (null);
                if (vmNull) {
                    vm.toTrainOrders();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.ly.tmc.orders.viewmodel.OrdersViewModel vm = mVm;
                boolean vmNull = false;

                vmNull = (vm) != (null);
                if (vmNull) {
                    vm.toCarOrders();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
