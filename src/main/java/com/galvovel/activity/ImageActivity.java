/*
 * Shows the hidden images from HideFile in a four-column grid, opens a pager viewer on tap, and on
 * long press enters a selection mode where picked files can be moved to the trash or restored.
 * longTouchType holds the mode and is mirrored into the adapter, while selectedImages collects the
 * picked files. swtchUi switches the toolbar between the two modes. Every change to the hidden set
 * ends in loadImages, which rebuilds filePathList and a new adapter. A RefreshEvent on RxBus also
 * triggers a reload, and the subscription is disposed in onDestroy.
 */
package com.galvovel.activity;

import android.app.Activity;
import android.content.ClipData;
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

public class ImageActivity extends BaseActivity implements MyRecyclerViewAdapter.ItemClickListener, MyRecyclerViewAdapter.ItemLongClickListener {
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


    /**
     * Replaced by a new instance on every loadImages, so a position always refers to the most
     * recently loaded list.
     */
    MyRecyclerViewAdapter adapter;
    /**
     * Files picked in selection mode. swtchUi(false) empties it, and so do the delete and restore
     * actions. remove works through File.equals, which compares paths.
     */
    ArrayList<File> selectedImages = new ArrayList<File>();
    /**
     * Absolute paths filled from the same HideFile.getAllImageFile() source as the adapter. They
     * are handed to ImageViewerActivity together with the tapped position.
     */
    private ArrayList<String> filePathList;
    /**
     * True while selection mode is active. It changes what a tap, the back icon and the system
     * back button do.
     */
    private boolean longTouchType = false;
    private Disposable refreshDisposable;

    @Override
    protected int setLayoutId() {
        return com.ft.mapp.R.layout.activity_image;
    }

    @Override
    protected void init() {
        titleName.setText("隐私相册");
        tvDel.setVisibility(View.VISIBLE);
        checkRefreshEvent();
        filePathList = new ArrayList<>();
        loadImages();
    }

    private void loadImages() {
        // Emptying the list first keeps repeated reloads from appending duplicate paths.
        if (filePathList.size() > 0){
            filePathList.clear();
        }
        for (File f: HideFile.getAllImageFile() ) {
            filePathList.add(f.getAbsolutePath());
        }
        RecyclerView recyclerView = findViewById(com.ft.mapp.R.id.recycler_image);
        int numberOfColumns = 4;
        recyclerView.setLayoutManager(new GridLayoutManager(this, numberOfColumns));

        //设置适配器
        adapter =  new MyRecyclerViewAdapter(this,HideFile.getAllImageFile());
        adapter.setClickListener(this);
        adapter.setLongClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // In selection mode, system back behaves like the back icon: it leaves the mode instead of
        // closing the screen.
        if (longTouchType) { // 选择中：与左上角返回一样取消选择
            onClick(ivBack);
            return;
        }
        super.onBackPressed();
        loadImages();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The visibility of the unselected icon is the selection state. GONE means the item is
        // currently selected, so the tap deselects it and removes its file. Otherwise the tap
        // selects the item and adds its file.
        if(longTouchType){ // 长按
            ImageView ivSelect = view.findViewById(com.ft.mapp.R.id.imgunSelect);
            ImageView ivSelected = view.findViewById(com.ft.mapp.R.id.imgSelected);
            if(ivSelect.getVisibility() == View.GONE){
                ivSelect.setVisibility(View.VISIBLE);
                ivSelected.setVisibility(View.GONE);
                selectedImages.remove(adapter.getItem(position));

            }else {
                ivSelect.setVisibility(View.GONE);
                ivSelected.setVisibility(View.VISIBLE);
                selectedImages.add(adapter.getItem(position));
            }
        }else {
            // Outside selection mode, the tap opens the viewer with the tapped path, its position
            // and the whole path list, so the pager starts on the tapped image.
            File f = adapter.getItem(position);
            Intent intent = new Intent(this, ImageViewerActivity.class);
            intent.putExtra("image", f.getAbsolutePath());
            intent.putExtra("position", position);
            Bundle mBundle = new Bundle();
            mBundle.putStringArrayList("fileList",filePathList);
            intent.putExtras(mBundle);
            startActivity(intent);
        }

    }


    @Override
    public void onItemLongClick(View view, int position) {
        // Enters selection mode and tells the adapter which cell was pressed. notifyDataSetChanged
        // redraws every cell so all of them show selection icons.
        longTouchType = true;
        adapter.setLongTouchType(true);
        adapter.setLongClickPosition(position);
        // The long-pressed item is selected, and only once if it already was.
        if (!selectedImages.contains(adapter.getItem(position))) {
            selectedImages.add(adapter.getItem(position));
        }
        adapter.notifyDataSetChanged();
        // Greys out import and trash so they cannot be used while a selection is in progress.
        swtchUi(true);
    }

