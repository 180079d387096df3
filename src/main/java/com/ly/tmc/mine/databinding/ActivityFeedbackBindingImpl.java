/*
 * Keeps two text fields in two-way sync with vm.feedMobile and vm.feedMsg, enables the submit
 * button only when both trimmed texts are non-empty, and calls vm.submitFeedback on click. setVm,
 * invalidateAll and the onChange handlers record changes as bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the views that the set bits touch. The included toolbar binding is invalidated, checked and
 * executed together with this one.
 */
package com.ly.tmc.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import core.kit.app.binding.BR;

import com.google.android.material.textfield.TextInputLayout;
import com.ly.tmc.mine.R;
import com.ly.tmc.mine.generated.callback.OnClickListener;
import com.ly.tmc.mine.viewmodel.MineViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots: 0 is the root, slot 4 receives the included layout_toolbar_base
        // binding, and the ids below place three plain views at slots 5 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar_base"},
                new int[]{4},
                new int[]{R.layout.layout_toolbar_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_content_feedback, 5);
        sViewsWithIds.put(R.id.ll_tel_feedback, 6);
        sViewsWithIds.put(R.id.tv_tel_feedback, 7);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Second edit text, bound two-way to vm.feedMsg through telEditandroidTextAttrChanged.
     */
    @NonNull
    public final AppCompatEditText mboundView21;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback4;
    // variables
    public InverseBindingListener feedbackContentEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when feedbackContentEdit's text changes and writes that text into vm.feedMobile; if
        // vm or the field is null, the edit is simply not stored.
        @Override
        public void onChange() {
            // Inverse of vm.feedMobile.get()
            //         is vm.feedMobile.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(feedbackContentEdit);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.feedMobile != null
            boolean vmFeedMobileJavaLangObjectNull = false;
            // vm.feedMobile
            ObservableField<String> vmFeedMobile = null;
            // vm
            MineViewModel vm = mVm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmFeedMobile = vm.getFeedMobile();

                vmFeedMobileJavaLangObjectNull = (vmFeedMobile) != (null);
                if (vmFeedMobileJavaLangObjectNull) {
                    // Once executeBindings has registered this field, setting it notifies
                    // onChangeVmFeedMobile, which marks bit 0x2 and schedules the next pass.
                    vmFeedMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the listener above for mboundView21 and vm.feedMsg; once feedMsg is registered,
     * the set below comes back as bit 0x4.
     */
    public InverseBindingListener telEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.feedMsg.get()
            //         is vm.feedMsg.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView21);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            MineViewModel vm = mVm;
            // vm.feedMsg != null
            boolean vmFeedMsgJavaLangObjectNull = false;
            // vm.feedMsg
            ObservableField<String> vmFeedMsg = null;

            vmJavaLangObjectNull = (vm) != (null);

            if (vmJavaLangObjectNull) {
                vmFeedMsg = vm.getFeedMsg();

                vmFeedMsgJavaLangObjectNull = (vmFeedMsg) != (null);
                if (vmFeedMsgJavaLangObjectNull) {
                    vmFeedMsg.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 toolbar, 0x2 vm.feedMobile, 0x4 vm.feedMsg, 0x8 vm set, 0x10 full invalidation;
     * 0x20 and 0x40 are set only inside executeBindings to record whether the trimmed feedMobile
     * was empty. Every bit starts set until the constructor's invalidateAll replaces the value
     * with 0x10.
     */
    public long mDirtyFlags = -1L;

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 is the toolbar, 1 is vm.feedMobile and 2 is vm.feedMsg,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (AppCompatButton) bindings[3]
                , (AppCompatEditText) bindings[2]
                , (LayoutToolbarBaseBinding) bindings[4]
                , (LinearLayoutCompat) bindings[6]
                , (TextInputLayout) bindings[5]
                , (AppCompatTextView) bindings[7]
        );
        // Clears the tags mapBindings read to find these views; the root's tag is set again by
        // setRootTag.
        this.submitButton.setTag(null);
        this.feedbackContentEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView21 = (AppCompatEditText) bindings[1];
        this.mboundView21.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Schedules the first full pass, which installs the click callback and text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 0x10 is inside every mask executeBindings tests, so
            // on its own it forces every view to be refreshed.
            mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts too, even when this binding's own flags are
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only vm is accepted; any other id leaves state unchanged and returns false.
        if (BR.vm == variableId) {
            setVm((MineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable MineViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read both fields and recompute the button state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding uses the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutToolbar((LayoutToolbarBaseBinding) object, fieldId);
            case 1:
                return onChangeVmFeedMobile((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeVmFeedMsg((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutToolbar(LayoutToolbarBaseBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set reports) marks the
        // binding dirty; other ids return false and trigger no pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFeedMobile(ObservableField<String> VmFeedMobile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFeedMsg(ObservableField<String> VmFeedMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineViewModel vm = mVm;
        boolean vmFeedMsgNotEmpty = true;
        // 0x1e covers feedMobile, feedMsg, vm and full invalidation, which are all the changes
        // that can affect the button.
        long vmDirtyFlags = dirtyFlags & 0x1eL;
        String vmFeedMobileGet;
        int vmFeedMobileNotEmptyI;
        ObservableField<String> vmFeedMsg;
        String vmFeedMsgGet;

        if (vmDirtyFlags != 0) {
            // read vm.feedMobile
            ObservableField<String> vmFeedMobile = null;
            if ((vm) != (null)) {
                vmFeedMobile = vm.getFeedMobile();
            }
            // Observes the current feedMobile in local slot 1 and replaces any earlier
            // registration, so a new field object after a vm change is the one watched.
            updateRegistration(1, vmFeedMobile);

            vmFeedMobileGet = null;
            if ((vmFeedMobile) != (null)) {
                // read vm.feedMobile.get()
                vmFeedMobileGet = vmFeedMobile.get();
            }
            // Whitespace-only text counts as empty: "  " trims to length 0 and sets 0x20, while "
            // 5 " trims to "5" and sets 0x40.
            String vmFeedMobileJavaLangStringTrim = null;
            if ((vmFeedMobileGet) != (null)) {
                // read vm.feedMobile.get().trim()
                vmFeedMobileJavaLangStringTrim = vmFeedMobileGet.trim();
            }
            // read vm.feedMobile.get().trim().length() > 0
            if ((vmFeedMobileJavaLangStringTrim != null ? vmFeedMobileJavaLangStringTrim.length() : 0) > 0) {
                vmFeedMobileNotEmptyI = 1;
            } else {
                vmFeedMobileNotEmptyI = 0;
            }
            if (vmDirtyFlags != 0) {
                if (vmFeedMobileNotEmptyI != 0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 0x1c covers feedMsg, vm and full invalidation; when only feedMobile changed, feedMsg
            // is read only in the block below, and only if feedMobile is non-empty.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read vm.feedMsg
                vmFeedMsg = null;
                if ((vm) != (null)) {
                    vmFeedMsg = vm.getFeedMsg();
                }
                updateRegistration(2, vmFeedMsg);

                vmFeedMsgGet = null;
                if ((vmFeedMsg) != (null)) {
                    // read vm.feedMsg.get()
                    vmFeedMsgGet = vmFeedMsg.get();
                }
            } else {
                vmFeedMsg = null;
                vmFeedMsgGet = null;
            }
        } else {
            vmFeedMsg = null;
            vmFeedMobileGet = null;
            vmFeedMsgGet = null;
            vmFeedMobileNotEmptyI = 0;
        }
        // vm.feedMsg only counts once vm.feedMobile is not empty
        if ((dirtyFlags & 0x40L) != 0) {
            // Reads and registers feedMsg even when only feedMobile changed, so the button state
            // uses the current message text.
            if ((vm) != (null)) {
                // read vm.feedMsg
                vmFeedMsg = vm.getFeedMsg();
            }
            updateRegistration(2, vmFeedMsg);

            if ((vmFeedMsg) != (null)) {
                // read vm.feedMsg.get()
                vmFeedMsgGet = vmFeedMsg.get();
            }
            String vmFeedMsgJavaLangStringTrim = null;
            if ((vmFeedMsgGet) != (null)) {
                // read vm.feedMsg.get().trim()
                vmFeedMsgJavaLangStringTrim = vmFeedMsgGet.trim();
            }
            // read vm.feedMsg.get().trim().length() > 0
            if ((vmFeedMsgJavaLangStringTrim != null ? vmFeedMsgJavaLangStringTrim.length() : 0) <= 0) {
                vmFeedMsgNotEmpty = false;
            }
        } else {
            vmFeedMsgNotEmpty = false;
        }
        // batch finished
        long submitDirtyFlags = dirtyFlags & 0x1eL;
        // Enabled only when both trimmed texts are non-empty: feedMobile "a" with feedMsg "b"
        // gives true, and with feedMsg " " gives false. The button is left untouched when only the
        // toolbar bit changed.
        boolean submitEnabled = submitDirtyFlags != 0 ? (vmFeedMobileNotEmptyI != 0 ? vmFeedMsgNotEmpty : false) : false;
        if (submitDirtyFlags != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
        // Bit 0x10 comes only from invalidateAll, so the click callback and both text watchers are
        // installed on a full invalidation, not on every pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitButton.setOnClickListener(mCallback4);
            TextViewBindingAdapter.
            setTextWatcher(this.feedbackContentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, feedbackContentEditandroidTextAttrChanged);
            TextViewBindingAdapter.
            setTextWatcher(this.mboundView21, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, telEditandroidTextAttrChanged);
        }
        // Pushes model text into the view on a change to feedMobile, vm or a full invalidation
        // (0x1a).
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.feedbackContentEdit, vmFeedMobileGet);
        }
        // Same for the second field with 0x1c: a change to feedMsg, vm or a full invalidation.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView21, vmFeedMsgGet);
        }
        // The included toolbar runs its own pending bindings after this binding's views are set.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        // vm != null
        boolean b = false;
        // vm
        MineViewModel vm = mVm;

        // sourceId is not checked because mCallback4 is the only click wrapper created here; with
        // no vm set, a click does nothing.
        b = (vm) != (null);
        if (b) {
            vm.submitFeedback();
        }
    }
}
