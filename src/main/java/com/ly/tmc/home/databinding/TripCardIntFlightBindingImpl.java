/*
 * Binds an international-flight trip card layout. The two bindable inputs, isOfficial and flight,
 * each set a bit in dirtyFlags and request a rebind, and executeBindings later reads and clears
 * those bits so it updates only the affected views. Bit 1 stands for isOfficial, bit 2 for flight
 * and bit 4 for a full refresh, so mask 5 covers the isOfficial work and mask 6 covers the flight
 * work. Flight fields are turned into display text here or through TripDetailUtils, and a click on
 * the root opens the flight detail for whatever flight is bound at that moment.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.flight.TripDetailUtils;

import common.kit.app.binding.BR;

import com.ly.tmc.home.R;
import com.ly.tmc.home.generated.callback.OnClickListener;
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp;

// 国际机票
public class TripCardIntFlightBindingImpl extends TripCardIntFlightBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression get fixed slots 9 to 14 in the bindings
        // array, after slots 0 to 8, which hold the root and the bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_airplane_info_flight_date, 9);
        sViewsWithIds.put(R.id.tv_plan_departure_flight, 10);
        sViewsWithIds.put(R.id.barrier_left_flight, 11);
        sViewsWithIds.put(R.id.tv_plan_arrive_flight, 12);
        sViewsWithIds.put(R.id.barrier_right_flight, 13);
        sViewsWithIds.put(R.id.tv_arrow_flight, 14);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    public TripCardIntFlightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public TripCardIntFlightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the superclass constructor's parameter order; swapping two
        // indices would hand the wrong view to a field, or throw ClassCastException where the
        // types differ.
        super(bindingComponent, root, 0, (Barrier) bindings[11], (Barrier) bindings[13],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatImageView) bindings[14],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these bound views.
        this.rootLayout.setTag(null);
        this.flightDate.setTag(null);
        this.airplaneInfo.setTag(null);
        this.arrivalPort.setTag(null);
        this.arrivalTime.setTag(null);
        this.departurePort.setTag(null);
        this.departureTime.setTag(null);
        this.officialTips.setTag(null);
        this.cityRoute.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is shared between the setters and executeBindings, so every read and write
        // holds this lock.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 alone gives a full pass, because 4 & 5 and 4 & 6 are both nonzero, so
            // both the isOfficial branch and the flight branch run.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than isOfficial or flight; a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.isOfficial == variableId) {
            setIsOfficial((Boolean) variable);
        } else if (BR.flight == variableId) {
            setFlight((HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntFlightOrderRedisAppResponseDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsOfficial(@Nullable Boolean isOfficial) {
        this.isOfficial = isOfficial;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isOfficial);
        super.requestRebind();
    }

    @Override
    public void setFlight(@Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntFlightOrderRedisAppResponseDTO flight) {
        this.flight = flight;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.flight);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and zeroing it under the lock means a setter that runs during this
            // pass marks a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isOfficial = this.isOfficial;
        HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntFlightOrderRedisAppResponseDTO flight = this.flight;
        int officialTipsVisibility = 0;
        String flightFirstChengDepCityString = null;
        String flightChengDepPortString = null;
        String airplaneInfoString = null;
        String firstChengDepPortTerminal = null;
        String flightFirstoriginTerminalDayString = null;
        String depTime = null;
        String firstChengDepCity = null;
        String firstChengArrPortTerminal = null;
        String arrTime = null;
        String firstChengArrCity = null;

        if ((dirtyFlags & 5) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset isOfficial leaves the tips
            // visible.
            boolean isOfficial1 = ViewDataBinding.safeUnbox(isOfficial);

            if ((dirtyFlags & 5) != 0) {
                if (isOfficial1) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // true gives GONE; false or null gives VISIBLE.
            officialTipsVisibility = isOfficial1 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 6) != 0) {

            // With a null flight every field stays null, and the texts below fall back to empty
            // strings, a bare "-" for the route, and null times.
            if (flight != null) {
                // read flight.firstChengDepPortTerminal
                firstChengDepPortTerminal = flight.getFirstChengDepPortTerminal();
                // read flight.firstChengDepCity
                firstChengDepCity = flight.getFirstChengDepCity();
                // read flight.firstChengArrCity
                firstChengArrCity = flight.getFirstChengArrCity();
                // read flight.firstoriginTerminalDay
                flightFirstoriginTerminalDayString = flight.getFirstoriginTerminalDay();
                // read flight.firstChengArrTime
                arrTime = flight.getFirstChengArrTime();
                // read flight.firstChengDepTime
                depTime = flight.getFirstChengDepTime();
                // read flight.firstChengArrPortTerminal
                firstChengArrPortTerminal = flight.getFirstChengArrPortTerminal();
                // read flight.firstChengDepPort
                flightChengDepPortString = flight.getFirstChengDepPort();
            }

            // Called even when flight is null; TripDetailUtils decides how null is handled.
            airplaneInfoString = TripDetailUtils.formatIntFlightInfo(flight);

            // Route text: departure city "A" and arrival city "B" give "A-" here and "A-B" after
            // the format below.
            firstChengDepCity = (firstChengDepCity != null ? firstChengDepCity : "") + "-";
            // Port and terminal are joined with no separator, so port "X" and terminal "T2" give
            // "XT2"; a missing part counts as empty.
            firstChengDepPortTerminal = (flightChengDepPortString != null ? flightChengDepPortString : "") + (firstChengDepPortTerminal != null ? firstChengDepPortTerminal : "");
            firstChengArrPortTerminal = (flightChengDepPortString != null ? flightChengDepPortString : "") + (firstChengArrPortTerminal != null ? firstChengArrPortTerminal : "");


            if (arrTime != null) {
                // keep only the HH:mm part of the time
                arrTime = arrTime.substring(11, 16);
            }
            if (depTime != null) {
                depTime = depTime.substring(11, 16);
            }

            flightFirstChengDepCityString = String.format("%s%s", firstChengDepCity, firstChengArrCity != null ? firstChengArrCity : "");
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener only needs attaching once, so this happens only on a full refresh.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.flightDate, flightFirstoriginTerminalDayString);
            TextViewBindingAdapter.setText(this.airplaneInfo, airplaneInfoString);
            TextViewBindingAdapter.setText(this.arrivalPort, firstChengArrPortTerminal);
            TextViewBindingAdapter.setText(this.arrivalTime, arrTime);
            TextViewBindingAdapter.setText(this.departurePort, firstChengDepPortTerminal);
            TextViewBindingAdapter.setText(this.departureTime, depTime);
            TextViewBindingAdapter.setText(this.cityRoute, flightFirstChengDepCityString);
        }
        if ((dirtyFlags & 5) != 0) {
            this.officialTips.setVisibility(officialTipsVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The flight is read at click time, so it reflects the latest setFlight call and may be
        // null.
        HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntFlightOrderRedisAppResponseDTO flight = this.flight;
        TripDetailUtils.openIntFlightDetail(flight);
    }
}
