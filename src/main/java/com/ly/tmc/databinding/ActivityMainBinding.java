package com.ly.tmc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldarex.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ly.tmc.main.viewmodel.MainViewModel;

/**
 * Binding for the activity_main layout. It exposes the bottom navigation view, the container and
 * the vm variable.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * The Bindable {@code vm}.
     */
    @Bindable
    public MainViewModel vm;

    /**
     * @param bindingComponent The binding component
     * @param root      The root View for the binding
     * @param localFieldCount The number of fields that hold references to Views that
     *                   may be rebound
     * @param bottomNavigation The bottom navigation view of the layout.
     * @param flContainer The container view of the layout.
     */
    public ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNavigation, FrameLayout flContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.flContainer = flContainer;
    }


    /**
     * {@link BottomNavigationView} field.
     */
    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * {@link FrameLayout} field.
     */
    @NonNull
    public final FrameLayout flContainer;


    /**
     * Inflates the activity_main layout with the default component.
     * @param inflater
     *     The LayoutInflater used to inflate the View.
     * @param parent
     *     Optional root to attach view to.
     * @param attachToParent
     *     Whether to attach the inflated View to the parent.
     * @return The ActivityMainBinding for the inflated View.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The short overloads pass DataBindingUtil.getDefaultComponent(), so any default component
        // set globally applies to them.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the activity_main layout with the default component.
     * @param inflater
     *     The LayoutInflater used to inflate the View.
     * @return The ActivityMainBinding for the inflated View.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the activity_main layout.
     * @param inflater
     *     The LayoutInflater used to inflate the View.
     * @param parent
     *     Optional root to attach view to.
     * @param attachToParent
     *     Whether to attach the inflated View to the parent.
     * @param bindingComponent
     *     The bindingComponent to use with data binding.
     * @return The ActivityMainBinding for the inflated View.
     */
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.activity_main. The cast holds only while that layout
        // resolves to this binding class.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, bindingComponent);
    }

    /**
     * Inflates the activity_main layout without a parent.
     * @param inflater
     *     The LayoutInflater used to inflate the View.
     * @param bindingComponent
     *     The bindingComponent to use with data binding.
     * @return The ActivityMainBinding for the inflated View.
     */
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes no parent and false, so the view is inflated detached and gets no layout params
        // from a parent.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    /**
     * Binds the activity_main layout to the provided View with the default component.
     * @param view
     *     The root View of the inflated layout.
     * @return The ActivityMainBinding that is bound to the provided View.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the activity_main layout to the provided View.
     * @param view
     *     The root View of the inflated layout.
     * @param bindingComponent
     *     The bindingComponent to use with data binding.
     * @return The ActivityMainBinding that is bound to the provided View.
     */
    @NonNull
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_main layout.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }


    /**
     * Sets the {@link MainViewModel}.
     *
     * @param vm the vm to set.
     */
    public abstract void setVm(@Nullable MainViewModel vm);

    /**
     * Gets the {@link MainViewModel}.
     */
    @Nullable
    public MainViewModel getVm() {
        // Returns the last value given to setVm, which may be null.
        return this.vm;
    }
}
