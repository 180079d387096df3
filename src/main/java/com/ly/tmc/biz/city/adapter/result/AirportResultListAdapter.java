/*
 * Shows airport terminal search results in an Android list: setResultData replaces the items and
 * calls notifyDataSetChanged, and the list then calls getCount and getView for each visible row.
 * getView inflates the shared result row only when no recycled view is offered, keeps its TextView
 * in a holder stored as the view's tag, and fills it from city name, terminal name and an optional
 * terminal code.
 */
package com.ly.tmc.biz.city.adapter.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.city.net.CityAirportRes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AirportResultListAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the Context alive; getView reads it each time a new
     * row has to be inflated.
     */
    public WeakReference<Context> mContext;
    public List<CityAirportRes.CarAirportTerminalsBean> mAirports;

    public AirportResultListAdapter(Context context) {
        mAirports = new ArrayList<>();
        mContext = new WeakReference<>(context);
    }

    @Override
    public int getCount() {
        return mAirports == null ? 0 : mAirports.size();
    }

    @Override
    public CityAirportRes.CarAirportTerminalsBean getItem(int i) {
        return mAirports == null ? null : mAirports.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AirportResultViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext.get())
                    .inflate(R.layout.cp_item_search_result_listview, viewGroup, false);
            viewHolder = new AirportResultViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.tv_item_result_lv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AirportResultViewHolder) convertView.getTag();
        }
        CityAirportRes.CarAirportTerminalsBean item = mAirports.get(position);
        // For city "A", name "B" and code "T2" the text becomes "A - BT2航站楼": the code is appended
        // with no separator, and an empty or null code adds nothing.
        String itemStr = item.getCityName() + " - " + item.getAirportTerminalName();
        String airportTerminalCode = item.getAirportTerminalCode();
        if (!TextUtils.isEmpty(airportTerminalCode)) {
            itemStr += airportTerminalCode + "航站楼";
        }
        viewHolder.nameView.setText(itemStr);
        return convertView;
    }

    /**
     * Copies the given elements into the existing list rather than keeping the caller's list, so
     * later changes to that list show only after another call; a null argument throws in addAll.
     */
    public void setResultData(List<CityAirportRes.CarAirportTerminalsBean> sationsBeans) {
        mAirports.clear();
        mAirports.addAll(sationsBeans);
        notifyDataSetChanged();
    }

    public static class AirportResultViewHolder {
        public TextView nameView;
    }
}
