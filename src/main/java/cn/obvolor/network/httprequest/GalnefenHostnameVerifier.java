/*
 * A single shared, stateless instance delegates every check to the platform's default
 * HostnameVerifier. It returns false whenever that default rejects the name for the session.
 */
package cn.obvolor.network.httprequest;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用自带证书的https请求的主机名校验：证书已由指定的CA校验，主机名按默认规则校验
 */
public class GalnefenHostnameVerifier implements HostnameVerifier {
    public static final GalnefenHostnameVerifier INSTANCE = new GalnefenHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
