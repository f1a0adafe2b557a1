/*
 * Runs a login screen with two modes, phone number plus SMS code or account plus password, and
 * passes the checked input to a LoginPresenter that reports back through the LoginContract.View
 * callbacks. All bound taps arrive in one onClick, which switches on the view id. The loginByCode
 * flag picks which inputs are checked and which type number is sent. A login is sent only after
 * the policy box is ticked, either directly or through the hint dialog. On success the screen
 * returns the mobile number as its result, optionally opens the class from the "jumpTarget" extra,
 * and finishes.
 */
package com.galvovel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.TimeLastUtil;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.base.BaseActivity;
import com.galvovel.bean.UserInfoBean;
import com.galvovel.contract.LoginContract;
import com.galvovel.dialog.HintDialog;
import com.galvovel.presenter.LoginPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginContract.View {
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_password)
    EditText etUserPassword;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_chekc_code)
    EditText etCheckCode;
    @BindView(R.id.ib_policy_check)
    ImageButton ibPolicyCheck;
    @BindView(R.id.layout_login_by_code)
    LinearLayout layoutLoginByCode;
    @BindView(R.id.layout_login_by_username)
    LinearLayout layoutLoginByUsername;
    @BindView(R.id.tv_login_type_code)
    TextView tvLoginTypeCode;
    @BindView(R.id.tv_policy_string)
    TextView tvPolicyString;
    @BindView(R.id.btn_sendcode)
    TextView btnSendCode;
    @BindView(R.id.layout_login_type_code)
    RelativeLayout layoutLoginTypeCode;
    @BindView(R.id.tv_login_type_pass)
    TextView tvLoginTypePass;
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.iv_hide)
    ImageView ivHide;

    /**
     * Shown when login is tapped with the policy box unticked; its callback ticks the box but does
     * not log in, so the user must tap login again.
     */
    private HintDialog hintDialog;
    /**
     * Whether the agreements are accepted; init resets it to false, and both login modes stop at
     * it.
     */
    boolean policyCheck;
    /**
     * True for SMS-code mode; init starts in this mode, but only the two mode toggles change which
     * input blocks are visible.
     */
    private boolean loginByCode;
    /**
     * The activity to open after a successful login; it stays null when the caller passed no
     * "jumpTarget" extra.
     */
    private Class jumpTarget = null;
    private LoginPresenter loginPresenter;
    /**
     * True while the password is masked; each tap on the eye icon flips it.
     */
    private boolean isHide = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void init() {
        readExtra();
        // The presenter gets this activity both as its context and as the view it reports results
        // to.
        loginPresenter = new LoginPresenter(this,this);
        policyCheck = false;
        loginByCode = true;
        // The callback is wrapped in runOnUiThread because it changes a view; it sets the same
        // flag and icon as ticking the box by hand.
        hintDialog = new HintDialog(this, () -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                policyCheck = true;
                ibPolicyCheck.setBackground(getResources().getDrawable(R.mipmap.icon_checked));
            }
        }));

        changeTextClickAble();
    }

    private void readExtra(){
        // getSerializableExtra returns null when the extra is absent; an extra of another type
        // would fail this cast.
        jumpTarget = (Class) getIntent().getSerializableExtra("jumpTarget");
    }

    @OnClick({R.id.btn_sendcode, R.id.tv_forget_password, R.id.btn_login, R.id.iv_hide, R.id.ib_policy_check, R.id.tv_login_type_code, R.id.tv_login_type_pass, R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sendcode:
                // Only emptiness is checked; any non-empty text goes to the presenter as the phone
                // number.
                if (TextUtils.isEmpty(etUserPhone.getText().toString())){
                    ToastUtils.show(this,"请先填写手机号码");
                    return;
                }

                loginPresenter.sendCode(etUserPhone.getText().toString());

                break;
            case R.id.tv_forget_password:
                SettingPasswordActivity.startSettingPasswordActivity(this, 2);
                break;

            case R.id.btn_login:
                // All four fields are read and passed in both modes; only the type number, 1 for
                // code and 2 for password, tells the presenter which pair to use.
                String userName = etUserName.getText().toString();
                String pass = etUserPassword.getText().toString();
                String phone = etUserPhone.getText().toString();
                String code = etCheckCode.getText().toString();

                // Checks stop at the first failure. For example, an empty phone shows only the
                // phone toast even when the code is also empty and the box is unticked.
                if (loginByCode) {
                    if (TextUtils.isEmpty(phone)){
                        ToastUtils.show(this,"请填写手机号");
                        return;
                    }

                    if (TextUtils.isEmpty(code)){
                        ToastUtils.show(this,"请填写手机验证码");
                        return;
                    }

                    // The policy check comes last, so the dialog appears only once both inputs are
                    // filled.
                    if (!policyCheck) {
                        hintDialog.showDialog();
                        return;
                    }

                    loginPresenter.login(1, userName, pass, phone, code);

                } else {
                    if (TextUtils.isEmpty(userName)){
                        ToastUtils.show(this,"请填写账号");
                        return;
                    }

                    if (TextUtils.isEmpty(pass)) {
                        ToastUtils.show(this,"请填写密码");
                        return;
                    }

                    if (!policyCheck) {
                        hintDialog.showDialog();
                        return;
                    }

                    loginPresenter.login(2, userName, pass, phone, code);
                }

                break;

            case R.id.iv_hide:
                if (isHide){
                    isHide = false;
                    // HideReturnsTransformationMethod shows the text as typed, and
                    // PasswordTransformationMethod masks it again.
                    etUserPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivHide.setBackground(getResources().getDrawable(R.mipmap.icon_visable));
                }else {
                    isHide = true;
                    etUserPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivHide.setBackground(getResources().getDrawable(R.mipmap.icon_hide));
                }
                break;
            case R.id.ib_policy_check:
                if (policyCheck) {
                    policyCheck = false;
                    ibPolicyCheck.setBackground(getResources().getDrawable(R.mipmap.icon_uncheck));
                } else {
                    policyCheck = true;
                    ibPolicyCheck.setBackground(getResources().getDrawable(R.mipmap.icon_checked));
                }
                break;


            // Switching mode swaps the visible input block and mode link and retitles the screen;
            // input in the hidden block is kept.
            case R.id.tv_login_type_code:
                layoutLoginTypeCode.setVisibility(View.GONE);
                tvLoginTypePass.setVisibility(View.VISIBLE);
                layoutLoginByCode.setVisibility(View.VISIBLE);
                layoutLoginByUsername.setVisibility(View.GONE);
                tvLoginTitle.setText("手机验证码登录");

                loginByCode = true;
                break;

            case R.id.tv_login_type_pass:
                layoutLoginTypeCode.setVisibility(View.VISIBLE);
                tvLoginTypePass.setVisibility(View.GONE);
                layoutLoginByCode.setVisibility(View.GONE);
                layoutLoginByUsername.setVisibility(View.VISIBLE);
                tvLoginTitle.setText("账号密码登录");

                loginByCode = false;
                break;

            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void getChangeLoginType(int type) {
    }

    @Override
    public void loginSuccess(UserInfoBean.UserInfo user) {
        // Reports an analytics event that stores the mobile number under the key userName and the
        // numeric id as a string.
        Map<String, String> event = new HashMap<>();
        event.put("userName", user.getMobile());
        event.put("userId", "" + user.getId());
        MobclickAgent.onEvent(this, "91001", event);


        // The launching intent is reused as the result, with the mobile number added as nickName;
        // setResult comes before finish so the caller receives it.
        Intent intent = getIntent();
        intent.putExtra("nickName", user.getMobile());
        setResult(Activity.RESULT_OK, intent);
        // The next screen is started before finish, so it opens in place of this one.
        if (jumpTarget != null) {
            Intent jumpIntent = new Intent();
            jumpIntent.setClass(this, jumpTarget);
            startActivity(jumpIntent);
        }
        finish();
    }

    @Override
    public void loginFaliure(String msg) {
        ToastUtils.show(this,msg);
    }


    @Override
    public void getCodeFailure(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void onSendCodeSuccess() {
        // Gives TimeLastUtil the send-code button, a 60,000 ms span (1000L * 60) and a 1,000 ms
        // step; each successful send creates a new instance.
        TimeLastUtil timeLast = new TimeLastUtil(this, 1000L * 60, 1000L, btnSendCode);
        timeLast.start();
    }

    private void changeTextClickAble() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("我已阅读并同意《用户协议》及《用户隐私协议》");
        // Each clickable span opens a different agreement page in WebViewActivity.
        ClickableSpan clickableSpan_1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startYHXYActivity(LoginActivity.this);
            }
        };
        // The sentence is 22 characters. Offsets 7 to 13 cover the first bracketed title (7 to 12
        // inclusive), and 14 to 22 cover the second (14 to 21), skipping the joining character at
        // 13. Changing the text means recomputing these offsets.
        spannableString.setSpan(clickableSpan_1, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPolicyString.setText(spannableString);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0D82EB")), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan_2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startYSZCActivity(LoginActivity.this);
            }
        };
        spannableString.setSpan(clickableSpan_2, 14,22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPolicyString.setText(spannableString);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0D82EB")), 14, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpans receive taps; the final setText passes the
        // builder with all four spans set.
        tvPolicyString.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicyString.setText(spannableString);
    }
}
