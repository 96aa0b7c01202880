package jni.sdkDataStructure;

/**
 * Every even value is CBR and every odd value CRF, so value & 1 gives the rate mode; 11 is CRF.
 */
public class BCS_VideoCodecType {
    public static final int BCS_VIDEO_CODEC_TYPE_SOFT_CBR = 0;/**< 软件编码CBR码控模式 */
    public static final int BCS_VIDEO_CODEC_TYPE_SOFT_CRF = 1;/**< 软件编码CRF码控模式 */
    public static final int BCS_VIDEO_CODEC_TYPE_HARD_CBR = 2;/**< 硬件编码CBR码控模式 */
    public static final int BCS_VIDEO_CODEC_TYPE_HARD_CRF = 3;/**< 硬件编码CRF码控模式 */

    public static final int BCS_VIDEO_CODEC_TYPE_HARD_INTEL_CBR = 4; /**< 硬件编码CBR码控模式 intel qsv*/
    public static final int BCS_VIDEO_CODEC_TYPE_HARD_INTEL_CRF = 5; /**< 硬件编码CRF码控模式 intel qsv*/
    public static final int BCS_VIDEO_CODEC_TYPE_HARD_NVIDIA_CBR = 6;/**< 硬件编码CBR码控模式 nvidia */
    public static final int BCS_VIDEO_CODEC_TYPE_HARD_NVIDIA_CRF = 7;/**< 硬件编码CRF码控模式 nvidia */

    /**
     * The no-GOP set has no plain HARD pair; 8 to 13 match 0, 1 and 4 to 7 in order.
     */
    public static final int BCS_VIDEO_CODEC_TYPE_SOFT_CBR_IGOP = 8; /**< 软件编码,无GOP */
    public static final int BCS_VIDEO_CODEC_TYPE_SOFT_CRF_IGOP = 9; /**< 软件编码,无GOP */
    public static final int BCS_VIDEO_CODEC_TYPE_HARD_INTEL_CBR_IGOP = 10; /**< 硬件编码CBR码控,无GOP intel qsv*/
    public static final int BCS_VIDEO_CODEC_TYPE_HARD_INTEL_CRF_IGOP = 11; /**< 硬件编码CRF码控,无GOP intel qsv*/
    public static final int BCS_VIDEO_CODEC_TYPE_HARD_NVIDIA_CBR_IGOP = 12;/**< 硬件编码CBR码控,无GOP nvidia */
    public static final int BCS_VIDEO_CODEC_TYPE_HARD_NVIDIA_CRF_IGOP = 13;/**< 硬件编码CRF码控,无GOP nvidia */

}
