/*
 * Turns an inflated view of one of six layouts into its binding object. It looks the view up first
 * by layout resource id and then checks it against the view's root tag. INTERNAL_LAYOUT_ID_LOOKUP
 * maps a resource id to a small local index that picks the switch case. InnerLayoutIdLookup runs
 * the other way, from tag string back to resource id, for getLayoutId. Layouts not listed here
 * yield null or 0, and collectDependencies names the further mapper for the base adapters.
 */
package com.ly.tmcservices;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ly.tmcservices.R;
import com.ly.tmcservices.databinding.ActivityBaseWebBindingImpl;
import com.ly.tmcservices.databinding.ActivityWebUploadPhotoBindingImpl;
import com.ly.tmcservices.databinding.DialogBottomSheetUploadBindingImpl;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBindingImpl;
import com.ly.tmcservices.databinding.VLoadingDialogBindingImpl;
import com.ly.tmcservices.databinding.VSettingItemViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to the binding classes of com.ly.tmcservices. The LAYOUT_ indices start at 1
 * because SparseIntArray.get returns 0 for a missing key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYBASEWEB = 1;

  private static final int LAYOUT_ACTIVITYWEBUPLOADPHOTO = 2;

  private static final int LAYOUT_DIALOGBOTTOMSHEETUPLOAD = 3;

  private static final int LAYOUT_LAYOUTTOOLBARBASE = 4;

  private static final int LAYOUT_VLOADINGDIALOG = 5;

  private static final int LAYOUT_VSETTINGITEMVIEW = 6;

  /**
   * Sized for the six entries put in the static block. A resource id not put there reads back as
   * 0, which getDataBinder treats as not one of these layouts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_web, LAYOUT_ACTIVITYBASEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_upload_photo, LAYOUT_ACTIVITYWEBUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_sheet_upload, LAYOUT_DIALOGBOTTOMSHEETUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_base, LAYOUT_LAYOUTTOOLBARBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_loading_dialog, LAYOUT_VLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_setting_item_view, LAYOUT_VSETTINGITEMVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.v_loading_dialog reads back 5, which selects the LAYOUT_VLOADINGDIALOG
    // case. Any other layout id gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout and variant. A view inflated without it cannot be matched,
      // so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEWEB: {
          // Each case accepts only the exact tag string also listed in InnerLayoutIdLookup. A tag
          // for another variant of the right layout, or any other text, throws
          // IllegalArgumentException.
          if ("layout/activity_base_web_0".equals(tag)) {
            return new ActivityBaseWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBUPLOADPHOTO: {
          if ("layout/activity_web_upload_photo_0".equals(tag)) {
            return new ActivityWebUploadPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_upload_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEETUPLOAD: {
          if ("layout/dialog_bottom_sheet_upload_0".equals(tag)) {
            return new DialogBottomSheetUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARBASE: {
          if ("layout/layout_toolbar_base_0".equals(tag)) {
            return new LayoutToolbarBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_base is invalid. Received: " + tag);
        }
        case  LAYOUT_VLOADINGDIALOG: {
          if ("layout/v_loading_dialog_0".equals(tag)) {
            return new VLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VSETTINGITEMVIEW: {
          if ("layout/v_setting_item_view_0".equals(tag)) {
            return new VSettingItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_setting_item_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] is only read when it exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. After that every path returns null, for listed and
      // unlisted layouts alike.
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
      return 0;
    }
    // Reverse of the switch: for example "layout/v_loading_dialog_0" gives
    // R.layout.v_loading_dialog, while an unknown tag misses the map and becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is listed, as "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets bindings of the base adapters library be resolved through this mapper's dependency
    // list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      // These keys must match the tag strings tested in getDataBinder exactly, or a tag would
      // resolve here but fail there.
      sKeys.put("layout/activity_base_web_0", R.layout.activity_base_web);
      sKeys.put("layout/activity_web_upload_photo_0", R.layout.activity_web_upload_photo);
      sKeys.put("layout/dialog_bottom_sheet_upload_0", R.layout.dialog_bottom_sheet_upload);
      sKeys.put("layout/layout_toolbar_base_0", R.layout.layout_toolbar_base);
      sKeys.put("layout/v_loading_dialog_0", R.layout.v_loading_dialog);
      sKeys.put("layout/v_setting_item_view_0", R.layout.v_setting_item_view);
    }
  }
}
