/*
 * Part of the stand-in API server (see ApiServer): the home tab and the app's own screens (api/box/ and
 * the script market search). State lives in this object: the catalogue of games with their scripts and
 * cards, banners and menus, help entries, the wool columns of the one-click start, published app
 * versions, devices seen, likes, run records, and group buys with their config. The signed-in user and
 * orders come from UserApi; orders stay unpaid (payment is a stand-in), so no purchase is recorded and
 * no group opens: a group opens when its captain's order is paid, and a member joins when theirs is.
 */
package apiserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.UserApi.map;

public final class HomeApi implements ApiModule {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Script fee states as the app shows them: 0 free, 1 VIP, 2 SVIP, 4 CIP; a user's vipStatus must reach it. */
    static final int FREE = 0;

    public static final class Game {
        public int id;
        public String name, packageName, icon, downloadLink, welfareText = "", rechargeRebateText = "", voucherText = "";
        public int rootRun;
        public final List<String> aliases = new ArrayList<>();
        public final List<String> screenshots = new ArrayList<>();
        public final List<String> tags = new ArrayList<>();
    }

    public static final class Script {
        public int id, gameId, feeState, price, hot;
        /** The author's user id (0: the operator's own scripts). */
        public int userId;
        public String scriptName, introduce, author = "官方", scriptUrl = "";
        public final LocalDateTime created = LocalDateTime.now();
        final Set<Integer> likes = new HashSet<>();
        /** Cards on sale: card type (1 month, 2 season, 3 half year, 4 year), days, price, discount price (fen). */
        public final List<int[]> cards = new ArrayList<>();
    }

    public static final class Column {
        public int id, columnType, gameId, woolVipType, feeState;
        public String name, icon, scriptName, packageName, downloadLink, introduce;
        public String strategyTitle, strategyLink, woolStrategyTitle, woolStrategyLink, woolStrategyIntro;
    }

    public static final class Version {
        public int versionCode, forceUpdateState, compatibility, dialogFrequency = 1, size = DownloadApi.DEFAULT_SIZE;
        public String versionName, updateLog;
    }

    static final class Group {
        int id, captain, population, state;
        LocalDateTime end;
        final List<Integer> members = new ArrayList<>();
        final Map<Integer, String[]> profiles = new LinkedHashMap<>();
    }

    public final Map<Integer, Game> games = new LinkedHashMap<>();
    public final Map<Integer, Script> scripts = new LinkedHashMap<>();
    public final List<Column> columns = new ArrayList<>();
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> slideMenus = new ArrayList<>();
    public final List<Map<String, Object>> rectangleMenus = new ArrayList<>();
    public final List<Map<String, Object>> help = new ArrayList<>();
    public final List<Version> versions = new ArrayList<>();
    /** Group buy config: people per group, price per member in fen, hours a group stays open, open groups a user may be in. */
    public int groupSize = 3, groupPrice = 990, groupHours = 24, groupMax = 1;
    public boolean groupSwitch = true;
    /** When the group buy activity ends. */
    public LocalDateTime groupEnd = LocalDateTime.now().plusDays(30);
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Set<String> devices = new HashSet<>();
    private final List<Map<String, Object>> runs = new ArrayList<>();
    private final Map<Integer, List<Integer>> bought = new LinkedHashMap<>();
    private UserApi users;
    private DownloadApi downloads;

