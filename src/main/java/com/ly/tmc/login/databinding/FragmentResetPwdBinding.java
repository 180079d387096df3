/*
 * Declares the views and the view-model variable of the reset-password layout, plus the static
 * ways to create a binding for it. The concrete subclass supplies setVm and the binding logic.
 * Every inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_reset_pwd, using DataBindingUtil's default component when none is given.
 */
package com.ly.tmc.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.login.R;
import com.ly.tmc.login.viewmodel.ForgotViewModel;

public abstract class FragmentResetPwdBinding extends ViewDataBinding {

    /**
     * These fields are final and set once in the constructor, from views already found in the
     * inflated layout.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText newPwdInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText verifyPwdInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout newPwdLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout verifyPwdLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * Set only through the subclass's setVm, which announces the change with
     * notifyPropertyChanged(BR.vm). It is null until a view model is supplied.
     */
    @Bindable
    public ForgotViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The view
     * arguments arrive already cast from the bindings array.
     */
    public FragmentResetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton submitButton
        , androidx.appcompat.widget.AppCompatEditText newPwdInput
        , androidx.appcompat.widget.AppCompatEditText verifyPwdInput
        , androidx.appcompat.widget.AppCompatImageView backButton
        , com.google.android.material.textfield.TextInputLayout newPwdLayout
        , com.google.android.material.textfield.TextInputLayout verifyPwdLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.newPwdInput = newPwdInput;
        this.verifyPwdInput = verifyPwdInput;
        this.backButton = backButton;
        this.newPwdLayout = newPwdLayout;
        this.verifyPwdLayout = verifyPwdLayout;
        this.titleText = titleText;
    }
    /**
     * The subclass stores the value in mVm, marks it dirty and requests a rebind.
     */
    public abstract void setVm(@Nullable ForgotViewModel vm);
    @Nullable
    public ForgotViewModel getVm() {
        // Returns null until setVm has been called.
        return mVm;
    }
    @NonNull
    public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout params from a container are not applied and the
        // view is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id must be the one this binding belongs to; the result is cast to
        // FragmentResetPwdBinding.
        return ViewDataBinding.<FragmentResetPwdBinding>inflateInternal(inflater, R.layout.fragment_reset_pwd, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentResetPwdBinding>inflateInternal(inflater, R.layout.fragment_reset_pwd, null, false, component);
    }
    public static FragmentResetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentResetPwdBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast relies on that view having been inflated
        // from fragment_reset_pwd.
        return (FragmentResetPwdBinding)bind(component, view, R.layout.fragment_reset_pwd);
    }
}
