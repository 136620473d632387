/*
 * STAND-IN: the app's own server (see ../shared/ENDPOINTS.md), answering each path in the JSON
 * that the app's parser for that call reads (util/ApiResponseParser, api/*Callback), with users,
 * codes, scores and messages kept in memory. Pages that the app shows in a WebView are plain HTML
 * built from the same data, with the lock:// links that the app's WebViewClients handle.
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

public final class AppService implements StubServer.Service {
    static final int REGISTER_REWARD = 500;
    static final int INVITE_REWARD = 200;
    static final int LOTTERY_INTERVAL_SECONDS = 30 * 60;

    /** The score kinds of scoregrouplist.do, by the action_type that PayListActivity reads. */
    static final Map<Integer, String> KINDS = new LinkedHashMap<Integer, String>();
    static {
        KINDS.put(0, "应用内下载");
        KINDS.put(2, "分享拉新");
        KINDS.put(3, "留存奖励");
        KINDS.put(4, "下载任务");
        KINDS.put(8, "任务收入");
    }

    static final class Message {
        final int id;
        final String title;
        final int type;
        final long time;
        final int notify;
        final String content;
        final String image;

        Message(int id, String title, int type, int notify, String content, String image) {
            this.id = id;
            this.title = title;
            this.type = type;
            this.time = System.currentTimeMillis();
            this.notify = notify;
            this.content = content;
            this.image = image;
        }
    }

    static final class User {
        final int uid;
        final String phone;
        String password;
        String deviceId;
        final int inviteCode;
        int score;
        int todayScore;
        LocalDate scoreDay = LocalDate.now();
        LocalDate checkInDay;
        int pendingCheckIn;
        long nextLottery;
        int shares;
        final Map<Integer, Integer> earned = new LinkedHashMap<Integer, Integer>();
        final List<Message> messages = new ArrayList<Message>();

        User(int uid, String phone, String password, String deviceId) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
            this.deviceId = deviceId;
            this.inviteCode = 600000 + uid;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<String, User>();
    /** The user that logged in last on each device. */
    private final Map<String, User> signedIn = new HashMap<String, User>();
    private final Map<String, String> codes = new LinkedHashMap<String, String>();
    private final Map<String, String> verified = new LinkedHashMap<String, String>();
    private final Map<String, String> received = new LinkedHashMap<String, String>();
    private final List<Message> publicMessages = new ArrayList<Message>();
    private final List<String> feedback = new ArrayList<String>();
    private final List<String> deviceLogs = new ArrayList<String>();
    private final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
    private final List<JSONObject> banners = new ArrayList<JSONObject>();
    private final Random random = new Random();
    private int nextUid = 10001;
    private int nextMessageId = 1;

    AppService() {
        publicMessages.add(new Message(nextMessageId++, "欢迎使用", 0, 0, "每天签到、抽奖、分享都能赚积分。", ""));
        String[] colors = {"E8541E", "1E88E5"};
        for (int i = 0; i < colors.length; i++) {
            byte[] png = Images.solid(320, 120, colors[i]);
            String name = md5Hex(png);
            images.put(name + ".png", png);
            JSONObject banner = new JSONObject();
            put(banner, "id", i + 1);
            put(banner, "pic_url", "http://data.cdn-host.example/img/" + name + ".png");
            put(banner, "click_url", "http://a.shop-app.example/banner.do?id=" + (i + 1));
            put(banner, "protocol", "http");
            put(banner, "action", "web");
            put(banner, "action_id", "");
            put(banner, "name", i == 0 ? "邀请好友赚积分" : "每日签到");
            banners.add(banner);
        }
    }

    @Override
    public synchronized Reply handle(Request r) throws Exception {
        switch (r.path) {
        case "sendsms.do":
            return sendCode(r.get("pnum"), "1".equals(r.get("validate_type")) ? "VOICE" : "SMS", false);
        case "rvc.do":
        case "bind_sendsms.do":
            return sendCode(r.get("pnum"), "SMS", true);
        case "validate.do":
        case "validaterepass.do":
            return checkCode(r.get("pnum"), r.get("vc"));
        case "checkvalidatecode.do":
            return passCode(r.get("vpcode"));
        case "register.do":
            return register(r);
        case "login.do":
            return login(r);
        case "bind_reset.do":
            return bindReset(r);
        case "vrpw.do":
            return resetPassword(r);
        case "userrepassword.do":
            return changePassword(r);
        case "config.do":
            return config();
        case "getbanner.do":
            return Reply.json(0, "succeed", new JSONArray(banners));
        case "loger_update_ctrl.do":
            deviceLogs.add(r.data == null ? "" : r.data.toString());
            return Reply.json(0, "succeed", obj("rs", 1));
        case "loger.do":
            return deviceLog(r);
        case "verify.do":
            return update(r.get("app_version"));
        case "deviceinfo.do":
        case "removeapp.do":
            deviceLogs.add(r.path + " " + (r.data == null ? r.get("pack_name") : r.data.toString()));
            return Reply.json(0, "succeed", null);
        default:
            break;
        }
        if (r.path.endsWith(".png") && images.containsKey(r.path)) {
            return new Reply(200, "image/png", images.get(r.path));
        }
        if (r.path.endsWith(".apk")) {
            return apk(r.path);
        }
        if (r.path.equals("faq.do")) {
            return Reply.html(Pages.faq());
        }
        if (r.path.equals("download.do")) {
            return Reply.html(Pages.download(r.get("ic")));
        }
        if (r.path.equals("banner.do")) {
            for (JSONObject banner : banners) {
                if (String.valueOf(banner.getInt("id")).equals(r.get("id"))) {
                    return Reply.html(Pages.banner(banner));
                }
            }
        }
        User user = userOf(r);
        switch (r.path) {
        case "scoregrouplist.do":
            return user == null ? refuse() : scores(user);
        case "msglist.do":
            return user == null ? refuse() : messages(user, r);
        case "pushmsg.do":
            return user == null ? refuse() : pushMessages(user, r);
        case "questwebinfo.do":
            return user == null ? refuse() : Reply.json(0, "succeed", obj("money", user.score, "new_tag", user.checkInDay == null || !user.checkInDay.equals(LocalDate.now()) ? 1 : 0));
        case "signinsc.do":
            return user == null ? refuse() : checkInAmount(user);
        case "signin.do":
            return user == null ? refuse() : checkIn(user);
        case "lotterytime.do":
            return user == null ? refuse() : Reply.json(0, "succeed", obj("next_time", String.valueOf(Math.max(0, user.nextLottery - now()))));
        case "lottery.do":
            return user == null ? refuse() : lottery(user);
        case "sharenotify.do":
            return user == null ? refuse() : share(user, r);
        case "userreport.do":
            return user == null ? refuse() : feedback(user, r);
        case "questweblist.do":
            return user == null ? refuse() : Reply.html(Pages.tasks(user, checkedInToday(user)));
        case "webprolist.do":
            return user == null ? refuse() : Reply.html(Pages.exchange(user));
        case "webpaylist.do":
            return user == null ? refuse() : Reply.html(Pages.records(user));
        default:
            return null;
        }
    }

    // ---- accounts and codes

    private Reply sendCode(String phone, String channel, boolean registered) {
        if (!phone.matches("^1\\d{10}$")) {
            return Reply.json(10003, "手机号码格式不正确", null);
        }
        if (registered != users.containsKey(phone)) {
            return registered ? Reply.json(10001, "该手机号未注册", null) : Reply.json(10010, "该手机号已注册", null);
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        verified.remove(phone);
        StubServer.log(channel + " to " + phone + ": 您的验证码是 " + code);
        return Reply.json(0, "succeed", null);
    }

    private Reply checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return Reply.json(10004, "验证码错误", null);
        }
        verified.put(phone, code);
        return Reply.json(0, "succeed", null);
    }

    /**
     * The operator's side of an SMS that a phone sends (SMSVerifyActivity asks the user to send
     * one): a run calls this with the phone and the text that the SMS app was given.
     */
    public synchronized void receiveSms(String fromPhone, String text) {
        received.put(text.trim(), fromPhone);
        StubServer.log("SMS from " + fromPhone + ": " + text.trim());
    }

    private Reply passCode(String vpcode) {
        String phone = received.get(vpcode.trim());
        if (phone == null) {
            return Reply.json(10005, "尚未收到短信", null);
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        StubServer.log("SMS to " + phone + ": 您的验证码是 " + code);
        return Reply.json(0, "succeed", obj("passcode", code));
    }

    private Reply register(Request r) {
        String phone = r.get("pnum");
        if (users.containsKey(phone)) {
            return Reply.json(10010, "该手机号已注册", null);
        }
        if (r.get("vc").isEmpty() || !r.get("vc").equals(verified.get(phone))) {
            return Reply.json(10004, "验证码错误", null);
        }
        User user = new User(nextUid++, phone, r.get("pw"), r.get("device_id"));
        users.put(phone, user);
        codes.remove(phone);
        verified.remove(phone);
        earn(user, 8, REGISTER_REWARD);
        user.messages.add(new Message(nextMessageId++, "注册成功", 3, 1, "恭喜您获得注册奖励" + REGISTER_REWARD + "积分。", ""));
        for (User inviter : users.values()) {
            if (String.valueOf(inviter.inviteCode).equals(r.get("ic"))) {
                earn(inviter, 2, INVITE_REWARD);
                inviter.messages.add(new Message(nextMessageId++, "邀请奖励", 2, 1, "您邀请的好友已注册，获得" + INVITE_REWARD + "积分。", ""));
            }
        }
        return Reply.json(0, "succeed", obj("reg_score", REGISTER_REWARD));
    }

    private Reply login(Request r) {
        User user = users.get(r.get("pnum"));
        if (user == null) {
            return Reply.json(10001, "该手机号未注册", null);
        }
        if (!user.password.equals(r.get("pw"))) {
            return Reply.json(10002, "密码错误", null);
        }
        if (!user.deviceId.equals(r.get("device_id"))) {
            return Reply.json(10031, "您正在新设备上登录", null);
        }
        signedIn.put(user.deviceId, user);
        return Reply.json(0, "succeed", userJson(user));
    }

    private Reply bindReset(Request r) {
        User user = users.get(r.get("pnum"));
        if (user == null) {
            return Reply.json(10001, "该手机号未注册", null);
        }
        if (r.get("vc").isEmpty() || !r.get("vc").equals(codes.get(user.phone))) {
            return Reply.json(10004, "验证码错误", null);
        }
        if (!user.password.equals(r.get("pw"))) {
            return Reply.json(10002, "密码错误", null);
        }
        user.deviceId = r.get("device_id");
        codes.remove(user.phone);
        return Reply.json(0, "succeed", null);
    }

    private Reply resetPassword(Request r) {
        User user = users.get(r.get("pnum"));
        if (user == null) {
            return Reply.json(10001, "该手机号未注册", null);
        }
        if (r.get("vc").isEmpty() || !r.get("vc").equals(verified.get(user.phone))) {
            return Reply.json(10004, "验证码错误", null);
        }
        user.password = r.get("pw");
        verified.remove(user.phone);
        codes.remove(user.phone);
        return Reply.json(0, "succeed", null);
    }

    private Reply changePassword(Request r) {
        User user = users.get(r.get("pnum"));
        if (user == null || !String.valueOf(user.uid).equals(r.get("uid")) || !user.password.equals(r.get("pw"))) {
            return Reply.json(10002, "原密码错误", null);
        }
        user.password = r.get("npw");
        return Reply.json(0, "succeed", null);
    }

    /** The user of a call that names pnum and pw, or else uid. */
    private User userOf(Request r) {
        User user = users.get(r.get("pnum"));
        if (user != null) {
            return user.password.equals(r.get("pw")) || r.get("pw").isEmpty() ? user : null;
        }
        for (User each : users.values()) {
            if (String.valueOf(each.uid).equals(r.get("uid"))) {
                return each;
            }
        }
        return null;
    }

    private static Reply refuse() {
        return Reply.json(10020, "登录信息已失效，请重新登录", null);
    }

    JSONObject userJson(User user) {
        rollDay(user);
        return obj("uid", user.uid, "ic", user.inviteCode, "week_score", user.todayScore, "mobile", user.phone,
                "score", String.valueOf(user.score), "time_stamp", (int) (now() % 100000000L),
                "caution", 1, "total_score", total(user), "today_score", user.todayScore);
    }

    // ---- points

    void earn(User user, int kind, int points) {
        rollDay(user);
        user.score += points;
        user.todayScore += points;
        user.earned.merge(kind, points, Integer::sum);
    }

    /** Adds points to the user with this uid, as the offer walls' servers do. */
    public synchronized boolean earn(String uid, int kind, int points) {
        for (User user : users.values()) {
            if (String.valueOf(user.uid).equals(uid)) {
                earn(user, kind, points);
                user.messages.add(new Message(nextMessageId++, "任务奖励", 2, 0, "完成任务获得" + points + "积分。", ""));
                return true;
            }
        }
        return false;
    }

    /** Adds points to the user that logged in last on this device, as the offer wall's server does. */
    public synchronized boolean earnByDevice(String deviceId, int kind, int points) {
        User user = signedIn.get(deviceId);
        return user != null && earn(String.valueOf(user.uid), kind, points);
    }

    private static int total(User user) {
        int sum = 0;
        for (int value : user.earned.values()) {
            sum += value;
        }
        return sum;
    }

    private static void rollDay(User user) {
        if (!user.scoreDay.equals(LocalDate.now())) {
            user.scoreDay = LocalDate.now();
            user.todayScore = 0;
        }
    }

    private static boolean checkedInToday(User user) {
        return LocalDate.now().equals(user.checkInDay);
    }

    private Reply checkInAmount(User user) {
        if (checkedInToday(user)) {
            return Reply.json(20001, "今日已签到，明日再来", null);
        }
        if (user.pendingCheckIn == 0) {
            user.pendingCheckIn = 10 + random.nextInt(41);
        }
        return Reply.json(0, "succeed", obj("catch_score", user.pendingCheckIn));
    }

    private Reply checkIn(User user) {
        if (checkedInToday(user)) {
            return Reply.json(20001, "今日已签到，明日再来", null);
        }
        int points = user.pendingCheckIn == 0 ? 10 + random.nextInt(41) : user.pendingCheckIn;
        user.pendingCheckIn = 0;
        user.checkInDay = LocalDate.now();
        earn(user, 8, points);
        return Reply.json(0, "succeed", obj("rs", points));
    }

    private Reply lottery(User user) {
        if (user.nextLottery > now()) {
            return Reply.json(20002, "今日抽奖机会已用完", null);
        }
        // the wheel's prizes (CircleActivity.toSectorIndex)
        int[] prizes = {0, 1, 2, 4, 5, 6, 8, 10};
        int points = prizes[random.nextInt(prizes.length)];
        user.nextLottery = now() + LOTTERY_INTERVAL_SECONDS;
        earn(user, 8, points);
        return Reply.json(0, "succeed", obj("catch_score", points));
    }

    private Reply share(User user, Request r) {
        user.shares++;
        int points = user.shares <= 3 ? 10 : 0;
        if (points > 0) {
            earn(user, 2, points);
            user.messages.add(new Message(nextMessageId++, "分享奖励", 2, 0, "分享成功，获得" + points + "积分。", ""));
        }
        return Reply.json(0, "succeed", obj("rs", points > 0 ? 1 : 0, "share_tips",
                points > 0 ? "分享成功，获得" + points + "积分" : "分享成功，今日分享奖励已领完"));
    }

    private Reply feedback(User user, Request r) throws Exception {
        feedback.add(user.phone + ": " + java.net.URLDecoder.decode(r.get("ct"), "utf-8"));
        StubServer.log("feedback from " + user.phone + ": " + feedback.get(feedback.size() - 1));
        return Reply.json(0, "感谢您的反馈", null);
    }

    /** The feedback kept so far, oldest first. */
    public synchronized List<String> feedback() {
        return new ArrayList<String>(feedback);
    }

    private Reply scores(User user) {
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, String> kind : KINDS.entrySet()) {
            list.put(obj("score", user.earned.getOrDefault(kind.getKey(), 0), "action_type", kind.getKey(), "type_name", kind.getValue()));
        }
        return Reply.json(0, "succeed", obj("count_score", total(user), "scorelist", list));
    }

    private Reply messages(User user, Request r) {
        int umsgid = parse(r.get("umsgid"));
        int pmsgid = parse(r.get("pmsgid"));
        JSONArray udata = new JSONArray();
        for (Message message : user.messages) {
            if (message.id > umsgid) {
                udata.put(messageJson(message));
            }
        }
        JSONArray pdata = new JSONArray();
        for (Message message : publicMessages) {
            if (message.id > pmsgid) {
                pdata.put(messageJson(message));
            }
        }
        // one page: its index ("total", as the app reads it) is 0
        return Reply.json(0, "succeed", obj("total", 0, "udata", udata, "pdata", pdata));
    }

    private static JSONObject messageJson(Message m) {
        return obj("info_id", m.id, "info_title", m.title, "info_type", m.type,
                "info_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.time)),
                "info_notify", m.notify, "content", m.content,
                "share_msg", "http://a.shop-app.example/download.do", "msg_img", m.image);
    }

    /** The push messages newer than the ids sent: the user's own (udata) and the public ones (pdata). */
    private Reply pushMessages(User user, Request r) {
        int msgid = parse(r.get("msgid"));
        int publicMsgid = parse(r.get("public_msgid"));
        JSONArray udata = new JSONArray();
        for (Message message : user.messages) {
            if (message.id > msgid) {
                udata.put(pushJson(message));
            }
        }
        JSONArray pdata = new JSONArray();
        for (Message message : publicMessages) {
            if (message.id > publicMsgid) {
                pdata.put(pushJson(message));
            }
        }
        return Reply.json(0, "succeed", obj("timestep", (int) now(), "udata", udata, "pdata", pdata));
    }

    private static JSONObject pushJson(Message m) {
        return obj("info_id", m.id, "info_title", m.title, "info_notify", m.notify, "content", m.content,
                "icon_url", "", "action", "msg", "protocol", "", "ad_id", "", "tips", "", "url", "",
                "msg_id", m.id, "pack_name", "");
    }

    /** Adds a public message, as the operators of the server do. */
    public synchronized int addPublicMessage(String title, String content) {
        publicMessages.add(new Message(nextMessageId, title, 0, 1, content, ""));
        return nextMessageId++;
    }

    // ---- start-up, logs, update

    private Reply config() {
        JSONArray texts = new JSONArray();
        texts.put(obj("write", "我在用这个应用赚积分，快来一起吧！", "title", "一起来赚积分"));
        return Reply.json(0, "succeed", obj("share_url", "http://a.shop-app.example/download.do",
                "invitereward", String.valueOf(INVITE_REWARD), "registerrewardtotal", "5000",
                "registerrewardsuccess", String.valueOf(REGISTER_REWARD), "server_control", "0",
                "sharecopywriter", texts, "jump_control", 1));
    }

    private Reply deviceLog(Request r) throws Exception {
        String form = new String(r.body, StandardCharsets.UTF_8);
        String f = java.net.URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8");
        byte[] zipped = rc4(Base64.getDecoder().decode(f), "RC4_KEY_PLACEHOLDER");
        try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(zipped))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            deviceLogs.add(out.toString("UTF-8"));
            StubServer.log("log upload from uid " + r.get("uid") + ": " + out.size() + " bytes");
        }
        return new Reply(200, "text/plain", new byte[0]);
    }

    /** The device logs received so far (loger_update_ctrl.do and loger.do), oldest first. */
    public synchronized List<String> deviceLogs() {
        return new ArrayList<String>(deviceLogs);
    }

    /** The update of stubs/server/update.properties; status 0 (none) when the app's version is not older. */
    private Reply update(String appVersion) throws Exception {
        Properties update = new Properties();
        try (InputStream in = new java.io.FileInputStream("stubs/server/update.properties")) {
            update.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        boolean newer = false;
        String[] latest = update.getProperty("version").split("\\.");
        String[] app = appVersion.split("\\.");
        for (int i = 0; i < latest.length; i++) {
            int have = i < app.length ? parse(app[i]) : 0;
            if (parse(latest[i]) != have) {
                newer = parse(latest[i]) > have;
                break;
            }
        }
        return Reply.json(0, "succeed", obj("status", newer ? 1 : 0, "app_recommend_update", 1,
                "download_url", "http://a.update-service.example/" + update.getProperty("apk"),
                "version", update.getProperty("version"), "update_is_force", 0,
                "what_news", update.getProperty("what_news"), "utime", update.getProperty("utime")));
    }

    private Reply apk(String name) throws Exception {
        java.io.File file = new java.io.File("target/stub-apks", name);
        if (!file.exists()) {
            return new Reply(404, "text/plain", new byte[0]);
        }
        return new Reply(200, "application/vnd.android.package-archive", java.nio.file.Files.readAllBytes(file.toPath()));
    }

    // ---- helpers

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JSONObject obj(Object... pairs) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            put(json, (String) pairs[i], pairs[i + 1]);
        }
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] rc4(byte[] data, String key) {
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) {
            box[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + box[i] + (byte) key.charAt(i % key.length())) & 0xff;
            int t = box[i];
            box[i] = box[j];
            box[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, a = 0, j = 0; n < data.length; n++) {
            a = (a + 1) & 0xff;
            j = (j + box[a]) & 0xff;
            int t = box[a];
            box[a] = box[j];
            box[j] = t;
            out[n] = (byte) (data[n] ^ box[(box[a] + box[j] % 256) % 256]);
        }
        return out;
    }
}
