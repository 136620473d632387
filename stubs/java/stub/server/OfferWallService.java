/*
 * STAND-IN: the two offer walls' servers (ad services, not rebuilt), serving a small catalogue of
 * offers (stubs/server/offers.txt), each with an apk that the build makes (target/stub-apks):
 * - ow.offerwall.example, the SDK's wall (qq.zz.pp): the task list, a task's detail, the install
 *   range, the install reports and the open report that earns an offer's points for the user of
 *   the device (through AppService);
 * - ww.webwall.example, the web wall (OpenBrowser, com.selrelin): the offer page with its
 *   "download.php?" links and the download, install and finish reports; a finished task earns
 *   its points for the user that the page's snuid names.
 */
package stub.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.server.StubServer.Reply;
import stub.server.StubServer.Request;

public final class OfferWallService implements StubServer.Service {
    static final String WALL = "http://ow.offerwall.example";
    static final String WEB = "http://ww.webwall.example";
    /** The seconds that a web wall offer's app has to stay in front: short, so that a run sees the reward. */
    static final int ACTIVE_SECONDS = 5;

    static final class Offer {
        int id;
        String pkg;
        String name;
        int points;
        String text;
        String version;
        String description;
        String steps;
        String extra;
    }

    final List<Offer> offers = new ArrayList<Offer>();
    private final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
    private final Set<String> installed = new HashSet<String>();
    private final Set<String> opened = new HashSet<String>();
    private final Set<String> finished = new HashSet<String>();
    private final List<String> reports = new ArrayList<String>();
    private final AppService app;

    OfferWallService(AppService app) throws Exception {
        this.app = app;
        int id = 1001;
        for (String line : Files.readAllLines(Paths.get("stubs/server/offers.txt"), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            Offer offer = new Offer();
            offer.id = id++;
            offer.pkg = f[0];
            offer.name = f[1];
            offer.points = Integer.parseInt(f[2]);
            offer.text = f[3];
            offer.version = f[4];
            offer.description = f[5];
            offer.steps = f[6];
            offer.extra = f[7];
            offers.add(offer);
            String color = String.format("%06X", (offer.pkg.hashCode() & 0x7f7f7f) + 0x404040);
            images.put(offer.pkg + ".png", Images.solid(96, 96, color));
            images.put(offer.pkg + "_1.png", Images.solid(180, 320, color));
            images.put(offer.pkg + "_2.png", Images.solid(180, 320, "9E9E9E"));
        }
    }

    @Override
    public synchronized Reply handle(Request r) throws Exception {
        boolean web = r.host != null && r.host.startsWith("ww.");
        boolean wall = r.host != null && r.host.startsWith("ow.");
        if (!web && !wall) {
            return null;
        }
        if (r.path.endsWith(".png") && images.containsKey(r.path)) {
            return new Reply(200, "image/png", images.get(r.path));
        }
        if (r.path.endsWith(".apk")) {
            java.io.File apk = new java.io.File("target/stub-apks", r.path);
            return apk.exists() ? new Reply(200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()))
                    : new Reply(404, "text/plain", new byte[0]);
        }
        return web ? web(r) : wall(r);
    }

    // ---- the SDK's wall

    private Reply wall(Request r) throws Exception {
        String device = r.get("device_id");
        if (r.path.equals("list")) {
            int max = Math.max(1, Integer.parseInt(r.get("max").isEmpty() ? "20" : r.get("max")));
            JSONArray items = new JSONArray();
            for (Offer offer : offers) {
                if (items.length() < max) {
                    items.put(item(offer, device));
                }
            }
            JSONObject data = AppService.obj("rsd", "s" + device.hashCode(), "e", Integer.toHexString(device.hashCode()), "u", "积分", "ad", items);
            return json(AppService.obj("c", 0, "d", data));
        }
        if (r.path.endsWith(".js")) {
            Offer offer = find(r.path.substring(0, r.path.length() - 3));
            if (offer == null) {
                return new Reply(404, "text/plain", new byte[0]);
            }
            JSONArray pictures = new JSONArray();
            pictures.put(WALL + "/img/" + offer.pkg + "_1.png");
            pictures.put(WALL + "/img/" + offer.pkg + "_2.png");
            return json(AppService.obj("d", AppService.obj("url", apkUrl(WALL, offer), "pvn", offer.version,
                    "siu", WALL + "/img/" + offer.pkg + ".png", "liu", pictures, "desc", offer.description,
                    "size", size(offer), "cat", "应用", "author", offer.name, "md5code", md5(offer), "last_edit", "2026-12-01")));
        }
        if (r.path.equals("range")) {
            return json(AppService.obj("c", 0, "d", AppService.obj("it", 1, "il", offers.size())));
        }
        if (r.path.equals("install")) {
            for (String pkg : r.get("pns").split(",")) {
                installed.add(device + "/" + pkg);
                reports.add("install " + pkg);
            }
            StubServer.log("offer wall: installed " + r.get("pns") + " on " + device);
            return json(AppService.obj("c", 0));
        }
        if (r.path.equals("open")) {
            Offer offer = find(r.get("pn"));
            String key = device + "/" + r.get("pn");
            if (offer == null || !installed.contains(key)) {
                return json(AppService.obj("c", 1, "m", "not installed"));
            }
            if (opened.add(key)) {
                app.earnByDevice(device, 0, offer.points);
                StubServer.log("offer wall: " + offer.pkg + " opened on " + device + ", " + offer.points + " points");
            }
            return json(AppService.obj("c", 0));
        }
        return null;
    }

