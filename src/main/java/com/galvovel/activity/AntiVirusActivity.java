/*
 * Runs the virus-scan screen. init binds the views and wires the back arrow and tv_action, then
 * creates AntiVirusPresenter and calls its init. The presenter hands back the list adapter through
 * initVisible and starts scanning at once. While the scan runs, the presenter calls
 * setPackageName, setProgress and scrollToPosition for every package, then calls setPostExecteOne
 * once at the end. onDestroy stops the presenter before it completes destroyScope.
 */
package com.galvovel.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.mapp.R;
import com.ft.mapp.utils.ToastUtils;
import com.galvovel.adapter.ScanAdapter;
import com.galvovel.base.BaseActivity;
import com.galvovel.contract.AnitVirusContract;
import com.galvovel.presenter.AntiVirusPresenter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.subjects.CompletableSubject;

/**
 * 病毒查杀: the presenter scans the installed packages as soon as the screen opens; the list
 * grows with each one, and tv_action closes the screen once the scan is done.
 */
public class AntiVirusActivity extends BaseActivity implements AnitVirusContract.View {
    private TextView tvTitleName;
    private TextView tvScanInfo;//扫描中的包名，完成后的结果
    private TextView tvScanCount;//已扫描的应用数
    private TextView tvPersent;
    private ProgressBar progressBar;
    private RecyclerView rvList;
    private TextView tvAction;

    private AnitVirusContract.Presenter presenter;
    /**
     * Set only by setPostExecteOne. Until then a tap on tv_action does nothing, so that button
     * can't close the screen mid-scan; the back arrow still can.
     */
    private boolean isComplete = false;
    /**
     * Completes in onDestroy, which ends anything bound through bindAutoDispose.
     */
    private final CompletableSubject destroyScope = CompletableSubject.create();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_anti_virus;
    }

    @Override
    protected void init() {
        tvTitleName = findViewById(R.id.textView_title_name);
        tvScanInfo = findViewById(R.id.tv_scan_info);
        tvScanCount = findViewById(R.id.tv_scan_count);
        tvPersent = findViewById(R.id.tv_persent);
        progressBar = findViewById(R.id.pb_progress);
        rvList = findViewById(R.id.rv_list);
        tvAction = findViewById(R.id.tv_action);

        tvTitleName.setText("病毒查杀");
        findViewById(com.rongcyl.ysgj.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isComplete) {
                    finish();
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Must run after every view is looked up, because presenter.init calls initVisible
        // straight away, and initVisible touches rvList, progressBar, tvPersent and tvAction.
        presenter = new AntiVirusPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initVisible(ScanAdapter scanAdapter) {
        rvList.setAdapter(scanAdapter);
        progressBar.setProgress(0);
        tvPersent.setText("0%");
        tvAction.setText("扫描中...");
    }

    @Override
    public void scrollToPosition(int position) {
        rvList.scrollToPosition(position);
    }

    @Override
    public void setPackageName(String packageName) {
        tvScanInfo.setText(packageName);
    }

    @Override
    public void setProgress(int what, int progress) {
        // what is the count of packages scanned so far and progress is the whole-number
        // percentage, e.g. 12 of 48 packages shows "已扫描12个应用" and 25%.
        tvScanCount.setText("已扫描" + what + "个应用");
        tvPersent.setText(progress + "%");
        progressBar.setProgress(progress);
    }

    @Override
    public void setPostExecteOne(int postExecute) {
        isComplete = true;
        // postExecute is the number of packages the scan marked as a risk; zero picks the no-risk
        // message, any other count is written into the text.
        if (postExecute == 0) {
            tvScanInfo.setText("扫描完成，未发现风险应用");
        } else {
            tvScanInfo.setText("扫描完成，发现" + postExecute + "个风险应用");
        }
        tvAction.setText("完成");
    }

    // The scan shows its own progress through setProgress; nothing else loads on this screen.
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show(this, throwable.getMessage());
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(destroyScope);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the scan task so it stops calling back into this screen; presenter is still null
        // if onDestroy runs without init having reached its assignment.
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Completed after the presenter is stopped, so every stream bound through bindAutoDispose
        // is disposed as the screen goes away.
        destroyScope.onComplete();
    }
}
