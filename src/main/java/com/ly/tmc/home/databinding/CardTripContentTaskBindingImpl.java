/*
 * Binds a task card from five variables. Each setter stores its value, marks a dirty bit and
 * requests a rebind; executeBindings reads and clears the bits and refreshes only the affected
 * views. Task data becomes content text plus either a date or a start/end time pair, chosen by the
 * full-day flag; the voice length text controls its own visibility. Two click listeners, attached
 * on a full rebind, route to _internalCallbackOnClick, which reads the current voice URL, task and
 * callback at click time to play audio or request deletion.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import common.kit.app.binding.BR;
import app.flight.format.FlightTextFormatter;

import com.ly.tmc.home.R;
import com.ly.tmc.home.generated.callback.OnClickListener;
import com.ly.tmc.home.persistence.rsp.TripListRsp;

/**
 * Acts as the listener target; the id given to each OnClickListener selects the branch taken on
 * click.
 */
public class CardTripContentTaskBindingImpl extends CardTripContentTaskBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;//绑定的被包含的布局文件
    /**
     * Maps views found by id to slots 10 to 12; no variable drives them, so their tags are not
     * cleared.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;//绑定资源
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llRootContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivArrow;

    /**
     * Bits: 0x1 voiceLength, 0x2 callback, 0x4 voiceDes, 0x8 task, 0x10 voiceUrl, 0x20 full
     * rebind. Starts at -1 until the constructor's invalidateAll sets 0x20; read and written under
     * synchronized(this).
     */
    public long dirtyFlags = -1L;//脏标志位

    static {
        // This card has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_content_task, 10);
        sViewsWithIds.put(R.id.ll_images_content_task, 11);
        sViewsWithIds.put(R.id.snpl_content_task, 12);
    }

    public CardTripContentTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 is the root, 1 to 9 the tagged views, 10 to 12 the id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public CardTripContentTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parent constructor: llContainer, snplContent, then the
        // text views.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        this.llRootContent = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.llRootContent.setTag(null);
        this.ivArrow = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.ivArrow.setTag(null);
        this.tvTimeRange.setTag(null);
        this.tvDate.setTag(null);
        this.tvEdit.setTag(null);
        this.tvContent.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvStartTime.setTag(null);
        this.tvVoiceLength.setTag(null);
        this.tvVoiceDes.setTag(null);
        setRootTag(root);
        // listeners
        deleteClickListener = new OnClickListener(this, 2);
        // Id 1 is the voice click and id 2 the delete click; executeBindings attaches both.
        voiceClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone satisfies every mask in executeBindings, since each mask includes it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.voiceLength == variableId) {
            setVoiceLength((java.lang.String) variable);
        } else if (BR.callback == variableId) {
            setCallback((com.ly.tmc.home.adapter.IDeleteTaskCallback) variable);
        } else if (BR.voiceDes == variableId) {
            setVoiceDes((java.lang.String) variable);
        } else if (BR.task == variableId) {
            setTask((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO) variable);
        } else if (BR.voiceUrl == variableId) {
            setVoiceUrl((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVoiceLength(@Nullable java.lang.String VoiceLength) {
        this.mVoiceLength = VoiceLength;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.voiceLength);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable com.ly.tmc.home.adapter.IDeleteTaskCallback Callback) {
        // Callback and voice URL feed no view, yet their setters still schedule a rebind; the
        // click handler reads them directly.
        this.mCallback = Callback;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public void setVoiceDes(@Nullable java.lang.String VoiceDes) {
        this.mVoiceDes = VoiceDes;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.voiceDes);
        super.requestRebind();
    }

    @Override
    public void setTask(@Nullable com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO Task) {
        this.mTask = Task;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.task);
        super.requestRebind();
    }

    @Override
    public void setVoiceUrl(@Nullable java.lang.String VoiceUrl) {
        this.mVoiceUrl = VoiceUrl;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.voiceUrl);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called during this pass triggers
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String voiceLength = mVoiceLength;
        java.lang.String voiceDes = mVoiceDes;
        TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO task = mTask;
        boolean voiceLengthNotEmpty = false;
        int voiceLengthVisibility = 0;
        java.lang.String content = null;
        java.lang.String startTime = null;
        java.lang.String endTime = null;
        int fullDayFlag = 0;
        boolean notFullDay = false;
        boolean fullDay = false;
        java.lang.String dateValue = null;
        java.lang.String timeRangeValue = null;
        java.lang.String startTimeValue = null;
        java.lang.String endTimeValue = null;
        int timeRangeVisibility = 0;
        int timeVisibility = 0;
        int dateVisibility = 0;

        if ((dirtyFlags & 0x21L) != 0) {
            // Null and empty both count as empty: "" or null hides tvVoiceLength with GONE, and
            // any non-empty string shows it.
            voiceLengthNotEmpty = (voiceLength != null ? voiceLength.length() : 0) > 0;
            if ((dirtyFlags & 0x21L) != 0) {
                if (voiceLengthNotEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            voiceLengthVisibility = voiceLengthNotEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null task leaves content and times null and fullDayFlag 0, which counts as not
            // full day.
            if (task != null) {
                content = task.getContent();
                startTime = task.getStartTime();
                endTime = task.getEndTime();
                fullDayFlag = task.getFullDayFlag();
            }
            // The date text is built from the whole task, even a null one. The start and end
            // substrings below need each non-null time to have at least 16 characters, or
            // substring throws.
            dateValue = FlightTextFormatter.formatTaskDate(task);
            // "HH:mm" part of the start time
            startTimeValue = startTime != null ? startTime.substring(11, 16) : null;
            timeRangeValue = FlightTextFormatter.formatTimeRange(startTime, endTime);
            // Only flag value 1 means full day; 0, 2 or any other value shows the time pair.
            notFullDay = fullDayFlag != 1;
            fullDay = fullDayFlag == 1;
            if ((dirtyFlags & 0x28L) != 0) {
                if (notFullDay) {
                    dirtyFlags |= 0x80L | 0x2000L;
                } else {
                    dirtyFlags |= 0x40L | 0x1000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (fullDay) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // "HH:mm" part of the end time
            endTimeValue = endTime != null ? endTime.substring(11, 16) : null;
            // For flag 1, tvDate is VISIBLE, tvStartTime, tvEndTime and ivArrow are GONE, and
            // tvTimeRange is INVISIBLE, so it keeps its space. For flag 0 it is the reverse, with
            // tvDate GONE.
            timeRangeVisibility = notFullDay ? View.VISIBLE : View.INVISIBLE;
            timeVisibility = notFullDay ? View.VISIBLE : View.GONE;
            dateVisibility = fullDay ? View.VISIBLE : View.GONE;
        }
        // All task-dependent views update together when the task changes or on a full rebind.
        if ((dirtyFlags & 0x28L) != 0) {
            this.ivArrow.setVisibility(timeVisibility);
            TextViewBindingAdapter.setText(this.tvTimeRange, timeRangeValue);
            this.tvTimeRange.setVisibility(timeRangeVisibility);
            TextViewBindingAdapter.setText(this.tvDate, dateValue);
            this.tvDate.setVisibility(dateVisibility);
            TextViewBindingAdapter.setText(this.tvContent, content);
            TextViewBindingAdapter.setText(this.tvEndTime, endTimeValue);
            this.tvEndTime.setVisibility(timeVisibility);
            TextViewBindingAdapter.setText(this.tvStartTime, startTimeValue);
            this.tvStartTime.setVisibility(timeVisibility);
        }
        // Listeners never change after construction, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.tvEdit.setOnClickListener(deleteClickListener);
            this.tvVoiceLength.setOnClickListener(voiceClickListener);
        }
        // Text and visibility are set together so an empty length is both cleared and hidden.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.tvVoiceLength, voiceLength);
            this.tvVoiceLength.setVisibility(voiceLengthVisibility);
        }
        // The voice description is text only, with no visibility rule.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.tvVoiceDes, voiceDes);
        }
    }
    // click listeners
    @Nullable
    public final View.OnClickListener deleteClickListener;
    @Nullable
    public final View.OnClickListener voiceClickListener;

    /**
     * Reads the fields at click time, so a new callback or URL takes effect without waiting for a
     * rebind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // task
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO task = mTask;
        // mVoiceUrl
        java.lang.String voiceUrl = mVoiceUrl;
        // callback
        com.ly.tmc.home.adapter.IDeleteTaskCallback callback = mCallback;

        switch (sourceId) {
            case 1: {
                // Plays whatever URL is current, even a null one.
                FlightTextFormatter.playVoice(view, voiceUrl);
                break;
            }
            case 2: {
                // Without a callback the delete click is ignored; the task passed on may be null.
                if (callback != null) {
                    callback.onDeleteTask(task);
                }
                break;
            }
        }
    }
}
