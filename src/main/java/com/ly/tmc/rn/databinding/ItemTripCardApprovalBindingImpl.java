/*
 * Fills an approval card from one approval record and routes its action button to the adapter.
 * Setting the adapter marks 0x1, setting the record marks 0x2, and invalidateAll sets 0x4.
 * executeBindings reads and clears these flags under the instance lock, recomputes every displayed
 * string through TravelInfoFormatKt whenever 0x2 or 0x4 is set, and attaches the button listener
 * only on 0x4. The adapter and record are read again at click time, so a new adapter alone needs
 * no view update, and a click reaches onActionClick through the OnClickListener with source id 1.
 */
package com.ly.tmc.rn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import client.kit.app.trips.BR;
import app.travel.approval.TravelInfoFormatKt;

import com.ly.tmc.rn.R;

public class ItemTripCardApprovalBindingImpl extends ItemTripCardApprovalBinding implements com.ly.tmc.rn.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The seven title views have ids but no binding tags; mapBindings puts them at slots 13 to
        // 19, after the thirteen tagged views at 0 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_approval_num, 13);
        sViewsWithIds.put(R.id.tv_title_booker, 14);
        sViewsWithIds.put(R.id.tv_title_traveler, 15);
        sViewsWithIds.put(R.id.tv_title_start_date, 16);
        sViewsWithIds.put(R.id.tv_title_end_date, 17);
        sViewsWithIds.put(R.id.tv_title_budget, 18);
        sViewsWithIds.put(R.id.tv_title_trip_days, 19);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView0;
    // click listener
    @Nullable
    public final android.view.View.OnClickListener mCallback17;

    public ItemTripCardApprovalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: thirteen tagged views plus seven views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ItemTripCardApprovalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0, so onFieldChange is never consulted. Slots 13 to 19 become tripDaysText,
        // destinationText, remarksText, reasonText, ccText, costText and noteText in slot order;
        // the rest are tagged views, with slot 12 the button and slot 0 the card root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // Only the thirteen tagged views (slots 0 to 12) have their binding tags cleared; the
        // id-only views never had one.
        this.actionButton.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.approvalNumberText.setTag(null);
        this.bookerText.setTag(null);
        this.travelerText.setTag(null);
        this.startDateText.setTag(null);
        this.endDateText.setTag(null);
        this.budgetText.setTag(null);
        this.budgetLabelText.setTag(null);
        this.tripDaysLabelText.setTag(null);
        this.purposeText.setTag(null);
        this.budgetStatusText.setTag(null);
        this.approvalOrderText.setTag(null);
        // Marks the root with this binding so a later bind on the same view returns this instance
        // instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback17 = new com.ly.tmc.rn.generated.callback.OnClickListener(this, 1);
        // Runs after the field initialiser, replacing the all-ones starting flags with 0x4 so the
        // first pass sets the listener and the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing is enough, because 0x4 alone selects every block
                // in executeBindings.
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
        // Ids other than BR.adapter and BR.bean return false, so the caller learns the variable
        // does not belong to this layout.
        if (BR.adapter == variableId) {
            setAdapter((com.ly.tmc.rn.adapter.ApprovalAdapter) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.ly.tmcservices.database.user.ApprovalEntity.ThirdApprovalOrderResponsDTOS) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.ly.tmc.rn.adapter.ApprovalAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // No block in executeBindings tests 0x1 alone, so a new adapter changes no view; it is
            // picked up at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.ly.tmcservices.database.user.ApprovalEntity.ThirdApprovalOrderResponsDTOS Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next pass recomputes every text from the new
            // record.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, so no field change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a flag set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        java.lang.String beanGetApprovalOrderJavaLangString = null;
        java.lang.String beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatToCitiesCreateStringNull = null;
        int beanApprovalOrderBeanHiddenCityInetVISIBLEInetGONE = 0;
        // One local read, so every formatter and getApprovalOrder in this pass see the same record
        // even if setBean runs meanwhile.
        com.ly.tmcservices.database.user.ApprovalEntity.ThirdApprovalOrderResponsDTOS bean = mBean;
        java.lang.String beanApprovalOrderJavaLangStringAppTravelApprovalTravelInfoFormatKtGetCityLabelCreateStringNull = null;
        java.lang.String beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatPassengerNamesCreateStringNull = null;
        java.lang.String beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatArriveDateRangeCreateStringNull = null;
        java.lang.String beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatDepartDateRangeCreateStringNull = null;
        boolean beanApprovalOrderBeanHiddenCityLangAppTravelApprovalTravelInfoFormatKtIsTravelCityHiddenNull = false;
        java.lang.String beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatFromCitiesCreateStringNull = null;
        java.lang.String beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatTotalLimitCreateStringNull = null;
        java.lang.String beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatTravelDaysCreateStringNull = null;
        java.lang.String beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtGetBookEmployeeNameCreateStringNull = null;

        // Example: 0x2 & 0x6 = 0x2, so a new record recomputes; 0x1 & 0x6 = 0, so an adapter
        // change skips; 0x4 recomputes and also attaches the listener.
        if ((dirtyFlags & 0x6L) != 0) {
                beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatToCitiesCreateStringNull = TravelInfoFormatKt.formatToCities(bean);
                beanApprovalOrderBeanHiddenCityLangAppTravelApprovalTravelInfoFormatKtIsTravelCityHiddenNull = TravelInfoFormatKt.isTravelCityHidden(bean);
                beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtGetBookEmployeeNameCreateStringNull = TravelInfoFormatKt.getBookEmployeeName(bean);
                beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatTotalLimitCreateStringNull = TravelInfoFormatKt.formatTotalLimit(bean);
                beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatPassengerNamesCreateStringNull = TravelInfoFormatKt.formatPassengerNames(bean);
                beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatDepartDateRangeCreateStringNull = TravelInfoFormatKt.formatDepartDateRange(bean);
                beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatArriveDateRangeCreateStringNull = TravelInfoFormatKt.formatArriveDateRange(bean);
                beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatFromCitiesCreateStringNull = TravelInfoFormatKt.formatFromCities(bean);
                beanApprovalOrderJavaLangStringAppTravelApprovalTravelInfoFormatKtGetCityLabelCreateStringNull = TravelInfoFormatKt.getCityLabel(bean);
                beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatTravelDaysCreateStringNull = TravelInfoFormatKt.formatTravelDays(bean);

            if((dirtyFlags & 0x6L) != 0) {
                if(beanApprovalOrderBeanHiddenCityLangAppTravelApprovalTravelInfoFormatKtIsTravelCityHiddenNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // With a null record the approval number text becomes null; the formatters above
                // receive the null record unchanged.
                beanGetApprovalOrderJavaLangString = (bean == null) ? 
                        null : bean.getApprovalOrder();

            // View.VISIBLE when isTravelCityHidden(bean) returned true and View.GONE otherwise;
            // the value is applied to endDateText and budgetStatusText below.
            beanApprovalOrderBeanHiddenCityInetVISIBLEInetGONE = ((beanApprovalOrderBeanHiddenCityLangAppTravelApprovalTravelInfoFormatKtIsTravelCityHiddenNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached once, on the full invalidation
            // that follows construction.
            this.actionButton.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so rebinding an unchanged record does not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.approvalNumberText, beanGetApprovalOrderJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookerText, beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtGetBookEmployeeNameCreateStringNull);
            // Each tagged text view gets the formatter result assigned to it here. The id-only
            // views (tripDaysText, destinationText, reasonText, remarksText, costText, ccText,
            // noteText) are never written by this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.travelerText, beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatTotalLimitCreateStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateText, beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatArriveDateRangeCreateStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateText, beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatFromCitiesCreateStringNull);
            // Visibility is set in the same block as the texts, so it tracks the record on every
            // recompute.
            this.endDateText.setVisibility(beanApprovalOrderBeanHiddenCityInetVISIBLEInetGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budgetText, beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatDepartDateRangeCreateStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budgetLabelText, beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatToCitiesCreateStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tripDaysLabelText, beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatPassengerNamesCreateStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purposeText, beanApprovalOrderJavaLangStringLangAppTravelApprovalTravelInfoFormatKtFormatTravelDaysCreateStringNull);
            this.budgetStatusText.setVisibility(beanApprovalOrderBeanHiddenCityInetVISIBLEInetGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.approvalOrderText, beanApprovalOrderJavaLangStringAppTravelApprovalTravelInfoFormatKtGetCityLabelCreateStringNull);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter
        com.ly.tmc.rn.adapter.ApprovalAdapter adapter = mAdapter;
        // bean
        com.ly.tmcservices.database.user.ApprovalEntity.ThirdApprovalOrderResponsDTOS bean = mBean;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;

        // A null adapter drops the click. When the adapter is set, the record is passed to
        // onActionClick even if it is null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {
            adapter.onActionClick(bean);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
