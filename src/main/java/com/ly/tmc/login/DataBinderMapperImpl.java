/*
 * Maps this module's layout resources to their data binding classes. A layout id is first turned
 * into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag, which must read
 * layout/<name>_0, then selects which binding class to build. InnerLayoutIdLookup gives the
 * reverse route from tag to layout id, and InnerBrLookup turns variable ids into names.
 * collectDependencies returns the mappers of other modules and the base adapters, so their layouts
 * can be handled too.
 */
package com.ly.tmc.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.login.databinding.ActivityForgotPwdBindingImpl;
import com.ly.tmc.login.databinding.ActivityLoginBindingImpl;
import com.ly.tmc.login.databinding.ActivityModifyPwdBindingImpl;
import com.ly.tmc.login.databinding.FragmentResetPwdBindingImpl;
import com.ly.tmc.login.databinding.FragmentSendCodeBindingImpl;
import com.ly.tmc.login.databinding.FragmentVerifyAccountBindingImpl;
import com.ly.tmc.login.databinding.ItemCompanyLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout not listed here.
   */
  private static final int LAYOUT_ACTIVITYFORGOTPWD = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 3;

  private static final int LAYOUT_FRAGMENTRESETPWD = 4;

  private static final int LAYOUT_FRAGMENTSENDCODE = 5;

  private static final int LAYOUT_FRAGMENTVERIFYACCOUNT = 6;

  private static final int LAYOUT_ITEMCOMPANYLOGIN = 7;

  /**
   * Sized for the seven layouts. Keys are R.layout ids and values are the local codes above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_pwd, LAYOUT_ACTIVITYFORGOTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_pwd, LAYOUT_FRAGMENTRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_code, LAYOUT_FRAGMENTSENDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_account, LAYOUT_FRAGMENTVERIFYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_company_login, LAYOUT_ITEMCOMPANYLOGIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login maps to 2 and selects the LAYOUT_ACTIVITYLOGIN case.
    // Any layout id not in the table maps to 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root has no tag throws here, while an unlisted layout only yields
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORGOTPWD: {
          // The tag must equal this string exactly. Any other tag on this layout reaches the throw
          // below.
          if ("layout/activity_forgot_pwd_0".equals(tag)) {
            return new ActivityForgotPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPWD: {
          if ("layout/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPWD: {
          if ("layout/fragment_reset_pwd_0".equals(tag)) {
            return new FragmentResetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDCODE: {
          if ("layout/fragment_send_code_0".equals(tag)) {
            return new FragmentSendCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYACCOUNT: {
          if ("layout/fragment_verify_account_0".equals(tag)) {
            return new FragmentVerifyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPANYLOGIN: {
          if ("layout/item_company_login_0".equals(tag)) {
            return new ItemCompanyLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_company_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // On the multi-root path, a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No layout listed here builds a binding from several
      // roots, so the method returns null once the tag is present.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gives, so callers treat 0 as "no
    // layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps an unknown tag from throwing when the stored Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not listed, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ly.tmc.mine.DataBinderMapperImpl());
    result.add(new com.ly.tmcservices.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Ids 0 to 7 each map to a variable name, and id 0 is the _all entry.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "company");
      sKeys.put(2, "handler");
      sKeys.put(3, "itemEventHandler");
      sKeys.put(4, "model");
      sKeys.put(5, "user");
      sKeys.put(6, "viewHolder");
      sKeys.put(7, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds the inverse of the tags checked in getDataBinder. For example,
     * getLayoutId("layout/activity_login_0") returns R.layout.activity_login.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_forgot_pwd_0", R.layout.activity_forgot_pwd);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout/fragment_reset_pwd_0", R.layout.fragment_reset_pwd);
      sKeys.put("layout/fragment_send_code_0", R.layout.fragment_send_code);
      sKeys.put("layout/fragment_verify_account_0", R.layout.fragment_verify_account);
      sKeys.put("layout/item_company_login_0", R.layout.item_company_login);
    }
  }
}
