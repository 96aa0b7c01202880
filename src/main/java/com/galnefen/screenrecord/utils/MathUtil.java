/*
 * Bit-mask rounding helpers that assume align is a power of two.
 */
package com.galnefen.screenrecord.utils;

/**
 * Math util functions
 *
 * @TODO::java\c的数学公式计算兼容,主要是long\short\int\float
 */
public class MathUtil {

    /**
     * int 类型做对齐操作
     */
    public static int align(int val, int align) {
        // Rounds up to a multiple: val 13 with align 8 gives 20 & ~7 = 16.
        return ((val + align - 1) & ~(align - 1));
    }

    /**
     * short 类型做对齐操作
     */
    public static short align(short val, short align) {
        return (short) ((val + align - 1) & ~(align - 1));
    }


    /**
     * int类型向下取整,
     */
    public static int align2floor(int val, int align) {
        // Clears the low bits to round down: 13 with align 8 gives 8.
        return (val & ~(align - 1));
    }

    /**
     * short类型向下取整,
     * java中short计算时会自动转为int类型.所以直接返回val值
     */
    public static short align2floor(short val, short align) {
        return val;
    }


    /**
     * 2^n 次幂
     */
    public static boolean isPowerOfTwo(int val) {
        // Also true for 0, since 0 & -1 is 0.
        return (val & (val - 1)) == 0;
    }

    /**
     * 2^n 次幂
     */
    public static int powerOfTwoCeil(int val) {
        // Spreads the top set bit into every lower bit between a decrement and an increment: 5
        // goes to 4, then 7, then 8, while 8 stays 8.
        val--;
        val |= val >> 1;
        val |= val >> 2;
        val |= val >> 4;
        val |= val >> 8;
        val |= val >> 16;
        val++;

        return val;
    }

}
