// Stand-in for the ratingview library's RatingBar (com.deanguo.ratingview.RatingBar): one rated
// item of a RatingView, a rate out of 10 and its title. Written from how MainFragment calls it.
package com.deanguo.ratingview;

public class RatingBar {
    public static final int MAX_RATE = 10;

    private int rate;
    private final String title;

    public RatingBar(int rate, String title) {
        this.rate = rate;
        this.title = title;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    int getRate() {
        return rate;
    }

    String getTitle() {
        return title;
    }
}
