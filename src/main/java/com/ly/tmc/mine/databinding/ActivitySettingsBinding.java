/*
 * Declares the typed view holder for the activity_settings layout. Public final fields expose the
 * action button, six SettingItemView rows, the notification switch with its container, and the
 * included toolbar binding, while a bindable vm field holds the UserInfoViewModel that drives
 * them. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_settings, which produce the concrete subclass that implements setVm and wires
 * clicks and the switch. Until vm is set, clicks do nothing, and the switch and row text show
 * default values.
 */
package com.ly.tmc.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.mine.R;
import com.ly.tmc.mine.viewmodel.UserInfoViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;
import com.ly.tmcservices.widgets.SettingItemView;

/**
 * Abstract because the layout-specific subclass supplies setVm and the binding logic.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAction;

  /**
   * This is the binding of the included toolbar, not a view, and the constructor links it as a
   * contained binding.
   */
  @NonNull
  public final LayoutToolbarBaseBinding layoutToolbarBase;

  @NonNull
  public final LinearLayoutCompat llNotifySwitch;

  @NonNull
  public final SettingItemView itemAbout;

  @NonNull
  public final SettingItemView itemClearCache;

  @NonNull
  public final SettingItemView itemFeedback;

  @NonNull
  public final SettingItemView itemProfile;

  @NonNull
  public final SettingItemView itemSecurity;

  @NonNull
  public final SettingItemView itemVersion;

  /**
   * The subclass binds it both ways: its checked state is read from the view model and written
   * back to it.
   */
  @NonNull
  public final SwitchCompat switchNotify;

  /**
   * Set through the subclass's setVm, which also flags a rebind; getVm returns null until then.
   */
  @Bindable
  public UserInfoViewModel vm;

  /**
   * Arguments are taken by position in this order and stored in the fields of the same names.
   */
  public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAction, LayoutToolbarBaseBinding layoutToolbarBase,
      LinearLayoutCompat llNotifySwitch, SettingItemView itemAbout, SettingItemView itemClearCache,
      SettingItemView itemFeedback, SettingItemView itemProfile, SettingItemView itemSecurity,
      SettingItemView itemVersion, SwitchCompat switchNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.layoutToolbarBase = layoutToolbarBase;
    // Links the toolbar binding to this one so its rebind requests go through this binding.
    setContainedBinding(this.layoutToolbarBase);
    this.llNotifySwitch = llNotifySwitch;
    this.itemAbout = itemAbout;
    this.itemClearCache = itemClearCache;
    this.itemFeedback = itemFeedback;
    this.itemProfile = itemProfile;
    this.itemSecurity = itemSecurity;
    this.itemVersion = itemVersion;
    this.switchNotify = switchNotify;
  }

  public abstract void setVm(@Nullable UserInfoViewModel vm);

  @Nullable
  public UserInfoViewModel getVm() {
    return vm;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from R.layout.activity_settings.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
