package com.galvovel.view.deletelistview;

import android.view.ViewGroup;

/**
 * The callback interface used by {@link FlingDismissListener} to inform its client
 * about a successful dismissal of one or more list item positions.
 */
public interface OnDismissCallback<ItemType> {


    /**
     * Called to notify the client about the dismissal of a list item.
     *
     * @param listView        The originating {@link android.widget.ListView}.
     * @param dismissedWrappers The DeleteItemWrapper containing dismissed item and position of the item in the ListViewWrapper to dismiss.
     */
    void onDismiss(ViewGroup listView, FlingDismissListener.DeleteItemWrapper<ItemType>[] dismissedWrappers);
}
