package com.lanberix.assistant.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.dialog.DownloadDialog;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.example.arouter.ARouterConstant;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;
import com.lanberix.assistant.ui.activity.ListAppsActivity;
import com.lanberix.assistant.ui.activity.MainActivity;
import com.torvenix.shahe.d.core.VirtualCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ConfigApi;
import apiserver.HomeApi;

/** In the sandbox tab a game picked from the device's apps is added to the sandbox, listed with its script count, and deleted again. */
@RunWith(RobolectricTestRunner.class)
public class ShaheHomeFragmentTest {

    public static File installGame(Application app, String pkg, String label) throws Exception {
        File apk = new File(app.getFilesDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("APK".getBytes("UTF-8"));
        }
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.sourceDir = apk.getPath();
        ai.publicSourceDir = apk.getPath();
        ai.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(info);
        return apk;
    }

    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View rowOf(View child, View list) {
        View row = child;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Lays a list out at a phone's size so that its rows exist. */
    public static View layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** MainActivity on its sandbox tab, against the replacement server. */
    private static ShaheHomeFragment sandboxTab(Application app) {
        BmConstant.CURRENT_URL = TestServer.get().url(); // the host SplashActivity picks
        BmRequestClient.getInstance().initRequest(BmConstant.CURRENT_URL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(ARouterConstant.Parameter.INDEX_TAB, 2)).setup().get();
        Screens.run(500);
        ShaheHomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShaheHomeFragment) {
                home = (ShaheHomeFragment) f;
            }
        }
        assertNotNull(home);
        return home;
    }

    @Test
    public void addsPickedGameAndDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installGame(app, "com.game.one", "GameOne");
        HomeApi scripts = TestServer.get().module(HomeApi.class);
        scripts.addGame(6401, "GameOne", "com.game.one");
        for (int i = 1; i <= 3; i++) {
            scripts.addScript(64010 + i, 6401, "脚本" + i, 0, 0, "");
        }
        ShaheHomeFragment home = sandboxTab(app);
        MainActivity main = (MainActivity) home.requireActivity();

        Screens.tap(home.getView().findViewById(R.id.tv_add_application));
        Activity picker = Screens.next(main, 2000);
        assertTrue(picker instanceof ListAppsActivity);
        View row = null;
        for (int i = 0; i < 30 && row == null; i++) {
            Screens.run(100);
            row = findText(layout(picker.findViewById(R.id.apps_recyclerview)), "GameOne");
        }
        assertNotNull(row);
        Screens.tap(rowOf(row, picker.findViewById(R.id.apps_recyclerview)).findViewById(R.id.item_app_add));
        assertTrue(picker.isFinishing());

        RecyclerView list = home.getView().findViewById(R.id.virtualRecyclerView);
        View item = null;
        for (int i = 0; i < 40 && item == null; i++) {
            Screens.run(100);
            item = findText(layout(list), "GameOne");
        }
        assertNotNull(item);
        assertTrue(VirtualCore.get().isAppInstalled("com.game.one"));
        shadowOf(main).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // leaving the tab and coming back shows the game's scripts on the server
        Screens.tap(main.findViewById(R.id.rb_main_home));
        Screens.run(300);
        Screens.tap(main.findViewById(R.id.rb_main_shahe));
        for (int i = 0; i < 40 && findText(layout(list), "脚本:3") == null; i++) {
            Screens.run(100);
        }
        assertNotNull(findText(list, "脚本:3"));
        item = findText(list, "GameOne");

        rowOf(item, list).performLongClick();
        Screens.run(200);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Screens.run(300);
        layout(list);
        assertFalse(VirtualCore.get().isAppInstalled("com.game.one"));
        assertEquals(null, findText(list, "GameOne"));
    }

    /** The tab's tool row lists the run environments the server offers; one not installed offers its download. */
    @Test
    public void toolRowOffersDownloads() {
        ShaheHomeFragment home = sandboxTab(RuntimeEnvironment.getApplication());
        RecyclerView tools = home.getView().findViewById(R.id.rv_tool);
        ConfigApi config = TestServer.get().module(ConfigApi.class);
        int offered = config.tools.size();
        for (int i = 0; i < 40 && tools.getAdapter().getItemCount() < offered; i++) {
            Screens.run(100);
        }
        assertEquals(offered, tools.getAdapter().getItemCount());
        View name = findText(layout(tools), (String) config.tools.get("cloudPhone").get("name"));
        assertNotNull(name);
        Screens.tap(rowOf(name, tools));
        Screens.run(200);
        assertTrue(home.getChildFragmentManager().findFragmentByTag("downloadDialog") instanceof DownloadDialog);
    }
}
