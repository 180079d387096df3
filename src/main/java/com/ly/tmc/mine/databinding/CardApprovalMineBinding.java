/*
 * Holds typed references to the views of the approval card layout and the bindable view model, and
 * offers static factories that inflate or bind that layout. The overloads without a component
 * fetch DataBindingUtil's default component and delegate to the overloads that take one. Those
 * pass R.layout.card_approval_mine to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A
 * concrete subclass supplies setVm, which is where the card reacts to a new view model.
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

import com.google.android.material.card.MaterialCardView;
import com.ly.tmc.mine.R;
import com.ly.tmc.mine.viewmodel.MineViewModel;

public abstract class CardApprovalMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout approvedLayout;

  @NonNull
  public final AppCompatImageView approvedIcon;

  @NonNull
  public final AppCompatTextView approvedTitle;

  @NonNull
  public final AppCompatTextView approvedContent;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout pendingApprovalLayout;

  @NonNull
  public final AppCompatImageView pendingIcon;

  @NonNull
  public final AppCompatTextView pendingTitle;

  @NonNull
  public final AppCompatTextView pendingContent;

  @NonNull
  public final AppCompatTextView pendingCount;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView tvTitleApprovalCardMine;

  /**
   * Current view model for the card, possibly null; getVm reads it, and subclasses assign it
   * inside setVm so the card is rebound.
   */
  @Bindable
  public MineViewModel vm;

  /**
   * The parameter order differs from the field order, and several parameters share the
   * AppCompatTextView type. A caller must pass each view in exactly this position, because a swap
   * between same-typed views would compile and silently bind the wrong view.
   */
  public CardApprovalMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout approvedLayout, ConstraintLayout pendingApprovalLayout, MaterialCardView cardView,
      AppCompatImageView approvedIcon, AppCompatImageView pendingIcon, AppCompatTextView approvedContent,
      AppCompatTextView pendingContent, AppCompatTextView pendingCount,
      AppCompatTextView tvTitleApprovalCardMine, AppCompatTextView approvedTitle,
      AppCompatTextView pendingTitle, View dividerLine) {
    // _localFieldCount tells the base class how many observable fields this binding tracks by slot
    // number.
    super(_bindingComponent, _root, _localFieldCount);
    this.approvedLayout = approvedLayout;
    this.approvedIcon = approvedIcon;
    this.approvedTitle = approvedTitle;
    this.approvedContent = approvedContent;
    this.dividerLine = dividerLine;
    this.pendingApprovalLayout = pendingApprovalLayout;
    this.pendingIcon = pendingIcon;
    this.pendingTitle = pendingTitle;
    this.pendingContent = pendingContent;
    this.pendingCount = pendingCount;
    this.cardView = cardView;
    this.tvTitleApprovalCardMine = tvTitleApprovalCardMine;
  }

  /**
   * Implementations store the value in vm, mark it dirty and request a rebind.
   */
  public abstract void setVm(@Nullable MineViewModel vm);

  @Nullable
  public MineViewModel getVm() {
    return vm;
  }

  @NonNull
  public static CardApprovalMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is only used to build layout params, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardApprovalMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates card_approval_mine through the base class, which also creates the binding for the
    // new view tree.
    return ViewDataBinding.<CardApprovalMineBinding>inflateInternal(inflater, R.layout.card_approval_mine, root, attachToRoot, component);
  }

  @NonNull
  public static CardApprovalMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardApprovalMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the inflated root gets no parent-derived layout
    // params.
    return ViewDataBinding.<CardApprovalMineBinding>inflateInternal(inflater, R.layout.card_approval_mine, null, false, component);
  }

  public static CardApprovalMineBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardApprovalMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from card_approval_mine; a view from another layout
    // yields a different binding type.
    return (CardApprovalMineBinding)bind(component, view, R.layout.card_approval_mine);
  }
}
