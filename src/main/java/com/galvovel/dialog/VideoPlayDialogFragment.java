/*
 * Plays a video full screen in a dialog fragment, choosing the URL from the playType argument.
 * onCreateView binds the views and runs readData, which loads the arguments and lets stored
 * preference URLs replace the built-in ones. It then sets the title, selects a URL by type and
 * hands it to both the VideoView and the IjkVideoView, starting only the latter. The back icon
 * dismisses the fragment, and onDestroy stops both players.
 */
package com.galvovel.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.ijkplayer.widget.IjkVideoView;
import com.ft.mapp.R;
import com.ft.mapp.utils.PreferenceUtils;

public class VideoPlayDialogFragment extends DialogFragment {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.textView_title_name)
    TextView tvTitleName;
    @BindView(com.rongcyl.ysgj.R.id.iv_back)
    ImageView ivBack;
    private int playType;
    private String titleName;
    @BindView(R.id.IjkVideoView)
    IjkVideoView ijkVideoView;

    /**
     * Default URLs, one per playType 1 to 6. readData may overwrite each with a non-empty string
     * stored under fsdw, xtdw or ysxc, or under the same keys with a _home suffix.
     */
    private String FSPlayUrl = "http://media.example/ysdw/fsdw.mp4",
            DWPlayUrl = "http://media.example/ysdw/xtdw.mp4",
            XCPlayUrl = "http://media.example/ysdw/ysxc.mp4",
            FSPlayEffectUrl = "http://media.example/ysdw/ysdw_home.mp4",
            DWPlayEffectUrl = "http://media.example/ysdw/xtdw_home.mp4",
            XCPlayEffectUrl = "http://media.example/ysdw/ysxc_home.mp4";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the no-title light
        // theme to apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int width = WindowManager.LayoutParams.MATCH_PARENT;
                int height = WindowManager.LayoutParams.MATCH_PARENT;
                // The dialog window is available by onStart, so setting both dimensions to
                // MATCH_PARENT here makes the dialog cover the whole screen.
                window.setLayout(width, height);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_video_play, null);
        ButterKnife.bind(this, view);
        // Must come before the switch, because it loads playType and may swap the URL fields that
        // the switch reads.
        readData();
        // A missing or empty titleName argument falls back to the default title.
        if (TextUtils.isEmpty(titleName)) {
            tvTitleName.setText("新手引导");
        } else {
            tvTitleName.setText(titleName);
        }
        String videoUrl = "";
        // For example, playType 5 plays DWPlayEffectUrl, which is the xtdw_home preference value
        // when one is stored. Type 0 and any value outside 1 to 6 set no VideoView path and leave
        // videoUrl as initialized.
        switch (playType) {
            case 0:
                break;
            case 1:
                videoView.setVideoPath(FSPlayUrl);
                videoUrl = FSPlayUrl;
                break;
            case 2:
                videoView.setVideoPath(DWPlayUrl);
                videoUrl = DWPlayUrl;

                break;
            case 3:
                videoView.setVideoPath(XCPlayUrl);
                videoUrl = XCPlayUrl;

                break;
            case 4:
                videoView.setVideoPath(FSPlayEffectUrl);
                videoUrl = FSPlayEffectUrl;

                break;
            case 5:
                videoView.setVideoPath(DWPlayEffectUrl);
                videoUrl = DWPlayEffectUrl;

                break;
            case 6:
                videoView.setVideoPath(XCPlayEffectUrl);
                videoUrl = XCPlayEffectUrl;

                break;
            default:
                break;
        }
        // 0: fit the video inside the view
        ijkVideoView.setAspectRatio(0);
        ijkVideoView.setVideoURI(Uri.parse(videoUrl));
        ijkVideoView.start();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void readData() {
        Bundle bundle = getArguments();
        // getArguments must return a bundle. A missing playType key reads as 0 under
        // Bundle.getInt, which selects no video.
        playType = bundle.getInt("playType");
        titleName = bundle.getString("titleName");
        Log.i("xss", "playType: " + playType);
        String videoPlayFSUrlStr = PreferenceUtils.getPrefString(getActivity(), "fsdw", null),
                videoPlayDWUrlStr = PreferenceUtils.getPrefString(getActivity(), "xtdw", null),
                videoPlayXCUrlStr = PreferenceUtils.getPrefString(getActivity(), "ysxc", null),
                videoPlayFSEffectUrlStr = PreferenceUtils.getPrefString(getActivity(), "fsdw_home", null),
                videoPlayDWEffectUrlStr = PreferenceUtils.getPrefString(getActivity(), "xtdw_home", null),
                videoPlayXCEffectUrlStr = PreferenceUtils.getPrefString(getActivity(), "ysxc_home", null);

        // Only non-empty stored values replace a built-in URL, so a missing key keeps it.
        if (!TextUtils.isEmpty(videoPlayFSUrlStr)) {
            FSPlayUrl = videoPlayFSUrlStr;
        }
        if (!TextUtils.isEmpty(videoPlayDWUrlStr)) {
            DWPlayUrl = videoPlayDWUrlStr;
        }
        if (!TextUtils.isEmpty(videoPlayXCUrlStr)) {
            XCPlayUrl = videoPlayXCUrlStr;
        }
        if (!TextUtils.isEmpty(videoPlayFSEffectUrlStr)) {
            FSPlayEffectUrl = videoPlayFSEffectUrlStr;
        }
        if (!TextUtils.isEmpty(videoPlayDWEffectUrlStr)) {
            DWPlayEffectUrl = videoPlayDWEffectUrlStr;
        }
        if (!TextUtils.isEmpty(videoPlayXCEffectUrlStr)) {
            XCPlayEffectUrl = videoPlayXCEffectUrlStr;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both players are stopped here, whichever of them received a path.
        videoView.stopPlayback();
        ijkVideoView.stopPlayback();
    }
}
