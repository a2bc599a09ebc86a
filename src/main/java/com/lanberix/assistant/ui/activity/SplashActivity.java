/*
 * Runs the launch screen. It first corrects display metrics from a saved resolution file. It then
 * fetches a host list from each address in BmConstant.IP_CONFIG in turn and asks the presenter for
 * configuration from those hosts one at a time until one answers. Control runs initDatas →
 * loadConfigIp → (protocol dialog and permission request when isFirstStart is 0) loadData →
 * loadConfig, and failures come back through requestConfigError and initDatas. On success
 * setConfigData saves the host, applies the config and calls startTime, which shows the splash ad
 * or waits for Util.isUpdateSo to clear before opening MainActivity.
 */
package com.lanberix.assistant.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennovik.yunserversdk.device.command.ToolHelper;
import com.zennovik.yunserversdk.utils.Contract;
import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.lanberix.assistant.mvp.contract.SplashContract;
import com.lanberix.assistant.mvp.presenter.SplashPresenter;
import com.lanberix.assistant.vm.SplashVM;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.input.AnJianSocket;
import com.zaldetec.kaifaban.guagua.wza.input.WzaAnJianSocket;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.BannerBean;
import com.drasalia.basecommonlib.bean.CommonConfigBean;
import com.drasalia.basecommonlib.bean.IpBean;
import com.drasalia.basecommonlib.bean.ReviewBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.dialog.CommonHintDialog;
import com.drasalia.basecommonlib.dialog.PermissionAlertDialog;
import com.drasalia.basecommonlib.dialog.ProtocolAlertDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.service.LoginService;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.BmGsonUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.UrlUtils;
import com.drasalia.usercenter.utils.OkHttpUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 启动
 **/
public class SplashActivity extends SyvimexMvpActivity<SplashPresenter> implements SplashContract.View {
    private TextView tvJump, tvHint;
    private LinearLayout llHint;
    private RelativeLayout rlAd;
    private ImageView ivAd;
    /**
     * Host list from the latest successful fetch; getNextUrl reads it, so loadConfigIp must have
     * set it before loadConfig or loadReview runs.
     */
    IpBean bean;
    private long mBackPressed;
    /**
     * Raised by each request error and set back to 0 by getNextUrl only in its branch for values
     * above 1.
     */
    private int frequency = 0;//请求次数
    private int traverseIpCount = 0;//已经遍历ip的次数
    /**
     * Index into ipConfig of the next address initDatas fetches; it only grows, so each address is
     * tried once per launch.
     */
    private int ipRequestPosition = 0;
    private CommonHintDialog hintDialog;
    private ProtocolAlertDialog protocolAlertDialog;
    private RxPermissions permissions;
    private Disposable subscribe;
    private long startTime;
    /**
     * Set when initViews already started the library update, so loadData does not start a second
     * one.
     */
    private boolean updateLibsSo;
    private String[] ipConfig;
    private String initUrl;
    /**
     * adTime is the ad countdown in ms; waitTime is how long loadSo waits before showing the
     * update hint, reassigned in startTime.
     */
    private int adTime = 4000, waitTime = 1000;
    private CountDownTimer timer;
    private BannerBean splashAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initViews() {
        super.initViews();
        // initUrl starts as the host saved by the last successful config load, which getNextUrl
        // tries first if it is still in the list.
        ipConfig = BmConstant.IP_CONFIG;
        initUrl = SPUtils.getApiUrl();

        llHint = findViewById(R.id.ll_hint);
        tvHint = findViewById(R.id.tv_hint);
        rlAd = findViewById(R.id.rl_ad);
        ivAd = findViewById(R.id.iv_ad);
        tvJump = findViewById(R.id.tv_jump);
        ivAd.setOnClickListener(this);
        tvJump.setOnClickListener(this);

        // Stored globally from the launching intent; it is null when the extra is absent.
        BmConstant.RY_BOX_PACKAGE = getIntent().getStringExtra("renyuBoxPackage");
        if (!TextUtils.isEmpty(BmConstant.RY_BOX_PACKAGE)) {
            ALog.i("盒子启动人与助手");
        }
        saveResolution();
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        permissions.setLogging(true);
        // With storage already granted the update starts at once on an io thread; the Disposable
        // is kept so onDestroy can dispose it.
        if (permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            updateLibsSo = true;
            subscribe = Observable.create(e -> Util.updateLibsSo(getApplicationContext())).subscribeOn(Schedulers.io()).subscribe();
        }
        // Without phone-state permission this lookup is retried later from loadData, setConfigData
        // and requestConfigError while CLOUD_ID is still 0.
        if (permissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            checkDUOduoPlatform();
        }
        new SplashVM().simpleSwitch();

    }

