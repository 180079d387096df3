/*
 * Declares the view fields and two bindable variables of a flight itinerary list row, plus static
 * factories that inflate R.layout.item_flight_air_station_list or attach to a view already
 * inflated. The setters are abstract; ItemFlightAirStationListBindingImpl implements them and
 * turns the variables into text, tint, alpha and visibility. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout, and each bind overload in
 * ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is used when no component is passed.
 */
package com.ly.tmc.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.biz.R;

public abstract class ItemFlightAirStationListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView airlineIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView lineIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView primaryText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondaryText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tertiaryText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tipText;
    /**
     * Last value passed to setFlight, returned by getFlight; null until set.
     */
    @Bindable
    public com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp.FlightItineraryItem mFlight;
    /**
     * Boxed, so it can be null; the subclass unboxes null to false.
     */
    @Bindable
    public Boolean mShowTip;

    /**
     * _localFieldCount is how many observable fields the subclass may register; the views are
     * stored exactly as passed.
     */
    public ItemFlightAirStationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView airlineIcon
        , androidx.appcompat.widget.AppCompatImageView lineIcon
        , androidx.appcompat.widget.AppCompatTextView primaryText
        , androidx.appcompat.widget.AppCompatTextView secondaryText
        , androidx.appcompat.widget.AppCompatTextView tertiaryText
        , androidx.appcompat.widget.AppCompatTextView timeText
        , androidx.appcompat.widget.AppCompatTextView dateText
        , androidx.appcompat.widget.AppCompatTextView priceText
        , androidx.appcompat.widget.AppCompatTextView tipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.airlineIcon = airlineIcon;
        this.lineIcon = lineIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.tipText = tipText;
    }
    /**
     * Implementations store the item and schedule a rebind rather than updating views at once.
     */
    public abstract void setFlight(@Nullable com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp.FlightItineraryItem Flight);
    @Nullable
    public com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp.FlightItineraryItem getFlight() {
        return mFlight;
    }
    public abstract void setShowTip(@Nullable Boolean ShowTip);
    @Nullable
    public Boolean getShowTip() {
        return mShowTip;
    }

    @NonNull
    public static ItemFlightAirStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the parent is used for layout params, and the view
        // is added to it only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFlightAirStationListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFlightAirStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemFlightAirStationListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_flight_air_station_list, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ItemFlightAirStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemFlightAirStationListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_flight_air_station_list, root, attachToRoot, component);
    }
    /**
     * The view must be the root of this layout, because the result is cast to this binding type.
     */
    public static ItemFlightAirStationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as Object.
     */
    @Deprecated
    public static ItemFlightAirStationListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemFlightAirStationListBinding) ViewDataBinding.bind(component, view, R.layout.item_flight_air_station_list);
    }
}
