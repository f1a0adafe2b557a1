/*
 * Computes the line's place from the uptime clock on every draw rather than keeping animation
 * state. Nothing needs starting or stopping, and draws at the same moment show the same position.
 * invalidateSelf at the end asks the callback for another frame.
 */
package com.galvovel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A scan line sweeping down its bounds, from top to bottom once every SWEEP_MILLIS and again from
 * the top. The line is a band lineHeightDp high, fading out above and below its middle. It redraws
 * itself while it is drawn, so it moves as long as it is shown (e.g. as a view's foreground).
 */
public class ScanDrawable extends Drawable {
    private static final long SWEEP_MILLIS = 2000;
    private static final int LINE_COLOR = 0xCC3FA9F5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineHeight;

    public ScanDrawable(Context context, int lineHeightDp) {
        lineHeight = Math.round(lineHeightDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        float fraction = (SystemClock.uptimeMillis() % SWEEP_MILLIS) / (float) SWEEP_MILLIS;
        // The band runs from fully above the bounds until its top reaches the bottom edge, so it
        // enters and leaves out of sight. E.g. lineHeight 20 over bounds 0..200 at fraction 0.5
        // puts the band at 90..110.
        float top = bounds.top - lineHeight + fraction * (bounds.height() + lineHeight);
        float bottom = top + lineHeight;
        paint.setShader(new LinearGradient(0, top, 0, bottom,
                new int[]{LINE_COLOR & 0x00FFFFFF, LINE_COLOR, LINE_COLOR & 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.save();
        // Clipping hides the parts of the band that stick out past the bounds near either end of a
        // sweep.
        canvas.clipRect(bounds);
        canvas.drawRect(bounds.left, top, bounds.right, bottom, paint);
        canvas.restore();
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
