package net.rentarex;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The https socket factory of the Apache client: the platform's, checking certificates and host
 * names.
 */
public class HttpsSocketFactoryProvider {

    public static SocketFactory getSocketFactory() {
        return SSLSocketFactory.getSocketFactory();
    }
}
