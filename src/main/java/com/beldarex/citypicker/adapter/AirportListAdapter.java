/*
 * Backs a sectioned airport-terminal picker list. The first row shows a nested list of hot
 * airports, and every later row shows one terminal with a letter header where the letter changes.
 * setAirport filters the given airports and stores them in mAirports, then initData puts a
 * synthetic hot row in front and builds the letter-to-row index used by getLetterPosition. getView
 * sends row 0 to listUI and the other rows to allCommonCityView. Taps in both go to the one
 * AirportClickListener.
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
import com.beldarex.citypicker.adapter.hot.HotAirportListAdapter;
import com.ly.tmc.biz.city.net.CityAirportRes;
import com.beldarex.citypicker.utils.PinyinUtils;
import com.ly.tmc.biz.city.view.WrapHeightListView;
import com.beldarex.mixapp.utils.TmcUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AirportListAdapter extends BaseAdapter {

    /**
     * Held weakly and read again only in listUI, where the current Context is passed to the nested
     * hot-airport adapter.
     */
    private WeakReference<Context> mContext;
    private LayoutInflater inflater;

    /**
     * Maps each section letter to the first row where it appears. It is rebuilt from scratch on
     * every setAirport call.
     */
    private HashMap<String, Integer> letterIndexes;

    private List<CityAirportRes.CarAirportTerminalsBean> mHotCities;
    private List<CityAirportRes.CarAirportTerminalsBean> mAirports;

    /**
     * One slot per row. A slot holds the letter only at rows that start a new letter and stays
     * null elsewhere.
     */
    private String[] sections;

    /**
     * The synthetic row 0 that initData inserts. It is kept so the next setAirport can find it by
     * identity and take it out before a new one is added.
     */
    private CityAirportRes.CarAirportTerminalsBean mHotPlaceholder;

    /**
     * Row 0 is drawn as the hot block and every other row as a plain airport row; see
     * getItemViewType.
     */
    private final static int CITY_TYPE_HOT = 0;
    private final static int CITY_TYPE_ALL = 1;
    private final static int VIEW_TYPE_COUNT = 2;

    private AirportClickListener onCityClickListener;

    public AirportListAdapter(Context context) {
        this.mContext = new WeakReference<>(context);
        this.inflater = LayoutInflater.from(context);

        this.mHotCities = new ArrayList<>();
        this.mAirports = new ArrayList<>();
    }

    /**
     * init hot airports
     */
    private List<CityAirportRes.CarAirportTerminalsBean> initDefaultHotCity() {
        // Read on each call, so the hot block shows whatever TmcUtils returns at the time row 0 is
        // drawn.
        List<CityAirportRes.CarAirportTerminalsBean> hotAirports = TmcUtils.getHotAirports();
        return hotAirports;
    }

    /**
     * Replaces the contents only when given a non-empty list. A null or empty list keeps the
     * current airports and only rebuilds the index.
     */
    public void setAirport(List<CityAirportRes.CarAirportTerminalsBean> airports) {
        if (null != airports && !airports.isEmpty()) {
            mAirports.clear();
            mAirports.addAll(airports);
        }
        // Needed when the old list was kept. Without it each call would leave the previous
        // placeholder in place and add another in front of it.
        if (mHotPlaceholder != null && !mAirports.isEmpty() && mAirports.get(0) == mHotPlaceholder) {
            mAirports.remove(0);
        }

        // Entries with no prefix letter or no terminal name are gathered first and removed after
        // the loop. Removing them inside the for-each would throw ConcurrentModificationException.
        List<CityAirportRes.CarAirportTerminalsBean> removeList = new ArrayList<>();
        for (CityAirportRes.CarAirportTerminalsBean air : mAirports) {
            if (TextUtils.isEmpty(air.getPrefixLetter()) || TextUtils.isEmpty(air.getAirportTerminalName())) {
                removeList.add(air);
            }
        }
        mAirports.removeAll(removeList);

        // initData inserts into mAirports itself, so getCount and getItem include the hot row at
        // index 0.
        initData(mAirports);
        notifyDataSetChanged();
    }

    /**
     * Inserts the hot placeholder at index 0, records it in mHotPlaceholder, then scans each row's
     * first letter against the row above.
     */
    private void initData(List<CityAirportRes.CarAirportTerminalsBean> data) {
        String hotStr = "热门";

        if (null == data) {
            data = new ArrayList<>();
        }
        CityAirportRes.CarAirportTerminalsBean hotModel = new CityAirportRes.CarAirportTerminalsBean();
        hotModel.setAirportTerminalName(hotStr);
        // Giving the placeholder a prefix letter lets it take part in the scan, so row 0 gets its
        // own letterIndexes entry.
        hotModel.setPrefixLetter("1");
        data.add(0, hotModel);
        mHotPlaceholder = hotModel;

        int count = data.size();
        this.letterIndexes = new HashMap<>();
        this.sections = new String[count];

        String capitalize, nextCapitalize;
        // Example: if rows 1 to 3 yield B, B, C, then B maps to 1 and C maps to 3. sections[1]
        // becomes B, sections[3] becomes C and sections[2] stays null.
        for (int index = 0; index < count; index++) {

            capitalize = PinyinUtils.getFirstLetter(data.get(index).getPrefixLetter());
            nextCapitalize = index >= 1 ? PinyinUtils.getFirstLetter(data.get(index - 1).getPrefixLetter()) : "";

            if (!TextUtils.equals(capitalize, nextCapitalize)) {
                letterIndexes.put(capitalize, index);
                sections[index] = capitalize;
            }
        }
    }

    /**
     * Returns the first row for the letter, or -1 if no row has it. letterIndexes exists only
     * after setAirport has run.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);

        return integer == null ? -1 : integer;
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
    public int getItemViewType(int position) {
        // Only position 0 is the hot block, so a recycled hot view is never handed to a normal
        // row.
        return position == 0 ? CITY_TYPE_HOT : CITY_TYPE_ALL;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case CITY_TYPE_HOT:
                // Row 0 is rebuilt on each draw with a freshly inflated view, and convertView is
                // not reused for it.
                mHotCities = initDefaultHotCity();
                convertView = listUI(parent, "热门", mHotCities);
                break;
            case CITY_TYPE_ALL:
                convertView = allCommonCityView(position, convertView, parent);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Reuses a recycled row through its CityViewHolder tag and inflates only when there is nothing
     * to recycle.
     */
    @NonNull
    private View allCommonCityView(int position, View convertView, ViewGroup parent) {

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

        final CityAirportRes.CarAirportTerminalsBean bean = mAirports.get(position);
        // Example: city X, terminal name Y and code T2 give "X -- YT2航站楼". Without a code the text
        // ends at the terminal name.
        String cityName = bean.getCityName() + " -- " + bean.getAirportTerminalName();
        String airportTerminalCode = bean.getAirportTerminalCode();
        if (!TextUtils.isEmpty(airportTerminalCode)) {
            cityName = cityName + airportTerminalCode + "航站楼";
        }
        holder.name.setText(cityName);

        String capitalize = PinyinUtils.getFirstLetter(bean.getPrefixLetter());
        // Here position is at least 1, so row 1 is compared against the hot placeholder and always
        // shows its header when the letters differ.
        String nextCapitalize = position >= 1 ? PinyinUtils.getFirstLetter(mAirports.get(position - 1).getPrefixLetter()) : "";

        if (!TextUtils.equals(capitalize, nextCapitalize)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(capitalize);
        } else {
            holder.letter.setVisibility(View.GONE);
        }

        // The listener is set again on each bind so that a recycled row reports its current bean.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(bean);
                }
            }
        });

        return convertView;
    }

    @NonNull
    private View listUI(ViewGroup parent, String title, final List<CityAirportRes.CarAirportTerminalsBean> data) {
        View view = inflater.inflate(R.layout.cp_local_city_list, parent, false);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title_section_list);
        titleView.setText(title);

        WrapHeightListView listView = (WrapHeightListView) view.findViewById(R.id.lv_item_local_city_picker);
        final HotAirportListAdapter adapter = new HotAirportListAdapter(mContext.get(), data);

        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onCityClickListener != null) {
                    // The nested adapter is built from the same list, so the tapped position
                    // indexes data directly.
                    CityAirportRes.CarAirportTerminalsBean model = data.get(position);

                    onCityClickListener.onCityClick(model);
                }
            }
        });
        return view;
    }

    public void setOnCityClickListener(AirportClickListener listener) {
        this.onCityClickListener = listener;
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    public interface AirportClickListener {

        void onCityClick(CityAirportRes.CarAirportTerminalsBean city);

    }
}
