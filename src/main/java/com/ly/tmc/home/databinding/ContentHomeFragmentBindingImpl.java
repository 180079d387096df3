/*
 * Binds a HomeViewModel to the home content layout, which has three included child bindings: the
 * header, the empty-trip card and the to-do notice card. Each observable the layout reads from the
 * view model has a registration id and a dirty bit. A change to one of them marks its bit through
 * onFieldChange and schedules a rebind. executeBindings then snapshots the bits, rereads only the
 * affected values, writes them to the views and finally flushes the child bindings. Clicks come
 * back through _internalCallbackOnClick, which forwards them to navigation methods on whichever
 * view model is set when the click happens.
 */
package com.ly.tmc.home.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import core.kit.main.bind.BR;
import app.databinding.flight.HomeDisplayUtils;
import app.databinding.flight.IconBindings;
import app.utils.BindingAdapters;

import com.ly.tmc.home.R;
import com.ly.tmc.home.adapter.TripListAdapter;
import com.ly.tmc.home.viewmodel.HomeViewModel;
import com.ly.tmcservices.base.SingleLiveEvent;
import com.ly.tmcservices.database.user.DbUserEntity;

/**
 * Holds the concrete view references and keeps them in sync with the view model; it also serves as
 * the single click receiver for the seven numbered listeners it creates.
 */
