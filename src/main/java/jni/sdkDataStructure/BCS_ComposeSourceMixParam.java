/*
 * Places one source, chosen by sourceId, in a composed picture using clip, mix and frame
 * rectangles, a frame color and an order value.
 */
package jni.sdkDataStructure;

public class BCS_ComposeSourceMixParam {
    public int sourceId = 0;
    /**
     * All three rectangles start null; only sourceId, frameColor and order have explicit 0
     * initialisers.
     */
    public BCS_Rect clipRegion; //截取区域（包括填充）
    public BCS_Rect mixRegion;//混流区域
    public BCS_Rect frameRegion;//边框区域
    public long frameColor = 0;
    public int order = 0;

    @Override
    public String toString() {
        return "BCS_ComposeSourceMixParam{" +
                "sourceId=" + sourceId +
                ", clipRegion=" + clipRegion +
                ", mixRegion=" + mixRegion +
                ", frameRegion=" + frameRegion +
                ", frameColor=" + frameColor +
                ", order=" + order +
                '}';
    }
}
