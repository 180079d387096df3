/*
 * Lists train-station search results, showing each station's name on one text row. setResultData
 * copies the results into the adapter's own list and refreshes. Rows are recycled through a holder
 * kept in the view tag, and position doubles as the item id.
 */
package com.beldarex.citypicker.adapter.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldarex.R;
import com.ly.tmc.biz.city.net.CityStationRes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索火车站的adapter
 */

public class TrainStationResultListAdapter extends BaseAdapter {

    private WeakReference<Context> mContext;
    /**
     * Created empty when the adapter is built and refilled in place, so getCount returns 0 before
     * any results arrive.
     */
    private List<CityStationRes.CarStationsBean> mStations = new ArrayList<>();

    public TrainStationResultListAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Clears and then copies, so the rows stay independent of later changes to data; data must not
     * be null.
     */
    public void setResultData(List<CityStationRes.CarStationsBean> data) {
        mStations.clear();
        mStations.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mStations == null ? 0 : mStations.size();
    }

    @Override
    public CityStationRes.CarStationsBean getItem(int position) {
        return mStations == null ? null : mStations.get(position);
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

        String trainStationName = mStations.get(position).getStationName();
        holder.name.setText(trainStationName);
        return convertView;
    }

    public static class ResultViewHolder {
        TextView name;
    }
}
