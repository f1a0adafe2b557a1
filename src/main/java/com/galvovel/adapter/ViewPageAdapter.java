/*
 * Pages a ViewPager through a caller-built list of Views, adding the view at a position to the
 * container when it is needed and removing it when it is dropped.
 */
package com.galvovel.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    List<View> viewList;

    public ViewPageAdapter(List<View> viewList){
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages instead of throwing.
        if(null != viewList){
            return viewList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the View itself as the page key, so identity is the match.
        return view == object;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A View can have only one parent, so it must leave the container before the same position
        // is instantiated again.
        container.removeView(viewList.get(position));
    }

}
