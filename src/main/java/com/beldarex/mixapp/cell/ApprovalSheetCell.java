/*
 * Renders an approval sheet header row that can be expanded or collapsed, and relays two kinds of
 * tap through its own OnItemClickListener interface. The constructor loads the expand and retract
 * icons through the application context and sets their bounds. onCreateViewHolder inflates the
 * layout, saves the destination label's layout text in the label's tag and makes the whole row
 * clickable. onBindViewHolder fills the texts and applies the entity's show rules, and onClick
 * tells the toggle, the order button and any other view apart by id, using the position each tag
 * received during the bind.
 */
package com.beldarex.mixapp.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.mixapp.entity.ApprovalSheetEntity;

public class ApprovalSheetCell extends RVBaseCell implements View.OnClickListener {

    private View mView;
    private TextView tvPessnger;
    private TextView tvOrder;
    TextView tv_operate;
    private LinearLayout lrTop;
    TextView tvApprovalNumber;
    TextView tvOrderPeople;
    TextView tvDepartPlace;
    TextView tvDepartPlaceTxt;
    TextView tvDestinationTxt;
    TextView tvDestination;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvBudget;
    TextView tvBudgetTxt;
    TextView tvDays;
    ApprovalSheetEntity mApprovalSheetEntity;
    OnItemClickListener mOnItemClickListener;
    /**
     * Both icons are created once per cell and reused on every bind and click, so they are not
     * reloaded for each row.
     */
    Drawable retractDrawable;
    Drawable expandDrawable;
    ConstraintLayout ctlRoot;
    Context mContext;

    public ApprovalSheetCell(ApprovalSheetEntity approvalSheetEntity, OnItemClickListener onItemClickListener) {
        this.mApprovalSheetEntity = approvalSheetEntity;
        this.mOnItemClickListener = onItemClickListener;
        mContext = BusinessTravelApplication.getInstance();

        expandDrawable = mContext.getResources().getDrawable(R.mipmap.icon_oalist_qgk_open_rest);
        retractDrawable = mContext.getResources().getDrawable(R.mipmap.icon_oalist_qgk_close_rest);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are fixed
        // here, once, at each icon's minimum size.
        expandDrawable.setBounds(0, 0, expandDrawable.getMinimumWidth(), expandDrawable.getMinimumHeight());
        retractDrawable.setBounds(0, 0, retractDrawable.getMinimumWidth(), retractDrawable.getMinimumHeight());

        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_sheet_layout, parent, false);
        TextView destinationTxt = (TextView) mView.findViewById(R.id.tv_destination_txt);
        // The label's layout text is kept in its tag because a bind may overwrite the text with
        // "出差城市:". The non-merged branch of onBindViewHolder restores it from this tag, so a
        // recycled view does not keep the merged label.
        destinationTxt.setTag(destinationTxt.getText());
        // Clicks on the row itself fall into onClick's default branch, which only logs the view's
        // tag.
        mView.setOnClickListener(this);
        return new RVBaseViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvPessnger = (TextView) holder.bindView(R.id.tv_pessnger);
        tvOrder = (TextView) holder.bindView(R.id.tv_order);
        tvApprovalNumber = (TextView) holder.bindView(R.id.tv_approval_number);
        tvOrderPeople = (TextView) holder.bindView(R.id.tv_order_people);
        tvDepartPlace = (TextView) holder.bindView(R.id.tv_depart_place);
        tvDepartPlaceTxt = (TextView) holder.bindView(R.id.tv_depart_place_txt);
        tvDestination = (TextView) holder.bindView(R.id.tv_destination);
        tvDestinationTxt = (TextView) holder.bindView(R.id.tv_destination_txt);
        tvStartTime = (TextView) holder.bindView(R.id.tv_start_time);
        tvEndTime = (TextView) holder.bindView(R.id.tv_end_time);
        tvBudget = (TextView) holder.bindView(R.id.tv_budget);
        tvBudgetTxt = (TextView) holder.bindView(R.id.tv_budget_txt);
        tvDays = (TextView) holder.bindView(R.id.tv_days);
        tv_operate = (TextView) holder.bindView(R.id.tv_operate);

        tvDays.setText(mApprovalSheetEntity.days);
        tvPessnger.setText(mApprovalSheetEntity.passnegers);

        // The label text and the icon follow isExpand: an expanded row gets the retract icon and a
        // collapsed row gets the expand icon.
        if (mApprovalSheetEntity.isExpand) {
            tv_operate.setText("收起");
            tv_operate.setCompoundDrawables(retractDrawable, null, null, null);
        } else {
            tv_operate.setText("展开");
            tv_operate.setCompoundDrawables(expandDrawable, null, null, null);
        }


