/*
 * Builds three rule lines of the invite programme from five integers stored in preferences, each
 * with its own default for when nothing is saved.
 */
package com.galvovel.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.ft.mapp.R;
import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.base.BaseFragment;

public class VIPShareRuleFragment extends BaseFragment {


    @BindView(R.id.tv_rule1)
    TextView tvRule1;
    @BindView(R.id.tv_rule2)
    TextView tvRule2;
    @BindView(R.id.tv_rule3)
    TextView tvRule3;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_vip_share_rule;
    }

    @Override
    protected void init() {
        // Defaults apply per key: with nothing stored, the lines use 7 register days, 30 recharge
        // days, a total of 100, 3 effective days and 5 per day.
        int fSendDaysByRegister = PreferenceUtils.getPrefInt(getContext(), "sendDaysByRegister", 7);
        int fSendDaysByRecharge = PreferenceUtils.getPrefInt(getContext(), "sendDaysByRecharge", 30);
        int fTotalLimit = PreferenceUtils.getPrefInt(getContext(), "totalLimit", 100);
        int fEffectiveDays = PreferenceUtils.getPrefInt(getContext(), "effectiveDays", 3);
        int fDayLimit = PreferenceUtils.getPrefInt(getContext(), "dayLimit", 5);
        // The effective-days value appears twice in this line: once as the window for entering the
        // code and once as the cutoff after which it can no longer be entered.
        tvRule1.setText("2.好友注册登录后" + fEffectiveDays + "天内" + "在【我的】——【VIP】页面填写邀请码，邀请人即可获得" + fSendDaysByRegister + "天VIP服务，超过" + fEffectiveDays + "天不能填写。");
        tvRule2.setText("3.邀请好友下载并注册APP，您会得到" + fSendDaysByRegister + "天VIP服务，所邀请用户首次充值会员后您会得到" + fSendDaysByRecharge + "天VIP服务，以此类推，多邀多得。");
        tvRule3.setText("5.每名用户最多可享受" + fTotalLimit + "名邀请好友奖励，每天最多邀请" + fDayLimit + "名好友，超过次数的好友将无法通过邀请码验证，每日上限将于当日0：00点刷新。如出现用户ID不同，但存在下列情形的，包括但不限于同一手机号码，同一设备号码，同一身份信息等，均视为同一用户，平台有权限制多个用户ID的邀请上限。");
    }
}
