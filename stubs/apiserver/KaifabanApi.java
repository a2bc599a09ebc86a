/*
 * Part of the stand-in API server (see ApiServer): the floating game tool's script server. It keeps
 * the released scripts, answers the tool's command socket (api/lewan/socket, "command┊arg┊…" in,
 * plain text out) and the script endpoints of the user API, all from that state.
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
import java.util.concurrent.CopyOnWriteArrayList;

public final class KaifabanApi implements ApiModule {
    private static final String BURSTER = "┊";
    private static final long RESUBMIT_MILLIS = 7L * 24 * 3600 * 1000;

    /** Signing key shared with the tool (Ones.md5Key). */
    private final String md5Key;
    /** The game catalogue of the script market; the server's operators add games (addGame). */
    private static final Map<Long, String> games = new LinkedHashMap<>();
    private static final List<Script> scripts = new CopyOnWriteArrayList<>();
    private static final List<String> searches = new CopyOnWriteArrayList<>();
    private static final Map<String, String> cards = new LinkedHashMap<>();
    private static long nextId = 1;

    /** Adds a game to the catalogue that scripts are released for. */
    public static synchronized void addGame(long id, String name) {
        games.put(id, name);
    }

    KaifabanApi() {
        this("");
    }

    KaifabanApi(String md5Key) {
        this.md5Key = md5Key;
    }

    static final class Script {
        long id;
        long userId;
        long gameId;
        String gameName = "";
        String scriptName = "";
        String scriptUrl = "";
        int feeState;
        String introduce = "";
        int testTime;
        String tuiguang = "";
        boolean hidden;
        /** 1 approved, 2 waiting for review. */
        int state = 2;
        long submitted;
        String createTime;
        String lastModifiedTime;
    }

    @Override
    public void register(ApiServer server) {
        server.route("api/lewan/socket", r -> Reply.raw("text/plain; charset=utf-8",
                command(r.param("cmd", "")).getBytes(StandardCharsets.UTF_8)));
        server.route("api/box/get-application-info", r -> applicationInfo(r.param("aliasName", "")));
        server.route("api/box/get-game-authority", r -> {
            Script s = byId(r.param("id", ""));
            return s == null ? Reply.fail(0, "脚本不存在") : (Object) (s.hidden ? 0 : 1);
        });
        server.route("api/box/get-all-script-new", r -> scriptGames());
        server.route("api/box/get-all-game", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (KaifabanApi.class) {
                for (Map.Entry<Long, String> g : games.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", g.getKey());
                    m.put("name", g.getValue());
                    list.add(m);
                }
            }
            return list;
        });
        server.route("api/box/add-search", r -> {
            searches.add(r.param("content", ""));
            return null;
        });
        server.route("api/box/get-release-script", r -> {
            Script s = byUrl(r.param("scriptUrl", ""));
            return s == null ? Reply.fail(0, "脚本未发布") : bean(s);
        });
        server.route("api/box/get-script-card-info", r -> {
            List<Map<String, Object>> types = new ArrayList<>();
            String[] names = {"月卡", "季卡", "半年卡", "年卡"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cardType", i + 1);
                m.put("name", names[i]);
                types.add(m);
            }
            return types;
        });
        server.route("api/box/update-vip-card", r -> {
            String id = r.param("scriptId", r.param("id", ""));
            if (byId(id) == null) return Reply.fail(0, "脚本不存在");
            cards.put(id, new String(r.body, StandardCharsets.UTF_8));
            return null;
        });
    }

    private static String[] fields(String cmd) {
        return cmd.split(BURSTER, -1);
    }

    String command(String cmd) {
        synchronized (KaifabanApi.class) {
            return answer(cmd);
        }
    }

    private String answer(String cmd) {
        String[] f = fields(cmd);
        switch (f[0]) {
            case "check_release":
                return f.length > 1 && isNum(f[1]) && Long.parseLong(f[1]) > 0 ? "1" : "0";
            case "get_script_release_state": {
                Script s = f.length > 1 ? byUrl(f[1]) : null;
                return s == null ? "0" : s.state + "\r\n" + (s.hidden ? 1 : 0);
            }
            case "check_script_name": {
                if (f.length < 3 || !isNum(f[1])) return "ERR";
                for (Script s : scripts) {
                    if (s.gameId == Long.parseLong(f[1]) && s.scriptName.equals(f[2])) return "ERR-3";
                }
                return "OK";
            }
            case "script_release":
                return release(f);
            case "get_release_msg": {
                Script s = f.length > 1 ? byUrl(f[1]) : null;
                if (s == null) return "";
                return "{\"id\":" + s.id + ",\"name\":" + q(s.scriptName) + ",\"gameid\":" + s.gameId + ",\"stage\":\"" + s.state
                        + "\",\"fee_type\":" + s.feeState + ",\"fee_price\":0,\"introduce\":" + q(s.introduce) + ",\"uid\":" + s.userId
                        + ",\"testTime\":" + s.testTime + ",\"tui_guang\":" + q(s.tuiguang) + "}";
            }
            case "update_script_time": {
                Script s = f.length > 2 ? byUrl(f[2]) : null;
                if (s == null || !String.valueOf(s.userId).equals(f[1])) return "ERR-2";
                s.lastModifiedTime = now();
                return "OK";
            }
            case "get_game_list": {
                StringBuilder sb = new StringBuilder("[");
                for (Map.Entry<Long, String> g : games.entrySet()) {
                    if (sb.length() > 1) sb.append(',');
                    sb.append("{\"id\":").append(g.getKey()).append(",\"name\":").append(q(g.getValue())).append('}');
                }
                return sb.append(']').toString();
            }
            case "get_game_name_script":
            case "get_game_script_list": {
                StringBuilder sb = new StringBuilder("[");
                for (Script s : scripts) {
                    boolean match = f[0].equals("get_game_name_script") ? s.gameName.equals(f.length > 1 ? f[1] : "")
                            : String.valueOf(s.gameId).equals(f.length > 1 ? f[1] : "");
                    if (!match || s.hidden) continue;
                    if (sb.length() > 1) sb.append(',');
                    sb.append("{\"id\":").append(s.id).append(",\"uid\":").append(s.userId).append(",\"scriptname\":").append(q(s.scriptName))
                            .append(",\"gamename\":").append(q(s.gameName)).append(",\"gid\":").append(s.gameId).append(",\"url\":").append(q(s.scriptUrl))
                            .append(",\"fee\":").append(s.feeState).append(",\"state\":").append(s.state).append(",\"introduce\":").append(q(s.introduce))
                            .append(",\"testTime\":").append(s.testTime).append(",\"updateTime\":").append(q(s.lastModifiedTime)).append('}');
                }
                return sb.append(']').toString();
            }
            case "oss_file_upload":
            case "oss_file_down":
                if (f.length < 2 || f[1].isEmpty()) return "错误:文件路径为空";
                return "{\"Access_key_id\":" + q("STS." + UUID.randomUUID()) + ",\"Access_key_secret\":" + q(UUID.randomUUID().toString())
                        + ",\"Access_key_token\":" + q(UUID.randomUUID().toString()) + "}";
            case "oss_data_nas":
                return f.length > 1 && byUrl(f[1]) != null ? "1" : "0";
            case "oss_check":
                return String.valueOf(scripts.size());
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
        if (!games.containsKey(Long.parseLong(gameId))) return "ERR-2";
        String expect = md5(title + gameId + feeType + feePrice + uid + introduce + time + url + flag + testTime + tuiguang + md5Key);
        if (!expect.equalsIgnoreCase(sign)) return "ERR-4";
        Script s = byUrl(url);
        if (s == null) {
            s = new Script();
            s.id = nextId++;
            s.scriptUrl = url;
            s.createTime = now();
            scripts.add(s);
        } else if (flag.equals("0") && System.currentTimeMillis() - s.submitted < RESUBMIT_MILLIS && s.state != 1) {
            return "ERR-5";
        }
        s.userId = Long.parseLong(uid);
        s.gameId = Long.parseLong(gameId);
        s.gameName = games.get(s.gameId);
        s.scriptName = title;
        s.feeState = Integer.parseInt(feeType);
        s.introduce = introduce;
        s.testTime = Integer.parseInt(testTime);
        s.tuiguang = tuiguang;
        s.hidden = Boolean.parseBoolean(f[13]);
        s.state = 2;
        s.submitted = System.currentTimeMillis();
        s.lastModifiedTime = now();
        return "OK";
    }

    private Map<String, Object> applicationInfo(String gameName) {
        Map<String, Object> info = new LinkedHashMap<>();
        List<Map<String, Object>> vos = new ArrayList<>();
        for (Script s : scripts) {
            if (!s.hidden && s.gameName.equals(gameName)) vos.add(bean(s));
        }
        info.put("name", gameName);
        info.put("downloadLink", "");
        info.put("rootRun", 0);
        info.put("scriptVos", vos);
        return info;
    }

    private List<Map<String, Object>> scriptGames() {
        Map<Long, Map<String, Object>> games = new LinkedHashMap<>();
        for (Script s : scripts) {
            if (s.hidden) continue;
            Map<String, Object> g = games.computeIfAbsent(s.gameId, k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.gameId);
                m.put("name", s.gameName);
                m.put("scriptNum", 0);
                m.put("feeState", s.feeState);
                return m;
            });
            g.put("scriptNum", (Integer) g.get("scriptNum") + 1);
        }
        return new ArrayList<>(games.values());
    }

    private static Map<String, Object> bean(Script s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("userId", s.userId);
        m.put("gameId", s.gameId);
        m.put("gameName", s.gameName);
        m.put("scriptName", s.scriptName);
        m.put("scriptUrl", s.scriptUrl);
        m.put("feeState", s.feeState);
        m.put("introduce", s.introduce);
        m.put("state", s.state);
        m.put("createTime", s.createTime);
        m.put("lastModifiedTime", s.lastModifiedTime);
        m.put("nickname", "");
        m.put("username", String.valueOf(s.userId));
        return m;
    }

    private Script byUrl(String url) {
        for (Script s : scripts) {
            if (s.scriptUrl.equals(url)) return s;
        }
        return null;
    }

    private Script byId(String id) {
        for (Script s : scripts) {
            if (String.valueOf(s.id).equals(id)) return s;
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
