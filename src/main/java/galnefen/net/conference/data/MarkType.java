package galnefen.net.conference.data;

/**
 * 水印类型
 */
public enum MarkType {
    /**
     * Declaration order fixes ordinal(): TextMark 0, TimeMark 1, PicMark 2.
     */
    TextMark,   // 文字水印
    TimeMark,   // 当前年月日,时分秒 可作为母版视频水印
    PicMark     // 图片水印
}
