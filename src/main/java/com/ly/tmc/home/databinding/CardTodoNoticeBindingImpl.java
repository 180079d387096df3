/*
 * Drives the to-do notice card from a HomeViewModel. It observes four observable fields of the
 * model and records which ones changed as bits in mDirtyFlags. On executeBindings it writes the
 * count text, the card's own visibility and three icon visibilities. Setting the model, an
 * observable change and invalidateAll each set a bit and request a rebind. executeBindings then
 * takes and clears the bits under the lock and updates only the views whose inputs changed. A
 * click on the root calls the model's toTodo through the listener with source id 1.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ly.tmc.home.BR;

public class CardTodoNoticeBindingImpl extends CardTodoNoticeBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no includes and no views looked up by id, so every
        // bound view is found through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public long mDirtyFlags = -1L;

    public CardTodoNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five slots: index 0 is the root layout, and 1 to 4 are the text view and the three
        // image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CardTodoNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares four local observable fields, matching ids 0 to 3 that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        this.rootLayout.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x20 alone is enough because it is
                // part of every mask in executeBindings, so a full pass re-reads all four
                // observables and re-attaches the click listener.
                mDirtyFlags = 0x20L;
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
        // Only the vm variable is known here. Any other id returns false so the caller can tell
        // nothing was applied.
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.home.viewmodel.HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in all four per-field masks, so a new model re-reads and re-registers every
            // observable. updateRegistration then drops the listeners on the old model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowApprovalIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmTodoNum((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmShowTrainIcon((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmShowTripIcon((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowApprovalIcon(androidx.databinding.ObservableBoolean VmShowApprovalIcon, int fieldId) {
        // ObservableBoolean and ObservableInt report a set() through BR._all, so only that id
        // marks the field dirty. Returning true tells the framework to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTodoNum(androidx.databinding.ObservableInt VmTodoNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowTrainIcon(androidx.databinding.ObservableBoolean VmShowTrainIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowTripIcon(androidx.databinding.ObservableBoolean VmShowTripIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock. A change made while this pass
            // runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTodoNumString = null;
        int vmShowTripIconVisibility = 0;
        int vmShowTrainIconVisibility = 0;
        int vmShowApprovalIconVisibility = 0;
        androidx.databinding.ObservableBoolean VmShowTripIcon = null;
        int vmTodoNumVisibility = 0;
        boolean vmTodoNumIntGTZero = false;
        // Reads mVm once into a local so the whole pass works on one model even if setVm runs
        // meanwhile.
        com.ly.tmc.home.viewmodel.HomeViewModel vm = mVm;
        androidx.databinding.ObservableBoolean VmShowTrainIcon = null;
        boolean vmShowTripIconGet = false;
        boolean vmShowApprovalIconGet = false;
        androidx.databinding.ObservableInt VmTodoNum = null;
        androidx.databinding.ObservableBoolean VmShowApprovalIcon = null;
        boolean vmShowTrainIconGet = false;
        int vmTodoNumInt = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 covers the approval field, vm and full refresh. Example: setVm alone
            // leaves 0x10, which passes this mask and the next three but not the 0x20 listener
            // check.
            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read vm.showApprovalIcon
                    VmShowApprovalIcon = vm.getShowApprovalIcon();
                }
                // Registers slot 0 on each pass through this branch, so the binding listens to
                // whatever field the current model returns. With a null model the slot is cleared.
                updateRegistration(0, VmShowApprovalIcon);


                // A null model or field leaves the value false, so the icon is GONE.
                if (VmShowApprovalIcon != null) {
                    // read vm.showApprovalIcon.get()
                    vmShowApprovalIconGet = VmShowApprovalIcon.get();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(vmShowApprovalIconGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read vm.showApprovalIcon.get() ? View.VISIBLE : View.GONE
                vmShowApprovalIconVisibility = ((vmShowApprovalIconGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    // read vm.todoNum
                    VmTodoNum = vm.getTodoNum();
                }
                updateRegistration(1, VmTodoNum);


                if (VmTodoNum != null) {
                    // read vm.todoNum.get()
                    vmTodoNumInt = VmTodoNum.get();
                }

                    // read "" + vm.todoNum.get()
                    vmTodoNumString = ("" + (vmTodoNumInt));


                // read (vm.todoNum.get()) > (0)
                vmTodoNumIntGTZero = (vmTodoNumInt) > (0);
                // Example: a count of 3 gives the text "3" and a visible card. A count of 0, a
                // negative count or a null model hides the whole card, while the text still holds
                // the number, for example "0".
                if ((dirtyFlags & 0x32L) != 0) {
                    if (vmTodoNumIntGTZero) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read (vm.todoNum.get()) > (0) ? View.VISIBLE : View.GONE
                vmTodoNumVisibility = ((vmTodoNumIntGTZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x34 covers showTrainIcon, vm and full refresh. The result goes to mboundView4.
            if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    // read vm.showTrainIcon
                    VmShowTrainIcon = vm.getShowTrainIcon();
                }
                updateRegistration(2, VmShowTrainIcon);


                if (VmShowTrainIcon != null) {
                    // read vm.showTrainIcon.get()
                    vmShowTrainIconGet = VmShowTrainIcon.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(vmShowTrainIconGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read vm.showTrainIcon.get() ? View.VISIBLE : View.GONE
                vmShowTrainIconVisibility = ((vmShowTrainIconGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x38 covers showTripIcon, vm and full refresh. The result goes to mboundView3.
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    // read vm.showTripIcon
                    VmShowTripIcon = vm.getShowTripIcon();
                }
                updateRegistration(3, VmShowTripIcon);


                if (VmShowTripIcon != null) {
                    // read vm.showTripIcon.get()
                    vmShowTripIconGet = VmShowTripIcon.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(vmShowTripIconGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read vm.showTripIcon.get() ? View.VISIBLE : View.GONE
                vmShowTripIconVisibility = ((vmShowTripIconGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Attaches the listener only on a full refresh, since the listener object never
            // changes. The model is read when the view is clicked, not here.
            this.rootLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Hides the whole card, not just the count, unless the count is above zero.
            this.rootLayout.setVisibility(vmTodoNumVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTodoNumString);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView2.setVisibility(vmShowApprovalIconVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView3.setVisibility(vmShowTripIconVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView4.setVisibility(vmShowTrainIconVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.ly.tmc.home.viewmodel.HomeViewModel vm = mVm;



        // mVm was copied to a local so the null check and the toTodo call see the same object.
        // With no model the click does nothing. sourceId is ignored because there is only one
        // callback.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.toTodo();
        }
    }
}
