package com.github.shadowsocks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.github.shadowsocks.bg.VpnServiceTest;
import com.github.shadowsocks.plugin.ConfigurationActivity;
import com.github.shadowsocks.plugin.PathProvider;
import com.github.shadowsocks.plugin.PluginOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VPN service start, a plugin's configuration result and the plugin path listing. */
@RunWith(RobolectricTestRunner.class)
public class VpnCoreTest {

    public static class PluginConfig extends ConfigurationActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void vpnServiceStartsAndPluginReportsOptions() {
        VpnServiceTest vpn = Robolectric.buildService(VpnServiceTest.class).create().get();
        assertEquals(Service.START_NOT_STICKY, vpn.onStartCommand(new Intent(), 0, 1));

        PluginConfig config = Robolectric.buildActivity(PluginConfig.class).setup().get();
        PluginOptions options = new PluginOptions("obfs-local");
        options.put("obfs", "http");
        config.saveChanges(options);
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals("obfs-local;obfs=http",
                shadowOf(config).getResultIntent().getStringExtra("com.github.shadowsocks.plugin.EXTRA_OPTIONS"));

        MatrixCursor cursor = new MatrixCursor(new String[]{"path", "mode"});
        new PathProvider(Uri.parse("content://plugin/bin"), cursor).addPath("/bin/obfs", 493).addPath("lib/x", 420);
        assertEquals(1, cursor.getCount());
    }
}
