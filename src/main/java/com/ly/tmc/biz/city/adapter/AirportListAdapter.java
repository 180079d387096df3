/*
 * Feeds a ListView of airport terminals. Row 0 is a synthetic "热门" placeholder, drawn as a nested
 * list of hot terminals; every later row is one terminal with an optional letter header.
 * setAirport replaces or keeps the terminal list and drops incomplete entries. It then has
 * initData insert the placeholder at index 0 and rebuild letterIndexes and sections, so getCount,
 * getItem and all positions include that placeholder. getView picks the row layout through
 * getItemViewType, and both row kinds report taps to the one AirportClickListener set by
 * setOnCityClickListener.
 */
package com.ly.tmc.biz.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.airport.cities.AirportCities;
import com.beldarex.citypicker.utils.PinyinUtils;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.city.adapter.hot.HotAirportListAdapter;
import com.ly.tmc.biz.city.net.CityAirportRes;
import com.ly.tmc.biz.city.view.WrapHeightListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AirportListAdapter extends BaseAdapter {
    public static final int CITY_TYPE_HOT = 0;   //热门城市
    public static final int CITY_TYPE_ALL = 1;   //所有城市
    public static final int VIEW_TYPE_COUNT = 2;
    public WeakReference<Context> mContext;
    public LayoutInflater inflater;

    /**
     * Replaced on every bind of row 0 by whatever loadAirportTerminals returns.
     */
    public List<CityAirportRes.CarAirportTerminalsBean> mHotCities;//热门城市
    public List<CityAirportRes.CarAirportTerminalsBean> mAirports;//所有航站楼

    public AirportClickListener onCityClickListener;
    /**
     * Maps each first letter to the index of the first row in its run; initData clears and refills
     * it on every setAirport.
     */
    public HashMap<String, Integer> letterIndexes = new HashMap<>();
    /**
     * One slot per row, including the placeholder; a slot holds the letter where a new run starts
     * and stays null inside a run.
     */
    public String[] sections;
    /**
     * The placeholder initData inserted last, kept so setAirport can find it by identity and
     * remove it before a new one is added.
     */
    public CityAirportRes.CarAirportTerminalsBean mHotPlaceholder;


    public AirportListAdapter(Context context) {
        mContext = new WeakReference<>(context);
        inflater = LayoutInflater.from(context);
        mHotCities = new ArrayList<>();
        mAirports = new ArrayList<>();
    }

    /**
     * 解析展示所有的城市
     */
    @NonNull
    private View allCommonCityView(final int position, View convertView, ViewGroup viewGroup) {
        AirportViewHolder holder;
        // getItemViewType keeps the two row kinds apart, so ListView only hands back views built
        // in this method, and those carry an AirportViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_city_listview, viewGroup, false);
            holder = new AirportViewHolder();
            holder.letterView = convertView.findViewById(R.id.tv_item_city_listview_letter);
            holder.nameView = convertView.findViewById(R.id.tv_item_city_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (AirportViewHolder) convertView.getTag();
        }

        final CityAirportRes.CarAirportTerminalsBean terminal = mAirports.get(position);
        // For city 上海, terminal name 虹桥 and code 2 the text becomes "上海 -- 虹桥2航站楼". The code is
        // appended with no space and skipped when it is null or empty.
        String name = terminal.getCityName()+" -- "+terminal.getAirportTerminalName();
        String code = terminal.getAirportTerminalCode();
        if (!TextUtils.isEmpty(code)){
            name+= code+"航站楼";
        }
        holder.nameView.setText(name);
        String firstLetter = PinyinUtils.getFirstLetter(terminal.getPrefixLetter());
        // A header shows only when this row's letter differs from the row above. For position 1
        // the row above is the placeholder, so the first terminal gets a header unless both map to
        // the same letter.
        String preLetter = position >= 1 ? PinyinUtils.getFirstLetter(mAirports.get(position - 1).getPrefixLetter()) : "";
        if (!TextUtils.equals(firstLetter, preLetter)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(firstLetter);
        } else {
            holder.letterView.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so a recycled view reports the terminal at its
        // current position.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(terminal);
                }
            }
        });

        return convertView;
    }

    /**
     * setAirport passes mAirports itself, so the placeholder lands in the adapter's own list. A
     * null argument only gets a new local list that the adapter never sees.
     */
    private void initData(List<CityAirportRes.CarAirportTerminalsBean> terminals) {
        if (terminals == null) {
            terminals = new ArrayList<>();
        }

        CityAirportRes.CarAirportTerminalsBean serviceCity = new CityAirportRes.CarAirportTerminalsBean();
        serviceCity.setAirportTerminalName("热门");
        // A non-empty prefix lets the placeholder start its own letter run at index 0.
        serviceCity.setPrefixLetter("1");
        terminals.add(0, serviceCity);
        mHotPlaceholder = serviceCity;

        final int size = terminals.size();
        sections = new String[size];
        letterIndexes.clear();

        // If the letters for rows 0..3 come out as P, A, A, B, then letterIndexes maps P→0, A→1,
        // B→3, and sections is P, A, null, B.
        for (int i = 0; i < size; i++) {
            String firstLetter = terminals.get(i).getPrefixLetter();
            final String c = PinyinUtils.getFirstLetter(firstLetter);
            final String preLetter = i >= 1
                    ? PinyinUtils.getFirstLetter(terminals.get(i - 1).getPrefixLetter())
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
    private List<CityAirportRes.CarAirportTerminalsBean> initDefaultHotCity() {
        return AirportCities.INSTANCE.loadAirportTerminals();
    }

    /**
     * 返回热门航站楼列表视图
     */
    @NonNull
    private View listUI(ViewGroup parent, String title, final List<CityAirportRes.CarAirportTerminalsBean> cities) {
        // A fresh view is inflated on every call, so the hot row never reuses convertView.
        final View view = inflater.inflate(R.layout.cp_local_city_list, parent, false);

        final TextView titleView = view.findViewById(R.id.tv_title_section_list);
        titleView.setText(title);

        ListView listView = (WrapHeightListView) view.findViewById(R.id.lv_item_local_city_picker);

        final HotAirportListAdapter adapter = new HotAirportListAdapter(mContext.get(), cities);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onCityClickListener != null) {
                    // i indexes the same cities list given to HotAirportListAdapter, so the tapped
                    // terminal is reported directly.
                    onCityClickListener.onCityClick(cities.get(i));
                }
            }
        });

        return view;
    }

    /**
     * A null or empty argument keeps the current terminals, so the existing list is filtered and
     * indexed again.
     */
    public void setAirport(List<CityAirportRes.CarAirportTerminalsBean> airports) {
        if (airports != null && !airports.isEmpty()) {
            mAirports.clear();
            mAirports.addAll(airports);
        }
        // The old placeholder is removed before initData adds a new one, so repeated calls without
        // data keep a single placeholder at index 0. After a clear this finds nothing.
        if (mHotPlaceholder != null && !mAirports.isEmpty() && mAirports.get(0) == mHotPlaceholder) {
            mAirports.remove(0);
        }

        // Drops terminals that lack a prefix letter or a terminal name.
        List<CityAirportRes.CarAirportTerminalsBean> carAirportTerminalsBeans = new ArrayList<>();
        for (CityAirportRes.CarAirportTerminalsBean cityName : mAirports) {
              if (  TextUtils.isEmpty(cityName.getPrefixLetter())||TextUtils.isEmpty(cityName.getAirportTerminalName())){
                  carAirportTerminalsBeans.add(cityName);
              }
        }
        // Matches are collected first and removed afterwards, because removing during the for-each
        // loop would throw ConcurrentModificationException.
        mAirports.removeAll(carAirportTerminalsBeans);

        initData(mAirports);
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(AirportClickListener listener) {
        this.onCityClickListener = listener;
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
    public int getItemViewType(int position) {
        // Only position 0, the placeholder, is drawn as the hot list.
        return position == 0 ? CITY_TYPE_HOT : CITY_TYPE_ALL;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, so ListView keeps a separate recycle
        // pool for each row kind.
        return VIEW_TYPE_COUNT;
    }

    /**
     * Returns the start row of the letter's run as recorded by the last initData, or -1 when no
     * row has that letter.
     */
    public int getLetterPosition(String letter) {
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
            case CITY_TYPE_HOT:
                // The hot terminals are reloaded each time row 0 is bound.
                mHotCities = initDefaultHotCity();
                //热门城市
                convertView = listUI(viewGroup, "热门", mHotCities);
                break;
            case CITY_TYPE_ALL:
                //全国城市
                convertView = allCommonCityView(position, convertView, viewGroup);
                break;
        }
        return convertView;
    }

    public static class AirportViewHolder {
        public TextView letterView;
        public TextView nameView;
    }

    public interface AirportClickListener {
        void onCityClick(CityAirportRes.CarAirportTerminalsBean airport);
    }
}
