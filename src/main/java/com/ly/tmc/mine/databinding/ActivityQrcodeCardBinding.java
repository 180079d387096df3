/*
 * Declares the typed view holder for the activity_qrcode_card layout. Public final fields expose
 * the card's views and the included toolbar binding, and a bindable vm field holds the
 * MineViewModel whose user data fills them. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_qrcode_card, which produce the
 * concrete subclass that implements setVm and the binding steps. Callers inflate or bind first,
 * then set vm so the views have data to show.
 */
package com.ly.tmc.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.mine.R;
import com.ly.tmc.mine.viewmodel.MineViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;

/**
 * Abstract because the layout-specific subclass supplies setVm and the binding logic; instances
 * come from the static factories below.
 */
public abstract class ActivityQrcodeCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVisitingCard;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivTmcQrcode;

  /**
   * This is the binding of the included toolbar layout, not a view, and the constructor links it
   * as a contained binding.
   */
  @NonNull
  public final LayoutToolbarBaseBinding layoutToolbarBase;

  @NonNull
  public final AppCompatTextView tvCorporationName;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvMobile;

  @NonNull
  public final AppCompatTextView tvScan;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserType;

  @NonNull
  public final AppCompatTextView tvWeChat;

  /**
   * Read through getVm and written by the subclass's setVm, which also marks the binding dirty and
   * notifies observers of BR.vm.
   */
  @Bindable
  public MineViewModel vm;

  /**
   * Arguments are taken by position, and the order differs from the field order (ivTmcQrcode
   * before ivAvatar, tvUserType before tvScan), so a caller must follow this parameter list
   * exactly.
   */
  public ActivityQrcodeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVisitingCard, AppCompatImageView ivTmcQrcode,
      AppCompatImageView ivAvatar, LayoutToolbarBaseBinding layoutToolbarBase,
      AppCompatTextView tvCorporationName, AppCompatTextView tvEmail, AppCompatTextView tvMobile,
      AppCompatTextView tvUserType, AppCompatTextView tvScan, AppCompatTextView tvSubtitle,
      AppCompatTextView tvTitle, AppCompatTextView tvWeChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVisitingCard = clVisitingCard;
    this.ivTmcQrcode = ivTmcQrcode;
    this.ivAvatar = ivAvatar;
    this.layoutToolbarBase = layoutToolbarBase;
    // Links the toolbar binding to this one as its containing binding, so rebind requests from the
    // toolbar go through this binding.
    setContainedBinding(this.layoutToolbarBase);
    this.tvCorporationName = tvCorporationName;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvUserType = tvUserType;
    this.tvScan = tvScan;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWeChat = tvWeChat;
  }

  public abstract void setVm(@Nullable MineViewModel vm);

  @Nullable
  public MineViewModel getVm() {
    return vm;
  }

  @NonNull
  public static ActivityQrcodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrcodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no layout params from a parent are applied
    // to the root.
    return ViewDataBinding.<ActivityQrcodeCardBinding>inflateInternal(inflater, R.layout.activity_qrcode_card, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeCardBinding>inflateInternal(inflater, R.layout.activity_qrcode_card, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view tree; the cast holds only if that tree was inflated from
   * R.layout.activity_qrcode_card.
   */
  public static ActivityQrcodeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrcodeCardBinding)bind(component, view, R.layout.activity_qrcode_card);
  }
}
