/*
 * Declares the data binding for the v_setting_item_view layout. It exposes the root
 * ConstraintLayout, an icon image and three text views: content, tips and title. The inflate
 * overloads pass the layout id to ViewDataBinding.inflateInternal and fill in the default binding
 * component when none is given. bind attaches the binding to a view that has already been
 * inflated. VSettingItemViewBindingImpl provides the view instances through the constructor, so a
 * maintainer changing field order must change both classes together.
 */
package com.ly.tmcservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmcservices.R;

public abstract class VSettingItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView tipsText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameter order is rootLayout, iconImage, contentText, tipsText, titleText. Callers must
   * pass the views in this order, which differs from the slot numbers used in the subclass.
   */
  public VSettingItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconImage, AppCompatTextView contentText,
      AppCompatTextView tipsText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.contentText = contentText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @NonNull
  public static VSettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VSettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot are passed through unchanged.
    return ViewDataBinding.<VSettingItemViewBinding>inflateInternal(inflater, R.layout.v_setting_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static VSettingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VSettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attachment, so the caller adds the returned view to a parent.
    return ViewDataBinding.<VSettingItemViewBinding>inflateInternal(inflater, R.layout.v_setting_item_view, null, false, component);
  }

  public static VSettingItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VSettingItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from v_setting_item_view.
    return (VSettingItemViewBinding)bind(component, view, R.layout.v_setting_item_view);
  }
}
