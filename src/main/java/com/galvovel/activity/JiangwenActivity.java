/*
 * Runs a staged cooling screen: it shows a random temperature, lists the apps AppEngine marks as
 * system apps, and lets the user clear those rows. init starts a full-screen ad load and launches
 * a background thread that splits the app list. It also schedules the scan overlay to give way to
 * the temperature panel after five seconds. When onDismiss empties the list, it posts message 1 to
 * the handler. The handler then lowers the shown temperature, runs four staggered circle
 * animations and, five seconds later, shows the full-screen video ad.
 */
package com.galvovel.activity;

import android.app.TaskInfo;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.AnimUtils;
import com.ft.mapp.utils.AppEngine;
import com.galvovel.ad.AdManager;
import com.galvovel.base.BaseActivity;
import com.galvovel.bean.AppInfoBean;
import com.galvovel.view.ScanDrawable;
import com.galvovel.view.deletelistview.FlingDismissListener;
import com.galvovel.view.deletelistview.MyListViewWrapper;
import com.galvovel.view.deletelistview.OnDismissCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 手机降温/降温
 */

public class JiangwenActivity extends BaseActivity implements OnDismissCallback {
    @BindView(R.id.textView_title_name)
    TextView tvTitleName;
    @BindView(R.id.lv_appmanager_applications)
    ListView lv_appmanager_applications;

    @BindView(R.id.tv_appmanager_count)
    TextView tv_appmanager_count;
    @BindView(R.id.iv_scan_image)
    ImageView ivScanImage;
    @BindView(R.id.lin_layout)
    LinearLayout checkView;
    @BindView(R.id.frame_layout)
    FrameLayout flLayout;
    @BindView(R.id.tv_all_clean)
    TextView tvAllClean;
    @BindView(R.id.tv_tem)
    TextView tvTem;
    @BindView(R.id.layout_tem_view)
    LinearLayout layoutTemView;
    @BindView(R.id.circle1)
    ImageView circle1;
    @BindView(R.id.circle2)
    ImageView circle2;
    @BindView(R.id.circle3)
    ImageView circle3;
    @BindView(R.id.circle4)
    ImageView circle4;
    @BindView(R.id.fl_complete)
    FrameLayout flCompleteView;
    @BindView(R.id.tv_complete_text)
    TextView tvCompleteText;
    /**
     * systemAppInfos backs the adapter and is the list that shrinks as rows are dismissed. list
     * holds the whole result of the load.
     */
    private List<AppInfoBean> list;
    private List<AppInfoBean> systemAppInfos;
    private List<AppInfoBean> userAppInfos;
    /**
     * getView overwrites this for each row it binds, so it holds only the last row drawn.
     */
    private AppInfoBean appInfo;
    private MyAdapter myAdapter;
    private List<TaskInfo> userTaskInfos = new ArrayList<>();
    private List<TaskInfo> sysTaskInfo = new ArrayList<>();
    /**
     * Created on the UI thread after fillData's background load posts back, and null before that.
     */
    private FlingDismissListener flingDismissListener;
    private AdManager adManager;


    @Override
    protected void init() {

        tvTitleName.setText("手机降温");
        myAdapter = new MyAdapter();
        // nextInt(10) gives 0..9, so the starting reading is 30..39; for example, 7 gives 37.
        tem = new Random().nextInt(10) + 30;
        tvTem.setText(tem + "");
        adManager = new AdManager(this);
        // Loading starts at creation. Showing happens later, from the handler's delayed task.
        adManager.loadFullScreenAd(this);
        // Only prepares the four circle animations; none starts until startAni.
        scan();
        getProcesses();
        Log.i("getSer", "init: ");
        // Set as the frame's foreground, the drawable draws over the frame's contents.
        flLayout.setForeground(new ScanDrawable(this, 15));

        // Runs on the handler five seconds after init, whether or not the app list has loaded. The
        // catch keeps a failure in the view change from escaping the task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //扫描逻辑结束
                    checkView.setVisibility(View.GONE);
                    AnimUtils.show(layoutTemView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 5000);

        // Runs last, and rows appear only when its thread posts back.
        fillData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jianwen;
    }

