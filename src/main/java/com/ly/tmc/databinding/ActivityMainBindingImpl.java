/*
 * Binds the activity_main layout by mapping its inflated views into fields and tracking pending
 * work in a dirty-flag word. The constructor collects the views, tags the root and calls
 * invalidateAll, which sets the flag and requests a rebind. executeBindings only clears the flag,
 * and setVm stores the view model without marking anything dirty.
 */
package com.ly.tmc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldarex.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ly.tmc.main.viewmodel.MainViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // Maps view ids to their index in the bindings array.
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 of the bindings array holds the root layout, so the two id-mapped views take
        // slots 1 and 2, which matches the size 3 passed to mapBindings.
        viewIdMap.put(R.id.fl_container_main, 1);
        viewIdMap.put(R.id.bnv_main, 2);
    }

    /**
     * A non-zero value means a rebind is pending; invalidateAll sets it to 0x2 and executeBindings
     * resets it to 0.
     */
    public long dirtyFlags = -1L;

    /**
     * {@link ConstraintLayout} field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * @param bindingComponent The binding component, may be null.
     * @param view Root of the inflated layout, not {@code null}.
     */
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    /**
     * @param bindingComponent
     *     The binding component.
     * @param root
     *     The root View of the inflated layout.
     * @param bindings
     *     The bindings array associated with the views.
     */
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so onFieldChange has nothing to track and returns
        // false.
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is accepted and routed to setVm; any other id returns false, which
        // tells the caller it was not handled.
        if (29 == variableId) {
            setVm((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable MainViewModel Vm) {
        this.vm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
