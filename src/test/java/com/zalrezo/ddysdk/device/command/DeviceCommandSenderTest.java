package com.zalrezo.ddysdk.device.command;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.device;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.device.bean.AppInfo;
import com.zalrezo.ddysdk.game.utils.ConnectListener;
import com.zalrezo.ddysdk.game.utils.SocketConnect;
import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.zennovik.yunserversdk.net.socket.SocketUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.CloudPhoneStandIn;
import apiserver.DeviceAgentServer;
import apiserver.SignalServer;

/** Device commands over the agent's socket (install, list, clipboard, keys) and the local text socket. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandSenderTest {

    @Test
    public void commandsReachTheDeviceAndItsAnswersComeBack() throws InterruptedException {
        start();
        DdyOrderInfo order = order();
        DeviceCommandSender sender = new DeviceCommandSender();

        Result<Integer> installed = new Result<>();
        sender.requestInstallApp(order.DeviceIp, "com.example.game", "http://apps.example/game.apk", "", "Game",
                false, null, null, order.DeviceToken, installed);
        assertEquals(Integer.valueOf(1), installed.await());

        Result<List<AppInfo>> apps = new Result<>();
        sender.requestGetAppsInfo(order.DeviceIp, order.DeviceToken, false, apps);
        assertTrue(apps.await().stream().anyMatch(app -> "com.example.game".equals(app.packageName)));

        Result<Integer> clip = new Result<>();
        sender.requestSetClipBoard(order.DeviceIp, "复制的文字", order.DeviceToken, clip);
        clip.await();
        sender.requestInputKeyEvent(order.DeviceIp, KeyEvent.KEYCODE_HOME, order.DeviceToken, new Result<>());

        DeviceAgentServer.DeviceState state = CloudPhoneStandIn.device(order.DeviceToken);
        assertEquals("复制的文字", state.clipboard);
        waitFor("key press", () -> state.keys.contains(KeyEvent.KEYCODE_HOME));

        // no agent behind the address: the command fails instead of hanging
        Result<Integer> refused = new Result<>();
        sender.requestSetClipBoard("127.0.0.1:1", "x", order.DeviceToken, refused);
        waitFor("refusal", () -> refused.error != null);
        assertEquals(DdyDeviceErrorConstants.DDE_App_Net_Failure, refused.error);

        // inside the device, commands to the local agent go over its text socket, signed
        SignalServer local = new SignalServer(new InetSocketAddress("127.0.0.1", 20041));
        local.startAndWait();
        try {
            SocketUtils.sendCommand("{\"action\":\"refresh\"}");
            waitFor("local message", () -> !local.messages().isEmpty());
            String msg = local.messages().get(0);
            assertTrue(msg, msg.contains("extmessage") && msg.contains("refresh") && msg.contains("\"sign\""));
        } finally {
            local.stop();
        }
    }

    @Test
    public void presetAppsAreRemovedAndInstalledThenReported() {
        start();
        DdyOrderInfo order = order();
        DeviceCommandSender sender = new DeviceCommandSender();
        try {
            // two apps to remove, no install list
            CloudPhoneStandIn.preset(order.OrderId, null, List.of(Map.of("AppPackageName", "com.example.a"), Map.of("AppPackageName", "com.example.b")));
            Result<String> removed = new Result<>();
            sender.requestPresetApps("", order.OrderId, order.DeviceIp, order.DeviceToken, removed);
            assertEquals("success", removed.await());

            // an app the device lacks, no removal list
            CloudPhoneStandIn.preset(order.OrderId, List.of(Map.of("AppPackageName", "com.example.preset", "AppUrl", "http://apps.example/preset.apk")), null);
            Result<String> installed = new Result<>();
            sender.requestPresetApps("", order.OrderId, order.DeviceIp, order.DeviceToken, installed);
            assertEquals("success", installed.await());
            assertTrue(CloudPhoneStandIn.device(order.DeviceToken).apps.containsKey("com.example.preset"));
        } finally {
            CloudPhoneStandIn.preset(order.OrderId, List.of(), List.of());
        }
    }

    @Test
    public void aDirectoryListingClosesItsChannel() throws Exception {
        try (ServerSocket agent = new ServerSocket(0)) {
            new DeviceCommandSender().listFiles("127.0.0.1:" + agent.getLocalPort(), "t", "/sdcard", false, new Result<>());
            try (Socket s = agent.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                in.readFully(new byte[in.readInt()]);
                byte[] reply = "{\"command\":\"listFiles\",\"data\":\"{\\\"code\\\":0}\"}".getBytes(StandardCharsets.UTF_8);
                s.getOutputStream().write(ByteBuffer.allocate(4 + reply.length).putInt(reply.length).put(reply).array());
                s.setSoTimeout(5000);
                assertEquals(-1, in.read());
            }
        }
    }

    @Test
    public void reconnectAfterAPartialPacketFramesTheNewStreamAfresh() throws Exception {
        try (ServerSocket agent = new ServerSocket(0)) {
            List<byte[]> packets = new CopyOnWriteArrayList<>();
            AtomicBoolean gone = new AtomicBoolean();
            SocketConnect connect = new SocketConnect().setAddress("127.0.0.1", agent.getLocalPort()).setListener(new ConnectListener() {
                @Override
                public void connectSuccess() {
                }

                @Override
                public void sendReceiveData(byte[] data) {
                    packets.add(data);
                }

                @Override
                public void sendException(Exception e) {
                }

                @Override
                public void disConnect() {
                    gone.set(true);
                }
            });
            // the first session ends 50 bytes into a 128-byte packet
            connect.connect();
            try (Socket first = agent.accept()) {
                first.getOutputStream().write(new byte[50]);
            }
            waitFor("disconnect", gone::get);

            connect.connect();
            byte[] packet = new byte[128];
            Arrays.fill(packet, (byte) 7);
            try (Socket second = agent.accept()) {
                second.getOutputStream().write(packet);
                waitFor("packet", () -> !packets.isEmpty());
            }
            connect.close();
            assertArrayEquals(packet, packets.get(0));
        }
    }

    static DdyOrderInfo order() {
        DdyConnectInfo connect = BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getDdyConnectInfo(device().getCloudPhoneId()).blockingFirst().getContent();
        AtomicReference<DdyOrderInfo> result = new AtomicReference<>();
        DdyOrderHelper.getInstance().requestOrderDetail(Long.parseLong(connect.getDdYunInstanceId()), connect.getAppKey(), "", "",
                new DdyOrderContract.TCallback<DdyOrderInfo>() {
                    @Override
                    public void onSuccess(DdyOrderInfo info) {
                        result.set(info);
                    }

                    @Override
                    public void onFail(DdyOrderErrorConstants errorCode, String errorMsg) {
                        throw new AssertionError(errorMsg);
                    }
                });
        waitFor("order", () -> result.get() != null);
        return result.get();
    }

    /** A command's answer, which arrives on the channel's thread. */
    static class Result<T> implements DdyDeviceCommandContract.Callback<T> {
        volatile T value;
        volatile DdyDeviceErrorConstants error;

        @Override
        public void success(T result) {
            value = result;
        }

        @Override
        public void failuer(DdyDeviceErrorConstants errorCode, String errorMsg) {
            error = errorCode;
        }

        T await() {
            waitFor("command answer", () -> value != null || error != null);
            assertEquals(null, error);
            return value;
        }
    }
}
