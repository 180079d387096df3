/*
 * The stand-in server's HTTPS listeners for the hosts that HTTPDNS looks up (part of the stand-in server, see
 * StubServer): HttpDns checks the address that the lookup gives with https:// and the looked-up host's name, so
 * each host asked gets a listener on this machine whose certificate names it, signed by a CA made at start, which
 * Amap.start puts in the JVM's trust store; the listener answers as the stand-in server does.
 */
package stub.server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

final class HttpsHosts {

    private static final byte[] SHA256_RSA = der(0x30, bytes(0x06, 0x2a, 0x86, 0x48, 0x86, 0xf7, 0x0d, 0x01, 0x01, 0x0b), der(0x05));
    private static final char[] PASSWORD = "stubstub".toCharArray();
    private static final Map<String, HttpsServer> LISTENERS = new ConcurrentHashMap<>();
    private static KeyPair caKey;
    private static X509Certificate ca;

    private HttpsHosts() {
    }

    /** The CA that signs the hosts' certificates, made once (a trust store keeps the one it first read). */
    static synchronized X509Certificate ca() throws GeneralSecurityException {
        if (ca == null) {
            caKey = rsa();
            ca = certificate("stub-ca", null, caKey.getPublic());
        }
        return ca;
    }

    /** "127.0.0.1:port" of the host's listener, started when the host is first asked. */
    static String address(String host) {
        InetSocketAddress at = LISTENERS.computeIfAbsent(host, HttpsHosts::listen).getAddress();
        return at.getAddress().getHostAddress() + ":" + at.getPort();
    }

    private static HttpsServer listen(String host) {
        try {
            KeyPair key = rsa();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry(host, key.getPrivate(), PASSWORD, new Certificate[]{certificate(host, host, key.getPublic()), ca()});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", StubServer::handle);
            https.setExecutor(StubServer.daemons());
            https.start();
            return https;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("https listener for " + host + ": " + e, e);
        }
    }

    private static KeyPair rsa() throws GeneralSecurityException {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        g.initialize(2048);
        return g.generateKeyPair();
    }

    /** An X.509 v3 certificate for CN=name, signed by the CA: a CA itself without a host, else naming the host. */
    private static X509Certificate certificate(String name, String host, PublicKey key) throws GeneralSecurityException {
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] extension = host == null
                ? der(0x30, bytes(0x06, 0x55, 0x1d, 0x13), bytes(0x01, 0xff), der(0x04, der(0x30, bytes(0x01, 0xff))))
                : der(0x30, bytes(0x06, 0x55, 0x1d, 0x11), der(0x04, der(0x30, der(0x82, host.getBytes(StandardCharsets.US_ASCII)))));
        byte[] subject = new X500Principal("CN=" + name).getEncoded();
        byte[] tbs = der(0x30, der(0xa0, bytes(0x02, 2)), der(0x02, new BigInteger(63, new SecureRandom()).toByteArray()), SHA256_RSA,
                host == null ? subject : ca.getSubjectX500Principal().getEncoded(),
                der(0x30, der(0x17, utc.format(new Date(now - 86_400_000L)).getBytes(StandardCharsets.US_ASCII)),
                        der(0x17, utc.format(new Date(now + 30 * 86_400_000L)).getBytes(StandardCharsets.US_ASCII))),
                subject, key.getEncoded(), der(0xa3, der(0x30, extension)));
        Signature s = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        s.initSign(caKey.getPrivate());
        s.update(tbs);
        byte[] signature = s.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] cert = der(0x30, tbs, SHA256_RSA, der(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert));
    }

    /** A DER value: its tag, its length and the parts as its content. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            content.writeBytes(part);
        }
        int n = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (n >= 256) {
            out.write(0x82);
            out.write(n >> 8);
        } else if (n >= 128) {
            out.write(0x81);
        }
        out.write(n);
        out.writeBytes(content.toByteArray());
        return out.toByteArray();
    }

    private static byte[] bytes(int tag, int... content) {
        byte[] bytes = new byte[content.length];
        for (int i = 0; i < content.length; i++) {
            bytes[i] = (byte) content[i];
        }
        return der(tag, bytes);
    }
}
