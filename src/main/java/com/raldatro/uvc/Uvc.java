/*
 * Drives a UVC camera through a JNI library. The static loadLibrary must run first; it loads the
 * library and calls native_init. open then builds an instance whose constructor passes a weak
 * reference of itself to native_setup, and open returns null when that setup fails. Most public
 * methods pack their arguments into fixed little-endian byte payloads and send them with
 * setParameters, using a unit ID and a control selector. Read methods fetch raw bytes with
 * getParameters and decode them. Native code posts events through postEventFromNative to an
 * EventHandler on a looper, which hands preview frames to the installed PreviewCallback.
 */
package com.raldatro.uvc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import cn.obvolor.log.CustomLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances come from open or the package-private constructor. mCameraID is fixed at construction
 * and decides whether the PTZ methods talk to the device at all.
 */
public class Uvc {
    /**
     * A camera ID equal to ID_HDMI makes startPtz and stopPtz return -2 without sending anything.
     */
    public static final int ID_HDMI = 0;
    public static final int ID_LOCAL = 1;
    private static final String TAG = "UVC_CAMERA";
    private static final char UVC_INTF_CONTROL = 0;
    private static final char UVC_CAMERA_TERMINAL_ID = 1;
    /**
     * The extension unit is the target of every vendor control below; UVC_CAMERA_TERMINAL_ID is
     * used only for the relative zoom control. The values are char because the native parameter
     * methods take char arguments.
     */
    private static final char UVC_EXTENSION_UNIT_ID = 3;
    private static final char UVC_GET_CUR = 0x81;
    private static final char UVC_SET_CUR = 0x01;
    private static final char UVC_RC_UNDEFINED = 0;
    private static final char UVC_CT_ZOOM_RELATIVE_CONTROL = 12;
    private static final char PANTILT_RELATIVE_CTR = 5;
    /**
     * Extension-unit control selectors, each paired with one fixed payload layout below.
     * XU_CONTROL_UPDATE serves both getCameraVersion and sendUpgradeCmd, and XU_CONTROL_ISP serves
     * both setISP and getISP.
     */
    private static final char XU_CONTROL_FLIP = 1;
    private static final char XU_CONTROL_UPDATE = 9;
    private static final char XU_CONTROL_DEFAULTENV = 10;
    private static final char XU_CONTROL_TIME_SYNC = 5;
    private static final char XU_CONTROL_FOCUS_MODE = 6;
    private static final char XU_CONTROL_PRESET_CONTROL = 7;
    private static final char XU_CONTROL_PTZ_CONTROL = 8;
    private static final char XU_CONTROL_OSD_DATE = 12;
    private static final char XU_CONTROL_OSD_STRING = 11;
    private static final char XU_CONTROL_UART_CMD = 19;
    private static final char XU_CONTROL_ENCODE_CODEC = 21;
    private static final char XU_CONTROL_ENCODE_FRAMERATE = 17;
    private static final char XU_CONTROL_ENCODE_VIDEOSIZE = 16;
    private static final char XU_CONTROL_ENCODE_BITSRATE = 15;
    private static final char XU_CONTROL_SUB_ENCODE_STREAMER = 18;
    private static final char XU_CONTROL_ENCODE_PROFILE = 14;
    private static final char XU_CONTROL_ENCODE_IDR = 13;
    private static final char XU_CONTROL_ISP = 20;
    private static final char XU_CONTROL_HDMI_STATE = 34;

    /**
     * Codec bytes sent as byte 1 of the codec payload; setStreamBitRate also uses them to pick
     * which QP and bit-rate ranges to enforce.
     */
    public static final byte CODEC_MJPEG = 1;
    public static final byte CODEC_H264 = 5;
    public static final byte CODEC_H265 = 7;

    /**
     * Stream index written to byte 0 of every per-stream payload; openStream and closeStream
     * accept only 0 to 2.
     */
    public static final byte SUB_STREAM = 1;
    public static final byte MAIN_STREAM = 0;
    public static final byte THIRD_STREAM = 2;

    /**
     * Action codes for startPtz and stopPtz. Values outside their switch, such as PTZ_STOP, ESC or
     * the menu codes, make startPtz return -1; MENU_SHOW and MENU_HIDE go through showInnerMenu.
     */
    public static final byte PTZ_STOP = 0;
    public static final byte PTZ_UP = 1;
    public static final byte PTZ_DOWN = 2;
    public static final byte PTZ_LEFT = 3;
    public static final byte PTZ_RIGHT = 4;
    public static final byte ZOOM_ADD = 13;
    public static final byte ZOOM_DEC = 14;
    public static final byte PTZ_UP_LEFT = 5;
    public static final byte PTZ_UP_RIGHT = 6;
    public static final byte PTZ_DOWN_LEFT = 7;
    public static final byte PTZ_DOWN_RIGHT = 8;
    public static final byte HOME_OK = 9;
    public static final byte ESC = 10;
    public static final byte MENU_SHOW = 11;
    public static final byte MENU_HIDE = 12;


