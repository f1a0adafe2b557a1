/*
 * Binds VIP plan entries into RecyclerView rows through the CommonAdapter base, which calls
 * convert on every bind. convert fills the name, price, unit, savings and original price, shows an
 * animated badge for "包年" plans, and styles the row from the entry's own selected flag. A caller
 * changes isSelected on the data and then refreshes the adapter to move the highlight.
 */
package com.galvovel.adapter;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ft.mapp.R;
import com.galvovel.bean.VipSettingConfigBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VIPItemListAdapter extends CommonAdapter<VipSettingConfigBean.ListDTO> {
    public VIPItemListAdapter(Context context, int layoutId, List<VipSettingConfigBean.ListDTO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VipSettingConfigBean.ListDTO listDTO, int position) {
        holder.setText(R.id.vip_type_name, listDTO.getName());
        // The discount is shown when it is above zero or the name contains "免费"; otherwise the
        // price text is 0.01, so a discount of 0 on a plan named without that text renders "0.01".
        if (listDTO.getDiscount().intValue()>0||listDTO.getName().contains("免费")){
            holder.setText(R.id.vip_type_price, listDTO.getDiscount() + "");
        }else {
            holder.setText(R.id.vip_type_price, 0.01 + "");
        }

        holder.setText(R.id.tv_price_type,  "/" + listDTO.getUnit());
        // Each value is cut to an int before subtracting, so amount 29.9 and discount 18.5 give 29
        // - 18 = 11, shown as "立省11元".
        holder.setText(R.id.vip_text_hint, "立省" + (listDTO.getAmount().intValue()-listDTO.getDiscount().intValue()) + "元");
        holder.setText(R.id.vip_text_old_price, listDTO.getAmount()+"");
        TextView tv_zhekou=holder.getView(R.id.tv_zhekou);
        if (listDTO.getName().contains("包年")){
            holder.setVisible(R.id.tv_zhekou,true);
            holder.setVisible(R.id.iv_xianshi,true);
            holder.setText(R.id.tv_zhekou,listDTO.getConsumeDesc());
            tv_zhekou.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_anim));
        }else {
            // Holders are recycled, so hiding the badge here and setting the same four styles in
            // both branches below keep a reused row from showing an earlier entry's badge or
            // highlight.
            holder.setVisible(R.id.tv_zhekou,false);
            holder.setVisible(R.id.iv_xianshi,false);
        }

        if (listDTO.isSelected()) {
            holder.setBackgroundRes(R.id.layout_item_root_view, R.drawable.bg_orange1_stroke_orange2);
            holder.setTextColor(R.id.vip_type_price, mContext.getResources().getColor(R.color.red2));
            holder.setTextColor(R.id.tv_price_type, mContext.getResources().getColor(R.color.red2));
            holder.setBackgroundRes(R.id.iv_select, R.mipmap.icon_selected_orange);
        } else {
            holder.setBackgroundRes(R.id.layout_item_root_view, R.drawable.bg_white_stroke_orange2);
            holder.setTextColor(R.id.vip_type_price, mContext.getResources().getColor(R.color.black1));
            holder.setTextColor(R.id.tv_price_type, mContext.getResources().getColor(R.color.black1));
            holder.setBackgroundRes(R.id.iv_select, R.mipmap.icon_un_select_orange);
        }
    }
}