    /*保存分辨的修复*/
    private void saveResolution() {
        // The first launch records width x height:density:densityDpi:scaledDensity, for example
        // 1080x1920:3.0:480:3.0. On later launches a different current string makes the saved
        // density values replace the current ones, while width and height stay as they are now.
        String path = Ones.sdFilePath + "/resolution.log";
        String savedResolution = MyFileHoop.readFile(path);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        String currentResolution = metrics.widthPixels + "x" + metrics.heightPixels + ":" + metrics.density + ":" + metrics.densityDpi + ":" + metrics.scaledDensity;
        if (TextUtils.isEmpty(savedResolution)) {
            MyFileHoop.writeFile(path, currentResolution, false);
        } else if (!currentResolution.equals(savedResolution)) {
            ALog.i("分辨率异常进行修改" + savedResolution);
            String[] arrays = savedResolution.split(":");
            // Only a four-part string is applied; a bad number stops parsing at that field, and
            // setTo still applies the fields assigned before it.
            if (arrays.length == 4) {
                try {
                    metrics.density = Float.parseFloat(arrays[1]);
                    metrics.densityDpi = Integer.parseInt(arrays[2]);
                    metrics.scaledDensity = Float.parseFloat(arrays[3]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            getResources().getDisplayMetrics().setTo(metrics);
        }
        // loadUI also sets startTime, the reference point for the waits in loadSo.
        loadUI();
    }

    @Override
    public boolean isCheckGroupPassword() {
        return false;
    }

    @Override
    public SplashPresenter initPresenter() {
        return new SplashPresenter();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initDatas() {
        //依次请求配置ip,全部失败后提示重新打开
        if (ipRequestPosition >= ipConfig.length) {
            final CommonHintDialog loadNoNetDialog = CommonHintDialog.newInstant("网络异常，请重新打开APP", "提示", "关闭", view -> finish());
            loadNoNetDialog.setCancelable(false);
            loadNoNetDialog.show(getSupportFragmentManager(), "loadErrorDialog");
        } else {
            loadConfigIp(ipConfig[ipRequestPosition]);
            ipRequestPosition++;
        }
    }

    private void loadUI() {
        ((TextView) findViewById(R.id.tv_copyright)).setText(String.format("Copyright © %s版权所有", "示例软件有限公司"));
        startTime = System.currentTimeMillis();
    }


    //加载云端服务器ip列表
    private void loadConfigIp(String configUrl) {
        OkHttpUtils.getInstance().loadConfig(configUrl, new OkHttpUtils.DownloadStringCallback() {
            @Override
            public void onComplete(String result) {
                System.out.println("-----------SplashActivity:" + result);
                // Each fetch replaces bean, so getNextUrl always works on the newest list.
                bean = BmGsonUtils.fromJson(result, IpBean.class);
                // A non-empty list leads to the protocol dialog when isFirstStart is 0, otherwise
                // straight to loadData; an empty list or onFail moves initDatas to the next
                // address.
                if (bean.getIp().size() > 0) {
                    Log.w("loadConfig开始请求", "json : " + result);
                    // Dialogs and views are touched only inside runOnUiThread from this callback.
                    runOnUiThread(() -> {
                        if ((int) SPUtils.get("isFirstStart", 0) == 0) {
                            showProtocolDialog();
                        } else {
                            loadData();
                        }
                    });
                } else {//ip列表为空,二次请求
                    initDatas();
                }

            }

            @Override
            public void onFail(String message) {
                ALog.i(message);
                initDatas();
            }
        });
    }

    /*加载马甲包配置，可能采取马甲包或者正常包申请*/
    private void loadReview() {
        // Same host choice as loadConfig; an empty result falls back to fetching a fresh host
        // list.
        initUrl = getNextUrl();
        if (TextUtils.isEmpty(initUrl)) {
            initDatas();
            return;
        }
        ALog.i("loadReview开始请求：" + initUrl + "请求次数:" + frequency);
        // The reply arrives in setReviewData or requestReviewError.
        mPresenter.getReviewData(initUrl);
    }

    /*加载正常配置*/
    private void loadConfig() {
        initUrl = getNextUrl();
        if (TextUtils.isEmpty(initUrl)) {
            initDatas();
            return;
        }
        if (traverseIpCount > 0) {
            llHint.setVisibility(View.VISIBLE);
        }
        ALog.i("loadConfig开始请求：" + initUrl + "请求次数:" + frequency);
        // All three requests go to the same host; the config reply decides the flow, through
        // setConfigData or requestConfigError.
        mPresenter.getConfigData(initUrl);
        mPresenter.getAddDeviceContent(initUrl);
        mPresenter.getQqData(initUrl);
    }

    /**
     * Returns the host to try next, or an empty string, after which callers run initDatas. The
     * result is also empty when no branch applies, that is, when initUrl is set, traverseIpCount
     * is above 0 and frequency is at most 1.
     */
    private String getNextUrl() {
        String nextUrl = "";
        // traverseIpCount counts the URLs tried so far. A saved URL that is not in the list is
        // cleared, so the list is read from its head.
        if (!bean.getIp().contains(initUrl)) {//初始ip可能会不在服务器列表里面
            initUrl = "";
        }
        //第一次请求,优先使用上次退出前保存的api。从第二次开始遍历ip域名
        if (traverseIpCount == 0 && !TextUtils.isEmpty(initUrl)) {
            nextUrl = initUrl;
            traverseIpCount++;
        } else if (TextUtils.isEmpty(initUrl)) {//首次使用,初始ip是空的,
            nextUrl = bean.getIp().get(0);
            traverseIpCount++;
        } else if (frequency > 1) {//从第二次开始重头遍历服务器列表
            frequency = 0;
            int indexOf = bean.getIp().indexOf(initUrl);//当前ip已是最后一个且列表已遍历完时,重置遍历次数并返回空
            // Example with hosts [A, B, C]: from B the next host is C. From C the index wraps to A
            // while traverseIpCount is at most 3. Once it exceeds 3 at C, the count resets and the
            // empty result sends initDatas to fetch a new list.
            if (bean.getIp().size() > indexOf + 1 || traverseIpCount <= bean.getIp().size()) {
                int currentIndex = bean.getIp().indexOf(initUrl);
                nextUrl = bean.getIp().get(currentIndex != -1 && currentIndex + 1 < bean.getIp().size() ? currentIndex + 1 : 0);
                if (currentIndex > -1) traverseIpCount++;
            } else {
                traverseIpCount = 0;
            }
        }
        return nextUrl;
    }

    @Override
    public void onClick(View v) {
        // An ad click passes the banner on, so MainActivity receives it as JSON under openBanner.
        if (v.getId() == R.id.iv_ad) {
            jumpMain(splashAd);
        } else if (v.getId() == R.id.tv_jump) {
            jumpMain();
        }
    }

    private void startTime() {
        int isFFirstStart = (int) SPUtils.get("isFirstStart", 0);
        // The ad shows only after the first start and only when the config carried an image URL;
        // the timer ticks every 1000 ms, shows the remaining whole seconds, and ends in jumpMain.
        if (isFFirstStart > 0 && splashAd != null && !TextUtils.isEmpty(splashAd.getImageUrl())) {
            rlAd.setVisibility(View.VISIBLE);
            BmGlideUtils.displayImage(this, splashAd.getImageUrl(), ivAd);
            timer = new CountDownTimer(adTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvJump.setText("跳过" + millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    jumpMain();
                }
            }.start();
        } else {
            // A running library update stretches the wait before the hint appears from 1 s to 6 s.
            waitTime = Util.isUpdateSo ? 6000 : 1000;
            loadSo(isFFirstStart);
        }
    }

    private void loadSo(int isFirstStart) {
        // Polls in 100 ms steps until waitTime has passed since startTime; after that each
        // re-check is scheduled with no delay.
        long delayTimer = System.currentTimeMillis() - startTime > waitTime ? 0 : 100;
        Flowable.timer(delayTimer, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(e -> runOnUiThread(() -> {
            // Keeps polling as long as Util.isUpdateSo stays set; the hint is shown after waitTime.
            // The flag is static and is cleared in onDestroy.
            if (Util.isUpdateSo) {
                if (System.currentTimeMillis() - startTime > waitTime) {
                    llHint.setVisibility(View.VISIBLE);
                    tvHint.setText("正在更新部分插件，请稍等...");
                }
                loadSo(isFirstStart);
            } else {
                ALog.e("检查SO是否下载完成执行：" + (System.currentTimeMillis() - startTime));
                // When the update flag is clear, a user with isFirstStart above 0 goes to
                // MainActivity and anyone else sees the protocol dialog.
                if (isFirstStart > 0) {
                    jumpMain();
                } else {
                    showProtocolDialog();
                }
            }
        }));
    }

    //MARK:显示协议弹窗
    final void showProtocolDialog() {
        // Built once and reused. Declining swaps it for the hint dialog, whose button calls this
        // method again, and agreeing saves isFirstStart=1 before the permission step. Each
        // protocol link uses a built-in page when BmConstant has no address.
        if (protocolAlertDialog == null) {
            protocolAlertDialog = new ProtocolAlertDialog(this);
            protocolAlertDialog.setOnClickListener((dialog, which) -> {
                if (which == ProtocolAlertDialog.WHICH_DECLINE) {
                    showHintDialog();
                    protocolAlertDialog.dismiss();
                } else if (which == ProtocolAlertDialog.WHICH_AGREE) {
                    SPUtils.put("isFirstStart", 1);
                    checkPermission();
                } else if (which == ProtocolAlertDialog.WHICH_USER_PROTOCOL) {
                    String url = TextUtils.isEmpty(BmConstant.USER_PROTOCOL) ? "http://h5.assistant.example/h5/help/yonghu.html" : BmConstant.USER_PROTOCOL;
                    CommonWebViewActivity.startWebView(context, url, "用户协议");
                } else if (which == ProtocolAlertDialog.WHICH_PRIVACY_PROTOCOL) {
                    String url = TextUtils.isEmpty(BmConstant.PRIVACY_PROTOCOL) ? "http://h5.assistant.example/h5/help/yinsi.html" : BmConstant.PRIVACY_PROTOCOL;
                    CommonWebViewActivity.startWebView(context, url, "隐私协议");
                }
            });
        }
        protocolAlertDialog.show();
    }

    private void showHintDialog() {
        if (hintDialog == null) {
            String appName = BmConstant.APP_NAME;
            String url = TextUtils.isEmpty(BmConstant.PRIVACY_PROTOCOL) ? "http://h5.assistant.example/h5/help/yinsi.html" : BmConstant.PRIVACY_PROTOCOL;
            String hintText = "您需要同意《" + appName + "隐私政策》，才能继续使用我们的产品和服务。";
            SpannableString spannableString = new SpannableString(hintText);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    CommonWebViewActivity.startWebView(context, url, "隐私协议");
                }
            };
            // The clickable range starts at index 5, the opening book-title mark, and ends at
            // appName.length()+11, just past the closing mark. For a four-character name that is 5
            // to 15.
            spannableString.setSpan(clickableSpan, 5, appName.length() + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_B37012)), 5, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            hintDialog = CommonHintDialog.newInstant(spannableString, appName + "隐私政策提醒", "我知道了", view -> showProtocolDialog());
            hintDialog.setCancelable(false);
        }

        hintDialog.show(getSupportFragmentManager(), "hintDialog");
    }

    /**
     * @permission: 权限
     */
    private void checkPermission() {
        // The explanation dialog appears only until permission_state is saved as 1; any click on
        // it saves that and continues, so later starts go straight to the system request.
        int permission_state = (int) SPUtils.get("permission_state", 0);
        if (permission_state > 0) {
            applicationPermission();
            return;
        }
        PermissionAlertDialog dialog = new PermissionAlertDialog(this);
        dialog.setOnClickListener((clickedDialog, which) -> {
            SPUtils.put("permission_state", 1);
            applicationPermission();
        });
        dialog.show();

    }


    /**
     * @permission: 权限
     */
    private void applicationPermission() {
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        permissions.setLogging(true);
        // Both the result and an error lead to loadData, so a refusal does not stop startup; the
        // granted value is ignored.
        permissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            loadData();
        }, throwable -> {
            loadData();
        });
    }

