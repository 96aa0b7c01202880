package cn.obvolor.butelopensdk;
import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle;
import cn.obvolor.butelopensdk.constconfig.LayoutInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.ViewInfo;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies server sync commands to the local meeting state. participantMap maps accountId to
 * userName.
 */
public class GalnefenOpenSDK {
    private final String TAG = this.getClass().getName();
    private Map<String,String> participantMap;
    private Map<String,String> speakerMap;
    private boolean mRecordStatus = false;
    private MeetingInfo mMeetingInfo;

    /**
     * Callback for asynchronous operations such as opening or closing the microphone.
     */
    public interface GalnefenOpenSDKOperationListener {
        void onOperationFail(Object p0);

        void onOperationSuc(Object p0);
    }


    /**
     * Replaces the local participant set with the server's list, then sends add and remove
     * notifications for the difference.
     */
    private void handleServerSyncUserList(final Cmd agrs){
        CustomLog.d(TAG,"收到会议用户列表同步命令");

        // Syncs for any other meeting are ignored.
        if(agrs.getMeetingId() != mMeetingInfo.meetingId){
            CustomLog.e(TAG,"会议号不一致，不处理!");
            return;
        }

        //与本地列表对比
        JSONArray paticitors = agrs.getUserList();
        // Keyed by accountId, so a duplicate account in the list keeps its last entry.
        Map<String,String> tmpMap = new ConcurrentHashMap<>();
        if(paticitors != null){
            for (int i = 0; i < paticitors.length(); i++) {
                // A malformed element is logged and skipped; the rest of the list is still
                // compared.
                try{
                    JSONObject paticitorObj = paticitors.getJSONObject(i);
                    if (paticitorObj == null) {
                        continue;
                    }
                    String accountId = paticitorObj.optString("accountId");
                    tmpMap.put(accountId,paticitorObj.toString());
                }catch (JSONException e){
                    CustomLog.e(TAG, "getParticipantList error e="+e.toString());
                }
            }
        }

        Iterator<Map.Entry<String, String>> newIt = tmpMap.entrySet().iterator();
        while (newIt.hasNext()) {
            Map.Entry<String, String> userInfoEntry = newIt.next();
            String accountId = userInfoEntry.getKey();
            // Only accounts not yet known are added. userType 1 entries are never added or
            // announced, and since they are never in participantMap, the removal pass never
            // touches them.
            if (!participantMap.containsKey(accountId)) {
                try {
                    // The stored JSON text is parsed again to read the fields.
                    JSONObject userInfoObj = new JSONObject(userInfoEntry.getValue());
                    String newAccountId = userInfoObj.optString("accountId");
                    String newAccountName = userInfoObj.optString("userName");
                    int userType = userInfoObj.optInt("userType");
                    int attendSeq = userInfoObj.optInt("attendSeq");//与会标识
                    if(userType != 1){
                        CustomLog.d(TAG, "有新增参会方不在本地列表中! newAccountId=" + newAccountId);
                        participantMap.put(newAccountId, newAccountName);
                        Cmd cmd = new Cmd();
                        cmd.setAccountId(newAccountId);
                        cmd.setUserName(newAccountName);
                        cmd.setAttendSeq(attendSeq);
                        handleNotifyListenerListOnNotify(0, cmd);
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG, "用户信息解析异常 error e=" + e.toString());
                }
            }
        }

        // Removal pass: known accounts missing from the sync are dropped from both maps. A speaker
        // gets state 2 and notification 32 before the general notification 1.
        Iterator<Map.Entry<String, String>> oldIt = participantMap.entrySet().iterator();
        while (oldIt.hasNext()) {
            Map.Entry<String, String> userInfoEntry = oldIt.next();
            String accountId = userInfoEntry.getKey();
            if (!tmpMap.containsKey(accountId)) {
                CustomLog.d(TAG, "原有参会方不在同步列表中! oldAccountId=" + accountId);
                Cmd cmd = new Cmd();
                cmd.setAccountId(accountId);
                cmd.setUserName(userInfoEntry.getValue());
                participantMap.remove(accountId);
                speakerMap.remove(accountId);
                SpeakerInfo speaker = getSpeakerInfoById(accountId);
                if (speaker != null) {
                    speaker.setSpeakerState(2);
                    handleNotifyListenerListOnNotify(32,cmd);
                }
                handleNotifyListenerListOnNotify(1, cmd);
            }
        }
    }

