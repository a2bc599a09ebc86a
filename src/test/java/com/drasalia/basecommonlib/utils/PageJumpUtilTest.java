package com.drasalia.basecommonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.arouter.ArouterApplcation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: a server-driven bm://page.* link opens its routed screen with the link's parameters. */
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

        // the router checks its interceptors on a worker thread, then starts the page on the main thread
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(next);
        assertEquals("com.lanberix.assistant.ui.activity.HelpActivity", next.getComponent().getClassName());
        assertEquals("banner", next.getStringExtra("from"));
        assertEquals("客服中心", next.getStringExtra("title"));
    }
}
