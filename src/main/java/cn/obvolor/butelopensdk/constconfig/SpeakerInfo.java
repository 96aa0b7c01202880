/*
 * Holds the state of one conference participant: account identity, microphone, camera, video,
 * shared-screen and loudspeaker flags, and the participant's media streams. Streams sit in a
 * concurrent map keyed by resource id, and most lookups scan that map for the first stream of a
 * given media type. Callers store StreamInfo entries with addStreamInfo and later resolve stream
 * ids, media types, or camera-control and mouse-simulation holders from them. The three
 * VideoParameter objects are built in the constructor and only ever replaced, never cleared, so
 * their getters never return null. Sorting uses the sequence number, and the sync id is parsed
 * lazily from the account id the first time it is asked for.
 */
package cn.obvolor.butelopensdk.constconfig;

import android.text.TextUtils;

import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Natural ordering is by sequence alone, so two speakers with equal sequence compare as 0 even
 * when their accounts differ.
 */
public class SpeakerInfo implements Comparable<SpeakerInfo>
{
    private static final String TAG = SpeakerInfo.class.getName().toString();

    public static final int MIC_STATUS_ON = 1;

    public static final int MIC_STATUS_OFF = 2;

    public static final int CAM_STATUS_OPEN = 1;

    public static final int CAM_STATUS_CLOSE = 2;

    public static final int DOC_VIDEO_OPEN = 1;

    public static final int DOC_VIDEO_OFF = 2;

    public static final int LOUDSPEAKER_OPEN = 1;

    public static final int LOUDSPEAKER_CLOSE = 2;

    public static final int VIDEO_OPEN = 1;

    public static final int VIDEO_OFF = 2;


    /**
     * 屏幕状态：共享
     */
    public static final int SCREEN_SHARING = 1;

    /**
     * 屏幕状态：正常
     */
    public static final int SCREEN_NORMAL = 2;

    /**
     * 发言人的类型-标记主讲
     */
    public static final int SPEAKER_TYPE_MAIN = 1;

    /**
     * 发言人的类型-标记普通成员
     */
    public static final int SPEAKER_TYPE_NORMAL = 2;

    /**
     * 发言人在线
     */
    public static final int SPEAKER_ONLINE = 1;

    /**
     * 发言人离线
     */
    public static final int SPEAKER_OFFLINE = 2;

    /**
     * 视频关闭的原因
     */
    public static final int VIDEO_OFF_REASON_AUTO = 1;
    /**
     * 视频关闭的原因
     */
    public static final int VIDEO_OFF_REASON_MANUAL = 2;

    /**
     * 视频关闭的原因
     */
    public static final int VIDEO_OFF_REASON_NULL = -1;

    /**
     * Besides identifying the speaker, this value is parsed as an integer by productSyncId, so it
     * must hold decimal digits before getSyncId is first called.
     */
    private String accountId;

    private String accountName;

    /**
     * Keyed by resource id as given to addStreamInfo; ConcurrentHashMap rejects null keys and
     * values, and its iteration order is not insertion order.
     */
    private Map<Integer, StreamInfo> mStreamsInfoMap;

    /**
     * 音频资源Id
     */
    private int audioResourceId = -1;

    /**
     * 音量大小
     */
    private int mVolumeLevel = 0;

    /**
     * Defaults to closed, while mVideoStatus below defaults to open; the two flags are independent
     * and nothing here keeps them in step.
     */
    private int camStatus = CAM_STATUS_CLOSE;

    private VideoParameter mVideoParam;

    private VideoParameter mDocVideoParam;
    
    private VideoParameter mDocVideoParam2;
    
    private int micStatus = MIC_STATUS_OFF;

    /**
     * 2 equals SPEAKER_TYPE_NORMAL, so a new speaker is a normal member until setSpeakerType marks
     * it as main.
     */
    private int speakerType = 2;

    /**
     * 同步用的id，由accountId生成
     */
    private int mSyncId = -1;

    private int screenShareStatus = SCREEN_NORMAL;

    /**
     * Paired with mVideoOffReason: setVideoStatus sets both together, and the reason only carries
     * meaning while this is VIDEO_OFF.
     */
    private int mVideoStatus = VIDEO_OPEN;
    
