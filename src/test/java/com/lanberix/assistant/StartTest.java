package com.lanberix.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.dialog.PermissionAlertDialog;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.service.LoginService;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.lanberix.assistant.ui.activity.MainActivity;
import com.lanberix.assistant.ui.activity.SplashActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import apiserver.ConfigApi;

/** The start from the launcher against the replacement API server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private Activity launch() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    @Test
    public void takesTheHostThatAnswersAndAppliesItsConfig() throws Exception {
        SPUtils.put("isFirstStart", 1);
        SPUtils.put("permission_state", 1);
        String protocol = server.url() + "h5/help/yonghu.html";
        server.module(ConfigApi.class).values.put("domain_name_ry", "{\"userProtocol\":\"" + protocol + "\"}");
        server.module(ConfigApi.class).values.put("add_device_content", "添加设备后 即可运行");

        Activity main = Screens.next(launch(), 15000);

        assertTrue(main instanceof MainActivity);
        assertEquals(server.url(), BmConstant.CURRENT_URL);
        assertEquals(server.url(), SPUtils.getApiUrl());
        assertEquals(protocol, BmConstant.USER_PROTOCOL);
        assertEquals("添加设备后 即可运行", com.drasalia.basecommonlib.constant.BmConstant.addDeviceContent);
    }

    /** The splash ad the user tapped is opened by the main screen. */
    @Test
    public void tappedSplashAdOpensFromTheMainScreen() {
        BmConstant.CURRENT_URL = server.url();
        String page = server.url() + "h5/ad.html";
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("openBanner", "{\"name\":\"ad\",\"jumpPage\":\"" + page + "\"}")).setup().get();
        Intent web;
        do {
            web = shadowOf(main).getNextStartedActivity();
        } while (web != null && !page.equals(web.getStringExtra("url")));
        assertNotNull(web);
    }

    /** The register screen's gift route reaches the running main screen (singleTask) as a new intent. */
    @Test
    public void giftRouteToTheRunningMainScreenShowsTheGift() {
        BmConstant.CURRENT_URL = server.url();
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(new Intent().putExtra("giveAwayIntegral", true));
        Screens.run(500);
        assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag("giveAwayIntegral"));
    }

    /** The host saved on the last run is tried first even when it is not the list's first entry. */
    @Test
    public void savedHostLaterInTheListIsTakenFirst() throws Exception {
        SPUtils.put("isFirstStart", 1);
        SPUtils.put("permission_state", 1);
        SPUtils.saveApiUrl(server.url());
        ConfigApi config = server.module(ConfigApi.class);
        String other = server.url().replace("127.0.0.1", "localhost");
        config.hosts.add(0, other);
        try {
            Activity main = Screens.next(launch(), 15000);
            assertTrue(main instanceof MainActivity);
            assertEquals(server.url(), BmConstant.CURRENT_URL);
        } finally {
            config.hosts.remove(other);
        }
    }

    /** A screen that a dialog paused and resumed counts once: once it stops, no screen is counted visible. */
    @Test
    public void screenResumedBehindADialogCountsOnce() {
        com.drasalia.basecommonlib.constant.BmConstant.activityCount = 0;
        Robolectric.buildActivity(Activity.class).setup().pause().resume().stop();
        assertEquals(0, com.drasalia.basecommonlib.constant.BmConstant.activityCount);
    }

    @Test
    public void noHostAnsweringShowsTheNetworkErrorDialog() {
        ConfigApi config = server.module(ConfigApi.class);
        config.hosts.clear();
        try {
            FragmentActivity splash = (FragmentActivity) launch();
            Screens.run(3000);
            assertNotNull(splash.getSupportFragmentManager().findFragmentByTag("loadErrorDialog"));
        } finally {
            config.hosts.add(server.url());
        }
    }

    @Test
    public void firstStartAsksForConsentAndRemembersIt() {
        launch();
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog); i++) Screens.run(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals(0, (int) SPUtils.get("isFirstStart", 0));

        Screens.accept();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionAlertDialog);
        assertEquals(1, (int) SPUtils.get("isFirstStart", 0));
        Screens.accept();
        assertEquals(1, (int) SPUtils.get("permission_state", 0));
    }

    /** On a later start the stored account is logged in again by the splash's LoginService. */
    @Test
    public void storedAccountIsLoggedInAgain() throws Exception {
        SPUtils.put("isFirstStart", 1);
        SPUtils.put("permission_state", 1);
        String name = "start" + System.nanoTime() % 100000;
        BmRequestClient.getInstance().initRequest(server.url());
        Map<String, Object> account = MD5Util.getPublicParams();
        account.put("username", name);
        account.put("password", "secret123");
        BmRequestClient.getInstance().getUserApi().registerName(account).blockingFirst();

        Activity main = Screens.next(launch(), 15000);
        // the account store that the login screen wrote on an earlier run (opened by the splash)
        AccountUtils.insertOrUpdate(BmConstants.TYPE_CURRENT_LOGIN, name, "secret123",
                main.getString(R.string.app_channel), main.getString(R.string.app_statisticsNo), "", "0", "0");
        Intent login;
        do {
            login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (login != null && !LoginService.class.getName().equals(login.getComponent().getClassName()));
        assertNotNull(login);
        Robolectric.buildService(LoginService.class, login).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !SPUtils.isLogin(); i++) Screens.run(100);

        assertTrue(SPUtils.isLogin());
        assertEquals(name, SPUtils.getUserName());
        assertFalse(SPUtils.getTokey().isEmpty());
    }
}
