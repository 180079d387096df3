/*
 * Implements the message-center binding, whose only bound part is the included toolbar.
 * executeBindings clears the dirty mask and rebinds the toolbar, while invalidateAll,
 * hasPendingBindings and setLifecycleOwner also forward to it. The view model given to setVm is
 * stored for getVm, but no view is bound from it.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.module.binding.ids.BR;

import com.ly.tmc.home.viewmodel.MsgCenterViewModel;
import com.ly.tmcservices.R;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;

public class ActivityMsgCenterBindingImpl extends ActivityMsgCenterBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: the root at 0 and the included toolbar at 1. No views are found by id alone,
        // so sViewsWithIds stays null.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_base"}, new int[]{1}, new int[]{R.layout.layout_toolbar_base});
        sViewsWithIds = null;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a toolbar change and bit 4 a full invalidation; executeBindings clears the mask
     * without reading individual bits.
     */
    public long mDirtyFlags;

    public ActivityMsgCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ActivityMsgCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1, (LayoutToolbarBaseBinding) views[1]);
        // Replaced at once by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeLayoutToolbar(LayoutToolbarBaseBinding layoutToolbar, int id) {
        // Only a whole-object change sets the bit, and returning true makes the base class request
        // a rebind.
        if (id == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeLayoutToolbar((LayoutToolbarBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // No view-model values are bound here, so clearing the mask and rebinding the toolbar make
        // up the whole pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.layoutToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            this.setVm((MsgCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable MsgCenterViewModel variable) {
        // Only stores the reference: no dirty bit, notification or rebind request follows, so
        // setting it changes no view.
        this.mVm = variable;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar uses the same lifecycle as this binding.
        this.layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }
}
