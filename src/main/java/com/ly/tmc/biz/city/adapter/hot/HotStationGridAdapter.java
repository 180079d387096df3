/*
 * Feeds a grid of hot train stations in which each cell shows a station name. getItem returns the
 * name, which TrainStationListAdapter matches against its loaded stations to find what was tapped.
 * Cells reuse views through a tag holder for their single TextView.
 */
package com.ly.tmc.biz.city.adapter.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.city.net.CityStationRes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HotStationGridAdapter extends BaseAdapter {
    public List<CityStationRes.CarStationsBean> mHotCities;
    public WeakReference<Context> mContext;

    public HotStationGridAdapter(Context mContext,List<CityStationRes.CarStationsBean> items) {
        this.mContext = new WeakReference<>(mContext);
        mHotCities = new ArrayList<>();
        // This replaces the empty list made just above, so the grid shares the caller's list
        // rather than a copy; a null argument gives a count of 0.
        mHotCities = items;
    }

    @Override
    public int getCount() {
        return mHotCities == null ? 0: mHotCities.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the name, not the bean; callers must map it back to a station by comparing
        // names.
        return mHotCities == null ? null : mHotCities.get(position).getStationName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationViewHolder holder;
        if (convertView == null) {
            // Uses the same cell layout as the hot city grid.
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.cp_item_hot_city_gridview,parent,false);

            holder = new StationViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_hot_city_name);

            convertView.setTag(holder);
        } else {
            holder = (StationViewHolder) convertView.getTag();
        }

        String name = mHotCities.get(position).getStationName();
        holder.nameView.setText(name);
        return convertView;
    }

    public static class StationViewHolder {
        public TextView nameView;
    }
}
