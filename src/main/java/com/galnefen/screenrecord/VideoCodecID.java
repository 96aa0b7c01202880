/*
 * Lists video codec kinds with integer ids, and toString maps each id to a codec type string. Any
 * id without its own case, including UNKNOWN's -1, yields "video/unkown".
 */
package com.galnefen.screenrecord;

/**
 * 具体媒体编码器枚举
 */
public enum VideoCodecID{
    VIDEO_CODEC_ID_UNKNOWN(-1),
    VIDEO_CODEC_ID_H264(0),
    VIDEO_CODEC_ID_VP8(1),
    VIDEO_CODEC_ID_HEVC(2),
    VIDEO_CODEC_ID_H264KP(3),
    VIDEO_CODEC_ID_H264_SVC(4);

    private final int codecID;

    /**
     * Each constant keeps the id given in its declaration, and getCodecID returns it.
     */
    private VideoCodecID(int codeid)
    {
        codecID=codeid;
    }

    public int getCodecID(){
        return this.codecID;
    }

    @Override
    public String toString() {
        // Switches on the stored id rather than the constant, so two constants sharing an id would
        // print the same string.
        switch (codecID){
            case 0:
                return "video/avc";
            case 1:
                return "video/vp8";
            case 2:
                return "video/hevc";
            case 3:
                return "video/h264KP";
            case 4:
                return "video/h264SVC";
            default:
                return "video/unkown";
        }
    }
}
