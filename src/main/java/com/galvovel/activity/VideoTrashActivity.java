/*
 * Shows trashed hidden videos in a three-column grid, where each tap toggles selection. Selected
 * files can be moved back to hidden storage, or deleted from disk after a confirmation dialog;
 * both paths reload the grid and clear the selection. The back icon reports RESULT_OK so
 * VideoActivity reloads. onDestroy also posts a RefreshEvent over RxBus for the same purpose.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.HideFile;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.adapter.MyRecyclerViewAdapter;
import com.galvovel.base.BaseActivity;
import com.galvovel.dialog.CustomDialog;
import com.galvovel.event.RefreshEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 视频回收站
 */
public class VideoTrashActivity extends BaseActivity implements MyRecyclerViewAdapter.ItemClickListener {

    @BindView(R.id.textView_title_name)
    TextView titleName;
    @BindView(R.id.textView_del)
    TextView tvDel;
    MyRecyclerViewAdapter adapter;
    /**
     * Files tapped for selection, in tap order.
     */
    ArrayList<File> selectedVideos = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_trash;
    }

    @Override
    protected void init() {
        titleName.setText("回收站");
        tvDel.setVisibility(View.VISIBLE);
        loadVideos();
    }

    /**
     * 加载回收站中的全部视频
     */
    private void loadVideos() {
        // The trash iterator is filtered through HideFile.isVideo so only videos are listed.
        Iterator<File> iterator = HideFile.getAllTrash();
        ArrayList<File> allVideoFiles = new ArrayList<>();
        while (iterator.hasNext()) {
            File next = iterator.next();
            if (HideFile.isVideo(next)) {
                allVideoFiles.add(next);
            }
        }
        RecyclerView videoTrashRecyclerView = findViewById(R.id.recycler_trash_video);
        videoTrashRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A new adapter resets all selection markers, so selectedVideos has to be cleared after
        // each reload.
        adapter = new MyRecyclerViewAdapter(this, allVideoFiles);
        adapter.setClickListener(this);
        videoTrashRecyclerView.setAdapter(adapter);

    }

    @OnClick({com.rongcyl.ysgj.R.id.iv_back, R.id.textView_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongcyl.ysgj.R.id.iv_back:
                // RESULT_OK makes VideoActivity's onActivityResult, under request code 2, reload
                // its grid.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.textView_del:
                // Deletion is permanent, so with a non-empty selection the user must confirm in
                // CustomDialog before deleteOnClicked runs.
                if (selectedVideos.size() <= 0) {
                    ToastUtils.show(this, "请至少选择一个视频");
                    return;
                }
                new CustomDialog(this, new CustomDialog.onClickListener() {
                    @Override
                    public void onClickArgee() {
                        deleteOnClicked(view);
                    }
                }, "在回收站中删除后，视频无法恢复哦，是否确认删除？", true).showDialog();
                break;
        }
    }

    /**
     * item点击事件
     *
     * @param view view
     * @param pos  当前position
     */
    @Override
    public void onItemClick(View view, int pos) {
        // Selection is read from the marker's visibility: a hidden marker means unselected, so the
        // first tap shows it and adds the file, and a second tap hides it and removes the file.
        ImageView imageView = view.findViewById(R.id.imgSelected);
        if (imageView.getVisibility() == View.GONE) {
            imageView.setVisibility(View.VISIBLE);
            selectedVideos.add(adapter.getItem(pos));
        } else {
            imageView.setVisibility(View.GONE);
            selectedVideos.remove(adapter.getItem(pos));
        }
    }

    /**
     * 还原视频
     *
     * @param view 当前view
     */
    public void recoverOnClicked(View view) {
        if (selectedVideos.size() <= 0) {
            ToastUtils.show(this, "请至少选择一个视频");
            return;
        }
        for (File file : selectedVideos) {
            // Each selected file goes from the trash back to hidden storage.
            HideFile.trashFileToHide(file);
        }
        loadVideos();
        ToastUtils.show(this, "还原成功");
        selectedVideos.clear();
    }

    /**
     * 删除视频
     *
     * @param view 当前view
     */
    public void deleteOnClicked(View view) {
        if (selectedVideos.size() <= 0) {
            ToastUtils.show(this, "请至少选择一个视频");
            return;
        }
        // Each selected file is removed from disk with File.delete.
        for (File file : selectedVideos) {
            file.delete();
        }
        loadVideos();
        ToastUtils.show(this, "删除成功");
        selectedVideos.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posting a RefreshEvent makes VideoActivity's subscription reload, including after exits
        // that do not call setResult, such as system back.
        RxBus.getDefault().post(new RefreshEvent());
    }
}
