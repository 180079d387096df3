/*
 * Concrete binding for activity_web_upload_photo. The constructor maps the inflated tree into
 * three slots: the root ConstraintLayout, the included toolbar binding and the photo layout found
 * by id. It passes the last two to the base and starts with a full invalidation. A model passed
 * through setVariable or setVm is only stored. Rebinding here consists of clearing the flag mask
 * and forwarding to the included toolbar, which also receives invalidation and the lifecycle
 * owner.
 */
package com.ly.tmcservices.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.services.CodeConstants;

import com.ly.tmcservices.R;

public class ActivityWebUploadPhotoBindingImpl extends ActivityWebUploadPhotoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots; slot 0, the root, holds the single include, and that include's binding goes
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_base"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_base});
        sViewsWithIds = new SparseIntArray();
        // The photo layout is located by its id R.id.snpl_web_upload and stored in slot 2, so it
        // needs no binding tag.
        sViewsWithIds.put(R.id.snpl_web_upload, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityWebUploadPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityWebUploadPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) bindings[1]
            , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings relied on, so the root view carries no binding tag
        // afterwards.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overrides the all-ones value left by the field initializer with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind flag here and bit 0x1 is kept for toolbar changes, so
                // the two never collide.
                mDirtyFlags = 0x4L;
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
        // A toolbar with pending work keeps this true even after this binding's own flags are
        // cleared.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id CodeConstants.VALUE_LAST is accepted, and its value is cast to
        // WebUploadPhotoViewModel; any other id returns false so callers know the variable does
        // not belong to this layout.
        if (CodeConstants.VALUE_LAST == variableId) {
            setVm((com.ly.tmcservices.webapp.uploadphoto.WebUploadPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmcservices.webapp.uploadphoto.WebUploadPhotoViewModel Vm) {
        this.mVm = Vm;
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
        // A toolbar change with field id CodeConstants.VALUE_NONE sets bit 0x1; other field ids
        // leave the mask unchanged and return false.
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
        // Flags are reset under the lock first, so a change arriving during the toolbar pass sets
        // a fresh bit instead of being lost.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included toolbar on the same lifecycle owner as this binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
