/*
 * Concrete binding for the bottom-sheet layout, turning taps on three text views into
 * item-position callbacks. Views are found by binding tags into four slots, and one
 * OnClickListener carrying a source id is made per view. executeBindings attaches those listeners
 * only on a full rebind. Each click lands in _internalCallbackOnClick, which reads the current
 * mHandler and turns the source id into a position. Setting a new handler needs no listener
 * re-attachment because the handler is looked up per click.
 */
package com.ly.tmcservices.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.services.CodeConstants;

/**
 * Implements the callback Listener so the three OnClickListener objects can call back into
 * _internalCallbackOnClick with their source ids.
 */
public class DialogBottomSheetUploadBindingImpl extends DialogBottomSheetUploadBinding implements com.ly.tmcservices.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-mapped views, so all four views are reached through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener firstTextViewClickListener;
    @Nullable
    public final android.view.View.OnClickListener thirdTextViewClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondTextViewClickListener;

    public DialogBottomSheetUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: bindings[0] is the root, then the third, second and first text view at 1, 2
        // and 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DialogBottomSheetUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The tags used to locate the views are cleared once the views are mapped.
        this.rootLayout.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        setRootTag(root);
        // Source ids follow slot order rather than field order: the first text view gets 3, the
        // second 2 and the third 1. With the switch below, a tap on firstTextView calls
        // onItemClick(2) and a tap on thirdTextView calls onItemClick(0).
        firstTextViewClickListener = new com.ly.tmcservices.generated.callback.OnClickListener(this, 3);
        thirdTextViewClickListener = new com.ly.tmcservices.generated.callback.OnClickListener(this, 1);
        secondTextViewClickListener = new com.ly.tmcservices.generated.callback.OnClickListener(this, 2);
        // Sets the mask to 0x2, replacing the all-ones initial value, so the first executeBindings
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only CodeConstants.VALUE_11 is accepted, and its value is cast to BottomSheetItemClick;
        // any other id returns false.
        if (CodeConstants.VALUE_11 == variableId) {
            setHandler((com.ly.tmcservices.webapp.uploadphoto.WebUploadPhotoActivity.BottomSheetItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.ly.tmcservices.webapp.uploadphoto.WebUploadPhotoActivity.BottomSheetItemClick Handler) {
        this.mHandler = Handler;
        // Bit 0x1 records the handler change; executeBindings does not test it, since the handler
        // is read on each click.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that the handler property changed, then schedules a rebind.
        notifyPropertyChanged(CodeConstants.VALUE_11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and every change reports
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setHandler, dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so the listeners
        // stay as they are; after invalidateAll it is 0x2 and all three listeners are set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstTextView.setOnClickListener(firstTextViewClickListener);
            this.secondTextView.setOnClickListener(secondTextViewClickListener);
            this.thirdTextView.setOnClickListener(thirdTextViewClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local so a concurrent setHandler cannot swap it between the null check
        // and the call.
        com.ly.tmcservices.webapp.uploadphoto.WebUploadPhotoActivity.BottomSheetItemClick handler = mHandler;
        if (handler == null) {
            return;
        }
        // callback ids 1..3 map to item positions 0..2
        switch (sourceId) {
            // Any other source id falls through without a call.
            case 1:
                handler.onItemClick(0);
                break;
            case 2:
                handler.onItemClick(1);
                break;
            case 3:
                handler.onItemClick(2);
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
