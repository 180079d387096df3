/*
 * Maps this module's nine data-binding layouts to their binding classes. A layout resource id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP to a small local id, and the switch on that
 * id checks the root view's tag before constructing the matching binding; unknown layouts give
 * null. InnerLayoutIdLookup works the other way, from tag string to layout resource id, and
 * InnerBrLookup turns bindable-variable ids into names. collectDependencies returns two further
 * mappers.
 */
package com.ly.tmc.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.mine.databinding.ActivityFeedbackBindingImpl;
import com.ly.tmc.mine.databinding.ActivityQrcodeCardBindingImpl;
import com.ly.tmc.mine.databinding.ActivitySettingsBindingImpl;
import com.ly.tmc.mine.databinding.ActivityUserInfoBindingImpl;
import com.ly.tmc.mine.databinding.CardApprovalMineBindingImpl;
import com.ly.tmc.mine.databinding.CardFinanceMineBindingImpl;
import com.ly.tmc.mine.databinding.CardHeaderMineBindingImpl;
import com.ly.tmc.mine.databinding.CardServiceMineBindingImpl;
import com.ly.tmc.mine.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYQRCODECARD = 2;

  private static final int LAYOUT_ACTIVITYSETTINGS = 3;

  private static final int LAYOUT_ACTIVITYUSERINFO = 4;

  private static final int LAYOUT_CARDAPPROVALMINE = 5;

  private static final int LAYOUT_CARDFINANCEMINE = 6;

  private static final int LAYOUT_CARDHEADERMINE = 7;

  private static final int LAYOUT_CARDSERVICEMINE = 8;

  private static final int LAYOUT_FRAGMENTMINE = 9;

  /**
   * Layout resource id to local id; sized for its nine entries and read by both getDataBinder
   * overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_card, LAYOUT_ACTIVITYQRCODECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_approval_mine, LAYOUT_CARDAPPROVALMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_finance_mine, LAYOUT_CARDFINANCEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_header_mine, LAYOUT_CARDHEADERMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_service_mine, LAYOUT_CARDSERVICEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.fragment_mine yields 9 and selects the last case, while a layout id not
    // in the table yields 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched against the expected tag string, so
      // this throws instead of guessing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // The tag must match exactly, including the _0 suffix; a known layout with any other tag
          // throws rather than returning null.
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODECARD: {
          if ("layout/activity_qrcode_card_0".equals(tag)) {
            return new ActivityQrcodeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDAPPROVALMINE: {
          if ("layout/card_approval_mine_0".equals(tag)) {
            return new CardApprovalMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_approval_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDFINANCEMINE: {
          if ("layout/card_finance_mine_0".equals(tag)) {
            return new CardFinanceMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_finance_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDHEADERMINE: {
          if ("layout/card_header_mine_0".equals(tag)) {
            return new CardHeaderMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_header_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSERVICEMINE: {
          if ("layout/card_service_mine_0".equals(tag)) {
            return new CardServiceMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_service_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout whose first view lacks a tag throws; every other path returns null, so no
    // binding is built from a view array here.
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
    // Null or unknown tags give 0; for example "layout/fragment_mine_0" gives
    // R.layout.fragment_mine.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in InnerBrLookup, so unknown ids map to null; id
    // 6 gives "vm".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list on every call, holding the androidx base adapters mapper and the mapper of
    // com.ly.tmcservices, the package that also holds LayoutToolbarBaseBinding.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ly.tmcservices.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Bindable variable ids 0 to 6 and their names; id 0, "_all", is the id that stands for every
     * property at once.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "itemEventHandler");
      sKeys.put(3, "model");
      sKeys.put(4, "user");
      sKeys.put(5, "viewHolder");
      sKeys.put(6, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Tag string to layout resource id, the inverse of the check in getDataBinder; every tag has
     * the same "layout/name_0" form tested there.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_qrcode_card_0", R.layout.activity_qrcode_card);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/card_approval_mine_0", R.layout.card_approval_mine);
      sKeys.put("layout/card_finance_mine_0", R.layout.card_finance_mine);
      sKeys.put("layout/card_header_mine_0", R.layout.card_header_mine);
      sKeys.put("layout/card_service_mine_0", R.layout.card_service_mine);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
    }
  }
}
