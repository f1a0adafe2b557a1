package com.galvovel.view.deletelistview;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class encapsulate all logic for fling dismissal
 */
public class FlingDismissListener extends SwipeTouchListener {

    private final OnDismissCallback mCallback;
    private int mActiveDismissCount;
    /**
     * Views and positions accumulate across animations and are emptied only when finalizeDismiss
     * finds nothing running.
     */
    private final Collection<View> mDismissedViews = new LinkedList<>();
    private final List<DeleteItemWrapper> mDismissedPositions = new LinkedList<>();
    private final long mDismissAnimationTime;
    private final Handler mHandler = new Handler();

    /**
     * The constructor for the FlingDismissListener
     *
     * @param listViewWrapper  The ListViewWrapper on which this listener is installed.
     * @param callback     The OnDismissCallback implementation that is notified when a dismissal occurs.
     */
    public FlingDismissListener(ListViewWrapper listViewWrapper, OnDismissCallback callback) {
        super(listViewWrapper);
        mCallback = callback;
        // One duration is shared by the collapse animation and the scroll that compensates for
        // rows removed above the viewport.
        mDismissAnimationTime = listViewWrapper.getListView().getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Both flags start true, so a batch with no visible or above-viewport items can finalize at
     * once; each is cleared while its work is pending.
     */
    private boolean isFlingover = true;
    private boolean isScrollingover = true;
    /**
     * Dismiss the items at the given positions.
     *
     * @param itemWrappers    A list of DeleteItemWrapper which contain deleted item and deleted item position in list.
     */
    public void dismiss(List<DeleteItemWrapper> itemWrappers) {
        fling(itemWrappers);
    }

    /**
     * Dismisses the given item.
     *
     * @param pos     the position of the item.
     * @param item    The item
     * @see #dismiss(List)
     */
    public void dismissOne(int pos, Object item) {
        List<DeleteItemWrapper> itemWrappers = new ArrayList<>();
        itemWrappers.add(new DeleteItemWrapper<>(pos, item));
        dismiss(itemWrappers);
    }

    /**
     * Dismisses the visible items at the given positions.
     *
     * @param itemWrappers    A list of DeleteItemWrapper which contain deleted item and deleted item position in list.
     */
    public void fling(List<DeleteItemWrapper> itemWrappers) {
        int firstVisiblePosition = getListViewWrapper().getFirstVisiblePosition();
        int lastVisiblePosition = getListViewWrapper().getLastVisiblePosition();
        List<DeleteItemWrapper> directDismissPositions = new ArrayList<DeleteItemWrapper>();
        List<DeleteItemWrapper> dismissAbovePositions = new ArrayList<DeleteItemWrapper>();

        for(int i = 0; i < itemWrappers.size(); i++){
            DeleteItemWrapper inItemWrapper = itemWrappers.get(i);
            // Visible items are swiped out; items below the last visible row are dismissed
            // directly since no visible row moves; items above are handled by scrolling.
            if(firstVisiblePosition <= inItemWrapper.position && inItemWrapper.position <= lastVisiblePosition){
                // If super.fling reports false, the item joins the direct group instead of waiting
                // for an animation, and the fling flag is left as it was.
                if(!super.fling(inItemWrapper)){
                    directDismissPositions.add(inItemWrapper);
                } else {
                    isFlingover = false;
                }
            }
            else if(inItemWrapper.position > lastVisiblePosition){
                directDismissPositions.add(inItemWrapper);
            }
            else{
                isScrollingover = false;
                dismissAbovePositions.add(inItemWrapper);
            }
        }
        // Direct items are only queued here; they finalize now only when no fling or scroll from
        // this batch is pending.
        if ( directDismissPositions.size() != 0)
        {
            directDismiss(directDismissPositions);
        }
        if ( dismissAbovePositions.size() != 0)
        {
            dismissAbove(dismissAbovePositions);
        }
    }


    /**
     * Records the given positions as dismissed and finalizes the dismissal
     * once no fling or scroll is pending.
     */
    protected void directDismiss(final List<DeleteItemWrapper> dismissedPositions) {
        mDismissedPositions.addAll(dismissedPositions);
        // Otherwise the last animation end or the scroll restore calls finalizeDismiss later.
        if (isFlingover && isScrollingover) finalizeDismiss();
    }

    private class RestoreScrollRunnable implements Runnable{

        private int mScrollDistance;
        private List<DeleteItemWrapper> positions;

        RestoreScrollRunnable(int scrollDistance, List<DeleteItemWrapper> dismissedPositions){
            this.mScrollDistance = scrollDistance;
            this.positions = dismissedPositions;
        }

        @Override
        public void run() {

            // Scrolls back by the same distance over 1 ms, then releases the scroll flag and
            // queues the positions.
            getListViewWrapper().smoothScrollBy(-mScrollDistance, 1);
            isScrollingover = true;
            directDismiss(positions);
        }
    }

    private void dismissAbove(final List<DeleteItemWrapper> dismissedPositions){
        View headView = AdapterViewUtil.getViewForPosition(getListViewWrapper(), getListViewWrapper().getFirstVisiblePosition());
        if(null != headView) {
            // UNSPECIFIED specs give the row's natural height, independent of its current layout.
            headView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The first visible row's height stands in for each removed row above; e.g. 3 rows of
            // 120 px scroll by 360.
            int scrollDistance = headView.getMeasuredHeight() * dismissedPositions.size() ;
            getListViewWrapper().smoothScrollBy(scrollDistance, (int)mDismissAnimationTime);
            // The restore runs after the same duration as the scroll.
            mHandler.postDelayed(new RestoreScrollRunnable(scrollDistance, dismissedPositions), mDismissAnimationTime);
        } else {
            // No row to measure: nothing is scrolled, so the positions are queued at once.
            isScrollingover = true;
            directDismiss(dismissedPositions);
        }
    }

    @Override
    protected boolean willLeaveDataSetOnFling(View downView, DeleteItemWrapper inItemWrapper) {
        // Every flung item leaves the data set.
        return true;
    }

    @Override
    protected void afterCancelSwipe(View forView, DeleteItemWrapper inItemWrapper) {
        // A cancelled swipe may have been the last one active, so pending dismissals are retried.
        finalizeDismiss();
    }

    @Override
    protected void afterViewFling(View forView, DeleteItemWrapper inItemWrapper) {
        performDismiss(forView, inItemWrapper);
    }

    /**
     * Animates the height change from the original value of the view to a value of 1 over
     * the dismissal duration and records the view and position as dismissed.
     */
    protected void performDismiss(final View dismissView, final DeleteItemWrapper dismissedPosition) {
        // Recorded before the animation starts so finalizeDismiss restores and reports them
        // together.
        mDismissedViews.add(dismissView);
        mDismissedPositions.add(dismissedPosition);

        ValueAnimator animator = ValueAnimator.ofInt(dismissView.getHeight(), 1).setDuration(mDismissAnimationTime);
        animator.addUpdateListener(new DismissAnimatorUpdateListener(dismissView));
        animator.addListener(new DismissAnimatorListener());
        animator.start();
        // Balanced by the decrement in DismissAnimatorListener.onAnimationEnd.
        mActiveDismissCount++;
    }

    protected void notifyCallback(final List<DeleteItemWrapper> dismissedPositions) {
        if (!dismissedPositions.isEmpty()) {
            // Sort the dismissed items by ascending position before notifying the callback
            Collections.sort(dismissedPositions, new AscendingPositionComparator());
            @SuppressWarnings("unchecked")
            DeleteItemWrapper[] positionsArray = new DeleteItemWrapper[dismissedPositions.size()];
            int i = 0;
            for (DeleteItemWrapper deleteItemWrapper : dismissedPositions) {
                positionsArray[i] = deleteItemWrapper;
                ++i;
            }
            // Called once per finalized batch with positions in ascending order; an empty batch
            // calls nothing.
            mCallback.onDismiss(getListViewWrapper().getListView(), positionsArray);
        }
    }

    private class DismissAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            --mActiveDismissCount;
            // The fling phase ends only when the last collapse animation finishes.
            if(mActiveDismissCount == 0) isFlingover = true;
            finalizeDismiss();
        }
    }

    private static class DismissAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        
        private final View mView;

        DismissAnimatorUpdateListener(View view) {
            mView = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            final ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            // Applies the animated height on every frame.
            layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
            mView.setLayoutParams(layoutParams);
        }
    }

    protected void finalizeDismiss() {
        // Waits until no collapse animation and no swipe is active; views are restored before the
        // callback and both lists cleared after, so each batch is reported once.
        if (mActiveDismissCount == 0 && getActiveSwipeCount() == 0) {
            restoreViewPresentations(mDismissedViews);
            notifyCallback(mDismissedPositions);
            mDismissedViews.clear();
            mDismissedPositions.clear();
        }
    }

    protected void restoreViewPresentations(final Iterable<View> views) {
        for (View view : views) {
            restoreViewPresentation(view);
        }
    }

    @Override
    protected void restoreViewPresentation(View view) {
        super.restoreViewPresentation(view);
        // Reset view presentation
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = 0;
        view.setLayoutParams(lp);
    }

    protected int getActiveDismissCount() {
        return mActiveDismissCount;
    }

    public long getDismissAnimationTime() {
        return mDismissAnimationTime;
    }

    /**
     * Orders by position ascending; equal positions compare as 0.
     */
    private static final class AscendingPositionComparator implements Comparator<DeleteItemWrapper>, Serializable {
        @Override
        public int compare(DeleteItemWrapper inLhs, DeleteItemWrapper inRhs) {
            return inLhs.position < inRhs.position
                    ? -1
                    : inLhs.position == inRhs.position
                    ? 0
                    : 1;
        }
    }

    /**
     * The Wrapper of Delete Item which contain deleted item and deleted item position in list
     */
    public static class DeleteItemWrapper<DeleteItem> {
        /**
         * Stays -1 only until the constructor, which always assigns it.
         */
        public int position = -1;
        public DeleteItem item;
        public DeleteItemWrapper(int pos, DeleteItem item){
            this.position = pos;
            this.item = item;
        }
    }
}
