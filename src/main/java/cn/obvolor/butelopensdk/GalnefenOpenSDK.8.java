package cn.obvolor.butelopensdk;
import cn.obvolor.butelopensdk.constconfig.CameraCtrlData;
import cn.obvolor.butelopensdk.constconfig.CaptionAndThemeStyle;
import cn.obvolor.butelopensdk.constconfig.ChatMessageInfo;
import cn.obvolor.butelopensdk.constconfig.LayoutInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.constconfig.ViewInfo;
import cn.obvolor.butelopensdk.meetingcontrol.MeetingControl;
import cn.obvolor.butelopensdk.util.GalnefenCommonUtil;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalnefenOpenSDK {
	private final String TAG = getClass().getName();

	public interface GalnefenOpenSDKOperationListener {
		public void onOperationSuc(Object object);

		public void onOperationFail(Object object);
	}

	private boolean mPollFlag = true;

	private MeetingControl mMeetingControl;

	private MeetingInfo mMeetingInfo;

	/** 已添加的消息命令唯一标识 **/
	private Map<String, String> mUICmdMap;
	/** 设置主持人回调列表 **/
	private List<GalnefenOpenSDKOperationListener> mMasterSetPresenterListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();
	/** 设置全体静音回调列表 **/
	private List<GalnefenOpenSDKOperationListener> mMasterSetMuteListenerList = new ArrayList<GalnefenOpenSDKOperationListener>();

	/**
	 * Batch form. The command's status and delFlag apply to every entry in its list. Entries that
	 * are not JSON objects are skipped.
	 */
	private void handleBlackCacheCmdNew(Cmd blackCmdReq) {
		CustomLog.d(TAG, "handleBlackCacheCmdNew");

		int delFlag = blackCmdReq.getDelFlag();
		int statue = blackCmdReq.getStatus();

		JSONArray cmdArray = blackCmdReq.getCmdList();
		if (cmdArray != null) {
			for (int i = 0; i < cmdArray.length(); i++) {
				JSONObject json = cmdArray.optJSONObject(i);
				if (json != null) {
					String cmdKey = json.optString("cmdKey");
					String cmdValue = json.optString("cmdValue");

					dealCacheCmdValue(cmdKey, cmdValue, statue, delFlag);
				}
			}
		}
	}

	/**
	 * Single-entry form of the same cache command, routed through the same dispatch.
	 */
	private void handleBlackCacheCmd(Cmd blackCmdReq) {
		String cmdKey = blackCmdReq.getCmdKey();
		String cmdValue = blackCmdReq.getCmdValue();
		int delFlag = blackCmdReq.getDelFlag();
		int statue = blackCmdReq.getStatus();

		dealCacheCmdValue(cmdKey, cmdValue, statue, delFlag);
	}

	/**
	 * Dispatches one cached command by cmdKey. Unknown keys are ignored. Any exception, such as
	 * unparsable JSON, is logged and swallowed here, so one bad entry in a batch does not stop the
	 * entries after it.
	 */
	private void dealCacheCmdValue(String cmdKey, String cmdValue, int statue, int delFlag) {
		CustomLog.d(TAG, "dealCacheCmdValue key=" + cmdKey + " value=" + cmdValue + " statue=" + statue + " delFlag="
				+ delFlag);
		try {
			if ("host_layout".equals(cmdKey)) {
				// 如果是主持人，不响应布局广播命令
				if (mMeetingInfo.mMeetingMasterAccountId.equals(mMeetingInfo.accountId)) {
					CustomLog.d(TAG, "自己是主持人，不响应服务器的黑盒缓存命令广播");
					return;
				}

				if (null != cmdValue && cmdValue.length() > 0) {
					LayoutInfo meetingLayoutInfo = new LayoutInfo();

					JSONObject json = new JSONObject(cmdValue);

					meetingLayoutInfo.accountId = json.optString("accountId");
					meetingLayoutInfo.layoutType = json.optInt("layoutType");
					meetingLayoutInfo.fullScreenViewId = json.optInt("fullScreenViewId");

					JSONArray viewArray = json.optJSONArray("views");
					if (viewArray != null) {
						for (int i = 0; i < viewArray.length(); i++) {
							JSONObject view = viewArray.optJSONObject(i);
							if (view != null) {
								ViewInfo viewInfo = new ViewInfo();
								viewInfo.id = view.optInt("id");
								viewInfo.nube = view.optString("nube");
								viewInfo.name = view.optString("name");
								viewInfo.type = view.optInt("type");

								meetingLayoutInfo.addView(viewInfo);
							}
						}
					}

					if (meetingLayoutInfo.getViews().size() > 0) {
						handleNotifyListenerListOnNotify(99, meetingLayoutInfo);
					}
				}
			} else if ("meet_caption".equals(cmdKey)) {

				CaptionAndThemeStyle captionInfo = new CaptionAndThemeStyle();
				// A non-empty cmdValue still overwrites this below. For example, delFlag=1 with
				// {"state":1} ends with state 1.
				if (delFlag == 1) {// 清空标志
					captionInfo.state = 0;
				}

				if (null != cmdValue && cmdValue.length() > 0) {
					JSONObject json = new JSONObject(cmdValue);

					captionInfo.state = json.optInt("state");
					captionInfo.content = json.optString("content");
					captionInfo.size = json.optInt("size");
					captionInfo.color = json.optString("color");
					captionInfo.align = json.optInt("align");
					captionInfo.bottomMargin = json.optDouble("bottom_margin");
					captionInfo.speed = json.optInt("speed");
					captionInfo.bgcolor = json.optString("bgcolor");
					captionInfo.bgopacity = json.optDouble("bgopacity");
				}

				handleNotifyListenerListOnNotify(100, captionInfo);

			} else if ("meet_theme".equals(cmdKey)) {

				CaptionAndThemeStyle themeInfo = new CaptionAndThemeStyle();
				// An empty or missing cmdValue throws here, and the catch drops the theme notice.
				// delFlag only forces state to 0; the other fields are still read from the JSON.
				JSONObject json = new JSONObject(cmdValue);
				if (delFlag == 1) {// 清空标志
					themeInfo.state = 0;
				} else {
					themeInfo.state = json.optInt("state");
				}

				themeInfo.content = json.optString("content");
				themeInfo.size = json.optInt("size");
				themeInfo.color = json.optString("color");
				themeInfo.align = json.optInt("align");
				themeInfo.bgcolor = json.optString("bgcolor");
				themeInfo.bgopacity = json.optDouble("bgopacity");

				handleNotifyListenerListOnNotify(101, themeInfo);

			} else if ("presenter".equals(cmdKey)) {

				String presenterAccountId = "";

				if (null != cmdValue && cmdValue.length() > 0) {
					JSONObject notifyPresenterObj = new JSONObject(cmdValue);
					presenterAccountId = notifyPresenterObj.optString("nube");
				}

				// While a presenter request of ours is pending, the broadcast is taken as its
				// reply: statue 0 means success. Listeners then get no 110 notice.
				if (null != mMasterSetPresenterListenerList && mMasterSetPresenterListenerList.size() > 0) {// 如果有回调，则为主动设置命令
					if (statue == 0) {
						// 设置发言人成功
						callbackMasterSetPresenterStateResp(true, null);
					} else {
						// 设置发言人失败
						callbackMasterSetPresenterStateResp(false, null);
					}
				} else {
					if (delFlag == 1) {// 清空标志
						handleNotifyListenerListOnNotify(110, "");
					} else {
						if (presenterAccountId.length() > 0) {
							// The 110 notice below still carries the original id even after the
							// presenter is cleared here.
							if (null == getSpeakerInfoById(presenterAccountId)) {// 没有获取到正常状态的演讲人帐号的信息,则清空发言人
								masterSetPresenter("");
							}
						}
						handleNotifyListenerListOnNotify(110, presenterAccountId);
					}
				}

			} else if ("muteall".equals(cmdKey)) {

				boolean mboolIsNeedCallback = true;
				if (delFlag == 1) {// 清空标志
					mboolIsNeedCallback = false;
					// muteState is stored before the branches so the microphone logic and the log
					// below both see the new value.
					mMeetingInfo.muteState = 0;
				} else {
					if (null != cmdValue && cmdValue.length() > 0) {
						JSONObject muteObject = new JSONObject(cmdValue);
						mMeetingInfo.muteState = muteObject.optInt("state");
					}
				}
				if (null != mMasterSetMuteListenerList && mMasterSetMuteListenerList.size() > 0) {// 响应主持人设置全体静音命令
					if (statue == 0) {
						// 设置全体静音成功
						callbackMasterSetMuteStateResp(true, null);
					} else {
						// 设置全体静音失败
						callbackMasterSetMuteStateResp(false, null);
					}
				} else {
					// Only muteState 0 or 1 changes the microphone; any other value does nothing.
					if (delFlag != 1 && !mMeetingInfo.accountId.equals(mMeetingInfo.mMeetingMasterAccountId)) {// 不是删除操作，且当前人员不是主持人时，按静音状态操作麦克风
						if (mMeetingInfo.muteState == 1) {
							closeMicrophone(new GalnefenOpenSDKOperationListener() {

								@Override
								public void onOperationSuc(Object object) {
									CustomLog.d(TAG, "全体静音，关闭麦克风成功!");
									handleNotifyListenerListOnNotify(121, 2);
								}

								@Override
								public void onOperationFail(Object object) {
									CustomLog.d(TAG, "全体静音，关闭麦克风失败!");
								}
							});
						} else if (mMeetingInfo.muteState == 0) {
							// 取消禁言，打开麦克风
							openMicrophone(new GalnefenOpenSDKOperationListener() {

								@Override
								public void onOperationSuc(Object object) {
									CustomLog.d(TAG, "解除全体静音，打开麦克风成功!");
									handleNotifyListenerListOnNotify(121, 1);
								}

								@Override
								public void onOperationFail(Object object) {
									CustomLog.d(TAG, "解除全体静音，打开麦克风失败!");
								}
							});
						}
					} else {
						CustomLog.w(TAG, "静音状态改变，当前是主持人，不操作麦克风!");
					}
				}

				CustomLog.d(TAG, "静音状态改变 muteAll=" + mMeetingInfo.muteState + " unMuteAble="
						+ mMeetingInfo.allowOpenMicFlag);

				// The payload is false only when the command cleared the mute state.
				handleNotifyListenerListOnNotify(117, mboolIsNeedCallback);

			} else if ("unmuteable".equals(cmdKey)) {
				// 是否允许自己解除静音
				if (delFlag == 1) {// 清空标志
					// Clearing the flag restores permission to open the microphone.
					mMeetingInfo.allowOpenMicFlag = 1;
				} else {
					if (null != cmdValue && cmdValue.length() > 0) {
						JSONObject muteableObject = new JSONObject(cmdValue);
						mMeetingInfo.allowOpenMicFlag = muteableObject.optInt("state");
					}
				}

				// Unlike muteall, the microphone is never touched here, and 117 always carries
				// false.
				if (null != mMasterSetMuteListenerList && mMasterSetMuteListenerList.size() > 0) {// 响应主持人设置全体静音命令
					if (statue == 0) {
						callbackMasterSetMuteStateResp(true, null);
					} else {
						callbackMasterSetMuteStateResp(false, null);
					}
				}

				CustomLog.d(TAG, "是否允许操作麦克风状态改变 muteAll=" + mMeetingInfo.muteState + " unMuteAble="
						+ mMeetingInfo.allowOpenMicFlag);

				handleNotifyListenerListOnNotify(117, false);
			}
		} catch (Exception ex) {
			CustomLog.d(TAG, "dealCacheCmdValue error e=" + ex.toString());
		}
	}

	private void handleUICmd(Cmd cmd) {
		CustomLog.d(TAG, "handleUICmd");
		String targetId = cmd.getTargetId();
		String fromId = cmd.getFromId();
		String data = cmd.getData();
		String timestamp = String.valueOf(cmd.getTimestamp());

		// 以时间戳作为命令唯一标识，过滤重复命令
		if (null != mUICmdMap && mUICmdMap.containsKey(timestamp)) {
			CustomLog.e(TAG, "handleUICmd 收到重复命令，不处理!");
			return;
		}
		mUICmdMap.put(timestamp, "");

		// An empty targetId means the command is for everyone. A null targetId is always rejected.
		if (null != targetId && (targetId.length() <= 0 || targetId.equals(mMeetingInfo.accountId))) {
			CustomLog.d(TAG, "handleUICmd data=" + data);
			if (null != data && data.length() > 0) {
				if (data.startsWith("#DPMSG#")) {
					// 7 is the length of the "#DPMSG#" prefix.
					String json = data.substring(7);
					try {
						JSONObject msgJson = new JSONObject(json);
						String accountId = msgJson.optString("accountId");
						String cmdType = msgJson.optString("cmd");
						String msg = msgJson.optString("msg");
						// Toasts are shown only while mPollFlag is set and only when the sender is
						// the host.
						if ("TOASTMSG".equalsIgnoreCase(cmdType) && mPollFlag) {
							if (mMeetingInfo.mMeetingMasterAccountId.equalsIgnoreCase(fromId)) {
								handleNotifyListenerListOnNotify(106, msg);
							} else {
								CustomLog.d(TAG, "主持人视讯号不对，不处理。");
							}
						} else if (cmdType.equals("RAISEHANDSREQ")) {
							// Only role 2 handles raise-hand requests. Listeners are notified
							// before the response is sent.
							if (mMeetingInfo.mCurrentRole == 2) {
								CustomLog.d(TAG, "收到听讲方举手命令");
								Cmd cmdData = new Cmd();
								cmdData.setAccountId(accountId);
								cmdData.setUserName(msgJson.optString("accountName"));
								handleNotifyListenerListOnNotify(114, cmdData);
								mMeetingControl.raiseHandResponse(accountId);
							} else {
								CustomLog.d(TAG, "不是主讲方，不做处理");
							}
						} else if (cmdType.equals("RAISEHANDSRESP")) {
							CustomLog.d(TAG, "收到申请举手回应");
						}
					} catch (Exception e) {
						CustomLog.e(TAG, "#DPMSG# 解析异常 e=" + e.toString());
					}
				} else if (data.contains("#") && data.split("#").length == 3 && data.split("#")[0].equals("2")) {
					// 数据共享请求，回应手机端不支持
					String[] dataArray = data.split("#");
					if (dataArray.length == 3) {
						CustomLog.d(TAG, "收到开始数据共享请求!");
						// For example, data "2#a#77" is answered with "3#1#" + accountName +
						// "#77", echoing the third field.
						String msgData = "3#1#" + mMeetingInfo.accountName + "#" + dataArray[2];
						mMeetingControl.dataShareOperateResponse(fromId, msgData);
						CustomLog.d(TAG, "回应手机端不支持!");
					}
				} else {
					try {
						JSONObject msgJson = new JSONObject(data);
						if (msgJson.has("t") && msgJson.has("IMType")) {
							ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
							chatMessageInfo.messageOperation = 2;
							chatMessageInfo.chatType = msgJson.optInt("t");
							chatMessageInfo.IMMsgType = msgJson.optInt("IMType");
							// A fresh id is made on every receipt, so it cannot be used to spot
							// repeats.
							chatMessageInfo.messageID = GalnefenCommonUtil.getUUID32();
							chatMessageInfo.senderNube = msgJson.optString("id");
							chatMessageInfo.senderName = msgJson.optString("name");
							chatMessageInfo.receive = mMeetingInfo.accountId;
							chatMessageInfo.msgContent = msgJson.optString("msg");
							chatMessageInfo.timestamp = cmd.getTimestamp();

							if (!checkIsRepeatMsg(chatMessageInfo)) {
								String atIds = msgJson.optString("atIds");
								if (null != atIds && atIds.length() > 0) {
									// The list is comma separated. "a,,b" gives [a, "", b], while
									// trailing empty items are dropped by split.
									String[] atIdArr = atIds.split(",");
									List<String> atIdList = new ArrayList<String>();
									for (int i = 0; i < atIdArr.length; i++) {
										atIdList.add(atIdArr[i]);
									}
									chatMessageInfo.atNubes = atIdList;
								}
								handleNotifyListenerListOnNotify(103, chatMessageInfo);
							}
						} else if (msgJson.has("type") && msgJson.has("cmd")) {
							// Only this response type is handled; other messages with "type" and
							// "cmd" are ignored. The string is matched exactly as written.
							if (msgJson.optString("type").equals("CAMRACTRLRESP")) {
								CustomLog.d(TAG, "收到摄像头控制命令响应。");
								CameraCtrlData ctrlData = new CameraCtrlData();
								ctrlData.ctrlType = msgJson.optString("cmd");
								ctrlData.contextId = msgJson.optInt("contextId");
								ctrlData.result = msgJson.optInt("result");
								ctrlData.desc = msgJson.optString("desc");
								ctrlData.operateAccountId = fromId;

								handleNotifyListenerListOnNotify(124, ctrlData);
							}
						} else if (msgJson.has("type") && msgJson.has("ptz")
								&& msgJson.optString("type").equals("GETPTZINFORESP")) {
							CustomLog.d(TAG, "收到PTZ摄像头信息会议。");
							// The sender is added as accountId so listeners know whose PTZ info
							// this is.
							msgJson.put("accountId", fromId);
							handleNotifyListenerListOnNotify(125, msgJson);
						}
					} catch (Exception e) {
						CustomLog.e(TAG, "数据异常或命令不支持，不做处理！e=" + e.toString());
					}
				}
			}
		} else {
			CustomLog.e(TAG, "接收者不为自己，不做处理！");
		}
	}

}
