package com.lanberix.assistant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.bumptech.glide.request.target.ViewTarget;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.example.arouter.ArouterApplcation;
import com.example.arouter.log.ALog;
import com.github.shadowsocks.Core;
import com.lanberix.assistant.cloudphone.db.MigrationHelper;
import com.lanberix.assistant.cloudphone.db.SyvimexDBManager;
import com.lanberix.assistant.sandbox.delegate.MyAppRequestListener;
import com.lanberix.assistant.sandbox.delegate.MyComponentDelegate;
import com.lanberix.assistant.sandbox.delegate.MyPhoneInfoDelegate;
import com.lanberix.assistant.sandbox.delegate.MyTaskDescriptionDelegate;
import com.lanberix.assistant.ui.activity.MainActivity;
import com.lanberix.assistant.utils.SandboxImpl;
import com.igexin.sdk.PushManager;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.shahe.d.core.VirtualCore;
import com.torvenix.shahe.d.stub.VASettings;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.root.RootUtil;
import com.zaldetec.kaifaban.guagua.wza.node.nodeSave;
import com.drasalia.basecommonlib.bean.DaoMaster;
import com.drasalia.basecommonlib.bean.DaoSession;
import com.drasalia.basecommonlib.bean.DownloadScriptBeanDao;
import com.drasalia.basecommonlib.constant.BmConstant;
import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.sandbox.SandBox32And64Util;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.ActivityManager;
import com.drasalia.basecommonlib.utils.BmLogUtils;
import com.drasalia.basecommonlib.utils.CrashHandler;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.basecommonlib.utils.EmulatorCheckUtil;
import com.drasalia.basecommonlib.utils.LoadSirUtils;

import java.util.HashMap;
import java.util.Map;

import jonathanfinerty.once.Once;

import me.weishu.reflection.Reflection;

import org.greenrobot.greendao.database.Database;

public class LanberixApplication extends Application implements Thread.UncaughtExceptionHandler, Application.ActivityLifecycleCallbacks {
    private ArouterApplcation arouterApplcation;
    public static final int ENVIRONMENT = 1;

    /**
     * 需要保护的渠道号
     */
    public static String[] NO_VPN_INIT = {"hwrenyutg6", "rywlczymflvse", "rywlczymfpc6", "rywlczymfdami", "hwrenyutg14", "renyutest"};

    /**
     * Sandbox startup runs first, before the base modules or AccountUtils see the context.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        onAttachBaseContext();
        if (arouterApplcation != null) {
            arouterApplcation.modulesApplication_attachBaseContext(base);
        }
        AccountUtils.attachContext(base);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isNotInitVpn(BuildConfig.FLAVOR)) {
            Core.INSTANCE.updateNotificationChannels();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Two BmConstant classes exist. This one is the constant package's. The basecommonlib one
        // is filled in by initCollectData.
        BmConstant.init(ENVIRONMENT);
        initTalkingData();
        initTbs();
        initThirdParty();
        initCollectData();
        MultiDex.install(this);
        SandBox32And64Util.INSTANCE.initSandbox(new SandboxImpl());
        ViewTarget.setTagId(R.id.tag_glide);
        // Same channel test as onConfigurationChanged, so notification channels are refreshed only
        // where Core was initialised.
        if (isNotInitVpn(BuildConfig.FLAVOR)) {
            Core.INSTANCE.init(this, MainActivity.class);
        }
        // initCollectData has already copied BuildConfig.rootAndShahe into this flag, so it must
        // stay ahead of this check. The sandbox starts only when the device has no root.
        if (com.drasalia.basecommonlib.BmConstant.ROOT_AND_SHAHE) {//只有是非Root直接或者没有Root方案才启动沙盒
            // 是否获取到了ROOT权限
            boolean isGetRoot = RootUtil.checkDevRoot();
            if (!isGetRoot) {
                initShahe();
            }
        }
        initDb();//初始化数据库
        registerActivityLifecycleCallbacks(this);

        // Created after the lifecycle callbacks are registered. onTerminate checks for null in
        // case onCreate never got here.
        arouterApplcation = new ArouterApplcation(this);
        //debug调试信息，仅供打印
        try {
            // A missing metaData bundle throws NullPointerException, and any failure here is
            // caught below. Missing keys log null or 0.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            ALog.e("渠道号：" + appInfo.metaData.getString("UMENG_CHANNEL"));
            ALog.e("统计点：" + appInfo.metaData.getInt("CHANNEL_STATISTICS"));
            ALog.e("作者id：" + appInfo.metaData.getInt("CHANNEL_AUTHOR_ID"));
            ALog.e("作者关联的游戏：" + appInfo.metaData.getString("CHANNEL_AUTHOR_GAME"));
            ALog.e("作者关联的游戏ID：" + appInfo.metaData.getInt("CHANNEL_AUTHOR_GAME_ID"));
            ALog.e("游戏名称：" + getAppName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCache.init(getApplicationContext());
        BmConstants.init(ENVIRONMENT);
        LoadSirUtils.initLoad();
    }


    /**
     * 初始化数据库
     */
    private void initDb() {
        // Opens the shared session first, so later getDaoSession calls reuse the "ryzs.db"
        // connection.
        getDaoSession(this);
        SyvimexDBManager.getInstance().init(this);
    }

