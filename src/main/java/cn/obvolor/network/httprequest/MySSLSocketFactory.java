/*
 * Extends the Apache HTTP SSLSocketFactory but builds its sockets from its own TLS SSLContext.
 * That context's single trust manager has empty checks, so certificate chains pass without
 * inspection. The truststore given to the constructor reaches only the superclass.
 */
package cn.obvolor.network.httprequest;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 关闭https证书校验时(GlobalHttpConfig.getCloseHttpsCer()为"1")使用的SSLSocketFactory，信任所有证书
 */
public class MySSLSocketFactory extends SSLSocketFactory {
    /**
     * This field initializer runs inside construction, which is why the constructor declares
     * NoSuchAlgorithmException.
     */
    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    public MySSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        TrustManager tm = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            // Returning normally counts as accepting the chain under the X509TrustManager
            // contract.
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        // Null key managers mean no client certificate is sent, and a null SecureRandom selects
        // the default.
        sslContext.init(null, new TrustManager[] { tm }, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
            UnknownHostException {
        // Wraps an existing connected socket with TLS to host:port. autoClose decides whether
        // closing it also closes the wrapped socket.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
