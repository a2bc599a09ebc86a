package com.drasalia.basecommonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.example.arouter.ArouterApplcation;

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
        if (ArouterApplcation.getInstance() != app) {
            new ArouterApplcation(app);
        }
    }

    @Test
    public void bmPageLinkOpensRoutedActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "客服中心");
        PageJumpUtil.jumpToPage(app, "bm://page.help?from=banner", bundle);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.lanberix.assistant.ui.activity.HelpActivity", next.getComponent().getClassName());
        assertEquals("banner", next.getStringExtra("from"));
        assertEquals("客服中心", next.getStringExtra("title"));
    }
}
