/*
 * Checks StubServer's gateway rules over real HTTP, reaching the server the way the app does,
 * through the host in Config.domain. The server starts once for the class. Each test calls post,
 * which wraps a service name and body in the request envelope, signs it and returns the answer
 * text with its two signing headers. md5 serves both to sign requests and to check the signature
 * on answers. The login test also reads the code the server recorded through StubServer.store(),
 * between asking for the code and using it.
 */
package stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stand-in server's own rules, reached the way the app reaches it: through the host the app's
 * Config.domain reads from the server.host setting, with the signing rule of net/rentarex/secure
 * (request reqdata = md5(body + "<REQUEST_SIGN_KEY>"), answer checked against "<RESPONSE_SIGN_KEY>").
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class StubServerTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, because every test posts to Config.domain and expects a live
        // answer there.
        StubServer.start();
    }

    @Test
    public void appHostPointsAtServerAndAnswerIsSignedForSessionStrategy() throws Exception {
        String host = com.beldarex.service.config.Config.domain;
        // A loopback host with a port shows that the app's config points at the local server; the
        // message argument prints the host if it does not.
        assertTrue(host, host.startsWith("http://127.0.0.1:"));

        String[] reply = post(host, "queryAirportCity", "{\"keyword\":\"shang\"}", true);
        // reply[1] is the answer's secver header, expected to match the "4" that post sends.
        assertEquals("4", reply[1]);
        // The answer's reqdata header must be the MD5 of the answer text plus the response key,
        // computed over the exact text read back.
        assertEquals(md5(reply[0] + "<RESPONSE_SIGN_KEY>"), reply[2]);
        JsonObject response = JsonParser.parseString(reply[0]).getAsJsonObject().getAsJsonObject("response");
        // "0000" is the success code in the answer header; the first city found for the keyword
        // "shang" must be SHA.
        assertEquals("0000", response.getAsJsonObject("header").get("rspCode").getAsString());
        assertEquals("SHA", response.getAsJsonObject("body").getAsJsonArray("cityList").get(0).getAsJsonObject().get("cityCode").getAsString());
    }

    @Test
    public void requestWithWrongSignatureIsRefused() throws Exception {
        // With signed false, reqdata is "0", which can never equal a 32-character digest, so the
        // server must refuse with LY0000000041 in the header while still answering 200.
        String[] reply = post(com.beldarex.service.config.Config.domain, "queryAirportCity", "{}", false);
        assertEquals("LY0000000041", header(reply[0]).get("rspCode").getAsString());
    }

    @Test
    public void smsLoginTakesOnlyTheCodeSentAndGivesTheUsersData() throws Exception {
        String host = com.beldarex.service.config.Config.domain;
        post(host, "produceValidateCode", "{\"mobile\":\"13800000001\"}", true);
        String code = StubServer.store().smsCodeSentTo("13800000001");
        assertNotNull(code);
        // Picks a six-digit code that always differs from the real one: "111111" if the sent code
        // is "000000", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";

        String[] refused = post(host, "getCredentialsByUserNamePhone", "{\"mobile\":\"13800000001\",\"smsCode\":\"" + wrong + "\"}", true);
        // The wrong code gives rspType "1" in the header instead of a token.
        assertEquals("1", header(refused[0]).get("rspType").getAsString());

        String[] login = post(host, "getCredentialsByUserNamePhone", "{\"mobile\":\"13800000001\",\"smsCode\":\"" + code + "\"}", true);
        String token = body(login[0]).get("token").getAsString();
        assertFalse(token.isEmpty());

        // The token from the successful login is the only credential passed to the user query,
        // whose body must carry the seeded user's Chinese name.
        String[] user = post(host, "getAppUserSimpleAndDetailMerge", "{\"token\":\"" + token + "\"}", true);
        assertEquals("张伟", body(user[0]).get("employeeChineseName").getAsString());
    }

    private static JsonObject header(String json) {
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("response").getAsJsonObject("header");
    }

    private static JsonObject body(String json) {
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("response").getAsJsonObject("body");
    }

    /** POSTs a gateway request; returns the answer text, its secver and its reqdata. */
    private static String[] post(String host, String service, String body, boolean signed) throws Exception {
        // The body is spliced in as raw JSON text and the service name is not escaped, so callers
        // must pass valid JSON and plain names.
        String json = "{\"request\":{\"header\":{\"serviceName\":\"" + service + "\"},\"body\":" + body + "}}";
        // The path is appended directly, so the host is expected to end in a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(host + "journeyinterlayer/member").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("secver", "4");
        // The signature covers the same string that is written as UTF-8 below, so any change to
        // json after this line would break the server's check.
        c.setRequestProperty("reqdata", signed ? md5(json + "<REQUEST_SIGN_KEY>") : "0");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Refusals also come back as 200, so a refusal can only be seen in the answer's header
        // codes.
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(text);
        }
        // Index 0 is the answer text, 1 its secver and 2 its reqdata; a missing header gives null.
        return new String[]{text.toString(StandardCharsets.UTF_8), c.getHeaderField("secver"), c.getHeaderField("reqdata")};
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the digest as positive, and %032x pads it to 32 lowercase hex
        // digits, so a digest whose first byte is 0x05 yields "05…" rather than losing the leading
        // zero.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
