/*
 * Declares the views and the four bindable inputs of the trip task card, together with static
 * helpers that inflate or bind the trip_card_task layout. A subclass implements the four setters;
 * the three voice values are plain strings, and card holds a whole CardDTOS entry rather than one
 * typed order.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ly.tmc.home.R;
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp;

public abstract class TripCardTaskBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat contentLayout;
    /**
     * A photo grid view passed in by the subclass in the same way as the text views.
     */
    @NonNull
    public final BGASortableNinePhotoLayout photoLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatTextView addressText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView actionText;
    /**
     * The three voice values are nullable strings stored as given; voiceLength is held as a
     * String, not a number.
     */
    @Nullable
    @Bindable
    public String voiceUrl;
    @Nullable
    @Bindable
    public String voiceLength;
    @Nullable
    @Bindable
    public String voiceDes;
    /**
     * Holds the whole CardDTOS entry, unlike the hotel and flight bindings, which take a nested
     * order type.
     */
    @Nullable
    @Bindable
    public HistoryTripListRsp.AppItineraryGroups.CardDTOS card;

    /**
     * The order is contentLayout and photoLayout first, then the seven text views; a subclass must
     * pass them in exactly this order.
     */
    public TripCardTaskBinding(Object localBindingComponent, View view, int localLayoutId,
                                  LinearLayoutCompat contentLayout, BGASortableNinePhotoLayout photoLayout
            , AppCompatTextView titleText, AppCompatTextView timeText, AppCompatTextView addressText
            , AppCompatTextView descriptionText, AppCompatTextView statusText, AppCompatTextView priceText
            , AppCompatTextView actionText) {
        super(localBindingComponent, view, localLayoutId);
        this.contentLayout = contentLayout;
        this.photoLayout = photoLayout;
        this.titleText = titleText;
        this.timeText = timeText;
        this.addressText = addressText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.actionText = actionText;
    }

    /**
     * The root may be null; the view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static TripCardTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TripCardTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TripCardTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.trip_card_task, null, false, component);
    }

    @Deprecated
    @NonNull
    public static TripCardTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TripCardTaskBinding>inflateInternal(inflater, R.layout.trip_card_task, root, attachToRoot, component);
    }

    /**
     * Binds an existing view of trip_card_task using the default component.
     */
    public static TripCardTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TripCardTaskBinding bind(@NonNull View view, @Nullable Object component) {
        return (TripCardTaskBinding) bind(component, view, R.layout.trip_card_task);
    }

    @Nullable
    public String getVoiceUrl() {
        return voiceUrl;
    }

    /**
     * Abstract; the concrete binding decides how the value is stored and rebound.
     */
    public abstract void setVoiceUrl(@Nullable String voiceUrl);

    @Nullable
    public String getVoiceLength() {
        return voiceLength;
    }

    public abstract void setVoiceLength(@Nullable String voiceLength);

    @Nullable
    public String getVoiceDes() {
        return voiceDes;
    }

    public abstract void setVoiceDes(@Nullable String voiceDes);

    @Nullable
    public HistoryTripListRsp.AppItineraryGroups.CardDTOS getCard() {
        return card;
    }

    public abstract void setCard(@Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS card);
}
