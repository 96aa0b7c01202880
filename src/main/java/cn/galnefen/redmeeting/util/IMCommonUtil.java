/*
 * Converts pixels to sp by dividing by the display's scaledDensity; for example, 48 px at 3.0
 * gives 16 sp.
 */
package cn.galnefen.redmeeting.util;

import android.content.Context;

/**
 * 输入界面用到的尺寸换算
 */
public class IMCommonUtil {
    /** 像素换算成 sp（按系统字体缩放） */
    public static float px2Sp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
