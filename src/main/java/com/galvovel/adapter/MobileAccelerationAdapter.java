/*
 * Renders rows of a phone-acceleration list in two modes, chosen by the adapter-wide cleaning
 * flag. Outside a run each row shows its descriptive text. During a run each row shows one of
 * three states taken from its bean: finished, waiting, or in progress with a bar. Toggling the
 * flag does not refresh the list, so callers must notify the adapter after calling the setter.
 */
package com.galvovel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ft.mapp.R;
import com.galvovel.bean.MobileAccelerationBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MobileAccelerationAdapter extends CommonAdapter<MobileAccelerationBean> {
    private boolean isCleaning = false;

    public MobileAccelerationAdapter(Context context, int layoutId, List<MobileAccelerationBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MobileAccelerationBean mobileAccelerationBean, int position) {
        holder.setText(R.id.tv_item_name, mobileAccelerationBean.getAccelerationItemName());
        ProgressBar progressBar = holder.getView(R.id.progress_item_clean);
        TextView tvInfo = holder.getView(R.id.tv_clean_info);
        if (isCleaning) {
            progressBar.setVisibility(View.VISIBLE);
            // The progress value is written before the state check, so it is already current if
            // the in-progress branch keeps the bar visible.
            progressBar.setProgress(mobileAccelerationBean.getItemProgress());
            // Completion is checked before waiting, so a bean flagged as both shows as finished.
            if (mobileAccelerationBean.isCleanComplete()) {
                tvInfo.setText("已加速");
                progressBar.setVisibility(View.GONE);
                tvInfo.setTextColor(mContext.getResources().getColor(R.color.green1));

            } else if (mobileAccelerationBean.isWaitClean()) {
                tvInfo.setText("等待清理...");
                tvInfo.setTextColor(mContext.getResources().getColor(R.color.blue1));
                progressBar.setVisibility(View.GONE);

            } else {
                tvInfo.setText("正在清理...");
                tvInfo.setTextColor(mContext.getResources().getColor(R.color.blue1));
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside a cleaning run there is no bar, only the item's own description text in the
            // layout's gray.
            progressBar.setVisibility(View.GONE);
            tvInfo.setText(mobileAccelerationBean.getAccelerationText());
            tvInfo.setTextColor(mContext.getResources().getColor(R.color.gray1));

        }
    }

    public boolean isCleaning() {
        return isCleaning;
    }

    public void setCleaning(boolean cleaning) {
        isCleaning = cleaning;
    }
}
