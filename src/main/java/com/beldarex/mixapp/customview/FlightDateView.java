/*
 * Compound view for the departure and return date rows. Every constructor inflates the flight date
 * layout into this view and binds its children. Getters hand the text views and the delete icon to
 * the caller for filling, and clicks are forwarded to a single listener. Tapping the departure row
 * sends changeDate(0), the return row sends changeDate(1), and the delete icon sends deleteReturn.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;

public class FlightDateView extends FrameLayout implements View.OnClickListener {


    private TextView tvFlightBack, tvDeaprture, tvReturn, tvDeaprtureNote, tvReturnNote;
    private View mView;
    private ImageView ivDeleteReturn;

    private RelativeLayout rlReturn,rlDeparture;
    private int flightback;

    OnFlightDateClickListener mOnFlightDateClickListener;

    public FlightDateView(@NonNull Context context) {
        super(context);
        // Each constructor inflates before calling initView, because initView looks up every child
        // through mView.
        mView = LayoutInflater.from(context).inflate(R.layout.item_flight_date_layout, this, true);
        initView();

    }

    public FlightDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mView = LayoutInflater.from(context).inflate(R.layout.item_flight_date_layout, this, true);
        initView();
    }

    public FlightDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mView = LayoutInflater.from(context).inflate(R.layout.item_flight_date_layout, this, true);
        initView();

    }

    /**
     * Callers write the departure date through this view; the view itself never sets its text.
     */
    public TextView getTvDeaprture(){
        return tvDeaprture;
    }

    public TextView getTvFlightBack(){
        return tvFlightBack;
    }

    public ImageView getIvDeleteReturn(){
        return ivDeleteReturn;
    }

    public TextView getTvReturn() {
        return tvReturn;
    }

    public TextView getTvDeaprtureNote() {
        return tvDeaprtureNote;
    }

    public TextView getTvReturnNote() {
        return tvReturnNote;
    }

    private void initView() {
        tvFlightBack = mView.findViewById(R.id.flight_back);
        ivDeleteReturn = mView.findViewById(R.id.iv_delete_return);
        // The delete icon and both rows share this view as their click handler, and onClick tells
        // them apart by id.
        ivDeleteReturn.setOnClickListener(this);
        rlDeparture=mView.findViewById(R.id.rl_departure);
        rlReturn=mView.findViewById(R.id.rl_return);

        rlDeparture.setOnClickListener(this);
        rlReturn.setOnClickListener(this);

        tvDeaprture = mView.findViewById(R.id.tv_departure);
        tvReturn = mView.findViewById(R.id.tv_return);
        tvDeaprtureNote = mView.findViewById(R.id.tv_departure_note);
        tvReturnNote = mView.findViewById(R.id.tv_return_note);

    }


    @Override
    public void onClick(View view) {
        // The listener must be set through setOnFlightDateClickListener before any of these views
        // is tapped, since each case calls it directly.
        switch (view.getId()){
            case R.id.iv_delete_return:
                //删除返程信息
                mOnFlightDateClickListener.deleteReturn();
                break;

            case R.id.rl_departure:
                mOnFlightDateClickListener.changeDate(0);

                break;
            case R.id.rl_return:
                mOnFlightDateClickListener.changeDate(1);
                break;
        }

    }




    /**
     * deleteReturn takes no arguments, and the view changes none of its own fields on delete, so
     * the implementer does any clearing of the return date.
     */
    public interface OnFlightDateClickListener {
        void changeDate(int type);
        void deleteReturn();
    }

    /**
     * Replaces any earlier listener; the one listener serves all three click targets.
     */
    public void setOnFlightDateClickListener(OnFlightDateClickListener onFlightDateClickListener){
        mOnFlightDateClickListener=onFlightDateClickListener;
    }

}
