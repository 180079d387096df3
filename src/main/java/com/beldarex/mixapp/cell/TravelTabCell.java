/*
 * Builds the home-page row that pairs a tab strip with a pager of booking fragments, one page per
 * recognised travel permission. The host calls setPermissions, and optionally setShDivier and
 * setPosition, before the list binds the cell. onBindViewHolder then walks the permission list in
 * order, creates a fragment and a title for each matching permission type, hands them to the
 * pager, and styles one custom tab view per title. Fields hold the last bound views and both
 * listeners, so a later bind can detach the old listeners before attaching new ones. With no
 * permissions, a single empty page is shown and the tab strip is hidden.
 */
package com.beldarex.mixapp.cell;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.mixapp.customview.TripViewPager;
import com.beldarex.mixapp.entity.AirPermissionEntity;
import com.beldarex.mixapp.entity.HotelPermissionEntity;
import com.beldarex.mixapp.entity.PermissionEntity;
import com.beldarex.mixapp.entity.TrainPermnissionEntity;
import com.beldarex.mixapp.entity.UserCarPermissionEntity;
import com.beldarex.mixapp.fragment.CarFragment;
import com.beldarex.mixapp.fragment.EmptyFragment;
import com.beldarex.mixapp.fragment.HotelFragment;
import com.beldarex.mixapp.fragment.PlaneTicketFragment;
import com.beldarex.mixapp.fragment.TrainTicketFragment;
import com.beldarex.mixapp.utils.TabUtils;
import com.beldarex.mixapp.utils.ValueFinder;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.utils.TrackUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：首页出差产品tab组件
 */

public class TravelTabCell extends RVBaseCell {

    /**
     * Ordered source for the tabs; the type of each entry's permission object picks the fragment.
     * setPermissions replaces this reference rather than copying the list.
     */
    private List<PermissionEntity> permissionEntityList = new ArrayList<>();
    public RelativeLayout rlTabTop;
    public TabLayout tlType;
    public TripViewPager mTripViewPager;
    private TabLayout.OnTabSelectedListener mTabSelectedListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Child fragment manager handed to the pager; it stays null until setPermissions runs.
     */
    FragmentManager mChildFragmentManager;
    private Activity mActivity;
    /**
     * Titles in tab order, rebuilt on every bind. The page listener reads this field when a page
     * is selected, so it uses the titles from the latest bind.
     */
    private List<String> tabtitleList = new ArrayList<>();
    /**
     * Decides whether the rl_tab_top header is visible or gone.
     */
    public boolean isShDivier;
    /**
     * Tracking labels for the products 机票, 酒店, 火车票, 用车; page tracking sends the selected tab's
     * title in this same form.
     */
    String[] tracksValue = new String[]{"^机票^", "^酒店^", "^火车票^", "^用车^"};