    /*MARK: 加载远程配置*/
    final void loadData() {
        // The device-order lookup only stores non-zero results, so CLOUD_ID 0 means it has not
        // succeeded yet and is worth another try now that phone state may be granted.
        if (BmConstant.CLOUD_ID == 0) checkDUOduoPlatform();
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        permissions.setLogging(true);
        // Starts the library update only if initViews did not, for example when storage was
        // granted just now.
        if (!updateLibsSo && permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            subscribe = Observable.create(e -> Util.updateLibsSo(getApplicationContext())).subscribeOn(Schedulers.io()).subscribe();
        }
        loadConfig();
    }

    private void jumpMain() {
        jumpMain(null);
    }

    private void jumpMain(BannerBean banner) {
        // Cancelling the timer keeps its onFinish from calling jumpMain again after a skip or ad
        // click.
        if (timer != null) {
            timer.cancel();
        }
        Intent intent = new Intent(this, MainActivity.class);
        if (banner != null) intent.putExtra("openBanner", BmGsonUtils.toJson(banner));
        startActivity(intent);
        ALog.e("跳转首页" + (System.currentTimeMillis() - startTime));
        // Finishing removes the splash screen, so back from MainActivity does not return here.
        finish();
    }

    //添加设备说明内容
    @Override
    public void getAddDeviceContent(SingleKeyBean result) {
        // The stored text is URL-decoded, and it goes into the BmConstant class of the constant
        // package, not the one imported here.
        com.drasalia.basecommonlib.constant.BmConstant.addDeviceContent = UrlUtils.URLDecoderString(result.getValue());
    }

