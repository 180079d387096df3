/*
 * Binds a car order entry to the trip card views and opens its detail through
 * TripDetailUtils.openCarDetail when the card is tapped. setCar sets bit 0x2 and invalidateAll
 * sets bit 0x4 in mDirtyFlags, and each requests a rebind. executeBindings takes and clears the
 * flags under the lock. It rebuilds the texts when 0x2 or 0x4 is set, and attaches the click
 * listener only on a full rebind.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.databinding.flight.TripDetailUtils;
import com.ly.tmc.home.BR;

import com.ly.tmc.home.generated.callback.OnClickListener;
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp;

public class TripCardCarBindingImpl extends TripCardCarBinding implements OnClickListener.Listener {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  @Nullable
  public final android.view.View.OnClickListener clickCallback;

  public TripCardCarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots hold the root layout and the four text views; no view is looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public TripCardCarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from field order: endNameText is slot 4, statusText 2, startNameText 3
    // and routeText 1, with the root in slot 0.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.endNameText.setTag(null);
    this.statusText.setTag(null);
    this.startNameText.setTag(null);
    this.routeText.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new OnClickListener(this, 1);
    // Schedules the first full bind, which is the pass that attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns 4, the full-rebind bit, rather than ORing it in; the 0x6 mask in
      // executeBindings picks it up.
      mDirtyFlags = 4L;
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
    // Both BR.isOfficial and BR.car are accepted and any other id returns false; a value of the
    // wrong type fails in its cast.
    if (BR.isOfficial == variableId) {
      setIsOfficial((Boolean) variable);
    }
    else if (BR.car == variableId) {
      setCar((HistoryTripListRsp.AppItineraryGroups.CardDTOS.CarOrderRedisAppResponseDTO) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsOfficial(@Nullable Boolean isOfficial) {
    this.mIsOfficial = isOfficial;
  }

  @Override
  public void setCar(@Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS.CarOrderRedisAppResponseDTO car) {
    // The 0x2 bit makes the next pass rebuild all four texts from this entry; requestRebind
    // schedules that pass rather than running it.
    this.mCar = car;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.car);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing under one lock keeps the bit set by a concurrent setCar for the next
      // pass.
      mDirtyFlags = 0;
    }
    com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.CarOrderRedisAppResponseDTO car = mCar;
    java.lang.String carEndCityNameStartCityNameCarCityName = null;
    java.lang.String carEndCityName = null;
    java.lang.String carStartName = null;
    java.lang.String carEndName = null;
    java.lang.String carStartCityName = null;
    java.lang.String carInfo = null;

    // The route text treats getCityName as the start city and getEndCityName as the end city, and
    // passes them to formatCityRoute in that order.
    if ((dirtyFlags & 0x6L) != 0) {



        // When car is null the names stay null, yet formatCarInfo still receives null and
        // formatCityRoute receives two nulls.
        if (car != null) {
          // read car.getEndCityName()
          carEndCityName = car.getEndCityName();
          // read car.getCityName()
          carStartCityName = car.getCityName();
          // read car.getStartName()
          carStartName = car.getStartName();
          // read car.getEndName()
          carEndName = car.getEndName();
        }
        // read TripDetailUtils.formatCarInfo(car)
        carInfo = TripDetailUtils.formatCarInfo(car);
        // read TripDetailUtils.formatCityRoute(carStartCityName, carEndCityName)
        carEndCityNameStartCityNameCarCityName = TripDetailUtils.formatCityRoute(carStartCityName, carEndCityName);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Attached only on a full rebind, so a new car entry reuses the existing listener, which
        // reads mCar at tap time.
        this.rootLayout.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // endNameText and startNameText get the raw place names; statusText gets the formatCarInfo
        // result and routeText the city route.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endNameText, carEndName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, carInfo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startNameText, carStartName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeText, carEndCityNameStartCityNameCarCityName);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is always 1, from the single callback made in the constructor. car is null if
    // setCar was never given a value.
    com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.CarOrderRedisAppResponseDTO car = mCar;

    TripDetailUtils.openCarDetail(car);
  }
}
