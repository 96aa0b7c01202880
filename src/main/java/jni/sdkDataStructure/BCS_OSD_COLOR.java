/*
 * Thirty preset OSD drawing colors, each stored as the text "0x" followed by eight hex digits
 * rather than as a number. A Java caller that needs the numeric value must parse the text, and
 * Long.decode accepts the 0x prefix. Integer.parseInt rejects both the prefix and values above
 * Integer.MAX_VALUE, which every one of these is because each starts with FF.
 */
package jni.sdkDataStructure;

/**
 * The names carry only a two-digit sequence number, so the text of each value is what
 * distinguishes the colors.
 */
public class BCS_OSD_COLOR {
    // 黄色
    public  final static String BCS_OSD_COLOR01 = "0xFFFEFF00";
    public  final static String BCS_OSD_COLOR02 = "0xFFB4D200";
    public  final static String BCS_OSD_COLOR03 = "0xFF53C000";
    public  final static String BCS_OSD_COLOR04 = "0xFF00C244";
    public  final static String BCS_OSD_COLOR05 = "0xFF00C346";
    public  final static String BCS_OSD_COLOR06 = "0xFF00CC88";
    public  final static String BCS_OSD_COLOR07 = "0xFF00F1E9";
    public  final static String BCS_OSD_COLOR08 = "0xFF5F0979";
    public  final static String BCS_OSD_COLOR09 = "0xFF371E82";
    public  final static String BCS_OSD_COLOR10 = "0xFF003D98";
    public  final static String BCS_OSD_COLOR11 = "0xFF0055AF";
    public  final static String BCS_OSD_COLOR12 = "0xFF0080D9";
    public  final static String BCS_OSD_COLOR13 = "0xFF0088F4";
    public  final static String BCS_OSD_COLOR14 = "0xFF00A5FF";
    public  final static String BCS_OSD_COLOR15 = "0xFF9227E4";
    public  final static String BCS_OSD_COLOR16 = "0xFFA207BE";
    public  final static String BCS_OSD_COLOR17 = "0xFFED0085";
    public  final static String BCS_OSD_COLOR18 = "0xFFDD005F";
    public  final static String BCS_OSD_COLOR19 = "0xFFFF1550";
    public  final static String BCS_OSD_COLOR20 = "0xFFE9142D";
    public  final static String BCS_OSD_COLOR21 = "0xFFFF3200";
    public  final static String BCS_OSD_COLOR22 = "0xFFEF6A00";
    public  final static String BCS_OSD_COLOR23 = "0xFFFF9F00";
    public  final static String BCS_OSD_COLOR24 = "0xFFFFDA00";
    public  final static String BCS_OSD_COLOR25 = "0xFFFFFFFF";
    public  final static String BCS_OSD_COLOR26 = "0xFFADADAD";
    public  final static String BCS_OSD_COLOR27 = "0xFF707070";
    public  final static String BCS_OSD_COLOR28 = "0xFF4D4D4D";
    public  final static String BCS_OSD_COLOR29 = "0xFF2D2D2D";
    /**
     * This is the last of thirty, so a new color would continue the numbering at 31.
     */
    public  final static String BCS_OSD_COLOR30 = "0xFF0F0F0F";
}
