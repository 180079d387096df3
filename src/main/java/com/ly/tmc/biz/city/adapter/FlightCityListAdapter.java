/*
 * Feeds a ListView of flight cities whose first two rows are synthetic: "当前" at index 0 shows the
 * located city and its state, and "热门" at index 1 shows a grid of nine fixed hot cities. Every row
 * from index 2 on is one city with an optional letter header. setFlightCities replaces or keeps
 * mFlightsCities, then initFlights inserts both placeholders into that list and rebuilds the
 * letter index, so counts and positions include them. updateLocateState sets the state the
 * location row reads and triggers a rebind. Taps on hot or located names are turned into list
 * entries by matching city names against mFlightsCities.
 */
package com.ly.tmc.biz.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldarex.citypicker.utils.PinyinUtils;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.city.adapter.hot.HotCityGridAdapter;
import com.ly.tmc.biz.city.model.City;
import com.ly.tmc.biz.city.model.FlightCity;
import com.ly.tmc.biz.city.view.WrapHeightGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlightCityListAdapter extends BaseAdapter {
    public static final int CITY_TYPE_LOCATION = 0; //定位城市
    public static final int CITY_TYPE_HOT = 1;   //热门城市
    public static final int CITY_TYPE_ALL = 2;   //所有城市

    public static final int VIEW_TYPE_COUNT = 3;

    public WeakReference<Context> mContext;
    public LayoutInflater inflater;

    public List<City> mHotCities;//热门城市
    public List<FlightCity.CityListBean> mFlightsCities;//所有城市

    /**
     * Starts at 111, the in-progress code from locationUI, and only updateLocateState changes it.
     */
    public int locateState = 111;
    /**
     * Displayed and matched only while locateState is 888.
     */
    public String locatedCity;

    public FlightCityClickListener onCityClickListener;
    /**
     * Created only in initFlights, so it stays null until setFlightCities has run;
     * getLetterPosition depends on that first call.
     */
    public HashMap<String, Integer> letterIndexes;
    /**
     * One slot per row, placeholders included, holding a letter only where a new run starts.
     */
    public String[] sections;


    public FlightCityListAdapter(Context context) {
        mContext = new WeakReference<>(context);
        inflater = LayoutInflater.from(context);
        mHotCities = new ArrayList<>();
        mFlightsCities = new ArrayList<>();
    }

    /**
     * 解析展示所有的城市
     */
    @NonNull
    private View allFlightCityView(final int position, View convertView, ViewGroup viewGroup) {
        FlightCityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_city_listview, viewGroup, false);
            holder = new FlightCityViewHolder();
            holder.letterView = convertView.findViewById(R.id.tv_item_city_listview_letter);
            holder.nameView = convertView.findViewById(R.id.tv_item_city_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (FlightCityViewHolder) convertView.getTag();
        }

        // Positions 0 and 1 never reach here through getView. At position 2, the row compared for
        // the header is the "热门" placeholder.
        if (position > 1) {
            final FlightCity.CityListBean city = mFlightsCities.get(position);

            final String name = city.getCityName();
            holder.nameView.setText(name);

            String firstLetter = PinyinUtils.getFirstLetter(city.getFirstLetter());
            String preLetter = PinyinUtils.getFirstLetter(mFlightsCities.get(position - 1).getFirstLetter());
            if (!TextUtils.equals(firstLetter, preLetter)) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(firstLetter);
            } else {
                holder.letterView.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, so a recycled view reports the city at its
            // current position.
            holder.nameView.setOnClickListener(v -> {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city);
                }
            });
        }

        return convertView;
    }

    /**
     * 插入“当前”和“热门”两项并建立字母索引
     */
    private void initFlights(List<FlightCity.CityListBean> flights) {
        // setFlightCities always passes mFlightsCities, so the placeholders go into the adapter's
        // own list; a null argument would only fill a local list.
        if (flights == null) {
            flights = new ArrayList<>();
        }
        FlightCity.CityListBean cityLocation = new FlightCity.CityListBean();
        cityLocation.setCityName("当前");
        cityLocation.setFirstLetter("0");
        // Index 0 must be "当前" and index 1 "热门", because getItemViewType maps those positions to
        // the location and hot rows.
        flights.add(0, cityLocation);
        FlightCity.CityListBean serviceCity = new FlightCity.CityListBean();
        serviceCity.setCityName("热门");
        serviceCity.setFirstLetter("1");
        flights.add(1, serviceCity);

        final int size = flights.size();
        letterIndexes = new HashMap<>();
        sections = new String[size];

        // If the letters for rows 0..4 come out as P, Q, A, B, B, then letterIndexes maps P→0,
        // Q→1, A→2, B→3, and sections[4] stays null.
        for (int i = 0; i < size; i++) {
            String firstLetter = flights.get(i).getFirstLetter();
            final String c = PinyinUtils.getFirstLetter(firstLetter);
            final String preLetter = i >= 1
                    ? PinyinUtils.getFirstLetter(flights.get(i - 1).getFirstLetter())
                    : "";
            if (!TextUtils.equals(c, preLetter)) {
                letterIndexes.put(c, i);
                sections[i] = c;
            }
        }
    }

    /**
     * 生成默认热门城市
     */
    private List<City> initDefaultHotCity() {
        // Built anew on every bind of row 1. Each City has an empty second argument, so the grid
        // click handler can only match by name.
        List<City> citys = new ArrayList<>();
        City city = new City("北京", "");
        citys.add(city);
        city = new City("上海", "");
        citys.add(city);
        city = new City("杭州", "");
        citys.add(city);
        city = new City("广州", "");
        citys.add(city);
        city = new City("深圳", "");
        citys.add(city);
        city = new City("南京", "");
        citys.add(city);
        city = new City("天津", "");
        citys.add(city);
        city = new City("重庆", "");
        citys.add(city);
        city = new City("苏州", "");
        citys.add(city);
        return citys;
    }

    /**
     * 返回热门城市网格视图
     */
    @NonNull
    private View gridUI(ViewGroup parent, @NonNull String title, @NonNull final List<City> hotcities) {
        // A fresh view is inflated on every call, so the hot row never reuses convertView.
        final View view = inflater.inflate(R.layout.cp_view_hot_city, parent, false);

        TextView titleView = view.findViewById(R.id.tv_title_section_grid);
        titleView.setText(title);

        GridView gridView = (WrapHeightGridView) view.findViewById(R.id.gridview_hot_city);
        final HotCityGridAdapter adapter = new HotCityGridAdapter(mContext.get(), hotcities);
        gridView.setScrollBarSize(0);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((adapterView, view1, i, l) -> {
            if (onCityClickListener != null) {
                // The grid gives back a name, matched exactly against every entry of
                // mFlightsCities at tap time. onCityClick fires once per matching entry, and not
                // at all when no city has that name.
                String name = adapter.getItem(i);
                // 按名称在全部城市中查找
                List<FlightCity.CityListBean> cities = mFlightsCities;
                for (FlightCity.CityListBean cityTemp:cities){
                    if ( cityTemp.getCityName().equals(name)){
                        onCityClickListener.onCityClick(cityTemp);
                    }
                }
            }

        });
        return view;
    }

    /**
     * 展示所在的城市，以及定位状态。
     */
    @NonNull
    private View locationUI(ViewGroup parent) {
        // A fresh view is inflated on every call, so the text always reflects the current
        // locateState.
        final View layoutView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);

        ViewGroup locateLayout = layoutView.findViewById(R.id.layout_locate);
        final TextView locatedCityTextView = layoutView.findViewById(R.id.tv_located_city);

        // 111: 定位中, 666: 定位失败, 888: 定位成功
        switch (locateState) {
            case 111:
                locatedCityTextView.setText("正在定位...");
                break;
            case 666:
                locatedCityTextView.setText("定位失败");
                break;
            case 888:
                locatedCityTextView.setText(locatedCity);
                break;
            default:
                break;
        }


        // A tap acts only in state 666 or 888; in 111 or any other state it is ignored.
        locateLayout.setOnClickListener(l -> {
            if (locateState == 666) {
                if (onCityClickListener != null) {
                    onCityClickListener.onLocateClick();
                }

            } else if (locateState == 888) {
                if (onCityClickListener != null) {
                    // Matching happens at tap time against the current list. Every entry named
                    // locatedCity is reported, and nothing happens if the located name is absent.
                    List<FlightCity.CityListBean> citys = mFlightsCities;
                    for (FlightCity.CityListBean cityTemp:citys){
                        if (cityTemp.getCityName().equals(locatedCity)){
                            onCityClickListener.onCityClick(cityTemp);
                        }
                    }

                }
            }
        });

        return layoutView;
    }


    /**
     * Non-empty input replaces the list, and that clear also removes the old placeholders.
     */
    public void setFlightCities(List<FlightCity.CityListBean> cities) {
        if (cities != null && !cities.isEmpty()) {
            mFlightsCities.clear();
            mFlightsCities.addAll(cities);
        } else if (mFlightsCities.size() >= 2 && "0".equals(mFlightsCities.get(0).getFirstLetter())
                && "1".equals(mFlightsCities.get(1).getFirstLetter())) {
            // With no new data, the old placeholders are recognised by letters "0" and "1" and
            // removed, so initFlights adds back exactly one pair. On a first call with an empty
            // list nothing is removed.
            mFlightsCities.subList(0, 2).clear();
        }

        initFlights(mFlightsCities);
        notifyDataSetChanged();


    }

    public void setOnCityClickListener(FlightCityClickListener listener) {
        this.onCityClickListener = listener;
    }


    /**
     * notifyDataSetChanged rebinds the visible rows, so row 0 redraws with the new state and city.
     */
    public void updateLocateState(int state, String city) {
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFlightsCities == null ? 0 : mFlightsCities.size();
    }

    @Override
    public FlightCity.CityListBean getItem(int i) {
        return mFlightsCities == null ? null : mFlightsCities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 return themselves, matching CITY_TYPE_LOCATION and CITY_TYPE_HOT;
        // position 5, for example, returns CITY_TYPE_ALL.
        return position >= 2 ? CITY_TYPE_ALL : position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover all three values from getItemViewType, so each row kind gets its own recycle
        // pool.
        return VIEW_TYPE_COUNT;
    }

    public int getLetterPosition(String letter) {
        // Returns the start row of the letter's run, or -1 when the letter has no rows.
        Integer position = letterIndexes.get(letter);
        if (position == null) {
            return -1;
        } else {
            return position;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        switch (getItemViewType(position)) {
            case CITY_TYPE_LOCATION:
                //定位所在城市
                convertView = locationUI(viewGroup);
                break;
            case CITY_TYPE_HOT:
                // The nine default cities are rebuilt each time row 1 is bound.
                mHotCities = initDefaultHotCity();
                //热门城市
                convertView = gridUI(viewGroup, "热门", mHotCities);
                break;
            case CITY_TYPE_ALL:
                //全国城市
                convertView = allFlightCityView(position, convertView, viewGroup);
                break;
        }
        return convertView;
    }

    public static class FlightCityViewHolder {
        public TextView letterView;
        public TextView nameView;
    }

    /**
     * onLocateClick is called only when the location row is tapped in state 666; onCityClick
     * serves list, grid and location taps.
     */
    public interface FlightCityClickListener {
        void onCityClick(FlightCity.CityListBean city);

        void onLocateClick();
    }
}
