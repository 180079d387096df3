/*
 * Declares the view references and the two bindable variables for the item_orders_msg layout, plus
 * static inflate and bind helpers that build the binding through ViewDataBinding.
 * ItemOrdersMsgBindingImpl implements the abstract setters: each stores the value, marks a dirty
 * bit and requests a rebind. Assigning the public fields directly skips that marking, so no rebind
 * follows.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.adapter.MsgDataAdapter;
import com.ly.tmc.home.persistence.rsp.MsgListRsp;

public abstract class ItemOrdersMsgBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView deleteView;

    @NonNull
    public final AppCompatTextView relateNoTextView;

    @NonNull
    public final AppCompatTextView contentTextView;

    @NonNull
    public final AppCompatTextView dateTimeTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final com.ly.tmcservices.widgets.BGASwipeItemLayout swipeLayout;

    /**
     * Read by the subclass when filling the text views and when either click fires. setOrderEntity
     * also marks it dirty, which a direct assignment does not.
     */
    @Bindable
    public MsgListRsp.MsgPageQueryDetailDTOS orderEntity;

    /**
     * Shown in no view; the subclass reads it only when the delete view is clicked.
     */
    @Bindable
    public MsgDataAdapter.ItemDeleteCallback callback;

    /**
     * The subclass passes each view already cast from its mapped bindings array, in this parameter
     * order. _localFieldCount tells the base class how many observable fields to track.
     */
    public ItemOrdersMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   com.ly.tmcservices.widgets.BGASwipeItemLayout swipeLayout,
                                   AppCompatTextView contentTextView,
                                   AppCompatTextView dateTimeTextView,
                                   AppCompatTextView deleteView,
                                   AppCompatTextView relateNoTextView,
                                   AppCompatTextView titleTextView,
                                   View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeLayout = swipeLayout;
        this.contentTextView = contentTextView;
        this.dateTimeTextView = dateTimeTextView;
        this.deleteView = deleteView;
        this.relateNoTextView = relateNoTextView;
        this.titleTextView = titleTextView;
        this.dividerView = divider;
    }

    @NonNull
    public static ItemOrdersMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrdersMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout root gets no parent-derived
        // layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrdersMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_orders_msg and returns the binding created for
        // it, typed by this method's return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_orders_msg, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemOrdersMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_orders_msg, root, attachToRoot, component);
    }

    public static ItemOrdersMsgBinding bind(@NonNull View view) {
        // For a view already inflated from item_orders_msg; the base-class result is cast to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrdersMsgBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOrdersMsgBinding) bind(component, view, R.layout.item_orders_msg);
    }

    @Nullable
    public MsgDataAdapter.ItemDeleteCallback getCallback() {
        return callback;
    }

    /**
     * The subclass stores the callback, sets dirty bit 0 and requests a rebind, though no view
     * depends on it.
     */
    public abstract void setCallback(@Nullable MsgDataAdapter.ItemDeleteCallback callback);

    /**
     * The subclass stores the entity, sets dirty bit 1 and requests a rebind so the text views
     * refresh.
     */
    public abstract void setOrderEntity(@Nullable MsgListRsp.MsgPageQueryDetailDTOS orderEntity);


    @Nullable
    public MsgListRsp.MsgPageQueryDetailDTOS getOrderEntity() {
        return orderEntity;
    }

}
