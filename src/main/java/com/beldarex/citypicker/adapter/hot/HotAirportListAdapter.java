/*
 * Shows a given list of airport terminals as single text rows. The constructor keeps the caller's
 * list by reference without copying it, so changes the caller makes appear after
 * notifyDataSetChanged, and getCount treats a null list as empty.
 */
package com.beldarex.citypicker.adapter.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldarex.R;
import com.ly.tmc.biz.city.net.CityAirportRes;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 热门机场的adapter
 */

public class HotAirportListAdapter extends BaseAdapter {

    private WeakReference<Context> mContext;
    private List<CityAirportRes.CarAirportTerminalsBean> mAirPorts;

    public HotAirportListAdapter(Context context, List<CityAirportRes.CarAirportTerminalsBean> airports) {
        mAirPorts = airports;
        mContext = new WeakReference<>(context);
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
        ResultViewHolder holder;
        if (convertView == null) {
            // New rows are inflated with the weakly held context; recycled rows reuse the holder
            // stored in their tag.
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.cp_item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = convertView.findViewById(R.id.tv_item_result_lv_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        CityAirportRes.CarAirportTerminalsBean cityAirportBean = mAirPorts.get(position);
        // Joins city name, terminal name and terminal code with no separator and appends "航站楼".
        // For example, "上海", "浦东机场" and "2" give "上海浦东机场2航站楼".
        String name = cityAirportBean.getCityName()
                + cityAirportBean.getAirportTerminalName()
                + cityAirportBean.getAirportTerminalCode() + "航站楼";

        holder.name.setText(name);
        return convertView;
    }

    public static class ResultViewHolder {
        TextView name;
    }
}
