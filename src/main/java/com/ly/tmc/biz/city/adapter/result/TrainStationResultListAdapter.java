/*
 * Shows train station search results in a list, one row per station holding only its station name.
 * setResultData swaps in new data and triggers a redraw; getView inflates the shared result row
 * only when no recycled view is given and otherwise reuses the holder from the view's tag.
 */
package com.ly.tmc.biz.city.adapter.result;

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

public class TrainStationResultListAdapter extends BaseAdapter {

    public WeakReference<Context> mContext;
    public List<CityStationRes.CarStationsBean> mStations;

    public TrainStationResultListAdapter(Context context) {
        mStations = new ArrayList<>();
        mContext = new WeakReference<>(context);
    }

    @Override
    public int getCount() {
        return mStations == null ? 0 : mStations.size();
    }

    @Override
    public CityStationRes.CarStationsBean getItem(int i) {
        return mStations == null ? null : mStations.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, so ids are not stable across setResultData calls.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TrainStationResultViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext.get())
                    .inflate(R.layout.cp_item_search_result_listview, viewGroup, false);
            viewHolder = new TrainStationResultViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.tv_item_result_lv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TrainStationResultViewHolder) convertView.getTag();
        }
        String itemStr = mStations.get(position).getStationName();
        viewHolder.nameView.setText(itemStr);
        return convertView;
    }

    /**
     * Clears then copies, so the rows show exactly the given list in order; an empty list leaves
     * the list view empty, and null throws in addAll.
     */
    public void setResultData(List<CityStationRes.CarStationsBean> sationsBeans) {
        mStations.clear();
        mStations.addAll(sationsBeans);
        notifyDataSetChanged();
    }

    public static class TrainStationResultViewHolder {
        public TextView nameView;
    }
}
