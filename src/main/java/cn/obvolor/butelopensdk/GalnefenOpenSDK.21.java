package cn.obvolor.butelopensdk;

import android.view.SurfaceView;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meeting-side facade that keeps the speaker and stream records in MeetingInfo in step with the
 * media layer (SMSDKControl) and the meeting server (MeetingControl).
 */
public class GalnefenOpenSDK {
    private MeetingControl mMeetingControl;
    private MeetingInfo mMeetingInfo;
    private SMSDKControl mSMSDKControl;
    private final String TAG = getClass().getName();
    /**
     * Stays NULL until initialisation; stopRemoteVideoRender refuses to run and returns -5 while
     * it is not INITED.
     */
    private InitStatus mInitStatus = InitStatus.NULL;
    private int mMeetingControlOperation;
    private boolean mNeedRePublishDoc = false;
    private int msharingType;
    private String mToken;

    public interface GalnefenOpenSDKOperationListener {
        void onOperationFail(Object obj);

        void onOperationSuc(Object obj);
    }

    private enum InitStatus {
        NULL,
        INITED
    }

    private void clearSpeakerSubscribeStrems(SpeakerInfo speakerInfo) {
        CustomLog.d(this.TAG, "GalnefenOpenSDK::clearSpeakerSubscribeStrems() 清理发言者的订阅信息 ： " + speakerInfo.getAccountId());
        // Keys are removed only after the loop ends, and only for streams whose unsubscribe
        // returned 0; streams that failed to unsubscribe stay recorded on the speaker.
        List<Integer> removeResList = new ArrayList<>();
        Map<Integer, StreamInfo> mStreamInfos = speakerInfo.getmStreamsInfo();
        Iterator<Map.Entry<Integer, StreamInfo>> iter = mStreamInfos.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, StreamInfo> entry = iter.next();
            int key = entry.getKey().intValue();
            StreamInfo val = entry.getValue();
            CustomLog.i(this.TAG, "key=" + key + "val=" + val.toString());
            int ret = this.mSMSDKControl.unSucscribe(val.getStreamId());
            if (ret == 0) {
                removeResList.add(Integer.valueOf(key));
                CustomLog.i(this.TAG, "GalnefenOpenSDK 取消订阅流成功. resourceId: " + key + " | mediaType: " + val.getMediaType());
            } else {
                CustomLog.w(this.TAG, "GalnefenOpenSDK 取消订阅流失败. resourceId: " + key + " | mediaType: " + val.getMediaType() + " | result: " + ret);
            }
        }
        for (Integer res : removeResList) {
            speakerInfo.removeStreamInfo(res.intValue());
        }
        CustomLog.d(this.TAG, "GalnefenOpenSDK::clearSpeakerSubscribeStrems() 清理发言者的订阅信息结束 " + speakerInfo.toString());
    }

    /**
     * Stops rendering remote video (media type 1) and doc (media type 3) for every speaker except
     * the local account; a null speaker list is a no-op.
     */
    private void clearSpeakersVideoStream() {
        CustomLog.d(this.TAG, "clearSpeakerVideoStream");
        List<SpeakerInfo> speakerList = getSpeakers();
        if (speakerList == null) {
            return;
        }
        for (int i = 0; i < speakerList.size(); i++) {
            SpeakerInfo speaker = speakerList.get(i);
            if (speaker != null && !speaker.getAccountId().equals(this.mMeetingInfo.accountId)) {
                StreamInfo videoStreamInfo = speaker.getStreamInfoByMediaType(1);
                if (videoStreamInfo != null) {
                    stopRemoteVideoRender(videoStreamInfo, 1, videoStreamInfo.getSurfaceView());
                }
                StreamInfo docStreamInfo = speaker.getStreamInfoByMediaType(3);
                if (docStreamInfo != null) {
                    stopRemoteVideoRender(docStreamInfo, 3, docStreamInfo.getSurfaceView());
                }
            }
        }
    }

    /**
     * Returns -5 if not initialised, otherwise 0. A streamId of -1 skips the media-layer stop, but
     * the surface callback and view are still detached.
     */
    private int stopRemoteVideoRender(StreamInfo streamInfo, int mediaType, SurfaceView surfaceView) {
        CustomLog.i(this.TAG, "GalnefenOpenSDK::stopRemoteVideo() | StreamType: " + mediaType);
        if (this.mInitStatus != InitStatus.INITED) {
            CustomLog.e(this.TAG, "GalnefenOpenSDK::stopRemoteVideo() error ! 未进行初始化 initStatus: " + this.mInitStatus);
            return -5;
        }
        int streamId = streamInfo.getStreamId();
        // only video (1) and doc (3) streams are rendered
        if ((mediaType == 1 || mediaType == 3) && streamId != -1) {
            this.mSMSDKControl.stopRenderRemoteVideo(streamId);
        }
        // Both the callback and the view are cleared so a later render can attach a fresh holder
        // callback without the old one firing.
        if (streamInfo != null && surfaceView != null) {
            CustomLog.d(this.TAG, "stopRemoteVideo 移除之前的回调 callBack=" + streamInfo.getSurfaceHolderCallBack());
            surfaceView.getHolder().removeCallback(streamInfo.getSurfaceHolderCallBack());
            streamInfo.setSurfaceHolderCallBack(null);
            streamInfo.setSurfaceView(null);
        }
        return 0;
    }

    /**
     * Unpublishes every stream the local account holds. Entries are left in the map and failures
     * are only logged, so callers must clear the records themselves if needed.
     */
    private void clearSpeakerPublishStreams() {
        SpeakerInfo speaker = this.mMeetingInfo.getSpeakerByAccountId(this.mMeetingInfo.accountId);
        if (speaker == null) {
            CustomLog.d(this.TAG, "GalnefenOpenSDK::clearSpeakerPublishStreams() 清理发言者的发布信息, 自己不是发言者，不用清理 ");
            return;
        }
        CustomLog.d(this.TAG, "GalnefenOpenSDK::clearSpeakerPublishStreams() 清理发言者的发布信息 ： " + speaker.getAccountId());
        Map<Integer, StreamInfo> mAllStreamInfos = this.mMeetingInfo.getSpeakerByAccountId(this.mMeetingInfo.accountId).getmStreamsInfo();
        Iterator<Map.Entry<Integer, StreamInfo>> iter = mAllStreamInfos.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, StreamInfo> entry = iter.next();
            int key = entry.getKey().intValue();
            StreamInfo val = entry.getValue();
            CustomLog.i(this.TAG, "key=" + key + "val=" + val.toString());
            int result = this.mSMSDKControl.unPublish(val.getStreamId());
            if (result == 0) {
                CustomLog.i(this.TAG, "GalnefenOpenSDK 取消发布流成功. resourceId: " + key + " |mediaType: " + val.getMediaType());
            } else {
                CustomLog.w(this.TAG, "GalnefenOpenSDK 取消发布流失败. resourceId: " + key + " |mediaType: " + val.getMediaType() + " | result: " + result);
            }
        }
    }

    /**
     * Only logs; a successful publish (operator type 1) triggers no further action.
     */
    private void handlePublishOrUnpublishWhiteBoardResp(boolean isSucc, Cmd cmd) {
        int whiteBoardOperatorType = cmd.getStreamOperatorType();
        CustomLog.d(this.TAG, "GalnefenOpenSDK::handlePublishOrUnpublishWhiteBoardResp() ");
        if (isSucc && whiteBoardOperatorType == 1) {
            CustomLog.d(this.TAG, "GalnefenOpenSDK::handlePublishOrUnpublishWhiteBoardResp() 解析到为发布白板流成功回应");
        }
    }

    private void handlePublishOrUnpublishResp(boolean isSucc, Cmd cmd) {
        int operatorType = 1;
        CustomLog.d(this.TAG, "GalnefenOpenSDK::handlePublishOrUnpublishResp() ");
        if (isSucc && operatorType == 1) {
            CustomLog.d(this.TAG, "GalnefenOpenSDK::handlePublishOrUnpublishResp() 解析到为发布流成功回应");
            JSONArray results = cmd.getResults();
            if (results != null) {
                // Only entries with status 0 produce a notification: resource 200 (mic audio) maps
                // to 67 and resource 100 (camera video) maps to 65. A resourceId that is not an
                // integer makes parseInt throw NumberFormatException out of this method.
                for (int i = 0; i < results.length(); i++) {
                    JSONObject objResults = results.optJSONObject(i);
                    if (objResults != null) {
                        String resourceId = objResults.optString("resourceId");
                        int status = objResults.optInt("status");
                        if (status == 0) {
                            if (Integer.parseInt(resourceId) == 200) {
                                handleNotifyListenerListOnNotify(67, null);
                            } else if (Integer.parseInt(resourceId) == 100) {
                                handleNotifyListenerListOnNotify(65, null);
                            }
                        }
                    }
                }
            }
        } else if (!isSucc && operatorType == 1) {
            CustomLog.w(this.TAG, "GalnefenOpenSDK::handlePublishOrUnpublishResp() 发布流信息失败，将摄像头、麦克风置为关闭状态");
            this.mSMSDKControl.closeCamera();
            int ret = this.mSMSDKControl.releaseCamera();
            if (ret != 0) {
                CustomLog.e(this.TAG, "关闭摄像头失败,result = " + ret);
            }
            SpeakerInfo cameraAndMic = getSpeakerInfoById(this.mMeetingInfo.accountId);
            if (cameraAndMic == null) {
                CustomLog.e(this.TAG, "GalnefenOpenSDK::CloseCamera error! 当前未发言，无法关闭摄像头");
                return;
            }
            // The already-closed checks only log; the unpublish and cleanup below run regardless.
            if (cameraAndMic.getCamStatus() == 2) {
                CustomLog.e(this.TAG, "GalnefenOpenSDK::CloseCamera error! 当前已是关闭状态。");
            }
            int videoStreamId = cameraAndMic.getStreamIdByResource(100);
            CustomLog.d(this.TAG, "GalnefenOpenSDK::CloseCamera 停止发布的streamId: " + videoStreamId);
            int result = this.mSMSDKControl.unPublish(videoStreamId);
            if (result != 0) {
                CustomLog.e(this.TAG, "GalnefenOpenSDK::CloseCamera 取消发布视频流失败! ret: " + result);
            }
            // The status is set to 2 (off) and the record removed even if unpublish failed, so the
            // local state always ends as closed.
            cameraAndMic.setCamStatus(2);
            cameraAndMic.removeStreamInfo(100);
            if (cameraAndMic.getMICStatus() == 2) {
                CustomLog.e(this.TAG, "GalnefenOpenSDK::openMicrophone error! 当前已是关闭状态。");
            }
            int audiostreamId = cameraAndMic.getStreamIdByResource(200);
            CustomLog.d(this.TAG, "GalnefenOpenSDK::closeMicrophone 停止发布的streamId: " + audiostreamId);
            int audioResult = this.mSMSDKControl.unPublish(audiostreamId);
            if (audioResult != 0) {
                CustomLog.e(this.TAG, "GalnefenOpenSDK::closeMicrophone 取消发布音频流失败! ret: " + audioResult);
            }
            cameraAndMic.setMICStatus(2);
            cameraAndMic.removeStreamInfo(200);
            // 66 and 68 are sent only after both video and audio are cleared.
            handleNotifyListenerListOnNotify(66, null);
            handleNotifyListenerListOnNotify(68, null);
        }
    }

    /**
     * Republishes the local streams after an abnormal state, using the media types already
     * recorded on the local speaker as the list of what to restore.
     */
    private void publishStremsInfoByException() {
        CustomLog.e(this.TAG, "GalnefenOpenSDK::publishStremsInfoByException() 异常状态下发布流");
        SpeakerInfo cameraAndMic = getSpeakerInfoById(this.mMeetingInfo.accountId);
        if (cameraAndMic == null) {
            CustomLog.e(this.TAG, "GalnefenOpenSDK::publishStremsInfo() 自己未发言");
            return;
        }
        // Refreshes the video parameters from the media layer before the new streams are
        // published.
        cameraAndMic.setVideoParam(this.mSMSDKControl.getVideoParam());
        int smSyncId = cameraAndMic.getSyncId();
        int videoStreamId = 0;
        if (cameraAndMic.getStreamInfoByMediaType(1) == null) {
            CustomLog.d(this.TAG, "publishStremsInfo,mMeetingShowType==MEETING_TYPE_AUDIO,不发布视频流");
            cameraAndMic.setCamStatus(2);
        } else {
            this.mSMSDKControl.setCameraOpenStatus(true);
            CustomLog.d(this.TAG, "mMeetingShowType==MEETING_TYPE_VIDEO,mFirstOpenCamera==true,发布视频流");
            // Starts at streamId -1 and gets the real id from publishCameraVideo. Adding under key
            // 100 replaces the old camera record.
            StreamInfo videoStreamInfoBean = new StreamInfo(-1, 100, smSyncId, 1);
            videoStreamId = this.mSMSDKControl.publishCameraVideo(100, smSyncId);
            videoStreamInfoBean.setStreamId(videoStreamId);
            CustomLog.i(this.TAG, "发布视频流  streamId: " + videoStreamId);
            setMarkInfo();
            cameraAndMic.setCamStatus(1);
            cameraAndMic.addStreamInfo(100, videoStreamInfoBean);
        }
        int audioStreamId = 0;
        if (cameraAndMic.getStreamInfoByMediaType(2) == null) {
            CustomLog.d(this.TAG, "publishStremsInfo,mOpenMic==false,不发布音频流");
            cameraAndMic.setMICStatus(2);
        } else if (this.mMeetingInfo.muteState != 1 || this.mMeetingInfo.accountId.equals(this.mMeetingInfo.mMeetingMasterAccountId)) {
            StreamInfo audiostreamInfoBean = new StreamInfo(-1, 200, smSyncId, 2);
            audioStreamId = this.mSMSDKControl.publishMicAudio(200, smSyncId);
            if (audioStreamId < 0) {
                CustomLog.e(this.TAG, "发布音频流失败  streamId： " + audioStreamId);
            } else {
                this.mSMSDKControl.setIsSendAudio(audioStreamId, true);
                audiostreamInfoBean.setStreamId(audioStreamId);
                CustomLog.i(this.TAG, "发布音频流  streamId: " + audioStreamId);
                cameraAndMic.setMICStatus(1);
                cameraAndMic.addStreamInfo(200, audiostreamInfoBean);
            }
        } else {
            CustomLog.d(this.TAG, "重连加会，全体静音状态不发布流。");
            closeMicrophone(new GalnefenOpenSDKOperationListener() {
                @Override
                public void onOperationSuc(Object obj) {
                    CustomLog.d(GalnefenOpenSDK.this.TAG, "重连加会，取消发布音频流成功");
                    GalnefenOpenSDK.this.handleNotifyListenerListOnNotify(121, 2);
                }

                @Override
                public void onOperationFail(Object obj) {
                    CustomLog.d(GalnefenOpenSDK.this.TAG, "重连加会，取消发布音频流失败");
                }
            });
            // The audio record is dropped and the status set to off right away, without waiting
            // for the closeMicrophone callback.
            cameraAndMic.removeStreamInfoByMediaType(2);
            cameraAndMic.setMICStatus(2);
        }
        JSONArray resultsJSONArray = new JSONArray();
        JSONObject cameraResultsJSONArray = new JSONObject();
        JSONObject micResultsJSONArray = new JSONObject();
        try {
            // Only ids above 0 are reported. The initial 0 means nothing was published, and
            // negative ids mean publishing failed.
            if (videoStreamId > 0) {
                CustomLog.d(this.TAG, "mMeetingShowType==MEETING_MODE_VIDEO，添加videoStreamJson");
                cameraResultsJSONArray.put("resourceId", String.valueOf(100));
                cameraResultsJSONArray.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(1));
                // Video extraInfo carries the sync id plus width and height. Audio below sends -1,
                // -1 for both.
                cameraResultsJSONArray.put("extraInfo", Cmd.createExtraInfo(smSyncId, cameraAndMic.getVideoResolution()[0], cameraAndMic.getVideoResolution()[1]));
                resultsJSONArray.put(cameraResultsJSONArray);
            }
            if (audioStreamId > 0) {
                micResultsJSONArray.put("resourceId", String.valueOf(200));
                micResultsJSONArray.put("mediaType", SpeakerInfo.ParseSmMediaTypeToStp(2));
                micResultsJSONArray.put("extraInfo", Cmd.createExtraInfo(smSyncId, -1, -1));
                resultsJSONArray.put(micResultsJSONArray);
            }
            CustomLog.d(this.TAG, "jsonArray=" + resultsJSONArray.toString());
            if (resultsJSONArray.length() > 0) {
                // Operation 24 is recorded as pending only when the request was accepted (return
                // 0). An empty array sends nothing.
                int askPublishRet = this.mMeetingControl.askPublishOrUnPublishStreams(this.mToken, 1, resultsJSONArray);
                if (askPublishRet != 0) {
                    CustomLog.w(this.TAG, "向 STP 发布流失败 result: " + askPublishRet);
                } else {
                    this.mMeetingControlOperation = 24;
                }
            } else {
                CustomLog.d(this.TAG, "没有流信息，不进行发布操作。");
            }
        } catch (JSONException e) {
            CustomLog.e(this.TAG, "json 构造出错 : " + e.getMessage());
        }
        // -9 from publishMicAudio is reported to listeners as event 17, which the log describes as
        // an audio capture failure.
        if (audioStreamId == -9) {
            CustomLog.d(this.TAG, "GalnefenOpenSDK::publishStremsInfo() 通知UI音频采集失败");
            handleNotifyListenerListOnNotify(17, null);
        }
        // Doc sharing is restarted with its previous share type after camera and mic, and clears
        // the pending doc-republish flag.
        StreamInfo shareStreamInfoBean = cameraAndMic.getStreamInfoByMediaType(3);
        if (shareStreamInfoBean != null) {
            this.msharingType = shareStreamInfoBean.getShareType();
            startPublishDocVideo(true);
            this.mNeedRePublishDoc = false;
        }
    }
}