    @OnClick({R.id.iv_back, com.ft.mapp.R.id.textView_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaving selection mode resets the adapter's pressed position to -1 and redraws
                // it. swtchUi(false) also clears the selection. Outside the mode the icon closes
                // the activity.
                if (longTouchType) {
                    longTouchType = false;
                    adapter.setLongTouchType(false);
                    adapter.setLongClickPosition(-1);
                    adapter.notifyDataSetChanged();
                    swtchUi(false);
                } else {
                    finish();
                }
                break;
            case com.ft.mapp.R.id.textView_del:
                // At least one selected file is required; otherwise only a toast is shown.
                if (selectedImages.size() <= 0) {
                    ToastUtils.show(ImageActivity.this, "请长按至少选择一张图片删除");
                }
                else{
                    for (File f : selectedImages) {
                        // Each selected file is moved to the trash one by one, and the grid is
                        // then reloaded once.
                        HideFile.hideFileToTrash(f);
                    }
                    loadImages();
                    selectedImages.clear();
                    ToastUtils.show(ImageActivity.this, "删除成功");
                    longTouchType = false;
                    swtchUi(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the gallery picker; its result arrives in onActivityResult under request code 15.
     */
    public void addImageOnClicked(View v){
        pickImagesFromGallery();
    }

    public void restoreOnClicked(View v){
        // Restoring needs a selection. Each file goes through HideFile.reMoveHideFile, and then
        // the grid is reloaded and selection mode is left.
        if(selectedImages.isEmpty()){
            Toast.makeText(this,"请长按选择至少一张图片还原", Toast.LENGTH_LONG).show();
        } else{
            for(File imageFile : selectedImages){
                HideFile.reMoveHideFile(imageFile);
            }
            selectedImages.clear();
            loadImages();
            longTouchType = false;
            swtchUi(false);
        }
    }

    public void trashOnClicked(View v){
        // The trash screen returns RESULT_OK from its back icon, which leads onActivityResult to
        // reload the grid under this code 1.
        final int REQUEST_CODE = 1;
        Intent intent =  new Intent(this,ImageTrashActivity.class);
        startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadImages();
                    break;
                case 15:
                    try {
                        // A multi-select pick returns ClipData and a single pick returns getData,
                        // so ClipData is checked first. If neither is present, nothing is hidden
                        // and no toast appears.
                        ClipData clipData = data.getClipData();
                        Uri imageUri = data.getData();
                        if (clipData != null && clipData.getItemCount() > 0) {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                Uri uri = clipData.getItemAt(i).getUri();
                                hideImageFile(uri);
                            }
                            loadImages();
                            Toast.makeText(this, "导入图片成功", Toast.LENGTH_LONG).show();
                        } else if (imageUri != null) {
                            hideImageFile(imageUri);
                            loadImages();
                            Toast.makeText(this, "导入图片成功", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadImages();
                        ToastUtils.show(this, "导入图片失败");
                    }
                    break;
            }
        }
    }

    /**
     * Turns a content URI into a file path by querying the MediaStore DATA column, then hides that
     * file. The provider must return that column for the lookup to work.
     */
    private void hideImageFile(Uri uri) {
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        // Get the cursor
        Cursor cursor = getContentResolver().query(uri,
                filePathColumn, null, null, null);
        try {
            cursor.moveToFirst();

            //Get the column index of MediaStore.Images.Media.DATA
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

            //Get the path of image file
            filePath = cursor.getString(columnIndex);
        } finally {
            // Closing in finally releases the cursor even when reading the path throws.
            cursor.close();
        }
        HideFile.hideFile(new File(filePath));
    }

    private void pickImagesFromGallery() {
        // The pick is limited to JPEG and PNG through EXTRA_MIME_TYPES, and selecting several
        // images is allowed.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent,15); //intent id 小於65536
    }

    private void swtchUi(boolean select){
        // true shows the close icon and disables and greys import and trash. false restores the
        // arrow and the black text and also empties selectedImages.
        if (select){
            ivBack.setBackground(getResources().getDrawable(com.ft.mapp.R.mipmap.icon_x));
            tvImport.setClickable(false);
            tvTrash.setClickable(false);
            tvImport.setTextColor(getResources().getColor(com.ft.mapp.R.color.gray));
            tvTrash.setTextColor(getResources().getColor(com.ft.mapp.R.color.gray));
        }else {
            ivBack.setBackground(getResources().getDrawable(com.ft.mapp.R.mipmap.icon_arrow_left));
            selectedImages.clear();
            tvImport.setClickable(true);
            tvTrash.setClickable(true);
            tvImport.setTextColor(getResources().getColor(com.ft.mapp.R.color.black1));
            tvTrash.setTextColor(getResources().getColor(com.ft.mapp.R.color.black1));
        }
    }

    private void checkRefreshEvent() {
        // Any RefreshEvent, such as the one ImageTrashActivity posts in its onDestroy, reloads the
        // grid.
        refreshDisposable = RxBus.getDefault().toObservable(RefreshEvent.class)
                .subscribe(event -> {
                    loadImages();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops later events from reloading views of a destroyed activity.
        refreshDisposable.dispose();
    }
}
