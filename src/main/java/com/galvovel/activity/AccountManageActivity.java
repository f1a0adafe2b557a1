/*
 * Runs the account-and-security screen and handles its three clickable rows. Back closes the
 * screen, the account row opens AccountSafeActivity, and the logout row signs the user out. Logout
 * posts a LoginOutEvent on the shared RxBus, clears the default SharedPreferences, sends a quit
 * request to the server in the background, then finishes. init subscribes to the same event, so
 * this screen also closes on any logout, and onDestroy disposes that subscription.
 */
package com.galvovel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.galvovel.base.BaseActivity;
import com.galvovel.event.LoginOutEvent;
import com.galvovel.server.Resp;
import com.galvovel.server.ServerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AccountManageActivity extends BaseActivity {
    @BindView(R.id.textView_title_name)
    TextView tvTitle;
    /**
     * Assigned in init and disposed in onDestroy, so the bus subscription lasts exactly as long as
     * the activity.
     */
    private Disposable loginOutDisposable;

    @Override
    protected void init() {
        tvTitle.setText("账号与安全");
        checkLoginOutEvent();

    }

    /**
     * The back button id comes from com.rongcyl.ysgj.R while both rows use com.ft.mapp.R; a click
     * on any id not listed here never reaches this handler.
     */
    @OnClick({com.rongcyl.ysgj.R.id.iv_back,R.id.layout_account_manage,R.id.layout_login_out})
    public void onClick(View view){
        switch (view.getId()){
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;
            case R.id.layout_account_manage:
                startActivity(new Intent(AccountManageActivity.this,AccountSafeActivity.class));
                break;
                //退出登录
            case R.id.layout_login_out:
                // The event goes to every subscriber of LoginOutEvent on the bus, and that
                // includes this activity's own subscription from init.
                RxBus.getDefault().post(new LoginOutEvent());
                loginOut();
                appQuit();
                finish();
                break;

        }
    }

    /**
     * Removes every value in the app's default SharedPreferences through PreferenceUtils, so the
     * local session data is gone whatever the server replies.
     */
    private void loginOut() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AccountManageActivity.this) ;
        PreferenceUtils.clearPreference(sp);
    }

    private void checkLoginOutEvent() {
        // Each LoginOutEvent finishes this activity, whichever screen posted it.
        loginOutDisposable = RxBus.getDefault().toObservable(LoginOutEvent.class)
                .subscribe(loginOutEvent -> {
                    finish();
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a callback into the destroyed activity.
        loginOutDisposable.dispose();
    }

    private void appQuit(){
        // The request runs on the io scheduler and its result is delivered on the main thread. A
        // successful reply is ignored and an error is only printed, so the local logout never
        // waits on or depends on the server.
        ServerManager.INSTANCE
                .appQuit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Resp<Boolean>>() {
                    @Override
                    public void accept(Resp<Boolean> resp) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
