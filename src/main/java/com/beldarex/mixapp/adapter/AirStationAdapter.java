/*
 * Shows either flight or train itinerary items in one RecyclerView, chosen once by the
 * constructor's list type: 0 for flights, anything else for trains. updateFlights or updateTrains
 * refill the matching list and compute outDataPos, the first item whose threeDaysLater flag is
 * "1". Binding marks that item with a tip and dims it and every row after it. Clicks on items
 * flagged "0" go to the AirStationItemClickListener; other clicks, or any click with no listener
 * set, show a tips dialog built in the constructor.
 */
package com.beldarex.mixapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldarex.R;
import com.beldarex.mixapp.activity.AirStationActivity;
import com.beldarex.mixapp.adapter.holder.AirStationViewHolder;
import com.beldarex.mixapp.network.res.AirStationRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AirStationAdapter extends RecyclerView.Adapter<AirStationViewHolder> {
  private Context mContext;
  /**
   * 0 means flights; any other value means trains, for binding, counting and click dispatch alike.
   */
  private int listType;
  private List<AirStationRes.FlightItineraryItemsBean> mFlights;
  private List<AirStationRes.TrainItineraryItemsBean> mTrains;
  /**
   * Built once from mContext and reused on every blocked click; it is shown only when not already
   * visible, so repeated taps do not stack it.
   */
  private AlertDialog mTipsDialog;
  /**
   * Index of the first item flagged "1", or -1 when there is none; set only by the two update
   * methods.
   */
  private int outDataPos = -1;
  private AirStationItemClickListener mListener;

  public AirStationAdapter(Context context, @AirStationActivity.ListType int type) {
    this.mContext = context;
    listType = type;
    mFlights = new ArrayList<>();
    mTrains = new ArrayList<>();

    String tipsTitle;
    // Type 1 picks the train wording for the dialog; every other value picks the flight wording.
    if (type == 1) {
      tipsTitle = "车次";
    } else {
      tipsTitle = "航班";
    }
    String tips = String.format(Locale.getDefault(), "预约叫车仅提供提前三天预约,当前%s不在可预约时间段!", tipsTitle);
    mTipsDialog = new AlertDialog.Builder(mContext).setMessage(tips).setPositiveButton("我知道了", null).create();
  }

  @NonNull
  @Override
  public AirStationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cars_list_airline, parent, false);
    return new AirStationViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull AirStationViewHolder holder, final int position) {
    String title, acrossDays, startTime, endTime, startStation, endStation;
    final String flag;
    // Holds whichever item type was bound, so the click handler can pass it on without knowing the
    // list type.
    final Serializable bean;
    if (listType == 0) {
      final AirStationRes.FlightItineraryItemsBean item = mFlights.get(position);
      bean = item;
      flag = item.getThreeDaysLater();
      // Dates are cut by position: characters 0–10 form the title's date prefix and 11–15 the
      // start and end times, so a value shaped like "yyyy-MM-dd HH:mm:ss" yields "yyyy-MM-dd " and
      // "HH:mm"; a string shorter than 16 characters throws StringIndexOutOfBoundsException.
      title = item.getPlanBeginDate().substring(0, 11) + item.getAirlineCompany() + item.getFlightNo();
      acrossDays = item.getAcrossDays();

      // 获取航站楼
      String endTermial = item.getEndTerminal();
      // A non-empty terminal gets a fixed suffix; a null terminal adds nothing through the null
      // check below, and an empty one stays empty.
      if (!TextUtils.isEmpty(endTermial)) {
        endTermial = endTermial + "航站楼";
      }
      endStation = item.getEndCityName() + item.getEndPort() + (endTermial == null ? "" : endTermial);
      startTime = item.getPlanBeginDate().substring(11, 16);
      endTime = item.getPlanEndDate().substring(11, 16);

      // 获取航站楼
      String startTermial = item.getStartTerminal();
      if (!TextUtils.isEmpty(startTermial)) {
        startTermial = startTermial + "航站楼";
      }
      startStation = item.getStartCityName() + item.getStartPort() + (startTermial == null ? "" : startTermial);
    } else {
      final AirStationRes.TrainItineraryItemsBean item = mTrains.get(position);
      flag = item.getThreeDaysLater();
      bean = item;
      // Train titles use the same date prefix followed by the train number and a fixed suffix;
      // both stations get a fixed suffix as well.
      title = item.getPlanBeginDate().substring(0, 11) + item.getTrainNo() + "次";
      acrossDays = item.getAcrossDays();
      startStation = item.getFromStation() + "站";
      startTime = item.getPlanBeginDate().substring(11, 16);
      endTime = item.getPlanEndDate().substring(11, 16);
      endStation = item.getToStation() + "站";
    }

    holder.setTitle(title);
    holder.setIncreaseDay(acrossDays);
    holder.setStartTime(startTime);
    holder.setStartStation(startStation);
    holder.setEndTime(endTime);
    holder.setEndStation(endStation);
    // Only the single row at outDataPos shows the tip; with -1 no row matches.
    holder.setTipsEnable(outDataPos == position);
    holder.setClickEvent(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // flag must be non-null. Any value other than "0" blocks the click, as does a missing
        // listener; in both cases the dialog is shown instead of dispatching.
        if (!flag.equals("0") || mListener == null) {
          if (mTipsDialog != null && !mTipsDialog.isShowing()) {
            mTipsDialog.show();
          }
          return;
        }

        // Dispatch follows the adapter's list type, not the class of the bound bean.
        if (listType == 0) {
          mListener.onFlightItemClicked(bean);
        } else {
          mListener.onTrainItemClicked(bean);
        }
      }
    });

    // 处理 outData 之后的效果
    if (outDataPos != -1) {
      // Rows before outDataPos stay fully opaque and rows at or after it get 0.3, e.g. with
      // outDataPos 2, rows 0 and 1 look normal and rows 2, 3 and on are dimmed; every row gets the
      // disabled icon while outDataPos is set.
      holder.setCardDisable(position < outDataPos ? 1 : 0.3f);
      holder.setIconDisable(listType);
    } else {
      // With no flagged item every row is reset to full opacity and the normal icon, which undoes
      // dimming left on recycled holders.
      holder.setCardDisable(1);
      holder.setIcon(listType);
    }
  }

  @Override
  public int getItemCount() {
    if (listType == 0) {
      return mFlights == null ? 0 : mFlights.size();
    } else {
      return mTrains == null ? 0 : mTrains.size();
    }
  }

  /**
   * flights must be non-null; outDataPos is recomputed before the refresh so the next bind sees
   * the new index.
   */
  public void updateFlights(List<AirStationRes.FlightItineraryItemsBean> flights) {
    mFlights.clear();
    mFlights.addAll(flights);
    outDataPos = filterFlightData(mFlights);
    notifyDataSetChanged();
  }

  public void updateTrains(List<AirStationRes.TrainItineraryItemsBean> trains) {
    mTrains.clear();
    mTrains.addAll(trains);
    outDataPos = filterTrainData(mTrains);
    notifyDataSetChanged();
  }

  /**
   * Linear scan returning the first index whose flag equals "1"; a null flag throws
   * NullPointerException, and a list with no flagged item returns -1.
   */
  private int filterFlightData(List<AirStationRes.FlightItineraryItemsBean> itemsBeans) {
    for (int i = 0; i < itemsBeans.size(); i++) {
      String flag = itemsBeans.get(i).getThreeDaysLater();
      if (flag.equals("1")) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Same scan as filterFlightData, over train items.
   */
  private int filterTrainData(List<AirStationRes.TrainItineraryItemsBean> itemsBeans) {
    for (int i = 0; i < itemsBeans.size(); i++) {
      String flag = itemsBeans.get(i).getThreeDaysLater();
      if (flag.equals("1")) {
        return i;
      }
    }
    return -1;
  }

  public interface AirStationItemClickListener {
    void onFlightItemClicked(Serializable data);

    void onTrainItemClicked(Serializable data);
  }

  /**
   * If this is never called or is given null, every click shows the dialog instead.
   */
  public void setItemListener(AirStationItemClickListener listener) {
    mListener = listener;
  }
}
