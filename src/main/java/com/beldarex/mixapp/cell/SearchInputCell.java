/*
 * Shows one SelectAreaEntity as a title and subtitle row and reports clicks, by row position, to a
 * SearchAreaListActivity.ClickInputItemListener.
 */
package com.beldarex.mixapp.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.activity.SearchAreaListActivity;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.mixapp.entity.SelectAreaEntity;

public class SearchInputCell extends RVBaseCell implements View.OnClickListener {
    SelectAreaEntity mSelectAreaEntity;
    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poisearch_layout, parent, false);
        // The listener is attached once at creation, while the tag it reads is set on every bind,
        // so a recycled view reports the position it was last bound to.
        view.setOnClickListener(this);
        return new RVBaseViewHolder(view);
    }

    SearchAreaListActivity.ClickInputItemListener clickInputItemListener;
    public SearchInputCell(SearchAreaListActivity.ClickInputItemListener clickInputItemListener) {
        this.clickInputItemListener = clickInputItemListener;
    }

    /**
     * Must be called before binding, since onBindViewHolder reads title and subTitle from this
     * entity without a null check.
     */
    public void setData(SelectAreaEntity selectAreaEntity) {
        mSelectAreaEntity = selectAreaEntity;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        TextView tvTitle = (TextView) holder.bindView(R.id.tv_title);
        TextView tvSubtitle = (TextView) holder.bindView(R.id.tv_subtitle);
        holder.itemView.setTag(position);
        tvTitle.setText(mSelectAreaEntity.title);
        tvSubtitle.setText(mSelectAreaEntity.subTitle);

    }

    @Override
    public int getItemType() {
        // Shares type 0 with SelectAreaCell; both inflate item_poisearch_layout.
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (clickInputItemListener != null) {
            // The tag is the Integer stored in onBindViewHolder, so the cast unboxes the bound
            // position; with a null listener clicks do nothing.
            clickInputItemListener.click((int) v.getTag());
        }
    }
}
