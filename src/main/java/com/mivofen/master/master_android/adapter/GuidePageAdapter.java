/*
 * Pager adapter that serves guide-page fragments straight from the list it is given. Page n is the
 * fragment at index n, and the page count is the list size.
 */
package com.mivofen.master.master_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 引导页适配器
 */
public class GuidePageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;

    public GuidePageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
