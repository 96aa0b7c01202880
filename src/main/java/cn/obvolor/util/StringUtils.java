package cn.obvolor.util;

/**
 * Character-class tests used to shorten names and chat text; Chinese means the CJK unified
 * ideographs block.
 */
public class StringUtils {

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    /** Display length: a Chinese character counts 2, any other 1. */
    public static int calculateLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += isChinese(str.charAt(i)) ? 2 : 1;
        }
        return length;
    }

    public static boolean isAllSmallLetter(String str) {
        return str.matches("[a-z]+");
    }

    public static boolean isAllBigLetter(String str) {
        return str.matches("[A-Z]+");
    }

    public static boolean isAllChinese(String str) {
        return str.matches("[\u4e00-\u9fa5]+");
    }

    public static boolean isContainChinese(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (isChinese(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
