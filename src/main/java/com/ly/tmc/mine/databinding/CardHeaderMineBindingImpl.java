/*
 * Binds the header card of the mine screen to a MineViewModel. The avatar, company name,
 * employee-name line, mileage label, and the visibility of the title and action area follow the
 * model's user LiveData and two observable fields. setVm, onFieldChange and invalidateAll each set
 * a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the object lock and refreshes only the views that depend on them. Two click listeners
 * route taps back to the model through _internalCallbackOnClick by source id.
 */
package com.ly.tmc.mine.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import core.kit.app.binding.BR;
import app.ui.mine.UserDisplayKt;
import app.utils.BindingAdapters;

import com.ly.tmc.mine.R;
import com.ly.tmc.mine.generated.callback.OnClickListener;
import com.ly.tmc.mine.viewmodel.MineViewModel;
import com.ly.tmcservices.database.user.DbUserEntity;

public class CardHeaderMineBindingImpl extends CardHeaderMineBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts. Only the pending-approval icon is found by view id, into slot
     * 7 of the bindings array; slots 0 to 6 hold the other views handed to the superclass
     * constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon_pending_approval_mine, 7);
    }
    /**
     * Dirty bits: 0x1 hasMileageCorp changed, 0x2 liveUser changed, 0x4 bindMileageType changed,
     * 0x8 model replaced, 0x10 full rebind. The constructor's invalidateAll replaces the initial
     * all-ones value with exactly 0x10.
     */
    public long mDirtyFlags = -1L;
    /**
     * Attached to actionLayout with source id 2, which _internalCallbackOnClick maps to toMileage.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Attached to arrowIcon with source id 1, which _internalCallbackOnClick maps to toUserInfo.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public CardHeaderMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an 8-slot array before the array constructor
        // casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CardHeaderMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding watches: hasMileageCorp, liveUser
        // and bindMileageType, at local field ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.arrowIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionLayout.setTag(null);
        this.actionText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        // Schedules the first full bind; the views show nothing from the model until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is inside every mask executeBindings
                // tests, so any earlier bits would add nothing.
                mDirtyFlags = 0x10L;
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
        // Only BR.vm is accepted; any other id returns false so the caller knows this layout has
        // no such variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.mine.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.mine.viewmodel.MineViewModel Vm) {
        // The field is written before the dirty bit is set, so executeBindings, which reads
        // this.vm after taking the flags, sees the new model.
        this.vm = Vm;
        synchronized(this) {
            // 0x8 is part of all three value masks, so a new model causes every observable to be
            // re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; an unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasMileageCorp((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmLiveUser((androidx.lifecycle.LiveData<com.ly.tmcservices.database.user.DbUserEntity>) object, fieldId);
            case 2 :
                return onChangeVmBindMileageType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHasMileageCorp(androidx.databinding.ObservableBoolean VmHasMileageCorp, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; any other property id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLiveUser(androidx.lifecycle.LiveData<com.ly.tmcservices.database.user.DbUserEntity> VmLiveUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindMileageType(androidx.databinding.ObservableField<java.lang.Integer> VmBindMileageType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that lands while views are being set adds
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmHasMileageCorpViewVISIBLEViewINVISIBLE = 0;
        boolean vmHasMileageCorpGet = false;
        Drawable vmUserSexInt0IconHeadPictureWomanIconHeadPictureMan = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmBindMileageType = null;
        ObservableBoolean vmHasMileageCorp = null;
        DbUserEntity vmLiveUserValue = null;
        LiveData<DbUserEntity> vmLiveUser = null;
        int vmUserUserType = 0;
        boolean vmUserSexInt0 = false;
        boolean vmUserUserTypeInt1 = false;
        int vmUserUserTypeInt1ViewVISIBLEViewINVISIBLE = 0;
        int vmUserSex = 0;
        ObservableField<Integer> vmBindMileageType = null;
        Integer vmBindMileageTypeGet = null;
        java.lang.String vmUserMobileLogo = null;
        java.lang.String stringPrefixName = null;
        java.lang.String userDisplayEmployeeNameVmLiveUser = null;
        com.ly.tmc.mine.viewmodel.MineViewModel vm = this.vm;
        java.lang.String userDisplayCompanyNameVmLiveUser = null;

        // 0x1f is the union of the five request bits; with none set, every value stays at its
        // default and no view is touched below.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is full rebind, new model, or hasMileageCorp changed.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (vm != null) {
                            // read vm.hasMileageCorp
                            vmHasMileageCorp = vm.getHasMileageCorp();
                        }
                        // Registering slot 0 makes later changes of this ObservableBoolean come
                        // back as onFieldChange(0); passing null drops the observer on the
                        // previous model's field.
                        updateRegistration(0, vmHasMileageCorp);


                        if (vmHasMileageCorp != null) {
                            // read vm.hasMileageCorp.get()
                            vmHasMileageCorpGet = vmHasMileageCorp.get();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(vmHasMileageCorpGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                        // read vm.hasMileageCorp.get() ? View.VISIBLE : View.INVISIBLE
                        vmHasMileageCorpViewVISIBLEViewINVISIBLE = ((vmHasMileageCorpGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // 0x1a is full rebind, new model, or liveUser changed.
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (vm != null) {
                            // read vm.liveUser
                            vmLiveUser = vm.getLiveUser();
                        }
                        // The LiveData in slot 1 is only observed while the binding has a
                        // lifecycle owner; its updates then arrive as onFieldChange(1).
                        updateLiveDataRegistration(1, vmLiveUser);


                        if (vmLiveUser != null) {
                            // read vm.liveUser.getValue()
                            vmLiveUserValue = vmLiveUser.getValue();
                        }


                        // With no user, sex and userType stay 0, so the woman placeholder is
                        // chosen and titleText is hidden; only userType 1 shows it.
                        if (vmLiveUserValue != null) {
                            // read vm.liveUser.getValue().sex
                            vmUserSex = vmLiveUserValue.getSex();
                            // read vm.liveUser.getValue().userType
                            vmUserUserType = vmLiveUserValue.getUserType();
                            // read vm.liveUser.getValue().mobileLogo
                            vmUserMobileLogo = vmLiveUserValue.getMobileLogo();
                        }


                        // read UserDisplay.companyName(vm.liveUser.getValue())
                        userDisplayCompanyNameVmLiveUser = UserDisplayKt.companyName(vmLiveUserValue);
                        // read UserDisplay.employeeName(vm.liveUser.getValue())
                        userDisplayEmployeeNameVmLiveUser = UserDisplayKt.employeeName(vmLiveUserValue);


                        // read (vm.liveUser.getValue().sex) == (0)
                        vmUserSexInt0 = (vmUserSex) == (0);
                        // read (vm.liveUser.getValue().userType) == (1)
                        vmUserUserTypeInt1 = (vmUserUserType) == (1);
                        // Puts the str_prefix_name string, read through actionText's resources, in
                        // front of the employee name.
                        stringPrefixName = actionText.getResources().getString(R.string.str_prefix_name) + userDisplayEmployeeNameVmLiveUser;
                        if((dirtyFlags & 0x1aL) != 0) {
                            if(vmUserSexInt0) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }

                        if((dirtyFlags & 0x1aL) != 0) {
                            if(vmUserUserTypeInt1) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        // read ((vm.liveUser.getValue().sex) == (0)) ? (@drawable/icon_head_picture_woman) : (@drawable/icon_head_picture_man)
                        vmUserSexInt0IconHeadPictureWomanIconHeadPictureMan = getDrawableFromResource(leftIcon, ((vmUserSexInt0) ? (R.drawable.icon_head_picture_woman) : (R.drawable.icon_head_picture_man)));
                        // read ((vm.liveUser.getValue().userType) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE)
                        vmUserUserTypeInt1ViewVISIBLEViewINVISIBLE = ((vmUserUserTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // 0x1c is full rebind, new model, or bindMileageType changed.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (vm != null) {
                            // read vm.bindMileageType
                            vmBindMileageType = vm.getBindMileageType();
                        }
                        updateRegistration(2, vmBindMileageType);



                        if (vmBindMileageType != null) {
                            // read vm.bindMileageType.get()
                            vmBindMileageTypeGet = vmBindMileageType.get();
                        }


                        // read UserDisplay.integralLabel(androidx.databinding.ViewDataBinding.safeUnbox(vm.bindMileageType.get()))
                        androidxDatabindingViewDataBindingSafeUnboxVmBindMileageType = UserDisplayKt.integralLabel(ViewDataBinding.safeUnbox(vmBindMileageTypeGet));
                }
        }
        // Each view group is written under the same mask that computed its values, so groups whose
        // inputs did not change keep their content.
        if ((dirtyFlags & 0x1aL) != 0) {

                ImageViewBindingAdapter.setImageDrawable(this.leftIcon, vmUserSexInt0IconHeadPictureWomanIconHeadPictureMan);
                // The sex-based placeholder is set first; loadAvatar then receives the logo and
                // sex for the same ImageView.
                BindingAdapters.loadAvatar(this.leftIcon, vmUserMobileLogo, vmUserSex);
            TextViewBindingAdapter.setText(this.titleText, userDisplayCompanyNameVmLiveUser);
            this.titleText.setVisibility(vmUserUserTypeInt1ViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.actionText, stringPrefixName);
        }
        // Listeners are attached only on a full rebind. Clicks read this.vm at tap time, so
        // swapping the model needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.arrowIcon.setOnClickListener(mCallback2);
            this.actionLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxVmBindMileageType);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The whole action area, including its mileage click target, follows hasMileageCorp.
            this.actionLayout.setVisibility(vmHasMileageCorpViewVISIBLEViewINVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with in the constructor: 1 for
        // arrowIcon, 2 for actionLayout. A tap with no model set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.ly.tmc.mine.viewmodel.MineViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.toUserInfo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.ly.tmc.mine.viewmodel.MineViewModel vm = this.vm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.toMileage();
                }
                break;
            }
        }
    }
}
