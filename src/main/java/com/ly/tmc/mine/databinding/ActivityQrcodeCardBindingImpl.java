/*
 * Implements the QR code card binding. The constructor maps the 13 slots of the inflated layout to
 * views, clears their tags and forces a full rebind. setVm and onFieldChange set bits in
 * mDirtyFlags, and a rebind then runs executeBindings. That pass copies and clears the bits under
 * the lock on this, reads the current DbUserEntity once, and derives texts and visibilities. It
 * writes them to the avatar and text views and then runs the included toolbar binding. mDirtyFlags
 * is the only state that setters, field listeners and the binding pass share.
 */
package com.ly.tmc.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import common.kit.app.ext.BR;
import app.ui.mine.UserDisplayKt;
import app.utils.BindingAdapters;

import com.ly.tmc.mine.R;
import com.ly.tmc.mine.viewmodel.MineViewModel;
import com.ly.tmcservices.database.user.DbUserEntity;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;

public class ActivityQrcodeCardBindingImpl extends ActivityQrcodeCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes layout_toolbar_base, and that binding lands in slot 7; 13 is
        // the total slot count, which mapBindings also uses.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar_base"}, new int[] {7}, new int[] {R.layout.layout_toolbar_base});
        // Views that have an id but no binding expression get fixed slots 8 to 12, so the
        // constructor can pick them out by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_visiting_card_qrcode_activity, 8);
        sViewsWithIds.put(R.id.tv_title_qrcode_share_activity, 9);
        sViewsWithIds.put(R.id.tv_subtitle_qrcode_share_activity, 10);
        sViewsWithIds.put(R.id.iv_tmc_qrcode_activity, 11);
        sViewsWithIds.put(R.id.tv_scan_qrcode_activity, 12);
    }

    // dirty bits: 1 = vm.liveUser, 2 = toolbar include, 4 = vm, 8 = invalidate all
    public long mDirtyFlags = -1L;
    /**
     * Root view from slot 0; only this class has a field for it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityQrcodeCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by slot, which the
        // next constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityQrcodeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: id 0 for vm.liveUser and id 1 for the toolbar
        // include, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[8]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[1]
            , (LayoutToolbarBaseBinding) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[4]
            );
        // Clears the tags left on the mapped views; setRootTag then ties the root view to this
        // binding.
        this.ivAvatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCorporationName.setTag(null);
        this.tvEmail.setTag(null);
        this.tvMobile.setTag(null);
        this.tvUserType.setTag(null);
        this.tvWeChat.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1 (all bits set), and invalidateAll narrows it to 8, so the first
        // pass still fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since 8 alone already satisfies the mask 13 checked in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // The toolbar keeps its own dirty state, so it is invalidated separately before the rebind
        // is scheduled.
        layoutToolbarBase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding has any dirty bit or the included toolbar still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbarBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm belongs to this layout; any other id returns false so the caller knows the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable MineViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 4 is inside mask 13, so the next pass rereads vm.getLiveUser and re-registers
            // the observer, even when the new vm is null.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so the included toolbar binding uses the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbarBase.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the two local fields counted in the constructor; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLiveUser((LiveData<DbUserEntity>) object, fieldId);
            case 1 :
                return onChangeLayoutToolbar((LayoutToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLiveUser(LiveData<DbUserEntity> VmLiveUser, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 1; returning true tells the caller a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(LayoutToolbarBaseBinding LayoutToolbar, int fieldId) {
        // Bit 2 lies outside mask 13, so a toolbar change alone rebinds none of the card's views,
        // only the include at the end of executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a change that arrives while views are being written
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand for a missing vm or user: null texts, and 0 for sex and userType.
        int vmLiveUserSex = 0;
        java.lang.String vmLiveUserUsuallyMobile = null;
        java.lang.String vmLiveUserUsuallyEmail = null;
        int vmLiveUserUserType = 0;
        boolean vmLiveUserUsuallyEmailIsEmpty = false;
        java.lang.String vmLiveUserCorporationName = null;
        java.lang.String vmLiveUserMobileLogo = null;
        boolean vmLiveUserWeChatIsEmpty = false;
        java.lang.String vmLiveUserWeChat = null;
        java.lang.String vmObtainEmployeeNull = null;
        com.ly.tmc.mine.viewmodel.MineViewModel vm = this.vm;
        com.ly.tmcservices.database.user.DbUserEntity vmLiveUserValue = null;
        androidx.lifecycle.LiveData<com.ly.tmcservices.database.user.DbUserEntity> vmLiveUser = null;
        boolean vmLiveUserUserTypeEqualsIntegerOne = false;
        int vmLiveUserUsuallyEmailEmptyVmLiveUserUserTypeEqualsIntegerOneViewGONEVmLiveUserUsuallyEmailIsEmptyViewGONEViewVISIBLE = 0;
        int vmLiveUserUserTypeEqualsIntegerOne_1 = 0;
        int vmLiveUserWeChatEmptyVmLiveUserUserTypeEqualsIntegerOneViewGONEVmLiveUserWeChatIsEmptyViewGONEViewVISIBLE = 0;

        // 13 = 1 (liveUser) | 4 (vm) | 8 (all), so every cause except a toolbar-only change
        // recomputes the card.
        if ((dirtyFlags & 13) != 0) {



                if (vm != null) {
                    // read vm.liveUser
                    vmLiveUser = vm.getLiveUser();
                }
                // Called even when vmLiveUser is null, which drops the observer on any earlier
                // LiveData; observing a LiveData needs a lifecycle owner set on the binding.
                updateLiveDataRegistration(0, vmLiveUser);


                if (vmLiveUser != null) {
                    // read vm.liveUser.getValue()
                    vmLiveUserValue = vmLiveUser.getValue();
                }


                // With no user value, every field keeps its default, so the texts become null and
                // userType stays 0.
                if (vmLiveUserValue != null) {
                    // read vm.liveUser.getValue().getSex()
                    vmLiveUserSex = vmLiveUserValue.getSex();
                    // read vm.liveUser.getValue().getUsuallyMobile()
                    vmLiveUserUsuallyMobile = vmLiveUserValue.getUsuallyMobile();
                    // read vm.liveUser.getValue().getCorporationName()
                    vmLiveUserCorporationName = vmLiveUserValue.getCorporationName();
                    // read vm.liveUser.getValue().getUserType()
                    vmLiveUserUserType = vmLiveUserValue.getUserType();
                    // read vm.liveUser.getValue().getUsuallyEmail()
                    vmLiveUserUsuallyEmail = vmLiveUserValue.getUsuallyEmail();
                    // read vm.liveUser.getValue().getWeChat()
                    vmLiveUserWeChat = vmLiveUserValue.getWeChat();
                    // read vm.liveUser.getValue().getMobileLogo()
                    vmLiveUserMobileLogo = vmLiveUserValue.getMobileLogo();
                }

            // read obtainEmployee(vm.liveUser.value)
            vmObtainEmployeeNull = UserDisplayKt.obtainEmployee(vmLiveUserValue);


                // read vm.liveUser.value.userType == 1
                vmLiveUserUserTypeEqualsIntegerOne = (vmLiveUserUserType) == (1);
            if((dirtyFlags & 13) != 0) {
                if(vmLiveUserUserTypeEqualsIntegerOne) {
                        dirtyFlags |= 512L;
                }
                else {
                        dirtyFlags |= 256L;
                }
            }


                // read vm.liveUser.value.userType == 1 ? View.VISIBLE : View.GONE
                vmLiveUserUserTypeEqualsIntegerOne_1 = ((vmLiveUserUserTypeEqualsIntegerOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read vm.liveUser.value.usuallyEmail.isEmpty()
            vmLiveUserUsuallyEmailIsEmpty = ((vmLiveUserUsuallyEmail) != null) ? vmLiveUserUsuallyEmail.isEmpty() : false;
            if((dirtyFlags & 13) != 0) {
                if(vmLiveUserUsuallyEmailIsEmpty) {
                        dirtyFlags |= 32L;
                }
                else {
                        dirtyFlags |= 16L;
                }
            }


                // read vm.liveUser.value.usuallyEmail.isEmpty() ? View.GONE : View.VISIBLE
                vmLiveUserUsuallyEmailEmptyVmLiveUserUserTypeEqualsIntegerOneViewGONEVmLiveUserUsuallyEmailIsEmptyViewGONEViewVISIBLE = ((vmLiveUserUsuallyEmailIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read vm.liveUser.value.weChat.isEmpty()
            vmLiveUserWeChatIsEmpty = ((vmLiveUserWeChat) != null) ? vmLiveUserWeChat.isEmpty() : false;
            if((dirtyFlags & 13) != 0) {
                if(vmLiveUserWeChatIsEmpty) {
                        dirtyFlags |= 128L;
                }
                else {
                        dirtyFlags |= 64L;
                }
            }


                // read vm.liveUser.value.weChat.isEmpty() ? View.GONE : View.VISIBLE
                vmLiveUserWeChatEmptyVmLiveUserUserTypeEqualsIntegerOneViewGONEVmLiveUserWeChatIsEmptyViewGONEViewVISIBLE = ((vmLiveUserWeChatIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 13) != 0) {

            // The avatar gets both the logo string and the sex value;
            // BindingAdapters.setAvatarImage decides how to draw them, including a null logo.
            BindingAdapters.setAvatarImage(this.ivAvatar, vmLiveUserMobileLogo, vmLiveUserSex);
            TextViewBindingAdapter.setText(this.tvCorporationName, vmLiveUserCorporationName);
            // VISIBLE only when userType is exactly 1; for example, userType 2, or a missing user
            // (0), gives GONE.
            this.tvCorporationName.setVisibility(vmLiveUserUserTypeEqualsIntegerOne_1);
            TextViewBindingAdapter.setText(this.tvEmail, vmLiveUserUsuallyEmail);
            // A null email counts as not empty and keeps the row visible, and only an empty string
            // hides it: usuallyEmail null gives VISIBLE, while a zero-length value gives GONE.
            this.tvEmail.setVisibility(vmLiveUserUsuallyEmailEmptyVmLiveUserUserTypeEqualsIntegerOneViewGONEVmLiveUserUsuallyEmailIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvMobile, vmLiveUserUsuallyMobile);
            // Text comes from UserDisplayKt.obtainEmployee, which is called with the user value
            // even when that value is null.
            TextViewBindingAdapter.setText(this.tvUserType, vmObtainEmployeeNull);
            TextViewBindingAdapter.setText(this.tvWeChat, vmLiveUserWeChat);
            // Same rule as the email row: a null weChat leaves the row visible, and only an empty
            // one hides it.
            this.tvWeChat.setVisibility(vmLiveUserWeChatEmptyVmLiveUserUserTypeEqualsIntegerOneViewGONEVmLiveUserWeChatIsEmptyViewGONEViewVISIBLE);
        }
        // Runs the toolbar's own pending bindings on every pass, whichever bits were set.
        executeBindingsOn(layoutToolbarBase);
    }
}
