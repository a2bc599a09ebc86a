/*
 * Part of the stand-in API server (see ApiServer): the user centre's endpoints (BoxAPIService under
 * api/box/, and the agent card service under api/adu/v1/pay/). State lives in this object: accounts
 * with passwords, tokens, the SMS codes it issues (readable through smsCode, no message is sent),
 * sign-in days and points, the points mall, redeem codes, VIP days, promotion income, feedback, and
 * orders, which all stay unpaid (payment is a stand-in).
 */
package apiserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class UserApi implements ApiModule {

    /** The key the app's device login encrypts "ddy_<cloud id>#<ms>" with (AESUtils.encryptData). */
    static final String DEVICE_KEY = "AES_KEY_PLACEHOLDER";
    static final int TOKEN_SECONDS = 7 * 24 * 3600;
    static final long SMS_MILLIS = 5 * 60 * 1000L;
    static final long DEVICE_CLOCK_SKEW = 10 * 60 * 1000L;
    /** Points are kept in hundredths, as the app divides them by 100. */
    static final int NEW_USER_GIFT = 100_00;
    static final int REFERRAL_REWARD = 50_00;
    static final int SIGN_BASE = 10_00;
    static final int SIGN_STEP = 5_00;
    static final int SIGN_MAX_DAYS = 7;
    static final int CIP = 4, VIP = 1, SVIP = 2;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");

    static final class User {
        int id;
        String username, password, phone, nickname, avatar, realName, idCard, developerLevel, contact;
        int usernameStatus, referrerId;
        boolean gifted;
        long bound, withdrawal;
        LocalDate lastSign;
        int streak;
        final Map<Integer, Long> vipEnd = new HashMap<>();
        final List<Map<String, Object>> integral = new ArrayList<>();
        final List<Map<String, Object>> activations = new ArrayList<>();
        final List<Map<String, Object>> mallExchanges = new ArrayList<>();
        final Map<LocalDate, Long> signDays = new HashMap<>();
        LocalDateTime created = LocalDateTime.now();
    }

    static final class Sms {
        String code;
        long sentAt;
    }

    static final class RedeemCode {
        String code;
        int vipType, days, source, owner, usedBy;
        LocalDateTime created = LocalDateTime.now();
    }

    static final class Order {
        String orderNo, kind, channel;
        int userId, amount, payStatus;
        Map<String, Object> goods;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, RedeemCode> codes = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Integer> agents = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    private int nextCardId = 1;

    /** Mall items: id, tier, points a day, fewest days. */
    private final int[][] mall = {{1, CIP, 10, 1}, {2, VIP, 20, 1}, {3, SVIP, 30, 1}};
    /** VIP cards on sale: id, tier, days, price in fen, discount price in fen. */
    private final int[][] vipCards = {{11, CIP, 30, 1500, 1200}, {12, VIP, 30, 3000, 2500}, {13, VIP, 90, 9000, 6800},
            {14, SVIP, 30, 5000, 4500}, {15, SVIP, 365, 60000, 39800}};
    /** Point cards: id, price in fen, discount price in fen, points (hundredths). */
    private final int[][] integralCards = {{21, 1000, 1000, 1000_00}, {22, 5000, 4800, 5000_00}, {23, 10000, 9000, 10000_00}};
    private static final int POINTS_PER_YUAN = 100;
    private static final int MIN_CUSTOM_FEN = 10000;
    /** Pay channels: id, identification, button name. */
    private final String[][] channels = {{"1", "alipay_wap", "支付宝"}, {"2", "wechat_wap", "微信"}};
    /** Agent card packages: id, name, price in yuan, quantity:percent tiers. */
    private final String[][] agentPackages = {{"1", "月卡激活码", "15.00", "1:100,10:90,50:80,100:70"},
            {"2", "季卡激活码", "40.00", "1:100,10:92,50:85"}};

    /** The SMS code last issued to a phone number, or null. */
    public synchronized String smsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** Makes an account an agent (a reseller of activation codes), as the operator does. */
    public synchronized void appointAgent(int userId) {
        if (!agents.contains(userId)) agents.add(userId);
    }

    /** The feedback received so far. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The account a request's token belongs to, as get-user-info-by-token answers it, or null (for other parts' endpoints). */
    public synchronized Map<String, Object> account(Request r) {
        User u = byToken(r);
        return u == null ? null : detail(u);
    }

    /** An unpaid order for another part's goods; get-order-status and the pay page answer it like this part's own. */
    public synchronized Object order(Request r, String kind, int amount, Map<String, Object> goods) throws Exception {
        return withUser(r, u -> channel(r) == null ? Reply.fail(0, "支付方式不存在") : orderAnswer(r, order(r, u, kind, amount, goods)));
    }

    @Override
    public void register(ApiServer s) {
        box(s, "login", this::login);
        box(s, "login-by-device", this::loginByDevice);
        box(s, "token-login", this::tokenLogin);
        box(s, "refresh-token", this::refreshToken);
        box(s, "set-password", this::setPassword);
        box(s, "get-giving-records", this::givingRecords);
        box(s, "register-name", this::registerName);
        box(s, "modify-username-password", this::modifyUsernamePassword);
        box(s, "check-phone", this::checkPhone);
        box(s, "send2-mobile", this::send2Mobile);
        box(s, "check-verify-code", r -> checkCode(r.param("mobile"), r.param("verifyCode"), false) ? null : Reply.fail(0, "验证码错误或已过期"));
        box(s, "register-phone", this::registerPhone);
        box(s, "bind-phone", this::bindPhone);
        box(s, "more-binding", this::moreBinding);
        box(s, "sms-captcha", this::smsLogin);
        box(s, "get-user-info-by-phone-or-name", r -> {
            User u = byAccount(r.param("accountNumber"));
            return u == null ? Reply.fail(0, "用户不存在") : detail(u);
        });
        box(s, "get-user-info-by-token", r -> withUser(r, this::detail));
        box(s, "reset-password-by-phone-with-sms-captcha", r -> resetBySms(r, null));
        box(s, "modify-password-by-sms-captcha", r -> withUser(r, u -> resetBySms(r, u)));
        box(s, "modify-password-by-old-password", this::modifyPassword);
        box(s, "modify-name-by-password", this::modifyNameByPassword);
        box(s, "modify-username", r -> withUser(r, u -> {
            if (u.usernameStatus == 2) return Reply.fail(0, "用户名只能修改一次");
            Object failed = rename(u, r.param("username"));
            if (failed == null) u.usernameStatus = 2;
            return failed;
        }));
        box(s, "modify-nickname", r -> withUser(r, u -> {
            String nick = r.param("nickname", "").trim();
            if (nick.isEmpty() || nick.length() > 16) return Reply.fail(0, "昵称需为1-16个字符");
            u.nickname = nick;
            return null;
        }));
        box(s, "modify-avatar", r -> withUser(r, u -> {
            if (r.param("avatar", "").isEmpty()) return Reply.fail(0, "头像地址为空");
            // an object key that the app uploaded becomes the address of the object in the avatar bucket
            u.avatar = r.param("avatar").startsWith("http") ? r.param("avatar") : s.url() + "user-avatar/" + r.param("avatar");
            return null;
        }));
        // The secret and security token are fresh random hex on each call and do not pair with any
        // storage account.
        box(s, "get-upload-info", r -> withUser(r, u -> map("bucket", "user-avatar", "uploadPath", "avatar/" + u.id,
                "accessKeyId", s.module(KaifabanApi.class).credential(), "accessKeySecret", hex(16), "securityToken", hex(32),
                "expiration", LocalDateTime.now().plusHours(1).format(TIME))));
        box(s, "authenticate", this::authenticate);
        box(s, "get-authenticate-info", r -> withUser(r, u -> u.idCard == null ? Reply.fail(0, "未实名认证")
                : map("realName", u.realName.charAt(0) + "*".repeat(u.realName.length() - 1),
                "idCardNumber", u.idCard.substring(0, 3) + "***********" + u.idCard.substring(14))));
        box(s, "feedback", this::feedback);
        box(s, "get-integral", r -> withUser(r, u -> map("amount", u.bound, "withdrawalAmount", u.withdrawal,
                "amountStr", points(u.bound), "withdrawalAmountStr", points(u.withdrawal), "totalAmountStr", points(u.bound + u.withdrawal))));
        box(s, "get-integral-mall", r -> withUser(r, this::integralMall));
        box(s, "exchange-vip", this::exchangeVip);
        box(s, "get-sign-reward-in-detail", r -> withUser(r, this::signDetail));
        box(s, "sign-in", r -> withUser(r, this::signIn));
        box(s, "get-sign-in-record", r -> withUser(r, this::signRecord));
        box(s, "get-integral-details", this::integralDetails);
        box(s, "get-integral-card", r -> integralCardPage());
        box(s, "get-pay-channel-list", r -> payChannels());
        box(s, "get-pay-order", this::integralOrder);
        box(s, "buy-vip", this::vipOrder);
        box(s, "get-order-status", r -> withUser(r, u -> {
            Order o = orders.get(r.param("orderNo", ""));
            if (o == null || o.userId != u.id) return Reply.fail(0, "订单不存在");
            // Nothing in this stub ever sets payStatus to 1, so every order answers 0 here.
            return map("payStatus", o.payStatus);
        }));
        box(s, "get-vip-center-info", r -> withUser(r, this::vipCenter));
        box(s, "exchange-code", this::exchangeCode);
        box(s, "get-exchange-state", r -> withUser(r, u -> page(r, exchangeStates(u, r.intParam("useStatus", 1)))));
        box(s, "get-exchange-record", r -> withUser(r, u -> page(r, reversed(u.mallExchanges))));
        box(s, "get-activation-record", r -> withUser(r, u -> page(r, reversed(u.activations))));
        box(s, "get-promote-link", r -> withUser(r, u -> "http://" + r.header("host") + "/promote/register?referrerUserId=" + u.id));
        box(s, "get-promote-income", r -> withUser(r, this::promoteIncome));
        box(s, "get-income-detail-list", this::incomeDetail);
        box(s, "get-income-promote-list", r -> withUser(r, u -> page(r, referrals(u))));
        box(s, "get-reward-list", r -> rewardInfo());
        s.route("v1/api/user/detail/modifyContact", r -> sync(rr -> withUser(rr, u -> {
            u.contact = rr.param("contact", "");
            return null;
        }), r));
        s.route("pay/order/*", this::payPage);
        s.route("batch/batch.txt", r -> sync(this::agentPackages, r));
        s.route("api/adu/v1/pay/daiLiGetState", r -> sync(this::agentState, r));
        s.route("api/adu/v1/pay/daiLiPay", r -> sync(this::agentPay, r));
        s.route("api/adu/v1/pay/daiLiGetPay", r -> sync(this::agentPurchases, r));
        s.route("api/adu/v1/pay/daiLiGetCard", r -> sync(this::agentCards, r));
    }

    private void box(ApiServer s, String name, ApiServer.Handler h) {
        s.route("api/box/" + name, r -> sync(h, r));
    }

    private synchronized Object sync(ApiServer.Handler h, Request r) throws Exception {
        return h.handle(r);
    }

    // ---- accounts ----

    private interface UserHandler {
        Object handle(User u) throws Exception;
    }

    User byToken(Request r) {
        String token = r.param("token", r.header("token"));
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private Object withUser(Request r, UserHandler h) throws Exception {
        User u = byToken(r);
        return u == null ? Reply.fail(0, "登录已失效，请重新登录") : h.handle(u);
    }

    private User find(Predicate<User> p) {
        for (User u : users.values()) if (p.test(u)) return u;
        return null;
    }

    private User byAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        return find(u -> account.equals(u.username) || account.equals(u.phone));
    }

    private User create(String username, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.username = username;
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    private String autoUsername() {
        String name;
        do {
            name = "u" + (10000000 + random.nextInt(90000000));
        } while (byAccount(name) != null);
        return name;
    }

    private Map<String, Object> loginBean(User u) {
        String token = hex(16);
        tokens.put(token, u.id);
        return map("userToken", map("token", token, "expiresIn", TOKEN_SECONDS,
                "expiredTime", LocalDateTime.now().plusSeconds(TOKEN_SECONDS).format(TIME)), "userDetail", detail(u));
    }

    private Map<String, Object> detail(User u) {
        int vipStatus = 0;
        String vipEnd = null;
        long now = System.currentTimeMillis();
        for (int type : new int[]{SVIP, VIP, CIP}) {
            Long end = u.vipEnd.get(type);
            if (end != null && end > now) {
                vipStatus = type;
                vipEnd = time(end);
                break;
            }
        }
        if (vipStatus == 0 && !u.vipEnd.isEmpty()) vipStatus = 3;
        return map("userId", u.id, "username", u.username, "nickname", u.nickname, "avatar", u.avatar,
                "phone", u.phone, "passwordStatus", u.password == null ? 0 : 1, "usernameStatus", u.usernameStatus,
                "developerStatus", u.developerLevel == null ? 0 : 1, "developerLevelName", u.developerLevel, "vipStatus", vipStatus, "vipEndTime", vipEnd,
                "realNameAuthentication", u.idCard == null ? 0 : 1);
    }

    private Object login(Request r) {
        User u = byAccount(r.param("accountNumber"));
        if (u == null) return Reply.fail(0, "账号不存在");
        if (u.password == null || !u.password.equals(r.param("password"))) return Reply.fail(0, "账号或密码错误");
        return loginBean(u);
    }

    private Object loginByDevice(Request r) {
        String data;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = new byte[16];
            System.arraycopy(MessageDigest.getInstance("SHA-256").digest(DEVICE_KEY.getBytes(StandardCharsets.UTF_8)), 0, key, 0, 16);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            data = new String(cipher.doFinal(Base64.getDecoder().decode(r.param("encryptedData", ""))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return Reply.fail(0, "设备信息无效");
        }
        int hash = data.lastIndexOf('#');
        if (!data.startsWith("ddy_") || hash < 0) return Reply.fail(0, "设备信息无效");
        long time;
        try {
            time = Long.parseLong(data.substring(hash + 1));
        } catch (NumberFormatException e) {
            return Reply.fail(0, "设备信息无效");
        }
        if (Math.abs(System.currentTimeMillis() - time) > DEVICE_CLOCK_SKEW) return Reply.fail(0, "设备请求已过期");
        String name = data.substring(0, hash);
        User u = byAccount(name);
        if (u == null) {
            if (!"true".equals(r.param("autogenerationUsername"))) return Reply.fail(0, "账号不存在");
            u = create(name, null);
        }
        return loginBean(u);
    }

    private Object tokenLogin(Request r) {
        User u = byToken(r);
        return u == null ? Reply.fail(0, "登录已失效，请重新登录") : loginBean(u);
    }

    private Object refreshToken(Request r) {
        String old = r.param("refreshToken");
        Integer id = old == null ? null : tokens.remove(old);
        if (id == null) return Reply.fail(0, "登录已失效，请重新登录");
        String token = hex(16);
        tokens.put(token, id);
        return map("token", token, "expiresIn", TOKEN_SECONDS);
    }

    private static boolean validPassword(String p) {
        return p != null && p.length() >= 6 && p.length() <= 20 && !p.contains(" ");
    }

    private Object setPassword(Request r) throws Exception {
        return withUser(r, u -> {
            if (!validPassword(r.param("password"))) return Reply.fail(0, "密码需为6-20位字符");
            u.password = r.param("password");
            return null;
        });
    }

    /** The new user's gift, once per account: givingIsOrNot 1 when it is given now. */
    private Object givingRecords(Request r) throws Exception {
        return withUser(r, u -> {
            boolean give = !u.gifted;
            if (give) {
                u.gifted = true;
                earn(u, NEW_USER_GIFT, 1, "新人福利", 0);
            }
            return map("givingIsOrNot", give ? 1 : 0, "vipType", 0);
        });
    }

    private Object registerName(Request r) {
        String name = r.param("username", "");
        if (!name.matches("[0-9A-Za-z]{6,15}")) return Reply.fail(0, "用户名需为6-15位字母或数字");
        if (!validPassword(r.param("password"))) return Reply.fail(0, "密码需为6-20位字符");
        if (byAccount(name) != null) return Reply.fail(0, "用户名已存在");
        User u = create(name, r.param("password"));
        u.usernameStatus = 1;
        User referrer = users.get(r.intParam("referrerUserId", 0));
        if (referrer != null) {
            u.referrerId = referrer.id;
            earn(referrer, REFERRAL_REWARD, 2, "推广用户注册：" + name, 1);
        }
        return null;
    }

    private Object modifyUsernamePassword(Request r) throws Exception {
        return withUser(r, u -> {
            if (u.password != null && !u.password.equals(r.param("oldPassword"))) return Reply.fail(0, "原密码错误");
            if (!validPassword(r.param("password"))) return Reply.fail(0, "密码需为6-20位字符");
            Object renamed = rename(u, r.param("username"));
            if (renamed != null) return renamed;
            u.password = r.param("password");
            return null;
        });
    }

    private Object rename(User u, String name) {
        if (name == null || !name.matches("[0-9A-Za-z]{6,15}")) return Reply.fail(0, "用户名需为6-15位字母或数字");
        User other = byAccount(name);
        if (other != null && other != u) return Reply.fail(0, "用户名已存在");
        u.username = name;
        u.usernameStatus = 1;
        return null;
    }

    private Object modifyNameByPassword(Request r) {
        User u = byAccount(r.param("username"));
        if (u == null || u.password == null || !u.password.equals(r.param("password"))) return Reply.fail(0, "用户名或密码错误");
        return rename(u, r.param("newUsername"));
    }

    private Object modifyPassword(Request r) throws Exception {
        return withUser(r, u -> {
            if (u.password == null || !u.password.equals(r.param("oldPassword"))) return Reply.fail(0, "原密码错误");
            if (!validPassword(r.param("password"))) return Reply.fail(0, "密码需为6-20位字符");
            u.password = r.param("password");
            return null;
        });
    }

    // ---- phone and SMS ----

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }

    private Object checkPhone(Request r) {
        String phone = r.param("phone");
        if (!validPhone(phone)) return Reply.fail(0, "手机号格式不正确");
        return byAccount(phone) != null ? Reply.fail(0, "该手机号已被使用") : null;
    }

    private Object send2Mobile(Request r) {
        String phone = r.param("mobile");
        if (!validPhone(phone)) return Reply.fail(0, "手机号格式不正确");
        Sms last = sms.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - last.sentAt < 60_000) return Reply.fail(0, "验证码发送过于频繁，请稍后再试");
        Sms s = new Sms();
        s.code = String.valueOf(100000 + random.nextInt(900000));
        s.sentAt = now;
        sms.put(phone, s);
        return null;
    }

    /** The code must be the last one sent to the phone and younger than five minutes; consume uses it up. */
    private boolean checkCode(String phone, String code, boolean consume) {
        Sms s = phone == null ? null : sms.get(phone);
        if (s == null || code == null || !s.code.equals(code.trim()) || System.currentTimeMillis() - s.sentAt > SMS_MILLIS) {
            return false;
        }
        if (consume) sms.remove(phone);
        return true;
    }

    private Object registerPhone(Request r) {
        String phone = r.param("phone");
        if (byAccount(phone) != null) return Reply.fail(0, "该手机号已被使用");
        if (!validPassword(r.param("password"))) return Reply.fail(0, "密码需为6-20位字符");
        if (!checkCode(phone, r.param("smsCaptcha"), true)) return Reply.fail(0, "验证码错误或已过期");
        User u = create(autoUsername(), r.param("password"));
        u.phone = phone;
        return null;
    }

    private Object bindPhone(Request r) throws Exception {
        return withUser(r, u -> {
            String phone = r.param("phone");
            User other = byAccount(phone);
            if (other != null && other != u) return Reply.fail(0, "该手机号已被使用");
            if (!checkCode(phone, r.param("smsCaptcha"), true)) return Reply.fail(0, "验证码错误或已过期");
            u.phone = phone;
            return null;
        });
    }

    private Object moreBinding(Request r) throws Exception {
        return withUser(r, u -> {
            if (u.phone == null || !u.phone.equals(r.param("oldPhone"))) return Reply.fail(0, "原手机号不正确");
            String phone = r.param("newPhone");
            if (byAccount(phone) != null) return Reply.fail(0, "该手机号已被使用");
            if (!checkCode(phone, r.param("smsCaptcha"), true)) return Reply.fail(0, "验证码错误或已过期");
            u.phone = phone;
            return null;
        });
    }

    /** Logs in by phone and SMS code; an unknown phone gets a new account without a password. */
    private Object smsLogin(Request r) {
        String phone = r.param("phone");
        if (!checkCode(phone, r.param("smsCaptcha"), true)) return Reply.fail(0, "验证码错误或已过期");
        User u = byAccount(phone);
        if (u == null) {
            if (!"true".equals(r.param("autogenerationUsername"))) return Reply.fail(0, "账号不存在");
            u = create(autoUsername(), null);
            u.phone = phone;
        }
        return loginBean(u);
    }

    /** Resets the password of the phone's account; with a logged-in user the phone must be theirs. */
    private Object resetBySms(Request r, User self) {
        String phone = r.param("phone");
        User u = byAccount(phone);
        if (u == null || !phone.equals(u.phone) || (self != null && self != u)) return Reply.fail(0, "该手机号未绑定账号");
        if (!validPassword(r.param("password"))) return Reply.fail(0, "密码需为6-20位字符");
        if (!checkCode(phone, r.param("smsCaptcha"), true)) return Reply.fail(0, "验证码错误或已过期");
        u.password = r.param("password");
        return null;
    }

    // ---- profile ----

    private Object authenticate(Request r) throws Exception {
        return withUser(r, u -> {
            if (u.idCard != null) return Reply.fail(0, "已完成实名认证");
            String name = r.param("realName", "").trim();
            String id = r.param("iDCardNumber", "").trim().toUpperCase();
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) return Reply.fail(0, "请输入正确的姓名");
            if (!validIdCard(id)) return Reply.fail(0, "身份证号码不正确");
            if (find(o -> id.equals(o.idCard)) != null) return Reply.fail(0, "该身份证已被认证");
            u.realName = name;
            u.idCard = id;
            return null;
        });
    }

    /** A mainland resident ID: 18 characters, a valid birth date and the ISO 7064 check character. */
    static boolean validIdCard(String id) {
        if (!id.matches("[1-9][0-9]{16}[0-9X]")) return false;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) return false;
        } catch (RuntimeException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private Object feedback(Request r) throws Exception {
        return withUser(r, u -> {
            String content = r.param("content", "").trim();
            if (content.isEmpty()) return Reply.fail(0, "反馈内容不能为空");
            if (content.length() > 500) return Reply.fail(0, "反馈内容不能超过500字");
            feedback.add(map("userId", u.id, "content", content, "contact", r.param("contact", ""), "createTime", now()));
            return null;
        });
    }

    // ---- points ----

    void earn(User u, long amount, int integralType, String name, int transType) {
        if (integralType == 1) u.bound += amount;
        else u.withdrawal += amount;
        u.integral.add(map("amount", amount / 100.0, "amountStr", points(amount), "createTime", now(),
                "transFlag", "income", "transName", name, "integralType", integralType, "transType", transType));
    }

    /** Spends bound points first and withdrawable ones for the rest; false when there are not enough. */
    private boolean spend(User u, long amount, String name) {
        if (u.bound + u.withdrawal < amount) return false;
        long fromBound = Math.min(u.bound, amount);
        long fromWithdrawal = amount - fromBound;
        u.bound -= fromBound;
        u.withdrawal -= fromWithdrawal;
        if (fromBound > 0) u.integral.add(map("amount", fromBound / 100.0, "amountStr", points(fromBound), "createTime", now(),
                "transFlag", "expenditure", "transName", name, "integralType", 1, "transType", 0));
        if (fromWithdrawal > 0) u.integral.add(map("amount", fromWithdrawal / 100.0, "amountStr", points(fromWithdrawal), "createTime", now(),
                "transFlag", "expenditure", "transName", name, "integralType", 2, "transType", 0));
        return true;
    }

    private Object integralMall(User u) {
        Map<String, Object> items = new LinkedHashMap<>();
        Map<String, Object> minDays = new LinkedHashMap<>();
        for (int[] m : mall) {
            items.put(tierKey(m[1]), map("id", m[0], "originalPrice", m[2]));
            minDays.put(tierKey(m[1]) + "ExchangeDay", m[3]);
        }
        Map<String, Object> vo = map("amount", u.bound / 100.0, "withdrawalAmount", u.withdrawal / 100.0,
                "amountStr", points(u.bound), "withdrawalAmountStr", points(u.withdrawal));
        vo.putAll(minDays);
        return map("integralUserVo", vo, "integralMallMap", items);
    }

    /** Points for days of a tier: type 1 adds the days to the account, 2 makes a redeem code of them. */
    private Object exchangeVip(Request r) throws Exception {
        return withUser(r, u -> {
            int[] item = null;
            for (int[] m : mall) if (m[0] == r.intParam("id", 0)) item = m;
            if (item == null) return Reply.fail(0, "商品不存在");
            int days = r.intParam("number", 0);
            int type = r.intParam("type", 1);
            if (days < item[3]) return Reply.fail(0, "兑换天数必须大于等于" + item[3] + "天");
            if (type != 1 && type != 2) return Reply.fail(0, "兑换方式不正确");
            long cost = (long) days * item[2] * 100;
            String tip = days + "天" + tierName(item[1]);
            if (!spend(u, cost, "积分兑换" + tip)) return Reply.fail(0, "积分不足");
            u.mallExchanges.add(map("remark", "兑换" + tip + (type == 2 ? "兑换码" : ""), "amount", cost / 100, "createTime", now(), "status", 3));
            String vipCode = null;
            if (type == 1) {
                addVip(u, item[1], days, 5, 2);
            } else {
                vipCode = newCode(item[1], days, 3, u.id).code;
            }
            return map("result", tip, "vipCode", vipCode);
        });
    }

    private Map<String, Object> signDetail(User u) {
        LocalDate today = LocalDate.now();
        boolean signed = today.equals(u.lastSign);
        int streak = currentStreak(u);
        int next = signed ? streak : streak + 1;
        long total = 0;
        for (long v : u.signDays.values()) total += v;
        return map("sequentialDay", streak, "signIsOrNot", signed ? 1 : 0, "integral", signReward(next),
                "integralStr", points(signReward(next)), "linkClickCap", 0, "shareCount", 0,
                "rewardCopywriter", "连续签到第" + next + "天可得" + points(signReward(next)) + "积分，最多连续" + SIGN_MAX_DAYS + "天递增",
                "totalIntegral", total);
    }

    private int currentStreak(User u) {
        LocalDate today = LocalDate.now();
        return today.equals(u.lastSign) || today.minusDays(1).equals(u.lastSign) ? u.streak : 0;
    }

    static long signReward(int day) {
        return SIGN_BASE + (long) SIGN_STEP * (Math.min(Math.max(day, 1), SIGN_MAX_DAYS) - 1);
    }

    /** One sign-in a day; days in a row raise the reward up to the seventh. */
    private Object signIn(User u) {
        LocalDate today = LocalDate.now();
        if (today.equals(u.lastSign)) return Reply.fail(0, "今日已签到");
        u.streak = currentStreak(u) + 1;
        u.lastSign = today;
        long reward = signReward(u.streak);
        u.signDays.put(today, reward);
        earn(u, reward, 1, "每日签到", 0);
        return map("bonusPointStr", points(reward), "sequentialDay", u.streak,
                "surplusDay", Math.max(SIGN_MAX_DAYS - u.streak, 0), "integralStr", points(reward), "integral", reward);
    }

    /** The seven days ending today, each with what was earned on it. */
    private Object signRecord(User u) {
        List<Map<String, Object>> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            Long v = u.signDays.get(d);
            days.add(map("dateStr", i == 0 ? "今天" : d.format(DAY), "integral", v == null ? 0 : v,
                    "integralStr", points(v == null ? 0 : v), "signIsOrNot", v == null ? 0 : 1));
        }
        return map("totalSequentialDay", currentStreak(u), "userSignRecordVos", days);
    }

    private Object integralDetails(Request r) throws Exception {
        return withUser(r, u -> {
            String flag = r.param("transFlag", "");
            String type = r.param("integralType", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : reversed(u.integral)) {
                if (!flag.isEmpty() && !flag.equals(row.get("transFlag"))) continue;
                if (!type.isEmpty() && !type.equals(String.valueOf(row.get("integralType")))) continue;
                rows.add(row);
            }
            return page(r, rows);
        });
    }

    // ---- orders (payment is a stand-in: every order stays unpaid) ----

    private Object payChannels() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : channels) {
            list.add(map("id", Integer.parseInt(c[0]), "identification", c[1], "payButtonName", c[2], "payButtonIconUrl", "", "checked", false));
        }
        return list;
    }

    private String[] channel(Request r) {
        for (String[] c : channels) {
            if (c[0].equals(r.param("channelId")) || c[1].equals(r.param("identification"))) return c;
        }
        return null;
    }

    private Object integralCardPage() {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int[] c : integralCards) {
            cards.add(map("id", c[0], "name", points(c[3]) + "积分", "totalPrice", c[1], "discountPrice", c[2], "integral", c[3]));
        }
        return map("mixAmount", MIN_CUSTOM_FEN, "integralCards", cards, "moneyChang", POINTS_PER_YUAN);
    }

    private Order order(Request r, User u, String kind, int amount, Map<String, Object> goods) {
        Order o = new Order();
        o.orderNo = "U" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + hex(3);
        o.kind = kind;
        o.userId = u.id;
        o.amount = amount;
        o.goods = goods;
        String[] c = channel(r);
        o.channel = c == null ? null : c[1];
        orders.put(o.orderNo, o);
        return o;
    }

    private Map<String, Object> orderAnswer(Request r, Order o) {
        return map("orderNo", o.orderNo, "payUrl", "http://" + r.header("host") + "/pay/order/" + o.orderNo);
    }

    private Object integralOrder(Request r) throws Exception {
        return withUser(r, u -> {
            if (channel(r) == null) return Reply.fail(0, "支付方式不存在");
            int cardId = r.intParam("integralCardId", 0);
            int amount = r.intParam("totalAmount", 0);
            long integral;
            if (cardId > 0) {
                int[] card = null;
                for (int[] c : integralCards) if (c[0] == cardId) card = c;
                if (card == null) return Reply.fail(0, "积分卡不存在");
                if (card[2] != amount) return Reply.fail(0, "订单金额不正确");
                integral = card[3];
            } else {
                if (amount < MIN_CUSTOM_FEN) return Reply.fail(0, "自定义金额必须大于" + MIN_CUSTOM_FEN / 100 + "元");
                integral = (long) amount / 100 * POINTS_PER_YUAN * 100;
            }
            return orderAnswer(r, order(r, u, "integral", amount, map("integral", integral)));
        });
    }

    private Object vipOrder(Request r) throws Exception {
        return withUser(r, u -> {
            if (channel(r) == null) return Reply.fail(0, "支付方式不存在");
            int[] card = null;
            for (int[] c : vipCards) if (c[0] == r.intParam("vipCardId", 0)) card = c;
            if (card == null) return Reply.fail(0, "会员卡不存在");
            return orderAnswer(r, order(r, u, "vip", card[4], map("vipCardId", card[0])));
        });
    }

    /**
     * The page only shows the order's number, amount and status; it offers no way to pay, so the
     * order stays unpaid.
     */
    private Object payPage(Request r) {
        Order o = orders.get(r.path.substring("pay/order/".length()));
        String body = o == null ? "<html><body>错误:订单不存在</body></html>"
                : "<html><body><p>订单号：" + o.orderNo + "</p><p>金额：" + o.amount / 100.0 + "元</p><p>状态：" + (o.payStatus == 1 ? "已支付" : "未支付") + "</p></body></html>";
        return Reply.raw("text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    // ---- VIP and redeem codes ----

    static String tierKey(int type) {
        return type == CIP ? "cip" : type == VIP ? "vip" : "svip";
    }

    static String tierName(int type) {
        return type == CIP ? "CIP" : type == VIP ? "VIP" : "SVIP";
    }

    /** Adds days to a tier, from its end when still running; records the activation. */
    private void addVip(User u, int type, int days, int transType, int source) {
        long now = System.currentTimeMillis();
        Long end = u.vipEnd.get(type);
        boolean running = end != null && end > now;
        long start = running ? end : now;
        long newEnd = start + days * 86_400_000L;
        u.vipEnd.put(type, newEnd);
        u.activations.add(map("transType", transType == 1 && running ? 2 : transType, "source", source,
                "vipName", tierName(type) + days + "天", "transName", "已生效", "startTime", time(start), "endTime", time(newEnd)));
    }

    private RedeemCode newCode(int type, int days, int source, int owner) {
        RedeemCode c = new RedeemCode();
        do {
            c.code = hex(6).toUpperCase();
        } while (codes.containsKey(c.code));
        c.vipType = type;
        c.days = days;
        c.source = source;
        c.owner = owner;
        codes.put(c.code, c);
        return c;
    }

    private Object exchangeCode(Request r) throws Exception {
        return withUser(r, u -> {
            RedeemCode c = codes.get(r.param("exchangeCode", "").trim().toUpperCase());
            if (c == null) return Reply.fail(0, "兑换码不存在");
            if (c.usedBy != 0) return Reply.fail(0, "兑换码已被使用");
            c.usedBy = u.id;
            addVip(u, c.vipType, c.days, 1, c.source == 3 ? 2 : c.source == 2 ? 3 : 1);
            return map("userVipCardId", nextCardId++, "exchangeVipTip", c.days + "天" + tierName(c.vipType));
        });
    }

    private List<Map<String, Object>> exchangeStates(User u, int useStatus) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (RedeemCode c : codes.values()) {
            if (c.owner != u.id || (useStatus == 1) != (c.usedBy == 0)) continue;
            User binder = users.get(c.usedBy);
            rows.add(map("exchangeCode", c.code, "createTime", c.created.format(TIME), "source", c.source,
                    "exchangeVipTip", c.days + "天" + tierName(c.vipType), "username", binder == null ? null : binder.username));
        }
        Collections.reverse(rows);
        return rows;
    }

    /** state 1 running, 2 expired, 0 never had the tier. */
    private Object vipCenter(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (int type : new int[]{CIP, VIP, SVIP}) {
            Long end = u.vipEnd.get(type);
            String k = tierKey(type);
            m.put(k + "State", end == null ? 0 : end > now ? 1 : 2);
            m.put(k + "EndTime", end == null ? null : time(end));
            m.put(k + "DayNum", end == null || end <= now ? 0 : (int) ((end - now + 86_399_999L) / 86_400_000L));
        }
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int[] c : vipCards) {
            cards.add(map("id", c[0], "name", tierName(c[1]) + c[2] + "天", "vipType", c[1], "cardType", 1, "validDays", c[2],
                    "totalPrice", c[3], "totalPriceStr", yuan(c[3]), "discountPrice", c[4], "discountPriceStr", yuan(c[4])));
        }
        m.put("vipCardInfo", map("vipCards", cards));
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("username", u.username);
        return m;
    }

    // ---- promotion ----

    private List<Map<String, Object>> referrals(User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User o : users.values()) {
            if (o.referrerId == u.id) rows.add(map("avatar", o.avatar, "username", o.username, "createTime", o.created.format(TIME)));
        }
        Collections.reverse(rows);
        return rows;
    }

    private Object promoteIncome(User u) {
        long total = 0, withdrawal = 0, bound = 0;
        for (Map<String, Object> row : u.integral) {
            if (!Integer.valueOf(1).equals(row.get("transType"))) continue;
            long v = Math.round((Double) row.get("amount") * 100);
            total += v;
            if (Integer.valueOf(2).equals(row.get("integralType"))) withdrawal += v;
            else bound += v;
        }
        String copy = "邀请好友注册，每位好友为你带来" + points(REFERRAL_REWARD) + "可提现积分";
        return map("id", u.id, "promoteNumber", referrals(u).size(), "totalAmount", total / 100.0, "amount", bound / 100.0,
                "amountStr", points(bound), "totalAmountStr", points(total), "withdrawalAmountStr", points(withdrawal),
                "withdrawalAmount", withdrawal / 100.0, "purchaseScriptCopy", "",
                "configurationVo", map("inviteLink", "", "promoteImg", "", "buttonDisplay", "0", "inviteCopy", copy,
                        "qrCodeCopy", "扫码注册，" + copy, "purchaseScriptCopy", ""));
    }

    private Object incomeDetail(Request r) throws Exception {
        return withUser(r, u -> {
            int transType = r.intParam("transType", 1);
            long total = 0, bound = 0, withdrawal = 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : reversed(u.integral)) {
                if (!Integer.valueOf(transType).equals(row.get("transType"))) continue;
                long v = Math.round((Double) row.get("amount") * 100);
                total += v;
                if (Integer.valueOf(1).equals(row.get("integralType"))) bound += v;
                else withdrawal += v;
                rows.add(map("transName", row.get("transName"), "integralType", row.get("integralType"),
                        "amountStr", row.get("amountStr"), "createTime", row.get("createTime")));
            }
            return map("totalIntegral", total / 100, "bindingIntegral", bound / 100, "withdrawalIntegral", withdrawal / 100,
                    "integralUserVos", page(r, rows));
        });
    }

    /** What a referral is worth: the points, and how many days of each tier they buy in the mall. */
    private Object rewardInfo() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int[] m : mall) {
            int days = (int) (REFERRAL_REWARD / 100 / m[2]);
            list.add(map("beInvitedDay", days, "promoteCopy", "每邀请1位好友可兑换" + days + "天" + tierName(m[1]),
                    "recommend", m[1] == VIP ? 1 : 0, "vipName", tierName(m[1]), "vipType", m[1]));
        }
        return map("integralExchangeCopy", "积分可在积分商城兑换会员时长", "promoteCopy",
                "每邀请1位好友注册奖励" + points(REFERRAL_REWARD) + "可提现积分", "integralRecommendVoList", list);
    }

    // ---- agent cards (plain text answers; errors start with "错误") ----

    private Reply text(String s) {
        return Reply.raw("text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private Object agentPackages(Request r) {
        StringBuilder sb = new StringBuilder("[");
        for (String[] p : agentPackages) {
            Map<String, Integer> discount = new LinkedHashMap<>();
            for (String tier : p[3].split(",")) discount.put(tier.split(":")[0], Integer.parseInt(tier.split(":")[1]));
            if (sb.length() > 1) sb.append(',');
            sb.append(ApiServer.GSON.toJson(map("id", Integer.parseInt(p[0]), "name", p[1], "price", p[2], "discount", discount)));
        }
        return text(sb.append(']').toString());
    }

    private User agent(Request r) {
        User u = byToken(r);
        return u != null && String.valueOf(u.id).equals(r.param("uid")) ? u : null;
    }

    private Object agentState(Request r) {
        User u = agent(r);
        return text(ApiServer.GSON.toJson(map("state", u != null && agents.contains(u.id) ? 2 : 1)));
    }

    /** An order for activation codes; the fee is checked against the package's own price and tier. */
    private Object agentPay(Request r) {
        User u = users.get(r.intParam("uid", 0));
        if (u == null) return text("错误:用户不存在");
        if (!agents.contains(u.id)) return text("错误:您还不是代理");
        String[] pack = null;
        for (String[] p : agentPackages) if (p[0].equals(r.param("sid"))) pack = p;
        if (pack == null) return text("错误:套餐不存在");
        int num = r.intParam("num", 0);
        int percent = 0;
        for (String tier : pack[3].split(",")) {
            if (Integer.parseInt(tier.split(":")[0]) == num) percent = Integer.parseInt(tier.split(":")[1]);
        }
        if (percent == 0) return text("错误:购买数量不正确");
        int price = (int) Math.round(Double.parseDouble(pack[2]) * 100);
        int fee = num * price * percent / 100;
        if (fee != r.intParam("fee", -1)) return text("错误:金额不正确");
        int days = r.intParam("days", 0);
        if (days < 1 || days > 999999) return text("错误:激活天数不正确");
        Order o = order(r, u, "agent", fee, map("sid", pack[0], "name", pack[1], "num", num, "days", days, "time", now()));
        o.channel = "4".equals(r.param("type")) ? "qrcode" : "alipay_app";
        if ("qrcode".equals(o.channel)) {
            return Reply.raw("text/html; charset=utf-8", ("<html><body><p>订单号：" + o.orderNo + "</p><p>应付：" + yuan(fee)
                    + "元</p><p>未支付</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return text("app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + java.net.URLEncoder.encode(ApiServer.GSON.toJson(map("out_trade_no", o.orderNo, "total_amount", yuan(fee),
                "subject", pack[1] + "x" + num)), StandardCharsets.UTF_8));
    }

    /** The agent's paid purchases. */
    private Object agentPurchases(Request r) {
        User u = agent(r);
        if (u == null) return text("错误:请先登录");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders.values()) {
            // Orders never become paid in this stub, so this list is always empty.
            if (o.userId != u.id || !"agent".equals(o.kind) || o.payStatus != 1) continue;
            rows.add(map("pid", o.orderNo.hashCode() & 0x7fffffff, "time", o.goods.get("time"), "days", o.goods.get("days"),
                    "fee", o.amount, "num", o.goods.get("num"), "name", o.goods.get("name")));
        }
        return text(ApiServer.GSON.toJson(rows));
    }

    /** The codes of one purchase of the agent's; an unpaid order has none. */
    private Object agentCards(Request r) {
        User u = agent(r);
        if (u == null) return text("错误:请先登录");
        for (Order o : orders.values()) {
            if (o.userId == u.id && "agent".equals(o.kind) && (o.orderNo.hashCode() & 0x7fffffff) == r.intParam("pid", -1)) {
                // A matching order always answers an empty list here, because no order is ever
                // paid and no activation codes are made for it.
                return text("[]");
            }
        }
        return text("错误:订单不存在");
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    static <T> List<T> page(Request r, List<T> rows) {
        int size = Math.max(r.intParam("pageSize", 10), 1);
        int from = (Math.max(r.intParam("pageNum", 1), 1) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    static String points(long hundredths) {
        return java.math.BigDecimal.valueOf(hundredths, 2).stripTrailingZeros().toPlainString();
    }

    static String yuan(long fen) {
        return java.math.BigDecimal.valueOf(fen, 2).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
