/*
 * Part of the stand-in API server (see ApiServer): the start's endpoints. The config host list that
 * BmConstant.IP_CONFIG names (answered with this server as the only API host) and the config entries
 * that getSingleKeyBean reads by key, URL-encoded as the app decodes them. The run environments and
 * tools offered for download are listed for the sandbox tab and named in the app config by their key.
 */
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConfigApi implements ApiModule {
    /** The API hosts the config host list answers; empty until the server knows its own address. */
    public final List<String> hosts = Collections.synchronizedList(new ArrayList<>());
    /** The vest-bag display switch by channel ("1" shows the whole app); channels not listed get "1". */
    public final Map<String, String> displaySwitch = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Config entries by key: the server's starting state; tests and runs may change them. */
    public final Map<String, String> values = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Apps offered for download by their key in the app config (cloudPhone, virtual), as DownloadBean reads
     * them; their url and size are the package file DownloadApi serves.
     */
    public final Map<String, Map<String, Object>> tools = Collections.synchronizedMap(new LinkedHashMap<>());
    private ApiServer server;

    ConfigApi() {
        values.put("domain_name_ry", "{\"wwwUrl\":\"\",\"activityGroup\":false}");
        values.put("welfareQq", "123456");
        values.put("add_device_content", "添加设备后即可在云端运行脚本");
        values.put("promote", "{}");
        values.put("promote_ry", "{}");
        tools.put("cloudPhone", UserApi.map("name", "云手机", "icon", "", "packageName", "com.example.cloudphone", "type", 1, "recommend", 1,
                "content", "脚本在云端手机上运行，关掉本机也不停"));
        tools.put("virtual", UserApi.map("name", "虚拟机", "icon", "", "packageName", "com.example.virtual", "type", 1, "recommend", 0,
                "content", "在手机里再运行一个安卓系统，脚本在其中运行"));
    }

    @Override
    public void register(ApiServer server) {
        this.server = server;
        hosts.add(server.url());
        server.route("ip/*", request -> Reply.raw("application/json; charset=utf-8",
                ApiServer.utf8(ApiServer.GSON.toJson(Collections.singletonMap("ip", new ArrayList<>(hosts))))));
        server.route("api/platform/v2/vest-bag-config/list-by-channel-version", request ->
                Collections.singletonMap("allDisplaySwitch", displaySwitch.getOrDefault(request.param("channelStr", ""), "1")));
        server.route("api/box/get-single-key-bean", request -> {
            String value = values.get(request.param("key", ""));
            if (value == null) {
                return Reply.fail(-1, "no config for key " + request.param("key"));
            }
            if (request.param("key").equals("domain_name_ry")) {
                JsonObject config = JsonParser.parseString(value).getAsJsonObject();
                synchronized (tools) {
                    tools.forEach((key, tool) -> {
                        if (!config.has(key)) config.add(key, ApiServer.GSON.toJsonTree(served(tool, request)));
                    });
                }
                value = config.toString();
            }
            return Collections.singletonMap("value", URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20"));
        });
        server.route("api/box/get-application-tool", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (tools) {
                for (Map<String, Object> tool : tools.values()) list.add(served(tool, request));
            }
            return list;
        });
    }

    private Map<String, Object> served(Map<String, Object> tool, Request request) {
        Map<String, Object> bean = new LinkedHashMap<>(tool);
        String file = tool.get("packageName") + ".apk";
        bean.put("url", "http://" + request.header("host") + "/download/" + file);
        bean.put("size", server.module(DownloadApi.class).file(file, DownloadApi.DEFAULT_SIZE).length);
        return bean;
    }
}
