package cn.obvolor.butelopensdk.constconfig;

import android.view.SurfaceView;

import cn.obvolor.butelopensdk.util.GalnefenCommonUtil;
import cn.obvolor.log.CustomLog;

/**
 * @className: StreamInfo
 * @description: 流信息
 */
public class StreamInfo {
    // 音视频
    public static final int RESOURCE_TYPE_VIDEO = 100;
    /**
     * mediaType is a plain int. No setter checks it against these constants, so any value is
     * stored as given.
     */
    public static final int RESOURCE_TYPE_AUDIO = 200;

    // 文档音视频(主流)
    public static final int RESOURCE_TYPE_DOC_VIDEO = 300;
    // 新增文档音视频
    public static final int RESOURCE_TYPE_DOC_VIDEO2 = 350;

    // 文档音频
    public static final int RESOURCE_TYPE_DOC_AUDIO = 400;

    /**
     * The tag is the fully qualified class name, used by every log line in this class.
     */
    private static final String TAG = StreamInfo.class.getName().toString();

    /**
     * 流id
     */
    private int streamId = -1;
    /**
     * 源id(boxID)
     */
    private int syncId;
    /**
     * 资源id
     */
    private int resourcesId;
    /**
     * 媒体类型、音视频(对应接口 RESOURCE_TYPE_VIDEO、RESOURCE_TYPE_AUDIO)
     */
    private int mediaType;
    /**
     * 共享资源类型（0=未共享、1=堂授-主讲、2=堂授-从讲、3=自由演讲-主讲）
     */
    private int shareType;
    /**
     * 数据来源 （ 参照 data_source_type）
     */
    private int sourceType = -1;
    private int codecId;
    private int codecType;

    /**
     * 额外自定义 信息
     */
    private String extraInfo;

    private ExtendSurfaceHolderCallBack mSurfaceHolderCallBack;
    private SurfaceView mSurfaceView;
    private PtzInfo ptzInfo = null;
    private SimulationInfo simulationInfo = null;
    /**
     * 是否画框
     */
    private boolean enableDraw = false;

    //视频流分辨率模式：1：大流模式 2：中流模式 3：小流模式
    private int videoStreamMode = VideoModeType.ModeType_UnKnow;

    private String streamDesc = "";

    /**
     * A new instance starts with streamId and sourceType at -1, the other ints at 0, extraInfo and
     * ptzInfo null, streamDesc as an empty string and videoStreamMode as ModeType_UnKnow.
     */
    public StreamInfo() {

    }

    /**
     * 流信息
     *
     * @param streamId
     * @param resourcesId  资源id
     * @param syncId       源id
     * @param mediaType    媒体类型
     */
    public StreamInfo(int streamId, int resourcesId, int syncId, int mediaType) {
        setStreamId(streamId);
        setResourcesId(resourcesId);
        setSyncId(syncId);
        setMediaType(mediaType);
    }

    /**
     * 流信息
     *
     * @param streamId
     * @param resourcesId  资源id
     * @param syncId       源id
     * @param mediaType    媒体类型
     * @param shareType    共享类型
     * @param ptzInfo      云台信息
     * @param isEnableDraw 是否画框
     */
    public StreamInfo(int streamId, int resourcesId, int syncId, int mediaType, int shareType, PtzInfo ptzInfo, boolean isEnableDraw) {
        this(streamId, resourcesId, syncId, mediaType, shareType);
        setPtzInfo(ptzInfo);
        setEnableDraw(isEnableDraw);
    }

    /**
     * 流信息
     *
     * @param streamId
     * @param resourcesId  资源id
     * @param syncId       源id
     * @param mediaType    媒体类型（ RESOURCE_TYPE_VIDEO、RESOURCE_TYPE_AUDIO）
     * @param shareType     共享类型 0-无共享 1-堂授主讲 2-堂授从讲 3-自由演讲主讲
     */
    public StreamInfo(int streamId, int resourcesId, int syncId, int mediaType, int shareType) {
        setStreamId(streamId);
        setResourcesId(resourcesId);
        setSyncId(syncId);
        setMediaType(mediaType);
        setShareType(shareType);
    }

