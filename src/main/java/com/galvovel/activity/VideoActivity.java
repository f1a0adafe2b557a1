/*
 * Shows hidden videos in a four-column grid and lets the user import, select, restore or trash
 * them. loadVideos rebuilds the path list and adapter from HideFile each time it runs. A tap
 * either toggles selection, when in long-press mode, or opens VideoViewerActivity with the full
 * path list and the tapped position. A long press enters selection mode, which swtchUi shows by
 * swapping the back icon and disabling import and trash; the back icon or system back leaves it.
 * RefreshEvents on RxBus and results from the gallery picker (16) and the trash screen (2) reload
 * the grid.
 */
package com.galvovel.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.utils.HideFile;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.adapter.MyRecyclerViewAdapter;
import com.galvovel.base.BaseActivity;
import com.galvovel.event.RefreshEvent;
import com.rongcyl.ysgj.R;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class VideoActivity extends BaseActivity implements MyRecyclerViewAdapter.ItemClickListener , MyRecyclerViewAdapter.ItemLongClickListener{

    @BindView(com.ft.mapp.R.id.textView_title_name)
    TextView titleName;
    @BindView(com.ft.mapp.R.id.textView_del)
    TextView tvDel;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.ft.mapp.R.id.tv_daoru)
    TextView tvImport;
    @BindView(com.ft.mapp.R.id.tv_daochu)
    TextView tvExport;
    @BindView(com.ft.mapp.R.id.tv_trash)
    TextView tvTrash;
    MyRecyclerViewAdapter adapter;
    /**
     * Files chosen in selection mode, in the order they were picked; they must match the markers
     * the adapter currently draws.
     */
    ArrayList<File> selectedVideos = new ArrayList<>();
    /**
     * Absolute paths in adapter order, so a grid position indexes the same video in the viewer's
     * page list.
     */
    private ArrayList<String> videoFilesPath;
    /**
     * True while in multi-select mode; decides whether a tap toggles selection or opens the
     * viewer.
     */
    private boolean longTouchType = false;
    /**
     * Subscription to RefreshEvent, created in init and disposed in onDestroy.
     */
    private Disposable refreshDisposable;

    @Override
    protected int setLayoutId() {
        return com.ft.mapp.R.layout.activity_video;
    }

    @Override
    protected void init() {
        titleName.setText("隐私相册");
        tvDel.setVisibility(View.VISIBLE);
        videoFilesPath = new ArrayList<String>();
        // Subscribing here means any RefreshEvent posted while this activity lives triggers
        // loadVideos.
        checkRefreshEvent();
        loadVideos();
    }

    /**
     * 加载隐藏的视频
     */
    private void loadVideos() {
        // Old paths are dropped so the list holds only the current hidden files; without this the
        // list would grow on each reload and viewer positions would drift.
        if (videoFilesPath.size() > 0) {
            videoFilesPath.clear();
        }
        ArrayList<File> videoFiles = HideFile.getAllVideoHiddenFiles();
        Iterator<File> iterator = videoFiles.iterator();
        while (iterator.hasNext()) {
            File next = iterator.next();
            videoFilesPath.add(next.getAbsolutePath());
        }
        RecyclerView videoRecyclerView = findViewById(com.ft.mapp.R.id.recycler_video);
        // Four columns; a new layout manager is set on every load along with the new adapter.
        videoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // A fresh adapter on every load also resets the per-item selection markers, so callers
        // clear selectedVideos right after reloading.
        adapter = new MyRecyclerViewAdapter(this, videoFiles);
        adapter.setClickListener(this);
        adapter.setLongClickListener(this);
        videoRecyclerView.setAdapter(adapter);
    }

    /**
     * item点击
     *
     * @param view 点击的view
     * @param pos  点击的position
     */
    @Override
    public void onItemClick(View view, int pos) {
        if (longTouchType) {
            // An item's state is read from its two icons: if the unselected icon is GONE, the item
            // is currently selected.
            ImageView imgNoSelectVideo = view.findViewById(com.ft.mapp.R.id.imgunSelect), imgSelectedVideo = view.findViewById(com.ft.mapp.R.id.imgSelected);
            // Selected becomes unselected and the file is removed; otherwise the file is added and
            // the selected icon shown.
            if (imgNoSelectVideo.getVisibility() == View.GONE) {
                imgNoSelectVideo.setVisibility(View.VISIBLE);
                imgSelectedVideo.setVisibility(View.GONE);
                selectedVideos.remove(adapter.getItem(pos));
            } else {
                imgNoSelectVideo.setVisibility(View.GONE);
                imgSelectedVideo.setVisibility(View.VISIBLE);
                selectedVideos.add(adapter.getItem(pos));

            }
        } else {
            File file = adapter.getItem(pos);
            Intent intent = new Intent(VideoActivity.this, VideoViewerActivity.class);
            intent.putExtra("video", file.getAbsolutePath());
            // The position and the full path list let the viewer open at the tapped video and page
            // to its neighbours; tapping the third cell sends position 2.
            intent.putExtra("position", pos);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("fileList", videoFilesPath);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 添加视频
     *
     * @param view 点击的View
     */
    public void addVideoOnClicked(View view) {
        pickVideosFromGallery();
    }

    /**
     * 选择还原文件
     *
     * @param view 点击的view
     */
    public void restoreOnClicked(View view) {
        // Restore needs at least one selected file; with none the user is told to long-press first
        // and nothing is reloaded.
        if (selectedVideos.isEmpty()) {
            ToastUtils.show(this, "请长按至少选择一个视频还原");
            return;
        } else {
            for (File file : selectedVideos) {
                HideFile.reMoveHideFile(file);
                // The toast sits inside the loop, so restoring three videos queues three toasts.
                Toast.makeText(this, "还原视频成功", Toast.LENGTH_LONG).show();
            }
        }
        // Reload, then clear the selection and leave selection mode; swtchUi(false) empties
        // selectedVideos once more.
        loadVideos();
        selectedVideos.clear();
        longTouchType = false;
        swtchUi(longTouchType);
    }

    /**
     * 添加文件回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or trash visit changes nothing.
        if (resultCode == RESULT_OK) {
            // Request code 2 is the trash screen and 16 is the gallery picker started in
            // pickVideosFromGallery.
            switch (requestCode) {
                case 2:
                    loadVideos();
                    break;

                case 16: /* add new files */
                    try {
                        Uri selectedImage = data.getData();
                        // Asks the content provider for the DATA column to get a filesystem path.
                        // Any failure here (no data, no cursor, missing column) is caught, printed
                        // and toasted, and nothing is hidden.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        String filePath;
                        try {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                            filePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        // The picked file is handed to HideFile for hiding, then the grid is
                        // reloaded so it appears.
                        File sourceFile = new File(filePath);
                        HideFile.hideFile(sourceFile);
                        loadVideos();
                        Toast.makeText(this, "导入视频成功", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(this, "导入视频失败");
                    }
                    break;
            }
        }
    }

    /**
     * 选择视频
     */
    private void pickVideosFromGallery() {
        // ACTION_PICK with a video MIME type asks a gallery app for one video; its Uri comes back
        // in onActivityResult under code 16.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        startActivityForResult(intent, 16);
    }

    /**
     * 长按回调
     *
     * @param view 长按的view
     * @param pos  长按的position
     */
    @Override
    public void onItemLongClick(View view, int pos) {
        // Entering selection mode tells the adapter the mode and the pressed position. The pressed
        // file is added only if it is not already selected, so a second long press on it keeps one
        // entry.
        longTouchType = true;
        adapter.setLongTouchType(true);
        adapter.setLongClickPosition(pos);
        if (!selectedVideos.contains(adapter.getItem(pos))) {
            selectedVideos.add(adapter.getItem(pos));
        }
        // A full refresh makes every cell redraw its selection markers for the new mode.
        adapter.notifyDataSetChanged();
        swtchUi(true);
    }

    /**
     * 跳转到视频回收站
     *
     * @param view 点击的view
     */
    public void trashOnClicked(View view) {
        Intent intent = new Intent(this, VideoTrashActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        if (longTouchType) { // 选择中：与左上角返回一样取消选择
            onClick(ivBack);
            return;
        }
        // Outside selection mode, normal back handling runs first and loadVideos is called
        // afterwards.
        super.onBackPressed();
        loadVideos();
    }

    /**
     * 检测刷新事件
     */
    private void checkRefreshEvent() {
        // Each RefreshEvent reloads the grid, including the one VideoTrashActivity posts from
        // onDestroy.
        refreshDisposable = RxBus.getDefault().toObservable(RefreshEvent.class).subscribe(
                event -> loadVideos());
    }

    /**
     * The generated VideoActivity_ViewBinding wires this handler to the back icon and the delete
     * text.
     */
    @OnClick({R.id.iv_back, com.ft.mapp.R.id.textView_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // In selection mode the back icon cancels the selection. It restores the arrow
                // icon, resets the adapter mode and sets its position to -1, clears the selection
                // and re-enables import and trash. Outside selection mode it closes the screen.
                if (longTouchType) {
                    longTouchType = false;
                    ivBack.setBackground(getResources().getDrawable(com.ft.mapp.R.mipmap.icon_arrow_left));
                    adapter.setLongTouchType(longTouchType);
                    adapter.setLongClickPosition(-1);
                    selectedVideos.clear();
                    adapter.notifyDataSetChanged();
                    selectedVideos.clear();
                    tvImport.setClickable(true);
                    tvTrash.setClickable(true);
                    tvImport.setTextColor(getResources().getColor(com.ft.mapp.R.color.black1));
                    tvTrash.setTextColor(getResources().getColor(com.ft.mapp.R.color.black1));
                } else {
                    finish();
                }
                break;
            case com.ft.mapp.R.id.textView_del:
                // Delete moves each selected file to the trash rather than erasing it, and
                // VideoTrashActivity can restore it or delete it for good.
                if (selectedVideos.size() <= 0) {
                    ToastUtils.show(this, "请长按至少选择一个视频删除");
                } else {
                    for (File file : selectedVideos) {
                        HideFile.hideFileToTrash(file);
                    }
                    loadVideos();
                    selectedVideos.clear();
                    ToastUtils.show(this, "删除成功");
                    longTouchType = false;
                    swtchUi(longTouchType);
                }
                break;
        }
    }

    /**
     * 切换Ui
     *
     * @param select true或false
     */
    private void swtchUi(boolean select) {
        // true shows the close icon and greys out and disables import and trash; false restores
        // them and also empties selectedVideos.
        if (select) {
            ivBack.setBackground(getResources().getDrawable(com.ft.mapp.R.mipmap.icon_x));
            tvImport.setClickable(false);
            tvTrash.setClickable(false);
            tvImport.setTextColor(getResources().getColor(com.ft.mapp.R.color.gray));
            tvTrash.setTextColor(getResources().getColor(com.ft.mapp.R.color.gray));
        } else {
            ivBack.setBackground(getResources().getDrawable(com.ft.mapp.R.mipmap.icon_arrow_left));
            selectedVideos.clear();
            tvImport.setClickable(true);
            tvTrash.setClickable(true);
            tvImport.setTextColor(getResources().getColor(com.ft.mapp.R.color.black1));
            tvTrash.setTextColor(getResources().getColor(com.ft.mapp.R.color.black1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RefreshEvent delivery so the bus no longer calls loadVideos on a destroyed
        // activity.
        refreshDisposable.dispose();
    }
}
