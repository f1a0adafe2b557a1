// Stand-in for the SpinKit library's SpinKitView (com.github.ybq.android.spinkit.SpinKitView): a
// plain indeterminate ProgressBar that shows a Sprite given to setIndeterminateDrawable (the
// ProgressBar's own animation steps the sprite's level) and tints it with setColor. Written from
// how MainFragment, ActiveVIPActivity and their bindings call it.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attrs give no style or colour here and no sprite is set; SpinKit's own view builds and
        // sets one from them.
        setIndeterminate(true);
    }

    /**
     * Sets the colour (an ARGB value) of the sprite being shown.
     */
    public void setColor(int color) {
        Drawable drawable = getIndeterminateDrawable();
        if (drawable instanceof Sprite) {
            ((Sprite) drawable).setColor(color);
        }
    }
}
