/*
 * Abstract binding for the fragment_search_flight layout, holding final references to its search
 * form views: tabs, an input layout, six text views, a swap image, a search button and three
 * dividers. It also holds one bindable FlightSearchViewModel. A concrete subclass passes the view
 * instances through the constructor and implements setVm. The static factories inflate or bind
 * R.layout.fragment_search_flight through ViewDataBinding and cast the result to this type, using
 * DataBindingUtil's default component when none is given.
 */
package com.ly.tmc.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ly.tmc.biz.R;
import com.ly.tmc.biz.flight.viewmodel.FlightSearchViewModel;

public abstract class FragmentSearchFlightBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton searchButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView swapImage;
    @NonNull
    public final LinearLayoutCompat formLayout;
    @NonNull
    public final TabItem firstTabItem;
    @NonNull
    public final TabItem secondTabItem;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView passengerText;
    @NonNull
    public final AppCompatTextView cabinText;
    @NonNull
    public final AppCompatTextView tipText;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;

    /**
     * Returns mVm as stored, which is null until setVm has been called.
     */
    @Nullable
    public FlightSearchViewModel getVm() {
        return mVm;
    }

    /**
     * Implementations must store the value in mVm and schedule a rebind, or the views keep their
     * old data.
     */
    public abstract void setVm(@Nullable FlightSearchViewModel vm);

    /**
     * The arguments are only stored, matched by position. Six of them are AppCompatTextView and
     * three are View, so swapping two of the same type still compiles but wires the wrong views to
     * the fields.
     */
    public FragmentSearchFlightBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatButton searchButton, ConstraintLayout rootLayout, AppCompatImageView swapImage, LinearLayoutCompat formLayout, TabItem firstTabItem, TabItem secondTabItem, TextInputLayout inputLayout, TabLayout tabLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView dateText, AppCompatTextView passengerText, AppCompatTextView cabinText, AppCompatTextView tipText, View dividerOne, View dividerTwo, View dividerThree) {
        // _localFieldCount is the number of observable slots the subclass registers, passed
        // straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount
);
        this.searchButton = searchButton;
        this.rootLayout = rootLayout;
        this.swapImage = swapImage;
        this.formLayout = formLayout;
        this.firstTabItem = firstTabItem;
        this.secondTabItem = secondTabItem;
        this.inputLayout = inputLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.passengerText = passengerText;
        this.cabinText = cabinText;
        this.tipText = tipText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    /**
     * The subclass's setVm writes this field; assigning it directly skips the rebind.
     */
    @Bindable
    public FlightSearchViewModel mVm;
    @NonNull
    public static FragmentSearchFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated view is not attached to any
        // container.
        return (FragmentSearchFlightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_flight,
                null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentSearchFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The caller chooses whether the new view is added to root; the cast assumes the layout id
        // maps to this binding type.
        return (FragmentSearchFlightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_flight,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentSearchFlightBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_search_flight; it binds with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchFlightBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds the existing view to the binding registered for this layout id and casts it to
        // this type.
        return (FragmentSearchFlightBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_search_flight);
    }
}