    /**
     * Applies meeting-level fields, then the cached command list. A key missing from that list
     * resets its state to the default.
     */
    private void handleServerSyncMeetingInfo(Cmd agrs){
        CustomLog.d(TAG,"收到会议基础信息同步命令");

        if(agrs.getMeetingId() != mMeetingInfo.meetingId){
            CustomLog.e(TAG,"会议号不一致，不处理!");
            return;
        }

        // An ended meeting stops here, and none of the other fields in this sync are applied.
        if(agrs.getMeetingState() == 3){
            CustomLog.w(TAG,"会议已结束!");
            handleNotifyListenerListOnNotify(88, agrs);
            return;
        }

        if(agrs.getMeetingStyle() != mMeetingInfo.mMeetingStyle){
            CustomLog.w(TAG,"会议模式改变");
            mMeetingInfo.mMeetingStyle = agrs.getMeetingStyle();
            handleNotifyListenerListOnNotify(12,agrs);
        }

        // Starts recording only on the change from not recording. mRecordStatus is never reset
        // here, so a later isRecord of 0 does not stop it. A bad address, such as one with no
        // colon or a non-numeric port, throws and is logged; the flag stays false, so the next
        // sync tries again.
        if(!mRecordStatus && agrs.getIsRecord() == 1){
            CustomLog.d(TAG,"开始录制");
            try {
                //参数：ip，port，文件地址
                int result = startRecording(agrs.getRecServerAddr().split(":")[0],
                        Integer.valueOf(agrs.getRecServerAddr().split(":")[1]),
                        agrs.getFileAddress());
                if(result == 0){
                    CustomLog.i(TAG,"开始录制操作成功");
                    mRecordStatus = true;
                    handleNotifyListenerListOnNotify(89, agrs);
                }else {
                    CustomLog.i(TAG,"开始录制操作失败，不通知给ui");
                }
            } catch (Exception e) {
                CustomLog.e(TAG,"startRecording error e="+e.toString());
            }
        }else {
            CustomLog.d(TAG,"不是录制状态");
        }

        // Stored without notifying listeners.
        if(mMeetingInfo.mLiveStatus != agrs.getLiveStatus()){
            CustomLog.w(TAG,"会议推流状态改变");
            mMeetingInfo.mLiveStatus = agrs.getLiveStatus();
        }

        // A null or empty name never overwrites the stored one. setNewMasterName is filled only
        // when the name actually changed.
        if(agrs.getMasterName() != null && agrs.getMasterName().length() > 0
                && !mMeetingInfo.mMeetingMasterName.equals(agrs.getMasterName())){
            CustomLog.w(TAG,"会议主持人昵称变更 old=" + mMeetingInfo.mMeetingMasterName + " new=" + agrs.getMasterName());

            //保存变更后的主持人昵称
            agrs.setNewMasterName(agrs.getMasterName());
            mMeetingInfo.mMeetingMasterName = agrs.getMasterName();
        }

        if(agrs.getMasterId() != null && agrs.getMasterId().length() > 0
                && !mMeetingInfo.mMeetingMasterAccountId.equals(agrs.getMasterId())){
            CustomLog.w(TAG,"会议主持人变更 old=" + mMeetingInfo.mMeetingMasterAccountId + " new=" + agrs.getMasterId());

            //保存变更后的主持人
            agrs.setNewMasterId(agrs.getMasterId());
            mMeetingInfo.mMeetingMasterAccountId = agrs.getMasterId();

            // Our role follows the new host: 2 if it is this account, otherwise 1. This is
            // recomputed only when the host id changes.
            if(agrs.getMasterId().equals(mMeetingInfo.accountId)){
                CustomLog.d(TAG,"切换自己的参会角色为主持人");
                mMeetingInfo.mCurrentRole = 2;
            }else{
                CustomLog.d(TAG,"切换自己的参会角色为普通参会方");
                mMeetingInfo.mCurrentRole = 1;
            }

            handleNotifyListenerListOnNotify(94,agrs);
        }

        if(mMeetingInfo.intentLockInfo != agrs.getLockInfo()){
            CustomLog.w(TAG,"会议加锁状态改变");
            mMeetingInfo.intentLockInfo = agrs.getLockInfo();
            handleNotifyListenerListOnNotify(15,agrs);
        }

        if(mMeetingInfo.meetingChatState != agrs.getMeetingChatState()){
            CustomLog.w(TAG,"会议聊天状态改变");
            mMeetingInfo.meetingChatState = agrs.getMeetingChatState();
            handleNotifyListenerListOnNotify(102,agrs);
        }

        // Stored without notifying listeners.
        if(mMeetingInfo.speakersNum != agrs.getSpeakersNum()){
            CustomLog.w(TAG,"会议会议最大发言方数改变");
            mMeetingInfo.speakersNum = agrs.getSpeakersNum();
        }

        /*cacheData ----------------------------------------------------- 黑盒缓存内容 begin*/
        try{
            //detail 缓存命令列表
            JSONArray dataArray = agrs.getCacheData();
            // Entries are handled one by one in array order as they are read. A repeated cmdKey is
            // handled each time, and the map keeps only its last value. The map is used only to
            // check which keys were absent.
            Map<String, String> cacheDataMap = new HashMap<>();
            if (dataArray != null) {
                for (int i=0 ; i<dataArray.length(); i++){
                    JSONObject object = dataArray.getJSONObject(i);
                    if(object != null){
                        String key = object.optString("cmdKey");
                        String value = object.optString("cmdValue");
                        if(key != null && value != null){
                            cacheDataMap.put(key, value);
                            //处理黑盒同步过来的内容
                            handleServerSyncCacheData(key, value);
                        }
                    }
                }
            }

            // Missing presenter means none: listeners get an empty id.
            if(!cacheDataMap.containsKey("presenter")){
                CustomLog.d(TAG, "会议信息同步命令20001 不包含 presenter");
                handleNotifyListenerListOnNotify(110, "");
            }

            //检查是否包含全体静音缓存命令同步
            if(!cacheDataMap.containsKey("muteall")){
                boolean needCallBack = false;
                if(mMeetingInfo.muteState == 1){
                    needCallBack = true;
                    //如果当前静音状态，且自己不是主持人
                    if(!mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)){
                        openMicrophone(new GalnefenOpenSDKOperationListener() {
                            public void onOperationSuc(Object object) {
                                CustomLog.d(TAG, "解除全体静音，打开麦克风成功!");
                                handleNotifyListenerListOnNotify(121,1);
                            }

                            public void onOperationFail(Object object) {
                                CustomLog.d(TAG, "解除全体静音，打开麦克风失败!");
                            }
                        });
                    }else{
                        CustomLog.w(TAG, "静音状态改变，当前是主持人，不操作麦克风!");
                    }
                }

                mMeetingInfo.muteState = 0;
                CustomLog.d(TAG, "会议信息同步命令20001 不包含 muteAll");
                handleNotifyListenerListOnNotify(117, needCallBack);
            }

            // Missing unmuteable resets to allowing the mic (1), and listeners are notified every
            // time, even if nothing changed.
            if(!cacheDataMap.containsKey("unmuteable")){
                mMeetingInfo.allowOpenMicFlag = 1;
                CustomLog.d(TAG, "会议信息同步命令20001 不包含 unmuteable");
                handleNotifyListenerListOnNotify(117, false);
            }

            //检查自己是否当前平静音状态且自己的麦克风是打开状态
            if(mMeetingInfo.muteState == 1
                    && !mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)){
                SpeakerInfo speakerInfo = getSpeakerInfoById(mMeetingInfo.accountId);
                if(speakerInfo != null){
                    if(speakerInfo.getMICStatus() == 1){
                        CustomLog.d(TAG, "当前是静音状态且自己不是主持人");
                        closeMicrophone(new GalnefenOpenSDKOperationListener() {
                            public void onOperationSuc(Object object) {
                                CustomLog.d(TAG, "取消发布音频流成功");
                                handleNotifyListenerListOnNotify(121,2);
                            }

                            public void onOperationFail(Object object) {
                                CustomLog.d(TAG, "取消发布音频流失败" );
                            }
                        });
                    }
                }
            }

