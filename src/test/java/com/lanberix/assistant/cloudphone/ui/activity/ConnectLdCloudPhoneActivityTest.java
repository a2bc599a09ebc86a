package com.lanberix.assistant.cloudphone.ui.activity;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.device;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.CloudPhoneStandIn;

/** Connecting opens the stream's signalling socket with the phone's parameters; its keys reach the device. */
@RunWith(RobolectricTestRunner.class)
public class ConnectLdCloudPhoneActivityTest {

    @Test
    public void connectSignalsThePhoneAndSendsKeys() throws Exception {
        start();
        CloudPhoneInfo.ContentBean device = device();
        String orderId = BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getDdyConnectInfo(device.getCloudPhoneId()).blockingFirst().getContent().getDdYunInstanceId();
        int before = CloudPhoneStandIn.signalMessages().size();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectLdCloudPhoneActivity.class)
                .putExtra(ConnectLdCloudPhoneActivity.CONTENT_BEAN, device);
        ConnectLdCloudPhoneActivity activity = Robolectric.buildActivity(ConnectLdCloudPhoneActivity.class, intent).setup().get();
        waitFor("connect message", () -> CloudPhoneStandIn.signalMessages().size() > before);
        JsonObject connect = JsonParser.parseString(CloudPhoneStandIn.signalMessages().get(before)).getAsJsonObject();
        assertEquals(0, connect.get("code").getAsInt());
        JsonObject params = JsonParser.parseString(connect.get("data").getAsString()).getAsJsonObject();
        assertEquals(orderId, params.get("orderId").getAsString());

        Screens.tap(activity.findViewById(R.id.iv_home));
        String token = params.get("deviceToken").getAsString();
        waitFor("home key on the device", () -> CloudPhoneStandIn.device(token).keys.contains(KeyEvent.KEYCODE_HOME));
        assertTrue(activity.findViewById(R.id.tv_cloud_phone_name) != null);
    }
}
