/*
 * Lists the installed apps and lets the user clear one app's data. init builds the adapter over
 * appInfos and shows a loading text, then fillData reads the apps on a worker thread and posts
 * them to the UI thread, which fills the list and the count. The adapter and the click listener
 * share appInfos, so a tapped position maps straight to its AppInfoBean. A tap goes through
 * clearData, which asks first in a CustomDialog.
 */
package com.galvovel.activity;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.utils.AppEngine;
import com.ft.mapp.utils.ClearMemoryHelperUtils;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.base.BaseActivity;
import com.galvovel.bean.AppInfoBean;
import com.galvovel.dialog.CustomDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用管理: lists the installed apps; tapping one asks, then requests that its data be cleared
 * through ClearMemoryHelperUtils.clearApplicationUserData.
 */
public class AppManageActivity extends BaseActivity {
    private TextView tvTitleName;
    private TextView tvCount;
    private RecyclerView rvList;

    private CommonAdapter<AppInfoBean> appAdapter;
    /**
     * The adapter renders this same list; it grows only on the UI thread, inside fillData's posted
     * runnable.
     */
    private List<AppInfoBean> appInfos = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_app_manage;
    }

    @Override
    protected void init() {
        tvTitleName = findViewById(R.id.textView_title_name);
        tvCount = findViewById(R.id.tv_appmanager_count);
        rvList = findViewById(R.id.rv_list);

        tvTitleName.setText("应用管理");
        findViewById(com.rongcyl.ysgj.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        appAdapter = new CommonAdapter<AppInfoBean>(this, R.layout.item_app_manage, appInfos) {
            @Override
            protected void convert(ViewHolder holder, AppInfoBean appInfoBean, int position) {
                holder.setImageDrawable(R.id.iv_app_icon, appInfoBean.getIcon());
                holder.setText(R.id.tv_app_name, appInfoBean.getName());
                // The size is formatted as a readable file size and followed by two spaces and
                // either 系统应用 or 用户应用, picked by isSystem.
                holder.setText(R.id.tv_app_size, Formatter.formatFileSize(mContext, appInfoBean.getMemorySize())
                        + "  " + (appInfoBean.isSystem() ? "系统应用" : "用户应用"));
            }
        };
        appAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes appInfos directly because the adapter was built over that list.
                clearData(appInfos.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rvList.setAdapter(appAdapter);
        // Stays until fillData's result replaces it with the app count.
        tvCount.setText("正在读取应用...");
        fillData();
    }

    private void fillData() {
        new Thread() {
            @Override
            public void run() {
                // Runs on the worker thread because loading every package's info and icon can take
                // long enough to stall the UI.
                final List<AppInfoBean> list = AppEngine.getApplicationsInfo(AppManageActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The load can finish after the user has left; in that case it returns
                        // early so the views of a finishing activity are left alone.
                        if (isFinishing()) {
                            return;
                        }
                        // Adds to the adapter's own list, then notifyDataSetChanged draws every
                        // row at once; e.g. 37 apps gives "共37个应用".
                        appInfos.addAll(list);
                        appAdapter.notifyDataSetChanged();
                        tvCount.setText("共" + appInfos.size() + "个应用");
                    }
                });
            }
        }.start();
    }

    /**
     * ClearMemoryHelperUtils reports no outcome (a refusal is only logged), so the toast says the
     * clearing was requested.
     */
    private void clearData(final AppInfoBean appInfo) {
        new CustomDialog(this, new CustomDialog.onClickListener() {
            @Override
            public void onClickArgee() {
                // Runs only after the user agrees in the dialog; the toast after it says the
                // clearing was requested, not that it finished.
                ClearMemoryHelperUtils.clearApplicationUserData(AppManageActivity.this, appInfo.getPackageName(), null);
                ToastUtils.show(AppManageActivity.this, "已请求清除" + appInfo.getName() + "的数据");
            }
        }, "清除" + appInfo.getName() + "的全部数据？", true).showDialog();
    }
}
