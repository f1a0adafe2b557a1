/*
 * Shows one of three introduction sections, chosen by the jumpCode extra, and sends the user
 * either to ActiveVIPActivity or into a preview video. init reads the extra, reveals the matching
 * section and prepares a prompt dialog. The click handler and the back handler branch on the same
 * three codes. Watching a preview, from a button or from the prompt, stores a per-code preference
 * flag, and onBackPressed lets the user leave only once that flag is set. The flags persist, so a
 * preview seen once unlocks back on later visits too.
 */
package com.galvovel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.home.HomeActivity;
import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.base.BaseActivity;
import com.galvovel.dialog.HintWatchVideoDialog;
import com.galvovel.dialog.VideoPlayDialogFragment;

public class IntroducePageActivity extends BaseActivity {

    @BindView(R.id.layout_toolbox)
    LinearLayout layoutToolbox;
    @BindView(R.id.layout_sys_location)
    LinearLayout layoutSysLocation;
    @BindView(R.id.layout_private_blumn)
    LinearLayout layoutPrivateBlumn;

    /**
     * Callers must pass "yyfs", "xtdw" or "safeLocker". init, onClick and onBackPressed all call
     * equals on the stored value, so a missing extra, read back as null, throws a
     * NullPointerException at the first comparison. Any other code matches no branch.
     */
    public static void startIntroducePageActivity(Context context, String jumpCode) {
        Intent intent = new Intent(context, IntroducePageActivity.class);
        intent.putExtra("jumpCode", jumpCode);
        context.startActivity(intent);
    }

    private String jumpCode;

    @BindView(R.id.layout_root_view)
    LinearLayout rootView;
    @BindView(R.id.tv_jump)
    RelativeLayout rvJump;

    @Override
    protected void init() {
        // Must run first, because every later branch reads jumpCode.
        readExtra();
        // At most one section is made visible. For an unknown code all three keep the visibility
        // the layout gives them; only "yyfs" also sets a white root background.
        if (jumpCode.equals("yyfs")) {
            layoutToolbox.setVisibility(View.VISIBLE);
            rootView.setBackground(getResources().getDrawable(R.color.white));
        } else if (jumpCode.equals("xtdw")) {
            layoutSysLocation.setVisibility(View.VISIBLE);
        } else if (jumpCode.equals("safeLocker")) {
            layoutPrivateBlumn.setVisibility(View.VISIBLE);
        }
        // The prompt is built once here and shown only from onBackPressed. Agreeing plays the
        // preview for the current code, and cancelling closes the activity.
        hintWatchVideoDialog = new HintWatchVideoDialog(this, new HintWatchVideoDialog.MyWatchVideoClickListener() {
            @Override
            public void onClickArgee() {
                videoPlayDialog = new VideoPlayDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("titleName", "效果展示");
                if (jumpCode.equals("yyfs")) {
                    // The flag is set before the video is shown, so the next back press passes
                    // through however the video ends.
                    PreferenceUtils.setPrefBoolean(IntroducePageActivity.this, "isWatchYyfs", true);
                    // The code-to-playType pairs (yyfs 4, xtdw 5, safeLocker 6) are repeated in
                    // onClick and must stay in step.
                    bundle.putInt("playType", 4);
                } else if (jumpCode.equals("xtdw")) {
                    PreferenceUtils.setPrefBoolean(IntroducePageActivity.this, "isWatchXtdw", true);
                    bundle.putInt("playType", 5);
                } else if (jumpCode.equals("safeLocker")) {
                    PreferenceUtils.setPrefBoolean(IntroducePageActivity.this, "isWatchYsxc", true);
                    bundle.putInt("playType", 6);
                }
                videoPlayDialog.setArguments(bundle);
                videoPlayDialog.show(getFragmentManager(), "play");
            }

            @Override
            public void onClickCancel() {
                finish();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_introduce_page;
    }

    /**
     * The four open targets share one path. The three watch buttons each play one fixed preview
     * without looking at jumpCode.
     */
    @OnClick({R.id.tv_jump, R.id.rl_open, R.id.tv_watch_yyfs, R.id.rl_open1, R.id.tv_watch_ysxc, R.id.rl_open2, R.id.tv_watch_xtdw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_open:
            case R.id.rl_open1:
            case R.id.rl_open2:
            case R.id.tv_jump:
                Intent intent = new Intent(mContext, ActiveVIPActivity.class);
                if (jumpCode.equals("yyfs")) {
                    intent.putExtra("source", "AppSeparationPage");
                    // Only "yyfs" passes a target activity class along with the source tag.
                    intent.putExtra("targetAct", HomeActivity.class);
                } else if (jumpCode.equals("xtdw")) {
                    intent.putExtra("source", "systemLocationPage");
                } else if (jumpCode.equals("safeLocker")) {
                    intent.putExtra("source", "saveLockerPage");
                }
                mContext.startActivity(intent);
                // Finishing here bypasses the back-press gate, so leaving through the VIP screen
                // never requires the preview.
                finish();
                break;
            case R.id.tv_watch_yyfs:
                PreferenceUtils.setPrefBoolean(this, "isWatchYyfs", true);
                // This mirrors the prompt's "yyfs" path. The fragment tags differ per button
                // ("play", "play3", "play2"), while the prompt always uses "play".
                videoPlayDialog = new VideoPlayDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("playType", 4);
                bundle.putString("titleName", "效果展示");
                videoPlayDialog.setArguments(bundle);
                videoPlayDialog.show(getFragmentManager(), "play");
                break;
            case R.id.tv_watch_ysxc:
                PreferenceUtils.setPrefBoolean(this, "isWatchYsxc", true);
                videoPlayDialog = new VideoPlayDialogFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("playType", 6);
                bundle2.putString("titleName", "效果展示");
                videoPlayDialog.setArguments(bundle2);
                videoPlayDialog.show(getFragmentManager(), "play3");
                break;
            case R.id.tv_watch_xtdw:
                PreferenceUtils.setPrefBoolean(this, "isWatchXtdw", true);
                videoPlayDialog = new VideoPlayDialogFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("playType", 5);
                bundle3.putString("titleName", "效果展示");
                videoPlayDialog.setArguments(bundle3);
                videoPlayDialog.show(getFragmentManager(), "play2");
                break;
        }
    }

    private void readExtra() {
        jumpCode = getIntent().getStringExtra("jumpCode");
    }

    private HintWatchVideoDialog hintWatchVideoDialog;
    private VideoPlayDialogFragment videoPlayDialog;


    /**
     * For a code outside the three, no branch runs and back does nothing.
     */
    @Override
    public void onBackPressed() {
        //没看预览视频不让回退，强制用户看完。看完以后才给跳转急促
        if (jumpCode.equals("yyfs")) {
            if (!PreferenceUtils.getPrefBoolean(this, "isWatchYyfs", false)) {
                // The prompt is shown instead of calling super, so the activity stays open until
                // the user agrees or cancels.
                hintWatchVideoDialog.showDialog();
            } else {
                super.onBackPressed();
            }
        } else if (jumpCode.equals("xtdw")) {
            if (!PreferenceUtils.getPrefBoolean(this, "isWatchXtdw", false)) {
                hintWatchVideoDialog.showDialog();
            } else {
                super.onBackPressed();
            }
        }else if (jumpCode.equals("safeLocker")) {
            if (!PreferenceUtils.getPrefBoolean(this, "isWatchYsxc", false)) {
                hintWatchVideoDialog.showDialog();
            } else {
                super.onBackPressed();
            }
        }
    }
}
