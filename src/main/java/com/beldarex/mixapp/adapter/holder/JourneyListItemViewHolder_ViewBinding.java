/*
 * Connects a JourneyListItemViewHolder to a journey card layout with several sections (hotel,
 * task, auto, customer, date range, title and check-in) plus the labels, buttons, checkbox and
 * images inside them. The constructor resolves every view by id into the holder's fields, then
 * collects six section containers into itemCards and reads three colours from resources. unbind
 * reverses the view part. Every lookup is a required one, so the layout must contain every section
 * even when a card shows only some of them.
 */
package com.beldarex.mixapp.adapter.holder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarex.R;

public class JourneyListItemViewHolder_ViewBinding implements Unbinder {
  private JourneyListItemViewHolder target;

  /**
   * Must be built on the main thread, since it touches views and resources.
   */
  @UiThread
  public JourneyListItemViewHolder_ViewBinding(JourneyListItemViewHolder target, View source) {
    this.target = target;

    // clHotel and clTask are cast to LinearLayoutCompat, while clAuto, clCustomer, clDayRange,
    // clTitle and clCheckIn are cast to ConstraintLayout. The cast fails at bind time if the XML
    // uses another class, so changing a container's class means changing the field type as well.
    target.clHotel = Utils.findRequiredViewAsType(source, R.id.ll_hotel_item_card_journey, "field 'clHotel'", LinearLayoutCompat.class);
    target.clTask = Utils.findRequiredViewAsType(source, R.id.ll_task_item_card_journey, "field 'clTask'", LinearLayoutCompat.class);
    target.clAuto = Utils.findRequiredViewAsType(source, R.id.cl_auto_item_card_journey, "field 'clAuto'", ConstraintLayout.class);
    target.clCustomer = Utils.findRequiredViewAsType(source, R.id.cl_customer_item_card_journey, "field 'clCustomer'", ConstraintLayout.class);
    target.clDayRange = Utils.findRequiredViewAsType(source, R.id.cl_range_item_card_journey, "field 'clDayRange'", ConstraintLayout.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title_item_card_journey, "field 'clTitle'", ConstraintLayout.class);
    // Each lookup throws with the quoted field name if its id is missing or of the wrong type. An
    // incomplete layout therefore fails when the holder is created rather than at first use.
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private_card_item_journey, "field 'tvPrivate'", TextView.class);
    target.tvOverDue = Utils.findRequiredViewAsType(source, R.id.tv_overdue_item_card_journey, "field 'tvOverDue'", TextView.class);
    target.tvVisa = Utils.findRequiredViewAsType(source, R.id.tv_visa_item_card_journey, "field 'tvVisa'", TextView.class);
    target.tvIncreasedDay = Utils.findRequiredViewAsType(source, R.id.tv_increased_day_item_journey, "field 'tvIncreasedDay'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time_item_journey, "field 'tvStartTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time_item_journey, "field 'tvArriveTime'", TextView.class);
    target.tvStartTag = Utils.findRequiredViewAsType(source, R.id.tv_start_status_item_journey, "field 'tvStartTag'", TextView.class);
    target.tvArriveTag = Utils.findRequiredViewAsType(source, R.id.tv_arrive_status_item_journey, "field 'tvArriveTag'", TextView.class);
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station_item_journey, "field 'tvStartStation'", TextView.class);
    target.tvArriveStation = Utils.findRequiredViewAsType(source, R.id.tv_arrive_station_item_journey, "field 'tvArriveStation'", TextView.class);
    target.ivDirection = Utils.findRequiredViewAsType(source, R.id.iv_line_item_journey, "field 'ivDirection'", ImageView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name_item_journey, "field 'tvCustomerName'", TextView.class);
    target.tvSeatNum = Utils.findRequiredViewAsType(source, R.id.tv_customer_seat_item_journey, "field 'tvSeatNum'", TextView.class);
    // vLine uses the untyped lookup, so any View subclass is accepted; only the id's presence is
    // checked.
    target.vLine = Utils.findRequiredView(source, R.id.v_line_item_journey, "field 'vLine'");
    target.tvTitleCard = Utils.findRequiredViewAsType(source, R.id.tv_title_card_item_journey, "field 'tvTitleCard'", TextView.class);
    // The layout must declare this id as a CheckBox. No listener is attached here.
    target.cbSelectorCard = Utils.findRequiredViewAsType(source, R.id.cb_card_card_item_journey, "field 'cbSelectorCard'", CheckBox.class);
    target.ivIconCard = Utils.findRequiredViewAsType(source, R.id.iv_title_icon_card_item_journey, "field 'ivIconCard'", ImageView.class);
    target.tvStartTimeAuto = Utils.findRequiredViewAsType(source, R.id.tv_start_time_auto_item_journey, "field 'tvStartTimeAuto'", TextView.class);
    target.tvStartAddressAuto = Utils.findRequiredViewAsType(source, R.id.tv_start_address_auto_item_journey, "field 'tvStartAddressAuto'", TextView.class);
    target.tvEndAddressAuto = Utils.findRequiredViewAsType(source, R.id.tv_end_address_auto_item_journey, "field 'tvEndAddressAuto'", TextView.class);
    // clCheckIn is looked up again below as one of the itemCards entries.
    target.clCheckIn = Utils.findRequiredViewAsType(source, R.id.cl_check_in_item_flight_journey, "field 'clCheckIn'", ConstraintLayout.class);
    target.btnAirOnlineFlight = Utils.findRequiredViewAsType(source, R.id.btn_air_online_item_base_journey, "field 'btnAirOnlineFlight'", Button.class);
    target.tvSiteNoFlight = Utils.findRequiredViewAsType(source, R.id.tv_site_item_flight_journey, "field 'tvSiteNoFlight'", TextView.class);
    target.btnCancelCheckIn = Utils.findRequiredViewAsType(source, R.id.btn_cancel_check_in_item_flight_journey, "field 'btnCancelCheckIn'", Button.class);
    target.tvNameHotel = Utils.findRequiredViewAsType(source, R.id.tv_name_hotel_item_journey, "field 'tvNameHotel'", TextView.class);
    target.tvAddressHotel = Utils.findRequiredViewAsType(source, R.id.tv_address_hotel_item_journey, "field 'tvAddressHotel'", TextView.class);
    target.tvDateRangeHotel = Utils.findRequiredViewAsType(source, R.id.tv_date_range_hotel_item_journey, "field 'tvDateRangeHotel'", TextView.class);
    // llImagesTask and llVoiceTask are plain LinearLayout containers, unlike the
    // LinearLayoutCompat sections above.
    target.llImagesTask = Utils.findRequiredViewAsType(source, R.id.ll_images_item_task, "field 'llImagesTask'", LinearLayout.class);
    target.llVoiceTask = Utils.findRequiredViewAsType(source, R.id.ll_voice_item_task, "field 'llVoiceTask'", LinearLayout.class);
    target.tvVoiceIcon = Utils.findRequiredViewAsType(source, R.id.tv_voice_icon_item_task, "field 'tvVoiceIcon'", TextView.class);
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration_item_task, "field 'tvVoiceDuration'", TextView.class);
    target.tvVoiceDesTask = Utils.findRequiredViewAsType(source, R.id.tv_voice_content_task_item_journey, "field 'tvVoiceDesTask'", TextView.class);
    target.tvAllDataTask = Utils.findRequiredViewAsType(source, R.id.tv_all_day_task_item_journey, "field 'tvAllDataTask'", TextView.class);
    target.tvContentDescTask = Utils.findRequiredViewAsType(source, R.id.tv_content_text_item_task, "field 'tvContentDescTask'", TextView.class);
    // itemCards holds the same view objects as clTask, clDayRange, clCheckIn, clHotel, clCustomer
    // and clAuto, looked up a second time as ViewGroup, so changing visibility through either
    // reference changes the same view. The order is task, range, check-in, hotel, customer, auto,
    // and any index-based use depends on it. clTitle is not in the list.
    target.itemCards = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ll_task_item_card_journey, "field 'itemCards'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.cl_range_item_card_journey, "field 'itemCards'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.cl_check_in_item_flight_journey, "field 'itemCards'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_hotel_item_card_journey, "field 'itemCards'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.cl_customer_item_card_journey, "field 'itemCards'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.cl_auto_item_card_journey, "field 'itemCards'", ViewGroup.class));
    // Colours are resolved once from the row view's context through ContextCompat.getColor, which
    // works on every API level. They are plain ints, so unbind has nothing to release for them.
    Context context = source.getContext();
    target.colorTabBlue = ContextCompat.getColor(context, R.color.colorTabBlue);
    target.colorHintGrey = ContextCompat.getColor(context, R.color.colorHintGrey);
    target.colorSubTitleGrey = ContextCompat.getColor(context, R.color.colorSubTitleGrey);
  }

  @Override
  @CallSuper
  public void unbind() {
    JourneyListItemViewHolder target = this.target;
    // target is nulled on the first call, so a repeated unbind stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled so the holder stops referencing the
    // layout. The three colour ints keep their values.
    target.clHotel = null;
    target.clTask = null;
    target.clAuto = null;
    target.clCustomer = null;
    target.clDayRange = null;
    target.clTitle = null;
    target.tvPrivate = null;
    target.tvOverDue = null;
    target.tvVisa = null;
    target.tvIncreasedDay = null;
    target.tvStartTime = null;
    target.tvArriveTime = null;
    target.tvStartTag = null;
    target.tvArriveTag = null;
    target.tvStartStation = null;
    target.tvArriveStation = null;
    target.ivDirection = null;
    target.tvCustomerName = null;
    target.tvSeatNum = null;
    target.vLine = null;
    target.tvTitleCard = null;
    target.cbSelectorCard = null;
    target.ivIconCard = null;
    target.tvStartTimeAuto = null;
    target.tvStartAddressAuto = null;
    target.tvEndAddressAuto = null;
    target.clCheckIn = null;
    target.btnAirOnlineFlight = null;
    target.tvSiteNoFlight = null;
    target.btnCancelCheckIn = null;
    target.tvNameHotel = null;
    target.tvAddressHotel = null;
    target.tvDateRangeHotel = null;
    target.llImagesTask = null;
    target.llVoiceTask = null;
    target.tvVoiceIcon = null;
    target.tvVoiceDuration = null;
    target.tvVoiceDesTask = null;
    target.tvAllDataTask = null;
    target.tvContentDescTask = null;
    // Clearing itemCards drops the second set of references to the six section containers;
    // otherwise those views would stay reachable from the holder.
    target.itemCards = null;
  }
}
