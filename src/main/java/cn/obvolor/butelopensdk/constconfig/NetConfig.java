/*
 * Maps the raw network type reported by NetConnectHelper onto this class's detail codes.
 * getNetType asks NetConnectHelper for the raw int, then a switch picks a NetDetailType value. Any
 * raw code without a case, such as 5 or 19, returns NETTYPE_UNDEF (-1).
 */
package cn.obvolor.butelopensdk.constconfig;

import android.content.Context;

import cn.obvolor.commonutil.NetConnectHelper;

public class NetConfig {


    /**
     * Private, so code outside NetConfig cannot name these constants and must compare getNetType's
     * result with the bare numbers.
     */
    private class NetDetailType {
        /**
         * 网络状态未知
         */
        public static final int  NETTYPE_UNDEF= -1;

        /**
         * 有线网络
         */
        public static final int  NETTYPE_WIRED= 0;

        /**
         * 无线网络 WIFI
         */
        public static final int  NETTYPE_WIFI= 1;
        /**
         * 移动网络 4G
         */
        public static final int  NETTYPE_4G= 2;

        /**
         * 移动网络 3G
         */
        public static final int  NETTYPE_3G= 3;

        /**
         * 中国移动 3G
         */
        public static final int  NETTYPE_10086_3G= 4;
        /**
         * 中国移动 4G
         */
        public static final int  NETTYPE_10086_4G= 5;

        /**
         * 中国联通 3G
         */
        public static final int  NETTYPE_10010_3G= 6;
        /**
         * 中国联通 4G
         */
        public static final int  NETTYPE_10010_4G= 7;

        /**
         * 中国电信 3G
         */
        public static final int  NETTYPE_189_3G= 8;
        /**
         * 中国电信 4G
         */
        public static final int  NETTYPE_189_4G= 9;

        /**
         * 中国移动 2G
         */
        public static final int  NETTYPE_10086_2G= 10;
        /**
         * 中国联通 2G
         */
        public static final int  NETTYPE_10010_2G= 11;
        /**
         * 中国电信 2G
         */
        public static final int  NETTYPE_189_2G= 12;
    }



    /**
     * 获取网络详细状态
     * <p>
     * 注意：
     * 1. 调用此函数前请确保已具有ACCESS_NETWORK_STATE权限
     * 2. 以上运营商信息仅在有sim卡的情况下才有返回结果，只有wifi时请忽略此信息
     * <p>
     * @param context application context
     * @return 参见 {@link NetDetailType}
     */
    public static int  getNetType(Context context)
    {
        int netWorkType ;
        // Preset to NETTYPE_UNDEF, so the default branch needs no assignment of its own.
        int netDetailType = NetConfig.NetDetailType.NETTYPE_UNDEF;

        netWorkType= NetConnectHelper.getNetWorkType(context);

        // case values are the network type codes returned by NetConnectHelper
        switch(netWorkType)
        {
            // Raw 1 gives NETTYPE_WIRED (0).
            case 1:
            {
                netDetailType= NetDetailType.NETTYPE_WIRED;
            }
            // Each break keeps a case from falling into the next one, whose assignment would
            // overwrite the result.
            break;
            // Cases 2 and 3 share one branch, so both give NETTYPE_WIFI (1).
            case 2:
            case 3:
            {
                netDetailType= NetDetailType.NETTYPE_WIFI;
            }
            break;
            // Raw 4 and raw 6 both give NETTYPE_4G (2); raw 5 has no case and stays at -1.
            case 4:
            case 6:
            {
                netDetailType= NetDetailType.NETTYPE_4G;
            }
            break;
            // Raw 20 to 28 map in order onto detail codes 4 to 12, each being the raw value minus
            // 16: raw 20 gives NETTYPE_10086_3G (4), and raw 28 gives NETTYPE_189_2G (12).
            case 20:
            {
                netDetailType= NetDetailType.NETTYPE_10086_3G;
            }
            break;
            case 21:
            {
                netDetailType= NetDetailType.NETTYPE_10086_4G;
            }
            break;
            case 22:
            {
                netDetailType= NetDetailType.NETTYPE_10010_3G;
            }
            break;
            case 23:
            {
                netDetailType= NetDetailType.NETTYPE_10010_4G;
            }
            break;
            case 24:
            {
                netDetailType= NetDetailType.NETTYPE_189_3G;
            }
            break;
            case 25:
            {
                netDetailType= NetDetailType.NETTYPE_189_4G;
            }
            break;
            case 26:
            {
                netDetailType= NetDetailType.NETTYPE_10086_2G;
            }
            break;
            case 27:
            {
                netDetailType= NetDetailType.NETTYPE_10010_2G;
            }
            break;
            case 28:
            {
                netDetailType= NetDetailType.NETTYPE_189_2G;
            }
            break;
            default:
                break;
        }

        // The result is -1 or a value from 0 to 12.
        return netDetailType;
    }



}
