/*
 * Describes one screen-recording session: measured screen size and density, video size, frame
 * rate, bitrate and rotation, and carries them between components as a Parcelable. The public
 * constructor queries ScreenUtils for the screen, swaps its sides on some Android versions, then
 * orders the requested video size to match the screen through getOptimalSize. Later changes go
 * through changeFPS, changeBitrate and flipScreen, which mutate the public fields in place, while
 * writeToParcel and the Parcel constructor copy all eight ints in one fixed order.
 */
package com.galnefen.screenrecord;

import android.app.Activity;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

import cn.obvolor.log.CustomLog;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnefen.screenrecord.utils.MathUtil;
import com.galnefen.utils.ContextUtils;
import com.galnefen.video.DataInfo;

import java.util.Locale;

/**
 * 录屏配置相关的对象，通过这个对象，指定录屏相关的参数
 */
public class ScreenRecordConfig implements Parcelable {

    private static final String TAG = "ScreenRecord~Config";

    /***
     * 带参数的构造函数
     * - 屏幕参数，直接使用 ScreenUtils 的接口获取屏幕的尺寸和旋转信息
     * - 视频的尺寸，按屏幕方向调整目标尺寸的宽高顺序
     * @param width 目标尺寸的宽
     * @param height 目标尺寸的高
     * @param fps fps
     * @param bitrate 码率
     */
    public ScreenRecordConfig(int width, int height, int fps, int bitrate) {
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.screenHeight = ScreenUtils.getScreenHeight();
        // 在这些系统版本和机型上，屏幕宽大于高时对调宽高
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT > Build.VERSION_CODES.O) || (DataInfo.getInstance().isSpecialmodels() && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE )) {
            // The condition above covers API 27 to 32 (above O, below TIRAMISU), or models
            // DataInfo marks as special below UPSIDE_DOWN_CAKE; after the swap screenWidth never
            // exceeds screenHeight, so getOptimalSize then picks portrait order.
            if (screenWidth > screenHeight) {
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
        }
        this.screenDensityDpi = ScreenUtils.getScreenDensityDpi();
        // 按屏幕方向确定录屏尺寸
        Size size = getOptimalSize(width, height, screenWidth, screenHeight);
        // Example: a 1280x720 request on a 2400x1080 screen gives 720x1280 on API 30 after the
        // swap, but 1280x720 on API 33 on a non-special model.
        this.width = size.getWidth();
        this.height = size.getHeight();
        this.fps = fps;
        this.bitrate = bitrate;
        // The activity context must be an Activity or this cast throws ClassCastException;
        // orientation is read only here and flipScreen leaves it unchanged.
        this.orientation = ScreenUtils.getScreenRotation((Activity) ContextUtils.getActivityContext());
    }

    /**
     * 两个尺寸都不一致才返回 true
     * @param width 大于 0
     * @param height 大于 0
     * @return 是否改变
     */
    public boolean isSizeChanged(int width, int height) {
        // Example: with 720x1280 stored, (720, 1920) returns false because the widths match, while
        // (1280, 720) returns true.
        return this.width != width && this.height != height;
    }

    /**
     * Returns true only when the stored fps was replaced; passing the current value leaves the
     * object untouched, and changeBitrate follows the same rule.
     */
    public boolean changeFPS(int fps) {
        if (fps != this.fps) {
            this.fps = fps;
            return true;
        }
        return false;
    }

    /**
     * 指定码率的改变
     * @param bitrate 目标码率
     * @return 是否改变
     */
    public boolean changeBitrate(int bitrate) {
        if (bitrate != this.bitrate) {
            this.bitrate = bitrate;
            return true;
        }
        return false;
    }

    /**
     * 翻转屏幕，重新获取屏幕参数，并对调 width、height
     */
    public void flipScreen(){
        // Unlike the constructor, the re-read size goes through MathUtil.align2floor with 2, and
        // no version-based swap is applied.
        this.screenWidth = MathUtil.align2floor(ScreenUtils.getScreenWidth(), 2);;
        this.screenHeight = MathUtil.align2floor(ScreenUtils.getScreenHeight(), 2);;
        this.screenDensityDpi = ScreenUtils.getScreenDensityDpi();;

        // Swaps unconditionally, so two calls restore the original video order regardless of the
        // re-read screen size.
        int temp = width;
        width = height;
        height = temp;
    }

    /**
     * 屏幕参数
     */
    public int screenWidth;
    public int screenHeight;
    public int screenDensityDpi;

    /**
     * 画面尺寸
     */
    public int width;
    /**
     * Video size as ordered at construction and swapped by flipScreen; isSizeChanged compares
     * against these two fields.
     */
    public int height;

    /**
     * FPS
     */
    public int fps;

    /**
     * 码率
     */
    public  int bitrate;

    /**
     * 屏幕朝向和 {@link ScreenUtils} 的方向定义一样，分为四个方向，0、90、180、270
     */
    public int orientation;

    /**
     * 根据屏幕的方向调整目标尺寸的宽高顺序：横屏时宽取较大值，竖屏时宽取较小值
     * @param width 目标宽
     * @param height 目标高
     * @param screenWidth 屏幕的宽
     * @param screenHeight 屏幕的高
     * @return 与屏幕方向一致的尺寸
     */
    private static Size getOptimalSize(int width, int height, int screenWidth, int screenHeight) {
        int videoWidth;
        int videoHeight;
        // A square screen takes the else branch and gets portrait order, so 1280x720 requested on
        // a 1080x1080 screen becomes 720x1280.
        if (screenWidth > screenHeight) {
            videoWidth = Math.max(width, height);
            videoHeight = Math.min(width, height);
        } else {
            videoWidth = Math.min(width, height);
            videoHeight = Math.max(width, height);
        }

        CustomLog.i(TAG, "capture size : " + screenWidth + "x" + screenHeight
                + ", target size : " + width + "x" + height
                + ", encode size : " + videoWidth + "x" + videoHeight);
        return new Size(videoWidth, videoHeight);
    }

    /**
     * 按屏幕长宽比计算尺寸，并对齐到 8 的倍数
     * @param width 目标宽
     * @param height 目标高
     * @param screenWidth 屏幕宽
     * @param screenHeight 屏幕高
     * @return 对齐后的尺寸
     */
    private static Size getBestAspectSize(int width, int height, int screenWidth, int screenHeight){
        int videoWidth;
        int videoHeight;

        float videoRatio;
        // In the landscape branch the size is fitted to the screen aspect, swapped, then swapped
        // back by the return, so the Size width is the fitted width; for a 1920x1080 screen and
        // 1280x720 target the float ratios are equal, the else branch gives 1280x720, then
        // MathUtil.align with 8 is applied. The portrait branch has only the return-time swap, so
        // its Size width is the computed videoHeight.
        if(screenWidth>screenHeight){
            videoRatio = (float) screenWidth / screenHeight;

            if(videoRatio > (float)width/height){
                videoHeight = (int) ((float)width / videoRatio);
                videoWidth = width;
            } else {
                videoWidth = (int) ((float)height * videoRatio);
                videoHeight = height;
            }

            int tmp = videoHeight;
            videoHeight = videoWidth;
            videoWidth = tmp;

        } else {
            videoRatio = (float) screenHeight / screenWidth;

            if(videoRatio > (float)width/height){
                videoHeight = (int) ((float)width / videoRatio);
                videoWidth = width;
            } else {
                videoWidth = (int) ((float)height * videoRatio);
                videoHeight = height;
            }
        }

        CustomLog.i(TAG, "encode size "+videoHeight+"x"+videoWidth);

        videoWidth = MathUtil.align(videoWidth, 8);
        videoHeight = MathUtil.align(videoHeight, 8);

        // 最终确认使用8的倍数
        CustomLog.i(TAG, "encode size "+videoHeight+"x"+videoWidth+" aligned");
        return new Size(videoHeight, videoWidth);
    }

    @Override
    public String toString() {
        // Example output: <screen 1080x2400 420dp, video 720x1280@30 1000000bps, orientation 0>.
        return String.format(Locale.getDefault(), "<screen %dx%d %ddp, video %dx%d@%d %dbps, orientation %d>",
                screenWidth, screenHeight, screenDensityDpi, width, height, fps, bitrate, orientation);
    }

    /**********************以下方法为实现 Parcelable 相关接口需要的**********************
     * 要实现 Parcelable 必须实现以下接口
     * <p>
     * 内容顺序一定要一致
     */
    public static final Creator<ScreenRecordConfig> CREATOR = new Creator<ScreenRecordConfig>() {
        @Override
        public ScreenRecordConfig createFromParcel(Parcel in) {
            return new ScreenRecordConfig(in);
        }

        @Override
        public ScreenRecordConfig[] newArray(int size) {
            return new ScreenRecordConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight ints in the order the Parcel constructor reads them; a field added here must be
        // read at the same position there, or every later value shifts.
        dest.writeInt(this.screenWidth);
        dest.writeInt(this.screenHeight);
        dest.writeInt(this.screenDensityDpi);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.fps);
        dest.writeInt(this.bitrate);
        dest.writeInt(this.orientation);
    }

    /**
     * Copies the sender's values as they are, without querying ScreenUtils or applying the version
     * swap, so the receiver keeps the sender's measurements.
     */
    protected ScreenRecordConfig(Parcel in) {
        this.screenWidth = in.readInt();
        this.screenHeight = in.readInt();
        this.screenDensityDpi = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.fps = in.readInt();
        this.bitrate = in.readInt();
        this.orientation = in.readInt();
    }
}
