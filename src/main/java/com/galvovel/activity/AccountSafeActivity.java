/*
 * Shows the user's account details. It puts the stored mobile number into tvPhone and sets the
 * password row's label from the stored userFlag. From there the user can go back or open
 * SettingPasswordActivity. Like AccountManageActivity, it finishes itself on any LoginOutEvent
 * from the RxBus and disposes that subscription in onDestroy.
 */
package com.galvovel.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.galvovel.base.BaseActivity;
import com.galvovel.event.LoginOutEvent;

import io.reactivex.disposables.Disposable;

public class AccountSafeActivity extends BaseActivity {
    @BindView(R.id.textView_title_name)
    TextView tvTitle;
    @BindView(R.id.tv_set_password)
    TextView tvSetPassword;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private Disposable loginOutDisposable;

    @Override
    protected void init() {
        tvTitle.setText("账户与安全");
        // The null default lets the check below tell a missing flag apart from a stored one. The
        // mobile number defaults to an empty string, so the phone field is blank when none is
        // stored.
        String userFlag = PreferenceUtils.getPrefString(AccountSafeActivity.this, "userFlag", null);
        String userMobile = PreferenceUtils.getPrefString(AccountSafeActivity.this, "userMobile", "");
        tvPhone.setText(userMobile);
        Log.i("xss", "initUI: " + userFlag);
        // With no stored flag, the password label keeps whatever text the layout gives it.
        if (userFlag != null) {
            // Only the exact value "1" gives the set-now label; for example "0" or "2" both give
            // the change-password label.
            if (!userFlag.equals("1")) {
                tvSetPassword.setText("修改密码");
            } else {
                tvSetPassword.setText("立即设置");
            }
        }
        checkLoginOutEvent();

    }

    @OnClick({com.rongcyl.ysgj.R.id.iv_back,R.id.tv_set_password,R.id.layout_account_phone})
    public void onClick(View view){
        switch (view.getId()){
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;
            case R.id.tv_set_password:
                SettingPasswordActivity.startSettingPasswordActivity(AccountSafeActivity.this,1);
                break;
        }
    }

    private void checkLoginOutEvent() {
        // Every LoginOutEvent posted on the bus finishes this screen too, so it closes together
        // with AccountManageActivity on logout.
        loginOutDisposable = RxBus.getDefault().toObservable(LoginOutEvent.class)
                .subscribe(loginOutEvent -> {
                    finish();
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription made in init, so no callback outlives the activity.
        loginOutDisposable.dispose();
    }
}
