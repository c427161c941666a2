// Stand-in for the app's server: its state (products, tasks, users) in memory, seeded from seed.json, and every endpoint's answer computed from it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Keeps the whole back end in memory and answers each API call from it. seed.json supplies the
 * products, tasks and texts once, while users, verification codes, uploads and generated images
 * live in maps that the synchronized methods guard. api first checks the HTTP method and, for
 * endpoints outside OPEN, the mobile and token, then dispatches on the endpoint name and usually
 * replies with JSON carrying code, message, extra1 and extra2. A user holds at most one product,
 * whose task statuses are new, ongoing or done, and progress is computed from the done tasks. file
 * serves the URLs those replies name, generating PNG and placeholder APK bytes.
 */
class Shop {
    static final int PAGE_SIZE = 4;
    static final Set<String> GET = words("promotion splash products broadcast-roller broadcast-bulletin product current-product"
            + " check-update user addresses contact-us orders faq tasks-for-product task-detail share-link register-task");
    static final Set<String> POST = words("send-verification login app-statistics nickname create-address update-address request-product"
            + " upload-screenshot giveup-product checkin start-task submit-order submit-task monitor-service giveup-task request-newbie");
    /** Endpoints the app calls without mobile+token; every other one checks them. */
    static final Set<String> OPEN = words("promotion splash products broadcast-roller broadcast-bulletin product check-update send-verification login");

