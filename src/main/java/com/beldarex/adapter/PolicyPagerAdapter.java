/*
 * Serves a list of fragments to a ViewPager, one page per element in list order.
 */
package com.beldarex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The policy pages (air ticket, hotel, train) of MyBusinesstravelPolicyActivity.
 */
public class PolicyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public PolicyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not notify the pager. getCount and
     * getItem read whatever list is set at the moment they run.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
