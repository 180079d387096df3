/*
 * Fills the item_system_msg list item from one message entity: its date-time, title and content go
 * into three text views. Setters mark bit 0 for the entity and bit 1 for the callback, and
 * invalidateAll sets bit 2. executeBindings reads and clears those bits, rewrites the text when
 * bit 0 or 2 is set, and attaches the click listeners only on bit 2. An item-layout click passes
 * the entity to HomeDisplayUtils.openMsgLink. A delete-view click passes it to the callback's
 * onDeleteItem when a callback is present.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import core.home.module.base.BR;
import app.databinding.flight.HomeDisplayUtils;

import com.ly.tmc.home.R;

public class ItemSystemMsgBindingImpl extends ItemSystemMsgBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 6 and index 7 are located by id, not by tag, so the constructor does not clear
        // their tags.
        sViewsWithIds.put(R.id.tv_title_item_system_msg, 6);
        sViewsWithIds.put(R.id.v_line_item_system_msg, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @Nullable
    public final android.view.View.OnClickListener deleteListener;
    @Nullable
    public final android.view.View.OnClickListener openLinkListener;

    // bit 0: systemEntity, bit 1: callback, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public ItemSystemMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings gathers the layout's 8 views into an array indexed 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemSystemMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ly.tmcservices.widgets.BGASwipeItemLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[7]
            );
        // Clears the tag mapBindings used to find each tagged view; the id-found views at 6 and 7
        // are skipped.
        this.swipeLayout.setTag(null);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.itemLayout.setTag(null);
        this.titleTextView.setTag(null);
        this.dateTimeTextView.setTag(null);
        this.deleteView.setTag(null);
        this.contentTextView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values _internalCallbackOnClick switches on: 1 deletes, 2
        // opens the link.
        deleteListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
        openLinkListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only bit 2 suffices because it lies in both masks, 0x5 and 0x4, that
                // executeBindings tests.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false; a wrongly typed value for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.systemEntity == variableId) {
            setSystemEntity((com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS) variable);
        } else
        if (BR.callback == variableId) {
            setCallback((com.ly.tmc.home.adapter.MsgDataAdapter.ItemDeleteCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSystemEntity(@Nullable com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS SystemEntity) {
        this.systemEntity = SystemEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.systemEntity);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.ly.tmc.home.adapter.MsgDataAdapter.ItemDeleteCallback Callback) {
        // Bit 1 is in no mask executeBindings tests, so a new callback changes no view; it is read
        // when delete is clicked.
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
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
            // Snapshot and clear under the lock so bits set during this pass are kept for the
            // next.
            mDirtyFlags = 0;
        }
        com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS systemEntity = this.systemEntity;
        java.lang.String systemEntityDateTime = null;
        java.lang.String systemEntityTitle = null;
        java.lang.String systemEntityContent = null;

        // Mask 0x5 is entity bit 0 plus full-rebind bit 2. setSystemEntity alone gives 0x1 & 0x5 =
        // 1, so the text is recomputed. setCallback alone gives 0x2 & 0x5 = 0, so nothing is
        // recomputed.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null entity all three stay null. Only content is concatenated below,
                // turning null into "null", so dateTime and title can reach setText as null.
                if (systemEntity != null) {
                    // read systemEntity.dateTime
                    systemEntityDateTime = systemEntity.getDateTime();
                    // read systemEntity.title
                    systemEntityTitle = systemEntity.getTitle();
                    // read systemEntity.content
                    systemEntityContent = systemEntity.getContent();
                }


                // read "" + (systemEntity.content)
                systemEntityContent = "" + systemEntityContent;
        }
        // Listeners are attached on a full rebind only; the first pass always has it from the
        // constructor's invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemLayout.setOnClickListener(openLinkListener);
            this.deleteView.setOnClickListener(deleteListener);
        }
        // Same mask as the computation block, so only freshly computed strings are written.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeTextView, systemEntityDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, systemEntityTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTextView, systemEntityContent);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Entity and callback are copied to locals, and the click is ignored when no callback
            // is set. A null systemEntity is still passed on.
            case 1: {
                // localize variables for thread safety
                // systemEntity
                com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS systemEntity = this.systemEntity;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.ly.tmc.home.adapter.MsgDataAdapter.ItemDeleteCallback callback = this.callback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onDeleteItem(systemEntity);
                }
                break;
            }
            // The current entity goes to openMsgLink with no null check here.
            case 2: {
                // localize variables for thread safety
                // systemEntity
                com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS systemEntity = this.systemEntity;


                HomeDisplayUtils.openMsgLink(systemEntity);
                break;
            }
        }
    }
}
