/*
 * Binds each scan-result row for a cleanup list: a check icon that mirrors the item's selected
 * flag, a divider hidden on the final row, and the item's count and name. The scanning flag is
 * only stored and read back through its accessor pair.
 */
package com.galvovel.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ft.mapp.R;
import com.galvovel.bean.ClearFragmentBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ClearFragmentAdapter extends CommonAdapter<ClearFragmentBean> {
    private boolean isScaning = false;

    public ClearFragmentAdapter(Context context, int layoutId, List<ClearFragmentBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ClearFragmentBean clearFragmentBean, int position) {
        ImageView ivSelect = holder.getView(R.id.iv_select);
        // Both branches set the background because holders are recycled, and setting only one
        // state would leave a stale icon from another item.
        if (clearFragmentBean.isSelect()) {
            ivSelect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_check_hover));
        } else {
            ivSelect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_uncheck));
        }
        if (position == mDatas.size() - 1) {
            holder.setVisible(R.id.view_line, false);
        } else {
            holder.setVisible(R.id.view_line, true);
        }
        holder.setText(R.id.tv_num_single_fragment, clearFragmentBean.getGetFragmenNum() + "个碎片");
        holder.setText(R.id.tv_fragment_name, clearFragmentBean.getFragmentName());
    }

    public boolean isScaning() {
        return isScaning;
    }

    public void setScaning(boolean scaning) {
        isScaning = scaning;
    }
}