public class ContentHomeFragmentBindingImpl extends ContentHomeFragmentBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

    /**
     * Declares the child layouts included by this layout, giving for each one its slot in the
     * bindings array; filled in the static block below.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids that have no binding expression to their slot in the bindings array, so
     * mapBindings can still hand those views to the superclass constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bit set of pending work: 0x1 to 0x4000 are local field ids 0 to 14 in onFieldChange order,
     * 0x8000 means a new vm was set and 0x10000 means a full invalidate; it starts with every bit
     * set and the constructor's invalidateAll then replaces it with 0x10000.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearRoot;
    /**
     * Each listener carries the numeric id that _internalCallbackOnClick switches on; they are
     * built once in the constructor and attached only during a full invalidate.
     */
    @Nullable
    public final android.view.View.OnClickListener clickCallback7;
    @Nullable
    public final android.view.View.OnClickListener clickCallback5;
    @Nullable
    public final android.view.View.OnClickListener clickCallback1;
    @Nullable
    public final android.view.View.OnClickListener clickCallback6;
    @Nullable
    public final android.view.View.OnClickListener clickCallback3;
    @Nullable
    public final android.view.View.OnClickListener clickCallback2;
    @Nullable
    public final android.view.View.OnClickListener clickCallback4;

    static {
        // Thirty slots in total: 0 to 19 are views with expressions, 20 to 22 are included
        // bindings and 23 to 29 are the plain id views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // The view in slot 0, the coordinator root, hosts the header and the empty-trip card,
        // which land in slots 21 and 22.
        sIncludes.setIncludes(0, 
            new String[] {"header_home_fragment", "card_empty_trip"},
            new int[] {21, 22},
            new int[] {R.layout.header_home_fragment, R.layout.card_empty_trip});
        // The view in slot 2, the linear root, hosts the to-do notice card in slot 20.
        sIncludes.setIncludes(2, 
            new String[] {"card_todo_notice"},
            new int[] {20},
            new int[] {R.layout.card_todo_notice});
        // These seven views are passed to the superclass but never written by executeBindings,
        // which is why they have ids but no tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.abl_home, 23);
        sViewsWithIds.put(R.id.ctl_header_home, 24);
        sViewsWithIds.put(R.id.cl_header_home, 25);
        sViewsWithIds.put(R.id.v_bg_banner_top, 26);
        sViewsWithIds.put(R.id.v_bg_banner_bottom, 27);
        sViewsWithIds.put(R.id.ll_trip_title_home, 28);
        sViewsWithIds.put(R.id.tv_title_trip_home, 29);
    }
    /**
     * Child bindings are taken from slots 21, 22 and 20 and are invalidated, given the lifecycle
     * owner and given the vm together with this binding.
     */
    @Nullable
    public final com.ly.tmc.home.databinding.HeaderHomeFragmentBinding headerBinding;
    @Nullable
    public final com.ly.tmc.home.databinding.CardEmptyTripBinding emptyTripBinding;
    @Nullable
    public final com.ly.tmc.home.databinding.CardTodoNoticeBinding todoNoticeBinding;

    /**
     * Scans the root view once with mapBindings to build the 30-slot array, then hands the array
     * to the main constructor.
     */
    public ContentHomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public ContentHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed here is the number of local observable ids, matching cases 0 to 14 in
        // onFieldChange; the casts assume the slot numbers set up in the static block and layout.
        super(bindingComponent, root, 15
            , (com.google.android.material.appbar.AppBarLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[7]
            );
        // Clearing the tags drops the binding markers that mapBindings used to find these views,
        // so the tags are free once lookup is done.
        this.frameLayout.setTag(null);
        this.ivBack.setTag(null);
        this.ivSearch.setTag(null);
        this.ivMore.setTag(null);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        // setContainedBinding registers each included binding as a child of this one; the child is
        // stored first because the field is final and used right after.
        this.headerBinding = (com.ly.tmc.home.databinding.HeaderHomeFragmentBinding) bindings[21];
        setContainedBinding(this.headerBinding);
        this.emptyTripBinding = (com.ly.tmc.home.databinding.CardEmptyTripBinding) bindings[22];
        setContainedBinding(this.emptyTripBinding);
        this.linearRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.linearRoot.setTag(null);
        this.todoNoticeBinding = (com.ly.tmc.home.databinding.CardTodoNoticeBinding) bindings[20];
        setContainedBinding(this.todoNoticeBinding);
        this.recyclerView.setTag(null);
        this.tvTitle.setTag(null);
        this.ivBanner.setTag(null);
        this.tvName.setTag(null);
        this.tvSubtitle.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvDesc.setTag(null);
        this.tvAction.setTag(null);
        this.ivArrow.setTag(null);
        this.tvTip.setTag(null);
        this.ivLogo.setTag(null);
        this.tvFooter.setTag(null);
        this.tvHint.setTag(null);
        this.viewOverlay.setTag(null);
        // Tags the root so this binding can be found again from the root view.
        setRootTag(root);
        // listeners
        clickCallback7 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 7);
        // Ids 1 to 7 must match the cases in _internalCallbackOnClick; a listener created with an
        // unhandled id would simply do nothing on click.
        clickCallback5 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 5);
        clickCallback1 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
        clickCallback6 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 6);
        clickCallback3 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 3);
        clickCallback2 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 2);
        clickCallback4 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 4);
        // Runs last, after every view and child binding is assigned, because invalidateAll touches
        // the children and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding and schedules a pass; each child binding is invalidated as
     * well so the whole tree refreshes together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x10000 is part of every mask in executeBindings,
                // so this one bit alone still causes every block to run.
                mDirtyFlags = 0x10000L;
        }
        todoNoticeBinding.invalidateAll();
        headerBinding.invalidateAll();
        emptyTripBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (todoNoticeBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyTripBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a change notification from a registered observable to its handler by the registration
     * id used in executeBindings; a true result tells the base class the change matters and a
     * rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsEmptyTripList((com.ly.tmcservices.base.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIcCar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmIcTrain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmLiveUser((androidx.lifecycle.LiveData<com.ly.tmcservices.database.user.DbUserEntity>) object, fieldId);
            case 5 :
                return onChangeVmStrFlight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmStrCar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmHasAds((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmStrTrain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmIcHotel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmOrderMsgCount((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeVmStrHotel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmApprovalMsgCount((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeVmTmcMsgCount((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeVmIcFlight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown ids report no change, so nothing is scheduled.
        return false;
    }
    /**
     * Each onChange handler below follows the same pattern with its own bit, from 0x1 for id 0 up
     * to 0x4000 for id 14.
     */
    private boolean onChangeVmIsEmptyTripList(com.ly.tmcservices.base.SingleLiveEvent<java.lang.Boolean> VmIsEmptyTripList, int fieldId) {
        // Only whole-object notifications count; ObservableField, ObservableBoolean and
        // ObservableInt send BR._all when their value is set, and LiveData changes also arrive
        // with this id.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIcCar(androidx.databinding.ObservableField<java.lang.String> VmIcCar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmListEmpty(androidx.databinding.ObservableBoolean VmListEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIcTrain(androidx.databinding.ObservableField<java.lang.String> VmIcTrain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLiveUser(androidx.lifecycle.LiveData<com.ly.tmcservices.database.user.DbUserEntity> VmLiveUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStrFlight(androidx.databinding.ObservableField<java.lang.String> VmStrFlight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStrCar(androidx.databinding.ObservableField<java.lang.String> VmStrCar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasAds(androidx.databinding.ObservableBoolean VmHasAds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStrTrain(androidx.databinding.ObservableField<java.lang.String> VmStrTrain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIcHotel(androidx.databinding.ObservableField<java.lang.String> VmIcHotel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrderMsgCount(androidx.databinding.ObservableInt VmOrderMsgCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStrHotel(androidx.databinding.ObservableField<java.lang.String> VmStrHotel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmApprovalMsgCount(androidx.databinding.ObservableInt VmApprovalMsgCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTmcMsgCount(androidx.databinding.ObservableInt VmTmcMsgCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIcFlight(androidx.databinding.ObservableField<java.lang.String> VmIcFlight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner to each child so their LiveData observers also start; without an owner,
     * LiveData values such as liveUser and isEmptyTripList are read once but not observed.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        todoNoticeBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        emptyTripBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only the vm variable; any other id returns false so a caller setting variables
     * generically can tell this layout does not use it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before raising its bit, so the next executeBindings reads the new
     * instance; passing null is allowed and makes every read fall back to null, false or 0.
     */
    @Override
    public void setVm(@Nullable com.ly.tmc.home.viewmodel.HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding that its vm property changed, then asks for a rebind
        // pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Runs in two phases: first it rereads each value whose mask matches the snapshot and updates
     * its registration, then it writes only to the views whose masks match, and finally it flushes
     * the child bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against one view model even if setVm runs
        // concurrently.
        HomeViewModel vm = mVm;
        SingleLiveEvent<Boolean> vmIsEmptyTripList = null;
        Boolean vmIsEmptyTripListGetValue = null;
        boolean vmIsEmptyTripListValue = false;
        int vmIsEmptyTripListVisibility = 0;
        ObservableField<String> vmIcCar = null;
        String vmIcCarGet = null;
        ObservableBoolean vmListEmpty = null;
        boolean vmListEmptyGet = false;
        int vmListEmptyVisibility = 0;
        ObservableField<String> vmIcTrain = null;
        String vmIcTrainGet = null;
        LiveData<DbUserEntity> vmLiveUser = null;
        DbUserEntity vmLiveUserValue = null;
        String vmLiveUserCompanyName = null;
        String vmLiveUserEmployeeName = null;
        String vmLiveUserGreeting = null;
        int vmLiveUserSex = 0;
        int vmLiveUserUserType = 0;
        String vmLiveUserMobileLogo = null;
        Drawable vmLiveUserHeadPicture = null;
        int vmLiveUserTypeVisibility = 0;
        ObservableField<String> vmStrFlight = null;
        String vmStrFlightGet = null;
        ObservableField<String> vmStrCar = null;
        String vmStrCarGet = null;
        ObservableBoolean vmHasAds = null;
        boolean vmHasAdsGet = false;
        int vmHasAdsVisibility = 0;
        int vmHasAdsGoneVisibility = 0;
        ObservableField<String> vmStrTrain = null;
        String vmStrTrainGet = null;
        ObservableField<String> vmIcHotel = null;
        String vmIcHotelGet = null;
        TripListAdapter vmMAdapter = null;
        ObservableInt vmOrderMsgCount = null;
        ObservableInt vmApprovalMsgCount = null;
        ObservableInt vmTmcMsgCount = null;
        int vmOrderMsgCountGet = 0;
        int vmApprovalMsgCountGet = 0;
        int vmTmcMsgCountGet = 0;
        int vmMsgCountVisibility = 0;
        ObservableField<String> vmStrHotel = null;
        String vmStrHotelGet = null;
        ObservableField<String> vmIcFlight = null;
        String vmIcFlightGet = null;

        // 0x18001 is the full-invalidate bit plus the vm bit plus isEmptyTripList's bit 0x1, so a
        // new vm, a full refresh or a value change all lead here.
        if ((dirtyFlags & 0x18001L) != 0) {
            if (vm != null) {
                // read vm.isEmptyTripList
                vmIsEmptyTripList = vm.isEmptyTripList();
            }
            // Swaps the observer to the current LiveData, or drops it when the value is null,
            // keeping registration id 0 tied to exactly one source.
            updateLiveDataRegistration(0, vmIsEmptyTripList);

            if (vmIsEmptyTripList != null) {
                // read vm.isEmptyTripList.getValue()
                vmIsEmptyTripListGetValue = vmIsEmptyTripList.getValue();
            }
            // A LiveData that has no value yet gives null, which safeUnbox turns into false, so
            // the empty-trip card starts out invisible.
            vmIsEmptyTripListValue = ViewDataBinding.safeUnbox(vmIsEmptyTripListGetValue);
            // These bits go only into the local copy and record which branch of the visibility
            // choice was taken; mDirtyFlags is not changed.
            if((dirtyFlags & 0x18001L) != 0) {
                if(vmIsEmptyTripListValue) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            // INVISIBLE rather than GONE keeps the card's space in the layout when it is hidden.
            vmIsEmptyTripListVisibility = vmIsEmptyTripListValue ? View.VISIBLE : View.INVISIBLE;
        }
        // Each of the following blocks follows the same pattern as the one above, using its own
        // bit in the mask: for example, 0x18002 covers icCar.
        if ((dirtyFlags & 0x18002L) != 0) {
            if (vm != null) {
                // read vm.icCar
                vmIcCar = vm.getIcCar();
            }
            // Registering under id 1 means a later set on this field reaches onChangeVmIcCar and
            // bit 0x2.
            updateRegistration(1, vmIcCar);

            if (vmIcCar != null) {
                // read vm.icCar.get()
                vmIcCarGet = vmIcCar.get();
            }
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            if (vm != null) {
                // read vm.listEmpty
                vmListEmpty = vm.getListEmpty();
            }
            updateRegistration(2, vmListEmpty);

            if (vmListEmpty != null) {
                // read vm.listEmpty.get()
                vmListEmptyGet = vmListEmpty.get();
            }
            if((dirtyFlags & 0x18004L) != 0) {
                if(vmListEmptyGet) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // The logic is inverted on purpose: an empty list hides the RecyclerView (INVISIBLE),
            // and a non-empty one shows it.
            vmListEmptyVisibility = vmListEmptyGet ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            if (vm != null) {
                // read vm.icTrain
                vmIcTrain = vm.getIcTrain();
            }
            updateRegistration(3, vmIcTrain);

            if (vmIcTrain != null) {
                // read vm.icTrain.get()
                vmIcTrainGet = vmIcTrain.get();
            }
        }
        // The user block derives five view values from one DbUserEntity, so any change to liveUser
        // refreshes the avatar, company line, visibility and greeting together.
        if ((dirtyFlags & 0x18010L) != 0) {
            if (vm != null) {
                // read vm.liveUser
                vmLiveUser = vm.getLiveUser();
            }
            updateLiveDataRegistration(4, vmLiveUser);

            if (vmLiveUser != null) {
                // read vm.liveUser.getValue()
                vmLiveUserValue = vmLiveUser.getValue();
            }

            // Company and employee names come from helper methods that receive the entity even
            // when it is null, while sex, type and logo are read directly only when the entity
            // exists.
            vmLiveUserCompanyName = HomeDisplayUtils.getCompanyName(vmLiveUserValue);
            vmLiveUserEmployeeName = HomeDisplayUtils.getEmployeeName(vmLiveUserValue);

            // With no user, sex and userType stay 0 and the logo stays null; that selects the
            // sex-0 placeholder and hides the company line.
            if (vmLiveUserValue != null) {
                vmLiveUserSex = vmLiveUserValue.getSex();
                vmLiveUserUserType = vmLiveUserValue.getUserType();
                vmLiveUserMobileLogo = vmLiveUserValue.getMobileLogo();
            }

            // The greeting is a fixed prefix string from resources followed by the employee name,
            // built with the tvHint view's resources.
            vmLiveUserGreeting = this.tvHint.getResources().getString(R.string.str_prefix_name) + vmLiveUserEmployeeName;
            if((dirtyFlags & 0x18010L) != 0) {
                if((vmLiveUserSex)==(0)) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x18010L) != 0) {
                if((vmLiveUserUserType)==(1)) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

            // sex 0 shows the female placeholder, anything else the male one
            vmLiveUserHeadPicture = ViewDataBinding.getDrawableFromResource(this.ivSearch,
                    (vmLiveUserSex == 0) ? R.drawable.icon_head_picture_woman : R.drawable.icon_head_picture_man);
            // Only userType 1 shows the company subtitle; for example, type 0 or 2 leaves
            // tvSubtitle INVISIBLE.
            vmLiveUserTypeVisibility = (vmLiveUserUserType == 1) ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            if (vm != null) {
                // read vm.strFlight
                vmStrFlight = vm.getStrFlight();
            }
            updateRegistration(5, vmStrFlight);

            if (vmStrFlight != null) {
                // read vm.strFlight.get()
                vmStrFlightGet = vmStrFlight.get();
            }
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            if (vm != null) {
                // read vm.strCar
                vmStrCar = vm.getStrCar();
            }
            updateRegistration(6, vmStrCar);

            if (vmStrCar != null) {
                // read vm.strCar.get()
                vmStrCarGet = vmStrCar.get();
            }
        }
        // One boolean drives two views in opposite directions.
        if ((dirtyFlags & 0x18080L) != 0) {
            if (vm != null) {
                // read vm.hasAds
                vmHasAds = vm.getHasAds();
            }
            updateRegistration(7, vmHasAds);

            if (vmHasAds != null) {
                // read vm.hasAds.get()
                vmHasAdsGet = vmHasAds.get();
            }
            if((dirtyFlags & 0x18080L) != 0) {
                if(vmHasAdsGet) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }

            // When hasAds is true, frameLayout is VISIBLE and ivBack is GONE; when it is false,
            // the reverse. GONE here means the hidden view takes no space.
            vmHasAdsVisibility = vmHasAdsGet ? View.VISIBLE : View.GONE;
            vmHasAdsGoneVisibility = vmHasAdsGet ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            if (vm != null) {
                // read vm.strTrain
                vmStrTrain = vm.getStrTrain();
            }
            updateRegistration(8, vmStrTrain);

            if (vmStrTrain != null) {
                // read vm.strTrain.get()
                vmStrTrainGet = vmStrTrain.get();
            }
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            if (vm != null) {
                // read vm.icHotel
                vmIcHotel = vm.getIcHotel();
            }
            updateRegistration(9, vmIcHotel);

            if (vmIcHotel != null) {
                // read vm.icHotel.get()
                vmIcHotelGet = vmIcHotel.get();
            }
        }
        // The adapter is not observable, so it is reread only on a new vm or a full invalidate
        // (0x18000), not on any field change.
        if ((dirtyFlags & 0x18000L) != 0) {
            if (vm != null) {
                // read vm.mAdapter
                vmMAdapter = vm.getMAdapter();
            }
        }
        // 0x1b400 is 0x10000 + 0x8000 + 0x2000 + 0x1000 + 0x400, the bits for ids 13, 12 and 10,
        // so a change in any one message count rereads all three, since the visibility depends on
        // all of them together.
        if ((dirtyFlags & 0x1b400L) != 0) {
            if (vm != null) {
                // read vm.orderMsgCount
                vmOrderMsgCount = vm.getOrderMsgCount();
                // read vm.approvalMsgCount
                vmApprovalMsgCount = vm.getApprovalMsgCount();
                // read vm.tmcMsgCount
                vmTmcMsgCount = vm.getTmcMsgCount();
            }
            updateRegistration(10, vmOrderMsgCount);
            updateRegistration(12, vmApprovalMsgCount);
            updateRegistration(13, vmTmcMsgCount);

            if (vmOrderMsgCount != null) {
                // read vm.orderMsgCount.get()
                vmOrderMsgCountGet = vmOrderMsgCount.get();
            }
            if (vmApprovalMsgCount != null) {
                // read vm.approvalMsgCount.get()
                vmApprovalMsgCountGet = vmApprovalMsgCount.get();
            }
            if (vmTmcMsgCount != null) {
                // read vm.tmcMsgCount.get()
                vmTmcMsgCountGet = vmTmcMsgCount.get();
            }

            // The helper receives the approval count first, then the order count, then the tmc
            // count; this differs from the order in which they were read above.
            vmMsgCountVisibility = HomeDisplayUtils.getVisibility(vmApprovalMsgCountGet, vmOrderMsgCountGet, vmTmcMsgCountGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            if (vm != null) {
                // read vm.strHotel
                vmStrHotel = vm.getStrHotel();
            }
            updateRegistration(11, vmStrHotel);

            if (vmStrHotel != null) {
                // read vm.strHotel.get()
                vmStrHotelGet = vmStrHotel.get();
            }
        }
        // 0x1c000 is 0x10000 + 0x8000 + 0x4000, which covers icFlight's id 14; it is the same
        // pattern as the other icon blocks.
        if ((dirtyFlags & 0x1c000L) != 0) {
            if (vm != null) {
                // read vm.icFlight
                vmIcFlight = vm.getIcFlight();
            }
            updateRegistration(14, vmIcFlight);

            if (vmIcFlight != null) {
                // read vm.icFlight.get()
                vmIcFlightGet = vmIcFlight.get();
            }
        }
        // The write phase begins here; each write uses the same mask as the read block that
        // produced its value, so a view is touched only when its inputs may have changed.
        if ((dirtyFlags & 0x18080L) != 0) {
            this.frameLayout.setVisibility(vmHasAdsVisibility);
            this.ivBack.setVisibility(vmHasAdsGoneVisibility);
        }
        // These five writes all use values from the single liveUser block above.
        if ((dirtyFlags & 0x18010L) != 0) {
            // The sex-based placeholder is set first, so the image view already shows it when
            // setAvatar is then called with the logo and sex.
            ImageViewBindingAdapter.setImageDrawable(this.ivSearch, vmLiveUserHeadPicture);
            BindingAdapters.setAvatar(this.ivSearch, vmLiveUserMobileLogo, vmLiveUserSex);
            TextViewBindingAdapter.setText(this.tvSubtitle, vmLiveUserCompanyName);
            this.tvSubtitle.setVisibility(vmLiveUserTypeVisibility);
            TextViewBindingAdapter.setText(this.tvHint, vmLiveUserGreeting);
        }
        // Listeners are attached only on a full invalidate, not on a vm change, because each click
        // reads mVm at click time and so always reaches the current model.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.ivMore.setOnClickListener(clickCallback1);
            this.tvTitle.setOnClickListener(clickCallback6);
            this.ivBanner.setOnClickListener(clickCallback5);
            this.ivAvatar.setOnClickListener(clickCallback2);
            this.tvAction.setOnClickListener(clickCallback7);
            this.ivArrow.setOnClickListener(clickCallback3);
            this.ivLogo.setOnClickListener(clickCallback4);
        }
        // The children receive the same vm here, and their own pending work is flushed at the end
        // of this method.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.headerBinding.setVm(vm);
            this.emptyTripBinding.setVm(vm);
            this.todoNoticeBinding.setVm(vm);
            this.recyclerView.setAdapter(vmMAdapter);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // This targets the included card's root view, since the include slot holds a binding
            // rather than a view.
            this.emptyTripBinding.getRoot().setVisibility(vmIsEmptyTripListVisibility);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            this.recyclerView.setVisibility(vmListEmptyVisibility);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            // Each category icon is loaded with its own number: 0 for flight, 1 for hotel, 2 for
            // train and 3 for car; the ImageView it targets differs per category.
            IconBindings.loadIcon(this.ivBanner, vmIcCarGet, 3);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, vmStrCarGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            IconBindings.loadIcon(this.ivAvatar, vmIcFlightGet, 0);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            TextViewBindingAdapter.setText(this.tvDesc, vmStrFlightGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            IconBindings.loadIcon(this.ivArrow, vmIcHotelGet, 1);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            TextViewBindingAdapter.setText(this.tvTip, vmStrHotelGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            IconBindings.loadIcon(this.ivLogo, vmIcTrainGet, 2);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            TextViewBindingAdapter.setText(this.tvFooter, vmStrTrainGet);
        }
        // The combined message-count result drives viewOverlay, so the overlay depends on all
        // three counts rather than on any one of them.
        if ((dirtyFlags & 0x1b400L) != 0) {
            this.viewOverlay.setVisibility(vmMsgCountVisibility);
        }
        // Flushes children after the vm has been passed to them above, so they bind with the
        // current model in the same frame.
        executeBindingsOn(this.todoNoticeBinding);
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.emptyTripBinding);
    }

    /**
     * Receives clicks from the numbered listeners: 1 goes to toMsgCenter, 2 to toFlight, 3 to
     * toHotel, 4 to toTrain, 5 to toCar, 6 to toAddTask and 7 to toHistoryTrip. The views they sit
     * on are ivMore, ivAvatar, ivArrow, ivLogo, ivBanner, tvTitle and tvAction, in that order.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 7: {
                // Every case reads mVm at click time and does nothing while no view model is set,
                // so a click before setVm or after setVm(null) is ignored.
                HomeViewModel vm = mVm;
                boolean vmNotNull = (vm) != (null);
                if (vmNotNull) {
                    vm.toHistoryTrip();
                }
                break;
            }
            case 5: {
                HomeViewModel vm = mVm;
                boolean vmNotNull = (vm) != (null);
                if (vmNotNull) {
                    vm.toCar();
                }
                break;
            }
            case 1: {
                HomeViewModel vm = mVm;
                boolean vmNotNull = (vm) != (null);
                if (vmNotNull) {
                    vm.toMsgCenter();
                }
                break;
            }
            case 6: {
                HomeViewModel vm = mVm;
                boolean vmNotNull = (vm) != (null);
                if (vmNotNull) {
                    vm.toAddTask();
                }
                break;
            }
            case 3: {
                HomeViewModel vm = mVm;
                boolean vmNotNull = (vm) != (null);
                if (vmNotNull) {
                    vm.toHotel();
                }
                break;
            }
            case 2: {
                HomeViewModel vm = mVm;
                boolean vmNotNull = (vm) != (null);
                if (vmNotNull) {
                    vm.toFlight();
                }
                break;
            }
            case 4: {
                HomeViewModel vm = mVm;
                boolean vmNotNull = (vm) != (null);
                if (vmNotNull) {
                    vm.toTrain();
                }
                break;
            }
        }
    }
}
