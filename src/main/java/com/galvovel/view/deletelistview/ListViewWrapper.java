/*
 * Holds the list calls the dismiss code relies on, so it needs no concrete list type. Positions
 * include header rows, so subtracting getHeaderViewsCount gives an adapter index.
 */
package com.galvovel.view.deletelistview;

import android.view.View;
import android.view.ViewGroup;

/**
 * What the dismiss code needs from a list: its view, its attached children and their raw
 * positions (header rows included), the visible range, and scrolling.
 */
public interface ListViewWrapper {

    ViewGroup getListView();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    int getChildCount();

    View getChildAt(int index);

    int getPositionForView(View view);

    int getHeaderViewsCount();

    void smoothScrollBy(int distance, int duration);
}
