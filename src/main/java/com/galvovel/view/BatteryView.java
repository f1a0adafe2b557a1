/*
 * Draws the battery icon entirely in onDraw; callers feed a percent through setPower, which clamps
 * it and asks for a redraw. The lying or standing shape is chosen from the current width and
 * height on every draw, so a resized view can switch between them.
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
 * A battery outline with a cap and a fill for the power in percent. A view wider than tall is drawn
 * lying (cap on the right, filling from the left), otherwise standing (cap on top, filling from
 * the bottom).
 */
public class BatteryView extends View {
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float strokeWidth;
    /**
     * 0..100; setPower clamps to this range.
     */
    private int power = 0;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    }

    public void setPower(int power) {
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // A stroke is centred on the rectangle's edge, so insetting by half of it keeps the
        // outline inside the view; the fill sits 1.5 strokes inside the outline.
        float half = strokeWidth / 2;
        float gap = strokeWidth * 1.5f;
        if (w > h) {
            float cap = w / 12;
            rect.set(half, half, w - cap - half, h - half);
            canvas.drawRect(rect, outlinePaint);
            canvas.drawRect(w - cap, h / 3, w, h * 2 / 3, fillPaint);
            // Fill width scales with power. E.g. at density 3 (stroke 6, gap 9), a 120-wide body
            // gives inner 102, and power 50 draws 51 pixels of fill.
            float inner = rect.width() - 2 * gap;
            canvas.drawRect(rect.left + gap, rect.top + gap, rect.left + gap + inner * power / 100, rect.bottom - gap, fillPaint);
        } else {
            float cap = h / 12;
            rect.set(half, cap + half, w - half, h - half);
            canvas.drawRect(rect, outlinePaint);
            canvas.drawRect(w / 3, 0, w * 2 / 3, cap, fillPaint);
            float inner = rect.height() - 2 * gap;
            // Standing, the fill grows upward from the bottom edge minus the gap by the same share
            // of the inner height.
            canvas.drawRect(rect.left + gap, rect.bottom - gap - inner * power / 100, rect.right - gap, rect.bottom - gap, fillPaint);
        }
    }
}
