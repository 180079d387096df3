/*
 * A ViewPager whose height follows the view registered for the current page. onMeasure measures
 * that view with no height limit and then fixes the pager at that exact height. Pages register
 * views by position through setObjectForPosition, and a position with nothing registered gets the
 * usual ViewPager measure. Only the layout constructor adds the listener that remeasures on a page
 * change.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预订表单的分页：高度随当前页的表单而定，各页通过 setObjectForPosition 登记自己的视图
 */
public class TripViewPager extends ViewPager {
    private final Map<Integer, View> mObjs = new HashMap<>();

    public TripViewPager(Context context) {
        super(context);
    }

    public TripViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    /**
     * A second call for the same position replaces the view registered earlier.
     */
    public void setObjectForPosition(View view, int position) {
        mObjs.put(position, view);
    }

    /**
     * titles and fragments are read by the same index, so they need matching lengths.
     */
    public void addFragments(final List<String> titles, final List<Fragment> fragments, FragmentManager fm) {
        setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = mObjs.get(getCurrentItem());
        if (view != null) {
            // UNSPECIFIED lets the view report its full content height, for example 640 px, which
            // then becomes an EXACTLY 640 spec for the pager.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
