/*
 * Four fixed polling intervals offered to the readers; getValue returns the integer each constant
 * was built with, from 1000 up to 3000.
 */
package com.talrovan.perfdectlibrary.constant;

/*************************************************************************
 *
 * cpu、内存或者流量获取间隔配置
 *
 ************************************************************************/
public enum ReadInterval {
    Interval_1000(1000),
    Interval_1500(1500),
    Interval_2000(2000),
    Interval_3000(3000),
    ;

    private int value = 0;

    ReadInterval(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
