/*
 * Declares the binding for the activity_modify_pwd layout: final references to its confirm button,
 * three password fields with their icons, a back icon, three TextInputLayouts and the title, plus
 * the @Bindable view model. Subclasses supply setVm and the rebinding, and the static inflate and
 * bind methods create or attach an instance through ViewDataBinding.
 */
package com.ly.tmc.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ly.tmc.login.R;
import com.ly.tmc.login.viewmodel.LoginViewModel;

public abstract class ActivityModifyPwdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatEditText newPwdEdit;

  @NonNull
  public final AppCompatEditText oldPwdEdit;

  @NonNull
  public final AppCompatEditText verifyPwdEdit;

  @NonNull
  public final AppCompatImageView newPwdIcon;

  @NonNull
  public final AppCompatImageView oldPwdIcon;

  @NonNull
  public final AppCompatImageView verifyPwdIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final TextInputLayout accountLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the view model; getVm returns it as stored, and it stays null until a subclass sets it.
   */
  @Bindable
  public LoginViewModel mVm;

  /**
   * The subclass constructor looks up the views before passing them in; _localFieldCount is the
   * number of observed sources the subclass registers.
   */
  public ActivityModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, AppCompatEditText newPwdEdit,
      AppCompatEditText oldPwdEdit, AppCompatEditText verifyPwdEdit, AppCompatImageView newPwdIcon,
      AppCompatImageView oldPwdIcon, AppCompatImageView verifyPwdIcon, AppCompatImageView backIcon,
      TextInputLayout accountLayout, TextInputLayout passwordLayout, TextInputLayout phoneLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.newPwdEdit = newPwdEdit;
    this.oldPwdEdit = oldPwdEdit;
    this.verifyPwdEdit = verifyPwdEdit;
    this.newPwdIcon = newPwdIcon;
    this.oldPwdIcon = oldPwdIcon;
    this.verifyPwdIcon = verifyPwdIcon;
    this.backIcon = backIcon;
    this.accountLayout = accountLayout;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.titleText = titleText;
  }

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  /**
   * Left to the subclass, which decides how a new view model is stored, observed and bound.
   */
  public abstract void setVm(@Nullable LoginViewModel loginViewModel);

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true, the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_modify_pwd and returns the ActivityModifyPwdBinding that
    // ViewDataBinding creates for that layout.
    return ViewDataBinding.<ActivityModifyPwdBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied to the root view.
    return ViewDataBinding.<ActivityModifyPwdBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, null, false, component);
  }

  public static ActivityModifyPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from activity_modify_pwd, checked against that
    // layout id.
    return (ActivityModifyPwdBinding)bind(component, view, R.layout.activity_modify_pwd);
  }
}
