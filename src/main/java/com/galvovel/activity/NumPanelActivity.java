/*
 * Runs a four-digit lock screen as a state machine on the `step` field. Steps 1 and 2 set a first
 * password and confirm it. Step 3 checks an entry against the stored "lockPwd" preference. Steps 4
 * to 6 check the old password, then take a new one and confirm it. NumLockPanel reports each digit
 * position to refreshPassView and each finished entry to inputFinish, which branches on `step`.
 * The confirm menu's commit button writes the preference and opens SafeBoxSelectMenuActivity. The
 * fingerprint callback reads and changes the same `step` field, so it can pass step 3 or step 4 in
 * place of a typed entry.
 */
package com.galvovel.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.FingerPrintUtils;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.base.BaseActivity;
import com.galvovel.dialog.CustomDialog;
import com.galvovel.event.LoginOutEvent;
import com.galvovel.event.SafeBoxPassModifyEvent;
import com.galvovel.view.NumLockPanel;

public class NumPanelActivity extends BaseActivity {
    @BindView(R.id.numpanel)
    NumLockPanel numLockPanel;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.textView_title_name)
    TextView titleName;
    @BindView(R.id.layout_box_pass_1)
    RelativeLayout layoutBoxPass1;
    @BindView(R.id.layout_box_pass_2)
    RelativeLayout layoutBoxPass2;
    @BindView(R.id.layout_box_pass_3)
    RelativeLayout layoutBoxPass3;
    @BindView(R.id.layout_box_pass_4)
    RelativeLayout layoutBoxPass4;
    @BindView(R.id.iv_box_pass_1)
    ImageView ivBoxPass1;
    @BindView(R.id.iv_box_pass_2)
    ImageView ivBoxPass2;
    @BindView(R.id.iv_box_pass_3)
    ImageView ivBoxPass3;
    @BindView(R.id.iv_box_pass_4)
    ImageView ivBoxPass4;
    @BindView(R.id.iv_fingerprint)
    ImageView ivFingerPrint;
    @BindView(R.id.layout_comfir_menu)
    LinearLayout layoutComfirMenu;
    @BindView(R.id.tv_confir_menu_commit)
    TextView tvComfirMenuCommit;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;

    /**
     * Read once in init from the intent. It decides whether cancel returns to step 1 or step 5,
     * and whether commit stores step2Pass or step6Pass.
     */
    private boolean isModify = false;
    /**
     * 1 = first entry of a new password, 2 = its confirmation, 3 = unlock check, 4 = old password,
     * 5 = new password, 6 = its confirmation. Every listener in this class reads or moves it.
     */
    private int step = 1;
    /**
     * Holds the step 1 entry until step 2 compares against it. It is not cleared on cancel; the
     * next step 1 entry overwrites it.
     */
    private String step1Pass;
    /**
     * Set only when the step 2 entry matches step1Pass. It is the value commit stores when
     * isModify is false.
     */
    private String step2Pass;
    private String step4oldPass; //修改密码时 第一步输入原密码
    /**
     * Holds the step 5 entry. Step 6 compares the confirmation and step4oldPass against it.
     */
    private String step5Pass;
    /**
     * Set only after step 6 passes both checks. It is the value commit stores when isModify is
     * true.
     */
    private String step6Pass;
    /**
     * Created in init. Its callbacks act on whatever `step` is current when authentication ends.
     */
    private FingerPrintUtils fingerPrintUtils;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_box_check_password;
    }

    @Override
    protected void init() {
        titleName.setText("设置密码");
        step = 1;
        tvHint.setText("请设置密码");
        // 5 matches no branch in refreshPassView, so all dots are hidden and the first box is
        // highlighted. Other places use the same call to show an empty entry.
        refreshPassView(5);
        Intent intent = getIntent();
        // The key is spelled "isMoidfy", so the sender must use that exact spelling. If the extra
        // is absent, the default false keeps the activity in set or unlock mode.
        isModify = intent.getBooleanExtra("isMoidfy", false);

        fingerPrintUtils = new FingerPrintUtils(this, new FingerPrintUtils.MyFingerPrintInterface() {
            @Override
            public void onAuthenticationError(CharSequence errString) {
                Log.i("errorTag", "onAuthenticationError: " + errString);
            }

            @Override
            public void onAuthenticationSucceeded() {
                // The callback can arrive after the activity has begun finishing. Returning early
                // keeps it from touching views or starting another activity.
                if (NumPanelActivity.this.isFinishing()) {
                    return;
                }
                ivFingerPrint.setBackground(getResources().getDrawable(R.mipmap.icon_fingerprint_corrct));
                ToastUtils.show(NumPanelActivity.this, "指纹验证成功");
                // In unlock mode a fingerprint match leaves the screen after 2000 ms. During that
                // delay the success icon and toast stay visible.
                if (step == 3) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(NumPanelActivity.this, SafeBoxSelectMenuActivity.class));
                            finish();
                        }
                    }, 2000);
                } else if (step == 4) {
                    // In modify mode a fingerprint match stands in for the old-password check, so
                    // step4oldPass stays null. At step 6, step5Pass.equals(null) is false, and the
                    // "same as old password" rejection never fires on this path.
                    step = 5;
                    tvHint.setText("请输入新密码");
                    numLockPanel.resetResult();
                    ivFingerPrint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                ivFingerPrint.setBackground(getResources().getDrawable(R.mipmap.icon_fingerprint_error));
                ToastUtils.show(NumPanelActivity.this, "指纹验证失败");
            }

            @Override
            public void onAuthenticationHelp(CharSequence helpString) {

            }
        });

        String pass = PreferenceUtils.getPrefString(this, "lockPwd", null);
        // A stored password means one was set before, so the screen switches to unlock mode (step
        // 3) with the fingerprint icon and the extra hint hidden.
        if (pass != null) {
            step = 3;
            tvHint.setText("请输入密码");
            titleName.setText("输入密码");
            ivFingerPrint.setVisibility(View.GONE);
            tvHint1.setVisibility(View.GONE);
        }
        // This block runs after the stored-password check, so modify mode wins even when step 3
        // was just chosen.
        if (isModify) {
            step = 4;
            tvHint.setText("请输入原密码");
            titleName.setText("修改密码");
            fingerPrintUtils.isListening();
            ivFingerPrint.setVisibility(View.GONE);
            tvHint1.setVisibility(View.GONE);
        }

        //点击输入密码后
        numLockPanel.setInputListener(new NumLockPanel.InputListener() {
            @Override
            public void inputFinish(String pass) {
                // The first entry is kept and the confirm menu appears. Commit stays grey and
                // unclickable until a matching second entry arrives.
                if (step == 1) {
                    step = 2;
                    step1Pass = pass;
                    tvHint.setText("请再次输入密码");
                    numLockPanel.resetResult();
                    tvHint1.setVisibility(View.GONE);
                    layoutComfirMenu.setVisibility(View.VISIBLE);
                    tvComfirMenuCommit.setClickable(false);
                    tvComfirMenuCommit.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_white));
                    tvComfirMenuCommit.setTextColor(getResources().getColor(R.color.gray));
                } else if (step == 2) {
                    // A mismatched confirmation throws away both entries and goes back to step 1.
                    // The confirm menu hides again and the first hint returns.
                    if (!pass.equals(step1Pass)) {
                        ToastUtils.show(NumPanelActivity.this, "两次密码输入不一致，请重新输入");
                        step = 1;
                        tvHint.setText("请设置密码");
                        numLockPanel.resetResult();
                        layoutComfirMenu.setVisibility(View.GONE);
                        tvHint1.setVisibility(View.VISIBLE);
                    } else {
                        tvComfirMenuCommit.setClickable(true);
                        tvComfirMenuCommit.setBackground(getResources().getDrawable(R.drawable.bg_blue));
                        tvComfirMenuCommit.setTextColor(getResources().getColor(R.color.white));
                        step2Pass = pass;
                    }
                } else if (step == 3) {
                    // The stored value is read again on every attempt. If no password is stored,
                    // the entry is ignored and the panel is not cleared.
                    String realPass = PreferenceUtils.getPrefString(NumPanelActivity.this, "lockPwd", null);
                    if (realPass != null) {
                        if (realPass.equals(pass)) {
                            startActivity(new Intent(NumPanelActivity.this, SafeBoxSelectMenuActivity.class));
                            finish();
                        } else {
                            ToastUtils.show(NumPanelActivity.this, "密码不正确！");
                            // A wrong entry only clears the panel and stays on step 3. The code
                            // sets no attempt limit.
                            numLockPanel.resetResult();
                        }
                    }
                } else if (step == 4) {
                    String oldPass = PreferenceUtils.getPrefString(NumPanelActivity.this, "lockPwd", null);
                    // If no password is stored, oldPass is null and pass.equals(null) is false, so
                    // every entry shows the wrong-password toast.
                    if (!pass.equals(oldPass)) {
                        ToastUtils.show(NumPanelActivity.this, "原密码错误，请重新输入");
                        step = 4;
                        tvHint.setText("请输入原密码");
                        numLockPanel.resetResult();
                    } else {
                        // The verified old password is kept so step 6 can reject a new password
                        // equal to it.
                        step = 5;
                        step4oldPass = pass;
                        tvHint.setText("请输入新密码");
                        numLockPanel.resetResult();
                        ivFingerPrint.setVisibility(View.GONE);
                    }
                } else if (step == 5) {
                    // The new password is kept and the confirm menu is shown with commit disabled,
                    // as in step 1.
                    step = 6;
                    step5Pass = pass;
                    tvHint.setText("请再次输入新密码");
                    numLockPanel.resetResult();
                    layoutComfirMenu.setVisibility(View.VISIBLE);
                    tvComfirMenuCommit.setClickable(false);
                    tvComfirMenuCommit.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_white));
                    tvComfirMenuCommit.setTextColor(getResources().getColor(R.color.gray));
                } else if (step == 6) {
                    // The confirmation is checked before the old-password rule. A mismatch goes
                    // back to step 5, not step 4, so the old password is not asked for again.
                    if (!step5Pass.equals(pass)) {
                        ToastUtils.show(NumPanelActivity.this, "两次新密码不一致，请重新设置");
                        step = 5;
                        tvHint.setText("请输入新密码");
                        numLockPanel.resetResult();
                        layoutComfirMenu.setVisibility(View.GONE);
                        return;
                    }

                    // Example: old 1234, then new 1234 entered twice. The confirmation matches,
                    // but this check sends the flow back to step 5 with the "must differ" toast.
                    if (step5Pass.equals(step4oldPass)) {
                        ToastUtils.show(NumPanelActivity.this, "新密码与原密码不能一致，请重新设置");
                        step = 5;
                        tvHint.setText("请输入新密码");
                        numLockPanel.resetResult();
                        layoutComfirMenu.setVisibility(View.GONE);
                        return;
                    }
                    // Both checks passed. Commit is enabled and step stays 6 until commit or
                    // cancel is pressed.
                    tvComfirMenuCommit.setClickable(true);
                    tvComfirMenuCommit.setBackground(getResources().getDrawable(R.drawable.bg_blue));
                    tvComfirMenuCommit.setTextColor(getResources().getColor(R.color.white));
                    step6Pass = pass;
                    ivFingerPrint.setVisibility(View.GONE);
                }
            }

            @Override
            public void inputPassPositon(int position) {
                // Called as digits are typed or removed. The dots follow the panel's own count.
                refreshPassView(position);
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

    }

    //忘记密码：退出登录（锁密码随登录信息一并清除）并打开登录页，重新登录经会员校验后再设置新密码
    private void reset() {
        PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(this));
        RxBus.getDefault().post(new LoginOutEvent());
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick({com.rongcyl.ysgj.R.id.iv_back, R.id.tv_confir_menu_commit,R.id.tv_confir_menu_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;
            case R.id.tv_confir_menu_cancel:
                // Cancel in new-password mode drops both entries and returns to step 1. In modify
                // mode it returns to step 5, keeping the old-password check that already passed.
                if(!isModify){
                    step = 1;
                    tvHint.setText("请设置密码");
                    numLockPanel.resetResult();
                    layoutComfirMenu.setVisibility(View.GONE);
                    tvComfirMenuCommit.setClickable(false);
                    tvComfirMenuCommit.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_white));
                    tvComfirMenuCommit.setTextColor(getResources().getColor(R.color.gray));
                    refreshPassView(5);
                }else{
                    step = 5;
                    tvHint.setText("请输入新密码");
                    numLockPanel.resetResult();
                    layoutComfirMenu.setVisibility(View.GONE);
                    tvComfirMenuCommit.setClickable(false);
                    tvComfirMenuCommit.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_white));
                    tvComfirMenuCommit.setTextColor(getResources().getColor(R.color.gray));
                    refreshPassView(5);
                }
                break;
            case R.id.tv_confir_menu_commit:
              if(!isModify){
                  step = 3;
                  ToastUtils.show(NumPanelActivity.this, "设置成功");
                  // Writes the confirmed new password; the next launch of this screen starts in
                  // step 3.
                  PreferenceUtils.setPrefString(NumPanelActivity.this, "lockPwd", step2Pass);
                  startActivity(new Intent(NumPanelActivity.this, SafeBoxSelectMenuActivity.class));
                  finish();
              }else{
                  // The new password is written before the dialog is shown. It is already stored
                  // even if the dialog is never confirmed.
                  PreferenceUtils.setPrefString(NumPanelActivity.this, "lockPwd", step6Pass);
                  new CustomDialog(this, new CustomDialog.onClickListener() {
                      @Override
                      public void onClickArgee() {
                          // Only after the user acknowledges the dialog is SafeBoxPassModifyEvent
                          // posted and the menu opened.
                          RxBus.getDefault().post(new SafeBoxPassModifyEvent());
                          startActivity(new Intent(NumPanelActivity.this, SafeBoxSelectMenuActivity.class));
                          finish();
                      }
                  }, "密码修改成功").showDialog();
              }
                break;
        }
    }

    /**
     * position is the number of digits entered. Boxes 1 to position show a dot, and the box at
     * position + 1 is highlighted in blue. For example, 2 shows dots in boxes 1 and 2 and
     * highlights box 3. At 4 all dots show with no highlight. Any other value, such as 0 or 5,
     * hides all dots and highlights box 1.
     */
    private void refreshPassView(int position) {
        if (position == 1) {
            setviewVisible(View.VISIBLE, View.GONE, View.GONE, View.GONE);
            setviewbackground(getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_blue_jx), getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_black_jx));
        } else if (position == 2) {
            setviewVisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            setviewbackground(getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_blue_jx), getResources().getDrawable(R.mipmap.icon_black_jx));
        } else if (position == 3) {
            setviewVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            setviewbackground(getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_blue_jx));
        } else if (position == 4) {
            setviewVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            setviewbackground(getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_black_jx));
        } else {
            setviewVisible(View.GONE, View.GONE, View.GONE, View.GONE);
            setviewbackground(getResources().getDrawable(R.mipmap.icon_blue_jx), getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_black_jx), getResources().getDrawable(R.mipmap.icon_black_jx));
        }
    }

    /**
     * The four arguments map in order to the dot images of boxes 1 to 4.
     */
    private void setviewVisible(int visibility1, int visibility2, int visibility3, int visibility4) {
        ivBoxPass1.setVisibility(visibility1);
        ivBoxPass2.setVisibility(visibility2);
        ivBoxPass3.setVisibility(visibility3);
        ivBoxPass4.setVisibility(visibility4);
    }


    /**
     * The four arguments map in order to the backgrounds of boxes 1 to 4, which mark the active
     * box.
     */
    private void setviewbackground(Drawable drawable1, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        layoutBoxPass1.setBackground(drawable1);
        layoutBoxPass2.setBackground(drawable2);
        layoutBoxPass3.setBackground(drawable3);
        layoutBoxPass4.setBackground(drawable4);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
