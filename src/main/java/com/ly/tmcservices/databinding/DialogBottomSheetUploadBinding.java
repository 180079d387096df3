/*
 * Declares the binding for dialog_bottom_sheet_upload: three text views plus one bindable
 * variable, a BottomSheetItemClick handler held in mHandler. The concrete subclass wires the views
 * to click listeners and implements setHandler, and each click is routed to whatever handler is
 * stored when it happens. Bind and inflate overloads resolve the layout through
 * ViewDataBinding.bind or inflateInternal with R.layout.dialog_bottom_sheet_upload, defaulting to
 * DataBindingUtil's component.
 */
package com.ly.tmcservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmcservices.R;
import com.ly.tmcservices.webapp.uploadphoto.WebUploadPhotoActivity.BottomSheetItemClick;

public abstract class DialogBottomSheetUploadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  /**
   * Read at click time by the subclass; while it is null, taps on the three text views do nothing.
   */
  @Bindable
  public BottomSheetItemClick mHandler;

  public DialogBottomSheetUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView firstTextView, AppCompatTextView secondTextView,
      AppCompatTextView thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  /**
   * The subclass stores the handler, marks it dirty and notifies observers of the property.
   */
  public abstract void setHandler(@Nullable BottomSheetItemClick handler);

  @Nullable
  public BottomSheetItemClick getHandler() {
    return mHandler;
  }

  /**
   * Uses the default component and casts the result to this binding type.
   */
  public static DialogBottomSheetUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomSheetUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomSheetUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomSheetUploadBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBottomSheetUploadBinding) ViewDataBinding.bind(component, view, R.layout.dialog_bottom_sheet_upload);
  }

  @Deprecated
  @NonNull
  public static DialogBottomSheetUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomSheetUploadBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet_upload, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBottomSheetUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller adds the returned root to a container.
    return ViewDataBinding.<DialogBottomSheetUploadBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet_upload, null, false, component);
  }
}
