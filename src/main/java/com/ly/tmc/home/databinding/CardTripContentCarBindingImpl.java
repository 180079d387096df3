/*
 * Fills a car-order trip card from three inputs. The car order drives the route, place names, fee
 * title, passenger line and two tag visibilities; the passenger string joins the car in the
 * passenger line; the recommendation DTO goes to an included card_trp_recommend binding. Each
 * setter sets its own bit in mDirtyFlags and requests a rebind. executeBindings snapshots the
 * bits, updates only the views whose inputs changed, then runs the included binding. Two click
 * listeners read the current car when clicked: one dials the driver's phone and one opens the
 * order's URL.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ly.tmc.home.BR;
import com.ly.tmc.home.R;

public class CardTripContentCarBindingImpl extends CardTripContentCarBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Uses twelve binding slots in all. Slot 0, the root, holds the include of
        // card_trp_recommend, whose binding lands in slot 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"card_trp_recommend"},
            new int[] {10},
            new int[] {R.layout.card_trp_recommend});
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is found by view id and stored in slot 11; the other views are found through
        // binding tags.
        sViewsWithIds.put(R.id.v_divide_content_car, 11);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @Nullable
    public final com.ly.tmc.home.databinding.CardTrpRecommendBinding mboundView10;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    /**
     * Bit map: 0x1 dto, 0x2 passenger, 0x4 car, 0x8 full refresh. It starts at -1, so all bits
     * read dirty until invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;

    public CardTripContentCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public CardTripContentCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero local observable fields, so onFieldChange always returns false. A change
        // inside the car object shows only after setCar or invalidateAll. Slots: 2 routeText, 3
        // officialTag, 4 violationIcon, 5 feeText, 6 startNameText, 7 endNameText, 8
        // passengerInfoText, 9 driverPhoneText, 11 divider.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[11]
            );
        // Slot 0 is the root, and slot 1 is the inner ConstraintLayout that takes the open-URL
        // click.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.ly.tmc.home.databinding.CardTrpRecommendBinding) bindings[10];
        // Makes this binding the container of the included one. invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below all forward to it.
        setContainedBinding(this.mboundView10);
        this.endNameText.setTag(null);
        this.driverPhoneText.setTag(null);
        this.feeText.setTag(null);
        this.startNameText.setTag(null);
        this.violationIcon.setTag(null);
        this.passengerInfoText.setTag(null);
        this.officialTag.setTag(null);
        this.routeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included binding too, so a full refresh also redraws the recommendation
        // section.
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dto == variableId) {
            setDto((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO) variable);
        }
        else if (BR.passenger == variableId) {
            setPassenger((java.lang.String) variable);
        }
        else if (BR.car == variableId) {
            setCar((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.CarOrderResponseDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDto(@Nullable com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO Dto) {
        this.mDto = Dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Marking 0x1 only re-sends the DTO to the included binding; none of this card's own views
        // depend on it.
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }
    @Override
    public void setPassenger(@Nullable java.lang.String Passenger) {
        this.mPassenger = Passenger;
        synchronized(this) {
            // Example: setPassenger alone leaves 0x2. That passes mask 0xe but not 0xc, so only
            // the passenger line is rebuilt, using the car already held.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.passenger);
        super.requestRebind();
    }
    @Override
    public void setCar(@Nullable com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.CarOrderResponseDTO Car) {
        this.mCar = Car;
        synchronized(this) {
            // 0x4 passes both 0xe and 0xc, so a new car refreshes every car-derived view and the
            // passenger line.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.car);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding uses the same lifecycle owner as this one.
        this.mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot and clears the flags under the lock. Bits set during the pass
            // survive for the next one.
            mDirtyFlags = 0;
        }
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO Dto = mDto;
        java.lang.String passenger = mPassenger;
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.CarOrderResponseDTO Car = mCar;
        java.lang.String CarStartCity = null;
        java.lang.String CarEndCity = null;
        java.lang.String CarIsOfficial = null;
        java.lang.String CarStartName = null;
        java.lang.String CarEndName = null;
        boolean CarViolation = false;
        boolean CarIsOfficialValueTwo = false;
        java.lang.String carCardTitle = null;
        java.lang.String carRouteText = null;
        java.lang.CharSequence carPassengerText = null;
        int CarViolationVISIBLEGONE = 0;
        int CarIsOfficialValueTwoVISIBLEGONE = 0;

        if ((dirtyFlags & 0xeL) != 0) {


            // Reads the car only when it changed or on a full refresh. With a null car every
            // string stays null and violation stays false.
            if ((dirtyFlags & 0xcL) != 0) {
                if (Car != null) {
                    // read Car.violation
                    CarViolation = Car.getViolation();
                    // read Car.endCity
                    CarEndCity = Car.getEndCity();
                    // read Car.isOfficial
                    CarIsOfficial = Car.isOfficial();
                    // read Car.startName
                    CarStartName = Car.getStartName();
                    // read Car.endName
                    CarEndName = Car.getEndName();
                    // read Car.startCity
                    CarStartCity = Car.getStartCity();
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(CarViolation) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // getCardTitle and getRouteText are called even when Car is null, so they receive
                // null arguments in that case.
                carCardTitle = com.ly.tmc.home.binding.ViewAdapterKt.getCardTitle(Car);
                // read (CarViolation) ? (View.VISIBLE) : (View.GONE)
                CarViolationVISIBLEGONE = ((CarViolation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                carRouteText = com.ly.tmc.home.binding.ViewAdapterKt.getRouteText(CarStartCity, CarEndCity);


                // isOfficial is a string. The tag shows only when it equals "2"; null or any other
                // value hides it.
                if (CarIsOfficial != null) {
                    // read CarIsOfficial.equals("2")
                    CarIsOfficialValueTwo = CarIsOfficial.equals("2");
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(CarIsOfficialValueTwo) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read (CarIsOfficialValueTwo) ? (View.VISIBLE) : (View.GONE)
                CarIsOfficialValueTwoVISIBLEGONE = ((CarIsOfficialValueTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs whenever the car or the passenger changed (mask 0xe), so the passenger line
            // always pairs the current car with the current passenger string.
            carPassengerText = com.ly.tmc.home.binding.ViewAdapterKt.getPassengerText(Car, passenger);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 re-sends the DTO only when it changed or on a full refresh.
            this.mboundView10.setDto(Dto);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attaches both listeners once, on a full refresh. They read mCar when clicked, so a
            // later setCar needs no re-attach.
            this.mboundView1.setOnClickListener(mCallback4);
            this.driverPhoneText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endNameText, CarEndName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, carCardTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startNameText, CarStartName);
            this.violationIcon.setVisibility(CarViolationVISIBLEGONE);
            this.officialTag.setVisibility(CarIsOfficialValueTwoVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeText, carRouteText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerInfoText, carPassengerText);
        }
        // Runs the included binding's pending work now, so it shows the DTO set above in this same
        // pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView10);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch copies mCar into a local before the null check, so the check and the reads
        // use one object. A click with no car does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // Car != null
                boolean CarJavaLangObjectNull = false;
                // Car
                com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.CarOrderResponseDTO Car = mCar;
                // Car.driverPhone
                java.lang.String CarDriverPhone = null;



                CarJavaLangObjectNull = (Car) != (null);
                if (CarJavaLangObjectNull) {




                    CarDriverPhone = Car.getDriverPhone();

                    // Dials using the root view's context and the driver phone as read at click
                    // time, which may be null.
                    com.ly.tmc.home.binding.ViewAdapterKt.openDial(this.getRoot().getContext(), CarDriverPhone);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Car != null
                boolean CarJavaLangObjectNull = false;
                // Car
                com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.CarOrderResponseDTO Car = mCar;
                // Car.url
                java.lang.String CarUrl = null;



                CarJavaLangObjectNull = (Car) != (null);
                if (CarJavaLangObjectNull) {




                    CarUrl = Car.getUrl();

                    // Opens the order's URL as read at click time.
                    com.ly.tmc.home.binding.ViewAdapterKt.openWebview(CarUrl);
                }
                break;
            }
        }
    }
}
