/*
 * Declares the binding for activity_web_upload_photo: an included toolbar, a sortable nine-photo
 * layout and one bindable variable, a WebUploadPhotoViewModel held in mVm. The concrete subclass
 * supplies the views and implements setVm, and getVm returns the stored reference. Every bind and
 * inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_web_upload_photo, using DataBindingUtil's default component when none is
 * given.
 */
package com.ly.tmcservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ly.tmcservices.R;
import com.ly.tmcservices.webapp.uploadphoto.WebUploadPhotoViewModel;

public abstract class ActivityWebUploadPhotoBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBaseBinding toolbarLayout;

  @NonNull
  public final BGASortableNinePhotoLayout photoLayout;

  @Bindable
  public WebUploadPhotoViewModel mVm;

  public ActivityWebUploadPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBaseBinding toolbarLayout, BGASortableNinePhotoLayout photoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    // Makes the toolbar binding a child of this one so its rebinds are driven from this binding.
    setContainedBinding(this.toolbarLayout);
    this.photoLayout = photoLayout;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model schedules a rebind.
   */
  public abstract void setVm(@Nullable WebUploadPhotoViewModel vm);

  @Nullable
  public WebUploadPhotoViewModel getVm() {
    return mVm;
  }

  public static ActivityWebUploadPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebUploadPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebUploadPhotoBinding) ViewDataBinding.bind(component, view, R.layout.activity_web_upload_photo);
  }

  @Deprecated
  @NonNull
  public static ActivityWebUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebUploadPhotoBinding>inflateInternal(inflater, R.layout.activity_web_upload_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach, so the caller adds the returned root view to a parent.
    return ViewDataBinding.<ActivityWebUploadPhotoBinding>inflateInternal(inflater, R.layout.activity_web_upload_photo, null, false, component);
  }
}
