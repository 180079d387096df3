/*
 * Declares the typed binding for one approval card item. It holds nineteen view references, one
 * button and eighteen text views, and two bindable variables: an ApprovalAdapter that handles the
 * button action and an approval record that supplies the card's text. The subclass implements the
 * setters and the dirty tracking; the getters here only return the stored fields. The static
 * inflate overloads inflate R.layout.item_trip_card_approval with DataBindingUtil's default
 * component unless one is given, and bind attaches to a view that is already inflated.
 */
package com.ly.tmc.rn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.rn.R;
import com.ly.tmc.rn.adapter.ApprovalAdapter;
import com.ly.tmcservices.database.user.ApprovalEntity;

public abstract class ItemTripCardApprovalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView approvalNumberText;

  @NonNull
  public final AppCompatTextView bookerText;

  @NonNull
  public final AppCompatTextView travelerText;

  @NonNull
  public final AppCompatTextView startDateText;

  @NonNull
  public final AppCompatTextView endDateText;

  @NonNull
  public final AppCompatTextView budgetText;

  @NonNull
  public final AppCompatTextView budgetLabelText;

  @NonNull
  public final AppCompatTextView tripDaysLabelText;

  @NonNull
  public final AppCompatTextView purposeText;

  @NonNull
  public final AppCompatTextView tripDaysText;

  @NonNull
  public final AppCompatTextView destinationText;

  @NonNull
  public final AppCompatTextView reasonText;

  @NonNull
  public final AppCompatTextView remarksText;

  @NonNull
  public final AppCompatTextView budgetStatusText;

  @NonNull
  public final AppCompatTextView costText;

  @NonNull
  public final AppCompatTextView approvalOrderText;

  @NonNull
  public final AppCompatTextView ccText;

  @NonNull
  public final AppCompatTextView noteText;

  /**
   * Read again on every button click, and not copied into any view during binding; while it is
   * null the button does nothing.
   */
  @Bindable
  public ApprovalAdapter mAdapter;

  /**
   * Passed to every formatter in the subclass's binding pass even when null; its getApprovalOrder
   * is called only when it is non-null.
   */
  @Bindable
  public ApprovalEntity.ThirdApprovalOrderResponsDTOS mBean;

  /**
   * The subclass passes views taken from its bindings array in exactly this parameter order. Every
   * view field is final and set only here.
   */
  public ItemTripCardApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, AppCompatTextView approvalNumberText,
      AppCompatTextView bookerText, AppCompatTextView travelerText,
      AppCompatTextView startDateText, AppCompatTextView endDateText,
      AppCompatTextView budgetText, AppCompatTextView budgetLabelText,
      AppCompatTextView tripDaysLabelText, AppCompatTextView purposeText,
      AppCompatTextView tripDaysText, AppCompatTextView destinationText,
      AppCompatTextView reasonText, AppCompatTextView remarksText,
      AppCompatTextView budgetStatusText, AppCompatTextView costText,
      AppCompatTextView approvalOrderText, AppCompatTextView ccText,
      AppCompatTextView noteText) {
    // The local field count comes from the subclass; it passes 0, so this binding observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.approvalNumberText = approvalNumberText;
    this.bookerText = bookerText;
    this.travelerText = travelerText;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.budgetText = budgetText;
    this.budgetLabelText = budgetLabelText;
    this.tripDaysLabelText = tripDaysLabelText;
    this.purposeText = purposeText;
    this.tripDaysText = tripDaysText;
    this.destinationText = destinationText;
    this.reasonText = reasonText;
    this.remarksText = remarksText;
    this.budgetStatusText = budgetStatusText;
    this.costText = costText;
    this.approvalOrderText = approvalOrderText;
    this.ccText = ccText;
    this.noteText = noteText;
  }

  public abstract void setAdapter(@Nullable ApprovalAdapter adapter);

  @Nullable
  public ApprovalAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setBean(@Nullable ApprovalEntity.ThirdApprovalOrderResponsDTOS bean);

  @Nullable
  public ApprovalEntity.ThirdApprovalOrderResponsDTOS getBean() {
    return mBean;
  }

  @NonNull
  public static ItemTripCardApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no container layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTripCardApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTripCardApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root and attachToRoot go straight to the inflater; adapters that return the view from a list
    // callback would pass false.
    return ViewDataBinding.<ItemTripCardApprovalBinding>inflateInternal(inflater, R.layout.item_trip_card_approval, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemTripCardApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemTripCardApprovalBinding>inflateInternal(inflater, R.layout.item_trip_card_approval, null, false, _bindingComponent);
  }

  public static ItemTripCardApprovalBinding bind(@NonNull View view) {
    // Uses the default component, like the single-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTripCardApprovalBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the registered mapper returning this binding type for the card's layout
    // id.
    return (ItemTripCardApprovalBinding)bind(_bindingComponent, view, R.layout.item_trip_card_approval);
  }
}
