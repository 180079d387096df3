/*
 * Declares the view-holder type for the card_todo_notice layout. It exposes the root
 * LinearLayoutCompat and a bindable HomeViewModel, and offers static factories that either inflate
 * the layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.card_todo_notice. The concrete subclass
 * implements setVm and the actual view updates.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.viewmodel.HomeViewModel;

/**
 * 待办事项卡片
 */
public abstract class CardTodoNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * Holds the model last passed to setVm. getVm returns it as is, and it may be null.
   */
  @Bindable
  public HomeViewModel mVm;

  public CardTodoNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CardTodoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers of this overload
    // never pass a component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardTodoNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardTodoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardTodoNoticeBinding>inflateInternal(inflater, R.layout.card_todo_notice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardTodoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<CardTodoNoticeBinding>inflateInternal(inflater, R.layout.card_todo_notice, null, false, component);
  }

  public static CardTodoNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardTodoNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy instead of inflating a new one.
    return (CardTodoNoticeBinding)bind(component, view, R.layout.card_todo_notice);
  }
}