    @Override
    public void setConfigData(DataObject<SingleKeyBean> result) {
        llHint.setVisibility(View.GONE);
        // The host that answered is the API host from now on, and the first one tried next start.
        BmConstant.CURRENT_URL = initUrl;
        SPUtils.saveApiUrl(initUrl);
        // The config value is URL-encoded JSON; it is decoded first, then parsed into
        // CommonConfigBean.
        String configString = UrlUtils.URLDecoderString(result.getContent().getValue());
        CommonConfigBean configBean = BmGsonUtils.getGson().fromJson(configString, CommonConfigBean.class);
        splashAd = configBean.getSplashAd();//启动广告
        BmConstant.init(configBean);
        AccountUtils.init();
        // On every config load both settings files are overwritten with 关闭 and both input sockets
        // are stopped.
        MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/双开免权限.pz", "关闭",false);
        MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/无障碍权限.pz", "关闭",false);
        AnJianSocket.stopSocket();
        WzaAnJianSocket.stopSocket();
        if (BmConstant.CLOUD_ID == 0) checkDUOduoPlatform();
        ALog.i("===普通登录");
        // Login state is cleared before LoginService is started.
        SPUtils.setIsLogin(false);
        startService(new Intent(this, LoginService.class));
        // startTime runs only after the config is applied, so splashAd comes from this reply.
        startTime();

    }



