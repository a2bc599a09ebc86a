package com.lanberix.assistant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.sandbox.SandBox32And64Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.downframework.data.entity.AppInfo;
import com.drasalia.downframework.data.entity.AppInstallInfo;
import com.google.gson.Gson;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.gamecentre.GameCentreTest;
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity;
import com.modifier.ipc.InstallResult;
import com.modifier.ipc.ModAppInfo;
import com.modifier.ipc.ModMessage;
import com.modifier.ipc.OnCallbackListener;
import com.modifier.ipc.service.ModScriptBinderServiceUtils;
import com.syvimex.bean.PackageAppData;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.manage.DownManageTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.HomeApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import joke.library.hermes.Hermes;
import joke.library.hermes.HermesService;
import kotlin.Unit;

/** Games go into the 64-bit module app (com.virtual.aibox) over Hermes and are started there. */
public class Mod64SandboxTest extends GameCentreTest {

    /** Plays the module app's side: its virtual space, served behind HermesService1. */
    static class ModuleApp implements ModScriptBinderServiceUtils {
        final List<ModAppInfo> apps = new ArrayList<>();

        public void getInstallAppList(OnCallbackListener<String> listener) {
            listener.onResult(new Gson().toJson(apps));
        }

        public String getModIcon(String packageName) {
            return "";
        }

        public void addModData(String packageName, String path, boolean notCopyApk, OnCallbackListener<ModAppInfo> listener) {
            ModAppInfo info = new ModAppInfo();
            info.packageName = packageName;
            info.name = "Game";
            info.isSuccess = path != null && new File(path).exists();
            if (info.isSuccess) {
                apps.add(info);
            }
            listener.onResult(info);
        }

        public void clearModApp(String packageName, OnCallbackListener<InstallResult> listener) {
            InstallResult result = new InstallResult();
            result.packageName = packageName;
            result.isSuccess = apps.removeIf(a -> a.packageName.equals(packageName));
            listener.onResult(result);
        }

        public boolean hasWRPermissions() {
            return true;
        }

        public void modBaseApkInstallLocal(String packageName) {
        }

        public void startModApp(boolean noAds, String packageName, ModMessage modMessage) {
        }
    }

    /** The module app as the system serves it: its HermesService1 answers a bind with the module's side. */
    private static void serveModuleApp(Application app) {
        Hermes.register(ModScriptBinderServiceUtils.class, new ModuleApp());
        Intent intent = new Intent().setClassName(Mod64Utils.AIBOX_PACKAGENAME, HermesService.HermesService1.class.getName());
        IBinder binder = Robolectric.buildService(HermesService.HermesService1.class).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    @Test
    public void installsListsStartsAndClearsGamesInModuleApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(BmConstant.LOGIN_id, 5);
        SPUtils.put("token", "token-5");
        serveModuleApp(app);
        SandBox32And64Util.INSTANCE.initSandbox(new SandboxImpl());

        Mod64Utils mod = Mod64Utils.Companion.getInstance();
        mod.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mod.isConnect());

        PackageAppData[] added = new PackageAppData[1];
        mod.setAddSuccess(data -> {
            added[0] = data;
            return Unit.INSTANCE;
        });
        File apk = new File(app.getFilesDir(), "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("APK".getBytes("UTF-8"));
        }
        mod.addModApp("com.game", apk.getPath(), false);
        for (int i = 0; i < 100 && added[0] == null; i++) {
            Thread.sleep(50);
        }
        assertEquals("com.game", added[0].packageName);
        assertTrue(added[0].is64apk);
        assertTrue(SandBox32And64Util.INSTANCE.isAppInstalled("com.game"));

        List<String> listed = new ArrayList<>();
        SandBox32And64Util.INSTANCE.getInstallApkList(list -> {
            for (AppInstallInfo info : list) {
                listed.add(info.getPackageName());
            }
            return Unit.INSTANCE;
        });
        assertEquals("[com.game]", listed.toString());

