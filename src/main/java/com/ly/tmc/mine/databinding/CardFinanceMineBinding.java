/*
 * Holds typed references to the views of the finance card layout and the bindable DbUserEntity
 * shown on it. The static inflate and bind factories load or attach R.layout.card_finance_mine.
 * The overloads without a component use DataBindingUtil's default component and delegate to those
 * that take one. A subclass implements setUser to push a new user into the views.
 */
package com.ly.tmc.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.ly.tmc.mine.R;
import com.ly.tmcservices.database.user.DbUserEntity;

public abstract class CardFinanceMineBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView creditTitle;

  @NonNull
  public final AppCompatTextView lastMonthArrearsText;

  @NonNull
  public final AppCompatTextView allArrearsText;

  @NonNull
  public final AppCompatTextView payableText;

  @NonNull
  public final AppCompatTextView availableText;

  @NonNull
  public final AppCompatTextView tvPreSaveMoney;

  @NonNull
  public final AppCompatTextView creditText;

  @NonNull
  public final AppCompatTextView preSaveText;

  @NonNull
  public final View dividerCredit;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final View dividerFinance;

  /**
   * User whose finance data fills the card; null is allowed, and getUser returns it.
   */
  @Bindable
  public DbUserEntity user;

  /**
   * Parameters are assigned by name, not by order. dividerFinance precedes dividerVertical here
   * while the fields are declared the other way, so callers must follow this parameter order
   * exactly.
   */
  public CardFinanceMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, AppCompatTextView creditTitle, AppCompatTextView lastMonthArrearsText,
      AppCompatTextView allArrearsText, AppCompatTextView payableText, AppCompatTextView availableText,
      AppCompatTextView tvPreSaveMoney, AppCompatTextView creditText, AppCompatTextView preSaveText,
      View dividerCredit, View dividerFinance, View dividerVertical) {
    // Forwards the component, root and count of observed fields to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.creditTitle = creditTitle;
    this.lastMonthArrearsText = lastMonthArrearsText;
    this.allArrearsText = allArrearsText;
    this.payableText = payableText;
    this.availableText = availableText;
    this.tvPreSaveMoney = tvPreSaveMoney;
    this.creditText = creditText;
    this.preSaveText = preSaveText;
    this.dividerCredit = dividerCredit;
    this.dividerVertical = dividerVertical;
    this.dividerFinance = dividerFinance;
  }

  /**
   * Implementations store user, mark it dirty and request a rebind.
   */
  public abstract void setUser(@Nullable DbUserEntity user);

  @Nullable
  public DbUserEntity getUser() {
    return user;
  }

  @NonNull
  public static CardFinanceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root is only a layout-params source unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardFinanceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates card_finance_mine and builds its binding through the base class.
    return ViewDataBinding.<CardFinanceMineBinding>inflateInternal(inflater, R.layout.card_finance_mine, root, attachToRoot, component);
  }

  @NonNull
  public static CardFinanceMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardFinanceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller sets layout params and adds the view.
    return ViewDataBinding.<CardFinanceMineBinding>inflateInternal(inflater, R.layout.card_finance_mine, null, false, component);
  }

  public static CardFinanceMineBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardFinanceMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from card_finance_mine.
    return (CardFinanceMineBinding)bind(component, view, R.layout.card_finance_mine);
  }
}