    HomeApi() {
        Game game = addGame(1001, "王者荣耀", "com.tencent.tmgp.sgame", "农药");
        game.tags.add("MOBA");
        game.welfareText = "每日登录领取福利";
        Script s = addScript(1, game.id, "日常任务", FREE, 0, "自动完成每日任务");
        Script paid = addScript(2, game.id, "自动刷金币", 1, 600, "挂机刷金币");
        paid.cards.add(new int[]{1, 30, 1500, 1200});
        paid.cards.add(new int[]{2, 90, 4000, 3000});
        s.hot = 30;
        addScript(3, addGame(1002, "原神", "com.miHoYo.Yuanshen").id, "自动采集", FREE, 0, "自动采集素材");
        Column wool = new Column();
        wool.id = 1;
        wool.columnType = 1;
        wool.name = "王者荣耀";
        wool.gameId = 1001;
        wool.woolVipType = 1;
        wool.woolStrategyTitle = "每日福利攻略";
        wool.woolStrategyIntro = "每天十分钟领完福利";
        wool.woolStrategyLink = "http://h5.guides.example/template/view/wool/index.html";
        columns.add(wool);
        Column task = new Column();
        task.id = 2;
        task.columnType = 2;
        task.name = "王者荣耀";
        task.gameId = 1001;
        task.scriptName = "日常任务";
        task.packageName = "com.tencent.tmgp.sgame";
        task.introduce = "自动完成每日任务";
        columns.add(task);
        banners.add(map("name", "脚本市场", "imageUrl", "", "jumpType", 1, "jumpTargetId", 0, "jumpPage", "/app/ScriptMarketActivity"));
        slideMenus.add(map("name", "客服中心", "imageUrl", "", "jumpType", 3, "jumpTargetId", 0, "jumpPage", "/app/HelpActivity"));
        slideMenus.add(map("name", "薅羊毛", "imageUrl", "", "jumpType", 2, "jumpTargetId", 0, "jumpPage", "/app/OneStartUpActivity"));
        slideMenus.add(map("name", "新游", "imageUrl", "", "jumpType", 1, "jumpTargetId", 0, "jumpPage", "bm://page.newGamePublish"));
        slideMenus.add(map("name", "开服表", "imageUrl", "", "jumpType", 1, "jumpTargetId", 0, "jumpPage", "bm://page.openService"));
        help.add(map("icon", "", "title", "脚本运行", "helpCenterVos", List.of(
                map("title", "脚本无法启动怎么办", "jumpUrl", "http://h5.assistant.example/h5/help/run.html"))));
    }

    /** Adds a game to the catalogue, with other names it goes by. */
    public synchronized Game addGame(int id, String name, String packageName, String... aliases) {
        Game g = new Game();
        g.id = id;
        g.name = name;
        g.packageName = packageName;
        g.icon = "";
        g.aliases.addAll(List.of(aliases));
        games.put(id, g);
        return g;
    }

    /** Adds a script of a game; price in fen is its single-buy price (0: not sold alone). */
    public synchronized Script addScript(int id, int gameId, String name, int feeState, int price, String introduce) {
        Script s = new Script();
        s.id = id;
        s.gameId = gameId;
        s.scriptName = name;
        s.feeState = feeState;
        s.price = price;
        s.introduce = introduce;
        scripts.put(id, s);
        return s;
    }

    /** Publishes an app version; update checks offer the newest one above the caller's version. */
    public synchronized Version publish(int versionCode, String versionName, boolean force) {
        Version v = new Version();
        v.versionCode = versionCode;
        v.versionName = versionName;
        v.forceUpdateState = force ? 1 : 0;
        v.updateLog = "版本" + versionName + "更新";
        versions.add(v);
        return v;
    }

    /** The run records so far (user, script, game, time). */
    public synchronized List<Map<String, Object>> runs() {
        return new ArrayList<>(runs);
    }

