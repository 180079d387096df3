/*
 * Declares the binding type for the fragment_approval_system_msg layout: it exposes the refresh
 * layout view and two bindable variables, a message view model and a list adapter, whose setters
 * are left to the concrete binding. The static inflate and bind factories fill in the default
 * binding component when none is given and delegate to ViewDataBinding with this layout's id,
 * casting the result to this type.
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
import com.ly.tmc.home.adapter.MsgDataAdapter;
import com.ly.tmc.home.viewmodel.MsgCenterViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentApprovalSystemMsgBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  public MsgCenterViewModel mVm;

  @Bindable
  public MsgDataAdapter mAdapter;

  /**
   * _localFieldCount tells the base class how many observable slots the concrete binding will use
   * for change tracking.
   */
  public FragmentApprovalSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  /**
   * Abstract so the concrete binding can record which bindings become dirty when the view model is
   * replaced.
   */
  public abstract void setVm(@Nullable MsgCenterViewModel vm);

  @Nullable
  public MsgCenterViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable MsgDataAdapter adapter);

  @Nullable
  public MsgDataAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentApprovalSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApprovalSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentApprovalSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view tree.
    return ViewDataBinding.<FragmentApprovalSystemMsgBinding>inflateInternal(inflater, R.layout.fragment_approval_system_msg, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentApprovalSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentApprovalSystemMsgBinding>inflateInternal(inflater, R.layout.fragment_approval_system_msg, root, attachToRoot, component);
  }

  public static FragmentApprovalSystemMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApprovalSystemMsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout's id, so the view should be the root of an inflated
    // fragment_approval_system_msg.
    return (FragmentApprovalSystemMsgBinding)bind(component, view, R.layout.fragment_approval_system_msg);
  }
}
