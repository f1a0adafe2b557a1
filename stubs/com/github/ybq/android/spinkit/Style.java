// Stand-in for the SpinKit library's Style (com.github.ybq.android.spinkit.Style): the kinds of
// loading animation a Sprite can draw, a row of dots or bars that swell in turn. Callers pick a
// style by position (Style.values()[7], the five-bar wave), so the order is fixed. Written from how
// MainFragment and ActiveVIPActivity call it.
package com.github.ybq.android.spinkit;

/**
 * SpinKit's Style has other constants; the same index picks another style there.
 */
public enum Style {
    PULSE(1, false),
    TWO_DOTS(2, false),
    THREE_DOTS(3, false),
    FOUR_DOTS(4, false),
    FIVE_DOTS(5, false),
    ONE_BAR(1, true),
    THREE_BARS(3, true),
    WAVE(5, true);

    final int count;
    final boolean bars;

    Style(int count, boolean bars) {
        this.count = count;
        this.bars = bars;
    }
}
