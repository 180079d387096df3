/*
 * Turns layout resource ids and root-view tags into concrete binding objects for 33 layouts, and
 * answers the reverse and name lookups the binding runtime asks of a mapper. A binding request
 * goes through getDataBinder: the resource id is translated by INTERNAL_LAYOUT_ID_LOOKUP into a
 * small local constant, the view's tag is checked against the one tag string expected for that
 * layout, and only then is the matching binding class constructed. getLayoutId runs the other way,
 * from a tag string to a resource id through InnerLayoutIdLookup, and convertBrIdToString turns a
 * numeric variable id into its name through InnerBrLookup. All three tables are static, filled
 * once by static initializers when their class loads, and the shown methods only read them.
 * collectDependencies hands back two further mappers that the caller can consult alongside this
 * one.
 */
package com.ly.tmc.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.home.databinding.ActivityHistoryTripBindingImpl;
import com.ly.tmc.home.databinding.ActivityMsgCenterBindingImpl;
import com.ly.tmc.home.databinding.ActivityRecordBindingImpl;
import com.ly.tmc.home.databinding.CardEmptyTripBindingImpl;
import com.ly.tmc.home.databinding.CardTodoNoticeBindingImpl;
import com.ly.tmc.home.databinding.CardTripContentCarBindingImpl;
import com.ly.tmc.home.databinding.CardTripContentFlightBindingImpl;
import com.ly.tmc.home.databinding.CardTripContentHotelBindingImpl;
import com.ly.tmc.home.databinding.CardTripContentTaskBindingImpl;
import com.ly.tmc.home.databinding.CardTripContentTrainBindingImpl;
import com.ly.tmc.home.databinding.CardTrpRecommendBindingImpl;
import com.ly.tmc.home.databinding.ContentHomeFragmentBindingImpl;
import com.ly.tmc.home.databinding.ContentSectionMultiFlightBindingImpl;
import com.ly.tmc.home.databinding.DialogBottomSheetRecordBindingImpl;
import com.ly.tmc.home.databinding.FragmentAmapBindingImpl;
import com.ly.tmc.home.databinding.FragmentApprovalSystemMsgBindingImpl;
import com.ly.tmc.home.databinding.FragmentHomeBindingImpl;
import com.ly.tmc.home.databinding.FragmentMsgCenterBindingImpl;
import com.ly.tmc.home.databinding.FragmentOrderVpMsgBindingImpl;
import com.ly.tmc.home.databinding.FragmentOrdersMsgBindingImpl;
import com.ly.tmc.home.databinding.HeaderHomeFragmentBindingImpl;
import com.ly.tmc.home.databinding.ItemApprovalMsgBindingImpl;
import com.ly.tmc.home.databinding.ItemOrdersMsgBindingImpl;
import com.ly.tmc.home.databinding.ItemSystemMsgBindingImpl;
import com.ly.tmc.home.databinding.ItemTodoMsgBindingImpl;
import com.ly.tmc.home.databinding.SectionHistoryTripBindingImpl;
import com.ly.tmc.home.databinding.TripCardCarBindingImpl;
import com.ly.tmc.home.databinding.TripCardFlightBindingImpl;
import com.ly.tmc.home.databinding.TripCardHotelBindingImpl;
import com.ly.tmc.home.databinding.TripCardIntFlightBindingImpl;
import com.ly.tmc.home.databinding.TripCardIntHotelBindingImpl;
import com.ly.tmc.home.databinding.TripCardTaskBindingImpl;
import com.ly.tmc.home.databinding.TripCardTrainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A null result from either getDataBinder form means the layout id is not one this class can bind,
 * while a registered layout with a missing or wrong tag throws instead. Callers therefore see "not
 * mine" and "mine but broken" as two different outcomes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1 through 33 with no gaps. Zero is deliberately unused because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as "not
   * registered". A new constant must be positive and distinct from every other one, or two layouts
   * would share a switch case.
   */
  private static final int LAYOUT_ACTIVITYHISTORYTRIP = 1;

  private static final int LAYOUT_ACTIVITYMSGCENTER = 2;

  private static final int LAYOUT_ACTIVITYRECORD = 3;

  private static final int LAYOUT_CARDEMPTYTRIP = 4;

  private static final int LAYOUT_CARDTODONOTICE = 5;

  private static final int LAYOUT_CARDTRIPCONTENTCAR = 6;

  private static final int LAYOUT_CARDTRIPCONTENTFLIGHT = 7;

  private static final int LAYOUT_CARDTRIPCONTENTHOTEL = 8;

  private static final int LAYOUT_CARDTRIPCONTENTTASK = 9;

  private static final int LAYOUT_CARDTRIPCONTENTTRAIN = 10;

  private static final int LAYOUT_CARDTRPRECOMMEND = 11;

  private static final int LAYOUT_CONTENTHOMEFRAGMENT = 12;

  private static final int LAYOUT_CONTENTSECTIONMULTIFLIGHT = 13;

  private static final int LAYOUT_DIALOGBOTTOMSHEETRECORD = 14;

  private static final int LAYOUT_FRAGMENTAMAP = 15;

  private static final int LAYOUT_FRAGMENTAPPROVALSYSTEMMSG = 16;

  private static final int LAYOUT_FRAGMENTHOME = 17;

  private static final int LAYOUT_FRAGMENTMSGCENTER = 18;

  private static final int LAYOUT_FRAGMENTORDERVPMSG = 19;

  private static final int LAYOUT_FRAGMENTORDERSMSG = 20;

  private static final int LAYOUT_HEADERHOMEFRAGMENT = 21;

  private static final int LAYOUT_ITEMAPPROVALMSG = 22;

  private static final int LAYOUT_ITEMORDERSMSG = 23;

  private static final int LAYOUT_ITEMSYSTEMMSG = 24;

  private static final int LAYOUT_ITEMTODOMSG = 25;

  private static final int LAYOUT_SECTIONHISTORYTRIP = 26;

  private static final int LAYOUT_TRIPCARDCAR = 27;

  private static final int LAYOUT_TRIPCARDFLIGHT = 28;

  private static final int LAYOUT_TRIPCARDHOTEL = 29;

  private static final int LAYOUT_TRIPCARDINTFLIGHT = 30;

  private static final int LAYOUT_TRIPCARDINTHOTEL = 31;

  private static final int LAYOUT_TRIPCARDTASK = 32;

  private static final int LAYOUT_TRIPCARDTRAIN = 33;

  /**
   * Maps R.layout resource ids to the local constants above. The argument 33 is only an initial
   * capacity matching the entry count, not a limit. The field is public and mutable, but nothing
   * shown writes to it after the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each layout is registered once here. Adding a layout takes four matching edits: a constant,
    // an entry here, a case in getDataBinder and a tag entry in InnerLayoutIdLookup. If the entry
    // here is left out, getDataBinder quietly returns null for that layout instead of failing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_trip, LAYOUT_ACTIVITYHISTORYTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_center, LAYOUT_ACTIVITYMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_empty_trip, LAYOUT_CARDEMPTYTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_todo_notice, LAYOUT_CARDTODONOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_trip_content_car, LAYOUT_CARDTRIPCONTENTCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_trip_content_flight, LAYOUT_CARDTRIPCONTENTFLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_trip_content_hotel, LAYOUT_CARDTRIPCONTENTHOTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_trip_content_task, LAYOUT_CARDTRIPCONTENTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_trip_content_train, LAYOUT_CARDTRIPCONTENTTRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_trp_recommend, LAYOUT_CARDTRPRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_home_fragment, LAYOUT_CONTENTHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_section_multi_flight, LAYOUT_CONTENTSECTIONMULTIFLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_sheet_record, LAYOUT_DIALOGBOTTOMSHEETRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amap, LAYOUT_FRAGMENTAMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_approval_system_msg, LAYOUT_FRAGMENTAPPROVALSYSTEMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_center, LAYOUT_FRAGMENTMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_vp_msg, LAYOUT_FRAGMENTORDERVPMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orders_msg, LAYOUT_FRAGMENTORDERSMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_home_fragment, LAYOUT_HEADERHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_approval_msg, LAYOUT_ITEMAPPROVALMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_orders_msg, LAYOUT_ITEMORDERSMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_msg, LAYOUT_ITEMSYSTEMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_todo_msg, LAYOUT_ITEMTODOMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_history_trip, LAYOUT_SECTIONHISTORYTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_card_car, LAYOUT_TRIPCARDCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_card_flight, LAYOUT_TRIPCARDFLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_card_hotel, LAYOUT_TRIPCARDHOTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_card_int_flight, LAYOUT_TRIPCARDINTFLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_card_int_hotel, LAYOUT_TRIPCARDINTHOTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_card_task, LAYOUT_TRIPCARDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_card_train, LAYOUT_TRIPCARDTRAIN);
  }

  /**
   * Builds the binding for a single root view. The method first resolves the local id, then
   * requires a non-null tag, then picks the case and checks the exact tag string. For example,
   * R.layout.trip_card_car resolves to 27, lands in the LAYOUT_TRIPCARDCAR case, and with tag
   * "layout/trip_card_car_0" returns a new TripCardCarBindingImpl built from the given component
   * and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id that was never registered, such as a layout from another module, get
    // yields 0. The branch is then skipped and the method ends at the final return null without
    // ever touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read and null-checked once, before the switch, because every case compares
      // against it. A registered layout whose root view carries no tag fails here with a
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts exactly one tag, the layout name wrapped as "layout/<name>_0", and
      // throws IllegalArgumentException naming the layout and the received tag for anything else.
      // That means a view tagged for a different layout, or for another variant of the same one,
      // is rejected rather than bound.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHISTORYTRIP: {
          // equals is called on the string literal, so a tag that is not a String, or differs only
          // in suffix, just fails the comparison and reaches the throw below instead of raising a
          // ClassCastException.
          if ("layout/activity_history_trip_0".equals(tag)) {
            return new ActivityHistoryTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGCENTER: {
          if ("layout/activity_msg_center_0".equals(tag)) {
            return new ActivityMsgCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEMPTYTRIP: {
          if ("layout/card_empty_trip_0".equals(tag)) {
            return new CardEmptyTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_empty_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTODONOTICE: {
          if ("layout/card_todo_notice_0".equals(tag)) {
            return new CardTodoNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_todo_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTRIPCONTENTCAR: {
          if ("layout/card_trip_content_car_0".equals(tag)) {
            return new CardTripContentCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_trip_content_car is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTRIPCONTENTFLIGHT: {
          if ("layout/card_trip_content_flight_0".equals(tag)) {
            return new CardTripContentFlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_trip_content_flight is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTRIPCONTENTHOTEL: {
          if ("layout/card_trip_content_hotel_0".equals(tag)) {
            return new CardTripContentHotelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_trip_content_hotel is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTRIPCONTENTTASK: {
          if ("layout/card_trip_content_task_0".equals(tag)) {
            return new CardTripContentTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_trip_content_task is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTRIPCONTENTTRAIN: {
          if ("layout/card_trip_content_train_0".equals(tag)) {
            return new CardTripContentTrainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_trip_content_train is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTRPRECOMMEND: {
          if ("layout/card_trp_recommend_0".equals(tag)) {
            return new CardTrpRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_trp_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTHOMEFRAGMENT: {
          if ("layout/content_home_fragment_0".equals(tag)) {
            return new ContentHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_home_fragment is invalid. Received: " + tag);
        }
        // This case and the fragment cases below follow the same pattern: one tag string, one
        // binding class, and a throw on mismatch. When editing any one of them, keep the tag text
        // identical to its key in InnerLayoutIdLookup.
        case  LAYOUT_CONTENTSECTIONMULTIFLIGHT: {
          if ("layout/content_section_multi_flight_0".equals(tag)) {
            return new ContentSectionMultiFlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_section_multi_flight is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEETRECORD: {
          if ("layout/dialog_bottom_sheet_record_0".equals(tag)) {
            return new DialogBottomSheetRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMAP: {
          if ("layout/fragment_amap_0".equals(tag)) {
            return new FragmentAmapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPROVALSYSTEMMSG: {
          if ("layout/fragment_approval_system_msg_0".equals(tag)) {
            return new FragmentApprovalSystemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_approval_system_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSGCENTER: {
          if ("layout/fragment_msg_center_0".equals(tag)) {
            return new FragmentMsgCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERVPMSG: {
          if ("layout/fragment_order_vp_msg_0".equals(tag)) {
            return new FragmentOrderVpMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_vp_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSMSG: {
          if ("layout/fragment_orders_msg_0".equals(tag)) {
            return new FragmentOrdersMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERHOMEFRAGMENT: {
          if ("layout/header_home_fragment_0".equals(tag)) {
            return new HeaderHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPROVALMSG: {
          if ("layout/item_approval_msg_0".equals(tag)) {
            return new ItemApprovalMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_approval_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERSMSG: {
          if ("layout/item_orders_msg_0".equals(tag)) {
            return new ItemOrdersMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_orders_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMMSG: {
          if ("layout/item_system_msg_0".equals(tag)) {
            return new ItemSystemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTODOMSG: {
          if ("layout/item_todo_msg_0".equals(tag)) {
            return new ItemTodoMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_todo_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONHISTORYTRIP: {
          if ("layout/section_history_trip_0".equals(tag)) {
            return new SectionHistoryTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_history_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPCARDCAR: {
          if ("layout/trip_card_car_0".equals(tag)) {
            return new TripCardCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_card_car is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPCARDFLIGHT: {
          if ("layout/trip_card_flight_0".equals(tag)) {
            return new TripCardFlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_card_flight is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPCARDHOTEL: {
          if ("layout/trip_card_hotel_0".equals(tag)) {
            return new TripCardHotelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_card_hotel is invalid. Received: " + tag);
        }
        // The international flight and hotel cards are separate layouts with their own local ids,
        // tags and binding classes. A view inflated from trip_card_flight therefore cannot be
        // bound as trip_card_int_flight, because the tag check throws.
        case  LAYOUT_TRIPCARDINTFLIGHT: {
          if ("layout/trip_card_int_flight_0".equals(tag)) {
            return new TripCardIntFlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_card_int_flight is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPCARDINTHOTEL: {
          if ("layout/trip_card_int_hotel_0".equals(tag)) {
            return new TripCardIntHotelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_card_int_hotel is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPCARDTASK: {
          if ("layout/trip_card_task_0".equals(tag)) {
            return new TripCardTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_card_task is invalid. Received: " + tag);
        }
        // The switch has no default branch. Every value 1 to 33 stored in the lookup has a case,
        // so falling through to the null below would only happen if a lookup entry were added
        // without a matching case.
        case  LAYOUT_TRIPCARDTRAIN: {
          if ("layout/trip_card_train_0".equals(tag)) {
            return new TripCardTrainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_card_train is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the resource id is unregistered, since every registered id
    // either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * The multi-root form returns null for a null or empty array. For a registered layout it demands
   * a tag on the first view, but no case constructs a binding here, so for all 33 layouts it
   * yields null once that check passes. An unregistered id also yields null without any tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is inspected. Tags on the remaining views are never read, so a null
      // there goes unnoticed.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id, using the same tag strings that
   * getDataBinder compares against. For example, "layout/fragment_home_0" yields
   * R.layout.fragment_home. A null tag, or any string not in the table, yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing because HashMap.get returns null for an unknown key, and
    // unboxing that null into the int return value would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric id, for example 25 gives "vm" and 0 gives "_all".
   * SparseArray.get returns null for an absent key, so any id outside 0 to 28, including negative
   * ones, yields null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list holding two newly constructed mapper instances on every call; the capacity
   * of 2 matches the number added. Nothing is cached, so repeated calls produce distinct objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ly.tmcservices.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable names indexed by their numeric ids 0 to 28, 29 entries in all. "_all" sits at 0 and
   * the rest follow in alphabetical order. The index-to-name pairing must stay in step with the
   * ids callers pass to convertBrIdToString, since a shifted entry returns the wrong name without
   * any error.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Id 0 is the catch-all name rather than a real variable, so a lookup of 0 returns "_all".
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "approvalEntity");
      sKeys.put(3, "callback");
      sKeys.put(4, "car");
      sKeys.put(5, "card");
      sKeys.put(6, "dateStr");
      sKeys.put(7, "dto");
      sKeys.put(8, "flight");
      sKeys.put(9, "handler");
      sKeys.put(10, "hotel");
      sKeys.put(11, "isInter");
      sKeys.put(12, "isOfficial");
      sKeys.put(13, "itemEventHandler");
      sKeys.put(14, "light");
      sKeys.put(15, "model");
      sKeys.put(16, "orderEntity");
      sKeys.put(17, "passenger");
      sKeys.put(18, "segment");
      sKeys.put(19, "status");
      sKeys.put(20, "systemEntity");
      sKeys.put(21, "task");
      sKeys.put(22, "todoAdapter");
      sKeys.put(23, "train");
      sKeys.put(24, "viewHolder");
      sKeys.put(25, "vm");
      sKeys.put(26, "voiceDes");
      sKeys.put(27, "voiceLength");
      sKeys.put(28, "voiceUrl");
    }
  }

  /**
   * Tag string to layout resource id for the same 33 layouts registered in
   * INTERNAL_LAYOUT_ID_LOOKUP. Its keys must match, character for character, the literals tested
   * in getDataBinder, so that a tag accepted there maps back here. HashMap rounds the requested
   * capacity of 33 up to a 64-slot table, so all 33 entries fit without a resize.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key has the form "layout/" + layout name + "_0". A new layout needs its entry here
      // alongside its constant, its INTERNAL_LAYOUT_ID_LOOKUP entry and its switch case, or
      // getLayoutId returns 0 for its tag.
      sKeys.put("layout/activity_history_trip_0", R.layout.activity_history_trip);
      sKeys.put("layout/activity_msg_center_0", R.layout.activity_msg_center);
      sKeys.put("layout/activity_record_0", R.layout.activity_record);
      sKeys.put("layout/card_empty_trip_0", R.layout.card_empty_trip);
      sKeys.put("layout/card_todo_notice_0", R.layout.card_todo_notice);
      sKeys.put("layout/card_trip_content_car_0", R.layout.card_trip_content_car);
      sKeys.put("layout/card_trip_content_flight_0", R.layout.card_trip_content_flight);
      sKeys.put("layout/card_trip_content_hotel_0", R.layout.card_trip_content_hotel);
      sKeys.put("layout/card_trip_content_task_0", R.layout.card_trip_content_task);
      sKeys.put("layout/card_trip_content_train_0", R.layout.card_trip_content_train);
      sKeys.put("layout/card_trp_recommend_0", R.layout.card_trp_recommend);
      sKeys.put("layout/content_home_fragment_0", R.layout.content_home_fragment);
      sKeys.put("layout/content_section_multi_flight_0", R.layout.content_section_multi_flight);
      sKeys.put("layout/dialog_bottom_sheet_record_0", R.layout.dialog_bottom_sheet_record);
      sKeys.put("layout/fragment_amap_0", R.layout.fragment_amap);
      sKeys.put("layout/fragment_approval_system_msg_0", R.layout.fragment_approval_system_msg);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_msg_center_0", R.layout.fragment_msg_center);
      sKeys.put("layout/fragment_order_vp_msg_0", R.layout.fragment_order_vp_msg);
      sKeys.put("layout/fragment_orders_msg_0", R.layout.fragment_orders_msg);
      sKeys.put("layout/header_home_fragment_0", R.layout.header_home_fragment);
      sKeys.put("layout/item_approval_msg_0", R.layout.item_approval_msg);
      sKeys.put("layout/item_orders_msg_0", R.layout.item_orders_msg);
      sKeys.put("layout/item_system_msg_0", R.layout.item_system_msg);
      sKeys.put("layout/item_todo_msg_0", R.layout.item_todo_msg);
      sKeys.put("layout/section_history_trip_0", R.layout.section_history_trip);
      sKeys.put("layout/trip_card_car_0", R.layout.trip_card_car);
      sKeys.put("layout/trip_card_flight_0", R.layout.trip_card_flight);
      sKeys.put("layout/trip_card_hotel_0", R.layout.trip_card_hotel);
      sKeys.put("layout/trip_card_int_flight_0", R.layout.trip_card_int_flight);
      sKeys.put("layout/trip_card_int_hotel_0", R.layout.trip_card_int_hotel);
      sKeys.put("layout/trip_card_task_0", R.layout.trip_card_task);
      sKeys.put("layout/trip_card_train_0", R.layout.trip_card_train);
    }
  }
}
