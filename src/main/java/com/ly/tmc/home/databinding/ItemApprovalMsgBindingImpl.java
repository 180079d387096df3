/*
 * Binds one message entity and a delete callback to a swipeable list-item layout. Each setter
 * records the changed input as a bit in mDirtyFlags and requests a rebind. executeBindings then
 * reads the entity's content, status, related number and date-time into four text views. The item
 * layout and the action text each get a numbered OnClickListener, and a click comes back to
 * _internalCallbackOnClick. That method either hands the current entity to the callback's
 * onDeleteItem or passes it to HomeDisplayUtils.openMsgLink. The callback is read only when a
 * click happens, so changing it alone touches no view.
 */
package com.ly.tmc.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.home.module.base.BR;
import app.databinding.flight.HomeDisplayUtils;

import com.ly.tmc.home.R;

public class ItemApprovalMsgBindingImpl extends ItemApprovalMsgBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views registered here are found by resource id rather than by binding tag. The v_line
        // divider at index 7 has no binding expression, so its tag is never cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_line_item_approval_msg, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @Nullable
    public final android.view.View.OnClickListener openLinkListener;
    @Nullable
    public final android.view.View.OnClickListener deleteListener;

    // bit 0: approvalEntity, bit 1: callback, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public ItemApprovalMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the layout's 8 views into an array indexed 0 to 7, which the other
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemApprovalMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ly.tmcservices.widgets.BGASwipeItemLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the tag that mapBindings used to find each bound view; the divider at index 7 was
        // found by id and is left alone.
        this.swipeLayout.setTag(null);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.actionText.setTag(null);
        this.contentText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 are the sourceId values _internalCallbackOnClick switches on: 2 opens the
        // link, 1 deletes.
        openLinkListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 2);
        deleteListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because bit 2 falls inside every mask executeBindings
                // tests, so it alone redoes all the work the overwritten bits asked for.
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
        boolean variableSet = true;
        if (BR.approvalEntity == variableId) {
            setApprovalEntity((com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.ly.tmc.home.adapter.MsgDataAdapter.ItemDeleteCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApprovalEntity(@Nullable com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS ApprovalEntity) {
        this.approvalEntity = ApprovalEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.approvalEntity);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.ly.tmc.home.adapter.MsgDataAdapter.ItemDeleteCallback Callback) {
        // executeBindings tests no mask that contains bit 1, so a new callback alone changes no
        // view; the click handler reads this field at click time.
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared 0 local fields, so no observed field can ever request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits a setter adds during this pass survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS approvalEntity = this.approvalEntity;
        java.lang.String tripNumber = null;
        java.lang.String time = null;
        java.lang.String title = null;
        java.lang.String type = null;

        // Mask 0x5 is entity bit 0 plus full-rebind bit 2. After setApprovalEntity alone, dirty is
        // 0x1 and 0x1 & 0x5 = 1, so the text is recomputed. After setCallback alone, dirty is 0x2
        // and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (approvalEntity != null) {
                    // read approvalEntity.content
                    title = approvalEntity.getContent();
                    // read approvalEntity.statusLocalizedName
                    type = approvalEntity.getStatusLocalizedName();
                    // read approvalEntity.relateNo
                    tripNumber = approvalEntity.getRelateNo();
                    // read approvalEntity.dateTime
                    time = approvalEntity.getDateTime();
                }


                // read approvalEntity.content + ""
                title = title + "";
                // Concatenation turns a null relateNo into the prefix followed by "null", and a
                // null content or dateTime into "null". The status string is not concatenated and
                // may reach setText as null.
                tripNumber = contentText.getResources().getString(R.string.str_prefix_trip_num) + tripNumber;
                // read ((approvalEntity.dateTime) + "")
                time = time + "";
        }
        // Only a full rebind attaches the listeners. The constructor's invalidateAll makes the
        // first pass do it, and the listener objects are final, so later passes have nothing to
        // change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemLayout.setOnClickListener(openLinkListener);
            this.actionText.setOnClickListener(deleteListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, tripNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, type);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Entity and callback are copied to locals, and the click is ignored when no callback
            // is set. A null entity is still passed on.
            case 1: {
                // localize variables for thread safety
                // approvalEntity
                com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS approvalEntity = this.approvalEntity;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.ly.tmc.home.adapter.MsgDataAdapter.ItemDeleteCallback callback = this.callback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onDeleteItem(approvalEntity);
                }
                break;
            }
            // The entity is handed to openMsgLink with no null check here.
            case 2: {
                // localize variables for thread safety
                // approvalEntity
                com.ly.tmc.home.persistence.rsp.MsgListRsp.MsgPageQueryDetailDTOS approvalEntity = this.approvalEntity;


                HomeDisplayUtils.openMsgLink(approvalEntity);
                break;
            }
        }
    }
}
