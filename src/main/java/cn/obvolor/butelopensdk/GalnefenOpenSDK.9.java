package cn.obvolor.butelopensdk;
import cn.obvolor.butelopensdk.constconfig.ChatMessageInfo;
import cn.obvolor.butelopensdk.constconfig.DataShareResult;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.pushstream.PollAndPushControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.util.GalnefenCommonUtil;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class GalnefenOpenSDK {
    private SMSDKControl mSMSDKControl;
    private MeetingInfo mMeetingInfo;// 当前会议

    private PollAndPushControl mPollAndPushControl;//轮询推流控制实例
    private MeetingControl mMeetingControl;//会议控制实例

    private ScreenShareControl mScreenShareControl;

    /**
     * Maps the sender plus the message timestamp to the receive time in seconds. Used only by
     * checkIsRepeatMsg.
     */
    private Map<String, Long> mReceiveMsgMap;

    private int mMeetingControlOperation;//会议控制信令交互期间的操作

    private final String TAG = getClass().getName();

    private boolean mIsAskForSharing;//当前是否申请
    private boolean mRecordStatus = false;//本地当前是否在录制状态
    private boolean mPollFlag = true;//当前轮询开关状态


    /**
     * 指令透传
     */
    private void handleUIBlackCmd(Cmd command)
    {
        CustomLog.d(TAG, "handleUIBlackCmd");


        int meetingId = command.getMeetingId();
        String touserId = command.getTouserId();

        String fromUserId = command.getFromUserId();
        int messageId = command.getMessageId();


        // Commands for any other meeting are dropped before the message ID is looked at.
        if (meetingId != mMeetingInfo.meetingId) {
            CustomLog.e(TAG,"会议号不一致，不做处理！");
            return;
        }

        // A null or empty receiver means the command is for everyone. Otherwise it must be this
        // account.
        if (touserId == null || touserId.equals("") || touserId.equals(mMeetingInfo.accountId)) {

            if (messageId == 517) {
                String msgData = command.getMsgData();

                // Data-share text is '#'-separated and must contain neither "IMType" nor "msg".
                // Anything else is parsed as JSON.
                if (msgData.contains("#") && !msgData.contains("IMType") && !msgData.contains("msg")) {
                    //数据共享
                    String[] data = msgData.split("#");

                    // "2#a#b" is a start request. It is always answered with "3#1#<own name>#b",
                    // where result 1 tells the sender this terminal does not support it.
                    if (data.length == 3 && data[0].equals("2")) {
                        CustomLog.d(TAG, "收到开始数据共享请求!");

                        String msgData1;
                        // 回应消息代表手机端不支持
                        msgData1 = "3#1#" +
                                mMeetingInfo.accountName + "#" + data[2];
                        mMeetingControl.dataShareOperateResponse(fromUserId, msgData1);
                        CustomLog.d(TAG, "回应手机端不支持!");
                    } else if (data.length == 4 && data[0].equals("3")) {
                        CustomLog.d(TAG, "收到请求开始数据共享回应!");

                        DataShareResult dataShareResult = new DataShareResult();
                        dataShareResult.operateAccountId = fromUserId;
                        dataShareResult.operateAccountName = data[2];
                        dataShareResult.operateResult = Integer.parseInt(data[1]);

                        handleNotifyListenerListOnNotify(98, dataShareResult);
                    } else {
                        CustomLog.e(TAG,"数据异常或命令不支持，不做处理！");
                    }
                } else {
                    try {
                        JSONObject messageObject = new JSONObject(msgData);

                        // JSON without both "t" and "IMType" is ignored without logging.
                        if (messageObject.has("t") && messageObject.has("IMType")) {
                            // IM消息
                            ChatMessageInfo messageInfo = new ChatMessageInfo();
                            messageInfo.messageOperation = 2;
                            messageInfo.chatType = messageObject.optInt("t");
                            messageInfo.IMMsgType = messageObject.optInt("IMType");
                            messageInfo.messageID = GalnefenCommonUtil.getUUID32();
                            messageInfo.senderNube = messageObject.optString("id");
                            messageInfo.senderName = messageObject.optString("name");
                            messageInfo.receive = mMeetingInfo.accountId;
                            messageInfo.msgContent = messageObject.optString("msg");
                            // The timestamp is set before the duplicate check because the check's
                            // key depends on it.
                            messageInfo.timestamp = command.getTimestamp();

                            boolean isRepeatMsg = checkIsRepeatMsg(messageInfo);
                            if (isRepeatMsg) {
                                return;
                            }

                            //@某些人的消息
                            String ids = messageObject.optString("atIds");
                            // atIds is comma-separated, so "a,b" gives the list [a, b].
                            if (ids != null && ids.length() > 0) {
                                String[] arrId = ids.split(",");
                                String[] arrIds = arrId;
                                List<String> lListNubes = new ArrayList<String>();
                                for (int i = 0; i < arrIds.length; i++) {
                                    lListNubes.add(arrIds[i]);
                                }
                                messageInfo.atNubes = lListNubes;
                            }

                            handleNotifyListenerListOnNotify(103, messageInfo);
                        }
                    } catch (Exception e) {
                        CustomLog.e(TAG,"数据异常或命令不支持，不做处理！e="+e.toString());
                    }

                }
            } else if(messageId == 3700){
                // While polling is switched off, parameter changes are ignored.
                if(mPollFlag) {
                    String msgData = command.getMsgData();
                    String pollParam = "";
                    if (msgData != null && msgData.length() > 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(msgData);
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("vWidth", jsonObject.optInt("vWidth"));
                            jsonObject1.put("vHeight", jsonObject.optInt("vHeight"));
                            // The incoming "vBitrate" is passed on under the name "bitrate".
                            // Missing fields become 0.
                            jsonObject1.put("bitrate", jsonObject.optInt("vBitrate"));

                            // Any negative value drops the whole command, even if polling is
                            // running.
                            if (jsonObject.optInt("vWidth") < 0 || jsonObject.optInt("vHeight") < 0 || jsonObject.optInt("vBitrate") < 0) {
                                CustomLog.e(TAG, "轮询推流参数异常,不处理!");
                                return;
                            }
                            pollParam = jsonObject1.toString();
                        } catch (Exception e) {
                            // If the JSON fails to parse, the stream restarts with empty
                            // parameters instead of being dropped.
                            pollParam = "";
                            CustomLog.e(TAG, "视频参数解析异常");
                        }
                    }
                    // A parameter change only matters while polling is running. The current stream
                    // is cancelled with 105 and then republished with the new values.
                    if (mPollAndPushControl != null && mPollAndPushControl.getPollState()) {//当前正在轮询
                        CustomLog.d(TAG, "当前正在轮询，修改参数重新发布流。");

                        handleNotifyListenerListOnNotify(105, "");

                        int result = mPollAndPushControl.startPollAndPush(pollParam);
                        // A result above 0 means someone is speaking. 0 or below is reported to
                        // the meeting master, and only a negative result also stops polling.
                        if (result > 0) {
                            //有说话成员
                            handleNotifyListenerListOnNotify(104, "");
                        } else {
                            mMeetingControl.sendPollAndPushStreamResult(1, result, mMeetingInfo.mMeetingMasterAccountId);
                            if (result < 0) {
                                CustomLog.d(TAG, "轮询过程中发布流失败，停止轮询。");
                                mPollAndPushControl.stopPollAndPush();
                            }
                        }
                    }
                }
            }
        }else{
            CustomLog.e(TAG, "接收者不为自己，不做处理！");
        }
    }

    private void handleServerPollCmd(Cmd cmd) {
        if(!mPollFlag){
            CustomLog.e(TAG, "handleServerPollCmd 未打开轮询，不处理!");
            return;
        }
        cmd.getAccountId();
        int meetingID = cmd.getMeetingId();
        int operatorType = cmd.getOperateType();
        String pollParam = cmd.getPollParam();

        if (meetingID != mMeetingInfo.meetingId) {
            CustomLog.e(TAG, "会议号不一致,不处理!");
            return;
        } else {
            // Only a member who is not a speaker publishes a poll stream. A speaker who is still
            // polling has the poll stream cancelled.
            if (getSpeakerInfoById(mMeetingInfo.accountId) == null) {

                // Operation 1 publishes the stream and 2 cancels it. Any other value does nothing.
                if (operatorType == 1) {//1发布流,2取消发布流
                    CustomLog.d(TAG, "当前不在发言 开始推流");


                    if(mPollAndPushControl!=null) {
                        int result = mPollAndPushControl.startPollAndPush(pollParam);
                        if (result > 0) {
                            //有说话成员
                            handleNotifyListenerListOnNotify(104, "");
                        } else {
                            mMeetingControl.sendPollAndPushStreamResult(1, result, mMeetingInfo.mMeetingMasterAccountId);
                            if (result < 0) {
                                CustomLog.d(TAG, "轮询过程中发布流失败，停止轮询。");
                                mPollAndPushControl.stopPollAndPush();
                            }
                        }
                    }
                } else if (operatorType == 2) {
                    CustomLog.d(TAG, "当前不在发言 停止推流");
                    if(mPollAndPushControl!=null) {
                        handleNotifyListenerListOnNotify(105, "");
                    }
                }
            } else {

                CustomLog.d(TAG, "当前正在发言");

                if (mPollAndPushControl != null && mPollAndPushControl.getPollState()) {//当前正在轮询
                    CustomLog.d(TAG, "当前正在发言,且正在轮询，则取消推流!");

                    handleNotifyListenerListOnNotify(105, "");
                }
            }
        }
    }


    /**
     * Drops a chat message if one with the same sender and timestamp arrived within the last 60
     * seconds. A null map turns this off and every message passes. Stored times are in whole
     * seconds.
     */
    private boolean checkIsRepeatMsg(ChatMessageInfo messageInfo) {
        if (mReceiveMsgMap != null) {
            long nowTime = System.currentTimeMillis() / 1000;

            //内存去重，发送者加时间戳作为唯一标识
            String key = messageInfo.getSenderNube() + messageInfo.timestamp;

            //判过去60s
            if (mReceiveMsgMap.containsKey(key)) {
                long value = mReceiveMsgMap.get(key);

                // A key last seen more than 60 seconds ago counts as new. For example, stored 1000
                // and now 1061 gives 61, so the time is refreshed and the message is accepted.
                if (nowTime - value > 60) {

                    //记录此消息时间
                    mReceiveMsgMap.put(key, nowTime);

                    // The map is trimmed on every accepted message, so it only holds keys seen in
                    // the last 60 seconds.
                    Iterator<Map.Entry<String, Long>> iterator = mReceiveMsgMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Long> entry = iterator.next();
                        key = entry.getKey();
                        value = entry.getValue();

                        if (nowTime - value > 60) {
                            iterator.remove();
                        }
                    }
                    return false;
                } else {
                    CustomLog.d(TAG, "checkIsRepeatMsg 60s内收到重复消息，不处理。");
                    return true;
                }
            } else {

                //记录此消息时间
                mReceiveMsgMap.put(key, nowTime);
            }

            //遍历，清除超过60s的记录
            Iterator<Map.Entry<String, Long>> iterator = mReceiveMsgMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> entry = iterator.next();
                key = entry.getKey();
                long value = entry.getValue();

                if (nowTime - value > 60) {
                    iterator.remove();
                }
            }

            return false;

        } else {
            return false;
        }
    }

    private void handleAskForStartRecordingResp(Cmd refObject) {
        CustomLog.i(TAG, "handleAskForStartRecordingResp");
        int status = refObject.getStatus();

        // The pending control operation is cleared as soon as the response arrives, whether it
        // succeeded or not.
        mMeetingControlOperation = 0;

        CustomLog.i(TAG, "handleAskForStartRecordingResp 开始录制请求 回应：" + status);

        if (status == 0) {
            CustomLog.i(TAG, "开始录制请求成功");
            //开始录制
            try {
                // The recording server address has the form "host:port". An address without ':' or
                // with a non-numeric port throws, and the exception is only logged, so no callback
                // is made.
                int result = startRecording(refObject.getRecServerAddr().split(":")[0]
                        , Integer.valueOf(refObject.getRecServerAddr().split(":")[1])
                        , refObject.getFileAddress());
                if (result == 0) {
                    CustomLog.i(TAG, "开始录制操作成功");
                    // The recording flag changes only after the media layer has actually started
                    // recording.
                    mRecordStatus = true;
                    callbackAskForStartRecordingOperation(true, refObject);
                } else {
                    CustomLog.i(TAG, "开始录制操作失败");
                    callbackAskForStartRecordingOperation(false, refObject);
                }
            } catch (Exception e) {
                CustomLog.e(TAG, "startRecording error e=" + e.toString());
            }

        } else {
            CustomLog.w(TAG, "开始录制请求失败");
            callbackAskForStartRecordingOperation(false, refObject);
        }
    }

    private void handleServerNoticeStartRecording(Cmd refObject) {
        CustomLog.i(TAG, "handleServerNoticeStartRecording");

        int meetingId = refObject.getMeetingId();
        String accountId = refObject.getAccountId();

        CustomLog.i(TAG, "handleServerNoticeStartRecording() 服务器通知终端会议开始录制。 meetingId: " + meetingId
                + " | accountId: " + accountId);

        if (meetingId == mMeetingInfo.meetingId) {
            //开始录制
            try {
                int result = startRecording(refObject.getRecServerAddr().split(":")[0]
                        , Integer.valueOf(refObject.getRecServerAddr().split(":")[1])
                        , refObject.getFileAddress());
                if (result == 0) {
                    CustomLog.i(TAG, "开始录制操作成功");
                    mRecordStatus = true;
                    // Listeners are told about a server-started recording only if local recording
                    // started. A failure is only logged.
                    handleNotifyListenerListOnNotify(89, refObject);
                } else {
                    CustomLog.i(TAG, "开始录制操作失败,不通知给ui");
                }
            } catch (Exception e) {
                CustomLog.d(TAG, "startRecording error e=" + e.toString());
            }
        } else {
            CustomLog.e(TAG, "handleServerNoticeStartRecording() error! 会议id不一致，当前会议： " + mMeetingInfo.meetingId);
        }
    }

    /**
     * Returns 0 on success, -1 for a null argument, -2 if setting the server address failed, and
     * -3 if starting failed. The address must be set before startRecord is called.
     */
    private int startRecording(String ip, int port, String pstrcmd) {

        CustomLog.d(TAG, "startRecording");

        if (ip == null || (String.valueOf(port)) == null || pstrcmd == null) {
            CustomLog.e(TAG, "startRecording 失败，参数为空");
            return -1;
        }

        int setAddrResult = mSMSDKControl.setRecordServerAddr2(ip, port, pstrcmd);
        if (setAddrResult == 0) {
            CustomLog.i(TAG, "setAddrResult成功");
            int startRecord = mSMSDKControl.startRecord();
            if (startRecord == 0) {
                CustomLog.i(TAG, "startRecord成功");

                return 0;
            } else {
                CustomLog.i(TAG, "startRecord失败,startRecord:" + String.valueOf(startRecord));
                return -3;
            }
        } else {
            CustomLog.i(TAG, "setAddrResult失败,setAddrResult:" + String.valueOf(setAddrResult));
            return -2;
        }
    }

    private void handleAskForStopRecordingResp(Cmd refObject) {
        CustomLog.i(TAG, "handleAskForStopRecordingResp");
        int status = refObject.getStatus();

        // Cleared before the status check, so a failed stop request also ends the pending
        // operation.
        mMeetingControlOperation = 0;

        CustomLog.i(TAG, "handleAskForStopRecordingResp 停止录制请求回应：" + status);

        if (status == 0) {
            CustomLog.i(TAG, "停止录制请求成功");
            //停止录制
            int result = stopRecording();
            if (result == 0) {
                CustomLog.i(TAG, "停止录制操作成功");
                mRecordStatus = false;
                callbackAskForStopRecordingOperation(true, refObject);
            } else {
                CustomLog.i(TAG, "停止录制操作失败");
                callbackAskForStopRecordingOperation(false, refObject);
            }

        } else {
            CustomLog.w(TAG, "停止录制请求失败");
            callbackAskForStopRecordingOperation(false, refObject);
        }
    }


    private void handleServerNoticeStopRecording(Cmd refObject) {
        CustomLog.i(TAG, "handleServerNoticeStopRecording");
        int meetingId = refObject.getMeetingId();
        String accountId = refObject.getAccountId();

        CustomLog.i(TAG, "handleServerNoticeStopRecording() 服务器通知终端会议停止录制。 meetingId: " + meetingId
                + " | accountId: " + accountId);

        if (meetingId == mMeetingInfo.meetingId) {
            //停止录制
            int result = stopRecording();

            if (result == 0) {
                CustomLog.i(TAG, "停止录制操作成功");
                mRecordStatus = false;
                // Listeners get 90 only after local recording has stopped, and mRecordStatus stays
                // true if stopping fails.
                handleNotifyListenerListOnNotify(90, refObject);
            } else {
                CustomLog.i(TAG, "停止录制操作失败,不通知给ui");
            }

        } else {
            CustomLog.e(TAG, "handleServerNoticeStopRecording() error! 会议id不一致，当前会议： " + mMeetingInfo.meetingId);
        }
    }

    /**
     * Any nonzero code from the media layer is turned into -1.
     */
    private int stopRecording() {

        CustomLog.d(TAG, "stopRecording");

        int result = mSMSDKControl.stopRecord();
        if (result == 0) {
            CustomLog.i(TAG, "stopRecording成功");
            return 0;
        } else {
            CustomLog.i(TAG, "stopRecording失败,result:" + String.valueOf(result));
            return -1;
        }
    }

    private void handleApplayForStartScreenSharingResp(Cmd cmd) {

        CustomLog.i(TAG, "处理申请开始屏幕分享回应 status: " + cmd.getStatus());

        // A failed request made by this terminal is reported to listeners with 108. Otherwise the
        // screen-share control gets response 3.
        if(mIsAskForSharing) {
            if (cmd.getStatus() != 0) {
                CustomLog.e(TAG, "申请开始屏幕分享请求发送失败");
                handleNotifyListenerListOnNotify(108, 0);
                return;
            }
        }else{
            if (cmd.getStatus() != 0) {
                CustomLog.e(TAG, "申请开始屏幕分享请求发送失败");
                if(mScreenShareControl!=null) {
                    mScreenShareControl.responseApplyForStart(3);
                }
                return;
            }
        }


        // A successful response only confirms the request was sent. Sharing begins when the server
        // sends its notice.
        CustomLog.i(TAG, "申请开始屏幕分享请求发送成功，等待服务器下发通知");
    }

    private void handleApplayForStopScreenSharingResp(Cmd cmd) {

        CustomLog.i(TAG, "处理申请停止屏幕分享回应 status: " + cmd.getStatus());

        // A stop response only ends the pending control operation. Its status is not checked.
        mMeetingControlOperation = 0;

    }
}
