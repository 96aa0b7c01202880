package cn.obvolor.butelopensdk;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.StreamInfo;
import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.screenshare.ScreenShareControl;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalnefenOpenSDK {
  private SMSDKControl mSMSDKControl;
  private ScreenShareControl mScreenShareControl;

  //0: 音频会议
  private int mMeetingShowType = 1;

  private Map<String, String> speakerMap;

  private final String TAG = this.getClass().getName();

  private MeetingInfo mMeetingInfo;

  private boolean mFirstOpenCamera = true;

  /**
   * 根据服务器下发的发言者列表更新本地发言者及其流的订阅状态，
   * 返回发言者信息是否有变化
   */
  private boolean updateSpeakerInfo(Cmd cmd) {
    boolean result = false;

    CustomLog.i(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 更新发言者信息。 更新前  mCurMeetingInfo.mSpeakerInfoList.size = "
        + mMeetingInfo.getSpeakers().size() + " | " + mMeetingInfo.getSpeakers().toString());

    //解析出来的发言者ID
    ArrayList<String> speakers = new ArrayList<String>();

    JSONArray speakersArray = cmd.getSpeakers();

    if (speakersArray != null) {
      //遍历所有发言者
      for (int i = 0; i < speakersArray.length(); i++) {
        try {
          JSONObject speakerObj = speakersArray.getJSONObject(i);
          if (speakerObj == null) {
            continue;
          }

          String accountId = speakerObj.optString("userId");
          String accountName = speakerObj.optString("userName");

          int speakerType = speakerObj.optInt("speakerType");

          speakers.add(accountId);
          CustomLog.d(TAG, "解析第 " + i + " 个发言者信息  accountId: " + accountId + " name: " + accountName);

          int screenShareStp = speakerObj.optInt("screenShareInfo");

          //0: 新增发言者 1: 已存在的发言者
          int changedCode;

          SpeakerInfo speakerInfo = getSpeakerInfoById(accountId);
          //如果不存在这个发言者，创建发言者
          if (speakerInfo == null) {
            result = true;

            CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 新增发言者: " + accountId);
            speakerInfo = new SpeakerInfo("", "");
            speakerInfo.setAccountId(accountId);
            speakerInfo.setAccountName(accountName);
            speakerInfo.setSpeakerType(speakerType);
            speakerInfo.setScreenShareInfo(screenShareStp);
            mMeetingInfo.addSpeaker(speakerInfo);
            // speakerMap mirrors the speaker list as id to name, and entries are removed together
            // with the speaker below.
            speakerMap.put(speakerInfo.getAccountId(), speakerInfo.getAccountName());

            if (accountId.equalsIgnoreCase(mMeetingInfo.accountId)) {   //是自己，发布自己的音视频流
              CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 新增发言者是自己，需要发布自己音视频流");
              // Our own new entry publishes instead of subscribing and skips stream parsing.
              publishStremsInfo();
              continue;
            } //不是自己,新增流后，顾随机解析流，进行流订阅
            else {
              changedCode = 0;
              CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 新增发言者不是自己，稍后解析流进行流订阅");
            }
          } else {
            CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 发言者已存在，稍后对比流信息是否有变更: " + accountId);

            if (accountId.equalsIgnoreCase(mMeetingInfo.accountId)) {
              //如果本地是断开状态，stp是连接状态，依然认为是断开状态
              if (speakerInfo.getScreenShareStatus() == 2
                      && screenShareStp == 1) {
                CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 本地为屏幕分享断开状态，stp告知为连接状态，依然认为是断开");
                continue;
              }
              //如果本地是连接状态，stp是断开状态，以stp状态为准
              else if (speakerInfo.getScreenShareStatus() == 1
                      && screenShareStp == 2) {
                CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 本地为屏幕分享连接状态，stp告知为断开状态，以stp状态为准");
                speakerInfo.setScreenShareInfo(screenShareStp);
                if (mScreenShareControl != null) {
                  mScreenShareControl.forceStopSharing(1, "stp服务器告知断开");
                }
                mSMSDKControl.unPublish(speakerInfo.getStreamIdByResource(300));
                speakerInfo.removeStreamInfo(300);
                speakerInfo.removeStreamInfo(400);
              }
              // Our own existing entry stops here in every branch, so our own streams are never
              // parsed or subscribed.
              continue;
            }

            changedCode = 1;
            // For other speakers a screen share change alone is enough to report a change.
            if (screenShareStp != speakerInfo.getScreenShareStatus()) {
              speakerInfo.setScreenShareInfo(screenShareStp);
              result = true;
            }
          }

          //解析流信息
          JSONArray streamsArray = speakerObj.optJSONArray("streams");
          // Only a missing "streams" key lands here. An empty array goes through the loop instead,
          // and every stored stream is then removed below.
          if (streamsArray == null) {   //该发言者已经没有流信息了，需要取消到订阅
            CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 该发言者无流信息，清除流 ");
            clearSpeakerSubscribeStrems(speakerInfo);
            continue;
          }

          int oldCamStatus = speakerInfo.getCamStatus();
          int oldMicStatus = speakerInfo.getMICStatus();
          //默认是关闭状态，随后解析流再进行修改
          speakerInfo.setCamStatus(2);
          speakerInfo.setMICStatus(2);

          //视频参数是否有改变
          boolean needUpdateVideo = false;
          //文档视频参数是否有改变
          boolean needUpdateDocVideo = false;

          //存储解析到的发言者的流信息，用于之后删除流
          ArrayList<Integer> resourceStreams = new ArrayList<Integer>();
          //遍历所有流
          for (int k = 0; k < streamsArray.length(); k++) {

            JSONObject streamsObject = streamsArray.getJSONObject(k);
            int resourceId = streamsObject.optInt("resourceId");
            // extraInfo is parked on cmd and read back through Cmd.getVideoParam. It is
            // overwritten for each stream, so it is valid only within this iteration.
            cmd.setExtraInfo(streamsObject.optString("extraInfo"));
            int syncId = speakerInfo.getSyncId();
            int mediaType = SpeakerInfo.ParseStpMediaTypeToSM(streamsObject.optInt("mediaType"));

            resourceStreams.add(resourceId);

            //1: 视频 2: 音频 3: 文档视频
            if (mediaType == 1) {
              CustomLog.d(TAG, "解析到视频流的发布信息,将摄像头置为打开状态");
              // In an audio meeting (show type 0) the camera stays closed even when video is
              // published. Our own camera is also reported closed once mFirstOpenCamera is false.
              if (mMeetingShowType == 0) {
                CustomLog.d(TAG, "updateSpeakerInfo,mMeetingShowType==MEETING_TYPE_AUDIO,将摄像头置为关闭状态");
                speakerInfo.setCamStatus(2);
              } else if (speakerInfo.getAccountId().equals(mMeetingInfo.accountId) && !mFirstOpenCamera) {
                CustomLog.d(TAG, "updateSpeakerInfo,mFirstOpenCamera==false,将摄像头置为关闭状态");
                speakerInfo.setCamStatus(2);
              } else {
                speakerInfo.setCamStatus(1);
              }
              //加入视频参数，做比较确定是否需要重新订阅视频视频流
              if (!speakerInfo.getVideoParam().isParamEqual(Cmd.getVideoParam(cmd.getExtraInfo()))) {
                CustomLog.d(TAG, "视频采集参数发生改变，需要更新");
                speakerInfo.setVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                needUpdateVideo = true;
              }
            } else if (mediaType == 2) {
              CustomLog.d(TAG, "解析到音频流的发布信息,将麦克风置为打开状态");
              speakerInfo.setMICStatus(1);
            } else if (mediaType == 3) {
              CustomLog.d(TAG, "解析到文档视频流的发布信息");
              if (!speakerInfo.getDocVideoParam().isParamEqual(Cmd.getVideoParam(cmd.getExtraInfo()))) {
                CustomLog.d(TAG, "文档视频采集参数发生改变，需要更新");
                speakerInfo.setDocVideoParam(Cmd.getVideoParam(cmd.getExtraInfo()));
                needUpdateDocVideo = true;
              }
            }


            /**
             * 0: 新增发言者，需要立马发起订阅
             *
             * 1: 发言者已存在，需要对比流信息看是否有变更
             *
             */
            //查询是否有新增发言者
            switch (changedCode) {
              /**
               * 新增发言者，需要流订阅
               */
              case 0: {
                //新创建 流信息
                StreamInfo streamInfo = new StreamInfo();

                streamInfo.setResourcesId(resourceId);
                streamInfo.setSyncId(syncId);
                streamInfo.setMediaType(mediaType);

                int streamId = 0;

                // Video streams are never subscribed here. They are stored with the -999 marker so
                // later updates can still compare their resource and sync ids.
                if (mediaType == 1) {
                  streamId = -999;
                  CustomLog.d(TAG, "updateSpeakerInfo 0 不处理视频订阅");
                } else if (mediaType == 1 && mMeetingShowType == 0) {
                  CustomLog.d(TAG, "updateSpeakerInfo,是音频会议,不订阅视频流");
                } else {
                  //流订阅
                  streamId = mSMSDKControl.subscribe(accountId, mediaType, resourceId, syncId);
                }

                // A stream id above zero counts as a successful subscription, and so do the
                // markers -999 and -888. This method itself only ever produces -999, for video.
                if (streamId > 0 || streamId == -999 || streamId == -888) {
                  CustomLog.d(TAG, "新增发言者，流订阅成功,mediaType:" + mediaType + " streamId: " + streamId);
                  if (mediaType == 1) {
                    if (speakerInfo.getVideoStatus() == 2) {
                      CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo()，视频画面关闭状态，暂停订阅");
                      pauseSubscribe(accountId, 1);
                    }
                  }
                } else {
                  CustomLog.e(TAG, "新增发言者，流订阅失败,mediaType: " + mediaType + " streamId: " + streamId);
                }

                streamInfo.setStreamId(streamId);
                speakerInfo.addStreamInfo(resourceId, streamInfo);
                break;
              }
              /**
               * 发言者已存在，需要对比流信息看是否有变更
               */
              case 1: {
                StreamInfo streamInfo = speakerInfo.getStreamInfo(resourceId);
                //不存在该流，创建流信息，并流订阅
                if (streamInfo == null) {
                  CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 新增了流信息,mediaType: " + mediaType);
                  streamInfo = new StreamInfo();

                  streamInfo.setResourcesId(resourceId);
                  streamInfo.setSyncId(syncId);
                  streamInfo.setMediaType(mediaType);

                  int streamId = -1;

                  //如果是自己的，不用订阅
                  if (accountId != mMeetingInfo.accountId) {
                    if (mediaType == 1) {
                      streamId = -999;
                      CustomLog.d(TAG, "updateSpeakerInfo 1 不处理视频订阅");
                    } else {
                      streamId = mSMSDKControl.subscribe(accountId, mediaType, resourceId, syncId);
                    }

                    if (streamId <= 0 && streamId != -999 && streamId != -888) {
                      CustomLog.e(TAG, "新增流订阅失败! " + streamId);
                    } else {
                      CustomLog.d(TAG, "新增流订阅成功");
                    }

                    if (mediaType == 1) {
                      CustomLog.d(TAG, "新增视频流，判断是否需要暂停订阅");
                      if (speakerInfo.getVideoStatus() == 2) {
                        CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo()，视频画面关闭状态，暂停订阅");
                        pauseSubscribe(accountId, 1);
                      }
                    }
                    streamInfo.setStreamId(streamId);
                  }

                  speakerInfo.addStreamInfo(resourceId, streamInfo);

                  // A newly appearing stream on an existing speaker always counts as a change,
                  // even when subscribing failed.
                  result = true;
                } else {
                  //分辨率变化了
                  if (resourceId == streamInfo.getResourcesId() && syncId == streamInfo.getSyncId()) {
                    if (needUpdateVideo || needUpdateDocVideo) {
                      CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 发言者视频采集分辨率发生改变，通知UI端 : ");
                      handleNotifyListenerListOnNotify(64, accountId);
                    }
                  }
                  //流信息有变更
                  else {
                    //取消订阅
                    mSMSDKControl.unSucscribe(streamInfo.getStreamId());

                    streamInfo.setResourcesId(resourceId);
                    streamInfo.setSyncId(syncId);

                    //重新订阅
                    int streamId = 0;
                    if (mediaType == 1) {
                      streamId = -999;
                      CustomLog.d(TAG, "updateSpeakerInfo 2 不处理视频订阅");
                    } else {
                      streamId = mSMSDKControl.subscribe(accountId, mediaType, resourceId, syncId);
                    }

                    if (streamId <= 0 && streamId != -999 && streamId != -888) {
                      CustomLog.e(TAG, "订阅失败! " + streamId);
                    } else {
                      CustomLog.d(TAG, "订阅成功");
                      if (speakerInfo.getVideoStatus() == 2) {
                        CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo()，视频画面关闭状态，暂停订阅");
                        pauseSubscribe(accountId, 1);
                      }
                    }

                    streamInfo.setStreamId(streamId);
                    result = true;
                  }

                }

                break;
              }

            }
          }

          //删除没有的流
          Map<Integer, StreamInfo> streamMap = speakerInfo.getmStreamsInfo();

          // Missing ids are collected first and removed after this loop, so the entry iterator is
          // never used across a change to the map.
          Iterator<Map.Entry<Integer, StreamInfo>> it = streamMap.entrySet().iterator();
          ArrayList<Integer> removeStreamInfo = new ArrayList<Integer>();
          while (it.hasNext()) {
            Map.Entry<Integer, StreamInfo> pair = it.next();

            int id = pair.getKey();
            boolean has = false;
            for (int myId : resourceStreams) {
              if (myId == id) {
                has = true;
                break;
              }
            }
            if (!has) {
              CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo 有流被清除 ： " + id);
              removeStreamInfo.add(id);
            }
          }

          for (int myId : removeStreamInfo) {
            //取消订阅
            mSMSDKControl.unSucscribe(speakerInfo.getStreamIdByResource(myId));

            //视频关闭
            if (speakerInfo.getStreamInfo(myId).getMediaType() == 1) {
              CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 取消发布视频流，将摄像头置为关闭状态");
              speakerInfo.setCamStatus(2);
            } else if (speakerInfo.getStreamInfo(myId).getMediaType() == 2) {
              CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 取消发布音频流，将麦克风置为关闭状态");
              speakerInfo.setMICStatus(2);
            }

            //删除流信息
            speakerInfo.removeStreamInfo(myId);
            // This is sent once per removed stream, not once per speaker.
            handleNotifyListenerListOnNotify(63, cmd);
          }

          if (oldCamStatus != speakerInfo.getCamStatus()) {
            CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo 该发言者摄像头状态发生变化");
          }

          if (oldMicStatus != speakerInfo.getMICStatus()) {
            CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo 该发言者麦克风状态发生变化");
          }
        } catch (JSONException e) {
          CustomLog.e(TAG, "GalnefenOpenSDK::updateSpeakerInfo() error! " + e.toString());
        }
      }
    }

    //清理SpeakerInfo
    for (int i = 0; i < getSpeakers().size(); i++) {
      SpeakerInfo speakerInfo = getSpeakers().get(i);
      //针对每个位置的，解析的所有位置的speakers对比流信息，根据是否有该位置的流信息
      boolean has = false;
      for (int myId = 0; myId < speakers.size(); myId++) {
        // Account ids are matched case-insensitively here, just as in the self checks above.
        if (speakerInfo.getAccountId().equalsIgnoreCase(speakers.get(myId))) {
          has = true;
          break;
        }
      }

      if (!has) {
        if (speakerInfo.getAccountId().equalsIgnoreCase(mMeetingInfo.accountId)) {
          CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 解析出自己被取消发言");
          clearSpeakerPublishStreams();
        } else {
          CustomLog.d(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 解析出有发言者被取消发言: " + speakerInfo.getAccountId());
          clearSpeakerSubscribeStrems(speakerInfo);
        }
        mMeetingInfo.removeSpeaker(speakerInfo.getAccountId());
        speakerMap.remove(speakerInfo.getAccountId());
        result = true;
      }
    }

    CustomLog.i(TAG, "GalnefenOpenSDK::updateSpeakerInfo() 更新发言者信息。 更新后 "
        + "mCurMeetingInfo.mSpeakerInfoList.size=" + mMeetingInfo.getSpeakers().size() + mMeetingInfo.getSpeakers().toString());
    return result;
  }
}
