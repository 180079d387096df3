/*
 * Gives typed access to the views of the content_home_fragment layout and to a bindable
 * HomeViewModel. Every static inflate and bind overload ends in a ViewDataBinding call that either
 * inflates the layout fresh or attaches to an existing view, and returns an instance of this
 * abstract type. That instance's constructor stores each view reference once in a final field.
 * Callers then read the public view fields and pass a view model to the abstract setVm, while
 * getVm only reads the shared mVm field.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ly.tmc.home.R;
import com.ly.tmc.home.viewmodel.HomeViewModel;

public abstract class ContentHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvFooter;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final View viewOverlay;

  /**
   * Read by getVm but never assigned in this class, so any value it holds comes from a subclass.
   */
  @Bindable
  public HomeViewModel mVm;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are assigned purely by position,
   * and many parameters share a type, so swapping two arguments would still compile but wire the
   * wrong view to a field.
   */
  public ContentHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout rootLayout,
      CollapsingToolbarLayout collapsingToolbarLayout, FrameLayout frameLayout,
      AppCompatImageView ivBack, AppCompatImageView ivSearch, AppCompatImageView ivMore,
      LinearLayoutCompat llContainer, RecyclerView recyclerView, AppCompatTextView tvTitle,
      AppCompatImageView ivBanner, AppCompatTextView tvName, AppCompatTextView tvSubtitle,
      AppCompatImageView ivAvatar, AppCompatTextView tvDesc, AppCompatTextView tvAction,
      AppCompatImageView ivArrow, AppCompatTextView tvTip, AppCompatTextView tvLabel,
      AppCompatImageView ivLogo, AppCompatTextView tvFooter, AppCompatTextView tvHint,
      View viewDivider, View viewShadow, View viewOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.rootLayout = rootLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.frameLayout = frameLayout;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivMore = ivMore;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.ivBanner = ivBanner;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvAction = tvAction;
    this.ivArrow = ivArrow;
    this.tvTip = tvTip;
    this.tvLabel = tvLabel;
    this.ivLogo = ivLogo;
    this.tvFooter = tvFooter;
    this.tvHint = tvHint;
    this.viewDivider = viewDivider;
    this.viewShadow = viewShadow;
    this.viewOverlay = viewOverlay;
  }

  /**
   * Implemented by a concrete subclass; null is an accepted argument.
   */
  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  /**
   * Supplies DataBindingUtil's default binding component so callers need not pass one; root and
   * attachToRoot mean the same as in LayoutInflater.inflate.
   */
  @NonNull
  public static ContentHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Ties this binding type to R.layout.content_home_fragment; every inflate overload ends here
    // or in the parentless variant below.
    return ViewDataBinding.<ContentHomeFragmentBinding>inflateInternal(inflater, R.layout.content_home_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContentHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<ContentHomeFragmentBinding>inflateInternal(inflater, R.layout.content_home_fragment, null, false, component);
  }

  /**
   * Binds a view hierarchy that is already inflated instead of inflating a new one, again using
   * the default component.
   */
  public static ContentHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for
    // R.layout.content_home_fragment, so the view passed in should come from that layout.
    return (ContentHomeFragmentBinding)bind(component, view, R.layout.content_home_fragment);
  }
}
