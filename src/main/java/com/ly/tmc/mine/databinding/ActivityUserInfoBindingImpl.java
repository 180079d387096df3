/*
 * Binds a UserInfoViewModel to the user info screen. It shows the fields of the DbUserEntity held
 * in the model's LiveData and switches field editability and row visibility from the model's
 * editing and deleted flags. Edited text is written back into that same entity. Observable changes
 * and setVm set bits in mDirtyFlags; the next rebind runs executeBindings, which takes and clears
 * those bits, derives extra bits for the branches that apply, and updates only the views whose
 * inputs changed. Delete-icon clicks reach the model through numbered callbacks, birthday clicks
 * through a reused VmClickListener, and the included toolbar binding is invalidated, given the
 * lifecycle owner and executed along with this one.
 */
package com.ly.tmc.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import core.kit.app.binding.BR;
import app.ui.mine.UserDisplayKt;
import app.utils.BindingAdapters;

import com.ly.tmc.mine.R;
import com.ly.tmc.mine.generated.callback.OnClickListener;
import com.ly.tmc.mine.viewmodel.UserInfoViewModel;
import com.ly.tmcservices.base.SingleLiveEvent;
import com.ly.tmcservices.database.user.DbUserEntity;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements OnClickListener.Listener so the numbered OnClickListener instances can call back into
 * _internalCallbackOnClick with their source id.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding implements OnClickListener.Listener {
    /**
     * Include table sized for 32 binding slots; the static block registers the toolbar include at
     * slot 17 under the root at slot 0.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes0 = new ViewDataBinding.IncludedLayouts(32);
    /**
     * Maps the ids of views that have no bound expressions to slots 18 to 31, so mapBindings can
     * place them into the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds0;
    /**
     * Birthday click listener, created on the first pass that has a non-null view model and
     * re-pointed at the current model on later passes.
     */
    public VmClickListener mVmSelectDateListener;
    // Dirty bits: 0x1 toolbar, 0x2 user entity, 0x4 QQ deleted, 0x8 WeChat deleted,
    // 0x10 editing, 0x20 view model, 0x40 full rebind
    public long mDirtyFlags = -1L;
    /**
     * Root of the layout, slot 0.
     */
    @NonNull
    public final LinearLayoutCompat mboundView0;
    /**
     * Row whose visibility follows the QQ rule computed in executeBindings.
     */
    @NonNull
    public final LinearLayoutCompat mboundView12;
    /**
     * Row shown or hidden by the position-name rule.
     */
    @NonNull
    public final LinearLayoutCompat mboundView15;
    /**
     * Row shown only for user type 1.
     */
    @NonNull
    public final LinearLayoutCompat mboundView5;
    /**
     * Row whose visibility follows the WeChat rule computed in executeBindings.
     */
    @NonNull
    public final LinearLayoutCompat mboundView9;
    /**
     * Click callback with source id 2, attached to the QQ delete icon.
     */
    @Nullable
    public final View.OnClickListener mCallback10;
    /**
     * Click callback with source id 1, attached to the WeChat delete icon.
     */
    @Nullable
    public final View.OnClickListener mCallback9;

    /**
     * mapBindings walks the inflated tree and fills a 32-slot array using the include table and id
     * map, before the other constructor picks out the views.
     */
    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes0, sViewsWithIds0));
    }

    /**
     * The slot indexes used here must match what mapBindings produced. The count 5 is the number
     * of local observable slots, ids 0 to 4, handled in onFieldChange.
     */
    public ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5, (AppCompatEditText) bindings[8], (AppCompatEditText) bindings[7], (AppCompatEditText) bindings[14], (AppCompatEditText) bindings[11], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[1], (LayoutToolbarBaseBinding) bindings[17], (SmartRefreshLayout) bindings[18], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[31], (AppCompatTextView) bindings[30], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[29], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[3], (View) bindings[20], (View) bindings[22], (View) bindings[24]);
        // Clears the tags that mapBindings used to locate bound views.
        editEmail.setTag(null);
        editMobile.setTag(null);
        editQq.setTag(null);
        editWeChat.setTag(null);
        ivDeleteQq.setTag(null);
        ivDeleteWeChat.setTag(null);
        ivLogo.setTag(null);
        mboundView0 = (LinearLayoutCompat) bindings[0];
        mboundView0.setTag(null);
        mboundView12 = (LinearLayoutCompat) bindings[12];
        mboundView12.setTag(null);
        mboundView15 = (LinearLayoutCompat) bindings[15];
        mboundView15.setTag(null);
        mboundView5 = (LinearLayoutCompat) bindings[5];
        mboundView5.setTag(null);
        mboundView9 = (LinearLayoutCompat) bindings[9];
        mboundView9.setTag(null);
        tvBirthday.setTag(null);
        tvCompany.setTag(null);
        tvNameValue.setTag(null);
        tvPositionValue.setTag(null);
        tvSexValue.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can find it.
        setRootTag(root);
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        // Schedules the first pass as a full rebind.
        invalidateAll();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the toolbar binding has its own;
     * the flags are read under the same lock their writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutToolbar((LayoutToolbarBaseBinding) object, fieldId);
            case 1:
                return onChangeVmUserEntity((LiveData<DbUserEntity>) object, fieldId);
            case 2:
                return onChangeVmIsDeletedQQ((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeVmIsDeletedWeChat((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeVmIsEditing((SingleLiveEvent<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a BR._all change marks dirty, and any other field id returns false so no rebind is
     * requested. Bit 0x1 is in none of the data masks, so a toolbar-only change just runs the
     * toolbar's bindings.
     */
    private boolean onChangeLayoutToolbar(LayoutToolbarBaseBinding toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 makes the next pass re-read every entity field, since the whole entity value
     * changed.
     */
    private boolean onChangeVmUserEntity(LiveData<DbUserEntity> vmUserEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is part of the QQ row mask 0x76 only.
     */
    private boolean onChangeVmIsDeletedQQ(ObservableBoolean vmIsDeletedQQ, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is part of the WeChat row mask 0x7a only.
     */
    private boolean onChangeVmIsDeletedWeChat(ObservableBoolean vmIsDeletedWeChat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is in masks 0x70, 0x7a and 0x76, so it drives editability, the delete icons, the
     * birthday click and both row visibilities.
     */
    private boolean onChangeVmIsEditing(SingleLiveEvent<Boolean> vmIsEditing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((UserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable UserInfoViewModel Vm) {
        mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserInfoViewModel vm = mVm;
        LiveData<DbUserEntity> vmUserEntity;
        DbUserEntity databaseUserEntity;
        int companyVisibility;
        VmClickListener vmSelectDateListener;
        boolean vmIsEditingGet;
        int editingVisibility;
        String dbUserEntityCorporationName;
        int dbUserEntitySex;
        String dbUserEntityPositionName;
        String dbUserEntityBirthday;
        String dbUserEntityMobileLogo;
        String dbUserEntityUsuallyMobile;
        String dbUserEntityUsuallyEmail;
        String userEntityEmployeeName;
        String userEntityGenderLabel;
        int positionVisibility;
        String dbUserEntityWeChat;
        String dbUserEntityBackQq;
        // 0x7e covers every data bit, so a toolbar-only change skips all view work here.
        if ((dirtyFlags & 0x7eL) != 0L) {
            // Entity fields are read only when the entity, the model or a full rebind is pending.
            long userEntityFlags = dirtyFlags & 0x62L;
            if (userEntityFlags != 0L) {
                if (vm != null) {
                    vmUserEntity = vm.getUserEntity();
                } else {
                    vmUserEntity = null;
                }
                // Registering slot 1 on each such pass moves observation to the current model's
                // LiveData; a null model drops it.
                updateLiveDataRegistration(1, vmUserEntity);
                if (vmUserEntity != null) {
                    databaseUserEntity = vmUserEntity.getValue();
                } else {
                    databaseUserEntity = null;
                }
                int dbUserEntityUserType;
                if (databaseUserEntity != null) {
                    dbUserEntityWeChat = databaseUserEntity.getWeChat();
                    dbUserEntityUserType = databaseUserEntity.getUserType();
                    dbUserEntityCorporationName = databaseUserEntity.getCorporationName();
                    dbUserEntitySex = databaseUserEntity.getSex();
                    dbUserEntityBackQq = databaseUserEntity.getBackQq();
                    dbUserEntityPositionName = databaseUserEntity.getPositionName();
                    dbUserEntityBirthday = databaseUserEntity.getBirthday();
                    dbUserEntityMobileLogo = databaseUserEntity.getMobileLogo();
                    dbUserEntityUsuallyMobile = databaseUserEntity.getUsuallyMobile();
                    dbUserEntityUsuallyEmail = databaseUserEntity.getUsuallyEmail();
                } else {
                    // With no entity, strings become null and numbers 0, so user type 0 hides the
                    // company row.
                    dbUserEntityUserType = 0;
                    dbUserEntityWeChat = null;
                    dbUserEntityCorporationName = null;
                    dbUserEntitySex = 0;
                    dbUserEntityBackQq = null;
                    dbUserEntityPositionName = null;
                    dbUserEntityBirthday = null;
                    dbUserEntityMobileLogo = null;
                    dbUserEntityUsuallyMobile = null;
                    dbUserEntityUsuallyEmail = null;
                }
                // employeeName is given the entity itself, which may be null, while genderLabel
                // gets only the sex number.
                userEntityEmployeeName = UserDisplayKt.employeeName(databaseUserEntity);
                // Example: user type 1 gives VISIBLE for the company row, and user type 2 gives
                // GONE.
                boolean userTypeLevel1 = dbUserEntityUserType == 1;
                userEntityGenderLabel = UserDisplayKt.genderLabel(dbUserEntitySex);
                if (userEntityFlags != 0L) {
                    dirtyFlags |= userTypeLevel1 ? 0x4000L : 0x2000L;
                }
                boolean stringPositionNameEmpty;
                // A null position name counts as not empty. So null gives a visible row with null
                // text, while "" gives GONE.
                if (dbUserEntityPositionName != null) {
                    stringPositionNameEmpty = dbUserEntityPositionName.isEmpty();
                } else {
                    stringPositionNameEmpty = false;
                }
                if ((dirtyFlags & 0x62L) != 0L) {
                    dirtyFlags |= stringPositionNameEmpty ? 0x10000L : 0x8000L;
                }
                positionVisibility = View.GONE;
                companyVisibility = userTypeLevel1 ? View.VISIBLE : View.GONE;
                if (!stringPositionNameEmpty) {
                    positionVisibility = View.VISIBLE;
                }
            } else {
                vmUserEntity = null;
                databaseUserEntity = null;
                companyVisibility = 0;
                dbUserEntityWeChat = null;
                dbUserEntityCorporationName = null;
                dbUserEntitySex = 0;
                dbUserEntityBackQq = null;
                dbUserEntityPositionName = null;
                dbUserEntityBirthday = null;
                dbUserEntityMobileLogo = null;
                dbUserEntityUsuallyMobile = null;
                dbUserEntityUsuallyEmail = null;
                userEntityEmployeeName = null;
                userEntityGenderLabel = null;
                positionVisibility = 0;
            }
            // One listener object is reused across passes and re-pointed at the current model.
            if ((dirtyFlags & 0x70L) != 0L && vm != null) {
                VmClickListener listener = mVmSelectDateListener;
                if (listener == null) {
                    listener = new VmClickListener();
                    mVmSelectDateListener = listener;
                }
                vmSelectDateListener = listener.bindViewModel(vm);
            } else {
                vmSelectDateListener = null;
            }
            SingleLiveEvent<Boolean> vmIsEditing;
            if (vm != null) {
                vmIsEditing = vm.isEditing();
            } else {
                vmIsEditing = null;
            }
            // The editing event is registered at slot 4 on every pass through this block;
            // safeUnbox turns a missing or null value into false.
            updateLiveDataRegistration(4, vmIsEditing);
            vmIsEditingGet = ViewDataBinding.safeUnbox(vmIsEditing != null ? vmIsEditing.getValue() : null);
            // Derives 0x100 when editing and 0x80 when not. 0x80 asks the block below to check
            // WeChat content. Example: not editing and bit 0x8 set gives 0x80.
            if ((dirtyFlags & 0x7aL) != 0L) {
                if (vmIsEditingGet) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Same split for QQ: 0x800 when not editing triggers the QQ content check, and 0x1000
            // marks editing.
            if ((dirtyFlags & 0x76L) != 0L) {
                if (vmIsEditingGet) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                editingVisibility = UserDisplayKt.boolVisibility(vmIsEditingGet);
            } else {
                editingVisibility = 0;
            }
        } else {
            vmUserEntity = null;
            databaseUserEntity = null;
            vmIsEditingGet = false;
            editingVisibility = 0;
            vmSelectDateListener = null;
            companyVisibility = 0;
            dbUserEntityWeChat = null;
            dbUserEntityBackQq = null;
            dbUserEntityCorporationName = null;
            dbUserEntitySex = 0;
            dbUserEntityPositionName = null;
            dbUserEntityBirthday = null;
            dbUserEntityMobileLogo = null;
            dbUserEntityUsuallyMobile = null;
            dbUserEntityUsuallyEmail = null;
            userEntityEmployeeName = null;
            userEntityGenderLabel = null;
            positionVisibility = 0;
        }
        boolean hasWeChat;
        boolean hasBackQq;
        // The entity is fetched again because a change to only 0x4, 0x8 or 0x10 skipped the first
        // read and left these values null.
        if ((dirtyFlags & 0x880L) != 0L) {
            if (vm != null) {
                vmUserEntity = vm.getUserEntity();
            }
            updateLiveDataRegistration(1, vmUserEntity);
            if (vmUserEntity != null) {
                databaseUserEntity = vmUserEntity.getValue();
            }
            long weChatFlags = dirtyFlags & 0x80L;
            if (weChatFlags != 0L) {
                if (databaseUserEntity != null) {
                    dbUserEntityWeChat = databaseUserEntity.getWeChat();
                }
                // Only "" counts as absent; a null WeChat counts as present. Example: null gives
                // hasWeChat true, which sets 0x40000 so the deleted flag is read.
                hasWeChat = !(dbUserEntityWeChat != null ? dbUserEntityWeChat.isEmpty() : false);
                if (weChatFlags != 0L) {
                    if (hasWeChat) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                hasWeChat = false;
            }
            long backQqFlags = dirtyFlags & 0x800L;
            if (backQqFlags != 0L) {
                if (databaseUserEntity != null) {
                    dbUserEntityBackQq = databaseUserEntity.getBackQq();
                }
                // Same rule for QQ: a present or null value sets 0x400, which gates reading
                // isDeletedQQ.
                hasBackQq = !(dbUserEntityBackQq != null ? dbUserEntityBackQq.isEmpty() : false);
                if (backQqFlags != 0L) {
                    if (hasBackQq) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                hasBackQq = false;
            }
        } else {
            hasBackQq = false;
            hasWeChat = false;
        }
        boolean qqNotDeleted;
        if ((dirtyFlags & 0x400L) != 0L) {
            ObservableBoolean vmIsDeletedQQ;
            if (vm != null) {
                vmIsDeletedQQ = vm.isDeletedQQ();
            } else {
                vmIsDeletedQQ = null;
            }
            // The QQ deleted flag is registered at slot 2 only on this path, that is, when not
            // editing and QQ is present.
            updateRegistration(2, vmIsDeletedQQ);
            qqNotDeleted = !(vmIsDeletedQQ != null ? vmIsDeletedQQ.get() : false);
        } else {
            qqNotDeleted = false;
        }
        boolean weChatNotDeleted;
        if ((dirtyFlags & 0x40000L) != 0L) {
            ObservableBoolean vmIsDeletedWeChat;
            if (vm != null) {
                vmIsDeletedWeChat = vm.isDeletedWeChat();
            } else {
                vmIsDeletedWeChat = null;
            }
            // The WeChat deleted flag is registered at slot 3 only when not editing and WeChat is
            // present.
            updateRegistration(3, vmIsDeletedWeChat);
            weChatNotDeleted = !(vmIsDeletedWeChat != null ? vmIsDeletedWeChat.get() : false);
        } else {
            weChatNotDeleted = false;
        }
        // Example: not editing, QQ "12345" and isDeletedQQ false give 0x800, then hasBackQq true,
        // then 0x400 and qqNotDeleted true, so showQq is true. If isDeletedQQ turns true, bit 0x4
        // reruns this path and showQq becomes false.
        boolean showQq = (dirtyFlags & 0x800L) != 0L && hasBackQq && qqNotDeleted;
        long weChatLayoutFlags = dirtyFlags & 0x7aL;
        // While editing, the WeChat row is shown regardless of its content or deleted flag.
        int weChatLayoutVisibility = weChatLayoutFlags != 0L
                ? UserDisplayKt.boolVisibility(vmIsEditingGet || ((dirtyFlags & 0x80L) != 0L && hasWeChat && weChatNotDeleted))
                : 0;
        long qqLayoutFlags = dirtyFlags & 0x76L;
        int qqLayoutVisibility = qqLayoutFlags != 0L ? UserDisplayKt.boolVisibility(vmIsEditingGet || showQq) : 0;
        // The editing state toggles input on the four fields and the delete icons; setOnClick sets
        // the birthday listener and its clickable state together.
        if ((dirtyFlags & 0x70L) != 0L) {
            editEmail.setEnabled(vmIsEditingGet);
            editMobile.setEnabled(vmIsEditingGet);
            editQq.setEnabled(vmIsEditingGet);
            editWeChat.setEnabled(vmIsEditingGet);
            ivDeleteQq.setVisibility(editingVisibility);
            ivDeleteWeChat.setVisibility(editingVisibility);
            ViewBindingAdapter.setOnClick(tvBirthday, vmSelectDateListener, vmIsEditingGet);
        }
        // Texts and the logo are written only when entity values were computed in this pass.
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(editEmail, dbUserEntityUsuallyEmail);
            TextViewBindingAdapter.setText(editMobile, dbUserEntityUsuallyMobile);
            TextViewBindingAdapter.setText(editQq, dbUserEntityBackQq);
            TextViewBindingAdapter.setText(editWeChat, dbUserEntityWeChat);
            BindingAdapters.loadLogo(ivLogo, dbUserEntityMobileLogo, dbUserEntitySex);
            mboundView15.setVisibility(positionVisibility);
            mboundView5.setVisibility(companyVisibility);
            TextViewBindingAdapter.setText(tvBirthday, dbUserEntityBirthday);
            TextViewBindingAdapter.setText(tvCompany, dbUserEntityCorporationName);
            TextViewBindingAdapter.setText(tvNameValue, userEntityEmployeeName);
            TextViewBindingAdapter.setText(tvPositionValue, dbUserEntityPositionName);
            TextViewBindingAdapter.setText(tvSexValue, userEntityGenderLabel);
        }
        // Text watchers and delete-icon listeners do not depend on data, so they are installed
        // only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(editEmail, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editMobile, null, null, null, this.mobileWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editQq, null, null, null, this.qqWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editWeChat, null, null, null, this.wechatWatcher);
            ivDeleteQq.setOnClickListener(mCallback10);
            ivDeleteWeChat.setOnClickListener(mCallback9);
        }
        // Guarded by its own mask because the default 0 equals View.VISIBLE and would otherwise
        // show the row.
        if (qqLayoutFlags != 0L) {
            mboundView12.setVisibility(qqLayoutVisibility);
        }
        if (weChatLayoutFlags != 0L) {
            mboundView9.setVisibility(weChatLayoutVisibility);
        }
        // Runs the toolbar's pending bindings at the end of every pass, including toolbar-only
        // passes.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    /**
     * Two-way path for email: reads the field text and stores it in the entity currently held by
     * the LiveData. It does nothing if the model, LiveData or value is null, and it changes the
     * entity in place without setting any dirty bit.
     */
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editEmailValue = TextViewBindingAdapter.getTextString(editEmail);
            boolean vmNotNull = mVm != null;
            if (vmNotNull) {
                LiveData<DbUserEntity> vmUserEntity = mVm.getUserEntity();
                boolean vmUserEntityNotNull = vmUserEntity != null;
                if (vmUserEntityNotNull) {
                    DbUserEntity databaseUserEntity = vmUserEntity.getValue();
                    boolean databaseUserEntityNotNull = databaseUserEntity != null;
                    if (databaseUserEntityNotNull) {
                        databaseUserEntity.setUsuallyEmail(editEmailValue);
                    }
                }
            }
        }
    };
    /**
     * Same as emailWatcher, but for the mobile field through setUsuallyMobile.
     */
    public InverseBindingListener mobileWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editMobileValue = TextViewBindingAdapter.getTextString(editMobile);
            boolean vmNotNull = mVm != null;
            if (vmNotNull) {
                LiveData<DbUserEntity> vmUserEntity = mVm.getUserEntity();
                boolean vmUserEntityNotNull = vmUserEntity != null;
                if (vmUserEntityNotNull) {
                    DbUserEntity databaseUserEntity = vmUserEntity.getValue();
                    boolean databaseUserEntityNotNull = databaseUserEntity != null;
                    if (databaseUserEntityNotNull) {
                        databaseUserEntity.setUsuallyMobile(editMobileValue);
                    }
                }
            }
        }
    };
    /**
     * Same as emailWatcher, but for the QQ field through setBackQq.
     */
    public InverseBindingListener qqWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editQqValue = TextViewBindingAdapter.getTextString(editQq);
            boolean vmNotNull = mVm != null;
            if (vmNotNull) {
                LiveData<DbUserEntity> vmUserEntity = mVm.getUserEntity();
                boolean vmUserEntityNotNull = vmUserEntity != null;
                if (vmUserEntityNotNull) {
                    DbUserEntity databaseUserEntity = vmUserEntity.getValue();
                    boolean databaseUserEntityNotNull = databaseUserEntity != null;
                    if (databaseUserEntityNotNull) {
                        databaseUserEntity.setBackQq(editQqValue);
                    }
                }
            }
        }
    };
    /**
     * Same as emailWatcher, but for the WeChat field through setWeChat.
     */
    public InverseBindingListener wechatWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editWeChatValue = TextViewBindingAdapter.getTextString(editWeChat);
            boolean vmNotNull = mVm != null;
            if (vmNotNull) {
                LiveData<DbUserEntity> vmUserEntity = mVm.getUserEntity();
                boolean vmUserEntityNotNull = vmUserEntity != null;
                if (vmUserEntityNotNull) {
                    DbUserEntity databaseUserEntity = vmUserEntity.getValue();
                    boolean databaseUserEntityNotNull = databaseUserEntity != null;
                    if (databaseUserEntityNotNull) {
                        databaseUserEntity.setWeChat(editWeChatValue);
                    }
                }
            }
        }
    };

    // Listener Stub Implementations

    public static class VmClickListener implements View.OnClickListener {
        /**
         * The model that clicks are forwarded to, set by bindViewModel.
         */
        public UserInfoViewModel value;

        /**
         * Returns null for a null model, so the binding then attaches no listener.
         */
        public VmClickListener bindViewModel(UserInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The value is non-null whenever this listener is attached, because bindViewModel
            // returns it only in that case.
            value.selectDate(arg0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                boolean vmNotNull = mVm != null;
                if (vmNotNull) {
                    mVm.deleteWeChat();
                }
                break;
            }
            case 2: {
                boolean vmNotNull = mVm != null;
                if (vmNotNull) {
                    mVm.deleteQQ();
                }
                break;
            }
        }
    }

    static {
        // Declares the toolbar layout from the services module as included in the root at slot 0,
        // with its binding placed at slot 17.
        sIncludes0.setIncludes(0, new String[]{"layout_toolbar_base"}, new int[]{17}, new int[]{com.ly.tmcservices.R.layout.layout_toolbar_base});
        // Slots 18 to 31 hold views the constructor only stores, namely labels, lines, the icon
        // and the refresh layout.
        sViewsWithIds0 = new SparseIntArray();
        sViewsWithIds0.put(R.id.refreshLayout, 18);
        sViewsWithIds0.put(R.id.tv_icon_user_info, 19);
        sViewsWithIds0.put(R.id.v_line_1, 20);
        sViewsWithIds0.put(R.id.tv_label_name_user_info, 21);
        sViewsWithIds0.put(R.id.v_line_2, 22);
        sViewsWithIds0.put(R.id.tv_label_sex_user_info, 23);
        sViewsWithIds0.put(R.id.v_line_3, 24);
        sViewsWithIds0.put(R.id.tv_label_birthday_user_info, 25);
        sViewsWithIds0.put(R.id.tv_label_company_user_info, 26);
        sViewsWithIds0.put(R.id.tv_label_phone_user_info, 27);
        sViewsWithIds0.put(R.id.tv_label_email_user_info, 28);
        sViewsWithIds0.put(R.id.tv_label_wechat_user_info, 29);
        sViewsWithIds0.put(R.id.tv_label_qq_user_info, 30);
        sViewsWithIds0.put(R.id.tv_label_position_user_info, 31);
    }
}
