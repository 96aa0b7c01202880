package galnefen.net.conference;
import android.os.Handler;
import cn.obvolor.log.CustomLog;
import java.util.ArrayList;
import java.util.List;
import jni.ConferenceService;
import jni.listener.ApplyForHostListener;
import jni.listener.SetJointHostListener;
import jni.listener.StartLocalAudioListener;
import jni.listener.StartSubscribeAudioListener;
import jni.listener.StopLocalAudioListener;
import jni.listener.StopSubscribeListener;
import jni.listener.SucErrListener;
import jni.listener.TakeBackHostListener;
import jni.sdkDataStructure.BCS_JointHost;
import jni.sdkDataStructure.BCS_MicInfo;
import org.json.JSONObject;

/**
 * Thin wrapper over ConferenceService. Every public request returns -1 when the SDK is not
 * initialized or the service is null, and does nothing else then. Results reach listeners only
 * through mainHandler; if it is null, the result is logged and the listener is never called.
 */
public class ConferenceSDK {
	/**
	 * Static, so every ConferenceSDK instance shares one service reference, while init status and
	 * handler are per instance.
	 */
	private static ConferenceService mConferenceService;

	/**
	 * SDK是否初始化
	 */
	private boolean mInitStatus;
	/**
	 * 扬声器状态
	 */
	private boolean loudSpeakerState;
	/**
	 * 喊话时自动打开麦克风的标记
	 */
	private boolean isCallOutOpenMic;
	/**
	 * Needed for every listener delivery. While null, all asynchronous results are dropped after
	 * logging.
	 */
	private Handler mainHandler;

	/**
	 * Notified only when isCallOutOpenMic is set at the moment an open-mic result is delivered.
	 */
	private UserCallOutListener userCallOutListener;

	/**
	 * Must be true before askForOpenMic will start local audio.
	 */
	private boolean initMic;
	
	
	// 设置联席主持人
	public interface MasterSetCoHostListener {
		void onSuccess();

		void onFailed(int errCode, String errDes);
	}

	// 取消联席主持人
	public interface MasterCancelCoHostListener {
		void onSuccess();

		void onFailed(int errCode, String errDes);
	}

	// 会议创建者指定主持人
	public interface MeetingCreatorSetMasterListener {
		void onSuccess();

		void onFailed(int errCode, String errDes);
	}

	// 用户申请打开麦克风
	public interface AskForOpenMicListener {
		void onSuccess();

		void onFailed(int errCode, String errDes);
	}

	// 用户申请关闭麦克风
	public interface AskForCloseMicListener {
		void onSuccess();

		void onFailed(int errCode, String errDes);
	}

	// 用户申请打开扬声器
	public interface AskForOpenLoudSpeakerListener {
		void onSuccess();

		void onFailed(int errCode, String errDes);
	}

	// 用户申请关闭扬声器
	public interface AskForCloseLoudSpeakerListener {
		void onSuccess();

		void onFailed(int errCode, String errDes);
	}

	// 请求举手
	public interface UserAskForRaiseHandListener {
		void onSuccess();

		void onFailed(int errCode, String errDes);
	}

	// 请求手放下
	public interface UseAskForDownHandListener {
		void onSuccess();

		void onFailed(int errCode, String errDes);
	}

	// 用户通过密码申请成为主持人
	public interface AskTobeMasterByPwdListener {
		void onSuccess();

		void onFailed(int errCode, String errDes);
	}