    /**
     * 视频画面关闭原因:1为自动关闭，2为手动关闭
     */
    private int mVideoOffReason = -1;

    private int mDocVideoStatus = DOC_VIDEO_OPEN;
    
    private int mLoudspeakerStatus = LOUDSPEAKER_OPEN;

    /**
     * 第三个屏幕的共享状态
     */
    private int secondaryScreenShareStatus = 2;

    private int interActInfo = 2;
    
    /**
     * 发言人状态:1--在线 2--离线
     */
    private int speakerState = SPEAKER_ONLINE;
    
    /**
     * Defaults to 0 and is the only key compareTo uses, so speakers never given a sequence sort
     * together.
     */
    private int sequence;

    /**
     * 是否支持ptz控制
     */
    private boolean isSupportPtz = false;

    /**
     * 是否支持模拟鼠标点击
     */
    private boolean isSupportSimulation = false;

    /**
     * Only identity, camera, microphone, type and primary screen-share state are printed, along
     * with the stream map; video, document and volume state are left out.
     */
    @Override
    public String toString() {
        return "SpeakerInfo [accountId=" + accountId + ", accountName="
                + accountName + ", camStatus=" + camStatus + ", micStatus="
                + micStatus + ", speakerType=" + speakerType
                + ", screenShareStatus=" + screenShareStatus
                + ", mStreamsInfo=" + mStreamsInfoMap + "]";
    }

    /**
     * Delegates with empty id and name, so the stream map and all three video parameter objects
     * are still created.
     */
    public SpeakerInfo()
    {

        this("", "");

    }

    public SpeakerInfo(String accountId, String accountName)
    {
        super();
        this.accountId = accountId;
        this.accountName = accountName;

        // Created here once and never reassigned, so the reference returned by getmStreamsInfo
        // stays valid for the life of this object.
        mStreamsInfoMap = new ConcurrentHashMap<Integer, StreamInfo>();

        // Each parameter starts as a fresh default instance, so the resolution comparisons in
        // setDocVideoParam and setDocVideoParam2 always have a non-null previous value.
        mVideoParam = new VideoParameter();
        mDocVideoParam = new VideoParameter();
        mDocVideoParam2 = new VideoParameter();

    }

