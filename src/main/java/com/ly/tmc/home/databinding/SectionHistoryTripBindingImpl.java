/*
 * Keeps dateText showing mDateStr. setDateStr sets bit 0x1 and invalidateAll sets bit 0x2 in
 * mDirtyFlags, and each then requests a rebind. executeBindings takes and clears the bits under
 * the lock and, if either bit was set, copies the string into the view.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.ly.tmc.home.BR;

public class SectionHistoryTripBindingImpl extends SectionHistoryTripBinding  {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  public SectionHistoryTripBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There is only one slot, so the root view itself is the date text view: bindings[0] is both
    // root and dateText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public SectionHistoryTripBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[0]
        );
    this.dateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with 2, which the 0x3 check in executeBindings treats as a change.
      mDirtyFlags = 2L;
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
    boolean variableSet = true;
    // Returns false for any id other than BR.dateStr; a non-String value fails the cast.
    if (BR.dateStr == variableId) {
      setDateStr((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDateStr(@Nullable String dateStr) {
    // notifyPropertyChanged alerts observers of BR.dateStr, and requestRebind only schedules the
    // view update.
    this.mDateStr = dateStr;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dateStr);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and resetting in one locked step means a setter called during this pass leaves its
      // bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dateStr = mDateStr;

    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateStr);
    }
  }
}
