/*
 * Part of the stand-in API server (see ApiServer): the developer centre's endpoints (BoxAPIService
 * under api/box/). The operator appoints developers (appointDeveloper) and settles their income:
 * cash from members running their scripts (settle) and withdrawable points from scripts bought
 * alone (settleAloneBuy). State lives here: income bills, withdrawal accounts, withdrawal requests
 * (they wait for review), wishes and praises. Accounts, real names and points are the user API's
 * (UserApi); every handler here takes its lock.
 */
package apiserver;

import static apiserver.UserApi.map;
import static apiserver.UserApi.points;
import static apiserver.UserApi.yuan;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DeveloperApi implements ApiModule {

    /** The status the withdrawal pages answer with the real-name reminder. */
    static final int NEED_REAL_NAME = 23907009;
    /** Levels: name, and the total income in fen that reaches it. */
    private static final String[] LEVEL_NAMES = {"青铜", "白银", "黄金", "铂金", "钻石"};
    private static final long[] LEVEL_FEN = {0, 100_000, 500_000, 2_000_000, 5_000_000};
    /** Yuan a withdrawable point is worth (10 points a yuan), and the fewest points a request takes. */
    static final double POINT_YUAN = 0.1;
    static final int MIN_POINTS = 100;
    static final String CASH_RULES = "1. 单笔提现金额不得低于1元；\n2. 提现需完成实名认证，到账账户需与实名信息一致；\n3. 提现申请在1-2个工作日内审核。";
    static final String POINT_RULES = "1. 10可提现积分可提现1元，单笔不得低于" + MIN_POINTS + "积分；\n2. 提现需完成实名认证，到账账户需与实名信息一致；\n3. 提现申请在1-2个工作日内审核。";

    static final class Developer {
        long balance, total;
        final List<Bill> bills = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    static final class Bill {
        int id;
        int transType;
        String name;
        long fen;
        LocalDateTime time = LocalDateTime.now();
        final List<Map<String, Object>> items = new ArrayList<>();
    }

    static final class Account {
        int id;
        String no;
    }

    static final class Wish {
        int id, userId;
        String title, content, contact;
        LocalDateTime time = LocalDateTime.now();
        final Set<Integer> praises = new HashSet<>();
    }

    private UserApi users;
    private final Map<Integer, Developer> developers = new HashMap<>();
    private final Map<Integer, List<Account>> accounts = new HashMap<>();
    private final Map<Integer, Integer> defaultAccount = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> pointWithdrawals = new HashMap<>();
    private final Map<Integer, Long> pointsWithdrawn = new HashMap<>();
    private final List<Map<String, Object>> aloneBuys = new ArrayList<>();
    private final List<Wish> wishes = new ArrayList<>();
    private int nextId = 1;

    private interface UserHandler {
        Object handle(UserApi.User u) throws Exception;
    }

    private interface DeveloperHandler {
        Object handle(UserApi.User u, Developer d) throws Exception;
    }

    // ---- the operator's side ----

    /** Makes an account a developer, at the first level. */
    public void appointDeveloper(int userId) {
        synchronized (users) {
            UserApi.User u = users.users.get(userId);
            if (u == null) throw new IllegalArgumentException("no user " + userId);
            developers.putIfAbsent(userId, new Developer());
            u.developerLevel = level(developers.get(userId).total);
        }
    }

    /** A day's settlement of members running a developer's scripts: one income bill, fen by script name. */
    public void settle(int userId, Map<String, Long> fenByScript) {
        synchronized (users) {
            Developer d = developers.get(userId);
            if (d == null) throw new IllegalArgumentException("not a developer: " + userId);
            Bill b = bill(d, 1, "会员运行收益", 0);
            fenByScript.forEach((script, fen) -> {
                b.fen += fen;
                b.items.add(map("amount", fen, "amountStr", yuan(fen), "scriptName", script));
            });
            d.balance += b.fen;
            d.total += b.fen;
            users.users.get(userId).developerLevel = level(d.total);
        }
    }

    /** A script bought alone: the developer gets withdrawable points (hundredths). */
    public void settleAloneBuy(int userId, String scriptName, String buyer, long points, boolean invited) {
        synchronized (users) {
            UserApi.User u = users.users.get(userId);
            users.earn(u, points, 2, "单买收益：" + scriptName, 4);
            aloneBuys.add(map("userId", userId, "date", LocalDateTime.now().format(UserApi.TIME).substring(0, 10),
                    "scriptName", scriptName, "withdrawalAmount", (double) points, "invitationIsOrNot", invited ? 1 : 0, "username", buyer));
        }
    }

    @Override
    public void register(ApiServer s) {
        users = s.module(UserApi.class);
        box(s, "get-developer-level", r -> {
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int i = 0; i < LEVEL_NAMES.length; i++) levels.add(map("name", LEVEL_NAMES[i], "amount", LEVEL_FEN[i]));
            return levels;
        });
        box(s, "get-developer-income", r -> withDeveloper(r, (u, d) -> {
            long[] p = pointIncome(u);
            return map("totalAmountStr", yuan(d.total), "totalIntegralStr", points(p[0] + p[1]));
        }));
        box(s, "get-user-income", r -> withDeveloper(r, (u, d) -> {
            long today = 0;
            for (Bill b : d.bills) if (b.transType == 1 && b.time.toLocalDate().equals(LocalDateTime.now().toLocalDate())) today += b.fen;
            return map("balance", d.balance, "totalAmount", d.total, "todayAmount", today,
                    "balanceStr", yuan(d.balance), "totalAmountStr", yuan(d.total), "todayAmountStr", yuan(today));
        }));
        box(s, "get-bill-all", r -> withDeveloper(r, (u, d) -> billMonth(r, u, d)));
        box(s, "get-bill-info", r -> withDeveloper(r, (u, d) -> {
            for (Bill b : d.bills) if (b.id == r.intParam("id", 0)) return UserApi.page(r, b.items);
            return Reply.fail(0, "账单不存在");
        }));
        box(s, "get-buy-alone-script-detail", r -> withUser(r, u -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : UserApi.reversed(aloneBuys)) {
                if (Integer.valueOf(u.id).equals(a.get("userId")) && a.get("date").equals(r.param("queryDate", ""))) rows.add(a);
            }
            return UserApi.page(r, rows);
        }));
        box(s, "get-integral-income", r -> withUser(r, u -> {
            long[] p = pointIncome(u);
            return map("id", u.id, "userId", u.id, "scriptIntegral", p[0], "promotionIntegral", p[1],
                    "totalWithdrawalIntegral", pointsWithdrawn.getOrDefault(u.id, 0L), "amount", u.bound, "amountStr", points(u.bound),
                    "withdrawalAmount", u.withdrawal, "withdrawalAmountStr", points(u.withdrawal),
                    "totalAmount", u.bound + u.withdrawal, "totalAmountStr", points(u.bound + u.withdrawal));
        }));
        box(s, "get-account-page", r -> withUser(r, u -> {
            Developer d = developers.get(u.id);
            long balance = d == null ? 0 : d.balance;
            return map("balance", balance, "balanceStr", yuan(balance), "userWithdrawalAccount", defaultAccount(u.id), "scriptWithdrawalRules", CASH_RULES);
        }));
        box(s, "get-integral-withdraw-page", r -> withUser(r, u -> map("withdrawal", u.withdrawal, "proportionIntegral", POINT_YUAN,
                "userWithdrawalAccount", defaultAccount(u.id), "withdrawalRules", POINT_RULES)));
        box(s, "get-account-list", r -> withUser(r, u -> accountList(u.id)));
        box(s, "add-account", r -> withUser(r, u -> addAccount(u, r.param("account", "").trim())));
        box(s, "set-account-default", r -> withUser(r, u -> {
            if (account(u.id, r.intParam("id", 0)) == null) return Reply.fail(0, "账户不存在");
            defaultAccount.put(u.id, r.intParam("id", 0));
            return null;
        }));
        box(s, "remove-account", r -> withUser(r, u -> {
            Account a = account(u.id, r.intParam("id", 0));
            if (a == null) return Reply.fail(0, "账户不存在");
            List<Account> list = accounts.get(u.id);
            list.remove(a);
            if (Integer.valueOf(a.id).equals(defaultAccount.get(u.id))) {
                if (list.isEmpty()) defaultAccount.remove(u.id);
                else defaultAccount.put(u.id, list.get(0).id);
            }
            return null;
        }));
        box(s, "withdraw-apply", r -> withUser(r, u -> {
            Account a = account(u.id, r.intParam("accountId", 0));
            if (a == null) return Reply.fail(0, "请先设置到账账户");
            if (u.idCard == null) return Reply.fail(NEED_REAL_NAME, "提现需先完成实名认证");
            Developer d = developers.get(u.id);
            long fen = r.intParam("amount", 0) * 100L;
            if (fen < 100) return Reply.fail(0, "单笔提现金额不得低于1元");
            if (d == null || fen > d.balance) return Reply.fail(0, "输入金额已超过当前余额");
            d.balance -= fen;
            bill(d, 2, "提现至支付宝" + a.no, fen);
            d.withdrawals.add(withdrawal(u, fen / 100.0));
            return null;
        }));
        box(s, "integral-withdraw-apply", r -> withUser(r, u -> {
            Account a = account(u.id, r.intParam("accountId", 0));
            if (a == null) return Reply.fail(0, "请先设置到账账户");
            if (u.idCard == null) return Reply.fail(NEED_REAL_NAME, "提现需先完成实名认证");
            long pts = r.intParam("amount", 0);
            if (pts < MIN_POINTS) return Reply.fail(0, "单笔提现积分不能低于" + MIN_POINTS + "积分");
            long hundredths = pts * 100;
            if (hundredths > u.withdrawal) return Reply.fail(0, "可提现积分不足");
            u.withdrawal -= hundredths;
            u.integral.add(map("amount", (double) pts, "amountStr", points(hundredths), "createTime", now(),
                    "transFlag", "expenditure", "transName", "积分提现", "integralType", 2, "transType", 0));
            pointsWithdrawn.merge(u.id, hundredths, Long::sum);
            pointWithdrawals.computeIfAbsent(u.id, k -> new ArrayList<>()).add(withdrawal(u, Math.round(pts * POINT_YUAN * 100) / 100.0));
            return null;
        }));
        box(s, "get-withdraw-record", r -> withUser(r, u -> {
            Developer d = developers.get(u.id);
            return records(r, d == null ? List.of() : d.withdrawals);
        }));
        box(s, "get-integral-withdraw-record", r -> withUser(r, u -> records(r, pointWithdrawals.getOrDefault(u.id, List.of()))));
        box(s, "submit-make-wish", r -> withUser(r, u -> makeWish(u, r)));
        box(s, "get-make-wish-list", r -> UserApi.page(r, wishGroups("")));
        box(s, "get-make-wish-search", r -> {
            String name = r.param("name", "").trim();
            return name.isEmpty() ? Reply.fail(0, "请输入游戏名称") : wishGroups(name);
        });
        box(s, "game-find-make-wish-details", this::wishDetails);
        box(s, "praise", r -> withUser(r, u -> {
            Wish w = wish(r.intParam("id", 0));
            if (w == null) return Reply.fail(0, "许愿不存在");
            return w.praises.add(u.id) ? null : Reply.fail(0, "已经点过赞了");
        }));
        box(s, "cancel-praise", r -> withUser(r, u -> {
            Wish w = wish(r.intParam("id", 0));
            if (w == null) return Reply.fail(0, "许愿不存在");
            return w.praises.remove(u.id) ? null : Reply.fail(0, "还没有点赞");
        }));
    }

    private void box(ApiServer s, String name, ApiServer.Handler h) {
        s.route("api/box/" + name, r -> {
            synchronized (users) {
                return h.handle(r);
            }
        });
    }

    private Object withUser(Request r, UserHandler h) throws Exception {
        UserApi.User u = users.byToken(r);
        return u == null ? Reply.fail(0, "登录已失效，请重新登录") : h.handle(u);
    }

    private Object withDeveloper(Request r, DeveloperHandler h) throws Exception {
        return withUser(r, u -> {
            Developer d = developers.get(u.id);
            return d == null ? Reply.fail(0, "您当前不是开发者") : h.handle(u, d);
        });
    }

    static String level(long totalFen) {
        String name = LEVEL_NAMES[0];
        for (int i = 0; i < LEVEL_NAMES.length; i++) if (totalFen >= LEVEL_FEN[i]) name = LEVEL_NAMES[i];
        return name;
    }

    private Bill bill(Developer d, int transType, String name, long fen) {
        Bill b = new Bill();
        b.id = nextId++;
        b.transType = transType;
        b.name = name;
        b.fen = fen;
        d.bills.add(b);
        return b;
    }

    /** One month's bills (date yyyy-MM, this month when absent), newest first, with the month's totals. */
    private Object billMonth(Request r, UserApi.User u, Developer d) {
        String month = r.param("date", LocalDateTime.now().format(UserApi.TIME).substring(0, 7));
        long income = 0, out = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Bill b : UserApi.reversed(d.bills)) {
            if (!b.time.format(UserApi.TIME).startsWith(month)) continue;
            if (b.transType == 1) income += b.fen;
            else out += b.fen;
            rows.add(map("id", b.id, "userId", u.id, "amount", yuan(b.fen), "amountStr", yuan(b.fen), "createTime", b.time.format(UserApi.TIME),
                    "transFlag", b.transType, "transName", b.name, "transType", b.transType));
        }
        return map("totalAmount", income / 100.0, "totalAmountStr", yuan(income), "totalWithdrawalAmount", yuan(out),
                "totalWithdrawalAmountStr", yuan(out), "userIncomeExpends", UserApi.page(r, rows));
    }

    /** Points earned from scripts bought alone (transType 4) and from promotion (transType 1), in hundredths. */
    private static long[] pointIncome(UserApi.User u) {
        long[] p = new long[2];
        for (Map<String, Object> row : u.integral) {
            if (!"income".equals(row.get("transFlag"))) continue;
            long v = Math.round((Double) row.get("amount") * 100);
            if (Integer.valueOf(4).equals(row.get("transType"))) p[0] += v;
            else if (Integer.valueOf(1).equals(row.get("transType"))) p[1] += v;
        }
        return p;
    }

    private Map<String, Object> withdrawal(UserApi.User u, double yuanAmount) {
        return map("userId", u.id, "amount", yuanAmount, "amountStr", String.format("%.2f", yuanAmount), "auditState", 0,
                "auditStateStr", "审核中", "remark", "", "grantState", 0, "createTime", now());
    }

    private Object records(Request r, List<Map<String, Object>> all) {
        double total = 0;
        for (Map<String, Object> w : all) if (!Integer.valueOf(2).equals(w.get("auditState"))) total += (Double) w.get("amount");
        return map("totalAmount", total, "totalAmountStr", String.format("%.2f", total), "userWithdrawals", UserApi.page(r, UserApi.reversed(all)));
    }

    // ---- withdrawal accounts (Alipay: a mobile number or an e-mail address) ----

    private Account account(int userId, int id) {
        for (Account a : accounts.getOrDefault(userId, List.of())) if (a.id == id) return a;
        return null;
    }

    private Map<String, Object> accountBean(int userId, Account a) {
        return map("id", a.id, "accountNo", a.no, "type", 1, "state", Integer.valueOf(a.id).equals(defaultAccount.get(userId)) ? 1 : 0);
    }

    private Object defaultAccount(int userId) {
        Integer id = defaultAccount.get(userId);
        Account a = id == null ? null : account(userId, id);
        return a == null ? null : accountBean(userId, a);
    }

    private List<Map<String, Object>> accountList(int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : accounts.getOrDefault(userId, List.of())) list.add(accountBean(userId, a));
        return list;
    }

    private Object addAccount(UserApi.User u, String no) {
        if (!no.matches("1[0-9]{10}") && !no.matches("[A-Za-z0-9._]+@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)+")) {
            return Reply.fail(0, "请输入正确的支付宝账号（手机号或邮箱）");
        }
        List<Account> list = accounts.computeIfAbsent(u.id, k -> new ArrayList<>());
        for (Account a : list) if (a.no.equalsIgnoreCase(no)) return Reply.fail(0, "该账户已添加");
        Account a = new Account();
        a.id = nextId++;
        a.no = no;
        list.add(a);
        defaultAccount.putIfAbsent(u.id, a.id);
        return null;
    }

    // ---- wishes ----

    private Object makeWish(UserApi.User u, Request r) {
        String title = r.param("title", "").trim();
        String content = r.param("content", "").trim();
        String contact = r.param("contact", "").trim();
        if (title.isEmpty() || title.length() > 50) return Reply.fail(0, "请输入游戏名称");
        if (content.isEmpty()) return Reply.fail(0, "请详细描述辅助功能，多多益善");
        if (content.length() > 500) return Reply.fail(0, "描述不能超过500字");
        if (!contact.matches("[0-9]{5,12}")) return Reply.fail(0, "请填写正确的QQ号");
        Wish w = new Wish();
        w.id = nextId++;
        w.userId = u.id;
        w.title = title;
        w.content = content;
        w.contact = contact;
        wishes.add(w);
        return null;
    }

    private Wish wish(int id) {
        for (Wish w : wishes) if (w.id == id) return w;
        return null;
    }

    /** One row a game: the first wish's id, the name, and how many users wished for it; most wished first. */
    private List<Map<String, Object>> wishGroups(String keyword) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        Map<String, Set<Integer>> wishers = new HashMap<>();
        for (Wish w : wishes) {
            if (!w.title.toLowerCase().contains(keyword.toLowerCase())) continue;
            groups.computeIfAbsent(w.title, t -> map("id", w.id, "name", t, "userNum", 0));
            Set<Integer> who = wishers.computeIfAbsent(w.title, t -> new HashSet<>());
            who.add(w.userId);
            groups.get(w.title).put("userNum", who.size());
        }
        List<Map<String, Object>> list = new ArrayList<>(groups.values());
        list.sort(Comparator.comparing(m -> -(Integer) m.get("userNum")));
        return list;
    }

    private Object wishDetails(Request r) {
        String name = r.param("name", "");
        UserApi.User me = users.byToken(r);
        Set<Integer> wishers = new HashSet<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Wish w : UserApi.reversed(wishes)) {
            if (!w.title.equals(name)) continue;
            wishers.add(w.userId);
            rows.add(map("id", w.id, "content", w.content, "createTime", w.time.format(UserApi.TIME), "praiseNum", w.praises.size(),
                    "praiseState", me != null && w.praises.contains(me.id) ? 1 : 0));
        }
        return map("userNum", wishers.size(), "wishDetailsVos", UserApi.page(r, rows));
    }

    // ---- helpers ----

    private static String now() {
        return LocalDateTime.now().format(UserApi.TIME);
    }
}
