/*
 * Holds the date header of a journey list section: a date label and a dot image whose drawable
 * marks whether the section is today.
 */
package com.beldarex.mixapp.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarex.R;

public class JourneyListSectionViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.tv_date_title_item_journey)
    TextView tvDate;
    @BindView(R.id.iv_dot_title_item_journey)
    ImageView ivDot;

    public JourneyListSectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * true selects shape_dot_green and false selects shape_dot_grey. Both branches set an image,
     * so a reused header never keeps the previous day's dot.
     */
    public void isToday(boolean isToday) {
        if (isToday) {
            ivDot.setImageResource(R.drawable.shape_dot_green);
        } else {
            ivDot.setImageResource(R.drawable.shape_dot_grey);
        }
    }

    public void setDate(@NonNull String date) {
        tvDate.setText(date);
    }
}
