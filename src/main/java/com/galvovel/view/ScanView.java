/*
 * Draws the dial from the view's size on every frame. While scanning it also draws a rotated
 * sweep, whose angle is set by a repeating ValueAnimator. start and stop both cancel any running
 * animator first, so only one ever drives sweepAngle. Detaching from the window cancels it too but
 * leaves scanning unchanged, so a reattached view shows the sweep frozen at its last angle until
 * start runs again.
 */
package com.galvovel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The home screen's risk-scan dial: rings and a cross, with a sweep turning round the centre while
 * a scan runs. start() sets the sweep turning, stop() stops it and leaves the rings alone.
 */
public class ScanView extends View {
    private static final long SWEEP_DURATION = 2000;
    private static final int RING_COUNT = 3;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator sweepAnimator;
    private float sweepAngle;
    private boolean scanning;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1 * density);
        ringPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.WHITE);
    }

    public void start() {
        stopSweep();
        scanning = true;
        // One turn of 0 to 360 degrees every two seconds at constant speed, repeating until
        // cancelled; each update stores the angle and redraws.
        sweepAnimator = ValueAnimator.ofFloat(0f, 360f);
        sweepAnimator.setDuration(SWEEP_DURATION);
        sweepAnimator.setInterpolator(new LinearInterpolator());
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.addUpdateListener(animation -> {
            sweepAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        sweepAnimator.start();
    }

    public void stop() {
        stopSweep();
        scanning = false;
        invalidate();
    }

    private void stopSweep() {
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
            sweepAnimator = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clear at the start of the turn, brightest at its leading edge (360 degrees).
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.argb(0x99, 0xFF, 0xFF, 0xFF)}, null));
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSweep();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the line stroke keeps the outer ring inside the view, and a view too small
        // for that draws nothing. E.g. 300x200 at density 2 gives radius 100-4=96, with rings at
        // 32, 64 and 96.
        float radius = Math.min(getWidth(), getHeight()) / 2f - linePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= RING_COUNT; i++) {
            canvas.drawCircle(cx, cy, radius * i / RING_COUNT, ringPaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, ringPaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, ringPaint);
        if (scanning) {
            canvas.save();
            // Rotating the canvas turns the gradient and the line together, so the bright edge and
            // the line stay aligned at sweepAngle.
            canvas.rotate(sweepAngle, cx, cy);
            canvas.drawCircle(cx, cy, radius, sweepPaint);
            // The gradient's 360 degrees sit at angle 0, along the positive x axis.
            canvas.drawLine(cx, cy, cx + radius, cy, linePaint);
            canvas.restore();
        }
    }
}