            //检查是否包含meet_caption缓存命令同步
            if(!cacheDataMap.containsKey("meet_caption")){
                CustomLog.d(TAG, "会议信息同步命令20001 不包含 meet_caption");

                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                captionAndThemeStyle.state = 0;
                handleNotifyListenerListOnNotify(100, captionAndThemeStyle);
            }

            //检查是否包含meet_theme缓存命令同步
            if(!cacheDataMap.containsKey("meet_theme")){
                CustomLog.d(TAG, "会议信息同步命令20001 不包含 meet_theme");

                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                captionAndThemeStyle.state = 0;
                handleNotifyListenerListOnNotify(101, captionAndThemeStyle);
            }
        }catch (Exception e){
            CustomLog.e(TAG, "处理20001中携带的缓存命令异常 e="+e.toString());
        }
        /*cacheData ----------------------------------------------------- 黑盒缓存内容 end*/
    }

    /**
     * Applies one cached command. Keys not listed here are ignored.
     */
    private void handleServerSyncCacheData(String key,String value){
        CustomLog.d(TAG, "handleServerSyncCacheData key=" + key + " value=" + value);
        //黑盒缓存内容处理
        try{
            if("host_layout".equals(key)){
                //如果是自己是主持人切换画面自己不用处理
                if(mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId)){
                    CustomLog.d(TAG, "自己是主持人，不响应服务器的黑盒缓存命令广播");
                    return;
                }
                //分屏模板同步缓存命令
                LayoutInfo layoutInfo = new LayoutInfo();
                JSONObject valueObj = new JSONObject(value);
                layoutInfo.accountId = valueObj.optString("accountId");//用户ID
                layoutInfo.layoutType = valueObj.optInt("layoutType");//布局模板
                layoutInfo.fullScreenViewId = valueObj.optInt("fullScreenViewId");//全屏对应的viewId
                JSONArray viewsArray = valueObj.optJSONArray("views");
                if(viewsArray != null){
                    for (int i=0; i<viewsArray.length(); i++){
                        JSONObject viewObj = viewsArray.optJSONObject(i);
                        if(viewObj != null){
                            ViewInfo viewInfo = new ViewInfo();
                            viewInfo.id = viewObj.optInt("id");
                            viewInfo.nube = viewObj.optString("nube");
                            viewInfo.name = viewObj.optString("name");
                            viewInfo.type = viewObj.optInt("type");
                            layoutInfo.addView(viewInfo);
                        }
                    }
                }
                // A layout with no usable views is dropped rather than sent.
                if(layoutInfo.getViews().size() > 0){
                    handleNotifyListenerListOnNotify(99, layoutInfo);
                }
            }else if("meet_caption".equals(key)){
                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                JSONObject valueObj = new JSONObject(value);
                captionAndThemeStyle.state = valueObj.optInt("state");
                captionAndThemeStyle.content = valueObj.optString("content");//文本内容
                captionAndThemeStyle.size = valueObj.optInt("size");//文本字体大小
                captionAndThemeStyle.color = valueObj.optString("color");//文本字体颜色值
                captionAndThemeStyle.align = valueObj.optInt("align");//文本显示位置
                captionAndThemeStyle.bottomMargin = valueObj.optDouble("bottom_margin");//底部留白
                captionAndThemeStyle.speed = valueObj.optInt("speed");
                captionAndThemeStyle.bgcolor = valueObj.optString("bgcolor");//背景颜色
                captionAndThemeStyle.bgopacity = valueObj.optDouble("bgopacity");//背景颜色透明度
                handleNotifyListenerListOnNotify(100, captionAndThemeStyle);
            }else if("meet_theme".equals(key)){
                CaptionAndThemeStyle captionAndThemeStyle = new CaptionAndThemeStyle();
                JSONObject valueObj = new JSONObject(value);
                captionAndThemeStyle.state = valueObj.optInt("state");
                captionAndThemeStyle.content = valueObj.optString("content");//文本内容
                captionAndThemeStyle.size = valueObj.optInt("size");//文本字体大小
                captionAndThemeStyle.color = valueObj.optString("color");//文本字体颜色值
                captionAndThemeStyle.align = valueObj.optInt("align");//文本显示位置
                captionAndThemeStyle.bgcolor = valueObj.optString("bgcolor");//背景颜色
                captionAndThemeStyle.bgopacity = valueObj.optDouble("bgopacity");//背景颜色透明度
                handleNotifyListenerListOnNotify(101, captionAndThemeStyle);
            }else if("presenter".equals(key)){
                JSONObject valueObj = new JSONObject(value);
                String accountId = valueObj.optString("nube");
                // If the named presenter is not a current speaker, the presenter is cleared by
                // calling masterSetPresenter with "". Listeners still receive the received id.
                if(accountId.length() > 0){
                    SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
                    if(speakerInfo == null){
                        masterSetPresenter("");
                    }
                }
                handleNotifyListenerListOnNotify(110, accountId);
            }else if("muteall".equals(key)){
                //全体静音
                JSONObject valueObj = new JSONObject(value);
                int muteAll = valueObj.optInt("state");//0 表示解除静音；1表示静音
                // Only a change in state acts. The host's own mic is never switched. Listeners get
                // 117 with true, while unmuteable sends false.
                if(muteAll != mMeetingInfo.muteState){
                    mMeetingInfo.muteState = muteAll;
                    if(!mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)){
                        if(mMeetingInfo.muteState == 1){
                            closeMicrophone(new GalnefenOpenSDKOperationListener() {
                                public void onOperationSuc(Object object) {
                                    CustomLog.d(TAG, "全体静音，关闭麦克风成功!");
                                    handleNotifyListenerListOnNotify(121,2);
                                }

                                public void onOperationFail(Object object) {
                                    CustomLog.d(TAG, "全体静音，关闭麦克风失败!");
                                }
                            });
                        }else if(mMeetingInfo.muteState == 0){
                            openMicrophone(new GalnefenOpenSDKOperationListener() {
                                public void onOperationSuc(Object object) {
                                    CustomLog.d(TAG, "解除全体静音，打开麦克风成功!");
                                    handleNotifyListenerListOnNotify(121,1);
                                }

                                public void onOperationFail(Object object) {
                                    CustomLog.d(TAG, "解除全体静音，打开麦克风失败!");
                                }
                            });
                        }
                    }else{
                        CustomLog.w(TAG, "静音状态改变，当前是主持人，不操作麦克风!");
                    }
                    CustomLog.d(TAG, "20001 会议信息同步命令 静音状态改变 muteAll=" + muteAll);
                    handleNotifyListenerListOnNotify(117, true);
                }
            }else if("unmuteable".equals(key)){
                //是否允许打开麦克风
                JSONObject valueObj = new JSONObject(value);
                int unmuteable = valueObj.optInt("state");
                // Listeners are notified only on change.
                if(unmuteable != mMeetingInfo.allowOpenMicFlag){
                    mMeetingInfo.allowOpenMicFlag = unmuteable;
                    CustomLog.d(TAG, "是否允许打开麦克风状态改变 unmuteable=" + unmuteable);
                    handleNotifyListenerListOnNotify(117, false);
                }
            }
        }catch (Exception e){
            CustomLog.d(TAG, "handleServerSyncCacheData error e=" + e.toString());
        }
    }
}
