/*
 * Binds each app row by setting its name text and its icon drawable from the bean.
 */
package com.galvovel.adapter;

import android.content.Context;

import com.ft.mapp.R;
import com.galvovel.bean.AppInfoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UserAppAdapter extends CommonAdapter<AppInfoBean> {


    public UserAppAdapter(Context context, int layoutId, List<AppInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AppInfoBean appInfoBean, int position) {
        holder.setText(R.id.tv_app_name, appInfoBean.getName());
        // The icon is already a Drawable, so no asynchronous loading is done here.
        holder.setImageDrawable(R.id.iv_app_icon, appInfoBean.getIcon());
    }
}
