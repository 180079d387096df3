/*
 * Backs a train station list whose first row is a grid of hot stations and whose other rows show
 * station names grouped under first-letter headers. setStations replaces the data and hands it to
 * initData, which puts a placeholder at index 0 so that row renders as the grid. initData also
 * records where each letter group starts, so getLetterPosition can turn an index letter into a
 * row. Taps on a name row and on a grid cell both go to the single TrainStationClickListener.
 */
package com.ly.tmc.biz.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldarex.citypicker.utils.PinyinUtils;
import com.ly.tmc.biz.R;
import com.ly.tmc.biz.city.adapter.hot.HotStationGridAdapter;
import com.ly.tmc.biz.city.net.CityStationRes;
import com.ly.tmc.biz.city.view.WrapHeightGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrainStationListAdapter extends BaseAdapter {
    /**
     * Weak, so the adapter does not keep the context alive; it is read only when building the
     * hot-station grid adapter.
     */
    public WeakReference<Context> mContext;
    public LayoutInflater inflater;
    public static final int CITY_TYPE_HOT = 0;
    public static final int CITY_TYPE_ALL = 1;
    public static final int VIEW_TYPE_COUNT = 2;

    /**
     * After setStations, index 0 is always the placeholder and real stations start at index 1.
     */
    public List<CityStationRes.CarStationsBean> mStations;
    /**
     * Replaced with a freshly built default list each time row 0 is rendered.
     */
    public List<CityStationRes.CarStationsBean> mHotCities;
    /**
     * One slot per row; it holds the group letter at the row where a letter group starts and stays
     * null for other rows.
     */
    public String[] sections;
    /**
     * Maps a group letter to the first row carrying it, which getLetterPosition reads.
     */
    public HashMap<String, Integer> letterIndexes;

    /**
     * Starts empty, so getCount is 0 and letterIndexes is null (getLetterPosition gives -1) until
     * setStations runs.
     */
    public TrainStationListAdapter(Context context) {
        mContext = new WeakReference<>(context);
        inflater = LayoutInflater.from(context);
        mHotCities = new ArrayList<>();
        this.mStations = new ArrayList<>();
    }

    public static class LetterNameViewHolder {
        public TextView letterView;
        public TextView nameView;
    }

    public interface TrainStationClickListener {
        void onCityClick(CityStationRes.CarStationsBean cityInfo);
    }

    /**
     * Inserts into the given list itself, so mStations gains the placeholder; each call adds
     * another one, which is why setStations removes the old one first.
     */
    private void initData(List<CityStationRes.CarStationsBean> list) {
        List<CityStationRes.CarStationsBean> localArrayList;
        if (list == null) {
            localArrayList = new ArrayList<>();
        } else {
            localArrayList = list;
        }

        // 先加一个假数据，固定为热门
        CityStationRes.CarStationsBean fakeCity = new CityStationRes.CarStationsBean();
        fakeCity.setStationName("热门");
        // The prefix differs from the station letters, so the placeholder starts its own group at
        // index 0.
        fakeCity.setPrefixLetter("1");

        // 把热门插到第一个位置
        localArrayList.add(0, fakeCity);

        int count = localArrayList.size();
        letterIndexes = new HashMap<>();
        sections = new String[count];
        // Example: if rows 1 and 2 share a first letter and row 3 has a new one, that letter maps
        // to 1, the next maps to 3, and sections[2] stays null.
        for (int i = 0; i < count; i++) {
            String currentChar = PinyinUtils.getFirstLetter(localArrayList.get(i).getPrefixLetter());
            String previewChar = (i >= 1 ? PinyinUtils.getFirstLetter(localArrayList.get(i - 1).getPrefixLetter()) : "");

            boolean isSame = (TextUtils.equals(currentChar, previewChar));
            if (!isSame) {
                letterIndexes.put(currentChar, i);
                sections[i] = currentChar;
            }
        }
    }

    /**
     * May stay null; taps are then ignored.
     */
    public TrainStationClickListener onCityClickListener;

    public void setOnCityClickListener(TrainStationClickListener mOnCityClickListener) {
        this.onCityClickListener = mOnCityClickListener;
    }

    /**
     * A null or empty argument keeps the current stations and only rebuilds the placeholder and
     * the letter index.
     */
    public void setStations(List<CityStationRes.CarStationsBean> holidayCities) {
        if (holidayCities != null && !holidayCities.isEmpty()) {
            mStations.clear();
            mStations.addAll(holidayCities);
        } else if (!mStations.isEmpty()) {
            // Drop the placeholder added by the previous initData; it is inserted again below.
            mStations.remove(0);
        }
 
        initData(mStations);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Includes the placeholder row.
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
    public int getItemViewType(int position) {
        // Relies on initData having put the placeholder at index 0.
        return position == 0 ? CITY_TYPE_HOT : CITY_TYPE_ALL;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * The key must have the same form as PinyinUtils.getFirstLetter output, since that output is
     * what was stored as the key.
     */
    public int getLetterPosition(String key) {
        if (letterIndexes == null || letterIndexes.isEmpty()) {
            return -1;
        }
        Integer positionObj = letterIndexes.get(key);
        return (positionObj == null ? -1 : positionObj);
    }

    @NonNull
    private View allCommonCityView(int position, View convertView, ViewGroup parent) {
        LetterNameViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
            holder = new LetterNameViewHolder();

            holder.letterView = convertView.findViewById(R.id.tv_item_city_listview_letter);
            holder.nameView = convertView.findViewById(R.id.tv_item_city_listview_name);

            convertView.setTag(holder);
        } else {
            holder = (LetterNameViewHolder) convertView.getTag();
        }

        // The letter header shows only when this row's first letter differs from the one above, so
        // each group gets one header, on its first row.
        final CityStationRes.CarStationsBean station = mStations.get(position);
        String name = station.getStationName();
        holder.nameView.setText(name);

        String currentChar = PinyinUtils.getFirstLetter(station.getPrefixLetter());
        String previewChar = (position >= 1 ? PinyinUtils.getFirstLetter(mStations.get(position - 1).getPrefixLetter()) : "");
        boolean isSame = (TextUtils.equals(currentChar, previewChar));
        if (!isSame) {
            holder.letterView.setVisibility(View.VISIBLE);

            holder.letterView.setText(currentChar);
        } else {
            holder.letterView.setVisibility(View.GONE);
        }

        // Set again on every bind, so a recycled view reports the station it now shows; only the
        // name view reacts, not the whole row.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(station);
                }
            }
        });
        return convertView;
    }

    @NonNull
    private View gridUI(ViewGroup parent,@NonNull String title,@NonNull List<CityStationRes.CarStationsBean> cities) {
        // A new view is inflated on every call; a convertView is never reused for the grid row.
        View view = inflater.inflate(R.layout.cp_view_hot_city, parent, false);
        TextView titleView = view.findViewById(R.id.tv_title_section_grid);
        titleView.setText(title);
        final GridView gridView = (WrapHeightGridView) (view.findViewById(R.id.gridview_hot_city));
        final HotStationGridAdapter hotCityGridAdapter = new HotStationGridAdapter(mContext.get(), cities);
        gridView.setScrollBarSize(0);

        gridView.setAdapter(hotCityGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                if (onCityClickListener != null) {
                    // The grid cell yields only a name; the listener fires once for each station
                    // in mStations with that exact name, so a hot station missing from the loaded
                    // list triggers nothing.
                    String gridText = hotCityGridAdapter.getItem(position);

                    for (CityStationRes.CarStationsBean station : mStations) {
                        if (station.getStationName().equals(gridText)) {
                            onCityClickListener.onCityClick(station);
                        }
                    }
                }
            }
        });

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case CITY_TYPE_ALL: {
                convertView = allCommonCityView(position,convertView, parent);
            }
            break;

            case CITY_TYPE_HOT: {
                // Built again every time row 0 is bound.
                mHotCities = initDefaultHotCity();
                convertView = gridUI(parent,"热门",mHotCities);
            }
            break;
        }

        return convertView;
    }

    /**
     * Nine fixed stations; only their names appear in the grid, and a tap resolves them by name
     * against mStations.
     */
    private List<CityStationRes.CarStationsBean> initDefaultHotCity() {
        final List<CityStationRes.CarStationsBean> list = new ArrayList<>();
        CityStationRes.CarStationsBean car = new CityStationRes.CarStationsBean();
        car.setPrefixLetter("S");
        car.setStationName("上海虹桥站");
        list.add(car);

        car = new CityStationRes.CarStationsBean();
        car.setPrefixLetter("B");
        car.setStationName("北京南站");
        list.add(car);

        car = new CityStationRes.CarStationsBean();
        car.setPrefixLetter("N");
        car.setStationName("南京南站");
        list.add(car);

        car = new CityStationRes.CarStationsBean();
        car.setPrefixLetter("C");
        car.setStationName("成都东火车站");
        list.add(car);

        car = new CityStationRes.CarStationsBean();
        car.setPrefixLetter("S");
        car.setStationName("上海火车站");
        list.add(car);

        car = new CityStationRes.CarStationsBean();
        car.setPrefixLetter("Z");
        car.setStationName("郑州东火车站");
        list.add(car);

        car = new CityStationRes.CarStationsBean();
        car.setPrefixLetter("X");
        car.setStationName("徐州东火车站");
        list.add(car);

        car = new CityStationRes.CarStationsBean();
        car.setPrefixLetter("S");
        car.setStationName("深圳北火车站");
        list.add(car);

        car = new CityStationRes.CarStationsBean();
        car.setPrefixLetter("G");
        car.setStationName("广州南火车站");
        list.add(car);

        return list;
    }
}
