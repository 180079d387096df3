/*
 * Stand-in for the app's gateway protocol (part of the stand-in server, see StubServer): POST <host>/<action>
 * with {"request":{"header":{...,"serviceName"},"body":{...}}} answered by
 * {"response":{"header":{"rspType","rspCode","rspDesc","rspTime"},"body":{...}}}. Requests carry the headers
 * net/rentarex/secure/SignedStrategy writes (secver, reqdata = md5(body + request key)); answers carry the ones
 * VerifiedStrategy checks (secver 4, reqdata = md5(body + response key), lowercase hex) and the session "sxx".
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Gateway {

    /** The key placeholders net/rentarex/secure/SessionStrategy gives. */
    static final String REQUEST_KEY = "<REQUEST_SIGN_KEY>";
    static final String RESPONSE_KEY = "<RESPONSE_SIGN_KEY>";
    static final String SEC_VERSION = "4";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Gateway() {
    }

    static void handle(HttpExchange ex, String action, byte[] in, Store store) throws IOException {
        String text = new String(in, StandardCharsets.UTF_8);
        JsonObject answer;
        String reqdata = ex.getRequestHeaders().getFirst("reqdata");
        if (ex.getRequestHeaders().containsKey("secver") && (reqdata == null || !reqdata.equalsIgnoreCase(md5(text + REQUEST_KEY)))) {
            answer = envelope("1", "LY0000000041", "请求签名无效", new JsonObject());
        } else {
            answer = call(action, text, store);
        }
        String session = ex.getRequestHeaders().getFirst("sxx");
        if (session == null || session.isEmpty()) {
            session = UUID.randomUUID().toString().replace("-", "");
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("secver", SEC_VERSION);
        ex.getResponseHeaders().set("reqdata", md5(new String(out, StandardCharsets.UTF_8) + RESPONSE_KEY));
        ex.getResponseHeaders().set("sxx", session);
        StubServer.send(ex, 200, "application/json;charset=utf-8", out);
    }

    static JsonObject call(String action, String text, Store store) {
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("request");
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null) {
            return envelope("1", "LY0000000400", "请求格式错误", new JsonObject());
        }
        JsonObject header = request.has("header") && request.get("header").isJsonObject() ? request.getAsJsonObject("header") : new JsonObject();
        JsonObject body = request.has("body") && request.get("body").isJsonObject() ? request.getAsJsonObject("body") : new JsonObject();
        String serviceName = serviceName(header);
        StubServer.Service service = StubServer.SERVICES.get(action + ":" + serviceName);
        if (service == null) {
            service = StubServer.SERVICES.get(serviceName);
        }
        for (Map.Entry<String, StubServer.Service> e : StubServer.SERVICES.entrySet()) {
            if (service == null && e.getKey().equalsIgnoreCase(serviceName)) {
                service = e.getValue();
            }
        }
        if (service == null) {
            return envelope("1", "LY0000000404", "未知服务: " + serviceName, new JsonObject());
        }
        try {
            Object result = service.answer(new StubServer.Call(action, serviceName, header, body, store));
            JsonElement tree = result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
            return envelope("0", "0000", "成功", tree == null || tree.isJsonNull() ? new JsonObject() : tree);
        } catch (StubServer.Fault f) {
            return envelope("1", f.code, f.getMessage(), new JsonObject());
        }
    }

    /** The service name from the request head, whatever case the head writes the field in. */
    private static String serviceName(JsonObject header) {
        for (String key : header.keySet()) {
            if (key.equalsIgnoreCase("serviceName") && header.get(key).isJsonPrimitive()) {
                return header.get(key).getAsString();
            }
        }
        return "";
    }

    static JsonObject envelope(String type, String code, String desc, JsonElement body) {
        JsonObject header = new JsonObject();
        header.addProperty("rspType", type);
        header.addProperty("rspCode", code);
        header.addProperty("rspDesc", desc);
        header.addProperty("rspTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        JsonObject response = new JsonObject();
        response.add("header", header);
        response.add("body", body);
        JsonObject root = new JsonObject();
        root.add("response", response);
        return root;
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
