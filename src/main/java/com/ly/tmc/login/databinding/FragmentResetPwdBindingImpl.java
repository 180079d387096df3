/*
 * Keeps the reset-password fragment's two password fields and submit button in step with a
 * ForgotViewModel. Text typed into either field goes through newPwdWatcher or verifyPwdWatcher
 * into the view model's SingleLiveEvent fields, which are observed as local slots 0 and 1.
 * onFieldChange turns each update into a dirty bit and a rebind. executeBindings writes the values
 * back to the fields and enables submit only when both trimmed passwords are at least six
 * characters long. Clicks reach _internalCallbackOnClick by source id: the submit button calls
 * vm.reset(), and the back button calls vm.upToSend with the tapped view.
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

import com.ly.tmc.login.R;
import com.ly.tmc.login.generated.callback.OnClickListener;
import com.ly.tmc.login.viewmodel.ForgotViewModel;
import com.ly.tmcservices.base.SingleLiveEvent;

public class FragmentResetPwdBindingImpl extends FragmentResetPwdBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 are the title and the two TextInputLayouts, found by id, which is why
     * mapBindings is asked for 8 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title_back_pwd_fragment, 5);
        sViewsWithIds.put(R.id.til_new_back_pad_fragment, 6);
        sViewsWithIds.put(R.id.til_verify_back_pad_fragment, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mCallback2 goes on submitButton and mCallback1 on backButton. The digits are the source ids
     * seen in _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // listeners
    public InverseBindingListener newPwdWatcher = new InverseBindingListener() {
        // Copies the new-password text into vm.newPassword after each edit, which marks flag 0x1
        // and triggers a rebind. With no view model or field, the text stays only in the view.
        @Override
        public void onChange() {
            String newPasswordVmNewPassword = TextViewBindingAdapter.getTextString(newPwdInput);
            // vm.newPassword
            SingleLiveEvent<String> newPasswordVmNewPassword1 = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            ForgotViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                newPasswordVmNewPassword1 = vm.getNewPassword();

                boolean newPasswordVmNewPasswordJavaLangObjectNull = (newPasswordVmNewPassword1) != (null);
                if (newPasswordVmNewPasswordJavaLangObjectNull) {




                    newPasswordVmNewPassword1.setValue(((java.lang.String) (newPasswordVmNewPassword)));
                }
            }
        }
    };
    public InverseBindingListener verifyPwdWatcher = new InverseBindingListener() {
        // Does the same round trip for the repeated password and vm.verifyPassword (flag 0x2).
        @Override
        public void onChange() {
            String verifyPasswordVmVerifyPassword = TextViewBindingAdapter.getTextString(verifyPwdInput);
            // vm.verifyPassword
            SingleLiveEvent<String> verifyPasswordVmVerifyPassword1 = null;
            // vm
            ForgotViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                verifyPasswordVmVerifyPassword1 = vm.getVerifyPassword();

                boolean verifyPasswordVmVerifyPasswordJavaLangObjectNull = false;
                verifyPasswordVmVerifyPasswordJavaLangObjectNull = (verifyPasswordVmVerifyPassword1) != (null);
                if (verifyPasswordVmVerifyPasswordJavaLangObjectNull) {




                    verifyPasswordVmVerifyPassword1.setValue(((java.lang.String) (verifyPasswordVmVerifyPassword)));
                }
            }
        }
    };

    public FragmentResetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 to 4 are the back button, the two inputs and the submit button,
        // and 5 to 7 are the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentResetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots: 0 for newPassword and 1 for verifyPassword.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views.
        this.submitButton.setTag(null);
        this.newPwdInput.setTag(null);
        this.verifyPwdInput.setTag(null);
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x8 and schedules the first
        // full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because every mask tested in executeBindings (0xf, 0xe,
                // 0xd, 0x8) includes it.
                mDirtyFlags = 0x8L;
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
        // Only vm is a variable of this layout; returning false signals that any other id was not
        // taken.
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.login.viewmodel.ForgotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.login.viewmodel.ForgotViewModel Vm) {
        // A null view model unregisters both observers on the next pass, blanks both fields and
        // leaves submit disabled, because a null password counts as length 0.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateLiveDataRegistration: 0 is newPassword and 1 is verifyPassword. Other
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNewPassword((com.ly.tmcservices.base.SingleLiveEvent<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmVerifyPassword((com.ly.tmcservices.base.SingleLiveEvent<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNewPassword(com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmNewPassword, int fieldId) {
        // LiveData reports its updates as BR._all. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVerifyPassword(com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmVerifyPassword, int fieldId) {
        // Applies the same rule, setting flag 0x2 for verifyPassword.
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
        // Copies and clears the flags under the lock, so an update during this pass sets a new bit
        // and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field VmNewPassword
        com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmNewPassword = null;
        // field VmVerifyPassword
        com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmVerifyPassword = null;
        // field vm
        com.ly.tmc.login.viewmodel.ForgotViewModel vm = mVm;
        // field vm.newPassword
        java.lang.String vmNewPassword = null;
        // field vm.verifyPassword
        java.lang.String vmVerifyPassword = null;
        // both passwords have at least 6 characters after trimming
        boolean submitEnabled = true;
        java.lang.String vmVerifyPasswordTrim = null;
        java.lang.String vmNewPasswordTrim = null;
        // vm.newPassword.trim().length() >= 6
        boolean vmNewPasswordTrimLength6 = false;
        // 0xf covers all stored bits. The new-password check runs on any pass that has one of
        // them, because submitEnabled depends on it even when only the verify password changed.
        long vmDirtyFlags = dirtyFlags & 0xfL;

        if (vmDirtyFlags != 0) {

            if (vm != null) {
                // read vm.newPassword
                VmNewPassword = vm.getNewPassword();
            }
            // Registers the slot again on each pass, so a new view model moves the observer; null
            // removes it.
            updateLiveDataRegistration(0, VmNewPassword);


            if (VmNewPassword != null) {
                // read vm.newPassword.getValue()
                vmNewPassword = VmNewPassword.getValue();
            }

            if (vmNewPassword != null) {
                vmNewPasswordTrim = vmNewPassword.trim();
            }

            // A null value counts as length 0. For example, "  abc12 " trims to "abc12", length 5,
            // so the check fails and 0x10 is set; "abc123" passes and sets 0x20.
            vmNewPasswordTrimLength6 = ((vmNewPasswordTrim != null) ? vmNewPasswordTrim.length() : 0) >= (6);
            // 0x10 and 0x20 exist only in this local copy, where they pick the branch below. They
            // are never stored in mDirtyFlags.
            if (vmDirtyFlags != 0) {
                if (vmNewPasswordTrimLength6) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0xe is 0x8 | 0x4 | 0x2, so the verify value is read here for the verify field's text
            // when it changed, when the view model is new, or on the first bind.
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.verifyPassword
                    VmVerifyPassword = vm.getVerifyPassword();
                }
                updateLiveDataRegistration(1, VmVerifyPassword);


                if (VmVerifyPassword != null) {
                    // read vm.verifyPassword.getValue()
                    vmVerifyPassword = VmVerifyPassword.getValue();
                }
            }
        }
        // the verify password is only checked once the new password is long enough
        if ((dirtyFlags & 0x20L) != 0) {

            // Reads the verify LiveData again even when only the new password changed, so the
            // length check sees its current value. Registering slot 1 again with the same object
            // keeps the existing observer.
            if (vm != null) {
                // read vm.verifyPassword
                VmVerifyPassword = vm.getVerifyPassword();
            }
            updateLiveDataRegistration(1, VmVerifyPassword);


            if (VmVerifyPassword != null) {
                // read vm.verifyPassword.getValue()
                vmVerifyPassword = VmVerifyPassword.getValue();
            }

            if (vmVerifyPassword != null) {
                vmVerifyPasswordTrim = vmVerifyPassword.trim();
            }

            // For example, a new password "abc123" with a verify value of " 12345 " (trimmed
            // length 5) disables submit, while "123456" leaves it enabled.
            if (((vmVerifyPasswordTrim != null) ? vmVerifyPasswordTrim.length() : 0) < (6)) {
                submitEnabled = false;
            }
        }
        else {
            // Reached when the new password is shorter than six characters, or when no tracked bit
            // was set this pass.
            submitEnabled = false;
        }
        long allDirtyFlags = dirtyFlags & 0xfL;
        // Repeats both conditions, so submitEnabled can stay true only when a check ran this pass
        // and the new password passed it.
        if (allDirtyFlags == 0 || !vmNewPasswordTrimLength6) {
            submitEnabled = false;
        }
        // The button is touched only when a tracked bit is set; otherwise it keeps its last state.
        if (allDirtyFlags != 0) {

            this.submitButton.setEnabled(submitEnabled);
        }
        // Listeners are attached only on the first bind. They read mVm when they fire, so setVm
        // does not need to reattach them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.submitButton.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPwdInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPwdWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyPwdInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyPwdWatcher);
            this.backButton.setOnClickListener(mCallback1);
        }
        // 0xd is 0x8 | 0x4 | 0x1, so the new-password text is written on the first bind, a new
        // view model or a new-password change. setText leaves the field alone when the text
        // already matches, which stops the watcher's own update from echoing back.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPwdInput, vmNewPassword);
        }
        // 0xe applies the same rule to the verify field.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyPwdInput, vmVerifyPassword);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mVm at tap time and does nothing while it is null.
        switch(sourceId) {
            // Handles submitButton (mCallback2).
            case 2: {
                // vm
                ForgotViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.reset();
                }
                break;
            }
            // Handles backButton (mCallback1); the tapped view is passed on to upToSend.
            case 1: {
                // vm
                ForgotViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.upToSend(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 vm.newPassword, 0x2 vm.verifyPassword, 0x4 vm, 0x8 initial bind,
    // 0x10 / 0x20 new password shorter / not shorter than 6 characters
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
