/*
 * Declares the typed handle for the company list item layout: three view fields, the bindable
 * company and vm variables, and static factories that inflate or bind item_company_login. The
 * setters are abstract so the concrete binding can mark its own dirty flags, and the getters
 * simply return the stored fields. Factories called without a component use DataBindingUtil's
 * default component.
 */
package com.ly.tmc.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.login.R;
import com.ly.tmc.login.persistence.remote.rsp.QueryComRsp;

public abstract class ItemCompanyLoginBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descText;

    /**
     * Holds the last value passed to setCompany; the concrete binding reads it both when drawing
     * the row and when handling the row click.
     */
    @androidx.databinding.Bindable
    public QueryComRsp.CredentialListBean mCompany;
    @androidx.databinding.Bindable
    public com.ly.tmc.login.viewmodel.LoginViewModel mVm;

    public ItemCompanyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView arrowIcon
        , androidx.appcompat.widget.AppCompatImageView logoImage
        , androidx.appcompat.widget.AppCompatTextView descText
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass may
        // register; the item binding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.logoImage = logoImage;
        this.descText = descText;
    }
    public abstract void setCompany(@Nullable QueryComRsp.CredentialListBean company);
    @Nullable
    public QueryComRsp.CredentialListBean getCompany() {
        return mCompany;
    }
    public abstract void setVm(@Nullable com.ly.tmc.login.viewmodel.LoginViewModel vm);
    @Nullable
    public com.ly.tmc.login.viewmodel.LoginViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ItemCompanyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The convenience overloads supply the default component and delegate to the deprecated
        // overloads that take an Object, which do the actual inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCompanyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as an Object.
     */
    @NonNull
    @Deprecated
    public static ItemCompanyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCompanyLoginBinding>inflateInternal(inflater, R.layout.item_company_login, root, attachToRoot, component);
    }
    /**
     * Receives the DataBindingComponent instance as an Object.
     */
    @NonNull
    @Deprecated
    public static ItemCompanyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return androidx.databinding.ViewDataBinding.<ItemCompanyLoginBinding>inflateInternal(inflater, R.layout.item_company_login, null, false, component);
    }

    public static ItemCompanyLoginBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as an Object.
     */
    @Deprecated
    public static ItemCompanyLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from item_company_login instead of inflating a
        // new one.
        return (ItemCompanyLoginBinding)bind(component, view, R.layout.item_company_login);
    }
}
