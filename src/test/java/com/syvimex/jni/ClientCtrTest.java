package com.syvimex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.drasalia.basecommonlib.constant.HostSetting;
import com.lanberix.assistant.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

/** A game process registers with the debug server, runs a relayed command natively and reports back;
 * its debug address follows the hosts setting to this machine. */
@RunWith(RobolectricTestRunner.class)
public class ClientCtrTest {

    @Test
    public void relaysCommandToClientAndResultBack() throws Exception {
        TestServer.get(); // the hosts setting, before ClientCtr reads its debug address
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ServerCtrl.class);
        IBinder server = Robolectric.buildService(ServerCtrl.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, ServerCtrl.class), server);

        ClientCtr.getInstance().init(app, "com.game");
        shadowOf(Looper.getMainLooper()).idle();

        Bundle cmd = new Bundle();
        cmd.putString("cmd", "{\"cmd\":\"search\",\"value\":\"100\"}");
        assertTrue(ServerCtrl.sendCommand("com.game", 4101, cmd));
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject result = new JSONObject(ServerCtrl.getResult("com.game"));
        assertEquals("search", result.getString("cmd"));
        assertEquals(URI.create(System.getProperty(HostSetting.PROPERTY)).getHost(), ClientCtr.debugIp);
    }
}
