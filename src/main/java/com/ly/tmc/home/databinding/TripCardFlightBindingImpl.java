/*
 * Binds a flight trip card. It holds an official flag, a flight segment and a flight order, and
 * turns the segment into text and the flag into a visibility on the card's views. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits and updates only the views whose inputs changed. A click on the root
 * layout goes through mCallback1 to _internalCallbackOnClick, which opens the flight detail for
 * the flight held at that moment.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.BR;
import com.ly.tmc.home.R;
import com.ly.tmc.home.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the click listener built in the constructor can call back
 * into this binding with its source id.
 */
public class TripCardFlightBindingImpl extends TripCardFlightBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has only this card's own views to place.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no binding expression. mapBindings puts each one into the slot
     * given here, so slots 9 to 14 of the 15-slot array hold them and slots 0 to 8 hold the bound
     * views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_airplane_info_flight_date, 9);
        sViewsWithIds.put(R.id.tv_plan_departure_flight, 10);
        sViewsWithIds.put(R.id.barrier_left_flight, 11);
        sViewsWithIds.put(R.id.tv_plan_arrive_flight, 12);
        sViewsWithIds.put(R.id.barrier_right_flight, 13);
        sViewsWithIds.put(R.id.tv_arrow_flight, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor. It is attached to the root only on the pass that follows a
     * full invalidation.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public TripCardFlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array: one slot for each indexed view, root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public TripCardFlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields; none are tracked, which is why onFieldChange
        // returns false. Each cast must match the view type at that slot in the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the lookup tag that mapBindings read on each bound view and on the root, once the
        // views are mapped.
        this.dateText.setTag(null);
        this.flightNoText.setTag(null);
        this.arriveCityText.setTag(null);
        this.departCityText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteText.setTag(null);
        this.durationText.setTag(null);
        this.departTimeText.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view, so later lookups on that view find this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs last, after mCallback1 exists, so the first executeBindings already has a listener
        // to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x8 rather than OR-ing it in. That bit lies inside both
                // masks 0x9 and 0xa, so the next pass recomputes every view. It is also the only
                // bit that reattaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this like the setters and executeBindings do, so a bit set on another thread is
        // seen. Any nonzero bit means some view is stale.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. A value of the wrong type for a
        // known id throws ClassCastException at its cast.
        boolean variableSet = true;
        if (BR.isOfficial == variableId) {
            setIsOfficial((java.lang.Boolean) variable);
        }
        else if (BR.segment == variableId) {
            setSegment((com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO.FlightSegment) variable);
        }
        else if (BR.flight == variableId) {
            setFlight((com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOfficial(@Nullable java.lang.Boolean IsOfficial) {
        // Stores the value, sets bit 0x1, notifies observers of this binding, then schedules a
        // rebind. A second call before the rebind overwrites the value and sets the same bit
        // again, so only one pass runs.
        this.mIsOfficial = IsOfficial;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOfficial);
        super.requestRebind();
    }
    @Override
    public void setSegment(@Nullable com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO.FlightSegment Segment) {
        this.mSegment = Segment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.segment);
        super.requestRebind();
    }
    @Override
    public void setFlight(@Nullable com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO Flight) {
        this.mFlight = Flight;
        synchronized(this) {
            // Bit 0x4 is in none of the masks executeBindings tests, so a new flight changes no
            // view. The flight is only read when the card is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.flight);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A setter that runs during this pass
            // sets a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the bound fields once into locals, and the rest of the pass uses these snapshots.
        java.lang.Boolean isOfficial = mIsOfficial;
        com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO.FlightSegment segment = mSegment;
        int officialTipsVisibility = 0;
        java.lang.String stringValueSegmentEndCodeSegmentEndNumber = null;
        java.lang.String segmentEndPlanDate = null;
        java.lang.String segmentStartPlanDate = null;
        java.lang.String segmentEndCityTrainCitySegmentStartCityName = null;
        java.lang.String segmentS = null;
        java.lang.String stringValueSegmentStartCodeSegmentStartNumber = null;
        java.lang.String spanDays = null;
        java.lang.String segmentEndTime = null;
        java.lang.String segmentStartTime = null;

        // Mask 0x9 is true when isOfficial changed or when everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {
            // read isOfficial
            boolean isOfficialJavaLangBooleanFalse = false;
            // safeUnbox turns a null Boolean into false, so an unset flag leaves statusText
            // VISIBLE. Only true hides it.
            isOfficialJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isOfficial);
            if((dirtyFlags & 0x9L) != 0) {
                if(isOfficialJavaLangBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read isOfficial ? View.GONE : View.VISIBLE
            officialTipsVisibility = ((isOfficialJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xa covers a new segment or a full invalidation, and all segment-derived strings
        // are recomputed together. For example, startPort "AB" with a null startTerminal gives
        // "AB". Times are characters 11 to 15 of the plan dates, so a plan date that is present
        // must be at least 16 characters long.
        if ((dirtyFlags & 0xaL) != 0) {
            java.lang.String segmentStartPort = null;
            java.lang.String segmentEndTerminal = null;
            java.lang.String segmentStartCityName = null;
            java.lang.String segmentEndPort = null;
            java.lang.String segmentEndCityName = null;
            java.lang.String segmentStartTerminal = null;

                // read TripDetailUtils.formatFlightSegment(segment)
                segmentS = app.databinding.flight.TripDetailUtils.formatFlightSegment(segment);
            // formatFlightSegment is called above this check, so it receives null when no segment
            // is set. In that case every getter here is skipped and each value stays null.
            if (segment != null) {
                // read segment.startPort
                segmentStartPort = segment.getStartPort();
                // read segment.endTerminal
                segmentEndTerminal = segment.getEndTerminal();
                // read segment.startCityName
                segmentStartCityName = segment.getStartCityName();
                // read segment.planEndDate
                segmentEndPlanDate = segment.getPlanEndDate();
                // read segment.endPort
                segmentEndPort = segment.getEndPort();
                // read segment.endCityName
                segmentEndCityName = segment.getEndCityName();
                // read segment.planBeginDate
                segmentStartPlanDate = segment.getPlanBeginDate();
                // read segment.startTerminal
                segmentStartTerminal = segment.getStartTerminal();
            }


            // read segment.endPort + segment.endTerminal
            stringValueSegmentEndCodeSegmentEndNumber = (segmentEndPort != null ? segmentEndPort : "") + (segmentEndTerminal != null ? segmentEndTerminal : "");


            // read TripDetailUtils.calculateSpanDays(segment.planBeginDate, segment.planEndDate)
            spanDays = app.databinding.flight.TripDetailUtils.calculateSpanDays(segmentStartPlanDate, segmentEndPlanDate);


            // read segment.startPort + segment.startTerminal
            stringValueSegmentStartCodeSegmentStartNumber = (segmentStartPort != null ? segmentStartPort : "") + (segmentStartTerminal != null ? segmentStartTerminal : "");


            // read segment.planEndDate.substring(11, 16)
            segmentEndTime = segmentEndPlanDate != null ? segmentEndPlanDate.substring(11, 16) : null;


            // read segment.planBeginDate.substring(11, 16)
            segmentStartTime = segmentStartPlanDate != null ? segmentStartPlanDate.substring(11, 16) : null;


            // read (segment.startCityName) + ("-")
            segmentEndCityTrainCitySegmentStartCityName = (segmentStartCityName != null ? segmentStartCityName : "") + ("-");


            // read ((segment.startCityName) + ("-")) + (segment.endCityName)
            segmentEndCityTrainCitySegmentStartCityName = segmentEndCityTrainCitySegmentStartCityName + (segmentEndCityName != null ? segmentEndCityName : "");
        }
        // Only invalidateAll sets bit 0x8, so the listener is attached on the first pass and after
        // a full invalidation, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // TextViewBindingAdapter.setText leaves a view alone when its text content is unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
            // The fields are named for their constructor slots, not their content: the card fills
            // its views as trip_card_int_flight and trip_card_train do (bindings[1] the route,
            // [3] the flight, [4] and [5] the departure time and port, [6] the day span, [7] and
            // [8] the arrival time and port).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departTimeText, spanDays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departCityText, segmentS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arriveCityText, stringValueSegmentEndCodeSegmentEndNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightNoText, stringValueSegmentStartCodeSegmentStartNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, segmentEndTime);
            // Both times are null when their plan date is null, and the view then shows empty
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, segmentStartTime);
            // The route is never null. With no segment it is "-", and with a null startCityName
            // and endCityName "C" it is "-C".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, segmentEndCityTrainCitySegmentStartCityName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // statusText is the only view the official flag drives.
            this.statusText.setVisibility(officialTipsVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mFlight is read at click time, so a flight set after the last rebind is still the one
        // that opens. sourceId is not checked because this card has a single callback.
        com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.FlightOrderRedisAppResponseDTO flight = mFlight;
        app.databinding.flight.TripDetailUtils.openFlightDetail(flight);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOfficial
        flag 1 (0x2L): segment
        flag 2 (0x4L): flight
        flag 3 (0x8L): null
        flag 4 (0x10L): isOfficial ? View.GONE : View.VISIBLE
        flag 5 (0x20L): isOfficial ? View.GONE : View.VISIBLE
    flag mapping end*/
}