    /**
     * The only message code EventHandler acts on; native code must post frames with this value,
     * and any other code is logged and dropped.
     */
    private static final int CAMERA_MSG_PREVIEW_FRAME = 0x10;
    /**
     * Set by the constructor from the native_setup result; open returns the instance only when
     * this is true.
     */
    protected boolean isOpen = false;
    /**
     * Stays null when no looper is found, and then postEventFromNative silently discards native
     * events.
     */
    private EventHandler mEventHandler;
    /**
     * Read on the handler thread for every frame message, so clearing it also drops frames that
     * are already queued.
     */
    private PreviewCallback mPreviewCallback;
    private int mNativeContext;
    private int mCameraID;


    /**
     * Returns false only when linking fails with UnsatisfiedLinkError, either loading the library
     * or calling native_init; every other native method needs this to have succeeded first.
     */
    public static boolean loadLibrary() {
        try {
            System.loadLibrary("uvc-raldatro-jni");
            native_init();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Package-private, so outside code goes through open. A failed native_setup still yields a
     * constructed object, with isOpen false.
     */
    Uvc(int cameraID) {
        mCameraID = cameraID;
        mEventHandler = null;
        mPreviewCallback = null;
        Looper looper;
        // Prefers the calling thread's looper so callbacks run on the thread that opened the
        // camera, and falls back to the main looper.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        /* Native setup requires a weak reference to our object.
         */
        if (native_setup(new WeakReference<Uvc>(this), cameraID) < 0) {
            CustomLog.e(TAG,"open camera"+cameraID +" failed!!!!");
            isOpen = false;
        } else {
            CustomLog.d(TAG,"open camera"+ cameraID +" success!!!!");
            isOpen = true;
        }
    }

    /**
     * Receives events with the weak reference handed to native_setup and queues them on the
     * instance's handler. No Java code here calls it.
     */
    private static void postEventFromNative(Object uvc_ref,
                                            int what, int args1, int args2, Object obj) {
        // The weak reference lets the Uvc be collected; once it has been, events for it are
        // ignored.
        Uvc c = (Uvc) ((WeakReference) uvc_ref).get();
        if (c == null) {
            return;
        }

        // Failures while queuing are logged with the message code in hex, so the preview-frame
        // code 0x10 shows as "10".
        try {
            if (c.mEventHandler != null) {
                Message m = c.mEventHandler.obtainMessage(what, args1, args2, obj);
                c.mEventHandler.sendMessage(m);
            }
        } catch (Exception e) {
            CustomLog.e(TAG, "postEventFromNative " + Integer.toHexString(what) + " failed. " + e);
        }
    }


    /**
     * Callers must check for null, which means native_setup reported an error.
     */
    public static Uvc open(int cameraID) {
        Uvc uvc = new Uvc(cameraID);
        if (uvc.isOpen) {
            return uvc;
        }
        return null;
    }

    /**
     * Frees native resources when the garbage collector reclaims an instance; when that happens is
     * up to the collector.
     */
    protected void finalize() {
        release();
    }

    /**
     * Unwraps the holder's Surface for the native overload; a null holder is forwarded as a null
     * Surface rather than rejected.
     */
    @Deprecated
    public final void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (holder != null) {
            CustomLog.e(TAG, "Enter setPreviewDisplay");
            setPreviewDisplay(holder.getSurface());
        } else {
            setPreviewDisplay((Surface) null);
        }
    }

    /**
     * Public wrapper for the private nativeStopPreview.
     */
    public final void stopPreview() {
        nativeStopPreview();
    }

    //native method
    //check the uvc interface is valid
    public native int isValidUvcCamera();

    public final native void release();

    public final native void startPreview();

    public final native void setPreviewDisplay(Surface surface) throws IOException;

    private final native void nativeStopPreview();

    /**
     * The Java field is stored before native code is told whether a callback exists, so frames
     * posted once delivery is on find it already set.
     */
    public final void setPreviewCallback(PreviewCallback cb) {
        mPreviewCallback = cb;
        if (cb != null) {
            CustomLog.d(TAG, "preview call back is not null");
        }
        setPreviewCallback(cb != null);
    }

    private final native void setPreviewCallback(boolean installed);

    /**
     * The preview size is the main stream's encoder size; the native status code is returned
     * unchanged.
     */
    public int setPreviewSize(Size size) {
        return setStreamVideoSize(MAIN_STREAM, size);
    }

    /**
     * Parses the native size string and returns null, not an empty list, when no entry parses.
     */
    public List<Size> getSupportedFrameSizes() {
        return unflattenFrameSizesString(getSupportedFrameSizesString());
    }

    private native String getSupportedFrameSizesString();

    /**
     * Reads 5 bytes from the HDMI state control. It returns Size(-1, -1) when the read throws or
     * the reply is shorter than 5 bytes.
     */
    public Size getHDMISize() {
        byte[] param;
        Size size = new Size(-1, -1);
        try {
            param = getParameters(XU_CONTROL_HDMI_STATE, 5);
        } catch (Exception e) {
            CustomLog.e(TAG, "get HDMI resolution failed. " + e);
            e.printStackTrace();
            return size;
        }

        if (param.length >= 5) {
            CustomLog.i(TAG, "get HDMI resolution " + toHexString(param));
            // Bytes 1–2 hold the width and bytes 3–4 the height, low byte first. The masks undo
            // sign extension: reply {?, 0x80, 0x07, 0x38, 0x04} gives 0x0780 = 1920 by 0x0438 =
            // 1080.
            size.width = param[1] & 0xff | param[2] << 8 & 0xff00;
            size.height = param[3] & 0xff | param[4] << 8 & 0xff00;
        }
        return size;
    }

    /**
     * Used only for log output: each byte becomes two lowercase hex digits after "0x", so {0x05,
     * 0xAB} gives "0x05ab".
     */
    private static String toHexString(byte[] v) {
        StringBuilder sb = new StringBuilder();
        sb.append("0x");
        for (int i = 0; i < v.length; i++) {
            String hex = Integer.toHexString(v[i] & 0x00FF);
            if (hex.length() == 1)
                hex = "0" + hex;
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Keeps only the text between the first '=' and the first ';', so "size=640x480,1280x720;"
     * yields "640x480,1280x720". With no '=' the substring starts at 0. With no ';' the end index
     * is -1 and substring throws StringIndexOutOfBoundsException.
     */
    private List<Size> unflattenFrameSizesString(String str) {
        String substring = str.substring(str.indexOf('=') + 1, str.indexOf(';'));
        return splitSize(substring);
    }

    /**
     * Splits on commas and keeps first-seen order. A repeated size is dropped through Size.equals,
     * and an empty result becomes null.
     */
    private ArrayList<Size> splitSize(String str) {
        Size size;
        if (str == null) return null;
        TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
        splitter.setString(str);
        ArrayList<Size> sizeList = new ArrayList<Size>();
        for (String value : splitter) {
            size = strToSize(value);
            // contains compares through Size.equals, so "640x480,640x480" produces a single entry.
            if (size != null && !sizeList.contains(size)) {
                sizeList.add(size);
            }
        }

        if (sizeList.size() == 0) return null;
        return sizeList;
    }

    /**
     * Splits at the first 'x', so "1280x720" gives 1280 by 720. A piece without 'x', including an
     * empty piece from a trailing comma, is logged and skipped. Non-numeric digits throw
     * NumberFormatException, which reaches the caller of getSupportedFrameSizes.
     */
    private Size strToSize(String value) {
        if (value == null) return null;
        int pos = value.indexOf('x');
        String width;
        String height;
        if (pos != -1) {
            width = value.substring(0, pos);
            height = value.substring(pos + 1);
            return new Size(Integer.parseInt(width), Integer.parseInt(height));
        }
        CustomLog.e(TAG, "Invalid size parameter string=" + value);
        return null;
    }


    /**
     * Called on the EventHandler's looper thread with the frame bytes carried in the native
     * message.
     */
    public static interface PreviewCallback {
        void onPreviewFrame(byte[] data, Uvc camera);
    }



    /**
     * Inner class, so it reads the outer mPreviewCallback at dispatch time; mUvc is the instance
     * passed to the callback.
     */
    private class EventHandler extends Handler {
        private Uvc mUvc;

        public EventHandler(Uvc uvc, Looper looper) {
            super(looper);
            mUvc = uvc;
        }


        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CAMERA_MSG_PREVIEW_FRAME:
                    // The callback is checked when the message is handled, not when it was posted.
                    if (mPreviewCallback != null) {
                        mPreviewCallback.onPreviewFrame((byte[]) msg.obj, mUvc);
                        return;
                    } else
                        return;

                default:
                    CustomLog.d(TAG, "Unknown message type " + msg.what);
                    return;
            }
        }

    }

    /**
     * Returns a negative value on failure, which the constructor turns into isOpen = false.
     */
    private final native int native_setup(Object uvc_this,
                                          int cameraID);

    private static final native void native_init();

    private final native void native_finalize();

    /**
     * Sends the first length bytes of data to the given unit ID and control selector. The public
     * callers return its int as-is, and their docs treat negatives as error codes and 0 as
     * success.
     */
    private final native int setParameters(char selector, char control, byte[] data,
                                           int length);

    private final native byte[] setANDgetParameters(char unitID, char entityID,
                                                    char interfaceID, char controlCS,
                                                    byte[] data, int controlSize)
            throws Exception;

    /**
     * Takes only a control selector and the expected reply length, with no unit ID. Every caller
     * here catches its Exception and falls back to a default result.
     */
    @Deprecated
    private final native byte[] getParameters(char entityID, int length) throws Exception;

    /**
     * Mutable value type; equals and hashCode both use width and height, which splitSize's
     * duplicate check relies on.
     */
    public static class Size {
        public int width;
        public int height;

        public Size(int w, int h) {
            width = w;
            height = h;
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof Size)) {
                return false;
            }
            Size s = (Size) obj;
            return width == s.width && height == s.height;
        }