    @Override
    public int compareTo(SpeakerInfo another)
    {
        return getSequence() - another.getSequence();
    }

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId(String accountId)
    {
        CustomLog.d(TAG, "SpeakerInfo::setAccountId() " + accountId);
        this.accountId = accountId;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public void setAccountName(String accountName)
    {
        CustomLog.d(TAG, "SpeakerInfo::setAccountName() " + accountName);
        this.accountName = accountName;
    }

    public void setCamStatus(int camStatus)
    {
        CustomLog.d(TAG, "SpeakerInfo::setCamStatus() " + camStatus);
        this.camStatus = camStatus;
    }

    public void setVideoParam(VideoParameter videoParam)
    {
        CustomLog.d(TAG, "SpeakerInfo::setVideoParam() param");
        // A null argument is logged and ignored, so the previous parameter object stays in place.
        if (null == videoParam)
        {
            CustomLog.e(TAG, "SpeakerInfo::setVideoParam() param error! 不能为null");
            return;
        }
        mVideoParam = videoParam;
        mVideoParam.logSelf();
    }

    public VideoParameter getVideoParam()
    {
        return mVideoParam;
    }

    /**
     * 设置分享画面参数
     * @param docVideoParam
     * @return -1 参数为null，0 分辨率未变，1 分辨率已变
     */
    public int setDocVideoParam(VideoParameter docVideoParam)
    {
        CustomLog.d(TAG, "SpeakerInfo::setDocVideoParam() param");
        if (null == docVideoParam)
        {
            CustomLog.e(TAG, "SpeakerInfo::setDocVideoParam() param error! 不能为null");
            return -1;
        }

        int videoParamChangeFlag = 0;

        // Only capture width and height decide the flag; other fields of the new parameter may
        // differ and still return 0. Example: stored 1280x720, new 1920x1080 gives 1; new 1280x720
        // gives 0.
        if (mDocVideoParam.getCapWidth() == docVideoParam.getCapWidth()
            && mDocVideoParam.getCapHeight() == docVideoParam.getCapHeight())
        {
            // 分辨率未变
        }
        else
        {
            videoParamChangeFlag = 1;
        }
        
        // The argument object itself is stored, not a copy, so later changes the caller makes to
        // it show up here.
        mDocVideoParam = docVideoParam;
        mDocVideoParam.logSelf();
        return videoParamChangeFlag;
    }

    /**
     * 获取分享画面参数
     * @return
     */
    public VideoParameter getDocVideoParam()
    {
        return mDocVideoParam;
    }
    
    /**
     * 设置第二路分享画面参数
     * @param docVideoParam2
     * @return -1 参数为null，0 分辨率未变，1 分辨率已变
     */
    public int setDocVideoParam2(VideoParameter docVideoParam2)
    {
        CustomLog.d(TAG, "SpeakerInfo::setDocVideoParam2() param");
        if (null == docVideoParam2)
        {
            CustomLog.e(TAG, "SpeakerInfo::setDocVideoParam2() param error! 不能为null");
            return -1;
        }

        int videoParamChangeFlag = 0;

        // Same rule as setDocVideoParam, applied to the second shared picture: the result is 1
        // only when capture width or height differs from the stored values.
        if (mDocVideoParam2.getCapWidth() == docVideoParam2.getCapWidth()
            && mDocVideoParam2.getCapHeight() == docVideoParam2.getCapHeight())
        {
            // 分辨率未变
        }
        else
        {
            videoParamChangeFlag = 1;
        }
        
        mDocVideoParam2 = docVideoParam2;
        mDocVideoParam2.logSelf();
        return videoParamChangeFlag;
    }
    
    /**
     * 获取第二路分享画面参数
     * @return
     */
    public VideoParameter getDocVideoParam2()
    {
        return mDocVideoParam2;
    }
    
    public int getCamStatus()
    {
        return camStatus;
    }

    public void setMICStatus(int micStatus)
    {
        CustomLog.d(TAG, "SpeakerInfo::setMICStatus() " + micStatus);
        this.micStatus = micStatus;
    }

    public int getMICStatus()
    {
        return micStatus;
    }

    public void setVideoStatus(int videoStatus,int videoOffReason)
    {
        CustomLog.d(TAG, "SpeakerInfo::setVideoStatus() status: " + videoStatus + " |reason: "+videoOffReason);
        mVideoStatus = videoStatus;
        // The off reason is cleared whenever video opens. A status that is neither VIDEO_OPEN nor
        // VIDEO_OFF changes mVideoStatus but leaves the old reason untouched. Example: (VIDEO_OFF,
        // 2) stores reason 2; a later (VIDEO_OPEN, 2) stores -1.
        if(videoStatus == VIDEO_OPEN)
        {
        	mVideoOffReason = VIDEO_OFF_REASON_NULL;
        }else if(videoStatus == VIDEO_OFF){     	        	
        	mVideoOffReason = videoOffReason;       	
        }
    }
    
    public int getVideoOffReason()
    {
    	CustomLog.i(TAG,"SpeakerInfo::getVideoOffReason() 获取视频画面关闭原因： " + mVideoOffReason);
        return mVideoOffReason;
    }
    
    public int getVideoStatus()
    {
        return mVideoStatus;
    }
    
    public void setDocVideoStatus(int docVideoStatus)
    {
        CustomLog.d(TAG, "SpeakerInfo::setDocVideoStatus() status: " + docVideoStatus);
        mDocVideoStatus = docVideoStatus;
    }
    
    public int getDocVideoStatus()
    {
        return mDocVideoStatus;
    }
    
    public int getLoudspeakerStatus()
    {
        return mLoudspeakerStatus;
    }
    
	public void setLoudspeakerStatus(int status) 
	{
		CustomLog.d(TAG, "SpeakerInfo::setLoudspeakerStatus() status: " + status);
		mLoudspeakerStatus = status;
	}

	/**
	 * Returns a new two-element array on each call, index 0 width and index 1 height, read from
	 * the current main video parameters.
	 */
	public int[] getVideoResolution()
    {
        int[] videoResolution = new int[2];
        videoResolution[0] = mVideoParam.getCapWidth();
        videoResolution[1] = mVideoParam.getCapHeight();
        CustomLog.d(TAG, "SpeakerInfo::getVideoResolution() width: " + videoResolution[0] + " | height: "
            + videoResolution[1]);
        return videoResolution;
    }
    
    /**
     * Same layout as getVideoResolution, but reads the first shared picture; the second shared
     * picture has no resolution getter here.
     */
    public int[] getDocVideoResolution()
    {
        int[] videoResolution = new int[2];
        videoResolution[0] = mDocVideoParam.getCapWidth();
        videoResolution[1] = mDocVideoParam.getCapHeight();
        CustomLog.d(TAG, "SpeakerInfo::getDocVideoResolution() width: " + videoResolution[0] + " | height: "
            + videoResolution[1]);
        return videoResolution;
    }

    public int getSpeakerType()
    {
        return speakerType;
    }

    public void setSpeakerType(int speakerType)
    {
        CustomLog.d(TAG, "SpeakerInfo::setSpeakerType() " + speakerType);
        this.speakerType = speakerType;
    }

    /**
     * Hands out the live map, not a copy, so callers that change it change this speaker's streams
     * directly.
     */
    public Map<Integer, StreamInfo> getmStreamsInfo()
    {
        return mStreamsInfoMap;
    }

    public StreamInfo getStreamInfo(int resoucesId)
    {
        return mStreamsInfoMap.get(resoucesId);
    }

    /**
     * streamInfo must not be null: its toString is called for logging before the put. An existing
     * entry under the same resource id is replaced.
     */
    public void addStreamInfo(int resourcesId, StreamInfo streamInfo)
    {
        CustomLog.d(TAG,
            "addStreamInfo() resourceId: " + resourcesId + " | streamInfo : " + streamInfo.toString());
        mStreamsInfoMap.put(resourcesId, streamInfo);
    }

    public StreamInfo removeStreamInfo(int resourcesId)
    {
        CustomLog.d(TAG, "removeStreamInfo() resourceId: " + resourcesId);
        return mStreamsInfoMap.remove(resourcesId);
    }

    /**
     * Collects matching keys first and removes them in a second pass, so every stream of that
     * media type is dropped, not only the first.
     */
    public int removeStreamInfoByMediaType(int mediaType)
    {
        CustomLog.d(TAG, "removeStreamInfoByMediaType() mediaType: " + mediaType);

        Map<Integer, StreamInfo> map = getmStreamsInfo();

        List<Integer> removeKeyList = new ArrayList<Integer>();

        // With no stream of this media type, the key list stays empty and the map is left
        // unchanged.
        for (Map.Entry<Integer, StreamInfo> entry : map.entrySet())
        {
            int StreamKey = entry.getKey();
            StreamInfo streamInfo = entry.getValue();
            CustomLog.i(TAG, "key=" + StreamKey + "val=" + streamInfo.toString());

            //根据mediaType确定要删除的流
            int streamMediaType = streamInfo.getMediaType();
            if (streamMediaType == mediaType)
            {
                removeKeyList.add(StreamKey);
            }

        }

        for (Integer key : removeKeyList)
        {
            removeStreamInfo(key);
        }

        // The result is 0 whether or not anything was removed, so callers cannot use it to tell if
        // a stream existed.
        return 0;

    }

    /**
     * A direct lookup by resource key, in contrast to the scans below that match on media type.
     */
    public int getStreamIdByResource(int resourceId)
    {
        StreamInfo streamInfo = mStreamsInfoMap.get(resourceId);

        if (streamInfo != null)
        {
            int StreamId = streamInfo.getStreamId();
            CustomLog.d(TAG, "getStreamIdByResource() streamId: " + StreamId + " | resourceId: " + resourceId);
            return StreamId;
        }
        else
        {
            CustomLog.e(TAG, "getStreamIdByResource() 无对应streamId, resourceId: " + resourceId);
        }

        // -1 means no stream is stored under that resource id.
        return -1;
    }

    /**
     * 通过媒体类型获取流的id
     * @param mediaType
     * @return
     */
    public synchronized int getSreamIdByMediaType(int mediaType)
    {

        // Returns the stream id of the first match in the map's iteration order. If two streams
        // share a media type, which one wins is not fixed by insertion order.
        Map<Integer, StreamInfo> streamInfoMap = getmStreamsInfo();

        for (Map.Entry<Integer, StreamInfo> entry : streamInfoMap.entrySet())
        {
            StreamInfo streamInfo = entry.getValue();
            int streamMediaType = streamInfo.getMediaType();
            if (streamMediaType == mediaType)
            {
                return streamInfo.getStreamId();
            }
        }

        // -1 signals that no stream of this media type exists.
        return -1;
    }

    /**
     * @param mediaType 流类型
     * @return 返回流对象
     */
    public synchronized StreamInfo getStreamInfoByMediaType(int mediaType){
        // Returns the matching StreamInfo object itself, or null; the control helpers below all
        // build on this lookup.
        Map<Integer, StreamInfo> streamInfoMap = getmStreamsInfo();
        for (Map.Entry<Integer, StreamInfo> entry : streamInfoMap.entrySet())
        {
            StreamInfo streamInfo = entry.getValue();
            int streamMediaType = streamInfo.getMediaType();
            if (streamMediaType == mediaType)
            {
                return streamInfo;
            }
        }
        return null;
    }

    /**
     * 获取屏幕共享状态
     * @return
     */
    public int getScreenShareStatus()
    {
        // Logs on every read, so frequent polling fills the log.
        CustomLog.d(TAG, "getScreenShareStatus accountId=" + accountId + " screenShareStatus=" + screenShareStatus);
        return screenShareStatus;
    }

    /**
     * 得到syncId
     * @return
     */
    public int getSyncId()
    {
        // -1 marks the id as not yet computed. Once parsed it is cached and later setAccountId
        // calls do not refresh it. If the account id parses to -1, it is parsed again on every
        // call.
        if (mSyncId == -1)
        {
            mSyncId = productSyncId();
        }
        return mSyncId;
    }

    /**
     * 设置屏幕共享信息
     * @param info
     */
    public void setScreenShareInfo(int info)
    {
        // The status is stored first, and only then is the document video status reset if needed.
        CustomLog.d(TAG, "setScreenShareStatus status=" + info + " accountId=" + accountId);
        // 如果原来的屏幕共享状态并非所需要的状态，则更新状态
        if (screenShareStatus != info)
        {
            screenShareStatus = info;
        }
        
        // 如果屏幕共享状态是成员没有在共享，分享画面视频状态重置为打开
        if (screenShareStatus == SCREEN_NORMAL)
        {
            // Setting SCREEN_NORMAL always resets the document video status to DOC_VIDEO_OPEN,
            // even if sharing was already normal, so the next share starts with its picture open.
            CustomLog.d(TAG, "SpeakerInfo::setScreenShareInfo() 停止屏幕分享，重置分享画面视频状态");
            setDocVideoStatus(DOC_VIDEO_OPEN);
        }
    }

    /**
     * 将资源id映射成媒体类型
     * @param resourceId
     * @return
     */
    public int getMediaTypeFormResourceId(int resourceId)
    {

        // Matches on the resourcesId stored inside each StreamInfo, not on the map key, and
        // returns the media type of the first match; -1 when none matches.
        Map<Integer, StreamInfo> streamInfoMap = getmStreamsInfo();

        for (Map.Entry<Integer, StreamInfo> entry : streamInfoMap.entrySet())
        {
            StreamInfo streamInfo = entry.getValue();
            if (streamInfo.getResourcesId() == resourceId)
            {
                return streamInfo.getMediaType();
            }
        }

        return -1;
    }

    /**
     * 根据accountId生成syncId
     * @return
     */
    private int productSyncId()
    {
        // Integer.parseInt throws NumberFormatException if accountId is not a decimal integer
        // within int range, and that exception passes through getSyncId to its caller.
        return Integer.parseInt(accountId);
    }

    /**
     * 设置音频资源Id
     * @param audioResourceId
     */
    public void setAudioResourceId(int audioResourceId)
    {
        this.audioResourceId = audioResourceId;
    }

    /**
     * 获取音频资源Id
     * @return
     */
    public int getAudioResourceId()
    {
        return audioResourceId;
    }

    public void setVolumeLevel(int volumeLevel)
    {
        mVolumeLevel = volumeLevel;
    }

    /**
     * 获取音量大小
     * @return
     */
    public int getVolumeLevel()
    {
        return mVolumeLevel;
    }

    /**
     * sm 将stp的媒体类型转换成sm媒体类型
     * @param stpMediaType
     * @return
     */
    public static int ParseStpMediaTypeToSM(int stpMediaType)
    {
        // Values 1 to 5 map to themselves and anything else gives -1. Example: 3 returns 3 and 7
        // returns -1.
        switch (stpMediaType)
        {
        case 1:
            return 1;

        case 2:
            return 2;

        case 3:
            return 3;

        case 4:
            return 4;

        case 5:
            return 5;
        }
        return -1;

    }

    /**
     * sm 将sm的媒体类型转换成stp媒体类型
     * @param smMediaType
     * @return
     */
    public static int ParseSmMediaTypeToStp(int smMediaType)
    {
        // Mirror of ParseStpMediaTypeToSM: identity for 1 to 5, -1 for any other input.
        switch (smMediaType)
        {
        case 1:
            return 1;

        case 2:
            return 2;

        case 3:
            return 3;

        case 4:
            return 4;

        case 5:
            return 5;
        }

        return -1;
    }

    public int getInterActInfo()
    {
        return interActInfo;
    }

    public void setInterActInfo(int interActInfo)
    {
        this.interActInfo = interActInfo;
    }

    public int getSpeakerState() {
        return speakerState;
    }

    public void setSpeakerState(int speakerState) {
    	CustomLog.d(TAG, "setSpeakerState accountId=" + accountId + " speakerState=" + speakerState);
        this.speakerState = speakerState;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isSupportPtz(){
        return isSupportPtz;
    }

    public void setSupportPtz(boolean supportPtz) {
        isSupportPtz = supportPtz;
    }

    /**
     * Checks the main video stream first, then the first and second document streams. It returns
     * 1, 3 or 5 for the first one whose PtzInfo status is 1, and 0 when none qualifies. Example:
     * if only both document streams have status 1, the result is 3.
     */
    public int getPtzMediaType(){
        int ret = 0;
        StreamInfo streamInfo = getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
        if(streamInfo != null){
            PtzInfo ptzInfo = streamInfo.getPtzInfo();
            if(ptzInfo != null && ptzInfo.status == 1){
                return 1;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
        if(streamInfo != null){
            PtzInfo ptzInfo = streamInfo.getPtzInfo();
            if(ptzInfo != null && ptzInfo.status == 1){
                return 3;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
        if(streamInfo != null){
            PtzInfo ptzInfo = streamInfo.getPtzInfo();
            if(ptzInfo != null && ptzInfo.status == 1){
                return 5;
            }
        }
        return ret;
    }

    public boolean isSupportSimulation() {
        return isSupportSimulation;
    }

    public void setSupportSimulation(boolean supportSimulation) {
        isSupportSimulation = supportSimulation;
    }

    /**
     * Same priority order and return values as getPtzMediaType, but the test is
     * SimulationInfo.remoteSession == 1 instead of the PTZ status.
     */
    public int getSimulationMediaType(){
        int ret = 0;
        StreamInfo streamInfo = getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
        if(streamInfo != null){
            SimulationInfo simulationInfo = streamInfo.getSimulationInfo();
            if(simulationInfo != null && simulationInfo.remoteSession == 1){
                return 1;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
        if(streamInfo != null){
            SimulationInfo simulationInfo = streamInfo.getSimulationInfo();
            if(simulationInfo != null && simulationInfo.remoteSession == 1){
                return 3;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
        if(streamInfo != null){
            SimulationInfo simulationInfo = streamInfo.getSimulationInfo();
            if(simulationInfo != null && simulationInfo.remoteSession == 1){
                return 5;
            }
        }
        return ret;
    }

    /**
     * Uses the same three checks as getPtzMediaType but collapses the result to 1 or 0, so callers
     * learn that some stream is under camera control, not which one.
     */
    public int getCameraControlStatus(){
        StreamInfo streamInfo = getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
        if(streamInfo != null){
            PtzInfo ptzInfo = streamInfo.getPtzInfo();
            if(ptzInfo != null && ptzInfo.status == 1){
                return 1;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
        if(streamInfo != null){
            PtzInfo ptzInfo = streamInfo.getPtzInfo();
            if(ptzInfo != null && ptzInfo.status == 1){
                return 1;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
        if(streamInfo != null){
            PtzInfo ptzInfo = streamInfo.getPtzInfo();
            if(ptzInfo != null && ptzInfo.status == 1){
                return 1;
            }
        }
        return 0;
    }

    /**
     * The yes/no form of getSimulationMediaType: 1 if any of the three streams has remoteSession
     * 1, otherwise 0.
     */
    public int getSimulationControlStatus(){
        StreamInfo streamInfo = getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
        if(streamInfo != null){
            SimulationInfo simulationInfo = streamInfo.getSimulationInfo();
            if(simulationInfo != null && simulationInfo.remoteSession == 1){
                return 1;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
        if(streamInfo != null){
            SimulationInfo simulationInfo = streamInfo.getSimulationInfo();
            if(simulationInfo != null && simulationInfo.remoteSession == 1){
                return 1;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
        if(streamInfo != null){
            SimulationInfo simulationInfo = streamInfo.getSimulationInfo();
            if(simulationInfo != null && simulationInfo.remoteSession == 1){
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns the first non-empty PTZ remoteUser in main, document, second-document order. It does
     * not check PTZ status, so a user can be returned while getCameraControlStatus reports 0.
     * Returns an empty string when none is found.
     */
    public String getCameraControlAccount(){
        StreamInfo streamInfo = getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
        if(streamInfo != null){
            PtzInfo ptzInfo = streamInfo.getPtzInfo();
            if(ptzInfo != null && !TextUtils.isEmpty(ptzInfo.remoteUser)){
                return ptzInfo.remoteUser;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
        if(streamInfo != null){
            PtzInfo ptzInfo = streamInfo.getPtzInfo();
            if(ptzInfo != null && !TextUtils.isEmpty(ptzInfo.remoteUser)){
                return ptzInfo.remoteUser;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
        if(streamInfo != null){
            PtzInfo ptzInfo = streamInfo.getPtzInfo();
            if(ptzInfo != null && !TextUtils.isEmpty(ptzInfo.remoteUser)){
                return ptzInfo.remoteUser;
            }
        }
        return "";
    }

    /**
     * Simulation counterpart of getCameraControlAccount: it takes the first non-empty
     * SimulationInfo remoteUser and ignores remoteSession.
     */
    public String getSimulationControlAccount(){
        StreamInfo streamInfo = getStreamInfoByMediaType(MediaType.TYPE_VIDEO);
        if(streamInfo != null){
            SimulationInfo simulationInfo = streamInfo.getSimulationInfo();
            if(simulationInfo != null && !TextUtils.isEmpty(simulationInfo.remoteUser)){
                return simulationInfo.remoteUser;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO);
        if(streamInfo != null){
            SimulationInfo simulationInfo = streamInfo.getSimulationInfo();
            if(simulationInfo != null && !TextUtils.isEmpty(simulationInfo.remoteUser)){
                return simulationInfo.remoteUser;
            }
        }
        streamInfo = getStreamInfoByMediaType(MediaType.TYPE_DOC_VIDEO2);
        if(streamInfo != null){
            SimulationInfo simulationInfo = streamInfo.getSimulationInfo();
            if(simulationInfo != null && !TextUtils.isEmpty(simulationInfo.remoteUser)){
                return simulationInfo.remoteUser;
            }
        }
        return "";
    }

    /**
     * Starts at 2, the same value as SCREEN_NORMAL. Unlike setScreenShareInfo, changing this
     * status never resets the document video status.
     */
    public int getSecondaryScreenShareStatus()
    {
        CustomLog.d(TAG, "getSecondaryScreenShareStatus accountId=" + accountId + " secondaryScreenShareStatus="
            + secondaryScreenShareStatus);
        return secondaryScreenShareStatus;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setSecondaryScreenShareStatus(int secondaryScreenShareStatus)
    {
        CustomLog.d(TAG, "setSecondaryScreenShareStatus accountId=" + accountId + " secondaryScreenShareStatus="
            + secondaryScreenShareStatus);
        this.secondaryScreenShareStatus = secondaryScreenShareStatus;
    }
}
