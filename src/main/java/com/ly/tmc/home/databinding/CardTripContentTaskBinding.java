/*
 * Base type of the task card binding. It holds the five bindable variables and the view
 * references, exposes getters for the variables, leaves their setters abstract for
 * CardTripContentTaskBindingImpl, and offers static inflate and bind factories tied to
 * R.layout.card_trip_content_task. Callers get an instance from a factory and set variables
 * through the setters; the implementation then refreshes the views.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;

/**
 * Extends ViewDataBinding, which supplies the rebind scheduling that the implementation's setters
 * rely on.
 */
public abstract class CardTripContentTaskBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    public java.lang.String mVoiceLength;
    @Bindable
    public java.lang.String mVoiceDes;
    /**
     * The task shown by the card; the implementation also hands it to the delete callback on
     * click.
     */
    @Bindable
    public com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO mTask;
    /**
     * Feeds no view; the implementation reads it only when the voice length text is clicked.
     */
    @Bindable
    public java.lang.String mVoiceUrl;
    /**
     * Receives delete requests; while it is null, clicks on the edit text do nothing.
     */
    @Bindable
    public com.ly.tmc.home.adapter.IDeleteTaskCallback mCallback;

    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llContainer;
    /**
     * Found by view id rather than binding tag; no variable writes to it in the implementation.
     */
    @NonNull
    public final cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout snplContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTimeRange;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEndTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvStartTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvVoiceLength;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvVoiceDes;

    /**
     * Receives views the subclass already located in the mapped array. _localFieldCount is the
     * number of tracked observable fields, and the task card passes 0.
     */
    public CardTripContentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.LinearLayoutCompat llContainer
            , cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout snplContent
            , androidx.appcompat.widget.AppCompatTextView tvTimeRange
            , androidx.appcompat.widget.AppCompatTextView tvDate
            , androidx.appcompat.widget.AppCompatTextView tvEdit
            , androidx.appcompat.widget.AppCompatTextView tvContent
            , androidx.appcompat.widget.AppCompatTextView tvEndTime
            , androidx.appcompat.widget.AppCompatTextView tvStartTime
            , androidx.appcompat.widget.AppCompatTextView tvTitle
            , androidx.appcompat.widget.AppCompatTextView tvVoiceLength
            , androidx.appcompat.widget.AppCompatTextView tvVoiceDes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.snplContent = snplContent;
        this.tvTimeRange = tvTimeRange;
        this.tvDate = tvDate;
        this.tvEdit = tvEdit;
        this.tvContent = tvContent;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.tvTitle = tvTitle;
        this.tvVoiceLength = tvVoiceLength;
        this.tvVoiceDes = tvVoiceDes;
    }

    /**
     * Setters are abstract so the subclass can set its dirty bit and schedule a rebind. The
     * getters below just return the last stored value, even if it has not been bound to the views
     * yet.
     */
    public abstract void setCallback(@Nullable com.ly.tmc.home.adapter.IDeleteTaskCallback Callback);

    @Nullable
    public com.ly.tmc.home.adapter.IDeleteTaskCallback getCallback() {
        return mCallback;
    }

    public abstract void setTask(@Nullable com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO Task);

    @Nullable
    public com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.ItemResponseDTO getTask() {
        return mTask;
    }

    public abstract void setVoiceDes(@Nullable java.lang.String VoiceDes);

    @Nullable
    public java.lang.String getVoiceDes() {
        return mVoiceDes;
    }

    public abstract void setVoiceLength(@Nullable java.lang.String VoiceLength);

    @Nullable
    public java.lang.String getVoiceLength() {
        return mVoiceLength;
    }

    public abstract void setVoiceUrl(@Nullable java.lang.String VoiceUrl);

    @Nullable
    public java.lang.String getVoiceUrl() {
        return mVoiceUrl;
    }

    @NonNull
    public static CardTripContentTaskBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false the root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardTripContentTaskBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the inflated binding to this type, so the layout id and this class must stay
        // matched.
        return (CardTripContentTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_trip_content_task, root, attachToRoot, component);
    }

    @NonNull
    public static CardTripContentTaskBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the root view to a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardTripContentTaskBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new view is not attached anywhere.
        return (CardTripContentTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_trip_content_task, null, false, component);
    }

    public static CardTripContentTaskBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardTripContentTaskBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for the given view with this layout id and casts it to
        // this type.
        return (CardTripContentTaskBinding) ViewDataBinding.bind(component, view, R.layout.card_trip_content_task);
    }
}
