package com.galvovel.view.deletelistview;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Maps between list child views and data-set positions with header rows excluded, for both the
 * wrapper and a plain AbsListView.
 */
public class AdapterViewUtil {

    private AdapterViewUtil() { }

    /**
     * @param view The view whose position is desired.
     * @return The position of the specified view within the adapter's data set, excluding the header items.
     */
    public static int getPositionForView(ListViewWrapper listViewWrapper, View view) {
        int rawPosition = listViewWrapper.getPositionForView(view);
        // Header rows take the first raw positions, so subtracting their count makes the first
        // data row 0; e.g. raw 3 with 2 headers gives 1.
        return rawPosition - listViewWrapper.getHeaderViewsCount();
    }

    /**
     * @param view The view whose position is desired.
     * @return The position of the specified view within the adapter's data set, excluding the header items.
     */
    public static int getPositionForView(AbsListView listView, View view) {
        int rawPosition = listView.getPositionForView(view);
        // Only ListView has header views; other AbsListView types keep the raw position.
        if (listView instanceof ListView) {
            rawPosition -= ((ListView)listView).getHeaderViewsCount();
        }
        return rawPosition;
    }

    /**
     * @param position the position of the view to return, excluding the header items.
     * @return the view for the specified position.
     */
    public static View getViewForPosition(ListViewWrapper listViewWrapper, int position) {
        View resultView = null;
        // Only attached children are scanned, so an off-screen position yields null; the loop
        // stops at the first match.
        for (int i = 0, childCount = listViewWrapper.getChildCount(); i < childCount && resultView == null; i++) {
            View child = listViewWrapper.getChildAt(i);
            if (child != null && getPositionForView(listViewWrapper, child) == position) {
                resultView = child;
            }
        }
        return resultView;
    }

    /**
     * @param position the position of the view to return, excluding the header items.
     * @return the view for the specified position.
     */
    public static View getViewForPosition(AbsListView listView, int position) {
        View resultView = null;
        for (int i = 0, childCount = listView.getChildCount(); i < childCount && resultView == null; i++) {
            View child = listView.getChildAt(i);
            if (child != null && getPositionForView(listView, child) == position) {
                resultView = child;
            }
        }
        return resultView;
    }
}
