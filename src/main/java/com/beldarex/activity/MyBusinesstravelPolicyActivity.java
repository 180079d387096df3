/*
 * Screen that shows air-ticket, hotel and train policy fragments as swipeable pages in a ViewPager
 * with matching top tabs; tapping the back area finishes the activity. initViews builds the
 * fragment list and hands it to the adapter. It then attaches the adapter, binds the tabs and
 * labels them.
 */
package com.beldarex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldarex.R;
import com.beldarex.adapter.PolicyPagerAdapter;
import com.beldarex.fragment.AirTicketPolicyFragment;
import com.beldarex.fragment.HotelPolicyFragment;
import com.beldarex.fragment.TrainPolicyFragment;
import com.beldarex.model.PolicyData;
import com.beldarex.model.PolicyDataImpl;
import com.beldarex.util.ResourceUtils;
import com.beldarex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商旅差旅政策：机票/火车票/酒店
 */
public class MyBusinesstravelPolicyActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PolicyPagerAdapter pagerAdapter;
    private RelativeLayout topBackLayout;
    private PolicyData policyData = new PolicyDataImpl();

    private List<Fragment> policyFragments;

    /**
     * All three callbacks are empty, so tab selection is handled only by the ViewPager binding.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
    }

    private void initData() {
    }

    private void initViews() {
        tabLayout = (TabLayout) ViewUtils.findView(activity, R.id.tab_top);
        topBackLayout = (RelativeLayout) ViewUtils.findView(activity, R.id.rl_topback);
        topBackLayout.setVisibility(View.VISIBLE);
        topBackLayout.setOnClickListener(this);
        viewPager = (ViewPager) ViewUtils.findView(activity, R.id.viewpager);
        pagerAdapter = new PolicyPagerAdapter(getSupportFragmentManager());
        policyFragments = new ArrayList<>();
        policyFragments.add(new AirTicketPolicyFragment());
        policyFragments.add(new HotelPolicyFragment());
        policyFragments.add(new TrainPolicyFragment());
        // The fragment order here fixes the page order: 0 air ticket, 1 hotel, 2 train, matching
        // the labels set below.
        pagerAdapter.setFragments(policyFragments);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        tabLayout.addOnTabSelectedListener(tabListener);
        //Tab和ViewPage绑定在一起
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so the labels must be set after
        // it. getTabAt(0..2) relies on the adapter reporting the three fragments added above.
        tabLayout.getTabAt(0).setText(ResourceUtils.getString(R.string.str_air_ticket));
        tabLayout.getTabAt(1).setText(ResourceUtils.getString(R.string.str_hotel));
        tabLayout.getTabAt(2).setText(ResourceUtils.getString(R.string.str_train));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybusinesstravel_policy_layout;
    }

    @Override
    public void onClick(View v) {
        // Only topBackLayout is registered with this listener, so every click means go back.
        finish();
    }
}
