/*
 * Adapts a ListView to ListViewWrapper by delegation and keeps no state beyond the list.
 * Positions, visible range and scrolling are therefore always the ListView's own at the moment of
 * each call.
 */
package com.galvovel.view.deletelistview;

import android.view.View;
import android.widget.ListView;

/**
 * ListViewWrapper over a plain ListView; every call goes to the ListView.
 */
public class MyListViewWrapper implements ListViewWrapper {
    private final ListView mListView;

    public MyListViewWrapper(ListView listView) {
        mListView = listView;
    }

    /**
     * Narrows the return type to ListView, so callers holding this class get the list without a
     * cast.
     */
    @Override
    public ListView getListView() {
        return mListView;
    }

    @Override
    public int getFirstVisiblePosition() {
        return mListView.getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return mListView.getLastVisiblePosition();
    }

    @Override
    public int getChildCount() {
        return mListView.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return mListView.getChildAt(index);
    }

    @Override
    public int getPositionForView(View view) {
        return mListView.getPositionForView(view);
    }

    @Override
    public int getHeaderViewsCount() {
        return mListView.getHeaderViewsCount();
    }

    @Override
    public void smoothScrollBy(int distance, int duration) {
        // Distance is in pixels and duration in milliseconds, as ListView.smoothScrollBy takes
        // them.
        mListView.smoothScrollBy(distance, duration);
    }
}
