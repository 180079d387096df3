/*
 * Implements the setting-item binding for a layout with no variables. mapBindings fills a
 * five-slot array: the root ConstraintLayout goes in slot 0 and also serves as rootLayout, and the
 * four id-mapped views go in slots 1 to 4. Dirty-flag handling matches the loading-dialog binding.
 * invalidateAll sets one bit and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.ly.tmcservices.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ly.tmcservices.R;

public class VSettingItemViewBindingImpl extends VSettingItemViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 are icon, title, tips and content. Slot 0 stays the root.
        sViewsWithIds.put(R.id.iv_icon_setting_item_widget, 1);
        sViewsWithIds.put(R.id.tv_title_setting_item_widget, 2);
        sViewsWithIds.put(R.id.tv_tips_setting_item_widget, 3);
        sViewsWithIds.put(R.id.tv_content_setting_item_widget, 4);
    }

    public VSettingItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public VSettingItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // contentText takes slot 4 and titleText takes slot 2, so reordering either side silently
        // swaps the text views.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // rootLayout is the root view itself (slot 0). Its tag is cleared before setRootTag stores
        // this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Every variable id is reported as set, though nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind, since no expressions exist.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
