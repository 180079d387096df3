/*
 * Renders one flight row of an approval sheet in a RecyclerView and forwards taps on its order
 * button to a listener, passing the row's adapter position. onCreateViewHolder inflates the flight
 * layout. onBindViewHolder looks up each view, fills it from the held ApprovalFlightEntity, hides
 * the bottom divider on the sheet's last row, and picks the icon and the order button's enabled
 * state by product type. The position travels in the order button's tag, set on each bind and read
 * back in onClick.
 */
package com.beldarex.mixapp.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.mixapp.entity.ApprovalFlightEntity;
import com.beldarex.mixapp.minterface.OnItemClickListener;

public class ApprovalFlightCell extends RVBaseCell implements View.OnClickListener {

    /**
     * These view fields are reassigned on every bind, so they always point at the views of the
     * holder bound most recently.
     */
    private View mView;
    private ImageView ivFlight;
    private TextView tvStartCity;
    private TextView tvEndCity;
    private TextView tvDepart;
    private TextView tvFlightClass;
    private TextView tvBudget;
    private TextView tvOrderPeople;
    private LinearLayout lrBottomDivider;
    private TextView tvOrder;

    OnItemClickListener mOrderClickListener;
    ApprovalFlightEntity mApprovalFlightEntity;

    public ApprovalFlightCell(ApprovalFlightEntity mApprovalFlightEntity, OnItemClickListener orderClickListener) {
        this.mOrderClickListener = orderClickListener;
        this.mApprovalFlightEntity = mApprovalFlightEntity;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_flight_layout, parent, false);
        return new RVBaseViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvOrder = (TextView) holder.bindView(R.id.tv_order);
        tvOrder.setOnClickListener(this);
        // The tag is reset on every bind so that a recycled holder reports its current position,
        // not the one it first showed.
        tvOrder.setTag(position);
        lrBottomDivider = (LinearLayout) holder.bindView(R.id.lr_bottom_divider);
        tvStartCity = (TextView) holder.bindView(R.id.tv_start_city);
        tvEndCity = (TextView) holder.bindView(R.id.tv_end_city);
        tvDepart = (TextView) holder.bindView(R.id.tv_dapart);
        tvFlightClass = (TextView) holder.bindView(R.id.tv_flight_class);
        tvBudget = (TextView) holder.bindView(R.id.tv_budget);
        tvOrderPeople = (TextView) holder.bindView(R.id.tv_order_people);
        ivFlight = (ImageView) holder.bindView(R.id.iv_flight);

        tvStartCity.setText(mApprovalFlightEntity.showStartCitys);
        tvEndCity.setText(mApprovalFlightEntity.showEndCitys);
        tvDepart.setText(mApprovalFlightEntity.depart);
        tvFlightClass.setText(mApprovalFlightEntity.flightClass);
        tvBudget.setText(mApprovalFlightEntity.budget);
        tvOrderPeople.setText(mApprovalFlightEntity.bookEmployeeName);
        if (mApprovalFlightEntity.isLastInApprovalSheet) {
            lrBottomDivider.setVisibility(View.GONE);
        } else {
            lrBottomDivider.setVisibility(View.VISIBLE);
        }

        // Reads use_new_home from the "tmcSP" preferences, where a missing key reads as false.
        // When false, setEnabled is never called, so the button keeps the state left by the layout
        // or by a previous bind.
        boolean use_new_home = SPUtils.getInstance("tmcSP").getBoolean("use_new_home");

        // productType "1": international flight
        if (mApprovalFlightEntity.productType.equals("1")) {
            // With the flag on, international rows (productType "1") are orderable only when
            // approvalType is "2"; for example, productType "1" with approvalType "1" disables the
            // button. A null productType or approvalType throws at equals.
            if (use_new_home) {
                tvOrder.setEnabled(mApprovalFlightEntity.approvalType.equals("2"));
            }
            ivFlight.setImageResource(R.mipmap.icon_inter_flight);
        } else {
            // Any productType other than "1" counts as domestic, and those rows are enabled only
            // for approvalType "1".
            if (use_new_home) {
                tvOrder.setEnabled(mApprovalFlightEntity.approvalType.equals("1"));
            }
            ivFlight.setImageResource(R.mipmap.icon_oalist_qgk_plane_rest);
        }

    }

    @Override
    public void onClick(View v) {
        if (mOrderClickListener != null) {
            // tvOrder is the only view this cell registers a click listener on, and its tag is an
            // Integer set during the bind, so the cast holds.
            mOrderClickListener.click((Integer) v.getTag());
        }
    }

    @Override
    public int getItemType() {
        // Type 7 tells flight rows apart from the other approval cells, which return 6, 8 and 9.
        return 7;
    }
}
