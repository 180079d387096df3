/*
 * Declares the message-center layout binding, with a handle to the included toolbar binding, a
 * slot for the message-center view model, and static factories that inflate or bind
 * activity_msg_center. The factories build the concrete subclass through ViewDataBinding, and
 * callers then pass the view model in with setVm.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.viewmodel.MsgCenterViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;

public abstract class ActivityMsgCenterBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBaseBinding layoutToolbar;

    @Bindable
    public MsgCenterViewModel mVm;

    public ActivityMsgCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBaseBinding layoutToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        // Registers the toolbar as contained, so its rebind requests go to this parent instead of
        // being scheduled separately.
        setContainedBinding(this.layoutToolbar);
    }

    public static ActivityMsgCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMsgCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of activity_msg_center.
        return (ActivityMsgCenterBinding) bind(component, view, R.layout.activity_msg_center);
    }

    @NonNull
    public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, so the returned root is detached and the
        // caller must attach it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate; either way the binding wraps
        // the layout's own root view.
        return (ActivityMsgCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_msg_center, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMsgCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_msg_center, null, false, component);
    }

    public abstract void setVm(@Nullable MsgCenterViewModel msgCenterViewModel);

    /**
     * Returns whatever setVm last stored, or null before it is called.
     */
    @Nullable
    public MsgCenterViewModel getVm() {
        return mVm;
    }
}
