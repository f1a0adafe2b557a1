/*
 * Drives the home screen: init shows a first-launch policy dialog, starts a counter-based scan
 * animation, requests the module grid and draws a four-bar rating chart. The scan is a Handler
 * loop on scanRunable that raises count to 100 with random delays and then shows a fixed result,
 * and the scaning flag blocks restarts while it runs. The grid comes from ServerManager, or from
 * DefalutConfig after a three-second spinner when the request fails. All taps go through one
 * onClick switch. Tiles with vipType 1 check the stored token and level before opening a module by
 * its action string or an intro page.
 */
package com.galvovel.fragment;

import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.deanguo.ratingview.RatingBar;
import com.deanguo.ratingview.RatingView;
import com.ft.mapp.R;
import com.ft.mapp.utils.CustomerServiceUtils;
import com.ft.mapp.utils.FontUtils;
import com.ft.mapp.utils.PreferenceUtils;
import com.ft.mapp.utils.RxBus;
import com.ft.mapp.utils.ToastUtils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.galvovel.activity.ActiveVIPActivity;
import com.galvovel.activity.IntroducePageActivity;
import com.galvovel.activity.LoginActivity;
import com.galvovel.activity.ShareActivity;
import com.galvovel.adapter.ModuleListItemAdapter;
import com.galvovel.base.BaseFragment;
import com.galvovel.bean.AppModuleListItemBean;
import com.galvovel.dialog.CustomDialog;
import com.galvovel.dialog.ReadPolicyDialog;
import com.galvovel.event.RefreshUserStatusEvent;
import com.galvovel.server.DefalutConfig;
import com.galvovel.server.ServerManager;
import com.galvovel.server.TokeHelps;
import com.galvovel.server.TokenUsefulListener;
import com.galvovel.view.ScanView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class MainFragment extends BaseFragment {


    @BindView(R.id.scanview)
    ScanView scanView;

    @BindView(R.id.tv_scan)
    TextView tvScan;

    @BindView(R.id.speedText)
    TextView tvSpeedText;

    @BindView(R.id.iv_rotate)
    ImageView ivRotate;
    @BindView(R.id.rv_main_model)
    RecyclerView rvMainModelList;
    @BindView(R.id.layout_speedview)
    RelativeLayout layoutSpeedView;


    @BindView(R.id.tv_symbol)
    TextView tvSymbol;

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    @BindView(R.id.rating_view)
    RatingView ratingView;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_pingfen)
    TextView tvPingfen;
    @BindView(R.id.textView1)
    TextView pointView;
    @BindView(R.id.tv_retry)
    TextView tvRetry;

    @BindView(R.id.iv_vip2)
    ImageView ivVip;
    @BindView(R.id.tv_inqq)
    TextView tvInqq;
    @BindView(R.id.tv_inwx)
    TextView tvInwx;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_share2)
    ImageView ivShare2;
    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;

    Animation animation;
    /**
     * Step counter shared by doScan and scanRunable: doScan resets it to 0 and each tick adds one
     * until it equals 100.
     */
    private int count;

    /**
     * Starts true, so a tap on tv_scan during the first scan started by init is ignored; only
     * scanRunable sets it false, when count reaches 100.
     */
    private boolean scaning=true;

    /**
     * Starting rates for the four chart bars; the tv_pingfen tap overwrites them with 8, 9, 8 and
     * 9 and redraws the chart.
     */
    RatingBar bar1 = new RatingBar(5,"安全评测");
    RatingBar bar2 = new RatingBar(8,"空间管理");
    RatingBar bar3 = new RatingBar(3,"内存管理");
    RatingBar bar4 = new RatingBar(8,"流畅度");
    /**
     * Created in init and used to post scanRunable ticks; onDestroy removes pending ticks and then
     * sets it to null.
     */
    private Handler scanHandler;
    /**
     * Set only by the tv_pingfen tap; once true, every later onRotateEnd enlarges the score and
     * makes tv_pingfen no longer clickable.
     */
    private boolean isOptimize=false;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void init() {
        // The isReadPolicy flag is saved before the dialog is shown, so later inits skip the
        // dialog however the first one was closed.
        readProlicy();
        scanHandler=new Handler();
        // Takes the eighth constant of the spinner library's Style enum by index, so the spinner
        // shape depends on that enum's order.
        Sprite wave = SpriteFactory.create(Style.values()[7]);
        skvLoading.setIndeterminateDrawable(wave);
        skvLoading.setColor(getResources().getColor(R.color.black1));

        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.tips);
        animation.setInterpolator(new LinearInterpolator());
        // doScan posts to scanHandler, so this call must stay after the Handler is created above.
        doScan();
        getRecommendModelConfig();
        layoutTitle.hasFocus();
        //初始化评测view
        ratingView.addRatingBar(bar1);
        ratingView.addRatingBar(bar2);
        ratingView.addRatingBar(bar3);
        ratingView.addRatingBar(bar4);
        ratingView.show();
        // onRotateEnd shows the score, label and point views again after the tv_pingfen tap has
        // hidden them for the replay.
        ratingView.setAnimatorListener(new RatingView.AnimatorListener() {
            @Override
            public void onRotateStart() {

            }

            @Override
            public void onRotateEnd() {
                tvScore.setVisibility(View.VISIBLE);
                tvPingfen.setVisibility(View.VISIBLE);
                pointView.setVisibility(View.VISIBLE);
                if(isOptimize){
                    tvScore.setTextSize(64);
                    tvPingfen.setText("请放心使用");
                    tvPingfen.setClickable(false);
                }
            }

            @Override
            public void onRatingStart() {
            }

            @Override
            public void onRatingEnd() {
            }
        });

        // Only the "点击添加" part of the text is made clickable; the tap itself is handled by the
        // tv_inqq case in onClick.
        FontUtils.changeTextClickAble(tvInqq,"QQ客服群：123456789 点击添加","点击添加");

        Glide.with(getActivity()).load(R.drawable.share).into(ivShare);
        Glide.with(getActivity()).load(R.drawable.share).into(ivShare2);
        // isShowShare defaults to false. True shows ivShare and ivVip; false hides ivShare and
        // shows ivShare2. Views not named in a branch keep their layout visibility.
        boolean isShowShare= PreferenceUtils.getPrefBoolean(getActivity(),"isShowShare",false);
        if (isShowShare){
            ivShare.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
        }else {
            ivShare.setVisibility(View.GONE);
            ivShare2.setVisibility(View.VISIBLE);
        }
    }



    /**
     * MainFragment_ViewBinding attaches a debouncing listener to each of these eight views, and
     * each one calls this method.
     */
    @OnClick({R.id.tv_scan,R.id.tv_pingfen,R.id.tv_retry,R.id.iv_vip2,R.id.tv_inqq,R.id.tv_inwx,R.id.iv_share,R.id.iv_share2})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_scan:
                // Ignoring taps while scaning is true keeps a single loop running. Two loops
                // sharing count could step past 100 and then never stop.
                if(scaning){
                    return;
                }
                doScan();
                break;
            case R.id.tv_pingfen:
                // Replays the chart with higher bars. The score text becomes 99 and the score
                // views are hidden until onRotateEnd shows them again. The old bars are cleared
                // before show redraws them.
                isOptimize=true;
                tvScore.setText("99");
                tvScore.setVisibility(View.GONE);
                tvPingfen.setVisibility(View.GONE);
                pointView.setVisibility(View.GONE);
                ratingView.clear();
                //开始评测
                bar1.setRate(8);
                bar2.setRate(9);
                bar3.setRate(8);
                bar4.setRate(9);
                ratingView.show();
                break;
            case R.id.tv_retry:
                // Hides the retry button and sends the module request again.
                tvRetry.setVisibility(View.GONE);
                getRecommendModelConfig();
                break;
            // Both entries open ActiveVIPActivity with source set to "homePage".
            case R.id.iv_share2:
            case R.id.iv_vip2:
                Intent intent = new Intent(getActivity(), ActiveVIPActivity.class);
                intent.putExtra("source","homePage");
                getActivity().startActivity(intent);
                break;
            case R.id.tv_inqq:
                CustomerServiceUtils.joinQQGroup(getActivity(),"");
                break;
            case R.id.tv_inwx:
                CustomerServiceUtils.OpenWeiXin(getActivity(),"demo_service");
                break;
            case R.id.iv_share:
                // With no stored userToken, the login screen opens with ShareActivity as its
                // jumpTarget. With a token, TokeHelps checks it first, and ShareActivity opens
                // only from tokenUseful.
                if (PreferenceUtils.getPrefString(getActivity(),"userToken",null)==null){
                    Intent loginIntent =new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("jumpTarget", ShareActivity.class);
                    startActivity(loginIntent);
                }else {
                    TokeHelps.getTokenUseful(getActivity(), new TokenUsefulListener() {
                        @Override
                        public void tokenUnUseful() {
                            TokeHelps.tokenUnUseful(getActivity());
                        }

                        @Override
                        public void tokenUseful() {
                            Intent shareIntent= new Intent(getActivity(), ShareActivity.class);
                            startActivity(shareIntent);
                        }
                    });
                }
                break;
            default:break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        layoutTitle.hasFocus();
    }

    /**
     * Puts the counter and labels into the scanning state and posts the first tick at once, so the
     * first number appears without a delay.
     */
    private void doScan() {
        scaning=true;
        count =0;
        scanView.start();
        tvScan.setText("风险检测中...");
        tvSymbol.setVisibility(View.VISIBLE);
        tvSpeedText.setTextSize(64);
        scanHandler.post(scanRunable);
    }


    @Override
    public void onDestroy() {
        // Removing pending ticks before dropping the handler keeps scanRunable from updating views
        // after the fragment is destroyed.
        super.onDestroy();
        if(scanHandler !=null){
            scanHandler.removeCallbacks(scanRunable);
            scanHandler =null;
        }
    }

    /**
     * Each tick adds one to count and shows it. Below 100, the tick reposts itself after
     * floor(random*300+1) ms, which is 1 to 300 ms; for example, a random value of 0.5 gives 151
     * ms.
     */
    private Runnable scanRunable=new Runnable() {
        @Override
        public void run() {
            count++;
            tvSpeedText.setText(String.format("%s%s",count,""));

            // At 100 the loop ends without reposting. The result text replaces the number at a
            // smaller size, the button label changes, and scaning is cleared so a tap can start a
            // new scan.
            if(count == 100){
                scanView.stop();

                tvSpeedText.setText("暂无风险");
                tvSpeedText.setTextSize(22);
                tvScan.setText("再次扫描");
                tvSymbol.setVisibility(View.GONE);
                scaning=false;
                scanView.stop();

            }else{
                scanHandler.postDelayed(this, (long) Math.floor(Math.random()*300+1));
            }
        }
    };

    /**
     * A response with errorNo 0 fills the grid; any other errorNo leaves the grid as it is. On a
     * request error the spinner shows for three seconds, and then the built-in DefalutConfig list
     * is drawn instead.
     */
    private void getRecommendModelConfig() {
        ServerManager.INSTANCE.getMainModelConfig("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    Log.i("shouye", "getRecommendModelConfig: ");
                    if (resp.errorNo==0) {
                        showCommendConfigList(resp.data);
                    }
                }, e -> {
                    e.printStackTrace();
                    skvLoading.setVisibility(View.VISIBLE);
                    // The error callback runs on the main thread because of observeOn, so this
                    // Handler posts its delayed fallback there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            skvLoading.setVisibility(View.INVISIBLE);
                            showCommendConfigList(DefalutConfig.getRecommendModelConfig());
                        }
                    },3000);
                });
    }

    /**
     * Each call builds a new three-column layout manager and adapter. The click listener captures
     * dataList, so each position indexes the same list the adapter shows.
     */
    final void showCommendConfigList(List<AppModuleListItemBean> dataList) {
        rvMainModelList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ModuleListItemAdapter adapter = new ModuleListItemAdapter(getActivity(), R.layout.item_toolbox_moudle_list, dataList
        );
        rvMainModelList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Sends an analytics event carrying the tapped module's name under "moduleCode".
                Map<String, String> map = new HashMap<>();
                map.put("moduleCode", dataList.get(position).getModuleName());
                MobclickAgent.onEvent(getActivity(), "91003", map);
                // For vipType 1, a stored level of 1 opens the module and any other level,
                // including the default -1, opens the intro page. This happens only after the
                // user-info call returns errno 0. Without a token the intro page opens directly.
                if (dataList.get(position).getVipType()==1){
                    // The level is read before the request, so this branch uses the stored value
                    // and not anything in the server response.
                    long level =  PreferenceUtils.getPrefLong(getActivity(),"userLevelLong",-1);
                    if (PreferenceUtils.getPrefString(getActivity(),"userToken",null)!=null){
                        ServerManager.INSTANCE.getUserInfo()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(info->{
                                    if (info.getErrno()==0){
                                        if (level!=1){
                                            IntroducePageActivity.startIntroducePageActivity(getActivity(),dataList.get(position).getCode());
                                        }else {
                                            junp(dataList.get(position).getCode());
                                        }
                                    }else if (info.getErrno()==401){
                                        new CustomDialog(getActivity(), () -> {
                                            PreferenceUtils.clearPreference(PreferenceManager.getDefaultSharedPreferences(getActivity()));
                                            RxBus.getDefault().post(new RefreshUserStatusEvent());
                                        }, "登录信息已失效，请重新登录").showDialog();
                                    }else {
                                        ToastUtils.show(getActivity(),info.getErrmsg());
                                    }
                                },e->{e.printStackTrace();
                                    ToastUtils.show(getActivity(),e.getMessage());
                                });
                    }else {
                        IntroducePageActivity.startIntroducePageActivity(getActivity(),dataList.get(position).getCode());
                    }
                }else {
                    junp(dataList.get(position).getCode());
                }
                // Runs for every tap, whatever branch ran above. Errors are swallowed, so a failed
                // report has no visible effect.
                ServerManager.INSTANCE.sendUserAction(dataList.get(position).getCode(),"")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> {
                            Log.i("sendActicon", "sendStatus" + resp.errorNo);
                        }, e -> {

                        });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * The code doubles as an Intent action string and is sent only when it is in the fixed
     * comma-separated list. For example, "cacheClean" starts Intent("cacheClean"); any other code
     * shows "功能尚未开放".
     */
    private void junp(String code) {
        String moduleList = "appManage,yyfs,xtdw,bdcs,safeLocker,MobileAcceleration,SuperPowerSaving,DebrisCleaning,cacheClean,mobileCool";
        if (Arrays.asList(moduleList.split(",")).contains(code)){
            Intent intent = new Intent(code);
            // Bringing an existing instance of the target activity to the front avoids stacking a
            // copy for each tap.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else {
            ToastUtils.show(getActivity(),"功能尚未开放");
        }
    }

    private void readProlicy() {
        ReadPolicyDialog readPolicyDialog=new ReadPolicyDialog(getActivity());
        if(!PreferenceUtils.getPrefBoolean(getActivity(),"isReadPolicy",false)){
            PreferenceUtils.setPrefBoolean(getActivity(),"isReadPolicy",true);
            readPolicyDialog.showDialog();
        }
    }

    private void startService() {

    }
}