        // Travel-control sheets show only the order button, and other sheets show only the toggle.
        // The toggle is wired and tagged on every bind, the order button only when it is shown.
        if (mApprovalSheetEntity.isTravelControl) {
            tv_operate.setVisibility(View.GONE);
            tvOrder.setVisibility(View.VISIBLE);
            tvOrder.setOnClickListener(this);
            tvOrder.setTag(position);
        } else {
            tv_operate.setVisibility(View.VISIBLE);
            tvOrder.setVisibility(View.GONE);
        }

        tv_operate.setOnClickListener(this);
        tv_operate.setTag(position);

        tvApprovalNumber.setText(mApprovalSheetEntity.approvalNumber);
        tvOrderPeople.setText(mApprovalSheetEntity.bookEmployeeName);
        tvDepartPlace.setText(mApprovalSheetEntity.showDepartPlace);
        tvDestination.setText(mApprovalSheetEntity.showDestination);
        tvStartTime.setText(mApprovalSheetEntity.startTime);
        tvEndTime.setText(mApprovalSheetEntity.endTime);
        tvBudget.setText(mApprovalSheetEntity.budget);

        // A null rule object or budgetShow throws here. Budget and its label are hidden when
        // budgetShow is "0" and shown otherwise.
        if (mApprovalSheetEntity.mApprovalShowRuleDto.budgetShow.equals("0")) {
            tvBudget.setVisibility(View.GONE);
            tvBudgetTxt.setVisibility(View.GONE);
        } else {
            tvBudget.setVisibility(View.VISIBLE);
            tvBudgetTxt.setVisibility(View.VISIBLE);
        }


        // travelCityShow "1": show departure and destination merged as one travel-city line
        if (mApprovalSheetEntity.mApprovalShowRuleDto.travelCityShow.equals("1")) {
            tvDepartPlace.setVisibility(View.GONE);
            tvDepartPlaceTxt.setVisibility(View.GONE);
            tvDestinationTxt.setText("出差城市:");

            // Both empty shows "--". If one is empty, the other is shown. If both are set, they
            // are joined with "、", e.g. "A" and "B" give "A、B". A null value throws at isEmpty.
            if (mApprovalSheetEntity.showDepartPlace.isEmpty() && mApprovalSheetEntity.showDestination.isEmpty()) {
                tvDestination.setText("--");
            } else if (mApprovalSheetEntity.showDestination.isEmpty() && !mApprovalSheetEntity.showDepartPlace.isEmpty()) {
                tvDestination.setText(mApprovalSheetEntity.showDepartPlace);
            } else if (mApprovalSheetEntity.showDepartPlace.isEmpty() && !mApprovalSheetEntity.showDestination.isEmpty()) {
                tvDestination.setText(mApprovalSheetEntity.showDestination);
            } else {
                tvDestination.setText(mApprovalSheetEntity.showDepartPlace + "、" + mApprovalSheetEntity.showDestination);

            }
        } else {
            tvDepartPlace.setVisibility(View.VISIBLE);
            tvDepartPlaceTxt.setVisibility(View.VISIBLE);
            // Puts back the layout text saved in onCreateViewHolder, undoing a merged-city label
            // from an earlier bind of this view.
            tvDestinationTxt.setText((CharSequence) tvDestinationTxt.getTag());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operate:
                // The label and icon are flipped from the old isExpand before the listener runs,
                // and the listener gets the new state, !isExpand. This cell never writes isExpand,
                // so a later bind shows the old state unless the listener updates the entity.
                tv_operate.setText(mApprovalSheetEntity.isExpand ? "展开" : "收起");
                tv_operate.setCompoundDrawables(mApprovalSheetEntity.isExpand ? expandDrawable : retractDrawable, null, null, null);
                mOnItemClickListener.click((Integer) v.getTag(), !mApprovalSheetEntity.isExpand);
                break;
            case R.id.tv_order:
                mOnItemClickListener.orderInTravel((Integer) v.getTag());
                break;
            default:
                // Any other clicked view, such as the row root registered in onCreateViewHolder,
                // is only logged.
                Log.e("mview,", "" + v.getTag());
                break;
        }
    }

    @Override
    public int getItemType() {
        // Type 6 marks sheet header rows, separate from the flight (7), hotel (8) and train (9)
        // product rows.
        return 6;
    }

    /**
     * click receives the tapped row's position and the expanded state being requested.
     * orderInTravel receives the position of a travel-control sheet whose order button was tapped.
     */
    public interface OnItemClickListener {

        void click(int position, boolean isExpand);

        void orderInTravel(int position);

    }

}
