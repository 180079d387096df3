package com.beldarex.mixapp.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.beldarex.R;

/**
 * Frame that hosts view_hotel_layout.
 */
public class ViewHotel extends FrameLayout {

    private LayoutInflater mLayoutInflater;
    private View mView;

    public ViewHotel(@NonNull Context context) {
        this(context, null);
    }

    public ViewHotel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each inflates the layout. The null parent means root layout
     * attributes in the XML are ignored.
     */
    public ViewHotel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(context);
        mView = mLayoutInflater.inflate(R.layout.view_hotel_layout, null);
        addView(mView);
    }

}
