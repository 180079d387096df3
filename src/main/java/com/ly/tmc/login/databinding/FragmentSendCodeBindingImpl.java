/*
 * Keeps the send-code screen's views in step with a ForgotViewModel. Observable fields of the view
 * model are registered under local ids 0 to 5, and each change sets a bit in mDirtyFlags.
 * executeBindings later reads those flags, recomputes only the affected texts, visibilities and
 * enabled states, and writes them to the views. Text typed in the code box flows back into the
 * view model's smsCode through codeInputListener, and the three click listeners route through
 * _internalCallbackOnClick to the matching view model method. The constructor calls invalidateAll
 * so the first pass sets every view and attaches the listeners.
 */
package com.ly.tmc.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ly.tmc.login.BR;
import com.ly.tmc.login.R;
import com.ly.tmc.login.generated.callback.OnClickListener;
import com.ly.tmc.login.viewmodel.ForgotViewModel;
import com.ly.tmcservices.base.SingleLiveEvent;

public class FragmentSendCodeBindingImpl extends FragmentSendCodeBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to their slots 8 to 11 in the
        // bindings array; the bound views fill slots 0 to 7 through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_type_send_code_fragment, 8);
        sViewsWithIds.put(R.id.tab_phone_send_code_fragment, 9);
        sViewsWithIds.put(R.id.tab_email_send_code_fragment, 10);
        sViewsWithIds.put(R.id.tv_customer_send_code_fragment, 11);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // variables
    @Nullable
    public final View.OnClickListener mCallback3;
    /**
     * Each click listener carries a source id (1 back image, 2 resend text, 3 send button) that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    // listeners
    public InverseBindingListener codeInputListener = new InverseBindingListener() {
        // Runs when the code input's text changes, once executeBindings has attached the watcher.
        // Copying the text into smsCode sets flag 0x10, and the resulting rebind writes the same
        // text back, which setText skips because it is unchanged.
        @Override
        public void onChange() {
            // Inverse of vm.getSmsCode().getValue()
            //         is vm.getSmsCode().setValue(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            ForgotViewModel vm = FragmentSendCodeBindingImpl.this.vm;
            // Without a view model or an smsCode the typed text is dropped.
            if (vm != null) {
                SingleLiveEvent<String> vmSmsCode = vm.getSmsCode();
                if (vmSmsCode != null) {
                    vmSmsCode.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentSendCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the inflated tree into a 12-slot array and hands it to the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentSendCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, ids 0 to 5 in onFieldChange; the slot indices
        // must match sViewsWithIds and the layout's tags.
        super(bindingComponent, root, 6
            , (AppCompatButton) bindings[7]
            , (AppCompatEditText) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (TabItem) bindings[10]
            , (TabItem) bindings[9]
            , (TextInputLayout) bindings[4]
            , (TabLayout) bindings[8]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            );
        // Clearing the tags removes the binding markers from the bound views once they have been
        // captured.
        this.sendButton.setTag(null);
        this.codeInput.setTag(null);
        this.backImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputLayout.setTag(null);
        this.getBackEmailText.setTag(null);
        this.resendText.setTag(null);
        this.tipsText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets only flag 0x80, which every field mask in executeBindings includes, so the first
        // pass computes every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing into them, because 0x80
                // alone already selects every binding; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending while any bit is set; executeBindings clears them all at its
            // start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((ForgotViewModel) variable);
        }
        else {
            // Any id other than BR.vm is reported as not set, so the caller can tell that the
            // variable does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable ForgotViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // 0x40 is part of every field mask, so a new view model makes the next pass reread and
            // re-register all six observables in place of the old ones.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls in executeBindings: 0 isPhoneTab,
        // 1 isTiming, 2 maskPhone, 3 isSendSms, 4 smsCode, 5 maskEmail. Returning true asks the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsPhoneTab((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmIsTiming((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmMaskPhone((SingleLiveEvent<String>) object, fieldId);
            case 3 :
                return onChangeVmIsSendSms((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmSmsCode((SingleLiveEvent<String>) object, fieldId);
            case 5 :
                return onChangeVmMaskEmail((SingleLiveEvent<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsPhoneTab(ObservableBoolean VmIsPhoneTab, int fieldId) {
        // Only a whole-object change (BR._all) counts and any other property id is ignored; each
        // of the six handlers sets its own bit, from 0x1 to 0x20.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmIsTiming(ObservableBoolean VmIsTiming, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeVmMaskPhone(SingleLiveEvent<String> VmMaskPhone, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeVmIsSendSms(ObservableBoolean VmIsSendSms, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeVmSmsCode(SingleLiveEvent<String> VmSmsCode, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeVmMaskEmail(SingleLiveEvent<String> VmMaskEmail, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgotViewModel vm = this.vm;
        ObservableBoolean vmIsPhoneTab = null;
        boolean vmIsPhoneTabGet = false;
        ObservableBoolean vmIsSendSms = null;
        boolean vmIsSendSmsGet = false;
        String vmSmsCodeGetValue = null;
        boolean smsCodeLongEnough = false;
        boolean resendEnabled = false;
        String sendButtonString = null;
        String tipsString = null;
        String getBackEmailString = null;
        int getBackEmailVisibility = 0;
        int inputLayoutVisibility = 0;
        int resendVisibility = 0;
        int tipsVisibility = 0;
        boolean notPhoneTab = false;

        // Bits 0x1 to 0x80 come from observables, setVm and invalidateAll; bits 0x100 and above
        // are set only on this local copy, to record which branch a derived value took.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc9 covers isPhoneTab, isSendSms, vm and invalidate; the tab value feeds both the
            // visibility group and the tips visibility.
            if ((dirtyFlags & 0xc9L) != 0) {
                    if (vm != null) {
                        vmIsPhoneTab = vm.isPhoneTab();
                    }
                    // Passing null unregisters any observable held before under id 0, so a missing
                    // view model stops old updates.
                    updateRegistration(0, vmIsPhoneTab);

                    if (vmIsPhoneTab != null) {
                        vmIsPhoneTabGet = vmIsPhoneTab.get();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(vmIsPhoneTabGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0xc9L) != 0) {
                    // 0x2000 asks for isSendSms to be read further down when on the phone tab,
                    // because a change to isPhoneTab alone skips the 0xc8 block.
                    if(vmIsPhoneTabGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    // the e-mail hint is hidden on the phone tab, the code input and resend text are shown only there
                    getBackEmailVisibility = vmIsPhoneTabGet ? View.GONE : View.VISIBLE;
                    inputLayoutVisibility = vmIsPhoneTabGet ? View.VISIBLE : View.INVISIBLE;
                    resendVisibility = vmIsPhoneTabGet ? View.VISIBLE : View.GONE;
                    sendButtonString = this.sendButton.getResources().getString(vmIsPhoneTabGet ? R.string.str_reset_pwd : R.string.str_send_reset_email);
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableBoolean vmIsTiming = null;
                    if (vm != null) {
                        vmIsTiming = vm.isTiming();
                    }
                    updateRegistration(1, vmIsTiming);

                    // resending is disabled while the countdown runs
                    resendEnabled = !(vmIsTiming != null ? vmIsTiming.get() : false);
            }
            // maskPhone is a LiveData-style value registered through updateLiveDataRegistration,
            // so its changes reach onFieldChange only while the binding has a lifecycle owner.
            if ((dirtyFlags & 0xc4L) != 0) {
                    SingleLiveEvent<String> vmMaskPhone = null;
                    if (vm != null) {
                        vmMaskPhone = vm.getMaskPhone();
                    }
                    updateLiveDataRegistration(2, vmMaskPhone);

                    String vmMaskPhoneGetValue = vmMaskPhone != null ? vmMaskPhone.getValue() : null;
                    tipsString = this.tipsText.getResources().getString(R.string.str_tips_email_get_back, vmMaskPhoneGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (vm != null) {
                        vmIsSendSms = vm.isSendSms();
                    }
                    updateRegistration(3, vmIsSendSms);

                    if (vmIsSendSms != null) {
                        vmIsSendSmsGet = vmIsSendSms.get();
                    }
            }
            if ((dirtyFlags & 0xd1L) != 0) {
                    SingleLiveEvent<String> vmSmsCode = null;
                    if (vm != null) {
                        vmSmsCode = vm.getSmsCode();
                    }
                    updateLiveDataRegistration(4, vmSmsCode);

                    if (vmSmsCode != null) {
                        vmSmsCodeGetValue = vmSmsCode.getValue();
                    }
                    String vmSmsCodeGetValueTrim = null;
                    if (vmSmsCodeGetValue != null) {
                        vmSmsCodeGetValueTrim = vmSmsCodeGetValue.trim();
                    }
                    // The code counts as long enough once its trimmed length reaches 4: "12 "
                    // trims to "12", length 2, giving false; "123456" gives true; a null code
                    // counts as length 0.
                    smsCodeLongEnough = (vmSmsCodeGetValueTrim != null ? vmSmsCodeGetValueTrim.length() : 0) >= 4;
                if((dirtyFlags & 0xd1L) != 0) {
                    if(smsCodeLongEnough) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            // 0x10000 marks a short code, which forces isPhoneTab to be read below
                            // even when only smsCode changed.
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    SingleLiveEvent<String> vmMaskEmail = null;
                    if (vm != null) {
                        vmMaskEmail = vm.getMaskEmail();
                    }
                    updateLiveDataRegistration(5, vmMaskEmail);

                    String vmMaskEmailGetValue = vmMaskEmail != null ? vmMaskEmail.getValue() : null;
                    // maskEmail is formatted into the text under the e-mail tab; a null value is
                    // passed to getString unchanged.
                    getBackEmailString = this.getBackEmailText.getResources().getString(R.string.str_get_back_email_content, vmMaskEmailGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10000L) != 0) {
                // isPhoneTab is read again here because, when only smsCode changed, the tab block
                // above was skipped and vmIsPhoneTabGet would still be false.
                if (vm != null) {
                    vmIsPhoneTab = vm.isPhoneTab();
                }
                updateRegistration(0, vmIsPhoneTab);

                if (vmIsPhoneTab != null) {
                    vmIsPhoneTabGet = vmIsPhoneTab.get();
                }
            if((dirtyFlags & 0xc1L) != 0) {
                if(vmIsPhoneTabGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xc9L) != 0) {
                if(vmIsPhoneTabGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Example: on the phone tab with code "12", notPhoneTab is false and the send button
            // stays disabled. On the email tab with an empty code it is true, so the button works
            // without a code. A 4-character code enables it on both tabs.
            notPhoneTab = !vmIsPhoneTabGet;
        }
        // the send button needs a code of at least 4 characters on the phone tab
        boolean sendEnabled = ((dirtyFlags & 0xd1L) != 0) ? (smsCodeLongEnough ? true : notPhoneTab) : false;
        // Reached on the phone tab (0x2000 set), so showTips below sees the current isSendSms even
        // when only the tab changed.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (vm != null) {
                    vmIsSendSms = vm.isSendSms();
                }
                updateRegistration(3, vmIsSendSms);

                if (vmIsSendSms != null) {
                    vmIsSendSmsGet = vmIsSendSms.get();
                }
        }
        // tipsVisibility starts at 0, which is View.VISIBLE, and drops to INVISIBLE unless on the
        // phone tab with the SMS already sent.
        if ((dirtyFlags & 0xc9L) != 0) {
                // the tips text is shown only on the phone tab after the SMS was sent
                boolean showTips = vmIsPhoneTabGet ? vmIsSendSmsGet : false;
            if((dirtyFlags & 0xc9L) != 0) {
                if(showTips) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if (!showTips) {
                tipsVisibility = View.INVISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd1L) != 0) {
            // Applied only when smsCode, the tab, vm or invalidate changed; otherwise sendEnabled
            // holds its default false and must not reach the button.
            this.sendButton.setEnabled(sendEnabled);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listeners never change, so they are attached only on a pass that includes flag
            // 0x80.
            this.sendButton.setOnClickListener(mCallback3);
            // codeInputListener is attached as the only watcher callback; it carries text from the
            // view back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeInputListener);
            this.backImage.setOnClickListener(mCallback1);
            this.resendText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.sendButton, sendButtonString);
            this.inputLayout.setVisibility(inputLayoutVisibility);
            this.getBackEmailText.setVisibility(getBackEmailVisibility);
            this.resendText.setVisibility(resendVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // 0xd0 leaves out the tab bit, so only smsCode, vm and invalidate rewrite the input
            // text.
            TextViewBindingAdapter.setText(this.codeInput, vmSmsCodeGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The e-mail link is clickable only once isSendSms is true.
            this.getBackEmailText.setEnabled(vmIsSendSmsGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.getBackEmailText, getBackEmailString);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The resend text is disabled while isTiming is true.
            this.resendText.setEnabled(resendEnabled);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.tipsText, tipsString);
        }
        if ((dirtyFlags & 0xc9L) != 0) {
            // Uses the visibility chosen from showTips above; the tab, isSendSms, vm or invalidate
            // can all change it.
            this.tipsText.setVisibility(tipsVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ForgotViewModel vm = this.vm;

        // The source ids match the callbacks built in the constructor; with no view model a click
        // does nothing.
        switch(sourceId) {
            case 3: {
                if (vm != null) {
                    // The send button passes the clicked view on, while the resend text below
                    // calls its method without one.
                    vm.sendEmailOrCheckSms(callbackArg_0);
                }
                break;
            }
            case 1: {
                if (vm != null) {
                    vm.upToVerify(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (vm != null) {
                    vm.confirmToSendSMS();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isPhoneTab
        flag 1 (0x2L): vm.isTiming
        flag 2 (0x4L): vm.maskPhone
        flag 3 (0x8L): vm.isSendSms
        flag 4 (0x10L): vm.smsCode
        flag 5 (0x20L): vm
        flag 5 (0x20L): vm.maskEmail
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
