/*
 * Backs a flight-city picker list with three kinds of row: a location row, a grid of hot cities,
 * and one row per city with letter headers. setFlightCities stores the cities, then initFlights
 * puts two placeholders in front, at index 0 and index 1, so positions line up with the row types,
 * and it builds the letter index. updateLocateState changes what the location row shows and does
 * on tap. Taps in every part go to one FlightCityClickListener, and hot or located names are
 * mapped back to beans by matching city name.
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
import com.ly.tmc.biz.city.adapter.hot.HotCityGridAdapter;
import com.ly.tmc.biz.city.model.City;
import com.beldarex.citypicker.model.FlightCity;
import com.beldarex.citypicker.utils.PinyinUtils;
import com.ly.tmc.biz.city.view.WrapHeightGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlightCityListAdapter extends BaseAdapter {

    private WeakReference<Context> mContext;
    private LayoutInflater inflater;

    /**
     * Shown, and matched against city names, only while locateState is 888.
     */
    private String locatedCity;
    // 111: locating, 666: failure, 888: success
    private int locateState = 111;

    /**
     * Maps a section letter to its first row. It is built only by initFlights, so
     * getLetterPosition needs setFlightCities to have run first.
     */
    private HashMap<String, Integer> letterIndexes;

    private List<City> mHotCities;
    /**
     * After setFlightCities this holds the "当前" and "热门" placeholders at index 0 and index 1, then
     * the real cities. Before that it is empty, so getCount is 0 and not even the location row is
     * drawn.
     */
    private List<FlightCity.CityListBean> mFlightsCities;

    private String[] sections;

    private final static int CITY_TYPE_LOCATION = 0;
    private final static int CITY_TYPE_HOT = 1;
    private final static int CITY_TYPE_ALL = 2;
    private final static int VIEW_TYPE_COUNT = 3;

    private FlightCityClickListener onCityClickListener;

    public FlightCityListAdapter(Context context) {
        this.mContext = new WeakReference<>(context);
        this.inflater = LayoutInflater.from(context);

        this.mHotCities = new ArrayList<>();
        this.mFlightsCities = new ArrayList<>();
    }

    /**
     * A new fixed list of nine names on every call. The empty second argument to City is passed
     * for each one.
     */
    private List<City> initDefaultHotCity() {
        List<City> mCityList = new ArrayList<>();
        mCityList.add(new City("北京", ""));
        mCityList.add(new City("上海", ""));
        mCityList.add(new City("杭州", ""));
        mCityList.add(new City("广州", ""));
        mCityList.add(new City("深圳", ""));
        mCityList.add(new City("南京", ""));
        mCityList.add(new City("天津", ""));
        mCityList.add(new City("重庆", ""));
        mCityList.add(new City("苏州", ""));
        return mCityList;
    }

    /**
     * Returns the first row for the letter, or -1 when no row has it.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);

        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        return mFlightsCities == null ? 0 : mFlightsCities.size();
    }

    @Override
    public FlightCity.CityListBean getItem(int position) {
        return mFlightsCities == null ? null : mFlightsCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 gives 0 (location), 1 gives 1 (hot) and 5 gives 2 (city row).
        return position >= 2 ? CITY_TYPE_ALL : position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case CITY_TYPE_LOCATION:
                convertView = locationUI(parent);
                break;
            case CITY_TYPE_HOT:
                // The hot grid is rebuilt with a new inflated view each time row 1 is drawn.
                mHotCities = initDefaultHotCity();
                convertView = gridUI(parent, "热门", mHotCities);
                break;
            case CITY_TYPE_ALL:
                convertView = allFlightCityView(position, convertView, parent);
                break;
            default:
                break;
        }
        return convertView;
    }

    @NonNull
    private View allFlightCityView(int position, View convertView, ViewGroup parent) {

        CityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
            holder = new CityViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);

            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        // Rows below 2 never get here through getView. The guard keeps the lookup of the row above
        // inside the real city rows.
        if (position > 1) {
            final FlightCity.CityListBean bean = mFlightsCities.get(position);
            String cityName = bean.getCityName();
            holder.name.setText(cityName);

            String capitalize = PinyinUtils.getFirstLetter(bean.getFirstLetter());
            // At position 2 the row above is the "热门" placeholder, so the first real city shows a
            // header whenever its letter differs.
            String nextCapitalize = PinyinUtils.getFirstLetter(mFlightsCities.get(position - 1).getFirstLetter());

            if (!TextUtils.equals(capitalize, nextCapitalize)) {
                holder.letter.setVisibility(View.VISIBLE);
                holder.letter.setText(capitalize);
            } else {
                holder.letter.setVisibility(View.GONE);
            }

            // Rebound on each bind so a recycled row reports its current bean.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityClickListener != null) {
                        onCityClickListener.onCityClick(bean);
                    }
                }
            });
        }

        return convertView;
    }

    @NonNull
    private View gridUI(ViewGroup parent, @NonNull String title, @NonNull List<City> data) {
        View view = inflater.inflate(R.layout.cp_view_hot_city, parent, false);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title_section_grid);
        titleView.setText(title);

        WrapHeightGridView gridView = (WrapHeightGridView) view.findViewById(R.id.gridview_hot_city);
        final HotCityGridAdapter adapter = new HotCityGridAdapter(mContext.get(), data);

        gridView.setScrollBarSize(0);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onCityClickListener != null) {
                    // The grid yields a name, not a bean. Each bean with an equal name fires
                    // onCityClick, so a name missing from the list fires nothing and a repeated
                    // name fires more than once.
                    String item = adapter.getItem(position);

                    for (FlightCity.CityListBean bean : mFlightsCities) {
                        if (bean.getCityName().equals(item)) {
                            onCityClickListener.onCityClick(bean);
                        }
                    }
                }
            }
        });
        return view;
    }

    @NonNull
    private View locationUI(ViewGroup parent) {
        View view = inflater.inflate(R.layout.cp_view_locate_city, parent, false);

        ViewGroup layout = (ViewGroup) view.findViewById(R.id.layout_locate);
        TextView locatedCityView = (TextView) view.findViewById(R.id.tv_located_city);
        // State values other than 111, 666 and 888 leave the label as the layout sets it.
        switch (locateState) {
            case 111:
                locatedCityView.setText("正在定位...");
                break;
            case 666:
                locatedCityView.setText("定位失败");
                break;
            case 888:
                locatedCityView.setText(locatedCity);
                break;
        }
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping after a failure asks the listener to locate again. After a success, the
                // located name is matched against every bean like the hot-grid taps, and while
                // locating a tap does nothing.
                if (locateState == 666) {
                    if (onCityClickListener != null) {
                        onCityClickListener.onLocateClick();
                    }
                } else if (locateState == 888) {
                    if (onCityClickListener != null) {
                        for (FlightCity.CityListBean bean : mFlightsCities) {
                            if (bean.getCityName().equals(locatedCity)) {
                                onCityClickListener.onCityClick(bean);
                            }
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * A non-empty list replaces everything, and clear() also removes the old placeholders. A null
     * or empty list keeps the current cities.
     */
    public void setFlightCities(List<FlightCity.CityListBean> citys) {
        if (null != citys && !citys.isEmpty()) {
            mFlightsCities.clear();
            mFlightsCities.addAll(citys);
        } else if (mFlightsCities.size() >= 2 && "0".equals(mFlightsCities.get(0).getFirstLetter())
                && "1".equals(mFlightsCities.get(1).getFirstLetter())) {
            // When the old list is kept, its two placeholders are recognised by their "0" and "1"
            // letters and dropped, so initFlights does not stack a second pair in front.
            mFlightsCities.subList(0, 2).clear();
        }
        // initFlights inserts into mFlightsCities itself, so the placeholders count toward
        // getCount.
        initFlights(mFlightsCities);
        notifyDataSetChanged();
    }

    /**
     * Inserts the "当前" row (letter "0") at 0 and the "热门" row (letter "1") at 1. It then records
     * the first row of each letter, in the same way as a one-pass scan against the row above.
     */
    private void initFlights(List<FlightCity.CityListBean> data) {
        if (null == data) {
            data = new ArrayList<>();
        }
        FlightCity.CityListBean currentModel = new FlightCity.CityListBean();
        currentModel.setCityName("当前");
        currentModel.setFirstLetter("0");
        data.add(0, currentModel);

        FlightCity.CityListBean hotModel = new FlightCity.CityListBean();
        hotModel.setCityName("热门");
        hotModel.setFirstLetter("1");
        data.add(1, hotModel);

        int count = data.size();
        this.letterIndexes = new HashMap<>();
        this.sections = new String[count];

        String capitalize, nextCapitalize;
        for (int index = 0; index < count; index++) {

            capitalize = PinyinUtils.getFirstLetter(data.get(index).getFirstLetter());
            // Example: with cities A, A, B after the placeholders, A maps to 2 and B maps to 4,
            // and the placeholders keep the entries for rows 0 and 1.
            nextCapitalize = index >= 1 ? PinyinUtils.getFirstLetter(data.get(index - 1).getFirstLetter()) : "";

            if (!TextUtils.equals(capitalize, nextCapitalize)) {
                letterIndexes.put(capitalize, index);
                sections[index] = capitalize;
            }
        }
    }

    /**
     * Stores the new state and city and then refreshes, which rebuilds the location row from them.
     */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(FlightCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    /**
     * onLocateClick is called only from the location row while the state is 666, and onCityClick
     * carries a bean from mFlightsCities.
     */
    public interface FlightCityClickListener {

        void onCityClick(FlightCity.CityListBean city);

        void onLocateClick();

    }
}
