/*
 * Shows the private-album menu, whose entries open video, photo and password-change screens and a
 * help video dialog. While open, it listens on the app-wide RxBus for SafeBoxPassModifyEvent and
 * finishes itself when one arrives, so the menu closes once the password is changed. The
 * subscription is created in init and disposed in onDestroy.
 */
package com.galvovel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.utils.RxBus;
import com.galvovel.base.BaseActivity;
import com.galvovel.dialog.VideoPlayDialogFragment;
import com.galvovel.event.SafeBoxPassModifyEvent;

import io.reactivex.disposables.Disposable;

public class SafeBoxSelectMenuActivity extends BaseActivity {


    @BindView(R.id.textView_title_name)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivquestion;
    private Disposable passModifyDisposable;

    @Override
    protected void init() {
        tvTitle.setText("隐私相册");
        checkSafeBoxPassModifyEvent();
        ivquestion.setVisibility(View.VISIBLE);
        // The search icon slot is reused as a question-mark help button and made visible here.
        ivquestion.setBackground(getResources().getDrawable(R.mipmap.icon_wenhao));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_safebox_selectmenu;
    }


    @OnClick({R.id.layout_video, R.id.layout_photos, com.rongcyl.ysgj.R.id.iv_back, R.id.layout_setting_safebox_pass, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;
            case R.id.layout_video:
                startActivity(new Intent(this, VideoActivity.class));
                break;
            case R.id.layout_photos:
                startActivity(new Intent(this, ImageActivity.class));
                break;
            case R.id.layout_setting_safebox_pass:
                Intent intent = new Intent(this, NumPanelActivity.class);
                // The extra key is spelled "isMoidfy"; NumPanelActivity must read the same
                // spelling to open in password-change mode.
                intent.putExtra("isMoidfy", true);
                startActivity(intent);

                break;
            case R.id.iv_search:
                // playType 3 in the arguments selects the help video, shown under the tag "play3".
                VideoPlayDialogFragment playDialogFragment = new VideoPlayDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("playType", 3);
                playDialogFragment.setArguments(bundle);
                playDialogFragment.show(getFragmentManager(), "play3");
                break;
        }
    }
    /**
     * Any SafeBoxPassModifyEvent posted while this screen exists closes it.
     */
    private void checkSafeBoxPassModifyEvent() {
        passModifyDisposable = RxBus.getDefault().toObservable(SafeBoxPassModifyEvent.class)
                .subscribe(event -> {
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so a later event cannot finish a destroyed activity; init
        // must have run first, since that is where the disposable is set.
        passModifyDisposable.dispose();
    }
}
