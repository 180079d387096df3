/*
 * Concrete binding for activity_base_web that maps the inflated views into an array, hands them to
 * the abstract base, and tracks pending work in a bit mask. It has no variables of its own, and
 * its only observed child is the included toolbar binding. Invalidation, pending-binding checks,
 * execution and the lifecycle owner are therefore forwarded to toolbarLayout after this binding's
 * own flags are handled.
 */
package com.ly.tmcservices.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.services.CodeConstants;

import com.ly.tmcservices.R;

public class ActivityBaseWebBindingImpl extends ActivityBaseWebBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two binding slots: the root at index 0 holds one include, the layout_toolbar_base
        // binding placed at index 1, which the constructor casts to LayoutToolbarBaseBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_base"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_base});
        sViewsWithIds = null;
    }

    public ActivityBaseWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root with the two-slot table above and no id-mapped views, giving
        // bindings[0] as the root LinearLayoutCompat and bindings[1] as the toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityBaseWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces it with
        // 0x2 so the first pass sees a full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; the toolbar is invalidated separately because it
                // keeps its own flags.
                mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so this can return true while
        // mDirtyFlags is 0.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(LayoutToolbarBaseBinding LayoutToolbar, int fieldId) {
        // Local field 0 is the toolbar, the only observed field (local field count 1); a change
        // with field id CodeConstants.VALUE_NONE sets bit 0x1 and returns true to ask for a
        // rebind, while any other field id is ignored.
        if (fieldId == CodeConstants.VALUE_NONE) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No view in this layout reads the flags, so they are only cleared before the toolbar's
        // pending bindings run.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included toolbar binding observes the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