    //提示网址跳转
    private void openWwwUrl(final CommonConfigBean configBean, BmCommonDialog commonDialog, int position) {
        // Only position 3 opens the config's web address through a VIEW intent; every position
        // closes the activity.
        if (3 == position) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(configBean.getWwwUrl());
            intent.setData(content_url);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void setQqData(DataObject<SingleKeyBean> baseBean) {
        // The QQ value is URL-decoded before BmConstant receives it.
        BmConstant.initQq(UrlUtils.URLDecoderString(baseBean.getContent().getValue()));

    }

    @Override
    public void requestConfigError(Throwable e) {
        e.printStackTrace();
        // The raised count is what lets getNextUrl move on to another host.
        frequency++;
        if (BmConstant.CLOUD_ID == 0) checkDUOduoPlatform();
        loadConfig();
    }

    @Override
    public void setReviewData(DataObject<SingleKeyBean> baseBean) {
        String reviewJson = UrlUtils.URLDecoderString(baseBean.getContent().getValue());
        ReviewBean reviewBean = BmGsonUtils.getGson().fromJson(reviewJson, ReviewBean.class);
        // A status other than 1, or a flavor without hwrenyu2, goes on to the normal config load.
        if (baseBean.getStatus() == 1 && reviewBean.getReviewFlavor().contains("hwrenyu2")) {//v状态请求审核配置
            if (!TextUtils.isEmpty(reviewBean.getReviewUrl())) {
                reviewBean.getReviewUrl();
            }
        } else {//请求真实申请
            loadConfig();
        }
    }

    @Override
    public void requestReviewError(Throwable e) {
        e.printStackTrace();
        // Counts the failure and picks the next host through the same getNextUrl rules.
        frequency++;
        loadReview();
    }


    @Override
    protected void onDestroy() {
        // Util's flags are static and outlive this activity, so they are reset here; the ad timer
        // and the update subscription end with the activity.
        Util.isUpdateSo = false;
        Util.isUpdateDown = false;
        if (timer != null) {
            timer.cancel();
        }
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        super.onDestroy();
    }

    public void checkDUOduoPlatform() {
        // Registers the key with ToolHelper and asks for this device's order number. A non-zero
        // answer is kept in BmConstant.CLOUD_ID and saved through SPUtils. Zero or a failure
        // leaves CLOUD_ID unchanged, so later callers try again.
        ToolHelper.initKey(this, "YOUR_DDY_APP_KEY", "yunphone");
        ToolHelper.getThisDeviceOrder(new Contract.Callback<Long>() {
            @Override
            public void onSuccess(Long deviceOrder) {
                ALog.e("ddy", "aLong=" + deviceOrder);
                if (deviceOrder != 0) {
                    BmConstant.CLOUD_ID = deviceOrder;
                    SPUtils.addDuoduoCloudPlatform(deviceOrder);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                Log.e("ddy", "fail=" + msg);
            }
        });
    }

    @Override
    protected int setTopStatusColor() {
        // A transparent status bar color goes with the fullscreen flag set in onCreate.
        return R.color.transparent;
    }
}
