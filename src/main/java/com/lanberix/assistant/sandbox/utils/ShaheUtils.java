/*
 * Launches a game together with a chosen script, either directly on the device or inside the
 * virtual sandbox, and converts script data for display. runGameHandle first checks login and
 * overlay permission through runBeforeOk, then matches locally installed apps by name and optional
 * package. It runs the game natively when root is detected or the stored run type is "root" or
 * "wza"; otherwise it hands off to handeShaheRun. handeShaheRun looks the game up among sandbox
 * apps and either launches it through runShaheAndScript or posts an install-and-run event. The
 * remaining helpers map fee or script state codes to icon resources and copy a ScriptBean into a
 * Script.
 */
package com.lanberix.assistant.sandbox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvimex.bean.AppData;
import com.syvimex.bean.PackageAppData;
import com.example.arouter.ArouterApplcation;
import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.lanberix.assistant.base.BaseAdvActivity;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.lanberix.assistant.ui.activity.ListAppsActivity;
import com.lanberix.assistant.ui.activity.MainActivity;
import com.lanberix.assistant.ui.activity.ShaheDefaultOpenActivity;
import com.torvenix.shahe.d.core.VirtualCore;
import com.torvenix.shahe.d.ipc.VActivityManager;
import com.tendcloud.tenddata.TCAgent;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.activity.home.Script;
import com.zaldetec.kaifaban.guagua.activity.home.loadingScript;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.root.RootUtil;
import com.drasalia.basecommonlib.dialog.WzaHintDialog;
import com.drasalia.basecommonlib.entity.AppInfoLite;
import com.drasalia.basecommonlib.entity.ScriptBean;
import com.drasalia.basecommonlib.event.ShaheAutoInstallAndRunEvent;
import com.drasalia.basecommonlib.interfaces.BaseCallBack1;
import com.drasalia.basecommonlib.permission.FloatWindowManager;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.CrashHandler;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jetbrains.annotations.Nullable;

