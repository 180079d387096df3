/*
 * Declares the bound fields of the location-map screen and the static factories that create it.
 * The fields are the my-location icon, the included toolbar binding, the map view and the location
 * list. The inflate overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated ones, which inflate R.layout.activity_location_map. bind wraps a view
 * of that layout that is already inflated. The constructor only stores the views its subclass
 * hands in.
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

public abstract class ActivityLocationMapBinding extends ViewDataBinding {
	@NonNull
	public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
		boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater,
		@Nullable Object component) {
		// With a null parent and attachToRoot false, the inflated root is returned unattached.
		return ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_map, null, false, component);
	}

	@Deprecated
	@NonNull
	public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
		boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_map, root, attachToRoot, component);
	}

	public static ActivityLocationMapBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityLocationMapBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes view was inflated from activity_location_map.
		return (ActivityLocationMapBinding) bind(component, view, R.layout.activity_location_map);
	}
	@NonNull public final androidx.appcompat.widget.AppCompatImageView myLocationImage;
	@NonNull public final com.ly.tmcservices.databinding.LayoutToolbarBaseBinding toolbar;
	@NonNull public final com.amap.api.maps2d.MapView mapView;
	@NonNull public final androidx.recyclerview.widget.RecyclerView locationList;

	public ActivityLocationMapBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView myLocationImage, com.ly.tmcservices.databinding.LayoutToolbarBaseBinding toolbar, com.amap.api.maps2d.MapView mapView, androidx.recyclerview.widget.RecyclerView locationList){
		super(bindingComponent, root, localFieldCount);
			this.myLocationImage = myLocationImage;
			this.toolbar = toolbar;
				// Registers the toolbar as a child binding of this one.
				setContainedBinding(this.toolbar);
			this.mapView = mapView;
			this.locationList = locationList;
	}

}
