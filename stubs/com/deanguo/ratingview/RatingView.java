// Stand-in for the ratingview library's RatingView (com.deanguo.ratingview.RatingView): a plain
// view that draws each RatingBar as an arc in its own part of a ring, the arc's length following
// the bar's rate out of 10. show() first grows the arcs (onRatingStart/onRatingEnd), then turns the
// ring once (onRotateStart/onRotateEnd), each phase run by a ValueAnimator. clear() stops a running
// show and empties the arcs; the bars stay, so a later show() replays them with their current
// rates. Written from how MainFragment calls it.
package com.deanguo.ratingview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Each bar gets an equal sector of the ring starting at the top (-90°), and its track and arc are
 * inset by half the 8° gap on each side; with four bars each sector is 90° and each span 82°, so a
 * rate of 5 fully shown sweeps 41°, and any rate above 10 is drawn as 10. The radius leaves room
 * for the stroke and two text heights, and nothing is drawn when it would be zero or less. Titles
 * sit outside the ring at the middle of their sector and do not turn with it. A phase cancelled by
 * clear() reports no end, so clear() never starts the rotation or calls onRotateEnd.
 */
public class RatingView extends View {
    private static final long RATING_DURATION = 1200;
    private static final long ROTATE_DURATION = 800;
    private static final float GAP_DEGREES = 8f;
    private static final int[] COLORS = {
            Color.rgb(0x3D, 0xA5, 0xF4), Color.rgb(0x4C, 0xC5, 0x5E),
            Color.rgb(0xFF, 0xA7, 0x26), Color.rgb(0xEF, 0x53, 0x50)
    };

    public interface AnimatorListener {
        void onRotateStart();

        void onRotateEnd();

        void onRatingStart();

        void onRatingEnd();
    }

    private final List<RatingBar> mBars = new ArrayList<>();
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private AnimatorListener mAnimatorListener;
    private ValueAnimator mRatingAnimator;
    private ValueAnimator mRotateAnimator;
    private float mRatingProgress;
    private float mRotation;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(10 * density);
        mTrackPaint.setColor(Color.argb(0x33, 0x80, 0x80, 0x80));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(10 * density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void addRatingBar(RatingBar bar) {
        mBars.add(bar);
        invalidate();
    }

    public void setAnimatorListener(AnimatorListener listener) {
        mAnimatorListener = listener;
    }

    public void show() {
        clear();
        mRatingAnimator = ValueAnimator.ofFloat(0f, 1f);
        mRatingAnimator.setDuration(RATING_DURATION);
        mRatingAnimator.addUpdateListener(animation -> {
            mRatingProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mRatingAnimator.addListener(new PhaseListener() {
            @Override
            void onPhaseStart() {
                if (mAnimatorListener != null) {
                    mAnimatorListener.onRatingStart();
                }
            }

            @Override
            void onPhaseEnd() {
                if (mAnimatorListener != null) {
                    mAnimatorListener.onRatingEnd();
                }
                rotate();
            }
        });
        mRatingAnimator.start();
    }

    private void rotate() {
        mRotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        mRotateAnimator.setDuration(ROTATE_DURATION);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.addUpdateListener(animation -> {
            mRotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        mRotateAnimator.addListener(new PhaseListener() {
            @Override
            void onPhaseStart() {
                if (mAnimatorListener != null) {
                    mAnimatorListener.onRotateStart();
                }
            }

            @Override
            void onPhaseEnd() {
                mRotation = 0f;
                invalidate();
                if (mAnimatorListener != null) {
                    mAnimatorListener.onRotateEnd();
                }
            }
        });
        mRotateAnimator.start();
    }

    public void clear() {
        if (mRatingAnimator != null) {
            mRatingAnimator.cancel();
            mRatingAnimator = null;
        }
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
            mRotateAnimator = null;
        }
        mRatingProgress = 0f;
        mRotation = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mBars.size();
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - mArcPaint.getStrokeWidth()
                - mTextPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sector = 360f / count;
        float span = sector - GAP_DEGREES;
        for (int i = 0; i < count; i++) {
            RatingBar bar = mBars.get(i);
            float start = -90f + i * sector + GAP_DEGREES / 2 + mRotation;
            canvas.drawArc(mArcRect, start, span, false, mTrackPaint);
            float sweep = span * Math.min(bar.getRate(), RatingBar.MAX_RATE) / RatingBar.MAX_RATE * mRatingProgress;
            if (sweep > 0) {
                mArcPaint.setColor(COLORS[i % COLORS.length]);
                canvas.drawArc(mArcRect, start, sweep, false, mArcPaint);
            }
            double middle = Math.toRadians(-90f + i * sector + sector / 2);
            float textRadius = radius + mArcPaint.getStrokeWidth() + mTextPaint.getTextSize();
            canvas.drawText(bar.getTitle(), cx + (float) (textRadius * Math.cos(middle)),
                    cy + (float) (textRadius * Math.sin(middle)) + mTextPaint.getTextSize() / 2, mTextPaint);
        }
    }

    /**
     * Reports a phase's start and its end, but not the end that a cancel from clear() brings.
     */
    private abstract static class PhaseListener extends AnimatorListenerAdapter {
        private boolean mCancelled;

        abstract void onPhaseStart();

        abstract void onPhaseEnd();

        @Override
        public void onAnimationStart(Animator animation) {
            onPhaseStart();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mCancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!mCancelled) {
                onPhaseEnd();
            }
        }
    }
}
