/*
 * Declares the binding for the activity_base_web layout, a root LinearLayoutCompat that includes a
 * toolbar layout whose own binding is exposed as toolbarLayout. Every static bind and inflate
 * entry point ends in ViewDataBinding.bind or inflateInternal with R.layout.activity_base_web. The
 * overloads without a component pass DataBindingUtil's default component, and the concrete
 * subclass fills the two view fields.
 */
package com.ly.tmcservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmcservices.R;

public abstract class ActivityBaseWebBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBaseBinding toolbarLayout;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  public ActivityBaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBaseBinding toolbarLayout, LinearLayoutCompat linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    // Registers the toolbar binding as contained in this one, so the toolbar's rebinds are driven
    // from this binding rather than on their own.
    setContainedBinding(this.toolbarLayout);
    this.linearLayout = linearLayout;
  }

  public static ActivityBaseWebBinding bind(@NonNull View view) {
    // Same as bind(view, component) with the default component; the result is cast to this binding
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: this path passes a null root and attachToRoot false, so the
    // caller adds the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseWebBinding) ViewDataBinding.bind(component, view, R.layout.activity_base_web);
  }

  @Deprecated
  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseWebBinding>inflateInternal(inflater, R.layout.activity_base_web, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseWebBinding>inflateInternal(inflater, R.layout.activity_base_web, null, false, component);
  }
}
