/*
 * Runs a screen for sharing an invite code. init starts four independent server requests on the io
 * scheduler and handles their results on the main thread. The results fill the apkDownloadUrl and
 * shareCode fields, the invite statistics and a scrolling ticker, and init also sets up a two-page
 * tab pager. The share button joins the code and URL into one text and opens a system chooser
 * limited to matching apps. Every subscription goes into one CompositeDisposable, and onDestroy
 * clears it.
 */
package com.galvovel.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.galvovel.base.BaseActivity;
import com.galvovel.bean.ShareBean;
import com.galvovel.dialog.sharedialog.ShareDialog;
import com.galvovel.fragment.VIPShareQuestionFragment;
import com.galvovel.fragment.VIPShareRuleFragment;
import com.galvovel.server.ServerManager;
import com.galvovel.server.TokeHelps;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享给好友
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.textView_title_name)
    TextView tvTitleName;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tab)
    TabLayout tabMenu;
    @BindView(R.id.tv_share_code)
    TextView tvShareCode;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_vip_num)
    TextView tvVipNum;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;
    @BindView(R.id.textView_del)
    TextView tvRefresh;
    @BindView(R.id.loading_view)
    ProgressBar loadingView;
    @BindView(R.id.tv_lunbo)
    TextView tvLunbo;
    @BindView(R.id.layout_share_num)
    LinearLayout layoutShareNum;
    @BindView(R.id.layout_2)
    LinearLayout layoutRewardNum;
    private List<Fragment> fragList = new ArrayList<>();
    /**
     * Set only by getInviteConfing when errorNo is 0. It stays null until then, or for good on any
     * other outcome, and both share paths treat null as "not ready".
     */
    private String apkDownloadUrl;
    /**
     * Set only by getInviteCode on a successful response; null until then.
     */
    private String shareCode;
    /**
     * Holds every subscription started here so onDestroy can dispose any that are still pending in
     * one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share;
    }

    /**
     * Reads the bound views directly, so the view fields must already be bound when this runs. The
     * four requests run concurrently and can finish in any order; no request depends on another's
     * result.
     */
    @Override
    protected void init() {
        tvTitleName.setText("分享好友");
        tvRefresh.setText("刷新");
        tvRefresh.setVisibility(View.VISIBLE);
        tvRefresh.setTextColor(getResources().getColor(R.color.blue1));
        getInviteConfing();
        getInviteCode();
        getShareFriendsVo();
        getInviteRotationVo();
        initTabLayout();
    }


    /**
     * Dispatches on the clicked view's id; the three ids match the three listeners set up by the
     * view binding.
     */
    @OnClick({com.rongcyl.ysgj.R.id.iv_back, R.id.tv_share, R.id.textView_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // The text needs the code and the download URL, both filled asynchronously by
                // requests started in init; until both have arrived a tap only says so.
                if (shareCode == null || apkDownloadUrl == null) {
                    ToastUtils.show(this, "邀请信息获取中，请稍后再试");
                    break;
                }
                // Example: code "X7K9" and url U give "…邀请码是：\nX7K9\n【…】下载地址：\nU", four lines with
                // the URL last.
                String shareContent = "邀请你享受91隐私管家服务\n你的专属邀请码是：\n" + shareCode + "\n";
                shareContent = shareContent + "【91隐私管家】下载地址：\n" + apkDownloadUrl;
                // The analytics event fires before the app filtering in share(String), so it
                // counts the tap even when no matching app is installed.
                MobclickAgent.onEvent(this, "91005");
                share(shareContent);
                break;
            case R.id.textView_del:
                // Hides both stat panels while the request is pending. getShareFriendsVo shows
                // them again when a response or an error arrives.
                loadingView.setVisibility(View.VISIBLE);
                layoutShareNum.setVisibility(View.INVISIBLE);
                layoutRewardNum.setVisibility(View.INVISIBLE);
                // The Handler is created on the main thread inside the click callback, so the
                // delayed request starts one second later on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getShareFriendsVo(); //更新获取邀请数据
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Builds the same text as the share button but hands it to a ShareDialog through a ShareBean
     * instead of the system chooser. The bean carries an empty image array, an empty content type,
     * the menu flag on and two share-way names.
     */
    public void share() {
        if (shareCode == null || apkDownloadUrl == null) {
            ToastUtils.show(this, "邀请信息获取中，请稍后再试");
            return;
        }
        ShareBean shareBean = new ShareBean();
        String[] shareImageArray = new String[]{};
        shareBean.setImageArray(shareImageArray);
        shareBean.setShareUrl(apkDownloadUrl);
        String shareContent = "邀请你享受91隐私管家服务\n你的专属邀请码是：\n" + shareCode + "\n";
        shareContent = shareContent + "【91隐私管家】下载地址：\n" + apkDownloadUrl;
        shareBean.setShareContent(shareContent);
        String shareTitle = "91隐私管家";
        shareBean.setShareTitle(shareTitle);
        boolean isShowMenu = true;
        shareBean.setShowMenu(isShowMenu);
        String[] shareWay = new String[]{"WeChatFriends", "QQ"};
        shareBean.setShareWay(shareWay);
        String contentType = "";
        shareBean.setContentType(contentType);
        ShareDialog shareDialog = new ShareDialog(this, shareBean);
        shareDialog.show();
    }

    /**
     * On errorNo 0 it stores the download URL and writes five integers to preferences under fixed
     * keys. Any other code, or a failure, changes nothing and is only logged.
     */
    private void getInviteConfing() {
        disposables.add(ServerManager.INSTANCE.getInviteConfig().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((resp) -> {
                    if (resp.errorNo == 0) {
                        apkDownloadUrl = resp.data.getDownload();
                        PreferenceUtils.setPrefInt(this, "sendDaysByRegister", resp.data.getSendDaysByRegister());
                        PreferenceUtils.setPrefInt(this, "sendDaysByRecharge", resp.data.getSendDaysByRecharge());
                        PreferenceUtils.setPrefInt(this, "totalLimit", resp.data.getTotalLimit());
                        PreferenceUtils.setPrefInt(this, "effectiveDays", resp.data.getEffectiveDays());
                        PreferenceUtils.setPrefInt(this, "dayLimit", resp.data.getDayLimit());
                    }
                }, (error) -> {
                    error.printStackTrace();
                }));
    }


    /**
     * Handles three response outcomes: 0 stores the code and shows it, 401 passes the activity to
     * TokeHelps.tokenUnUseful, and any other code shows a failure label. A transport error is only
     * logged, and the label stays as it was.
     */
    private void getInviteCode() {
        disposables.add(ServerManager.INSTANCE.getInviteCode().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((resp) -> {
                    if (resp.errorNo == 0) {
                        shareCode = resp.data;
                        tvShareCode.setText("邀请码：" + shareCode);
                    } else if (resp.errorNo == 401) {
                        TokeHelps.tokenUnUseful(this);
                    } else {
                        tvShareCode.setText("获取邀请码失败");
                    }
                }, (error) -> {
                    error.printStackTrace();
                }));
    }

    /**
     * Used by both init and the refresh button. Both the success and error paths hide the spinner
     * and show the two panels again, so a refresh cannot leave them hidden. The counts change only
     * on errorNo 0; for example, shareNumber 3, rechargeNumber 1 and rewardDays 30 show "3人", "1人"
     * and "30天".
     */
    private void getShareFriendsVo() {

        disposables.add(ServerManager.INSTANCE.getShareFriendsVo().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((resp) -> {
                    loadingView.setVisibility(View.GONE);
                    layoutShareNum.setVisibility(View.VISIBLE);
                    layoutRewardNum.setVisibility(View.VISIBLE);
                    if (resp.errorNo == 0) {
                        tvInviteNum.setText(resp.data.getShareNumber() + "人");
                        tvVipNum.setText(resp.data.getRechargeNumber() + "人");
                        tvRewardNum.setText(resp.data.getRewardDays() + "天");
                    }
                    if (resp.errorNo == 401) {
                        TokeHelps.tokenUnUseful(this);
                    }
                }, (error) -> {
                    error.printStackTrace();
                    loadingView.setVisibility(View.GONE);
                    layoutShareNum.setVisibility(View.VISIBLE);
                    layoutRewardNum.setVisibility(View.VISIBLE);
                }));
    }

    private void getInviteRotationVo() {
        disposables.add(ServerManager.INSTANCE.getInviteRotationVo().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((resp) -> {
                    // Example: two entries produce two segments, each made of a masked-user
                    // prefix, the inviter value and the reward days, and each ends with five
                    // spaces to separate it from the next.
                    String rotationText = "";
                    if (resp.errorNo == 0) {
                        for (int i = 0; i < resp.data.size(); i++) {
                            rotationText = rotationText + "用户*******" + resp.data.get(i).getInviteer() + "获得了" + resp.data.get(i).getRewardDays() + "天的奖励" + "     ";
                        }
                    }
                    // This runs even when rotationText is empty, so the text is cleared.
                    setLunBoInfo(rotationText);
                }, (error) -> {
                    error.printStackTrace();
                }));
    }

    /**
     * Makes the ticker visible for non-empty text but never hides it, so an empty result leaves it
     * visible and blank.
     */
    private void setLunBoInfo(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvLunbo.setVisibility(View.VISIBLE);
        }//跑马灯
        tvLunbo.setText(text);
        tvLunbo.setSelected(true);//设置选中之后就会滚动
    }

    /**
     * Clearing disposes any request still pending, so its callback will not touch views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * setupWithViewPager creates one tab per page and takes each tab's label from getPageTitle, so
     * the adapter must be set before it.
     */
    private void initTabLayout() {
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this);
        vpContent.setAdapter(myFragmentPagerAdapter);
        tabMenu.setupWithViewPager(vpContent);
        tabMenu.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 分享页面Fragment适配器
     */

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * getCount returns this value, so it must equal the lengths of tableTitle and
         * mFragmentTab; a larger value makes getItem and getPageTitle throw IndexOutOfBounds.
         */
        private final int PAGE_COUNT = 2;
        private String tableTitle[] = {"活动规则", "常见问题"};
        private Context mContext;
        private VIPShareRuleFragment vipShareRuleFragment;
        private VIPShareQuestionFragment vipShareQuestionFragment;
        private List<Fragment> mFragmentTab;


        /**
         * Both fragments are created at construction, before the pager asks for any page.
         */
        public MyFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.mContext = context;
            initFragmentTab();
        }

        /**
         * Returns the same instance on every call; FragmentPagerAdapter calls this only when no
         * fragment for that position is already in the manager.
         */
        @Override
        public Fragment getItem(int position) {

            return mFragmentTab.get(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tableTitle[position];
        }

        /**
         * The order of the adds sets the page positions: 0 for the rule page and 1 for the
         * question page, matching tableTitle.
         */
        private void initFragmentTab() {
            vipShareRuleFragment = new VIPShareRuleFragment();
            vipShareQuestionFragment = new VIPShareQuestionFragment();
            mFragmentTab = new ArrayList<>();
            mFragmentTab.add(vipShareRuleFragment);
            mFragmentTab.add(vipShareQuestionFragment);
        }
    }

    /**
     * 通过指定包名分享
     *
     * @param shareContent 分享的文本内容
     */
    private void share(String shareContent) {

        // Builds a bare text/plain ACTION_SEND intent only to ask PackageManager which activities
        // accept one; the per-app intents built below carry the actual text.
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");

        PackageManager packageManager = getPackageManager();

        // 获取到所以能通过 text/plain形式分享的应用的集合
        List<ResolveInfo> resInfo = packageManager
                .queryIntentActivities(intent, 0);

        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();

        // Keeps an activity when its package name contains either of two fixed substrings and its
        // label does not contain the excluded label. Because contains() is used, any package whose
        // name includes those substrings also passes.
        for (int i = 0; i < resInfo.size(); i++) {
            // 1.获取每个应用的信息
            ResolveInfo ri = resInfo.get(i);

            // 2.获取到应用程序的包名
            String packageName = ri.activityInfo.packageName;
            //只保留微信和QQ，过滤掉QQ收藏

            if ((packageName.contains("com.tencent.mm") || packageName.contains("com.tencent.mobileqq")) && !ri.loadLabel(packageManager).toString().contains("QQ收藏")) {
                // Setting an explicit ComponentName makes each intent open that exact activity
                // rather than going through resolution again.
                Intent shareIntent = new Intent();
                // 3.创建分享的的intent
                shareIntent.setAction(Intent.ACTION_SEND);
                ComponentName componentName = new ComponentName(packageName,ri.activityInfo.name);
                shareIntent.setComponent(componentName);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "91隐私管家分享");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                shareIntent.setType("text/plain");

                // Intent 宿主程序
                LabeledIntent labeledIntent = new LabeledIntent(shareIntent, packageName, ri.loadLabel(packageManager), ri.icon);
                intentList.add(labeledIntent);
            }


        }

        // 没有可用的分享应用
        if (intentList.isEmpty()) {

            // With no matching app the method returns without any message to the user.
            return;

        }

        // A chooser needs one primary intent, so the last match is removed and used as the target
        // while the rest go in as initial intents, and each app appears once. Example: three
        // matches make the third the target and the first two extras; a single match leaves the
        // extras array empty.
        Intent chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), "您的邀请码已复制，选择分享");


        if (chooserIntent == null) {

            return;

        }

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));

        startActivity(chooserIntent);


    }

}
