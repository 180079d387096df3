/*
 * Holds the three option texts of the record bottom sheet in dialog_bottom_sheet_record and one
 * bindable click handler, with setHandler left to a subclass. inflate creates the layout and bind
 * wraps one already inflated, both through ViewDataBinding with that layout id. The subclass then
 * routes taps on the texts to the handler.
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
import com.ly.tmc.home.ui.task.RecordActivity;

public abstract class DialogBottomSheetRecordBinding extends ViewDataBinding {
  /**
   * Each item field's number is the index the handler receives when that text is tapped, not its
   * slot in the view array.
   */
  @NonNull
  public final AppCompatTextView item2Text;

  @NonNull
  public final AppCompatTextView item1Text;

  @NonNull
  public final AppCompatTextView item0Text;

  /**
   * Assigning this field directly skips the dirty bit. Taps still read it at click time, so the
   * new handler is used anyway.
   */
  @Bindable
  public RecordActivity.BottomSheetItemClick handler;

  public DialogBottomSheetRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView item2Text, AppCompatTextView item1Text,
      AppCompatTextView item0Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item2Text = item2Text;
    this.item1Text = item1Text;
    this.item0Text = item0Text;
  }

  public abstract void setHandler(@Nullable RecordActivity.BottomSheetItemClick handler);

  @Nullable
  public RecordActivity.BottomSheetItemClick getHandler() {
    return this.handler;
  }

  @NonNull
  public static DialogBottomSheetRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only provides layout parameters for the sheet content.
   */
  @NonNull
  public static DialogBottomSheetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomSheetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomSheetRecordBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBottomSheetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBottomSheetRecordBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet_record, null, false, component);
  }

  /**
   * The view must come from dialog_bottom_sheet_record, or the cast to this binding type fails.
   */
  public static DialogBottomSheetRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomSheetRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBottomSheetRecordBinding)bind(component, view, R.layout.dialog_bottom_sheet_record);
  }
}
