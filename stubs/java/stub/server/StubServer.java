/*
 * Stand-in for the app's servers, on this machine (127.0.0.1): the gateway (both client generations,
 * signed the way net/rentarex/secure/SessionStrategy checks), HTTPDNS (with an HTTPS listener per host asked,
 * HttpsHosts.java), the RN bundle update queries and bundle zips, the H5 resource package, the upgrade's APK, the
 * oldest shell's start page, trace/track/log posts, the ad query, the ETLS handshake and AMap's web search
 * (Amap.java, reached through the JVM's proxy settings that start() sets). It answers from the data files
 * in stubs/server-data (users, trips, messages, places, flights, hotels, app packages) and from what it
 * keeps while it runs (sessions, sent SMS codes, feedback), computing each answer from the request.
 *
 * Start: StubServer.start() (port from the system property "server.port", 0 = a free port) or
 * StubServer.start(port); on its own, after a compile: mvn -o -q exec:java -Dexec.mainClass=stub.server.StubServer
 * -Dexec.args=<port>. start() sets the system property "server.host" to "http://127.0.0.1:<port>/": every host
 * of the app (TmcUtils, Config.domain, the RN update host, HTTPDNS, log/track/ad, ETLS) reads that property, so
 * start it before the app's classes load. Data directory: system property "server.data", default
 * "stubs/server-data". SMS codes and reset mails "sent" go to store().outbox (and stdout); every request
 * received is kept in store().received.
 *
 * EXTENSION POINT - one table of gateway handlers by service name: StubServer.SERVICES.
 *   StubServer.SERVICES.put("serviceName", call -> body);
 *   StubServer.SERVICES.put("journeyinterlayer/suggest:add", call -> body);   // name shared by several actions
 * The request's header.serviceName picks the handler ("<action>:<name>" first, then "<name>"). A handler
 * reads call.body / call.str(...) / call.user() / call.data("file") and returns the response body (a
 * JsonElement or any object Gson writes); it throws new StubServer.Fault(code, desc) for a business error.
 * The built-in handlers are in Services.java; other parts add theirs to the same table.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final String HOST_PROPERTY = "server.host";
    public static final String PORT_PROPERTY = "server.port";
    public static final String DATA_PROPERTY = "server.data";

    /** Gateway handlers by service name (or "action:serviceName"). */
    public static final Map<String, Service> SERVICES = new ConcurrentHashMap<>();

    public interface Service {
        Object answer(Call call) throws Fault;
    }

    /** A business error: answered with rspType "1" and this code and description. */
    public static class Fault extends Exception {
        public final String code;

        public Fault(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** One gateway call as a handler sees it. */
    public static class Call {
        public final String action;
        public final String serviceName;
        public final JsonObject header;
        public final JsonObject body;
        public final Store store;

        Call(String action, String serviceName, JsonObject header, JsonObject body, Store store) {
            this.action = action;
            this.serviceName = serviceName;
            this.header = header;
            this.body = body;
            this.store = store;
        }

        /** The first non-empty value of the given body fields (callers of both generations name them differently). */
        public String str(String... names) {
            for (String name : names) {
                JsonElement e = body.get(name);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                    return e.getAsString();
                }
            }
            return "";
        }

        public String need(String what, String... names) throws Fault {
            String v = str(names);
            if (v.isEmpty()) {
                throw new Fault("LY0000000001", what + "不能为空");
            }
            return v;
        }

        public int num(int def, String... names) {
            String v = str(names);
            try {
                return v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user the body's token belongs to; an unknown token is the gateway's "login no longer valid". */
        public JsonObject user() throws Fault {
            JsonObject user = store.userOfToken(str("token", "memberId", "sessionToken"));
            if (user == null) {
                throw new Fault("LY0523BC2107", "登录已失效，请重新登录");
            }
            return user;
        }

        public JsonElement data(String name) {
            return store.data(name);
        }
    }

    private static HttpServer server;
    private static Store store;
    private static ExecutorService daemons;

    static {
        Services.register(SERVICES);
        HomeServices.register(SERVICES);
    }

    private StubServer() {
    }

    public static synchronized String start() {
        return start(Integer.getInteger(PORT_PROPERTY, 0));
    }

    /** Starts the server (once) and points the app's hosts at it; returns its base URL. */
    public static synchronized String start(int port) {
        if (server == null) {
            try {
                store = new Store(System.getProperty(DATA_PROPERTY, "stubs/server-data"));
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server.createContext("/", StubServer::handle);
                server.setExecutor(daemons());
                server.start();
                Amap.start(server.getAddress().getPort(), StubServer::handle);
            } catch (IOException | GeneralSecurityException | InterruptedException e) {
                throw new IllegalStateException("stub server: " + e, e);
            }
            System.setProperty(HOST_PROPERTY, url());
        }
        return url();
    }

    static synchronized ExecutorService daemons() {
        if (daemons == null) {
            daemons = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
        }
        return daemons;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws InterruptedException {
        String url = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("stub server on " + url);
        Thread.currentThread().join();
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = read(ex.getRequestBody());
            store.record(ex.getRequestMethod() + " " + ex.getRequestURI(), new String(in, StandardCharsets.UTF_8));
            if (path.endsWith("/r/d")) {
                Plain.httpDns(ex, query(ex));
            } else if (path.startsWith("/streamcloud/") || path.startsWith("/wireless/") || path.startsWith("/htbt/")
                    || path.startsWith("/biopenapi/")) {
                Plain.logPost(ex, path, in);
            } else if (path.startsWith("/adgateway/")) {
                Map<String, String> params = query(ex);
                params.putAll(fields(in));
                Plain.ad(ex, params);
            } else if (path.startsWith("/commu/")) {
                Plain.etls(ex, path, query(ex), in);
            } else if (path.startsWith("/v3/place/") || path.startsWith("/v3/assistant/") || path.startsWith("/v3/geocode/")) {
                Amap.answer(ex, path, form(new String(in, StandardCharsets.UTF_8)), store);
            } else if (path.startsWith("/rnbundle/") || path.startsWith("/webapp/") || path.startsWith("/h5res/")) {
                Plain.zip(ex, path);
            } else if (path.endsWith("/webapi2/staticresource")) {
                Plain.staticResource(ex);
            } else if (path.equals("/touch/")) {
                Plain.page(ex, "touch/index.html");
            } else if (path.startsWith("/apk/")) {
                Plain.apk(ex, path);
            } else if (path.startsWith("/files/") && store.uploads.containsKey(path.substring(7))) {
                send(ex, 200, "application/octet-stream", store.uploads.get(path.substring(7)));
            } else if ("POST".equals(ex.getRequestMethod())) {
                Gateway.handle(ex, path.substring(1), in, store);
            } else {
                send(ex, 404, "text/plain", "no such resource".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    /** The fields of a query or form body ("a=1&b=2", URL-encoded). */
    static Map<String, String> form(String q) {
        Map<String, String> map = new LinkedHashMap<>();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** The top-level fields of a JSON object body, as text (none for other bodies). */
    static Map<String, String> fields(byte[] in) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            JsonObject o = com.google.gson.JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : o.keySet()) {
                if (o.get(key).isJsonPrimitive()) {
                    map.put(key, o.get(key).getAsString());
                }
            }
        } catch (RuntimeException e) {
            // not a JSON object: the query alone counts
        }
        return map;
    }

    /** A download's byte range: "bytes=from-" or "bytes=from-to". */
    private static final java.util.regex.Pattern RANGE = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)");

    static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        java.util.regex.Matcher range = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (code == 200 && range.matches() && Long.parseLong(range.group(1)) < out.length) {
            // the part asked (downloads ask the length with bytes=0-0, then the file)
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? out.length - 1 : (int) Math.min(out.length - 1, Long.parseLong(range.group(2)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
            code = 206;
            out = java.util.Arrays.copyOfRange(out, from, to + 1);
        }
        if ("HEAD".equals(ex.getRequestMethod())) {
            // the length a GET would get, and no body (okdownload asks it before a download)
            ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
