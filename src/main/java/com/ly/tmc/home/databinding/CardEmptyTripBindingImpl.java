/*
 * Drives the empty-trip card from a HomeViewModel: the model's listEmpty flag decides whether the
 * container is visible or invisible, and the action button calls toHistoryTrip on the model.
 * Changes mark bits in mDirtyFlags while holding the lock on this binding (0x1 listEmpty, 0x2 a
 * new model, 0x4 a full rebind). executeBindings takes and clears those bits before touching the
 * views.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.generated.binding.ids.BR;

import com.ly.tmc.home.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the numbered callback on the action button routes back
 * through _internalCallbackOnClick.
 */
public class CardEmptyTripBindingImpl extends CardEmptyTripBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The image and the two text views carry no expressions and are found by id at indices 2
        // to 4; the button at 1 and the root container at 0 have bindings, five slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ly.tmc.home.R.id.iv_img_empty_trip_home, 2);
        sViewsWithIds.put(com.ly.tmc.home.R.id.tv_content_empty_trip_home, 3);
        sViewsWithIds.put(com.ly.tmc.home.R.id.tv_desc_empty_trip_home, 4);
    }

    public CardEmptyTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CardEmptyTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, used for listEmpty.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.actionButton.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set; it lies inside the 0x7 mask, so a full rebind also reads listEmpty
            // and installs the click callback.
            mDirtyFlags = 0x4L;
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
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.home.viewmodel.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.home.viewmodel.HomeViewModel Vm) {
        this.vm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 maps to bit 0x1; only a whole-object notification (BR._all) marks it and asks for a
     * rebind.
     */
    private boolean onChangeVmListEmpty(androidx.databinding.ObservableBoolean vmListEmpty, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmListEmptyViewVISIBLEViewINVISIBLE = 0;
        boolean vmListEmpty = false;
        com.ly.tmc.home.viewmodel.HomeViewModel vm = this.vm;
        androidx.databinding.ObservableBoolean vmListEmpty1 = null;

        // 0x7 covers listEmpty, a new model and a full rebind; re-registering slot 0 makes later
        // changes to the current model's listEmpty reach onFieldChange.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.listEmpty
                    vmListEmpty1 = vm.getListEmpty();
                }
            updateRegistration(0, vmListEmpty1);


            if (vmListEmpty1 != null) {
                // read vm.listEmpty.get()
                vmListEmpty = vmListEmpty1.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmListEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.listEmpty ? View.VISIBLE : View.INVISIBLE
                vmListEmptyViewVISIBLEViewINVISIBLE = ((vmListEmpty) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // The callback does not depend on the model, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
        }
        // A true listEmpty shows the container with VISIBLE; false, a null model or a null field
        // gives INVISIBLE, which hides it but keeps its space in the layout.
        if ((dirtyFlags & 0x7L) != 0) {

            this.containerLayout.setVisibility(vmListEmptyViewVISIBLEViewINVISIBLE);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // vm
        com.ly.tmc.home.viewmodel.HomeViewModel vm = this.vm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // There is only one callback, so sourceId is not checked; with no model the click is
        // ignored, otherwise it calls toHistoryTrip.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.toHistoryTrip();
        }
    }
}