public class ShaheUtils {
    /**
     * The callback receives 0 just before either launch path starts. It is not called when the
     * precheck fails, when no installed app matches, or when wza mode is chosen but the helper is
     * not running.
     */
    public static void runGameHandle(FragmentActivity context, String gameName, String scriptGameName, String gamePackageName, BaseCallBack1<Integer> baseCallBack1) {
        ALog.i("脚本运行  runGameHandle() scriptGameName =" + scriptGameName);
        // Returns silently on failure; runBeforeOk itself opens the login screen when the user is
        // not logged in.
        if(!runBeforeOk(context)) return;
        Util.hasInstalledLocal(context, gameName, new DoneCallback<List<AppInfo>>() {
            @Override
            public void onDone(List<AppInfo> result) {
                ALog.i("tagLewan", "运行脚本时运行游戏：onDone: ");
                List<AppInfo> appsMatchCurrentGame = new ArrayList<>();
                for (AppInfo installedApp : result) {
                    // A match needs the exact display name. An empty or null gamePackageName
                    // accepts every package with that name, so several apps can end up in the
                    // list.
                    if (installedApp.getName().equals(gameName)) {
                        // 先比较名字再比较包名
                        if (TextUtils.isEmpty(gamePackageName) || installedApp.getPackageName().equals(gamePackageName)) {
                            appsMatchCurrentGame.add(installedApp);
                        }
                    }
                }

                if (!appsMatchCurrentGame.isEmpty()) {
                    ALog.i("tagLewan", "运行脚本时运行游戏：匹配到本机已经安装游戏: ");
                    // The root flag or a live root check wins over the stored run type.
                    if(Ones.dev_root || RootUtil.checkDevRoot()) { // root环境直接运行本地游戏
                        runApp_(appsMatchCurrentGame);
                    } else if(SPUtils.getRunType().equals("root") || SPUtils.getRunType().equals("wza")) { // root或者万能助手直接运行本地游戏
                        runApp_(appsMatchCurrentGame);
                    } else { // 其他则开启沙盒运行游戏
                        runShahe_(appsMatchCurrentGame);
                    }
                } else {
                    // With no match the user is sent to the app list to pick the game by hand, and
                    // the callback is not invoked.
                    ToastTools.showToast(context, "该脚本未匹配到本机已安装的游戏，请手动选择你想要开启的游戏");
                    ListAppsActivity.gotoListsAppMatchGame(context, "appname");
                }
            }

            private void runShahe_(List<AppInfo> appsMatchCurrentGame) {
                ALog.i("tagLewan", "运行脚本时运行游戏：沙盒启动游戏: ");
                if (baseCallBack1 != null)
                    baseCallBack1.ok(0);
                ShaheUtils.handeShaheRun(appsMatchCurrentGame, context, scriptGameName);
            }

            private void runApp_(List<AppInfo> appsMatchCurrentGame) {
                try {
                    // In wza mode the helper must be running; otherwise a hint dialog is shown and
                    // nothing is launched.
                    if (SPUtils.getRunType().equals("wza") && !AppUtils.checkWza(context)) { //万能助手未正常运行
                        new WzaHintDialog().show(context.getSupportFragmentManager(), "wzaHintDialog");
                        return;
                    }
                    ALog.i("运行APP");
                    // Only the first matching app is launched, even when several matched.
                    if (appsMatchCurrentGame.size() > 0) {
                        if (baseCallBack1 != null)
                            baseCallBack1.ok(0);
                        // mRunType 1 marks a native launch; handeShaheRun sets it to 0 for sandbox
                        // launches.
                        Ones.mRunType = 1;
                        // The first argument is true here and false in runShaheAndScript,
                        // separating native from sandbox loading.
                        loadingScript.gameLoading(true, String.valueOf(appsMatchCurrentGame.get(0).name), scriptGameName, appsMatchCurrentGame.get(0).packageName);
                    } else {
                        Util.toastMsg("您本地安装了多个" + gameName + ",请手动启动游戏", -3000);
                    }
                } catch (Exception e) {
                    // Any failure is reported as a toast and also written to the crash log file.
                    ToastTools.showToast(e.getMessage());
                    CrashHandler.getInstance().saveCrashInfo2File(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets mRunType to 0 before the asynchronous sandbox query. Every sandbox entry is compared
     * with every mapped app; the first pair whose name and package both match is launched and the
     * search stops. If no pair matches, including when the sandbox list is empty, the game is
     * queued for installation instead.
     */
    public static void handeShaheRun(List<AppInfo> mappedApps, Context context, String scriptGameName){
        Ones.mRunType = 0;
        AppRepository mRepo = new AppRepository(context);
        mRepo.getShaheApps().done(new DoneCallback<List<AppData>>() {
            @Override
            public void onDone(List<AppData> result) {
                ALog.i("TestLog", "dataChanged  mRepo.getShaheApps().done result.size=="+result.size());
                for (AppData appData : result) {
                    for (final AppInfo mappedApp : mappedApps) {
                        // Each sandbox entry is cast to PackageAppData to read its package name;
                        // the null check covers only the mapped app's name.
                        if (mappedApp.getName() != null&&mappedApp.getName().equals(appData.getName(context))&&mappedApp.packageName.equals(((PackageAppData) appData).packageName)) {

                            ALog.i("tagLewan", "运行脚本时运行游戏：匹配到沙盒已经安装该游戏: ");
                            ShaheUtils.runGameShahe(context, mappedApp.icon, (String) mappedApp.getName(), scriptGameName,mappedApp.getGameId(), mappedApp.packageName);
                            return;
                        }
                    }
                }
                sheheGameNotInstalled(mappedApps,context, scriptGameName);

            }

        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable result) {
                ALog.i("TestLog", "dataChanged  mRepo.getShaheApps().done onFail.result=="+result.getMessage());

                // On failure only a toast is shown; no launch or install is attempted.
                Util.toastMsg("获取沙盒已安装软件列表异常", -3000);
            }
        });
    }

    /**
     * Requires a non-empty list, since the log line reads the first element. Each app is turned
     * into an AppInfoLite and all of them are posted with the script name in one event, leaving
     * the installation to whichever subscriber handles it. Afterwards the calling activity is
     * closed unless it is MainActivity or the context is not an Activity at all.
     */
    public static void sheheGameNotInstalled(List<AppInfo> mappedApps,Context context, String scriptGameName) {
        ALog.i("tagLewan", "运行脚本时运行游戏：跳转到沙盒首页自动安装沙盒游戏: " + mappedApps.get(0).getName());
        Toast.makeText(ArouterApplcation.getInstance(), "正在安装游戏到沙盒", Toast.LENGTH_SHORT).show();

        ArrayList<AppInfoLite> data = new ArrayList<>();
        for (AppInfo appInfo : mappedApps) {
            data.add(new AppInfoLite(appInfo.packageName, appInfo.path, appInfo.name.toString(), appInfo.fastOpen));
        }
        EventBus.getDefault().post(new ShaheAutoInstallAndRunEvent(data, scriptGameName));

        // 如果不是从主界面跳来的activity则finish掉
        if (!(context instanceof MainActivity) && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Fetches the installed apps with the application context and forwards only the success
     * result; a failed query never reaches doneCallback.
     */
    public static void getAppList(DoneCallback<List<AppInfo>> doneCallback){
        AppRepository     mRepo = new AppRepository(ArouterApplcation.getInstance());
        mRepo.getInstalledApps(ArouterApplcation.getInstance()).done(new DoneCallback<List<AppInfo>>() {
            @Override
            public void onDone(List<AppInfo> result) {
                doneCallback.onDone(result);
            }
        });
    }

    /**
     * Only the context, package, script and game names are passed on; the page flag is fixed at 2.
     */
    public static void runGameShahe(Context context, Drawable icon, String gameName, String scriptGameName, long gameId, String packageName) {
        runShaheAndScript(context, packageName, scriptGameName, gameName, 2);
    }

    /**
     * Removes both floating windows and clears the static window references so FloatingShow starts
     * from a fresh state. It then prepares the script loading before launching the package through
     * ShaheDefaultOpenActivity, so the script is set up before the game appears.
     */
    private static void runShaheAndScript(Context context, String packageName, String scriptGameName, String gameName, int isShahePage) {
        // Records an analytics event for the sandbox launch click.
        TCAgent.onEvent(context, "沙盒启动页面-点击沙盒启动", "点击沙盒启动");
        FloatingShow.removeSmallWindow(context);
        FloatingShow.removeBigWindow(context);
        FloatingShow.bigWindow = null;
        FloatingShow.smallWindowParams = null;
        ALog.i("脚本运行  runShaheAndScript() scriptGameName =" + scriptGameName);
        loadingScript.gameLoading(false, gameName, scriptGameName, packageName);
        BaseAdvActivity.launch(context, packageName, 0, 0, ShaheDefaultOpenActivity.class, null, isShahePage);
        ALog.i("TAGlaunchAppNoAd", "launchAppNoAd: packageName=" + packageName);
    }

    @Nullable
    public static String getScriptParamName(@Nullable String scriptGameName) {
        // Null or empty input gives an empty string rather than null.
        if (scriptGameName == null || scriptGameName.isEmpty()) {
            return "";
        }
        String name = scriptGameName;
        // Keeps only the last path segment: "a/b/c" gives "c", while "abc" is returned unchanged.
        // For "abc/" split drops the trailing empty piece, leaving one element, so the input is
        // returned as is.
        if (scriptGameName.contains("/")) {
            String[] sames = scriptGameName.split("/");
            if (sames != null && sames.length > 1) {
                name = sames[sames.length - 1];
            }
        }
        return name;
    }

    /**
     * Copies a ScriptBean into a Script. The agent, price, test time, end time, VIP expiry and
     * script money fields are always set to 0 or "". Long ids are narrowed to int, and the
     * nickname falls back to the username when it is empty.
     */
    public static Script changeScriptBean(ScriptBean scriptData) {
        Script script = new Script();
        script.fee = scriptData.getFeeState();
        script.agent = "";
        script.id = (int) scriptData.getId();
        script.gid = (int) scriptData.getGameId();
        script.uid = (int) scriptData.getUserId();
        script.url = scriptData.getScriptUrl();
        script.price = 0;
        script.testTime = 0;
        script.endTime = "";
        script.nickName = TextUtils.isEmpty(scriptData.getNickname()) ? scriptData.getUsername() : scriptData.getNickname();
        script.vipExp = 0;
        script.scriptMoney = 0;
        script.gameName = scriptData.getGameName();
        script.name = scriptData.getScriptName();
        script.avaterUrl = scriptData.getAvatar();
        script.updateTime = scriptData.getLastModifiedTime();
        // Turns literal backslash-n sequences into real line breaks; getIntroduce must not return
        // null here.
        script.introduce = scriptData.getIntroduce().replace("\\n", "\n");
        script.gameIcon = scriptData.getGameIcon();
        script.trialTime = scriptData.getTrialTime();
        script.hotState = scriptData.getHotState();
        script.highQuality = scriptData.getHighQuality();
        script.sandbox = scriptData.getSandbox();
        script.rootModel = scriptData.getRootModel();
        script.obstacles = scriptData.getObstacles();
        script.lastModifiedTime = scriptData.getLastModifiedTime();
        script.createTime = scriptData.getCreateTime();
        script.likeIsOrNot = scriptData.getLikeIsOrNot();
        script.totalLike = scriptData.getTotalLike();
        script.trial = scriptData.getTrial();
        // A non-empty month card price marks the script as sold on its own, and buyIsOrNot is true
        // only for the value 1.
        script.isBuyAloneScript = !TextUtils.isEmpty(scriptData.getMonthCardPriceStr());
        script.monthCardPriceStr = scriptData.getMonthCardPriceStr();
        script.buyIsOrNot = scriptData.getBuyIsOrNot() == 1;
        script.scriptEndTime = scriptData.getScriptEndTime(); // 到期时间，针对限时脚本
        return script;
    }

    //运行/下载脚本前的一些预处理，如果不符合条件就不继续下载或者运行了
    public static boolean runBeforeOk(Context context) {
        // Login is checked first and opens the login screen; a missing overlay permission just
        // returns false without prompting here.
        if(!SPUtils.isLogin()) {
            ARouter.getInstance().build("/user/LoginActivity").navigation();
            return false;
        } else if(!FloatWindowManager.getInstance().hasFloatPermission(context)) {
            return false;
        }
        return true;
    }
    public static void openShaheGame(String packageName, Context context) {
        // Gets the sandbox launch intent for the package under user 0, shows the small floating
        // window, and tags the intent with the host's own package name before starting it.
        Intent launcherIntentForPackage = VirtualCore.get().getLaunchIntent(packageName, 0);
        //打开沙盒的时候显示FloatingShow的小窗口
        FloatingShow.showSmallWindow();
        launcherIntentForPackage.putExtra("packageName1", context.getPackageName());
        VActivityManager.get().startActivity(launcherIntentForPackage, 0);
    }

    /**
     * 1 maps to the VIP icon, 2 to the SVIP icon, and every other value, including 0, to the CIP
     * icon.
     */
    public static int getFeeStatusImage(int state){
        switch (state) {
            case 1://vip
                return R.mipmap.ic_vip;
            case 2://svip
                return R.mipmap.ic_svip;
            default://cip
                return R.mipmap.ic_cip;        }
    }

    /**
     * Codes 0, 1, 2 and 4 map to market icons; any other code returns 0, meaning no resource.
     */
    public static int getFeeStatusImageMarket(int state){
        switch (state) {
            case 1://vip
                return R.mipmap.market_vip;
            case 2://svip
                return R.mipmap.market_svip;
            case 4://cip
                return R.mipmap.ic_market_cip;
            case 0://free
                return R.mipmap.free_icon;
            default:
                return 0;
        }
    }

    /**
     * Like getFeeStatusImage, except that 0 shows the free icon; any code other than 0, 1 or 2
     * shows the CIP icon.
     */
    public static int getScriptStatusImage(int state){
        switch (state) {
            case 1://vip
                return R.mipmap.ic_vip;
            case 2://svip
                return R.mipmap.ic_svip;
            case 0://free
                return R.mipmap.ic_free;
            default://cip
                return R.mipmap.ic_cip;
        }
    }
}
