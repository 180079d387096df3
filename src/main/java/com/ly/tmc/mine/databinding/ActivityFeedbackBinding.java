package com.ly.tmc.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ly.tmc.mine.R;
import com.ly.tmc.mine.viewmodel.MineViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;

/**
 * Holds typed references to the views of activity_feedback plus the vm variable. Subclasses
 * implement setVm and the actual binding.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatEditText feedbackContentEdit;

  @NonNull
  public final LayoutToolbarBaseBinding toolbar;

  @NonNull
  public final LinearLayoutCompat telContainer;

  @NonNull
  public final TextInputLayout contentLayout;

  @NonNull
  public final AppCompatTextView telText;

  /**
   * Holds the last value passed to setVm, which may be null.
   */
  @Bindable
  public MineViewModel mVm;

  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, AppCompatEditText feedbackContentEdit,
      LayoutToolbarBaseBinding toolbar, LinearLayoutCompat telContainer,
      TextInputLayout contentLayout, AppCompatTextView telText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.feedbackContentEdit = feedbackContentEdit;
    this.toolbar = toolbar;
    // Links the included toolbar binding to this one as its container.
    setContainedBinding(this.toolbar);
    this.telContainer = telContainer;
    this.contentLayout = contentLayout;
    this.telText = telText;
  }

  public abstract void setVm(@Nullable MineViewModel vm);

  @Nullable
  public MineViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so no parent's layout params are applied.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_feedback layout; the mapper throws on any other tag.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>bind(component, view, R.layout.activity_feedback);
  }
}
