/*
 * Declares the typed binding for the empty-trip card layout: final references to its button,
 * container, image and two text views, set once by the constructor, and the HomeViewModel field
 * that a concrete subclass fills through setVm. The static inflate and bind methods build the
 * binding from the card_empty_trip layout, using the default DataBindingComponent unless one is
 * passed.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.viewmodel.HomeViewModel;

/**
 * Concrete subclasses must supply setVm; the view references held here do not change after
 * construction.
 */
public abstract class CardEmptyTripBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView emptyImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contentText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descText;
    @Bindable
    public HomeViewModel vm;

    public CardEmptyTripBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionButton
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , androidx.appcompat.widget.AppCompatImageView emptyImage
        , androidx.appcompat.widget.AppCompatTextView contentText
        , androidx.appcompat.widget.AppCompatTextView descText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.emptyImage = emptyImage;
        this.contentText = contentText;
        this.descText = descText;
    }

    public abstract void setVm(@Nullable HomeViewModel vm);

    @Nullable
    public HomeViewModel getVm() {
        return vm;
    }

    @NonNull
    public static CardEmptyTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the card's root gets no layout parameters from a container and
     * is not attached.
     */
    @NonNull
    public static CardEmptyTripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardEmptyTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((CardEmptyTripBinding)ViewDataBinding.inflateInternal(inflater, com.ly.tmc.home.R.layout.card_empty_trip, null, false, component));
    }

    @Deprecated
    @NonNull
    public static CardEmptyTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((CardEmptyTripBinding)ViewDataBinding.inflateInternal(inflater, com.ly.tmc.home.R.layout.card_empty_trip, root, attachToRoot, component));
    }

    /**
     * Expects a view that is the root of an already inflated card_empty_trip layout.
     */
    public static CardEmptyTripBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardEmptyTripBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardEmptyTripBinding)bind(component, view, com.ly.tmc.home.R.layout.card_empty_trip);
    }
}
