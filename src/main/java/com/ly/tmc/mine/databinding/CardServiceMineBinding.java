/*
 * Declares the views and factory methods of the card_service_mine layout. The layout has a service
 * row and a feedback row, each with icon, title and content, plus a bottom divider line. A
 * concrete subclass fills the fields through the constructor and implements setVm. Callers get an
 * instance from inflate or bind, which all end in the library's inflateInternal or bind with the
 * card_service_mine layout id.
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

public abstract class CardServiceMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout serviceLayout;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final AppCompatImageView iconFeedback;

  @NonNull
  public final AppCompatImageView iconService;

  @NonNull
  public final AppCompatTextView contentFeedback;

  @NonNull
  public final AppCompatTextView contentService;

  @NonNull
  public final AppCompatTextView titleFeedback;

  @NonNull
  public final AppCompatTextView titleService;

  @NonNull
  public final View lineBottom;

  /**
   * Holds the model given to setVm; getVm returns it, and the implementation reads it when a row
   * is tapped.
   */
  @Bindable
  public MineViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass registers; the views
   * arrive already cast from the mapped bindings array.
   */
  public CardServiceMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout serviceLayout, ConstraintLayout feedbackLayout,
      AppCompatImageView iconFeedback, AppCompatImageView iconService,
      AppCompatTextView contentFeedback, AppCompatTextView contentService,
      AppCompatTextView titleFeedback, AppCompatTextView titleService, View lineBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceLayout = serviceLayout;
    this.feedbackLayout = feedbackLayout;
    this.iconFeedback = iconFeedback;
    this.iconService = iconService;
    this.contentFeedback = contentFeedback;
    this.contentService = contentService;
    this.titleFeedback = titleFeedback;
    this.titleService = titleService;
    this.lineBottom = lineBottom;
  }

  public abstract void setVm(@Nullable MineViewModel vm);

  @Nullable
  public MineViewModel getVm() {
    return mViewModel;
  }

  /**
   * The overloads without a component fall back to the default binding component kept by
   * DataBindingUtil.
   */
  @NonNull
  public static CardServiceMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardServiceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent supplies layout parameters; with attachToParent false, the view is inflated but not
   * added to it.
   */
  @Deprecated
  @NonNull
  public static CardServiceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CardServiceMineBinding>inflateInternal(inflater, R.layout.card_service_mine, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CardServiceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardServiceMineBinding>inflateInternal(inflater, R.layout.card_service_mine, null, false, component);
  }

  public static CardServiceMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view is the root of a card_service_mine layout, since bind looks up
   * that layout's binding.
   */
  @Deprecated
  public static CardServiceMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardServiceMineBinding)bind(component, view, R.layout.card_service_mine);
  }
}
