/*
 * A compose input's width, height, float fps and BCS_ColorSpace value; all start at 0, and a
 * colorSpace of 0 is I420.
 */
package jni.sdkDataStructure;

public class BCS_ComposeSourceParam {
    public int width = 0;
    public int height = 0;
    public float fps = 0;
    public int colorSpace;//BCS_ColorSpace取值

    @Override
    public String toString() {
        return "BCS_ComposeSourceParam{" +
                "width=" + width +
                ", height=" + height +
                ", fps=" + fps +
                ", colorSpace=" + colorSpace +
                '}';
    }
}
