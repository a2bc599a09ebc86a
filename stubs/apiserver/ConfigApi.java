/*
 * Part of the stand-in API server (see ApiServer): the start's endpoints. The config host list that
 * BmConstant.IP_CONFIG names (answered with this server as the only API host) and the config entries
 * that getSingleKeyBean reads by key, URL-encoded as the app decodes them.
 */
package apiserver;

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

    ConfigApi() {
        values.put("domain_name_ry", "{\"wwwUrl\":\"\",\"activityGroup\":false}");
        values.put("welfareQq", "123456");
        values.put("add_device_content", "添加设备后即可在云端运行脚本");
        values.put("promote", "{}");
        values.put("promote_ry", "{}");
    }

    @Override
    public void register(ApiServer server) {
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
            return Collections.singletonMap("value", URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20"));
        });
    }
}
