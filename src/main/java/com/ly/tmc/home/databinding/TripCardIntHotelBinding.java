/*
 * Declares the views and the bindable inputs of the international-hotel trip card, together with
 * static entry points that inflate or bind the trip_card_int_hotel layout. A subclass implements
 * the setters, which store isOfficial or hotel and schedule a rebind, and its constructor passes
 * in the eight text views.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp;

// 国际酒店
public abstract class TripCardIntHotelBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView checkInTime;
    @NonNull
    public final AppCompatTextView checkInTipsContent;
    @NonNull
    public final AppCompatTextView hotelAddress;
    @NonNull
    public final AppCompatTextView hotelName;
    @NonNull
    public final AppCompatTextView leaveTime;
    @NonNull
    public final AppCompatTextView leaveTipsContent;
    @NonNull
    public final AppCompatTextView contentContainer;
    @NonNull
    public final AppCompatTextView cityName;
    /**
     * Nullable; the binding treats null like false and so shows the tips block.
     */
    @Nullable
    @Bindable
    public Boolean isOfficial;
    /**
     * The hotel order whose fields fill the name, city, address, check-in and leave texts; null
     * leaves them empty.
     */
    @Nullable
    @Bindable
    public HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntlHotelOrderRedisAppResponseDTO hotel;

    /**
     * Each view argument is stored as given, so the subclass alone decides which layout view lands
     * in which field.
     */
    public TripCardIntHotelBinding(Object localBindingComponent, View view, int localLayoutId, AppCompatTextView checkInTime, AppCompatTextView checkInTipsContent
            , AppCompatTextView hotelAddress, AppCompatTextView hotelName, AppCompatTextView leaveTime
            , AppCompatTextView leaveTipsContent, AppCompatTextView contentContainer, AppCompatTextView cityName) {
        super(localBindingComponent, view, localLayoutId);
        this.checkInTime = checkInTime;
        this.checkInTipsContent = checkInTipsContent;
        this.hotelAddress = hotelAddress;
        this.hotelName = hotelName;
        this.leaveTime = leaveTime;
        this.leaveTipsContent = leaveTipsContent;
        this.contentContainer = contentContainer;
        this.cityName = cityName;
    }

    /**
     * Convenience overload that supplies the default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static TripCardIntHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TripCardIntHotelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TripCardIntHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.trip_card_int_hotel, null, false, component);
    }

    @Deprecated
    @NonNull
    public static TripCardIntHotelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TripCardIntHotelBinding>inflateInternal(inflater, R.layout.trip_card_int_hotel, root, attachToRoot, component);
    }

    /**
     * Wraps a view of trip_card_int_hotel that is already inflated instead of inflating a new one.
     */
    public static TripCardIntHotelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TripCardIntHotelBinding bind(@NonNull View view, @Nullable Object component) {
        return (TripCardIntHotelBinding) bind(component, view, R.layout.trip_card_int_hotel);
    }

    @Nullable
    public Boolean getIsOfficial() {
        return isOfficial;
    }

    /**
     * Abstract; the concrete binding stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setIsOfficial(@Nullable Boolean isOfficial);

    @Nullable
    public HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntlHotelOrderRedisAppResponseDTO getHotel() {
        return hotel;
    }

    public abstract void setHotel(@Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntlHotelOrderRedisAppResponseDTO hotel);
}
