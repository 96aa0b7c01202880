/*
 * Reports the active network as a NETWORK_* code and finds a local IPv4 address. getNetWorkType
 * asks ConnectivityManager for the active network and maps its type to a code, using the radio
 * subtype for mobile networks. getLocalIp walks the network interfaces and returns the first
 * non-loopback IPv4 address. Neither method throws for the cases handled. getNetWorkType returns
 * NETWORK_NONE for a missing context, service or connection. getLocalIp returns an empty string
 * when no address is found or the interface list cannot be read.
 */
package cn.obvolor.commonutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络连接状态工具：当前网络类型与本机IP
 */
public class NetConnectHelper {

    /** 无网络 */
    public static final int NETWORK_NONE = -1;
    /** 有线 */
    public static final int NETWORK_ETHERNET = 1;
    /** wifi */
    public static final int NETWORK_WIFI = 2;
    /** 2G */
    public static final int NETWORK_2G = 3;
    /** 3G */
    public static final int NETWORK_3G = 4;
    /** 4G及以上 */
    public static final int NETWORK_4G = 5;

    /**
     * 获取当前网络类型
     * @return -1无网络，1有线，2 wifi，3 2G，4 3G，5 4G
     */
    @SuppressWarnings("deprecation")
    public static int getNetWorkType(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected, for example one still connecting, counts
        // as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile subtypes are grouped by radio generation; for example, NETWORK_TYPE_HSPA
                // yields NETWORK_3G.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return NETWORK_3G;
                    // Any subtype not listed above, including LTE or an unknown value, reports
                    // NETWORK_4G.
                    default:
                        return NETWORK_4G;
                }
            default:
                // 其他可用连接(如蓝牙、VPN)按wifi处理
                return NETWORK_WIFI;
        }
    }

    /**
     * 获取本机IPv4地址(非回环)，没有时返回空串
     */
    public static String getLocalIp(Context context) {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces, which this
            // check guards against.
            while (nis != null && nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> addrs = ni.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    // Interfaces are scanned in the order the system lists them, so with several
                    // networks up the first listed address wins.
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }
}
