package com.drasalia.basecommonlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.drasalia.basecommonlib.R;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.arouter.ArouterApplcation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generic web page opens with the URL it was given; its JS copyStr puts text on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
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
    public void opensGivenUrlAndCopiesFromPage() {
        String url = "http://h5.assistant.example/h5/help/yonghu.html";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.startWebView(caller, url, "用户协议");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());

        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("LANBERIX") instanceof CommonWebViewActivity.JsInterface);

        ((CommonWebViewActivity.JsInterface) shadowOf(webView).getJavascriptInterface("LANBERIX")).copyStr("QQ群 123456");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QQ群 123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
