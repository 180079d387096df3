/*
 * Shows city search results as single text rows holding each City's name. The constructor keeps
 * the caller's list by reference. setCommonData adopts a new list when none was given, and
 * otherwise refills the existing list in place before notifying the view.
 */
package com.beldarex.citypicker.adapter.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldarex.R;
import com.ly.tmc.biz.city.model.City;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 搜索城市的adapter
 */

public class CityResultListAdapter extends BaseAdapter {

    private WeakReference<Context> mContext;
    private List<City> mCommonCities;

    public CityResultListAdapter(Context context, List<City> commonCities) {
        mCommonCities = commonCities;
        mContext = new WeakReference<>(context);
    }

    /**
     * An existing list is cleared and refilled, which also changes the list handed to the
     * constructor. A null current list is replaced by list itself, without copying.
     */
    public void setCommonData(List<City> list) {
        if (mCommonCities == null) {
            mCommonCities = list;
        } else {
            mCommonCities.clear();
            mCommonCities.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mCommonCities == null ? 0 : mCommonCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCommonCities == null ? null : mCommonCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        if (convertView == null) {
            // Fresh rows are inflated with the weakly held context and cache their TextView in a
            // holder tag, so recycled rows skip the lookup.
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.cp_item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = convertView.findViewById(R.id.tv_item_result_lv_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        // The row text is only the city's name; position comes from the ListView and indexes the
        // current list directly.
        String cityName = mCommonCities.get(position).getName();

        holder.name.setText(cityName);
        return convertView;
    }

    public static class ResultViewHolder {
        TextView name;
    }
}
