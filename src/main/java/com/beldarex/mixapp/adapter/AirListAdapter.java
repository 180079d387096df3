/*
 * Shows flight schedule entries in a RecyclerView, one item_airline row per bean. update replaces
 * the backing list and redraws every row. onBindViewHolder copies a bean's airline, flight number,
 * times, airports with optional terminal, plane type and day offset into the holder. It also wires
 * the row click to the listener given by setListener, passing the bean bound at that position.
 */
package com.beldarex.mixapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.beldarex.R;
import com.beldarex.mixapp.adapter.holder.AirListViewHolder;
import com.beldarex.mixapp.network.res.AirListRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AirListAdapter extends RecyclerView.Adapter<AirListViewHolder> {
  /**
   * Backing list, never reassigned; update clears and refills it in place, so its contents are
   * what binding and counting read.
   */
  private List<AirListRes.CarScheduleFlightsBean> mList = new ArrayList<>();
  /**
   * Optional; while it is null, row clicks do nothing.
   */
  private FlightItemClickListener mListener;

  @NonNull
  @Override
  public AirListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airline, parent, false);
    return new AirListViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull AirListViewHolder holder, int position) {
    final AirListRes.CarScheduleFlightsBean bean = mList.get(position);
    holder.setAirCompany(bean.getAirCompanyChineseShortName());
    holder.setAirNO(bean.getFlightNo());
    holder.setStartTime(bean.getDepTime());
    holder.setEndTime(bean.getArrTime());

    // A missing or empty airport name becomes the "-- --" placeholder and no terminal is appended;
    // otherwise a non-empty terminal code plus a fixed suffix is appended, e.g. name X with code
    // T2 gives "XT2" followed by the suffix.
    String startPlace = bean.getStartAirportChineseName();
    if (startPlace == null || startPlace.isEmpty()) {
      startPlace = "-- --";
    } else {
      String terminalCode = bean.getStartTerminalCode();
      if (terminalCode != null && !terminalCode.isEmpty()) {
        startPlace = startPlace + terminalCode + "航站楼";
      }
    }
    holder.setStartPort(startPlace);

    String endPlace = bean.getEndAirportChineseName();
    if (endPlace == null || endPlace.isEmpty()) {
      endPlace = "-- --";
    } else {
      String terminalCode = bean.getEndTerminalCode();
      if (terminalCode != null && !terminalCode.isEmpty()) {
        endPlace = endPlace + terminalCode + "航站楼";
      }
    }

    String startTime = bean.getDepDate();
    String endTime = bean.getArrDate();
    // span in days between arrival and departure date
    long timeSpan = TimeUtils.getTimeSpan(endTime, startTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), TimeConstants.DAY);
    // Both dates are parsed as yyyy-MM-dd, so departure on one day and arrival the next gives 1,
    // and a same-day flight gives 0.
    holder.setIncreaseDay(timeSpan);

    holder.setEndPort(endPlace);
    holder.setAirState(bean.getPlaneType());
    // The listener field is read at click time, not bind time, so a listener set after binding
    // still gets clicks; the captured bean is the one bound to this row.
    holder.setListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.onItemClick(bean);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return mList == null ? 0 : mList.size();
  }

  /**
   * list must be non-null because addAll throws on null; its elements are copied into the
   * adapter's own list, so later changes to the caller's list do not show until the next update.
   */
  public void update(List<AirListRes.CarScheduleFlightsBean> list) {
    mList.clear();
    mList.addAll(list);
    notifyDataSetChanged();
  }

  public void setListener(FlightItemClickListener listener) {
    mListener = listener;
  }

  public interface FlightItemClickListener {
    void onItemClick(AirListRes.CarScheduleFlightsBean bean);
  }
}