    @Override
    public void register(ApiServer s) {
        users = s.module(UserApi.class);
        downloads = s.module(DownloadApi.class);
        box(s, "get-banner-list", r -> banners);
        box(s, "get-menu-list", r -> map("singleSlideMenus", slideMenus, "singleRectangleMenus", rectangleMenus));
        box(s, "request-scriptby-local-game", this::matchLocalGames);
        box(s, "validation-equipment", r -> !r.param("statisticsNo", "").isEmpty() && devices.add(r.param("statisticsNo", "")));
        box(s, "get-version-info", this::versionInfo);
        box(s, "get-search-data", r -> search(r.param("name", ""), false));
        box(s, "get-hot-game-search-data", r -> search(r.param("name", ""), true));
        s.route("api/script/v1/game/fuzzy-search", r -> sync(x -> search(x.param("name", ""), false), r));
        box(s, "get-help-list", r -> help);
        box(s, "get-application-info", this::applicationInfo);
        box(s, "get-game-detail", this::gameDetail);
        box(s, "get-game-script", this::gameScript);
        box(s, "script-like", this::scriptLike);
        box(s, "save-run-record", this::saveRun);
        box(s, "get-recent-script-list", r -> withUser(r, u -> recentScripts(u)));
        box(s, "get-buy-script", r -> withUser(r, u -> scriptList(bought.getOrDefault(u, List.of()), u)));
        box(s, "get-script-card", this::scriptCard);
        box(s, "buy-alone-script", this::buyScript);
        box(s, "get-wool-column", this::woolColumn);
        box(s, "get-wool-link", this::woolLink);
        box(s, "get-group-config", r -> map("spellGroupNumber", groupSize, "cipPrice", groupPrice, "activitySwitch", groupOpen() ? 1 : 0,
                "endTime", groupEnd.format(TIME), "maxNumber", groupMax,
                "shareStr", groupSize + "人拼团开通会员", "shareUrl", "join"));
        box(s, "get-group-info", r -> withUser(r, u -> {
            Group g = groups.get(r.intParam("groupId", 0));
            return g == null ? Reply.fail(0, "拼团不存在") : group(g);
        }));
        box(s, "get-me-group-info", r -> withUser(r, u -> {
            boolean captain = r.intParam("captain", 1) == 1;
            for (Group g : groups.values()) {
                if (g.state == 0 && g.members.contains(u) && (g.captain == u) == captain) return group(g);
            }
            return null;
        }));
        box(s, "get-group-pool", r -> withUser(r, u -> pool(u)));
        box(s, "verify-join-group", r -> withUser(r, u -> verifyJoin(u, r.intParam("groupId", 0))));
        box(s, "buy-group-vip", this::buyGroup);
        box(s, "cancel-join-group", r -> withUser(r, u -> {
            Group g = groups.get(r.intParam("groupId", 0));
            if (g == null || !g.members.contains(u)) return Reply.fail(0, "拼团不存在");
            if (g.state != 0) return Reply.fail(0, "拼团已结束，不能取消");
            g.members.remove((Integer) u);
            if (g.captain == u || g.members.isEmpty()) g.state = 2;
            return null;
        }));
        box(s, "get-group-record", r -> withUser(r, u -> groupRecords(u, r.intParam("type", 0))));
    }

    private void box(ApiServer s, String name, ApiServer.Handler h) {
        s.route("api/box/" + name, r -> sync(h, r));
    }

    private synchronized Object sync(ApiServer.Handler h, Request r) throws Exception {
        expireGroups();
        return h.handle(r);
    }

    private interface UserHandler {
        Object handle(int userId) throws Exception;
    }

    private Object withUser(Request r, UserHandler h) throws Exception {
        Map<String, Object> account = users.account(r);
        return account == null ? Reply.fail(0, "登录已失效，请重新登录") : h.handle((Integer) account.get("userId"));
    }

    private int vipStatus(Request r) {
        Map<String, Object> account = users.account(r);
        return account == null ? 0 : (Integer) account.get("vipStatus");
    }

    // ---- catalogue ----

    private List<Script> scriptsOf(int gameId) {
        List<Script> list = new ArrayList<>();
        for (Script s : scripts.values()) if (s.gameId == gameId) list.add(s);
        return list;
    }

    private boolean named(Game g, String name) {
        return g.name.equals(name) || g.aliases.contains(name);
    }

    /** Installed app names to the games with scripts they are (by name or alias). */
    private Object matchLocalGames(Request r) {
        Map<String, Object> found = new LinkedHashMap<>();
        for (String name : r.param("names", "").split(",")) {
            String n = name.trim();
            if (n.isEmpty() || found.containsKey(n)) continue;
            for (Game g : games.values()) {
                int count = scriptsOf(g.id).size();
                if (named(g, n) && count > 0) {
                    found.put(n, map("id", g.id, "name", g.name, "mainName", g.name, "localName", n, "icon", g.icon,
                            "scriptNum", count, "feeState", FREE, "packageName", g.packageName));
                }
            }
        }
        return found;
    }

