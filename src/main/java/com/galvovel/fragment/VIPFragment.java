/*
 * Shows the user's account and VIP state on one page and routes taps on its rows to login, VIP
 * activation, web pages, sharing and upgrade checks. On each init it registers event-bus listeners
 * and shows the app version. If no token is stored it shows logged-out text; otherwise it fetches
 * the user info. The fetch runs on an io thread, and its result reaches updateUI on the main
 * thread, which switches between the non-member and member layouts by user level. Login and
 * activation screens are started for a result, and a successful return fetches the user info
 * again. Logout and token-lost events reset the header to logged-out text.
 */
package com.galvovel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.VApp;
import com.ft.mapp.utils.AppUtils;
import com.ft.mapp.utils.CustomerServiceUtils;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.activity.AccountManageActivity;
import com.galvovel.activity.ActiveVIPActivity;
import com.galvovel.activity.LoginActivity;
import com.galvovel.activity.ShareActivity;
import com.galvovel.activity.WebViewActivity;
import com.galvovel.base.BaseFragment;
import com.galvovel.bean.CurUserInfo;
import com.galvovel.dialog.CustomDialog;
import com.galvovel.event.LoginOutEvent;
import com.galvovel.event.RefreshUserStatusEvent;
import com.galvovel.event.TokenLoseEffectiveEvent;
import com.galvovel.server.ServerManager;
import com.galvovel.server.TokeHelps;
import com.galvovel.server.TokenUsefulListener;
import com.tencent.bugly.beta.Beta;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class VIPFragment extends BaseFragment {


    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;
    @BindView(R.id.btn_buy_vip)
    TextView btnBuyVip;
    @BindView(R.id.layout_fhy)
    LinearLayout layoutNotVip;
    @BindView(R.id.layout_hy)
    LinearLayout layoutVip;
    @BindView(R.id.layout_user_info)
    RelativeLayout layoutUserInfo;
    @BindView(R.id.tv_vip_time_limit)
    TextView tvVipTimeLimit;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    /**
     * Holds the three event-bus subscriptions made in init so that onDestroyView can end them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void init() {
        // Each of these three calls adds one subscription to disposables, and each stays live
        // until onDestroyView clears them.
        checkRefreshEvent();
        checkLoginOutEvent();
        checkTokenLoseEffctiveEvent();
        Log.i("vipFragment", "init: " + "yy");
        tvAppVersion.setText("yy" + AppUtils.getVersionName(getActivity()));
        // A null result means no login. Any stored token, even an expired one, leads to a server
        // fetch, and a 401 reply to that fetch is where expiry is handled.
        String userToken = PreferenceUtils.getPrefString(getActivity(), "userToken", null);
        if (userToken == null) {
            tvVipStatus.setText("当前未登录");
            tvNickName.setText("请登录");
        } else {
            getUserInfo();
        }

        // The share row is only ever made visible here; when the flag is false or absent it keeps
        // the visibility the layout gives it.
        if (PreferenceUtils.getPrefBoolean(getContext(), "isShowShare", false)) {
            layoutShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_vip;
    }


    /**
     * The four VIP rows and buttons share one case. The token is read once per tap, so the login
     * and share rows branch on the login state at the moment of the tap.
     */
    @OnClick({R.id.btn_buy_vip, R.id.layout_login, R.id.tv_addtime_vip, R.id.layout_about_us, R.id.layout_report_problem, R.id.layout_version, R.id.layout_policy_user, R.id.layout_policy_secret, R.id.layout_common_problem, R.id.layout_jiaochen, R.id.layout_share, R.id.layout_call_us, R.id.layout_fhy, R.id.layout_hy})
    public void onClick(View view) {
        String userToken = PreferenceUtils.getPrefString(getActivity(), "userToken", null);
        switch (view.getId()) {
            case R.id.layout_fhy:
            case R.id.layout_hy:
            case R.id.tv_addtime_vip:
            case R.id.btn_buy_vip:
                Intent intent = new Intent(getActivity(), ActiveVIPActivity.class);
                //跳转来源
                intent.putExtra("source", "settingPage");
                // Request code 12 marks VIP activation; onActivityResult fetches the user info
                // again when this screen returns RESULT_OK.
                startActivityForResult(intent, 12);
                break;
            case R.id.layout_call_us:
                CustomerServiceUtils.joinQQGroup(getActivity(), "");
                break;

            case R.id.layout_common_problem:
                WebViewActivity.startCJWTActivity(getActivity());
                break;
            case R.id.layout_jiaochen:
                WebViewActivity.startXSJCActivity(getActivity());
                break;
            case R.id.layout_login:
                // A logged-in user opens account management without waiting for a result;
                // otherwise login is started with code 11, so a successful login refreshes this
                // page.
                if (userToken != null) {
                    startActivity(new Intent(getActivity(), AccountManageActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 11);
                }
                break;
            case R.id.layout_policy_secret:
                WebViewActivity.startYSZCActivity(getActivity());
                break;
            case R.id.layout_policy_user:
                WebViewActivity.startYHXYActivity(getActivity());
                break;
            case R.id.layout_report_problem:
                WebViewActivity.startYJFKActivity(getActivity());
                break;
            case R.id.layout_share:
                // Without a token the user is sent to login first, with ShareActivity passed as
                // jumpTarget, and the method returns before any token check.
                if(userToken==null){
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("jumpTarget",ShareActivity.class);
                    startActivityForResult(loginIntent, 11);
                    return;
                }
                // The token is checked asynchronously. Only a valid token opens ShareActivity; an
                // invalid one is handed to TokeHelps.tokenUnUseful.
                TokeHelps.getTokenUseful(getActivity(), new TokenUsefulListener() {
                    @Override
                    public void tokenUnUseful() {
                        TokeHelps.tokenUnUseful(getActivity());
                    }

                    @Override
                    public void tokenUseful() {
                        startActivity(new Intent(getActivity(), ShareActivity.class));
                    }
                });
                break;

            case R.id.layout_version:
                // Triggers the Bugly Beta upgrade check, first with explicit flags and then with
                // its default arguments.
                Beta.checkUpgrade(true, false);
                Beta.checkUpgrade();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 11 (login) and 12 (VIP activation) lead to the same refresh; a cancelled or failed
        // return leaves the screen as it is.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                getUserInfo();
            }
        } else if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                getUserInfo();
            }
        }
    }

    /**
     * 获取用户VIP信息
     */
    private void getUserInfo() {
        // Errno 0 updates the screen, 401 clears the default preferences and asks the user to log
        // in again, and any other code is only logged. Network errors are shown as a toast.
        ServerManager.INSTANCE.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    Log.i("test", "register: " + info.toString());
                    if (info.getErrno() == 0) {
                        updateUI(info);
                    } else if (info.getErrno() == 401) {
                        // The default preferences are cleared at once, before the dialog is built,
                        // so this happens even when the fragment is detached and no dialog
                        // appears.
                        PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(getActivity()));
                        // The reply can arrive after the fragment has left its activity; without
                        // this check the dialog would have no host.
                        if (isAdded()) {
                            new CustomDialog(getActivity(), new CustomDialog.onClickListener() {
                                @Override
                                public void onClickArgee() {
                                    // Confirming posts LoginOutEvent, which the listener from
                                    // checkLoginOutEvent turns into the logged-out header.
                                    RxBus.getDefault().post(new LoginOutEvent());
                                }
                            }, "登录信息已失效，请重新登录").showDialog();
                        }
                    } else {
                        Log.i("TAG", "getUserInfo: " + info.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // The stack trace is printed in every case, but only a fragment that is still
                    // attached shows the toast.
                    if (isAdded()) {
                        ToastUtils.show(getActivity(), throwable.getMessage());
                    }
                });
    }


    /**
     * Every RefreshUserStatusEvent posted on the bus starts a fresh server fetch of the user info.
     */
    private void checkRefreshEvent() {
        disposables.add(RxBus.getDefault()
                .toObservable(RefreshUserStatusEvent.class)
                .subscribe(refreshUserStatusEvent -> getUserInfo()));
    }

    private void checkTokenLoseEffctiveEvent() {
        disposables.add(RxBus.getDefault()
                .toObservable(TokenLoseEffectiveEvent.class)
                .subscribe(event -> {
                    // Unlike the logout handler, this one resets only the header and VIP layouts
                    // and leaves the stored preferences alone.
                    if (isAdded()) {
                        layoutNotVip.setVisibility(View.VISIBLE);
                        layoutVip.setVisibility(View.GONE);
                        layoutUserInfo.setBackground(getResources().getDrawable(R.mipmap.bg_fhy));
                        tvVipStatus.setText("当前未登录");
                        tvNickName.setText("请登录");
                    }
                }));
    }

    private void checkLoginOutEvent() {
        disposables.add(RxBus.getDefault()
                .toObservable(LoginOutEvent.class)
                .subscribe(event -> {
                    // Uses the application context, so this does not depend on the activity. Once
                    // the view is destroyed this subscriber is gone; the screens posting
                    // LoginOutEvent clear the preferences themselves too.
                    PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(VApp.getApp()));
                    // The preferences are cleared even when the fragment is detached; only the
                    // view updates require it to be added.
                    if (isAdded()) {
                        layoutNotVip.setVisibility(View.VISIBLE);
                        layoutVip.setVisibility(View.GONE);
                        layoutUserInfo.setBackground(getResources().getDrawable(R.mipmap.bg_fhy));
                        tvVipStatus.setText("当前未登录");
                        tvNickName.setText("请登录");
                    }

                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bus subscriptions are made in init, once per view, so they end with the view.
        disposables.clear();
    }

    /**
     * 更新界面数据
     */
    private void updateUI(CurUserInfo info) {
        // The mobile number serves as the nickname. It is saved to preferences along with the user
        // level.
        tvNickName.setText(info.getData().getMobile());
        PreferenceUtils.setSettingLong(getActivity(), "userLevelLong", info.getData().getUserLevel());
        PreferenceUtils.setPrefString(getActivity(), "userMobile", info.getData().getMobile());
        // Only level 1 counts as VIP. Any other value, such as 0 or 2, shows the non-member layout
        // and leaves the expiry line untouched.
        if (info.getData().getUserLevel() != 1) {
            layoutNotVip.setVisibility(View.VISIBLE);
            layoutVip.setVisibility(View.GONE);
            layoutUserInfo.setBackground(getResources().getDrawable(R.mipmap.bg_fhy));
            tvVipStatus.setText("您还不是会员");
        } else {
            layoutNotVip.setVisibility(View.GONE);
            layoutVip.setVisibility(View.VISIBLE);
            layoutUserInfo.setBackground(getResources().getDrawable(R.mipmap.bg_orange));
            tvVipStatus.setText("您是尊贵的VIP会员");
            String expireTime = info.getData().getExpireTime();
            // Requires expireTime to be non-null with at least ten characters. The first ten are
            // shown before the fixed suffix, so a 19-character value is cut to its leading 10.
            tvVipTimeLimit.setText(expireTime.substring(0, 10) + "到期不自动续费");

        }

    }
}
