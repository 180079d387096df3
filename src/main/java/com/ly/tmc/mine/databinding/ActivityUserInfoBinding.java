/*
 * Declares the typed view holder for the user info screen. It is a ViewDataBinding subclass whose
 * public final fields expose the identified views of that layout and whose static methods create
 * it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_user_info. The instance returned is the concrete
 * subclass that the data binding library maps to that layout. That subclass fills these fields
 * through the constructor and reacts to the view model stored in mVm, so callers inflate first and
 * then call setVm.
 */
package com.ly.tmc.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.mine.R;
import com.ly.tmc.mine.viewmodel.UserInfoViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract because setVm and all binding logic live in the subclass; this level only holds view
 * references and the factory methods.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText editEmail;
    @NonNull
    public final AppCompatEditText editMobile;
    @NonNull
    public final AppCompatEditText editQq;
    @NonNull
    public final AppCompatEditText editWeChat;
    @NonNull
    public final AppCompatImageView ivDeleteQq;
    @NonNull
    public final AppCompatImageView ivDeleteWeChat;
    @NonNull
    public final AppCompatImageView ivLogo;
    /**
     * Holds the binding of the included toolbar layout rather than a View, so the toolbar's own
     * views are reached through this object.
     */
    @NonNull
    public final LayoutToolbarBaseBinding toolbar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final AppCompatTextView tvBirthday;
    @NonNull
    public final AppCompatTextView tvCompany;
    @NonNull
    public final AppCompatTextView tvIconUserInfo;
    @NonNull
    public final AppCompatTextView tvLabelBirthdayUserInfo;
    @NonNull
    public final AppCompatTextView tvLabelCompanyUserInfo;
    @NonNull
    public final AppCompatTextView tvLabelEmailUserInfo;
    @NonNull
    public final AppCompatTextView tvLabelNameUserInfo;
    @NonNull
    public final AppCompatTextView tvLabelPhoneUserInfo;
    @NonNull
    public final AppCompatTextView tvLabelPositionUserInfo;
    @NonNull
    public final AppCompatTextView tvLabelQqUserInfo;
    @NonNull
    public final AppCompatTextView tvLabelSexUserInfo;
    @NonNull
    public final AppCompatTextView tvLabelWechatUserInfo;
    @NonNull
    public final AppCompatTextView tvNameValue;
    @NonNull
    public final AppCompatTextView tvPositionValue;
    @NonNull
    public final AppCompatTextView tvSexValue;
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;
    @NonNull
    public final View vLine3;
    /**
     * The current view model, read by the subclass on each rebind and returned by getVm; it stays
     * null until setVm is called.
     */
    @Bindable
    public UserInfoViewModel mVm;

    /**
     * The views arrive already resolved from the inflated tree, in the order the subclass picks
     * them from its bindings array. _localFieldCount tells the base class how many observable
     * slots the subclass will register.
     */
    public ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText editEmail, AppCompatEditText editMobile, AppCompatEditText editQq, AppCompatEditText editWeChat, AppCompatImageView ivDeleteQq, AppCompatImageView ivDeleteWeChat, AppCompatImageView ivLogo, LayoutToolbarBaseBinding toolbar, SmartRefreshLayout refreshLayout, AppCompatTextView tvBirthday, AppCompatTextView tvCompany, AppCompatTextView tvIconUserInfo, AppCompatTextView tvLabelBirthdayUserInfo, AppCompatTextView tvLabelCompanyUserInfo, AppCompatTextView tvLabelEmailUserInfo, AppCompatTextView tvLabelNameUserInfo, AppCompatTextView tvLabelPhoneUserInfo, AppCompatTextView tvLabelPositionUserInfo, AppCompatTextView tvLabelQqUserInfo, AppCompatTextView tvLabelSexUserInfo, AppCompatTextView tvLabelWechatUserInfo, AppCompatTextView tvNameValue, AppCompatTextView tvPositionValue, AppCompatTextView tvSexValue, View vLine1, View vLine2, View vLine3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editEmail = editEmail;
        this.editMobile = editMobile;
        this.editQq = editQq;
        this.editWeChat = editWeChat;
        this.ivDeleteQq = ivDeleteQq;
        this.ivDeleteWeChat = ivDeleteWeChat;
        this.ivLogo = ivLogo;
        this.toolbar = toolbar;
        // Links the toolbar binding to this one as its container, so rebind requests raised by the
        // toolbar are routed through this binding.
        setContainedBinding(this.toolbar);
        this.refreshLayout = refreshLayout;
        this.tvBirthday = tvBirthday;
        this.tvCompany = tvCompany;
        this.tvIconUserInfo = tvIconUserInfo;
        this.tvLabelBirthdayUserInfo = tvLabelBirthdayUserInfo;
        this.tvLabelCompanyUserInfo = tvLabelCompanyUserInfo;
        this.tvLabelEmailUserInfo = tvLabelEmailUserInfo;
        this.tvLabelNameUserInfo = tvLabelNameUserInfo;
        this.tvLabelPhoneUserInfo = tvLabelPhoneUserInfo;
        this.tvLabelPositionUserInfo = tvLabelPositionUserInfo;
        this.tvLabelQqUserInfo = tvLabelQqUserInfo;
        this.tvLabelSexUserInfo = tvLabelSexUserInfo;
        this.tvLabelWechatUserInfo = tvLabelWechatUserInfo;
        this.tvNameValue = tvNameValue;
        this.tvPositionValue = tvPositionValue;
        this.tvSexValue = tvSexValue;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
    }

    /**
     * The subclass stores the model, marks it dirty and schedules a rebind; after passing null,
     * the next pass binds the views from null and zero values.
     */
    public abstract void setVm(@Nullable UserInfoViewModel vm);

    /**
     * Returns whatever setVm last stored, or null if it was never called.
     */
    @Nullable
    public UserInfoViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates a detached view tree with the default binding component; the caller must attach the
     * root itself.
     */
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller name a parent for layout parameters and choose whether the new tree is
     * attached to it.
     */
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Core inflate path: inflateInternal inflates R.layout.activity_user_info and returns the
     * binding created for it, cast to this type.
     */
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
    }

    /**
     * Same as the overload above with no parent and no attaching.
     */
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityUserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with this layout id, so the view passed in must be the
     * root of that layout.
     */
    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUserInfoBinding) ViewDataBinding.bind(component, view, R.layout.activity_user_info);
    }
}