    /**
     * 流信息
     *
     * @param streamId
     * @param resourcesId      资源id
     * @param syncId           同步id
     * @param mediaType        媒体类型
     * @param shareType         共享类型
     * @param sourceType       数据来源类型 参照 data_source_type
     * @param ptzInfo          云台信息 若不为模拟云台 ptzInfo 设置为null
     * @param simulationInfo   模拟信息
     * @param isEnableDraw     是否画框
     * @param streamDesc       流描述
     */
    public StreamInfo(int streamId, int resourcesId, int syncId, int mediaType, int shareType, int sourceType, PtzInfo ptzInfo, SimulationInfo simulationInfo, boolean isEnableDraw, String streamDesc) {
        setStreamId(streamId);
        setResourcesId(resourcesId);
        setSyncId(syncId);
        setMediaType(mediaType);
        setShareType(shareType);
        setSourceType(sourceType);
        // Both setMediaType and setPtzInfo copy mediaType into ptzInfo. The resulting
        // ptzInfo.mediaType is therefore the same whichever of the two runs first.
        setPtzInfo(ptzInfo);
        setSimulationInfo(simulationInfo);
        setEnableDraw(isEnableDraw);
        // A null streamDesc is stored as given, replacing the empty-string default.
        setStreamDesc(streamDesc);
    }

    /**
     * 流信息
     *  @param resourcesId     资源id
     * @param sourceType       数据来源类型 参照 data_source_type
     * @param isEnableDraw    是否画框
     * @param shareType       共享类型
     * @param mediaType       媒体类型（ RESOURCE_TYPE_VIDEO、RESOURCE_TYPE_AUDIO）
     */
    public StreamInfo(int resourcesId, int sourceType, int shareType, int mediaType, boolean isEnableDraw) {
        // All five parameters except the last are ints. Here sourceType comes second, while the
        // four-argument form starts (resourcesId, shareType, mediaType). Swapped arguments still
        // compile. This form leaves streamId at -1 and syncId at 0.
        setResourcesId(resourcesId);
        setShareType(shareType);
        setMediaType(mediaType);
        setEnableDraw(isEnableDraw);
        setSourceType(sourceType);
    }

    /**
     * 流信息
     *  @param resourcesId      资源id
     * @param isEnableDraw 是否画框
     * @param shareType    共享类型
     * @param mediaType    媒体类型
     */
    public StreamInfo(int resourcesId, int shareType, int mediaType, boolean isEnableDraw) {
        // streamId stays -1, syncId stays 0 and sourceType stays -1.
        setResourcesId(resourcesId);
        setShareType(shareType);
        setMediaType(mediaType);
        setEnableDraw(isEnableDraw);
    }

    /**
     * 流信息
     *
     * @param resourcesId      资源id
     * @param isEnableDraw     是否画框
     * @param mediaType       媒体类型
     */
    public StreamInfo(int resourcesId, int mediaType, boolean isEnableDraw) {
        // shareType stays 0, which the field comment lists as not shared. streamId and sourceType
        // stay -1.
        setResourcesId(resourcesId);
        setMediaType(mediaType);
        setEnableDraw(isEnableDraw);
    }

    /**
     * 获取流id
     *
     * @return
     */
    public int getStreamId() {
        return streamId;
    }

    /**
     * 设置流id
     *
     * @param streamId
     */
    public void setStreamId(int streamId) {
        CustomLog.d(TAG, "setStreamId: "+ streamId);
        this.streamId = streamId;
    }

    /**
     * 获取源id
     *
     * @return
     */
    public int getSyncId() {
        return syncId;
    }

    /**
     * 设置源id
     *
     * @param syncId
     */
    public void setSyncId(int syncId) {
        CustomLog.d(TAG, "setSyncId: "+ syncId);
        this.syncId = syncId;

    }

    /**
     * 获取资源id
     *
     * @return
     */
    public int getResourcesId() {
        return resourcesId;
    }

    /**
     * 设置资源id
     *
     * @param resourcesId
     */
    public void setResourcesId(int resourcesId) {
        CustomLog.d(TAG, "setResourcesId: "+ resourcesId);
        this.resourcesId = resourcesId;
    }

    /**
     * 获取媒体类型
     *
     * @return
     */
    public int getMediaType() {
        return mediaType;
    }

    /**
     * 设置媒体类型
     *
     * @param mediaType
     */
    public void setMediaType(int mediaType) {
        // Keeps an attached ptzInfo in step with this stream's media type. The change is made on
        // the PtzInfo object itself, so other holders of that object see it too.
        CustomLog.d(TAG, "setMediaType: "+ mediaType);
        this.mediaType = mediaType;
        if(null != ptzInfo){
            ptzInfo.mediaType = mediaType;
        }
    }

    /**
     * 获取共享类型
     *
     * @return
     */
    public int getShareType() {
        return shareType;
    }

    /**
     * 设置共享类型
     *
     * @param shareType
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * 获取数据来源类型
     *
     * @return
     */
    public int getSourceType() {
        return sourceType;
    }

