/*
 * Maps layout ids and root-view tags to binding classes for this module. It recognises only
 * item_trip_card_approval: it checks the root view's tag before creating
 * ItemTripCardApprovalBindingImpl, translates tags and binding variable ids to and from names, and
 * names two other mappers to try for layouts it does not know.
 */
package com.ly.tmc.rn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.rn.databinding.ItemTripCardApprovalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and the lookups
   * below treat 0 as an unknown layout.
   */
  private static final int LAYOUT_ITEMTRIPCARDAPPROVAL = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.item_trip_card_approval, LAYOUT_ITEMTRIPCARDAPPROVAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // An unknown layout returns null, leaving it to another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is an error and not a miss.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMTRIPCARDAPPROVAL: {
          // The tag must match exactly. "layout/item_trip_card_approval_0" creates the binding,
          // and any other tag throws IllegalArgumentException.
          if ("layout/item_trip_card_approval_0".equals(tag)) {
            return new ItemTripCardApprovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_card_approval is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a multi-root view array this only checks the first view's tag; it returns null for every
    // layout, including the known one.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag, like an unknown one, maps to 0, meaning no layout.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids outside 0 to 7, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The library's base adapters mapper comes first, then the shared services module's mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ly.tmcservices.DataBinderMapperImpl());
    return result; 
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "bean");
      sKeys.put(3, "handler");
      sKeys.put(4, "itemEventHandler");
      sKeys.put(5, "model");
      sKeys.put(6, "viewHolder");
      sKeys.put(7, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_trip_card_approval_0", R.layout.item_trip_card_approval);
    }
  }
}
