/*
 * Binds VideoPlayDialogFragment's four view fields by id from its root view and clears them again
 * on unbind. Each lookup throws if the id is missing or of another type, and the message names the
 * field.
 */
package com.galvovel.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dou361.ijkplayer.widget.IjkVideoView;
import com.ft.mapp.R;

public class VideoPlayDialogFragment_ViewBinding implements Unbinder {
  private VideoPlayDialogFragment target;

  public VideoPlayDialogFragment_ViewBinding(VideoPlayDialogFragment target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.textView_title_name, "field 'tvTitleName'", TextView.class);
    // iv_back is looked up through the com.rongcyl.ysgj R class, unlike the other ids.
    target.ivBack = Utils.findRequiredViewAsType(source, com.rongcyl.ysgj.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.IjkVideoView, "field 'ijkVideoView'", IjkVideoView.class);
  }

  @Override
  public void unbind() {
    VideoPlayDialogFragment target = this.target;
    // Binding can be cleared once: target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.tvTitleName = null;
    target.ivBack = null;
    target.ijkVideoView = null;
  }
}
