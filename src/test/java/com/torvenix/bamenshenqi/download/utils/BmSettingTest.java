package com.torvenix.bamenshenqi.download.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drasalia.downframework.data.entity.AppInfo;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.manage.DownManageTest;
import com.torvenix.downframework.utils.BuildAppInfoBiz;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import apiserver.ApiServer;
import apiserver.DownloadApi;

/** With "only download on Wi-Fi" set, a download on mobile data waits for the user; allowing it turns the setting off. */
@RunWith(RobolectricTestRunner.class)
public class BmSettingTest {
    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        AppCache.init(app);
        server = TestServer.get();
    }

    @Test
    public void onlyWifiAsksBeforeMobileDownload() {
        BmSetting.setIsOnlyWifiDown(app, true);
        String path = server.module(DownloadApi.class).add("game63.apk", 50_000);
        AppInfo info = BuildAppInfoBiz.initAppInfo(50_000L, server.url() + path, "Game63", "", 63L,
                "com.example.game63", "1", null, "0", "1.0", null);
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();

        BuildAppInfoBiz.startDownload(store, info, true);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertFalse(server.requests().contains(path));

        Screens.run(200);
        Screens.tap(ask.findViewById(com.drasalia.basecommonlib.R.id.tv_confirm));
        assertFalse(BmSetting.getIsOnlyWifiDown(app));
        assertTrue("downloads on mobile data", DownManageTest.waitState(info, 5, 15_000));
        assertTrue(server.requests().contains(path));
    }
}
