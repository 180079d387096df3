package net.rentarex;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The https socket factory of the Apache client: the platform's, checking certificates and host
 * names.
 */
public class d_2 {

    public static SocketFactory a() {
        return SSLSocketFactory.getSocketFactory();
    }
}
