/*
 * Runs the app's home screen: a banner carousel, a row of menu tabs, up to three image cards, a
 * grid of installed games that have scripts, up to eight recommended games and a sign-in prompt.
 * initViews binds the views and adapters, and initDatas fires the first presenter requests;
 * results come back through the MainFragmentContract.View callbacks, which fill the adapters and
 * end the pull-to-refresh. A version check can open an update dialog whose APK download reports
 * progress through MyHandler on the main thread. EventBus events handle avatar refresh, logout,
 * login completion and page jumps, and a CountDownTimer re-sends usage statistics every two hours
 * while the process lives.
 */
package com.lanberix.assistant.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennovik.yunserversdk.device.command.ToolHelper;
import com.zennovik.yunserversdk.utils.Contract;
import com.example.arouter.log.ALog;
import com.google.gson.reflect.TypeToken;
import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.CyclePagerAdapter;
import com.lanberix.assistant.adapter.HomeTabAdapter;
import com.lanberix.assistant.adapter.LocalAppAdapter;
import com.lanberix.assistant.adapter.RecommendGameAdapter;
import com.lanberix.assistant.mvp.contract.MainFragmentContract;
import com.lanberix.assistant.mvp.presenter.MainFragmentPresenterImpl;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.lanberix.assistant.ui.activity.GameScriptListActivity;
import com.lanberix.assistant.ui.activity.MainActivity;
import com.lanberix.assistant.ui.activity.SearchActivity;
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity;
import com.lanberix.assistant.widget.banner.OnBannerListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.activity.ScriptMarketAndGameActivity;
import com.zaldetec.kaifaban.guagua.activity.bt.vm.AppCommonVM;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.drasalia.basecommonlib.base.SyvimexMvpFragment;
import com.drasalia.basecommonlib.bean.AppInfoEntity;
import com.drasalia.basecommonlib.bean.BannerBean;
import com.drasalia.basecommonlib.bean.GivingRecordsBean;
import com.drasalia.basecommonlib.bean.IntegralMemberBean;
import com.drasalia.basecommonlib.bean.MenuCommonBean;
import com.drasalia.basecommonlib.bean.SignInRewardDetailBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.bean.VersionInfoBean;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.dialog.DialogUtils;
import com.drasalia.basecommonlib.dialog.GiveAwayIntegralDialog;
import com.drasalia.basecommonlib.dialog.UpdateDownloadDialog;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.event.ExitAppEvent;
import com.drasalia.basecommonlib.event.GotoPageEvent;
import com.drasalia.basecommonlib.event.LoginCompleteEvent;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BMToast;
import com.drasalia.basecommonlib.utils.BmGsonUtils;
import com.drasalia.basecommonlib.utils.BmLogUtils;
import com.drasalia.basecommonlib.utils.CheckVersionUtil;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.basecommonlib.utils.DateUtil;
import com.drasalia.basecommonlib.utils.DisplayUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ObjectUtils;
import com.drasalia.basecommonlib.utils.PageJumpUtil;
import com.drasalia.basecommonlib.utils.PublicParamsUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.StringUtil;
import com.drasalia.basecommonlib.utils.SystemUserCache;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.basecommonlib.utils.UrlUtils;
import com.drasalia.basecommonlib.widget.banner.cyclebanner.CyclePageTransformer;
import com.drasalia.basecommonlib.widget.banner.cyclebanner.CycleViewPager;
import com.drasalia.basecommonlib.widget.guide.NewbieGuide;
import com.drasalia.basecommonlib.widget.guide.model.GuidePage;
import com.drasalia.basecommonlib.widget.guide.model.HighLight;
import com.drasalia.basecommonlib.widget.guide.model.RelativeGuide;
import com.drasalia.usercenter.ui.LoginActivity;
import com.drasalia.usercenter.ui.VipCenterActivity;
import com.drasalia.usercenter.utils.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view for MainFragmentPresenterImpl; mPresenter is created by initPresenter and used from
 * initViews onward. Also the single click listener for every clickable view bound in initViews and
 * the click listener for banner pages.
 */
