/*
 * Declares the binding for layout_toolbar_base, whose root is a Toolbar holding a centered title
 * text view and a debug-flag text view. The layout has no variables, so the binding only exposes
 * the three views, and the concrete subclass locates them. The activity bindings include this
 * layout and hold its binding as toolbarLayout. Bind and inflate overloads use
 * ViewDataBinding.bind or inflateInternal with R.layout.layout_toolbar_base, and DataBindingUtil's
 * default component when none is passed.
 */
package com.ly.tmcservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmcservices.R;

public abstract class LayoutToolbarBaseBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass finds this view by the id R.id.tv_center_title_toolbar, not by a binding tag.
   */
  @NonNull
  public final AppCompatTextView centerTitleTextView;

  /**
   * Found by the id R.id.tv_flag_debug_base; like the title view, it is not tagged.
   */
  @NonNull
  public final AppCompatTextView debugFlagTextView;

  public LayoutToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, AppCompatTextView centerTitleTextView, AppCompatTextView debugFlagTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.centerTitleTextView = centerTitleTextView;
    this.debugFlagTextView = debugFlagTextView;
  }

  /**
   * Default-component shortcut; the result is cast to this binding type.
   */
  public static LayoutToolbarBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller places the returned Toolbar root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutToolbarBaseBinding) ViewDataBinding.bind(component, view, R.layout.layout_toolbar_base);
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarBaseBinding>inflateInternal(inflater, R.layout.layout_toolbar_base, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarBaseBinding>inflateInternal(inflater, R.layout.layout_toolbar_base, null, false, component);
  }
}