    public TravelTabCell(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setPermissions(List<PermissionEntity> permissionEntityList, FragmentManager childFragmentManager) {
        this.permissionEntityList = permissionEntityList;
        this.mChildFragmentManager = childFragmentManager;
    }

    public void setShDivier(boolean isShDivier) {
        this.isShDivier = isShDivier;
    }

    /**
     * Page selected at the end of each bind; it is 0 unless setPosition changed it.
     */
    private int currentPosition;

    public void setPosition(int position) {
        currentPosition = position;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        rlTabTop = (RelativeLayout) holder.bindView(R.id.rl_tab_top);
        if (isShDivier) {
            rlTabTop.setVisibility(View.VISIBLE);
        } else {
            rlTabTop.setVisibility(View.GONE);
        }
        // Fresh lists on each bind, so titles and fragments from an earlier bind are not carried
        // over.
        tabtitleList = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        int size = permissionEntityList.size();
        mTripViewPager = (TripViewPager) holder.bindView(R.id.vp_trip);
        // Keeps every page alive instead of recreating it when it scrolls off-screen; with three
        // permissions the limit is 3.
        mTripViewPager.setOffscreenPageLimit(size);
        // An entry whose permission is none of the four types adds neither a fragment nor a title,
        // so there can be fewer tabs than size. setPosition still receives i, the entry's index in
        // the permission list.
        for (int i = 0; i < size; i++) {
            PermissionEntity mPermissionEntity = permissionEntityList.get(i);
            if (mPermissionEntity.permission instanceof AirPermissionEntity) {
                AirPermissionEntity airPermission = (AirPermissionEntity) mPermissionEntity.permission;
                PlaneTicketFragment mPlaneTicketFragment = new PlaneTicketFragment();
                mPlaneTicketFragment.setPermissions(airPermission);
                mPlaneTicketFragment.setViewPager(mTripViewPager);
                mPlaneTicketFragment.setPosition(i);
                mFragments.add(mPlaneTicketFragment);
                tabtitleList.add("机票");
            }
            if (mPermissionEntity.permission instanceof HotelPermissionEntity) {
                HotelPermissionEntity hotelPermission = (HotelPermissionEntity) mPermissionEntity.permission;
                HotelFragment mHotelFragment = new HotelFragment();
                mHotelFragment.setPermissions(hotelPermission);
                mHotelFragment.setViewPager(mTripViewPager);
                mHotelFragment.setPosition(i);
                mFragments.add(mHotelFragment);
                tabtitleList.add("酒店");

            }
            if (mPermissionEntity.permission instanceof TrainPermnissionEntity) {
                TrainPermnissionEntity trainPermission = (TrainPermnissionEntity) mPermissionEntity.permission;
                TrainTicketFragment mTrainTicketFragment = new TrainTicketFragment();
                mTrainTicketFragment.setPermissions(trainPermission);
                mTrainTicketFragment.setViewPager(mTripViewPager);
                mTrainTicketFragment.setPosition(i);
                mFragments.add(mTrainTicketFragment);
                tabtitleList.add("火车票");
            }
            if (mPermissionEntity.permission instanceof UserCarPermissionEntity) {
                UserCarPermissionEntity carPermission = (UserCarPermissionEntity) mPermissionEntity.permission;
                CarFragment mCarFragment = new CarFragment();
                mCarFragment.setPermissions(carPermission);
                mCarFragment.setViewPager(mTripViewPager);
                mCarFragment.setPosition(i);
                mFragments.add(mCarFragment);
                tabtitleList.add("用车");
            }
        }

        tlType = (TabLayout) holder.bindView(R.id.tl_type);
        // Empty permission list: one EmptyFragment with a blank title becomes the only page and
        // the tab strip is hidden. No listeners are attached on this path.
        if (size == 0) {
            EmptyFragment emptyFragment = new EmptyFragment();
            emptyFragment.setViewPager(mTripViewPager);
            emptyFragment.setPosition(0);
            mFragments.clear();
            mFragments.add(emptyFragment);
            tabtitleList.clear();
            tabtitleList.add("");
            mTripViewPager.addFragments(tabtitleList, mFragments, mChildFragmentManager);
            tlType.setVisibility(View.GONE);
            tlType.setupWithViewPager(mTripViewPager);
            mTripViewPager.setCurrentItem(currentPosition);
            return;
        } else {
            tlType.setVisibility(View.VISIBLE);
            tlType.setupWithViewPager(mTripViewPager);
            tlType.setSelectedTabIndicatorHeight(5);
            tlType.setTabTextColors(ValueFinder.getColor(R.color.main_black_66), ValueFinder.getColor(R.color.tmc_main_blue));
            tlType.setSelectedTabIndicatorColor(ValueFinder.getColor(R.color.tcm_main_blue));
            mTripViewPager.addFragments(tabtitleList, mFragments, mChildFragmentManager);
            // Expects one tab per title once addFragments has run. Each tab gets the tab_item
            // layout showing its title.
            for (int i = 0; i < tabtitleList.size(); i++) {
                TabLayout.Tab tab = tlType.getTabAt(i);
                tab.setCustomView(R.layout.tab_item);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                textView.setText(tabtitleList.get(i));
                ImageView iv_grab = (ImageView) tab.getCustomView().findViewById(R.id.iv_grab);
                // The iv_grab badge appears only on the 火车票 tab, and only when the isOfficial
                // value stored under tmcSP is anything other than "1".
                if (tabtitleList.get(i).equals("火车票") && !SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
                    iv_grab.setVisibility(View.VISIBLE);
                } else {
                    iv_grab.setVisibility(View.GONE);
                }
            }

            // The listener is kept in a field so a rebind can remove the previous one. Without
            // this, each bind would add another listener and every tab change would run all of
            // them.
            if (mTabSelectedListener != null) {
                tlType.removeOnTabSelectedListener(mTabSelectedListener);
            }
            mTabSelectedListener = new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab at index 3 gets no indicator and the bg_tab_new_white background.
                    // Any other index restores the 5-pixel indicator and bg_divider_e4. The index
                    // decides this, not the title.
                    if (tab.getPosition() == 3) {
                        tlType.setSelectedTabIndicatorHeight(0);
                        tlType.setBackground(ValueFinder.getDrawable(R.drawable.bg_tab_new_white));
                    } else {
                        tlType.setSelectedTabIndicatorHeight(5);
                        tlType.setBackground(ValueFinder.getDrawable(R.drawable.bg_divider_e4));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

            };
            tlType.addOnTabSelectedListener(mTabSelectedListener);


            // Same removal as for the tab listener, so each page change sends one tracking event.
            if (mPageChangeListener != null) {
                mTripViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Sends the selected title wrapped in carets; selecting page 1 of [机票, 酒店] sends
                // "^酒店^".
                @Override
                public void onPageSelected(int position) {
                    // Tracking uses the title of the selected tab.
                    TrackUtils.setTrackEventWithValue(mActivity, "sl_shouye", "预订产品tab", "^" + tabtitleList.get(position) + "^");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            mTripViewPager.addOnPageChangeListener(mPageChangeListener);

            // The listeners are attached before this call, so moving to a different page here is
            // reported to them.
            mTripViewPager.setCurrentItem(currentPosition);

            TabUtils.reflex(tlType);
        }
    }

}
