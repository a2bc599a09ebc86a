package com.lanberix.assistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

import com.drasalia.basecommonlib.dialog.UpdateDownloadDialog;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.MainActivity;
import com.lanberix.assistant.ui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The home tab's update check. */
public class UpdateCheckTest extends HomeTest {

    private MainFragment homeTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) return (MainFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /** A newer published version opens the update dialog; updating downloads the package and opens the installer. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        home.publish(Integer.MAX_VALUE, "9.9.9", false);
        // on Wi-Fi the update downloads without asking about mobile data
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            MainFragment tab = homeTab(main);
            await(() -> tab.getChildFragmentManager().findFragmentByTag("update") != null);
            UpdateDownloadDialog dialog = (UpdateDownloadDialog) tab.getChildFragmentManager().findFragmentByTag("update");
            Screens.run(200);
            Screens.tap(dialog.getDialog().findViewById(com.drasalia.basecommonlib.R.id.tv_update_immediately));
            await(() -> {
                Intent next = shadowOf(main).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            });
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(main.isFinishing());
        } finally {
            home.versions.clear();
        }
    }
}
