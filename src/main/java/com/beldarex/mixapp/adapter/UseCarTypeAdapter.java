/*
 * Shows one row per car supplier, with its name and a selected or unselected icon taken from each
 * entity's isSelected flag. Each bound row's view is tagged with its position, so the adapter's
 * single click handler can report that position to the registered OnItemClickListener. setData
 * swaps in the response's supplier list without notifying the RecyclerView, so the caller has to
 * trigger a refresh.
 */
package com.beldarex.mixapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.mixapp.network.res.GetUseCarSupplierResBody;

import java.util.ArrayList;
import java.util.List;

public class UseCarTypeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    Context mContext;
    GetUseCarSupplierResBody mGetUseCarSupplierResBody;

    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    public List<GetUseCarSupplierResBody.GetUseCarSupplierResBodyEntity> getUseCarSupplierResBodyEntityList = new ArrayList<>();
    Drawable leftDrawableSelected = null;
    Drawable leftDrawableUnSelected = null;

    public UseCarTypeAdapter(Context context) {
        this.mContext = context;
        leftDrawableSelected = context.getResources().getDrawable(R.mipmap.icon_selected_rest);
        leftDrawableUnSelected = context.getResources().getDrawable(R.mipmap.icon_select_rest);
    }

    public void setData(GetUseCarSupplierResBody getUseCarSupplierResBody) {
        this.mGetUseCarSupplierResBody = getUseCarSupplierResBody;
        // Keeps the response body's own list, so changes made to its entities show up on the next
        // bind.
        this.getUseCarSupplierResBodyEntityList = getUseCarSupplierResBody.suppliersOfCompanyItemDTOs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_use_car_layout, parent, false);
        // The adapter itself handles clicks for every row, using the tag set in onBindViewHolder.
        mView.setOnClickListener(this);
        MyViewHodler viewHodler = new MyViewHodler(mView);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHodler) holder).itemView.setTag(position);
        ((MyViewHodler) holder).tvSupplier.setText(getUseCarSupplierResBodyEntityList.get(position).supplierName);
        // Toggling an entity's isSelected and rebinding its row is what switches the icon.
        if(getUseCarSupplierResBodyEntityList.get(position).isSelected){
            ((MyViewHodler) holder).ivSelect.setImageResource(R.mipmap.icon_selected_rest);
        }else{
            ((MyViewHodler) holder).ivSelect.setImageResource(R.mipmap.icon_select_rest);
        }
    }

    @Override
    public int getItemCount() {
        return getUseCarSupplierResBodyEntityList.size();
    }

    @Override
    public void onClick(View v) {
        // Reports the position stored at the last bind. A listener must be registered before any
        // click, because the field starts null.
        mOnItemClickListener.onItemClick(v, (int) v.getTag());
    }

    /**
     * Caches the row's supplier name and selection icon views so binding does not look them up
     * again.
     */
    class MyViewHodler extends RecyclerView.ViewHolder {
        TextView tvSupplier;
        ImageView ivSelect;

        public MyViewHodler(View itemView) {
            super(itemView);
            tvSupplier = (TextView) itemView.findViewById(R.id.tv_supplier);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }

    private OnItemClickListener mOnItemClickListener = null;
    //define interface
    public static interface OnItemClickListener {
        /**
         * Receives the clicked row view and its adapter position.
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener( OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
