/*
 * Style for a caption or theme overlay: on/off state, text, font size and color, alignment, bottom
 * margin, scroll speed, and background color and opacity.
 */
package jni.sdkDataStructure;

public class BCS_CaptionAndThemeStyle {
    /**
     * There is no constructor, so numbers start at 0, which leaves state off and align centred,
     * and the string fields start null.
     */
    public int state;///1表示开启，0表示关闭
    public String content;///显示的文字
    public int size;///字体大小
    public String color;///字体颜色
    public int align;///对齐方式,0表示居中对齐，1表示左对齐
    public double bottomMargin;///距离底部的边距，范围为[0,100]，单位为百分比
    public int speed;///滚动速度（像素/s）
    public String bgColor; //背景色（仅用于主持人主动推字幕焦点时的样式接口，颜色格式为0xaarrggbb）
    public double bgOpacity; //背景不透明度（同上，范围为[0~1]，数值越大，越接近不透明）

    @Override
    public String toString() {
        return "BCS_CaptionAndThemeStyle{" +
                "state=" + state +
                ", content='" + content + '\'' +
                ", size=" + size +
                ", color='" + color + '\'' +
                ", align=" + align +
                ", bottomMargin=" + bottomMargin +
                ", speed=" + speed +
                ", bgColor='" + bgColor + '\'' +
                ", bgOpacity='" + bgOpacity + '\'' +
                '}';
    }
}
