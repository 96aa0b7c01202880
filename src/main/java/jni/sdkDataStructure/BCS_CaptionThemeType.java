/*
 * Ids that tell a caption from a theme, with 0 as unknown and as the default for an int.
 */
package jni.sdkDataStructure;

public class BCS_CaptionThemeType {
    public static final int BCS_CAPTION_THEME_TYPE_UNKNOWN = 0;///未知

    public static final int BCS_CAPTION_THEME_TYPE_CAPTION = 1;///字幕

    public static final int BCS_CAPTION_THEME_TYPE_THEME = 2;///主题

}
