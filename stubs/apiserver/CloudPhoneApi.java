/*
 * Part of the stand-in API server (see ApiServer): the cloud phone service and its SDK's services,
 * which in the product command machines elsewhere. Here a device is a record in this object's
 * state: renaming, rebooting, resetting, orders, messages and stored files change that state and
 * later answers are computed from it. Payment answers unpaid. A device's agent is DeviceAgentServer
 * and the stream's signalling proxy is SignalServer, both on this machine.
 * App endpoints answer in the app's envelope (status/content); SDK endpoints in the SDK's
 * (code/msg/data).
 */
package apiserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

final class CloudPhoneApi implements ApiModule {
    /** How long a reboot or reset keeps a device busy. */
    static final long OPERATION_MILLIS = 1500;
    /** SDK reply code of an unknown session. */
    private static final int CODE_SESSION_EXPIRED = -100;
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private ApiServer server;
    private final Map<Integer, Device> devices = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, StoredFile> pendingUploads = new LinkedHashMap<>();
    private final List<String> sessions = new ArrayList<>();
    private final List<Map<String, String>> stats = new ArrayList<>();
    private final List<Package> catalog = new ArrayList<>();
    private String pushClientId;
    private int nextId = 1;
    private DeviceAgentServer agent;
    private SignalServer signal;

    CloudPhoneApi() {
        // the service's own price list (fen): one model, two cycles, the first one a free trial
        catalog.add(new Package(1, "标准型", "体验1天", 0, 1));
        catalog.add(new Package(2, "标准型", "月卡30天", 2990, 30));
    }

