/*
 * Declares the binding for the item_todo_msg layout. It holds the layout's four text views and its
 * divider view as final fields, and keeps the bound to-do entry in mDto. The inflate overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal with R.layout.item_todo_msg. bind does the
 * same through ViewDataBinding.bind. ItemTodoMsgBindingImpl supplies setDto and the actual binding
 * work.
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
import com.ly.tmc.home.persistence.rsp.TodoListRsp;

public abstract class ItemTodoMsgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView msgText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final View lineView;

  @Bindable
  public TodoListRsp.TodoResponseDTOS mDto;

  /**
   * The subclass passes the views in this parameter order, picking each one out of its own mapped
   * bindings array.
   */
  public ItemTodoMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView msgText, AppCompatTextView timeText, AppCompatTextView titleText,
      AppCompatTextView tipText, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgText = msgText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.tipText = tipText;
    this.lineView = lineView;
  }

  /**
   * Null is allowed; the implementation then shows its fallback title and tip texts and leaves the
   * message and time empty of data.
   */
  public abstract void setDto(@Nullable TodoListRsp.TodoResponseDTOS dto);

  @Nullable
  public TodoListRsp.TodoResponseDTOS getDto() {
    return mDto;
  }

  @NonNull
  public static ItemTodoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTodoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTodoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTodoMsgBinding>inflateInternal(inflater, R.layout.item_todo_msg, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTodoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and attachToRoot false returns the view unattached, so it gets no
    // layout params from a parent.
    return ViewDataBinding.<ItemTodoMsgBinding>inflateInternal(inflater, R.layout.item_todo_msg, null, false, component);
  }

  public static ItemTodoMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodoMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from item_todo_msg, since ViewDataBinding.bind picks
    // the binding class by that layout id.
    return (ItemTodoMsgBinding)bind(component, view, R.layout.item_todo_msg);
  }
}
