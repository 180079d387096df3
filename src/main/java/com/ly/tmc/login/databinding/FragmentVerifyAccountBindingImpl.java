/*
 * Binds the account-verification screen to a ForgotViewModel. The view model's loginName live
 * value fills the account field, and the field's edits go back through an inverse listener, which
 * makes the binding two-way. Setters and observer callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and applies
 * only the view updates they call for. The next button is enabled only when the trimmed login name
 * is non-empty, and both click wrappers call one callback that dispatches on a numeric source id.
 */
package com.ly.tmc.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.login.binding.BR;

import com.ly.tmc.login.R;
import com.ly.tmc.login.generated.callback.OnClickListener;
import com.ly.tmc.login.viewmodel.ForgotViewModel;
import com.ly.tmcservices.base.SingleLiveEvent;

/**
 * Implements OnClickListener.Listener so the two click wrappers built in the constructor can call
 * back into _internalCallbackOnClick with their ids.
 */
public class FragmentVerifyAccountBindingImpl extends FragmentVerifyAccountBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener nextButtonClick;
    @Nullable
    public final android.view.View.OnClickListener backImageClick;
    /**
     * Reverse half of the two-way text binding: executeBindings attaches it to accountInput, and
     * it copies the field's current text into vm.loginName. If the view model or its loginName is
     * null, the edit is not stored anywhere.
     */
    public androidx.databinding.InverseBindingListener loginNameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.loginName.getValue()
            //         is vm.loginName.setValue(accountInput text)
            java.lang.String accountText = TextViewBindingAdapter.getTextString(accountInput);
            // localize variables for thread safety
            // vm
            ForgotViewModel vm = mVm;
            // vm.loginName
            SingleLiveEvent<java.lang.String> vmLoginName = null;

            // vm != null
            if (vm != null) {
                vmLoginName = vm.getLoginName();
                // vm.loginName != null
                if (vmLoginName != null) {
                    // Setting the value can lead to a rebind through the observer that
                    // executeBindings registers at slot 0, which writes the value back into the
                    // field.
                    vmLoginName.setValue(accountText);
                }
            }
        }
    };
    /**
     * Bit set of pending work, guarded by synchronized(this): 0x1 loginName changed, 0x2 vm
     * replaced, 0x4 one-time listener setup. The constructor's invalidateAll overwrites this
     * starting value with 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views with ids but no binding expressions get fixed slots in the bindings array: the
        // title at 4 and the text input layout at 5, after the root at 0 and the three bound views
        // at 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_verify_account, 4);
        sViewsWithIds.put(R.id.til_verify_account, 5);
    }

    public FragmentVerifyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy into a 6-slot array (indices 0 to 5), which the
        // three-argument constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentVerifyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; loginName uses slot 0 in both
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.nextButton.setTag(null);
        this.accountInput.setTag(null);
        this.backImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        nextButtonClick = new com.ly.tmc.login.generated.callback.OnClickListener(this, 2);
        backImageClick = new com.ly.tmc.login.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x4. That value still
            // passes the 0x7 test, so the next pass re-reads loginName as well as attaching the
            // listeners.
            mDirtyFlags = 4L;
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

    /**
     * Returns false for any id other than BR.vm, which tells the caller this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.login.viewmodel.ForgotViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only sets flag 0x2. Observation moves to the new view model's loginName on the next
     * executeBindings, because that pass re-reads vm.getLoginName() under the 0x7 mask.
     */
    @Override
    public void setVm(@Nullable com.ly.tmc.login.viewmodel.ForgotViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Dispatches observer callbacks by local field slot; slot 0 is the only one this binding
     * registers.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoginName((com.ly.tmcservices.base.SingleLiveEvent<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLoginName(com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmLoginName, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other fieldId is
        // ignored and returns false.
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
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // queues a new rebind instead of having its bit cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ly.tmc.login.viewmodel.ForgotViewModel vm = mVm;
        java.lang.String vmLoginNameGet = null;
        int vmLoginNameGetJavaLangStringTrimLength = 0;
        androidx.lifecycle.LiveData<java.lang.String> vmLoginName1 = null;
        boolean vmLoginNameJavaLangStringTrimLengthInt0 = false;
        java.lang.String vmLoginNameJavaLangObjectNullJavaLangStringTrim1 = null;

        // Any of the three flags triggers a fresh read of loginName and a re-registration at slot
        // 0, so the observer follows whichever view model is current.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read vm.loginName
                    vmLoginName1 = ((vm != null) ? vm.getLoginName() : null);

                    // When vm or its loginName is null, null is registered here, which drops the
                    // previous registration.
                    updateLiveDataRegistration(0, vmLoginName1);


                    if (vmLoginName1 != null) {
                        // read vm.loginName.get()
                        vmLoginNameGet = vmLoginName1.getValue();
                    }


                    // read vm.loginName.get().trim()
                    vmLoginNameJavaLangObjectNullJavaLangStringTrim1 = ((vmLoginNameGet) != (null)) ? (vmLoginNameGet).trim() : null;
                    // read vm.loginName.get().trim().length()
                    vmLoginNameGetJavaLangStringTrimLength = ((vmLoginNameJavaLangObjectNullJavaLangStringTrim1) != (null)) ? (vmLoginNameJavaLangObjectNullJavaLangStringTrim1).length() : 0;
                    // read vm.loginName.get().trim().length() > 0
                    vmLoginNameJavaLangStringTrimLengthInt0 = (vmLoginNameGetJavaLangStringTrimLength) > (0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Worked example: a value of "  ab " trims to "ab", length 2, so the button is
            // enabled. A blank value, a null value or a null vm gives length 0 and disables it,
            // and a null value also sets the field text to null.
            this.nextButton.setEnabled(vmLoginNameJavaLangStringTrimLengthInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, vmLoginNameGet);
        }
        // Runs only in passes that carry 0x4, which invalidateAll sets; setVm alone does not
        // reattach these listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nextButton.setOnClickListener(nextButtonClick);
            // The three null callbacks leave loginNameListener as the only one, so edits flow back
            // into vm.loginName.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginNameListener);
            this.backImage.setOnClickListener(backImageClick);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // With no view model bound, either click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.ly.tmc.login.viewmodel.ForgotViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Back image, id 1.
                    vm.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.ly.tmc.login.viewmodel.ForgotViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Next button, id 2; the clicked view is passed through to verifyAccount.
                    vm.verifyAccount(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.loginName
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
