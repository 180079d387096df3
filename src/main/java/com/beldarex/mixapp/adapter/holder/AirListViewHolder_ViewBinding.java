/*
 * Connects an AirListViewHolder to its row layout. The constructor resolves each id in the source
 * view into the holder's matching field, and unbind releases those references again and may run
 * only once.
 */
package com.beldarex.mixapp.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarex.R;

public class AirListViewHolder_ViewBinding implements Unbinder {
  private AirListViewHolder target;

  @UiThread
  public AirListViewHolder_ViewBinding(AirListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view is
    // not a TextView. A layout mismatch therefore fails when the holder is created, not later as a
    // null.
    target.tvAirNO = Utils.findRequiredViewAsType(source, R.id.tv_flight_num_item_airline, "field 'tvAirNO'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_flight_com_item_airline, "field 'tvCompany'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time_item_airline, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time_item_airline, "field 'tvEndTime'", TextView.class);
    target.tvStartPort = Utils.findRequiredViewAsType(source, R.id.tv_start_airport_item_airline, "field 'tvStartPort'", TextView.class);
    target.tvEndPort = Utils.findRequiredViewAsType(source, R.id.tv_end_airport_item_airline, "field 'tvEndPort'", TextView.class);
    target.tvIncreaseDay = Utils.findRequiredViewAsType(source, R.id.tv_increased_day_item_airlist, "field 'tvIncreaseDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirListViewHolder target = this.target;
    // target was set to null by the first unbind, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields lets the holder be collected even if this
    // binder object is still held.
    this.target = null;

    target.tvAirNO = null;
    target.tvCompany = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartPort = null;
    target.tvEndPort = null;
    target.tvIncreaseDay = null;
  }
}
