/*
 * Holds references to the views of an approval-message list item: a swipe container, title, time,
 * content, status and action texts, and a root view. It also carries two bindable variables, the
 * message entity shown in the row and a delete callback. Both setters are left abstract for the
 * concrete subclass, and both getters return the stored fields directly. Every inflate and bind
 * overload resolves to R.layout.item_approval_msg. Overloads with no component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.ly.tmcservices.widgets.BGASwipeItemLayout;

public abstract class ItemApprovalMsgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView contentText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final BGASwipeItemLayout swipeLayout;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The row's message data, null until setApprovalEntity is called.
   */
  @Bindable
  public MsgListRsp.MsgPageQueryDetailDTOS approvalEntity;

  /**
   * Delete callback for the row, null until setCallback is called.
   */
  @Bindable
  public MsgDataAdapter.ItemDeleteCallback callback;

  /**
   * Parameter order differs from field order: swipeLayout comes first and rootLayout last.
   * Subclasses must pass the views in this order.
   */
  public ItemApprovalMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                BGASwipeItemLayout swipeLayout, AppCompatTextView titleText,
                                AppCompatTextView timeText, AppCompatTextView contentText,
                                AppCompatTextView statusText, AppCompatTextView actionText,
                                View rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
    this.titleText = titleText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.statusText = statusText;
    this.actionText = actionText;
    this.rootLayout = rootLayout;
  }

  /**
   * Implementations must store the value in the callback field, because getCallback reads it
   * directly.
   */
  public abstract void setCallback(@Nullable MsgDataAdapter.ItemDeleteCallback callback);

  @Nullable
  public MsgDataAdapter.ItemDeleteCallback getCallback() {
    return callback;
  }

  /**
   * Implementations must store the value in approvalEntity for getApprovalEntity to return it.
   */
  public abstract void setApprovalEntity(@Nullable MsgListRsp.MsgPageQueryDetailDTOS approvalEntity);

  @Nullable
  public MsgListRsp.MsgPageQueryDetailDTOS getApprovalEntity() {
    return approvalEntity;
  }

  /**
   * Passing the row's container with attachToParent false resolves the root's layout params
   * against it without adding the row to it.
   */
  @NonNull
  public static ItemApprovalMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemApprovalMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemApprovalMsgBinding>inflateInternal(inflater, R.layout.item_approval_msg, parent, attachToParent, component);
  }

  /**
   * With no parent, layout params on the row's root are not resolved against any container.
   */
  @NonNull
  public static ItemApprovalMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemApprovalMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemApprovalMsgBinding>inflateInternal(inflater, R.layout.item_approval_msg, null, false, component);
  }

  /**
   * Reuses a view already inflated from item_approval_msg instead of inflating a new one.
   */
  public static ItemApprovalMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemApprovalMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemApprovalMsgBinding)bind(component, view, R.layout.item_approval_msg);
  }
}
