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
import com.ly.tmc.login.viewmodel.LoginViewModel;

/**
 * 登录
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is declared non-null.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final AppCompatEditText accountInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final AppCompatImageView clearAccountIcon;

  @NonNull
  public final AppCompatImageView showPasswordIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final TabItem loginTab;

  @NonNull
  public final TabItem companyTab;

  @NonNull
  public final TextInputLayout accountLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView forgotPasswordText;

  @NonNull
  public final AppCompatTextView registerText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView agreementText;

  @NonNull
  public final AppCompatTextView protocolText;

  @NonNull
  public final AppCompatTextView otherLoginText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Changes only through setVm. getVm can return null before a model is set.
   */
  @Bindable
  public LoginViewModel mVm;

  /**
   * The argument order must match the order the implementation passes views. Many parameters share
   * a type, so a reordering would swap fields without a compile error.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatButton loginButton, AppCompatButton registerButton,
      AppCompatEditText accountInput, AppCompatEditText passwordInput,
      AppCompatImageView clearAccountIcon, AppCompatImageView showPasswordIcon,
      AppCompatImageView backIcon, TabItem loginTab, TabItem companyTab,
      TextInputLayout accountLayout, TextInputLayout passwordLayout, TabLayout tabLayout,
      AppCompatTextView forgotPasswordText, AppCompatTextView registerText,
      AppCompatTextView hintText, AppCompatTextView agreementText, AppCompatTextView protocolText,
      AppCompatTextView otherLoginText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.clearAccountIcon = clearAccountIcon;
    this.showPasswordIcon = showPasswordIcon;
    this.backIcon = backIcon;
    this.loginTab = loginTab;
    this.companyTab = companyTab;
    this.accountLayout = accountLayout;
    this.passwordLayout = passwordLayout;
    this.tabLayout = tabLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.registerText = registerText;
    this.hintText = hintText;
    this.agreementText = agreementText;
    this.protocolText = protocolText;
    this.otherLoginText = otherLoginText;
    this.footerText = footerText;
  }

  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the root is returned unattached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The root and attachToRoot flag are forwarded unchanged to the inflater.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  /**
   * Only for views inflated from activity_login. The cast fails if the lookup yields another
   * binding type.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
