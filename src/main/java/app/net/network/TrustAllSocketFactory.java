/*
 * Apache SSLSocketFactory subclass whose sockets come from its own TLS SSLContext. That context is
 * initialised with trust managers built from the given key store and with no client key managers.
 * Both createSocket overloads bypass the superclass and delegate to this context's socket factory.
 */
package app.net.network;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory{   

    /**
     * Created during field initialisation, before the constructor body runs, so a getInstance
     * failure surfaces as a constructor exception.
     */
    public SSLContext sslContext = SSLContext.getInstance("TLS");  

    public TrustAllSocketFactory(KeyStore keystore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(keystore);
        // Validate server certificates against the given key store (system default when null)
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keystore);
        // Null key managers mean no client certificate is offered; a null SecureRandom selects the
        // default source.
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

}
