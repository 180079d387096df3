/*
 * Keeps a form layout in step with a RecordViewModel through AndroidX data binding. Observable
 * strings, a boolean and a LiveData flag on the model are pushed into edit texts, text views,
 * setting items, a switch and a panel's visibility, and edits in the two edit texts are written
 * back into the model. Each change source sets one bit in mDirtyFlags while holding the lock on
 * this binding, then asks for a rebind. executeBindings later takes and clears those bits, reads
 * only the model members whose bits are set, and updates only the views that depend on them.
 * Clicks reach the model through four reusable listener holders bound to the current model or
 * through two numbered callbacks routed by _internalCallbackOnClick, and an included toolbar
 * binding is invalidated, given the lifecycle owner and executed along with this one.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.generated.binding.ids.BR;

import com.ly.tmc.home.generated.callback.OnClickListener;
import com.ly.tmc.home.viewmodel.RecordViewModel;

/**
 * Concrete binding behind ActivityRecordBinding; the view fields and the model field that this
 * class reads and writes are inherited from that superclass, which receives the views through the
 * constructor.
 */
public class ActivityRecordBindingImpl extends ActivityRecordBinding implements OnClickListener.Listener {

    /**
     * Describes the single included layout: slot 0, the root, contains layout_toolbar_base, whose
     * binding is stored at index 11 of the bindings array; 20 is the size of that array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry no binding expressions to bindings-array indices 12 to 19 so
     * mapBindings can find them by id; the views at indices 1 to 10 are the ones with bindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout from index 0; within this class it is only used to clear its tag.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Numbered click callback with source id 1; executeBindings installs it on textViewFirst, and
     * the click ends in onPrimaryClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Numbered click callback with source id 2; executeBindings installs it on imageViewSecond,
     * and the click ends in onSecondaryClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    // inverse binding
    public androidx.databinding.InverseBindingListener editTextFirstandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when editTextFirst's text changes (the watcher is attached in executeBindings on a
        // full rebind) and copies that text into the model's strContent field; nothing is written
        // when the model or the field is null.
        @Override
        public void onChange() {
            // Inverse of vm.strContent.get()
            //         is vm.strContent.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextFirst);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.strContent
            androidx.databinding.ObservableField<java.lang.String> vmStrContent1 = null;
            // vm
            RecordViewModel vm1 = vm;


            vmJavaLangObjectNull = (vm1) != (null);
            if (vmJavaLangObjectNull) {

                vmStrContent1 = vm1.getStrContent();

                vmJavaLangObjectNull = (vmStrContent1) != (null);
                if (vmJavaLangObjectNull) {




                    // Setting the field notifies slot 8 of onFieldChange, which marks 0x100 and
                    // schedules a rebind that pushes the same text back into editTextFirst; the
                    // adapter's setText leaves an unchanged text alone, so the round trip stops
                    // there.
                    vmStrContent1.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same write-back as for editTextFirst, but from editTextSecond into strVoiceContent; the
     * resulting notification marks bit 0x1 through slot 0.
     */
    public androidx.databinding.InverseBindingListener editTextSecondandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.strVoiceContent.get()
            //         is vm.strVoiceContent.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextSecond);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.strVoiceContent
            androidx.databinding.ObservableField<java.lang.String> vmStrVoiceContent = null;
            // vm
            RecordViewModel vm1 = vm;


