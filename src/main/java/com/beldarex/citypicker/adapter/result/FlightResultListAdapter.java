/*
 * Shows flight-city search results, one row per entry with its city name. The adapter owns a list
 * that setFlightCities refills before telling the view to redraw. getView reuses recycled rows
 * through a holder kept in the view tag.
 */
package com.beldarex.citypicker.adapter.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.citypicker.model.FlightCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索航班城市的adapter
 */

public class FlightResultListAdapter extends BaseAdapter {

    private WeakReference<Context> mContext;
    /**
     * Starts as an empty list, so setFlightCities copies entries into it instead of keeping the
     * caller's list.
     */
    private List<FlightCity.CityListBean> mFlightCities = new ArrayList<>();

    public FlightResultListAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * The parameter shadows the field, so "this." selects the adapter's list; the argument must
     * not be null when copying, since addAll is called on it.
     */
    public void setFlightCities(List<FlightCity.CityListBean> mFlightCities) {
        if (this.mFlightCities == null) {
            this.mFlightCities = mFlightCities;
        } else {
            this.mFlightCities.clear();
            this.mFlightCities.addAll(mFlightCities);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mFlightCities == null ? 0 : mFlightCities.size();
    }

    @Override
    public FlightCity.CityListBean getItem(int position) {
        return mFlightCities == null ? null : mFlightCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        if (convertView == null) {
            // New rows are inflated with the weakly held context; recycled rows return their
            // cached TextView from the tag.
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.cp_item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = convertView.findViewById(R.id.tv_item_result_lv_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        // Each row shows only the city name of the entry at that position.
        String cityName = mFlightCities.get(position).getCityName();

        holder.name.setText(cityName);
        return convertView;
    }

    public static class ResultViewHolder {
        TextView name;
    }
}
