/*
 * Describes the views and three bindable values of the multi-flight segment row in
 * content_section_multi_flight, and leaves the value setters to a subclass that also schedules
 * rebinding. Callers get an instance through inflate, which creates the layout, or through bind,
 * which wraps a view that is already inflated; both routes end in ViewDataBinding with this layout
 * id. After that, setting status, segment or light updates the text, visibility and color of the
 * view fields held here. The getters hand back the last value stored.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.persistence.rsp.TripListRsp;

/**
 * Every view field is final and assigned once in the constructor, so a binding keeps the same view
 * objects for its whole life.
 */
public abstract class ContentSectionMultiFlightBinding extends ViewDataBinding {
  /**
   * Neither barrier receives a bound value; they are only exposed as fields.
   */
  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView departureDateText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView shareText;

  @NonNull
  public final AppCompatTextView arrivalPortText;

  @NonNull
  public final AppCompatTextView arrivalTimeText;

  /**
   * The arrow image, like the barriers and the two plan texts, receives no value from this
   * binding's expressions.
   */
  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatTextView departurePortText;

  @NonNull
  public final AppCompatTextView departureTimeText;

  /**
   * arrivePlanText and departurePlanText are exposed, but the bound expressions never write to
   * them.
   */
  @NonNull
  public final AppCompatTextView arrivePlanText;

  @NonNull
  public final AppCompatTextView departurePlanText;

  @NonNull
  public final AppCompatTextView transferText;

  @NonNull
  public final AppCompatTextView flightNoText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * The bindable fields are public and can be assigned directly, but only the setters flag a
   * rebind. Writing the field alone leaves the views unchanged until some other change triggers
   * executeBindings.
   */
  @Bindable
  public String status;

  @Bindable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO segment;

  @Bindable
  public Boolean light;

  /**
   * The view arguments arrive in a fixed order, picked by the subclass from its mapped view array.
   * Swapping two arguments of the same type would still compile but would bind text to the wrong
   * view.
   */
  public ContentSectionMultiFlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierLeft, Barrier barrierRight, AppCompatTextView durationText,
      AppCompatTextView departureDateText, AppCompatTextView statusText,
      AppCompatTextView shareText, AppCompatTextView arrivalPortText,
      AppCompatTextView arrivalTimeText, AppCompatImageView arrowImage,
      AppCompatTextView departurePortText, AppCompatTextView departureTimeText,
      AppCompatTextView arrivePlanText, AppCompatTextView departurePlanText,
      AppCompatTextView transferText, AppCompatTextView flightNoText,
      AppCompatTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.durationText = durationText;
    this.departureDateText = departureDateText;
    this.statusText = statusText;
    this.shareText = shareText;
    this.arrivalPortText = arrivalPortText;
    this.arrivalTimeText = arrivalTimeText;
    this.arrowImage = arrowImage;
    this.departurePortText = departurePortText;
    this.departureTimeText = departureTimeText;
    this.arrivePlanText = arrivePlanText;
    this.departurePlanText = departurePlanText;
    this.transferText = transferText;
    this.flightNoText = flightNoText;
    this.priceText = priceText;
  }

  /**
   * The subclass implements this; it also marks the status bit dirty and requests a rebind.
   */
  public abstract void setStatus(@Nullable String status);

  @Nullable
  public String getStatus() {
    return this.status;
  }

  public abstract void setSegment(
      @Nullable TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO segment);

  @Nullable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.FlightOrderResponseDTO.AppSegmentInfoResponseDTO getSegment(
      ) {
    return this.segment;
  }

  public abstract void setLight(@Nullable Boolean light);

  @Nullable
  public Boolean getLight() {
    return this.light;
  }

  /**
   * Uses the default binding component, and the returned root is not attached to any parent.
   */
  @NonNull
  public static ContentSectionMultiFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated row is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ContentSectionMultiFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSectionMultiFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentSectionMultiFlightBinding>inflateInternal(inflater, R.layout.content_section_multi_flight, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContentSectionMultiFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentSectionMultiFlightBinding>inflateInternal(inflater, R.layout.content_section_multi_flight, null, false, component);
  }

  /**
   * The view must come from content_section_multi_flight, or the cast to this binding type fails.
   */
  public static ContentSectionMultiFlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSectionMultiFlightBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentSectionMultiFlightBinding)bind(component, view, R.layout.content_section_multi_flight);
  }
}
