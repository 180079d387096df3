/*
 * Declares the views and entry points of the account-verification screen's binding for the
 * fragment_verify_account layout. The static inflate and bind methods create it, the constructor
 * keeps the five views it receives, and mVm holds the ForgotViewModel that a subclass stores
 * through setVm. getVm only returns that field, so it is null until setVm runs. The overloads
 * without a component fill in DataBindingUtil's default component before delegating.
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
import com.ly.tmc.login.viewmodel.ForgotViewModel;

public abstract class FragmentVerifyAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatEditText accountInput;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView hintText;

  @Bindable
  public ForgotViewModel mVm;

  /**
   * The views come already found in the inflated tree; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  public FragmentVerifyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton nextButton, AppCompatEditText accountInput, AppCompatImageView backImage,
      TextInputLayout inputLayout, AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.accountInput = accountInput;
    this.backImage = backImage;
    this.inputLayout = inputLayout;
    this.hintText = hintText;
  }

  /**
   * Left to the subclass, which stores the model in mVm; null is accepted.
   */
  public abstract void setVm(@Nullable ForgotViewModel vm);

  @Nullable
  public ForgotViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentVerifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyAccountBinding>inflateInternal(inflater, R.layout.fragment_verify_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the result is detached and the caller must add it
    // to a parent.
    return ViewDataBinding.<FragmentVerifyAccountBinding>inflateInternal(inflater, R.layout.fragment_verify_account, null, false, component);
  }

  public static FragmentVerifyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this type, so the view must come from
    // fragment_verify_account.
    return (FragmentVerifyAccountBinding)bind(component, view, R.layout.fragment_verify_account);
  }
}
