/*
 * Stand-in server's non-gateway endpoints (part of the stand-in server, see StubServer): HTTPDNS
 * (GET /1001/r/d?host=), trace/track/log posts, the ad query (GET /adgateway/newad/app), the ETLS handshake
 * (/commu/a, /commu/b; signed with the stand-in's own key, so the app's embedded-key check in
 * RsaSupportService fails as it must) and the RN bundle / H5 package zips built from the data directory.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Plain {

    private static KeyPair ownKey;

    private Plain() {
    }

    /** Every host the app names is served here, so each resolves to this server's address. */
    static void httpDns(HttpExchange ex, Map<String, String> query) throws IOException {
        String host = query.getOrDefault("host", "");
        JsonObject body = new JsonObject();
        JsonArray ips = new JsonArray();
        if (!host.isEmpty()) {
            ips.add(ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort());
        }
        body.addProperty("host", host);
        body.add("ips", ips);
        body.addProperty("ttl", 300);
        json(ex, Gateway.envelope("0", "0000", "成功", body));
    }

    /** Trace, track and log posts: kept in Store.received; the answer says what was taken. */
    static void logPost(HttpExchange ex, String path, byte[] in) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", in.length > 0 || "GET".equals(ex.getRequestMethod()) ? "success" : "empty");
        o.addProperty("path", path);
        o.addProperty("received", in.length);
        if (path.endsWith("pageNameVerify")) {
            o.addProperty("result", "1");
        }
        json(ex, o);
    }

    /** The ads of app.json for the position asked for (and the city, when an ad names one). */
    static void ad(HttpExchange ex, Map<String, String> query) throws IOException {
        long start = System.currentTimeMillis();
        String positionId = query.getOrDefault("positionId", "");
        String cityId = query.getOrDefault("cityId", "");
        JsonObject app = StubServer.store().data("app").getAsJsonObject();
        JsonArray ads = new JsonArray();
        for (JsonElement e : StubServer.array(app.get("ads"))) {
            JsonObject ad = e.getAsJsonObject();
            String adCity = ad.has("cityId") ? ad.get("cityId").getAsString() : "";
            if (ad.get("positionId").getAsString().equals(positionId) && (adCity.isEmpty() || adCity.equals(cityId))) {
                JsonObject n = ad.deepCopy();
                n.remove("positionId");
                n.remove("cityId");
                ads.add(n);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("IsError", positionId.isEmpty());
        o.addProperty("ErrorCode", positionId.isEmpty() ? "1" : "0");
        o.addProperty("ErrorMessage", positionId.isEmpty() ? "positionId is empty" : "");
        o.addProperty("positionId", positionId);
        o.addProperty("typeCode", ads.size() > 0 ? ads.get(0).getAsJsonObject().get("type").getAsString() : "");
        o.addProperty("version", "1");
        o.add("ads", ads);
        o.addProperty("processingTime", (int) (System.currentTimeMillis() - start));
        json(ex, o);
    }

    /** ETLS: a negotiation key and session signed with the stand-in's own key (it has no other). */
    static void etls(HttpExchange ex, String path, Map<String, String> query, byte[] in) throws IOException {
        JsonObject o = new JsonObject();
        try {
            if (path.endsWith("/a")) {
                byte[] negoKey = key().getPublic().getEncoded();
                o.addProperty("negoKey", Base64.getEncoder().encodeToString(negoKey));
                o.addProperty("sign", sign(negoKey));
                // The server's session settings (app.json "etls": negoversion, whitelist, blacklist), which the
                // app keeps when their version is newer than its own (the negoversion header).
                JsonObject etls = StubServer.store().data("app").getAsJsonObject().getAsJsonObject("etls");
                for (String key : etls.keySet()) {
                    o.add(key, etls.get(key));
                }
                o.addProperty("protocolName", query.getOrDefault("protocolName", ""));
            } else {
                byte[] session = UUID.randomUUID().toString().replace("-", "").getBytes(StandardCharsets.UTF_8);
                o.addProperty("status", in.length > 0 ? "OK" : "FAIL");
                o.addProperty("sessionkey", new String(session, StandardCharsets.UTF_8));
                o.addProperty("sign", sign(session));
                o.addProperty("expiredTime", "3600");
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        json(ex, o);
    }

    /** GET /rnbundle/<name>.zip or /webapp/<name>.zip: the files of <data>/<kind>/<name>/ zipped. */
    static void zip(HttpExchange ex, String path) throws IOException {
        String[] parts = path.substring(1).split("/");
        String name = parts.length == 2 && parts[1].endsWith(".zip") ? parts[1].substring(0, parts[1].length() - 4) : "";
        File dir = StubServer.store().file(parts[0] + "/" + name);
        if (name.isEmpty() || name.contains("..") || !dir.isDirectory()) {
            StubServer.send(ex, 404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(ex, 200, "application/zip", zipBytes(parts[0], name));
    }

    /** The zip of a package (bytes), for the queries that give its md5 and size. */
    static byte[] zip(String kind, String name) {
        try {
            return zipBytes(kind, name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The package's files plus, for RN bundles, the incrementupdateinfo.xml listing an Update operation
     * (type, md5, filePath) per file. Entry times are fixed so the same files always give the same md5.
     */
    private static byte[] zipBytes(String kind, String name) throws IOException {
        File[] files = StubServer.store().file(kind + "/" + name).listFiles(File::isFile);
        if (files == null) {
            throw new IOException("no package " + kind + "/" + name);
        }
        Arrays.sort(files);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<operations>\n");
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (File f : files) {
                byte[] bytes = Files.readAllBytes(f.toPath());
                put(zip, f.getName(), bytes);
                xml.append("  <operation type=\"Update\" md5=\"").append(Gateway.md5(bytes))
                        .append("\" filePath=\"").append(f.getName()).append("\"/>\n");
            }
            if ("rnbundle".equals(kind)) {
                put(zip, "incrementupdateinfo.xml", xml.append("</operations>\n").toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0L);
        zip.putNextEntry(entry);
        zip.write(bytes);
        zip.closeEntry();
    }

    private static synchronized KeyPair key() throws NoSuchAlgorithmException {
        if (ownKey == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            ownKey = g.generateKeyPair();
        }
        return ownKey;
    }

    private static String sign(byte[] data) throws GeneralSecurityException {
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(key().getPrivate());
        s.update(data);
        return Base64.getEncoder().encodeToString(s.sign());
    }

    /**
     * A JSON answer; gzip-compressed as a body (no Content-Encoding) where the app/net client reads it so: when the
     * request's compress header says gzip, and always for the ETLS handshake, whose requests name none.
     */
    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        byte[] out = Gateway.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        if ("gzip".equals(ex.getRequestHeaders().getFirst("compress")) || ex.getRequestURI().getPath().startsWith("/commu/")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(out);
            }
            StubServer.send(ex, 200, "application/x-gzip", zipped.toByteArray());
            return;
        }
        StubServer.send(ex, 200, "application/json;charset=utf-8", out);
    }
}
