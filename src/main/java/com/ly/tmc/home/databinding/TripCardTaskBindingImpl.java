/*
 * Binds a trip card layout to a card object and three voice strings. It writes the card's times
 * and description and the voice texts into text views, and wires a click on priceText to audio
 * playback. Each setter stores its value, sets one bit in mDirtyFlags under this object's lock and
 * requests a rebind. executeBindings then snapshots and clears those bits and updates only the
 * views whose inputs changed. The full-rebind bit set by invalidateAll passes every check, so the
 * first pass after construction fills every view and installs the click listener.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import common.kit.app.binding.BR;
import app.databinding.flight.TripDetailUtils;

import com.ly.tmc.home.R;
import com.ly.tmc.home.generated.callback.OnClickListener;
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp;

public class TripCardTaskBindingImpl extends TripCardTaskBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expressions to slots 7, 8 and 9 of the bindings
     * array; mapBindings fills the remaining slots, with slot 0 holding the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_content_task, 7);
        sViewsWithIds.put(R.id.ll_images_content_task, 8);
        sViewsWithIds.put(R.id.snpl_content_task, 9);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits of pending updates: 0x1 card, 0x2 voiceLength, 0x4 voiceDes, 0x8 voiceUrl, 0x10
     * everything. It starts with all bits set until the constructor's invalidateAll replaces it,
     * and it is guarded by this object's lock.
     */
    public long mDirtyFlags = -1L;

    /**
     * Click listener with id 1 that routes back to _internalCallbackOnClick; it is attached to
     * priceText only during a full rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public TripCardTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9 as read by the other constructor; an index outside that
        // range or a mismatched view type would break the casts there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public TripCardTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were only needed so mapBindings could find these views, so they are cleared and
        // left free for the views' own use.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.addressText.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The listener is created before this call so the first executeBindings has one to
        // install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x10 alone passes every mask tested in
            // executeBindings (0x11, 0x12, 0x14 and 0x10).
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x8 for voiceUrl, which drives no view
            // update, until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id. An id this layout does not use returns false so the caller can tell
        // it was ignored, while a matching id with a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.card == variableId) {
            setCard((com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS) variable);
        } else if (BR.voiceLength == variableId) {
            setVoiceLength((java.lang.String) variable);
        } else if (BR.voiceDes == variableId) {
            setVoiceDes((java.lang.String) variable);
        } else if (BR.voiceUrl == variableId) {
            setVoiceUrl((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCard(@Nullable com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS Card) {
        this.card = Card;
        synchronized (this) {
            // The card is stored before its bit is set, so the next executeBindings reads the new
            // card when it sees the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void setVoiceLength(@Nullable java.lang.String VoiceLength) {
        this.voiceLength = VoiceLength;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.voiceLength);
        super.requestRebind();
    }

    @Override
    public void setVoiceDes(@Nullable java.lang.String VoiceDes) {
        this.voiceDes = VoiceDes;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.voiceDes);
        super.requestRebind();
    }

    @Override
    public void setVoiceUrl(@Nullable java.lang.String VoiceUrl) {
        this.voiceUrl = VoiceUrl;
        synchronized (this) {
            // voiceUrl is read only when the click fires, so bit 0x8 triggers no view update in
            // executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.voiceUrl);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the super call passes a local
        // field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps setter calls made during this pass for
        // the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryTripListRsp.AppItineraryGroups.CardDTOS card = this.card;
        java.lang.String voiceLength = this.voiceLength;
        java.lang.String voiceDes = this.voiceDes;
        java.lang.String startTimeText = null;
        java.lang.String endTimeText = null;
        java.lang.String timeRangeText = null;
        java.lang.String cardDesc = null;
        int voiceLengthVisibility = 0;

        // 0x11 means the card bit or the full-rebind bit. With a null card, cardDesc and both time
        // texts stay null, and calculateSpanDays is still called with two nulls.
        if ((dirtyFlags & 0x11L) != 0) {
            java.lang.String startTime = null;
            java.lang.String endTime = null;
            if (card != null) {
                startTime = card.getStartTime();
                endTime = card.getEndTime();
                cardDesc = card.getCardDesc();
            }
            // the "HH:mm" part of the date-time string
            if (startTime != null) {
                startTimeText = startTime.substring(11, 16);
            }
            if (endTime != null) {
                endTimeText = endTime.substring(11, 16);
            }
            timeRangeText = TripDetailUtils.calculateSpanDays(startTime, endTime);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null or empty voiceLength counts as absent: "" gives GONE for priceText and "12"
            // gives VISIBLE.
            boolean hasVoiceLength = (voiceLength != null ? voiceLength.length() : 0) > 0;
            if ((dirtyFlags & 0x12L) != 0) {
                if (hasVoiceLength) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            voiceLengthVisibility = hasVoiceLength ? View.VISIBLE : View.GONE;
        }
        // titleText receives the span text, timeText the card description, addressText the end
        // time and descriptionText the start time.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, timeRangeText);
            TextViewBindingAdapter.setText(this.timeText, cardDesc);
            TextViewBindingAdapter.setText(this.addressText, endTimeText);
            TextViewBindingAdapter.setText(this.descriptionText, startTimeText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full rebind attaches the listener, and it stays attached through later
            // partial passes.
            this.priceText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, voiceLength);
            this.priceText.setVisibility(voiceLengthVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, voiceDes);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked because only callback 1 exists. The voiceUrl field is read at
        // click time, so the latest setVoiceUrl value plays even if no rebind has run since.
        TripDetailUtils.playAudioWithAnimation(callbackArg_0, voiceUrl);
    }
}
