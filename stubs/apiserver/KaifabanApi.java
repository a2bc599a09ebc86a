/*
 * Part of the stand-in API server (see ApiServer): the floating game tool's script server. Released
 * scripts join the game catalogue of HomeApi (which also lists them); this module keeps what a
 * release adds (author, review state, hidden flag, submit times), answers the tool's command socket
 * (api/lewan/socket: "command┊arg┊…" in, plain text out) and the release and market endpoints.
 */
package apiserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class KaifabanApi implements ApiModule {
    private static final String BURSTER = "┊";
    private static final long RESUBMIT_MILLIS = 7L * 24 * 3600 * 1000;

    /** Signing key shared with the tool (Ones.md5Key). */
    private final String md5Key;
    private final Map<Integer, Release> releases = new LinkedHashMap<>();
    private final List<String> searches = new ArrayList<>();
    private final Map<Integer, String> cards = new LinkedHashMap<>();
    /** The cards a paid script can be sold as: card type to its name and days. */
    private final Map<Integer, Object[]> cardTypes = new LinkedHashMap<>();
    /** The object storage of script packages (the tool's OSS buckets) and user avatars, by object key. */
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final java.util.Set<String> credentials = new java.util.HashSet<>();
    private ApiServer server;

    KaifabanApi() {
        this("");
    }

    KaifabanApi(String md5Key) {
        this.md5Key = md5Key;
        cardTypes.put(1, new Object[]{"月卡", 30});
        cardTypes.put(2, new Object[]{"季卡", 90});
        cardTypes.put(3, new Object[]{"半年卡", 180});
        cardTypes.put(4, new Object[]{"年卡", 365});
    }

    /** What a release through the tool adds to a catalogue script. */
    static final class Release {
        long userId;
        int testTime;
        String tuiguang = "";
        boolean hidden;
        /** 1 approved, 2 waiting for review. */
        int state = 2;
        long submitted;
        String lastModified;
        int sandbox, rootModel, obstacles;
    }

    private HomeApi home() {
        return server.module(HomeApi.class);
    }

    @Override
    public void register(ApiServer s) {
        server = s;
        s.route("api/lewan/socket", r -> Reply.raw("text/plain; charset=utf-8",
                command(r.param("cmd", "")).getBytes(StandardCharsets.UTF_8)));
        // object storage: path style (bucket/key) and custom-domain style (key) requests
        for (String prefix : new String[]{"haowanzs-public-prod/", "lanberix-public-test/", ""}) {
            s.route(prefix + "script/*", r -> object(r, r.path.substring(prefix.length())));
        }
        // the avatar bucket is read by anyone (the app's image loader), written with credentials
        s.route("user-avatar/avatar/*", r -> object(r, r.path.substring("user-avatar/".length()), "GET".equals(r.method)));
        s.route("api/box/get-game-authority", r -> {
            synchronized (this) {
                HomeApi.Script sc = home().scripts.get(r.intParam("id", 0));
                Release rel = sc == null ? null : releases.get(sc.id);
                return sc == null ? Reply.fail(0, "脚本不存在") : (Object) (rel != null && rel.hidden ? 0 : 1);
            }
        });
        s.route("api/box/get-all-game", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (HomeApi.Game g : home().games.values()) {
                list.add(UserApi.map("id", g.id, "name", g.name, "icon", g.icon, "packageName", g.packageName));
            }
            return list;
        });
        s.route("api/box/get-all-script-new", r -> scriptGames());
        s.route("api/box/add-search", r -> {
            synchronized (this) {
                searches.add(r.param("content", ""));
            }
            return null;
        });
        s.route("api/box/get-release-script", r -> {
            synchronized (this) {
                HomeApi.Script sc = byUrl(r.param("scriptUrl", ""));
                return sc == null ? Reply.fail(0, "脚本未发布") : bean(sc);
            }
        });
        s.route("api/box/add-script-buy", this::scriptBuy);
        s.route("api/box/get-script-card-info", r -> {
            synchronized (this) {
                List<Map<String, Object>> types = new ArrayList<>();
                cardTypes.forEach((type, c) -> types.add(UserApi.map("cardType", type, "name", c[0], "validDays", c[1])));
                return types;
            }
        });
        s.route("api/box/update-vip-card", r -> {
            synchronized (this) {
                int id = r.intParam("scriptId", r.intParam("id", 0));
                if (!home().scripts.containsKey(id)) return Reply.fail(0, "脚本不存在");
                cards.put(id, new String(r.body, StandardCharsets.UTF_8));
                return null;
            }
        });
    }

    synchronized String command(String cmd) {
        String[] f = cmd.split(BURSTER, -1);
        switch (f[0]) {
            case "check_release":
                return f.length > 1 && isNum(f[1]) && Long.parseLong(f[1]) > 0 ? "1" : "0";
            case "get_script_release_state": {
                HomeApi.Script sc = f.length > 1 ? byUrl(f[1]) : null;
                Release rel = sc == null ? null : releases.get(sc.id);
                return rel == null ? "0" : rel.state + "\r\n" + (rel.hidden ? 1 : 0);
            }
            case "check_script_name": {
                if (f.length < 3 || !isNum(f[1])) return "ERR";
                for (HomeApi.Script sc : home().scripts.values()) {
                    if (sc.gameId == Integer.parseInt(f[1]) && f[2].equals(sc.scriptName)) return "ERR-3";
                }
                return "OK";
            }
            case "script_release":
                return release(f);
            case "get_release_msg": {
                HomeApi.Script sc = f.length > 1 ? byUrl(f[1]) : null;
                Release rel = sc == null ? null : releases.get(sc.id);
                if (rel == null) return "";
                HomeApi.Game g = home().games.get(sc.gameId);
                return "{\"id\":" + sc.id + ",\"name\":" + q(sc.scriptName) + ",\"gameid\":" + sc.gameId + ",\"stage\":" + q(g == null ? "" : g.name)
                        + ",\"fee_type\":" + sc.feeState + ",\"fee_price\":0,\"introduce\":" + q(sc.introduce) + ",\"uid\":" + rel.userId
                        + ",\"testTime\":" + rel.testTime + ",\"tui_guang\":" + q(rel.tuiguang) + "}";
            }
            case "update_script_time": {
                HomeApi.Script sc = f.length > 2 ? byUrl(f[2]) : null;
                Release rel = sc == null ? null : releases.get(sc.id);
                if (rel == null || !String.valueOf(rel.userId).equals(f[1])) return "ERR-2";
                rel.lastModified = now();
                return "OK";
            }
            case "get_game_list": {
                StringBuilder sb = new StringBuilder("[");
                for (HomeApi.Game g : home().games.values()) {
                    if (sb.length() > 1) sb.append(',');
                    sb.append("{\"id\":").append(g.id).append(",\"name\":").append(q(g.name)).append('}');
                }
                return sb.append(']').toString();
            }
            case "get_game_name_script":
            case "get_game_script_list": {
                StringBuilder sb = new StringBuilder("[");
                for (HomeApi.Script sc : home().scripts.values()) {
                    HomeApi.Game g = home().games.get(sc.gameId);
                    String key = f.length > 1 ? f[1] : "";
                    boolean match = f[0].equals("get_game_name_script") ? g != null && g.name.equals(key) : String.valueOf(sc.gameId).equals(key);
                    Release rel = releases.get(sc.id);
                    if (!match || (rel != null && rel.hidden)) continue;
                    if (sb.length() > 1) sb.append(',');
                    sb.append("{\"id\":").append(sc.id).append(",\"uid\":").append(rel == null ? 0 : rel.userId)
                            .append(",\"nickname\":").append(q(sc.author)).append(",\"scriptname\":").append(q(sc.scriptName))
                            .append(",\"gamename\":").append(q(g == null ? "" : g.name)).append(",\"gid\":").append(sc.gameId)
                            .append(",\"url\":").append(q(sc.scriptUrl)).append(",\"fee\":").append(sc.feeState)
                            .append(",\"state\":").append(rel == null ? 1 : rel.state).append(",\"introduce\":").append(q(sc.introduce))
                            .append(",\"testTime\":").append(rel == null ? 0 : rel.testTime).append('}');
                }
                return sb.append(']').toString();
            }
            case "oss_file_upload":
            case "oss_file_down":
                if (f.length < 2 || f[1].isEmpty()) return "错误:文件路径为空";
                String keyId = credential();
                return "{\"Access_key_id\":" + q(keyId) + ",\"Access_key_secret\":" + q(UUID.randomUUID().toString())
                        + ",\"Access_key_token\":" + q(UUID.randomUUID().toString()) + "}";
            case "oss_data_nas":
                return f.length > 1 && byUrl(f[1]) != null ? "1" : "0";
            case "oss_check":
                return String.valueOf(releases.size());
            default:
                return "错误:不支持的命令:" + f[0];
        }
    }

    /** Fields: title, gameid, fee_type, fee_price, uid, introduce, time, sign, url, flag, testTime, tuiguang, hide. */
    private String release(String[] f) {
        if (f.length < 14) return "ERR";
        String title = f[1], gameId = f[2], feeType = f[3], feePrice = f[4], uid = f[5], introduce = f[6], time = f[7],
                sign = f[8], url = f[9], flag = f[10], testTime = f[11], tuiguang = f[12];
        if (!isNum(gameId) || !isNum(feeType) || !isNum(uid) || !isNum(testTime) || title.isEmpty()) return "ERR-3";
        if (!home().games.containsKey(Integer.parseInt(gameId))) return "ERR-2";
        String expect = md5(title + gameId + feeType + feePrice + uid + introduce + time + url + flag + testTime + tuiguang + md5Key);
        if (!expect.equalsIgnoreCase(sign)) return "ERR-4";
        HomeApi.Script sc = byUrl(url);
        Release rel = sc == null ? null : releases.get(sc.id);
        if (rel != null && flag.equals("0") && rel.state != 1 && System.currentTimeMillis() - rel.submitted < RESUBMIT_MILLIS) {
            return "ERR-5";
        }
        if (sc == null) {
            int id = 1;
            for (int k : home().scripts.keySet()) id = Math.max(id, k + 1);
            sc = home().addScript(id, Integer.parseInt(gameId), title, Integer.parseInt(feeType), 0, introduce);
            sc.scriptUrl = url;
        }
        if (rel == null) {
            rel = new Release();
            releases.put(sc.id, rel);
        }
        sc.gameId = Integer.parseInt(gameId);
        sc.scriptName = title;
        sc.feeState = Integer.parseInt(feeType);
        sc.introduce = introduce;
        sc.author = uid;
        sc.userId = Integer.parseInt(uid);
        rel.userId = Long.parseLong(uid);
        rel.testTime = Integer.parseInt(testTime);
        rel.tuiguang = tuiguang;
        rel.hidden = Boolean.parseBoolean(f[13]);
        rel.state = 2;
        rel.submitted = System.currentTimeMillis();
        rel.lastModified = now();
        return "OK";
    }

    /**
     * Run mode and single-buy cards of a released script, found by game and title: JSON with gameId,
     * scriptName, sandbox, rootModel, obstacles and scriptCardBaseDtoList [{cardType, totalPrice}].
     */
    private synchronized Object scriptBuy(Request r) {
        HomeApi.Script sc = null;
        for (HomeApi.Script x : home().scripts.values()) {
            if (String.valueOf(x.gameId).equals(r.param("gameId", "")) && r.param("scriptName", "").equals(x.scriptName)) sc = x;
        }
        Release rel = sc == null ? null : releases.get(sc.id);
        if (rel == null || !String.valueOf(rel.userId).equals(r.param("userId", ""))) return Reply.fail(0, "脚本不存在");
        rel.sandbox = r.intParam("sandbox", 0);
        rel.rootModel = r.intParam("rootModel", 0);
        rel.obstacles = r.intParam("obstacles", 0);
        String list = r.param("scriptCardBaseDtoList");
        sc.cards.clear();
        if (list != null && list.startsWith("[")) {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(list).getAsJsonArray()) {
                int type = e.getAsJsonObject().get("cardType").getAsInt();
                int price = e.getAsJsonObject().get("totalPrice").getAsInt();
                if (cardTypes.containsKey(type)) sc.cards.add(new int[]{type, (Integer) cardTypes.get(type)[1], price, price});
            }
        }
        return null;
    }

    /** Issues an access key id that the object storage lets in (the tool's and the user module's upload credentials). */
    synchronized String credential() {
        String keyId = "STS." + UUID.randomUUID();
        credentials.add(keyId);
        return keyId;
    }

    private Object object(Request r, String key) {
        return object(r, key, false);
    }

    /** PUT stores, GET answers, DELETE removes an object; only holders of issued credentials get in, unless public. */
    private synchronized Object object(Request r, String key, boolean publicRead) {
        String auth = r.header("authorization");
        boolean known = false;
        // Only the access key id has to appear somewhere in the Authorization header. OSS itself
        // checks the request signature against the key secret and the security token. This stub
        // never checks either, and issued ids never expire.
        for (String id : credentials) {
            if (auth != null && auth.contains(id)) known = true;
        }
        if (!known && !publicRead) return ossError(403, "AccessDenied", "The OSS Access Key Id you provided does not exist in our records.", key);
        switch (r.method) {
            case "PUT":
                // OSS answers a put with an ETag header; this stub sends no headers and an empty
                // body.
                objects.put(key, r.body);
                return Reply.raw("text/plain", new byte[0]);
            case "GET": {
                // A Range header is ignored here, so the whole object always comes back with 200,
                // where OSS answers a valid range with 206 and just that part.
                byte[] b = objects.get(key);
                return b == null ? ossError(404, "NoSuchKey", "The specified key does not exist.", key) : Reply.raw("application/octet-stream", b);
            }
            case "DELETE":
                // OSS answers a delete with 204 and no body, also for a key that does not exist;
                // this stub gives 200 with an empty body.
                objects.remove(key);
                return Reply.raw("text/plain", new byte[0]);
            default:
                return ossError(405, "MethodNotAllowed", "The specified method is not allowed against this resource.", key);
        }
    }

    /** An object storage error as the OSS SDK parses it: its XML error document. */
    private static Reply ossError(int status, String code, String message, String key) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + UUID.randomUUID() + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n  <Key>" + key + "</Key>\n</Error>\n";
        return Reply.raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private List<Map<String, Object>> scriptGames() {
        Map<Integer, Map<String, Object>> games = new LinkedHashMap<>();
        for (HomeApi.Script sc : home().scripts.values()) {
            HomeApi.Game g = home().games.get(sc.gameId);
            if (g == null) continue;
            Map<String, Object> m = games.computeIfAbsent(g.id, k -> UserApi.map("id", g.id, "name", g.name, "icon", g.icon,
                    "packageName", g.packageName, "scriptNum", 0, "feeState", sc.feeState));
            m.put("scriptNum", (Integer) m.get("scriptNum") + 1);
        }
        return new ArrayList<>(games.values());
    }

    private Map<String, Object> bean(HomeApi.Script sc) {
        Release rel = releases.get(sc.id);
        HomeApi.Game g = home().games.get(sc.gameId);
        return UserApi.map("id", sc.id, "userId", rel == null ? 0 : rel.userId, "gameId", sc.gameId,
                "gameName", g == null ? "" : g.name, "scriptName", sc.scriptName, "scriptUrl", sc.scriptUrl,
                "feeState", sc.feeState, "introduce", sc.introduce, "state", rel == null ? 1 : rel.state,
                "lastModifiedTime", rel == null ? "" : rel.lastModified, "nickname", sc.author, "username", sc.author,
                "sandbox", rel == null ? 0 : rel.sandbox, "rootModel", rel == null ? 0 : rel.rootModel, "obstacles", rel == null ? 0 : rel.obstacles);
    }

    private HomeApi.Script byUrl(String url) {
        for (HomeApi.Script sc : home().scripts.values()) {
            if (url.equals(sc.scriptUrl)) return sc;
        }
        return null;
    }

    private static boolean isNum(String s) {
        return s != null && !s.isEmpty() && s.chars().allMatch(Character::isDigit);
    }

    private static String q(String s) {
        return ApiServer.GSON.toJson(s == null ? "" : s);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
