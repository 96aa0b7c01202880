/*
 * Measures and trims meeting text by a weighted length: each char below 128 counts 1 and any other
 * char counts 2, so a surrogate pair counts 4.
 */
package cn.galnefen.redmeeting.meeting.util;

/**
 * 会议文字长度：汉字等非 ASCII 字符按 2、ASCII 字符按 1 计算
 */
public class CommonUtil {

    public static int calculateLength(CharSequence text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // For example, "a中" gives 1 + 2 = 3.
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /** 截取前面计算长度不超过 maxLength 的部分 */
    public static String getLimitSubstring(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
            // Stops at the first char that would exceed the limit. For "ab中" with maxLength 3 the
            // total reaches 4 at index 2, so "ab" is returned; a maxLength of 0 or less returns
            // "".
            if (length > maxLength) {
                return text.substring(0, i);
            }
        }
        return text;
    }
}
