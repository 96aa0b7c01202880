/*
 * Static helpers for random ids, clock readings, little-endian byte packing, binary-string
 * conversion and readable labels for video stream modes. The helpers keep no state between calls
 * except a fixed nibble lookup table.
 */
package cn.obvolor.butelopensdk.util;

import android.os.SystemClock;

import cn.obvolor.butelopensdk.constconfig.VideoModeType;
import cn.obvolor.log.CustomLog;

import java.util.UUID;

public class GalnefenCommonUtil {

    private static final String TAG = "GalnefenCommonUtil";

    /**
     * Removing the dashes from a random UUID leaves 32 lowercase hex characters.
     */
    public static String getUUID32(){
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }


    public static long getSystemTime() {
        return System.currentTimeMillis() / 1000L;
    }


    public static long getSystemMilliTime() {
        return System.currentTimeMillis();
    }

    public static long getSystemStartUpTime() {
        return SystemClock.elapsedRealtime() / 1000L;
    }


    /**
     * Keeps only the last 9 decimal digits of uptime so the value fits in an int (999,999,999 <
     * 2^31-1). For example, 12345678901 ms becomes 345678901. The result therefore wraps to a
     * smaller number about every 11.6 days.
     */
    public static int getSystemStartUpMilliTime() {

        String elapsedMillis = String.valueOf(android.os.SystemClock.elapsedRealtime());
        if (elapsedMillis.length() <= 9) {
            return Integer.parseInt(elapsedMillis);
        } else {
            return Integer.parseInt(elapsedMillis.substring(elapsedMillis.length() - 9));
        }

    }

    /**
     * Little-endian: the low byte comes first, so 0x1234 gives {0x34, 0x12}.
     */
    public static byte[] shortToByte(short s){
        byte[] bytes = new byte[2];
        int temp = s;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = new Integer(temp & 0xff).byteValue();
            temp = temp >> 8;
        }
        return bytes;
    }

    public static byte charToByte(short c){
        return(byte)(c&0xFF);
    }

    /**
     * Also little-endian: 0x11223344 gives {0x44, 0x33, 0x22, 0x11}.
     */
    public static byte[] intToByte(int i){
        byte[] bytes = new byte[4];
        bytes[3] = (byte)(0xff & (i >> 24));
        bytes[2] = (byte)(0xff & (i >> 16));
        bytes[1] = (byte)(0xff & (i >> 8));
        bytes[0] = (byte)(0xff & i);
        return bytes;
    }

    private static String[] binaryArray = {"0000","0001","0010","0011",
            "0100","0101","0110","0111",
            "1000","1001","1010","1011",
            "1100","1101","1110","1111"};

    /**
     * Each byte becomes 8 characters, high nibble first, so 0xA5 gives "10100101". The masks keep
     * the table index in 0..15 even for negative bytes.
     */
    public static String bytes2BinaryStr(byte[] bArray){

        String outStr = "";
        int pos = 0;
        for(byte b:bArray){
            pos = (b&0xF0)>>4;
            outStr+=binaryArray[pos];
            pos=b&0x0F;
            outStr+=binaryArray[pos];
        }
        return outStr;
    }

    /**
     * Each comma-separated field is parsed in base 2 as a long and then cut to its low 8 bits, so
     * "100000001" gives 1. An empty field or a field with non-binary text throws
     * NumberFormatException.
     */
    public static byte[] binaryStr2ByteArray(String binaryStr) {


        String[] strArray = null;
        if(binaryStr.contains(",")) {
            strArray = binaryStr.split(",");
        } else {
            strArray = new String[]{binaryStr};
        }

        byte[] b = new byte[strArray.length];
        for(int i = 0; i < strArray.length; i++) {

            CustomLog.d(TAG, "binaryStr2ByteArray temp[" + i + "]=" + strArray[i]);

            Long temp = Long.valueOf(strArray[i], 2);
            b[i]=temp.byteValue();

            CustomLog.d(TAG, "binaryStr2ByteArray b[" + i + "]=" + b[i]);
        }

        return b;
    }

    public static String videModeType2String(int videoMode){

        // Returned for any mode that matches none of the three constants.
        String value = "未知";

        if(videoMode == VideoModeType.ModeType_Big){
            value = "大流";
        } else if(videoMode == VideoModeType.ModeType_Middle){
            value = "中流";
        } else if(videoMode == VideoModeType.ModeType_Small){
            value = "小流";
        }

        return value;
    }

}
