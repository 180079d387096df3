/*
 * Shows one leg of an itinerary card: an icon picked from two drawables by an integer type, a date
 * title, start and end times and stations, an optional tips label and a day-offset badge.
 * ButterKnife binds the fields in the constructor, after which the setters fill them.
 * setIconDisable and setCardDisable together give a greyed-out version of the same card.
 */
package com.beldarex.mixapp.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarex.R;

public class AirStationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_icon_item_airline)
    ImageView ivIcon;
    @BindView(R.id.tv_title_card_item_airline)
    TextView tvTips;
    @BindView(R.id.tv_date_title_item_airline)
    TextView tvTitle;
    @BindView(R.id.tv_increased_day_item_airline)
    TextView tvIncreaseDay;
    @BindView(R.id.tv_start_time_cars_item_airline)
    TextView tvStartTime;
    @BindView(R.id.tv_arrive_time_cars_item_airline)
    TextView tvEndTime;
    @BindView(R.id.tv_start_station_item_airline)
    TextView tvStartStation;
    @BindView(R.id.tv_arrive_station_item_airline)
    TextView tvEndStation;

    public AirStationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Type 0 selects ic_flight_inland. Every other value, including negatives, falls to ic_train.
     */
    public void setIcon(int type) {
        if (type == 0) {
            ivIcon.setImageResource(R.drawable.ic_flight_inland);
        } else {
            ivIcon.setImageResource(R.drawable.ic_train);
        }
    }

    /**
     * Uses the same type mapping as setIcon but with the disabled drawables. It does not change
     * alpha; setCardDisable does that separately.
     */
    public void setIconDisable(int type) {
        if (type == 0) {
            ivIcon.setImageResource(R.drawable.ic_flight_disable);
        } else {
            ivIcon.setImageResource(R.drawable.ic_train_disable);
        }
    }

    /**
     * 日期 星期
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * day must not be null, since equals is called on it. Only the exact string "0" clears the
     * badge, "1" becomes "+1天", and "00" or " 0" would still get the prefix.
     */
    public void setIncreaseDay(String day) {
        if (!day.equals("0")) {
            tvIncreaseDay.setText("+" + day + "天");
        } else {
            tvIncreaseDay.setText("");
        }
    }

    public void setStartTime(String time) {
        tvStartTime.setText(time);
    }

    public void setEndTime(String time) {
        tvEndTime.setText(time);
    }

    public void setStartStation(String station) {
        tvStartStation.setText(station);
    }

    public void setEndStation(String station) {
        tvEndStation.setText(station);
    }

    /**
     * GONE, unlike INVISIBLE, frees the label's space in the layout.
     */
    public void setTipsEnable(boolean enable) {
        if (enable) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
    }

    public void setClickEvent(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    /**
     * visibleRate is a View alpha from 0 (transparent) to 1 (opaque), e.g. 0.5 for a half-faded
     * card. The icon and tips label are not changed, and a reused card keeps this alpha until it
     * is called again with 1.
     */
    public void setCardDisable(float visibleRate) {
        tvTitle.setAlpha(visibleRate);
        tvIncreaseDay.setAlpha(visibleRate);
        tvStartTime.setAlpha(visibleRate);
        tvEndTime.setAlpha(visibleRate);
        tvStartStation.setAlpha(visibleRate);
        tvEndStation.setAlpha(visibleRate);
    }
}
