/*
 * Binds a fragment layout made of a ConstraintLayout root, an included toolbar layout and a 2D map
 * view, and declares no data variables of its own. The constructor maps the view tree into three
 * slots (0 root, 1 included toolbar binding, 2 map view) and then invalidates, so a first binding
 * pass is scheduled. The dirty bits only record a full refresh (0x2) or a whole-object change
 * reported by the toolbar binding (0x1). executeBindings clears them and runs the toolbar's
 * pending bindings, and invalidation and the lifecycle owner are passed on to the toolbar binding.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.core.binding.ids.BR;

import com.amap.api.maps2d.MapView;
import com.ly.tmc.home.R;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;

public class FragmentAmapBindingImpl extends FragmentAmapBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The three slots match the count given to mapBindings; the include sits inside the view
        // in slot 0 and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"layout_toolbar_base"}
            , new int[] {1}
            , new int[] {com.ly.tmcservices.R.layout.layout_toolbar_base});
        sViewsWithIds = new SparseIntArray();
        // The map view has no expressions, so it is located by id and stored in slot 2.
        sViewsWithIds.put(R.id.map_amap_fragment, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentAmapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentAmapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved: field 0, which onFieldChange maps to the toolbar binding.
        super(bindingComponent, root, 1
            , (MapView) bindings[2]
            , (LayoutToolbarBaseBinding) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, since the full-refresh bit covers any narrower bits
                // already set.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarAmapFragment((LayoutToolbarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarAmapFragment(LayoutToolbarBaseBinding ToolbarAmapFragment, int fieldId) {
        // Only a whole-object change marks bit 0x1 and asks for a rebind; a single property id
        // returns false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing here reads the cleared flags; the only work left is the toolbar's own pending
        // bindings.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
