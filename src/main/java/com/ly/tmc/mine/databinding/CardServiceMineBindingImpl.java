/*
 * Implements the service card binding: the two rows are made clickable, and their taps go to the
 * view model as callService or toFeedback. No observable is watched, so the card's content never
 * changes with the model. mDirtyFlags only records a model set (0x1) or a full rebind request
 * (0x2), and executeBindings acts on the latter alone. Click handling reads mViewModel at tap
 * time, so setVm takes effect without reattaching listeners.
 */
package com.ly.tmc.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import core.kit.app.binding.BR;

import com.ly.tmc.mine.R;
import com.ly.tmc.mine.generated.callback.OnClickListener;

public class CardServiceMineBindingImpl extends CardServiceMineBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon_service_mine, 3);
        sViewsWithIds.put(R.id.tv_title_service_mine, 4);
        sViewsWithIds.put(R.id.tv_content_service_mine, 5);
        sViewsWithIds.put(R.id.v_line_bottom_mine, 6);
        sViewsWithIds.put(R.id.iv_icon_feedback_mine, 7);
        sViewsWithIds.put(R.id.tv_title_feedback_mine, 8);
        sViewsWithIds.put(R.id.tv_content_feedback_mine, 9);
    }
    /**
     * Starts as all ones; the constructor's invalidateAll sets it to exactly 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;

    public CardServiceMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public CardServiceMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.serviceLayout.setTag(null);
        this.feedbackLayout.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; executeBindings ignores
                // that bit anyway.
                mDirtyFlags = 0x2L;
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
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.mine.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.mine.viewmodel.MineViewModel Vm) {
        this.mViewModel = Vm;
        synchronized(this) {
            // No view reads the model, so the rebind requested below leaves every view as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listeners, which happens after construction and after
        // any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.serviceLayout.setOnClickListener(mCallback5);
            this.feedbackLayout.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ly.tmc.mine.viewmodel.MineViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap with no model set does nothing, and an id other than 1 or 2 matches no case.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.callService();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toFeedback();
                }
                break;
            }
        }
    }
}
