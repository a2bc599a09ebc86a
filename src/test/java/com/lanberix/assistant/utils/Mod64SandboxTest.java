package com.lanberix.assistant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.sandbox.SandBox32And64Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.downframework.data.entity.AppInfo;
import com.drasalia.downframework.data.entity.AppInstallInfo;
import com.google.gson.Gson;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity;
import com.lanberix.assistant.vm.appdetail.AppDetailVM;
import com.modifier.ipc.InstallResult;
import com.modifier.ipc.ModAppInfo;
import com.modifier.ipc.ModMessage;
import com.modifier.ipc.OnCallbackListener;
import com.modifier.ipc.service.ModScriptBinderServiceUtils;
import com.syvimex.bean.PackageAppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.GameApi;
import apiserver.HomeApi;
import joke.library.hermes.Hermes;
import joke.library.hermes.HermesService;
import kotlin.Unit;

/** Job 49: games go into the 64-bit module app (com.virtual.aibox) over Hermes and are started there, from the detail page's script edition. */
@RunWith(RobolectricTestRunner.class)
public class Mod64SandboxTest {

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

    /** Connects the app to the module app served by the given side. */
    private static Mod64Utils connect(Application app, ModuleApp module) {
        Hermes.register(ModScriptBinderServiceUtils.class, module);
        Intent intent = new Intent().setClassName(Mod64Utils.AIBOX_PACKAGENAME, HermesService.HermesService1.class.getName());
        IBinder binder = Robolectric.buildService(HermesService.HermesService1.class).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        SandBox32And64Util.INSTANCE.initSandbox(new SandboxImpl());

        Mod64Utils mod = Mod64Utils.Companion.getInstance();
        mod.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mod.isConnect());
        return mod;
    }

    private static void installed(Application app, String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = new File(app.getFilesDir(), packageName + ".apk").getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void installsListsStartsAndClearsGamesInModuleApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(BmConstant.LOGIN_id, 5);
        SPUtils.put("token", "token-5");
        Mod64Utils mod = connect(app, new ModuleApp());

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

    /** The detail page of a game with a script edition hands the game, installed on the device, to the module app. */
    @Test
    public void scriptEditionGoesFromDetailPageToModuleApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = TestServer.get();
        BmConstant.CURRENT_URL = server.url();
        SPUtils.put("token", "token-49");
        HomeApi.Game scripted = server.module(HomeApi.class).addGame(4901, "剑侠情缘", "com.example.jianxia");
        server.module(HomeApi.class).addScript(4902, scripted.id, "自动日常", 0, 0, "每日任务");
        int appId = server.module(GameApi.class).addGame("剑侠情缘", "com.example.jianxia");
        installed(app, "com.example.jianxia", 1);
        installed(app, Mod64Utils.AIBOX_PACKAGENAME, 1);
        List<String> asked = new ArrayList<>();
        connect(app, new ModuleApp() {
            @Override
            public void addModData(String packageName, String path, boolean notCopyApk, OnCallbackListener<ModAppInfo> listener) {
                asked.add(packageName);
                super.addModData(packageName, path, notCopyApk, listener);
            }
        });

        ARouter.getInstance().build("/app/BmAppDetailActivity").withString("appId", String.valueOf(appId)).navigation(app);
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Screens.run(50);
            intent = shadowOf(app).getNextStartedActivity();
        }
        BmAppDetailActivity page = Robolectric.buildActivity(BmAppDetailActivity.class, intent).setup().get();
        AppDetailVM vm = new ViewModelProvider(page).get(AppDetailVM.class);
        for (int i = 0; i < 100 && vm.getGameInfo().getValue() == null; i++) {
            Screens.run(50);
        }
        Screens.run(100);
        // the official and script edition buttons show for a game with a script edition
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_downloading_mode).getVisibility());
        page.findViewById(R.id.btn_script_edition).performClick();
        for (int i = 0; i < 100 && asked.isEmpty(); i++) {
            Screens.run(50);
        }
        assertEquals(List.of("com.example.jianxia"), asked);
    }
}
