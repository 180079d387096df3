/*
 * Lists airport-terminal search results, one text line per terminal. setResultData replaces the
 * contents of the adapter's own list and refreshes the view. getView builds each label from the
 * city, the terminal name and, when present, the terminal code.
 */
package com.beldarex.citypicker.adapter.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldarex.R;
import com.ly.tmc.biz.city.net.CityAirportRes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索机场的adapter
 */

public class AirportResultListAdapter extends BaseAdapter {

    private WeakReference<Context> mContext;
    /**
     * Starts empty and is only ever refilled in place, so getCount is 0 until setResultData runs.
     */
    private List<CityAirportRes.CarAirportTerminalsBean> mAirports = new ArrayList<>();

    public AirportResultListAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Copies the entries, so later edits to the caller's list do not change the rows; data must
     * not be null because addAll is called on it.
     */
    public void setResultData(List<CityAirportRes.CarAirportTerminalsBean> data) {
        mAirports.clear();
        mAirports.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mAirports == null ? 0 : mAirports.size();
    }

    @Override
    public CityAirportRes.CarAirportTerminalsBean getItem(int position) {
        return mAirports == null ? null : mAirports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.cp_item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = convertView.findViewById(R.id.tv_item_result_lv_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        CityAirportRes.CarAirportTerminalsBean cityAirportBean = mAirports.get(position);
        String name = cityAirportBean.getCityName() + " - " + cityAirportBean.getAirportTerminalName();
        String airportTerminalCode = cityAirportBean.getAirportTerminalCode();
        // The code part is added only when present. "北京", "首都机场" and "3" give "北京 - 首都机场3航站楼",
        // while an empty code gives just "北京 - 首都机场".
        if (!TextUtils.isEmpty(airportTerminalCode)) {
            name = name + airportTerminalCode + "航站楼";
        }
        holder.name.setText(name);
        return convertView;
    }

    public static class ResultViewHolder {
        TextView name;
    }
}
