package galnefen.net.conference.data;

/**
 * One watermark (text, time or picture, see MarkType) as ConferenceSDK.setMarkInfo keeps it and
 * handleMarkInfo / Converter hand it to the engine.
 */
public class MarkInfo {
    public String content;      // text mark
    public String font;
    public int size;            // font size, or picture size
    public long color;
    public long bgcolor;
    public int position;        // 1 lower left, 2 lower right, 3 upper right, 4 upper left
    public float margin_x;
    public float margin_y;
    public String path;         // picture mark
    public int opacity;
    public float scale;

    @Override
    public String toString() {
        return "MarkInfo{content=" + content + ", font=" + font + ", size=" + size + ", color=" + color
                + ", bgcolor=" + bgcolor + ", position=" + position + ", margin_x=" + margin_x
                + ", margin_y=" + margin_y + ", path=" + path + ", opacity=" + opacity + ", scale=" + scale + "}";
    }
}
