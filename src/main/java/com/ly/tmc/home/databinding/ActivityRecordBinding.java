/*
 * Declares the record screen's layout binding, with final handles to eighteen views of
 * activity_record plus the included toolbar binding and a slot for the record view model. The
 * views include two edit texts, two image views, four text views, two setting items, a switch, a
 * text input layout, a sortable nine-photo layout and a wave-line view. Static factories inflate
 * or bind the layout through ViewDataBinding, which creates the concrete subclass, and callers
 * then supply the view model with setVm.
 */
package com.ly.tmc.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.ly.tmc.home.R;
import com.ly.tmc.home.viewmodel.RecordViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;
import com.ly.tmcservices.widgets.SettingItemView;
import com.ly.tmcservices.widgets.waveLineView.WaveLineView;

public abstract class ActivityRecordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText editTextFirst;
    @NonNull
    public final AppCompatEditText editTextSecond;
    @NonNull
    public final AppCompatImageView imageViewFirst;
    @NonNull
    public final AppCompatImageView imageViewSecond;
    @NonNull
    public final LayoutToolbarBaseBinding layoutToolbar;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RelativeLayout relativeLayoutFirst;
    @NonNull
    public final RelativeLayout relativeLayoutSecond;
    @NonNull
    public final SettingItemView settingItemFirst;
    @NonNull
    public final SettingItemView settingItemSecond;
    @NonNull
    public final BGASortableNinePhotoLayout photoLayout;
    @NonNull
    public final SwitchCompat switchCompat;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final AppCompatTextView textViewFirst;
    @NonNull
    public final AppCompatTextView textViewSecond;
    @NonNull
    public final AppCompatTextView textViewThird;
    @NonNull
    public final TextView textView;
    @NonNull
    public final WaveLineView waveLineView;
    /**
     * Named vm rather than mVm. getVm reads this field, so a setVm implementation must store the
     * model here for getVm to return it.
     */
    @Bindable
    public RecordViewModel vm;

    /**
     * Only stores views the caller has already located, and the argument order must match the
     * parameter order exactly. Neighbouring parameters share types (the two edit texts, the two
     * image views, the two relative layouts, the two setting items, the three AppCompatTextViews),
     * so a swap would still compile but attach handles to the wrong views.
     */
    public ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText editTextFirst,
                                 AppCompatEditText editTextSecond, AppCompatImageView imageViewFirst,
                                 AppCompatImageView imageViewSecond, LayoutToolbarBaseBinding layoutToolbar,
                                 LinearLayoutCompat linearLayout,
                                 NestedScrollView scrollView, RelativeLayout relativeLayoutFirst, RelativeLayout relativeLayoutSecond,
                                 SettingItemView settingItemFirst, SettingItemView settingItemSecond,
                                 BGASortableNinePhotoLayout photoLayout, SwitchCompat switchCompat, TextInputLayout textInputLayout,
                                 AppCompatTextView textViewFirst,
                                 AppCompatTextView textViewSecond, AppCompatTextView textViewThird,
                                 TextView textView, WaveLineView waveLineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTextFirst = editTextFirst;
        this.editTextSecond = editTextSecond;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.layoutToolbar = layoutToolbar;
        // Registers the included toolbar as contained, so its rebind requests are forwarded to
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.layoutToolbar);
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.relativeLayoutFirst = relativeLayoutFirst;
        this.relativeLayoutSecond = relativeLayoutSecond;
        this.settingItemFirst = settingItemFirst;
        this.settingItemSecond = settingItemSecond;
        this.photoLayout = photoLayout;
        this.switchCompat = switchCompat;
        this.textInputLayout = textInputLayout;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.textView = textView;
        this.waveLineView = waveLineView;
    }

    public static ActivityRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of activity_record.
        return (ActivityRecordBinding) bind(component, view, R.layout.activity_record);
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component, so the result is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must attach the returned root
        // itself.
        return (ActivityRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_record, null, false, component);
    }

    /**
     * Left to the subclass, which decides how the record view model reaches the views and whether
     * a rebind is requested.
     */
    public abstract void setVm(@Nullable RecordViewModel recordViewModel);

    @Nullable
    public RecordViewModel getVm() {
        return vm;
    }
}
