/*
 * Holds the included toolbar binding of the flight-search screen. It offers static factories that
 * inflate R.layout.activity_search_flight or wrap a view of that layout that is already inflated.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.ly.tmc.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.biz.R;

public abstract class ActivitySearchFlightBinding extends ViewDataBinding {
	@NonNull
	public static ActivitySearchFlightBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivitySearchFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
		boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivitySearchFlightBinding inflate(@NonNull LayoutInflater inflater,
		@Nullable Object component) {
		// With a null parent and attachToRoot false, the inflated root is returned unattached.
		return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_flight, null, false, component);
	}

	@Deprecated
	@NonNull
	public static ActivitySearchFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
		boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_flight, root, attachToRoot, component);
	}

	public static ActivitySearchFlightBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySearchFlightBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes view was inflated from activity_search_flight.
		return (ActivitySearchFlightBinding) bind(component, view, R.layout.activity_search_flight);
	}
	@NonNull public final com.ly.tmcservices.databinding.LayoutToolbarBaseBinding toolbar;

	public ActivitySearchFlightBinding(Object bindingComponent, View root, int localFieldCount, com.ly.tmcservices.databinding.LayoutToolbarBaseBinding toolbar){
		super(bindingComponent, root, localFieldCount);
			this.toolbar = toolbar;
				// Registers the toolbar as a child binding of this one.
				setContainedBinding(this.toolbar);
	}

}
