/*
 * Feeds a ViewPager from a fixed list of fragments and a parallel array of page titles. Title i
 * belongs to fragment i, so the array must be at least as long as the list.
 */
package com.galvovel.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * FragmentStatePagerAdapter与ViewPager的adapter
 */
public class CommPagerAdapter<P> extends FragmentStatePagerAdapter {

    private ArrayList<? extends Fragment> items;
    private String mTitles[];

    public CommPagerAdapter  (FragmentManager fm, ArrayList<? extends Fragment> items, String[] titles) {
        super(fm);
        this.items = items;
        mTitles = titles;
    }

    public int getCount() {
        return items.size() == 0 ? 0 : items.size();
    }

    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged treat all current pages as
        // removed, so the pager rebuilds them from the list.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