    private JSONObject item(Offer offer, String device) throws Exception {
        JSONArray tasks = new JSONArray();
        if (!offer.extra.isEmpty()) {
            for (String task : offer.extra.split(";")) {
                String[] t = task.split(":");
                tasks.put(AppService.obj("at", Integer.parseInt(t[0]), "adtext", t[1], "points", Integer.parseInt(t[2]), "status", 0, "etm", 0));
            }
        }
        boolean done = opened.contains(device + "/" + offer.pkg);
        return AppService.obj("wadid", offer.id, "pkid", offer.id, "pn", offer.pkg, "at", 3, "pvc", 2, "adk", offer.pkg,
                "name", offer.name, "siu", WALL + "/img/" + offer.pkg + ".png", "adtxt", offer.text, "size", size(offer),
                "points", offer.points, "urlt", 0, "url", apkUrl(WALL, offer), "md5code", md5(offer),
                "task_steps", offer.steps, "task_alert", "", "task_open", "", "etm", 0, "tasks", tasks,
                "isr", done ? 1 : 0, "er", done ? 1 : 0, "exp", 0, "lb", 0);
    }

    // ---- the web wall

    private Reply web(Request r) throws Exception {
        if (r.path.equals("wall.php")) {
            StringBuilder body = new StringBuilder("<h1>合作任务</h1>");
            for (Offer offer : offers) {
                if (!r.get("ad_id").isEmpty() && !r.get("ad_id").equals(String.valueOf(offer.id))) {
                    continue;
                }
                String link = WEB + "/download.php?ad_id=" + offer.id + "&down=" + apkUrl(WEB, offer) + "&pack_name=" + offer.pkg
                        + "&ad_name=" + URLEncoder.encode(offer.name, "utf-8") + "&active_time=" + ACTIVE_SECONDS + "&setup_tips=00&befour_tips=00"
                        + "&cate=1&ad_size=" + size(offer) + "&task_id=" + offer.id + "&number=1&total_number=1&add_kj=0";
                body.append("<p><a href=\"").append(link).append("\">").append(offer.name).append(" +")
                        .append(offer.points).append("积分</a></p>");
            }
            body.append("<p><a href=\"").append(WEB).append("/adlist.php\">返回</a></p>");
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>");
        }
        if (r.path.equals("report.php")) {
            String type = r.get("type");
            reports.add(type + " " + r.get("ad_id") + " " + r.get("snuid"));
            StubServer.log("web wall: " + type + " of ad " + r.get("ad_id") + " for uid " + r.get("snuid"));
            Offer offer = null;
            for (Offer each : offers) {
                if (String.valueOf(each.id).equals(r.get("ad_id"))) {
                    offer = each;
                }
            }
            if ("finish".equals(type) && offer != null && finished.add(r.get("snuid") + "/" + offer.id)) {
                app.earn(r.get("snuid"), 4, offer.points);
            }
            return json(AppService.obj("c", 0));
        }
        return null;
    }

    /** The reports the walls received so far ("install pkg", "download ad uid", ...), oldest first. */
    public synchronized List<String> reports() {
        return new ArrayList<String>(reports);
    }

    // ---- helpers

    private Offer find(String pkg) {
        for (Offer offer : offers) {
            if (offer.pkg.equals(pkg)) {
                return offer;
            }
        }
        return null;
    }

    private static String apkUrl(String host, Offer offer) {
        return host + "/apk/" + offer.pkg + ".apk";
    }

    private static String size(Offer offer) {
        java.io.File apk = new java.io.File("target/stub-apks", offer.pkg + ".apk");
        return apk.length() + "B";
    }

    private static String md5(Offer offer) throws Exception {
        java.io.File apk = new java.io.File("target/stub-apks", offer.pkg + ".apk");
        if (!apk.exists()) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(apk.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Reply json(JSONObject json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
