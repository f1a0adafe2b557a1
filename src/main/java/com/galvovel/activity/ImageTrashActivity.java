/*
 * Lists the trashed image files in a four-column grid where each tap toggles selection. Selected
 * files can be recovered into the hidden set or, after a confirmation dialog, deleted permanently.
 * The back icon returns RESULT_OK so ImageActivity reloads. onDestroy posts a RefreshEvent, which
 * ImageActivity also listens for.
 */
package com.galvovel.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class ImageTrashActivity extends BaseActivity implements MyRecyclerViewAdapter.ItemClickListener {
    @BindView(R.id.textView_title_name)
    TextView titleName;
    @BindView(R.id.textView_del)
    TextView tvDel;

    MyRecyclerViewAdapter adapter;
    /**
     * Files toggled by taps. Each successful recover or delete empties it.
     */
    ArrayList<File> selectedImages = new ArrayList<File>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_image_trash;
    }

    @Override
    protected void init() {
        titleName.setText("图片回收站");
        tvDel.setVisibility(View.VISIBLE);
        loadImages();
    }

    private void loadImages() {
        Iterator<File> iterator = HideFile.getAllTrash();
        ArrayList<File> fileArrayList = new ArrayList<File>();
        while (iterator.hasNext()) {
            File f = iterator.next();
            // Only entries that HideFile.isImage accepts are shown; other trashed files are
            // skipped.
            if (HideFile.isImage(f))
                fileArrayList.add(f);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_trash_image);
        int numberOfColumns = 4;
        recyclerView.setLayoutManager(new GridLayoutManager(this, numberOfColumns));

        //设置适配器
        adapter =  new MyRecyclerViewAdapter(this,fileArrayList);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        ImageView iv = view.findViewById(R.id.imgSelected);
        // The checkmark's visibility is the selection state: GONE means not yet selected, so the
        // tap selects the item.
        if(iv.getVisibility() == View.GONE){
            iv.setVisibility(View.VISIBLE);
            selectedImages.add(adapter.getItem(position));
        }else {
            iv.setVisibility(View.GONE);
            selectedImages.remove(adapter.getItem(position));
        }
    }

    @OnClick({com.rongcyl.ysgj.R.id.iv_back, R.id.textView_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongcyl.ysgj.R.id.iv_back:
                // RESULT_OK is returned whether or not anything changed, so the caller always
                // reloads.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.textView_del:
                if (selectedImages.size() <= 0) {
                    ToastUtils.show(ImageTrashActivity.this,"请至少选择一张图片");
                } else {
                    // Permanent deletion runs only from the dialog's agree callback.
                    new CustomDialog(this, new CustomDialog.onClickListener() {
                        @Override
                        public void onClickArgee() {
                            deleteOnClicked(view);
                        }
                    }, "在回收站中删除后，照片无法恢复哦，是否确认删除？", true).showDialog();
                }

                break;
            default:
                break;
        }
    }

    public void recoverOnClicked(View v){
        if(selectedImages.size()<= 0){
            ToastUtils.show(this,"请至少选择一张图片");
        }else{
            for(File imageFile : selectedImages) {
                // Each file is moved from the trash back to the hidden set before the grid is
                // reloaded.
                HideFile.trashFileToHide(imageFile);
            }
            loadImages();
            Toast.makeText(ImageTrashActivity.this,"恢复成功", Toast.LENGTH_LONG).show();
            selectedImages.clear();
        }
    }

    public void deleteOnClicked(View v){
        if(selectedImages.size()<= 0){
            ToastUtils.show(this,"请至少选择一张图片");
        }else{
            for(File imageFile : selectedImages) {
                // This removes the file from storage directly rather than moving it.
                imageFile.delete();
            }
            loadImages();
            Toast.makeText(ImageTrashActivity.this,"删除成功", Toast.LENGTH_LONG).show();
            selectedImages.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The system back button does not pass through onClick and so returns no RESULT_OK. This
        // event still makes ImageActivity reload.
        RxBus.getDefault().post(new RefreshEvent());
    }


}
