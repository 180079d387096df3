/*
 * Backs the city picker list with three row kinds: a location row, a grid of nine fixed hot
 * cities, and one row per city. The location row's text and tap follow the state given to
 * updateLocateState. setCommonCities copies the cities and records, for each first letter, the
 * list position of its first city. getLetterPosition reads that record to jump from a letter
 * index, and getView reads it to show a letter header only where a section starts. Taps go to the
 * listener from setOnCityClickListener, and none are delivered while it is null.
 */
package com.beldarex.citypicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.citypicker.model.LocateState;
import com.beldarex.citypicker.utils.PinyinUtils;
import com.ly.tmc.biz.city.adapter.hot.HotCityGridAdapter;
import com.ly.tmc.biz.city.model.City;
import com.ly.tmc.biz.city.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The full city list of CityPickerActivity: position 0 is the location row, position 1 the hot
 * city grid, and the rest are the cities under their pinyin's first letter.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * The location and hot type values equal their positions, 0 and 1, which getView and
     * getItemViewType rely on; type 2 covers every city row.
     */
    private static final int CITY_TYPE_LOCATION = 0;
    private static final int CITY_TYPE_HOT = 1;
    private static final int CITY_TYPE_ALL = 2;

    private final Context mContext;
    private final LayoutInflater inflater;
    private final List<City> mCities = new ArrayList<>();
    /**
     * Maps a first letter to the adapter position of its first city, which is that city's list
     * index plus 2 because of the two fixed rows.
     */
    private final HashMap<String, Integer> letterIndexes = new HashMap<>();
    private int locateState = LocateState.LOCATING;
    private String locatedCity;
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** The cities in pinyin order; each letter's section starts at its first city. */
    public void setCommonCities(List<City> cities) {
        mCities.clear();
        if (cities != null) {
            mCities.addAll(cities);
        }
        letterIndexes.clear();
        // The two fixed rows are entered first, under the keys PinyinUtils gives for "0" and "1".
        // An index entry with either key scrolls to them, and a city letter equal to one of them
        // will not replace them.
        letterIndexes.put(PinyinUtils.getFirstLetter("0"), CITY_TYPE_LOCATION);
        letterIndexes.put(PinyinUtils.getFirstLetter("1"), CITY_TYPE_HOT);
        // Only the first city of each letter is recorded. If the cities at indexes 0 and 1 share a
        // letter and index 2 has another, the first letter maps to 2 and the second to 4.
        for (int i = 0; i < mCities.size(); i++) {
            String letter = PinyinUtils.getFirstLetter(mCities.get(i).getPinyin());
            if (!letterIndexes.containsKey(letter)) {
                letterIndexes.put(letter, i + 2);
            }
        }
        notifyDataSetChanged();
    }

    /** -1 for a letter with no cities. */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        // A letter never recorded gives -1 instead of unboxing null.
        return position == null ? -1 : position;
    }

    /** The state is one of LocateState's; the city shows on SUCCESS. */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    @Override
    public int getCount() {
        // Two fixed rows come before the cities, so an empty or null city list still gives a count
        // of 2.
        return mCities.size() + 2;
    }

    @Override
    public City getItem(int position) {
        // Positions 0 and 1 have no City and return null; position 2 holds the first city.
        return position >= 2 ? mCities.get(position - 2) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 keep their own types so the list never hands one layout's recycled view to
        // another; all city rows share type 2.
        return position >= 2 ? CITY_TYPE_ALL : position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == CITY_TYPE_LOCATION) {
            // The location row is inflated anew on every call and convertView is ignored, so its
            // text always reflects the latest state.
            View view = inflater.inflate(R.layout.cp_view_locate_city, parent, false);
            TextView locatedCityView = (TextView) view.findViewById(R.id.tv_located_city);
            locatedCityView.setText(locateState == LocateState.SUCCESS ? locatedCity
                    : locateState == LocateState.FAILED ? "定位失败" : "正在定位...");
            view.findViewById(R.id.layout_locate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failure retries; a located city is picked; while locating nothing happens.
                    if (onCityClickListener == null) {
                        return;
                    }
                    if (locateState == LocateState.FAILED) {
                        onCityClickListener.onLocateClick();
                    } else if (locateState == LocateState.SUCCESS) {
                        onCityClickListener.onCityClick(locatedCity);
                    }
                }
            });
            return view;
        }
        if (position == CITY_TYPE_HOT) {
            View view = inflater.inflate(R.layout.cp_view_hot_city, parent, false);
            ((TextView) view.findViewById(R.id.tv_title_section_grid)).setText("热门");
            WrapHeightGridView gridView = (WrapHeightGridView) view.findViewById(R.id.gridview_hot_city);
            // The hot city list and its grid adapter are rebuilt each time this row binds, and the
            // click handler reads the adapter it captured here.
            final HotCityGridAdapter adapter = new HotCityGridAdapter(mContext, hotCities());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onCityClickListener != null) {
                        onCityClickListener.onCityClick(adapter.getItem(position));
                    }
                }
            });
            return view;
        }
        // Only city rows reuse convertView, and the view type ensures that the view is a city row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
        }
        final City city = getItem(position);
        String letter = PinyinUtils.getFirstLetter(city.getPinyin());
        TextView letterView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
        letterView.setText(letter);
        // The header shows only when this row is the position recorded for its letter, so each
        // section shows its letter once.
        letterView.setVisibility(getLetterPosition(letter) == position ? View.VISIBLE : View.GONE);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
        nameView.setText(city.getName());
        // The handler is set on every bind, so a recycled row reports the city it now shows rather
        // than the one it was built for.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city.getName());
                }
            }
        });
        return convertView;
    }

    private List<City> hotCities() {
        List<City> hot = new ArrayList<>();
        for (String name : Arrays.asList("北京市", "上海市", "广州市", "深圳市", "杭州市", "南京市", "天津市", "重庆市", "苏州市")) {
            // Hot cities are built with an empty pinyin, which this adapter never reads for them.
            hot.add(new City(name, ""));
        }
        return hot;
    }

    /**
     * onCityClick carries a city name. onLocateClick is sent only when the location row is tapped
     * after a failed locate.
     */
    public interface OnCityClickListener {

        void onCityClick(String name);

        void onLocateClick();
    }
}
