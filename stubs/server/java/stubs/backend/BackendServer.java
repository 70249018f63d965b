// Backend replacement (stand-in for the shop's servers) used by tests and the start runner: one HTTPS server.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS on 127.0.0.1:443 for every host of stubs/hosts. Requests are routed by Host header, method
 * and path (a regex, case-insensitive, its groups are the path parameters). Catalog answers come
 * from {@link Catalog} (seeded from stubs/server/data/catalog.json), users and sessions from
 * {@link Users}. Later features add their routes with {@link #route} and their per-user state with
 * {@link Users.User#state}.
 */
public final class BackendServer {
    public static final String APP = "app.api.shop.example", CATALOG = "catalog.api.shop.example",
            USER = "user.api.shop.example", PUSH = "shop.pushlab.example", PAY_MOBILE = "mobile.api.example";
    /** resultCode of a declined wallet payment or top-up */
    public static final int PAYMENT_DECLINED = 4002;
    /** Image hosts: the data's own CDN, the app's country-icon default and the host the app completes image paths with. */
    public static final Set<String> IMAGE_HOSTS = Set.of("cdn.shop.example", "cdn.example", "ik.imagekit.io");

    public interface Handler { Object handle(Req r) throws Exception; }

    /** A failure answered with its status and a short JSON body. */
    public static final class HttpError extends RuntimeException {
        final int status;
        public HttpError(int status, String message) { super(message); this.status = status; }
    }

    /** Raw answer; a handler may also return a JsonElement (200, JSON) or null (200, empty). */
    public record Resp(int status, String type, byte[] body) {}

    public static final class Req {
        public final String method, host, path, body;
        public final Map<String, String> query;
        final HttpExchange ex;
        Matcher m;
        Req(HttpExchange ex, String host, String body) {
            this.ex = ex; this.method = ex.getRequestMethod(); this.host = host; this.body = body;
            this.path = ex.getRequestURI().getPath();
            this.query = parseForm(ex.getRequestURI().getRawQuery());
        }
        public String path(int i) { return m.group(i); }
        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        public String q(String name) { return query.get(name); }
        public int qInt(String name, int def) {
            try { return Integer.parseInt(query.get(name)); } catch (RuntimeException e) { return def; }
        }
        public JsonObject json() {
            JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
            if (e == null || !e.isJsonObject()) throw new HttpError(400, "JSON object body expected");
            return e.getAsJsonObject();
        }
        public Map<String, String> form() { return parseForm(body); }
    }

    private record Route(String method, Set<String> hosts, Pattern path, Handler handler) {}

    private static BackendServer instance;

    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public final Catalog catalog;
    public final Users users;
    /** Push registrations from shop.pushlab.example/aggiorna, by device id. */
    public final Map<String, Map<String, String>> pushDevices = new ConcurrentHashMap<>();
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final HttpsServer https;
    private final ExecutorService pool;

    /** Starts the server once per JVM run (again after {@link #stop()}) and returns it. */
    public static synchronized BackendServer start() throws Exception {
        if (instance == null) instance = new BackendServer();
        return instance;
    }

    public static synchronized void stop() {
        if (instance == null) return;
        instance.https.stop(0);
        instance.pool.shutdownNow();
        instance = null;
    }

    private BackendServer() throws Exception {
        String data = System.getProperty("test.backend.data", "stubs/server/data/catalog.json");
        catalog = new Catalog(JsonParser.parseString(Files.readString(Path.of(data))).getAsJsonObject());
        users = new Users();
        addRoutes();

        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("test.tls.keystore", "target/test-net/server.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pw);
        // Under Robolectric Conscrypt is installed first and breaks the JDK's own TLS: use whichever is installed.
        SSLContext ctx = SSLContext.getInstance("TLS", Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(bindAddress(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-replacement"); t.setDaemon(true); return t; });
        https.setExecutor(pool);
        https.start();
    }

    /** The address the hosts file (jdk.net.hosts.file) gives the app's hosts: 127.0.0.1 unless a run picks another loopback address. */
    private static String bindAddress() throws java.io.IOException {
        for (String line : Files.readAllLines(Path.of(System.getProperty("jdk.net.hosts.file", "stubs/hosts")))) {
            List<String> parts = List.of(line.replaceAll("#.*", "").trim().split("\\s+"));
            if (parts.contains(APP)) return parts.get(0);
        }
        return "127.0.0.1";
    }

    /** Adds a route; hosts is one host or several separated by commas, path a regex for the whole path. */
    public void route(String method, String hosts, String path, Handler handler) {
        routes.add(new Route(method, Set.of(hosts.split(",")), Pattern.compile(path, Pattern.CASE_INSENSITIVE), handler));
    }

    private void addRoutes() {
        String v2 = "/api/v2/SHOP/", v1 = "/api/v1/SHOP/";
        route("GET", APP, v1 + "store/countries", r -> catalog.countries());
        route("GET", APP + "," + CATALOG, "/api/v[12]/SHOP/products/(\\d+)", r -> {
            if (r.header("SessionId") != null) users.session(r.header("SessionId"), r.header("UserToken")); // a signed-in caller's session must hold
            return catalog.details(r.path(1));
        });
        route("GET", APP, v1 + "deals/(\\d+)", r -> catalog.deal(r.path(1)));
        route("GET", CATALOG, v2 + "trend/home", r -> catalog.trend());
        route("GET", CATALOG, v2 + "menu", r -> catalog.menu());
        route("GET", CATALOG, v2 + "brands/([^/]+)", r -> catalog.brands(r.path(1)));
        route("GET", CATALOG, v2 + "products/search", r -> catalog.search(r.query));
        route("GET", CATALOG, v2 + "products/(\\d+)/recommended", r -> catalog.recommended(r.path(1)));
        route("GET", CATALOG, v2 + "department/idbyurl/([^/]+)", r -> catalog.departmentId(r.path(1)));
        route("GET", CATALOG, "/api/v3/SHOP/department/([^/]+)",
                r -> catalog.departmentPage(r.path(1), r.qInt("offset", 0), r.qInt("limit", 20)));
        route("GET", CATALOG, "/api/SHOP/item/sizetable(/kids)?/(\\d+)", r -> catalog.sizeChart(r.path(2), r.path(1) != null));

        String u = "/api/DALSARIX/user/([^/]+)";
        route("POST", USER, "/api/DALSARIX/register", r -> users.register(r.json(), catalog.areaCode(r.header("TranslateApi.Country"))));
        route("POST", USER, "/api/DALSARIX/login", r -> users.login(r.json()));
        route("GET", USER, u + "/?", r -> users.session(r.path(1), r.header("UserToken")).user().details);
        route("PUT", USER, u + "(/|/profile)", r -> { users.session(r.path(1), r.header("UserToken")).user().update(r.json()); return null; });
        route("POST", USER, u + "/deviceinfo", r -> {
            JsonObject info = r.json();
            users.session(r.path(1), r.header("UserToken")).user().state("devices", ConcurrentHashMap<String, JsonObject>::new)
                    .put(Catalog.str(info, "DeviceId"), info);
            return null;
        });

        route("POST", PUSH, "/aggiorna", r -> {
            Map<String, String> f = r.form();
            if (f.get("device_id") == null) throw new HttpError(400, "device_id missing");
            f.put("TranslateApi.Country", r.header("TranslateApi.Country"));
            pushDevices.put(f.get("device_id"), f);
            JsonObject o = new JsonObject();
            o.addProperty("Esito", "OK");
            o.addProperty("DeviceId", f.get("device_id"));
            o.addProperty("Azione", f.get("azione"));
            o.addProperty("Dispositivi", pushDevices.size());
            return o;
        });

        route("GET", String.join(",", IMAGE_HOSTS), ".*/([^/]+)\\.(png|jpe?g|webp|svg|gif)",
                r -> new Resp(200, "image/png", placeholderPng(r.path(1))));
        LocalizationRoutes.add(this);
        ProductRoutes.add(this);
        CartRoutes.add(this);
        WishlistRoutes.add(this);
        HelpdeskRoutes.add(this);
        AddressRoutes.add(this);
        SignRoutes.add(this);
        AccountRoutes.add(this);
        LoyaltyRoutes.add(this);
        PocketRoutes.add(this);
        CmsRoutes.add(this);
        OrderRoutes.add(this);
        PayRoutes.add(this);
        AppInfoRoutes.add(this);
        CheckoutRoutes.add(this);
    }

    private void serve(HttpExchange ex) {
        Resp resp;
        try {
            try {
                String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
                Req r = new Req(ex, host, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                resp = error(404, "No route for " + r.method + " " + host + r.path);
                for (Route route : routes) {
                    if (!route.method.equals(r.method) || !route.hosts.contains(host)) continue;
                    Matcher m = route.path.matcher(r.path);
                    if (!m.matches()) continue;
                    r.m = m;
                    Object out = route.handler.handle(r);
                    resp = out instanceof Resp x ? x : out == null ? new Resp(200, null, new byte[0])
                            : new Resp(200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
                    break;
                }
            } catch (HttpError e) {
                resp = error(e.status, e.getMessage());
            } catch (Exception | Error e) {
                e.printStackTrace();
                resp = error(500, String.valueOf(e));
            }
            if (resp.type != null) ex.getResponseHeaders().set("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) ex.getResponseBody().write(resp.body);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private Resp error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        return new Resp(status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            out.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A 48x48 PNG of one colour derived from the name, encoded here (no stored binary, no AWT). */
    static byte[] placeholderPng(String name) {
        int w = 48, h = 48, c = name.hashCode();
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int i = y * (1 + 3 * w) + 1 + 3 * x;
                raw[i] = (byte) (96 + ((c >> 16) & 127)); raw[i + 1] = (byte) (96 + ((c >> 8) & 127)); raw[i + 2] = (byte) (96 + (c & 127));
            }
        Deflater d = new Deflater();
        d.setInput(raw); d.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = d.deflate(buf);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t); crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t); out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static List<String> split(String s, String regex) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String p : s.split(regex)) if (!p.isBlank()) out.add(p.trim());
        return out;
    }
}
