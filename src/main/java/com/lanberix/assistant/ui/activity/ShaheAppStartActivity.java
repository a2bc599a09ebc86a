/*
 * Shows one sandboxed app's name, icon and MOD details, and lets the user pick a resolution type
 * and a network setting before starting that app. The activity reads its extras in initView, which
 * then wires every listener through onClick. The start button passes through
 * ShaheUtils.runBeforeOk and then launchAppNoAd. That method either starts the screen-capture
 * service or goes on to runShaheAndScript. runShaheAndScript clears the floating windows, loads
 * the game script and opens ShaheDefaultOpenActivity. The permission helpers check floating-window
 * access and offer a dialog; both of its buttons end up starting the app or opening settings.
 */
package com.lanberix.assistant.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.lanberix.assistant.base.BaseAdvActivity;
import com.lanberix.assistant.base.VActivity;
import com.lanberix.assistant.sandbox.utils.MIDevierUtil;
import com.lanberix.assistant.sandbox.utils.MODInstalledAppUtils;
import com.lanberix.assistant.sandbox.utils.MeiZuDevierUtil;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.lanberix.assistant.widget.banner.Banner;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.shahe.d.core.VirtualCore;
import com.tendcloud.tenddata.TCAgent;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.activity.home.loadingScript;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.guagua;
import com.zaldetec.kaifaban.guagua.shotscreen.ScreenShotUtil;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.dialog.PermissionDialog;
import com.drasalia.basecommonlib.interfaces.OnCallbackListener;
import com.drasalia.basecommonlib.utils.ActivityManager;
import com.drasalia.basecommonlib.utils.BMToast;
import com.drasalia.basecommonlib.utils.BitmapUtils;
import com.drasalia.basecommonlib.utils.BmNetWorkUtils;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.StatusCompatUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Realized:沙盒应用启动页面
 */

public class ShaheAppStartActivity extends VActivity {

