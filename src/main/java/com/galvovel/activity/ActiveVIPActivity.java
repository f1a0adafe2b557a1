/*
 * Lets the user pick a VIP membership plan and start buying it, or claim a free trial, and shows
 * their current membership status. init loads the plan list from the server (or a default list
 * after a failed request), fills a two-column grid, and subscribes to pay-result events. A
 * purchase goes from the click handler through activeCheck and a confirmation dialog to
 * buyAndActive, which asks the server for an order and hands it to PayUtils. The result comes back
 * as a PayResultEvent that opens paySuccessDialog. Login is required before buying: without a
 * stored "userToken" the login screen opens with request code 11, and onActivityResult picks the
 * purchase up again.
 */
package com.galvovel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.mapp.R;
import com.ft.mapp.VApp;
import com.ft.mapp.utils.AppUtils;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.ToastUtils;
import com.ft.mapp.utils.pay.PayUtils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.galvovel.ad.AdManager;
import com.galvovel.adapter.VIPItemListAdapter;
import com.galvovel.base.BaseActivity;
import com.galvovel.bean.VipSettingConfigBean;
import com.galvovel.dialog.CustomDialog;
import com.galvovel.dialog.InputShareCodeDialog;
import com.galvovel.event.PayResultEvent;
import com.galvovel.event.RefreshUserStatusEvent;
import com.galvovel.server.DefalutConfig;
import com.galvovel.server.ServerManager;
import com.galvovel.server.TokeHelps;
import com.galvovel.server.TokenUsefulListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ActiveVIPActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_vip_info)
    RelativeLayout layoutVipInfo;
    @BindView(R.id.rv_vip_item_list)
    RecyclerView rvVipItemList;
    @BindView(R.id.layout_input_share_code)
    RelativeLayout layoutInputShareCodeView;
    @BindView(R.id.tv_active_vip)
    TextView tvActiveVip;

    @BindView(R.id.layout_xianshi)
    RelativeLayout layoutXianshi;
    @BindView(R.id.layout_share_code)
    RelativeLayout layoutShareCodeView;
    @BindView(R.id.layout_pay_type_ali)
    RelativeLayout layoutPayTypeAli;
    @BindView(R.id.layout_pay_type_wx)
    RelativeLayout layoutPayTypeWx;
    @BindView(R.id.iv_select_pay_type_ali)
    ImageView ivSelectPayTypeAli;
    @BindView(R.id.iv_select_pay_type_wx)
    ImageView ivSelectPayTypeWx;
    @BindView(R.id.spin_kit)
    SpinKitView spinKitView;
    @BindView(R.id.iv_bar1)
    ImageView ivBar1;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;
    @BindView(R.id.view_main)
    LinearLayout mainView;
    @BindView(R.id.tv_policy_buy_service)
    TextView tvReadPolicy;
    private InputShareCodeDialog shareDialog;
    @BindView(R.id.layout_view_share)
    LinearLayout layoutViewShare;

    /**
     * Selected payment method: PAYTYPEALI (1), PAYTYPEWX (2), or 999 when the user has unchecked
     * both, which activeCheck rejects.
     */
    private int payType;
    private final int PAYTYPEALI = 1;
    private final int PAYTYPEWX = 2;
    private VIPItemListAdapter vipItemListAdapter;
    /**
     * Value of the "source" intent extra, sent along with every order request as its last
     * argument.
     */
    private String formWhichActivity;
    /**
     * Screen named by the "targetAct" extra; it is opened only after a payment result whose
     * message reports success.
     */
    private Class toWhichActivity = null;
    /**
     * Set the first time showVIPList runs, so the default yearly-plan selection is applied only
     * once and later reloads keep the user's choice.
     */
    private boolean isUpdateData = false;

    private AdManager adManager;
    /**
     * The userSelect fields hold the plan last chosen in the list; buyFreeVip sends
     * userSelectMemberId, and the analytics event reports the name and discount.
     */
    private String userSelectPayName;
    private int userSelectMemberId;
    private int userSelectDiscount;
    /**
     * Kept so onDestroy can end the pay-result subscription.
     */
    private Disposable payEventDisposable;
    /**
     * Runs when a reward ad has been watched to the end: it claims the free plan, then loads the
     * next ad so a later trial has one ready.
     */
    AdManager.RewardAdWatchCompleteListener listener = () -> {
        Log.i("rewardAd", "watchAdComplete! ");
        buyFreeVip();
        adManager.loadRewardAd(this);
    };
    @Override
    protected int setLayoutId() {
        return R.layout.activity_active_vip;
    }

    /**
     * Null means no one is logged in; it is read again from preferences before each action that
     * needs a login.
     */
    String userToken;
    @Override
    protected void init() {
        // Uses the eighth Style constant as the loading spinner's drawable; the spinner stays
        // visible until the plan request finishes.
        Sprite sprite = SpriteFactory.create(Style.values()[7]);
        spinKitView.setIndeterminateDrawable(sprite);
        spinKitView.setColor(getResources().getColor(R.color.black1));
        // Extras must be read first, because the order requests made later send formWhichActivity.
        readExtra();
        getVIPConfig();
        oberverPayEvent();
        changeTextClickAble();
        // The Ali option starts checked, so a user who never touches the payment rows passes the
        // payType check in activeCheck.
        payType  = PAYTYPEALI;
        ivSelectPayTypeAli.setBackground(getResources().getDrawable(R.mipmap.icon_check_hover));
        initUI();
        initAd();
    }

    private void readExtra(){
        Intent intent = getIntent();
        formWhichActivity = intent.getStringExtra("source");
        toWhichActivity = (Class) intent.getSerializableExtra("targetAct");
    }

    final void initUI(){
        // With no token the screen shows the logged-out layout; otherwise membership level and
        // invite-binding status are fetched, and their callbacks update the header and the
        // share-code entry.
        userToken = PreferenceUtils.getPrefString(this,"userToken",null);

        if (userToken == null) {
            tvActiveVip.setText("登录并开通");
            layoutTitle.setBackground(getResources().getDrawable(R.color.red3));
            layoutVipInfo.setVisibility(View.GONE);
        } else {
            getUserInfo();
            getIsBindInvitor();
        }
        // The share section is hidden by default in the layout and shown only when the
        // "isShowShare" flag is true.
        if (PreferenceUtils.getPrefBoolean(this, "isShowShare", false)){
            layoutViewShare.setVisibility(View.VISIBLE);
        }
    }

    private void initAd() {
        // The reward listener captures adManager, so the manager must exist before any ad can
        // finish.
        adManager = new AdManager(this, listener);
        adManager.loadRewardAd(this);
    }

    @OnClick({R.id.tv_active_vip, R.id.iv_ljxf, R.id.layout_input_share_code, R.id.layout_pay_type_ali,
        R.id.layout_pay_type_wx, R.id.layout_share_code, R.id.tv_policy_buy_service})
    public void onClick(View view){
        // Every login launch uses request code 11, so onActivityResult can resume the action that
        // needed the login.
        switch (view.getId()){
            case com.rongcyl.ysgj.R.id.iv_back:
                finish();
                break;
            case R.id.tv_active_vip:
            case R.id.iv_ljxf:
                userToken = PreferenceUtils.getPrefString(this,"userToken",null);
                if (userToken == null){
                    /*真的不信你敢跳过登录*/
                    startActivityForResult(new Intent(this, LoginActivity.class),11);
                    return;
                }
                // Only when a plan is selected and a payment method is set does the confirmation
                // dialog open; buyAndActive runs from its confirm button.
                if (!activeCheck())return;//未选择商品或者 未选择支付方式之类的
                checkDialog();
                break;
            case R.id.layout_input_share_code:
                userToken = PreferenceUtils.getPrefString(this,"userToken",null);
                if (userToken == null){
                    /*真的不信你敢跳过登录*/
                    startActivityForResult(new Intent(this,LoginActivity.class),11);
                    return;
                }
                /*关于分享码,这里需要获取登录状态后完善用户信息后才能调用*/
                shareDialog = new InputShareCodeDialog(this, new InputShareCodeDialog.ShareOnClickListener() {
                    @Override
                    public void onBindSuccess() {
                        // After a successful bind, confirming the dialog reruns initUI, which
                        // fetches the binding status again and hides the share-code entry once the
                        // server reports it bound.
                        new CustomDialog(ActiveVIPActivity.this, new CustomDialog.onClickListener() {
                            @Override
                            public void onClickArgee() {
                                initUI();
                            }
                        },"绑定邀请成功").showDialog();
                        shareDialog.dissmissDialog();
                    }
                });
                shareDialog.showDialog();
                break;
            case R.id.layout_pay_type_ali:
                // Tapping the checked option again unchecks it and sets payType to 999; tapping
                // the other option moves the check, so at most one icon is shown checked.
                if (payType == PAYTYPEALI){
                    payType = 999;
                    ivSelectPayTypeAli.setBackground(getResources().getDrawable(R.mipmap.icon_uncheck));
                }else {
                    payType = PAYTYPEALI;
                    ivSelectPayTypeAli.setBackground(getResources().getDrawable(R.mipmap.icon_check_hover));
                    ivSelectPayTypeWx.setBackground(getResources().getDrawable(R.mipmap.icon_uncheck));
                }
                break;
            case R.id.layout_pay_type_wx:
                if (payType == PAYTYPEWX){
                    payType = 999;
                    ivSelectPayTypeWx.setBackground(getResources().getDrawable(R.mipmap.icon_uncheck));
                }else {
                    payType = PAYTYPEWX;
                    ivSelectPayTypeAli.setBackground(getResources().getDrawable(R.mipmap.icon_uncheck));
                    ivSelectPayTypeWx.setBackground(getResources().getDrawable(R.mipmap.icon_check_hover));
                }
                break;
            case R.id.layout_share_code:

                userToken = PreferenceUtils.getPrefString(this,"userToken",null);
                if (userToken == null){
                    /*真的不信你敢跳过登录*/
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Login is told to go on to ShareActivity, because this path returns before
                    // the token check below.
                    intent.putExtra("jumpTarget",ShareActivity.class);
                    startActivityForResult(intent,11);
                    return;
                }
                // A stored token can still be expired, so it is checked with the server first;
                // ShareActivity opens only if it is still accepted.
                TokeHelps.getTokenUseful(this, new TokenUsefulListener() {
                    @Override
                    public void tokenUnUseful() {
                        TokeHelps.tokenUnUseful(ActiveVIPActivity.this);
                    }

                    @Override
                    public void tokenUseful() {
                        startActivity(new Intent(ActiveVIPActivity.this,ShareActivity.class));
                    }
                });
                break;
            case R.id.tv_policy_buy_service:
                WebViewActivity.startBuyPolicyActivity(this);

        }
    }

    /**
     * 从服务器获取 VIP 套餐配置,失败时使用默认配置
     */
    final void getVIPConfig(){
        // On success the server list is shown; a non-zero errorNo only hides the spinner, now and
        // again 3 seconds later, and leaves the list empty; a network error waits 3 seconds, then
        // shows DefalutConfig's built-in plans instead.
        ServerManager.INSTANCE.getVipSettingConfig()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp->{
                    spinKitView.setVisibility(View.INVISIBLE);
                    Log.i("test", "register: "+resp.data);
                    if (resp.errorNo==0){
                        showVIPList(resp.data);
                    }else {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                spinKitView.setVisibility(View.INVISIBLE);
                            }
                        }, 3000);
                    }
                },err->{
                    err.fillInStackTrace();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            spinKitView.setVisibility(View.INVISIBLE);
                            showVIPList(DefalutConfig.getVIPPriceConfig());
                        }
                    }, 3000);
                });
    }

    /**
     * 展示用户的 VIP选择列表
     */
    final void showVIPList(VipSettingConfigBean config) {

        // The flag is stored so onActivityResult can tell, after a login, whether the free plan is
        // still on offer.
        PreferenceUtils.setPrefString(this, "isBuyFree",config.getIsBuyFree());
        if (config.getIsBuyFree().equals("1")){
                //isBuyFree 为 1 时移除 id 为 4 的套餐
                for(int i = config.getList().size() - 1; i >= 0; i--) {
                    // Walking backwards keeps the indices of unvisited items valid while items are
                    // removed; the list passed in is changed in place.
                    if (config.getList().get(i).getId() == 4) {
                        config.getList().remove(i);
                    }
                }
        }

        // Empties the old adapter's list before a new adapter replaces it.
        if (vipItemListAdapter != null && vipItemListAdapter.getDatas().size() > 0) {
            vipItemListAdapter.getDatas().clear();
        }
        if (!isUpdateData){
            isUpdateData = true;
            for (int i = 0; i < config.getList().size(); i++) {
                // Marks every plan whose name contains "包年" (yearly) as selected; if several
                // match, the userSelect fields end up holding the last match.
                if (config.getList().get(i).getName().contains("包年")) {//默认选择包年
                    config.getList().get(i).setSelected(true);
                    userSelectMemberId = config.getList().get(i).getId();
                    userSelectDiscount = config.getList().get(i).getDiscount();
                    userSelectPayName = config.getList().get(i).getName();
                }
            }
            layoutXianshi.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each load, and the item click listener is attached to it again
        // below.
        vipItemListAdapter = new VIPItemListAdapter(this, R.layout.item_vip_item, config.getList());
        rvVipItemList.setLayoutManager(new GridLayoutManager(this,2));
        rvVipItemList.setAdapter(vipItemListAdapter);

        /*重新加载列表时保留用户上次的会员选择*/
        if (userSelectMemberId != 0){
            // Reloaded plans are new objects with no selection, so the plan the user chose before
            // is re-marked by id; an id of 0 means nothing was chosen yet.
            for (int i = 0; i < vipItemListAdapter.getDatas().size(); i++) {
                if (vipItemListAdapter.getDatas().get(i).getId() == userSelectMemberId){
                    vipItemListAdapter.getDatas().get(i).setSelected(true);
                }
            }
        }

            vipItemListAdapter.notifyDataSetChanged();

        vipItemListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                refreshList(position);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Keeps a single selection: the tapped row is selected and all others are cleared, and its id,
     * discount and name become the current choice.
     */
    private void refreshList(int position){
        if (vipItemListAdapter != null && vipItemListAdapter.getDatas() != null){
            for (int i = 0; i < vipItemListAdapter.getDatas().size(); i++) {
                if (i == position){
                    vipItemListAdapter.getDatas().get(i).setSelected(true);
                    userSelectMemberId = vipItemListAdapter.getDatas().get(i).getId();
                    userSelectDiscount = vipItemListAdapter.getDatas().get(i).getDiscount();
                    userSelectPayName = vipItemListAdapter.getDatas().get(i).getName();
                    // The limited-time banner is shown only while a yearly plan is selected.
                    if (vipItemListAdapter.getDatas().get(i).getName().contains("包年")){
                        layoutXianshi.setVisibility(View.VISIBLE);
                    }else {
                        layoutXianshi.setVisibility(View.GONE);
                    }
                }else {
                    vipItemListAdapter.getDatas().get(i).setSelected(false);
                }
            }
            vipItemListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断是否购买商品的检查
     */
    private boolean activeCheck(){
        // Called before every confirmation dialog; it returns false and shows a toast when the
        // plans are not loaded, no plan is selected, or payType is 999.
        if (vipItemListAdapter == null || vipItemListAdapter.getDatas() == null ){
            ToastUtils.show(this,"套餐信息");
            return false;
        }
        boolean selected =false;
        for (int i = 0; i < vipItemListAdapter.getDatas().size(); i++) {
            if (vipItemListAdapter.getDatas().get(i).isSelected()){//选择了某一项商品
                selected = true;
            }
        }
        if (!selected){//没有选择任何商品
            ToastUtils.show(this,"请选择购买一种商品");
            return false;
        }
        if (payType == 999){
            ToastUtils.show(this,"请选择支付方式");
            return false;
        }
        return true;
    }
    private void buyAndActive(){
        // 9999 marks "nothing selected"; if more than one item is selected, the last one in the
        // list wins.
        int selectProcductName = 9999;
        String payTypeName = "";
        for (int i = 0; i < vipItemListAdapter.getDatas().size(); i++) {
            if (vipItemListAdapter.getDatas().get(i).isSelected()){ //如果当前项被选中，则上传给后台这项的 id
                selectProcductName = vipItemListAdapter.getDatas().get(i).getId();
                payTypeName = vipItemListAdapter.getDatas().get(i).getName();
            }
        }
        if (selectProcductName == 9999) {
            ToastUtils.show(this,"请选择购买一种商品");
            return;
        }

        long usId = PreferenceUtils.getPrefLong(this,"userId",-1);
        // Any plan whose name contains "免费" (free) skips payment: with "isShowAd" set, the user
        // must watch a reward ad, and the listener claims the plan; otherwise it is claimed at
        // once.
        if (payTypeName.contains("免费")){
            boolean isShowAd = PreferenceUtils.getPrefBoolean(this,"isShowAd",false);
            if (isShowAd){
                CustomDialog dl = new CustomDialog(this, new CustomDialog.onClickListener() {
                    @Override
                    public void onClickArgee() {
                        adManager.showRewardVideoAd(ActiveVIPActivity.this);
                    }
                },"免费试用需看完广告后才可以体验哦",true);
                dl.showDialog();
            }else {
                buyFreeVip();
            }
            return;
        }
        if (payType == PAYTYPEALI){//支付宝支付 从后台获取ali 订单数据
            // Request arguments are the plan id, "0", "0", the stored user id (-1 if none) and the
            // source; the WX request differs only in its second argument, "1".
            ServerManager.INSTANCE.getZFBOrderInfo(selectProcductName+"",0+"",0 + "",usId+"",formWhichActivity)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp->{
                        if (resp.errorNo==0){
                            Log.i("xss", resp.data.getAlipaystr());
                            String  orderInfo = resp.data.getAlipaystr();
                            PayUtils.getInstance(this);
                            PayUtils.pay(2,orderInfo,null);
                            /*实际的alipay调用*/
                        } else if (resp.errorNo == 401){
                            // A 401 means the login has expired: confirming clears the default
                            // shared preferences and rebuilds the screen, which shows the
                            // logged-out layout once no token is found.
                            new CustomDialog(this, new CustomDialog.onClickListener() {
                                @Override
                                public void onClickArgee() {
                                    PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(ActiveVIPActivity.this));
                                    initUI();
                                }
                            },"登录信息已失效，请重新登录").showDialog();
                        }else {
                            ToastUtils.show(this,resp.errMsg);
                        }
                    },err->{
                        err.fillInStackTrace();
                        ToastUtils.show(this,"获取订单信息失败，请检查网络状况");
                    });
        }else if (payType == PAYTYPEWX){//微信支付
            if (!isWXAppInstalledAndSupported()){
                ToastUtils.show(this,"未安装微信客户端，无法使用微信支付！");
                return;
            }
            // The WX path runs only if the client app is installed; a response that is neither 0
            // nor 401 shows nothing here, unlike the Ali path.
            ServerManager.INSTANCE.getWXOrderInfo(selectProcductName+"",1+"",0 + "", usId+"",formWhichActivity)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp->{
                        if (resp.errorNo==0){
                            /*实际的微信支付调用*/
                            PayUtils.getInstance(this);
                            PayUtils.pay(1,"",resp.data);
                        }else if (resp.errorNo == 401){
                            new CustomDialog(this, new CustomDialog.onClickListener() {
                                @Override
                                public void onClickArgee() {
                                    PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(ActiveVIPActivity.this));
                                    initUI();
                                }
                            },"登录信息已失效，请重新登录").showDialog();
                        }
                    },err->{
                        err.fillInStackTrace();
                        ToastUtils.show(this,"获取订单信息失败，请检查网络状况");
                    });
        }
    }
    /**
     * 确认Dialog,购买确认
     */
    private void checkDialog(){
        // The confirm button is the only caller of buyAndActive; cancel just closes the dialog.
        AlertDialog dialog =  new AlertDialog.Builder(this).setMessage("确认购买此商品")
                .setPositiveButton("确认", (di, i) -> {
                    buyAndActive();
                }).setNegativeButton("取消", (di, i) -> {
                    di.dismiss();
                }).create();
        // Shows the dialog only if the activity behind its context is not finishing, since a
        // dialog on a finishing activity can fail to attach to its window.
        if (!AppUtils.getActivity(dialog.getContext()).isFinishing()){
            dialog.show();;
        }
    }

    /**
     * 用户购买成功后后展示当前状态
     */
    private void paySuccessDialog(String msg){

        // For a message containing "成功" (success), an analytics event "91002" records the plan
        // name, the payment method and the user id with the discount amount; any payType other
        // than PAYTYPEALI is reported as the second method.
        if (msg.contains("成功")){
            long userId = PreferenceUtils.getPrefLong(mContext,"userId",0);
            String userMsg = "";
            Map<String,String> map = new HashMap<>();
            map.put("payType",userSelectPayName);
            if (payType == PAYTYPEALI){
                map.put("payTypeName","支付宝");
                userMsg = userId+"使用支付宝支付了"+userSelectDiscount+"元";
            }else {
                map.put("payTypeName","微信");
                userMsg = userId+"使用微信支付" + userSelectDiscount + "元";
            }
            map.put("userPayDetailInfo",userMsg);
            MobclickAgent.onEvent(this,"91002",map);
        }

        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        RxBus.getDefault().post(new RefreshUserStatusEvent());
                        // Pressing the button always posts a status refresh and closes this
                        // screen; the target screen opens first only on success when "targetAct"
                        // was given.
                        if (msg.contains("成功")){
                            if (toWhichActivity!=null){
                                startActivity(new Intent(ActiveVIPActivity.this,toWhichActivity));
                            }
                        }
                        finish();
                    }
                }).create();
        if (!AppUtils.getActivity(dialog.getContext()).isFinishing()){
            dialog.show();
        }
    }

    private void oberverPayEvent(){
        // Every PayResultEvent on the bus shows the result dialog, for as long as this
        // subscription lives.
        payEventDisposable = RxBus.getDefault().toObservable(PayResultEvent.class).subscribe(event->
                paySuccessDialog(event.getPayRsult())
        );
    }

    final void getUserInfo(){
        // Level 1 shows the member header with the expiry date and a renew button; any other level
        // shows the plain header with a start-membership button; the level is also saved as
        // "userLevelLong".
        ServerManager.INSTANCE.getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            info -> {
                                Log.i("getUserInfo", "getUserInfo: "+info.toString());
                                if (info.getErrno()==0){
                                    PreferenceUtils.setSettingLong(this,"userLevelLong",info.getData().getUserLevel());
                                    if (info.getData().getUserLevel() != 1){
                                        layoutTitle.setBackground(getResources().getDrawable(R.color.red3));
                                        ivBar1.setVisibility(View.VISIBLE);
                                        layoutVipInfo.setVisibility(View.GONE);
                                        tvActiveVip.setText("立即开通");
                                    }else {

                                        layoutTitle.setBackground(getResources().getDrawable(R.mipmap.icon_vip_bg));
                                        layoutVipInfo.setVisibility(View.VISIBLE);
                                        ivBar1.setVisibility(View.GONE);
                                        String dateStr = info.getData().getExpireTime();
                                        // Keeps the first 10 characters of the expiry time, the
                                        // date part of a timestamp such as one starting with
                                        // year-month-day; a shorter string would throw.
                                        tvTimeLimit.setText(dateStr.substring(0,10)+"到期");
                                        tvActiveVip.setText("立即续费");
                                        /*会员到期时间*/
                                    }
                                }else if (info.getErrno() == 401){
                                    new CustomDialog(this, new CustomDialog.onClickListener() {
                                        @Override
                                        public void onClickArgee() {
                                            PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(ActiveVIPActivity.this));
                                            initUI();
                                        }
                                    },"登录信息已失效，请重新登录").showDialog();
                                } else {
                                    Log.i("getUserInfo", "getUserInfo  Error: "+info.getErrmsg());
                                }
                            },
                            Throwable::printStackTrace
                    );
    }

    final void getIsBindInvitor(){
        // data true means an inviter is already bound, so the share-code entry is hidden; a 401 is
        // passed to TokeHelps as an expired token.
        ServerManager.INSTANCE.getIsBindInvitor()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resp->{
                                                if (resp.errorNo==0){
                                                    if(resp.data)
                                                        layoutInputShareCodeView.setVisibility(View.GONE);
                                                     else layoutInputShareCodeView.setVisibility(View.VISIBLE);
                                                }else if (resp.errorNo == 401){
                                                    TokeHelps.tokenUnUseful(this);
                                                }else {
                                                    Log.i("getVipPowerConfig",resp.errMsg);
                                                }
                                            },
                                        Throwable::printStackTrace
                                        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pay-result events from reaching paySuccessDialog once the activity is destroyed.
        payEventDisposable.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11){
            userToken = PreferenceUtils.getPrefString(this,"userToken",null);
            // After a successful login, status and plans are fetched again and the purchase the
            // login interrupted goes on to the confirmation dialog. The reload is asynchronous, so
            // that check runs against the list shown before it.
            if (resultCode == RESULT_OK){//从登录界面返回 且登录成功
                getUserInfo();
                getIsBindInvitor();
                getVIPConfig();
                String isBuyFree = PreferenceUtils.getPrefString(this,"isBuyFree",null);
                // When the free trial is offered ("isBuyFree" is "1") and the chosen plan is the
                // free one, the flow stops here, because the reload removes plan id 4 from the
                // list.
                if(isBuyFree != null && isBuyFree.equals("1") && userSelectPayName.contains("免费")){
                    return;
                }
                if (!activeCheck())return;//未选择商品或者 未选择支付方式之类的
                checkDialog();
            }
        }
    }

    private void changeTextClickAble(){
        SpannableStringBuilder styledText = new SpannableStringBuilder();
        // The prefix before the book-title marks is 8 characters and the whole text is 23, so the
        // span range 8 to 23 covers the bracketed agreement title through the end.
        styledText.append("开通前请仔细阅读《91隐私管家VIP服务协议》");
        // The clickable span does nothing on tap; the policy page opens from the click handler's
        // tv_policy_buy_service case instead.
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        }, 8, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#0D82EB")), 8, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReadPolicy.setText(styledText);
    }

    private void buyFreeVip(){
        // Claims the plan in userSelectMemberId, the current list selection, rather than the id
        // buyAndActive just read.
        ServerManager.INSTANCE.buyFreeService(userSelectMemberId+"")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp->{
                    if (resp.errorNo == 0){
                        Map<String,String> map = new HashMap<>();
                        map.put("payType",userSelectPayName);
                        map.put("payTypeName","免费试用");
                        MobclickAgent.onEvent(ActiveVIPActivity.this,"91002",map);
                        // Once the user confirms success, other screens are told to refresh
                        // status, and this screen reloads user info, binding status and plans.
                        new CustomDialog(ActiveVIPActivity.this, new CustomDialog.onClickListener() {
                            @Override
                            public void onClickArgee() {
                                RxBus.getDefault().post(new RefreshUserStatusEvent());
                                getUserInfo();
                                getIsBindInvitor();
                                getVIPConfig();
                            }
                        },"购买成功").showDialog();
                    }else if (resp.errorNo == 401){
                        // The expired-login handling matches the order requests, but it also posts
                        // a status refresh so other screens drop the logged-in state.
                        new CustomDialog(ActiveVIPActivity.this, new CustomDialog.onClickListener() {
                            @Override
                            public void onClickArgee() {
                                PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(ActiveVIPActivity.this));
                                RxBus.getDefault().post(new RefreshUserStatusEvent());
                                initUI();
                            }
                        },"登录信息已失效，请重新登录").showDialog();
                    }
                },Throwable::printStackTrace);
    }

    private boolean isWXAppInstalledAndSupported() {
        // Checks only whether the client app is installed, using the shared API object held by
        // VApp.
        return VApp.mWXapi.isWXAppInstalled();
    }
}
