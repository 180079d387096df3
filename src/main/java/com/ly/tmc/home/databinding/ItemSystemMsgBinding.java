/*
 * Declares the view references and the two bindable variables for the item_system_msg layout, plus
 * static inflate and bind helpers that create the binding through ViewDataBinding.
 * ItemSystemMsgBindingImpl implements the abstract setters: each stores the value, marks a dirty
 * bit and requests a rebind. Assigning the public fields directly skips that marking.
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

public abstract class ItemSystemMsgBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView deleteView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final AppCompatTextView dateTimeTextView;

    @NonNull
    public final AppCompatTextView contentTextView;

    @NonNull
    public final AppCompatTextView subtitleTextView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final com.ly.tmcservices.widgets.BGASwipeItemLayout swipeLayout;

    /**
     * Read by the subclass for the text views and both clicks. setSystemEntity marks it dirty,
     * which a direct assignment does not.
     */
    @Bindable
    public MsgListRsp.MsgPageQueryDetailDTOS systemEntity;

    /**
     * Read by the subclass only when the delete view is clicked.
     */
    @Bindable
    public MsgDataAdapter.ItemDeleteCallback callback;

    /**
     * Parameter order differs from field order. The subclass passes bindings[4] as titleTextView
     * and bindings[6], the view found by tv_title_item_system_msg, as subtitleTextView.
     */
    public ItemSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   com.ly.tmcservices.widgets.BGASwipeItemLayout swipeLayout,
                                   AppCompatTextView titleTextView,
                                   AppCompatTextView dateTimeTextView,
                                   AppCompatTextView deleteView,
                                   AppCompatTextView contentTextView,
                                   AppCompatTextView subtitleTextView,
                                   View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeLayout = swipeLayout;
        this.titleTextView = titleTextView;
        this.dateTimeTextView = dateTimeTextView;
        this.deleteView = deleteView;
        this.contentTextView = contentTextView;
        this.subtitleTextView = subtitleTextView;
        this.dividerView = divider;
    }

    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout root gets no parent-derived
        // layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_system_msg and returns the binding created for
        // it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_system_msg, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_system_msg, root, attachToRoot, component);
    }

    public static ItemSystemMsgBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_system_msg; the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSystemMsgBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSystemMsgBinding) bind(component, view, R.layout.item_system_msg);
    }

    @Nullable
    public MsgListRsp.MsgPageQueryDetailDTOS getSystemEntity() {
        return systemEntity;
    }

    @Nullable
    public MsgDataAdapter.ItemDeleteCallback getCallback() {
        return callback;
    }

    /**
     * The subclass stores it, sets dirty bit 1 and requests a rebind, though no view depends on
     * it.
     */
    public abstract void setCallback(@Nullable MsgDataAdapter.ItemDeleteCallback callback);

    /**
     * The subclass stores it, sets dirty bit 0 and requests a rebind so the text views refresh.
     */
    public abstract void setSystemEntity(@Nullable MsgListRsp.MsgPageQueryDetailDTOS systemEntity);
}
