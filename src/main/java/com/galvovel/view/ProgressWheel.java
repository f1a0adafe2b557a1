/*
 * Drives its own animation loop. onDraw draws the rim, and while spinning also draws the bar,
 * advances progress and calls invalidate, so each frame requests the next. onSizeChanged fits the
 * circle once per size, and the setters only change paints or numbers for the next frame.
 * stopSpinning returns the bar to the top.
 */
package com.galvovel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring (the rim) with an arc (the bar) of barLength degrees that runs round it while spinning,
 * spinSpeed degrees a frame. The ring fills the view's smaller side.
 */
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private final float strokeWidth;

    private int spinSpeed = 2;
    private int barLength = 60;
    /**
     * Start angle of the bar in degrees, 0 at the top.
     */
    private int progress = 0;
    private boolean isSpinning = false;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 8 * context.getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(strokeWidth);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.BLUE);
    }

    public void setRimColor(int rimColor) {
        rimPaint.setColor(rimColor);
        invalidate();
    }

    public void setBarColor(int barColor) {
        barPaint.setColor(barColor);
        invalidate();
    }

    /**
     * Takes effect on the next spinning frame; no redraw is requested.
     */
    public void setSpinSpeed(int spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    public void setBarLength(int barLength) {
        this.barLength = barLength;
        invalidate();
    }

    public void spin() {
        isSpinning = true;
        invalidate();
    }

    public void stopSpinning() {
        isSpinning = false;
        progress = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        // Centres a square of the smaller padded side, then insets it by half the stroke so the
        // thick ring stays inside the padding. E.g. a 200x100 view with no padding and stroke 8
        // gives size 100, left 54 and top 4, so the bounds are 54..146 by 4..96.
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2 + strokeWidth / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2 + strokeWidth / 2;
        circleBounds.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 360-degree sweep draws the whole rim whatever the start angle.
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        if (isSpinning) {
            // Canvas angles start at three o'clock, so subtracting 90 puts progress 0 at the top.
            canvas.drawArc(circleBounds, progress - 90, barLength, false, barPaint);
            // Wraps modulo 360, e.g. progress 358 with speed 4 becomes 2. Speed is degrees per
            // frame, so the turning rate follows the frame rate.
            progress = (progress + spinSpeed) % 360;
            invalidate();
        }
    }
}
