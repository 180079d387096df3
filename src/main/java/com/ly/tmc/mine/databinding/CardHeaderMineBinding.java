/*
 * Holds typed references to the views of the header card layout and the bindable MineViewModel,
 * and offers static factories that inflate or bind R.layout.card_header_mine. The overloads
 * without a component use DataBindingUtil's default component and delegate to those that take one.
 * Subclasses provide setVm, through which a new view model reaches the views.
 */
package com.ly.tmc.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.mine.R;
import com.ly.tmc.mine.viewmodel.MineViewModel;

public abstract class CardHeaderMineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout actionLayout;

  /**
   * View model for the header, possibly null; getVm returns it.
   */
  @Bindable
  public MineViewModel vm;

  /**
   * The parameter order differs from the field order, and several parameters share a view type.
   * Callers must pass views in exactly this position, because a swap between same-typed views
   * compiles but binds the wrong view.
   */
  public CardHeaderMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      AppCompatImageView arrowIcon, AppCompatTextView titleText, AppCompatTextView subtitleText,
      ConstraintLayout actionLayout, AppCompatTextView actionText) {
    // The local field count tells the base class how many observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionLayout = actionLayout;
  }

  /**
   * Implementations store vm and schedule a rebind.
   */
  public abstract void setVm(@Nullable MineViewModel vm);

  @Nullable
  public MineViewModel getVm() {
    return vm;
  }

  @NonNull
  public static CardHeaderMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new view to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardHeaderMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates card_header_mine and builds its binding through the base class.
    return ViewDataBinding.<CardHeaderMineBinding>inflateInternal(inflater, R.layout.card_header_mine, root, attachToRoot, component);
  }

  @NonNull
  public static CardHeaderMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardHeaderMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching leaves layout params to the caller.
    return ViewDataBinding.<CardHeaderMineBinding>inflateInternal(inflater, R.layout.card_header_mine, null, false, component);
  }

  public static CardHeaderMineBinding bind(@NonNull View view) {
    // Binds with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardHeaderMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from card_header_mine.
    return (CardHeaderMineBinding)bind(component, view, R.layout.card_header_mine);
  }
}
