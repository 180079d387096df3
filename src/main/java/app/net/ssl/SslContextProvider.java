/*
 * Lazily creates and caches one static TLS SSLContext with default key and trust managers and a
 * fresh SecureRandom, then hands out its socket factory.
 */
package app.net.ssl;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SslContextProvider {

    public static SSLContext sslContext;

    public static SSLContext createSslContext() throws Exception {
        SSLContext ctx = SSLContext.getInstance("TLS");
        // Passing null for both manager arrays makes JSSE use its installed default key and trust
        // managers.
        ctx.init(null, null, new SecureRandom());

        return ctx;
    }

    public static SSLSocketFactory getSocketFactory() {
        if (sslContext == null) {
            try {
                sslContext = SslContextProvider.createSslContext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sslContext.getSocketFactory();
    }
}
