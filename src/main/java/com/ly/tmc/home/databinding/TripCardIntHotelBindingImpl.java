/*
 * Binds the international-hotel card the same way the flight card is bound. setIsOfficial sets
 * dirty bit 1, setHotel sets bit 2, invalidateAll sets bit 4, and executeBindings consumes these
 * bits so it refreshes only what changed. Hotel times go through the TripDetailUtils formatters,
 * null names and null addresses show as empty text, and a click on the root opens the detail for
 * the hotel bound at that moment.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.flight.TripDetailUtils;

import common.kit.app.binding.BR;

import com.ly.tmc.home.R;
import com.ly.tmc.home.generated.callback.OnClickListener;
import com.ly.tmc.home.persistence.rsp.HistoryTripListRsp;

/**
 * Implementing the listener interface lets the root's click callback reach
 * _internalCallbackOnClick directly.
 */
public class TripCardIntHotelBindingImpl extends TripCardIntHotelBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The two tips-content views have ids but no expressions, so they take fixed slots 7 and
        // 8, after the root and the bound views in slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_check_in_tips_content_hotel, 7);
        sViewsWithIds.put(R.id.tv_leave_tips_content_hotel, 8);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    public TripCardIntHotelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public TripCardIntHotelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the superclass parameters: 5 check-in time, 7 check-in tips, 4
        // address, 3 name, 6 leave time, 8 leave tips, 2 content container, 1 city name.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only views with bindings have their tags cleared; the two tips-content views found by id
        // keep theirs.
        this.rootLayout.setTag(null);
        this.checkInTime.setTag(null);
        this.hotelAddress.setTag(null);
        this.hotelName.setTag(null);
        this.leaveTime.setTag(null);
        this.contentContainer.setTag(null);
        this.cityName.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 matches both mask 5 and mask 6, so a full pass reruns the isOfficial and hotel
            // branches and attaches the click listener again.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isOfficial == variableId) {
            setIsOfficial((Boolean) variable);
        } else if (BR.hotel == variableId) {
            setHotel((HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntlHotelOrderRedisAppResponseDTO) variable);
        } else {
            // An unknown variable id is reported back as false rather than ignored silently.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsOfficial(@Nullable Boolean isOfficial) {
        this.isOfficial = isOfficial;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isOfficial);
        super.requestRebind();
    }

    @Override
    public void setHotel(@Nullable HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntlHotelOrderRedisAppResponseDTO hotel) {
        this.hotel = hotel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.hotel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a setter that runs during this pass
            // schedules another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isOfficial = this.isOfficial;
        HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntlHotelOrderRedisAppResponseDTO hotel = this.hotel;

        String leaveTimeToDate = null;
        int officialTipsVisibility = 0;
        String hotelName = null;
        String hotelNameEmptyJavaLangStringEmpty = null;
        String hotelOccupancyTimeToDateTime = null;
        String hotelCityName = null;
        String hotelAddressForHotel = null;
        String cityNameString = null;

        if ((dirtyFlags & 5) != 0) {

            // A null isOfficial unboxes to false.
            boolean isOfficial1 = ViewDataBinding.safeUnbox(isOfficial);

            if ((dirtyFlags & 5) != 0) {
                if (isOfficial1) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // true gives GONE; false or null gives VISIBLE, which is applied to contentContainer
            // below.
            officialTipsVisibility = isOfficial1 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 6) != 0) {

            // With a null hotel every raw field stays null, and the two formatters below are still
            // called with null.
            if (hotel != null) {
                // read hotel.hotelAddress
                hotelAddressForHotel = hotel.getHotelAddress();
                // read hotel.cityName
                hotelCityName = hotel.getCityName();
                // read hotel.occupancyTime
                hotelOccupancyTimeToDateTime = hotel.getOccupancyTime();
                // read hotel.hotelName
                hotelName = hotel.getHotelName();
                // read hotel.leaveTime
                leaveTimeToDate = hotel.getLeaveTime();
            }


            // read hotel.hotelAddress, with null shown as empty text
            hotelAddressForHotel = hotelAddressForHotel == null ? "" : hotelAddressForHotel;
            // The check-in text goes through formatMillisDateTime and the leave text through
            // formatMillisDate, each given the raw string, which may be null.
            hotelOccupancyTimeToDateTime = TripDetailUtils.formatMillisDateTime(hotelOccupancyTimeToDateTime);
            leaveTimeToDate = TripDetailUtils.formatMillisDate(leaveTimeToDate);
            if ((dirtyFlags & 6) != 0) {
                if ((hotelCityName == null) == true) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if ((hotelName == null) == true) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // read (hotel.cityName == null)
            boolean hotelCityNameNull = (hotelCityName) == (null);
            // read (hotel.hotelName == null)
            boolean hotelNameNull = (hotelName) == (null);
            // A null city name or hotel name becomes an empty string before display.
            if (hotelCityNameNull) {
                cityNameString = "";
            } else {
                cityNameString = hotelCityName;
            }
            if (hotelNameNull) {
                hotelNameEmptyJavaLangStringEmpty = "";
            } else {
                hotelNameEmptyJavaLangStringEmpty = hotelName;
            }
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only on a full refresh, because the listener itself never changes.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.checkInTime, hotelOccupancyTimeToDateTime);
            TextViewBindingAdapter.setText(this.hotelAddress, hotelAddressForHotel);
            TextViewBindingAdapter.setText(this.hotelName, hotelNameEmptyJavaLangStringEmpty);
            TextViewBindingAdapter.setText(this.leaveTime, leaveTimeToDate);
            TextViewBindingAdapter.setText(this.cityName, cityNameString);
        }
        if ((dirtyFlags & 5) != 0) {
            // The content container is the view hidden for official trips.
            this.contentContainer.setVisibility(officialTipsVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Read at click time, so it is null if setHotel was never called or was given null.
        HistoryTripListRsp.AppItineraryGroups.CardDTOS.IntlHotelOrderRedisAppResponseDTO hotel = this.hotel;
        TripDetailUtils.openIntlHotelDetail(hotel);
    }
}
