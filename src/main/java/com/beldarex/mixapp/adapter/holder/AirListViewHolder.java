/*
 * Holds the views of one flight row in a RecyclerView list and copies plain strings into them
 * through setters. ButterKnife fills the seven TextView fields in the constructor, so the setters
 * work only after it has run; clicks go to the whole row.
 */
package com.beldarex.mixapp.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarex.R;

public class AirListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_flight_num_item_airline)
    TextView tvAirNO;
    @BindView(R.id.tv_flight_com_item_airline)
    TextView tvCompany;
    @BindView(R.id.tv_start_time_item_airline)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time_item_airline)
    TextView tvEndTime;
    @BindView(R.id.tv_start_airport_item_airline)
    TextView tvStartPort;
    @BindView(R.id.tv_end_airport_item_airline)
    TextView tvEndPort;
    @BindView(R.id.tv_increased_day_item_airlist) TextView tvIncreaseDay;

    public AirListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setAirState(@NonNull String state) {
    }

    public void setAirCompany(@NonNull String company) {
        tvCompany.setText(company);
    }

    public void setAirNO(@NonNull String airNo) {
        tvAirNO.setText(airNo);
    }


    public void setStartTime(@NonNull String time) {
        tvStartTime.setText(time);
    }

    /**
     * For days = 2 the label reads "+2天". Zero or negative values set an empty string, so a reused
     * holder does not keep the previous row's badge.
     */
    public void setIncreaseDay(long days){
        String pre="";
        if(days >0 ){
            pre = String.format("+%d天",  days);
        }
        tvIncreaseDay.setText(pre);
    }

    public void setEndTime(@NonNull String time) {
        tvEndTime.setText(time);
    }

    public void setStartPort(@NonNull String port) {
        tvStartPort.setText(port);
    }

    public void setEndPort(@NonNull String port) {
        tvEndPort.setText(port);
    }

    /**
     * Replaces any earlier listener on itemView. This matters because holders are reused across
     * positions, and a tap anywhere on the row fires it.
     */
    public void setListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
