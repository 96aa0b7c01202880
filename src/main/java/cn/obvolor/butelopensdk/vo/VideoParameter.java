/*
 * Holds capture width, height, frame rate and encoder bitrate, defaulting to 640x360, 15 fps and
 * 300. The no-arg constructor copies the shared static DEFAULT_FPS into capFps, and both
 * constructors then reset DEFAULT_FPS to 15. A value assigned to DEFAULT_FPS therefore affects
 * only the next default-constructed instance. Each setter returns 0 whatever the input.
 */
package cn.obvolor.butelopensdk.vo;

import cn.obvolor.log.CustomLog;

public class VideoParameter {

    private static final String TAG = VideoParameter.class.getName();
    private int capWidth = 640;
    private int capHeight = 360;
    private int capFps = 15;
    /**
     * A public mutable static shared by all instances, unlike the per-instance fields.
     */
    public static int DEFAULT_FPS = 15;
    private int encBitrate = 300;


    public VideoParameter(){
        capFps = VideoParameter.DEFAULT_FPS;
        DEFAULT_FPS = 15;
    }

    public VideoParameter(int widthParam, int heightParam, int fpsParam, int encBitrateParm ){
        capWidth = widthParam;
        capHeight = heightParam;
        capFps = fpsParam;
        encBitrate = encBitrateParm;
        DEFAULT_FPS = 15;
    }

    public void logSelf(){

        CustomLog.d(TAG, "VideoParameter::"
                + "logSelf()"+" "
                + "width: "+getCapWidth() +" "
                + "| height: "+getCapHeight() +" "
                + "| fps: "+getCapFps() + " "
                + "| bitrate: " + getEncBitrate());

    }

    public int setCapWidth(int widthParam){
        capWidth = widthParam;
        return 0;
    }

    public int getCapWidth(){

        return capWidth;
    }

    public int setCapHeight(int heightParam){
        capHeight = heightParam;
        return 0;
    }

    public int getCapHeight(){
        return  capHeight;
    }

    public int setCapFps(int fpsParam){
        capFps = fpsParam;
        return 0;
    }

    public int getCapFps(){
        return capFps;
    }

    public int setEncBitrate(int encBitrateParm){
        encBitrate = encBitrateParm;
        return 0;
    }

    public int getEncBitrate(){
        return encBitrate;
    }

    /**
     * True only when all four fields match. A null argument throws NullPointerException.
     */
    public boolean isParamEqual(VideoParameter videoParameterParam){
        boolean result = false;
        if(videoParameterParam.getCapWidth() == getCapWidth()
                && videoParameterParam.getCapHeight() == getCapHeight()
                && videoParameterParam.getEncBitrate() == getEncBitrate()
                && videoParameterParam.getCapFps() == getCapFps()){

            result = true;
        }

        return result;
    }

    /**
     * True when either dimension exceeds VGA. For example, 1280x360 gives true, while 640x480
     * gives false.
     */
    public static boolean isUpVGA(int width, int height){
        boolean result = false;

        if(width > 640 || height > 480) {

            result = true;

        }

        CustomLog.d(TAG, "VideoParameter::" +
                "isUpVGA()" + " " +
                "width:" + width + " " +
                "| height: " + height + " " +
                "|result: " + result);


        return result;
    }

}