	/**
	 * 设置联席主持人
	 * 
	 * @return -1-未初始化
	 */
	public int masterSetCoHost(final String accountId,
			final MasterSetCoHostListener masterSetCoHostListener) {
		CustomLog.d("ConferenceSDK", "masterSetCoHost mInitStatus=" + mInitStatus
				+ " accountId=" + accountId);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		// Only one account is ever sent. The list and loop produce a one-element BCS_JointHost
		// array, e.g. ["u1"] → [{userid:"u1"}].
		List<String> list = new ArrayList<String>();
		list.add(accountId);
		List<BCS_JointHost> listHost = new ArrayList<BCS_JointHost>();
		for (String userId : list) {
			BCS_JointHost temp = new BCS_JointHost();
			temp.userid = userId;
			listHost.add(temp);
		}

		BCS_JointHost[] userIds = listHost.toArray(new BCS_JointHost[list
				.size()]);
		mConferenceService.set_joint_host(userIds, true,
				new SetJointHostListener() {
					@Override
					public void on_set_joint_host(int i,
							BCS_JointHost[] bcs_JointHosts, boolean b) {
						// Native callbacks are posted to mainHandler so caller listeners run on
						// that handler's thread, not the caller's.
						if (mainHandler == null) {
							CustomLog
									.d("ConferenceSDK",
											"masterSetCoHost on_set_joint_host()  mainHandler == null");
							return;
						}
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								CustomLog.d("ConferenceSDK", "设置联席主持人回应成功");
								// onSuccess is called whenever the callback arrives, without
								// looking at its code or returned hosts.
								masterSetCoHostListener.onSuccess();

							}
						});

					}

				});

		return handleReturnValue(0);
	}

	/**
	 * 取消联席主持人
	 * 
	 * @return -1-未初始化
	 */
	public int masterCancelCoHost(String accountId,
			final MasterCancelCoHostListener masterCancelCoHostListener) {
		CustomLog.d("ConferenceSDK", "masterCancelCoHost mInitStatus=" + mInitStatus
				+ " accountId=" + accountId);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		List<String> list = new ArrayList<String>();
		list.add(accountId);
		List<BCS_JointHost> listHost = new ArrayList<BCS_JointHost>();
		for (String userId : list) {
			BCS_JointHost temp = new BCS_JointHost();
			temp.userid = userId;
			listHost.add(temp);
		}

		BCS_JointHost[] userIds = listHost.toArray(new BCS_JointHost[list
				.size()]);
		mConferenceService.set_joint_host(userIds, false,
				new SetJointHostListener() {
					@Override
					public void on_set_joint_host(int i,
							BCS_JointHost[] bcs_JointHosts, boolean b) {
						if (mainHandler == null) {
							CustomLog
									.d("ConferenceSDK",
											"masterCancelCoHost on_set_joint_host()  mainHandler == null");
							return;
						}
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								CustomLog.d("ConferenceSDK", "取消联席主持人回应成功");
								masterCancelCoHostListener.onSuccess();

							}
						});

					}

				});

		return handleReturnValue(0);
	}

	/**
	 * 会议创建者指定主持人
	 * 
	 * @return -1-未初始化
	 */
	public int meetingCreatorSetMaster(String accountId,
			final MeetingCreatorSetMasterListener meetingCreatorSetMasterListener) {
		CustomLog.d("ConferenceSDK", "meetingCreatorSetMaster mInitStatus=" + mInitStatus
				+ " accountId=" + accountId);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}

		mConferenceService.take_back_host(new TakeBackHostListener() {
			@Override
			public void on_take_back_host(final int code) {
				if (mainHandler == null) {
					CustomLog
							.d("ConferenceSDK",
									"meetingCreatorSetMaster on_take_back_host()  mainHandler == null");
					return;
				}
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						CustomLog.d("ConferenceSDK",
								"meetingCreatorSetMaster on_take_back_host()  code="
										+ code);
						// Code 0 is success. Any other code is handed to onFailed unchanged, with
						// a fixed message.
						if (0 == code) {
							CustomLog.d("ConferenceSDK", "会议创建者指定主持人成功");
							meetingCreatorSetMasterListener.onSuccess();
						} else {
							CustomLog.d("ConferenceSDK", "会议创建者指定主持人失败 code = " + code);
							meetingCreatorSetMasterListener.onFailed(code,
									"会议创建者指定主持人失败");

						}

					}
				});

			}
		});

		return handleReturnValue(0);
	}

	/**
	 * 用户申请打开麦克风
	 * 
	 * @return -1-未初始化
	 */
	private int askForOpenMic() {
		// Private overload with a no-op listener. The caller learns the outcome only from the
		// return value and from the call-out listener, if that flag is set.
		return askForOpenMic(new AskForOpenMicListener() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailed(int code, String errmsg) {

			}
		});
	}
	
	/**
	 * 用户申请关闭麦克风
	 * 
	 * @return -1-未初始化
	 */
	public int askForCloseMic() {
		// Public no-op overload. The close-mic result is discarded, and the caller has only the
		// return value.
		return askForCloseMic(new AskForCloseMicListener() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailed(int code, String errmsg) {

			}
		});
	}

	/**
	 * 用户申请打开麦克风
	 * 
	 * @return -1-未初始化或麦克风未初始化
	 */
	public int askForOpenMic(
			final AskForOpenMicListener askForOpenMicListener) {
		CustomLog.d("ConferenceSDK", "askForOpenMic mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		// A second gate beyond init. Opening the mic returns -1 until initMic is true, even on an
		// initialized SDK.
		if (!initMic) {
			CustomLog.e("ConferenceSDK", "askForOpenMic 未初始化麦克风 initMic=" + initMic);
			return -1;
		}
		// The native return value is logged and passed to handleReturnValue, so callers see it
		// immediately, apart from the async listener result.
		int ret = mConferenceService.startLocalAudio(new BCS_MicInfo(),
				2, new StartLocalAudioListener() {

					@Override
					public void onStartLocalAudioSuccess(final int i) {
						CustomLog.d("ConferenceSDK",
								"askForOpenMic 自己打开麦克风回调 onSuccess mediaType="
										+ i);
						if (mainHandler != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									askForOpenMicListener.onSuccess();
									// Call-out mode piggybacks on the mic-open result. The flag is
									// read when the posted runnable runs, not when the request is
									// sent. It is cleared after the first result, success or
									// failure, so only one call-out attempt is answered per flag
									// set.
									if (isCallOutOpenMic
											&& userCallOutListener != null) {
										CustomLog.d("ConferenceSDK", "喊话麦克风打开成功");
										userCallOutListener.onSuccess();
										isCallOutOpenMic = false;
									}

								}
							});
						}else{
							CustomLog.d("ConferenceSDK","mainHandler == null");
						}
						
					}

					@Override
					public void onStartLocalAudioFailed(int i, int mediaType) {
						CustomLog.d("ConferenceSDK",
								"askForOpenMic 自己打开麦克风回调 onFailed i = "
										+ i + " mediaType=" + mediaType);

						if (mainHandler != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									// The native failure code i is dropped here; listeners always
									// get -2000 for a failed mic open.
									askForOpenMicListener.onFailed(-2000,
											"申请打开麦克风失败");
									if (isCallOutOpenMic
											&& userCallOutListener != null) {
										CustomLog.d("ConferenceSDK","喊话麦克风打开失败");
										userCallOutListener.onFailed(-2000,
												"申请打开麦克风失败");
										isCallOutOpenMic = false;
									}
								}
							});
						}else{
							CustomLog.d("ConferenceSDK","mainHandler == null");
						}
						// This report runs even when mainHandler is null, unlike the raise-hand
						// path. There, the early return skips the report.
						reportAbnormalInfoAction(
								1015,
								2003,
								-2000,
								"申请打开麦克风失败");
					}
				});

		CustomLog.d("ConferenceSDK", "askForOpenMic ret=" + ret);
		return handleReturnValue(ret);
	}

	/**
	 * 用户申请关闭麦克风
	 * 
	 * @return -1-未初始化
	 */
	public int askForCloseMic(
			final AskForCloseMicListener askForCloseMicListener) {
		CustomLog.d("ConferenceSDK", "askForCloseMic mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}

		int ret = mConferenceService.stopLocalAudio(2,
				new StopLocalAudioListener() {

					@Override
					public void onStopLocalAudioSuccess(final int mediaType) {
						if (mainHandler == null) {
							CustomLog.d("ConferenceSDK",
									"askForCloseMic stopLocalAudio()  mainHandler == null");
							return;
						}
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								CustomLog.d(
										"ConferenceSDK",
										"askForCloseMic stopLocalAudio onSuccess 自己关闭麦克风回调 mediaType="
												+ mediaType);
								askForCloseMicListener.onSuccess();

							}
						});

					}

					@Override
					public void onStopLocalAudioFailed(final int code, int mediaType) {
						if (mainHandler == null) {
							CustomLog
									.d("ConferenceSDK",
											"askForCloseMic stopLocalAudio()  mainHandler == null onFailed:"
													+ code);
							return;
						}
						mainHandler.post(new Runnable() {
							@Override
							public void run() {

								// Close-mic failure passes the native code through to the
								// listener, but the abnormal-info report still uses -2000.
								askForCloseMicListener.onFailed(code,"申请关闭麦克风失败");

							}
						});
						reportAbnormalInfoAction(
								1015,
								2003,
								-2000,
								"申请关闭麦克风失败");

					}
				});
		CustomLog.d("ConferenceSDK", "askForCloseMic ret=" + ret);
		return handleReturnValue(ret);
	}

	/**
	 * 用户申请打开扬声器
	 * 
	 * @return -1-未初始化
	 */
	public int askForOpenLoudSpeaker(
			final AskForOpenLoudSpeakerListener askForOpenLoudSpeakerListener) {
		CustomLog.d("ConferenceSDK", "askForOpenLoudSpeaker mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		mConferenceService.start_subscribe_audio("0", 2,
				"", new StartSubscribeAudioListener() {
					@Override
					public void on_start_subscribe_Audio(final int i,
							String s, int j, String s1) {
						if (mainHandler == null) {
							CustomLog
									.d("ConferenceSDK",
											"askForOpenLoudSpeaker on_start_subscribe_Audio()  mainHandler == null");
							return;
						}
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								CustomLog
										.d("ConferenceSDK", "askForOpenLoudSpeaker code = "
												+ i);
								// loudSpeakerState changes only on a zero result, and only on the
								// handler's thread. A failed open leaves the previous state.
								if (0 == i) {
									loudSpeakerState = true;
									askForOpenLoudSpeakerListener.onSuccess();
								} else {
									askForOpenLoudSpeakerListener.onFailed(i,
											"打开扬声器失败");
								}

							}
						});

					}
				});

		// The returned value covers only the init check. The subscribe outcome arrives later
		// through the listener.
		int ret = 0;
		CustomLog.d("ConferenceSDK", "askForOpenLoudSpeaker ret=" + ret);
		return handleReturnValue(ret);
	}

	/**
	 * 用户申请关闭扬声器
	 * 
	 * @return -1-未初始化
	 */
	public int askForCloseLoudSpeaker(
			final AskForCloseLoudSpeakerListener askForCloseLoudSpeakerListener) {
		CustomLog.d("ConferenceSDK", "askForCloseLoudSpeaker mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}

		mConferenceService.stop_subscribe("0", 2,
				new StopSubscribeListener() {
					@Override
					public void on_stop_subscribe(final int i, String s, int j) {
						if (mainHandler == null) {
							CustomLog
									.d("ConferenceSDK",
											"askForCloseLoudSpeaker on_stop_subscribe()  mainHandler == null");
							return;
						}
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								CustomLog.d("ConferenceSDK",
										"askForCloseLoudSpeaker code = " + i);
								if (0 == i) {
									// Mirrors the open path. The state becomes false only after a
									// zero result from stop_subscribe.
									loudSpeakerState = false;
									askForCloseLoudSpeakerListener.onSuccess();
								} else {
									askForCloseLoudSpeakerListener.onFailed(i,
											"关闭扬声器失败");
								}

							}
						});

					}
				});

		// The native call's result is not read, so the return reflects only the init check.
		return handleReturnValue(0);
	}

	/**
	 * 请求举手
	 * 
	 * @return -1-未初始化
	 */
	public int userAskForRaiseHand(
			final UserAskForRaiseHandListener userAskForRaiseHandListener) {
		CustomLog.d("ConferenceSDK", "userAskForRaiseHand mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		JSONObject jsob = new JSONObject();
		try {
			jsob.put("state", 1);
		} catch (Exception e) {
			CustomLog.e("ConferenceSDK", "userAskForRaiseHand error e=" + e);
		}
		int ret = mConferenceService.userAskForRaiseHand(new SucErrListener() {
			@Override
			public void onSuccess() {
				if (mainHandler == null) {
					CustomLog
							.d("ConferenceSDK",
									"userAskForRaiseHand() onSuccess mainHandler == null");
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						userAskForRaiseHandListener.onSuccess();
					}
				});
			}

			@Override
			public void onFailed(final int code) {
				if (mainHandler == null) {
					CustomLog.d("ConferenceSDK",
							"userAskForRaiseHand()  mainHandler == null onFailed: "
									+ code);
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						userAskForRaiseHandListener.onFailed(code, "举手失败");
					}
				});
				reportAbnormalInfoAction(
						1022,
						2003,
						-2000,
						"举手失败");
			}
		});

		CustomLog.d("ConferenceSDK", "userAskForRaiseHand ret=" + ret);
		return handleReturnValue(ret);
	}

	/**
	 * 请求手放下
	 * 
	 * @return -1-未初始化
	 */
	public int useAskForDownHand(
			final UseAskForDownHandListener useAskForDownHandListener) {
		CustomLog.d("ConferenceSDK", "useAskForDownHand mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}
		JSONObject jsob = new JSONObject();
		try {
			jsob.put("state", 0);
		} catch (Exception e) {
			CustomLog.e("ConferenceSDK", "useAskForDownHand error e=" + e);
		}
		int ret = mConferenceService.userAskForDownHand(new SucErrListener() {
			@Override
			public void onSuccess() {
				if (mainHandler == null) {
					CustomLog
							.d("ConferenceSDK",
									"userAskForDownHand() onSuccess mainHandler == null");
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						useAskForDownHandListener.onSuccess();
					}
				});
			}

			@Override
			public void onFailed(int i) {
				if (mainHandler == null) {
					CustomLog
							.d("ConferenceSDK",
									"userAskForDownHand() onFailed mainHandler == null");
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						useAskForDownHandListener.onFailed(-2000, "手放下失败");
					}
				});
				reportAbnormalInfoAction(
						1022,
						2003,
						-2000,
						"手放下失败");
			}
		});

		CustomLog.d("ConferenceSDK", "useAskForDownHand ret=" + ret);
		return handleReturnValue(ret);

	}

	/**
	 * 用户通过密码申请成为主持人
	 * 
	 * @return -1-未初始化
	 */
	public int askTobeMasterByPwd(final String password,
			final AskTobeMasterByPwdListener askTobeMasterByPwdListener) {
		CustomLog.d("ConferenceSDK", "askTobeMasterByPwd mInitStatus=" + mInitStatus);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}

		mConferenceService.apply_for_host(password, new ApplyForHostListener() {

			@Override
			public void on_appley_for_host(final int code, final String password) {
				if (mainHandler == null) {
					CustomLog.d("ConferenceSDK",
							"on_appley_for_host() mainHandler == null");
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (0 == code) {
							CustomLog.i("ConferenceSDK", "apply_for_host success code = "
									+ code);
							askTobeMasterByPwdListener.onSuccess();
						} else {
							CustomLog.i("ConferenceSDK", "apply_for_host fail code = "
									+ code);
							// Native apply-for-host codes are remapped to SDK codes: 103→-2063,
							// 104→-2064, 101→-2065, 125→-2066. Any other non-zero code becomes
							// -2000.
							if (code == 103) {
								askTobeMasterByPwdListener.onFailed(-2063,
										"已经是主持人，又主动申请");
							} else if (code == 104) {
								askTobeMasterByPwdListener.onFailed(-2064,
										"当前主持人在线，申请失败");
							} else if (code == 101) {
								askTobeMasterByPwdListener.onFailed(-2065,
										"会议密码错误");
							} else if (code == 125) {
								askTobeMasterByPwdListener.onFailed(-2066,
										"网络错误");
							} else {
								askTobeMasterByPwdListener.onFailed(-2000,
										"申请失败");
							}
						}
					}
				});

			}
		});

		// As with the other host calls, success or failure is known only from the listener; the
		// return covers the init check.
		return handleReturnValue(0);
	}

	/**
	 * 发送聊天消息
	 * 
	 * @return -1-未初始化
	 */
	public int sendMeetingChatMessage(int type, String content,
			String receiver, List<String> urllist) {
		int nType;
		// Chat type mapping: 5→1, 16→2, anything else→0. It is done before the init check, so the
		// mapped type is logged even when the call returns -1.
		if (type == 5) {
			nType = 1;
		} else {
			if (type == 16) {
				nType = 2;
			} else {
				nType = 0;
			}
		}
		CustomLog.d("ConferenceSDK", "sendMeetingChatMessage chatType=" + nType
				+ " content=" + content + " receiver=" + receiver);
		if (!mInitStatus || null == mConferenceService) {
			return -1;
		}

		String[] arrayString;
		// A null URL list becomes an empty array, so the native call never receives null.
		if (urllist == null) {
			arrayString = new String[0];
		} else {
			arrayString = urllist.toArray(new String[0]);
		}
		// The send result is only logged; no caller listener exists for chat messages.
		int ret = mConferenceService.sendMeetingChatMessage(nType, content,
				receiver, arrayString, new SucErrListener() {
					@Override
					public void onSuccess() {
						CustomLog.i("ConferenceSDK", "sendMeetingChatMessage onSuccess");
					}

					@Override
					public void onFailed(int code) {
						CustomLog.i("ConferenceSDK", "sendMeetingChatMessage onFailed code = "
								+ code);
					}
				});

		CustomLog.d("ConferenceSDK", "sendMeetingChatMessage ret=" + ret);
		return handleReturnValue(ret);

	}
	
}
