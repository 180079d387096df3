/*
 * Fills a train trip card from a train order and an official flag. It shows station names, times
 * cut from the planned dates, a train number and span text from TripDetailUtils, a city route, and
 * sets officialBadge's visibility; a click on the root opens the train detail. Setters store a
 * value, set its bit in mDirtyFlags and request a rebind. executeBindings snapshots and clears the
 * bits and updates only the views tied to changed inputs. The constructor's invalidateAll sets the
 * full-rebind bit, which every mask includes.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import common.kit.app.binding.BR;
import app.databinding.flight.TripDetailUtils;

import com.ly.tmc.home.R;
import com.ly.tmc.home.generated.callback.OnClickListener;
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp;

public class TripCardTrainBindingImpl extends TripCardTrainBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only ivDirection is mapped by id here; it takes slot 9, the last of the ten slots passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_direction_content_train, 9);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 isOfficial, 0x2 train, 0x4 full rebind; guarded by this object's lock.
     */
    public long mDirtyFlags = -1L;

    /**
     * Click listener with id 1, attached to the root view during full rebinds only.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public TripCardTrainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public TripCardTrainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the super constructor's parameter order: bindings[9] becomes ivDirection,
        // bindings[6] dateRangeText and bindings[1] cityRouteText.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateRangeText.setTag(null);
        this.toStationText.setTag(null);
        this.planEndTimeText.setTag(null);
        this.fromStationText.setTag(null);
        this.planBeginTimeText.setTag(null);
        this.officialBadge.setTag(null);
        this.cityRouteText.setTag(null);
        this.trainNoText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // The callback is built before this call so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies the masks 0x5, 0x6 and 0x4, so the next pass refreshes every
            // view and the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a matching id with a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.isOfficial == variableId) {
            setIsOfficial((java.lang.Boolean) variable);
        } else if (BR.train == variableId) {
            setTrain((com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.TrainOrderRedisAppResponseDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsOfficial(@Nullable java.lang.Boolean IsOfficial) {
        this.mIsOfficial = IsOfficial;
        synchronized (this) {
            // Marks only the badge update (mask 0x5) as needed and leaves the train texts
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOfficial);
        super.requestRebind();
    }

    @Override
    public void setTrain(@Nullable com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.TrainOrderRedisAppResponseDTO Train) {
        this.mTrain = Train;
        synchronized (this) {
            // Marks the seven train texts (mask 0x6) without touching the badge.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.train);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the layout tracks no observable fields; the local field count is
        // 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock keeps setter calls made during this pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isOfficial = this.mIsOfficial;
        HistoryTripListRsp.AppItineraryGroups.CardDTOS.TrainOrderRedisAppResponseDTO train = this.mTrain;
        int officialBadgeVisibility = 0;
        java.lang.String fromStation = null;
        java.lang.String toStation = null;
        java.lang.String trainNoValue = null;
        java.lang.String dateRange = null;
        java.lang.String cityRoute = null;
        java.lang.String planBeginTime = null;
        java.lang.String planEndTime = null;

        if ((dirtyFlags & 0x5L) != 0) {
            boolean official = ViewDataBinding.safeUnbox(isOfficial);
            if ((dirtyFlags & 0x5L) != 0) {
                if (official) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // safeUnbox turns null into false, so TRUE gives GONE while FALSE or null keep the
            // initial 0, which is View.VISIBLE.
            if (official) {
                officialBadgeVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            java.lang.String endCityName = null;
            java.lang.String trainNo = null;
            java.lang.String planBeginDate = null;
            java.lang.String planEndDate = null;
            java.lang.String startCityName = null;
            // With a null train every local stays null, yet formatTrainNo and calculateSpanDays
            // still run with null arguments.
            if (train != null) {
                endCityName = train.getEndCityName();
                trainNo = train.getTrainNo();
                planBeginDate = train.getPlanBeginDate();
                planEndDate = train.getPlanEndDate();
                fromStation = train.getFromStation();
                toStation = train.getToStation();
                startCityName = train.getStartCityName();
            }
            trainNoValue = TripDetailUtils.formatTrainNo(trainNo, planBeginDate);
            dateRange = TripDetailUtils.calculateSpanDays(planBeginDate, planEndDate);
            // the "HH:mm" part of the date-time string
            planBeginTime = planBeginDate != null ? planBeginDate.substring(11, 16) : null;
            planEndTime = planEndDate != null ? planEndDate.substring(11, 16) : null;
            // Joins the two city names with " - ", so "A" and "B" give "A - B".
            cityRoute = startCityName + " - " + endCityName;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full rebinds, and the listener then stays on the root.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Every text here depends only on train, so all seven are reset together whenever 0x6
            // matches.
            TextViewBindingAdapter.setText(this.dateRangeText, dateRange);
            TextViewBindingAdapter.setText(this.toStationText, toStation);
            TextViewBindingAdapter.setText(this.planEndTimeText, planEndTime);
            TextViewBindingAdapter.setText(this.fromStationText, fromStation);
            TextViewBindingAdapter.setText(this.planBeginTimeText, planBeginTime);
            TextViewBindingAdapter.setText(this.cityRouteText, cityRoute);
            TextViewBindingAdapter.setText(this.trainNoText, trainNoValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.officialBadge.setVisibility(officialBadgeVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is ignored because only callback 1 exists. mTrain is read at click time, so the
        // detail opened reflects the latest setTrain even before a rebind.
        TripDetailUtils.openTrainDetail(mTrain);
    }
}
