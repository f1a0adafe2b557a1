/*
 * Fills the fourth question line with invite limits read from preferences, falling back to 100
 * total and 5 per day; with no saved values the line shows 100 and 5.
 */
package com.galvovel.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.ft.mapp.R;
import com.ft.mapp.utils.PreferenceUtils;
import com.galvovel.base.BaseFragment;

public class VIPShareQuestionFragment extends BaseFragment {
    @BindView(R.id.tv_ques1)
    TextView tvQues1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_vip_share_question;
    }

    @Override
    protected void init() {
        int fTotalLimit = PreferenceUtils.getPrefInt(getContext(), "totalLimit", 100);
        int fDayLimit = PreferenceUtils.getPrefInt(getContext(), "dayLimit", 5);
        tvQues1.setText("4.总邀请好友数大于" + fTotalLimit + "人，当日邀请好友数大于" + fDayLimit + "人。");
    }
}
