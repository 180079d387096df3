/*
 * Stand-in server's data (part of the stand-in server, see StubServer): reads the data files
 * (<data dir>/<name>.json) and keeps what the servers would keep while running: sessions (token -> user),
 * SMS codes sent (mobile -> code, plus an outbox), reset tickets, stored feedback and the requests received.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    private final File dir;
    private final Map<String, JsonElement> files = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Messages sent to users (SMS codes, reset mails), newest last: "to: text". */
    public final List<String> outbox = Collections.synchronizedList(new ArrayList<>());
    /** Requests received, newest last: "METHOD uri" then the body. */
    public final List<String[]> received = Collections.synchronizedList(new ArrayList<>());
    /** Tasks users added to their trip lists (same shape as trips.json entries). */
    public final List<JsonObject> tasks = Collections.synchronizedList(new ArrayList<>());
    /** Files uploaded, by name under /files/. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Feedback submitted. */
    public final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());

    Store(String dir) {
        this.dir = new File(dir);
        if (!new File(this.dir, "users.json").isFile()) {
            throw new IllegalStateException("stub server data not found in " + this.dir.getAbsolutePath());
        }
    }

    /** The parsed data file <name>.json; edits to it (e.g. a changed password) live as long as the server. */
    public JsonElement data(String name) {
        return files.computeIfAbsent(name, n -> {
            try {
                byte[] bytes = Files.readAllBytes(new File(dir, n + ".json").toPath());
                return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("stub server data " + n + ": " + e, e);
            }
        });
    }

    public File file(String relative) {
        return new File(dir, relative);
    }

    JsonArray users() {
        return StubServer.array(data("users"));
    }

    JsonObject userByLoginName(String loginName) {
        for (JsonElement e : users()) {
            if (e.getAsJsonObject().get("loginName").getAsString().equalsIgnoreCase(loginName)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> usersByMobile(String mobile) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : users()) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("loginName").getAsString());
        return token;
    }

    JsonObject userOfToken(String token) {
        String loginName = token == null ? null : sessions.get(token);
        return loginName == null ? null : userByLoginName(loginName);
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    /** Makes a new 6-digit code for the mobile, "sends" it and returns it. */
    String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        outbox.add(mobile + ": " + code);
        System.out.println("stub server: SMS code for " + mobile + " is " + code);
        return code;
    }

    boolean smsCodeMatches(String mobile, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(mobile));
    }

    void useSmsCode(String mobile) {
        smsCodes.remove(mobile);
    }

    /** The last SMS code sent to this mobile that is still unused, or null. */
    public String smsCodeSentTo(String mobile) {
        return smsCodes.get(mobile);
    }

    String newTicket(String loginName) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, loginName);
        return ticket;
    }

    String takeTicket(String ticket) {
        return ticket == null ? null : tickets.remove(ticket);
    }

    void record(String request, String body) {
        received.add(new String[]{request, body});
    }
}
