/*
 * Fills the item_orders_msg list item from one message entity: content, date-time and a prefixed
 * related number go into three text views. Setters mark bit 0 for the callback and bit 1 for the
 * entity, and invalidateAll sets bit 2. executeBindings reads and clears those bits, recomputes
 * text when bit 1 or 2 is set, and attaches the two click listeners only on bit 2. A click on the
 * item layout passes the entity to HomeDisplayUtils.openMsgLink. A click on the delete view passes
 * it to the callback's onDeleteItem when a callback is set.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import core.home.module.base.BR;
import app.databinding.flight.HomeDisplayUtils;

import com.ly.tmc.home.R;
import com.ly.tmc.home.adapter.MsgDataAdapter;
import com.ly.tmc.home.persistence.rsp.MsgListRsp;

public class ItemOrdersMsgBindingImpl extends ItemOrdersMsgBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id rather than by tag: the title at index 6 and the divider at index 7.
        // Neither has a binding expression here, so their tags are not cleared and this class sets
        // no text on titleTextView.
        sViewsWithIds.put(R.id.tv_title_item_orders_msg, 6);
        sViewsWithIds.put(R.id.v_line_item_orders_msg, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @Nullable
    public final android.view.View.OnClickListener deleteListener;
    @Nullable
    public final android.view.View.OnClickListener openLinkListener;

    // bit 0: callback, bit 1: orderEntity, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public ItemOrdersMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 8 views into an array indexed 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemOrdersMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base-class parameter order: contentTextView is bindings[4],
        // dateTimeTextView [3], deleteView [1], relateNoTextView [5], titleTextView [6], divider
        // [7]. itemLayout at index 2 is held only by this class.
        super(bindingComponent, root, 0
            , (com.ly.tmcservices.widgets.BGASwipeItemLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[7]
            );
        // Clears the binding tag mapBindings used to find each tagged view; indices 6 and 7 were
        // found by id and are skipped.
        this.swipeLayout.setTag(null);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.itemLayout.setTag(null);
        this.contentTextView.setTag(null);
        this.dateTimeTextView.setTag(null);
        this.deleteView.setTag(null);
        this.relateNoTextView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values _internalCallbackOnClick switches on: 1 deletes, 2
        // opens the link.
        deleteListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
        openLinkListener = new com.ly.tmc.home.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit so the first pass attaches the listeners and fills the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 2 is inside both masks, 0x6 and 0x4, that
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
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id fails the cast with
        // ClassCastException.
        if (BR.callback == variableId) {
            setCallback((MsgDataAdapter.ItemDeleteCallback) variable);
        } else
        if (BR.orderEntity == variableId) {
            setOrderEntity((MsgListRsp.MsgPageQueryDetailDTOS) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable MsgDataAdapter.ItemDeleteCallback Callback) {
        // Bit 0 is in no mask executeBindings tests, so this changes no view; the delete click
        // reads the field when it happens.
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setOrderEntity(@Nullable MsgListRsp.MsgPageQueryDetailDTOS OrderEntity) {
        this.orderEntity = OrderEntity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.orderEntity);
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
            // Snapshot and clear under the same lock the setters use, so bits set during a pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsgListRsp.MsgPageQueryDetailDTOS orderEntity = this.orderEntity;
        java.lang.String barRelateNoOrderEntity = null;
        java.lang.String orderEntityContent = null;
        java.lang.String orderEntityDateTime = null;

        // Mask 0x6 is entity bit 1 plus full-rebind bit 2. setCallback alone leaves dirty at 0x1,
        // and 0x1 & 0x6 = 0, so no text work. setOrderEntity gives 0x2 & 0x6 = 2, so the text is
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null entity all three strings stay null until the concatenations below.
                if (orderEntity != null) {
                    // read orderEntity.relateNo
                    barRelateNoOrderEntity = orderEntity.getRelateNo();
                    // read orderEntity.content
                    orderEntityContent = orderEntity.getContent();
                    // read orderEntity.dateTime
                    orderEntityDateTime = orderEntity.getDateTime();
                }


                // A null relateNo becomes the str_prefix_order_num text followed by "null". The
                // two concatenations after it likewise turn null into "null", so none of the three
                // views receives null.
                barRelateNoOrderEntity = relateNoTextView.getResources().getString(R.string.str_prefix_order_num) + barRelateNoOrderEntity;
                // read (orderEntity.content) + ("")
                orderEntityContent = orderEntityContent + "";
                // read ("") + (orderEntity.dateTime)
                orderEntityDateTime = "" + orderEntityDateTime;
        }
        // Listeners are attached only on a full rebind; they are final objects, so later passes
        // leave them as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemLayout.setOnClickListener(openLinkListener);
            this.deleteView.setOnClickListener(deleteListener);
        }
        // Same mask as the computation block, so the strings written here are always freshly
        // computed.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTextView, orderEntityContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeTextView, orderEntityDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.relateNoTextView, barRelateNoOrderEntity);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Fields are copied to locals before use, and the click does nothing when no callback
            // is set. A null orderEntity is still passed on.
            case 1: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // orderEntity
                MsgListRsp.MsgPageQueryDetailDTOS orderEntity = this.orderEntity;
                // callback
                MsgDataAdapter.ItemDeleteCallback callback = this.callback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onDeleteItem(orderEntity);
                }
                break;
            }
            // The current entity goes to openMsgLink with no null check here.
            case 2: {
                // localize variables for thread safety
                // orderEntity
                MsgListRsp.MsgPageQueryDetailDTOS orderEntity = this.orderEntity;


                HomeDisplayUtils.openMsgLink(orderEntity);
                break;
            }
        }
    }
}
