// Stand-in for the SpinKit library's Sprite (com.github.ybq.android.spinkit.sprite.Sprite): a
// drawable that draws a row of dots or bars, each swelling and shrinking in turn as the drawable's
// level runs from 0 to 10000 (a ProgressBar steps the level of an indeterminate drawable). Written
// from how MainFragment and ActiveVIPActivity use it.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * SpinKit's Sprite is abstract, with one subclass per style; this one draws every style itself.
 */
public class Sprite extends Drawable {
    private static final float MAX_LEVEL = 10000f;
    private static final float MIN_SCALE = 0.3f;

    private final int mCount;
    private final boolean mBars;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Sprite(int count, boolean bars) {
        mCount = count;
        mBars = bars;
        mPaint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        float phase = getLevel() / MAX_LEVEL;
        float cell = bounds.width() / (float) (mCount * 2 - 1);
        for (int i = 0; i < mCount; i++) {
            // Each item is a little behind the one before it, so the swelling runs along the row.
            double angle = 2 * Math.PI * (phase - i / (float) (mCount * 2));
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (float) Math.abs(Math.sin(angle));
            float left = bounds.left + i * 2 * cell;
            if (mBars) {
                float half = bounds.height() * scale / 2;
                canvas.drawRect(left, bounds.exactCenterY() - half, left + cell, bounds.exactCenterY() + half, mPaint);
            } else {
                float radius = Math.min(cell, bounds.height()) / 2 * scale;
                canvas.drawCircle(left + cell / 2, bounds.exactCenterY(), radius, mPaint);
            }
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
