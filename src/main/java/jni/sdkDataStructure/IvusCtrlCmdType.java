/*
 * Remote control command codes for keyboard and mouse events, ints from 0x00 to 0x0F with no gaps
 * and no repeats.
 */
package jni.sdkDataStructure;

/** IVUS 远程控制命令*/
public class IvusCtrlCmdType {
    public static final int IVUS_KEY_DOWN                   = 0x01; /**< 按键按下 */
    /**
     * Key up is 0x00, the value any unset int holds, so a command left at its default reads as a
     * key release.
     */
    public static final int IVUS_KEY_UP                     = 0x00; /**< 按键抬起 */
    public static final int IVUS_MOUSE_LEFT_BUTTON_DOWN     = 0x02; /**< 鼠标左键按下 */
    public static final int IVUS_MOUSE_RIGHT_BUTTON_DOWN    = 0x03; /**< 鼠标右键按下 */
    public static final int IVUS_MOUSE_LEFT_BUTTON_UP       = 0x04; /**< 鼠标左键抬起 */
    public static final int IVUS_MOUSE_RIGHT_BUTTON_UP      = 0x05; /**< 鼠标右键抬起 */
    public static final int IVUS_MOUSE_LEFT_BUTTON_DOUBLE_CLICK = 0x06; /**< 鼠标左键双击 */
    public static final int IVUS_MOUSE_MOVE                 = 0x07; /**< 鼠标移动 */
    public static final int IVUS_MOUSE_RESET                = 0x08; /**< 鼠标复位 */
    public static final int IVUS_MOUSE_WHEEL                = 0x09; /**< 鼠标滚轮 */
    /**
     * 0x0A and 0x0B are decimal 10 and 11, following the mouse wheel code 9.
     */
    public static final int IVUS_MOUSE_MIDLE_BUTTON_DOWN    = 0x0A; /**< 鼠标中键按下 */
    public static final int IVUS_MOUSE_MIDLE_BUTTON_UP      = 0x0B; /**< 鼠标中键抬起 */
    public static final int IVUS_MOUSE_LEFT_CLICK           = 0x0C; /**< 鼠标左键单击 */
    public static final int IVUS_MOUSE_RIGHT_CLICK          = 0x0D; /**< 鼠标右键单击 */
    public static final int IVUS_MOUSE_MID_CLICK            = 0x0E; /**< 鼠标中键单击*/
    /**
     * Key press, 0x0F, is separate from the down and up codes 0x01 and 0x00.
     */
    public static final int IVUS_KEY_PRESS                  = 0x0F;

}
