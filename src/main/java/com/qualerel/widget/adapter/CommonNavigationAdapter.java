/*
 * Supplies pages to a ViewPager from two public arrays that the caller fills: titles gives the tab
 * labels and fragments gives the page content. The page count comes from titles alone, so
 * fragments needs at least as many entries as titles.
 */
package com.qualerel.widget.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * [description]：<br/>
 * 导航中viewPager的适配器<br/>
 */
public class CommonNavigationAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public ArrayList<Fragment> fragments;

    protected CommonNavigationAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {

        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so the pager rebuilds
        // all of its pages after titles or fragments change.
        return POSITION_NONE;
    }
}