        AppInfo game = new AppInfo();
        game.setAppid(7);
        game.setApppackagename("com.game");
        game.setAppname("Game");
        SandBox32And64Util.INSTANCE.installToSandbox(app, game);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(Mod64Utils.AIBOX_PACKAGENAME, "com.zaldetec.main.GameStartLoadingActivity"), started.getComponent());
        assertEquals(7, started.getIntExtra("appId", 0));
        assertEquals(5, started.getIntExtra("userId", 0));
        assertEquals("token-5", started.getStringExtra("token"));

        boolean[] cleared = new boolean[1];
        SandBox32And64Util.INSTANCE.clearModAppByPackageName("com.game", () -> {
            cleared[0] = true;
            return Unit.INSTANCE;
        });
        assertTrue(cleared[0]);
        listed.clear();
        SandBox32And64Util.INSTANCE.getInstallApkList(list -> {
            listed.add(String.valueOf(list.size()));
            return Unit.INSTANCE;
        });
        assertEquals("[0]", listed.toString());
    }

    /**
     * From the detail page of a script game: its script package downloads; without the module app the
     * download dialog shows; an outdated module app is offered its update; skipping it adds the game to the module
     * app (游戏添加中... closes), offers the desktop shortcut and starts the game there.
     */
    @Test
    public void detailPageAddsScriptGameToModuleApp() throws Exception {
        DownManageTest.onWifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int appId = games.addGame("剑侠情缘", "com.example.jianxia");
        // a game whose package has a script in the script catalogue has a script version
        HomeApi.Game scripted = server.module(HomeApi.class).addGame(4901, "剑侠情缘", "com.example.jianxia");
        server.module(HomeApi.class).addScript(4902, scripted.id, "自动日常", 0, 0, "每日任务");
        BmAppDetailActivity page = detailPage(appId);
        await(() -> Screens.text(page.getWindow().getDecorView()).contains("剑侠情缘"));
        View script = page.findViewById(R.id.btn_script_edition);

        Screens.tap(script);
        await(() -> AppCache.getAppInfoById(appId) != null && AppCache.getAppInfoById(appId).getState() == 5);

        Screens.run(500); // a tap within 400 ms of the last one is dropped
        Screens.tap(script);
        DialogFragment download = plugDialog(page);
        assertTrue(Screens.text(download.getView()).contains(page.getString(R.string.plug_download_tips)));
        Screens.tap(download.getView().findViewById(R.id.tv_cancel));

        installModuleApp(app, 0);
        serveModuleApp(app);
        Screens.run(500);
        Screens.tap(script);
        DialogFragment update = plugDialog(page);
        assertTrue(Screens.text(update.getView()).contains(page.getString(R.string.plug_update_tips)));
        Screens.tap(update.getView().findViewById(R.id.tv_cancel));

        await(() -> dialogWith("是否创建桌面快捷方式") != null);
        assertFalse(dialogWith("游戏添加中...").isShowing());
        Screens.tap(dialogWith("是否创建桌面快捷方式").findViewById(R.id.tv_confirm));
        ShortcutManager shortcuts = (ShortcutManager) app.getSystemService(Context.SHORTCUT_SERVICE);
        await(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        assertEquals("ry" + appId, shortcuts.getPinnedShortcuts().get(0).getId());

        Intent started;
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null && !"com.zaldetec.main.GameStartLoadingActivity".equals(started.getComponent().getClassName()));
        assertEquals(appId, started.getIntExtra("appId", 0));
        assertEquals("com.example.jianxia", started.getStringExtra("packageName"));
    }

    /** The module app installed on the device with the given version. */
    public static void installModuleApp(Application app, int versionCode) {
        PackageInfo module = new PackageInfo();
        module.packageName = Mod64Utils.AIBOX_PACKAGENAME;
        module.versionCode = versionCode;
        module.applicationInfo = new ApplicationInfo();
        module.applicationInfo.sourceDir = app.getPackageCodePath();
        shadowOf(app.getPackageManager()).installPackage(module);
    }

    private static DialogFragment plugDialog(BmAppDetailActivity page) {
        await(() -> page.getSupportFragmentManager().findFragmentByTag("DownloadPlugDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DownloadPlugDialogFragment");
        Screens.run(500); // a tap within 400 ms of the last one is dropped
        return dialog;
    }

    /** The last dialog shown with this text, or null. */
    private static Dialog dialogWith(String text) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (Screens.text(d.getWindow().getDecorView()).contains(text)) {
                found = d;
            }
        }
        return found;
    }
}