        public String toString() {
            return width + "x" + height;
        }

        public int hashCode() {
            // For example 640x480 hashes to 640 * 32713 + 480 = 20936800; large widths wrap around
            // int silently.
            return width * 32713 + height;
        }
    }


    /**
     * 开启多流
     *
     * @param streamAt {@link Uvc#MAIN_STREAM}:主流  {@link Uvc#SUB_STREAM}:子流
     *                 {@link Uvc#THIRD_STREAM}:第三流
     * @return 小于0为错误码 0表示成功
     */
    public int openStream(byte streamAt) {
        // Payload is {stream, 1}, where 1 turns the stream on and closeStream sends 0. The array
        // is built before the range check, but nothing is sent when the check throws.
        byte[] cmd = new byte[]{streamAt, 0x01};
        if (streamAt < 0 || streamAt > 2) {
            throw new IllegalArgumentException("the stream type must be 0-main stream 1- sub stream 2-third stream.");
        }
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_SUB_ENCODE_STREAMER, cmd, 2);
    }

    /**
     * 关闭多流
     *
     * @param streamAt {@link Uvc#MAIN_STREAM}:主流  {@link Uvc#SUB_STREAM}:子流
     *                 {@link Uvc#THIRD_STREAM}:第三流
     * @return 小于0为错误码 0表示成功
     */
    public int closeStream(byte streamAt) {
        // Same two-byte layout as openStream, with 0 in the second byte.
        byte[] cmd = new byte[]{streamAt, 0x00};
        if (streamAt < 0 || streamAt > 2) {
            throw new IllegalArgumentException("the stream type must be 0-main stream 1- sub stream 2-third stream.");
        }

        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_SUB_ENCODE_STREAMER, cmd, 2);
    }

    /**
     * 设置视频编码类型
     * 第一个参数 用于指定 多流
     * 第二个参数 {@link Uvc#CODEC_MJPEG}:MJPEG   {@link Uvc#CODEC_H264}:H264    {@link Uvc#CODEC_H265}:H265
     */
    public int setStreamEncodeType(byte streamAt, byte codec) {
        // Only the codec is validated; streamAt is sent as given.
        byte[] cmd = new byte[2];
        if (codec != CODEC_MJPEG && codec != CODEC_H264 && codec != CODEC_H265) {
            throw new IllegalArgumentException("encode type must be 1-MJPEG 5-H264 7-H265.");
        }
        cmd[0] = streamAt;
        cmd[1] = codec;
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_ENCODE_CODEC, cmd, 2);
    }

    /**
     * 帧率 0x01~0x1e
     */
    public int setStreamFrameRate(byte streamAt, byte frameRate) {
        // Accepts 1 to 30 inclusive; 25 on stream 0 sends {0, 25}.
        byte[] cmd = new byte[2];
        if (frameRate < 1 || frameRate > 30) {
            throw new IllegalArgumentException("range must be between 1 and 30.");
        }

        cmd[0] = streamAt;
        cmd[1] = frameRate;
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_ENCODE_FRAMERATE, cmd, 2);
    }

    /**
     * 尺寸 根据 UVC枚举 而定
     */
    public int setStreamVideoSize(byte streamAt, Size size) {
        // Width and height go out as 16-bit little-endian values: 1920x1080 becomes {stream, 0x80,
        // 0x07, 0x38, 0x04}. Values above 65535 lose their high bits, and a null size throws
        // NullPointerException.
        byte[] cmd = new byte[5];
        cmd[0] = streamAt;
        cmd[1] = (byte) (size.width & 0xff);
        cmd[2] = (byte) ((size.width >> 8) & 0xff);
        cmd[3] = (byte) (size.height & 0xff);
        cmd[4] = (byte) ((size.height >> 8) & 0xff);

        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_ENCODE_VIDEOSIZE, cmd, 5);
    }

    /**
     * idr 0x0000---0xffff
     */
    public int setStreamIDR(byte streamAt, int idr) {
        // The 16-bit IDR value is sent low byte first, so 300 becomes {stream, 0x2C, 0x01}.
        byte[] cmd = new byte[3];
        if (idr < 0 || idr > 0xffff) {
            throw new IllegalArgumentException("the stream IDR must be between 0 and 65535.");
        }

        cmd[0] = streamAt;
        cmd[1] = (byte) (idr & 0xff);
        cmd[2] = (byte) ((idr >> 8) & 0xff);
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_ENCODE_IDR, cmd, 3);
    }

    /**
     * profile 0x00---0x02
     */
    public int setStreamProfile(byte streamAt, byte profile, byte frate_mode) {
        // Both profile and frame-rate mode must be 0 to 2; the payload is {stream, profile, mode}.
        byte[] cmd = new byte[3];
        if (profile < 0 || profile > 2) {
            throw new IllegalArgumentException("the stream profile must be between 0 and 2.");
        }

        if (frate_mode < 0 || frate_mode > 2) {
            throw new IllegalArgumentException("the stream frame rate mode must be between 0 and 2.");
        }

        cmd[0] = streamAt;
        cmd[1] = profile;
        cmd[2] = frate_mode;
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_ENCODE_PROFILE, cmd, 3);
    }

    /**
     * @param codec   编码类型
     * @param minQp   最小值
     * @param maxQp   最大值
     * @param bitRate 码率参数
     * @return 0为正常 小于0为错误码
     */
    public int setStreamBitRate(byte streamAt, byte codec, byte rcMode, byte minQp, byte maxQp, int bitRate) {
        // rcMode and minQp <= maxQp are checked for every codec. The QP and bit-rate ranges are
        // checked only when codec is one of the three CODEC constants, so any other codec byte
        // skips them.
        byte[] cmd = new byte[8];

        if (rcMode < 0 || rcMode > 2) {
            throw new IllegalArgumentException("the stream RC Mode must be between 0 and 2.");
        }

        if ((codec == CODEC_H264 || codec == CODEC_H265) && (minQp < 0 || minQp > 51)) {
            throw new IllegalArgumentException("the stream min QP must be between 0 and 51.");
        }
        if (codec == CODEC_MJPEG && (minQp < 1 || minQp > 99)) {
            throw new IllegalArgumentException("the stream min QP must be between 1 and 99.");
        }

        if ((codec == CODEC_H264 || codec == CODEC_H265) && (maxQp < 0 || maxQp > 51)) {
            throw new IllegalArgumentException("the stream max QP must be between 0 and 51.");
        }
        if (codec == CODEC_MJPEG && (maxQp < 1 || maxQp > 99)) {
            throw new IllegalArgumentException("the stream max QP must be between 1 and 99.");
        }

        // Equal minimum and maximum QP pass this check.
        if ((minQp > maxQp)) {
            throw new IllegalArgumentException("the stream min QP < max QP.");
        }


        // H264/H265 accept 32 to 10240 while MJPEG accepts 10240 to 102400, so only 10240 is valid
        // for both.
        if ((codec == CODEC_H264 || codec == CODEC_H265) && (bitRate < 32 || bitRate > 10240)) {
            throw new IllegalArgumentException("the stream bit rate must be between 32 and 10240");
        }
        if (codec == CODEC_MJPEG && (bitRate < 10 * 1024 || bitRate > 100 * 1024)) {
            throw new IllegalArgumentException("the stream bit rate must be between 10240 and 102400.");
        }

        // The bit rate fills bytes 4–7 low byte first: 2048 becomes 00 08 00 00.
        cmd[0] = streamAt;
        cmd[1] = rcMode;
        cmd[2] = minQp;
        cmd[3] = maxQp;
        cmd[4] = (byte) (bitRate & 0xff);
        cmd[5] = (byte) ((bitRate >> 8) & 0xff);
        cmd[6] = (byte) ((bitRate >> 16) & 0xff);
        cmd[7] = (byte) ((bitRate >> 24) & 0xff);
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_ENCODE_BITSRATE, cmd, 8);
    }

    /**
     * 开始镜头运动
     */
    public int startPtz(byte aim) {
        // Returns -2 for the HDMI camera and -1 for an aim the switch does not handle. Direction
        // and HOME_OK codes use the two-byte extension-unit PTZ control; zoom uses the three-byte
        // camera-terminal relative zoom control. The 4-byte buffer is sent only up to len.
        byte[] cmdValue = new byte[4];
        int ret;
        char selector = 0;
        char cmd = 0;
        char len = 0;

        if (mCameraID == ID_HDMI) {
            return -2;
        }
        switch (aim) {
            case PTZ_UP:
            case PTZ_DOWN:
            case PTZ_LEFT:
            case PTZ_RIGHT:
            case PTZ_UP_LEFT:
            case PTZ_UP_RIGHT:
            case PTZ_DOWN_LEFT:
            case PTZ_DOWN_RIGHT:
            case HOME_OK:
                selector = UVC_EXTENSION_UNIT_ID;
                cmd = XU_CONTROL_PTZ_CONTROL;
                len = 2;
                cmdValue[0] = 0x32;
                cmdValue[1] = aim;
                break;
            case ZOOM_ADD:
                selector = UVC_CAMERA_TERMINAL_ID;
                cmd = UVC_CT_ZOOM_RELATIVE_CONTROL;
                len = 3;
                // Relative zoom payload per the UVC camera terminal control: direction byte (1
                // here, 0xFF for ZOOM_DEC), digital zoom byte 0, speed byte 0x10.
                cmdValue[0] = 1;
                cmdValue[1] = 0;
                cmdValue[2] = 0x10;
                break;
            case ZOOM_DEC:
                selector = UVC_CAMERA_TERMINAL_ID;
                cmd = UVC_CT_ZOOM_RELATIVE_CONTROL;
                len = 3;

                cmdValue[0] = (byte) 0xFF;
                cmdValue[1] = 0;
                cmdValue[2] = 0x10;
                break;
            default:
                break;
        }

        // cmd still 0 means no case matched, so nothing is sent.
        if (cmd == 0) {
            ret = -1;
        } else {
            ret = setParameters(selector, cmd, cmdValue, len);
        }
        return ret;
    }

    /**
     * 停止镜头运动
     */
    public int stopPtz(byte aim) {
        // Mirrors startPtz, but HOME_OK has no stop case and returns -1. Direction stops send
        // PTZ_STOP as the action byte, and zoom stops send an all-zero zoom payload, direction 0
        // meaning stop.
        byte[] cmdValue = new byte[4];
        char selector = 0;
        char cmd = 0;
        char len = 0;
        int ret;

        if (mCameraID == ID_HDMI) {
            return -2;
        }

        switch (aim) {
            case PTZ_UP:
            case PTZ_DOWN:
            case PTZ_LEFT:
            case PTZ_RIGHT:
            case PTZ_UP_LEFT:
            case PTZ_UP_RIGHT:
            case PTZ_DOWN_LEFT:
            case PTZ_DOWN_RIGHT:
                selector = UVC_EXTENSION_UNIT_ID;
                cmd = XU_CONTROL_PTZ_CONTROL;
                len = 2;
                cmdValue[0] = 0x32;
                cmdValue[1] = PTZ_STOP;
                break;
            case ZOOM_ADD:
            case ZOOM_DEC:
                selector = UVC_CAMERA_TERMINAL_ID;
                cmd = UVC_CT_ZOOM_RELATIVE_CONTROL;
                len = 3;
                cmdValue[0] = UVC_RC_UNDEFINED;
                cmdValue[1] = 0;
                cmdValue[2] = 0;
                break;
            default:
                break;
        }

        if (cmd == 0) {
            ret = -1;
        } else {
            ret = setParameters(selector, cmd, cmdValue, len);
        }
        return ret;
    }

    /**
     * 设置镜像翻转
     * 0x00: normal
     * 0x01: 左右翻转
     * 0x02: 上下翻转
     * 0x03: 左右 + 上下翻转
     */
    public int setVideoFlip(byte flip_value) {
        // Accepts 0 to 3 and sends it as a single byte to the flip control.
        byte[] cmd = new byte[1];

        if (flip_value < 0 || flip_value > 3) {
            throw new IllegalArgumentException("the flip type must be between 0 and 3.");
        }

        cmd[0] = flip_value;
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_FLIP, cmd, 1);
    }

    /**
     * Decodes a 22-byte reply. Byte 0 is ignored, and three 7-byte blocks start at offsets 1, 8
     * and 15. Each block prints "S-" when its first byte is 0; otherwise it prints "SV" with three
     * version numbers and a year-month-day part. The three parts are joined with no separator, and
     * null is returned when the read throws.
     */
    public String getCameraVersion() {
        byte[] value;

        try {
            value = getParameters(XU_CONTROL_UPDATE, 22);
        } catch (Exception e) {
            CustomLog.e(TAG, "get version failed");
            return null;
        }

        if (value != null) {
            StringBuilder version = new StringBuilder();
            if (value[1] == 0) {
                version.append("S-");
            } else {
                // The year field is big-endian from bytes 4 and 5: bytes 0x01, 0x02 print as 258.
                // The & 0xff applies to the low byte only, because & binds tighter than |.
                version.append(String.format("SV%d.%d.%d %d-%d-%d",
                        value[1],
                        value[2],
                        value[3],
                        value[4] << 8 | value[5] & 0xff,
                        value[6],
                        value[7])
                );
            }

            if (value[8] == 0) {
                version.append("S-");
            } else {
                version.append(String.format("SV%d.%d.%d %d-%d-%d",
                        value[8], value[9], value[10], value[11] << 8 | value[12] & 0xff, value[13], value[14])
                );
            }

            if (value[15] == 0) {
                version.append("S-");
            } else {
                version.append(String.format("SV%d.%d.%d %d-%d-%d",
                        value[15],
                        value[16],
                        value[17],
                        value[18] << 8 | value[19] & 0xff,
                        value[20],
                        value[21])
                );
            }
            return version.toString();
        }
        return null;
    }

    /**
     * Sends an empty payload to the same selector that getCameraVersion reads.
     */
    public int sendUpgradeCmd() {
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_UPDATE, new byte[]{}, 0);
    }

    /**
     * The payload is a single zero byte.
     */
    public int setDefault() {
        byte[] cmdValue = new byte[1];

        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_DEFAULTENV, cmdValue, 1);
    }

    /**
     * Sends seven bytes: the year low byte first, then month, day, hour, minute and second, none
     * of them range-checked.
     */
    public int syncTime(int year,
                        byte month,
                        byte day,
                        byte hour,
                        byte min,
                        byte sec) {
        byte[] cmdValue;
        cmdValue = new byte[7];
        cmdValue[0] = (byte) (year & 0xff);
        cmdValue[1] = (byte) ((year >> 8) & 0xff);
        cmdValue[2] = month;
        cmdValue[3] = day;
        cmdValue[4] = hour;
        cmdValue[5] = min;
        cmdValue[6] = sec;

        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_TIME_SYNC, cmdValue, cmdValue.length);
    }

    /**
     * set camera focus mode , auto、full manual.
     * 0x00: auto 0x01:one_shot 0x02: full_manual
     */
    public int setFocusMode(byte mode) {

        // Accepts 0 to 2, matching the three modes listed above.
        if (mode < 0 || mode > 2) {
            throw new IllegalArgumentException("the focus mode must be between 0 and 2.");
        }

        byte[] cmdValue = new byte[1];
        cmdValue[0] = mode;
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_FOCUS_MODE, cmdValue, 1);
    }

    /**
     * Memory current location for position preset.
     */
    public int setPreset(int position) {
        // The three preset methods share one control; byte 0 selects the action (0 store, 1 clear,
        // 2 recall) and byte 1 the position. A position of 255 casts to byte -1 but still sends
        // the bits 0xFF.
        byte[] cmdValue = new byte[2];
        if (position < 0 || position > 255) {
            throw new IllegalArgumentException("the preset positon must be between 0 and 254.");
        }

        cmdValue[0] = 0x00;
        cmdValue[1] = (byte) position;

        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_PRESET_CONTROL, cmdValue, 2);
    }

    /**
     * Clear position preset.
     */
    public int clearPreset(int position) {
        // Same layout as setPreset, with action byte 0x01.
        byte[] cmdValue = new byte[2];

        if (position < 0 || position > 255) {
            throw new IllegalArgumentException("the preset positon must be between 0 and 254.");
        }

        cmdValue[0] = 0x01;
        cmdValue[1] = (byte) position;

        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_PRESET_CONTROL, cmdValue, 2);
    }

    /**
     * Recall position preset.
     */
    public int callPreset(int position) {
        // Same layout as setPreset, with action byte 0x02.
        byte[] cmdValue = new byte[2];

        if (position < 0 || position > 255) {
            throw new IllegalArgumentException("the preset positon must be between 0 and 254.");
        }

        cmdValue[0] = 0x02;
        cmdValue[1] = (byte) position;
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_PRESET_CONTROL, cmdValue, 2);
    }

    /**
     * Enable or disable inner menu.
     */
    public int showInnerMenu(boolean enable) {
        // Unlike startPtz, this sends no matter which camera ID the instance was opened with.
        byte[] cmdValue = new byte[2];
        int menu_id;

        if (enable) {
            menu_id = MENU_SHOW;
        } else {
            menu_id = MENU_HIDE;
        }
        // The same PTZ control is used with first byte 0x00 instead of 0x32.
        cmdValue[0] = 0x00;
        cmdValue[1] = (byte) menu_id;
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_PTZ_CONTROL, cmdValue, 2);
    }


    /**
     * Set OSD parameters.
     *
     * @param track          -- The stream track at which we register the OSD.
     * @param font_size      -- The OSD font size.
     * @param color_R        -- The show color R.
     * @param color_G        -- The show color G.
     * @param color_B        -- The show color B.
     * @param x_current_dapm -- The say the video x position.
     * @param y_current_dapm -- The say the video y position.
     * @param string_value   -- The will show value.
     */
    public int setStringOSD(byte track, int font_size, int color_R, int color_G, int color_B, int x_current_dapm, int y_current_dapm, String string_value) {
        // Builds a fixed 53-byte payload. Bytes 0–6 hold track, font size, RGB and X/Y, and the
        // decoded text starts at offset 7. Bytes after the text stay zero, so short strings are
        // zero-padded. A null string throws NullPointerException at the length check.
        byte[] cmdValue = new byte[53];

        if (font_size < 0 || font_size > 164) {
            throw new IllegalArgumentException("the osd font size must be between 0 and 164.");
        }

        if (color_R < 0 || color_R > 255) {
            throw new IllegalArgumentException("the color R must be between 0 and 255.");
        }

        if (color_G < 0 || color_G > 255) {
            throw new IllegalArgumentException("the color G must be between 0 and 255.");
        }

        if (color_B < 0 || color_B > 255) {
            throw new IllegalArgumentException("the color B must be between 0 and 255.");
        }

        if (y_current_dapm < 0 || y_current_dapm > 250) {
            throw new IllegalArgumentException("the position Y must be between 0 and 250.");
        }

        if (x_current_dapm < 0 || x_current_dapm > 250) {
            throw new IllegalArgumentException("the position X must be between 0 and 250.");
        }

        // The 46-byte limit is measured on the string before URL decoding, using the platform
        // default charset.
        if (string_value.getBytes().length > 46) {
            throw new IllegalArgumentException("The length of OSD string is less than 46.");
        }

        cmdValue[0] = track;
        cmdValue[1] = (byte) font_size;
        cmdValue[2] = (byte) color_R;
        cmdValue[3] = (byte) color_G;
        cmdValue[4] = (byte) color_B;
        cmdValue[5] = (byte) x_current_dapm;
        cmdValue[6] = (byte) y_current_dapm;

        String res;
        try {
            // The one-argument URLDecoder.decode uses the platform default charset and turns '+'
            // into a space. A malformed % escape throws, and the method then returns -1 without
            // sending.
            res = URLDecoder.decode(string_value);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        byte[] desc = res.getBytes();
        // The copy starts after the 7 header bytes; bytes past the decoded text are left at zero.
        System.arraycopy(desc, 0, cmdValue, 7, desc.length);

        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_OSD_STRING, cmdValue, cmdValue.length);
    }

    /**
     * Set date OSD parameters.
     *
     * @param track          -- The stream track at which we register the OSD.
     * @param font_size      -- The OSD font size.
     * @param color_R        -- The show color R.
     * @param color_G        -- The show color G.
     * @param color_B        -- The show color B.
     * @param x_current_dapm -- The say the video x position.
     * @param y_current_dapm -- The say the video y position.
     */
    public int setDateOSD(byte track, int font_size, int color_R, int color_G, int color_B, int x_current_dapm, int y_current_dapm) {
        // Uses the same seven-byte header and the same range checks as setStringOSD, but carries
        // no text.
        byte[] cmdValue = new byte[7];

        if (font_size < 0 || font_size > 164) {
            throw new IllegalArgumentException("the osd font size must be between 0 and 164.");
        }

        if (color_R < 0 || color_R > 255) {
            throw new IllegalArgumentException("the color R must be between 0 and 255.");
        }

        if (color_G < 0 || color_G > 255) {
            throw new IllegalArgumentException("the color G must be between 0 and 255.");
        }

        if (color_B < 0 || color_B > 255) {
            throw new IllegalArgumentException("the color B must be between 0 and 255.");
        }

        if (y_current_dapm < 0 || y_current_dapm > 250) {
            throw new IllegalArgumentException("the position Y must be between 0 and 250.");
        }

        if (x_current_dapm < 0 || x_current_dapm > 250) {
            throw new IllegalArgumentException("the position X must be between 0 and 250.");
        }

        cmdValue[0] = track;
        cmdValue[1] = (byte) font_size;
        cmdValue[2] = (byte) color_R;
        cmdValue[3] = (byte) color_G;
        cmdValue[4] = (byte) color_B;
        cmdValue[5] = (byte) x_current_dapm;
        cmdValue[6] = (byte) y_current_dapm;

        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_OSD_DATE, cmdValue, cmdValue.length);
    }

    /**
     * Send cmd to uart.
     */
    public int sendUartCmd(byte size, byte[] str) {
        // Builds a 53-byte payload. Byte 0 is the caller's size value, not derived from
        // str.length, and the command bytes follow from offset 1. Both values are limited to 52,
        // unused bytes stay zero, and a null array throws NullPointerException.
        byte[] result = new byte[53];
        result[0] = size;
        if (str.length > 52 || size > 52) {
            throw new IllegalArgumentException("The length of uart command is less than 52.");
        }
        System.arraycopy(str, 0, result, 1, str.length);
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_UART_CMD, result, result.length);
    }

    public int setISP(byte index, int value) {
        // Sends a 16-byte payload: the index, then the value's low three bytes in little-endian
        // order, with bytes 4–15 zero. The top byte is dropped, so 0x01020304 sends 04 03 02 and
        // -1 sends FF FF FF.
        byte[] cmdValue = new byte[16];

        cmdValue[0] = index;
        cmdValue[1] = (byte) (value & 0xff);
        cmdValue[2] = (byte) ((value >> 8) & 0xff);
        cmdValue[3] = (byte) ((value >> 16) & 0xff);
        return setParameters(UVC_EXTENSION_UNIT_ID, XU_CONTROL_ISP, cmdValue, cmdValue.length);
    }

    /**
     * Returns the raw 16-byte ISP reply without decoding it, or null when the read throws.
     */
    public byte[] getISP() {
        try {
            return getParameters(XU_CONTROL_ISP, 16);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Set isp exposure mode.
     */
    public int setExposureMode(int manual_value) {
        // Each wrapper below passes a fixed index to setISP and forwards the value unchecked; the
        // indexes run from 0 here to 24 in setStyle.
        return setISP((byte) 0, manual_value);
    }

    public int setExpComp(int stops_value) {
        return setISP((byte) 1, stops_value);
    }

    public int setBacklight(int mode_value) {
        return setISP((byte) 2, mode_value);
    }

    public int setAntiflicker(int mode_value) {
        return setISP((byte) 3, mode_value);
    }

    public int setGainLimit(int value) {
        return setISP((byte) 4, value);
    }

    public int setDRC(int value) {
        return setISP((byte) 5, value);
    }

    public int setWhiteBalanceMode(int value) {
        return setISP((byte) 6, value);
    }

    public int setSaturation(int value) {
        return setISP((byte) 7, value);
    }

    public int setHue(int value) {
        return setISP((byte) 8, value);
    }

    public int setAwbSens(int value) {
        return setISP((byte) 9, value);
    }

    public int setRedGainTuning(int value) {
        return setISP((byte) 10, value);
    }

    public int setBlueGainTuning(int value) {
        return setISP((byte) 11, value);
    }

    public int setLuminance(int value) {
        return setISP((byte) 12, value);
    }

    public int setContrast(int value) {
        return setISP((byte) 13, value);
    }

    public int setSharpness(int value) {
        return setISP((byte) 14, value);
    }

    public int setGamma(int value) {
        return setISP((byte) 15, value);
    }

    public int setDCI(int value) {
        return setISP((byte) 16, value);
    }

    public int setLDC(int value) {
        return setISP((byte) 17, value);
    }

    public int setBWMode(int value) {
        return setISP((byte) 18, value);
    }

    /**
     * Goes through the ISP control with index 19, separate from setVideoFlip's dedicated flip
     * control.
     */
    public int setFlipHorizontal(int value) {
        return setISP((byte) 19, value);
    }

    /**
     * Index 20 of the ISP control, separate from the flip bits sent by setVideoFlip.
     */
    public int setFlipVertical(int value) {
        return setISP((byte) 20, value);
    }

    public int set2DNR(int value) {
        return setISP((byte) 21, value);
    }

    public int set3DNR(int value) {
        return setISP((byte) 22, value);
    }

    public int setHotPixel(int value) {
        return setISP((byte) 23, value);
    }

    /**
     * Index 24 is the highest ISP index used; getISP reads the same control back as one raw block.
     */
    public int setStyle(int value) {
        return setISP((byte) 24, value);
    }


}
