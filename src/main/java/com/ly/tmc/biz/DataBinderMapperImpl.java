/*
 * Maps this module's nine layout resource ids and layout tags to data binding classes, and maps
 * binding variable ids to their names. getDataBinder first turns a resource id into a local number
 * from 1 to 9 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the
 * expected layout tag before building the matching binding. getLayoutId goes the other way, from
 * tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup.
 * collectDependencies lists two further mappers, one from the base adapters library and one from
 * the tmcservices package.
 */
package com.ly.tmc.biz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.biz.databinding.ActivityAirStationListBindingImpl;
import com.ly.tmc.biz.databinding.ActivityHotelSelectRoomsBindingImpl;
import com.ly.tmc.biz.databinding.ActivityLocationMapBindingImpl;
import com.ly.tmc.biz.databinding.ActivitySearchFlightBindingImpl;
import com.ly.tmc.biz.databinding.FragmentFlightListBindingImpl;
import com.ly.tmc.biz.databinding.FragmentSearchFlightBindingImpl;
import com.ly.tmc.biz.databinding.ItemFlightAirStationListBindingImpl;
import com.ly.tmc.biz.databinding.ItemFlightListBindingImpl;
import com.ly.tmc.biz.databinding.ItemTrainAirStationListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a key it lacks, so 0
   * can stand for an unknown layout in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAIRSTATIONLIST = 1;

  private static final int LAYOUT_ACTIVITYHOTELSELECTROOMS = 2;

  private static final int LAYOUT_ACTIVITYLOCATIONMAP = 3;

  private static final int LAYOUT_ACTIVITYSEARCHFLIGHT = 4;

  private static final int LAYOUT_FRAGMENTFLIGHTLIST = 5;

  private static final int LAYOUT_FRAGMENTSEARCHFLIGHT = 6;

  private static final int LAYOUT_ITEMFLIGHTAIRSTATIONLIST = 7;

  private static final int LAYOUT_ITEMFLIGHTLIST = 8;

  private static final int LAYOUT_ITEMTRAINAIRSTATIONLIST = 9;

  /**
   * Maps each resource id to its local layout number and is sized for the nine entries put below.
   * It is filled once, in the static block, when the class loads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_station_list, LAYOUT_ACTIVITYAIRSTATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotel_select_rooms, LAYOUT_ACTIVITYHOTELSELECTROOMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_map, LAYOUT_ACTIVITYLOCATIONMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_flight, LAYOUT_ACTIVITYSEARCHFLIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flight_list, LAYOUT_FRAGMENTFLIGHTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_flight, LAYOUT_FRAGMENTSEARCHFLIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flight_air_station_list, LAYOUT_ITEMFLIGHTAIRSTATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flight_list, LAYOUT_ITEMFLIGHTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_train_air_station_list, LAYOUT_ITEMTRAINAIRSTATIONLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0, which skips the switch and makes the method
    // return null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry its tag on the root view, because the tag decides whether the
      // view really came from that layout. A missing tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIRSTATIONLIST: {
          if ("layout/activity_air_station_list_0".equals(tag)) {
            return new ActivityAirStationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_air_station_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTELSELECTROOMS: {
          if ("layout/activity_hotel_select_rooms_0".equals(tag)) {
            return new ActivityHotelSelectRoomsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotel_select_rooms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONMAP: {
          if ("layout/activity_location_map_0".equals(tag)) {
            return new ActivityLocationMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHFLIGHT: {
          if ("layout/activity_search_flight_0".equals(tag)) {
            return new ActivitySearchFlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_flight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLIGHTLIST: {
          if ("layout/fragment_flight_list_0".equals(tag)) {
            return new FragmentFlightListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flight_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHFLIGHT: {
          if ("layout/fragment_search_flight_0".equals(tag)) {
            return new FragmentSearchFlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_flight is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLIGHTAIRSTATIONLIST: {
          if ("layout/item_flight_air_station_list_0".equals(tag)) {
            return new ItemFlightAirStationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flight_air_station_list is invalid. Received: " + tag);
        }
        // Example: a view from item_flight_list arrives with R.layout.item_flight_list, maps to 8,
        // and must have the tag layout/item_flight_list_0 to get an ItemFlightListBindingImpl. Any
        // other tag throws IllegalArgumentException naming the received tag.
        case  LAYOUT_ITEMFLIGHTLIST: {
          if ("layout/item_flight_list_0".equals(tag)) {
            return new ItemFlightListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flight_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRAINAIRSTATIONLIST: {
          if ("layout/item_train_air_station_list_0".equals(tag)) {
            return new ItemTrainAirStationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_train_air_station_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known
    // layout above either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root to check, so it yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no case here builds a binding from several
      // roots. A known layout therefore either throws on a missing tag or falls through to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, and an unknown tag also ends at 0 through the null test below.
    if (tag == null) {
      return 0;
    }
    // Example: layout/fragment_flight_list_0 gives R.layout.fragment_flight_list. The Integer is
    // unboxed only after the null test, so a missed key cannot throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids outside 0 to 11 give null; for
    // example, 7 gives model.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below, and each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ly.tmcservices.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable ids 0 to 11 and their names, with 0 holding _all; convertBrIdToString
   * reads it.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "bean");
      sKeys.put(3, "callback");
      sKeys.put(4, "flight");
      sKeys.put(5, "handler");
      sKeys.put(6, "itemEventHandler");
      sKeys.put(7, "model");
      sKeys.put(8, "showTip");
      sKeys.put(9, "train");
      sKeys.put(10, "viewHolder");
      sKeys.put(11, "vm");
    }
  }

  /**
   * Maps each layout tag to its resource id, the reverse of the tag checks in getDataBinder. Each
   * key matches the string that the view-based getDataBinder expects for the same layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_air_station_list_0", R.layout.activity_air_station_list);
      sKeys.put("layout/activity_hotel_select_rooms_0", R.layout.activity_hotel_select_rooms);
      sKeys.put("layout/activity_location_map_0", R.layout.activity_location_map);
      sKeys.put("layout/activity_search_flight_0", R.layout.activity_search_flight);
      sKeys.put("layout/fragment_flight_list_0", R.layout.fragment_flight_list);
      sKeys.put("layout/fragment_search_flight_0", R.layout.fragment_search_flight);
      sKeys.put("layout/item_flight_air_station_list_0", R.layout.item_flight_air_station_list);
      sKeys.put("layout/item_flight_list_0", R.layout.item_flight_list);
      sKeys.put("layout/item_train_air_station_list_0", R.layout.item_train_air_station_list);
    }
  }
}
