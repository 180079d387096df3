/*
 * Binds the hotel trip card. It holds an official flag and a hotel order, turns the hotel's name,
 * city, address and two times into text, and turns the flag into the visibility of tipsView.
 * Setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits and updates only the views tied to them. A click on the root layout goes
 * through mCallback2 to _internalCallbackOnClick, which opens the hotel detail for the hotel held
 * at that moment.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.BR;
import com.ly.tmc.home.R;
import com.ly.tmc.home.generated.callback.OnClickListener;

/**
 * The Listener interface lets the click listener built in the constructor call back into this
 * binding.
 */
public class TripCardHotelBindingImpl extends TripCardHotelBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 7 and 8 hold the two tips-content views found by id. The constructor passes them
        // on as checkInTipsContent and leaveTipsContent, and they get no setTag call.
        sViewsWithIds.put(R.id.tv_check_in_tips_content_hotel, 7);
        sViewsWithIds.put(R.id.tv_leave_tips_content_hotel, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Attached to the root only on a pass that includes bit 0x4.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public TripCardHotelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 6 are the bound text views, and 7 and 8 are the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public TripCardHotelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.checkInTime.setTag(null);
        this.hotelAddress.setTag(null);
        this.hotelName.setTag(null);
        this.leaveTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipsView.setTag(null);
        this.cityName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // The last step, so the listener already exists for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6, so the next pass recomputes every view and
                // also attaches the click listener.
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
        if (BR.isOfficial == variableId) {
            setIsOfficial((java.lang.Boolean) variable);
        }
        else if (BR.hotel == variableId) {
            setHotel((com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.HotelOrderRedisAppResponseDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOfficial(@Nullable java.lang.Boolean IsOfficial) {
        this.mIsOfficial = IsOfficial;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOfficial);
        super.requestRebind();
    }
    @Override
    public void setHotel(@Nullable com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.HotelOrderRedisAppResponseDTO Hotel) {
        this.mHotel = Hotel;
        synchronized(this) {
            // Bit 0x2 falls under mask 0x6, so a new hotel recomputes all five hotel texts
            // together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hotel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing can mark the binding dirty here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that runs during the pass
            // sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isOfficial = mIsOfficial;
        int tipsViewVisibility = 0;
        boolean hotelNameJavaLangStringNull = false;
        java.lang.String hotelAddress = null;
        boolean hotelCityNameJavaLangObjectNull = false;
        com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.HotelOrderRedisAppResponseDTO hotel = mHotel;
        java.lang.String hotelLeaveTime = null;
        java.lang.String checkInTime = null;
        java.lang.String hotelOccupancyTime = null;
        java.lang.String leaveTime = null;
        java.lang.String hotelName = null;
        java.lang.String hotelCityName = null;
        java.lang.String hotelHotelName = null;
        java.lang.String cityName = null;

        // Mask 0x5 is true when the flag changed or when everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            // read isOfficial
            boolean isOfficialJavaLangBooleanFalse = false;
            // A null flag unboxes to false, so tipsView stays VISIBLE unless the flag is true.
            isOfficialJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isOfficial);
            if((dirtyFlags & 0x5L) != 0) {
                if(isOfficialJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read isOfficial ? View.GONE : View.VISIBLE
                tipsViewVisibility = ((isOfficialJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // When hotel is null every getter is skipped and each value stays null. formatMillisDate
        // is still called for both times and receives null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (hotel != null) {
                // read hotel.hotelAddress
                hotelAddress = hotel.getHotelAddress();
                // read hotel.cityName
                hotelCityName = hotel.getCityName();
                // read hotel.occupancyTime
                hotelOccupancyTime = hotel.getOccupancyTime();
                // read hotel.hotelName
                hotelHotelName = hotel.getHotelName();
                // read hotel.leaveTime
                hotelLeaveTime = hotel.getLeaveTime();
            }


                // read ("") + (hotel.hotelAddress)
                hotelAddress = ("") + (hotelAddress);


                // read hotel.cityName == null
                hotelCityNameJavaLangObjectNull = (hotelCityName) == (null);


            // read TripDetailUtils.formatMillisDate(hotel.occupancyTime)
            checkInTime = app.databinding.flight.TripDetailUtils.formatMillisDate(hotelOccupancyTime);


            // read hotel.hotelName == null
            hotelNameJavaLangStringNull = (hotelHotelName) == (null);


            // read TripDetailUtils.formatMillisDate(hotel.leaveTime)
            leaveTime = app.databinding.flight.TripDetailUtils.formatMillisDate(hotelLeaveTime);
            if((dirtyFlags & 0x6L) != 0) {
                if(hotelCityNameJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hotelNameJavaLangStringNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // A null name or city is replaced by an empty string before setText. A non-null value
        // passes through unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
                if(hotelNameJavaLangStringNull) {
                    hotelName = ("");
                }
                else {
                    hotelName = hotelHotelName;
                }
                if(hotelCityNameJavaLangObjectNull) {
                    cityName = ("");
                }
                else {
                    cityName = hotelCityName;
                }
        }
        // Only bit 0x4 attaches the listener, so plain data changes leave it as it was.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
        // setText skips any view whose text content has not changed.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkInTime, checkInTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotelAddress, hotelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotelName, hotelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaveTime, leaveTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityName, cityName);
        }
        // Applied only when the flag changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tipsView.setVisibility(tipsViewVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mHotel is read at click time, so the latest hotel is used even before a pending rebind
        // runs. sourceId is ignored because there is a single callback.
        com.ly.tmc.home.persistence.rsp.HistoryTripListRsp.AppItineraryGroups.CardDTOS.HotelOrderRedisAppResponseDTO hotel = mHotel;
        app.databinding.flight.TripDetailUtils.openHotelDetail(hotel);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOfficial
        flag 1 (0x2L): hotel
        flag 2 (0x4L): null
        flag 3 (0x8L): hotel.hotelName == null ? "" : hotel.hotelName
        flag 4 (0x10L): hotel.hotelName == null ? "" : hotel.hotelName
        flag 5 (0x20L): isOfficial ? View.GONE : View.VISIBLE
        flag 6 (0x40L): isOfficial ? View.GONE : View.VISIBLE
        flag 7 (0x80L): hotel.cityName == null ? "" : hotel.cityName
        flag 8 (0x100L): hotel.cityName == null ? "" : hotel.cityName
    flag mapping end*/
}
