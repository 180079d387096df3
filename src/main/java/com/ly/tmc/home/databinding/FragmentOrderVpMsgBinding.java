/*
 * Declares the binding contract for the fragment_order_vp_msg layout: bindable adapter and
 * view-model slots, the two widgets a subclass must supply, and static factories that inflate the
 * layout or attach to an existing view. Overloads without a component pass DataBindingUtil's
 * default component; the deprecated overloads delegate to ViewDataBinding, which picks the
 * concrete binding for this layout id.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;

public abstract class FragmentOrderVpMsgBinding extends ViewDataBinding {
    // variables
    @Bindable
    public com.ly.tmc.home.adapter.MsgDataAdapter mAdapter;
    @Bindable
    public com.ly.tmc.home.viewmodel.OrderMsgViewModel mVm;
    // views
    @NonNull
    public final com.ly.tmcservices.widgets.LoadExceptionLayout loadException;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * _localFieldCount tells the base class how many observables the subclass registers by local
     * id.
     */
    public FragmentOrderVpMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ly.tmcservices.widgets.LoadExceptionLayout loadException
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadException = loadException;
        this.refreshLayout = refreshLayout;
    }

    //getters and abstract setters
    public abstract void setAdapter(@Nullable com.ly.tmc.home.adapter.MsgDataAdapter adapter);
    /**
     * Setters are abstract because the subclass must also mark dirty bits and schedule a rebind;
     * the getters only return the stored field, which is null until set.
     */
    @Nullable
    public com.ly.tmc.home.adapter.MsgDataAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setVm(@Nullable com.ly.tmc.home.viewmodel.OrderMsgViewModel vm);
    @Nullable
    public com.ly.tmc.home.viewmodel.OrderMsgViewModel getVm() {
        return mVm;
    }
  @NonNull
  public static FragmentOrderVpMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderVpMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOrderVpMsgBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderVpMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot keeps LayoutInflater's meaning: with a non-null root and true, the inflated
    // view is added to root.
    return ViewDataBinding.<FragmentOrderVpMsgBinding>inflateInternal(inflater, R.layout.fragment_order_vp_msg, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOrderVpMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderVpMsgBinding>inflateInternal(inflater, R.layout.fragment_order_vp_msg, null, false, component);
  }

  @Deprecated
  public static FragmentOrderVpMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderVpMsgBinding)bind(component, view, R.layout.fragment_order_vp_msg);
  }
}
