/*
 * Shows flight city search results in a list, one row per city holding only its city name, using
 * the same recycled row layout and tag-held TextView holder as the other result adapters.
 */
package com.ly.tmc.biz.city.adapter.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.city.model.FlightCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FlightResultListAdapter extends BaseAdapter {

    public WeakReference<Context> mContext;
    public List<FlightCity.CityListBean> mFlightCities;

    public FlightResultListAdapter(Context context) {
        mFlightCities = new ArrayList<>();
        mContext = new WeakReference<>(context);
    }

    @Override
    public int getCount() {
        return mFlightCities == null ? 0 : mFlightCities.size();
    }

    @Override
    public FlightCity.CityListBean getItem(int i) {
        return mFlightCities == null ? null : mFlightCities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        FlightResultViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext.get())
                    .inflate(R.layout.cp_item_search_result_listview, viewGroup, false);
            viewHolder = new FlightResultViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.tv_item_result_lv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FlightResultViewHolder) convertView.getTag();
        }
        // Reads the list directly rather than through getItem, so the position must be within the
        // current list size.
        String itemStr = mFlightCities.get(position).getCityName();
        viewHolder.nameView.setText(itemStr);
        return convertView;
    }

    /**
     * Unlike the airport and station adapters, a null mFlightCities adopts the caller's list
     * itself, so later outside changes to it affect the rows; otherwise the elements are copied
     * into the existing list. Both paths then call notifyDataSetChanged so the list redraws.
     */
    public void setFlightCities(List<FlightCity.CityListBean> sationsBeans) {
        if (mFlightCities == null) {
            mFlightCities = sationsBeans;
        } else {
            mFlightCities.clear();
            mFlightCities.addAll(sationsBeans);
        }

        notifyDataSetChanged();
    }

    public static class FlightResultViewHolder {
        public TextView nameView;
    }
}
