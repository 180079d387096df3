/*
 * Declares the data binding for the v_loading_dialog layout and exposes its progress bar and tips
 * text view as final non-null fields. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps a view that has already been
 * inflated. Where no component is passed, the overloads fill in
 * DataBindingUtil.getDefaultComponent(). The concrete VLoadingDialogBindingImpl supplies the view
 * instances through the constructor.
 */
package com.ly.tmcservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmcservices.R;

public abstract class VLoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final AppCompatTextView tipsText;

  /**
   * The views are handed in by the subclass after it maps the layout, and each is assigned once.
   * Their order must match the order in which VLoadingDialogBindingImpl passes its array slots.
   */
  public VLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingProgress, AppCompatTextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgress = loadingProgress;
    this.tipsText = tipsText;
  }

  @NonNull
  public static VLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot are passed through as given, so a null root yields a detached view
    // with no parent layout params.
    return ViewDataBinding.<VLoadingDialogBinding>inflateInternal(inflater, R.layout.v_loading_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static VLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<VLoadingDialogBinding>inflateInternal(inflater, R.layout.v_loading_dialog, null, false, component);
  }

  public static VLoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VLoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from v_loading_dialog.
    return (VLoadingDialogBinding)bind(component, view, R.layout.v_loading_dialog);
  }
}
