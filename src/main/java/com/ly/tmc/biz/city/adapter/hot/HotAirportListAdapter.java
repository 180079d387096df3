/*
 * Feeds a list view of airport terminals, one text row per terminal, built from the list passed
 * in, which the adapter reads by index. Rows reuse views through a tag holder that keeps the
 * single name TextView.
 */
package com.ly.tmc.biz.city.adapter.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.city.net.CityAirportRes;

import java.lang.ref.WeakReference;
import java.util.List;

public class HotAirportListAdapter extends BaseAdapter {
    public List<CityAirportRes.CarAirportTerminalsBean> mAirPorts;
    public WeakReference<Context> mContext;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up once the list
     * view refreshes.
     */
    public HotAirportListAdapter(Context mContext, List<CityAirportRes.CarAirportTerminalsBean> items) {
        mAirPorts = items;
        this.mContext = new WeakReference<>(mContext);
    }

    @Override
    public int getCount() {
        return mAirPorts == null ? 0 : mAirPorts.size();
    }

    @Override
    public CityAirportRes.CarAirportTerminalsBean getItem(int position) {
        return mAirPorts == null ? null : mAirPorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AirportViewHolder holder;
        if (convertView == null) {
            // The inflater comes from the weakly held context, read on each new row.
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.cp_item_search_result_listview,parent,false);
            holder = new AirportViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_item_result_lv_name);
            convertView.setTag(holder);
        } else {
            holder = (AirportViewHolder) convertView.getTag();
        }

        CityAirportRes.CarAirportTerminalsBean bean = mAirPorts.get(position);
        // Joins city name, terminal name and terminal code with no separators and then appends a
        // fixed suffix; a null part is appended as the text "null".
        String name = bean.getCityName()
                + bean.getAirportTerminalName()
                + bean.getAirportTerminalCode()
                + "航站楼";
        holder.nameView.setText(name);
        return convertView;
    }

    public static class AirportViewHolder {
        public TextView nameView;
    }
}
