/*
 * Declares the views and entry points of the send-code screen's binding for the fragment_send_code
 * layout. The static inflate and bind methods create the binding, and the constructor stores each
 * view it is given. The vm field holds the ForgotViewModel, which setVm assigns; setVm is left
 * abstract here. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and pass through to the deprecated overloads that take one explicitly.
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

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ly.tmc.login.R;
import com.ly.tmc.login.viewmodel.ForgotViewModel;

public abstract class FragmentSendCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final TabItem emailTab;

  @NonNull
  public final TabItem phoneTab;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView customerServiceText;

  @NonNull
  public final AppCompatTextView getBackEmailText;

  @NonNull
  public final AppCompatTextView resendText;

  @NonNull
  public final AppCompatTextView tipsText;

  @Bindable
  public ForgotViewModel vm;

  /**
   * The views arrive already found in the inflated tree; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  public FragmentSendCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton sendButton, AppCompatEditText codeInput, AppCompatImageView backImage,
      TabItem emailTab, TabItem phoneTab, TextInputLayout inputLayout, TabLayout tabLayout,
      AppCompatTextView customerServiceText, AppCompatTextView getBackEmailText,
      AppCompatTextView resendText, AppCompatTextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.codeInput = codeInput;
    this.backImage = backImage;
    this.emailTab = emailTab;
    this.phoneTab = phoneTab;
    this.inputLayout = inputLayout;
    this.tabLayout = tabLayout;
    this.customerServiceText = customerServiceText;
    this.getBackEmailText = getBackEmailText;
    this.resendText = resendText;
    this.tipsText = tipsText;
  }

  /**
   * Left to the subclass, which stores the model and schedules a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable ForgotViewModel vm);

  @Nullable
  public ForgotViewModel getVm() {
    return vm;
  }

  @NonNull
  public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendCodeBinding>inflateInternal(inflater, R.layout.fragment_send_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSendCodeBinding>inflateInternal(inflater, R.layout.fragment_send_code, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from fragment_send_code, using the default
   * component.
   */
  public static FragmentSendCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this type, so the view must come from fragment_send_code.
    return (FragmentSendCodeBinding)bind(component, view, R.layout.fragment_send_code);
  }
}
