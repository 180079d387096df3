/*
 * Connects an AirStationViewHolder to its layout. The constructor resolves each id in the source
 * view into the holder's field, with ivIcon as an ImageView and the rest as TextViews; unbind
 * nulls them and refuses to run twice.
 */
package com.beldarex.mixapp.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarex.R;

public class AirStationViewHolder_ViewBinding implements Unbinder {
  private AirStationViewHolder target;

  /**
   * Runs on the main thread. Any missing id or wrong view type throws at once, naming the field in
   * the message.
   */
  @UiThread
  public AirStationViewHolder_ViewBinding(AirStationViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_item_airline, "field 'ivIcon'", ImageView.class);
    // tvTips is bound to tv_title_card_item_airline and tvTitle to tv_date_title_item_airline.
    // Field names and ids do not line up by name, so layout edits must keep these exact ids.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_title_card_item_airline, "field 'tvTips'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title_item_airline, "field 'tvTitle'", TextView.class);
    target.tvIncreaseDay = Utils.findRequiredViewAsType(source, R.id.tv_increased_day_item_airline, "field 'tvIncreaseDay'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time_cars_item_airline, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time_cars_item_airline, "field 'tvEndTime'", TextView.class);
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station_item_airline, "field 'tvStartStation'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_arrive_station_item_airline, "field 'tvEndStation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirStationViewHolder target = this.target;
    // The first unbind set target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields lets the holder be collected even if this
    // binder object is still referenced.
    this.target = null;

    target.ivIcon = null;
    target.tvTips = null;
    target.tvTitle = null;
    target.tvIncreaseDay = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartStation = null;
    target.tvEndStation = null;
  }
}
