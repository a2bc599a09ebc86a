package com.lanberix.assistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.entity.AppInfoLite;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.fragment.ShaheHomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The app picker lists the device's own apps (not this app), marks those already in the sandbox, and returns the pick. */
@RunWith(RobolectricTestRunner.class)
public class ListAppsActivityTest {

    @Test
    public void listsInstalledAppsAndReturnsPick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShaheHomeFragmentTest.installGame(app, "com.game.pick1", "PickOne");
        ShaheHomeFragmentTest.installGame(app, "com.game.pick2", "PickTwo");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> hasItem = new HashMap<>();
        hasItem.put("com.game.pick2", "com.game.pick2");
        ListAppsActivity.gotoListsApp(home, hasItem);
        ListAppsActivity picker = (ListAppsActivity) Screens.next(home, 2000);

        View list = picker.findViewById(R.id.apps_recyclerview);
        View one = null;
        for (int i = 0; i < 30 && one == null; i++) {
            Screens.run(100);
            one = ShaheHomeFragmentTest.findText(ShaheHomeFragmentTest.layout(list), "PickOne");
        }
        assertNotNull(one);
        assertNull(ShaheHomeFragmentTest.findText(list, app.getApplicationInfo().loadLabel(app.getPackageManager()).toString()));
        View two = ShaheHomeFragmentTest.rowOf(ShaheHomeFragmentTest.findText(list, "PickTwo"), list);
        assertEquals(app.getString(R.string.had_added), ((TextView) two.findViewById(R.id.item_app_add)).getText().toString());

        Screens.tap(ShaheHomeFragmentTest.rowOf(one, list).findViewById(R.id.item_app_add));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<AppInfoLite> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("va.extra.APP_INFO_LIST");
        assertEquals(1, picked.size());
        assertEquals("com.game.pick1", picked.get(0).packageName);
    }
}
