/*
 * Renders one list row that holds a TabLayout and a fragment container, with one tab for each
 * travel permission it recognises. setPermissions must be called before binding, because
 * onBindViewHolder reads the permission list and the child FragmentManager. It builds a new
 * fragment and title for each AirPermissionEntity, HotelPermissionEntity, TrainPermnissionEntity
 * or UserCarPermissionEntity entry. The first fragment is shown with a replace transaction. Later
 * selections, whether from a tap or from changeTabFromOutside, go through the tab listener into
 * switchContent, which hides the visible fragment and adds or shows the chosen one.
 * mContentFragment, fragmentList and tabtitleList are shared by these paths and are rebuilt on
 * every bind.
 */
package com.beldarex.mixapp.cell;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.mixapp.viewholder.RVBaseViewHolder;
import com.beldarex.mixapp.entity.AirPermissionEntity;
import com.beldarex.mixapp.entity.HotelPermissionEntity;
import com.beldarex.mixapp.entity.PermissionEntity;
import com.beldarex.mixapp.entity.TrainPermnissionEntity;
import com.beldarex.mixapp.entity.UserCarPermissionEntity;
import com.beldarex.mixapp.fragment.CarFragment;
import com.beldarex.mixapp.fragment.HotelFragment;
import com.beldarex.mixapp.fragment.PlaneTicketFragment;
import com.beldarex.mixapp.fragment.TrainTicketFragment;
import com.beldarex.mixapp.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

public class NewTravelTabCell extends RVBaseCell {

    /**
     * These view fields are reassigned on every bind, so they point at the most recently bound
     * holder's views; changeTabFromOutside reads tlType from here.
     */
    public FrameLayout frameLayout;
    public TabLayout tlType;
    public RelativeLayout rlTabTop;
    /**
     * Read on bind to decide whether rl_tab_top is visible or gone.
     */
    public boolean isShDivier;
    /**
     * The fragment currently visible in fr_content; set by showFragment and switchContent, and
     * passed to switchContent as the fragment to hide.
     */
    Fragment mContentFragment;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Kept parallel to tabtitleList and to the tabs themselves: index i in each list belongs to
     * tab i.
     */
    List<Fragment> fragmentList;
    FragmentManager mChildFragmentManager;
    private int currentPosition;
    private Activity mActivity;
    String[] tracksValue = new String[]{"^机票^", "^酒店^", "^火车票^", "^用车^"};

    public NewTravelTabCell(Activity activity) {
        mActivity = activity;
    }

    private List<PermissionEntity> permissionEntityList = new ArrayList<>();

    private List<String> tabtitleList = new ArrayList<>();

    /**
     * Must run before the first bind, since onBindViewHolder iterates this list and every fragment
     * transaction is begun on the given manager.
     */
    public void setPermissions(List<PermissionEntity> permissionEntityList, FragmentManager childFragmentManager) {
        this.permissionEntityList = permissionEntityList;
        mChildFragmentManager = childFragmentManager;
    }

    public void setShDivier(boolean canShDivier) {
        isShDivier = canShDivier;
    }

