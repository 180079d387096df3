/*
 * Wires the approval card to MineViewModel. executeBindings reads vm.approvalNum, turns it into
 * the pending badge's text and visibility, and installs click listeners that forward to the view
 * model. Changes arrive through approvalNum's observable field (bit 0x1, slot 0), setVm (bit 0x2)
 * or invalidateAll (bit 0x4). Each of these sets mDirtyFlags under the object lock and requests a
 * rebind. executeBindings then snapshots and clears the flags and applies only the affected
 * updates, while clicks return through _internalCallbackOnClick with the id given to each
 * OnClickListener.
 */
package com.ly.tmc.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ly.tmc.mine.BR;
import com.ly.tmc.mine.R;
import com.ly.tmc.mine.generated.callback.OnClickListener;

public class CardApprovalMineBindingImpl extends CardApprovalMineBinding implements com.ly.tmc.mine.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views with ids to bindings array indexes 4 to 11; indexes 0 to 3 hold the cardView,
        // pendingApprovalLayout, pendingCount and approvedLayout, whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_approval_card_mine, 4);
        sViewsWithIds.put(R.id.iv_icon_pending_approval_mine, 5);
        sViewsWithIds.put(R.id.tv_title_pending_approval_mine, 6);
        sViewsWithIds.put(R.id.tv_content_pending_approval_mine, 7);
        sViewsWithIds.put(R.id.v_line_divide_approval_mine, 8);
        sViewsWithIds.put(R.id.iv_icon_approved_mine, 9);
        sViewsWithIds.put(R.id.tv_title_approved_mine, 10);
        sViewsWithIds.put(R.id.tv_content_approved_mine, 11);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public CardApprovalMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots match the bindings indexes 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public CardApprovalMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which executeBindings registers for
        // vm.approvalNum. Here bindings[3] is approvedLayout, [1] is pendingApprovalLayout, [0] is
        // cardView and [2] is pendingCount.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.pendingApprovalLayout.setTag(null);
        this.approvedLayout.setTag(null);
        this.cardView.setTag(null);
        this.pendingCount.setTag(null);
        setRootTag(root);
        // The numbers are source ids. Id 1 goes to pendingApprovalLayout and id 2 to
        // approvedLayout, and _internalCallbackOnClick branches on them.
        mCallback2 = new OnClickListener(this, 1);
        mCallback1 = new OnClickListener(this, 2);
        // Ensures the first executeBindings sets the listeners and the badge.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 lies inside every mask tested in
                // executeBindings, so a full rebind still covers all updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by setVm, a field change or invalidateAll means executeBindings has
            // work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and other ids return false; a variable of the wrong type fails
        // the cast.
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.mine.viewmodel.MineViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.mine.viewmodel.MineViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x2 triggers the badge recomputation in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding's vm property react before the rebind runs.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only tracked field: the approvalNum ObservableField.
                return onChangeVmApprovalNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmApprovalNum(androidx.databinding.ObservableField<java.lang.String> VmApprovalNum, int fieldId) {
        // ObservableField.set reports BR._all, so only that id marks 0x1; other ids return false
        // and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means flags set during this pass wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmApprovalNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmApprovalNum = null;
        int pendingCountVisibility = 0;
        java.lang.String pendingCountText = null;
        com.ly.tmc.mine.viewmodel.MineViewModel vm = this.vm;

        // 0x7 matches any of the three bits. For example, dirtyFlags 0x1 after approvalNum changes
        // recomputes the badge but skips the listener block, which needs 0x4.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.approvalNum
                    vmApprovalNum = vm.getApprovalNum();
                }
                // Registers the current field in slot 0, or passes null to drop the old one when
                // vm is null, so a replaced view model's field stops causing rebinds.
                updateRegistration(0, vmApprovalNum);


                if (vmApprovalNum != null) {
                    // read vm.approvalNum.get()
                    vmApprovalNumGet = vmApprovalNum.get();
                }


                // A null vm, field or value reaches both helpers as null, and their results decide
                // how the badge shows.
                pendingCountVisibility = app.ui.mine.UserDisplayKt.badgeVisibility(vmApprovalNumGet);
                pendingCountText = app.ui.mine.UserDisplayKt.formatBadgeCount(vmApprovalNumGet);
        }
        // Listeners are final objects, so they are set only on full invalidation, not on every
        // badge change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.pendingApprovalLayout.setOnClickListener(mCallback2);
            this.approvedLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingCount, pendingCountText);
            this.pendingCount.setVisibility(pendingCountVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        com.ly.tmc.mine.viewmodel.MineViewModel vm = this.vm;
        // vm != null, for the approved click
        boolean approvedVmNotNull = false;
        // vm != null, for the pending approval click
        boolean pendingVmNotNull = false;



        // Ids other than 1 and 2 do nothing, and a click while vm is null is dropped.
        switch(sourceId) {
            case 1: {
                pendingVmNotNull = (vm) != (null);
                if (pendingVmNotNull) {


                    vm.onPendingApprovalClick();
                }
                break;
            }
            case 2: {
                approvedVmNotNull = (vm) != (null);
                if (approvedVmNotNull) {


                    vm.onApprovedClick();
                }
                break;
            }
        }
    }
}
