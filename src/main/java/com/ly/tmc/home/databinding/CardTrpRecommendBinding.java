/*
 * Base data-binding type for the recommendation card layout (card_trp_recommend), which is
 * embedded in the train trip card. It holds the icon, content and tag views and a single bindable
 * dto, and its static inflate and bind factories all resolve to this layout id. Its only setter is
 * abstract, so writes go through CardTrpRecommendBindingImpl, where they set a dirty bit and
 * schedule a rebind.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;
import com.ly.tmc.home.persistence.rsp.TripListRsp;

public abstract class CardTrpRecommendBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView directionIcon;

  @NonNull
  public final AppCompatTextView contentView;

  @NonNull
  public final AppCompatTextView tagView;

  /**
   * The parent train card passes its own dto here whenever its dto changes or is first bound.
   */
  @Bindable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO mDto;

  /**
   * The implementation passes 0 for _localFieldCount, so no observable fields are tracked.
   */
  public CardTrpRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView directionIcon, AppCompatTextView contentView, AppCompatTextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directionIcon = directionIcon;
    this.contentView = contentView;
    this.tagView = tagView;
  }

  /**
   * Abstract so that the implementation can mark dto dirty and request a rebind.
   */
  public abstract void setDto(
      @Nullable TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO dto);

  @Nullable
  public TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO getDto() {
    return mDto;
  }

  @NonNull
  public static CardTrpRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardTrpRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardTrpRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates the matching binding, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<CardTrpRecommendBinding>inflateInternal(inflater, R.layout.card_trp_recommend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardTrpRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent; the caller places the root view.
    return ViewDataBinding.<CardTrpRecommendBinding>inflateInternal(inflater, R.layout.card_trp_recommend, null, false, component);
  }

  public static CardTrpRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardTrpRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated card_trp_recommend layout.
    return (CardTrpRecommendBinding)bind(component, view, R.layout.card_trp_recommend);
  }
}