    static class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }
    static class Task {
        String taskID, taskName, taskType, packageName = "", briefDesc, detailDesc;
        Integer value, coins;
        int stockNum = 999, demos = 2;
        int reward() { return coins != null ? coins : value; }
    }
    static class Product {
        String productID, productName, price, isMail, briefDesc, detailDesc;
        Integer coins;
        int stockNum, saleOutNum, images = 3;
        List<Task> tasks = new ArrayList<>();
    }
    static class Seed {
        String contact, splash, updateVersionName, updateMessage;
        int updateVersionCode;
        boolean forceUpdate;
        List<String> rollers, bulletins;
        List<Map<String, String>> faq;
        List<Product> products;
    }
    static class User {
        String mobile, token, nickName, shareID;
        Product product;
        final Map<String, String> status = new HashMap<>();
        final Map<String, String[]> shots = new HashMap<>();
        final Set<String> running = new HashSet<>();
        final List<Map<String, String>> addresses = new ArrayList<>(), orders = new ArrayList<>();
        List<String> apps = new ArrayList<>();
        int invites;
        boolean newbieUsed;
    }

    final String base;
    final Seed seed;
    final Gson gson = new Gson();
    final Random random = new SecureRandom();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final List<String> news = new ArrayList<>();
    int seq = 1000;

    Shop(String base) {
        this.base = base;
        try (InputStreamReader in = new InputStreamReader(Shop.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- test hooks ----

    synchronized String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** Registers the mobile if new and gives it a fresh token, as a login does. */
    synchronized String login(String mobile) {
        User u = users.get(mobile);
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            u.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            do u.shareID = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6); while (byShareId(u.shareID) != null);
            users.put(mobile, u);
        }
        u.token = randomText("0123456789abcdef", 32);
        return u.token;
    }

    synchronized void setUpdateVersion(int versionCode, String versionName) {
        seed.updateVersionCode = versionCode;
        seed.updateVersionName = versionName;
    }

    // ---- API ----

    boolean isEndpoint(String name) {
        return GET.contains(name) || POST.contains(name);
    }

    synchronized Reply api(String method, String ep, String version, Map<String, String> p, Map<String, byte[]> files, JsonObject json) {
        if (!method.equals(GET.contains(ep) ? "GET" : "POST")) return text(405, "Method Not Allowed");
        User u = null;
        if (!OPEN.contains(ep)) {
            u = users.get(p.get("mobile"));
            if (u == null || !u.token.equals(p.get("token"))) return text(401, "Unauthorized");
        }
        Product prod = product(p.containsKey("product_id") ? p.get("product_id") : p.get("productID"));
        Task task = prod == null ? null : task(prod, p.get("taskID"));
        switch (ep) {
            case "send-verification": {
                String m = p.getOrDefault("mobile", "");
                if (!m.matches("1\\d{10}")) return result("4000", "手机号码格式不正确", null, null);
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(m, new String[]{code, p.get("machineID")});
                System.out.println("[SMS stand-in] to " + m + ": 验证码 " + code);
                return result("2000", "验证码已发送", null, null);
            }
            case "login": {
                String m = p.getOrDefault("mobile", "");
                String[] c = codes.get(m);
                if (c == null) return result("4001", "请先获取验证码", null, null);
                if (!c[0].equals(p.get("verifyCode"))) return result("4001", "验证码错误", null, null);
                if (!Objects.equals(c[1], p.get("machineID"))) return result("4001", "请在获取验证码的设备上登录", null, null);
                codes.remove(m);
                return result("2000", "登录成功", login(m), null);
            }
            case "splash":
                return result("2000", base + "/page/splash.html", seed.splash.isEmpty() ? "" : base + "/files/" + seed.splash, seed.splash);
            case "promotion":
                return result("2000", "", base + "/page/promotion.html", null);
            case "products": {
                int page = Math.max(1, number(p.get("page"), 1));
                List<Object> data = new ArrayList<>();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(seed.products.size(), page * PAGE_SIZE); i++) {
                    Product x = seed.products.get(i);
                    data.add(map("productID", x.productID, "imageUrl", img("product_" + x.productID), "productName", x.productName,
                            "price", x.price, "isMail", x.isMail, "isStart", "Y", "coins", str(x.coins),
                            "saleOutNum", "" + x.saleOutNum, "stockNum", "" + x.stockNum));
                }
                return json(map("data", data));
            }
            case "product":
                return prod == null ? text(404, "产品不存在") : json(detail(prod, null, version));
            case "current-product":
                return u.product == null ? text(404, "没有领取产品") : json(detail(u.product, u, version));
            case "check-update":
                return json(map("code", "2000", "versionCode", "" + seed.updateVersionCode, "versionName", seed.updateVersionName,
                        "message", seed.updateMessage, "url", base + "/apk/freebuy-" + seed.updateVersionName + ".apk",
                        "forceUpdate", "" + seed.forceUpdate));
            case "broadcast-roller": {
                List<Object> data = new ArrayList<>();
                for (String id : seed.rollers) if (product(id) != null) data.add(map("productID", id, "imageUrl", img("roller_" + id)));
                return json(map("data", data));
            }
            case "broadcast-bulletin": {
                List<Object> data = new ArrayList<>();
                for (String s : news) data.add(map("notice", s));
                for (String s : seed.bulletins) data.add(map("notice", s));
                return json(map("data", data));
            }
            case "user": {
                String address = "";
                for (Map<String, String> a : u.addresses) if (a.get("IsDefault").equals("1")) address = a.get("address");
                return json(map("nickName", u.nickName, "mobile", u.mobile, "address", address));
            }
            case "nickname": {
                String name = p.getOrDefault("nickname", "").trim();
                if (name.isEmpty()) return result("4000", "昵称不能为空", null, null);
                u.nickName = name;
                return result("2000", "昵称修改成功", null, null);
            }
            case "addresses":
                return json(map("data", u.addresses));
            case "create-address":
            case "update-address": {
                Map<String, String> a = new LinkedHashMap<>();
                if (ep.equals("update-address")) {
                    for (Map<String, String> x : u.addresses) if (x.get("addressID").equals(p.get("addressID"))) a = x;
                    if (a.isEmpty()) return result("4004", "地址不存在", null, null);
                }
                String name = p.getOrDefault("name", "").trim(), phone = p.getOrDefault("phone", "").trim(), text = p.getOrDefault("address", "").trim();
                if (name.isEmpty() || phone.isEmpty() || text.isEmpty()) return result("4000", "请填写完整的收货信息", null, null);
                if (!phone.matches("1\\d{10}")) return result("4000", "手机号码格式不正确", null, null);
                boolean isDefault = "1".equals(p.get("isDefault")) || u.addresses.isEmpty();
                if (isDefault) for (Map<String, String> x : u.addresses) x.put("IsDefault", "0");
                if (a.isEmpty()) {
                    a.put("addressID", "A" + (++seq));
                    u.addresses.add(a);
                }
                a.put("IsDefault", isDefault ? "1" : "0");
                a.put("address", text);
                a.put("area", p.getOrDefault("area", ""));
                a.put("linkPhone", phone);
                a.put("receiverName", name);
                return result("2000", ep.equals("create-address") ? "地址添加成功" : "地址修改成功", a.get("addressID"), null);
            }
            case "contact-us":
                return result("2000", seed.contact, null, null);
            case "orders":
                return json(map("data", u.orders));
            case "faq":
                return json(map("data", seed.faq));
            case "checkin":
                return result("2000", "", u.product == null ? "" : u.product.productID, null);
            case "request-product":
                if (prod == null) return result("4004", "产品不存在", null, null);
                if (u.product != null) return result("4002", u.product == prod ? "您已领取该产品" : "您已有进行中的产品，请先完成或放弃", null, null);
                if (prod.stockNum <= 0) return result("4005", "产品已抢光", null, null);
                prod.stockNum--;
                prod.saleOutNum++;
                u.product = prod;
                return result("2000", "领取成功，快去完成任务吧", prod.productID, null);
            case "giveup-product":
                if (prod == null || u.product != prod) return result("4003", "您没有领取该产品", null, null);
                prod.stockNum++;
                prod.saleOutNum--;
                release(u);
                return result("2000", "已放弃该产品", null, null);
            case "submit-order": {
                Map<String, String> a = null;
                for (Map<String, String> x : u.addresses) if (x.get("addressID").equals(p.get("addressID"))) a = x;
                if (a == null) return result("4004", "请选择收货地址", null, null);
                if (u.product == null) return result("4003", "没有可提交的产品", null, null);
                if (progress(u, u.product) < 100) return result("4003", "任务进度未满100%，还不能提交", null, null);
                Map<String, String> order = map("orderID", "FB" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq),
                        "orderDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "productName", u.product.productName,
                        "orderStatus", "待发货", "remark", "收货人：" + a.get("receiverName") + " " + a.get("address"), "mailer", "", "mailNumber", "");
                u.orders.add(0, order);
                news.add(0, "用户" + u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) + " 免费领到了" + u.product.productName);
                release(u);
                return result("2000", "审核提交成功，我们将尽快为您发货", order.get("orderID"), null);
            }
            case "share-link":
                return json(map("code", "2000", "shareID", u.shareID, "shareUrl", base + "/share/" + u.shareID,
                        "shareImagUrl", img("share_" + u.shareID), "shareTitle", "百件商品免费淘，填我的邀请码 " + u.shareID + " 一起领"));
            case "request-newbie": {
                Task newbie = null;
                if (prod != null) for (Task t : prod.tasks) if (t.taskType.equals("NewbieTask")) newbie = t;
                if (newbie == null || u.product != prod) return result("4003", "当前产品没有新手任务", null, null);
                if (u.newbieUsed) return result("4002", "您已使用过邀请码", null, null);
                User inviter = byShareId(p.getOrDefault("shareID", "").trim().toUpperCase());
                if (inviter == null) return result("4001", "邀请码无效", null, null);
                if (inviter == u) return result("4001", "不能使用自己的邀请码", null, null);
                u.newbieUsed = true;
                u.status.put(newbie.taskID, "done");
                inviter.invites++;
                if (inviter.product != null)
                    for (Task t : inviter.product.tasks) if (t.taskType.equals("InviteTask")) inviter.status.put(t.taskID, "done");
                return result("2000", "邀请码验证成功", fmt(progress(u, prod)), prod.coins == null ? null : "" + earned(u, prod));
            }
            case "tasks-for-product": {
                if (prod == null) return text(404, "产品不存在");
                List<Object> data = new ArrayList<>();
                for (Task t : prod.tasks) {
                    String status = u.status.getOrDefault(t.taskID, "new");
                    data.add(map("taskID", t.taskID, "taskName", t.taskName, "taskType", t.taskType, "status", status,
                            "stockNum", "" + t.stockNum, "packageName", t.packageName, "imageUrl", img("task_" + t.taskID),
                            "briefDesc", status.equals("done") ? doneText(t) : t.briefDesc, "coins", str(t.coins), "value", str(t.value)));
                }
                return json(map("data", data));
            }
            case "task-detail": {
                if (task == null) return text(404, "任务不存在");
                String status = u.status.getOrDefault(task.taskID, "new");
                boolean hasApp = task.taskType.matches("AppTask|SubappTask|RegisterTask");
                return json(map("taskName", task.taskName, "imageUrl", img("task_" + task.taskID), "taskType", task.taskType,
                        "isStart", status.equals("new") ? "N" : "Y", "invitNum", "" + u.invites, "briefDesc", task.briefDesc,
                        "detailDesc", task.detailDesc, "status", status, "url", hasApp ? base + "/apk/" + task.packageName + ".apk" : "",
                        "packageName", task.packageName, "coins", str(task.coins), "value", str(task.value)));
            }
            case "start-task":
            case "giveup-task":
            case "submit-task": {
                if (task == null) return result("4004", "任务不存在", null, null);
                if (u.product != prod) return result("4003", "请先领取该产品", null, null);
                String status = u.status.getOrDefault(task.taskID, "new");
                if (status.equals("done")) return result("4000", "任务已完成", null, null);
                if (ep.equals("giveup-task")) {
                    u.status.remove(task.taskID);
                    u.shots.remove(task.taskID);
                    return result("2000", "已放弃该任务", null, null);
                }
                if (task.stockNum <= 0) return result("4005", "任务名额已抢光", null, null);
                if (ep.equals("start-task")) {
                    u.status.put(task.taskID, "ongoing");
                    return result("2000", "任务已开始，完成后请提交审核", null, null);
                }
                return submit(u, prod, task, status);
            }
            case "monitor-service": {
                String pkg = p.getOrDefault("packageName", "");
                if ("running".equals(p.get("status"))) u.running.add(pkg); else u.running.remove(pkg);
                return result("2000", "", p.get("status"), null);
            }
            case "register-task": {
                if (task == null || !task.taskType.equals("RegisterTask")) return text(404, "任务不存在");
                String[] slots = shots(u, task);
                int filled = 0;
                List<String> demos = new ArrayList<>();
                for (int i = 0; i < slots.length; i++) {
                    demos.add(img("demo_" + task.taskID + "_" + (i + 1)));
                    if (!slots[i].isEmpty()) filled++;
                }
                boolean done = "done".equals(u.status.get(task.taskID));
                String status = done || filled == slots.length ? "审核通过" : filled > 0 ? "待上传" : "";
                String remark = done ? "奖励已发放" : filled == slots.length ? "请返回任务页提交审核" : filled > 0 ? "还需上传" + (slots.length - filled) + "张截图" : "";
                return json(map("remark", remark, "status", status, "images", Arrays.asList(slots), "demos", demos));
            }
            case "upload-screenshot": {
                if (task == null || !task.taskType.equals("RegisterTask")) return result("4004", "任务不存在", null, null);
                if (u.product != prod) return result("4003", "请先领取该产品", null, null);
                String[] slots = shots(u, task);
                int index = number(p.get("index"), -1);
                if (index < 0 || index >= slots.length) return result("4000", "截图序号无效", null, null);
                byte[] file = files.get("screenshot");
                if (file == null || file.length == 0) return result("4000", "没有收到截图", null, null);
                String name = "shot" + (++seq) + (file[0] == (byte) 0xFF ? ".jpg" : ".png");
                uploads.put(name, file);
                slots[index] = base + "/uploads/" + name;
                return result("2000", "截图上传成功", slots[index], null);
            }
            case "app-statistics": {
                List<String> apps = new ArrayList<>();
                if (json != null && json.has("applist")) for (JsonElement e : json.getAsJsonArray("applist")) apps.add(e.getAsString());
                u.apps = apps;
                return result("2000", "", "" + apps.size(), null);
            }
            default:
                return text(404, "Not Found");
        }
    }

    /**
     * CheckinTask is submitted from the task list (TaskSubmitCallback: extra1 new brief text, extra2
     * progress or coin count); the others from the task screen (ProductTaskPayCallback: extra1 progress,
     * extra2 coin count).
     */
    private Reply submit(User u, Product prod, Task task, String status) {
        String type = task.taskType;
        if (type.matches("InviteTask|NewbieTask|WallTask")) return result("4007", "该任务自动审核，无需提交", null, null);
        if (type.matches("AppTask|SubappTask") && (!status.equals("ongoing") || !u.running.contains(task.packageName)))
            return result("4006", "请先开始任务并打开应用试玩", null, null);
        if (type.equals("RegisterTask") && Arrays.asList(shots(u, task)).contains(""))
            return result("4006", "请先上传全部截图", null, null);
        u.status.put(task.taskID, "done");
        task.stockNum--;
        String message = "任务完成，" + (task.coins != null ? "获得" + task.coins + "金币" : "进度+" + task.value + "%");
        String progress = fmt(progress(u, prod)), coins = prod.coins == null ? null : "" + earned(u, prod);
        if (type.equals("CheckinTask")) return result("2000", message, doneText(task), coins != null ? coins : progress);
        return result("2000", message, progress, coins);
    }

    private void release(User u) {
        for (Task t : u.product.tasks) {
            u.status.remove(t.taskID);
            u.shots.remove(t.taskID);
        }
        u.product = null;
    }

    private Map<String, Object> detail(Product x, User u, String version) {
        List<Object> imgs = new ArrayList<>();
        for (int i = 1; i <= x.images; i++) imgs.add(map("imageUrl", img("product_" + x.productID + "_" + i)));
        return map("productID", x.productID, "imageUrl", img("product_" + x.productID), "productName", x.productName,
                "price", x.price, "isMail", x.isMail, "saleOutNum", "" + x.saleOutNum, "isStart", "Y", "stockNum", "" + x.stockNum,
                "briefDesc", x.briefDesc, "detailDesc", x.detailDesc, "progress", fmt(u == null ? 0 : progress(u, x)),
                "apiVersion", version, "coins", str(x.coins), "myCoins", x.coins == null ? null : "" + (u == null ? 0 : earned(u, x)),
                "imglist", imgs);
    }

    int earned(User u, Product x) {
        int sum = 0;
        for (Task t : x.tasks) if ("done".equals(u.status.get(t.taskID))) sum += t.reward();
        return sum;
    }

    /** Percent done: task values summed, or coins earned against the product's coin price. */
    double progress(User u, Product x) {
        double pct = x.coins == null ? earned(u, x) : earned(u, x) * 100.0 / x.coins;
        return Math.min(100, pct);
    }

    private String[] shots(User u, Task t) {
        return u.shots.computeIfAbsent(t.taskID, k -> {
            String[] s = new String[t.demos];
            Arrays.fill(s, "");
            return s;
        });
    }

    private static String doneText(Task t) {
        return t.taskType.equals("CheckinTask") ? "今日已签到" : "已完成";
    }

    private Product product(String id) {
        for (Product x : seed.products) if (x.productID.equals(id)) return x;
        return null;
    }

    private static Task task(Product x, String id) {
        for (Task t : x.tasks) if (t.taskID.equals(id)) return t;
        return null;
    }

    private User byShareId(String id) {
        for (User u : users.values()) if (u.shareID.equals(id)) return u;
        return null;
    }

    // ---- files its URLs name ----

    synchronized Reply file(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.matches("/img/[\\w-]+\\.png")) {
            String id = name.replace(".png", "");
            int w = id.startsWith("roller_") ? 720 : id.startsWith("demo_") ? 270 : 300;
            int h = id.startsWith("roller_") ? 288 : id.startsWith("demo_") ? 480 : 300;
            return new Reply(200, "image/png", images.computeIfAbsent(id, k -> png(w, h, k.hashCode())));
        }
        if (path.equals("/files/" + seed.splash) && !seed.splash.isEmpty())
            return new Reply(200, "image/png", images.computeIfAbsent(path, k -> png(720, 1280, 0xE8483B)));
        if (path.matches("/apk/[\\w.-]+\\.apk")) return new Reply(200, "application/vnd.android.package-archive", apk(name));
        if (uploads.containsKey(name) && path.startsWith("/uploads/"))
            return new Reply(200, name.endsWith(".jpg") ? "image/jpeg" : "image/png", uploads.get(name));
        if (path.equals("/page/splash.html")) return html("免费淘", "<p>百件商品免费淘，完成任务即可领取。</p>");
        if (path.equals("/page/promotion.html")) {
            StringBuilder b = new StringBuilder("<ul>");
            for (Product x : seed.products)
                if (x.stockNum > 0) b.append("<li>").append(x.productName).append(" 剩余").append(x.stockNum).append("件</li>");
            return html("今日特价", b.append("</ul>").toString());
        }
        User u = path.startsWith("/share/") ? byShareId(name) : null;
        if (u != null) return html("邀请你一起免费淘", "<p>安装免费淘，在新手任务中填写邀请码 <b>" + u.shareID + "</b></p>");
        return text(404, "Not Found");
    }

    static byte[] png(int w, int h, int seed) {
        int rgb = 0x808080 | (seed & 0x7F7F7F);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int32(head, w);
        int32(head, h);
        head.writeBytes(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", head.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.writeBytes(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
    }

    private static byte[] apk(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder package " + name + " served by the stand-in server.\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- reply helpers ----

    static Reply text(int status, String body) {
        return new Reply(status, "text/plain; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(String title, String body) {
        return new Reply(200, "text/html; charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Reply json(Object o) {
        return new Reply(200, "application/json; charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Reply result(String code, String message, String extra1, String extra2) {
        return json(map("code", code, "message", message, "extra1", extra1, "extra2", extra2));
    }

    private String img(String id) {
        return base + "/img/" + id + ".png";
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    private static String str(Integer n) {
        return n == null ? null : n.toString();
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.US, "%.2f", d);
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private String randomText(String chars, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    private static Set<String> words(String s) {
        return new HashSet<>(Arrays.asList(s.split(" ")));
    }
}