    public void setPosition(int position) {
        currentPosition = position;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_layout, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        frameLayout = (FrameLayout) holder.bindView(R.id.fr_content);
        rlTabTop = (RelativeLayout) holder.bindView(R.id.rl_tab_top);
        tlType = (TabLayout) holder.bindView(R.id.tl_type);
        // A bind can run repeatedly on the same view, so old tabs and listeners are cleared first;
        // otherwise each bind would append duplicate tabs and stack listeners that switch
        // fragments more than once.
        tlType.removeAllTabs();
        tlType.setSelectedTabIndicatorHeight(5);
        tlType.setTabTextColors(mActivity.getResources().getColor(R.color.main_black_66), mActivity.getResources().getColor(R.color.tmc_main_blue));
        tlType.setSelectedTabIndicatorColor(mActivity.getResources().getColor(R.color.tcm_main_blue));
        tlType.clearOnTabSelectedListeners();

        if (isShDivier) {
            rlTabTop.setVisibility(View.VISIBLE);
        } else {
            rlTabTop.setVisibility(View.GONE);
        }
        int size = permissionEntityList.size();
        tabtitleList = new ArrayList<>();
        //添加对应的Fragment
        fragmentList = new ArrayList<>();
        // An entry matching none of the four permission types adds no tab, so the i passed to
        // setPosition is the index in permissionEntityList and can differ from the tab index; for
        // example [Air, other, Hotel] yields tabs 0 and 1 whose fragments get positions 0 and 2.
        for (int i = 0; i < size; i++) {
            PermissionEntity permissionEntity = permissionEntityList.get(i);
            if (permissionEntity.permission instanceof AirPermissionEntity) {
                AirPermissionEntity airPermissionEntity = (AirPermissionEntity) (permissionEntity.permission);
                PlaneTicketFragment planeTicketFragment = new PlaneTicketFragment();
                planeTicketFragment.setPermissions(airPermissionEntity);
                planeTicketFragment.setPosition(i);
                fragmentList.add(planeTicketFragment);
                tabtitleList.add("机票");
            }
            if (permissionEntity.permission instanceof HotelPermissionEntity) {
                HotelPermissionEntity hotelPermissionEntity = (HotelPermissionEntity) (permissionEntity.permission);
                HotelFragment hotelFragment = new HotelFragment();
                hotelFragment.setPermissions(hotelPermissionEntity);
                hotelFragment.setPosition(i);
                fragmentList.add(hotelFragment);
                tabtitleList.add("酒店");
            }
            if (permissionEntity.permission instanceof TrainPermnissionEntity) {
                TrainPermnissionEntity trainPermnissionEntity = (TrainPermnissionEntity) (permissionEntity.permission);
                TrainTicketFragment trainTicketFragment = new TrainTicketFragment();
                trainTicketFragment.setPermissions(trainPermnissionEntity);
                trainTicketFragment.setPosition(i);
                fragmentList.add(trainTicketFragment);
                tabtitleList.add("火车票");
            }
            if (permissionEntity.permission instanceof UserCarPermissionEntity) {
                UserCarPermissionEntity userCarPermissionEntity = (UserCarPermissionEntity) (permissionEntity.permission);
                CarFragment carFragment = new CarFragment();
                carFragment.setPermissions(userCarPermissionEntity);
                carFragment.setPosition(i);
                fragmentList.add(carFragment);
                tabtitleList.add("用车");
            }
        }
        tlType.setVisibility(View.VISIBLE);
        for (int i = 0; i < tabtitleList.size(); i++) {
            TabLayout.Tab tab = tlType.newTab().setCustomView(R.layout.tab_item);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            textView.setText(tabtitleList.get(i));
            ImageView grabImg = (ImageView) tab.getCustomView().findViewById(R.id.iv_grab);
            // Only the tab titled "火车票", added for a TrainPermnissionEntity, can show iv_grab, and
            // it does so whenever the "isOfficial" value in the "tmcSP" preferences is anything
            // other than the string "1".
            if (tabtitleList.get(i).equals("火车票")) {
                if (!SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
                    //显示抢票图标
                    grabImg.setVisibility(View.VISIBLE);
                } else {
                    //隐藏抢票图标
                    grabImg.setVisibility(View.GONE);
                }
            } else {
                //隐藏抢票图标
                grabImg.setVisibility(View.GONE);
            }
            tlType.addTab(tab);
        }

        tlType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes fragmentList and tabtitleList directly because both
                // were filled in the same order the tabs were added.
                int position = tab.getPosition();
                //页面跟随tab联动
                switchContent(mContentFragment, fragmentList.get(position), position);
                // The "用车" tab hides the indicator and uses a white background; every other tab
                // restores height 5 and the divider background, so moving off that tab undoes its
                // styling.
                if (tabtitleList.get(position).equals("用车")) {
                    //隐藏指示器
                    tlType.setSelectedTabIndicatorHeight(0);
                    tlType.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_tab_new_white));
                } else {
                    //显示指示器
                    tlType.setSelectedTabIndicatorHeight(5);
                    tlType.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_divider_e4));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //默认选中的页面
        showFragment(0);
        // The first tab was selected without the listener, so its car styling is applied here.
        if (tabtitleList.get(0).equals("用车")) {
            //隐藏指示器
            tlType.setSelectedTabIndicatorHeight(0);
            // Mirrors the listener's styling for tab 0, since addTab selected the first tab while
            // no listener was attached.
            tlType.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_tab_new_white));
        }
        TabUtils.reflex(tlType);
    }

    /**
     * 显示指定位置的tab页面
     */
    private void showFragment(int position) {
        // Replace drops whatever fragment fr_content held from an earlier bind; recording it here
        // lets switchContent know what to hide. fragmentList must hold at least one entry.
        mContentFragment = fragmentList.get(position);
        mFragmentTransaction = mChildFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.fr_content, mContentFragment);
        // This only queues the transaction rather than running it at once, and does not throw if
        // the host's state has already been saved.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public int getItemType() {
        // Differs from the 0 and 4 returned by the other cells here, which inflate different
        // layouts.
        return 2;
    }

    /**
     * Selecting a tab fires the listener set in onBindViewHolder, so the content switches as if
     * the user had tapped it. Before the first bind tlType is null and the call does nothing;
     * selecting the tab that is already selected reaches the empty onTabReselected.
     */
    public void changeTabFromOutside(int position) {
        if (tlType != null) {
            TabLayout.Tab tab = tlType.getTabAt(position);
            tab.select();
        }
    }

    /**
     * 切换页面 没加载的页面去加载
     */
    private void switchContent(Fragment from, Fragment to, int position) {
        // Skips work when the target is already visible. from was read from mContentFragment
        // before this reassignment, so it is still the page to hide.
        if (mContentFragment != to) {
            mContentFragment = to;
            FragmentTransaction transaction = mChildFragmentManager.beginTransaction();
            // A fragment not yet added is added with its tab index as tag; one added earlier is
            // only shown, so its view and state survive tab switches. commitNow runs
            // synchronously, so isAdded is already true at the next switch.
            if (!to.isAdded()) {

                transaction.hide(from).add(R.id.fr_content, to, "" + position).commitNowAllowingStateLoss();
            } else {

                transaction.hide(from).show(to).commitNowAllowingStateLoss();
            }

        }
    }

}
