/*
 * Draws a looping loading animation. startAnim moves progress from 0 to 1 every 600 ms, and each
 * update triggers a redraw. onDraw sizes everything from the padded height: the eater is a
 * height-sized circle at the left, with four beans spaced over the rest of the width. Beans slide
 * one gap left per cycle, so at the cycle's end each sits where the next one began and the loop
 * looks seamless. The view never stops the animation itself; it runs until stopAnim is called.
 */
package com.selvenex.splash;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A loading animation: a round eater opening and closing its mouth while a row of beans moves into it.
 */
public class EatBeansView extends View {
    /**
     * Number of beans, which also divides the track into equal gaps.
     */
    private static final int BEANS = 4;
    /**
     * Degrees left open on each side of 0° (pointing right) when the mouth is widest.
     */
    private static final float MAX_MOUTH = 40f;

    private final Paint eaterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF eaterBounds = new RectF();
    private ValueAnimator animator;
    /** 0..1 through one bite. */
    private float progress;

    public EatBeansView(Context context) {
        this(context, null);
    }

    public EatBeansView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EatBeansView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eaterPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        beanPaint.setColor(Color.rgb(0x9E, 0x9E, 0x9E));
    }

    public void startAnim() {
        // Cancelling any running animator first keeps repeated calls from leaving two animators
        // writing progress.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // A progress of 0 gives the closed mouth and the beans at rest.
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (height <= 0 || width <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float centerY = top + height / 2f;
        // The eater's box is a height-sided square at the left padding, so its centre lies
        // height/2 from the left, where the beans end.
        eaterBounds.set(left, top, left + height, top + height);
        // the mouth opens through the first half of a bite and closes through the second
        float mouth = MAX_MOUTH * (1f - Math.abs(1f - 2f * progress));
        // The arc starts at mouth and sweeps 360-2·mouth; at progress 0.5, mouth is 40, so
        // 40°..320° is filled as a pie and an 80° wedge is left open.
        canvas.drawArc(eaterBounds, mouth, 360f - 2f * mouth, true, eaterPaint);
        float beanRadius = height / 10f;
        float start = left + height / 2f;
        // The track runs from the eater's centre to the right edge; with width 200 and height 40
        // each gap is (200-20)/4 = 45 px.
        float gap = (width - height / 2f) / BEANS;
        for (int i = 1; i <= BEANS; i++) {
            // Bean i starts i gaps from the centre and moves left as progress grows; i=1 at
            // progress 0.6 lies 0.4·45 = 18 px from it.
            float x = start + (i - progress) * gap;
            // A bean is no longer drawn once it comes within one radius of the eater's centre, so
            // it vanishes into the mouth.
            if (x > start + beanRadius) {
                canvas.drawCircle(x, centerY, beanRadius, beanPaint);
            }
        }
    }
}
