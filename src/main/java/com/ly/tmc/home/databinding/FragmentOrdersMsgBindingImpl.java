/*
 * Fills the orders-message binding by mapping the inflated views into a nine-slot array and
 * handing each slot to the parent constructor. Slot 0 is the root, and slots 1 to 8 come from the
 * static id table. The layout binds no variables or observable fields. A single dirty bit stands
 * for a full rebind: the constructor sets it, and executeBindings only clears it.
 */
package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.R;

public class FragmentOrdersMsgBindingImpl extends FragmentOrdersMsgBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, so slot 0 stays free for the root layout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tl_orders_msg, 1);
    sViewsWithIds.put(R.id.tab_flight_orders_msg, 2);
    sViewsWithIds.put(R.id.tab_intflight_orders_msg, 3);
    sViewsWithIds.put(R.id.tab_hotel_orders_msg, 4);
    sViewsWithIds.put(R.id.tab_inthotel_orders_msg, 5);
    sViewsWithIds.put(R.id.tab_train_orders_msg, 6);
    sViewsWithIds.put(R.id.tab_car_orders_msg, 7);
    sViewsWithIds.put(R.id.vp_orders_msg, 8);
  }
  // views
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

  public FragmentOrdersMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: index 0 for the root plus the eight ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public FragmentOrdersMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to match the parent's parameter list. For example tab_car_orders_msg was
    // put at slot 7, so bindings[7] becomes tabCar. A local field count of 0 means no observables
    // are registered.
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabItem) bindings[7]
        , (com.google.android.material.tabs.TabItem) bindings[2]
        , (com.google.android.material.tabs.TabItem) bindings[4]
        , (com.google.android.material.tabs.TabItem) bindings[3]
        , (com.google.android.material.tabs.TabItem) bindings[5]
        , (com.google.android.material.tabs.TabItem) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[8]
        );
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so a later bind or lookup on that view finds it.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass of executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this layout defines.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is held here, so any id is accepted, nothing is stored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered observables, no change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // this layout has no bound expressions; only the dirty flags are cleared
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): full rebind
    flag mapping end*/
}
