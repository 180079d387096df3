/*
 * Binds a HomeViewModel to the home header, loading four icon images from string observable fields
 * and showing or hiding the badge from three ObservableInt counts. Clicks on the five icons call
 * the model's navigation methods. Changes travel one way: setVm or an observable change sets a bit
 * in mDirtyFlags and requests a rebind. Then executeBindings takes and clears the flags under the
 * lock, rereads only the values whose masks match, re-registers the observables and pushes the
 * results to the views. Bit 0x100 (full rebind) and bit 0x80 (vm) are part of every value mask, so
 * either one refreshes everything derived from the model.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.kit.app.binding.BR;
import app.databinding.flight.HomeDisplayUtils;
import app.databinding.flight.IconBindings;

import com.ly.tmc.home.viewmodel.HomeViewModel;

public class HeaderHomeFragmentBindingImpl extends HeaderHomeFragmentBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // listeners
  @Nullable
  public final View.OnClickListener mTrainClickListener;
  @Nullable
  public final View.OnClickListener mFlightClickListener;
  @Nullable
  public final View.OnClickListener mCarClickListener;
  @Nullable
  public final View.OnClickListener mHotelClickListener;
  @Nullable
  public final View.OnClickListener mTmcClickListener;

  public HeaderHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 root, 1 tmcIcon, 2 msgBadge, 3 flightIcon, 4 hotelIcon, 5 trainIcon, 6
    // carIcon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public HeaderHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven local fields match the observable slots 0 to 6 used by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 7
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.view.View) bindings[2]
        );
    this.carIcon.setTag(null);
    this.flightIcon.setTag(null);
    this.hotelIcon.setTag(null);
    this.tmcIcon.setTag(null);
    this.trainIcon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.msgBadge.setTag(null);
    setRootTag(root);
    // listeners
    mTrainClickListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 4);
    mFlightClickListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 2);
    mCarClickListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 5);
    mHotelClickListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 3);
    mTmcClickListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
    // Runs after the listeners exist, so the full-rebind pass it schedules can attach them to the
    // icons.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set, but every mask tested in executeBindings includes
        // 0x100, so the next pass recomputes and reapplies everything.
        mDirtyFlags = 0x100L;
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
    // BR.vm is the only variable; any other id leaves state untouched and returns false.
    if (BR.vm == variableId) {
      setVm((com.ly.tmc.home.viewmodel.HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Sets bit 0x80 rather than 0x100, so counts, icons and the badge are rebuilt but click
   * listeners are not reattached. notifyPropertyChanged alerts anything observing this binding's
   * vm property.
   */
  @Override
  public void setVm(@Nullable HomeViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Returning true tells the base class to
    // schedule a rebind, and an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeVmTmcMsgCount((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeVmOrderMsgCount((androidx.databinding.ObservableInt) object, fieldId);
      case 2 :
        return onChangeVmIcCar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeVmIcTrain((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeVmIcFlight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeVmIcHotel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeVmApprovalMsgCount((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * ObservableInt and ObservableField report a set() with BR._all. Other field ids are ignored and
   * do not trigger a rebind.
   */
  private boolean onChangeVmTmcMsgCount(androidx.databinding.ObservableInt VmTmcMsgCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 maps to bit 0x2, which falls within the badge mask 0x1c3.
   */
  private boolean onChangeVmOrderMsgCount(androidx.databinding.ObservableInt VmOrderMsgCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slots 2 to 5 each set one icon bit: car 0x4, train 0x8, flight 0x10 and hotel 0x20.
   */
  private boolean onChangeVmIcCar(androidx.databinding.ObservableField<java.lang.String> VmIcCar, int fieldId) {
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
  private boolean onChangeVmIcFlight(androidx.databinding.ObservableField<java.lang.String> VmIcFlight, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmIcHotel(androidx.databinding.ObservableField<java.lang.String> VmIcHotel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 is the third count feeding the badge, so bit 0x40 also falls within 0x1c3.
   */
  private boolean onChangeVmApprovalMsgCount(androidx.databinding.ObservableInt VmApprovalMsgCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String vmIcCarGet = null;
    androidx.databinding.ObservableField<java.lang.String> vmIcTrain = null;
    androidx.databinding.ObservableField<java.lang.String> vmIcFlight = null;
    androidx.databinding.ObservableField<java.lang.String> vmIcCar = null;
    java.lang.String vmIcTrainGet = null;
    java.lang.String vmIcFlightGet = null;
    // The model is read once, so every value in this pass comes from the same instance even if
    // setVm runs meanwhile.
    com.ly.tmc.home.viewmodel.HomeViewModel vm = mVm;
    java.lang.String vmIcHotelGet = null;
    androidx.databinding.ObservableField<java.lang.String> vmIcHotel = null;
    androidx.databinding.ObservableInt vmApprovalMsgCount = null;
    androidx.databinding.ObservableInt vmTmcMsgCount = null;
    int msgBadgeVisibility = 0;
    androidx.databinding.ObservableInt vmOrderMsgCount = null;

    // Snapshots and clears the flags together. A change that arrives during the pass sets new bits
    // and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // 0x1ff covers bits 0 to 8, meaning any dirty bit at all.
    if ((dirtyFlags & 0x1ffL) != 0) {


      // 0x1c3 combines tmc 0x1, order 0x2, approval 0x40, vm 0x80 and full 0x100; these are all
      // the inputs to the badge.
      if ((dirtyFlags & 0x1c3L) != 0) {

        if (vm != null) {
          // read vm.tmcMsgCount
          vmTmcMsgCount = vm.getTmcMsgCount();
          // read vm.orderMsgCount
          vmOrderMsgCount = vm.getOrderMsgCount();
          // read vm.approvalMsgCount
          vmApprovalMsgCount = vm.getApprovalMsgCount();
        }
        // Each call moves this binding's listener from the observable previously in the slot to
        // the new one. Passing null, as happens when vm is null, only drops the old registration.
        updateRegistration(0, vmTmcMsgCount);
        updateRegistration(1, vmOrderMsgCount);
        updateRegistration(6, vmApprovalMsgCount);


        // A missing model or count reads as 0; with vm null the call is getVisibility(0, 0, 0).
        // Arguments go in the order approval, order, tmc.
        msgBadgeVisibility = HomeDisplayUtils.getVisibility((vmApprovalMsgCount != null ? vmApprovalMsgCount.get() : 0), (vmOrderMsgCount != null ? vmOrderMsgCount.get() : 0), (vmTmcMsgCount != null ? vmTmcMsgCount.get() : 0));
      }
      // 0x184 is car 0x4 plus vm and full; the train, flight and hotel blocks follow the same
      // pattern with 0x8, 0x10 and 0x20.
      if ((dirtyFlags & 0x184L) != 0) {

        if (vm != null) {
          // read vm.icCar
          vmIcCar = vm.getIcCar();
        }
        updateRegistration(2, vmIcCar);


        // vmIcCarGet stays null when either the model or its field is null, and that null is
        // passed on to loadIcon.
        if (vmIcCar != null) {
          // read vm.icCar.get()
          vmIcCarGet = vmIcCar.get();
        }
      }
      if ((dirtyFlags & 0x188L) != 0) {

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
      if ((dirtyFlags & 0x190L) != 0) {

        if (vm != null) {
          // read vm.icFlight
          vmIcFlight = vm.getIcFlight();
        }
        updateRegistration(4, vmIcFlight);


        if (vmIcFlight != null) {
          // read vm.icFlight.get()
          vmIcFlightGet = vmIcFlight.get();
        }
      }
      if ((dirtyFlags & 0x1a0L) != 0) {

        if (vm != null) {
          // read vm.icHotel
          vmIcHotel = vm.getIcHotel();
        }
        updateRegistration(5, vmIcHotel);


        if (vmIcHotel != null) {
          // read vm.icHotel.get()
          vmIcHotelGet = vmIcHotel.get();
        }
      }
    }
    // The listeners never change, so they are set only on a full rebind and not on every model
    // change.
    if ((dirtyFlags & 0x100L) != 0) {

      this.carIcon.setOnClickListener(mCarClickListener);
      this.flightIcon.setOnClickListener(mFlightClickListener);
      this.hotelIcon.setOnClickListener(mHotelClickListener);
      this.tmcIcon.setOnClickListener(mTmcClickListener);
      this.trainIcon.setOnClickListener(mTrainClickListener);
    }
    if ((dirtyFlags & 0x184L) != 0) {

      // The image is reloaded only when the car field, the model or a full rebind is dirty; the
      // other icons use their own masks and constant arguments.
      IconBindings.loadIcon(this.carIcon, vmIcCarGet, 3);
    }
    if ((dirtyFlags & 0x190L) != 0) {

      IconBindings.loadIcon(this.flightIcon, vmIcFlightGet, 0);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

      IconBindings.loadIcon(this.hotelIcon, vmIcHotelGet, 1);
    }
    if ((dirtyFlags & 0x188L) != 0) {

      IconBindings.loadIcon(this.trainIcon, vmIcTrainGet, 2);
    }
    // Same mask as the computation above, so msgBadgeVisibility always holds a fresh value when it
    // is applied here.
    if ((dirtyFlags & 0x1c3L) != 0) {

      this.msgBadge.setVisibility(msgBadgeVisibility);
    }
  }
  /**
   * sourceId is the id given to the clicked listener. The model is read once, a click with no
   * model set does nothing, and an id outside 1 to 5 falls through silently.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // vm != null
    boolean vmJavaLangObjectNull = false;
    // vm
    com.ly.tmc.home.viewmodel.HomeViewModel vm = mVm;



    switch(sourceId) {
      case 4: {
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



          vm.toTrain();
        }
        break;
      }
      case 2: {
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



          vm.toFlight();
        }
        break;
      }
      case 5: {
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



          vm.toCar();
        }
        break;
      }
      case 3: {
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



          vm.toHotel();
        }
        break;
      }
      case 1: {
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



          vm.toMsgCenter();
        }
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.tmcMsgCount
      flag 1 (0x2L): vm.orderMsgCount
      flag 2 (0x4L): vm.icCar
      flag 3 (0x8L): vm.icTrain
      flag 4 (0x10L): vm.icFlight
      flag 5 (0x20L): vm.icHotel
      flag 6 (0x40L): vm.approvalMsgCount
      flag 7 (0x80L): vm
      flag 8 (0x100L): full rebind
    flag mapping end*/
}
