/*
 * Shows one map PoiItem as a selectable row, with a check mark on the selected position and a
 * load-more call when the last row is bound. The host supplies the POI, selected position and
 * total count through setters before binding. Clicks on rows whose POI title is non-empty are
 * reported, by position, to OnPoiClickListener.
 */
package com.beldarex.mixapp.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.beldarex.R;
import com.beldarex.mixapp.activity.SearchAreaListActivity;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.mixapp.entity.SelectAreaEntity;

public class SelectAreaCell extends RVBaseCell implements View.OnClickListener {
    public interface OnPoiClickListener {
        void clickPoi(int pos);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    OnPoiClickListener mOnPoiClickListener;
    OnLoadMoreListener mOnLoadMoreListener;

    SelectAreaEntity selectAreaEntity;

    public SelectAreaCell(OnPoiClickListener onPoiClickListener, OnLoadMoreListener onLoadMoreListener) {
        this.mOnPoiClickListener = onPoiClickListener;
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    SearchAreaListActivity.ClickInputItemListener clickInputItemListener;

    public SelectAreaCell(SearchAreaListActivity.ClickInputItemListener clickInputItemListener) {
        this.clickInputItemListener = clickInputItemListener;
    }

    PoiItem poiItem;
    int selectedPos;
    int totalCount;

    /**
     * Defaults to 0, so row 0 shows the check mark until another position is set.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    /**
     * With the default of 0, the load-more check compares against -1 and never fires.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setDataResource(PoiItem searchPImodel) {
        this.poiItem = searchPImodel;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poisearch_layout, parent, false);
        view.setOnClickListener(this);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        TextView tvTitle = (TextView) holder.bindView(R.id.tv_title);
        TextView tvSubtitle = (TextView) holder.bindView(R.id.tv_subtitle);
        ImageView ivCheck = (ImageView) holder.bindView(R.id.iv_check);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        tvTitle.setText(poiItem.getTitle());
        // The ids "oneTop" and "oneNotTop" mark special rows: the first hides the subtitle, the
        // second shows only the snippet. Any other POI shows city name, area name and snippet
        // joined with no separator, so "A", "B" and "C" become "ABC".
        if (poiItem.getPoiId().equals("oneTop")) {
            tvSubtitle.setVisibility(View.GONE);
        } else if (poiItem.getPoiId().equals("oneNotTop")) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(poiItem.getSnippet());
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        }

        // A blank or whitespace-only title is shown as the "[位置]" placeholder. onClick checks the
        // raw title with isEmpty and no trim, so a row with an empty title ignores clicks while a
        // whitespace-only one still reports them.
        if (tvTitle.getText().toString().trim().isEmpty()) {
            tvTitle.setText("[位置]");
        }

        if (selectedPos == position) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }
        // Fires each time the last row is bound; with totalCount 20 it fires on position 19,
        // including when that row is rebound after scrolling back, so one page can trigger several
        // calls.
        if (mOnLoadMoreListener != null) {
            if (position == totalCount - 1) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (mOnPoiClickListener != null && !poiItem.getTitle().isEmpty()) {
            mOnPoiClickListener.clickPoi((int) v.getTag());
        }
    }

}