    public static final int TYPE_GOOGLE_FRAMWORK = 1;
    public static final int TYPE_CLOUD_PHONE = 2;

    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.shareIcon)
    ImageView shareIcon;
    @BindView(R.id.tv_versionCode)
    TextView tv_versionCode;
    @BindView(R.id.mod_type)
    TextView modType;
    @BindView(R.id.appNme)
    TextView appNme;
    @BindView(R.id.appIcon)
    ImageView appIcon;
    @BindView(R.id.appHint)
    TextView appHint;
    @BindView(R.id.advLayout)
    FrameLayout advLayout;
    @BindView(R.id.modify_type)
    TextView modifyType;

    @BindView(R.id.phoneType)
    TextView phoneType;
    @BindView(R.id.adv_img)
    Banner advImg;

    @BindView(R.id.btn_starup)
    Button btnStarup;
    @BindView(R.id.feedback)
    TextView feedBack;
    @BindView(R.id.installlocalClick)
    TextView installlocalClick;

    @BindView(R.id.rl_appDetail_modify_feature)
    RelativeLayout rlAppDetailModifyFeature;
    @BindView(R.id.iv_modify_feature_spread)
    ImageView ivModifyFeatureSpread;
    @BindView(R.id.iv_modify_feature_shrinkUp)
    ImageView ivModifyFeatureShrinkUp;
    @BindView(R.id.tv_modify_feature_text)
    TextView tvModifyFeatureText;
    @BindView(R.id.rl_need_google)
    RelativeLayout rl_need_google;

    @BindView(R.id.iv_modify_feature_spread2)
    ImageView iv_modify_feature_spread2;

    @BindView(R.id.iv_modify_feature_shrinkUp2)
    ImageView iv_modify_feature_shrinkUp2;
    @BindView(R.id.tv_modify_feature_text2)
    TextView tv_modify_feature_text2;
    @BindView(R.id.rl_appDetail_modify_feature2)
    RelativeLayout rlAppDetailModifyFeature2;
    @BindView(R.id.tv_google_content)
    TextView tv_google_content;

    @BindView(R.id.cb_net_status)
    CheckBox cb_net_status;
    @BindView(com.torvenix.shahe.R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_update_google)
    TextView tv_update_google;

    @BindView(R.id.rg_fenbianlu)
    RadioGroup rg_fenbianlu;

    @BindView(R.id.locallayout)
    LinearLayout locallayout;

    @BindView(R.id.install_layout)
    LinearLayout install_layout;

    /**
     * True while the MOD description in modType is expanded to all lines, false while it is cut to
     * three lines; the rlAppDetailModifyFeature click flips it.
     */
    private boolean mModifyFeature;
    /**
     * The same expanded/collapsed flag as mModifyFeature, but for tv_content and the
     * rlAppDetailModifyFeature2 toggle.
     */
    private boolean mupdate;
    private boolean googleIsUpdata;
    private String packagename;
    /**
     * Set only when MODInstalledAppUtils returns an id that is neither null nor "-1000"; otherwise
     * it stays null, so the share click does nothing.
     */
    private String appId;
    /**
     * When true, the next checkbox change is not recorded; it only resets this flag to false, so
     * exactly one change is skipped.
     */
    boolean isNetWork = false;

    /**
     * Static, so it is shared by every instance and outlives the activity; keyed by package name,
     * holding the last recorded state of cb_net_status.
     */
    public static Map<String, Boolean> networkMap = new HashMap<>();
    private String scriptGameName;
    /**
     * Passed as the last argument to BaseAdvActivity.launch on every start; it is never changed
     * here, so it is always 1.
     */
    private int skip = 1;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and removed again in onDestroy, so ActivityManager
        // tracks this page for its whole lifetime.
        ActivityManager.INSTANCE.addActivity(this);
        super.onCreate(savedInstanceState);

        // Every new page starts at type 0, the same value the default radio button maps to, so a
        // choice made on an earlier visit is overwritten in SPUtils.
        fenbianluType = 0;
        SPUtils.setShaheFenbianLvType(fenbianluType);


        StatusCompatUtils.setColor(this, 0xFFFFFFFF, 0);
        // Reads a user config file under Ones.sdFilePath; the screenshot service starts here only
        // when the file says "开启" and checkScreencapServer returns 5.
        String doubleStart = MyFileHoop.readFile(Ones.sdFilePath + "/工程文件/用户配置/双开免权限.pz");
        if (doubleStart.equals("开启") && new guagua().checkScreencapServer() == 5) {
            ScreenShotUtil.startService(this, true, 3);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_virtual_startup;
    }

    @Override
    public String getClassName() {
        return "MOD管理器-启动页";
    }

    @Override
    public void initView() {
        // Both values come from the launching intent; when apk_packageName is empty, the name and
        // icon below are left unset.
        packagename = getIntent().getStringExtra("apk_packageName");
        scriptGameName = getIntent().getStringExtra("scriptGameName");
        ALog.i("脚本运行   getIntent().getStringEx scriptGameName =" + scriptGameName);

        // The id "-1000" is handled like null: share, hint and feedback are hidden and modType
        // shows the "no MOD yet" text.
        String appId = MODInstalledAppUtils.getAppId(packagename);
        if (appId != null && !TextUtils.equals(appId, "-1000")) {
            this.appId = appId;
        } else {
            shareIcon.setVisibility(View.GONE);
            appHint.setVisibility(View.GONE);
            modType.setText("暂无MOD，敬请期待！");
            feedBack.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(packagename)) {
            strAppName = getIntent().getStringExtra("apk_name");
            appNme.setText(strAppName);
            try {
                // The icon bytes are decoded and then re-encoded for BmImageLoader. A missing
                // extra (null array) or undecodable data (null bitmap) throws on length or
                // toString and lands in the catch.
                byte[] iconBytes = getIntent().getByteArrayExtra("gameIcon");
                Bitmap bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);

                BmImageLoader.displayBytesImage(getActivity(), BitmapUtils.bitmap2Bytes(bitmap), appIcon);
                Log.i("TAG", bitmap.toString());
            } catch (Exception e) {
                e.printStackTrace();
                BitmapFactory.decodeResource(getResources(), R.drawable.default_icon);
            }
        }

        initAdv();
        onClick();

        // Stores this.appId, which is null when no MOD id was found.
        DataPreferencesUtil.putString("shaheAppId", this.appId);

    }

    /**
     * 0 means the default option, 1 the 720 button and 2 the 1080 button; each change is written
     * straight to SPUtils.
     */
    private int fenbianluType;

    @SuppressLint("CheckResult")
    private void onClick() {
        rg_fenbianlu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_fenbianlu_default:
                        fenbianluType = 0;
                        SPUtils.setShaheFenbianLvType(fenbianluType);
                        break;
                    case R.id.rb_fenbianlu_720:
                        fenbianluType = 1;
                        SPUtils.setShaheFenbianLvType(fenbianluType);
                        break;
                    case R.id.rb_fenbianlu_1080:
                        fenbianluType = 2;
                        SPUtils.setShaheFenbianLvType(fenbianluType);
                        ALog.i("tagLewan","onCheckedChanged: fenbianluType="+fenbianluType);
                        break;

                    default:
                        break;
                }
            }
        });


        backIcon.setOnClickListener(view -> finish());
        // Unless isNetWork is set, every toggle stores isChecked under the current package name in
        // the static networkMap.
        cb_net_status.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isNetWork) {
                isNetWork = false;
            } else {
                networkMap.put(packagename, isChecked);
            }
        });

        // throttleFirst lets the first click in each 2-second window through and drops the rest,
        // so a quick double tap cannot share or launch twice.
        RxView.clicks(shareIcon)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (appId != null) {
                        TCAgent.onEvent(getContext(), getClassName() + " 分享", strAppName);
                        share();
                    }
                });
        RxView.clicks(btnStarup)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // If runBeforeOk returns false, the click is dropped without launching.
                    if (!ShaheUtils.runBeforeOk(ShaheAppStartActivity.this)) {
                        return;
                    }
                    Log.i("TAGlaunchAppNoAd", "launchAppNoAd:222");
                    launchAppNoAd(packagename);
                });

        // When expanded, the description collapses to 3 lines with the spread icon and "open"
        // label; when collapsed, it expands to Integer.MAX_VALUE lines with the shrink icon and
        // "pack up" label. The flag flips first in both branches.
        RxView.clicks(rlAppDetailModifyFeature).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mModifyFeature) {//mModifyFeature为true代表展开，false代表为收起
                mModifyFeature = !mModifyFeature;
                modType.setMaxLines(3);
                modType.requestLayout();
                ivModifyFeatureShrinkUp.setVisibility(View.GONE);
                ivModifyFeatureSpread.setVisibility(View.VISIBLE);
                tvModifyFeatureText.setText(getActivity().getString(R.string.open));


            } else {
                mModifyFeature = !mModifyFeature;
                modType.setMaxLines(Integer.MAX_VALUE);
                modType.requestLayout();
                ivModifyFeatureShrinkUp.setVisibility(View.VISIBLE);
                ivModifyFeatureSpread.setVisibility(View.GONE);
                tvModifyFeatureText.setText(getActivity().getString(R.string.packup));

            }

        });
        // Same toggle as above for tv_content, except that the collapsed label is the literal
        // "显示全部" instead of a string resource.
        RxView.clicks(rlAppDetailModifyFeature2).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mupdate) {//mupdate为true代表展开，false代表为收起
                mupdate = !mupdate;
                tv_content.setMaxLines(3);
                tv_content.requestLayout();
                iv_modify_feature_shrinkUp2.setVisibility(View.GONE);
                iv_modify_feature_spread2.setVisibility(View.VISIBLE);
                tv_modify_feature_text2.setText("显示全部");


            } else {
                mupdate = !mupdate;
                tv_content.setMaxLines(Integer.MAX_VALUE);
                tv_content.requestLayout();
                iv_modify_feature_shrinkUp2.setVisibility(View.VISIBLE);
                iv_modify_feature_spread2.setVisibility(View.GONE);
                tv_modify_feature_text2.setText(getActivity().getString(R.string.packup));

            }

        });
    }

    private String strAppName;

    /**
     * 分享
     */
    private void share() {
        // With no network, only the error toast is shown and no progress dialog appears.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.showNetworkErrToastWithImage(getActivity(), getString(R.string.network_err));
            return;
        }
        showProgressDialog(resources.getString(R.string.loading));

    }

    @Override
    public void onDestroy() {
        ActivityManager.INSTANCE.removeActivity(this);
        // Null-checked because the banner is stopped before super.onDestroy.
        if (advImg != null) {
            advImg.stopAutoPlay();
        }
        super.onDestroy();
    }

    /**
     * Returns true when the overlay permission is already granted. Otherwise it shows the
     * permission dialog and returns false; confirming opens this package's overlay settings with
     * request code 10, and cancelling starts the game anyway.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isOverDraw() {
        //6.0以上显示框要求
        if (!Settings.canDrawOverlays(this)) {
            showDialog(result -> {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 10);
            });
            return false;
        } else
            return true;
    }

    /**
     * Starts the game at once if MIDevierUtil reports the floating-window op allowed; otherwise
     * the dialog's confirm button opens that util's settings screen.
     */
    public void requestMIPermission() {
        boolean isOp = MIDevierUtil.isFloatWindowOpAllowed(this);
        if (isOp) {
            startSandboxGame();
        } else {
            showDialog(result -> MIDevierUtil.openSetting(this));
        }

    }

    /**
     * Uses the same MIDevierUtil check as requestMIPermission. Confirming tries to launch a fixed
     * security package; if starting it throws, it falls back to this app's details page.
     */
    private void toVivoPermission() {
        boolean isOp = MIDevierUtil.isFloatWindowOpAllowed(this);
        if (isOp) {
            startSandboxGame();
        } else {
            showDialog(result -> {
                try {
                    Intent intent = getPackageManager()
                            .getLaunchIntentForPackage("com.iqoo.secure");
                    startActivity(intent);
                } catch (Exception e) {
                    toOtherRomPermission();

                    //跳转失败
                }
            });
        }
    }

    /**
     * Opens this app's details page in a new task; any exception is swallowed, so a failed launch
     * leaves the user where they were.
     */
    private void toOtherRomPermission() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings",
                        "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName",
                        getPackageName());
            }
            startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * Same check-then-dialog flow as requestMIPermission, using MeiZuDevierUtil for both the check
     * and the settings request.
     */
    public void requestMeizuPermission() {
        boolean isOp = MeiZuDevierUtil.checkFloatWindowPermission(this);
        if (isOp) {
            startSandboxGame();
        } else {
            showDialog(result -> MeiZuDevierUtil.applyPermission(this));
        }


    }

    /**
     * Skips both the launch and the analytics event when no package name arrived in the intent.
     */
    private void startSandboxGame() {
        if (TextUtils.isEmpty(packagename)) {
            return;
        }
        launchAppNoAd(packagename);
        TCAgent.onEvent(getContext(), getClassName() + " 启动", strAppName);

    }

    /**
     * Cancel still starts the game, so declining the permission never blocks the launch; confirm
     * hands "" to the listener. Both dismiss the dialog afterwards.
     */
    private void showDialog(String content, OnCallbackListener listener) {
        PermissionDialog dialog = new PermissionDialog(this, true, content);
        dialog.show();
        dialog.getBtnCancel().setOnClickListener(view -> {
            startSandboxGame();
            dialog.dismiss();
        });
        dialog.getBtnConfirm().setOnClickListener(view -> {
            listener.onResult("");
            dialog.dismiss();
        });
    }

    /**
     * Same button behaviour as the overload above, with a fixed floating-ball permission message.
     */
    private void showDialog(OnCallbackListener listener) {
        PermissionDialog dialog = new PermissionDialog(this, true, "您还未开启八门神器悬浮球权限，为了更好的MOD管理器使用体验，请确认开启");
        dialog.show();
        dialog.getBtnCancel().setOnClickListener(view -> {
            startSandboxGame();
            dialog.dismiss();
        });
        dialog.getBtnConfirm().setOnClickListener(view -> {
            listener.onResult("");
            dialog.dismiss();
        });
    }


    /**
     * The package last passed to launchAppNoAd, which runShaheAndScript then receives.
     */
    private String currentPackageName;

    /**
     * 启动游戏（不播放广告）
     *
     * @param packageName
     */
    private void launchAppNoAd(String packageName) {
        // When the config says "开启" and checkScreencapServer returns 0, this call only starts the
        // screenshot service through the static Ones.activity, with arguments true and 5, and does
        // not launch the app. In every other case it logs the event and runs the app with its
        // script.
        currentPackageName = packageName;
        String doubleStart = MyFileHoop.readFile(Ones.sdFilePath + "/工程文件/用户配置/双开免权限.pz");
        if (doubleStart.equals("开启") && new guagua().checkScreencapServer() == 0) {
            ScreenShotUtil.startService(Ones.activity, true, 5);
        } else {
            TCAgent.onEvent(this, "沙盒启动页面-点击沙盒启动", "点击沙盒启动");
            runShaheAndScript(currentPackageName);
        }


    }

    /**
     * Removes both floating windows and nulls the static bigWindow and smallWindowParams so
     * FloatingShow builds them fresh. With BmConstant.ROOT_AND_SHAHE set, all apps in VirtualCore
     * are killed before the script loads and ShaheDefaultOpenActivity is opened with skip.
     */
    private void runShaheAndScript(String packageName) {
        FloatingShow.removeSmallWindow(this);
        FloatingShow.removeBigWindow(this);
        FloatingShow.bigWindow = null;
        FloatingShow.smallWindowParams = null;
        if (BmConstant.ROOT_AND_SHAHE) {
            VirtualCore.get().killAllApps();
        }
        ALog.i("脚本运行  runShaheAndScript() scriptGameName =" + scriptGameName);
        loadingScript.gameLoading(false, strAppName, scriptGameName, packageName);
        BaseAdvActivity.launch(this, packageName, 0, 0, ShaheDefaultOpenActivity.class, null,skip);
        ALog.i("TAGlaunchAppNoAd", "launchAppNoAd: packageName=" + packageName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the media-projection request is forwarded to ScreenShotUtil; the overlay-settings
        // result (code 10) gets no handling here.
        if (requestCode == ScreenShotUtil.REQUEST_MEDIA_PROJECTION) {
            ScreenShotUtil.activityResult(this, requestCode, resultCode, data);
            ALog.i("TAGlaunchAppNoAd", "截屏权限ok");

        }
    }

    /**
     * 广告
     *
     */
    private void initAdv() {
    }

}
