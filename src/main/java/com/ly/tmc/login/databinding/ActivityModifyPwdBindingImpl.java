/*
 * Keeps a change-password screen in step with a LoginViewModel. The screen has three password
 * fields (old, new and repeated), a clear icon beside each, a back icon and a confirm button.
 * Typing goes out through the three InverseBindingListener watchers, which write the text into the
 * view model's SingleLiveEvent fields. Those fields are observed as local slots 0 to 2, so each
 * update reaches onFieldChange, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits and refreshes only the views whose masks match: the text, the
 * icon visibility and whether confirm is enabled. Clicks go back the other way through numbered
 * OnClickListener callbacks into _internalCallbackOnClick, which calls the view model only once
 * setVm has supplied one.
 */
package com.ly.tmc.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.login.base.common.BR;
import app.security.KeyValidatorKt;

import com.ly.tmc.login.R;
import com.ly.tmc.login.generated.callback.OnClickListener;
import com.ly.tmc.login.viewmodel.LoginViewModel;
import com.ly.tmcservices.base.SingleLiveEvent;

/**
 * Serves as the OnClickListener.Listener for all five click callbacks; each callback is created
 * with its own source id, so one method can tell which view was tapped.
 */
public class ActivityModifyPwdBindingImpl extends ActivityModifyPwdBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings can find them by id. These are slots 9 to 12, which is why 13 slots are
     * requested in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title_modify_pwd, 9);
        sViewsWithIds.put(R.id.til_old_modify_pwd, 10);
        sViewsWithIds.put(R.id.til_new_modify_pwd, 11);
        sViewsWithIds.put(R.id.til_verify_modify_pwd, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The digit in each callback name is the source id it reports to _internalCallbackOnClick: 5
     * is confirm, 3 the new-password icon, 2 the old-password icon, 4 the verify icon and 1 the
     * back icon, as wired in executeBindings.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    // listeners
    public InverseBindingListener newPwdWatcher = new InverseBindingListener() {
        // Runs after the new-password text changes and stores the current text in vm.newPwd. That
        // update then marks flag 0x1 through onFieldChange and schedules a rebind. Nothing is
        // stored while the view model or its field is null, so the text then lives only in the
        // view.
        @Override
        public void onChange() {
            String newPwdVmNewPwd = TextViewBindingAdapter.getTextString(newPwdEdit);
            // vm.newPwd
            SingleLiveEvent<String> newPwdVmNewPwd1 = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            LoginViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                newPwdVmNewPwd1 = vm.getNewPwd();

                boolean newPwdVmNewPwdJavaLangObjectNull = (newPwdVmNewPwd1) != (null);
                if (newPwdVmNewPwdJavaLangObjectNull) {




                    // The rebind this causes calls setText with the same string.
                    // TextViewBindingAdapter.setText returns early when the text is unchanged, so
                    // the watcher does not fire again in a loop.
                    newPwdVmNewPwd1.setValue(((java.lang.String) (newPwdVmNewPwd)));
                }
            }
        }
    };
    public InverseBindingListener oldPwdWatcher = new InverseBindingListener() {
        // Does the same round trip as newPwdWatcher, for the old-password field and vm.oldPwd
        // (flag 0x4).
        @Override
        public void onChange() {
            String oldPwdVmOldPwd = TextViewBindingAdapter.getTextString(oldPwdEdit);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.oldPwd
            SingleLiveEvent<String> oldPwdVmOldPwd1 = null;
            // vm
            LoginViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                oldPwdVmOldPwd1 = vm.getOldPwd();

                boolean oldPwdVmOldPwdJavaLangObjectNull = false;
                oldPwdVmOldPwdJavaLangObjectNull = (oldPwdVmOldPwd1) != (null);
                if (oldPwdVmOldPwdJavaLangObjectNull) {




                    oldPwdVmOldPwd1.setValue(((java.lang.String) (oldPwdVmOldPwd)));
                }
            }
        }
    };
    public InverseBindingListener verifyPwdWatcher = new InverseBindingListener() {
        // Does the same round trip for the repeated password and vm.verifyPwd (flag 0x2).
        @Override
        public void onChange() {
            String verifyPwdVmVerifyPwd = TextViewBindingAdapter.getTextString(verifyPwdEdit);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.verifyPwd
            SingleLiveEvent<String> verifyPwdVmVerifyPwd1 = null;
            // vm
            LoginViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                verifyPwdVmVerifyPwd1 = vm.getVerifyPwd();

                boolean verifyPwdVmVerifyPwdJavaLangObjectNull = false;
                verifyPwdVmVerifyPwdJavaLangObjectNull = (verifyPwdVmVerifyPwd1) != (null);
                if (verifyPwdVmVerifyPwdJavaLangObjectNull) {




                    verifyPwdVmVerifyPwd1.setValue(((java.lang.String) (verifyPwdVmVerifyPwd)));
                }
            }
        }
    };

    /**
     * Used when inflating. mapBindings walks the view tree and fills a 13-slot array: slot 0 is
     * the root, 1 to 8 are the bound views, and 9 to 12 are the ids listed in sViewsWithIds.
     */
    public ActivityModifyPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityModifyPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching slots 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange. Each cast must match the view type in the
        // layout, or it throws ClassCastException.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find these views, which leaves the tags
        // free.
        this.confirmButton.setTag(null);
        this.newPwdEdit.setTag(null);
        this.oldPwdEdit.setTag(null);
        this.verifyPwdEdit.setTag(null);
        this.newPwdIcon.setTag(null);
        this.oldPwdIcon.setTag(null);
        this.verifyPwdIcon.setTag(null);
        this.backIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x10 and schedules the first
        // executeBindings, which attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x10 alone is enough, because every mask tested in
        // executeBindings (0x1f, 0x19, 0x1a, 0x1c, 0x10) includes it.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change that arrived during the last pass, means
            // a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only vm belongs to this layout. Returning false for any other id tells the caller the
        // value was not taken.
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.login.viewmodel.LoginViewModel Vm) {
        // A null view model is accepted. On the next pass executeBindings then drops all three
        // observers and blanks the three fields.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is newPwd, 1 verifyPwd
        // and 2 oldPwd. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNewPwd((com.ly.tmcservices.base.SingleLiveEvent<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmVerifyPwd((com.ly.tmcservices.base.SingleLiveEvent<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmOldPwd((com.ly.tmcservices.base.SingleLiveEvent<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNewPwd(com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmNewPwd, int fieldId) {
        // LiveData changes are reported with BR._all as the field id. Returning true makes the
        // base class schedule a rebind, while false ignores the event.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOldPwd(com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmOldPwd, int fieldId) {
        // Applies the same rule as onChangeVmNewPwd, setting flag 0x4 for vm.oldPwd.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVerifyPwd(com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmVerifyPwd, int fieldId) {
        // Applies the same rule, setting flag 0x2 for vm.verifyPwd.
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
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while this pass runs then sets a fresh bit and triggers another pass, instead of being
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field VmNewPwd
        com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmNewPwd = null;
        // field VmOldPwd
        com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmOldPwd = null;
        // field VmVerifyPwd
        com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmVerifyPwd = null;
        // field vm
        com.ly.tmc.login.viewmodel.LoginViewModel vm = mVm;
        // vm.verifyPwd
        java.lang.String vmVerifyPwd = null;
        // vm.oldPwd
        java.lang.String vmOldPwd = null;
        // vm.newPwd
        java.lang.String vmNewPwd = null;
        // vm.newPwd.empty
        boolean vmNewPwdEmpty = false;
        // KeyValidatorKt.hasValidKeyLengths(vm.oldPwd, vm.newPwd, vm.verifyPwd)
        boolean vmPwdsValid = false;
        // The visibility results default to 0, which equals View.VISIBLE. They are applied only
        // when their matching mask is set, the same mask that computes them.
        int vmOldPwdEmptyViewGONEViewVISIBLE = 0;
        // vm.oldPwd.empty
        boolean vmOldPwdEmpty = false;
        // vm.verifyPwd.empty
        boolean vmVerifyPwdEmpty = false;
        int vmVerifyPwdEmptyViewGONEViewVISIBLE = 0;
        int vmNewPwdEmptyViewGONEViewVISIBLE = 0;

        // 0x1f covers every tracked bit, so any change re-reads all three LiveData values. The
        // validity check below therefore always sees the current old, new and verify strings, not
        // just the one that changed.
        if ((dirtyFlags & 0x1fL) != 0) {

            if (vm != null) {
                // read vm.newPwd
                VmNewPwd = vm.getNewPwd();
                // read vm.verifyPwd
                VmVerifyPwd = vm.getVerifyPwd();
                // read vm.oldPwd
                VmOldPwd = vm.getOldPwd();
            }
            // Registers each slot again on every pass, so that swapping the view model moves the
            // observers to the new LiveData. Passing null drops the observer for that slot.
            updateLiveDataRegistration(0, VmNewPwd);
            updateLiveDataRegistration(1, VmVerifyPwd);
            updateLiveDataRegistration(2, VmOldPwd);


            if (VmNewPwd != null) {
                // read vm.newPwd.getValue()
                vmNewPwd = VmNewPwd.getValue();
            }
            if (VmVerifyPwd != null) {
                // read vm.verifyPwd.getValue()
                vmVerifyPwd = VmVerifyPwd.getValue();
            }
            if (VmOldPwd != null) {
                // read vm.oldPwd.getValue()
                vmOldPwd = VmOldPwd.getValue();
            }
            // 0x19 is 0x10 | 0x8 | 0x1, so the new-password text and icon are refreshed only on
            // the first bind, a new view model or a new-password change.
            if ((dirtyFlags & 0x19L) != 0) {
                // A null value leaves vmNewPwdEmpty false, so the clear icon stays VISIBLE. Only
                // an empty string, as in "" → GONE, hides it.
                if (vmNewPwd != null) {
                    // read vm.newPwd.empty
                    vmNewPwdEmpty = vmNewPwd.isEmpty();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (vmNewPwdEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read vmNewPwdEmpty ? View.GONE : View.VISIBLE
                vmNewPwdEmptyViewGONEViewVISIBLE = ((vmNewPwdEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1a is 0x10 | 0x8 | 0x2, the same rule for the verify password.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (vmVerifyPwd != null) {
                    // read vm.verifyPwd.empty
                    vmVerifyPwdEmpty = vmVerifyPwd.isEmpty();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (vmVerifyPwdEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read vmVerifyPwdEmpty ? View.GONE : View.VISIBLE
                vmVerifyPwdEmptyViewGONEViewVISIBLE = ((vmVerifyPwdEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Recomputed on every pass inside the 0x1f block. The arguments are null when the view
            // model or a field is missing.
            vmPwdsValid = KeyValidatorKt.hasValidKeyLengths(vmOldPwd, vmNewPwd, vmVerifyPwd);

            // 0x1c is 0x10 | 0x8 | 0x4, the same rule for the old password.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (vmOldPwd != null) {
                    // read vm.oldPwd.empty
                    vmOldPwdEmpty = vmOldPwd.isEmpty();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (vmOldPwdEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read vmOldPwdEmpty ? View.GONE : View.VISIBLE
                vmOldPwdEmptyViewGONEViewVISIBLE = ((vmOldPwdEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Confirm is enabled only when hasValidKeyLengths accepts all three strings, and it is
            // re-evaluated after a change to any one of them.
            this.confirmButton.setEnabled(vmPwdsValid);
        }
        // Listeners are attached only on the first bind. setVm does not reattach them, and it does
        // not need to, because the watchers and callbacks read mVm each time they run.
        if ((dirtyFlags & 0x10L) != 0) {

            this.confirmButton.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPwdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPwdWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPwdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPwdWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyPwdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyPwdWatcher);
            this.newPwdIcon.setOnClickListener(mCallback3);
            this.oldPwdIcon.setOnClickListener(mCallback2);
            this.verifyPwdIcon.setOnClickListener(mCallback4);
            this.backIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setText skips the view when the text already matches, which keeps the watcher's own
            // update from being written back into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPwdEdit, vmNewPwd);
            this.newPwdIcon.setVisibility(vmNewPwdEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPwdEdit, vmOldPwd);
            this.oldPwdIcon.setVisibility(vmOldPwdEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyPwdEdit, vmVerifyPwd);
            this.verifyPwdIcon.setVisibility(vmVerifyPwdEmptyViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        LoginViewModel vm = mVm;

        // Every case reads the mVm captured above, so a tap before setVm, or after setVm(null),
        // does nothing. Case 5 is confirm (updatePwd), 3 the new-password icon, 1 back (closeUI),
        // 4 the verify icon and 2 the old-password icon.
        switch(sourceId) {
            case 5: {

                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.updatePwd();
                }
                break;
            }
            case 3: {

                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.clearNewPwd();
                }
                break;
            }
            case 1: {

                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.closeUI();
                }
                break;
            }
            case 4: {

                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.clearVerifyPwd();
                }
                break;
            }
            case 2: {

                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.clearOldPwd();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 vm.newPwd, 0x2 vm.verifyPwd, 0x4 vm.oldPwd, 0x8 vm, 0x10 initial bind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
