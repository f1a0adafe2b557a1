/*
 * A subclass calls fling with an item's position. fling finds the row for it and asks the subclass
 * whether the item leaves the data set. If it does, the row is animated out and afterViewFling is
 * called at the end; if not, the row is put back and afterCancelSwipe is called at once.
 * mActiveSwipeCount rises when an animation starts and falls when it ends, so getActiveSwipeCount
 * shows whether flings are still running.
 */
package com.galvovel.view.deletelistview;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * The swipe half of the swipe-to-dismiss list: flings a visible row out sideways (sliding it one
 * row-width to the right while fading it), then hands the row to the subclass. A row whose item
 * will not leave the data set is put back instead and reported as a cancelled swipe.
 */
public abstract class SwipeTouchListener {

    private final ListViewWrapper mListViewWrapper;
    private final long mAnimationTime;
    /**
     * Rows whose fling animation is running.
     */
    private int mActiveSwipeCount;

    protected SwipeTouchListener(ListViewWrapper listViewWrapper) {
        mListViewWrapper = listViewWrapper;
        // The platform's short animation duration in milliseconds, read once for every fling.
        mAnimationTime = listViewWrapper.getListView().getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public ListViewWrapper getListViewWrapper() {
        return mListViewWrapper;
    }

    /**
     * Flings out the row of the item's position.
     *
     * @return false when no attached row shows that position, so nothing was flung.
     */
    protected boolean fling(final FlingDismissListener.DeleteItemWrapper itemWrapper) {
        final View view = AdapterViewUtil.getViewForPosition(mListViewWrapper, itemWrapper.position);
        if (view == null) {
            return false;
        }
        if (!willLeaveDataSetOnFling(view, itemWrapper)) {
            restoreViewPresentation(view);
            afterCancelSwipe(view, itemWrapper);
            return true;
        }
        final float width = view.getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(mAnimationTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = (Float) valueAnimator.getAnimatedValue();
                // Slides right by the row's width measured at fling start, e.g. a 400-pixel row at
                // fraction 0.25 is 100 pixels right at alpha 0.75.
                view.setTranslationX(width * fraction);
                view.setAlpha(1f - fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Decremented before the callback, so afterViewFling already sees a count without
                // this row.
                mActiveSwipeCount--;
                afterViewFling(view, itemWrapper);
            }
        });
        mActiveSwipeCount++;
        animator.start();
        return true;
    }

    /**
     * @return whether the flung item leaves the data set; if not, its row is put back.
     */
    protected abstract boolean willLeaveDataSetOnFling(View downView, FlingDismissListener.DeleteItemWrapper inItemWrapper);

    /**
     * Called after a row has been put back without leaving the list.
     */
    protected abstract void afterCancelSwipe(View forView, FlingDismissListener.DeleteItemWrapper inItemWrapper);

    /**
     * Called once a row's fling animation has ended; the row is off to the side and transparent.
     */
    protected abstract void afterViewFling(View forView, FlingDismissListener.DeleteItemWrapper inItemWrapper);

    /**
     * Puts a flung row back in place and opaque, for reuse by the list.
     */
    protected void restoreViewPresentation(View view) {
        // Translation and alpha are the only properties fling changes, so resetting both fully
        // undoes it.
        view.setTranslationX(0f);
        view.setAlpha(1f);
    }

    protected int getActiveSwipeCount() {
        return mActiveSwipeCount;
    }
}
