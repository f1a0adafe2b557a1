// Stand-in for the SpinKit library's SpriteFactory (com.github.ybq.android.spinkit.SpriteFactory):
// makes the Sprite that draws a Style. Written from how MainFragment and ActiveVIPActivity call it.
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpriteFactory {
    public static Sprite create(Style style) {
        // SpinKit returns a per-style Sprite subclass instead.
        return new Sprite(style.count, style.bars);
    }
}