    @Override
    public void register(ApiServer s) {
        server = s;
        s.route("api/cloudphone/phone/list", this::phoneList);
        s.route("api/cloudphone/phone/status", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.param("phoneIds", "").split(",")) {
                Device d = device(id);
                if (d != null) list.add(map("runningStatus", d.runningStatus()));
            }
            return list;
        });
        s.route("api/cloudphone/phone/restart", r -> operate(r, "reboot"));
        s.route("api/cloudphone/phone/reset", r -> operate(r, "reset"));
        s.route("api/cloudphone/phone/update-phone-name", r -> {
            Device d = device(r.param("cloudPhoneId"));
            String name = r.param("phoneName", "").trim();
            if (d == null) return Reply.fail(0, "设备不存在");
            if (name.isEmpty()) return Reply.fail(0, "名称不能为空");
            d.name = name;
            return null;
        });
        s.route("api/cloudphone/phone/ddyConnect", r -> {
            Device d = device(r.param("cloudPhoneId"));
            if (d == null) return Reply.fail(0, "设备不存在");
            return map("appKey", d.appKey, "ddYunInstanceId", String.valueOf(d.orderId));
        });
        s.route("api/cloudphone/phone/freeTrial", this::freeTrial);
        s.route("api/cloudphone/push/clientId", r -> {
            pushClientId = r.param("clientId");
            return null;
        });
        s.route("api/cloudphone/push/send", this::sendPush);
        s.route("api/cloudphone/push/message", r -> {
            Message m = message(r.intParam("uniqueId", -1));
            if (m == null) return Reply.fail(0, "消息不存在");
            return map("category", m.category, "type", m.type, "title", m.title, "content", m.content,
                    "rule", map("pop", m.pop, "pushNoticeColumn", 1));
        });
        s.route("api/cloudphone/message/unread", r -> map(
                "personalMessageUnreadTotal", unread(2), "systemMessageUnreadTotal", unread(1)));
        s.route("api/cloudphone/message/list", r -> {
            int type = r.intParam("type", 2);
            List<Object> list = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (m.type == type) list.add(map("uniqueId", m.id, "title", m.title, "content", m.content,
                        "createTime", m.createTime, "flag", m.read ? 1 : 0));
            }
            return page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        });
        s.route("api/cloudphone/message/read", r -> {
            int count = 0;
            for (Message m : messages) {
                boolean hit = r.param("uniqueId") != null ? String.valueOf(m.id).equals(r.param("uniqueId"))
                        : String.valueOf(m.type).equals(r.param("type"));
                if (hit && !m.read) {
                    m.read = true;
                    count++;
                }
            }
            return count;
        });
        s.route("api/cloudphone/recharge/package", r -> {
            Map<String, List<Object>> models = new LinkedHashMap<>();
            for (Package p : catalog) {
                // a renewal offers the paid cycles only
                if (r.param("renewalPhoneId") != null && p.price == 0) continue;
                models.computeIfAbsent(p.model, k -> new ArrayList<>()).add(map("id", p.id, "cardName", p.name,
                        "discountPrice", p.price, "discountPriceYuan", yuan(p.price), "priceExplain", p.days + "天",
                        "showTagFlag", 0, "cardExplainHtml", "<span>" + p.days + "天</span>"));
            }
            List<Object> content = new ArrayList<>();
            models.forEach((name, cycles) -> content.add(map("name", name, "billingCycleList", cycles)));
            return content;
        });
        s.route("api/cloudphone/order/generate-order", this::createOrder);
        s.route("api/cloudphone/order/status", r -> {
            Order o = orders.get(r.param("orderNo", ""));
            if (o == null) return Reply.fail(0, "订单不存在");
            return map("orderNo", o.orderNo, "payStatus", o.paid ? 1 : 0);
        });
        s.route("api/cloudphone/order/list", r -> orderList(r, false));
        s.route("api/cloudphone/order/freeList", r -> orderList(r, true));
        s.route("api/cloudphone/order/detail", r -> {
            Order o = orders.get(r.param("orderNo", ""));
            if (o == null) return Reply.fail(0, "订单不存在");
            return map("orderNo", o.orderNo, "orderName", o.pkg.name, "imageName", o.pkg.model, "billingName", o.pkg.name,
                    "phoneNos", o.phoneNos, "num", o.num, "createTime", o.createTime, "payStatus", o.paid ? 1 : 0,
                    "payStatusName", o.paid ? "已支付" : "待支付", "amount", o.amount, "orderType", o.renewal ? 1 : 0,
                    "payUrl", o.payUrl);
        });
        s.route("pay/h5", r -> Reply.raw("text/html; charset=utf-8",
                ApiServer.utf8("<html><body>订单 " + r.param("orderNo", "") + "：此处不能支付</body></html>")));
        s.route("api/cloudphone/ddy/stats", r -> {
            stats.add(new LinkedHashMap<>(r.params));
            return null;
        });

        // the SDK's services
        s.route("CommonSDK/CommonSDKLogin", r -> {
            if (r.param("AppKey", "").isEmpty()) return sdk(0, "AppKey missing", null);
            String token = UUID.randomUUID().toString();
            sessions.add(token);
            return sdk(1, "", map("SessionToken", token, "SessionId", String.valueOf(sessions.size())));
        });
        s.route("HWYOrder/OrderDetail", r -> {
            if (!sessions.contains(r.param("SessionToken", ""))) return sdk(CODE_SESSION_EXPIRED, "session expired", null);
            Device d = deviceByOrder(r.param("OrderId"));
            if (d == null) return sdk(0, "order not found", null);
            return sdk(1, "", map("OrderId", d.orderId, "OrderStatus", d.orderStatus(), "DeviceIp", agent().address(),
                    "DeviceToken", d.deviceToken, "ExpireTime", format(d.endTime)));
        });
        s.route("CommonSDK/CommonSDKPresetApp", r -> {
            Device d = deviceByOrder(r.param("OrderId"));
            if (d == null) return sdk(0, "order not found", null);
            return sdk(1, "", map("InstallApps", d.presetInstall, "UnInstallApps", d.presetUninstall));
        });
        s.route("CommonSDK/CtrlProxy", r -> sdk(1, "", map("CtrlProxyUrl", signal().address())));
        s.route("Device/Order", r -> {
            List<Object> list = new ArrayList<>();
            String codes = "," + r.param("DeviceCodes", "") + ",";
            String ids = "," + r.param("OrderIds", "") + ",";
            for (Device d : devices.values()) {
                if (codes.contains("," + d.phoneId + ",") || ids.contains("," + d.orderId + ",")) {
                    list.add(map("DeviceCode", d.phoneId, "OrderId", d.orderId, "DeviceRegion", 1, "OrderStatus", d.orderStatus(),
                            "ExpireTime", format(d.endTime)));
                }
            }
            return sdk(1, "", list);
        });
        s.route("Device/RenyStartTools", r -> {
            if (deviceByOrder(r.param("OrderId")) == null) return sdk(0, "order not found", null);
            stats.add(new LinkedHashMap<>(r.params));
            return sdk(1, "", map("Rid", stats.size(), "IsValid", true, "MinRunTime", 0));
        });
        s.route("Device/RenyEndTools", r -> sdk(1, "", "ended " + r.param("Rid", "")));
        s.route("api/Files", r -> {
            List<Object> list = new ArrayList<>();
            for (StoredFile f : files.values()) list.add(f.toMap());
            return sdk(1, "", list);
        });
        s.route("api/UserUseFileSize", r -> {
            long used = 0;
            for (StoredFile f : files.values()) used += f.size;
            return sdk(1, "", map("UseSize", used, "TotalSize", 1024L * 1024 * 1024));
        });
        s.route("OBS/UserPermission", r -> sdk(1, "", map("IsUpload", true, "MaxFileSize", 1024L * 1024 * 1024)));
        s.route("api/FileUpload", r -> {
            String md5 = r.param("fileMd5", "");
            if (md5.isEmpty() || r.param("fileName", "").isEmpty()) return sdk(0, "fileMd5 and fileName required", null);
            for (StoredFile f : files.values()) {
                if (f.md5.equals(md5)) return sdk(1, "", map("uploadCode", 1, "fileId", f.id));
            }
            StoredFile f = new StoredFile("F" + (nextId++), r.param("fileName"), r.param("fileType", ""), md5);
            pendingUploads.put(f.id, f);
            return sdk(1, "", map("uploadCode", 0, "fileId", f.id, "roomId", 1,
                    "uploadAccessUrl", server.url() + "obs/object/" + f.id,
                    "iconUploadAccessUrl", server.url() + "obs/object/" + f.id + "-icon"));
        });
        s.route("obs/object/*", r -> {
            String id = r.path.substring("obs/object/".length());
            StoredFile f = pendingUploads.containsKey(id) ? pendingUploads.get(id) : files.get(id);
            if ("PUT".equals(r.method)) {
                if (f == null) return Reply.status(404, "no upload channel " + id);
                f.bytes = r.body;
                return Reply.raw("text/plain", new byte[0]);
            }
            if (f == null || f.bytes == null) return Reply.status(404, "no object " + id);
            return Reply.raw("application/octet-stream", f.bytes);
        });
        s.route("api/FileUploadResult", r -> {
            String md5 = r.param("fileMd5", "");
            StoredFile done = null;
            for (StoredFile f : pendingUploads.values()) {
                if (f.md5.equals(md5) && f.bytes != null) done = f;
            }
            if (done == null) return sdk(0, "no uploaded file with this md5", null);
            pendingUploads.remove(done.id);
            done.size = done.bytes.length;
            done.packageName = r.param("fileAttribute", "");
            files.put(done.id, done);
            return sdk(1, "", done.id);
        });
        s.route("api/FileDown", r -> {
            StoredFile f = files.get(r.param("fileId", ""));
            if (f == null) return sdk(0, "file not found", null);
            return sdk(1, "", map("downUrl", server.url() + "obs/object/" + f.id));
        });
        s.route("api/FileDelete", r -> {
            StoredFile f = files.remove(r.param("fileId", ""));
            return f == null ? sdk(0, "file not found", null) : sdk(1, "", f.id);
        });
    }

    // ---- app service ----

    private synchronized Object phoneList(Request r) {
        List<Object> list = new ArrayList<>();
        for (Device d : devices.values()) list.add(d.toMap());
        int pageNum = r.intParam("pageNum", 1);
        int pageSize = r.intParam("pageSize", 100);
        List<Object> pageItems = page(list, pageNum, pageSize);
        Map<String, Object> body = map("status", 1, "msg", "", "content", pageItems, "pageNum", pageNum,
                "pageSize", pageSize, "size", pageItems.size(), "total", list.size(),
                "pages", (list.size() + pageSize - 1) / Math.max(pageSize, 1));
        return Reply.raw("application/json; charset=utf-8", ApiServer.utf8(ApiServer.GSON.toJson(body)));
    }

    private synchronized Object operate(Request r, String op) {
        List<Device> targets = new ArrayList<>();
        for (String id : r.param("phoneIds", "").split(",")) {
            Device d = device(id);
            if (d == null) return Reply.fail(0, "设备不存在: " + id);
            if (d.busy()) return Reply.fail(0, "操作太频繁");
            targets.add(d);
        }
        for (Device d : targets) {
            d.operation = op;
            d.operationUntil = System.currentTimeMillis() + OPERATION_MILLIS;
            if (op.equals("reset")) agent().reset(d.deviceToken);
        }
        return null;
    }

    /**
     * cloudPhoneId 0 opens a trial device; another id adds the trial once to that device.
     */
    private synchronized Object freeTrial(Request r) {
        int id = r.intParam("cloudPhoneId", 0);
        Package trial = null;
        for (Package p : catalog) if (p.price == 0) trial = p;
        if (id != 0) {
            Device d = devices.get(id);
            if (d == null) return Reply.fail(0, "设备不存在");
            if (d.trialExtended) return Reply.fail(0, "已试用过");
            d.trialExtended = true;
            d.endTime += DAY;
            addOrder(trial, 1, d.phoneId, true).renewal = true;
            return null;
        }
        Device d = newDevice(trial.days);
        addOrder(trial, 1, d.phoneId, true);
        return map("cloudPhoneId", d.id);
    }

    private synchronized Object createOrder(Request r) {
        Package pkg = null;
        for (Package p : catalog) if (String.valueOf(p.id).equals(r.param("billingCycleId"))) pkg = p;
        if (pkg == null) return Reply.fail(0, "套餐不存在");
        if (pkg.price == 0) return Reply.fail(0, "免费套餐请领取试用");
        String renewal = r.param("renewalPhoneIds", "");
        List<String> phoneNos = new ArrayList<>();
        for (String id : renewal.isEmpty() ? new String[0] : renewal.split(",")) {
            if (device(id) == null) return Reply.fail(0, "设备不存在: " + id);
            phoneNos.add(device(id).phoneId);
        }
        Order o = addOrder(pkg, Math.max(1, r.intParam("num", 1)), String.join(",", phoneNos), false);
        o.renewal = !phoneNos.isEmpty();
        o.payChannel = r.param("payChannel", "");
        return Reply.raw("application/json; charset=utf-8", ApiServer.utf8(ApiServer.GSON.toJson(map(
                "status", 1, "msg", "", "content", map("orderNo", o.orderNo, "amount", o.amount,
                        "productName", pkg.name, "payUrl", o.payUrl)))));
    }

    private synchronized Object orderList(Request r, boolean free) {
        List<Object> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (o.free != free) continue;
            list.add(map("orderNo", o.orderNo, "orderName", o.pkg.name, "orderTypeName", o.renewal ? "续费" : "购买",
                    "payStatus", o.paid ? 1 : 0, "payStatusName", o.paid ? "已支付" : "待支付", "payChannelName", o.payChannel,
                    "createTime", o.createTime, "amount", o.amount));
        }
        return page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
    }

    /**
     * The service's "send a push": stores the message and answers the payload the push channel
     * carries to the app ({"uniqueId":..}).
     */
    private synchronized Object sendPush(Request r) {
        Message m = new Message();
        m.id = nextId++;
        m.type = r.intParam("type", 2);
        m.category = r.intParam("category", 1);
        m.pop = r.intParam("pop", 0);
        m.title = r.param("title", "");
        m.content = r.param("content", "");
        m.createTime = format(System.currentTimeMillis());
        messages.add(m);
        return map("uniqueId", m.id, "clientId", pushClientId);
    }

    // ---- state ----

    private Device newDevice(int days) {
        Device d = new Device();
        d.id = nextId++;
        d.orderId = 100000 + d.id;
        d.phoneId = "CP" + d.id;
        d.name = "云手机" + d.id;
        d.instanceId = "ins-" + d.id;
        d.appKey = "ddy-app";
        d.deviceToken = UUID.randomUUID().toString();
        d.endTime = System.currentTimeMillis() + days * DAY;
        devices.put(d.id, d);
        return d;
    }

    private Order addOrder(Package pkg, int num, String phoneNos, boolean free) {
        Order o = new Order();
        o.orderNo = "CPO" + System.currentTimeMillis() + (nextId++);
        o.pkg = pkg;
        o.num = num;
        o.phoneNos = phoneNos;
        o.amount = pkg.price * num;
        o.free = free;
        o.paid = free;
        o.createTime = format(System.currentTimeMillis());
        o.payUrl = server.url() + "pay/h5?orderNo=" + o.orderNo;
        orders.put(o.orderNo, o);
        return o;
    }

    private Device device(String id) {
        try {
            return devices.get(Integer.parseInt(id == null ? "" : id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Device deviceByOrder(String orderId) {
        for (Device d : devices.values()) if (String.valueOf(d.orderId).equals(orderId)) return d;
        return null;
    }

    /** Sets the apps that the SDK's preset service names for the order's device; null leaves a list out. */
    synchronized void preset(long orderId, List<?> install, List<?> uninstall) {
        Device d = deviceByOrder(String.valueOf(orderId));
        d.presetInstall = install;
        d.presetUninstall = uninstall;
    }

    private Message message(int id) {
        for (Message m : messages) if (m.id == id) return m;
        return null;
    }

    private int unread(int type) {
        int n = 0;
        for (Message m : messages) if (m.type == type && !m.read) n++;
        return n;
    }

    synchronized DeviceAgentServer agent() {
        if (agent == null) {
            try {
                agent = DeviceAgentServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return agent;
    }

    synchronized SignalServer signal() {
        if (signal == null) {
            signal = new SignalServer(new InetSocketAddress("127.0.0.1", 0));
            signal.startAndWait();
        }
        return signal;
    }

    private static List<Object> page(List<Object> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static Reply sdk(int code, String msg, Object data) {
        return Reply.raw("application/json; charset=utf-8",
                ApiServer.utf8(ApiServer.GSON.toJson(map("code", code, "msg", msg, "data", data))));
    }

    private static String yuan(int fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    private static final class Device {
        int id;
        long orderId;
        String phoneId;
        String name;
        String instanceId;
        String appKey;
        String deviceToken;
        long endTime;
        boolean trialExtended;
        String operation;
        long operationUntil;
        List<?> presetInstall = new ArrayList<>();
        List<?> presetUninstall = new ArrayList<>();

        boolean busy() {
            return operation != null && System.currentTimeMillis() < operationUntil;
        }

        /** The SDK's order status: 1 running, 5 rebooting, 7 resetting, 6 expired. */
        int orderStatus() {
            if (busy()) return operation.equals("reboot") ? 5 : 7;
            return System.currentTimeMillis() > endTime ? 6 : 1;
        }

        /** The card's status: 1 running, 3 rebooting, 4 resetting, 5 not reachable. */
        int runningStatus() {
            int s = orderStatus();
            return s == 5 ? 3 : s == 7 ? 4 : s == 6 ? 5 : 1;
        }

        Map<String, Object> toMap() {
            long left = Math.max(0, endTime - System.currentTimeMillis());
            String remain = left >= DAY ? (left / DAY) + "天" + (left % DAY) / 3600000 + "小时"
                    : (left / 3600000) + "小时" + (left % 3600000) / 60000 + "分";
            return map("cloudPhoneId", id, "instanceId", instanceId, "name", name, "phoneId", phoneId,
                    "phoneNo", phoneId, "phoneToken", deviceToken, "endTime", format(endTime), "remainTimeStr", remain,
                    "status", 1, "runningStatus", runningStatus(), "allowRenewal", true, "type", 1, "source", 1);
        }
    }

    private static final class Order {
        String orderNo;
        Package pkg;
        int num;
        String phoneNos;
        int amount;
        boolean free;
        /** A renewal of the devices in phoneNos; otherwise a purchase (phoneNos: the devices it opened). */
        boolean renewal;
        boolean paid;
        String payChannel = "";
        String createTime;
        String payUrl;
    }

    private static final class Package {
        final int id;
        final String model;
        final String name;
        final int price;
        final int days;

        Package(int id, String model, String name, int price, int days) {
            this.id = id;
            this.model = model;
            this.name = name;
            this.price = price;
            this.days = days;
        }
    }

    private static final class Message {
        int id;
        int type;
        int category;
        int pop;
        String title;
        String content;
        String createTime;
        boolean read;
    }

    private static final class StoredFile {
        final String id;
        final String name;
        final String type;
        final String md5;
        String packageName = "";
        long size;
        byte[] bytes;

        StoredFile(String id, String name, String type, String md5) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.md5 = md5;
        }

        Map<String, Object> toMap() {
            return map("fileId", id, "fileName", name, "fileType", type, "fileSize", size, "fileMd5", md5,
                    "fileIcon", "", "packageName", packageName);
        }
    }
}
