/*
 * Connects the three option texts of the record bottom sheet to one handler and passes each tap on
 * as an item index. The constructor creates three click listeners, numbered 1 to 3, that call back
 * into _internalCallbackOnClick. executeBindings attaches them to item0Text, item1Text and
 * item2Text on a full refresh. Each tap reads the current handler at that moment and, if one is
 * set, calls onItemClick with an index one less than the listener number.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.kit.app.binding.BR;

public class DialogBottomSheetRecordBindingImpl extends DialogBottomSheetRecordBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no included layouts and no views outside the bound ones, only the tagged views fill
        // the array.
        sViewsWithIds = null;
    }
    // pending binding flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public DialogBottomSheetRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: slot 0 is the root and slots 1 to 3 are the item texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DialogBottomSheetRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to item2Text and slot 1 to item0Text; the argument order must match the
        // superclass constructor.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.item2Text.setTag(null);
        this.item1Text.setTag(null);
        this.item0Text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, while setHandler uses 0x1.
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
        // Any other id returns false and leaves the value unused.
        if (BR.handler == variableId) {
            setHandler((com.ly.tmc.home.ui.task.RecordActivity.BottomSheetItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.ly.tmc.home.ui.task.RecordActivity.BottomSheetItemClick Handler) {
        this.handler = Handler;
        synchronized(this) {
            // No view group checks bit 0x1, so this pass writes nothing new; taps pick up the
            // handler directly from the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached only on a full refresh. They never need replacing, because each
        // one forwards to whatever handler is current when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.item2Text.setOnClickListener(mCallback3);
            this.item1Text.setOnClickListener(mCallback2);
            this.item0Text.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.ly.tmc.home.ui.task.RecordActivity.BottomSheetItemClick handler = this.handler;

        // The handler is read once into a local, so the null check and the call use the same
        // reference even if setHandler runs in between. For example, sourceId 2, from item1Text,
        // calls onItemClick(1); an unknown id or a null handler does nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onItemClick(0);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onItemClick(1);
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onItemClick(2);
                }
                break;
            }
        }
    }
}
