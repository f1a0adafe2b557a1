/*
 * Binds one module cell in a toolbox grid: its name, an icon loaded asynchronously from the bean's
 * URL, a badge visible only when vipType is 1, and a divider hidden on the final cell.
 */
package com.galvovel.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ft.mapp.R;
import com.galvovel.bean.AppModuleListItemBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ModuleListItemAdapter extends CommonAdapter<AppModuleListItemBean> {
    public ModuleListItemAdapter(Context context, int layoutId, List<AppModuleListItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AppModuleListItemBean appModuleListItemBean, int position) {
        holder.setText(R.id.tv_item_moudle_name, appModuleListItemBean.getModuleName());
        ImageView imageView = holder.getView(R.id.iv_item_moudle_icon);
        String url = appModuleListItemBean.getIconUrl();
        Glide.with(mContext).load(url).into(imageView);
        if (appModuleListItemBean.getVipType() == 1) {
            holder.setVisible(R.id.iv_vip, true);
        } else {
            holder.setVisible(R.id.iv_vip, false);

        }
        // With five modules, position 4 equals size minus one and hides its divider, while
        // positions 0 to 3 show theirs. Both branches are set because cells are recycled.
        if (position == mDatas.size() - 1) {
            holder.setVisible(R.id.view_dcoration, false);
        } else {
            holder.setVisible(R.id.view_dcoration, true);

        }

    }
}
