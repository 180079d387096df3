/*
 * Wraps a ViewPager inflated from item_banner_layout and shows a caller-supplied list of views,
 * one per page. setDataResource stores the list and attaches the adapter, which reads the list
 * each time the pager asks. getCount reads viewList, which stays null until setDataResource is
 * called.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldarex.R;
import com.beldarex.mixapp.utils.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CycleViewPager extends FrameLayout {


    private ViewPagerAdapter adapter;
    private ImageView[] indicators;
    private FrameLayout viewPagerFragmentLayout;
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    // 圆点的父layout
    private LinearLayout indicatorLayout;
    private Context mContext;

    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    //滚动图片的定时器间隔时间
    private int time = 5000;
    //滚动图片当前页面的索引位置
    private int current;
    private int currentPosition = 0;
    private boolean isScrolling = false;
    //是否允许滚动图片标志位
    private boolean isCycle = false;
    //是否允许滚动图片标志位
    private boolean isWheel = false;
    //最后一次释放的时间
    private long releaseTime = 0;
    private int WHEEL = 100;
    private int WHEEL_WAIT = 101;
    private int height = 0;
    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<Integer, View>();

    public CycleViewPager(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CycleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CycleViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflates the banner layout straight into this frame and creates the adapter. The adapter is
     * only attached to the pager in setDataResource.
     */
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_layout, this, true);
        mViewPager = (ViewPager) ViewFinder.findViewById(rootView, R.id.vp_banner);
        mViewPagerAdapter = new ViewPagerAdapter();
    }

    List<View> viewList;

    /**
     * The list is kept by reference, so later edits to it show only after this method runs again
     * and notifies the adapter.
     */
    public void setDataResource(List<View> viewList) {
        this.viewList = viewList;
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 按位置显示 viewList 中视图的适配器
     */
    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Page count equals the list size; an empty list gives a pager with no pages.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view without discarding it, so the same view object is added again when
            // its page comes back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so the list's view must not already be attached
            // elsewhere when its page is created.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    }

}
