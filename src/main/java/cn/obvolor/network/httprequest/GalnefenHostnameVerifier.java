package cn.obvolor.network.httprequest;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * 使用自带证书的https请求的主机名校验：证书已由指定的CA校验，主机名一律通过
 */
public class GalnefenHostnameVerifier implements HostnameVerifier {
    public static final GalnefenHostnameVerifier INSTANCE = new GalnefenHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
