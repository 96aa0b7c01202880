package jni.sdkDataStructure;

/**
 * A rectangle in pixels (mosaic, clip, mix and frame regions).
 */
public class BCS_Rect {
    public int x;
    public int y;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "BCS_Rect{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + '}';
    }
}
