/*
 * Declares one check of whether the list item with a given id and position may be dismissed.
 */
package com.galvovel.view.deletelistview;

public interface DismissableManager {
    boolean isDismissable(long id, int position);
}
