package com.torvenix.bamenshenqi.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.lanberix.assistant.BuildConfig;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;
import com.torvenix.bamenshenqi.webmodule.utils.JavaScriptCallback;
import com.torvenix.resource.Provider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.WebModuleApi;

/** /webModule/BmWebViewActivity opens an H5 game at the address the server builds and an activity at its link; the page's JS bridge reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class BmWebViewActivityTest {
    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DataPreferencesUtil.setContext(app);
        // as installed: the package carries its version name (sent with each request)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = BuildConfig.VERSION_NAME;
        server = TestServer.get();
    }

    @Test
    public void opensH5GameAndAnswersItsBridge() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/webModule/BmWebViewActivity")
                .withString("userId_url", "http://h5.game.example/play")
                .withLong("out_id", 62L)
                .withString("username", "tester")
                .withInt("jumpType", 4)
                .navigation(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        BmWebViewActivity activity = Robolectric.buildActivity(BmWebViewActivity.class, intent).setup().get();

        android.webkit.WebView page = loadedPage(activity, "http://h5.game.example");
        assertEquals("http://h5.game.example/play?outId=62&username=tester&avatar=avatar", shadowOf(page).getLastLoadedUrl());
        assertTrue(server.requests().contains("api/platform/v1/h5-game/url"));

        JavaScriptCallback bridge = (JavaScriptCallback) shadowOf(page).getJavascriptInterface("obj");
        bridge.hideHead();
        bridge.onKeyDown(true, false, true);
        Screens.run(200);
        assertEquals(View.GONE, activity.getActionbar().getVisibility());
        assertEquals(View.GONE, activity.getActionbar().getBackBtn().getVisibility());
        assertTrue(activity.isBackImage());
    }

    /** A link to an activity page (?activityId=) opens the page at the activity's own link. */
    @Test
    public void activityLinkOpensTheActivityPage() {
        server.module(WebModuleApi.class).addActivity(6201, "春季活动", "http://h5.activity.example/spring");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.activity.example/share?activityId=6201"))
                .setClass(app, BmWebViewActivity.class);
        BmWebViewActivity activity = Robolectric.buildActivity(BmWebViewActivity.class, link).setup().get();
        android.webkit.WebView page = loadedPage(activity, "http://h5.activity.example/spring");
        assertEquals("http://h5.activity.example/spring", shadowOf(page).getLastLoadedUrl());
    }

    /** Following a link from an app page to another site leaves the JS bridge behind. */
    @Test
    public void linkToAnotherSiteHasNoBridge() {
        String own = Provider.getProperty("H5_YY3_DOMAIN") + "yy-h5/help/index.html";
        Intent intent = new Intent(app, BmWebViewActivity.class).putExtra("url", own);
        BmWebViewActivity activity = Robolectric.buildActivity(BmWebViewActivity.class, intent).setup().get();
        android.webkit.WebView page = systemWebView(activity.getWindow().getDecorView());
        assertNotNull(shadowOf(page).getJavascriptInterface("obj"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.com/news");
        assertNull(shadowOf(page).getJavascriptInterface("obj"));
    }

    /** A page on another site gets no access secret or token from the bridge. */
    @Test
    public void otherSiteGetsNoUserSecrets() {
        Intent intent = new Intent(app, BmWebViewActivity.class).putExtra("url", "https://www.example.com/news");
        BmWebViewActivity activity = Robolectric.buildActivity(BmWebViewActivity.class, intent).setup().get();
        android.webkit.WebView page = systemWebView(activity.getWindow().getDecorView());
        JavaScriptCallback bridge = (JavaScriptCallback) shadowOf(page).getJavascriptInterface("obj");
        assertNull(bridge.getUserInfo("api/user"));
    }

    /** The page's web view once it has loaded a url that starts with the given one (up to 10 s). */
    private static android.webkit.WebView loadedPage(android.app.Activity activity, String url) {
        android.webkit.WebView page = null;
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Screens.run(100);
            page = systemWebView(activity.getWindow().getDecorView());
            if (page != null && String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(url)) break;
        }
        assertNotNull(page);
        return page;
    }

    private static android.webkit.WebView systemWebView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = systemWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
