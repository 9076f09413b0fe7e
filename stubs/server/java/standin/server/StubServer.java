// Stand-in for the app's REST backend (ApiService, normally at http://203.0.113.10:3001/): a small
// HTTP server on 127.0.0.1 keeping its data in memory (Store), seeded from stubs/server/seed.json.
// Written from the app's calls and ../shared/gaps/api-contract.md. Every reply is HTTP 200 with the
// envelope {"code", "message", "data"}, unless a test asks for an HTTP error (failNext); the token
// comes in the authToken header (any case).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** One route: gets the request, answers the whole envelope. */
    interface Route {
        JsonObject handle(Req r) throws Exception;
    }

    /** What a route needs from the request. */
    static class Req {
        String method, path, contentType = "";
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        JsonObject user;   // the token's user (null on the routes that need no token)
        String token = "";

        String q(String k) { return query.getOrDefault(k, ""); }
        String s(String k) { return Store.str(body, k); }
        String uid() { return Store.str(user, "_id"); }
    }

    /** Routes the app calls before a session exists: no token is sent there. */
    private static final List<String> OPEN = Arrays.asList("api/users/registration", "api/users/login",
            "api/users/check-otp", "api/users/forgot-password", "api/users/reset-password");

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private HttpServer http;

    public StubServer(String seedPath) throws Exception {
        this(Paths.get(seedPath));
    }

    public StubServer(Path seedPath) throws Exception {
        store = new Store(seedPath);
        UserRoutes.register(this);
        VendorRoutes.register(this);
        BookingRoutes.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the port. */
    public int start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
        int p = http.getAddress().getPort();
        store.baseUrl = "http://127.0.0.1:" + p + "/";
        return p;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Base URL to hand to RestClient (api.base.url), ending in "/". */
    public String url() { return store.baseUrl; }

    /** The data, readable by a test. */
    public Store store() { return store; }

    /** The OTP the forgot-password route would have mailed to this email, or null. */
    public String lastOtp(String email) {
        synchronized (store) {
            return store.otps.get(email.trim().toLowerCase());
        }
    }

    /** Makes the next request to "METHOD path" answer with this HTTP error status and an empty body (for a test). */
    public synchronized void failNext(String route, int httpStatus) {
        failures.put(route, httpStatus);
    }

    void on(String method, String path, Route r) {
        routes.put(method + " " + path, r);
    }

    static JsonObject ok(String message) {
        return reply(200, message, null);
    }

    static JsonObject ok(String message, JsonElement data) {
        return reply(200, message, data);
    }

    static JsonObject fail(int code, String message) {
        return reply(code, message, null);
    }

    static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private void exchange(HttpExchange ex) {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            r.path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) for (String kv : rq.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                r.query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            r.raw = readAll(ex.getRequestBody());
            Integer status;
            synchronized (this) { status = failures.remove(r.method + " " + r.path); }
            if (status != null) {
                send(ex, status, "application/json; charset=utf-8", new byte[0]);
                return;
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            r.contentType = ct == null ? "" : ct;
            String tok = ex.getRequestHeaders().getFirst("authtoken");
            r.token = tok == null ? "" : tok.trim();

            if (r.method.equals("GET") && r.path.startsWith("files/")) {
                byte[] f;
                synchronized (store) { f = store.files.get(r.path.substring(6)); }
                send(ex, f == null ? 404 : 200, guessType(r.path), f == null ? new byte[0] : f);
                return;
            }
            if (!r.contentType.startsWith("multipart/") && r.raw.length > 0) {
                try {
                    JsonElement e = new JsonParser().parse(new String(r.raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) r.body = e.getAsJsonObject();
                } catch (Exception ignored) {
                }
            }
            JsonObject out;
            synchronized (store) {
                Route route = routes.get(r.method + " " + r.path);
                if (route == null) {
                    out = fail(404, "Unknown route " + r.method + " " + r.path);
                } else if (!OPEN.contains(r.path) && (r.user = userOfToken(r.token)) == null) {
                    out = fail(401, "Your session has expired. Please log in again.");
                } else {
                    out = route.handle(r);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 200, "application/json; charset=utf-8",
                        fail(500, "Server error: " + e).toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private JsonObject userOfToken(String token) {
        String id = store.tokens.get(token);
        return id == null ? null : Store.byId(store.users, id);
    }

    /** The first file part of a multipart body: {name, bytes}, or null. */
    static Object[] filePart(Req r) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = r.contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return new Object[]{m.group(1), content.getBytes(StandardCharsets.ISO_8859_1)};
        }
        return null;
    }

    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        ex.close();
    }
}