            vmJavaLangObjectNull = (vm1) != (null);
            if (vmJavaLangObjectNull) {

                vmStrVoiceContent = vm1.getStrVoiceContent();

                vmJavaLangObjectNull = (vmStrVoiceContent) != (null);
                if (vmJavaLangObjectNull) {




                    vmStrVoiceContent.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Listener holders are created on first need in executeBindings and reused on later passes;
     * setValue re-points each one at the current model.
     */
    public RecordClickListenerC recordClickListenerC;
    public RecordClickListenerA recordClickListenerA;
    public RecordClickListenerB recordClickListenerB;
    public RecordClickListenerD recordClickListenerD;
    /**
     * Pending-change bits: 0x1 strVoiceContent, 0x2 cityName, 0x4 toolbar, 0x8 strVoiceLength,
     * 0x10 strEndDate, 0x20 isAllDay, 0x40 clearVoice, 0x80 strStartDate, 0x100 strContent, 0x200
     * a new model, 0x400 a full rebind; the constructor replaces the initial -1 through
     * invalidateAll, and every later access holds the lock on this.
     */
    public long mDirtyFlags = -1L;

    static {
        // Twenty binding slots in total: 0 is the root, 1 to 10 are views with expressions, 11 is
        // the toolbar, 12 to 19 are the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_base"}, new int[]{11}, new int[]{com.ly.tmcservices.R.layout.layout_toolbar_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ly.tmc.home.R.id.nsv_record, 12);
        sViewsWithIds.put(com.ly.tmc.home.R.id.til_content_record, 13);
        sViewsWithIds.put(com.ly.tmc.home.R.id.snpl_record, 14);
        sViewsWithIds.put(com.ly.tmc.home.R.id.rl_voice_toast_record, 15);
        sViewsWithIds.put(com.ly.tmc.home.R.id.wlv_record, 16);
        sViewsWithIds.put(com.ly.tmc.home.R.id.tv_voice_toast, 17);
        sViewsWithIds.put(com.ly.tmc.home.R.id.iv_talk_record, 18);
        sViewsWithIds.put(com.ly.tmc.home.R.id.tv_talk_record, 19);
    }

    /**
     * mapBindings walks the inflated hierarchy once and collects the 20 views into an array laid
     * out as sIncludes and sViewsWithIds describe.
     */
    public ActivityRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public ActivityRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching local field ids 0 to 8 used by
        // updateRegistration and onFieldChange; each cast takes a view from its fixed index.
        super(bindingComponent, root, 9
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) bindings[11]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
                , (androidx.core.widget.NestedScrollView) bindings[12]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[15]
                , (com.ly.tmcservices.widgets.SettingItemView) bindings[9]
                , (com.ly.tmcservices.widgets.SettingItemView) bindings[8]
                , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[14]
                , (androidx.appcompat.widget.SwitchCompat) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (com.ly.tmcservices.widgets.waveLineView.WaveLineView) bindings[16]
        );
        // Clears the tag each view with bindings carried for mapBindings; setRootTag then ties the
        // root view to this binding.
        this.editTextFirst.setTag(null);
        this.editTextSecond.setTag(null);
        this.imageViewSecond.setTag(null);
        this.linearLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relativeLayoutFirst.setTag(null);
        this.settingItemFirst.setTag(null);
        this.settingItemSecond.setTag(null);
        this.switchCompat.setTag(null);
        this.textViewFirst.setTag(null);
        this.textViewThird.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Starts with only 0x400 set, so the first executeBindings binds every view and installs
        // the watchers and click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough because 0x400 is part of every mask in
            // executeBindings, so a full rebind covers whatever bits it overwrites.
            mDirtyFlags = 0x400L;
        }
        // The included toolbar keeps its own dirty flags, so it has to be invalidated on its own.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding has any bit set or the toolbar binding still has
            // bindings waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.vm is handled here; any other id returns false to tell the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.home.viewmodel.RecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.home.viewmodel.RecordViewModel Vm) {
        // The model is stored before 0x200 is marked so the next executeBindings reads the new
        // one; notifyPropertyChanged reports the vm property to observers and requestRebind
        // schedules the pass.
        this.vm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registrations such as clearVoice observe only while a lifecycle owner is set,
        // and the toolbar binding is given the same owner for its own.
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings, and slot n sets bit 1 << n; for example slot 5 sets 0x20 for isAllDay.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeVmStrVoiceContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeVmCityName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeLayoutToolbar((com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) object, fieldId);
            case 3:
                return onChangeVmStrVoiceLength((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeVmStrEndDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeVmIsAllDay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeVmClearVoice((com.ly.tmcservices.base.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeVmStrStartDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangeVmStrContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmStrVoiceContent(androidx.databinding.ObservableField<java.lang.String> vmStrVoiceContent, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit; returning true asks for a
        // rebind, while false ignores the notification.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmCityName(androidx.databinding.ObservableField<java.lang.String> vmCityName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutToolbar(com.ly.tmcservices.databinding.LayoutToolbarBaseBinding layoutToolbar, int fieldId) {
        // Bit 0x4 is left out of the 0x7fb mask in executeBindings, so a toolbar-only change skips
        // every model read and reaches only executeBindingsOn at the end.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmStrVoiceLength(androidx.databinding.ObservableField<java.lang.String> vmStrVoiceLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmStrEndDate(androidx.databinding.ObservableField<java.lang.String> vmStrEndDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsAllDay(androidx.databinding.ObservableBoolean vmIsAllDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmClearVoice(com.ly.tmcservices.base.SingleLiveEvent<java.lang.Boolean> vmClearVoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmStrStartDate(androidx.databinding.ObservableField<java.lang.String> vmStrStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmStrContent(androidx.databinding.ObservableField<java.lang.String> vmStrContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means changes that arrive while the
            // views are being updated set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmCityName = null;
        androidx.databinding.ObservableField<java.lang.String> vmStrEndDate = null;
        androidx.databinding.ObservableField<java.lang.String> vmStrStartDate = null;
        android.view.View.OnClickListener vmOnClickListenerA = null;
        boolean vmClearVoiceValue = false;
        java.lang.String vmStrVoiceContentGet = null;
        boolean vmIsAllDayGet = false;
        int vmClearVoiceValueViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean vmIsAllDay = null;
        RecordClickListenerB vmOnClickListenerB = null;
        com.ly.tmc.home.viewmodel.RecordViewModel vm = this.vm;
        androidx.databinding.ObservableField<java.lang.String> vmStrVoiceLength = null;
        androidx.databinding.ObservableField<java.lang.String> vmStrContent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmClearVoice = null;
        RecordClickListenerD vmOnClickListenerD = null;
        androidx.databinding.ObservableField<java.lang.String> vmStrVoiceContent = null;
        RecordClickListenerC vmOnClickListenerC = null;
        java.lang.String vmStrVoiceLengthGet = null;
        java.lang.String vmStrContentGet = null;
        java.lang.String vmCityNameGet = null;
        java.lang.String vmStrEndDateGet = null;
        java.lang.String vmStrStartDateGet = null;

        // 0x7fb is every bit from 0x1 to 0x400 except the toolbar's 0x4, so any model-related
        // change enters the read phase.
        if ((dirtyFlags & 0x7fbL) != 0) {


            // The holders depend only on which model is bound, so they are refreshed for a new
            // model (0x200) or a full rebind (0x400); with a null model all four locals stay null
            // and the views lose these listeners.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (vm != null) {
                        vmOnClickListenerC = (((recordClickListenerC == null) ? (recordClickListenerC = new RecordClickListenerC()) : recordClickListenerC).setValue(vm));
                        vmOnClickListenerB = (((recordClickListenerB == null) ? (recordClickListenerB = new RecordClickListenerB()) : recordClickListenerB).setValue(vm));
                        vmOnClickListenerD = (((recordClickListenerD == null) ? (recordClickListenerD = new RecordClickListenerD()) : recordClickListenerD).setValue(vm));
                        vmOnClickListenerA = (((recordClickListenerA == null) ? (recordClickListenerA = new RecordClickListenerA()) : recordClickListenerA).setValue(vm));
                }
            }
            // Each group below takes the field from the model, re-registers its slot so that later
            // changes to the current model's field reach onFieldChange, then reads the value; a
            // null model or field leaves the value null or false.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (vm != null) {
                        // read vm.strVoiceContent
                        vmStrVoiceContent = vm.getStrVoiceContent();
                    }
                updateRegistration(0, vmStrVoiceContent);


                if (vmStrVoiceContent != null) {
                    // read vm.strVoiceContent.get()
                    vmStrVoiceContentGet = vmStrVoiceContent.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (vm != null) {
                        // read vm.cityName
                        vmCityName = vm.getCityName();
                    }
                updateRegistration(1, vmCityName);


                if (vmCityName != null) {
                    // read vm.cityName.get()
                    vmCityNameGet = vmCityName.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (vm != null) {
                        // read vm.strVoiceLength
                        vmStrVoiceLength = vm.getStrVoiceLength();
                    }
                updateRegistration(3, vmStrVoiceLength);


                if (vmStrVoiceLength != null) {
                    // read vm.strVoiceLength.get()
                    vmStrVoiceLengthGet = vmStrVoiceLength.get();
                }


                // Prefixes four spaces to the value shown in textViewThird; for example a value of
                // "12" is shown as "    12".
                vmStrVoiceLengthGet = ("    ") + (vmStrVoiceLengthGet);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (vm != null) {
                        // read vm.strEndDate
                        vmStrEndDate = vm.getStrEndDate();
                    }
                updateRegistration(4, vmStrEndDate);


                if (vmStrEndDate != null) {
                    // read vm.strEndDate.get()
                    vmStrEndDateGet = vmStrEndDate.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (vm != null) {
                        // read vm.isAllDay
                        vmIsAllDay = vm.getIsAllDay();
                    }
                updateRegistration(5, vmIsAllDay);


                if (vmIsAllDay != null) {
                    // read vm.isAllDay.get()
                    vmIsAllDayGet = vmIsAllDay.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (vm != null) {
                        // read vm.clearVoice
                        vmClearVoice = vm.getClearVoice();
                    }
                // clearVoice is LiveData, so it is observed through the lifecycle owner; its value
                // may be null, and safeUnbox turns a null into false.
                updateLiveDataRegistration(6, vmClearVoice);


                if (vmClearVoice != null) {
                    // read vm.clearVoice.getValue()
                    vmClearVoiceValue = androidx.databinding.ViewDataBinding.safeUnbox(vmClearVoice.getValue());
                }
            if((dirtyFlags & 0x640L) != 0) {
                if(vmClearVoiceValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read vm.clearVoice.getValue() ? android.view.View.GONE : android.view.View.VISIBLE
                vmClearVoiceValueViewGONEViewVISIBLE = ((vmClearVoiceValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (vm != null) {
                        // read vm.strStartDate
                        vmStrStartDate = vm.getStrStartDate();
                    }
                updateRegistration(7, vmStrStartDate);


                if (vmStrStartDate != null) {
                    // read vm.strStartDate.get()
                    vmStrStartDateGet = vmStrStartDate.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (vm != null) {
                        // read vm.strContent
                        vmStrContent = vm.getStrContent();
                    }
                updateRegistration(8, vmStrContent);


                if (vmStrContent != null) {
                    // read vm.strContent.get()
                    vmStrContentGet = vmStrContent.get();
                }
            }
        }
        // View updates use the same masks as the read groups, so a view is touched only when its
        // source changed, the model was replaced, or a full rebind was asked for.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFirst, vmStrContentGet);
        }
        // The watchers and numbered callbacks look up the model only when they fire, so they are
        // installed once per full rebind.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextFirst, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextFirstandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextSecond, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextSecondandroidTextAttrChanged);
            this.imageViewSecond.setOnClickListener(mCallback2);
            this.textViewFirst.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextSecond, vmStrVoiceContentGet);
        }
        // Clicks on linearLayout, settingItemFirst, settingItemSecond and textViewThird go through
        // holders D, A, B and C.
        if ((dirtyFlags & 0x600L) != 0) {

            this.linearLayout.setOnClickListener(vmOnClickListenerD);
            this.settingItemFirst.setOnClickListener(vmOnClickListenerA);
            this.settingItemSecond.setOnClickListener(vmOnClickListenerB);
            this.textViewThird.setOnClickListener(vmOnClickListenerC);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // A true clearVoice hides the voice panel with GONE, freeing its space; false or no
            // value shows it with VISIBLE.
            this.relativeLayoutFirst.setVisibility(vmClearVoiceValueViewGONEViewVISIBLE);
        }
        // settingItemFirst shows the end date, while settingItemSecond below shows the start date.
        if ((dirtyFlags & 0x610L) != 0) {

            com.ly.tmcservices.widgets.SettingItemView.setContentStr(this.settingItemFirst, vmStrEndDateGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.ly.tmcservices.widgets.SettingItemView.setContentStr(this.settingItemSecond, vmStrStartDateGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat, vmIsAllDayGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFirst, vmCityNameGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewThird, vmStrVoiceLengthGet);
        }
        // Runs the toolbar's own pending bindings in the same pass, whatever bits were set here.
        executeBindingsOn(layoutToolbar);
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the number each callback was built with: 1 for textViewFirst, 2 for
        // imageViewSecond; with a null model the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                RecordViewModel vm1 = vm;



                vmJavaLangObjectNull = (vm1) != (null);
                if (vmJavaLangObjectNull) {




                    vm1.onPrimaryClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                RecordViewModel vm1 = vm;



                vmJavaLangObjectNull = (vm1) != (null);
                if (vmJavaLangObjectNull) {




                    vm1.onSecondaryClick();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    // View.OnClickListener
    public static class RecordClickListenerA implements android.view.View.OnClickListener{
        public RecordViewModel value;
        /**
         * Returns null instead of itself for a null model, so executeBindings clears the view's
         * listener rather than installing a holder with no model.
         */
        public RecordClickListenerA setValue(RecordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click, with the clicked view, to onClickA on the stored model.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickA(view); 
        }
    }
    // View.OnClickListener
    public static class RecordClickListenerD implements android.view.View.OnClickListener{
        public RecordViewModel value;
        /**
         * Same contract as RecordClickListenerA.setValue; this holder forwards to onClickD.
         */
        public RecordClickListenerD setValue(RecordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickD(view); 
        }
    }
    // View.OnClickListener
    public static class RecordClickListenerB implements android.view.View.OnClickListener{
        public RecordViewModel value;
        /**
         * Same contract as RecordClickListenerA.setValue; this holder forwards to onClickB.
         */
        public RecordClickListenerB setValue(RecordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickB(view); 
        }
    }
    // View.OnClickListener
    public static class RecordClickListenerC implements android.view.View.OnClickListener{
        public RecordViewModel value;
        /**
         * Same contract as RecordClickListenerA.setValue; this holder forwards to onClickC.
         */
        public RecordClickListenerC setValue(RecordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickC(view); 
        }
    }
}