    public void scan() {

        animation1 = AnimationUtils.loadAnimation(this, R.anim.scale_alpha_anim);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.scale_alpha_anim);
        animation3 = AnimationUtils.loadAnimation(this, R.anim.scale_alpha_anim);
        animation4 = AnimationUtils.loadAnimation(this, R.anim.scale_alpha_anim);
    }

    @OnClick({R.id.iv_back, R.id.tv_complete_text, R.id.tv_all_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_clean:
                // Each wrapper pairs a row index with its item, taken from systemAppInfos as it
                // stands at the click; five rows give indices 0..4.
                ArrayList<FlingDismissListener.DeleteItemWrapper> deletePendingItems = new ArrayList<>();

                for (int i = 0; i < systemAppInfos.size(); i++) {
                    deletePendingItems.add(new FlingDismissListener.DeleteItemWrapper(i, systemAppInfos.get(i)));
                }
                // This needs fillData to have posted back, because flingDismissListener is created
                // there. The listener was given this activity as its callback, and onDismiss is
                // where rows leave systemAppInfos.
                flingDismissListener.dismiss(deletePendingItems);
                break;

            case R.id.tv_complete_text:
                finish();
                break;
        }
    }

    private int tem;

    /**
     * Message 1 comes from onDismiss once the last row is gone. The delayed tasks run on it too.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled here. The Runnables posted with postDelayed run directly and
            // do not pass through this method.
            if (msg.what == 1) {
                //清理完成，显示温度
                AnimUtils.hide(layoutTemView);
                flCompleteView.setVisibility(View.VISIBLE);
                tvAllClean.setText("清理完成");
                // nextInt(5) gives 0..4, so a reading of 37 becomes 33..37. A 0 leaves the reading
                // unchanged.
                tem = tem - new Random().nextInt(5);
                tvTem.setText(tem + "");

                startAni();
                //五秒后显示降温完成并展示广告
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs five seconds after the animations start. onDestroy removes it if
                        // the activity goes away first.
                        tvCompleteText.setText("降温完成");
                        circle1.clearAnimation();
                        circle2.clearAnimation();
                        circle3.clearAnimation();
                        circle4.clearAnimation();
                        adManager.showFullScreenVideoAd(JiangwenActivity.this);
                    }
                }, 5 * 1000);
            }
        }
    };


    private Animation animation1;
    private Animation animation2;
    private Animation animation3;
    private Animation animation4;

    private void startAni() {
        // The label changes first, so it shows while the circles pulse.
        tvCompleteText.setText("一键降温中...");
        circle1.startAnimation(animation1);
        // Offsets of 0, 600, 1200 and 1800 ms make the circles pulse one after another. Each
        // circle needs its own Animation from scan, because the offset is stored on the animation
        // object; a shared instance would give all four the same delay.
        animation2.setStartOffset(600);
        circle2.startAnimation(animation2);
        animation3.setStartOffset(600 * 2);
        circle3.startAnimation(animation3);
        animation4.setStartOffset(600 * 3);
        circle4.startAnimation(animation4);
    }

    private void getProcesses() {
    }

    private void getAppList() {
        List<AppInfoBean> applicationsInfo = AppEngine.getApplicationsInfo(this);
        for (int i = 0; i < applicationsInfo.size(); i++) {
            Log.i("已运行程序", "getApp: " + applicationsInfo.get(i).getPackageName());
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Both lists are created on the UI thread before the thread starts, so the all-clean click
        // never finds them null.
        userAppInfos = new ArrayList<>();
        systemAppInfos = new ArrayList<>();

        new Thread() {
            @Override
            public void run() {
                //获取所有的应用程序
                list = AppEngine.getApplicationsInfo(JiangwenActivity.this);
                //将系统应用程序和用户应用程序区分开
                for (AppInfoBean appInfo : list
                        ) {
                    //如果是系统应用程序
                    if (appInfo.isSystem()) {
                        // Only the system apps go into the list the adapter shows.
                        systemAppInfos.add(appInfo);
                    } else {
                        //如果是用户应用程序
                        userAppInfos.add(appInfo);
                    }
                }
                super.run();
                // The adapter and listener are attached only after the loop has filled both lists,
                // so the ListView never reads a half-split list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The count covers system apps only; for example, 12 such apps show as
                            // (12).
                            tv_appmanager_count.setText("可清理运行程序(" + systemAppInfos.size() + ")个");
                            lv_appmanager_applications.setAdapter(myAdapter);
                            lv_appmanager_applications.setDivider(null);
                            // Later all-clean clicks call dismiss on this instance, and it reports
                            // back through onDismiss.
                            flingDismissListener = new FlingDismissListener(
                                    new MyListViewWrapper(lv_appmanager_applications), JiangwenActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onDismiss(ViewGroup listView, FlingDismissListener.DeleteItemWrapper[] deleteItemWrapper) {
        for (FlingDismissListener.DeleteItemWrapper itemWrapper : deleteItemWrapper
                ) {
            // remove(Object) drops the first element that is equal to the item, so rows are
            // matched by equality rather than by the wrapper's index.
            systemAppInfos.remove(itemWrapper.item);
        }
        myAdapter.notifyDataSetChanged();
        // Only an emptied list sends message 1. Clearing the last of three rows sends it, while
        // clearing two of three does not.
        if (myAdapter.getCount() == 0) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }


    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return systemAppInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return systemAppInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A recycled view that is a TextView is not reused, and a fresh row is inflated in its
            // place. Any other recycled view must carry the ViewHolder tag set below.
            if (view == null || view instanceof TextView) {
                view = View.inflate(JiangwenActivity.this, R.layout.item_tem_reduce, null);
                holder = new ViewHolder();
                holder.iv_appmanageritem_icon = view.findViewById(R.id.iv_appmanageritem_icon);
                holder.tv_appmanageritem_name = view.findViewById(R.id.tv_appmanageritem_name);
                holder.tv_appmanageritem_issd = view.findViewById(R.id.tv_appmanageritem_issd);
                holder.tv_appmanageritem_memory = view.findViewById(R.id.tv_appmanageritem_memory);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            appInfo = systemAppInfos.get(i);
            holder.iv_appmanageritem_icon.setImageDrawable(appInfo.getIcon());
            holder.tv_appmanageritem_name.setText(appInfo.getName());
            // formatFileSize turns the byte count into a short, locale-aware size string.
            holder.tv_appmanageritem_memory.setText(Formatter.formatFileSize(JiangwenActivity.this, appInfo.getMemorySize()));
            holder.tv_appmanageritem_issd.setText(appInfo.isSD() ? "SD卡" : "手机内存");

            return view;
        }
    }

    private static class ViewHolder {
        ImageView iv_appmanageritem_icon;
        TextView tv_appmanageritem_name;
        TextView tv_appmanageritem_issd;
        TextView tv_appmanageritem_memory;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending completion message and delayed task so none runs after the activity
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
