package com.zennovik.yunserversdk.net.http;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.zennovik.yunserversdk.utils.ScreenshotTool;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/** The in-device HTTP command server runs signed commands and refuses unsigned ones. */
@RunWith(RobolectricTestRunner.class)
public class InsideHttpServerTest {

    @Test
    public void signedScreenCaptureIsAnsweredUnsignedRefused() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        InsideHttpServer server = new InsideHttpServer(RuntimeEnvironment.getApplication(), 8181);
        server.addProcess("screencap", input -> {
            JsonObject out = new JsonObject();
            out.addProperty("code", 1);
            out.addProperty("size", input.get("data").getAsString());
            out.addProperty("data", Base64.encodeToString(png, Base64.NO_WRAP));
            return out;
        });
        server.start();
        try {
            AtomicReference<byte[]> shot = new AtomicReference<>();
            ScreenshotTool.screencap(720, 1280, false, shot::set);
            waitFor("screenshot", () -> shot.get() != null);
            assertArrayEquals(png, shot.get());

            String unsigned = "{\"data\":{\"command\":\"screencap\",\"data\":\"1x1\"},\"time\":1700000000000,\"sign\":\"00\"}";
            HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:8181/process?data="
                    + URLEncoder.encode(unsigned, "UTF-8")).openConnection();
            assertEquals(401, conn.getResponseCode());
            String reply = new Scanner(conn.getErrorStream(), "UTF-8").useDelimiter("\\A").next();
            assertEquals("auth err.", new JSONObject(reply).getString("msg"));
            conn.disconnect();
        } finally {
            server.stop();
        }
    }
}
