/*
 * Renders one hotel row of an approval sheet and reports taps on its order button to a listener,
 * passing the row position. Binding fills the check-in city, the check-in and check-out date
 * ranges, the budget and the booker from the held ApprovalHotelEntity, and hides the bottom
 * divider on the sheet's last row. When the use_new_home preference is true, the order button is
 * enabled only for approvalType "3".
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
import com.beldarex.mixapp.entity.ApprovalHotelEntity;
import com.beldarex.mixapp.minterface.OnItemClickListener;

public class ApprovalHotelCell extends RVBaseCell implements View.OnClickListener {

    private View mView;
    TextView tvOrder;
    private LinearLayout lrBottomDivider;
    private TextView tvCheckInCity;
    private TextView tvCheckInDate;
    private TextView tvCheckOutDate;
    private TextView tvBudget;
    private TextView tvOrderPeople;

    OnItemClickListener mOrderClickListener;
    ApprovalHotelEntity mApprovalHotelEntity;

    public ApprovalHotelCell(ApprovalHotelEntity mApprovalHotelEntity, OnItemClickListener orderClickListener) {
        this.mOrderClickListener = orderClickListener;
        this.mApprovalHotelEntity = mApprovalHotelEntity;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_hotel_layout, parent, false);
        return new RVBaseViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvOrder = (TextView) holder.bindView(R.id.tv_order);
        // The tag is reset on every bind so a recycled holder reports its current position to
        // onClick.
        tvOrder.setTag(position);
        tvOrder.setOnClickListener(this);
        // When the preference is false or absent, setEnabled is skipped, so a recycled view keeps
        // the enabled state its previous bind left.
        if (SPUtils.getInstance("tmcSP").getBoolean("use_new_home")) {
            tvOrder.setEnabled(mApprovalHotelEntity.approvalType.equals("3"));
        }

        lrBottomDivider = (LinearLayout) holder.bindView(R.id.lr_bottom_divider);
        tvCheckInCity = (TextView) holder.bindView(R.id.tv_checkin_city);
        tvCheckInDate = (TextView) holder.bindView(R.id.tv_checkin_date);
        tvCheckOutDate = (TextView) holder.bindView(R.id.tv_checkout_date);
        tvBudget = (TextView) holder.bindView(R.id.tv_budget);
        tvOrderPeople = (TextView) holder.bindView(R.id.tv_order_people);

        tvCheckInCity.setText(mApprovalHotelEntity.showCheckInCity);
        // Each range is built as begin + "至" + end, e.g. begin "d1" and end "d2" give "d1至d2"; a
        // null part is concatenated as the text "null".
        tvCheckInDate.setText(mApprovalHotelEntity.checkInBeginDate + "至" + mApprovalHotelEntity.checkInEndDate);
        tvCheckOutDate.setText(mApprovalHotelEntity.checkOutBeginDate + "至" + mApprovalHotelEntity.checkOutEndDate);
        tvBudget.setText(mApprovalHotelEntity.budget);
        tvOrderPeople.setText(mApprovalHotelEntity.bookEmployeeName);

        // Only the sheet's last product row drops its divider, so the divider does not run into
        // the next sheet.
        if (mApprovalHotelEntity.isLastInApprovalSheet) {
            lrBottomDivider.setVisibility(View.GONE);
        } else {
            lrBottomDivider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        if (mOrderClickListener != null) {
            // The cast holds because tvOrder, the only view registered here, always carries an
            // Integer tag from the bind.
            mOrderClickListener.click((Integer) v.getTag());
        }
    }

    @Override
    public int getItemType() {
        // Type 8 keeps hotel rows distinct from sheet (6), flight (7) and train (9) rows.
        return 8;
    }
}
