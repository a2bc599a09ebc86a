package com.torvenix.bamenshenqi.webmodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.basecommonlib.utils.DataPreferencesUtils;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity;
import com.lanberix.assistant.utils.Mod64SandboxTest;
import com.torvenix.bamenshenqi.webmodule.receiver.CloudReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A game's home-screen shortcut is pinned with the intent that opens its detail page; once pinned, no reminder; opened, it starts its game in the module app. */
@RunWith(RobolectricTestRunner.class)
public class CreateShortcutUtilTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DataPreferencesUtil.setContext(app);
    }

    @Test
    public void pinsGameShortcut() {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        CreateShortcutUtil.INSTANCE.addShortCutCompact(detail, "Game50", "", 12, "com.example.game50", true);
        ShortcutManager manager = (ShortcutManager) app.getSystemService(Context.SHORTCUT_SERVICE);
        long end = System.currentTimeMillis() + 5_000;
        while (manager.getPinnedShortcuts().isEmpty() && System.currentTimeMillis() < end) {
            Screens.run(100);
        }
        List<ShortcutInfo> pinned = manager.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("ry12", pinned.get(0).getId());
        assertEquals("Game50", pinned.get(0).getShortLabel().toString());
        Intent open = pinned.get(0).getIntent();
        assertEquals("com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity", open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("appId"));
        assertEquals("com.example.game50", open.getStringExtra("packageName"));
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // the launcher confirms the pin: the permission reminder is not needed any more
        new CloudReceiver().onReceive(app, new Intent());
        assertTrue(DataPreferencesUtils.INSTANCE.getBoolean("showPermission"));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        CreateShortcutUtil.INSTANCE.addShortCutCompact(detail, "Game50", "", 12, "com.example.game50", true);
        Screens.run(500);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // the launcher opens the shortcut: the module app, up to date, starts this game
        BmConstant.CURRENT_URL = TestServer.get().url();
        Mod64SandboxTest.installModuleApp(app, 1);
        Robolectric.buildActivity(BmAppDetailActivity.class, open).setup();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null && !"com.zaldetec.main.GameStartLoadingActivity".equals(started.getComponent().getClassName()));
        assertEquals(12, started.getIntExtra("appId", 0));
        assertEquals("com.example.game50", started.getStringExtra("packageName"));
    }
}
