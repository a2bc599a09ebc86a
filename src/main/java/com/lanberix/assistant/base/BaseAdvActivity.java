/*
 * Shows an interstitial page and then starts a chosen package inside the VirtualCore sandbox.
 * launch() packs the package name, user id, position, skip delay and the sandbox launch intent
 * into extras for a subclass, and onCreate runs init() either at once or after the skip delay.
 * init() resolves the launch intent, registers a callback that closes the page once the sandbox
 * reports success or failure, and hands off to startApp2, which starts the app on a background
 * thread and finishes. isStart, intent_apk and userId are shared by onResume, the permission
 * dialogs and onActivityResult, so a launch that did not happen can be retried when the user
 * returns.
 */
package com.lanberix.assistant.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.syvimex.FinishInfo;
import com.syvimex.bean.PackageAppData;
import com.syvimex.interfaces.VUiKit;
import com.syvimex.utils.PackageAppDataStorage;
import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.utils.MIDevierUtil;
import com.lanberix.assistant.sandbox.utils.MeiZuDevierUtil;
import com.torvenix.shahe.d.core.VirtualCore;
import com.torvenix.shahe.d.ipc.VActivityManager;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.dialog.PermissionDialog;
import com.drasalia.basecommonlib.interfaces.OnCallbackListener;
import com.drasalia.basecommonlib.utils.ToastTools;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseAdvActivity extends SyvimexActivity {

    /**
     * Extra keys shared by launch() and the receiving page; the package name travels under the
     * string "MODEL_ARGUMENT".
     */
    private static final String KEY_INTENT = "KEY_INTENT";
    private static final String KEY_USER = "KEY_USER";
    private static final String KEY_POSITION = "KEY_POSITION";
    private static final String KEY_SKIPTIME = "KEY_SKIPTIME";
    private static final String PKG_NAME_ARGUMENT = "MODEL_ARGUMENT";
    /**
     * Stored app data found by init(); startApp2 reads its fastOpen and packageName on the
     * background thread.
     */
    private PackageAppData appModel;
    /**
     * Set to true only after the sandbox start call, so the retry paths in onResume and
     * onActivityResult stop once the app has been started.
     */
    boolean isStart;
    protected String sourceName;
    protected int sourceType;
    protected int overTime;
    protected String packageName;
    protected String appName;
    protected String appId;
    /**
     * Null until init() runs, which may be seconds after onCreate, so every start path checks it
     * first.
     */
    Intent intent_apk;
    int userId;
    /**
     * Counts onResume calls; the first one is the page's own first display, so only a later return
     * (count of 2 or more) triggers a retry.
     */
    int count;
    /**
     * Pending delayed init(), disposed in onDestroy so init() never runs on a destroyed page.
     */
    private Disposable skipTimer;

    /**
     * 打开广告页，由广告页在沙盒中启动APP
     */
    public static void launch(Context context, String packageName, int userId, int position, Class<?> clazz, Bundle bundle, int skipTime) {
        // Nothing is opened when the sandbox has no launch intent for this package and user; any
        // exception is printed and swallowed.
        try {
            Log.i("TAGlaunchAppNoAd", "launchAppNoAd:000");
            Intent launchIntent = VirtualCore.get().getLaunchIntent(packageName, userId);
            if (launchIntent != null) {
                Intent intent = new Intent(context, clazz);
                intent.putExtra(PKG_NAME_ARGUMENT, packageName);
                // NEW_TASK is required because the caller's context need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(KEY_INTENT, launchIntent);
                intent.putExtra(KEY_USER, userId);
                intent.putExtra(KEY_SKIPTIME, skipTime);
                intent.putExtra(KEY_POSITION, position);
                // The extra bundle is merged last, so any key it shares with the fixed extras
                // replaces that value.
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                Log.i("TAGlaunch", "launch: shahe launch packageName = " + packageName);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate because that call runs initView(), where
        // subclasses can already use these fields.
        sourceType = getIntent().getIntExtra("adv_sourceType", -1);
        overTime = getIntent().getIntExtra("adv_overTime", 1);
        sourceName = getIntent().getStringExtra("adv_sourceName");
        packageName = getIntent().getStringExtra(PKG_NAME_ARGUMENT);
        appName = getIntent().getStringExtra("appName");
        appId = getIntent().getStringExtra("appId");
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        isStart = false;
        // A skip time of 0 runs init() now; for example 3 runs it on the main thread 3 seconds
        // later.
        int skipTime = getIntent().getIntExtra(KEY_SKIPTIME, 0);
        if (skipTime == 0) {
            init();
        } else {
            skipTimer = Flowable.timer(skipTime, TimeUnit.SECONDS)
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> init());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        count++;
        // Example: the user leaves for a settings screen and comes back; count goes to 2 and, if
        // nothing started yet, startApp checks the storage permission again.
        if (!isStart && intent_apk != null && count > 1) {
            startApp(intent_apk, userId);
        }
    }

    /**
     * 广告页面初始化
     */
    protected void init() {
        // Defaults to -1 when the extra is absent.
        userId = getIntent().getIntExtra(KEY_USER, -1);
        appModel = PackageAppDataStorage.get().acquire(packageName, this);
        getIntent().getStringExtra("apkpath");
        intent_apk = VirtualCore.get().getLaunchIntent(packageName, userId);
        if (intent_apk != null) {
            // Keeps the resolved intent in this activity's own intent under KEY_INTENT.
            getIntent().putExtra(KEY_INTENT, intent_apk);
            // Lets the sandbox report the open result back to mUiCallback, which closes this page.
            VirtualCore.get().setUiCallback(intent_apk, mUiCallback);
        }
        // With no stored app data neither branch runs and the page stays open; with data but no
        // launch intent the page closes.
        if (appModel != null) {
            if (intent_apk != null) {
                startApp2(intent_apk, userId);
            } else {
                finish();
            }
        }
    }

    /**
     * Both outcomes close this page; a failure also shows a toast.
     */
    private final VirtualCore.UiCallback mUiCallback = new VirtualCore.UiCallback() {

        @Override
        public void onAppOpened(String packageName, int userId) throws RemoteException {
            ALog.i("打开APP回调，关闭当前页面");
            ALog.i("打开成功" + packageName + "===" + userId);
            finish();
        }

        @Override
        public void onOpenFailed(String packageName, int userId) throws RemoteException {
            ToastTools.showToast("打开失败，关闭当前页面");
            ALog.i("打开失败" + packageName + "===" + userId);
            finish();
        }
    };


    /**
     * Returns true when overlay drawing is allowed; otherwise returns false and shows a dialog
     * whose confirm opens the overlay settings (request code 10) and whose cancel starts the app
     * without it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isOverDraw() {
        if (!Settings.canDrawOverlays(this)) {
            showDialog(result -> {
                        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 10);
                    }
            );
            return false;
        } else {
            return true;
        }
    }

    /**
     * Cancel starts the app anyway once its intent is known; confirm runs the given action; both
     * close the dialog.
     */
    private void showDialog(String msg, OnCallbackListener listener) {
        final PermissionDialog dialog = new PermissionDialog(this, true, msg);
        dialog.show();
        final BaseAdvActivity activity = this;

        dialog.getBtnCancel().setOnClickListener((View view) -> {
            if (intent_apk != null) {
                activity.startApp(intent_apk, userId);
            }
            dialog.dismiss();
        });

        dialog.getBtnConfirm().setOnClickListener((View view) -> {
            listener.onResult("");
            dialog.dismiss();
        });
    }

    /**
     * Same flow as the message variant, with a fixed text about the floating ball permission.
     */
    private void showDialog(OnCallbackListener listener) {
        final PermissionDialog dialog = new PermissionDialog(this, true, "您还未开启" + BmConstant.APP_NAME + "悬浮球权限，为了更好的MOD管理器使用体验，请确认开启");
        dialog.show();
        final BaseAdvActivity activity = this;

        dialog.getBtnCancel().setOnClickListener((View view) -> {
            if (intent_apk != null) {
                activity.startApp(intent_apk, userId);
            }
            dialog.dismiss();
        });

        dialog.getBtnConfirm().setOnClickListener((View view) -> {
            listener.onResult("");
            dialog.dismiss();
        });
    }

    /**
     * Starts the app directly when MIDevierUtil reports the float window allowed; otherwise the
     * dialog's confirm opens that utility's settings screen.
     */
    public void requestMIPermission() {
        boolean flag = MIDevierUtil.isFloatWindowOpAllowed(this);
        if (flag) {
            if (intent_apk != null) {
                startApp(intent_apk, userId);
            }
        } else {
            final BaseAdvActivity activity = this;
            showDialog(result -> MIDevierUtil.openSetting(activity));
        }
    }

    /**
     * The confirm action opens the com.iqoo.secure package; if starting it throws, it falls back
     * to this app's details screen.
     */
    private void toVivoPermission() {
        boolean flag = MIDevierUtil.isFloatWindowOpAllowed(this);
        if (flag) {
            if (intent_apk != null) {
                startApp(intent_apk, userId);
            }
        } else {
            showDialog(result -> {
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.iqoo.secure"));
                } catch (Exception e) {
                    toOtherRomPermission();
                }
            });
        }
    }

    /**
     * Opens this app's details page in system settings; any failure is ignored.
     */
    private void toOtherRomPermission() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as the MI check, using MeiZuDevierUtil for both the check and the request.
     */
    public void requestMeizuPermission() {
        boolean flag = MeiZuDevierUtil.checkFloatWindowPermission(this);
        if (flag) {
            if (intent_apk != null) {
                startApp(intent_apk, userId);
            }
        } else {
            final BaseAdvActivity activity = this;
            showDialog(result -> {
                MeiZuDevierUtil.applyPermission(activity);
            });
        }
    }

    /**
     * 启动APP
     */
    private void startApp(Intent intent, int userId) {

        // Starts at once when WRITE_EXTERNAL_STORAGE is granted; otherwise opens the settings
        // dialog with request code 125, whose result onActivityResult handles.
        String[] pers = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        if (EasyPermissions.hasPermissions(this, pers)) {
            startApp2(intent, userId);
        } else {
            new AppSettingsDialog.Builder(this)
                    .setRationale("如果没有存储权限，将无法使用悬浮球功能，请打开设置界面修改权限。")
                    .setTitle("权限要求")
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With the permission granted this branch is skipped, and the onResume retry that follows
        // goes through startApp instead.
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings dialog still without the permission ("no"): the app starts without it.
        if (requestCode == 125 && !isStart && intent_apk != null
                && !EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startApp2(intent_apk, userId);
        }
    }

    private void startApp2(Intent intent, int userId) {
        final BaseAdvActivity context = this;
        // 后台线程预优化后在沙盒中启动APP，至少耗时500毫秒
        VUiKit.defer().when(() -> {
            // The background task runs preOpt only when fastOpen is false; a preOpt error is
            // printed and the launch still goes on.
            long start = System.currentTimeMillis();
            if (!appModel.fastOpen) {
                try {
                    VirtualCore.get().preOpt(appModel.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long spend = System.currentTimeMillis() - start;
            // Example: preOpt takes 120 ms, so the task sleeps 380 ms; at 700 ms it does not
            // sleep.
            if (spend < 500) {
                try {
                    Thread.sleep(500 - spend);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Passes the host package name to the started app under "packageName1".
            intent.putExtra("packageName1", context.getPackageName());
            VActivityManager.get().startActivity(intent, userId);
            // Flagged before finish() so no retry path starts the app a second time.
            isStart = true;
            finish();
        });
    }

    /**
     * 收到结束事件时关闭当前页面
     */
    @Subscribe
    public void finishEvent(FinishInfo event) {
        // Any FinishInfo posted on the default EventBus closes this page while it is registered,
        // from onCreate until onDestroy.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed page.
        EventBus.getDefault().unregister(this);
        if (skipTimer != null) {
            skipTimer.dispose();
        }
        super.onDestroy();
    }
}
