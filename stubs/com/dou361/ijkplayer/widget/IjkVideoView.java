// Stand-in for the ijkplayer library's video view (com.dou361.ijkplayer.widget.IjkVideoView): a
// plain android.widget.VideoView, which plays setVideoURI/start/stopPlayback itself. Written from
// how VideoPlayDialogFragment calls it.
package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays through Android's MediaPlayer, where the library's IjkVideoView plays through ijkplayer
 * instead.
 */
public class IjkVideoView extends VideoView {
    /**
     * 0 fits the video inside the view, the one ratio callers set. VideoView always measures
     * itself that way, so the value is only kept.
     */
    private int mAspectRatio;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
    }
}
