/*
 * Shows the toolbox module groups. init runs after ButterKnife has bound rvList, gives the list a
 * vertical layout and requests the module config. The request runs on the io scheduler and the
 * result comes back on the main thread, where showModuleList installs a new adapter over the
 * returned groups.
 */
package com.galvovel.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ft.mapp.R;
import com.galvovel.adapter.ModuleListAdapter;
import com.galvovel.base.BaseFragment;
import com.galvovel.bean.AppModuleListBean;
import com.galvovel.server.DefalutConfig;
import com.galvovel.server.ServerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 工具箱: the module groups from the server, or the default groups when the request fails.
 */
public class ToolsBoxFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_tools_box;
    }

    @Override
    protected void init() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getModelConfig();
    }

    private void getModelConfig() {
        ServerManager.INSTANCE.getModelConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A reply with a nonzero errorNo shows nothing; only a thrown error falls back
                    // to the default groups.
                    if (resp.errorNo == 0) {
                        showModuleList(resp.data);
                    }
                }, e -> {
                    Log.i("toolbox", "getModelConfig: " + e.getMessage());
                    // Any failure of the request, such as a network error, shows the built-in
                    // default groups so the list isn't empty.
                    showModuleList(DefalutConfig.getToolBoxModuleConfig());
                });
    }

    /**
     * Builds a fresh adapter on each call instead of updating the old one's data.
     */
    final void showModuleList(List<AppModuleListBean> dataList) {
        rvList.setAdapter(new ModuleListAdapter(getActivity(), R.layout.item_toolbox_moudle_group, dataList));
    }
}
