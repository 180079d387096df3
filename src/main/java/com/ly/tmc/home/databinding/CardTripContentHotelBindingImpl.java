/*
 * Binds a hotel trip card from four variables: a recommendation DTO, an international flag, a
 * passenger string and a hotel order. Each setter stores its value, marks a bit in dirtyFlags and
 * requests a rebind. executeBindings later reads and clears those bits and refreshes only the
 * views that depend on changed variables. Hotel fields become texts, formatted check-in and leave
 * times, and visibilities; the flag picks the city icon; the DTO is forwarded to an included
 * recommendation binding. Two click listeners route through _internalCallbackOnClick, which reads
 * the current hotel and flag at click time to open a link or the order screen.
 */
package com.ly.tmc.home.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import common.kit.app.binding.BR;
import app.flight.format.FlightTextFormatter;

import com.ly.tmc.home.R;
import com.ly.tmc.home.generated.callback.OnClickListener;
import com.ly.tmc.home.persistence.rsp.TripListRsp;

/**
 * Implements OnClickListener.Listener so the two OnClickListener instances made in the constructor
 * call back into _internalCallbackOnClick with their source id.
 */
public class CardTripContentHotelBindingImpl extends CardTripContentHotelBinding implements OnClickListener.Listener {

    /**
     * Describes the card_trp_recommend layout included in the root (entry 0); its binding lands in
     * slot 11 of the array built by mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;//绑定的被包含的布局文件
    /**
     * Maps views found by id rather than by binding tag to slots 12 to 15; no variable drives
     * them, so the constructor leaves their tags alone.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;//绑定资源
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llRoot;
    /**
     * Its invalidation, pending state, lifecycle owner and execution are all driven from this
     * class.
     */
    @Nullable
    public final com.ly.tmc.home.databinding.CardTrpRecommendBinding recommendBinding;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    /**
     * One bit per variable: 0x1 dto, 0x2 isInter, 0x4 passenger, 0x8 hotel, plus 0x10 for a full
     * rebind that also attaches the click listeners. Starts as -1 (all bits), but the
     * constructor's invalidateAll replaces it with 0x10. Read and written under
     * synchronized(this).
     */
    public long dirtyFlags = -1L;//脏标志位

    static {
        // 16 matches the slot count passed to mapBindings: 0 and 1 are the root layouts, 2 to 10
        // the text views, 11 the include, 12 to 15 the id views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"card_trp_recommend"}, new int[]{11}, new int[]{R.layout.card_trp_recommend});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_check_in_tips_content_hotel, 12);
        sViewsWithIds.put(R.id.tv_leave_tips_content_hotel, 13);
        sViewsWithIds.put(R.id.v_divide_content_hotel, 14);
        sViewsWithIds.put(R.id.tv_cancel_content_hotel, 15);
    }

