/*
 * Feeds a ListView of train stations grouped by initial letter, with a grid of hot stations as its
 * first row. setStations copies the caller's stations into mStations, then initData puts a header
 * bean at index 0 and records in letterIndexes where each letter run starts; getLetterPosition
 * reads that map to jump to a letter. getView draws row 0 through gridUI and every other row
 * through allCommonCityView, which shows a letter label only where the letter changes. Taps in the
 * grid and in the list both reach the one TrainStationClickListener set through
 * setOnCityClickListener.
 */
package com.beldarex.citypicker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldarex.R;
import com.ly.tmc.biz.city.adapter.hot.HotStationGridAdapter;
import com.ly.tmc.biz.city.net.CityStationRes;
import com.beldarex.citypicker.utils.PinyinUtils;
import com.ly.tmc.biz.city.view.WrapHeightGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrainStationListAdapter extends BaseAdapter {

    /**
     * View-type ids returned by getItemViewType; the ListView requires them to lie between 0 and
     * VIEW_TYPE_COUNT - 1 when it picks recycled views.
     */
    private static final int CITY_TYPE_HOT = 0;
    private static final int CITY_TYPE_ALL = 1;

    private static final int VIEW_TYPE_COUNT = 2;

    /**
     * Grid entries; getView reassigns this from initDefaultHotCity on each bind of row 0, so it
     * never holds data passed to setStations.
     */
    private List<CityStationRes.CarStationsBean> mHotCities;
    /**
     * Rows of the list, including the header bean that initData inserts at index 0; positions in
     * letterIndexes and in getView refer to this list.
     */
    private List<CityStationRes.CarStationsBean> mStations;

    /**
     * Maps a letter to the first position of its run; created only in initData, so it stays null
     * until setStations has run once.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Parallel to the rows: holds the letter at each position that starts a new run and null at
     * every other position.
     */
    private String[] sections;

    private WeakReference<Context> mContext;
    private LayoutInflater inflater;
    private TrainStationClickListener onCityClickListener;

    public TrainStationListAdapter(Context context) {
        mContext = new WeakReference<>(context);
        inflater = LayoutInflater.from(context);
        mHotCities = new ArrayList<>();
        mStations = new ArrayList<>();
    }

    /**
     * Builds a fixed list of nine stations with their prefix letters; the grid shows these
     * whatever data setStations received.
     */
    private List<CityStationRes.CarStationsBean> initDefaultHotCity() {
        List<CityStationRes.CarStationsBean> hotCityList = new ArrayList<>();
        CityStationRes.CarStationsBean city;

        city = new CityStationRes.CarStationsBean();
        city.setPrefixLetter("S");
        city.setStationName("上海虹桥站");
        hotCityList.add(city);

        city = new CityStationRes.CarStationsBean();
        city.setPrefixLetter("B");
        city.setStationName("北京南站");
        hotCityList.add(city);

        city = new CityStationRes.CarStationsBean();
        city.setPrefixLetter("N");
        city.setStationName("南京南站");
        hotCityList.add(city);

        city = new CityStationRes.CarStationsBean();
        city.setPrefixLetter("C");
        city.setStationName("成都东火车站");
        hotCityList.add(city);

        city = new CityStationRes.CarStationsBean();
        city.setPrefixLetter("S");
        city.setStationName("上海火车站");
        hotCityList.add(city);

        city = new CityStationRes.CarStationsBean();
        city.setPrefixLetter("Z");
        city.setStationName("郑州东火车站");
        hotCityList.add(city);

        city = new CityStationRes.CarStationsBean();
        city.setPrefixLetter("X");
        city.setStationName("徐州东火车站");
        hotCityList.add(city);

        city = new CityStationRes.CarStationsBean();
        city.setPrefixLetter("S");
        city.setStationName("深圳北火车站");
        hotCityList.add(city);

        city = new CityStationRes.CarStationsBean();
        city.setPrefixLetter("G");
        city.setStationName("广州南火车站");
        hotCityList.add(city);
        return hotCityList;
    }

    /**
     * 给ListView设置数据
     *
     * @param stations 车站数据源
     */
    public void setStations(List<CityStationRes.CarStationsBean> stations) {
        // Non-empty input replaces all current rows; null or empty input keeps the current
        // stations and only rebuilds the indexes.
        if (stations != null && !stations.isEmpty()) {
            mStations.clear();
            mStations.addAll(stations);
        } else if (!mStations.isEmpty()) {
            // Drop the placeholder added by the previous initData; it is inserted again below.
            mStations.remove(0);
        }
        // initData inserts its header into mStations itself, so the previous header has to be
        // cleared or removed before this call, or a second header row would appear.
        initData(mStations);
        notifyDataSetChanged();
    }

    /**
     * Changes the given list: inserts the header at index 0, then walks each position once and
     * compares its letter with the letter before it. If getFirstLetter maps the rows after the
     * header to A, A, B, the loop stores A→1 and B→3, sets sections[1] and sections[3], and leaves
     * sections[2] null.
     */
    private void initData(List<CityStationRes.CarStationsBean> stations) {
        // A null list is swapped for a local empty one, so only the header gets indexed and
        // nothing outside sees it.
        if (stations == null) stations = new ArrayList<>();
        String currentSt;
        String previewSt;

        // 添加热门栏数据
        CityStationRes.CarStationsBean header = new CityStationRes.CarStationsBean();
        header.setStationName("热门");
        // The prefix "1" goes through getFirstLetter like any other row, so whatever letter it
        // yields is indexed at position 0.
        header.setPrefixLetter("1");
        stations.add(0, header);

        int size = stations.size();
        letterIndexes = new HashMap<>();
        sections = new String[size];


        // 求出mStations中声母相同的item的在listview中的position
        for (int i = 0; i < size; i++) {
            currentSt = PinyinUtils.getFirstLetter(stations.get(i).getPrefixLetter());
            // Position 0 compares against an empty string, so it starts a run unless its own
            // letter is empty.
            previewSt = i >= 1 ? PinyinUtils.getFirstLetter(stations.get(i - 1).getPrefixLetter()) : "";
            // Only run starts are stored; if A comes back at position 5 after a B run, put
            // overwrites A→1 with A→5.
            if (!TextUtils.equals(currentSt, previewSt)) {
                letterIndexes.put(currentSt, i);
                sections[i] = currentSt;
            }
        }
    }

    /**
     * 根据声母获取ListView中第一次出现声母相同item的位置
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        // Includes the header row: after setStations with n stations this is n + 1, and before any
        // setStations it is 0.
        return mStations == null ? 0 : mStations.size();
    }

    @Override
    public CityStationRes.CarStationsBean getItem(int position) {
        // Position 0 returns the header bean, not a real station.
        return mStations == null ? null : mStations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        switch (getItemViewType(position)) {
            case CITY_TYPE_HOT:
                // The hot list and the grid view are rebuilt on every bind of row 0, and
                // convertView is not reused for this type.
                mHotCities = initDefaultHotCity();
                convertView = gridUI(parent, "热门", mHotCities);
                break;
            case CITY_TYPE_ALL:
                convertView = allCommonCityView(position, convertView, parent);
                break;
            default:
        }
        return convertView;
    }

    @NonNull
    private View allCommonCityView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        // A fresh view gets a holder caching its two TextViews; a recycled view of the same type
        // already carries that holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
            holder = new CityViewHolder();
            holder.letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
            holder.name = convertView.findViewById(R.id.tv_item_city_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        final CityStationRes.CarStationsBean stationsBean = mStations.get(position);
        String stationName = stationsBean.getStationName();

        holder.name.setText(stationName);
        String currentSt = PinyinUtils.getFirstLetter(stationsBean.getPrefixLetter());
        String previewSt = position >= 1 ? PinyinUtils.getFirstLetter(mStations.get(position - 1).getPrefixLetter()) : "";

        // 如果和上一个item的首字母不同，则显示string
        if (!TextUtils.equals(currentSt, previewSt)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(currentSt);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        // The listener is set again on every bind so it captures the station now shown, not the
        // one from the row the view was recycled from.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(stationsBean);
                }
            }
        });
        return convertView;
    }

    @NonNull
    private View gridUI(ViewGroup parent, @NonNull String title, @NonNull List<CityStationRes.CarStationsBean> data) {
        View view = inflater.inflate(R.layout.cp_view_hot_city, parent, false);
        ((TextView) view.findViewById(R.id.tv_title_section_grid)).setText(title);
        WrapHeightGridView gridView = view.findViewById(R.id.gridview_hot_city);
        // Each grid row gets its own HotStationGridAdapter over data, using whatever context the
        // weak reference still holds.
        final HotStationGridAdapter hotCityGridAdapter = new HotStationGridAdapter(mContext.get(), data);
        gridView.setScrollBarSize(0);
        gridView.setAdapter(hotCityGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onCityClickListener != null) {
                    // Grid items are names only, so the tapped name is matched against every
                    // loaded row. The listener fires once for each row with exactly that station
                    // name, and not at all if setStations supplied no such station.
                    String item = hotCityGridAdapter.getItem(position);
                    for (CityStationRes.CarStationsBean each : mStations) {
                        if (each.getStationName().equals(item)) {
                            onCityClickListener.onCityClick(each);
                        }
                    }
                }
            }
        });
        return view;
    }

    public void setOnCityClickListener(TrainStationClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 maps to CITY_TYPE_HOT, which matches initData placing the header at
        // index 0.
        return position == 0 ? CITY_TYPE_HOT : CITY_TYPE_ALL;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    public interface TrainStationClickListener {
        void onCityClick(CityStationRes.CarStationsBean city);
    }

    /**
     * Cached views of one list row, stored as the view's tag so allCommonCityView skips repeated
     * findViewById calls.
     */
    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }
}