    private Object search(String keyword, boolean hotOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        String k = keyword.trim();
        if (k.isEmpty()) return list;
        for (Game g : games.values()) {
            int count = scriptsOf(g.id).size();
            boolean match = g.name.contains(k);
            for (String a : g.aliases) match |= a.contains(k);
            if (match && (!hotOnly || count > 0)) {
                list.add(map("id", g.id, "name", g.name, "icon", g.icon, "scriptNum", count));
            }
        }
        return list;
    }

    private Object versionInfo(Request r) {
        int current = r.intParam("versionNo", 0);
        Version newest = null;
        for (Version v : versions) {
            if (v.versionCode > current && (newest == null || v.versionCode > newest.versionCode)) newest = v;
        }
        if (newest == null) return null;
        String file = "assistant-" + newest.versionName + ".apk";
        return map("versionName", newest.versionName, "downloadUrl", "http://" + r.header("host") + "/download/" + file,
                "size", downloads.file(file, newest.size).length / 1024 + "KB", "updateLog", newest.updateLog, "forceUpdateState", newest.forceUpdateState,
                "compatibility", newest.compatibility, "dialogFrequency", newest.dialogFrequency);
    }

    private Game gameOf(Request r) {
        Game g = games.get(r.intParam("gameId", 0));
        if (g == null) {
            String name = r.param("name", r.param("aliasName", ""));
            for (Game x : games.values()) if (named(x, name)) g = x;
        }
        return g;
    }

    private Object applicationInfo(Request r) {
        Game g = gameOf(r);
        if (g == null) return Reply.fail(0, "游戏不存在");
        Map<String, Object> account = users.account(r);
        int user = account == null ? 0 : (Integer) account.get("userId");
        List<Integer> ids = new ArrayList<>();
        for (Script s : scriptsOf(g.id)) ids.add(s.id);
        return map("name", g.name, "downloadLink", g.downloadLink, "rootRun", g.rootRun, "scriptVos", scriptList(ids, user));
    }

