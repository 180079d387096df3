/*
 * Binds activity_air_station_list to a ListViewModel through a bit set of dirty flags. Bit 0x1 is
 * set when the observed errorState field changes, 0x2 when a new view model is set, and 0x4 on a
 * full invalidation. executeBindings takes and clears the flags under the lock. It then refreshes
 * the load-exception view for any flag, and the list's adapter only for 0x2 or 0x4. The included
 * toolbar binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one.
 */
package com.ly.tmc.biz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.biz.BR;
import com.ly.tmc.biz.R;
import com.ly.tmc.biz.list.adapter.AirStationListAdapter;
import com.ly.tmc.biz.list.viewmodel.ListViewModel;
import com.ly.tmcservices.widgets.LoadExceptionLayout;

/**
 * Binds activity_air_station_list: the list takes vm.adapter, the load-exception view follows
 * vm.errorState.
 */
public class ActivityAirStationListBindingImpl extends ActivityAirStationListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are four bound views. Slot 0, the root layout, includes layout_toolbar_base, whose
    // binding lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"layout_toolbar_base"},
        new int[] {3},
        new int[] {com.ly.tmcservices.R.layout.layout_toolbar_base});
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  /**
   * Every bit starts set so nothing is missed before the first pass. The constructor's
   * invalidateAll then narrows the flags to 0x4.
   */
  private long mDirtyFlags = -1;

  public ActivityAirStationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityAirStationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 is slot 0, the observed errorState field handled in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.ly.tmcservices.widgets.LoadExceptionLayout) bindings[2]);
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // The tags used while mapping the views are cleared. setRootTag then marks the root as holding
    // this binding.
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    this.loadException.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 lies in both masks, 0x7 and 0x6, so a full invalidation runs both blocks of
      // executeBindings.
      mDirtyFlags = 0x4L;
    }
    layoutToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar binding counts even when this binding itself is clean.
    return layoutToolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.vm == variableId) {
      setVm((ListViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable ListViewModel vm) {
    this.mVm = vm;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-field change of the errorState observable is handled. It sets 0x1, which reruns
    // just the load-state block.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ListViewModel vm = mVm;
    AirStationListAdapter adapter = null;
    ObservableField<LoadExceptionLayout.LoadState> vmErrorState = null;
    LoadExceptionLayout.LoadState vmErrorStateGet = null;

    // For example, an errorState change gives flags 0x1. 0x1 & 0x7 is nonzero, so this block runs,
    // while 0x1 & 0x6 is zero and the adapter step below is skipped.
    if ((dirtyFlags & 0x7L) != 0) {
      if (vm != null) {
        vmErrorState = vm.getErrorState();
        adapter = vm.getAdapter();
      }
      // Re-registers slot 0 on the current errorState, so the field of a newly set view model is
      // observed and a null one stops the observation.
      updateRegistration(0, vmErrorState);
      if (vmErrorState != null) {
        vmErrorStateGet = vmErrorState.get();
      }
      LoadExceptionLayout.configState(this.loadException, vmErrorStateGet);
      // A null state, as with no view model, hides the view the same way SUCCESS does.
      this.loadException.setVisibility(vmErrorStateGet == null || vmErrorStateGet == LoadExceptionLayout.LoadState.SUCCESS ? View.GONE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The layout manager is created once. Later passes only swap the adapter.
      if (this.recyclerView.getLayoutManager() == null) {
        this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getRoot().getContext()));
      }
      // adapter stays null when vm is null, which detaches the list's adapter.
      this.recyclerView.setAdapter(adapter);
    }
    executeBindingsOn(layoutToolbar);
  }
}