public class MainFragment extends SyvimexMvpFragment<MainFragmentPresenterImpl> implements MainFragmentContract.View,
        View.OnClickListener, OnBannerListener {
    private LocalAppAdapter appAdapter;
    private ImageView iv_avater, ivActivityGroup, ivActivityBtn;
    private LinearLayout llContainer;
    private UpdateDownloadDialog dialogFragment;
    private CycleViewPager banner;
    private CyclePagerAdapter bannerAdapter;
    /**
     * Message code whose payload is a String shown as a toast by MyHandler.
     */
    private static final int DOWNLOAD_STATUS = 3;
    /**
     * Message code for APK download progress; its payload is a boxed int percentage passed to
     * updateLoadingProgress.
     */
    private static final int DOWNLOAD_UPDATE = 1001;
    private TextView tvMatchedHint, tvSignHint;
    private SmartRefreshLayout srl;
    private RecyclerView rvTab, rvGame, rvRecommendGame;
    private HomeTabAdapter tabAdapter;
    /**
     * Created in initViews (or lazily in requestScriptbyLocalGameOk) on the thread that runs them,
     * so its messages and posted runnables execute there.
     */
    private MyHandler mHadler;
    private RelativeLayout rlSign;
    private ImageView ivSignClose;
    /**
     * Set only by setSignInDetail; while it is null, showSign keeps the sign card hidden.
     */
    private SignInRewardDetailBean signInRewardDetailBean;
    private RecommendGameAdapter recommendGameAdapter;
    private LinearLayout llRecommend;
    private TextView tvGameAndScript;
    /**
     * Guards showSign, which may be called before initViews has looked up rlSign and tvSignHint.
     */
    private boolean isInit = false;
    /**
     * Supplies the recommended-game list through getCommonListLD, observed in initViews.
     */
    private AppCommonVM appCommonVM = new AppCommonVM();
    /**
     * Current slide state of the floating group button; true means it is pushed 40dp to the right.
     */
    private boolean mIsFloatViewClose = false;
    /**
     * Pending auto-run task; kept so a newer task or onDestroy can remove it from mHadler.
     */
    private Runnable runGameTask;

    /**
     * A positive dy (scrolling down) slides the button out and any other dy slides it back; the
     * animation only starts when that state flips. Example: open, dy = +6 starts a 0 to 40dp
     * slide; a further dy = +3 does nothing; dy = -4 slides it back from 40dp to 0.
     */
    public void doFloatingViewAnimation(int dy) {
        boolean isClose = dy > 0;
        if (mIsFloatViewClose != isClose && getActivity() != null && ivActivityGroup != null) {
            mIsFloatViewClose = isClose;
            ObjectAnimator animator = isClose ? ObjectAnimator.ofFloat(ivActivityGroup, "translationX", new float[]{0, DisplayUtils.dp2px(getActivity(), 40)}) : ObjectAnimator.ofFloat(ivActivityGroup, "translationX", new float[]{DisplayUtils.dp2px(getActivity(), 40), 0});
            animator.setDuration(200);
            animator.start();
        }

    }

    /**
     * View.OnScrollChangeListener on a plain View exists only from API 23, which is why the method
     * carries this annotation.
     */
    @RequiresApi(api = 23)
    @Override
    public void initViews() {
        super.initViews();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iv_avater = rootView.findViewById(R.id.iv_avater);
        srl = rootView.findViewById(cn.huidukeji.gamewelfare.R.id.srl);
        tvMatchedHint = rootView.findViewById(R.id.tv_matched_hint);
        // Starts with the matching-in-progress text; requestScriptbyLocalGameOk later replaces or
        // hides it.
        tvMatchedHint.setText(getResources().getString(R.string.is_matcheding_local_game));
        rvTab = rootView.findViewById(R.id.rv_tab);
        rvGame = rootView.findViewById(R.id.rv_game);
        banner = rootView.findViewById(R.id.banner);
        rlSign = rootView.findViewById(R.id.rl_sign);
        tvGameAndScript = rootView.findViewById(R.id.tv_game_and_script);
        rvRecommendGame = rootView.findViewById(R.id.rv_recommend_game);
        llRecommend = rootView.findViewById(R.id.ll_recommend);
        ivSignClose = rootView.findViewById(R.id.iv_sign_close);
        tvSignHint = rootView.findViewById(R.id.tv_sign_hint);
        ivActivityGroup = rootView.findViewById(R.id.iv_activity_group);
        ivActivityBtn = rootView.findViewById(R.id.iv_activity_btn);
        llContainer = rootView.findViewById(R.id.ll_container);
        // Hidden by default; shown, and tied to scrolling, only when BmConstant.ACTIVITY_GROUP is
        // set.
        ivActivityGroup.setVisibility(View.GONE);
        if (BmConstant.ACTIVITY_GROUP) {
            ivActivityGroup.setVisibility(View.VISIBLE);
            NestedScrollView nsv = rootView.findViewById(R.id.nsv);
            nsv.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The difference between the new and old scroll offset gives the direction, so
                // only its sign matters to doFloatingViewAnimation.
                doFloatingViewAnimation(scrollY - oldScrollY);
            });
        }
        ViewGroup.LayoutParams bannerLp = banner.getLayoutParams();
        if (bannerLp != null && getActivity() != null && getActivity().getWindowManager() != null) {
            // Keeps the banner at 46% of the screen width. Example: a 1080px-wide display gives
            // 1080 * 0.46 = 496.8, cast down to 496px.
            bannerLp.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.46);
            banner.setLayoutParams(bannerLp);
        }
        ivActivityGroup.setOnClickListener(this);
        ivActivityBtn.setOnClickListener(this);
        ivSignClose.setOnClickListener(this);
        iv_avater.setOnClickListener(this);
        tvMatchedHint.setOnClickListener(this);
        rootView.findViewById(R.id.ll_find).setOnClickListener(this);
        rootView.findViewById(R.id.iv_make).setOnClickListener(this);
        rootView.findViewById(R.id.ll_my_game).setOnClickListener(this);
        rootView.findViewById(R.id.game_recommend_rl).setOnClickListener(this);
        rootView.findViewById(R.id.tv_sign).setOnClickListener(this);
        // Must exist before a download starts, since onProgress drops progress messages when
        // mHadler is null.
        mHadler = new MyHandler(this);
        // One map, built once and captured by the refresh lambda, so each pull-to-refresh resends
        // exactly these recommended-list filters.
        Map<String, Object> params = PublicParamsUtils.getPublicParams(getActivity());
        params.put("dataId", 3691);
        params.put("filterRule", 0);
        // Long.MAX_VALUE as the upper package-size bound leaves the size range open.
        params.put("packageSizeEnd", Long.MAX_VALUE);
        params.put("pageSize", 10);
        srl.setEnableLoadMore(false);
        srl.setEnableOverScrollDrag(false);
        // A pull reloads banners, menus, local-game scripts, one single-key config and the
        // recommended list; the spinner is stopped by requestScriptbyLocalGameOk calling
        // srl.finishRefresh.
        srl.setOnRefreshListener(refreshLayout -> {
            mPresenter.getBannerList(MD5Util.getPublicParams());
            mPresenter.getMenuList(MD5Util.getPublicParams());
            mPresenter.requestScriptbyLocalGame(null);
            // The config key depends on BmConstant.ROOT_AND_SHAHE; setSingleKeyBean acts only on
            // the keys integral_member and home_tab and ignores other keys.
            mPresenter.getSingKeyConfig(BmConstant.ROOT_AND_SHAHE ? "home_banner_img" : "yun_home_banner_img");
            appCommonVM.getCommonList(params);
        });
        // Set before showSign, which returns at once while isInit is false.
        isInit = true;
        showSign();
        // Adapters must exist before the LiveData observer below can push data into
        // recommendGameAdapter.
        initListData();
        appCommonVM.getCommonList(params);
        // Observed with the hosting activity as lifecycle owner, so updates arrive while that
        // activity is started.
        appCommonVM.getCommonListLD().observe(getActivity(), datas -> {
            if (datas != null) {
                // Takes a view of at most the first eight items. Example: 12 items give positions
                // 0 to 7; 5 items give all five. An empty list leaves the section's visibility as
                // it was.
                List<AppInfoEntity> datasRecommend = datas.subList(0, datas.size() < 8 ? datas.size() : 8);
                if (datasRecommend != null && datasRecommend.size() > 0) {
                    llRecommend.setVisibility(View.VISIBLE);
                    recommendGameAdapter.setDatasAndNotify(datasRecommend);
                }
            } else {
                ToastTools.showToast(getActivity(), "数据为空! 请重试...");
                llRecommend.setVisibility(View.GONE);
            }
        });
        // When the stored mjbSwitch flag is true, the make-script entry, my-games entry and the
        // local-game grid with its hint are all hidden.
        if (DataPreferencesUtil.getBoolean("mjbSwitch")) {
            rootView.findViewById(R.id.iv_make).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_my_game).setVisibility(View.GONE);
            rootView.findViewById(R.id.rv_game).setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_matched_hint).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tab, local-game and recommended-game adapters with null data (they are filled by
     * later callbacks) and attaches the banner adapter.
     */
    private void initListData() {
        tabAdapter = new HomeTabAdapter(context, R.layout.item_tab, null);
        tabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tab's name is passed as the title extra of the page it opens.
                BannerBean bannerBean = tabAdapter.getDatas().get(position);
                Bundle b = new Bundle();
                b.putString("title", bannerBean.getName());
                AppUtils.jumpPage(getActivity(), bannerBean, b);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvTab.setAdapter(tabAdapter);

        appAdapter = new LocalAppAdapter(getContext(), null);
        appAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppItemBean item = appAdapter.getDatas().get(position);
                // Opens the script list for the tapped game, passing its id, name and local icon
                // plus a tag used as the TCAgent event label.
                jumpGameScriptList((int) item.getId(), item.getName(), item.getLocalIcon(), "游戏点击");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning true consumes the long press, so it neither triggers anything nor
                // falls through to a click.
                return true;
            }
        });
        // Local games are shown three per row.
        rvGame.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        rvGame.setAdapter(appAdapter);

        recommendGameAdapter = new RecommendGameAdapter(getContext(), R.layout.item_recommend_game, null);
        recommendGameAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppUtils.saveTDEvent(getContext(), "热门推荐", "热门推荐", "首页进入");
                AppInfoEntity appEntity = recommendGameAdapter.getDatas().get(position);
                TCAgent.onEvent(getContext(), "首页MainFragment", "推荐游戏");
                // Entries whose app id is 0 are skipped, so they open no detail page.
                if (appEntity != null && appEntity.getApp().getId() != 0) {
                    Intent intent = new Intent(context, BmAppDetailActivity.class);
                    intent.putExtra("appId", appEntity.getApp().getId()+"");
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvRecommendGame.setAdapter(recommendGameAdapter);
        // Recommended games are shown four per row, so the eight-item cap fills two rows.
        rvRecommendGame.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        bannerAdapter = new CyclePagerAdapter(getContext());
        bannerAdapter.setListener(this);
        // Auto-scroll is off; pages change only by swiping.
        banner.setAutoScroll(false);
        banner.setAdapter(bannerAdapter);
    }

    /**
     * Hides the activity button; the resource and tag arguments are ignored on this path.
     */
    public void hideActivityButton(){
        showActivityButton(false,0,"");
    }

    /**
     * The tag set here is what onClick checks before treating a tap as valid.
     */
    public void showActivityButton(boolean show, int res, String tag){
        if (show){
            ivActivityBtn.setImageResource(res);
            ivActivityBtn.setVisibility(View.VISIBLE);
            ivActivityBtn.setTag(tag);
        }else{
            ivActivityBtn.setVisibility(View.GONE);
        }
    }
    // 点击游戏Item准备跳转到游戏脚本列表
    private void jumpGameScriptList(int appId, String appName, Drawable
            appLogo, String umengTag) {
        // Logs the supplied tag as a TCAgent event under the home-page label before opening the
        // list.
        TCAgent.onEvent(getContext(), "首页MainFragment", umengTag);
        // 传递给显示界面的数据要进行非空处理
        GameScriptListActivity.Start.startGameScriptList(getContext(), appId, StringUtil.setNotNullString(appName), "",
                appLogo, null,"首页");
    }

    /**
     * Computes the emulator flag first because validationEquipmentRequest and loginCompleteEvent
     * both read it. A logged-in user gets avatar and sign-in detail; a logged-out user on a real
     * device gets a device-validation request.
     */
    @Override
    public void initDatas() {
        BmConstant.isEmulator = Util.isEmulator();
        if (SPUtils.isLogin()) {
            setAvater();
            mPresenter.getSignInDetail(MD5Util.getPublicParams());
        }else {
            if (!BmConstant.isEmulator) {
                validationEquipmentRequest();
            }
        }

        mPresenter.requestScriptbyLocalGame(null);
        mPresenter.getBannerList(MD5Util.getPublicParams());
        mPresenter.getMenuList(MD5Util.getPublicParams());
        // The version request adds the package name and current version code to the shared signed
        // parameters.
        Map<String, Object> maps = MD5Util.getPublicParams();
        maps.put("packageName", getContext().getPackageName());
        maps.put("versionNo", CheckVersionUtil.getVersionCode(getContext()));
        mPresenter.getVersion(maps);
        onUserStatistics();
    }

    /**
     * Sends runtime statistics for the current user; on success the result is forwarded to the
     * presenter with the cloud instance id. countDown is started right away, whatever the callback
     * outcome, so the cycle repeats.
     */
    private void onUserStatistics() {
        ToolHelper.startStatisticsRunTime(String.valueOf(SPUtils.getUserID()), new Contract.Callback<String>() {
            @Override
            public void onSuccess(String result) {
                Map<String, Object> params = MD5Util.getPublicParams();
                params.put("userId", SPUtils.getUserID());
                params.put("ddyunInstanceId", SPUtils.getDuoduoCloudPlatform());
                params.put("ddyStats", result);
                mPresenter.ddyStats(params);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.i("Stats.Log","onFail："+code+"&&"+msg);
            }
        });
        countDown();
    }

    private void countDown() {
        //总时长, 倒计时间隔(单位ms)
        new CountDownTimer(60 * 60 * 2 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() { //倒计时结束此方法执行
                // Calls back into onUserStatistics, which starts a new timer, giving a send every
                // two hours.
                onUserStatistics();
            }
        }.start();
    }

    /**
     * Re-runs the local-game match; the null check covers calls before the presenter exists.
     */
    public void reLoadApp() {
        if (mPresenter != null) {
            mPresenter.requestScriptbyLocalGame(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.onDismiss();
        if (mHadler != null) {
            // Drops a pending auto-run task so it cannot fire after the fragment is destroyed.
            mHadler.removeCallbacks(runGameTask);
        }
        // Pairs with the register in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public MainFragmentPresenterImpl initPresenter() {
        return new MainFragmentPresenterImpl();
    }

    @Override
    public void showLoading() {
        showLoadDialog("请稍等");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void requestScriptbyLocalGameOk(List<AppItemBean> appItemBeans) {
        hideLoading();
        if (appItemBeans == null || appItemBeans.isEmpty()) {
            // 找不到本地应用的脚本提示
            int dataId = R.string.no_matched_local_game;
            // Two named build flavors use their own no-match text.
            if (BmConstant.CURRENT_FLAVOR.equals("hwrenyu1") || BmConstant.CURRENT_FLAVOR.equals("hwrenyu4")) {
                dataId = R.string.no_matched_local_game_ysj;
            }
            tvMatchedHint.setText(getResources().getString(dataId));
            tvMatchedHint.setVisibility(View.VISIBLE);
            rvGame.setVisibility(View.GONE);
            srl.finishRefresh();
            return;
        } else {
            tvMatchedHint.setVisibility(View.GONE);
            // The grid is shown again only when mjbSwitch is off, matching the hiding done in
            // initViews.
            if (!DataPreferencesUtil.getBoolean("mjbSwitch")) {
                rvGame.setVisibility(View.VISIBLE);
            }
            appAdapter.setDatasAndNotify(appItemBeans);
            srl.finishRefresh();
        }
        // In this mode a run-backup file under Ones.scriptRootPath is read; if it has content, a
        // task is scheduled to restore that run.
        if (!BmConstant.ROOT_AND_SHAHE) {
            String prepositionVar = MyFileHoop.readFile(Ones.scriptRootPath + "/工程文件/运行备份.pz");
            if (!TextUtils.isEmpty(prepositionVar)) {
                if (mHadler == null) {
                    mHadler = new MyHandler(this);
                }
                // Removing the earlier task first leaves at most one auto-run pending, even if
                // matches arrive several times.
                mHadler.removeCallbacks(runGameTask);
                runGameTask = () -> {
                    // The file text is split on '='. Example: "Game=com.example.game=Daily" sets
                    // appName "Game", packageName "com.example.game" and scriptTitle "Daily".
                    String[] split = prepositionVar.split("=");
                    Ones.appName = split[0];
                    Ones.packageName = split[1];
                    Ones.scriptTitle = split[2];
                    // Marks a script run as started in the shared Ones state before the game is
                    // launched.
                    Ones.scriptRunStart = true;
                    runGame(Ones.appName, Ones.packageName);
                };
                // The restored game starts 10,000 ms (ten seconds) after the match result.
                mHadler.postDelayed(runGameTask, 10000);

            }
        }
    }

    /**
     * Fills the tab row from the given JSON, or from the built-in five-tab list when the content
     * is null or empty.
     */
    private void setHomeTab(String content) {
        String localConfig = "[\n" +
                "    {\n" +
                "        \"tabId\":1,\n" +
                "        \"tabName\":\"腳本市場\",\n" +
                "        \"tabIcon\":\"http://dl.cdn.example/helpImg/ic_script_market.png\",\n" +
                "        \"tabShowGuide\":0,\n" +
                "        \"tabShowNew\":0,\n" +
                "        \"tabPath\":\"/app/ScriptMarketActivity\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"tabId\":2,\n" +
                "        \"tabName\":\"薅羊毛\",\n" +
                "        \"tabIcon\":\"http://dl.cdn.example/helpImg/ic_wool_column.png\",\n" +
                "        \"tabShowGuide\":0,\n" +
                "        \"tabShowNew\":1,\n" +
                "        \"tabPath\":\"/app/OneStartUpActivity\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"tabId\":3,\n" +
                "        \"tabName\":\"客服中心\",\n" +
                "        \"tabIcon\":\"http://dl.cdn.example/helpImg/ic_help.png\",\n" +
                "        \"tabShowGuide\":0,\n" +
                "        \"tabShowNew\":0,\n" +
                "        \"tabPath\":\"/app/HelpActivity\"\n" +
                "    },\n" +
                " {\n" +
                "        \"tabId\":4,\n" +
                "        \"tabName\":\"会员中心\",\n" +
                "        \"tabIcon\":\"http://dl.cdn.example/helpImg/ic_vip.png\",\n" +
                "        \"tabShowGuide\":0,\n" +
                "        \"tabShowNew\":0,\n" +
                "        \"tabPath\":\"/user/VipCenterActivity\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"tabId\":5,\n" +
                "        \"tabName\":\"推廣有獎\",\n" +
                "        \"tabIcon\":\"http://dl.cdn.example/helpImg/ic_promote.png\",\n" +
                "        \"tabShowGuide\":0,\n" +
                "        \"tabShowNew\":1,\n" +
                "        \"tabPath\":\"/user/PromoteActivity\"\n" +
                "    }\n" +
                "]";
        // Gson-based parse into BannerBean list; a null result leaves the tabs unchanged.
        List<BannerBean> tab = BmGsonUtils.fromJson(TextUtils.isEmpty(content) ? localConfig : content, new TypeToken<List<BannerBean>>() {
        }.getType());
        if (tab != null) {
            // Span count is the tab count kept between 1 and 5. Example: 3 tabs give 3 columns, 7
            // give 5 (two rows), 0 gives 1.
            rvTab.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, Math.min(tab.size(), 5))));
            tabAdapter.setDatasAndNotify(tab);
        }
    }


    /**
     * Posted to rvTab so its children are laid out before highlights are measured. Tab i is
     * highlighted through rvTab.getChildAt(i), so a data position is taken to match the child at
     * the same index.
     */
    private void showGuide() {
        rvTab.post(() -> {
            GuidePage guidePage = GuidePage.newInstance();
            if (tabAdapter != null && tabAdapter.getDatas().size() > 0) {
                for (int i = 0; i < tabAdapter.getDatas().size(); i++) {
                    BannerBean beanGuide = tabAdapter.getDatas().get(i);
                    int layoutId;
                    int rlMarginTop;
                    // Only tabs with jump type 1 or 2 get a highlight; type 1 uses the script
                    // guide layout with a 48 top margin, type 2 the other layout with 5.
                    if (beanGuide.getJumpType() == 1 || beanGuide.getJumpType() == 2) {
                        if (beanGuide.getJumpType() == 1) {
                            layoutId = R.layout.guide_script;
                            rlMarginTop = 48;
                        } else {
                            layoutId = R.layout.guide_wool;
                            rlMarginTop = 5;
                        }
                        guidePage.addHighLight(rvTab.getChildAt(i), HighLight.Shape.ROUND_RECTANGLE, 10, -3, new RelativeGuide(layoutId, rlMarginTop, 20));
                    }
                }
            }

            // The game-and-script heading is always added as the last highlight of the same guide
            // page.
            guidePage.addHighLight(tvGameAndScript, HighLight.Shape.ROUND_RECTANGLE, 10, 20, new RelativeGuide(R.layout.guide_game_script, 5, 20));
            NewbieGuide.with(getActivity()).setLabel("homeGuide").addGuidePage(guidePage).show();
        });
    }

    /**
     * Replaces the banner pages with a parsed JSON list; empty input returns early and parse
     * errors are caught and printed.
     */
    private void setBannerData(String jsonData) {
        Log.w("setBannerList", "json : " + jsonData);
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        try {
            List<BannerBean> bannerBeans = BmGsonUtils.fromJson(jsonData, new TypeToken<List<BannerBean>>() {
            }.getType());
            if (bannerBeans != null) {
                for (BannerBean bannerBean : bannerBeans) {
                }
                // The adapter's list is changed in place and then set again on the pager so it
                // rebinds with the new pages.
                bannerAdapter.getData().clear();
                bannerAdapter.getData().addAll(bannerBeans);
                banner.setAdapter(bannerAdapter);
                banner.setPageTransformer(new CyclePageTransformer(banner));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVersionInfo(DataObject<VersionInfoBean> versionInfo) {
        if (versionInfo.getStatus() == 1) {
            ALog.i("获取当前版本信息");
            if (versionInfo.getContent() != null && !TextUtils.isEmpty(versionInfo.getContent().getDownloadUrl())) {
                ALog.i("提示最新版本更新提示");
                VersionInfoBean mVersionInfoBean = versionInfo.getContent();
                // String.valueOf lets the state compare as "1" whatever its numeric type.
                if (TextUtils.equals("1", String.valueOf(mVersionInfoBean.getForceUpdateState())) || versionInfo.getContent().getCompatibility() > CheckVersionUtil.getVersionCode(context)) {
                    showUpdateDialog(getContext(), mVersionInfoBean);
                } else if (mVersionInfoBean.getDialogFrequency() == 2) {
                    updateStatus(mVersionInfoBean);
                } else {
                    showUpdateDialog(getContext(), mVersionInfoBean);
                }
            }
        }
    }

    /**
     * The card stays hidden if SPUtils.isSignIn() is true or no detail has loaded. Logged-out
     * users see a fixed prompt; logged-in users see today's reward, plus the streak when it is
     * above zero.
     */
    public void showSign() {
        if (!isInit) return;
        if (SPUtils.isSignIn() || signInRewardDetailBean == null) {
            rlSign.setVisibility(View.GONE);
        } else {
            if (!SPUtils.isLogin()){
                rlSign.setVisibility(View.VISIBLE);
                tvSignHint.setText("签到领积分，积分兑换会员");
            }else{
                rlSign.setVisibility(View.VISIBLE);
                Spanned signTips;
                if (signInRewardDetailBean.getSequentialDay() > 0) {
                    // Example: sequentialDay 3 and integral string "10" show both numbers in the
                    // highlight colour inside the streak sentence.
                    signTips = Html.fromHtml("连续签到<font color='#FDCE17'>" + signInRewardDetailBean.getSequentialDay() + "</font>天，今日签到可得<font color='#FDCE17'>" + signInRewardDetailBean.getIntegralStr() + "</font>积分");
                } else {
                    signTips = Html.fromHtml("今日签到可得<font color='#FDCE17'>" + signInRewardDetailBean.getIntegralStr() + "</font>积分");
                }
                tvSignHint.setText(signTips);
            }
        }
    }

    @Override
    public void setGivingRecords(GivingRecordsBean givingRecordsBean, int loginType) {
        if (givingRecordsBean != null && loginType == 2) {
            if (givingRecordsBean.getGivingIsOrNot() == 1) {
                GiveAwayIntegralDialog dialog = new GiveAwayIntegralDialog();
                dialog.show(getFragmentManager(), "giveAwayIntegral");
            }else{
                AppUtils.saveExistenceRecord();
            }
        }
    }

    @Override
    public void setValidationEquipmentResult(Boolean result) {
        if (result){
            GiveAwayIntegralDialog dialog = new GiveAwayIntegralDialog();
            dialog.setGiveAwayCloseListener(()->{
                showActivityButton(true, R.drawable.ic_new_welfare, "");
            });
            dialog.show(getChildFragmentManager(), "giveAwayIntegralNotLogin");
        }else{
            AppUtils.saveExistenceRecord();
        }
    }

    @Override
    public void setSignInDetail(DataObject<SignInRewardDetailBean> rewardDetailBeanDataObject) {
        if (rewardDetailBeanDataObject.getStatus() == 1) {
            if (rewardDetailBeanDataObject.getContent().getSignIsOrNot() == 1) {
                SPUtils.saveSignInDate();
            }
            signInRewardDetailBean = rewardDetailBeanDataObject.getContent();
            showSign();
            ((MainActivity) getActivity()).setSignDetail(rewardDetailBeanDataObject.getContent());
        } else {
            // Falls back to the generic network-error text when the server message is empty.
            ToastTools.showToast(context, TextUtils.isEmpty(rewardDetailBeanDataObject.getMsg()) ? getString(R.string.network_err) : rewardDetailBeanDataObject.getMsg());
        }
    }

    /**
     * Runs from MyHandler on the main thread. Example: progress 42 sets the bar to 42 and the
     * button text to "42%". Null progress or a dialog without button or bar is ignored.
     */
    private void updateLoadingProgress(Object progress) {
        if (progress == null) {
            return;
        }
        if (dialogFragment != null && dialogFragment.getButton() != null) {
            if (dialogFragment.getPro() != null) {
                int val = (int) progress;
                dialogFragment.getPro().setProgress(val);
                dialogFragment.getButton().setText(val + "%");
                dialogFragment.getButton().setBackgroundResource(R.drawable.bg_update);
            }
        }
    }

    /**
     * Returns early while an update dialog is already showing, so repeated version results do not
     * stack dialogs. A new dialog instance is made for each call.
     */
    private void showUpdateDialog(Context context, VersionInfoBean versionInfo) {
        if (!ObjectUtils.isEmpty(dialogFragment) && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            return;
        }
        dialogFragment = UpdateDownloadDialog.newInstance(versionInfo);
        dialogFragment.setOnButtonClickListener(new UpdateDownloadDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick(View view) {
                // Disabling the button stops a second tap from starting a parallel download.
                dialogFragment.getButton().setClickable(false);
                download(context, versionInfo);
            }

            @Override
            public void onNoStronger(View view) {
                BmLogUtils.e("autoUpdate", "onNegativeClick");
                dialogFragment.dismissAllowingStateLoss();
                // Uses the same forced-update test as setVersionInfo; declining a forced update
                // closes the activity.
                if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState())) || versionInfo.getCompatibility() > CheckVersionUtil.getVersionCode(context)) {
                    getActivity().finish();
                }
            }
        });
        // Guards against showing a fragment that is already attached.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getChildFragmentManager(), "update");
        }
    }

    /**
     * Downloads the APK from the version info; an empty URL toasts an error and returns. Progress
     * goes to mHadler as DOWNLOAD_UPDATE messages so the dialog is updated on the handler's
     * thread.
     */
    private void download(Context context, VersionInfoBean versionInfo) {
        if (TextUtils.isEmpty(versionInfo.getDownloadUrl())) {
            BMToast.show(context, "下载链接错误");
            return;
        }
        TCAgent.onEvent(context, "点击强更", "开始下载");
        OkHttpUtils.getInstance().downApk(versionInfo.getDownloadUrl(), new OkHttpUtils.DownloadCallback() {
            @Override
            public void onProgress(long totalSize, long downloadSize, int progress) {
                Message msg = Message.obtain();
                msg.what = DOWNLOAD_UPDATE;
                msg.obj = progress;
                if (mHadler != null) {
                    mHadler.sendMessage(msg);
                }
            }

            @Override
            public void onComplete(File file) {
                TCAgent.onEvent(getContext(), "点击强更", "下载成功");
                dialogFragment.dismissAllowingStateLoss();
                // Sets mode 644 on the downloaded file before install; the process is started
                // without waiting for it, and an IOException is only printed.
                String[] cmds = {"chmod", "644", file.getAbsolutePath()};
                ProcessBuilder builder = new ProcessBuilder(cmds);
                try {
                    builder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Hands the file to the installer and then finishes the activity.
                AppUtils.installApk(context, file);
                getActivity().finish();
            }

            @Override
            public void onFail(String error) {
                BmLogUtils.e("download", "onFailure " + error);
                TCAgent.onEvent(context, "点击强更", "下载失败");
                // A failed download opens a retry prompt with the same version info.
                showUpdateFailureDialog(context, versionInfo);
            }
        });
    }

    private void showUpdateFailureDialog(Context context, VersionInfoBean result) {
        // Posted to the UI thread so the dialog can be built whatever thread the failure callback
        // arrives on.
        getActivity().runOnUiThread(() -> {
            BmCommonDialog dialog = BMDialogUtils.getDialogTwoBtn(getActivity(), "下载失败，是否重新下载？", "取消", "确定", (clickedDialog, which) -> {
                // The right button restarts download with the same info; the middle button closes
                // the activity; any other choice just dismisses.
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    download(context, result);
                } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                    getActivity().finish();
                }
            });
            dialog.show();
        });
    }

    /**
     * Limits the update dialog to once per user per day using stored preferences. On a new day the
     * list is cleared, the current user is added, the date is saved and the dialog shown. On the
     * same day it shows only for a user not yet in the list, then adds that user. Example: user 7
     * sees it, later that day user 7 does not, user 9 does and is added.
     */
    public void updateStatus(VersionInfoBean mVersionInfoBean) {
        if (!DateUtil.isSameDate(DataPreferencesUtil.getLong("versionCodeDate"), System.currentTimeMillis())) {
            //说明换天了清空原来的数据
            DataPreferencesUtil.removeKey("updateUserList");
            String mCurrentUserID = String.valueOf(SystemUserCache.getSystemUserCache().id);
            List<String> updateUserListTemp = DataPreferencesUtil.getList("updateUserList", "listSize", "userId");
            // Storing now as the reference date makes later calls on the same day take the else
            // branch.
            DataPreferencesUtil.putLong("versionCodeDate", System.currentTimeMillis());
            updateUserListTemp.add(mCurrentUserID);
            DataPreferencesUtil.putList("updateUserList", "listSize", "userId", updateUserListTemp);
            showUpdateDialog(getContext(), mVersionInfoBean);
        } else {
            String mCurrentUserID = String.valueOf(SystemUserCache.getSystemUserCache().id);
            List<String> updateUserList = DataPreferencesUtil.getList("updateUserList", "listSize", "userId");
            boolean isShow = false;
            for (int i = 0; i < updateUserList.size(); i++) {
                if (TextUtils.equals(mCurrentUserID, updateUserList.get(i))) {
                    isShow = true;
                }
            }
            if (!isShow) {
                showUpdateDialog(getContext(), mVersionInfoBean);
            } else {
                isShow = true;
            }
            if (!isShow) {//添加用户ID
                String mCurrentUserID2 = String.valueOf(SystemUserCache.getSystemUserCache().id);
                List<String> updateUserListTemp = DataPreferencesUtil.getList("updateUserList", "listSize", "userId");
                updateUserListTemp.add(mCurrentUserID2);
                DataPreferencesUtil.putList("updateUserList", "listSize", "userId", updateUserListTemp);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_find) {
            TCAgent.onEvent(getContext(), "首页MainFragment", "顶部搜索");
            SearchActivity.jumpSearch(context, 0);
        } else if (view.getId() == R.id.ll_my_game) {
            if (!SPUtils.isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            TCAgent.onEvent(getContext(), "首页MainFragment", "我的游戏和脚本");
            startActivity(new Intent(getContext(), ScriptMarketAndGameActivity.class));
        } else if (view.getId() == R.id.game_recommend_rl) {
            if (!SPUtils.isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            TCAgent.onEvent(getContext(), "BmMoreActivity", "更多游戏");
            // Routes by ARouter path rather than by class.
            ARouter.getInstance().build("/app/GameModActivity")
                    .navigation();
        } else if (view.getId() == R.id.iv_avater) {
            if (!SPUtils.isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            TCAgent.onEvent(getContext(), "首页MainFragment", "用户头像");
            ((MainActivity) getActivity()).gotoMine();
        } else if (view.getId() == R.id.iv_make) {
            if (!SPUtils.isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            AppUtils.saveTDEvent(getContext(), "求脚本", "首页求脚本入口", "首页求脚本入口");
            ARouter.getInstance().build("/developer/MakeWishActivity").navigation();
        } else if (view.getId() == R.id.ll_no_matched_data) {
            tvMatchedHint.setText(getResources().getString(R.string.is_matcheding_local_game));
            tvMatchedHint.setEnabled(false);
            mPresenter.requestScriptbyLocalGame(null);
        } else if (view.getId() == R.id.iv_sign_close) {
            SPUtils.saveSignInDate();
            showSign();
        } else if (view.getId() == R.id.tv_sign) {
            if (!SPUtils.isLogin()) {
                // A logged-out user is sent to login with the sign-in page as the page to open
                // afterwards.
                ARouter.getInstance()
                        .build("/user/LoginActivity")
                        .withString("jumpPage", "/user/SignInActivity")
                        .navigation();
            } else {
                // Logged-in users open the points mall with autoSing set to true.
                ARouter.getInstance()
                        .build("/user/IntegralMallActivity")
                        .withBoolean("autoSing", true)
                        .navigation();
            }
        }else if (view.getId() == R.id.iv_activity_btn){
            // Accepts the tap only when the tag is a String, as showActivityButton sets it; an
            // empty string passes.
            if (view.getTag() != null && view.getTag() instanceof String) {
                setValidationEquipmentResult(true);
            }else{
                toast("点击异常");
            }
        }else if (view.getId() == R.id.iv_activity_group) {
            // Logs a TCAgent event before opening the group activity page.
            AppUtils.saveTDEvent(getContext(), "首页悬浮球点击", "拼团活动","拼团活动点击");
            ARouter.getInstance().build("/app/JoinGroupActivity")
                    .navigation();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateInfo info) {
        setAvater();
        EventBus.getDefault().removeStickyEvent(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outLogin(ExitAppEvent info) {
        // Logout resets the avatar to the default image.
        iv_avater.setImageResource(R.drawable.weidenglu_touxiang);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpVip(GotoPageEvent event) {
        if (event.getToPage() == 4) {
            VipCenterActivity.startVipCenter(getContext(), event.getVipState(), event.getOtherParameters());
        } else if (event.getToPage() == 1) {
            ((MainActivity) getActivity()).gotoMine();
        } else if (event.getToPage() == 2) {
            // 跳转到积分兑换
            ARouter.getInstance().build("/user/IntegralMallActivity")
                    .withString("gamePackage", event.getOtherParameters())
                    .navigation();
        } else if (event.getToPage() == 3) {
            ARouter.getInstance().build("/user/PromoteActivity")
                    .withString("gamePackage", event.getOtherParameters())
                    .navigation();
        } else if (event.getToPage() == 5) {
            // Sets the shared reload flag, launches the game in the sandbox when the run type is
            // "sandbox" or as a normal app with the small floating window otherwise, then asks the
            // floating big window to reload its script.
            Ones.reloadScript = true;
            if (SPUtils.getRunType().equals("sandbox")) {
                ShaheUtils.openShaheGame(event.getOtherParameters(), context);
            } else {
                AppUtils.openApp(Ones.context, event.getOtherParameters());
                FloatingShow.showSmallWindow();
            }
            FloatingShow.bigWindow.interface1.reloadScript();
        } else if (event.getToPage() == 6) {
            ARouter.getInstance().build("/app/OneStartUpActivity").navigation();
        } else if (event.getToPage() == 7) {
            ARouter.getInstance().build("/user/IntegralPayActivity")
                    .withString("gamePackage", event.getOtherParameters())
                    .navigation();
        } else if (event.getToPage() == 8) {
            ARouter.getInstance().build("/app/AloneBuyScriptActivity")
                    .withString("gamePackage", event.getOtherParameters())
                    .withInt("scriptId", Integer.parseInt(event.getScriptId()))
                    .navigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginCompleteEvent(LoginCompleteEvent event) {
        setAvater();
        mPresenter.getSignInDetail(MD5Util.getPublicParams());
        hideActivityButton();
        if (!event.isRegisterToLogin&&!BmConstant.isEmulator){
            getNewRecords();
        }
    }

    /**
     * Requests giving records only while no existence record is stored; the answer arrives in
     * setGivingRecords with loginType 2.
     */
    private void getNewRecords() {
        if (!AppUtils.isExistenceRecord()){
            mPresenter.getGivingRecords(2);
        }
    }

    /**
     * Sends device validation only with no stored existence record and not on an emulator; the
     * answer arrives in setValidationEquipmentResult.
     */
    private void validationEquipmentRequest() {
        if (!AppUtils.isExistenceRecord()&&!BmConstant.isEmulator){
            mPresenter.validationEquipment(MD5Util.getPublicParams());
        }
    }

    /**
     * Loads the stored avatar as a circle with the default image as placeholder, or sets the
     * default directly when no avatar is stored.
     */
    private void setAvater() {
        if (!TextUtils.isEmpty(SPUtils.getUserAvatar())) {
            BmImageLoader.displayCircleImage(this, SPUtils.getUserAvatar(), iv_avater, R.drawable.weidenglu_touxiang);
        } else {
            iv_avater.setImageResource(R.drawable.weidenglu_touxiang);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        AppUtils.saveTDEvent(getContext(), "Banner点击", "Banner点击", "Banner点击index =" + position);
        List<BannerBean> bannerEntities = bannerAdapter.getData();
        if (bannerEntities != null && bannerEntities.size() > position) {
            AppUtils.jumpPage(getActivity(), bannerEntities.get(position), null);
        }
    }

    /**
     * Holds the fragment weakly, so messages still queued do not keep a destroyed fragment in
     * memory. Created with the no-argument Handler constructor, it uses the looper of the thread
     * that built it.
     */
    static class MyHandler extends Handler {
        private WeakReference<MainFragment> fragment;

        private MyHandler(MainFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // DOWNLOAD_STATUS shows its String payload as a toast; DOWNLOAD_UPDATE forwards the
            // progress to updateLoadingProgress; other codes are ignored.
            switch (msg.what) {
                case DOWNLOAD_STATUS:
                    String message = (String) msg.obj;
                    BMToast.show(fragment.get().getActivity(), message);
                    break;
                case DOWNLOAD_UPDATE:
                    fragment.get().updateLoadingProgress(msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Launches the game through ShaheUtils with appName given for both name arguments and an empty
     * result callback.
     */
    private void runGame(String appName, String packageName) {
        ShaheUtils.runGameHandle(getActivity(), appName, appName, packageName, p -> {
        });
    }

    @Override
    public void setSingleKeyBean(DataObject<SingleKeyBean> singleKeyBeanDataObject, String dataKey) {
        if (singleKeyBeanDataObject.getStatus() == 1) {
            String dataValue = singleKeyBeanDataObject.getContent().getValue();
            if ("integral_member".equals(dataKey)) {
                BmConstant.INTEGRAL_CONFIG = BmGsonUtils.fromJson(UrlUtils.URLDecoderString(dataValue), IntegralMemberBean.class);
            } else if ("home_tab".equals(dataKey)) {
                String contentJson = UrlUtils.URLDecoderString(dataValue);
                SPUtils.cacheHomeTabJson(contentJson);
                setHomeTab(contentJson);
                // Called after setHomeTab so the guide reads the freshly set tab data.
                showGuide();
            }
        }
    }

    @Override
    public void setBannerList(DataObject<List<BannerBean>> bannerEntity) {
        if (bannerEntity != null && bannerEntity.getContent().size() > 0) {
            bannerAdapter.getData().clear();
            bannerAdapter.getData().addAll(bannerEntity.getContent());
            banner.setAdapter(bannerAdapter);
            banner.setPageTransformer(new CyclePageTransformer(banner));
        }
    }

    @Override
    public void setMenuList(DataObject<MenuCommonBean> menuEntity) {
        if (menuEntity != null) {
            if (menuEntity.getContent().getSingleSlideMenus().size() > 0) {
                rvTab.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                if (DataPreferencesUtil.getBoolean("mjbSwitch") && menuEntity.getContent() != null && menuEntity.getContent().getSingleSlideMenus().size() > 0) {
                    Iterator<BannerBean> iterator = menuEntity.getContent().getSingleSlideMenus().iterator();
                    while (iterator.hasNext()) {
                        BannerBean next = iterator.next();
                        if (next.getName().equals("脚本市场")) {
                            iterator.remove();
                        }
                    }
                }

                tabAdapter.setDatasAndNotify(menuEntity.getContent().getSingleSlideMenus());
            }
            if (menuEntity.getContent().getSingleRectangleMenus().size() > 0) {
                setMenu(menuEntity.getContent().getSingleRectangleMenus());
            }
        }
    }

    /**
     * Fills at most the first three cards in llContainer (indexes 0 to 2); each card's first child
     * is taken as its image. Example: two menus show images on cards 0 and 1 and hide the image on
     * card 2.
     */
    private void setMenu(List<BannerBean> menus) {
        llContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < llContainer.getChildCount() && i <= 2; i++) {
            CardView cardView = (CardView) llContainer.getChildAt(i);
            ImageView iv = (ImageView) cardView.getChildAt(0);
            if (iv != null) {
                if (i < menus.size()) {
                    iv.setVisibility(View.VISIBLE);
                    initSubItem(iv, menus.get(i));
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds one card: the image is loaded from the bean, and a tap opens its jump page with the
     * jump type, name (also as title) and target id, only when the bean has an image URL.
     */
    private void initSubItem(ImageView iv, BannerBean bean) {
        iv.setOnClickListener(v -> {
            if (null != bean.getImageUrl()) {
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", bean.getJumpType());
                bundle.putString("name", bean.getName());
                bundle.putString("title", bean.getName());
                bundle.putInt("manage_dataid", bean.getJumpTargetId());
                PageJumpUtil.jumpToPage(context, bean.getJumpPage(), bundle);
            }
        });
        BmImageLoader.displayImage(context, bean.getImageUrl(), iv);
    }

    /**
     * Layout inflated by the base fragment into rootView, which initViews reads from.
     */
    @Override
    public int layoutId() {
        return R.layout.fragment_main;
    }
}
