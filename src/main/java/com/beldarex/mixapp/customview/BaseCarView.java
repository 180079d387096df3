/*
 * Base frame layout for car pickup views. The single-argument constructor inflates the shared car
 * layout into this view and binds the location, destination and traveler views from its included
 * section. It also prepares flight and train icons with bounds already set. The fields are
 * protected so subclasses can read and fill them. The traveler field's visibility is set once,
 * inside initView, from showChaiLv.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;

/**
 * 酒店用车机票火车列表接送站基础类
 */
public class BaseCarView extends FrameLayout {

    protected View mIncludeView,mView;
    protected EditText etTraveler;
    protected TextView tvLocation, tvDestination, tvRightLocation, tvRightDestination;
    protected RelativeLayout rlRightLocation, rlRightDestination;

    protected boolean showChaiLv=true;//是否显示差旅人
    protected Drawable flightDrawable;
    protected Drawable trainDrawable;


    public BaseCarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Does not call initView, so this constructor does not add the layout and the view fields stay
     * null.
     */
    public BaseCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void initView(Context context) {

        mView = LayoutInflater.from(context).inflate(R.layout.fragment_usecar_layout, this, true);
        mIncludeView = mView.findViewById(R.id.includeview);

        rlRightLocation = mIncludeView.findViewById(R.id.rl_right_location);
        rlRightDestination = mIncludeView.findViewById(R.id.rl_right_destination);
        tvRightLocation = mIncludeView.findViewById(R.id.tv_right_location);
        tvRightDestination = mIncludeView.findViewById(R.id.tv_right_destination);
        tvLocation = mIncludeView.findViewById(R.id.tv_location);
        tvDestination = mIncludeView.findViewById(R.id.tv_destination);
        etTraveler = mIncludeView.findViewById(R.id.et_traveler);


        flightDrawable = getResources().getDrawable(R.mipmap.flightnumber);
        trainDrawable = getResources().getDrawable(R.mipmap.train_station);
        // Bounds are set to each drawable's minimum width and height so it has a nonzero drawing
        // area wherever it is later placed.
        flightDrawable.setBounds(0, 0, flightDrawable.getMinimumWidth(), flightDrawable.getMinimumHeight());
        trainDrawable.setBounds(0, 0, trainDrawable.getMinimumWidth(), trainDrawable.getMinimumHeight());



        if (!showChaiLv){
            etTraveler.setVisibility(GONE);
        }else {
            etTraveler.setVisibility(VISIBLE);
        }


    }

    /**
     * 是否显示差旅人
     */
    public void showChailv(boolean show) {
        // Only stores the flag; the traveler field's visibility is set from it inside initView.
        showChaiLv=show;
    }

}
