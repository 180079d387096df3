/*
 * Row of single-digit wheels that animates a number from defaultNum to toNum, one wheel per digit
 * position of the longer string. The constructor builds the wheels showing defaultNum
 * right-aligned and hides leading positions it does not fill; startToNum then scrolls each wheel
 * forward to the matching digit of toNum, showing or hiding leading wheels as toNum's length
 * requires. Both strings must contain only digits, since each character goes through
 * Integer.parseInt.
 */
package com.qualerel.widget.wheelcascade;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.lib.utils.display.DensityUtils;
import core.lib.wheel.view.adapters.TextWheelAdapter;

import com.qualerel.widget.R;
import com.qualerel.widget.wheelcascade.adapters.NumericWheelAdapter;

import java.util.ArrayList;

/**
 *  数字滚动面板
 */

public class NumScrollView extends LinearLayout {

    /**
     * 存储wheelView
     */
    public ArrayList<WheelView> mWheelViewList = new ArrayList<>();

    public String defaultNum,toNum;


    public NumScrollView(Context context,String defaultNum,String toNum){
        super(context);
        this.toNum=toNum;
        this.defaultNum=defaultNum;
        this.setOrientation(LinearLayout.HORIZONTAL);
        addWheelView();
    }
     private void addWheelView(){
        int differenceVal=0;
        int maxLength=defaultNum.length()>toNum.length()?defaultNum.length():toNum.length();
        differenceVal+=(toNum.length()-defaultNum.length());
        for (int i=0;i<maxLength;i++) {
            WheelView finalNumWheel=new WheelView(getContext());
            int[] defaultCellColors={0xFF111111,0xAAAAAA,0xAAAAAA};
            finalNumWheel.setShadowColor(defaultCellColors[0],defaultCellColors[1],defaultCellColors[2]);
            finalNumWheel.setDrawShadows(false);
            finalNumWheel.setCyclic(true);
            finalNumWheel.setVisibleItems(1);
            finalNumWheel.setCanScroll(false);//取消滑动
            TextWheelAdapter numericWheelAdapter1=new NumericWheelAdapter(getContext(),0,9){
                @Override
                public void configureTextView(TextView view) {
                    super.configureTextView(view);
                    view.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
                }
            };
            numericWheelAdapter1.setTextColor(getResources().getColor(R.color.tcw__white));
            numericWheelAdapter1.setTextSize(DensityUtils.dp2px(getContext(),15));
            finalNumWheel.setViewAdapter(numericWheelAdapter1);

            // For defaultNum "42" and toNum "1000", maxLength is 4 and differenceVal is 2: wheels
            // 0 and 1 start hidden, wheel 2 shows 4 and wheel 3 shows 2.
            if (i<differenceVal){//隐藏前面多出的位
                finalNumWheel.setVisibility(View.INVISIBLE);
            }
            else {
                    // When toNum is not longer, differenceVal is zero or negative and digits map
                    // straight across from index 0.
                    int digitIndex=i-Math.max(differenceVal,0);
                    finalNumWheel.setCurrentItem(Integer.parseInt(defaultNum.substring(digitIndex,digitIndex+1)));
                }
            mWheelViewList.add(finalNumWheel);
            addView(finalNumWheel);
        }
    }

    public String getToNum() {
        return toNum;
    }

    public void setToNum(String toNum) {
        this.toNum = toNum;
    }

    /**
     * Uses whatever toNum holds when called, so setToNum beforehand changes the target; the number
     * of wheels stays as built in the constructor.
     */
    public void startToNum(){
        // A longer toNum maps digit i to wheel i; a shorter one is right-aligned by hiding the
        // first |differenceVal| wheels and reading digit i + differenceVal.
        int differenceVal=toNum.length()-defaultNum.length();

        for (int i=0;i<mWheelViewList.size();i++){
            if (differenceVal>0){
                mWheelViewList.get(i).setVisibility(View.VISIBLE);
                int scrollNum=Integer.parseInt(toNum.substring(i,i + 1))-mWheelViewList.get(i).getCurrentItem();
                // The wheels are cyclic, so a lower target is reached by moving forward: current 4
                // to target 0 gives 0 - 4 = -4, then 10 - 4 = 6 steps.
                if (scrollNum<0){
                    scrollNum=Math.abs(10+scrollNum);
                }
                mWheelViewList.get(i).scroll(scrollNum,1800);
                continue;
            }
            // For defaultNum "1234" and toNum "56", differenceVal is -2: wheels 0 and 1 are hidden
            // and wheel 2 reads toNum digit 0.
            if (Math.abs(differenceVal)>i){
                mWheelViewList.get(i).setVisibility(View.INVISIBLE);
            }
            else {
                int scrollNum=Integer.parseInt(toNum.substring(i + differenceVal,i + differenceVal + 1))-mWheelViewList.get(i).getCurrentItem();
                if (scrollNum<0){
                    scrollNum=Math.abs(10+scrollNum);
                }
                mWheelViewList.get(i).scroll(scrollNum,1800);
            }

        }
    }
}
