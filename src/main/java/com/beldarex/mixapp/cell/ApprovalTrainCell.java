/*
 * Renders one train row of an approval sheet and reports taps on its order button to a listener,
 * passing the row position. onBindViewHolder tags and wires the order button and fills the cities,
 * travel date range, seat class, booker and budget from the held ApprovalTrainEntity. It also
 * hides the bottom divider on the sheet's last row. With use_new_home true in the tmcSP
 * preferences, ordering is enabled only for approvalType "5".
 */
package com.beldarex.mixapp.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.mixapp.entity.ApprovalTrainEntity;
import com.beldarex.mixapp.minterface.OnItemClickListener;

public class ApprovalTrainCell extends RVBaseCell implements View.OnClickListener {

    private View mView;
    TextView tvOrder;
    private LinearLayout lrBottomDivider;
    private TextView tvStartCity;
    private TextView tvEndCity;
    private TextView tvDepart;
    private TextView tvTrainClass;
    private TextView tvBudget;
    private TextView tvOrderPeople;

    OnItemClickListener mOrderClickListener;
    ApprovalTrainEntity mApprovalTrainEntity;

    public ApprovalTrainCell(ApprovalTrainEntity mApprovalTrainEntity, OnItemClickListener orderClickListener) {
        this.mOrderClickListener = orderClickListener;
        this.mApprovalTrainEntity = mApprovalTrainEntity;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_train_layout, parent, false);
        return new RVBaseViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvOrder = (TextView) holder.bindView(R.id.tv_order);
        // The tag is reset on every bind so a recycled holder reports its current position to
        // onClick.
        tvOrder.setTag(position);
        tvOrder.setOnClickListener(this);
        // A missing preference reads as false and skips setEnabled, leaving whatever state the
        // view had. A null approvalType throws when the flag is on.
        if (SPUtils.getInstance("tmcSP").getBoolean("use_new_home")) {
            tvOrder.setEnabled(mApprovalTrainEntity.approvalType.equals("5"));
        }

        lrBottomDivider = (LinearLayout) holder.bindView(R.id.lr_bottom_divider);
        tvStartCity = (TextView) holder.bindView(R.id.tv_start_city);
        tvEndCity = (TextView) holder.bindView(R.id.tv_end_city);
        tvDepart = (TextView) holder.bindView(R.id.tv_dapart);
        tvTrainClass = (TextView) holder.bindView(R.id.tv_train_class);
        tvOrderPeople = (TextView) holder.bindView(R.id.tv_order_people);
        tvBudget = (TextView) holder.bindView(R.id.tv_budget);

        tvStartCity.setText(mApprovalTrainEntity.showStartCity);
        tvEndCity.setText(mApprovalTrainEntity.showEndCity);
        // The range joins start and end with "至", e.g. start "d1" and end "d2" give "d1至d2"; a
        // null part prints as "null".
        tvDepart.setText(mApprovalTrainEntity.startDate+"至"+mApprovalTrainEntity.endDate);
        tvTrainClass.setText(mApprovalTrainEntity.trainClass);
        tvOrderPeople.setText(mApprovalTrainEntity.bookEmployeeName);
        tvBudget.setText(mApprovalTrainEntity.budget);
        // The last product row of a sheet drops its divider, and every other row shows it again,
        // which matters for recycled views.
        if (mApprovalTrainEntity.isLastInApprovalSheet) {
            lrBottomDivider.setVisibility(View.GONE);
        } else {
            lrBottomDivider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        if (mOrderClickListener != null) {
            // The cast holds because tvOrder, the only view registered here, always carries an
            // Integer tag set in the bind.
            mOrderClickListener.click((Integer) v.getTag());
        }
    }

    @Override
    public int getItemType() {
        // Type 9 keeps train rows distinct from sheet (6), flight (7) and hotel (8) rows.
        return 9;
    }
}
