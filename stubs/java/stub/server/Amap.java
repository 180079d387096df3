/*
 * Stand-in for AMap's web search service (part of the stand-in server, see StubServer), which the served
 * AMap search SDK (com.amap.api:search) calls: the POI keyword and around searches (/v3/place/text,
 * /v3/place/around), the input tips (/v3/assistant/inputtips) and the reverse geocoding (/v3/geocode/regeo),
 * answered in the JSON the SDK parses from the POIs in stubs/server-data/pois.json, filtered by the keywords,
 * types, city and location asked; an address is that of the place nearest to the location.
 *
 * How it is reached: on Android 9+ with a target SDK of 28+ the SDK always calls https://*.amap.com, so
 * start() points the JVM's proxy settings (http.proxyHost/Port, https.proxyHost/Port; localhost stays
 * direct) at this machine: plain HTTP goes to the stand-in server itself, HTTPS to a CONNECT tunnel that
 * ends in an HTTPS server here with a certificate for *.amap.com made by keytool at start, which the
 * JVM's trust store setting (javax.net.ssl.trustStore) then trusts.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Amap {

    private static final char[] PASSWORD = "stubstub".toCharArray();
    private static ServerSocket tunnel;

    private Amap() {
    }

    /** Points the JVM's proxies at this machine: plain HTTP at the server on httpPort, HTTPS at a tunnel. */
    static void start(int httpPort, HttpHandler handler) throws IOException, GeneralSecurityException, InterruptedException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        System.setProperty("http.proxyHost", loopback.getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(httpPort));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        if (tunnel != null) {
            return; // made once: a TLS context keeps the trust it first read
        }
        File keys = File.createTempFile("stub-amap", ".p12");
        keys.delete();
        keys.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD),
                "-alias", "amap", "-keyalg", "RSA", "-dname", "CN=amap.com", "-ext", "SAN=dns:*.amap.com",
                "-validity", "30").redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        // before any TLS context takes the default trust managers
        System.setProperty("javax.net.ssl.trustStore", keys.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, PASSWORD);
        }
        // trusted too: the CA of the HTTPS listeners that HTTPDNS answers (HttpsHosts)
        store.setCertificateEntry("hosts-ca", HttpsHosts.ca());
        try (OutputStream out = new FileOutputStream(keys)) {
            store.store(out, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // the JDK's TLS sets up its EC groups once, on its first engine: now, before a test host (Robolectric) puts
        // Conscrypt first among the providers, whose EC parameters the JDK's set-up cannot take
        tls.createSSLEngine();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", handler);
        https.setExecutor(StubServer.daemons());
        https.start();
        tunnel = new ServerSocket(0, 0, loopback);
        StubServer.daemons().execute(() -> {
            while (true) {
                try {
                    Socket client = tunnel.accept();
                    StubServer.daemons().execute(() -> connect(client, https.getAddress()));
                } catch (IOException e) {
                    return;
                }
            }
        });
        System.setProperty("https.proxyHost", loopback.getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    /** A CONNECT request: answered as established, then its bytes go both ways to the HTTPS server. */
    private static void connect(Socket client, InetSocketAddress target) {
        try (client; Socket server = new Socket(target.getAddress(), target.getPort())) {
            InputStream in = client.getInputStream();
            for (int last = 0, c; last != 0x0d0a0d0a; last = last << 8 | c) {
                if ((c = in.read()) < 0) {
                    return;
                }
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            StubServer.daemons().execute(() -> pipe(server, client));
            pipe(client, server);
        } catch (IOException e) {
            // the SDK gave up on the call
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    /** /v3/place/text, /v3/place/around, /v3/assistant/inputtips and /v3/geocode/regeo, with the form fields the SDK posts. */
    static void answer(HttpExchange ex, String path, Map<String, String> params, Store store) throws IOException {
        if (path.endsWith("/regeo")) {
            regeo(ex, point(params.get("location")), store);
            return;
        }
        String keywords = params.getOrDefault("keywords", "").toLowerCase();
        String city = params.getOrDefault("city", "");
        double[] at = point(params.get("location"));
        int radius = Integer.parseInt(params.getOrDefault("radius", "3000"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : StubServer.array(store.data("pois"))) {
            JsonObject poi = e.getAsJsonObject().deepCopy();
            int run = run(keywords, poi.get("name").getAsString().toLowerCase());
            if (!keywords.isEmpty() && run * 2 < keywords.length() || !city.isEmpty() && !inCity(poi, city)
                    || !ofTypes(poi.get("typecode").getAsString(), params.getOrDefault("types", ""))) {
                continue;
            }
            if (at != null) {
                long meters = Math.round(distance(at, point(poi.get("location").getAsString())));
                if (path.endsWith("/around") && meters > radius) {
                    continue;
                }
                poi.addProperty("distance", String.valueOf(meters));
            }
            poi.addProperty("run", run);
            found.add(poi);
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> -p.get("run").getAsInt())
                .thenComparingLong(p -> p.has("distance") ? p.get("distance").getAsLong() : 0));
        int size = Integer.parseInt(params.getOrDefault("offset", "20"));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject poi = found.get(i);
            poi.remove("run");
            if (path.endsWith("/inputtips")) {
                poi.addProperty("district", poi.get("pname").getAsString() + poi.get("cityname").getAsString()
                        + poi.get("adname").getAsString());
            }
            shown.add(poi);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", String.valueOf(found.size()));
        out.add(path.endsWith("/inputtips") ? "tips" : "pois", shown);
        send(ex, out);
    }

    private static void send(HttpExchange ex, JsonObject out) throws IOException {
        out.addProperty("status", "1");
        out.addProperty("info", "OK");
        out.addProperty("infocode", "10000");
        StubServer.send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** /v3/geocode/regeo: the point's address is that of the nearest POI: province, city, district, street, name. */
    private static void regeo(HttpExchange ex, double[] at, Store store) throws IOException {
        JsonObject nearest = null;
        for (JsonElement e : StubServer.array(store.data("pois"))) {
            JsonObject poi = e.getAsJsonObject();
            if (nearest == null || distance(at, point(poi.get("location").getAsString())) < distance(at, point(nearest.get("location").getAsString()))) {
                nearest = poi;
            }
        }
        String province = nearest.get("pname").getAsString();
        String city = nearest.get("cityname").getAsString();
        JsonObject component = new JsonObject();
        component.addProperty("province", province);
        component.addProperty("city", city);
        component.addProperty("citycode", nearest.get("citycode").getAsString());
        component.addProperty("district", nearest.get("adname").getAsString());
        component.addProperty("adcode", nearest.get("adcode").getAsString());
        JsonObject regeocode = new JsonObject();
        regeocode.addProperty("formatted_address", province + (city.equals(province) ? "" : city) + nearest.get("adname").getAsString()
                + nearest.get("address").getAsString() + nearest.get("name").getAsString());
        regeocode.add("addressComponent", component);
        JsonObject out = new JsonObject();
        out.addProperty("status", "1");
        out.addProperty("info", "OK");
        out.addProperty("infocode", "10000");
        out.add("regeocode", regeocode);
        StubServer.send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** How many of the keywords' characters the name holds in the same order (their longest common subsequence). */
    private static int run(String keywords, String name) {
        int[] row = new int[name.length() + 1];
        for (int i = 0; i < keywords.length(); i++) {
            for (int j = 0, diag = 0; j < name.length(); j++) {
                int up = row[j + 1];
                row[j + 1] = keywords.charAt(i) == name.charAt(j) ? diag + 1 : Math.max(up, row[j]);
                diag = up;
            }
        }
        return row[name.length()];
    }

    /** A city is asked by name, city code or area code. */
    private static boolean inCity(JsonObject poi, String city) {
        return poi.get("cityname").getAsString().startsWith(city) || city.equals(poi.get("citycode").getAsString())
                || city.equals(poi.get("adcode").getAsString());
    }

    /** Types are "|"-separated codes; a code ending in zeros names its whole group (150200: all stations). */
    private static boolean ofTypes(String typecode, String types) {
        for (String type : types.split("\\|")) {
            if (typecode.startsWith(type.replaceAll("(00)+$", ""))) {
                return true;
            }
        }
        return false;
    }

    /** "lng,lat" as {lng, lat}. */
    private static double[] point(String location) {
        if (location == null || !location.contains(",")) {
            return null;
        }
        String[] parts = location.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
