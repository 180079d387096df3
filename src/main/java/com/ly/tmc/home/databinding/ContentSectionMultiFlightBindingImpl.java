/*
 * Fills the multi-flight segment row from its three bound values and tracks what changed in a
 * bitmask, so each pass only touches the affected views. The setters store the value, OR in its
 * bit (status 0x1, segment 0x2, light 0x4) and ask for a rebind. invalidateAll replaces the mask
 * with 0x8, which every view group treats as changed. executeBindings takes and clears the mask
 * under the object lock and builds display strings from FlightTextFormatter and the segment
 * getters. It then writes the views in three groups: the segment texts and visibilities, the
 * status color from light, and the status text.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import core.kit.app.binding.BR;
import app.flight.format.FlightTextFormatter;

import com.ly.tmc.home.R;
import com.ly.tmc.home.R;

public class ContentSectionMultiFlightBindingImpl extends ContentSectionMultiFlightBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots 12 to 16 in the array that
        // mapBindings fills. Slots 0 to 11 go to the root and to the views that carry bound
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_plan_departure_section_flight, 12);
        sViewsWithIds.put(R.id.barrier_left_section_flight, 13);
        sViewsWithIds.put(R.id.tv_plan_arrive_section_flight, 14);
        sViewsWithIds.put(R.id.barrier_right_section_flight, 15);
        sViewsWithIds.put(R.id.tv_arrow_section_flight, 16);
    }
    // pending binding flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContentSectionMultiFlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the view array, covering slots 0 through 16 as used by sViewsWithIds
        // and the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ContentSectionMultiFlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one view from its slot, matching the parameter order of the superclass
        // constructor: for example, slot 13 is barrierLeft and slot 5 is durationText.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings finds the bound views by the tags they carry in the inflated layout, and
        // those tags are cleared once the views are found.
        this.mboundView0.setTag(null);
        this.durationText.setTag(null);
        this.departureDateText.setTag(null);
        this.statusText.setTag(null);
        this.shareText.setTag(null);
        this.arrivalPortText.setTag(null);
        this.arrivalTimeText.setTag(null);
        this.departurePortText.setTag(null);
        this.departureTimeText.setTag(null);
        this.transferText.setTag(null);
        this.flightNoText.setTag(null);
        this.priceText.setTag(null);
        // Ties this binding to the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Starts with every group dirty, so the first executeBindings fills all views even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed: 0x8 alone is enough, because each view
                // group's mask (0xa, 0xc, 0x9) includes it.
                mDirtyFlags = 0x8L;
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
        // Returns false for an id this layout does not declare, so a caller that sets variables
        // generically can tell the value was ignored. The cast throws ClassCastException if the
        // value has the wrong type.
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus((String) variable);
        }
        else if (BR.segment == variableId) {
            setSegment((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO) variable);
        }
        else if (BR.light == variableId) {
            setLight((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable String Status) {
        // The field is written before the bit is set. notifyPropertyChanged tells listeners on
        // BR.status, and requestRebind schedules executeBindings rather than running it at once.
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setSegment(@Nullable com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO Segment) {
        this.segment = Segment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.segment);
        super.requestRebind();
    }
    @Override
    public void setLight(@Nullable Boolean Light) {
        this.light = Light;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.light);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // None of the bound values is observed through a field callback, so field changes never
        // request a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed in one locked step. A setter that runs during this
            // pass therefore sets a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so the whole pass works from one snapshot of the
        // values.
        java.lang.String status = this.status;
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO segment = this.segment;
        Boolean light = this.light;
        java.lang.String segmentShare = null;
        java.lang.String segmentDepPortShortName = null;
        java.lang.String segmentArrPortShortName = null;
        java.lang.String segmentArrPortTerminal = null;
        java.lang.String segmentArrTime = null;
        java.lang.String segmentDepPortTerminal = null;
        java.lang.String segmentDepTime = null;
        java.lang.String segmentArrTimeSubstring16 = null;
        java.lang.String segmentDepPortShortNameSegmentDepPortTerminal = null;
        java.lang.String segmentArrPortShortNameSegmentArrPortTerminal = null;
        java.lang.String durationText = null;
        int statusTextColor = 0;
        int shareTextVISIBLEShareTextGONE = 0;
        boolean lightBooleanTrue = false;
        java.lang.String flightNoText = null;
        java.lang.String priceText = null;
        boolean priceTextIsEmpty = false;
        boolean segmentShareEquals1 = false;
        java.lang.String departureDateText = null;
        java.lang.String shareText = null;
        java.lang.String transferText = null;
        java.lang.String segmentDepTimeSubstring16 = null;
        int transferTextVISIBLETransferTextGONE = 0;

        // 0xa is the segment bit plus the full-refresh bit. With a null segment every getter
        // result stays null, and each formatter receives null.
        if ((dirtyFlags & 0xaL) != 0) {
            // Null name or terminal parts are replaced by empty text when the port labels are
            // joined. For example, short name X with terminal T2 gives XT2, and two nulls give an
            // empty label.
            if (segment != null) {
                // read segment.getShare()
                segmentShare = segment.getShare();
                // read segment.getDepPortShortName()
                segmentDepPortShortName = segment.getDepPortShortName();
                // read segment.getArrPortShortName()
                segmentArrPortShortName = segment.getArrPortShortName();
                // read segment.getArrPortTerminal()
                segmentArrPortTerminal = segment.getArrPortTerminal();
                // read segment.getArrTime()
                segmentArrTime = segment.getArrTime();
                // read segment.getDepPortTerminal()
                segmentDepPortTerminal = segment.getDepPortTerminal();
                // read segment.getDepTime()
                segmentDepTime = segment.getDepTime();
            }
            // Each formatter gets the whole segment, which may be null, and its result is shown as
            // it is.
            flightNoText = FlightTextFormatter.formatFlightNo(segment);
            departureDateText = FlightTextFormatter.formatDepartureDate(segment);
            transferText = FlightTextFormatter.formatTransfer(segment);
            shareText = FlightTextFormatter.formatShare(segment);
            priceText = FlightTextFormatter.formatPrice(segment);

            // read segment.getShare().equals("1")
            segmentShareEquals1 = segmentShare != null ? segmentShare.equals("1") : false;
            // The 0x100/0x200 bits, and later 0x10 to 0x80, change only the local copy of the mask
            // and record which branch this pass took.
            if ((dirtyFlags & 0xaL) != 0) {
                if (segmentShareEquals1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read (segmentArrPortShortName) + (segmentArrPortTerminal)
            segmentArrPortShortNameSegmentArrPortTerminal = (segmentArrPortShortName != null ? segmentArrPortShortName : "") + (segmentArrPortTerminal != null ? segmentArrPortTerminal : "");
            // read (segmentDepPortShortName) + (segmentDepPortTerminal)
            segmentDepPortShortNameSegmentDepPortTerminal = (segmentDepPortShortName != null ? segmentDepPortShortName : "") + (segmentDepPortTerminal != null ? segmentDepPortTerminal : "");
            // Duration is computed from the full departure and arrival texts, not from the
            // shortened HH:mm parts.
            durationText = FlightTextFormatter.formatDuration(segmentDepTime, segmentArrTime);

            // read FlightTextFormatter.formatPrice(segment) == ""
            priceTextIsEmpty = (priceText) == ("");
            if ((dirtyFlags & 0xaL) != 0) {
                if (priceTextIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read (segment.getArrTime()).substring(11, 16)
            segmentArrTimeSubstring16 = segmentArrTime != null ? segmentArrTime.substring(11, 16) : null;
            // read (segment.getDepTime()).substring(11, 16)
            segmentDepTimeSubstring16 = segmentDepTime != null ? segmentDepTime.substring(11, 16) : null;
            // read segment.getShare().equals("1") ? View.VISIBLE : View.GONE
            shareTextVISIBLEShareTextGONE = segmentShareEquals1 ? View.VISIBLE : View.GONE;
            // read FlightTextFormatter.formatPrice(segment) == "" ? View.GONE : View.VISIBLE
            transferTextVISIBLETransferTextGONE = priceTextIsEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // read ViewDataBinding.safeUnbox(light)
                lightBooleanTrue = ViewDataBinding.safeUnbox(light);
            if ((dirtyFlags & 0xcL) != 0) {
                if (lightBooleanTrue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read (light) ? (@color/colorAccent) : (@color/colorSubTitleGrey)
                statusTextColor = lightBooleanTrue ? getColorFromResource(statusText, R.color.colorAccent) : getColorFromResource(statusText, R.color.colorSubTitleGrey);
        }

        if ((dirtyFlags & 0xcL) != 0) {
                // The color is written only for light or full-refresh changes, so a change to
                // status alone keeps the current color.
                this.statusText.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // avoids a needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDateText, departureDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareText, shareText);
            // Shown only when share is exactly "1"; a null or any other share uses GONE, so the
            // view takes no layout space.
            this.shareText.setVisibility(shareTextVISIBLEShareTextGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalPortText, segmentArrPortShortNameSegmentArrPortTerminal);
            // The departure and arrival times show characters 11 to 15 of the full text, such as
            // the HH:mm of a yyyy-MM-dd HH:mm value. A null time shows empty text, and a text
            // shorter than 16 characters makes substring throw.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalTimeText, segmentArrTimeSubstring16);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departurePortText, segmentDepPortShortNameSegmentDepPortTerminal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTimeText, segmentDepTimeSubstring16);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transferText, transferText);
            // transferText is GONE when priceText is the same object as the literal "" and VISIBLE
            // otherwise, so its visibility follows the price result, not the transfer text.
            this.transferText.setVisibility(transferTextVISIBLETransferTextGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightNoText, flightNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // Mask 0x9 limits this write to status or full-refresh changes; a null status
                // shows empty text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, status);
        }
    }
}