    /**
     * 设置数据来源类型
     *
     * @param sourceType
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    /**
     * 获取编码id
     *
     * @return
     */
    public int getCodecId() {
        return codecId;
    }

    /**
     * 设置编码id
     *
     * @param codecId
     */
    public void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    /**
     * 获取数据编码类型
     *
     * @return
     */
    public int getCodecType() {
        return codecType;
    }

    /**
     * 设置数据编码类型
     *
     * @param codecType
     */
    public void setCodecType(int codecType) {
        this.codecType = codecType;
    }

    /**
     * 获取surface holderCallBack
     *
     * @return
     */
    public ExtendSurfaceHolderCallBack getSurfaceHolderCallBack() {
        // Logs on every call, together with streamId, so a get can be matched in the log with the
        // set for the same stream.
        CustomLog.d(TAG, "getSurfaceHolderCallBack callback="+mSurfaceHolderCallBack+" streamId="+streamId);
        return mSurfaceHolderCallBack;
    }

    /**
     * 设置surface holderCallBack
     *
     * @param surfaceHolderCallBack
     */
    public void setSurfaceHolderCallBack(ExtendSurfaceHolderCallBack surfaceHolderCallBack) {
        this.mSurfaceHolderCallBack = surfaceHolderCallBack;
        CustomLog.d(TAG, "setSurfaceHolderCallBack callback="+mSurfaceHolderCallBack+" streamId="+streamId);
    }

    /**
     * 获取数据SurfaceView mSurfaceView
     * @return
     */
    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    /**
     * 设置数据SurfaceView mSurfaceView
     *  @param mSurfaceView
     */
    public void setSurfaceView(SurfaceView mSurfaceView) {
        this.mSurfaceView = mSurfaceView;
    }

    /**
     * 获取额外自定义信息
     *
     * @return
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * 设置额外自定义信息
     *
     * @param extraInfo
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public PtzInfo getPtzInfo() {
        return ptzInfo;
    }

    public void setPtzInfo(PtzInfo ptzInfo) {
        // A non-null ptzInfo is kept by reference and its mediaType is overwritten with this
        // stream's. Passing null detaches it.
        if(null != ptzInfo){
            this.ptzInfo = ptzInfo;
            this.ptzInfo.mediaType = this.mediaType;
        }else {
            this.ptzInfo = null;
        }
    }

    public SimulationInfo getSimulationInfo() {
        return simulationInfo;
    }

    public void setSimulationInfo(SimulationInfo simulationInfo) {
        this.simulationInfo = simulationInfo;
    }

    public void setStreamDesc(String streamDesc){
        this.streamDesc = streamDesc;
    }

    public String getStreamDesc() {
        return streamDesc;
    }

    /**
     * 是否画框
     *
     * @return 返回true 画框 返回false 不画框 。
     */
    public boolean isEnableDraw() {
        return enableDraw;
    }

    /**
     * 设置 是否画框
     *
     * @param enableDraw true 画框 false 不画框
     */
    public void setEnableDraw(boolean enableDraw) {
        this.enableDraw = enableDraw;
    }

    public int getVideoStreamMode() {
        return videoStreamMode;
    }

    public void setVideoStreamMode(int videoStreamMode) {
        // The log shows syncId rather than streamId. The value is stored even if it is none of the
        // VideoModeType constants.
        CustomLog.d(TAG, "setVideoStreamMode syncId="+syncId+" videoStreamMode="+ GalnefenCommonUtil.videModeType2String(videoStreamMode));
        this.videoStreamMode = videoStreamMode;
    }

    @Override
    public String toString() {
        // A null extraInfo or streamDesc prints as 'null' inside the quotes. The surface view and
        // callback print through their own toString.
        return "StreamInfo{" +
                "streamId=" + streamId +
                ", syncId=" + syncId +
                ", resourcesId=" + resourcesId +
                ", mediaType=" + mediaType +
                ", shareType=" + shareType +
                ", sourceType=" + sourceType +
                ", codecId=" + codecId +
                ", codecType=" + codecType +
                ", extraInfo='" + extraInfo + '\'' +
                ", mSurfaceHolderCallBack=" + mSurfaceHolderCallBack +
                ", mSurfaceView=" + mSurfaceView +
                ", ptzInfo=" + ptzInfo +
                ", simulationInfo=" + simulationInfo +
                ", enableDraw=" + enableDraw +
                ", videoStreamMode=" + videoStreamMode +
                ", streamDesc='" + streamDesc + '\'' +
                '}';
    }
}
