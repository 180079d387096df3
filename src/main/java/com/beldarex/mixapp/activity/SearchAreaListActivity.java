/*
 * Runs an asynchronous map POI search each time the search text changes, turns each hit into a
 * SelectAreaEntity shown through a SearchInputCell, and lists the cells. mResults and the
 * adapter's cells are filled in the same order, so a tapped position indexes the matching entity,
 * which goes back to the caller with RESULT_OK. mQuery holds the newest query, and a reply whose
 * query does not equal it is dropped.
 */
package com.beldarex.mixapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beldarex.R;
import com.beldarex.mixapp.adapter.RVBaseAdapter;
import com.beldarex.mixapp.cell.Cell;
import com.beldarex.mixapp.cell.SearchInputCell;
import com.beldarex.mixapp.customview.MyRecycleView;
import com.beldarex.mixapp.entity.SelectAreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点的地点搜索：输入关键字搜索地点，点选一项后带着 SelectAreaEntity 返回地图页
 */
public class SearchAreaListActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * Kept parallel to the adapter's rows; show rebuilds both together.
     */
    private final List<SelectAreaEntity> mResults = new ArrayList<>();
    private final RVBaseAdapter<Cell> mAdapter = new RVBaseAdapter<>();
    /**
     * Null while the box is empty, so a search reply arriving then cannot match it and is ignored.
     */
    private PoiSearch.Query mQuery;

    private final ClickInputItemListener mClickListener = new ClickInputItemListener() {
        @Override
        public void click(int position) {
            // The caller reads the picked entity from this intent under SearchAreaMapActivity's
            // key.
            Intent data = new Intent();
            data.putExtra(SearchAreaMapActivity.KEY_SLELECT_AREA_ENTITY, mResults.get(position));
            setResult(RESULT_OK, data);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_area_list);
        MyRecycleView recycleView = (MyRecycleView) findViewById(R.id.rcv);
        recycleView.setAdapter(mAdapter);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input of only spaces counts as empty and clears the list.
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            mQuery = null;
            show(new ArrayList<PoiItem>());
            return;
        }
        mQuery = new PoiSearch.Query(keyword, "", "");
        // Only one page of up to 20 results is requested; no later pages are fetched.
        mQuery.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(this);
        // The reply comes later through onPoiSearched; a keyword typed before then has already
        // replaced mQuery.
        poiSearch.searchPOIAsyn();
    }

    /**
     * Example: typing "ab" sends a query for "a" and then one for "ab". If the "a" reply arrives
     * last, its query is not mQuery, so the "ab" results stay. A failure code or a null result
     * leaves the list as it was.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only the answer to the latest keyword is shown.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getQuery() != null && result.getQuery().equals(mQuery)) {
            show(result.getPois());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Clears and refills mResults and the adapter together; an empty list leaves both empty.
     */
    private void show(List<PoiItem> poiItems) {
        mResults.clear();
        List<Cell> cells = new ArrayList<>();
        for (PoiItem item : poiItems) {
            SelectAreaEntity entity = new SelectAreaEntity(item.getTitle(), item.getSnippet(),
                    item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
            mResults.add(entity);
            // Every cell shares mClickListener, which looks the tapped position up in mResults.
            SearchInputCell cell = new SearchInputCell(mClickListener);
            cell.setData(entity);
            cells.add(cell);
        }
        mAdapter.removeAll();
        mAdapter.addAll(cells);
    }

    /**
     * Handed to each SearchInputCell; click(position) returns the entity at that position in
     * mResults.
     */
    public interface ClickInputItemListener {
        void click(int position);
    }
}
