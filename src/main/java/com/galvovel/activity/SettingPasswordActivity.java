/*
 * Drives a screen that either sets a password for the current user or resets one using a phone
 * number and SMS code, with the mode fixed by the "settingType" intent extra. init reads the extra
 * and then shapes the layout: the mode picks the title, the button text and whether the code row
 * shows, while the stored "userFlag" preference decides whether the old-password row appears. One
 * click handler checks the fields for the current mode and sends one request through
 * ServerManager, whose result comes back on the main thread as a toast or a confirmation dialog.
 * Three eye icons toggle masking on their password fields, each keeping its state in its own flag.
 */
package com.galvovel.activity;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.TimeLastUtil;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.base.BaseActivity;
import com.galvovel.dialog.CustomDialog;
import com.galvovel.event.LoginOutEvent;
import com.galvovel.server.ServerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingPasswordActivity extends BaseActivity {
    @BindView(R.id.textView_title_name)
    TextView tvTitle;

    @BindView(R.id.layout_setting)
    LinearLayout layoutSettingCode;

    @BindView(R.id.layout_reset)
    LinearLayout layoutReset;

    @BindView(R.id.layout_old_password)
    LinearLayout layoutOldPassword;

    @BindView(R.id.et_user_phone)
    EditText etUserPhone;

    @BindView(R.id.et_check_code)
    EditText etCheckCode;

    @BindView(R.id.et_user_old_password)
    EditText etUserOldPassword;

    @BindView(R.id.et_user_password)
    EditText etUserPassword;

    @BindView(R.id.et_user_password_comfir)
    EditText etUserPasswordComfir;


    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.tv_sendcode)
    TextView tvSendcode;


    @BindView(R.id.iv_old_password_isHide)
    ImageView ivOldPasswordIsHide;


    @BindView(R.id.iv_new_password_isHide)
    ImageView ivNewPasswordIsHide;

    @BindView(R.id.iv_comfir_password_isHide)
    ImageView ivComfirPasswordIsHide;


    /**
     * Holds 1 for set mode or 2 for reset mode; any other value, including the default 0 when the
     * extra is missing, matches neither branch, so the layout keeps its defaults and the commit
     * button does nothing.
     */
    private int settingType;

    private final int TYPE_SETTING_PASSWORD = 1;
    private final int TYPE_RESET_PASSWORD = 2;

    /**
     * Each flag is true while its field is masked; all start true, and onClick passes the flag to
     * changeState before flipping it, so the first tap on an icon unmasks its field.
     */
    private boolean isHideOldPass = true;
    private boolean isHideNewPass = true;
    private boolean isHideComfirPass = true;

    /**
     * Read once in initUI and reused by the commit handler: null or "1" means no old password is
     * asked for or sent, and any other value requires it in set mode.
     */
    private String userFlag;

    private CustomDialog customDialog;


    /**
     * settingType should be TYPE_SETTING_PASSWORD (1) or TYPE_RESET_PASSWORD (2), since no other
     * value is handled on the screen.
     */
    public static void startSettingPasswordActivity(Context context, int settingType) {
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        intent.putExtra("settingType", settingType);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // readExtra must run first because initUI branches on settingType.
        readExtra();
        initUI();
    }

    private void readExtra() {
        settingType = getIntent().getIntExtra("settingType", 0);
    }

    private void initUI() {
        if (settingType == TYPE_SETTING_PASSWORD) {
            tvTitle.setText("设置密码");
            tvCommit.setText("确定");
            layoutSettingCode.setVisibility(View.GONE);
        } else if (settingType == TYPE_RESET_PASSWORD) {
            tvTitle.setText("重置密码");
            tvCommit.setText("重置密码");
            layoutSettingCode.setVisibility(View.VISIBLE);
        }

        // The default null is treated the same as "1" here and in the commit handler.
        userFlag = PreferenceUtils.getPrefString(this, "userFlag", null);
        Log.i("xss", "initUI: " + userFlag);
        if (userFlag != null && !userFlag.equals("1")) {
            // A reset works from phone and code, so it never shows the old-password row.
            if (settingType != TYPE_RESET_PASSWORD) { //已有密码，需要输入原密码
                layoutOldPassword.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_password;
    }


    @OnClick({com.rongcyl.ysgj.R.id.iv_back, R.id.tv_sendcode, R.id.tv_commit, R.id.iv_old_password_isHide,
            R.id.iv_new_password_isHide, R.id.iv_comfir_password_isHide})
    public void onClick(View view) {

        // Each failed check shows a toast and returns before any request is made; fields are
        // checked in screen order, so only the first problem is reported.
        switch (view.getId()) {
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;

            case R.id.tv_commit:
                if (settingType == TYPE_SETTING_PASSWORD) { // 设置密码
                    if (userFlag == null || userFlag.equals("1")) {  //userFlag为1（或未存）时无需输入原密码

                    } else if (TextUtils.isEmpty(etUserOldPassword.getText().toString())) {
                        showToast("请输入原密码");
                        return;
                    }

                    // For example, new "abc123" and confirm "abc124" are both non-empty, so the
                    // match check fails and no request is sent; the comparison is exact, with no
                    // trimming.
                    if (TextUtils.isEmpty(etUserPassword.getText().toString())) {
                        showToast("请输入新密码");
                        return;
                    } else if (TextUtils.isEmpty(etUserPasswordComfir.getText().toString())) {
                        showToast("请输入确认密码");
                        return;
                    } else if (!etUserPassword.getText().toString().equals(etUserPasswordComfir.getText().toString())) {
                        showToast("两次新密码输入不一致，请确认修改");
                        return;
                    }
                    // The same flag that skipped the old-password check also picks the endpoint.
                    // "1" (or no stored flag, when the old-password row stays hidden) sends only
                    // the new password.
                    if(userFlag == null || userFlag.equals("1")) {
                        modifyPasswordNoPwd();
                    } else {
                        modifyPassword();
                    }
                } else if (settingType == TYPE_RESET_PASSWORD) { //重置密码

                    // Reset only checks that a code was typed, not that sendCode was called or
                    // succeeded.
                    if (TextUtils.isEmpty(etUserPhone.getText().toString())) {
                        showToast("请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(etCheckCode.getText().toString())) {
                        showToast("请输入验证码");
                        return;
                    }

                    if (TextUtils.isEmpty(etUserPassword.getText().toString())) {
                        showToast("请输入新密码");
                        return;
                    } else if (TextUtils.isEmpty(etUserPasswordComfir.getText().toString())) {
                        showToast("请输入确认密码");
                        return;
                    } else if (!etUserPassword.getText().toString().equals(etUserPasswordComfir.getText().toString())) {
                        showToast("两次新密码输入不一致，请确认修改");
                        return;
                    }
                    resetPassword();
                }


                break;

            case R.id.tv_sendcode:
                // Only emptiness is checked here; the number's format is left to the server.
                if (TextUtils.isEmpty(etUserPhone.getText().toString())) {
                    showToast("请输入手机号码");
                    return;
                }
                sendCode(etUserPhone.getText().toString());
                break;

            case R.id.iv_old_password_isHide:
                // changeState reads the flag before the flip: true (masked) switches the field to
                // plain text, and the flag then becomes false so the next tap masks it again.
                changeState(isHideOldPass, etUserOldPassword, ivOldPasswordIsHide);
                if (isHideOldPass) {
                    isHideOldPass = false;
                } else {
                    isHideOldPass = true;
                }
                break;
            case R.id.iv_new_password_isHide:
                changeState(isHideNewPass, etUserPassword, ivNewPasswordIsHide);
                if (isHideNewPass) {
                    isHideNewPass = false;
                } else {
                    isHideNewPass = true;
                }
                break;
            case R.id.iv_comfir_password_isHide:
                changeState(isHideComfirPass, etUserPasswordComfir, ivComfirPasswordIsHide);
                if (isHideComfirPass) {
                    isHideComfirPass = false;
                } else {
                    isHideComfirPass = true;
                }
                break;
        }
    }

    /**
     * A failed request shows its error message in a toast. This applies to every server call in
     * this class.
     */
    private void sendCode(String phone) {
        // errorNo 0 means success, and only then is the countdown helper started on the send-code
        // view with 60000L and 1000L.
        ServerManager.INSTANCE.getRegCaptcha(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.errorNo == 0) {
                        showToast("短信已发送至" + phone);
                        new TimeLastUtil(this, 60000L, 1000L, tvSendcode).start();
                    } else {
                        showToast(resp.errMsg);
                    }
                }, throwable -> showToast(throwable.getMessage()));
    }

    private void modifyPassword() {
        // The text is read on the main thread before subscribeOn moves the request to an io
        // thread, so only plain strings cross to that thread.
        final String oldPassword = etUserOldPassword.getText().toString();
        final String newPassword = etUserPassword.getText().toString();
        ServerManager.INSTANCE.modifyUserPassWord(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    Log.i("xss", "modifyPassword: " + resp.data);
                    if (resp.errorNo == 0) {

                        // On success the user must confirm the dialog; agreeing clears the default
                        // preferences, posts LoginOutEvent on RxBus and closes this screen.
                        customDialog = new CustomDialog(this, new CustomDialog.onClickListener() {
                            @Override
                            public void onClickArgee() {
                                loginOut();
                                RxBus.getDefault().post(new LoginOutEvent());
                                finish();
                            }
                        }, "修改成功,请重新登录");

                        customDialog.showDialog();

                    } else {
                        showToast(resp.errMsg);
                    }
                }, throwable -> showToast(throwable.getMessage()));
    }

    private void modifyPasswordNoPwd() {
        final String newPassword = etUserPassword.getText().toString();
        // Same flow as modifyPassword, but only the new password is sent; used when userFlag is
        // null or "1".
        ServerManager.INSTANCE.modifyUserPassWordNoOldPass(newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    Log.i("xss", "modifyPassword: " + resp.data);
                    if (resp.errorNo == 0) {

                        customDialog = new CustomDialog(this, new CustomDialog.onClickListener() {
                            @Override
                            public void onClickArgee() {
                                loginOut();
                                RxBus.getDefault().post(new LoginOutEvent());
                                finish();
                            }
                        }, "修改成功,请重新登录");

                        customDialog.showDialog();

                    } else {
                        showToast(resp.errMsg);
                    }
                }, throwable -> showToast(throwable.getMessage()));
    }

    private void resetPassword() {
        final String phone = etUserPhone.getText().toString();
        final String code = etCheckCode.getText().toString();
        final String newPassword = etUserPassword.getText().toString();
        ServerManager.INSTANCE.resetPassword(phone, code, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    Log.i("xss", "modifyPassword: " + resp.data);
                    if (resp.errorNo == 0) {

                        // Unlike the two modify paths, a reset leaves stored preferences alone and
                        // only closes the screen once confirmed.
                        customDialog = new CustomDialog(this, new CustomDialog.onClickListener() {
                            @Override
                            public void onClickArgee() {
                                finish();
                            }
                        }, "密码重置成功！");

                        customDialog.showDialog();

                    } else {
                        showToast(resp.errMsg);
                    }
                }, throwable -> showToast(throwable.getMessage()));
    }

    private void showToast(String tip) {
        ToastUtils.show(this, tip);
    }


    /**
     * 修改EditText的TransformationMethod类型
     *
     * @param isShow: 是否明文显示，true:是，false:否
     */
    private void changeState(boolean isShow, EditText editText, ImageView imageView) {
        // true sets plain text with the visible icon, false restores masking with the hidden icon;
        // callers pass their current is-hidden flag, so each tap flips the field.
        if (isShow) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setBackground(getResources().getDrawable(R.mipmap.icon_visable));
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setBackground(getResources().getDrawable(R.mipmap.icon_hide));
        }
    }

    /**
     * 注销用户的登录信息
     */
    final void loginOut() {
        // Hands the default SharedPreferences to PreferenceUtils.clearPreference; reached only
        // after a successful password change is confirmed.
        PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(this));
    }
}
