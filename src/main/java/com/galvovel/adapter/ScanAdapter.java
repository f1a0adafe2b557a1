/*
 * Binds each VirusInfoBean to a row of the given layout. The list passed in is the one
 * AntiVirusPresenter appends to through getDatas, so a row appears for each package as the scan
 * reports it.
 */
package com.galvovel.adapter;

import android.content.Context;

import com.ft.mapp.R;
import com.galvovel.bean.VirusInfoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of the virus scan: the app's icon and name, and whether the scan marked it as a risk.
 */
public class ScanAdapter extends CommonAdapter<VirusInfoBean> {

    public ScanAdapter(Context context, int layoutId, List<VirusInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VirusInfoBean virusInfoBean, int position) {
        holder.setImageDrawable(R.id.iv_app_icon, virusInfoBean.icon);
        holder.setText(R.id.tv_app_name, virusInfoBean.appName);
        holder.setText(R.id.tv_scan_state, virusInfoBean.isVirus ? "风险" : "安全");
    }
}
