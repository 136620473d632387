/*
 * STAND-IN: the servers the app calls, which can't be had here. One in-process HTTP (port 80)
 * and HTTPS (port 443) listener serves every host that the code names (stubs/hosts points them at
 * 127.0.0.1); requests are routed by path to AppService (the app's own server). Everything is
 * kept in memory; what a real server would send elsewhere (SMS and voice codes) is written to its
 * log, target/stub-server.log, where a run reads it.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class StubServer {
    /** What one request carries: its path, the query's plain pairs, the app's data= JSON, the body. */
    public static final class Request {
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final JSONObject data;
        public final byte[] body;

        Request(String host, String path, Map<String, String> query, JSONObject data, byte[] body) {
            this.host = host;
            this.path = path;
            this.query = query;
            this.data = data;
            this.body = body;
        }

        /** A field of the data JSON, or else of the query; "" when neither has it. */
        public String get(String key) {
            if (data != null && data.has(key)) {
                return data.optString(key);
            }
            String value = query.get(key);
            return value == null ? "" : value;
        }
    }

    /** A reply: status, content type and bytes. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int errcode, String msg, Object data) {
            JSONObject json = new JSONObject();
            try {
                json.put("errcode", errcode);
                json.put("msg", msg);
                json.put("data", data == null ? new JSONObject() : data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A part of the stand-in that answers some paths; null passes the request on. */
    public interface Service {
        Reply handle(Request request) throws Exception;
    }

    private static final List<Service> services = new ArrayList<Service>();
    private static boolean started;

    public static final AppService app = new AppService();
    public static OfferWallService offerWall;

    /** While set, every request is answered 503, as when the device has no network. */
    public static volatile boolean unreachable;

    /**
     * Starts the listeners once in this JVM; a later call does nothing. The key store is the one
     * that the build makes with keytool (target/stub.jks).
     */
    public static synchronized void start() throws Exception {
        if (started || System.getProperty("stub.server.started") != null) {
            return;
        }
        services.add(app);
        offerWall = new OfferWallService(app);
        services.add(0, offerWall);
        HttpHandler handler = StubServer::serve;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http.createContext("/", handler);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", handler);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        started = true;
        System.setProperty("stub.server.started", "true");
        log("stand-in server listening on 127.0.0.1:80 and :443");
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("stub.keystore", "target/stub.jks");
        char[] password = System.getProperty("stub.keystore.password", "stubpass").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            String raw = exchange.getRequestURI().getRawQuery();
            Map<String, String> query = parseQuery(raw);
            JSONObject data = null;
            if (query.containsKey("data")) {
                data = new JSONObject(query.get("data"));
            }
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange.getRequestHeaders().getFirst("Host"),
                    path.substring(path.lastIndexOf('/') + 1), query, data, body.toByteArray());
            reply = unreachable ? new Reply(503, "text/plain", new byte[0]) : null;
            for (int i = 0; reply == null && i < services.size(); i++) {
                Service service = services.get(i);
                reply = service.handle(request);
            }
            if (reply == null) {
                reply = new Reply(404, "text/plain", ("no page " + path).getBytes(StandardCharsets.UTF_8));
            }
            log(exchange.getRequestMethod() + " " + request.host + exchange.getRequestURI().getPath()
                    + (request.get("pnum").isEmpty() ? "" : " pnum=" + request.get("pnum")) + " -> " + reply.status);
        } catch (Exception e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            exchange.getResponseBody().write(reply.body);
        }
        exchange.close();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Writes a line to the stand-in's log and to standard output. */
    public static synchronized void log(String line) {
        System.out.println("[stub-server] " + line);
        String path = System.getProperty("stub.log", "target/stub-server.log");
        try (PrintWriter out = new PrintWriter(new FileWriter(path, true))) {
            out.println(line);
        } catch (IOException e) {
            System.out.println("[stub-server] log not written: " + e);
        }
    }

    /**
     * The last code that the log shows as sent to this phone (by SMS or voice call), as a user
     * would read it off the phone; null when none was sent.
     */
    public static String lastCodeSentTo(String phone) throws IOException {
        String path = System.getProperty("stub.log", "target/stub-server.log");
        if (!Files.exists(Paths.get(path))) {
            return null;
        }
        Pattern pattern = Pattern.compile("^(SMS|VOICE) to " + Pattern.quote(phone) + ": .*?(\\d{4,6})");
        String code = null;
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            Matcher matcher = pattern.matcher(line);
            if (matcher.find()) {
                code = matcher.group(2);
            }
        }
        return code;
    }
}
