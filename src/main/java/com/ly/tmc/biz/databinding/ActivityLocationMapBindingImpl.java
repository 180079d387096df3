/*
 * Concrete binding for the location-map layout: it locates the views, wires the included toolbar
 * and keeps a two-bit dirty mask. No expressions are bound here, so a rebind only clears the mask
 * and runs the toolbar's pending bindings. Invalidation, pending checks and the lifecycle owner
 * are also forwarded to the toolbar.
 */
package com.ly.tmc.biz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ly.tmc.biz.BindingIds;
import com.ly.tmc.biz.R;

public class ActivityLocationMapBindingImpl extends ActivityLocationMapBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Five slots: the root at 0, the toolbar include at 1, and the map, my-location icon and
		// list at 2 to 4.
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		sIncludes.setIncludes(0, new String[] {"layout_toolbar_base"}, new int[] {1}, new int[] {R.layout.layout_toolbar_base});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.map_location_map, 2);
		sViewsWithIds.put(R.id.iv_my_location_map, 3);
		sViewsWithIds.put(R.id.rv_location_map, 4);
	}
	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
	/**
	 * Bit 0x1 marks a toolbar change and 0x2 a full invalidate; the field starts at -1 until the
	 * constructor's invalidateAll replaces it.
	 */
	public long mDirtyFlags = -1L;

	public ActivityLocationMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	public ActivityLocationMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There is one observed local field, the toolbar at slot 0, which onFieldChange case 0
		// handles.
		super(bindingComponent, root, 1
			, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
			, (com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) bindings[1]
			, (com.amap.api.maps2d.MapView) bindings[2]
			, (androidx.recyclerview.widget.RecyclerView) bindings[4]
			);
		this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout2.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
		}
		toolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included toolbar also counts as pending for this binding.
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		return true;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		toolbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeLayoutToolbar((com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLayoutToolbar(com.ly.tmcservices.databinding.LayoutToolbarBaseBinding Toolbar, int fieldId) {
		if (fieldId == BindingIds.all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		// The flags are cleared without being read, because no view here depends on them; only the
		// toolbar has work to do.
		synchronized(this) {
			mDirtyFlags = 0;
		}
		executeBindingsOn(toolbar);
	}
}
