/*
 * Feeds a grid of hot cities in which each cell shows one city name. getItem returns that name
 * rather than the City, so a click handler gets only the text. New cells are inflated and their
 * TextView kept in a tag holder for reuse.
 */
package com.ly.tmc.biz.city.adapter.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.city.model.City;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HotCityGridAdapter extends BaseAdapter {
    public List<City> mHotCities;
    public WeakReference<Context> mContext;

    /**
     * Copies the items into a list of its own, so later changes to the caller's list do not reach
     * the grid; a null argument makes addAll throw.
     */
    public HotCityGridAdapter(Context mContext,List<City> items) {
        this.mContext = new WeakReference<>(mContext);
        mHotCities = new ArrayList<>();
        mHotCities.addAll(items);
    }

    @Override
    public int getCount() {
        return mHotCities == null ? 0: mHotCities.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the name string, not the City object.
        return mHotCities == null ? null : mHotCities.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.cp_item_hot_city_gridview,parent,false);

            holder = new CityViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_hot_city_name);

            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        // Reads from the copied list, so cells reflect the items given at construction.
        String name = mHotCities.get(position).getName();
        holder.nameView.setText(name);
        return convertView;
    }

    public static class CityViewHolder {
        public TextView nameView;
    }
}
