/*
 * Stand-in server's non-gateway endpoints (part of the stand-in server, see StubServer): HTTPDNS
 * (GET /1001/r/d?host=), trace/track/log posts, the ad query (GET /adgateway/newad/app), the ETLS handshake
 * (/commu/a, /commu/b; signed with the stand-in's own key, so the app's embedded-key check in
 * RsaSupportService fails as it must), the RN bundle / H5 package zips built from the data directory, the H5
 * resource package query, the oldest shell's start page and the upgrade's APK (made here).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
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

    /**
     * Every host the app names is served here, so each resolves to this server: to its HTTPS listener for that host
     * (HttpsHosts), at which HttpDns checks the address with https:// and the host's name.
     */
    static void httpDns(HttpExchange ex, Map<String, String> query) throws IOException {
        String host = query.getOrDefault("host", "");
        JsonObject body = new JsonObject();
        JsonArray ips = new JsonArray();
        if (!host.isEmpty()) {
            ips.add(HttpsHosts.address(host));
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
                // app keeps when their version is newer than its own (the negoversion header) and the key passes
                // its check.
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

    /** GET /rnbundle/<name>.zip, /webapp/<name>.zip or /h5res/<name>.zip: the files of <data>/<kind>/<name>/ zipped. */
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

    /**
     * GET <H5 base>/webapi2/staticresource: the H5 resource package (the files of <data>/h5res/static) with its md5;
     * cached pages are allowed when the package gives their rules (htmlconfig.json).
     */
    static void staticResource(HttpExchange ex) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("md5", Gateway.md5(zip("h5res", "static")));
        o.addProperty("enableHtml", StubServer.store().file("h5res/static/htmlconfig.json").isFile() ? 1 : 0);
        o.addProperty("zipPath", StubServer.url() + "h5res/static.zip");
        json(ex, o);
    }

    /** A page of the data directory, e.g. the oldest web shell's start page touch/index.html. */
    static void page(HttpExchange ex, String file) throws IOException {
        StubServer.send(ex, 200, "text/html;charset=utf-8", Files.readAllBytes(StubServer.store().file(file).toPath()));
    }

    /** The latest version's APK name (app.json upgrade), which the upgrade answer gives under /apk/. */
    static String apkName(JsonObject upgrade) {
        return "tmc-" + upgrade.get("latestVersionNum").getAsString() + ".apk";
    }

    /** GET /apk/<name>: the latest version's APK, made here: a zip with its manifest (package and version). */
    static void apk(HttpExchange ex, String path) throws IOException {
        JsonObject upgrade = StubServer.store().data("app").getAsJsonObject().getAsJsonObject("upgrade");
        if (!path.equals("/apk/" + apkName(upgrade))) {
            StubServer.send(ex, 404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "AndroidManifest.xml", manifest(upgrade.get("packageName").getAsString(),
                    upgrade.get("latestVersionCode").getAsInt(), upgrade.get("latestVersionNum").getAsString()));
        }
        StubServer.send(ex, 200, "application/vnd.android.package-archive", out.toByteArray());
    }

    /** <manifest package android:versionCode android:versionName/> in Android's binary XML, as an APK holds it. */
    private static byte[] manifest(String pkg, int versionCode, String versionName) {
        String[] strings = {"versionCode", "versionName", "android", "http://schemas.android.com/apk/res/android",
            "package", "manifest", versionName, pkg};
        ByteBuffer offsets = le(4 * strings.length);
        ByteArrayOutputStream chars = new ByteArrayOutputStream();
        for (String str : strings) {
            offsets.putInt(chars.size());
            ByteBuffer b = le(4 + 2 * str.length()).putShort((short) str.length());
            str.chars().forEach(c -> b.putChar((char) c));
            chars.writeBytes(b.putShort((short) 0).array());
        }
        while (chars.size() % 4 != 0) {
            chars.write(0);
        }
        // string pool (UTF-16), the attribute names' resource ids, then the namespace and the element
        byte[] pool = chunk(0x0001, le(20).putInt(strings.length).putInt(0).putInt(0).putInt(28 + 4 * strings.length).putInt(0).array(),
                offsets.array(), chars.toByteArray());
        byte[] ids = chunk(0x0180, new byte[0], le(8).putInt(0x0101021b).putInt(0x0101021c).array());
        ByteBuffer element = le(80).putInt(-1).putInt(5).putShort((short) 20).putShort((short) 20).putShort((short) 3).putInt(0).putShort((short) 0);
        element.putInt(3).putInt(0).putInt(-1).putShort((short) 8).put((byte) 0).put((byte) 0x10).putInt(versionCode);
        element.putInt(3).putInt(1).putInt(6).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(6);
        element.putInt(-1).putInt(4).putInt(7).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(7);
        byte[] line = le(8).putInt(1).putInt(-1).array();
        return chunk(0x0003, new byte[0], pool, ids, chunk(0x0100, line, le(8).putInt(2).putInt(3).array()),
                chunk(0x0102, line, element.array()), chunk(0x0103, line, le(8).putInt(-1).putInt(5).array()),
                chunk(0x0101, line, le(8).putInt(2).putInt(3).array()));
    }

    /** A binary XML chunk: its type, header size and size, the rest of its header, then its body. */
    private static byte[] chunk(int type, byte[] header, byte[]... body) {
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        rest.writeBytes(header);
        for (byte[] b : body) {
            rest.writeBytes(b);
        }
        return le(8 + rest.size()).putShort((short) type).putShort((short) (8 + header.length)).putInt(8 + rest.size())
                .put(rest.toByteArray()).array();
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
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