    public static DaoSession mSession;

    /**
     * @return 获取数据库
     */
    public static DaoSession getDaoSession(Context context) {
        // Lazily builds one session for the whole process. The check is not synchronized, so the
        // first call is made from onCreate on the main thread. A schema upgrade keeps the stored
        // rows through MigrationHelper, as the cloud phone's database does.
        if (mSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "ryzs.db") {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                        @Override
                        public void onCreateAllTables(Database db, boolean ifNotExists) {
                            DaoMaster.createAllTables(db, ifNotExists);
                        }

                        @Override
                        public void onDropAllTables(Database db, boolean ifExists) {
                            DaoMaster.dropAllTables(db, ifExists);
                        }
                    }, DownloadScriptBeanDao.class);
                }
            };
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            mSession = daoMaster.newSession();
        }
        return mSession;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (arouterApplcation != null) {
            arouterApplcation.modulesApplication_onTerminate();
        }
    }

    /**
     * @return 渠道号不为空且不在NO_VPN_INIT中时返回true
     */
    public boolean isNotInitVpn(String qudao) {
        if (!TextUtils.isEmpty(qudao) && NO_VPN_INIT != null) {
            for (int i = 0; i < NO_VPN_INIT.length; i++) {
                if (NO_VPN_INIT[i].equals(qudao)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private void initCollectData() {
        DataPreferencesUtil.setContext(this);
        CrashHandler.getInstance().init(this);
        // On a crash, the node server is closed and the Core service is stopped.
        CrashHandler.getInstance().setErrorListener(() -> {
            nodeSave.closeServer();
            Core.INSTANCE.stopService();
        });
        // These are copied before onCreate's ROOT_AND_SHAHE check and before any code reading
        // CURRENT_FLAVOR runs.
        com.drasalia.basecommonlib.BmConstant.ROOT_AND_SHAHE = BuildConfig.rootAndShahe;
        com.drasalia.basecommonlib.BmConstant.CURRENT_FLAVOR = BuildConfig.FLAVOR;
        com.drasalia.basecommonlib.BmConstant.DEBUG = BuildConfig.DEBUG;
        com.drasalia.basecommonlib.BmConstant.APP_NAME = getString(R.string.app_name);
        com.drasalia.basecommonlib.BmConstant.WZA_SERVICE = "com.renyu.assistant.ai/com.zaldetec.kaifaban.guagua.wza.testTouchClick";
        // indexOf == 0 means the flavor starts with PREFIX_LANBERIX. Any other flavor takes the
        // second set of icons and ids.
        if (com.drasalia.basecommonlib.BmConstant.CURRENT_FLAVOR.indexOf(com.drasalia.basecommonlib.BmConstant.PREFIX_LANBERIX) == 0) {
            com.drasalia.basecommonlib.BmConstant.APP_TYPE = 0;
            com.drasalia.basecommonlib.BmConstant.PRODUCT_ID = 22;
            com.drasalia.basecommonlib.BmConstant.XF_ICON = R.drawable.guagua_xf_hw_main;
            com.drasalia.basecommonlib.BmConstant.XF_ICON2 = R.drawable.guagua_xf_hw_xifu;
            com.drasalia.basecommonlib.BmConstant.LOGO= R.mipmap.ic_hw_logo;
        } else {
            com.drasalia.basecommonlib.BmConstant.APP_TYPE = 1;
            com.drasalia.basecommonlib.BmConstant.XF_ICON = R.drawable.guagua_xf_ry_main;
            com.drasalia.basecommonlib.BmConstant.XF_ICON2 = R.drawable.guagua_xf_ry_xifu;
            com.drasalia.basecommonlib.BmConstant.PRODUCT_ID = 26;
            com.drasalia.basecommonlib.BmConstant.LOGO = R.mipmap.ic_ry_logo;
        }
    }

    /**
     * 得到应用名
     */
    private String getAppName() {
        try {
            PackageManager pm = this.getPackageManager();
            return this.getString(pm.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).labelRes);
        } catch (PackageManager.NameNotFoundException pNFE) {
            pNFE.printStackTrace();
        }
        // Returned when the package lookup fails.
        return "";
    }

    /**
     * 沙盒初始化
     */
    private void onAttachBaseContext() {
        // Runs inside attachBaseContext, before onCreate sets ROOT_AND_SHAHE from BuildConfig, so
        // the flag here still holds whatever value BmConstant already had.
        Reflection.unseal(this);
        if (com.drasalia.basecommonlib.BmConstant.ROOT_AND_SHAHE) {
            VASettings.ENABLE_IO_REDIRECT = true;
            VASettings.ENABLE_INNER_SHORTCUT = false;
            try {
                // Any startup failure is only printed, so application start continues without the
                // sandbox core.
                VirtualCore.get().startup(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    private void initShahe() {
        VirtualCore ddShCore = VirtualCore.get();
        // Each callback runs only in its own process type: main, virtual or server.
        ddShCore.initialize(new VirtualCore.VirtualInitializer() {
            @Override
            public void onMainProcess() {
                Once.initialise(LanberixApplication.this);
            }

            @Override
            public void onVirtualProcess() {
                ddShCore.setComponentDelegate(new MyComponentDelegate());

                ddShCore.setPhoneInfoDelegate(new MyPhoneInfoDelegate());

                ddShCore.setTaskDescriptionDelegate(new MyTaskDescriptionDelegate());
            }

            @Override
            public void onServerProcess() {
                //设置插件和虚拟应用程序的APK包的请求重定向代理
                ddShCore.setAppRequestListener(new MyAppRequestListener(LanberixApplication.this));
                ddShCore.addVisibleOutsidePackage("com.tencent.mobileqq");
                ddShCore.addVisibleOutsidePackage("com.tencent.mobileqqi");
                ddShCore.addVisibleOutsidePackage("com.tencent.minihd.qq");
                ddShCore.addVisibleOutsidePackage("com.tencent.qqlite");
                ddShCore.addVisibleOutsidePackage("com.facebook.katana");
                ddShCore.addVisibleOutsidePackage("com.whatsapp");
                ddShCore.addVisibleOutsidePackage("com.tencent.mm");
                ddShCore.addVisibleOutsidePackage("com.immomo.momo");
            }
        });
    }

    public void initThirdParty() {
        DdyOrderHelper.getInstance().initHTTPDNS(this, false); //初始化HTTPDNS
        PushManager.getInstance().initialize(this);//个推
    }


    /**
     * 初始化talkgdata
     */
    private void initTalkingData() {
        // Logging is switched on before init so init itself is logged.
        TCAgent.LOG_ON = true;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }


    private void initTbs() {
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // Exceptions are swallowed so a failed X5 setup cannot stop onCreate.
        try {
            // X5 is set up only when readSysProperty returns false.
            if (!EmulatorCheckUtil.getSingleInstance().readSysProperty(this, null)) {

                Map<String, Object> map = new HashMap<>();
                map.put("use_speedy_classloader", true);
                map.put("use_dexloader_service", true);

                QbSdk.setDownloadWithoutWifi(true);

                // Settings go in before initX5Environment so they apply to that initialisation.
                QbSdk.initTbsSettings(map);
                QbSdk.initX5Environment(this, preInitCallback);
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Only logs the message. It does not rethrow or end the process, and a failure while
        // logging is ignored.
        try {
            if (ex != null) {
                BmLogUtils.e(ex.getMessage());
            }
        } catch (Exception aa) {
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Each start counts one visible activity; its stop takes it off again. A pause and resume
        // in place, such as behind a dialog, leaves the count unchanged.
        BmConstant.activityCount++;
    }

    @Override
    public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
        ActivityManager.INSTANCE.addActivity(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Ones.activity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The count never goes below 0.
        if (BmConstant.activityCount > 0) {
            BmConstant.activityCount--;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityManager.INSTANCE.removeActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }
}