    public CardTripContentHotelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a 16-slot array, which the three-argument constructor then casts
        // into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public CardTripContentHotelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are tracked; the cast order must
        // match the parent constructor's parameter order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[14]
        );
        this.llRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clearing the tag that mapBindings used to locate the view leaves the tag free; the same
        // applies to each setTag(null) below.
        this.llRoot.setTag(null);
        this.recommendBinding = (com.ly.tmc.home.databinding.CardTrpRecommendBinding) bindings[11];
        // Registers the include as a child so its rebind requests go through this binding.
        setContainedBinding(this.recommendBinding);
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.clRoot.setTag(null);
        this.addressText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.priceText.setTag(null);
        this.extraText.setTag(null);
        this.tagText.setTag(null);
        this.detailText.setTag(null);
        this.actionText.setTag(null);
        this.noteText.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        bookClickListener = new OnClickListener(this, 2);
        // Source id 1 (root click) and id 2 (extraText click) select the case in
        // _internalCallbackOnClick.
        urlClickListener = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches listeners and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 0x10 alone makes every mask test in
            // executeBindings pass, since each mask includes 0x10.
            dirtyFlags = 0x10L;
        }
        // The include is invalidated too, so a full refresh also reaches the recommendation views.
        recommendBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock as the setters, so a bit set concurrently is not missed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (recommendBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dto == variableId) {
            setDto((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO) variable);
        } else if (BR.isInter == variableId) {
            setIsInter((java.lang.Boolean) variable);
        } else if (BR.passenger == variableId) {
            setPassenger((java.lang.String) variable);
        } else if (BR.hotel == variableId) {
            setHotel((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.HotelOrderResponseDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDto(@Nullable com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO Dto) {
        // Every setter follows the same order: store the value, set its dirty bit under the lock,
        // notify property observers, then schedule a rebind. executeBindings reads the stored
        // field, so the store must come first.
        this.dto = Dto;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    @Override
    public void setIsInter(@Nullable java.lang.Boolean IsInter) {
        this.isInter = IsInter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isInter);
        super.requestRebind();
    }

    @Override
    public void setPassenger(@Nullable java.lang.String Passenger) {
        this.passenger = Passenger;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.passenger);
        super.requestRebind();
    }

    @Override
    public void setHotel(@Nullable com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.HotelOrderResponseDTO Hotel) {
        this.hotel = Hotel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hotel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the include observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        recommendBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so there is nothing to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setter called during this pass
            // sets a bit in the fresh field and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Works on local copies, so a setter running mid-pass cannot change a value halfway
        // through.
        TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO dto = this.dto;
        java.lang.Boolean isInter = this.isInter;
        java.lang.String passenger = this.passenger;
        TripListRsp.GroupResponseDTO.Item.WaitDTO.HotelOrderResponseDTO hotel = this.hotel;
        java.lang.String hotelHotelAddress = null;
        java.lang.String hotelHotelName = null;
        java.lang.String hotelLeaveTime = null;
        java.lang.String hotelCityName = null;
        java.lang.String hotelIsOfficial = null;
        java.lang.String hotelOccupancyTime = null;
        boolean hotelViolation = false;
        boolean hotelNameIsNull = false;
        boolean cityNameIsNull = false;
        boolean hotelIsOfficialEquals2 = false;
        boolean isInterBoolean = false;
        java.lang.String addressValue = null;
        java.lang.String hotelNameValue = null;
        java.lang.String cityNameValue = null;
        java.lang.String checkInTimeValue = null;
        java.lang.String leaveTimeValue = null;
        java.lang.CharSequence hotelDetail = null;
        int violationVisibility = 0;
        int officialVisibility = 0;
        Drawable cityDrawable = null;

        // 0x12 means isInter changed or a full rebind; a null isInter unboxes to false and gets
        // the domestic icon.
        if ((dirtyFlags & 0x12L) != 0) {
            isInterBoolean = ViewDataBinding.safeUnbox(isInter);
            if ((dirtyFlags & 0x12L) != 0) {
                if (isInterBoolean) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // international hotels use their own icon
            cityDrawable = isInterBoolean
                    ? getDrawableFromResource(noteText, R.drawable.ic_int_hotel)
                    : getDrawableFromResource(noteText, R.drawable.ic_hotel);
        }
        // 0x1c covers passenger, hotel or a full rebind; hotel-derived values are computed only
        // under 0x18, while the detail text depends on both hotel and passenger.
        if ((dirtyFlags & 0x1cL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                // With a null hotel all fields stay null and the violation flag stays false,
                // giving empty texts and hidden tag views.
                if (hotel != null) {
                    hotelHotelAddress = hotel.getHotelAddress();
                    hotelHotelName = hotel.getHotelName();
                    hotelLeaveTime = hotel.getLeaveTime();
                    hotelCityName = hotel.getCityName();
                    hotelIsOfficial = hotel.isOfficial();
                    hotelOccupancyTime = hotel.getOccupancyTime();
                    hotelViolation = hotel.getViolation();
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hotelViolation) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // A null address is shown as empty text, like the name and city.
                addressValue = hotelHotelAddress == null ? "" : hotelHotelAddress;
                hotelNameIsNull = hotelHotelName == null;
                leaveTimeValue = FlightTextFormatter.formatHotelTime(hotelLeaveTime, false);
                cityNameIsNull = hotelCityName == null;
                checkInTimeValue = FlightTextFormatter.formatHotelTime(hotelOccupancyTime, true);
                // tagText is shown only when the hotel reports a violation; GONE also removes it
                // from the layout.
                violationVisibility = hotelViolation ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hotelNameIsNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (cityNameIsNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Only the exact string "2" shows actionText: "2" gives VISIBLE, while "1", "02"
                // or null give GONE.
                if (hotelIsOfficial != null) {
                    hotelIsOfficialEquals2 = hotelIsOfficial.equals("2");
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hotelIsOfficialEquals2) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                officialVisibility = hotelIsOfficialEquals2 ? View.VISIBLE : View.GONE;
            }
            // Runs also when only the passenger changed (0x4), using the current hotel, which may
            // be null.
            hotelDetail = FlightTextFormatter.buildHotelDetail(hotel, passenger);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Name and city fall back to empty text so no null reaches the views.
            hotelNameValue = hotelNameIsNull ? "" : hotelHotelName;
            cityNameValue = cityNameIsNull ? "" : hotelCityName;
        }
        // Listeners are attached only on a full rebind because they never change after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clRoot.setOnClickListener(urlClickListener);
            this.extraText.setOnClickListener(bookClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Pushed into the include only when the DTO changes or on a full rebind.
            this.recommendBinding.setDto(dto);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // View-to-value pairing: dateText gets the check-in time, timeText the hotel name,
            // priceText the leave time and noteText the city name.
            TextViewBindingAdapter.setText(this.dateText, checkInTimeValue);
            TextViewBindingAdapter.setText(this.addressText, addressValue);
            TextViewBindingAdapter.setText(this.timeText, hotelNameValue);
            TextViewBindingAdapter.setText(this.priceText, leaveTimeValue);
            this.tagText.setVisibility(violationVisibility);
            this.actionText.setVisibility(officialVisibility);
            TextViewBindingAdapter.setText(this.noteText, cityNameValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.detailText, hotelDetail);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The icon on noteText's start side changes only with isInter, not with the hotel.
            TextViewBindingAdapter.setDrawableStart(this.noteText, cityDrawable);
        }

        // Runs the include's pending bindings after this card's own views are updated.
        executeBindingsOn(recommendBinding);
    }
    // click listeners
    @Nullable
    public final View.OnClickListener bookClickListener;
    /**
     * Both listeners are final and created once in the constructor; executeBindings attaches them
     * to clRoot and extraText.
     */
    @Nullable
    public final View.OnClickListener urlClickListener;

    /**
     * Reads the fields at click time, so a click sees the latest values even before a pending
     * rebind has run.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // isInter
        java.lang.Boolean isInter = this.isInter;
        // hotel
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.HotelOrderResponseDTO hotel = this.hotel;

        switch (sourceId) {
            case 1: {
                // A click on the root does nothing while no hotel is bound.
                if (hotel != null) {
                    FlightTextFormatter.openUrl(hotel.getUrl());
                }
                break;
            }
            case 2: {
                // Called even with a null hotel; a null isInter is passed as false.
                FlightTextFormatter.openHotelOrder(getRoot().getContext(), ViewDataBinding.safeUnbox(isInter), hotel);
                break;
            }
        }
    }
}
