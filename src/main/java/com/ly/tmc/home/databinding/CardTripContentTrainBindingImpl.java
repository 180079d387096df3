/*
 * Concrete binding for the train trip card: it maps the inflated views, keeps a bit mask of which
 * variables changed, and in executeBindings recomputes only the view values that depend on those
 * bits. Setters record a bit and call requestRebind, and the framework later runs executeBindings,
 * which reads and clears the mask under the lock. The card embeds a card_trp_recommend binding
 * that receives dto and is executed at the end of each pass. Tapping the card body opens the
 * train's URL through FlightTextFormatter.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import core.kit.app.binding.BR;
import app.flight.format.FlightTextFormatter;

public class CardTripContentTrainBindingImpl extends CardTripContentTrainBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: card_trp_recommend sits in binding slot 12 inside the
     * root view at slot 0.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 13 to 16 are views found by id rather than by binding tag; they get no bound values
     * here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Root view of the card (slot 0); it is the parent of the included recommendation layout.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Binding of the included card_trp_recommend layout; invalidation, lifecycle owner and
     * pending-binding checks are forwarded to it.
     */
    @Nullable
    public final com.ly.tmc.home.databinding.CardTrpRecommendBinding mboundView12;
    /**
     * Card body (slot 1) that carries the click listener.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Created once in the constructor and attached to mboundView1 on the initial binding only.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback6;

    // 0x1: dto, 0x2: passenger, 0x4: train, 0x8: initial binding
    public long mDirtyFlags = -1L;
    static {
        // 17 is the total slot count, indices 0 to 16, and it must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"card_trp_recommend"},
            new int[] {12},
            new int[] {com.ly.tmc.home.R.layout.card_trp_recommend});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ly.tmc.home.R.id.iv_direction_content_train, 13);
        sViewsWithIds.put(com.ly.tmc.home.R.id.v_divide_content_train, 14);
        sViewsWithIds.put(com.ly.tmc.home.R.id.tv_ticket_change_content_train, 15);
        sViewsWithIds.put(com.ly.tmc.home.R.id.tv_refund_content_train, 16);
    }

    public CardTripContentTrainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array indexed by slot number, holding the
        // tagged views, id-mapped views and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public CardTripContentTrainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the layout, so the casts must stay in step with the base
        // constructor's parameter order. For example, slot 8 is dateRangeView and slot 14 is
        // dividerView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tags that mapBindings used to locate the views so that they don't leak into
        // other code.
        this.mboundView0.setTag(null);
        this.mboundView12 = (com.ly.tmc.home.databinding.CardTrpRecommendBinding) bindings[12];
        // Registers the include so that this binding's rebind scheduling drives the child.
        setContainedBinding(this.mboundView12);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.dateRangeView.setTag(null);
        this.toStationView.setTag(null);
        this.endTimeView.setTag(null);
        this.fromStationView.setTag(null);
        this.beginTimeView.setTag(null);
        this.violationView.setTag(null);
        this.statusView.setTag(null);
        this.officialView.setTag(null);
        this.routeView.setTag(null);
        this.trainNoView.setTag(null);
        setRootTag(root);
        // The id 1 passed here is the sourceId received by _internalCallbackOnClick.
        mCallback6 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
        // Sets the initial-binding bit so that the first pass fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is a superset trigger, since every mask checked in
                // executeBindings contains it.
                mDirtyFlags = 0x8L;
        }
        // The child must be invalidated too; otherwise it would keep its old values after a full
        // rebind.
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, or pending work in the included binding, means executeBindings
            // still has to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatch for the generic variable setter; for an id this layout doesn't declare, nothing
        // is stored and false is returned.
        boolean variableSet = true;
        if (BR.dto == variableId) {
            setDto((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO) variable);
        }
        else if (BR.passenger == variableId) {
            setPassenger((java.lang.String) variable);
        }
        else if (BR.train == variableId) {
            setTrain((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.TrainOrderResponseDTO) variable);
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
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dto);
        // Only schedules the rebind; the views change later, when executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setPassenger(@Nullable java.lang.String Passenger) {
        this.mPassenger = Passenger;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.passenger);
        super.requestRebind();
    }
    @Override
    public void setTrain(@Nullable com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.TrainOrderResponseDTO Train) {
        this.mTrain = Train;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.train);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field change callbacks never
        // trigger a rebind.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the child so that its bindings follow the same lifecycle.
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the mask atomically; the rest of the pass works on the local
        // copy without holding the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO dto = mDto;
        java.lang.String passenger = mPassenger;
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.TrainOrderResponseDTO train = mTrain;
        java.lang.String trainFromStation = null;
        java.lang.String trainToStation = null;
        java.lang.String formatTrainRoutePlanBeginTime = null;
        java.lang.String formatTrainRoutePlanEndTime = null;
        java.lang.CharSequence formatStatusText = null;
        java.lang.String stringTrainHyphenTrainEndCityName = null;
        int trainIsOfficialEqual2ViewVISIBLETagViewGONE = 0;
        java.lang.String trainTrainNoFormatTrainRoutePlanBeginDateTimeFormat = null;
        java.lang.String formatDateRangePlanBeginDateTrainPlanEndDate = null;
        int viewViolationViewVISIBLEViolationViewGONE = 0;

        // 0xe covers passenger, train and initial, the inputs of the status text. For example,
        // after only setPassenger the mask is 0x2: 0x2 & 0xe is non-zero, so the status is
        // recomputed, but 0x2 & 0xc is 0, so the train views are left as they are.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                boolean trainViolation = false;
                java.lang.String trainTrainNo = null;
                java.lang.String trainEndCityName = null;
                java.lang.String trainPlanBeginDate = null;
                java.lang.String trainPlanEndDate = null;
                java.lang.String trainOfficial = null;
                java.lang.String trainStartCityName = null;

                // When train is null every local keeps its default: null strings and false flags.
                if (train != null) {
                    trainEndCityName = train.getEndCityName();
                    trainTrainNo = train.getTrainNo();
                    trainViolation = train.getViolation();
                    trainPlanBeginDate = train.getPlanBeginDate();
                    trainPlanEndDate = train.getPlanEndDate();
                    trainOfficial = train.isOfficial();
                    trainFromStation = train.getFromStation();
                    trainToStation = train.getToStation();
                    trainStartCityName = train.getStartCityName();
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(trainViolation) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // The violation label shows only when the train reports a violation; it is GONE,
                // not INVISIBLE, so it takes no space.
                viewViolationViewVISIBLEViolationViewGONE = ((trainViolation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                trainTrainNoFormatTrainRoutePlanBeginDateTimeFormat = FlightTextFormatter.getTrainNoText(trainTrainNo, trainPlanBeginDate);
                formatDateRangePlanBeginDateTrainPlanEndDate = FlightTextFormatter.getDateRange(trainPlanBeginDate, trainPlanEndDate);
                // The route text is built from start city, " - " and end city. If train is null,
                // Java string concatenation renders each null city as the text null.
                stringTrainHyphenTrainEndCityName = (trainStartCityName) + (" - ");
                // the HH:mm part of the plan dates
                formatTrainRoutePlanBeginTime = (((trainPlanBeginDate) != (null)) ? (trainPlanBeginDate.substring(11, 16)) : (null));
                // Both time fields assume a non-null date string of at least 16 characters with
                // HH:mm at offsets 11 to 15, as in a yyyy-MM-dd HH:mm value. A shorter string
                // makes substring throw StringIndexOutOfBoundsException.
                formatTrainRoutePlanEndTime = (((trainPlanEndDate) != (null)) ? (trainPlanEndDate.substring(11, 16)) : (null));
                // Only the exact string "2" makes the official label visible; null or any other
                // value hides it.
                boolean trainIsOfficialEqual2 = (((trainOfficial) != (null)) ? (trainOfficial.equals("2")) : (false));
                if((dirtyFlags & 0xcL) != 0) {
                    if(trainIsOfficialEqual2) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                stringTrainHyphenTrainEndCityName = (stringTrainHyphenTrainEndCityName) + (trainEndCityName);
                trainIsOfficialEqual2ViewVISIBLETagViewGONE = ((trainIsOfficialEqual2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Depends on both train and passenger, which is why it sits outside the train-only
            // block but inside the 0xe check.
            formatStatusText = FlightTextFormatter.getStatusText(train, passenger);
        }
        // Train-derived views are written only when train changed or on the initial pass, so a
        // passenger-only change leaves them alone.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateRangeView, formatDateRangePlanBeginDateTrainPlanEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toStationView, trainToStation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeView, formatTrainRoutePlanEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromStationView, trainFromStation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beginTimeView, formatTrainRoutePlanBeginTime);
            this.violationView.setVisibility(viewViolationViewVISIBLEViolationViewGONE);
            this.officialView.setVisibility(trainIsOfficialEqual2ViewVISIBLETagViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeView, stringTrainHyphenTrainEndCityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trainNoView, trainTrainNoFormatTrainRoutePlanBeginDateTimeFormat);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener does not depend on any variable, so it is attached once, on the initial
            // pass.
            this.mboundView1.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 is dto or initial; the child stores dto and schedules its own rebind.
            this.mboundView12.setDto(dto);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, formatStatusText);
        }
        // Runs the child's pending bindings in the same pass, so the included card refreshes
        // together with this one.
        executeBindingsOn(mboundView12);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mTrain when the tap happens, not when the binding ran; if no train is set, the tap
        // does nothing.
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.TrainOrderResponseDTO trainVar = mTrain;
        boolean trainJavaLangObjectNull = (trainVar) != (null);

        if(trainJavaLangObjectNull) {
            FlightTextFormatter.openUrl(trainVar.getUrl());
        }
    }
}
