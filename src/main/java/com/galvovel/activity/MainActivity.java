/*
 * Hosts the app's three main pages in a ViewPager driven by a tab bar, and starts two background
 * server calls during init. Pages and tabs are built in the same order (toolbox, home, member), so
 * a page index and a tab index always name the same screen. A page-change listener selects the
 * matching tab and a tab listener moves the pager, which keeps the two in step. A device record is
 * sent only on the first launch, while the remote config is fetched on every launch and cached in
 * preferences.
 */
package com.galvovel.activity;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ft.mapp.R;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.SHA1Utils;
import com.ft.mapp.utils.SystemInfoUtils;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.galvovel.adapter.CommPagerAdapter;
import com.galvovel.base.BaseActivity;
import com.galvovel.bean.CommenConfigBean;
import com.galvovel.fragment.MainFragment;
import com.galvovel.fragment.ToolsBoxFragment;
import com.galvovel.fragment.VIPFragment;
import com.galvovel.server.ServerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    private CommPagerAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_mainmenu)
    XTabLayout tabMainMenu;
    MainFragment mainFragment;
    ToolsBoxFragment toolsBoxFragment;
    VIPFragment vipFragment;
    /**
     * Filled by setFragments in page order; the adapter is built from this list, so setFragments
     * must run before the adapter is created.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] fragmentsTitle = {"", "", "", ""};

    @Override
    protected void init() {
        setFragments();
        setMainMenu();
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, fragmentsTitle) {
            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 999 keeps every fragment alive, so switching tabs
        // never destroys and recreates a page.
        viewPager.setOffscreenPageLimit(999);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the tab bar; the tab's own listener then asks the pager for
                // the page it already shows.
                tabMainMenu.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Index 1 is the home fragment, so the app opens on the middle tab.
        viewPager.setCurrentItem(1);

        String deviceInfo = SystemInfoUtils.getIMEI(this);
        String oaid = DeviceID.getOAID();
        String sign = SHA1Utils.sHA1(this);
        Log.i("sha1", "Sha1: " + sign);
        Log.i("TAG", "deviceInfo: " + deviceInfo + "\n" + oaid);
        // Defaults to true when the key is absent; it is cleared before the request is sent, so
        // the record is attempted only once even if the call fails, since errors are ignored.
        boolean isFirstInApp = PreferenceUtils.getPrefBoolean(this, "isFirstInApp", true);
        if (isFirstInApp) {
            PreferenceUtils.setPrefBoolean(this, "isFirstInApp", false);
            // The request runs on the IO scheduler and its result comes back on the main thread;
            // only the error number is logged.
            ServerManager.INSTANCE.sendDeviceRecordAction(deviceInfo, oaid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(byteBodyResp -> {
                        Log.i("sendActicon", "sendDeviceInfo" + byteBodyResp.errorNo);
                    }, error -> {

                    });
        }
        ServerManager.INSTANCE.getAndroidCommentConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Only a response with errorNo 0 is stored; on another code or an error, the
                    // values saved by an earlier launch stay in place.
                    if (resp.errorNo == 0) {
                        CommenConfigBean config = resp.data;
                        // Numeric flags become booleans: 1 stores true and any other value stores
                        // false.
                        PreferenceUtils.setPrefBoolean(this, "isShowShare", config.getIsShowShare() == 1);
                        PreferenceUtils.setPrefBoolean(this, "isShowAd", config.getIsShowAdvertisement() == 1);
                        PreferenceUtils.setPrefString(this, "fsdw", config.getFsdw());
                        PreferenceUtils.setPrefString(this, "xtdw", config.getXtdw());
                        PreferenceUtils.setPrefString(this, "ysxc", config.getYsxc());
                        PreferenceUtils.setPrefString(this, "fsdw_home", config.getFsdw_home());
                        PreferenceUtils.setPrefString(this, "xtdw_home", config.getXtdw_home());
                        PreferenceUtils.setPrefString(this, "ysxc_home", config.getYsxc_home());
                    }
                }, error -> {

                });
    }


    /**
     * The order here fixes the page indexes: 0 toolbox, 1 home, 2 member. This must match the tab
     * order in setMainMenu.
     */
    private void setFragments() {
        mainFragment = new MainFragment();
        toolsBoxFragment = new ToolsBoxFragment();
        vipFragment = new VIPFragment();
        fragments.add(toolsBoxFragment);
        fragments.add(mainFragment);
        fragments.add(vipFragment);
    }

    private void setMainMenu() {
        tabMainMenu.addTab(tabMainMenu.newTab().setCustomView(R.layout.tab_item)
                .setIcon(R.drawable.selector_toolbox)
                .setText("工具箱"));
        tabMainMenu.addTab(tabMainMenu.newTab().setCustomView(R.layout.tab_item)
                .setIcon(R.drawable.selector_home)
                .setText("首页"));
        tabMainMenu.addTab(tabMainMenu.newTab().setCustomView(R.layout.tab_item)
                .setIcon(R.drawable.selector_about_me)
                .setText("会员"));
        tabMainMenu.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        tabMainMenu.getTabAt(1).select();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

}
