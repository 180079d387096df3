/*
 * Fills one flight itinerary row from a FlightItineraryItem and a showTip flag. setFlight and
 * setShowTip store the value, OR a dirty bit and request a rebind. executeBindings then takes and
 * clears the bits, formats the item through StationTextFormatter into six texts, greys and fades
 * the row when threeDaysLater equals "1", and shows or hides tipText from showTip. No observable
 * fields are registered, so a change inside an item already set reaches the views only when
 * setFlight is called again.
 */
package com.ly.tmc.biz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.ui.binding.BindingIds;
import app.station.format.StationTextFormatter;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp;

public class ItemFlightAirStationListBindingImpl extends ItemFlightAirStationListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_line_item_airline, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    public ItemFlightAirStationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemFlightAirStationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change callbacks, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.airlineIcon.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.priceText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks 0x5 and 0x6, so a full pass rewrites the tip visibility
                // and every flight view.
                mDirtyFlags = 0x4L;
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
            // Accepts showTip and flight; any other id returns false without changing state.
            if (BindingIds.showTip == variableId) {
                setShowTip((Boolean) variable);
            }
            else if (BindingIds.flight == variableId) {
                setFlight((com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp.FlightItineraryItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFlight(@Nullable com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp.FlightItineraryItem Flight) {
        this.mFlight = Flight;
        synchronized(this) {
            // Bit 0x2 triggers only the flight section (mask 0x6), leaving the tip visibility
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.flight);
        super.requestRebind();
    }
    @Override
    public void setShowTip(@Nullable Boolean ShowTip) {
        this.mShowTip = ShowTip;
        synchronized(this) {
            // Bit 0x1 triggers only the tip section (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.showTip);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setter called during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showTip = this.mShowTip;
        AirStationListRsp.FlightItineraryItem flight = this.mFlight;
        float flightAlpha = 0f;
        long showTipDirty = dirtyFlags & 0x5L;
        int tipVisibility;
        if (showTipDirty != 0) {
            // safeUnbox turns null into false, so an unset showTip hides the tip.
            boolean showTipValue = ViewDataBinding.safeUnbox(showTip);
            if (showTipDirty != 0) {
                dirtyFlags |= showTipValue ? 0x100L : 0x80L;
            }
            // GONE removes tipText from the layout, so the row gives up its space instead of
            // leaving a gap.
            tipVisibility = showTipValue ? View.VISIBLE : View.GONE;
        } else {
            tipVisibility = 0;
        }
        long flightDirty = dirtyFlags & 0x6L;
        String flightPlanEndTime = null;
        String flightLabel;
        String flightEndLocationText;
        String flightAcrossDaysText;
        String flightStartLocationText;
        String flightPlanBeginTime;
        int iconColor;
        if (flightDirty != 0) {
            // The item is passed even when null; each formatter call decides the text for that
            // case.
            flightPlanEndTime = StationTextFormatter.flightPlanEndTime(flight);
            flightLabel = StationTextFormatter.flightLabel(flight);
            flightEndLocationText = StationTextFormatter.flightEndLocationText(flight);
            flightAcrossDaysText = StationTextFormatter.flightAcrossDaysText(flight);
            flightStartLocationText = StationTextFormatter.flightStartLocationText(flight);
            flightPlanBeginTime = StationTextFormatter.flightPlanBeginTime(flight);
            // A plain string compare: "1" gives 1, while "0", any other string or a null item
            // gives 0.
            int threeDaysLater = flight != null && "1".equals(flight.getThreeDaysLater()) ? 1 : 0;
            boolean isThreeDaysLater = threeDaysLater == 1;
            if (flightDirty != 0) {
                if (isThreeDaysLater) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // Itineraries three days later are shown greyed out
            iconColor = getColorFromResource(airlineIcon, isThreeDaysLater ? R.color.colorSubTitleGrey : R.color.colorPrimary);
            // Example: threeDaysLater "1" gives colorSubTitleGrey and alpha 0.7; "0" or a null
            // item gives colorPrimary and alpha 1.0.
            flightAlpha = isThreeDaysLater ? 0.7F : 1.0F;
        } else {
            flightLabel = null;
            flightStartLocationText = null;
            flightPlanBeginTime = null;
            flightEndLocationText = null;
            flightAcrossDaysText = null;
            iconColor = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setAlpha on a view needs API 11 and setImageTintList needs API 21; on older builds
            // these steps are skipped.
            if (getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(flightAlpha);
            }
            if (getBuildSdkInt() >= 21) {
                // Wraps the single resolved color in a ColorStateList, so the icon has the same
                // tint in every state.
                this.airlineIcon.setImageTintList(Converters.convertColorToColorStateList(iconColor));
            }
            // Text placement: primaryText end location, secondaryText planned end time,
            // tertiaryText flight label, timeText across-days text, dateText start location,
            // priceText planned begin time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, flightEndLocationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, flightPlanEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, flightLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, flightAcrossDaysText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, flightStartLocationText);
            TextViewBindingAdapter.setText(this.priceText, flightPlanBeginTime);
        }
        // Runs on a showTip change or a full invalidate; a flight change alone leaves the tip
        // visibility as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tipText.setVisibility(tipVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ShowTip
        flag 1 (0x2L): Flight
        flag 2 (0x4L): null
        flag 3 (0x8L): !((Flight.threeDaysLater) == (1))
        flag 4 (0x10L): ((Flight.threeDaysLater) == (1))
        flag 5 (0x20L): !((Flight.threeDaysLater) == (1))
        flag 6 (0x40L): ((Flight.threeDaysLater) == (1))
        flag 7 (0x80L): !ShowTip
        flag 8 (0x100L): ShowTip
    flag mapping end*/
}
