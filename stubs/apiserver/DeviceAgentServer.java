/*
 * Stand-in for the agent that runs inside each cloud phone and takes the SDK's commands over TCP
 * (OkSocket frames: a 4-byte big-endian length, then JSON). The devices can't be had here, so this
 * one agent on 127.0.0.1 keeps, per device token, what the commands did: installed apps, files
 * pushed to it, clipboard, properties, key presses. Replies are computed from that state.
 */
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceAgentServer {
    private final ServerSocket serverSocket;
    private final Map<String, DeviceState> devices = new ConcurrentHashMap<>();

    private DeviceAgentServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "device-agent");
        accept.setDaemon(true);
        accept.start();
    }

    public static DeviceAgentServer start(int port) throws IOException {
        return new DeviceAgentServer(port);
    }

    /** "host:port" the SDK connects to. */
    public String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    /** The state of the device with this token (created empty on first use). */
    public DeviceState device(String token) {
        return devices.computeIfAbsent(token == null ? "" : token, k -> new DeviceState());
    }

    /** A factory reset: the device forgets everything the commands did. */
    void reset(String token) {
        devices.remove(token);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "device-agent-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int length = in.readInt();
                byte[] body = new byte[length];
                in.readFully(body);
                JsonObject cmd = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String command = cmd.has("command") ? cmd.get("command").getAsString() : "";
                String data = cmd.has("data") && !cmd.get("data").isJsonNull() ? cmd.get("data").getAsString() : "";
                String token = cmd.has("token") && !cmd.get("token").isJsonNull() ? cmd.get("token").getAsString() : "";
                String reply = handle(device(token), command, data);
                if (reply != null) {
                    JsonObject rsp = new JsonObject();
                    rsp.addProperty("command", command);
                    rsp.addProperty("data", reply);
                    byte[] bytes = rsp.toString().getBytes(StandardCharsets.UTF_8);
                    synchronized (out) {
                        out.write(ByteBuffer.allocate(4 + bytes.length).putInt(bytes.length).put(bytes).array());
                        out.flush();
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // the SDK closes a channel once its command is answered
        }
    }

    /** The reply's data for one command; null sends no reply. */
    private String handle(DeviceState d, String command, String data) {
        synchronized (d) {
            d.commands.add(command);
            switch (command) {
                case "installApp": {
                    JsonObject info = json(data);
                    String pkg = str(info, "packageName");
                    if (pkg.isEmpty()) return "2";
                    d.apps.put(pkg, str(info, "appName").isEmpty() ? pkg : str(info, "appName"));
                    return "1";
                }
                case "uninstallApps":
                    for (String pkg : ApiServer.GSON.fromJson(data, String[].class)) d.apps.remove(pkg);
                    return "1";
                case "getInstallState":
                    // 6: not installed
                    return d.apps.containsKey(data) ? "1" : "6";
                case "getAppsInfo":
                case "getNoticeApps": {
                    List<Map<String, Object>> list = new ArrayList<>();
                    d.apps.forEach((pkg, name) -> list.add(CloudPhoneApi.map("packageName", pkg, "appName", name)));
                    return ApiServer.GSON.toJson(list);
                }
                case "runApp":
                case "amStart": {
                    String pkg = str(json(data), "packageName");
                    if (!d.apps.containsKey(pkg)) return "0";
                    d.topApp = pkg;
                    return "1";
                }
                case "stopApps":
                    for (String pkg : ApiServer.GSON.fromJson(data, String[].class)) if (pkg.equals(d.topApp)) d.topApp = "";
                    return "1";
                case "gettopapp":
                    return d.topApp;
                case "setClipBoard":
                    d.clipboard = data;
                    return "1";
                case "inputKeyEvent":
                    d.keys.add(Integer.parseInt(data));
                    return null;
                case "inputText":
                    d.typed.append(data);
                    return null;
                case "setkeyvalue": {
                    JsonObject kv = json(data);
                    d.props.put(str(kv, "key"), str(kv, "value"));
                    return "1";
                }
                case "getkeyvalue":
                    return d.props.getOrDefault(data, "");
                case "pushShareFile":
                    return pushFile(d, json(data));
                case "listFiles":
                    return listFiles(d, json(data));
                default:
                    return "unsupported";
            }
        }
    }

    private String pushFile(DeviceState d, JsonObject info) {
        String path = str(info, "remoteFilePath");
        JsonObject rsp = info.deepCopy();
        rsp.addProperty("code", 1);
        if ("info".equals(str(info, "type"))) {
            d.files.put(path, new byte[0]);
            rsp.addProperty("startIndex", 0);
            rsp.addProperty("endIndex", 0);
        } else {
            byte[] chunk = Base64.getDecoder().decode(str(info, "data"));
            byte[] old = d.files.getOrDefault(path, new byte[0]);
            byte[] all = new byte[old.length + chunk.length];
            System.arraycopy(old, 0, all, 0, old.length);
            System.arraycopy(chunk, 0, all, old.length, chunk.length);
            d.files.put(path, all);
            rsp.addProperty("startIndex", all.length);
            rsp.addProperty("endIndex", all.length);
            rsp.remove("data");
            if (all.length == info.get("totalSize").getAsLong()) {
                rsp.addProperty("remoteMd5", md5(all));
            }
        }
        return rsp.toString();
    }

    private String listFiles(DeviceState d, JsonObject info) {
        String dir = str(info, "filePath");
        String prefix = dir.endsWith("/") ? dir : dir + "/";
        List<Map<String, Object>> children = new ArrayList<>();
        d.files.forEach((path, bytes) -> {
            if (path.startsWith(prefix)) {
                children.add(CloudPhoneApi.map("name", path.substring(path.lastIndexOf('/') + 1), "size", bytes.length,
                        "isDirectory", false, "filePath", path));
            }
        });
        Map<String, Object> props = CloudPhoneApi.map("name", dir.substring(dir.lastIndexOf('/') + 1), "size", 0,
                "isDirectory", true, "filePath", dir, "childList", children);
        return ApiServer.GSON.toJson(CloudPhoneApi.map("type", "list", "code", 1, "filePath", dir,
                "data", ApiServer.GSON.toJson(props)));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject json(String data) {
        return data == null || data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** What one device's commands left behind. */
    public static final class DeviceState {
        public final Map<String, String> apps = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> props = new LinkedHashMap<>();
        public final List<Integer> keys = new ArrayList<>();
        public final List<String> commands = new ArrayList<>();
        public final StringBuilder typed = new StringBuilder();
        public String clipboard = "";
        public String topApp = "";
    }
}
