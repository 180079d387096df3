/*
 * Fills the finance card from a DbUserEntity. executeBindings reads financeDTO and showFinancial
 * and formats texts through UserDisplayKt helpers. It also prefixes the two arrears amounts with a
 * currency string resource. setUser sets bit 0x1 and invalidateAll sets 0x2. No observable fields
 * are tracked, so edits inside the user object reach the views only when setUser or invalidateAll
 * runs again.
 */
package com.ly.tmc.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ly.tmc.mine.BR;
import com.ly.tmc.mine.R;

public class CardFinanceMineBindingImpl extends CardFinanceMineBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take bindings indexes 7 to 11; indexes 0 to 6 are the tagged views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.tv_credit_lines, 7);
        sViewsWithIds.put(R.id.v_line_divide_credit_line, 8);
        sViewsWithIds.put(R.id.v_line_divide_vertical, 9);
        sViewsWithIds.put(R.id.v_line_divide_finance_mine, 10);
        sViewsWithIds.put(R.id.tv_pre_save_money, 11);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public CardFinanceMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indexes 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public CardFinanceMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange never tracking anything. Note the crossed
        // dividers: bindings[10] is passed as dividerFinance and bindings[9] as dividerVertical.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            );
        this.cardView.setTag(null);
        this.lastMonthArrearsText.setTag(null);
        this.allArrearsText.setTag(null);
        this.payableText.setTag(null);
        this.availableText.setTag(null);
        this.creditText.setTag(null);
        this.preSaveText.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill every text and the card visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so a full invalidation recomputes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet applied a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.user is handled, and other variable ids return false.
        if (BR.user == variableId) {
            setUser((com.ly.tmcservices.database.user.DbUserEntity) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.ly.tmcservices.database.user.DbUserEntity User) {
        this.user = User;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask, so every view is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps a setUser during this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ly.tmcservices.database.user.DbUserEntity user = this.user;
        java.lang.String preReceiveAmountText = null;
        int userShowFinancial = 0;
        com.ly.tmcservices.database.user.DbUserEntity.FinanceDTO userFinanceDTO = null;
        java.lang.String allBillsArrearsAmount = null;
        java.lang.String lastMonthBillsArrearsAmount = null;
        java.lang.String allArrearsMoneyText = null;
        java.lang.String currentMonthAmountText = null;
        java.lang.String thisMonthOverdueText = null;
        java.lang.String lastMonthArrearsMoneyText = null;
        java.lang.String lastMonthOverdueText = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null user, financeDTO stays null, showFinancial stays 0, and the text helpers
            // are called with null.
            if (user != null) {
                // read user.financeDTO
                userFinanceDTO = user.getFinanceDTO();
                // read user.showFinancial
                userShowFinancial = user.getShowFinancial();
            }
            currentMonthAmountText = app.ui.mine.UserDisplayKt.currentMonthAmountText(user);
            thisMonthOverdueText = app.ui.mine.UserDisplayKt.thisMonthOverdueText(user);
            lastMonthOverdueText = app.ui.mine.UserDisplayKt.lastMonthOverdueText(user);
            preReceiveAmountText = app.ui.mine.UserDisplayKt.preReceiveAmountText(user);

            // turns the showFinancial flag into a view visibility
            userShowFinancial = app.ui.mine.UserDisplayKt.genderVisibility(userShowFinancial);


            // If financeDTO or an amount is null, string concatenation below appends the text null
            // after the currency string. Each prefix is read from the resources of the TextView it
            // will fill.
            if (userFinanceDTO != null) {
                // read user.financeDTO.allBillsArrearsAmount
                allBillsArrearsAmount = userFinanceDTO.getAllBillsArrearsAmount();
                // read user.financeDTO.lastMonthBillsArrearsAmount
                lastMonthBillsArrearsAmount = userFinanceDTO.getLastMonthBillsArrearsAmount();
            }


                // currency sign + user.financeDTO.allBillsArrearsAmount
                allArrearsMoneyText = (this.allArrearsText.getResources().getString(R.string.str_money_cny)) + (allBillsArrearsAmount);
                // currency sign + user.financeDTO.lastMonthBillsArrearsAmount
                lastMonthArrearsMoneyText = (this.lastMonthArrearsText.getResources().getString(R.string.str_money_cny)) + (lastMonthBillsArrearsAmount);
        }
        // The same 0x3 test as the compute block, so views are set only when their values were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardView.setVisibility(userShowFinancial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastMonthArrearsText, lastMonthArrearsMoneyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.allArrearsText, allArrearsMoneyText);
            // payableText shows the last-month overdue text and availableText the this-month
            // overdue text; the view names do not match their contents.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payableText, lastMonthOverdueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availableText, thisMonthOverdueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditText, currentMonthAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.preSaveText, preReceiveAmountText);
        }
    }
}
