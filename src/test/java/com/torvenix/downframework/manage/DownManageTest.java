package com.torvenix.downframework.manage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drasalia.downframework.data.entity.AppInfo;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;
import apiserver.DownloadApi;

/** A game downloads from the server into its file with its row in BMDownloadManager.db, then installs and opens. */
@RunWith(RobolectricTestRunner.class)
public class DownManageTest {
    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        onWifi(app);
        AppCache.init(app);
        server = TestServer.get();
    }

    public static void onWifi(Application app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static boolean waitState(AppInfo info, int state, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (info.getState() != state && System.currentTimeMillis() < end) {
            Screens.run(100);
        }
        return info.getState() == state;
    }

    @Test
    public void downloadsInstallsAndOpens() throws Exception {
        String url = server.url() + server.module(DownloadApi.class).add("game47.apk", 300_000);
        AppInfo info = BuildAppInfoBiz.initAppInfo(300_000L, url, "Game47", "", 47L, "com.example.game47",
                "3", null, "0", "1.0", null);

        BuildAppInfoBiz.startDownload(app, info, true);
        assertTrue("download completes", waitState(info, 5, 15_000));

        File apk = new File(info.getApksavedpath());
        assertArrayEquals(server.module(DownloadApi.class).file("game47.apk", 0), Files.readAllBytes(apk.toPath()));
        try (Cursor row = BMDownloadManager.db.getReadableDatabase().rawQuery(
                "SELECT state, progress, saved_path FROM app_info WHERE appid = ?", new String[]{"47"})) {
            assertTrue(row.moveToFirst());
            assertEquals(5, row.getInt(0));
            assertEquals(100, row.getInt(1));
            assertEquals(apk.getAbsolutePath(), row.getString(2));
        }

        // a tap on 安装 (on the page that shows the game) opens the system installer with the saved package
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("content");
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        BuildAppInfoBiz.startDownload(page, info, true);
        Intent install = shadowOf(page).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());

        // once installed, the same button starts the game
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game47";
        shadowOf(app.getPackageManager()).installPackage(game);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game47");
        ComponentName main = new ComponentName("com.example.game47", "com.example.game47.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launch = new IntentFilter(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launch);
        GetAppListUtils.installUpdate(app, info, false);
        assertEquals(2, info.getAppstatus());
        BuildAppInfoBiz.startDownload(page, info, true);
        Screens.run(200);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.example.game47", started.getComponent().getPackageName());
        assertEquals(info, AppCache.getAppInfoById(47L));
    }
}
