/*
 * Shows the images whose paths arrive in the "fileList" extra as pages of a ViewPager, starting at
 * the "position" extra. One ImageView is built per path and loaded through Glide, and the back
 * icon closes the screen.
 */
package com.galvovel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ft.mapp.R;
import com.galvovel.adapter.MyVpAdapter;
import com.galvovel.base.BaseActivity;

import java.util.ArrayList;

public class ImageViewerActivity extends BaseActivity {
    @BindView(R.id.textView_title_name)
    TextView titleName;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private ArrayList<View> viewLists;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void init() {
        titleName.setText("图片预览");
        Intent intent = getIntent();
        intent.getStringExtra("image");
        // Without a "position" extra the pager opens on the first image.
        int position = intent.getIntExtra("position",0);
        // The "fileList" extra is required; its paths come in the grid's order.
        ArrayList<String> fileList = (ArrayList<String>) intent.getExtras().get("fileList");
        viewLists = new ArrayList<>();
        // Every page view is created up front, so the number of pages equals the number of paths.
        for (int i = 0; i < fileList.size(); i++) {
            ImageView imageView = new ImageView(this);
            Glide.with(this)
                    .load(fileList.get(i)) //图片地址
                    .into(imageView);
            viewLists.add(imageView);
        }

        MyVpAdapter myVpAdapter = new MyVpAdapter(viewLists);
        vpContent.setAdapter(myVpAdapter);
        // The current item is set after the adapter so that the position exists in the pager.
        vpContent.setCurrentItem(position);
    }

    @OnClick(com.rongcyl.ysgj.R.id.iv_back)
    public void onClick(View v) {
        switch (v.getId()){
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
