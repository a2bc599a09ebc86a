package com.gf.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The game plugins are loaded, get the result listener, run native commands and set the speed. */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerImplTest {

    @Test
    public void loadsPluginsRelaysNativeResultsAndSetsSpeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = new File(Utils.getRootDir());
        root.mkdirs();
        new File(root, "app-debug.apk").createNewFile();
        new File(root, "app_debug_BY.apk").createNewFile();
        Activity game = Robolectric.buildActivity(Activity.class,
                new Intent().putExtra("bmPackageName", "com.game")).setup().get();

        PluginManagerImpl manager = PluginManagerImpl.getInstance();
        manager.initPlugin(app, app.getClassLoader());
        manager.callActivityCreate(game);
        Py main = Py.last;
        assertEquals("com.game", main.bmPackageName);

        main.listener.netDataCallBack("modList", "[]");
        assertEquals("modList:[]", main.netData);

        manager.loadNewapk("BY");
        Py by = Py.last;
        assertNotSame(main, by);
        assertFalse(main.shown);

        by.manager.nativeSearch("{\"cmd\":\"search\",\"value\":\"100\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", by.searchResult);

        manager.loadNewapk("jia_add");
        assertEquals("1.2", Utils.readExternal("speed"));
        manager.loadNewapk("jia_start");
        assertEquals("1.0", Utils.readExternal("speed"));
    }
}
