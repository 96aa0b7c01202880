/*
 * Int codec ids: the video ones (VP8, H.264 and its variants, HEVC) sit in 0x64–0x68 and the audio
 * ones (A-law, μ-law, Speex, Opus, AAC, CNG) sit in 0xC8–0xCD.
 */
package jni.sdkDataStructure;

public class BCS_CodecID {
    public final static int BCS_CODECID_VP8 = 0x65;

    public final static int BCS_CODECID_H264 = 0x64;

    public final static int BCS_CODECID_HEVC = 0x66;

    public final static int BCS_CODECID_H264_KP = 0x67;

    public final static int BCS_CODECID_H264_SVC = 0x68;


    public final static int BCS_CODECID_ALAW = 0xC8;

    public final static int BCS_CODECID_ULAW = 0xC9;

    public final static int BCS_CODECID_SPEEX = 0xCA;

    public final static int BCS_CODECID_OPUS = 0xCB;

    public final static int BCS_CODECID_AAC = 0xCC;

    public final static int BCS_CODECID_CNG = 0xCD;
}
