/*
 * Binds a layout whose root ConstraintLayout holds one included toolbar layout and has no
 * variables of its own. The constructor maps the views, clears their tags and marks everything
 * dirty. Invalidation, pending-binding checks, the lifecycle owner and bind execution are each
 * passed on to the included toolbar binding, so the two stay in step. A long bit mask, read and
 * written only under synchronized(this), records what changed between requestRebind and
 * executeBindings.
 */
package com.ly.tmc.biz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import common.databinding.variable.ids.BindingIds;

import com.ly.tmcservices.R;

public class ActivitySearchFlightBindingImpl extends ActivitySearchFlightBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        // The array has two binding slots, and setIncludes on slot 0 (the root) says that slot 1
        // holds an inflated layout_toolbar_base.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0, new String[]{"layout_toolbar_base"}, new int[]{1}, new int[]{R.layout.layout_toolbar_base});
        // No extra views with ids need mapping beyond the include, so this map stays null.
        viewsWithIds = null;
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // state: 0x1 toolbar changed, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    public ActivitySearchFlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 2-element array: index 0 is the root
        // ConstraintLayout and index 1 is the toolbar's binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    public ActivitySearchFlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved, and it is used for the toolbar binding
        // (localFieldId 0 in onFieldChange).
        super(bindingComponent, root, 1
                , (com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first executeBindings do a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: a full rebind already covers a pending
            // toolbar-change bit.
            mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own dirty state, so without this the included layout would not
        // refresh.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if either this binding or the toolbar binding has dirty bits.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared here, so the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutToolbar((com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.ly.tmcservices.databinding.LayoutToolbarBaseBinding ToolbarBase, int fieldId) {
        // Only a whole-object change (BindingIds.all) sets bit 0x1; any other field id returns
        // false and requests no rebind.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so that lifecycle-aware sources inside it are observed
        // alongside this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing here reads the flags, so they are simply cleared before the toolbar runs its
            // own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
