/*
 * Keeps the login screen's views in step with a LoginViewModel in both directions. The view model
 * and each observed source on it (tab choice, account, timing flag, password) own one bit in
 * mDirtyFlags, and a full invalidate owns another. Setters and change callbacks set bits and
 * request a rebind; executeBindings later takes a snapshot of the bits, recomputes only the values
 * that depend on them and pushes those values to the views. Edits in the account and password
 * fields go back into the view model's LiveData through the two inverse listeners. Clicks reach
 * view model actions through numbered callbacks that _internalCallbackOnClick dispatches. While vm
 * is null, clicks and edits are ignored and the views show the account-tab layout with empty
 * values.
 */
package com.ly.tmc.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import common.kit.app.core.BR;
import app.security.KeyValidatorKt;

import com.ly.tmc.login.R;
import com.ly.tmc.login.viewmodel.LoginViewModel;

/**
 * Implements the login layout binding on top of ActivityLoginBinding and also acts as the
 * click-callback listener, so each numbered callback created in the constructor is built with this
 * instance.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.ly.tmc.login.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression map to slots 16 to 20 of the 21-slot
        // bindings array; they are passed to the superclass but executeBindings never updates
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tl_type_login, 16);
        sViewsWithIds.put(R.id.tab_account_login, 17);
        sViewsWithIds.put(R.id.tab_phone_login, 18);
        sViewsWithIds.put(R.id.tv_prefix_agreement_login, 19);
        sViewsWithIds.put(R.id.tv_and_text_login, 20);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public OnClickListenerImpl passwordIconClickListener;
    /**
     * Both icon listeners are created on the first rebind that has a non-null vm and are then
     * reused, with setValue swapping in the current view model on each later rebind.
     */
    public OnClickListenerImpl1 accountIconClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener accountChangeListener = new androidx.databinding.InverseBindingListener() {
        // Copies the account field's current text into vm.account whenever the field changes;
        // nothing is written while vm or its account LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.account.getValue()
            //         is vm.account.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountInput);
            // localize variables for thread safety
            // vm
            com.ly.tmc.login.viewmodel.LoginViewModel vm = ActivityLoginBindingImpl.this.vm;
            // vm.account
            com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> vmAccount = null;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmAccount = vm.getAccount();
                // vm.account != null
                boolean vmAccountJavaLangObjectNull = (vmAccount) != (null);
                if (vmAccountJavaLangObjectNull) {
                    vmAccount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener passwordChangeListener = new androidx.databinding.InverseBindingListener() {
        // Same write-back as accountChangeListener, but for the password field and vm.password,
        // with the same null checks.
        @Override
        public void onChange() {
            // Inverse of vm.password.getValue()
            //         is vm.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // vm
            com.ly.tmc.login.viewmodel.LoginViewModel vm = ActivityLoginBindingImpl.this.vm;
            // vm.password
            com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> vmPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmPassword = vm.getPassword();
                // vm.password != null
                boolean vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {
                    vmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Callback listeners
    @Nullable
    public final android.view.View.OnClickListener clickCallback4;
    @Nullable
    public final android.view.View.OnClickListener clickCallback5;
    @Nullable
    public final android.view.View.OnClickListener clickCallback2;
    @Nullable
    public final android.view.View.OnClickListener clickCallback3;
    @Nullable
    public final android.view.View.OnClickListener clickCallback8;
    @Nullable
    public final android.view.View.OnClickListener clickCallback1;
    @Nullable
    public final android.view.View.OnClickListener clickCallback6;
    @Nullable
    public final android.view.View.OnClickListener clickCallback7;


    /**
     * Looks up the layout's 21 views (slots 0 to 20) with mapBindings and hands the array to the
     * main constructor.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to the superclass is the number of observed sources, matching local field ids 0
     * to 3 in onFieldChange; each bindings[n] cast must match the type of the view that sits in
     * slot n.
     */
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.tabs.TabItem) bindings[17]
            , (com.google.android.material.tabs.TabItem) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each bound view's tag is reset to null once the view has been taken from bindings.
        this.titleText.setTag(null);
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.clearAccountIcon.setTag(null);
        this.showPasswordIcon.setTag(null);
        this.backIcon.setTag(null);
        // The root ConstraintLayout is in slot 0 and is held by this class, not by the superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.hintText.setTag(null);
        this.protocolText.setTag(null);
        this.otherLoginText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback4 = new com.ly.tmc.login.generated.callback.OnClickListener(this, 4);
        // Each callback carries an id from 1 to 8 that selects one case of
        // _internalCallbackOnClick.
        clickCallback5 = new com.ly.tmc.login.generated.callback.OnClickListener(this, 5);
        clickCallback2 = new com.ly.tmc.login.generated.callback.OnClickListener(this, 2);
        clickCallback3 = new com.ly.tmc.login.generated.callback.OnClickListener(this, 3);
        clickCallback8 = new com.ly.tmc.login.generated.callback.OnClickListener(this, 8);
        clickCallback1 = new com.ly.tmc.login.generated.callback.OnClickListener(this, 1);
        clickCallback6 = new com.ly.tmc.login.generated.callback.OnClickListener(this, 6);
        clickCallback7 = new com.ly.tmc.login.generated.callback.OnClickListener(this, 7);
        // Schedules the first full bind; invalidateAll also replaces the all-ones initial value of
        // mDirtyFlags with 0x20.
        invalidateAll();
    }

    /**
     * Assigns 0x20 instead of OR-ing it in, so any earlier bits are dropped; 0x20 is part of every
     * mask tested in executeBindings, so it alone recomputes every value and rewires every
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work as soon as any bit is set; executeBindings clears all bits at the
        // start of each pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is accepted; any other id changes nothing and returns false. A value for BR.vm
     * that is not a LoginViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // The view model is stored before 0x10 is flagged, so the rebind that follows reads the
        // new instance; null is allowed and gives the account-tab defaults with both icons GONE.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings: 0 isPhoneTab, 1 account, 2 isTiming, 3 password; any other slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsPhoneTab((com.ly.tmcservices.base.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmAccount((com.ly.tmcservices.base.SingleLiveEvent<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIsTiming((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmPassword((com.ly.tmcservices.base.SingleLiveEvent<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers sets its own bit (0x1, 0x2, 0x4 or 0x8) only when fieldId is BR._all;
     * any other fieldId returns false and causes no rebind.
     */
    private boolean onChangeVmIsPhoneTab(com.ly.tmcservices.base.SingleLiveEvent<java.lang.Boolean> VmIsPhoneTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccount(com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsTiming(androidx.databinding.ObservableBoolean VmIsTiming, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x20 are inputs (isPhoneTab, account, isTiming, password, vm, full invalidate).
     * Higher bits are set only on the local copy during the pass; they record which side of a
     * condition was taken so that later steps know which dependent values to compute.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsPhoneTabGet = false;
        int passwordInputType = 0;
        java.lang.String passwordHint = null;
        int passwordMaxLength = 0;
        com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> vmAccount = null;
        boolean vmAccountValid = false;
        OnClickListenerImpl vmOnPasswordIconClick = null;
        OnClickListenerImpl1 vmOnAccountIconClick = null;
        java.lang.String vmPasswordGet = null;
        int showPasswordIconVisibility = 0;
        int accountTabVisibility = 0;
        int phoneTabVisibility = 0;
        int accountInputType = 0;
        int clearAccountIconVisibility = 0;
        java.lang.String vmAccountGet = null;
        com.ly.tmcservices.base.SingleLiveEvent<java.lang.String> vmPassword = null;
        int accountMaxLength = 0;
        com.ly.tmc.login.viewmodel.LoginViewModel vm = this.vm;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x3b covers every input that feeds the tab-dependent values or the register
            // button's enabled state; isTiming (0x4) is the only input it leaves out.
            if ((dirtyFlags & 0x3bL) != 0) {
                com.ly.tmcservices.base.SingleLiveEvent<java.lang.Boolean> vmIsPhoneTab = null;
                if (vm != null) {
                    // read vm.isPhoneTab
                    vmIsPhoneTab = vm.isPhoneTab();
                }
                // Re-registers isPhoneTab under slot 0 on each pass, so a new vm or a replaced
                // LiveData is followed; a null source drops the observation, and safeUnbox turns a
                // null value into false.
                updateLiveDataRegistration(0, vmIsPhoneTab);

                // read vm.isPhoneTab.getValue()
                vmIsPhoneTabGet = safeUnbox((vmIsPhoneTab != null) ? (vmIsPhoneTab.getValue()) : (null));
                if ((dirtyFlags & 0x31L) != 0) {
                    if(vmIsPhoneTabGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // 0x800 marks the phone tab in a pass that concerns the account; it later drives
                // the account validity check and the choice of phone-tab hint.
                if ((dirtyFlags & 0x33L) != 0) {
                    if(vmIsPhoneTabGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // 0x80000 (phone tab) or 0x40000 (account tab) selects which readiness check the
                // register button uses further down.
                if ((dirtyFlags & 0x3bL) != 0) {
                    if(vmIsPhoneTabGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // For the phone tab the account takes at most 11 characters and the code 6; for
                // the account tab the account takes up to 40 and the password up to 20.
                if ((dirtyFlags & 0x31L) != 0) {
                    // input types: 2 is a number field, 1 plain text, 129 a text password
                    passwordInputType = ((vmIsPhoneTabGet) ? (2) : (129));
                    accountTabVisibility = ((vmIsPhoneTabGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    passwordHint = ((vmIsPhoneTabGet) ? (passwordLayout.getResources().getString(R.string.str_hint_sms_code)) : (passwordLayout.getResources().getString(R.string.str_hint_pwd_login)));
                    passwordMaxLength = ((vmIsPhoneTabGet) ? (6) : (20));
                    phoneTabVisibility = ((vmIsPhoneTabGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    accountInputType = ((vmIsPhoneTabGet) ? (2) : (1));
                    accountMaxLength = ((vmIsPhoneTabGet) ? (11) : (40));
                }
            }
            // Mask 0x36 is account, isTiming, vm or full invalidate; the account is read even for
            // an isTiming-only change because its validity feeds otherLoginText's enabled state.
            if ((dirtyFlags & 0x36L) != 0) {
                if (vm != null) {
                    // read vm.account
                    vmAccount = vm.getAccount();
                }
                updateLiveDataRegistration(1, vmAccount);

                if (vmAccount != null) {
                    // read vm.account.getValue()
                    vmAccountGet = vmAccount.getValue();
                }

                // isValidText receives the raw value, which may be null.
                vmAccountValid = KeyValidatorKt.isValidText(vmAccountGet);
                // Only reached with 0x800, that is, after the phone tab was selected earlier in
                // this same pass.
                if ((dirtyFlags & 0x800L) != 0) {
                    if(vmAccountValid) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // A valid account sets 0x800000000, and that bit is what later causes isTiming to
                // be read.
                if ((dirtyFlags & 0x36L) != 0) {
                    if(vmAccountValid) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                // A null account counts as length 0, so the clear icon is GONE for both null and
                // ""; for "a" it becomes VISIBLE.
                if ((dirtyFlags & 0x32L) != 0) {
                    // read vm.account.getValue().length() > 0
                    boolean vmAccountNotEmpty = (((vmAccountGet != null) ? (vmAccountGet.length()) : (0))) > (0);
                    if(vmAccountNotEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                    clearAccountIconVisibility = ((vmAccountNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // With a null vm both listener locals stay null, so the two icons end up with no click
            // listener.
            if ((dirtyFlags & 0x30L) != 0 && vm != null) {
                if (passwordIconClickListener == null) {
                    passwordIconClickListener = new OnClickListenerImpl();
                }
                vmOnPasswordIconClick = passwordIconClickListener.setValue(vm);
                if (accountIconClickListener == null) {
                    accountIconClickListener = new OnClickListenerImpl1();
                }
                vmOnAccountIconClick = accountIconClickListener.setValue(vm);
            }
            // Mask 0x38 is password, vm or full invalidate; as with the account, a null password
            // counts as empty and hides the show-password icon.
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    // read vm.password
                    vmPassword = vm.getPassword();
                }
                updateLiveDataRegistration(3, vmPassword);

                if (vmPassword != null) {
                    // read vm.password.getValue()
                    vmPasswordGet = vmPassword.getValue();
                }

                // read vm.password.getValue().length() > 0
                boolean vmPasswordNotEmpty = (((vmPasswordGet != null) ? (vmPasswordGet.length()) : (0))) > (0);
                if(vmPasswordNotEmpty) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                showPasswordIconVisibility = ((vmPasswordNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        boolean vmAccountTrimIsEleven = false;
        boolean vmAccountTrimNotEmpty = false;
        // Reads the account again for the branch bits chosen above. This matters when only
        // isPhoneTab changed: a tab switch alone sets 0x1, which passes mask 0x3b and sets 0x80000
        // or 0x40000, but misses mask 0x36, so vmAccountGet is still null at this point.
        if ((dirtyFlags & 0xc0800L) != 0) {
                if (vm != null) {
                    // read vm.account
                    vmAccount = vm.getAccount();
                }
                updateLiveDataRegistration(1, vmAccount);


                if (vmAccount != null) {
                    // read vm.account.getValue()
                    vmAccountGet = vmAccount.getValue();
                }


                // Both readiness checks use the trimmed account, so "  abc " counts as length 3
                // and input made only of spaces counts as empty.
                if((dirtyFlags & 0xc0000L) != 0) {
                        java.lang.String vmAccountGetTrim = null;
                        if (vmAccountGet != null) {
                            // read vm.account.getValue().trim()
                            vmAccountGetTrim = vmAccountGet.trim();
                        }

                        int vmAccountGetTrimLength = 0;
                        if (vmAccountGetTrim != null) {
                            // read vm.account.getValue().trim().length()
                            vmAccountGetTrimLength = vmAccountGetTrim.length();
                        }


                    // Phone tab: the account must be exactly 11 characters after trimming; 10 or
                    // 12 characters fail.
                    if((dirtyFlags & 0x80000L) != 0) {
                            // read vm.account.getValue().trim().length() == 11
                            vmAccountTrimIsEleven = (vmAccountGetTrimLength) == (11);
                        if(vmAccountTrimIsEleven) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x40000L) != 0) {
                            // read vm.account.getValue().trim().length() > 0
                            vmAccountTrimNotEmpty = (vmAccountGetTrimLength) > (0);
                        if(vmAccountTrimNotEmpty) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                }
                // Phone tab only: validity is recomputed so the hint choice below sees it even
                // when the first account block was skipped.
                if((dirtyFlags & 0x800L) != 0) {
                        vmAccountValid = KeyValidatorKt.isValidText(vmAccountGet);
                    if(vmAccountValid) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                    if((dirtyFlags & 0x36L) != 0) {
                        if(vmAccountValid) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                }
        }
        // read vm.account.getValue().length() == 0
        boolean accountHintNormal = ((dirtyFlags & 0x100000L) != 0) && ((((vmAccountGet != null) ? (vmAccountGet.length()) : (0))) == (0));
        boolean vmIsTimingNot = false;
        // isTiming is read and observed only when the account is valid (0x800000000); otherwise
        // vmIsTimingNot stays false, and otherLoginEnabled needs a valid account anyway.
        if ((dirtyFlags & 0x800000000L) != 0) {
                androidx.databinding.ObservableBoolean vmIsTiming = null;
                if (vm != null) {
                    // read vm.isTiming
                    vmIsTiming = vm.isTiming();
                }
                updateRegistration(2, vmIsTiming);

                // read !vm.isTiming.get()
                vmIsTimingNot = !(((vmIsTiming != null) ? (vmIsTiming.get()) : (false)));
        }
        boolean vmPasswordTrimNotEmpty = false;
        // The password is read only when one readiness prerequisite holds: 0x20000 means an
        // 11-character phone account, and 0x200000000 means a non-empty trimmed account on the
        // account tab.
        if ((dirtyFlags & 0x200020000L) != 0) {
                if (vm != null) {
                    // read vm.password
                    vmPassword = vm.getPassword();
                }
                updateLiveDataRegistration(3, vmPassword);


                if (vmPassword != null) {
                    // read vm.password.getValue()
                    vmPasswordGet = vmPassword.getValue();
                }

                java.lang.String vmPasswordGetTrim = null;
                if (vmPasswordGet != null) {
                    // read vm.password.getValue().trim()
                    vmPasswordGetTrim = vmPasswordGet.trim();
                }

                // read vm.password.getValue().trim().length() > 0
                vmPasswordTrimNotEmpty = (((vmPasswordGetTrim != null) ? (vmPasswordGetTrim.length()) : (0))) > (0);
        }
        // phone tab: an 11 character account and a password
        boolean phoneLoginReady = (((dirtyFlags & 0x80000L) != 0) && (vmAccountTrimIsEleven)) ? (vmPasswordTrimNotEmpty) : (false);
        java.lang.String accountHint = null;
        // Phone-tab hint: the normal hint shows when the account is valid or empty, and the tips
        // text shows when a non-empty account fails isValidText.
        if ((dirtyFlags & 0x800L) != 0) {
            if (vmAccountValid) {
                accountHintNormal = true;
            }
            if(accountHintNormal) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            accountHint = ((accountHintNormal) ? (accountLayout.getResources().getString(R.string.str_hint_phone_login)) : (accountLayout.getResources().getString(R.string.str_tips_phone_login)));
        }
        // account tab: a non-empty account and a password
        boolean accountLoginReady = (((dirtyFlags & 0x40000L) != 0) && (vmAccountTrimNotEmpty)) ? (vmPasswordTrimNotEmpty) : (false);
        // otherLoginText is enabled only when the account is valid and isTiming is false; a valid
        // account while isTiming is true gives false.
        boolean otherLoginEnabled = (((dirtyFlags & 0x36L) != 0) && (vmAccountValid)) ? (vmIsTimingNot) : (false);
        // On the account tab the account hint replaces the phone hints; without mask 0x33 the
        // value is never used, because setHint below runs under the same mask.
        if ((dirtyFlags & 0x33L) != 0) {
            if (!vmIsPhoneTabGet) {
                accountHint = accountLayout.getResources().getString(R.string.str_hint_account_login);
            }
        }
        else {
            accountHint = null;
        }
        // Phone tab needs an 11-character trimmed account and a non-blank password; account tab
        // needs any non-blank account and password. For example, on the account tab "ab" with "x"
        // enables the button, while "ab" with "   " does not.
        boolean registerButtonEnabled = ((dirtyFlags & 0x3bL) != 0) ? ((vmIsPhoneTabGet) ? (phoneLoginReady) : (accountLoginReady)) : (false);
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // This wiring runs only on a full invalidate (0x20), such as the first pass after
            // construction. These callbacks read vm at click time, so they need no rewiring when
            // vm changes.
            this.titleText.setOnClickListener(clickCallback6);
            this.loginButton.setOnClickListener(clickCallback5);
            this.registerButton.setOnClickListener(clickCallback4);
            // The inverse listener is installed as the field's text watcher, so every edit writes
            // back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordChangeListener);
            this.backIcon.setOnClickListener(clickCallback1);
            this.forgotPasswordText.setOnClickListener(clickCallback7);
            this.hintText.setOnClickListener(clickCallback3);
            this.protocolText.setOnClickListener(clickCallback8);
            this.otherLoginText.setOnClickListener(clickCallback2);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            this.registerButton.setEnabled(registerButtonEnabled);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 3
            if (getBuildSdkInt() >= 3) {
                this.accountInput.setInputType(accountInputType);
                this.passwordInput.setInputType(passwordInputType);
            }
            // The same maximum limits typing in the field and sets the counter in its
            // TextInputLayout.
            TextViewBindingAdapter.setMaxLength(this.accountInput, accountMaxLength);
            TextViewBindingAdapter.setMaxLength(this.passwordInput, passwordMaxLength);
            this.accountLayout.setCounterMaxLength(accountMaxLength);
            this.passwordLayout.setHint(passwordHint);
            this.passwordLayout.setCounterMaxLength(passwordMaxLength);
            // hintText and footerText are INVISIBLE on the phone tab, so they keep their space;
            // otherLoginText is shown there and is GONE on the account tab.
            this.hintText.setVisibility(accountTabVisibility);
            this.otherLoginText.setVisibility(phoneTabVisibility);
            this.footerText.setVisibility(accountTabVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // keeps a value stored by accountChangeListener from being pushed back into the field
            // again.
            TextViewBindingAdapter.setText(this.accountInput, vmAccountGet);
            this.clearAccountIcon.setVisibility(clearAccountIconVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, vmPasswordGet);
            this.showPasswordIcon.setVisibility(showPasswordIconVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // clearAccountIcon calls clearAccount and showPasswordIcon calls clearPwd, through the
            // reusable listeners prepared above.
            this.clearAccountIcon.setOnClickListener(vmOnAccountIconClick);
            this.showPasswordIcon.setOnClickListener(vmOnPasswordIconClick);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.accountLayout.setHint(accountHint);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            this.otherLoginText.setEnabled(otherLoginEnabled);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int lastId, android.view.View callbackArg_0) {
        // Maps callback ids to actions: 1 backIcon closeUI, 2 otherLoginText getSmsCode, 3
        // hintText clearAccount, 4 registerButton checkLogin, 5 loginButton register, 6 titleText
        // changeLanguage, 7 forgotPasswordText forgotPassword, 8 protocolText permissionProtocol.
        // Each case reads vm at click time and does nothing while it is null.
        switch(lastId) {
            case 1: {
                // vm
                com.ly.tmc.login.viewmodel.LoginViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.closeUI();
                }
                break;
            }
            case 2: {
                // vm
                com.ly.tmc.login.viewmodel.LoginViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Passes the root view's Context to the view model.
                    vm.getSmsCode(getRoot().getContext());
                }
                break;
            }
            case 3: {
                // vm
                com.ly.tmc.login.viewmodel.LoginViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Passes on the clicked view, which is hintText here, while the icon path
                    // passes clearAccountIcon.
                    vm.clearAccount(callbackArg_0);
                }
                break;
            }
            case 4: {
                // vm
                com.ly.tmc.login.viewmodel.LoginViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.checkLogin();
                }
                break;
            }
            case 5: {
                // vm
                com.ly.tmc.login.viewmodel.LoginViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.register();
                }
                break;
            }
            case 6: {
                // vm
                com.ly.tmc.login.viewmodel.LoginViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.changeLanguage(callbackArg_0);
                }
                break;
            }
            case 7: {
                // vm
                com.ly.tmc.login.viewmodel.LoginViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.forgotPassword();
                }
                break;
            }
            case 8: {
                // vm
                com.ly.tmc.login.viewmodel.LoginViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.permissionProtocol();
                }
                break;
            }
        }
    }
    // Inner Classes
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public LoginViewModel value;
        /**
         * Returns null for a null view model, so the view gets no listener; otherwise returns this
         * same instance holding the new value.
         */
        public OnClickListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue: executeBindings attaches this listener only when value was
            // non-null.
            this.value.clearPwd(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but clicks go to clearAccount instead of clearPwd.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public LoginViewModel value;
        public OnClickListenerImpl1 setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearAccount(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