    private List<Map<String, Object>> scriptList(List<Integer> ids, int user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            Script s = scripts.get(id);
            if (s == null) continue;
            Game g = games.get(s.gameId);
            List<Map<String, Object>> aliases = new ArrayList<>();
            for (String a : g.aliases) aliases.add(map("name", a));
            list.add(map("id", s.id, "gameId", s.gameId, "scriptName", s.scriptName, "feeState", s.feeState, "introduce", s.introduce,
                    "userId", s.userId, "nickname", s.author, "username", s.author, "avatar", "", "scriptUrl", s.scriptUrl, "createTime", s.created.format(TIME),
                    "hot", s.hot, "totalLike", s.likes.size(), "likeIsOrNot", s.likes.contains(user) ? 1 : 0, "gameName", g.name,
                    "gameIcon", g.icon, "gameAliasList", aliases, "buyIsOrNot", bought.getOrDefault(user, List.of()).contains(s.id) ? 1 : 0));
        }
        return list;
    }

    private Object gameDetail(Request r) {
        Game g = gameOf(r);
        if (g == null) return Reply.fail(0, "游戏不存在");
        List<Map<String, Object>> shots = new ArrayList<>();
        for (String url : g.screenshots) shots.add(map("url", url));
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String t : g.tags) tags.add(map("name", t));
        return map("welfareText", g.welfareText, "rechargeRebateText", g.rechargeRebateText, "voucherText", g.voucherText,
                "gameScreenshots", shots, "tags", tags);
    }

    private Object gameScript(Request r) {
        Game g = gameOf(r);
        if (g == null) return Reply.fail(0, "游戏不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Script s : scriptsOf(g.id)) {
            list.add(map("icon", g.icon, "scriptName", s.scriptName, "authorName", s.author, "createTime", s.created.format(TIME),
                    "introduce", s.introduce, "packageName", g.packageName, "state", 0,
                    "downloadUrl", "http://" + r.header("host") + "/download/script-" + s.id + ".apk", "size", DownloadApi.DEFAULT_SIZE));
        }
        return map("name", g.name, "icon", g.icon, "scriptList", list);
    }

    private Object scriptLike(Request r) throws Exception {
        return withUser(r, u -> {
            Script s = scripts.get(r.intParam("scriptId", 0));
            if (s == null) return Reply.fail(0, "脚本不存在");
            if (r.intParam("likeState", 1) == 1) s.likes.add(u);
            else s.likes.remove((Integer) u);
            return null;
        });
    }

    // ---- runs, my scripts ----

    private Object saveRun(Request r) throws Exception {
        return withUser(r, u -> {
            int scriptId = r.intParam("scriptId", 0);
            String scriptName = r.param("scriptName", "");
            if (scriptId == 0) {
                for (Script s : scripts.values()) {
                    if (s.scriptName.equals(scriptName) && s.gameId == r.intParam("gameId", 0)) scriptId = s.id;
                }
            }
            Script s = scripts.get(scriptId);
            if (s == null) return Reply.fail(0, "脚本不存在");
            s.hot++;
            runs.add(map("userId", u, "scriptId", s.id, "gameId", s.gameId, "runType", r.intParam("runType", 1),
                    "time", LocalDateTime.now().format(TIME)));
            return null;
        });
    }

    private Object recentScripts(int user) {
        List<Integer> ids = new ArrayList<>();
        for (int i = runs.size() - 1; i >= 0; i--) {
            Map<String, Object> run = runs.get(i);
            if ((Integer) run.get("userId") == user && !ids.contains((Integer) run.get("scriptId"))) ids.add((Integer) run.get("scriptId"));
        }
        return scriptList(ids, user);
    }

    // ---- buying a script ----

    private Object scriptCard(Request r) {
        Script s = scripts.get(r.intParam("scriptId", 0));
        if (s == null) return Reply.fail(0, "脚本不存在");
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int i = 0; i < s.cards.size(); i++) {
            int[] c = s.cards.get(i);
            cards.add(map("id", s.id * 100 + i + 1, "scriptId", s.id, "cardType", c[0], "validDays", c[1], "totalPrice", c[2],
                    "discountPrice", c[3], "name", s.scriptName, "dayPriceStr", String.format("%.2f", c[3] / 100.0 / c[1])));
        }
        return map("id", s.id, "gameId", s.gameId, "scriptName", s.scriptName, "introduce", s.introduce, "feeState", s.feeState,
                "price", s.price, "scriptCardVos", cards, "nickname", s.author, "totalLike", s.likes.size());
    }

    private Object buyScript(Request r) throws Exception {
        Script s = scripts.get(r.intParam("scriptId", 0));
        if (s == null) return Reply.fail(0, "脚本不存在");
        int cardId = r.intParam("scriptCardId", 0);
        int amount;
        if (cardId == 0) {
            if (s.price <= 0) return Reply.fail(0, "该脚本不支持单次购买");
            amount = s.price;
        } else {
            int index = cardId - s.id * 100 - 1;
            if (index < 0 || index >= s.cards.size()) return Reply.fail(0, "脚本卡不存在");
            amount = s.cards.get(index)[3];
        }
        if (r.intParam("totalAmount", -1) != amount) return Reply.fail(0, "订单金额不正确");
        return users.order(r, "script", amount, map("scriptId", s.id, "scriptCardId", cardId));
    }

    // ---- wool columns, one-click start ----

    private Object woolColumn(Request r) {
        int type = r.intParam("columnType", 1);
        int page = Math.max(1, r.intParam("pageNum", 1));
        int size = Math.max(1, r.intParam("pageSize", 20));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Column c : columns) {
            if (c.columnType != type) continue;
            list.add(map("id", c.id, "name", c.name, "icon", c.icon, "scriptName", c.scriptName, "introduce", c.introduce,
                    "packageName", c.packageName, "downloadLink", c.downloadLink, "gameId", c.gameId, "feeState", c.feeState,
                    "woolVipType", c.woolVipType, "strategyTitle", c.strategyTitle, "strategyLink", c.strategyLink,
                    "woolStrategyTitle", c.woolStrategyTitle, "woolStrategyIntro", c.woolStrategyIntro));
        }
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private Object woolLink(Request r) throws Exception {
        return withUser(r, u -> {
            for (Column c : columns) {
                boolean same = c.gameId == r.intParam("gameId", -1)
                        && String.valueOf(c.scriptName).equals(r.param("scriptName", "null"));
                if (!same) continue;
                String link = c.scriptName == null ? c.woolStrategyLink : c.strategyLink;
                if (c.woolVipType > 0 && vipStatus(r) == 0) return Reply.fail(0, "开通会员后可查看该攻略");
                return map("woolVipType", c.woolVipType, "woolStrategyLink", link);
            }
            return Reply.fail(0, "攻略不存在");
        });
    }

    // ---- group buys ----

    private void expireGroups() {
        LocalDateTime now = LocalDateTime.now();
        for (Group g : groups.values()) {
            if (g.state == 0 && g.end.isBefore(now)) g.state = 2;
        }
    }

    private Map<String, Object> group(Group g) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (int id : g.members) {
            String[] p = g.profiles.get(id);
            members.add(map("userId", id, "username", p[0], "avatar", p[1], "captain", id == g.captain ? 1 : 0));
        }
        return map("id", g.id, "population", g.population, "state", g.state, "endTime", g.end.format(TIME), "teamUserVos", members);
    }

    private Object pool(int user) {
        List<Map<String, Object>> teams = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.state == 0 && !g.members.contains(user) && g.members.size() < g.population) {
                Map<String, Object> team = group(g);
                teams.add(map("id", g.id, "endTime", team.get("endTime"), "teamUserVos", team.get("teamUserVos")));
            }
        }
        return map("systemTime", LocalDateTime.now().format(TIME), "teamVos", teams);
    }

    private boolean groupOpen() {
        return groupSwitch && groupEnd.isAfter(LocalDateTime.now());
    }

    /** A user may be in groupMax open groups; a group to join must be open, not full and not theirs. */
    private Object verifyJoin(int user, int groupId) {
        if (!groupOpen()) return Reply.fail(0, "拼团活动已结束");
        int in = 0;
        for (Group g : groups.values()) {
            if (g.state == 0 && g.members.contains(user)) in++;
        }
        if (in >= groupMax) return Reply.fail(0, "你已在拼团中，成团或取消后才能再参与");
        if (groupId == 0) return true;
        Group g = groups.get(groupId);
        if (g == null || g.state != 0) return Reply.fail(0, "该拼团已结束");
        if (g.members.size() >= g.population) return Reply.fail(0, "该拼团人数已满");
        return true;
    }

    private Object buyGroup(Request r) throws Exception {
        return withUser(r, u -> {
            int groupId = r.intParam("groupId", 0);
            Object check = verifyJoin(u, groupId);
            if (check instanceof Reply) return check;
            if (r.intParam("totalAmount", -1) != groupPrice) return Reply.fail(0, "订单金额不正确");
            return users.order(r, "group", groupPrice, map("groupId", groupId, "groupSize", groupSize));
        });
    }

    private Object groupRecords(int user, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group g : groups.values()) {
            boolean mine = type == 0 ? g.captain == user : g.captain != user && g.members.contains(user);
            if (!mine) continue;
            list.add(map("initiateUserName", g.profiles.get(g.captain) == null ? "" : g.profiles.get(g.captain)[0],
                    "population", g.population, "refund", g.state == 2 ? 2 : 1,
                    "startTime", g.end.minusHours(groupHours).format(TIME), "endTime", g.end.format(TIME), "state", g.state));
        }
        return list;
    }
}
