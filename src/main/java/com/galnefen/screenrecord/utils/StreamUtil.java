/*
 * Detects H.264 Annex B start codes by packing the four bytes at offset into a big-endian int, and
 * reads the NAL unit type that follows them. Every check reads offset through offset+3, and the
 * four-byte case of getNaluType also reads offset+4.
 */
package com.galnefen.screenrecord.utils;

/**
 * 流处理的通用方法封装
 *
 */
public class StreamUtil {
    //C++中传入的是char* val非signed,这里buffer不变,传入值用int, 会出现负数的问题
    public static boolean isH264StartCode(byte[] buffer, int offset/*前置参数*/) {
        int val = MakeUint32(buffer[offset], buffer[offset + 1], buffer[offset + 2], buffer[offset + 3]);
        return (val == 0x00000001 || (val & 0xFFFFFF00) == 0x00000100);
    }

    //判断是否为00 00 01 开头
    public static boolean isH264StarWithThreeBytes(byte[] buffer, int offset/*前置参数*/) {
        int val = MakeUint32(buffer[offset], buffer[offset + 1], buffer[offset + 2], buffer[offset + 3]);
        return (val & 0xFFFFFF00) == 0x00000100;
    }

    //判断是否为00 00 00 01 开头
    public static boolean isH264StarWithFourBytes(byte[] buffer, int offset/*前置参数*/) {
        int val = MakeUint32(buffer[offset], buffer[offset + 1], buffer[offset + 2], buffer[offset + 3]);
        return val == 0x00000001;
    }


    public static int getNaluType(byte[] buffer, int offset) {
        if (StreamUtil.isH264StarWithThreeBytes(buffer, offset)) {
            // The type is the low five bits of the NAL header byte, so 0x65 gives 5.
            return (buffer[offset + 3] & 0x1F);
        } else if (StreamUtil.isH264StarWithFourBytes(buffer, offset)) {
            return (buffer[offset + 4] & 0x1F);
        }
        return -1;
    }


    public static int MakeUint32(byte a, byte b, byte c, byte d) {
        // Each mask strips the sign extension from the byte cast, so a byte 0xFF contributes 0xFF
        // rather than -1.
        return (((int) a << 24) & 0xFF000000) | (((int) b << 16) & 0x00FF0000) | (((int) c << 8) & 0x0000FF00) | ((int) d & 0x000000FF);
    }
}
