/*
 * Shows all-day events as list rows. Each row is inflated from the all_day_item_view layout, and
 * bindDataToView fills it with the event's icon resource and name. Creating and reusing rows is
 * left to BaseArrayHolderAdapter.
 */
package com.beldarex.calendar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.entity.obj.WeekViewEvent;
import com.qualerel.widget.adapter.BaseArrayHolderAdapter;

public class AllDayListAdapter extends BaseArrayHolderAdapter<WeekViewEvent> {

    public AllDayListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getViewResId() {
        return R.layout.all_day_item_view;
    }

    @Override
    protected void bindDataToView(View view, WeekViewEvent weekViewEvent, int i) {
        TextView tvContent = findView(view, R.id.tv_content);
        ImageView ivIcon = findView(view, R.id.iv_icon);

        ivIcon.setImageResource(weekViewEvent.getImageID());
        tvContent.setText(weekViewEvent.getName());
    }

}
