/*
 * Implements the flight card binding with deferred updates. The dto, passenger and flight setters
 * each store their value, set one bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and updates only the views whose inputs
 * changed. Flight data drives the segment rows, the price, the route text and two visibility
 * toggles; dto is forwarded to the included recommendation card, and passenger only joins flight
 * in the route text. A click on the inner ConstraintLayout goes through mCallback1 to
 * _internalCallbackOnClick, which opens the flight's URL when a flight is set.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import common.kit.app.binding.BR;
import app.databinding.flight.FlightBindings;
import app.flight.format.FlightTextFormatter;

import com.ly.tmc.home.R;
import com.ly.tmc.home.R;

/**
 * Implements the click Listener interface so the single OnClickListener built in the constructor
 * can call back into _internalCallbackOnClick with source id 1.
 */
public class CardTripContentFlightBindingImpl extends CardTripContentFlightBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots. The view at index 0 includes the card_trp_recommend layout, and that
        // layout's binding lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"card_trp_recommend"},
            new int[] {7},
            new int[] {R.layout.card_trp_recommend});
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider has an id but no bound expression, so only its id is mapped, to slot 8.
        sViewsWithIds.put(R.id.v_divide_content_flight, 8);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Binding of the included recommendation card. It receives dto and is invalidated, checked,
     * executed and given the lifecycle owner together with this binding.
     */
    @Nullable
    public final com.ly.tmc.home.databinding.CardTrpRecommendBinding mboundView71;
    /**
     * The only click listener, created with source id 1 and attached to mboundView1 during a full
     * rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public CardTripContentFlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once, using the two tables above, and fills a
        // 9-element array of views and included bindings indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CardTripContentFlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable fields are watched, which is why
        // onFieldChange always returns false. Slots 5, 4, 6, 3, 2 and 8 become container,
        // statusText, routeText, extraText, priceText and divider.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Each bound view's tag is cleared after mapping. Only the root keeps a tag, which
        // setRootTag sets to this binding.
        this.container.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView71 = (com.ly.tmc.home.databinding.CardTrpRecommendBinding) bindings[7];
        setContainedBinding(this.mboundView71);
        this.statusText.setTag(null);
        this.routeText.setTag(null);
        this.extraText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass binds every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Every mask executeBindings tests (0x1c, 0x18, 0x11,
                // 0x10) contains it, so assigning it alone is enough to refresh all views.
                mDirtyFlags = 0x10L;
        }
        // The included card keeps its own flags, so it must be invalidated separately.
        mboundView71.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has unprocessed bits or the included card reports
            // pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. A wrong value type for a known id
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.dto == variableId) {
            setDto((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO) variable);
        }
        else if (BR.isInter == variableId) {
            setIsInter((java.lang.Boolean) variable);
        }
        else if (BR.passenger == variableId) {
            setPassenger((java.lang.String) variable);
        }
        else if (BR.flight == variableId) {
            setFlight((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO) variable);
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
            // Bit 0x1 makes executeBindings push dto to the included card through mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dto);
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several setter calls in a row land in one pass.
        super.requestRebind();
    }
    @Override
    public void setIsInter(@Nullable java.lang.Boolean IsInter) {
        this.mIsInter = IsInter;
    }
    @Override
    public void setPassenger(@Nullable java.lang.String Passenger) {
        this.mPassenger = Passenger;
        synchronized(this) {
            // Bit 0x4 only reaches the route text; its mask, 0x1c, covers both passenger and
            // flight.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.passenger);
        super.requestRebind();
    }
    @Override
    public void setFlight(@Nullable com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO Flight) {
        this.mFlight = Flight;
        synchronized(this) {
            // Bit 0x8 refreshes every flight-derived view, because masks 0x18 and 0x1c both
            // contain it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.flight);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included card observes the same lifecycle.
        mboundView71.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter that runs during binding
            // therefore sets fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read once into locals so the whole pass works from one snapshot.
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO dto = mDto;
        java.lang.String passenger = mPassenger;
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO appSegmentInfoResponse = mFlight;
        java.lang.String appSegmentInfoResponseOfficial = null;
        java.lang.String FlightTextFormatterFormatPriceFlightAppSegmentInfoResponse = null;
        java.lang.CharSequence FlightTextFormatterFormatRouteFlightAppSegmentInfoResponsePassenger = null;
        boolean appSegmentInfoResponseOfficialEqual2 = false;
        int appSegmentInfoResponseOfficialEqual2ViewVISIBLEViewGONE = 0;
        boolean appSegmentInfoResponseViolation = false;
        java.util.List<com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO> flightAppSegmentInfoResponseDTOList = null;
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO flightAppSegmentInfoResponseDTOList0 = null;
        int flightAppSegmentInfoResponseDTOList0ViolationViewVISIBLEViewGONE = 0;

        // 0x1c covers passenger, flight and full rebind, since the route text needs both inputs.
        // The nested 0x18 block computes the values that depend on flight alone.
        if ((dirtyFlags & 0x1cL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                // A null flight leaves the segment list and the official code null, so both
                // toggles end up GONE, but formatPrice is still called with null.
                if (appSegmentInfoResponse != null) {
                    // read flight.appSegmentInfoResponseDTOList
                    flightAppSegmentInfoResponseDTOList = appSegmentInfoResponse.getAppSegmentInfoResponseDTOList();
                    // read flight.official
                    appSegmentInfoResponseOfficial = appSegmentInfoResponse.isOfficial();
                }
                // read FlightTextFormatter.formatPrice(flight)
                FlightTextFormatterFormatPriceFlightAppSegmentInfoResponse = FlightTextFormatter.formatPrice(appSegmentInfoResponse);
                if (flightAppSegmentInfoResponseDTOList != null) {
                    // read flight.appSegmentInfoResponseDTOList[0]
                    flightAppSegmentInfoResponseDTOList0 = getFromList(flightAppSegmentInfoResponseDTOList, 0);
                }
                // read flight.official.equals("2")
                appSegmentInfoResponseOfficialEqual2 = (appSegmentInfoResponseOfficial) != null ? appSegmentInfoResponseOfficial.equals("2") : false;
                if((dirtyFlags & 0x18L) != 0) {
                    if(appSegmentInfoResponseOfficialEqual2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Only the first segment's violation decides statusText. getFromList returns null
                // for an empty list, leaving violation false. For example, with two segments where
                // only the second is in violation, statusText stays GONE.
                if (flightAppSegmentInfoResponseDTOList0 != null) {
                    // read flight.appSegmentInfoResponseDTOList[0].violation
                    appSegmentInfoResponseViolation = flightAppSegmentInfoResponseDTOList0.getViolation();
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(appSegmentInfoResponseViolation) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // extraText shows only when official equals the string "2"; null or any other
                // value gives GONE.
                appSegmentInfoResponseOfficialEqual2ViewVISIBLEViewGONE = appSegmentInfoResponseOfficialEqual2 ? View.VISIBLE : View.GONE;
                flightAppSegmentInfoResponseDTOList0ViolationViewVISIBLEViewGONE = appSegmentInfoResponseViolation ? View.VISIBLE : View.GONE;
            }
            // read FlightTextFormatter.formatRoute(flight, passenger)
            FlightTextFormatterFormatRouteFlightAppSegmentInfoResponsePassenger = FlightTextFormatter.formatRoute(appSegmentInfoResponse, passenger);
        }

        if ((dirtyFlags & 0x18L) != 0) {

            // addSegments receives the container and the flight order, even when the flight is
            // null.
            FlightBindings.addSegments(this.container, appSegmentInfoResponse);
            this.statusText.setVisibility(flightAppSegmentInfoResponseDTOList0ViolationViewVISIBLEViewGONE);
            this.extraText.setVisibility(appSegmentInfoResponseOfficialEqual2ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, FlightTextFormatterFormatPriceFlightAppSegmentInfoResponse);
        }
        // dto reaches the included card only when dto itself changed or on a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView71.setDto(dto);
        }
        // The listener is attached only on a full rebind. The constructor's invalidateAll
        // guarantees that for the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        // The route text is refreshed when passenger or flight changes, and either one may be
        // null.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeText, FlightTextFormatterFormatRouteFlightAppSegmentInfoResponsePassenger);
        }
        // Runs the included card's pending work after this one's, so the dto set above is applied
        // in the same pass.
        executeBindingsOn(mboundView71);
    }
    /**
     * sourceId is not checked because only one callback exists. mFlight is read into a local at
     * click time, so the null check and getUrl see the same, currently bound flight; with no
     * flight the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // flight
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO flight = mFlight;
        // flight != null
        boolean flightJavaLangObjectNull = false;



        flightJavaLangObjectNull = (flight) != (null);
        if (flightJavaLangObjectNull) {


            FlightTextFormatter.openUrl(flight.getUrl());
        }
    }
    /**
     * Starts with every bit set, so any mask test passes until the constructor's invalidateAll
     * replaces the value with 0x10.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dto
        flag 1 (0x2L): isInter
        flag 2 (0x4L): passenger
        flag 3 (0x8L): flight
        flag 4 (0x10L): null
        flag 5 (0x20L): flight.official.equals("2") is false
        flag 6 (0x40L): flight.official.equals("2") is true
        flag 7 (0x80L): flight.appSegmentInfoResponseDTOList[0].violation is false
        flag 8 (0x100L): flight.appSegmentInfoResponseDTOList[0].violation is true
    flag mapping end*/
}
