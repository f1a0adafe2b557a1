/*
 * Plays a list of video files in a ViewPager, with one VideoView per page. init reads the path
 * list and start position from the launching Intent, as VideoActivity sends them. It builds a view
 * for every path, opens the pager at that position and starts that page's video. Switching pages
 * pauses every video and then starts the selected one.
 */
package com.galvovel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.galvovel.adapter.MyVpAdapter;
import com.galvovel.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频预览，多个
 */
public class VideoViewerActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.textView_title_name)
    TextView titleName;
    /**
     * One VideoView per path, in fileList order, so a page index equals the position VideoActivity
     * sent.
     */
    private ArrayList<View> viewLists;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_viewer;
    }

    @Override
    protected void init() {
        titleName.setText("视频预览");
        Intent intent = getIntent();
        String video = getIntent().getStringExtra("video");
        int position = intent.getIntExtra("position", 0);
        Bundle bundle = getIntent().getExtras();
        // init requires the fileList extra; if it is absent, list.size() fails below.
        ArrayList<String> list = (ArrayList<String>) bundle.get(("fileList"));
        File file;
        VideoView videoView;
        viewLists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            file = new File(list.get(i));
            videoView = new VideoView(this);
            // Every video is set up front; twenty paths give twenty VideoViews before the first
            // page shows.
            videoView.setVideoURI(Uri.fromFile(file));
            viewLists.add(videoView);
        }
        MyVpAdapter myVpAdapter = new MyVpAdapter(viewLists);
        vpContent.setAdapter(myVpAdapter);
        vpContent.setCurrentItem(position);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pauses every page's video, then starts only the newly selected one.
                for (View page : myVpAdapter.views) {
                    if (page instanceof VideoView) {
                        ((VideoView) page).pause();
                    }
                }
                if (myVpAdapter.views.get(position) instanceof VideoView) {
                    ((VideoView) myVpAdapter.views.get(position)).start();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener was added after setCurrentItem, so the starting page never gets
        // onPageSelected and is started here.
        if (myVpAdapter.views.get(position) instanceof VideoView) {
            ((VideoView) myVpAdapter.views.get(position)).start();
        }
    }

    /**
     * The back icon closes the viewer; other ids do nothing.
     */
    @OnClick({com.rongcyl.ysgj.R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
