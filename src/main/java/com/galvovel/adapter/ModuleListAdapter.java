/*
 * Lays out a sectioned toolbox: each outer row shows a section title and a nested four-column grid
 * of that section's modules. A tap on a module decides whether it opens. VIP modules are gated by
 * the stored login token and a user-info request, while other modules open at once. Opening fires
 * an implicit intent whose action is the module code, but only for codes in a fixed allow list.
 * Every tap is also logged to analytics and reported to the server, whatever the gating outcome.
 */
package com.galvovel.adapter;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.activity.IntroducePageActivity;
import com.galvovel.bean.AppModuleListBean;
import com.galvovel.dialog.CustomDialog;
import com.galvovel.event.RefreshUserStatusEvent;
import com.galvovel.server.ServerManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleListAdapter extends CommonAdapter<AppModuleListBean> {


    public ModuleListAdapter(Context context, int layoutId, List<AppModuleListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AppModuleListBean appModuleListBean, int position) {
        holder.setText(R.id.tv_title, appModuleListBean.getModuleTitle());
        RecyclerView rvModule = holder.getView(R.id.rv_list_moudle);
        // A new grid manager and inner adapter are created on every bind, so a recycled outer row
        // never keeps the previous section's modules.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rvModule.setLayoutManager(gridLayoutManager);
        ModuleListItemAdapter moduleListItemAdapter = new ModuleListItemAdapter(mContext, R.layout.item_toolbox_moudle_list, appModuleListBean.getModuleList());
        rvModule.setAdapter(moduleListItemAdapter);
        moduleListItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("moduleCode",appModuleListBean.getModuleList().get(position).getModuleName() );
                MobclickAgent.onEvent(mContext, "91003", map);
                // The level is read from preferences before the request, and the response is not
                // consulted for it. A missing value defaults to -1, which takes the non-1 path to
                // the introduce page.
                long level = PreferenceUtils.getPrefLong(mContext, "userLevelLong", -1);
                String token = PreferenceUtils.getPrefString(mContext, "userToken", null);
                // Only vipType 1 is gated; any other value opens directly.
                if (appModuleListBean.getModuleList().get(position).getVipType() == 1) {
                    if (token != null) {
                        ServerManager.INSTANCE.getUserInfo()
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resp -> {
                                    if (resp.getErrno() == 0) {
                                        if (level != 1) {
                                            IntroducePageActivity.startIntroducePageActivity(mContext, appModuleListBean.getModuleList().get(position).getCode());
                                        } else {
                                            junp(appModuleListBean.getModuleList().get(position).getCode());
                                        }
                                    } else if (resp.getErrno() == 401) {
                                        // A 401 errno leads to a dialog whose callback wipes the
                                        // default shared preferences and posts a
                                        // RefreshUserStatusEvent so listeners can update the user
                                        // status.
                                        new CustomDialog(mContext, () -> {
                                            PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(mContext));
                                            RxBus.getDefault().post(new RefreshUserStatusEvent());
                                        }, "登录信息已失效，请重新登录").showDialog();

                                    } else {
                                        ToastUtils.show(mContext, resp.getErrmsg());
                                    }
                                }, throwable -> {
                                    // A failed request is printed and its message shown as a
                                    // toast, and the module does not open.
                                    throwable.printStackTrace();
                                    ToastUtils.show(mContext, throwable.getMessage());
                                });
                    } else {
                        IntroducePageActivity.startIntroducePageActivity(mContext, appModuleListBean.getModuleList().get(position).getCode());
                    }
                } else {
                    junp(appModuleListBean.getModuleList().get(position).getCode());
                }
                // The usage report runs for every tap, independent of the branches above, and its
                // errors are ignored.
                ServerManager.INSTANCE.sendUserAction(appModuleListBean.getModuleList().get(position).getCode(), "")
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> {
                            Log.i("sendActicon", "sendStatus" + resp.errorNo);
                        }, throwable -> {

                        });

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Opens a module by code. A listed code becomes an implicit intent action, so some activity
     * must declare that action in its intent filter; otherwise startActivity throws and the catch
     * only prints it. For example, code cacheClean starts whatever activity filters that action,
     * while an unlisted code only shows a toast.
     */
    private void junp(String code) {

        try {
            if (Arrays.asList("appManage,yyfs,xtdw,bdcs,safeLocker,MobileAcceleration,SuperPowerSaving,DebrisCleaning,cacheClean,mobileCool".split(",")).contains(code)) {
                Intent intent = new Intent(code);
                // NEW_TASK is needed because mContext may not be an Activity. REORDER_TO_FRONT
                // brings an existing instance forward rather than stacking a duplicate.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                ToastUtils.show(mContext, "功能尚未开放");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
