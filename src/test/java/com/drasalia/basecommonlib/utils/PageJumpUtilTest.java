package com.drasalia.basecommonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.http.apiservice.BoxAPIService;
import com.example.arouter.ArouterApplcation;
import com.lanberix.assistant.TestServer;
import com.torvenix.resource.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A server-driven bm://page.* link opens its routed screen with the link's parameters. */
@RunWith(RobolectricTestRunner.class)
public class PageJumpUtilTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // each test has its own Application: the router, started once per process, is restarted for it
        stopRouter();
        new ArouterApplcation(app);
    }

    @After
    public void stopRouter() {
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStarted) {
            // nothing to stop
        }
    }

    @Test
    public void bmPageLinkOpensRoutedActivity() throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("title", "客服中心");
        PageJumpUtil.jumpToPage(app, "bm://page.help?from=banner", bundle);

        Intent next = started();
        assertEquals("com.lanberix.assistant.ui.activity.HelpActivity", next.getComponent().getClassName());
        assertEquals("banner", next.getStringExtra("from"));
        assertEquals("客服中心", next.getStringExtra("title"));
    }

    /** A link whose query ends with '&' still opens its page with the parameters it has. */
    @Test
    public void bmPageLinkWithTrailingAmpersandOpensRoutedActivity() throws InterruptedException {
        PageJumpUtil.jumpToPage(app, "bm://page.help?from=banner&", null);

        Intent next = started();
        assertEquals("com.lanberix.assistant.ui.activity.HelpActivity", next.getComponent().getClassName());
        assertEquals("banner", next.getStringExtra("from"));
    }

    /** After a login a link to the app's own pages opens the web container with the logged-in user's id. */
    @Test
    public void httpLinkCarriesLoggedInUser() throws InterruptedException {
        DataPreferencesUtil.setContext(app);
        BmRequestClient.getInstance().initRequest(TestServer.get().url());
        BoxAPIService api = BmRequestClient.getInstance().getUserApi();
        String name = "link" + System.nanoTime() % 1_000_000;
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("username", name);
        params.put("password", "pass1234");
        api.registerName(params).blockingFirst();
        params = MD5Util.getPublicParams();
        params.put("accountNumber", name);
        params.put("password", "pass1234");
        LoginBean login = api.login(params).blockingFirst().getContent();
        // as the login screen keeps the user
        SPUtils.saveUserInfo(login, "pass1234");

        PageJumpUtil.jumpToPage(app, Provider.getProperty("H5_YY3_DOMAIN") + "act", null);
        Intent next = started();
        assertEquals("com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("&userId=" + login.getUserDetail().getUserId()));
    }

    /** A link to another site opens the web container without the user's token. */
    @Test
    public void httpLinkToAnotherSiteCarriesNoToken() throws InterruptedException {
        PageJumpUtil.jumpToPage(app, "http://h5.example/act", null);
        Intent next = started();
        assertEquals("com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity", next.getComponent().getClassName());
        assertFalse(next.getStringExtra("url").contains("AccessToken="));
    }

    /** The router checks its interceptors on a worker thread, then starts the page on the main thread. */
    private Intent started() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(next);
        return next;
    }
}
