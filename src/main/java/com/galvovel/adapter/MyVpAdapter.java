/*
 * Pages a ViewPager over prebuilt views. Each view is added to the container when its page is
 * needed and removed when the page is destroyed, and the view itself serves as the page key.
 */
package com.galvovel.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class MyVpAdapter extends PagerAdapter {
     public ArrayList<View> views;

    public MyVpAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view=views.get(position);
        // A view can have only one parent, so destroyItem must remove it before the same page is
        // instantiated again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
