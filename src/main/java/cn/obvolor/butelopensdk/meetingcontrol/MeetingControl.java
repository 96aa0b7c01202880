/*
 * Wraps a native meeting-control agent for one client. Public request methods build JSON commands
 * and guard them with a status field and a single pending-operation slot. They send the commands
 * either to a local UDP socket or straight through MeetingCtrlAgent, depending on mUseUDPChannel.
 * Replies come in through udpReceiver or mRecvMsgCallBack, are rebuilt in checkIsCmd3014 when they
 * arrive in fragments, are parsed into a Cmd by analyzeCmd and are gated by filterCmd, which frees
 * the pending slot and notifies the listener. A command issued while an operation is pending is
 * refused with IN_PENDING, except that stream publishing, stream updates and
 * getServerBlackCacheCmd requests are queued and replayed later. init must run before any request,
 * and release ends the cycle.
 */
package cn.obvolor.butelopensdk.meetingcontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.obvolor.butelopensdk.constconfig.CmdId;
import cn.obvolor.butelopensdk.constconfig.GalnefenSettingData;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.util.GalnefenCommonUtil;
import cn.obvolor.butelopensdk.vo.Cmd;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.log.CustomLog;
import cn.obvolor.meeting.MeetingCtrlAgent;
import cn.obvolor.meeting.RecvMsgCallBack;
import cn.obvolor.meeting.StpCallBack;
import cn.obvolor.network.udp.UDPProcessor;
import cn.obvolor.network.udp.UDPReceiver;
import cn.obvolor.network.udp.WhiteBoardReceiver;

import com.obvolor.keyeventwrite.KeyEventWrite;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Handlers are created in field initializers, so they bind to the Looper of the thread that
 * constructs this object. filterCmd, the publish retries and the participator timeout all run on
 * that thread, whatever thread the network callbacks use.
 */
public class MeetingControl {
	private final String TAG = this.getClass().getName();

	/**
	 * Values of mStatus. NOT_INIT lasts until init. INITED follows init even when init reports
	 * failure. JOIN_MEETING follows a join reply. EXCEPTION follows a CmdId.EXCEPTION command or
	 * any passed reply whose status is -900. Only a later join reply leaves EXCEPTION.
	 */
	private class MeetingControlStatus {
		/** 未初始化状态 **/
		public static final int NOT_INIT = 0;
		/** 初始化完毕，未加入会议状态 **/
		public static final int INITED = 1;
		/** 加入会议完毕，处于会议中状态 **/
		public static final int JOIN_MEETING = 2;
		/** 因为收到了981，陷入不确定异常状态 **/
		public static final int EXCEPTION = 3;
	}

	/**
	 * Values of mOperation, the single pending slot. A request method stores its value before
	 * sending, and filterCmd resets the slot to NULL when a reply of the matching kind arrives.
	 * Many reply cases clear it without checking which request was pending.
	 */
	private class MeetingControlOperation {
		public static final int NULL = 0;
		/** 加入会议的 PENDING 状态 **/
		public static final int JOIN_MEETING = 1;
		public static final int GET_PARTICIPATOR_LIST = 2;
		public static final int ASK_FOR_SPEAK = 3;
		public static final int ASK_FOR_STOP_SPEAK = 4;
		public static final int LOCK_MEETING = 5;
		public static final int GIVE_MIC = 6;
		/** 退出会议的 PENDING 状态 **/
		public static final int EXIT_MEETING = 7;

		public static final int ASK_FOR_START_EPISODE = 8;
		public static final int ASK_FOR_STOP_EPISODE = 9;
		public static final int ASK_FOR_OPEN_CAMERA = 10;
		public static final int ASK_FOR_CLOSE_CAMERA = 11;
		public static final int MASTER_CHANGE_MEETING_MODE = 12;
		public static final int MASTER_SET_USER_START_ON_MIC = 13;
		public static final int MASTER_SET_USER_STOP_ON_MIC = 14;
		public static final int USER_ASK_FOR_RAISE_HAND = 15;
		public static final int ASK_FOR_START_LIVE = 16;
		public static final int APPLAY_FOR_START_SHARING = 17;
		public static final int APPLAY_FOR_STOP_SHARING = 18;
		public static final int ASK_FOR_SET_MAIN_SPEAKER = 19;
		public static final int ASK_PUBLISH_OR_UNPUBLISH_STREAMS = 20;
		public static final int ASK_UPDATE_STREAMS = 21;
		public static final int ASK_KICK_USER = 22;
		public static final int SEND_VIEWDATA_CONTROL = 23;
		public static final int ASK_FOR_OPEN_LOUDSPEAKER = 24;
		public static final int ASK_FOR_CLOSE_LOUDSPEAKER = 25;
		public static final int MASTER_OPERATE_USER_LOUDSPEAKER = 26;
		public static final int MASTER_OPERATE_USER_MEDIA_STATE = 27;
		public static final int MASTER_ASK_FOR_END_MEETING = 28;
		public static final int ASK_FOR_START_RECORDING = 29;
		public static final int ASK_FOR_STOP_RECORDING = 30;
		public static final int MASTER_TRANSFER_MASTERID = 31;
		public static final int MASTER_CHANGE_CHAT_STATE = 32;
		public static final int GET_SERVER_BLACK_CACHE_CMD = 33;

	}

	/**
	 * Results returned by the request methods. IN_PENDING normally means the command was refused.
	 * In askPublishOrUnPublishStreams, askUpdateStreams and getServerBlackCacheCmd it means the
	 * command was kept and will be sent later.
	 */
	public class MeetingControlReturnCode {
		public static final int SUCCESS = 0;
		public static final int NOT_INIT = 1;
		public static final int REPEATED_CALL = 2;
		public static final int IN_PENDING = 3;
	}

	/**
	 * Receives every reply that filterCmd lets through, plus whiteboard and Stp byte data. It is
	 * set by init and nulled by release.
	 */
	private MeetingControlListener mMeetingControlListener;
	/**
	 * Command channel that sendMsg uses when mUseUDPChannel is set. Its destination is the port
	 * that MeetingCtrlAgent.Start returns.
	 */
	private UDPProcessor mUDPProcessor;
	/**
	 * Second UDP socket, for whiteboard bytes. It is created only when init gets pWhiteBoardFlag
	 * true and mUseUDPChannel is also set.
	 */
	private UDPProcessor mWhiteBoardProcessor;
	/**
	 * Used only to look up the device IP passed to MeetingCtrlAgent.Start.
	 */
	private Context mContext;
	/**
	 * Written into every outgoing command, and compared against the incoming meetingId in
	 * mRecvMsgCallBack.
	 */
	private int mMeetingId;
	private String mAccountId;
	private String mAccountName;
	/*****************************************************
	 * status
	 ****************************************************/
	private int mStatus = MeetingControlStatus.NOT_INIT;
	/*****************************************************
	 * 主要用于处理是否响应会议命令
	 ****************************************************/
	private int mOperation = MeetingControlOperation.NULL;

	private String lastLayoutCmd = "";
	private String lastCaptionCmd = "";
	private String lastThemeCmd = "";
	private String lastPresenterCmd = "";
	private String lastMuteCmd = "";

	/**
	 * Holds getServerBlackCacheCmd requests made while busy, keyed by their full JSON text. As a
	 * HashMap it replays in no defined order, and identical request strings merge into one entry.
	 * filterCmd sends at most one entry per reply it handles.
	 */
	private Map<String, Integer> cacheCmdMap = new HashMap<String, Integer>();
	/**
	 * Ordered queue of publish/unpublish commands that could not be sent while an operation was
	 * pending. MSG_PEND_PUBLISH drains it from index 0.
	 */
	private List<String> publishCmdList = new ArrayList<String>();
	/*****************************************************
	 * 当前是否发布流
	 ****************************************************/
	private boolean isPublishStream = false;
	/**
	 * Delay in milliseconds for both MSG_PEND_* messages. A deferred command is retried every 100
	 * ms until the pending slot is free.
	 */
	private static final int DELAY_TIME_PEND_PUBLISH = 100;
	/** pending 中执行发布、取消发布操作 msg id */
	private static final int MSG_PEND_PUBLISH = 1;
	/** 更新 流 msg id */
	private static final int MSG_PEND_UPDATE_STREAMS = 2;

	/**
	 * Stored by init. release repeats the same flag-and-UDP test, so it tears down only what init
	 * created.
	 */
	private boolean mWhiteBoardFlag = false;
	/**
	 * Set only when StartBlackPipe returns a positive value, so stopBlackPipe skips StopBlackPipe
	 * after a failed start.
	 */
	private boolean mStartBlackPipe = false;

	/**
	 * These "what" codes belong to notifyGetCmdHandler, notifyGetWhiteBoardHandler and
	 * mGetStpCallBackHandler. The MSG_PEND_* codes go to a different handler, so sharing the value
	 * 1 causes no clash.
	 */
	private static final int MSG_NOTIFY_GET_CMD = 0;
	private static final int MSG_NOTIFY_GET_WHITEBOARD_DATA = 1;
	private static final int MSG_NOTIFY_STP_CALL_BACK_DATA = 2;

	/**
	 * Moves command parsing and filtering onto the handler's thread. Plain commands, reassembled
	 * fragments and timeUp's placeholder all reach filterCmd only through this handler, so
	 * filterCmd changes mStatus and mOperation on that thread.
	 */
	private Handler notifyGetCmdHandler = new Handler() {
		@Override
		@SuppressWarnings("synthetic-access")
		public void handleMessage(Message msg) {
			if (msg.what == MSG_NOTIFY_GET_CMD) {
				filterCmd(analyzeCmd((String) msg.obj));
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Replays deferred work. MSG_PEND_PUBLISH drains publishCmdList one command per tick.
	 * MSG_PEND_UPDATE_STREAMS calls askUpdateStreams again with its saved arguments.
	 */
	private Handler pendingPublishHandler = new Handler() {
		@Override
		@SuppressWarnings("synthetic-access")
		public void handleMessage(Message msg) {
			Message retryMsg;
			switch (msg.what) {

				case MSG_PEND_PUBLISH:
					CustomLog.d(TAG, "MeetingControl::pendPublishHandler 触发激活pending中的发布操作");
					// The queued command is sent only when juideOperateValidity reports that
					// nothing is pending. Otherwise this tick only reschedules itself.
					if (juideOperateValidity() == MeetingControlReturnCode.SUCCESS) {
						if (publishCmdList != null && publishCmdList.size() > 0) {
							String cmd = publishCmdList.get(0);
							CustomLog.d(TAG, "pendPublishHandler 发送发布/取消发布流信令 cmd=" + cmd);
							// Sending here does not set mOperation, so the next queued command can
							// go out on the following tick without waiting for a reply. With three
							// queued and nothing pending, they leave about 0, 100 and 200 ms after
							// the first tick.
							sendMsg(cmd, CmdId.ASK_PUBLISH_OR_UNPUBLISH_STREAMS, 1);
							// remove(Object) drops the first equal string, which is the one just
							// read from index 0.
							publishCmdList.remove(cmd);
						}
					}
					// 检测是否还有待发送的>0，继续检测；== 0, 跳出，不再检测
					if (publishCmdList != null && publishCmdList.size() > 0) {
						retryMsg = new Message();
						retryMsg.what = MSG_PEND_PUBLISH;
						CustomLog.d(TAG, "pendPublishHandler 仍有发布/取消发布流信令没有处理，延时处理");
						if (pendingPublishHandler != null) {
							pendingPublishHandler.sendMessageDelayed(retryMsg, DELAY_TIME_PEND_PUBLISH);
						}
					} else {
						// The flag is cleared only once the queue is empty. Until then, filterCmd
						// and getServerBlackCacheCmd keep holding back cached requests, so queued
						// publish commands go first.
						isPublishStream = false;
					}
					break;

				case MSG_PEND_UPDATE_STREAMS:
					CustomLog.d(TAG, "MeetingControl::pendPublishHandler 触发激活pending中的发布操作 2");
					Bundle dataBundle = msg.getData();
					try {
						// Replays a deferred askUpdateStreams with the strings saved in the Bundle
						// and the mediaType saved in arg1. If an operation is still pending, that
						// call posts another MSG_PEND_UPDATE_STREAMS, so the retry repeats every
						// 100 ms until it can send or the object is no longer initialized.
						askUpdateStreams(dataBundle.getString("token"), dataBundle
								.getString("resourceId"), msg.arg1, dataBundle
								.getString("extraInfo"));
					} catch (Exception e) {
						// Any exception from the replay is logged, and that retry chain ends here.
						CustomLog.e(TAG, e.toString());
					}
					break;
			}
		}
	};

	/**
	 * All text arriving on the command UDP socket goes through checkIsCmd3014, which reassembles
	 * fragments.
	 */
	private UDPReceiver udpReceiver = new UDPReceiver() {
		@Override
		@SuppressWarnings("synthetic-access")
		public void process(String string) {
			checkIsCmd3014(string);
		}
	};

	/**
	 * Delivers a byte[] posted with MSG_NOTIFY_GET_WHITEBOARD_DATA to the listener on the
	 * handler's thread.
	 */
	private Handler notifyGetWhiteBoardHandler = new Handler() {
		@Override
		@SuppressWarnings("synthetic-access")
		public void handleMessage(Message msg) {
			if (msg.what == MSG_NOTIFY_GET_WHITEBOARD_DATA) {
				mMeetingControlListener.onReceiveWhiteBoardData((byte[]) msg.obj);
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Delivers Stp payloads posted by mStpCallBack to the listener on the handler's thread.
	 * Delivery is skipped once release has nulled the listener.
	 */
	private Handler mGetStpCallBackHandler = new Handler() {
		@Override
		@SuppressWarnings("synthetic-access")
		public void handleMessage(Message msg) {
			if (msg.what == MSG_NOTIFY_STP_CALL_BACK_DATA) {
				if (mMeetingControlListener != null) {
					mMeetingControlListener.onReceiveStpCallBackData((byte[]) msg.obj);
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Hands whiteboard bytes to the listener directly, on whichever thread UDPProcessor calls
	 * process, with no Handler hop.
	 */
	private WhiteBoardReceiver whiteBoardReceiver = new WhiteBoardReceiver() {
		@Override
		public void process(byte[] data) {
			mMeetingControlListener.onReceiveWhiteBoardData(data);
		}
	};

	/**
	 * Collects fragments per innerCmdID until their count reaches the first fragment's totalNum.
	 * It is created on first use and cleared by release.
	 */
	private Map<Integer, ArrayList<DevidedCmdInfo>> innerCmdMap; // 分批发送的消息Map

	/**
	 * Keeps repeated getParticipatorList calls to a single 5-second timeout instead of stacking
	 * several.
	 */
	private boolean hasStartedTimer = false; // 定时器是否已启动
	private boolean hasSent4013 = false; // 是否已发送4013

	/**
	 * Routes one incoming text command. A fragment (cmdID DEVIDE_PACKAGE_RESP) is stored under its
	 * innerCmdID until all totalNum pieces are in; their content strings are then joined and
	 * posted. Any other command is posted as it is. Both paths cancel the participator-list
	 * timeout when the finished command is NEW_GET_PARTICIPATORS_RESP. Text that is not a JSON
	 * object is printed and dropped.
	 */
	@SuppressLint("UseSparseArrays")
	private void checkIsCmd3014(String string) {

		try {
			JSONObject jsonObject = new JSONObject(string);
			// 消息ID
			int cmdId = jsonObject.optInt("cmdID");
			// optInt returns 0 when cmdID is missing or not numeric, so such text takes the
			// non-fragment branch and is posted whole.
			if (cmdId == CmdId.DEVIDE_PACKAGE_RESP) {
				CustomLog.d(TAG, "is cmd3014,string:" + string);
				// Built lazily on the first fragment rather than at construction.
				if (innerCmdMap == null) {
					innerCmdMap = new HashMap<Integer, ArrayList<DevidedCmdInfo>>();
				}
				DevidedCmdInfo devidedCmdInfo = new DevidedCmdInfo();
				devidedCmdInfo.setIndex(jsonObject.optInt("index"));
				devidedCmdInfo.setTotalNum(jsonObject.optInt("totalNum"));
				devidedCmdInfo.setInnerCmdId(jsonObject.optInt("innerCmdID"));
				devidedCmdInfo.setContent(jsonObject.optString("content"));
				CustomLog.d(TAG,
						"index:" + String.valueOf(devidedCmdInfo.getIndex())
								+ " totalNum:"
								+ String.valueOf(devidedCmdInfo.getTotalNum())
								+ " innerCmdID:"
								+ String.valueOf(devidedCmdInfo.getInnerCmdId()));
				// The first fragment for an innerCmdID opens a new list. Later fragments are
				// appended in arrival order.
				if (innerCmdMap.get(devidedCmdInfo.getInnerCmdId()) == null) {
					ArrayList<DevidedCmdInfo> devidedCmdInfoList = new ArrayList<DevidedCmdInfo>();
					devidedCmdInfoList.add(devidedCmdInfo);
					innerCmdMap.put(devidedCmdInfo.getInnerCmdId(),
							devidedCmdInfoList);
				} else {
					innerCmdMap.get(devidedCmdInfo.getInnerCmdId())
							.add(devidedCmdInfo);
				}
				// 分片收齐后拼接；若为4014，停止之前启动的定时器
				if (innerCmdMap.get(devidedCmdInfo.getInnerCmdId()).size() == innerCmdMap
						.get(devidedCmdInfo.getInnerCmdId()).get(0)
						.getTotalNum()) {
					// Completion is judged by count alone, against the totalNum of the first
					// fragment stored. With totalNum 3, the batch closes on the third arrival
					// whatever index values the pieces carry.
					if (devidedCmdInfo.getInnerCmdId() == CmdId.NEW_GET_PARTICIPATORS_RESP) {
						CustomLog.d(TAG, "4014 end");
						hasStartedTimer = false;
						timerHandler.removeCallbacksAndMessages(null);
					}
					// Contents are joined in the order they arrived: pieces "ab", "cd" and "ef"
					// post "abcdef". The index field is only logged.
					StringBuilder stringBuilder = new StringBuilder();
					for (int i = 0; i < innerCmdMap.get(
							devidedCmdInfo.getInnerCmdId()).size(); i++) {
						stringBuilder.append(innerCmdMap.get(
								devidedCmdInfo.getInnerCmdId()).get(i)
								.getContent());
					}
					String combinedString = stringBuilder.toString();

					// Removing the entry lets a later batch with the same innerCmdID start from an
					// empty list.
					innerCmdMap.remove(devidedCmdInfo.getInnerCmdId());
					CustomLog.d(TAG, "combinedString:" + combinedString);
					// Message.obtain takes a pooled Message. The null check covers a fragment that
					// completes after release has nulled the handler.
					Message msg = Message.obtain();
					msg.what = MSG_NOTIFY_GET_CMD;
					msg.obj = combinedString;
					if (notifyGetCmdHandler != null) {
						notifyGetCmdHandler.sendMessage(msg);
					}

				}
			} else {
				// An unfragmented participator list also ends the 5-second timeout, so timeUp does
				// not post an empty list after a real one.
				if (cmdId == CmdId.NEW_GET_PARTICIPATORS_RESP) {
					CustomLog.d(TAG, "single 4014");
					// 收到单条4014消息进行如下操作
					hasStartedTimer = false;
					timerHandler.removeCallbacksAndMessages(null);
				}
				Message msg = Message.obtain();
				msg.what = MSG_NOTIFY_GET_CMD;
				msg.obj = string;
				if (notifyGetCmdHandler != null) {
					notifyGetCmdHandler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			// Malformed text is only printed and nothing is posted. An operation waiting for that
			// reply stays pending until some other reply clears the slot.
			e.printStackTrace();
		}
	}

	/*
	 * Handler定时器任务
	 */
	private Handler timerHandler = new Handler() {
		@Override
		@SuppressWarnings("synthetic-access")
		public void handleMessage(Message msg) {
			// "what" 0 is the only message getParticipatorList posts here, 5000 ms after sending
			// the request.
			if (msg.what == 0) {
				timeUp();
			}
		}
	};

	/**
	 * Runs when no participator list arrived within 5 seconds of getParticipatorList. It builds a
	 * reply by hand with cmdID 4014, status 0, an empty paticipators array and mAccountName as
	 * meetingName, then posts it like a received command so the listener still gets a list.
	 * Whether filterCmd also frees GET_PARTICIPATOR_LIST depends on
	 * CmdId.NEW_GET_PARTICIPATORS_RESP having that same value.
	 */
	private void timeUp() {
		CustomLog.d(TAG, "timeUp");
		try {
			CustomLog.d(TAG, "timeUp,4014 end");
			hasStartedTimer = false;
			timerHandler.removeCallbacksAndMessages(null);

			// For meeting 123 and name Ann this gives
			// {"audience":0,"cmdID":4014,"meetingId":123,"meetingName":"Ann","paticipators":[],"status":0}.
			// The key is spelled paticipators, the same spelling analyzeCmd reads.
			String combinedString = "{\"audience\":0,\"cmdID\":4014,\"meetingId\":"
					+ String.valueOf(mMeetingId)
					+ ",\"meetingName\":\""
					+ mAccountName
					+ "\",\"paticipators\":[],\"status\":0}";

			CustomLog.d(TAG, "combinedString:" + combinedString);
			Message msg = Message.obtain();
			msg.what = MSG_NOTIFY_GET_CMD;
			msg.obj = combinedString;
			if (notifyGetCmdHandler != null) {
				notifyGetCmdHandler.sendMessage(msg);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * StpCallBack回调回数据
	 */
	private StpCallBack mStpCallBack = new StpCallBack() {
		@Override
		public void OnEvent(int cmdId, int stpAgentSId,
				int relayAgentSId, int dataType, String userId,
				byte[] buf, int len) {
			// Only buf is forwarded. The ids, dataType and userId are dropped, and len is not used
			// to trim the buffer.
			if (mGetStpCallBackHandler != null) {
				Message msg = Message.obtain();
				msg.what = MSG_NOTIFY_STP_CALL_BACK_DATA;
				msg.obj = buf;
				mGetStpCallBackHandler.sendMessage(msg);
			}
		}
	};

	private RecvMsgCallBack mRecvMsgCallBack = new RecvMsgCallBack() {
		@Override
		public void OnCallBack(byte[] buff, int len, int cmdType,
				int meetingId, String userId, int cmdId) {

			// Replies for a different meeting id are dropped. setMeetingId changes the id compared
			// here.
			if( mMeetingId != meetingId) { // 会议号不相等时不做处理
				CustomLog.w(TAG, "收到STP回调命令，但会议号不一致不处理。 meetingId=" + meetingId
						+ " currentId=" + mMeetingId);
				return; 
			}
			// cmdType 1 carries command text and takes the same path as UDP input. cmdType 2
			// carries whiteboard bytes, which go to the listener on the callback's own thread. Any
			// other type is ignored. new String(buff) decodes the whole array with the default
			// charset, not just len bytes.
			if (cmdType == 1) {
				checkIsCmd3014(new String(buff));
			} else if (cmdType == 2) {
				mMeetingControlListener.onReceiveWhiteBoardData(buff);
			}
		}
	};

	/**
	 * Callbacks for the owner of this object. onReceiveCmd runs on notifyGetCmdHandler's thread,
	 * once for every reply filterCmd does not drop, including replies with status -900.
	 */
	public interface MeetingControlListener {
		void onReceiveCmd(Cmd respModel);

		/**
		 * 收到白板数据的回调
		 * 
		 * @param data
		 *            白板数据字节流
		 */
		void onReceiveWhiteBoardData(byte[] data);

		/**
		 * StpCallBack回调回数据
		 * 
		 * @param out
		 *            控制数据
		 */
		void onReceiveStpCallBackData(byte[] out);
	}

	/**
	 * 构造
	 */
	public MeetingControl(Context context) {
		// Only stores the context. No socket or agent exists until init.
		mContext = context;
	}

	/**
	 * Stores identity and listener, then wires the channels in a fixed order. The UDP socket opens
	 * first because its port becomes the agent's client port; the port the agent returns then
	 * becomes the socket's destination. Returns -1 if the local port is negative or the agent port
	 * is not positive, else 0. mStatus becomes INITED either way, so release is still needed after
	 * a failure.
	 */
	public int init(MeetingControlListener pListener, int pMeetingId, String pAccountId, String pAccountName,
			String rcUrl, String cfgPath, String logFileOutPath, boolean pWhiteBoardFlag) {
		mWhiteBoardFlag = pWhiteBoardFlag;

		mMeetingId = pMeetingId;
		mAccountId = pAccountId;
		mAccountName = pAccountName;
		mMeetingControlListener = pListener;

		int localPort = initUDPProcessor();
		int remotePort = initMeetingControlAgent(localPort, rcUrl,
				cfgPath, logFileOutPath);
		setUDPTargetPort(remotePort);

		CustomLog.d(TAG, "localPort = " + localPort + "; remotePort = " + remotePort);

		if (mWhiteBoardFlag && GalnefenSettingData.getInstance().mUseUDPChannel) {
			int whiteBoardLocalPort = initWhiteBoradProcessor();
			int whiteRemotePort = startBlackPipe("127.0.0.1", whiteBoardLocalPort);
			setWhiteBoardTargetPort(whiteRemotePort);

			CustomLog.d(TAG, "whiteBoardLocalPort = " + whiteBoardLocalPort
					+ "; whiteBoardAgentPort = " + whiteRemotePort);
		}

		// Set before the port check, so requests are accepted even after a failed init.
		mStatus = MeetingControlStatus.INITED;

		if (localPort < 0 || remotePort <= 0) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Pass-through to the agent with no status check, so it also works before init.
	 */
	public int SetChipInParam(String rcIp, int nRcPort) {
		return MeetingCtrlAgent.SetChipInParam(rcIp, nRcPort);
	}

	/**
	 * Pass-through to the agent with no status check.
	 */
	public int GetChipInPort() {
		return MeetingCtrlAgent.GetMCAgentChipInPort();
	}

	/**
	 * Sends the join request for mMeetingId. It is allowed from INITED or EXCEPTION when nothing
	 * is pending. Otherwise it returns NOT_INIT, REPEATED_CALL if already joined, or IN_PENDING.
	 * mOperation stays JOIN_MEETING until filterCmd sees the join reply, and until then filterCmd
	 * drops every other reply.
	 */
	public int joinMeeting(String token, String sMasterId, int masterAttendMode,
			int attendMode, String userName, int streamTypes,
			String relayIdwhiteList, boolean isAutoSpek, boolean adminFlag, boolean pollFlag, int isNeedMpu) {
		CustomLog.d(TAG, "MeetingControl::joinMeeting() 加入会议. relayIdwhiteList: " + relayIdwhiteList);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mStatus == MeetingControlStatus.JOIN_MEETING) {
			CustomLog.d(TAG, "已经处于加入会议状态，不需要再次加入");
			return MeetingControlReturnCode.REPEATED_CALL;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以加入会议");
		// The slot is taken before the JSON is built, so even a failed build keeps it held until a
		// join reply comes back.
		mOperation = MeetingControlOperation.JOIN_MEETING;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.JOIN_MEETING);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("memberStatus", masterAttendMode);
			object.put("attendMode", attendMode);
			object.put("userName", userName);
			object.put("streamTypes", streamTypes);
			// This overload always sends loudSpeakerStatus 1.
			object.put("loudSpeakerStatus", 1);
			// adminFlag overrides isAutoSpek: admins always send isAutoSpeak 2 plus userType 5.
			// Other users send 1 for true and 2 for false.
			if (adminFlag) {
				object.put("isAutoSpeak", 2); 
				object.put("userType", 5); 
			} else {
				object.put("isAutoSpeak", isAutoSpek ? 1 : 2);
			}

			// userDeviceType is added only when pollFlag is true. Otherwise the key is absent.
			if (pollFlag) {
				object.put("userDeviceType", 1);
			}
			object.put("isNeedMpu", isNeedMpu);
			
			// relayIdwhiteList is split on '|' and each numeric piece becomes {"id":n}. "12|ab|34"
			// gives [{"id":12},{"id":34}], and "ab" is logged and skipped. An empty or null list,
			// or one with no numeric piece, leaves out whiteList entirely.
			JSONArray relayIdArray = new JSONArray();
			if (!TextUtils.isEmpty(relayIdwhiteList)) {
				String[] relayIdString = relayIdwhiteList.split("\\|");
				for (String s : relayIdString) {
					JSONObject relayJsonObject = new JSONObject();
					int id;
					CustomLog.d(TAG, "relayIdwhiteList: " + s);
					try {
						id = Integer.valueOf(s);
						relayJsonObject.put("id", id);
						relayIdArray.put(relayJsonObject);
					} catch (Exception e) {
						CustomLog.d(TAG, "Integer.valueOf(s) error! " + e.getMessage());
					}
				}
			}
			if (relayIdArray.length() != 0) {
				object.put("whiteList", relayIdArray);
			}

		} catch (Exception e) {
			// A failure while building still sends whatever keys were already added, and the
			// method returns SUCCESS.
			CustomLog.e(TAG, "joinMeeting error! " + e.getMessage());
		}
		sendMsg(object.toString(), CmdId.JOIN_MEETING, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * Same checks and pending behaviour as the other joinMeeting. Here isAutoSpeak always follows
	 * isAutoSpek, and the caller supplies userType, MPUId, MPUIp and MPUPort. Those four keys are
	 * added after whiteList, so an exception thrown before them leaves them out of the sent
	 * command.
	 */
	public int joinMeeting(String token, String sMasterId, int masterAttendMode,
			int attendMode, String userName, int streamTypes,
			String relayIdwhiteList, boolean isAutoSpek, int userType,
			String mpuId, String mpuIp, String mpuPort) {
		CustomLog.d(TAG, "MeetingControl::joinMeeting() 加入会议. relayIdwhiteList: " + relayIdwhiteList);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mStatus == MeetingControlStatus.JOIN_MEETING) {
			CustomLog.d(TAG, "已经处于加入会议状态，不需要再次加入");
			return MeetingControlReturnCode.REPEATED_CALL;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以加入会议");
		mOperation = MeetingControlOperation.JOIN_MEETING;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.JOIN_MEETING);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("memberStatus", masterAttendMode);
			object.put("attendMode", attendMode);
			object.put("userName", userName);
			object.put("streamTypes", streamTypes);
			object.put("isAutoSpeak", isAutoSpek ? 1 : 2);
			object.put("loudSpeakerStatus", 1);

			JSONArray relayIdArray = new JSONArray();
			if (!TextUtils.isEmpty(relayIdwhiteList)) {
				int id;
				String[] relayIdString = relayIdwhiteList.split("\\|");
				for (String s : relayIdString) {
					JSONObject relayJsonObject = new JSONObject();
					CustomLog.d(TAG, "relayIdwhiteList: " + s);
					try {
						// Integer.valueOf does not accept spaces, so "12| 34" keeps 12 and drops "
						// 34".
						id = Integer.valueOf(s);
						relayJsonObject.put("id", id);
						relayIdArray.put(relayJsonObject);
					} catch (Exception e) {
						CustomLog.d(TAG, "Integer.valueOf(s) error! " + e.getMessage());
					}
				}
			}
			if (relayIdArray.length() != 0) {
				object.put("whiteList", relayIdArray);
			}
			object.put("userType", userType);
			object.put("MPUId", mpuId);
			object.put("MPUIp", mpuIp);
			object.put("MPUPort", mpuPort);
		} catch (Exception e) {
			CustomLog.e(TAG, "joinMeeting error! " + e.getMessage());
		}
		sendMsg(object.toString(), CmdId.JOIN_MEETING, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * Unlike most requests, this ignores the pending slot and overwrites it with EXIT_MEETING. Any
	 * later reply whose case checks for the earlier request is then dropped. EXIT_MEETING_RESP
	 * frees the slot, and mStatus is changed neither here nor by that reply.
	 */
	public int exitMeeting(String token, int exitMode) {
		CustomLog.d(TAG, "发送退出会议命令");
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，可以退出会议");
		mOperation = MeetingControlOperation.EXIT_MEETING;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.EXIT_MEETING);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("exitMode", exitMode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.EXIT_MEETING, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * Sends a NEW_GET_PARTICIPATORS request and starts a 5000 ms timeout on timerHandler unless
	 * one is already running. The reply, fragmented or not, cancels the timeout in checkIsCmd3014.
	 * If no reply comes, timeUp posts an empty list instead.
	 */
	public int getParticipatorList(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		CustomLog.d(TAG, "发送获取参会者列表命令");
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以获取参会者列表");
		mOperation = MeetingControlOperation.GET_PARTICIPATOR_LIST;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.NEW_GET_PARTICIPATORS);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);

			// A second call within the 5 seconds keeps the first deadline rather than extending
			// it.
			if (!hasStartedTimer) {
				hasStartedTimer = true;
				Message msg = new Message();
				msg.what = 0;
				if (timerHandler != null) {
					timerHandler.sendMessageDelayed(msg, 5000L);
				}

			}
			hasSent4013 = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.NEW_GET_PARTICIPATORS, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * Standard guarded request: NOT_INIT or IN_PENDING returns without sending. Otherwise the slot
	 * becomes ASK_FOR_SPEAK, and only ASK_FOR_SPEAK_RESP frees it. The key SpeakerUserId starts
	 * with a capital S.
	 */
	public int askForSpeak(String token, String SpeakerUserId) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		CustomLog.d(TAG, "发送申请发言命令");
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以申请发言");
		mOperation = MeetingControlOperation.ASK_FOR_SPEAK;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_SPEAK);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("SpeakerUserId", SpeakerUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_SPEAK, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * Only ASK_FOR_STOP_SPEAK_RESP frees this slot. If that reply arrives while another operation
	 * is pending, it is dropped and never reaches the listener.
	 */
	public int askForStopSpeak(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		CustomLog.d(TAG, "发送申请停止发言命令");
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以申请停止发言");
		mOperation = MeetingControlOperation.ASK_FOR_STOP_SPEAK;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_STOP_SPEAK);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_STOP_SPEAK, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * lockInfo is sent unchanged. LOCK_MEETING_RESP is the only reply that frees LOCK_MEETING, and
	 * it is dropped if any other operation is pending.
	 */
	public int lockMeeting(String token, int lockInfo) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		CustomLog.d(TAG, "发送加|解锁会议命令");
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以发送加|解锁会议命令");
		mOperation = MeetingControlOperation.LOCK_MEETING;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.LOCK_MEETING);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("lockInfo", lockInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.LOCK_MEETING, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 主持人转麦
	 */
	public int giveMic(String token, String beSpeakedUserId) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "发送传麦命令");
		// Freed only by GIVE_MIC_RESP, which filterCmd drops unless GIVE_MIC is still the pending
		// operation.
		mOperation = MeetingControlOperation.GIVE_MIC;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.GIVE_MIC);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("beSpeakedUserId", beSpeakedUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.GIVE_MIC, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 申请开始插话
	 */
	public int askForStartEpisode(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以申请开始插话");
		// ASK_FOR_START_EPISODE_RESP clears whatever operation is pending, not only this one.
		mOperation = MeetingControlOperation.ASK_FOR_START_EPISODE;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_START_EPISODE);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_START_EPISODE, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 申请结束插话
	 */
	public int askForStopEpisode(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以申请开始插话");
		// ASK_FOR_STOP_EPISODE_RESP also frees the slot without checking what was pending.
		mOperation = MeetingControlOperation.ASK_FOR_STOP_EPISODE;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_STOP_EPISODE);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_STOP_EPISODE, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 申请打开摄像头
	 */
	public int askForOpenCamera(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.e(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.e(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.e(TAG, "状态合法，可以申请打开摄像头");
		// Open and close share CmdId.ASK_FOR_OPENORCLOSE_CAMERA and differ only in operatorId: 1
		// here, 2 in askForCloseCamera. The shared reply clears the slot without checking which
		// one was sent.
		mOperation = MeetingControlOperation.ASK_FOR_OPEN_CAMERA;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_OPENORCLOSE_CAMERA);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("operatorId", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_OPENORCLOSE_CAMERA, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 申请关闭摄像头
	 */
	public int askForCloseCamera(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以申请打开摄像头");
		mOperation = MeetingControlOperation.ASK_FOR_CLOSE_CAMERA;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_OPENORCLOSE_CAMERA);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			// operatorId 2 marks this as the close variant of the shared camera command.
			object.put("operatorId", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_OPENORCLOSE_CAMERA, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 主持人修改会议模式
	 */
	public int masterChangeMeetingMode(String token, int meetingStyle) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以申请改变会议模式");
		// Freed by MASTER_CHANGE_MEETING_MODE_RESP.
		mOperation = MeetingControlOperation.MASTER_CHANGE_MEETING_MODE;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.MASTER_CHANGE_MEETING_MODE);
			object.put("token", token);
			object.put("meetingStyle", meetingStyle);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.MASTER_CHANGE_MEETING_MODE, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 主持人权限移交
	 * @param newMasterId
	 *            新主持人
	 */
	public int masterTransferMasterId(String token, String newMasterId) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以申请主持人权限移交");
		// Freed by MASTER_TRANSFER_MASTERID_RESP. SERVER_NOTICE_MASTERID_CHANGED is only passed on
		// to the listener and leaves the slot alone.
		mOperation = MeetingControlOperation.MASTER_TRANSFER_MASTERID;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.MASTER_TRANSFER_MASTERID);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("newMasterId", newMasterId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.MASTER_TRANSFER_MASTERID, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 主持人申请结束会议
	 */
	public int masterAskForEndMeeting(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}
		// 对于主持人申请结束，不需要校验，允许随时发送

		CustomLog.d(TAG, "状态合法，主持人可以申请结束会议");
		// Because the pending check is skipped, this overwrites any operation already in the slot.
		// MASTER_ASK_FOR_END_MEETING_RESP then frees it.
		mOperation = MeetingControlOperation.MASTER_ASK_FOR_END_MEETING;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.MASTER_ASK_FOR_END_MEETING);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.MASTER_ASK_FOR_END_MEETING, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 主持人指定用户在mic发言
	 * @param beSpeakedUserId
	 *            被指定用户的账号
	 * @param speakerUserId
	 *            发言者账号
	 */
	public int masterSetUserStartSpeakOnMic(String token, String beSpeakedUserId,
			String speakerUserId) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，主持人指定用户在mic发言");
		// Freed by MASTER_SET_USER_START_SPEAK_ON_MIC_RESP, which filterCmd handles without
		// checking the slot.
		mOperation = MeetingControlOperation.MASTER_SET_USER_START_ON_MIC;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.MASTER_SET_USER_START_SPEAK_ON_MIC);
			object.put("beSpeakedUserId", beSpeakedUserId);
			object.put("SpeakerUserId", speakerUserId);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.MASTER_SET_USER_START_SPEAK_ON_MIC, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 主持人指定用户在mic停止发言
	 * @param beSpeakedUserId
	 *            被指定用户的账号
	 */
	public int masterSetUserStopSpeakOnMic(String token, String beSpeakedUserId) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，主持人指定用户在mic停止发言");
		// Freed by MASTER_SET_USER_STOP_SPEAK_ON_MIC_RESP, also without a slot check.
		mOperation = MeetingControlOperation.MASTER_SET_USER_STOP_ON_MIC;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.MASTER_SET_USER_STOP_SPEAK_ON_MIC);
			object.put("beSpeakedUserId", beSpeakedUserId);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.MASTER_SET_USER_STOP_SPEAK_ON_MIC, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	public int masterKickUser(String token, String beKickedUserId) {
		CustomLog.d(TAG, "MeetingControl::masterKickUser() mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，主持人将参会方踢出会议: " + beKickedUserId);
		// Stores ASK_KICK_USER, which MASTER_KICK_USER_RESP frees. SERVER_NOTICE_BE_KICKED leaves
		// the slot alone.
		mOperation = MeetingControlOperation.ASK_KICK_USER;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.MASTER_KICK_USER);
			object.put("beKickedUserId", beKickedUserId);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.MASTER_KICK_USER, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	public int userAskForRaiseHand(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，参会人申请举手");
		// Sends the server-side raise-hand command and waits for USER_ASK_FOR_RAISE_HAND_RESP.
		// raiseHand instead sends a direct UI_SEND_CMD_ID message to the master.
		mOperation = MeetingControlOperation.USER_ASK_FOR_RAISE_HAND;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.USER_ASK_FOR_RAISE_HAND);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.USER_ASK_FOR_RAISE_HAND, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * @brief 申请开启直播
	 * @param liveName
	 *            直播名称
	 */
	public int askForStartLive(String token, String liveName) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法,可以申请开启直播");
		// Freed by ASK_FOR_START_LIVE_RESP. liveName is sent as given.
		mOperation = MeetingControlOperation.ASK_FOR_START_LIVE;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_START_LIVE);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("liveName", liveName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_START_LIVE, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	public int applyForStartScreenSharing(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		// Uses juideOperateValidity for the same two checks that the older methods write inline.
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			return nRet;
		}

		// Freed by APPLY_FOR_START_SCREEN_SHAREING_RESP or
		// SERVER_RETURN_APPLY_FOR_START_SCREEN_SHAREING, whichever filterCmd handles first.
		mOperation = MeetingControlOperation.APPLAY_FOR_START_SHARING;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.APPLY_FOR_START_SCREEN_SHAREING);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.APPLY_FOR_START_SCREEN_SHAREING, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	public int applyForStopScreenShareing(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			return nRet;
		}

		// Freed by APPLY_FOR_STOP_SCREEN_SHAREING_RESP or SERVER_RETURN_STOP_SCREEN_SHAREING.
		mOperation = MeetingControlOperation.APPLAY_FOR_STOP_SHARING;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.APPLY_FOR_STOP_SCREEN_SHAREING);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.APPLY_FOR_STOP_SCREEN_SHAREING, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	public int masterSetSpeaker(String token, String speakerUserId) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			return nRet;
		}

		// Holds ASK_FOR_SET_MAIN_SPEAKER in the slot while sending CmdId.MASTER_SET_MAIN_SPEAKER
		// with the chosen SpeakerUserId.
		mOperation = MeetingControlOperation.ASK_FOR_SET_MAIN_SPEAKER;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.MASTER_SET_MAIN_SPEAKER);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("SpeakerUserId", speakerUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.MASTER_SET_MAIN_SPEAKER, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 申请打开扬声器
	 */
	public int askForOpenLoudspeaker(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			return nRet;
		}

		// Open and close both send ASK_FOR_OPERATE_LOUDSPEAKER, told apart by type 1 or 2.
		// ASK_FOR_OPERATE_LOUDSPEAKER_RESP frees either one.
		mOperation = MeetingControlOperation.ASK_FOR_OPEN_LOUDSPEAKER;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_OPERATE_LOUDSPEAKER);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("type", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_OPERATE_LOUDSPEAKER, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 申请关闭扬声器
	 */
	public int askForCloseLoudspeaker(String token) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			return nRet;
		}

		mOperation = MeetingControlOperation.ASK_FOR_CLOSE_LOUDSPEAKER;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_OPERATE_LOUDSPEAKER);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			// type 2 marks the close variant of the shared loudspeaker command.
			object.put("type", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_OPERATE_LOUDSPEAKER, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 发布、取消发布流
	 */
	public int askPublishOrUnPublishStreams(String token, int operatorType,
			JSONArray jaStreams) {
		CustomLog.d(TAG, "mOperation = " + mOperation);
		CustomLog.d(TAG, "MeetingControl::askPublishOrUnPublishStreams() 发布、取消发布流: " + "token: "
				+ token + " operatorType: " + operatorType + " | jaStreams: "
				+ jaStreams);
		// NOT_INIT returns without queueing anything. IN_PENDING builds the same command, appends
		// it to publishCmdList and schedules MSG_PEND_PUBLISH in 100 ms, so the caller sees
		// IN_PENDING although the command will still be sent. SUCCESS sends at once and holds the
		// slot until ASK_PUBLISH_OR_UNPUBLISH_STREAMS_RESP.
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			if (nRet == MeetingControlReturnCode.IN_PENDING) {
				// 缓存命令，待 pending 过程结束后再执行
				CustomLog.d(TAG, "处于 pending 状态，需要缓存，稍后进行发布操作");
				// Raised while anything is queued. It holds back cached getServerBlackCacheCmd
				// requests so the publish commands go out first.
				isPublishStream = true;
				Message msg = new Message();
				msg.what = MSG_PEND_PUBLISH;

				JSONObject object = new JSONObject();
				try {
					object.put("cmdID", CmdId.ASK_PUBLISH_OR_UNPUBLISH_STREAMS);
					object.put("token", token);
					object.put("meetingId", mMeetingId);
					object.put("accountId", mAccountId);
					object.put("operatorType", operatorType);
					object.put("streams", jaStreams);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Queued commands keep their order, and each 100 ms tick sends at most one.
				publishCmdList.add(object.toString());
				if (pendingPublishHandler != null) {
					pendingPublishHandler.sendMessageDelayed(msg,
							DELAY_TIME_PEND_PUBLISH);
				}
			}

			return nRet;
		}

		isPublishStream = false;
		mOperation = MeetingControlOperation.ASK_PUBLISH_OR_UNPUBLISH_STREAMS;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_PUBLISH_OR_UNPUBLISH_STREAMS);
			object.put("token", token);
			object.put("meetingId", mMeetingId);
			object.put("accountId", mAccountId);
			object.put("operatorType", operatorType);
			object.put("streams", jaStreams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_PUBLISH_OR_UNPUBLISH_STREAMS, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 更新流
	 */
	public int askUpdateStreams(String token, String resourceId, int mediaType,
			String extraInfo) {
		CustomLog.d(TAG, "MeetingControl::askUpdateStreams() 更新流: " + "token: "
				+ token + " | resourceId: " + resourceId + " | mediaType: "
				+ mediaType + " | extraInfo: " + extraInfo);
		// IN_PENDING keeps no queue. It saves the arguments in a Message and posts the whole call
		// again in 100 ms, so each deferred update retries on its own. NOT_INIT returns with no
		// retry.
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			if (nRet == MeetingControlReturnCode.IN_PENDING) {
				// 缓存命令，待 pending 过程结束后再执行
				CustomLog.d(TAG, "处于 pending 状态，需要缓存，稍后进行更新操作");
				Message msg = new Message();
				msg.what = MSG_PEND_UPDATE_STREAMS;

				Bundle msgData = new Bundle();
				msgData.putString("token", token);
				msgData.putString("resourceId", resourceId);
				msgData.putString("extraInfo", extraInfo);
				// mediaType travels in arg1 because the Bundle holds only the three strings.
				// pendingPublishHandler reads it back from msg.arg1.
				msg.arg1 = mediaType;
				msg.setData(msgData);

				CustomLog.d(TAG, "data=" + msgData.toString());
				if (pendingPublishHandler != null) {
					pendingPublishHandler.sendMessageDelayed(msg,
							DELAY_TIME_PEND_PUBLISH);
				}
			}

			return nRet;
		}

		// Freed by ASK_UPDATE_STREAMS_RESP. The broadcast SERVER_NOTICE_UPDATE_STREAMS leaves the
		// slot alone.
		mOperation = MeetingControlOperation.ASK_UPDATE_STREAMS;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_UPDATE_STREAMS);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("resourceId", resourceId);
			object.put("mediaType", mediaType);
			object.put("extraInfo", extraInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_UPDATE_STREAMS, 1);
		return MeetingControlReturnCode.SUCCESS;
	}
	/**
	 * 通知目标切换到本地录制
	 * 
	 * @param targetId
	 *            目标账号
	 */
	public int switchToLocalRecording(String targetId) {
		CustomLog.d(TAG, "sendswitchToLocalRecording,targetId:" + targetId);
		// Tests the pending slot but does not take it. filterCmd's UI_SEND_CMD_ID case also never
		// clears the slot.
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			return nRet;
		}

		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.UI_SEND_CMD_ID);
			object.put("targetId", targetId);
			object.put("fromId", mAccountId);
			object.put("timestamp", GalnefenCommonUtil.getSystemStartUpMilliTime());

			StringBuilder dataString = new StringBuilder();
			// The payload is the fixed marker #SWITCH_TO_LOCAL_RECORDING#, addressed to targetId.
			dataString.append("#" + "SWITCH_TO_LOCAL_RECORDING" + "#");
			object.put("data", dataString.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendMsg(object.toString(), CmdId.UI_SEND_CMD_ID, 1);

		return MeetingControlReturnCode.SUCCESS;
	}
	
	/**
	 * @brief UI透传反向控制数据视图操作
	 * @param valueX
	 *            x坐标点
	 * @param valueY
	 *            y坐标点
	 * @param dataviewerId
	 *            数据共享端的accountId
	 */
	public int sendDataViewControlPoint(String dataviewerId, float valueX,
			float valueY) {
		CustomLog.d(TAG, "MeetingControl::sendDataViewControlPoint() UI透传反向控制数据视图操作: "
				+ "dataviewerId: " + dataviewerId + " | valueX: " + valueX + " | valueY: "
				+ valueY);
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			return nRet;
		}

		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.UI_SEND_CMD_ID);
			object.put("targetId", dataviewerId);
			object.put("fromId", mAccountId);
			object.put("timestamp", GalnefenCommonUtil.getSystemStartUpMilliTime());
			// data packs four '#'-separated fields: a leading 0, the sender and the two floats.
			// Account a1 at 0.5, 0.25 gives "0#a1#0.5#0.25".
			object.put("data", "0#" + mAccountId + "#"
					+ valueX + "#" + valueY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_SEND_CMD_ID, 1);
		return MeetingControlReturnCode.SUCCESS;
	}
	/**
	 * 发送共享图片命令
	 * 
	 * @param targetId
	 * @param picUrl
	 */
	public int sendSharingPicCmd(String targetId, String picUrl) {
		CustomLog.d(TAG, "MeetingControl::sendSharingPicCmd() targetId: "
				+ targetId + " | picUrl:" + picUrl);
		// Sent with no status or pending check. For sender a1 and picUrl pic.png, data is
		// "SharingPicCmd#a1#pic.png".
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.UI_SEND_CMD_ID);
			object.put("targetId", targetId);
			object.put("fromId", mAccountId);
			object.put("timestamp", GalnefenCommonUtil.getSystemStartUpMilliTime());
			object.put("data", "SharingPicCmd#" + mAccountId
					+ "#" + picUrl);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_SEND_CMD_ID, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * Tears down in reverse order of init. The command socket goes first, then the whiteboard
	 * socket and BlackPipe under the same flag test init used, then the agent; this part is
	 * skipped when init never ran. It then removes pending messages from every Handler and nulls
	 * them, so no publish retry, timeout or command delivery fires afterwards. Finally it resets
	 * mStatus and mOperation.
	 */
	public void release() {
		CustomLog.d(TAG, "反初始化MeetingControl");
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，不需要反初始化");
		} else {
			// Safe to dereference here because init creates mUDPProcessor before it sets mStatus.
			mUDPProcessor.destroy();
			mUDPProcessor = null;
			if (mWhiteBoardFlag && GalnefenSettingData.getInstance().mUseUDPChannel) {
				mWhiteBoardProcessor.destroy();
				mWhiteBoardProcessor = null;
				stopBlackPipe();
			}
			releaseMeetingControlAgent();
		}
		mContext = null;
		// Receivers and handlers are nulled here, so a later init on this same instance would
		// build UDPProcessor around a null udpReceiver.
		whiteBoardReceiver = null;
		udpReceiver = null;

		if (notifyGetWhiteBoardHandler != null) {
			notifyGetWhiteBoardHandler.removeCallbacksAndMessages(null);
			notifyGetWhiteBoardHandler = null;
		}

		if (mGetStpCallBackHandler != null) {
			mGetStpCallBackHandler.removeCallbacksAndMessages(null);
			mGetStpCallBackHandler = null;
		}

		if (notifyGetCmdHandler != null) {
			notifyGetCmdHandler.removeCallbacksAndMessages(null);
			notifyGetCmdHandler = null;
		}

		if (pendingPublishHandler != null) {
			pendingPublishHandler.removeCallbacksAndMessages(null);
			pendingPublishHandler = null;
		}

		if (timerHandler != null) {
			timerHandler.removeCallbacksAndMessages(null);
			timerHandler = null;
		}

		mMeetingControlListener = null;

		if (innerCmdMap != null) {
			innerCmdMap.clear();
			innerCmdMap = null;
		}

		// Back at NOT_INIT, filterCmd ignores anything still in flight, and every guarded request
		// returns NOT_INIT.
		mStatus = MeetingControlStatus.NOT_INIT;
		mOperation = MeetingControlOperation.NULL;

		CustomLog.d(TAG, "反初始化MeetingControl结束");
	}

	/**
	 * Creates the command socket around udpReceiver and returns its local port from init(). init
	 * treats a negative value as failure.
	 */
	private int initUDPProcessor() {
		CustomLog.d(TAG, "初始化UPDProcessor");
		mUDPProcessor = new UDPProcessor(udpReceiver);
		int localPort = mUDPProcessor.init();
		CustomLog.d(TAG, "初始化UPDProcessor结束");
		return localPort;
	}

	/**
	 * @brief initWhiteBoradProcessor 初始化initWhiteBoradProcessor
	 */
	private int initWhiteBoradProcessor() {

		CustomLog.d(TAG, "初始化initWhiteBoradProcessor");
		// Same pattern as initUDPProcessor, but with whiteBoardReceiver, so whiteboard bytes skip
		// command parsing.
		mWhiteBoardProcessor = new UDPProcessor(whiteBoardReceiver);
		int localPort = mWhiteBoardProcessor.init();
		CustomLog.d(TAG, "初始化initWhiteBoradProcessor结束");
		return localPort;
	}

	private int initMeetingControlAgent(int nLocalUDPPort, String rcUrl,
			String cfgPath, String logFileOutPath) {
		int nRet = -1;
		String agentServerIP = "127.0.0.1";
		int agentServerPort = 7000;
		String agentClientIP = "127.0.0.1";
		int agentClientPort = nLocalUDPPort;
		String localIPAddress = NetConnectHelper.getLocalIp(mContext);
		int newRcUrlPort = 9044;

		// Stop runs first, so every Start follows a Stop, and SetInitParam is applied before
		// Start.
		MeetingCtrlAgent.Stop();
		MeetingCtrlAgent.SetInitParam(cfgPath, logFileOutPath);

		CustomLog.d(TAG, "rcUrl=" + rcUrl + "agentServerIP=" + agentServerIP
				+ "agentServerPort=" + agentServerPort + "agentClientIP="
				+ agentClientIP + "agentClientPort=" + agentClientPort
				+ "localIPAddress=" + localIPAddress + "newRcUrlPort"
				+ newRcUrlPort);

		// The Stp callback is registered only when mEnableDpChannel is set. postData checks the
		// same flag.
		if (GalnefenSettingData.getInstance().mEnableDpChannel) {
			CustomLog.d(TAG, "注册回调 RegisterStpCallback");
			MeetingCtrlAgent.RegisterStpCallback(mStpCallBack);
		}

		// Without the UDP channel, sendMsg goes through MeetingCtrlAgent.SendMsg and replies come
		// back through mRecvMsgCallBack, so that callback is registered only in this mode.
		if (!GalnefenSettingData.getInstance().mUseUDPChannel) {
			CustomLog.d(TAG, "注册回调 RegisterSendMsgback");
			MeetingCtrlAgent.RegisterSendMsgback(mRecvMsgCallBack);
		}

		nRet = MeetingCtrlAgent.Start(rcUrl, agentServerIP,
				agentServerPort, agentClientIP, agentClientPort,
				localIPAddress, newRcUrlPort);
		// Only a positive return counts as success, matching init's remotePort <= 0 failure test.
		if (nRet > 0) {

			String strKey = "100055_ok_" + mAccountId + "_初始化会控agent成功";
			KeyEventWrite.write(strKey);

		} else {

			String strKey = "100055_fail_" + mAccountId + "_初始化会控agent失败";
			KeyEventWrite.write(strKey);

		}
		return nRet;
	}

	/**
	 * Stops the agent and records the unload through KeyEventWrite. The record is written as ok
	 * without looking at what Stop returned.
	 */
	private void releaseMeetingControlAgent() {
		CustomLog.d(TAG, "卸载MeetingControlAgent");
		MeetingCtrlAgent.Stop();

		String strKey = "100060_ok_" + mAccountId + "_卸载会控agent成功";
		KeyEventWrite.write(strKey);

		CustomLog.d(TAG, "卸载MeetingControlAgent结束");
	}

	/**
	 * Points the command socket at the agent's port. Always returns 0.
	 */
	private int setUDPTargetPort(int nTargetPort) {
		mUDPProcessor.setDest(nTargetPort);
		return 0;
	}

	/**
	 * @brief setWhiteBoardTargetPort 设置setWhiteBoardTargetPort
	 */
	private int setWhiteBoardTargetPort(int nTargetPort) {
		mWhiteBoardProcessor.setDest(nTargetPort);
		return 0;
	}

	/**
	 * Asks the agent to open BlackPipe toward the given loopback port and returns its result. A
	 * positive result means it started, which is remembered for stopBlackPipe.
	 */
	private int startBlackPipe(String strTargetIP, int nTargetPort) {
		int nRet = -1;
		nRet = MeetingCtrlAgent.StartBlackPipe(strTargetIP, nTargetPort);
		if (nRet > 0) {
			mStartBlackPipe = true;
			CustomLog.d(TAG, "startBlackPipe成功");
		} else {
			CustomLog.d(TAG, "startBlackPipe失败");
		}
		return nRet;
	}

	private void stopBlackPipe() {
		CustomLog.d(TAG, "stopBlackPipe mStartBlackPipe=" + mStartBlackPipe);
		if (mStartBlackPipe) {
			MeetingCtrlAgent.StopBlackPipe();
		}
	}

	/**
	 * Shared guard. It returns NOT_INIT before init or after release, IN_PENDING while mOperation
	 * holds any value, and SUCCESS otherwise. It does not look at isPublishStream or at whether a
	 * meeting has been joined.
	 */
	private int juideOperateValidity() {
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作 ：" + mOperation);
			return MeetingControlReturnCode.IN_PENDING;
		}
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * Copies every known key of one reply into a new Cmd. For a missing or mistyped key, optInt
	 * and optLong give 0, optString gives an empty string and optJSONArray gives null, so a reply
	 * fills only what it carries. Text that is not a JSON object throws in the constructor before
	 * any setter runs, so an untouched Cmd comes back.
	 */
	private Cmd analyzeCmd(String jsonString) {
		Cmd respModel = new Cmd();
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			CustomLog.e(TAG, "MeetingControl::analyzeCmd() UDP接收到的的原始数据为:" + "jsonObject=" + jsonObject);
			// 消息ID
			respModel.setCmdId(jsonObject.optInt("cmdID"));
			respModel.setStatus(jsonObject.optInt("status"));
			// 会议状态
			respModel.setMeetingState(jsonObject.optInt("meetingState"));
			// 显示模式
			respModel.setShowMode(jsonObject.optInt("showMode"));
			// 会议号
			respModel.setMeetingId(jsonObject.optInt("meetingId"));
			// 用户ID
			respModel.setUserId(jsonObject.optString("userId"));
			// 账号
			respModel.setAccountId(jsonObject.optString("accountId"));
			respModel.setMeetingPresenceId(jsonObject.optInt("meetingPresenceId"));
			// 角色
			respModel.setRole(jsonObject.optInt("role"));
			respModel.setToken(jsonObject.optString("token"));
			respModel.setPartnerListStr(jsonObject.optString("partnerList"));
			// 参会人列表
			respModel.setParticipators(jsonObject.optJSONArray("paticipators"));
			// 用户名称
			respModel.setUserName(jsonObject.optString("userName"));
			respModel.setServerStatus(jsonObject.optInt("serverStatus"));
			respModel.setMic1UserId(jsonObject.optString("Mic1UserID"));
			respModel.setMic2UserId(jsonObject.optString("Mic2UserID"));
			respModel.setLockInfo(jsonObject.optInt("lockInfo"));
			respModel.setCmdFlag(jsonObject.optInt("cmdFlag"));
			respModel.setOrigUserName(jsonObject.optString("origUserName"));
			respModel.setMic1CamStaus(jsonObject.optInt("Mic1CamStaus"));
			respModel.setMic2CamStaus(jsonObject.optInt("Mic2CamStaus"));
			respModel.setOperatorId(jsonObject.optInt("operatorId"));
			respModel.setMasterId(jsonObject.optString("masterId"));
			respModel.setMasterName(jsonObject.optString("masterName"));
			respModel.setUserType(jsonObject.optInt("userType"));
			// 会议模式
			respModel.setMeetingStyle(jsonObject.optInt("meetingStyle"));
			respModel.setLiveStatus(jsonObject.optInt("liveStatus"));
			respModel.setSpeakers(jsonObject.optJSONArray("speakers"));
			respModel.setStreams(jsonObject.optJSONArray("streams"));
			// operatorType feeds both setStreamOperatorType and, further down, setOperateType.
			// operateType, without the r, is a separate key that feeds setNewStreamOperatorType.
			respModel.setStreamOperatorType(jsonObject.optInt("operatorType"));
			respModel.setNewStreamOperatorType(jsonObject.optInt("operateType"));
			// 更新流参数
			respModel.setResourceId(jsonObject.optInt("resourceId"));
			respModel.setMediaType(jsonObject.optInt("mediaType"));
			respModel.setExtraInfo(jsonObject.optString("extraInfo"));
			respModel.setType(jsonObject.optInt("type"));
			respModel.setLoudSpeakerStatus(jsonObject.optInt("loudSpeakerStatus"));
			respModel.setRecServerAddr(jsonObject.optString("RecServerAddr"));
			respModel.setFileAddress(jsonObject.optString("FileAddress"));
			// data is read twice: as text for setData and as an array for setCacheData. The array
			// read gives null when data is a plain string.
			respModel.setData(jsonObject.optString("data"));
			respModel.setTargetId(jsonObject.optString("targetId"));
			respModel.setFromId(jsonObject.optString("fromId"));
			respModel.setIsRecord(jsonObject.optInt("isRecord"));
			// 主持人转移
			respModel.setOriMasterId(jsonObject.optString("oriMasterId"));
			respModel.setOriMasterName(jsonObject.optString("oriMasterName"));
			respModel.setNewMasterId(jsonObject.optString("newMasterId"));
			respModel.setNewMasterName(jsonObject.optString("newMasterName"));
			respModel.setResults(jsonObject.optJSONArray("results"));
			// 发公众消息参数
			respModel.setFromUserId(jsonObject.optString("fromuserid"));
			respModel.setTouserId(jsonObject.optString("touserid"));
			
			respModel.setMsgData(jsonObject.optString("msgdata"));
			respModel.setMessageId(jsonObject.optInt("messageid"));
			
			respModel.setSpeakersNum(jsonObject.optInt("speakersNum"));
			
			//黑盒缓存相关
			respModel.setCmdKey(jsonObject.optString("cmdKey"));
			respModel.setCmdValue(jsonObject.optString("cmdValue"));
			//聊天状态
			respModel.setMeetingChatState(jsonObject.optInt("ChatStatus"));
			
			respModel.setTimestamp(jsonObject.optLong("timestamp"));
			respModel.setPollParam(jsonObject.optString("param"));
			respModel.setOperateType(jsonObject.optInt("operatorType"));
			
			respModel.setMpuMode(jsonObject.optInt("mpuMode"));
			respModel.setMpuSpeakers(jsonObject.optJSONArray("mpuSpeakers"));
			respModel.setAttendSeq(jsonObject.optInt("attendSeq"));
			respModel.setCacheData(jsonObject.optJSONArray("data"));
			respModel.setUserData(jsonObject.optJSONArray("userdata"));
			respModel.setBeOperatorUserId(jsonObject.optString("beOperatorUserId"));
			respModel.setDelFlag(jsonObject.optInt("delFlag"));
			respModel.setSequence(jsonObject.optInt("sequence"));
			
			// 兼容cmdList和cmdKeys同步黑盒缓存
			if(jsonObject.has("cmdList")) {
				// cmdList wins when both keys are present. With neither key, setCmdList is not
				// called.
				respModel.setCmdList(jsonObject.optJSONArray("cmdList"));
			} else if(jsonObject.has("cmdKeys")) {
				respModel.setCmdList(jsonObject.optJSONArray("cmdKeys"));
			}
			
			respModel.setUserNum(jsonObject.optInt("userNum"));
			respModel.setUserList(jsonObject.optJSONArray("userList"));
			// 发言者个数和列表
			respModel.setSpeakerNum(jsonObject.optInt("SpeakerNum"));
			respModel.setSpeakerList(jsonObject.optJSONArray("SpeakerList"));
			// 字段缺省时为-999
			if(jsonObject.has("sTotalNum")) {
				// The -999 sentinel tells an absent total apart from a real 0, which optInt alone
				// cannot do.
				respModel.setsTotalNum(jsonObject.optInt("sTotalNum"));
			} else {
				respModel.setsTotalNum(-999);
			}
			if(jsonObject.has("pTotalNum")) {
				respModel.setpTotalNum(jsonObject.optInt("pTotalNum"));
			} else {
				respModel.setpTotalNum(-999);
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return respModel;
	}

	/**
	 * Gatekeeper for every parsed reply. It drops replies in states that cannot use them, updates
	 * mStatus and mOperation in the switch, notifies the listener, and then lets deferred work
	 * move: at most one cached request and one fresh MSG_PEND_PUBLISH tick. Cases that return
	 * never reach the listener; cases that break always do.
	 */
	private void filterCmd(Cmd respModel) {
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			return;
		}

		if (respModel == null) {
			return;
		}

		// Until a join has been started, every reply is ignored.
		if (mStatus == MeetingControlStatus.INITED
				&& mOperation != MeetingControlOperation.JOIN_MEETING) {
			return;
		}

		// While a join is pending only the join reply passes, which is how a join blocks
		// everything else.
		if (mStatus == MeetingControlStatus.INITED
				&& mOperation == MeetingControlOperation.JOIN_MEETING
				&& respModel.getCmdId() != CmdId.JOIN_MEETING_RESP) {
			CustomLog.e(TAG, "加入会议过程中收到非会议回应7002命令，直接丢弃");
			return;
		}

		// In EXCEPTION only a join reply passes, so rejoining is the only way out of this state.
		if (mStatus == MeetingControlStatus.EXCEPTION
				&& respModel.getCmdId() != CmdId.JOIN_MEETING_RESP) {
			CustomLog.d(TAG, "异常状态下，收到非加入会议命令回应，直接丢弃");
			return;
		}

		switch (respModel.getCmdId()) {

			// UI反向控制命令回应
			case CmdId.UI_SEND_CMD_ID:
				CustomLog.d(TAG, "UI反向控制命令回应");
				break;

			// 获取参会列表回应
			case CmdId.NEW_GET_PARTICIPATORS_RESP:
				// The participator reply frees the slot only when it was the pending request.
				// Otherwise it still reaches the listener and the slot is left alone.
				if (mOperation == MeetingControlOperation.GET_PARTICIPATOR_LIST) {
					mOperation = MeetingControlOperation.NULL;
				}
				break;

			// 请求加入会议回应
			case CmdId.JOIN_MEETING_RESP:
				// A join reply with no join pending returns here and does not reach the listener.
				if (mOperation != MeetingControlOperation.JOIN_MEETING) {
					CustomLog.d(TAG, "不处于加入会议PENDING,收到加入会议回应命令直接丢弃");
					return;
				} else {
					if (mStatus == MeetingControlStatus.EXCEPTION) {
						// After an exception, status -982 leaves mStatus at EXCEPTION and only
						// frees the slot, so joinMeeting can be called again. Any other status
						// counts as joined.
						if (respModel.getStatus() == -982) {
							CustomLog.d(TAG, "异常状态下，收到加入会议命令回应，并且超时，不更新状态");
							mOperation = MeetingControlOperation.NULL;
							break;
						} else {
							CustomLog.d(TAG, "异常状态下，收到加入会议命令回应，更新状态");
							mStatus = MeetingControlStatus.JOIN_MEETING;
							mOperation = MeetingControlOperation.NULL;
							break;
						}
					}
					// Normal path: INITED becomes JOIN_MEETING whatever the reply's status, except
					// that -900 is turned into EXCEPTION after the switch.
					mStatus = MeetingControlStatus.JOIN_MEETING;
					mOperation = MeetingControlOperation.NULL;
				}
				break;

			// 退出会议响应
			case CmdId.EXIT_MEETING_RESP:
				if (mOperation != MeetingControlOperation.EXIT_MEETING) {
					CustomLog.d(TAG, "不处于退出会议PENDING,收到退出会议回应命令直接丢弃");
					return;
				}
				// Only EXIT_MEETING is freed. An exit reply leaves mStatus unchanged.
				mOperation = MeetingControlOperation.NULL;
				break;

			// 出现981 行为，进入不确定的状态
			case CmdId.EXCEPTION:
				if (mStatus == MeetingControlStatus.EXCEPTION) {
					CustomLog.d(TAG, "出现981异常，发现已经在处理，直接丢弃");
					break;
				} else {
					CustomLog.d(TAG, "出现981异常，记录当前MeetingControl状态");
					// Entering EXCEPTION frees the slot. From now on the gate above passes only
					// join replies.
					mStatus = MeetingControlStatus.EXCEPTION;
					mOperation = MeetingControlOperation.NULL;
				}
				break;

			// 申请发言回应
			case CmdId.ASK_FOR_SPEAK_RESP:
				if (mOperation != MeetingControlOperation.ASK_FOR_SPEAK) {
					CustomLog.d(TAG, "不处于申请发言PENDING,收到申请发言回应命令直接丢弃");
					return;
				}
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.START_SPEAK:
				CustomLog.d(TAG, "收到开始发言命令");
				break;

			case CmdId.STOP_SPEAK:
				CustomLog.d(TAG, "收到停止发言命令");
				break;

			case CmdId.MASTER_ASK_FOR_END_MEETING_RESP:
				CustomLog.d(TAG, "主持人申请结束会议请求命令回应");
				// Clears the slot without checking it, matching masterAskForEndMeeting, which may
				// have overwritten another pending operation.
				mOperation = MeetingControlOperation.NULL;
				break;

			// 申请停止发言回应
			case CmdId.ASK_FOR_STOP_SPEAK_RESP:
				if (mOperation != MeetingControlOperation.ASK_FOR_STOP_SPEAK) {
					CustomLog.d(TAG, "不处于停止发言PENDING,收到停止发言回应命令直接丢弃");
					return;
				}
				mOperation = MeetingControlOperation.NULL;
				break;

			// 传麦回应
			case CmdId.GIVE_MIC_RESP:
				if (mOperation != MeetingControlOperation.GIVE_MIC) {
					CustomLog.d(TAG, "不处于传麦PENDING,收到传麦回应命令直接丢弃");
					return;
				}
				mOperation = MeetingControlOperation.NULL;
				break;

			// 锁定会议回应
			case CmdId.LOCK_MEETING_RESP:
				if (mOperation != MeetingControlOperation.LOCK_MEETING) {
					CustomLog.d(TAG, "不处于加锁会议PENDING,收到加锁会议回应命令直接丢弃");
					return;
				}
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.UI_BLACKBOX_CMD_ID:
				CustomLog.d(TAG, "收到黑盒命令");
				break;

			case CmdId.ASK_FOR_START_EPISODE_RESP:
				CustomLog.d(TAG, "收到请求插话命令，回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.START_RECEIVE_EPISODE:
				CustomLog.d(TAG, "收到服务器群发开始插话通知命令");
				break;

			case CmdId.ASK_FOR_STOP_EPISODE_RESP:
				CustomLog.d(TAG, "收到停止插话命令，回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.STOP_RECEIVE_EPISODE:
				CustomLog.d(TAG, "收到服务器群发停止插话通知命令");
				break;

			case CmdId.ASK_FOR_OPENORCLOSE_CAMERA_RESP:
				CustomLog.d(TAG, "收到打开或者关闭摄像头命令，回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.MASTER_CHANGE_MEETING_MODE_RESP:
				CustomLog.d(TAG, "收到服务器群改变模式命令回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 收到指定mic上麦回应
			case CmdId.MASTER_SET_USER_START_SPEAK_ON_MIC_RESP:
				CustomLog.d(TAG, "收到指定mic发言回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 收到指定mic停止发言提示
			case CmdId.MASTER_SET_USER_STOP_SPEAK_ON_MIC_RESP:
				CustomLog.d(TAG, "收到指定mic停止发言提示");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 收到申请举手回应
			case CmdId.USER_ASK_FOR_RAISE_HAND_RESP:
				CustomLog.d(TAG, "收到申請舉手命令回應");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 收到开启直播回应
			case CmdId.ASK_FOR_START_LIVE_RESP:
				CustomLog.d(TAG, "收到开启直播回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 申请屏幕分享命令回应
			case CmdId.APPLY_FOR_START_SCREEN_SHAREING_RESP:
				CustomLog.d(TAG, "申请屏幕分享命令回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 收到屏幕分享回应
			case CmdId.SERVER_RETURN_APPLY_FOR_START_SCREEN_SHAREING:
				CustomLog.d(TAG, "收到屏幕分享回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 收到申请停止屏幕分享回应
			case CmdId.APPLY_FOR_STOP_SCREEN_SHAREING_RESP:
				CustomLog.d(TAG, "收到申请停止屏幕分享回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 服务器通知屏幕分享用户断开<仅发给断开者自己>
			case CmdId.SERVER_RETURN_STOP_SCREEN_SHAREING:
				CustomLog.d(TAG, "服务器通知屏幕分享用户断开<仅发给断开者自己>");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 发布流/取消发布流回应
			case CmdId.ASK_PUBLISH_OR_UNPUBLISH_STREAMS_RESP:
				CustomLog.d(TAG,
						"收到发布流或者取消发布流回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.MASTER_KICK_USER_RESP:
				CustomLog.d(TAG,
						"主持人踢人命令回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.SERVER_NOTICE_BE_KICKED:
				CustomLog.d(TAG,
						"服务器通知被踢命令");
				break;

			// 更新流回应<仅发给更新者自己>
			case CmdId.ASK_UPDATE_STREAMS_RESP:
				CustomLog.d(TAG,
						"服务器回应更新流信息<仅发给更新者自己>");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 群发流更新
			case CmdId.SERVER_NOTICE_UPDATE_STREAMS:
				CustomLog.d(TAG, "服务器群发流更新");
				break;

			// 服务器通知主持人要求某人操作扬声器命令
			case CmdId.SERVER_NOTICE_MASTER_OPERATE_USER_LOUDSPEAKER:
				CustomLog.d(TAG, "服务器通知主持人要求某人操作扬声器命令");
				break;

			// 用户申请操作扬声器回应
			case CmdId.ASK_FOR_OPERATE_LOUDSPEAKER_RESP:
				CustomLog.d(TAG, "收到用户申请操作扬声器回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 用户更改扬声器状态
			case CmdId.SERVER_NOTICE_USER_CHANGE_LOUDSPEAKER_STATE:
				CustomLog.d(TAG, "用户更改扬声器状态");
				break;

			// 主持人指定某用户操作媒体状态回应
			case CmdId.MASTER_OPERATE_USER_MEDIA_STATE_RESP:
				mOperation = MeetingControlOperation.NULL;
				CustomLog.d(TAG, "主持人指定某用户操作媒体状态回应 ");
				break;

			// 服务器通知操作流（打开/关闭 摄像头/音频/文档）
			case CmdId.SERVER_NOTICE_MASTER_OPERATE_USER_STREAM:
				CustomLog.d(TAG, "服务器通知操作流（打开/关闭 摄像头/音频/文档）");
				break;

			case CmdId.USER_SET_STATE_CMD_RESP: 
				CustomLog.d(TAG, "用户设置状态请求响应");
				mOperation = MeetingControlOperation.NULL;
				break;
				
			case CmdId.SERVER_NOTIFY_USER_SET_STATE_CHANGE: 
				CustomLog.d(TAG, "服务器转发用户设置状态命令（增量）");
				break;
				
			case CmdId.MASTER_CLEAR_USER_STATE_RESP:
				CustomLog.d(TAG, "主持人清除所有人(某一个人)某项业务状态的命令响应");
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.SERVER_NOTIFY_MASTER_CLEAR_USER_STATE:
				CustomLog.d(TAG, "服务器转发主持人操作命令给所有参会者");
				break;

			// 主持人指定或取消某发言者为互动状态回应
			case CmdId.MASTER_SET_USER_INTERACTIVE_STATE_RESP:
				CustomLog.d(TAG, "主持人指定或取消某发言者为互动状态回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			// 服务器通知某用户互动状态生效或失效
			case CmdId.SERVER_NOTICE_USER_INTERACTIVE_STATE_CHANGE:
				CustomLog.d(TAG, "服务器通知某用户互动状态生效或失效");
				break;

			// 主持人批量取消用户的互动状态回应
			case CmdId.MASTER_SET_ALL_USER_UNINTERACT_RESP:
				CustomLog.d(TAG, "主持人批量取消用户的互动状态回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.MASTER_CHANGE_MEETING_IM_STATE_RESP:
				CustomLog.d(TAG,
						"主持人改变会议聊天状态回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.SERVER_NOTICE_MEETING_IM_STATE_CHANGE:
				CustomLog.d(TAG,
						"服务器广播会议聊天状态改变");
				break;
				
			case CmdId.ASK_FOR_START_RECORDING_RESP:
				mOperation = MeetingControlOperation.NULL;
				CustomLog.d(TAG, "开始录制请求 回应");
				break;

			case CmdId.SERVER_NOTICE_START_RECORDING:
				// The broadcast start-recording notice also frees the slot, so
				// ASK_FOR_START_RECORDING ends on whichever of the two arrives first.
				mOperation = MeetingControlOperation.NULL;
				CustomLog.d(TAG, "服务器通知终端会议开始录制");
				break;
				
			case CmdId.ASK_FOR_STOP_RECORDING_RESP:
				mOperation = MeetingControlOperation.NULL;
				CustomLog.d(TAG, "停止录制请求回应");
				break;

			case CmdId.SERVER_NOTICE_STOP_RECORDING:
				CustomLog.d(TAG, "服务器通知终端会议停止录制");
				// Like the start notice, the stop notice frees any pending operation.
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.MASTER_TRANSFER_MASTERID_RESP:
				CustomLog.d(TAG, "主持人权限移交回应");
				mOperation = MeetingControlOperation.NULL;
				break;

			case CmdId.SERVER_NOTICE_MASTERID_CHANGED:
				CustomLog.d(TAG, "服务器通知终端移交主持人权限");
				break;

			case CmdId.SERVER_NOTICE_END_MEETING:
				CustomLog.d(TAG, "服务器通知终端结束会议命令");
				break;

			// 服务器广播黑盒缓存命令
			case CmdId.SERVER_NOTICE_BLACK_CACHE_CMD:
				CustomLog.d(TAG, "服务器广播黑盒缓存命令");
				break;

			// UI端主动获取黑盒缓存命令响应
			case CmdId.UI_GET_BLACK_CACHE_CMD_RESP:
				CustomLog.d(TAG, "UI端主动获取黑盒缓存命令响应");
				// Frees the slot taken by getServerBlackCacheCmd or getServerBlackCacheCmdNew.
				mOperation = MeetingControlOperation.NULL;
				break;

			// 服务器通知被轮询命令
			case CmdId.SERVER_NOTICE_USER_POLL_CMD:
				CustomLog.d(TAG, "服务器通知某人被轮询命令");
				break;

			// Unknown command ids still reach the listener and leave the slot untouched.
			default:
				break;
		}

		// Status -900 on any passed reply forces EXCEPTION and frees the slot. The reply still
		// reaches the listener, but this reply releases no cached request and schedules no publish
		// tick.
		if (respModel.getStatus() == -900) {
			mStatus = MeetingControlStatus.EXCEPTION;
			mOperation = MeetingControlOperation.NULL;
			mMeetingControlListener.onReceiveCmd(respModel);
			return;
		}

		CustomLog.e(TAG, "respModel.getCmdId()" + respModel.getCmdId());
		mMeetingControlListener.onReceiveCmd(respModel);

		// 缓存命令分发控制
		if (cacheCmdMap != null && cacheCmdMap.size() > 0 && !isPublishStream) {
			CustomLog.d(TAG, "1 cacheCmdMap.size()=" + cacheCmdMap.size());
			if (mOperation == MeetingControlOperation.NULL) {
				Iterator<Map.Entry<String, Integer>> iterator;
				iterator = cacheCmdMap.entrySet().iterator();
				// 取第一个命令，然后在列表中删除
				if (iterator.hasNext()) {
					Map.Entry<String, Integer> entry = iterator.next();
					String key = entry.getKey();
					int value = entry.getValue();
					CustomLog.d(TAG, "cache key=" + key + " value=" + value);
					sendMsg(key, value, 1);
					// iterator.remove deletes the entry just sent without a
					// ConcurrentModificationException.
					iterator.remove();
				}
			}
			CustomLog.d(TAG, "2 cacheCmdMap.size()=" + cacheCmdMap.size());
		}

		// Each passed reply schedules another publish tick while commands are queued, on top of
		// the handler's own 100 ms retries.
		if (publishCmdList != null && publishCmdList.size() > 0) {
			Message msg = new Message();
			msg.what = MSG_PEND_PUBLISH;
			if (pendingPublishHandler != null) {
				pendingPublishHandler.sendMessageDelayed(msg,
						DELAY_TIME_PEND_PUBLISH);
			}
		}
	}

	/**
	 * 开始录制请求
	 * 
	 * @param token
	 * @param password
	 *            密码；可以为空""
	 * @return int
	 */
	public int askForStartRecording(String token, String password) {
		CustomLog.d(TAG, "askForStartRecording,mOperation = " + mOperation
				+ " token:" + token);
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，开始录制请求 ");
		// Freed by ASK_FOR_START_RECORDING_RESP or SERVER_NOTICE_START_RECORDING. password may be
		// an empty string.
		mOperation = MeetingControlOperation.ASK_FOR_START_RECORDING;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_START_RECORDING);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("password", password);
			object.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_START_RECORDING, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 停止录制请求
	 * 
	 * @param token
	 */
	public int askForStopRecording(String token) {
		CustomLog.d(TAG, "askForStopRecording,mOperation = " + mOperation
				+ " token:" + token);

		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL) {
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，停止录制请求");
		// Freed by ASK_FOR_STOP_RECORDING_RESP or SERVER_NOTICE_STOP_RECORDING.
		mOperation = MeetingControlOperation.ASK_FOR_STOP_RECORDING;
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.ASK_FOR_STOP_RECORDING);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.ASK_FOR_STOP_RECORDING, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * Returns the whiteboard socket, which stays null unless init created it or a caller set it.
	 */
	public UDPProcessor getWhiteBoardProcessor() {
		return mWhiteBoardProcessor;
	}

	/**
	 * Replaces the whiteboard socket. release destroys whatever is set here when the flag and the
	 * UDP channel are both on.
	 */
	public void setWhiteBoardProcessor(UDPProcessor mWhiteBoardProcessor) {
		this.mWhiteBoardProcessor = mWhiteBoardProcessor;
	}

	/**
	 * @brief 更新IP和Port信息
	 * @param strIPPortMap
	 *            IP端口信息
	 */
	public void updateIPPortMap(String strIPPortMap) {

		CustomLog.d(TAG, "updateIPPortMap");
		// Pass-through to the agent with no status check.
		MeetingCtrlAgent.UpdateIPPortMap(strIPPortMap);
	}

	/**
	 * @brief 通过100操作数据共享
	 * @param operateAccountId
	 *            目标账号
	 * @param msgData
	 *            数据
	 */

	public int dataShareOperate(String operateAccountId,
			String msgData)
	{
		CustomLog.d(TAG, "masterSendInteractUsers,mOperation = " + mOperation
				+ " operateAccountId=" + operateAccountId + " msgData="
				+ msgData);
		// Checks only NOT_INIT. The pending slot is neither tested nor taken, and msgData goes out
		// verbatim as data under UI_SEND_CMD_ID.
		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，通过100 操作数据共享");
		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.UI_SEND_CMD_ID);
			object.put("fromId", mAccountId);
			object.put("targetId", operateAccountId);
			object.put("timestamp", GalnefenCommonUtil.getSystemStartUpMilliTime());
			object.put("data", msgData);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_SEND_CMD_ID, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 通过8052回应数据共享请求
	 */

	public int dataShareOperateResponse(String operateAccountId,
			String msgData)
	{
		CustomLog.d(TAG, "masterSendInteractUsers,mOperation = " + mOperation
				+ " operateAccountId=" + operateAccountId + " msgData="
				+ msgData);
		// Checks only NOT_INIT. Sends through UI_BLACKBOX_CMD_ID with messageid 517, the same
		// value sendMeetingPublicChatMessage uses, but addressed to a single touserid.
		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}
		CustomLog.d(TAG, "状态合法，通过8052回应");
		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.UI_BLACKBOX_CMD_ID);
			object.put("fromuserid", mAccountId);
			object.put("touserid", operateAccountId);
			object.put("meetingId", mMeetingId);
			object.put("messageid", 517);
			object.put("msgdata", msgData);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_BLACKBOX_CMD_ID, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 获取会议黑盒缓存命令；处于PENDING时缓存，稍后发送
	 * 
	 * @param cmdKey
	 * @param token
	 *            鉴权
	 */

	public int getServerBlackCacheCmd(String cmdKey,
			String token)
	{
		CustomLog.d(TAG, "getServerBlackCacheCmd,mOperation = " + mOperation + " token:"
				+ token + " cmdKey=" + cmdKey);
		// The JSON is built before the status checks so that its exact text can be cached. While
		// anything is pending or publish commands are queued, it is stored and IN_PENDING is
		// returned, and filterCmd sends it later. Otherwise it takes GET_SERVER_BLACK_CACHE_CMD,
		// which UI_GET_BLACK_CACHE_CMD_RESP frees.
		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.UI_GET_BLACK_CACHE_CMD_REQ);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("cmdKey", cmdKey);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL || isPublishStream)
		{
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			// Because the JSON text is the key, identical requests made while busy merge into one
			// entry.
			cacheCmdMap.put(object.toString(), MeetingControlOperation.GET_SERVER_BLACK_CACHE_CMD);
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，获取黑盒缓存命令");
		mOperation = MeetingControlOperation.GET_SERVER_BLACK_CACHE_CMD;
		sendMsg(object.toString(), CmdId.UI_GET_BLACK_CACHE_CMD_REQ, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 获取会议黑盒缓存命令（新）
	 * 
	 * @param cmdKeys
	 * @param token
	 *            鉴权
	 */

	public int getServerBlackCacheCmdNew(String cmdKeys, String token)
	{
		CustomLog.d(TAG, "getServerBlackCacheCmdNew,mOperation = " + mOperation + " token:"
				+ token + " cmdKeys=" + cmdKeys);
		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.UI_GET_BLACK_CACHE_CMD_REQ_NEW);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("cmdKeys", cmdKeys);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Checks only NOT_INIT, then sends at once and sets the slot to GET_SERVER_BLACK_CACHE_CMD
		// whatever was pending. cmdKeys goes out as a single string.
		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，获取黑盒缓存命令");
		mOperation = MeetingControlOperation.GET_SERVER_BLACK_CACHE_CMD;
		sendMsg(object.toString(), CmdId.UI_GET_BLACK_CACHE_CMD_REQ_NEW, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	public int masterChangeMeetingChatState(String token, int chatStatus)
	{
		CustomLog.d(TAG, "masterChangeMeetingIMState chatStatus = " + chatStatus);
		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.MASTER_CHANGE_MEETING_IM_STATE);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("ChatStatus", chatStatus);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Applies the standard NOT_INIT and pending checks after building.
		// MASTER_CHANGE_MEETING_IM_STATE_RESP frees MASTER_CHANGE_CHAT_STATE, while
		// SERVER_NOTICE_MEETING_IM_STATE_CHANGE does not.
		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL)
		{
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，可以发送改变会议文字聊天状态命令");
		mOperation = MeetingControlOperation.MASTER_CHANGE_CHAT_STATE;
		sendMsg(object.toString(), CmdId.MASTER_CHANGE_MEETING_IM_STATE, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	// 通过8052发送公众聊天消息，其中touserid为空，msgdata为公众发言内容
	public int sendMeetingPublicChatMessage(String msg)
	{
		CustomLog.d(TAG, "sendMeetingPublicChatMessage msg=" + msg);
		// A pending operation is only logged, not refused, so chat can be sent in the middle of an
		// operation.
		if (mOperation != MeetingControlOperation.NULL)
		{
			CustomLog.d(TAG, "处于PENDING中");
		}
		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，通过8052发送公众消息");
		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.UI_BLACKBOX_CMD_ID);
			object.put("fromuserid", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("messageid", 517);
			object.put("msgdata", msg);
			// Chat messages use getSystemMilliTime. The other UI_SEND_CMD_ID senders here use
			// getSystemStartUpMilliTime.
			object.put("timestamp", GalnefenCommonUtil
					.getSystemMilliTime());
			object.put("touserid", "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// A NUL character is appended after the JSON text, so the bytes end with a zero byte. No
		// other sender in this class does this.
		sendMsg(object.toString() + "\0", CmdId.UI_BLACKBOX_CMD_ID, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	// 通过100发送私聊消息，其中msg:私聊内容，targetId: 接收者ID
	public int sendMeetingPrivateChatMessage(String msg, String targetId)
	{
		CustomLog.d(TAG, "sendMeetingPublicChatMessage msg=" + msg + " targetId=" + targetId);
		// Same lenient checks as public chat, but sent as UI_SEND_CMD_ID to one targetId and
		// without the trailing NUL.
		if (mOperation != MeetingControlOperation.NULL)
		{
			CustomLog.d(TAG, "处于PENDING中");
		}
		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，通过100发送私聊消息");
		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.UI_SEND_CMD_ID);
			object.put("data", msg);
			object.put("fromId", mAccountId);
			object.put("targetId", targetId);
			object.put("timestamp", GalnefenCommonUtil.getSystemMilliTime());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_SEND_CMD_ID, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 被轮询者向主持人回应是否同意轮询请求
	 * 
	 * @param result
	 *            请求轮询结果
	 * @param masterAccountId 主持人ID
	 */
	public void sendPollAndPushStreamResult(int operateType, int result,
			String masterAccountId)
	{
		CustomLog.d(TAG, "sendPushStreamResult,result=" + result + " operateType="
				+ operateType);
		// Sent with no status or pending check, and no result is returned.
		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.UI_SEND_CMD_ID);
			String operateTypePart = operateType + "#";
			String masterIdPart = masterAccountId + "#";
			String selfIdPart = mAccountId + "#";
			// data chains '#'-separated fields. Result 1, operateType 2, master m1 and self s1
			// give "#PUSH_STREAM_CTRL_RESP#1#PUSH_STREAM_CTRL#2#m1#s1#" followed by the start-up
			// time. That time and the timestamp key are read separately, so they may differ
			// slightly.
			object.put("data", "#" + "PUSH_STREAM_CTRL_RESP" + "#" + result + "#" + "PUSH_STREAM_CTRL" + "#" + operateTypePart +masterIdPart+selfIdPart+ GalnefenCommonUtil.getSystemStartUpMilliTime());
			object.put("fromId", mAccountId);
			object.put("targetId", masterAccountId);
			object.put("timestamp", GalnefenCommonUtil.getSystemStartUpMilliTime());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_SEND_CMD_ID, 1);
	}

	public void setMeetingId(int meetingId)
	{
		// Changes the id written into later commands and the id mRecvMsgCallBack filters on. The
		// agent is not told.
		this.mMeetingId = meetingId;
	}

	/**
	 * 设置分发命令代理服务器信息
	 * @param strProxyServerList
	 *            分发命令代理服务器信息列表
	 */
	public void setProxyListInfo(String strProxyServerList)
	{
		CustomLog.d(TAG, "setProxyListInfo");
		MeetingCtrlAgent.SetProxyListInfo(strProxyServerList);
	}

	/**
	 * 发送设置黑盒缓存命令；cmdValue为空时删除
	 * @param cmdKey
	 * @param cmdValue
	 * @param token
	 */
	public int setBlackCacheCmd(String cmdKey, String cmdValue,
			String token)
	{
		CustomLog.d(TAG, "setBlackCacheCmd,mOperation = " + mOperation + " token:"
				+ token + " cmdKey=" + cmdKey);

		// Checks only NOT_INIT. The slot is neither tested nor taken, so this can go out in the
		// middle of another operation.
		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，设置黑盒缓存命令");
		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.SET_BLACK_CACHE_CMD);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("cmdKey", cmdKey);

			// An empty cmdValue turns the request into a delete: delFlag 1 is sent and no cmdValue
			// key. A null cmdValue adds neither key, because org.json's put with a null value
			// removes the key.
			if ("".equals(cmdValue))
			{
				object.put("delFlag", 1);
			}
			else
			{
				object.put("cmdValue", cmdValue);
			}
			// closeTime and BroadcastValueFlag are always 0, both here and in setBlackCacheCmdNew.
			object.put("closeTime", 0);

			object.put("BroadcastValueFlag", 0);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.SET_BLACK_CACHE_CMD, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 新模式 发送设置黑盒缓存命令
	 * 
	 * @param cmdList
	 * @param token
	 * @param delFlag
	 */
	public int setBlackCacheCmdNew(JSONArray cmdList,
			String token, boolean delFlag)
	{
		CustomLog.d(TAG, "setBlackCacheCmdNew,mOperation = " + mOperation + " token:"
				+ token + " cmdList=" + cmdList);

		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，设置黑盒缓存命令");
		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.SET_BLACK_CACHE_CMD_NEW);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);

			// delFlag is added only when true, so false sends no delFlag key. cmdList is sent as
			// given.
			if (delFlag)
			{
				object.put("delFlag", 1);
			}

			object.put("cmdList", cmdList);

			object.put("closeTime", 0);

			object.put("BroadcastValueFlag", 0);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.SET_BLACK_CACHE_CMD_NEW, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 主持人指定某用户操作媒体状态
	 * 
	 * @return int
	 */
	public int masterOperateUserMediaState(String token, String beUserId, int operateType, int mediaType)
	{
		CustomLog.d(TAG, "masterOperateUserMediaState,mOperation = " + mOperation + " token:"
				+ token + " beUserId:" + beUserId + " operateType:" + operateType
				+ " mediaType:" + mediaType);

		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL)
		{
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		CustomLog.d(TAG, "状态合法，主持人指定某用户操作媒体状态");
		// Freed by MASTER_OPERATE_USER_MEDIA_STATE_RESP. SERVER_NOTICE_MASTER_OPERATE_USER_STREAM
		// does not free it.
		mOperation = MeetingControlOperation.MASTER_OPERATE_USER_MEDIA_STATE;

		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.MASTER_OPERATE_USER_MEDIA_STATE);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("beUserId", beUserId);
			object.put("operateType", operateType);
			object.put("mediaType", mediaType);
			object.put("token", token);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.MASTER_OPERATE_USER_MEDIA_STATE, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 主持人指定或取消某发言者为互动状态
	 * @param interActUserId
	 *            参会者ID
	 * @param operateType
	 *            操作类型
	 */
	public int masterSetUserInteractiveState(String token,
			String interActUserId, int operateType)
	{
		CustomLog.d(TAG, "masterSetUserInteractiveState,mOperation = " + mOperation
				+ " token:" + token + " interActUserId:" + interActUserId
				+ " operateType:" + operateType);

		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		if (mOperation != MeetingControlOperation.NULL)
		{
			CustomLog.d(TAG, "处于PENDING中，暂时无法操作");
			return MeetingControlReturnCode.IN_PENDING;
		}

		// The slot is tested but not set here. operateType is sent under the key operatorId.
		CustomLog.d(TAG, "状态合法，主持人指定或取消某发言者为互动状态");

		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.MASTER_SET_USER_INTERACTIVE_STATE);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("InterActUserId", interActUserId);
			object.put("operatorId", operateType);
			object.put("token", token);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.MASTER_SET_USER_INTERACTIVE_STATE, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 主持人批量取消用户的互动状态
	 * 
	 * @param token
	 *            鉴权
	 * @param interActUserList
	 *            互动方账号列表
	 */
	public int masterSetAllUserUnInteract(String token,
			List<String> interActUserList)
	{
		CustomLog.d(TAG, "masterSetAllUserUnInteract,mOperation = " + mOperation
				+ " token:" + token);

		// Checks only NOT_INIT. MASTER_SET_ALL_USER_UNINTERACT_RESP clears whatever operation is
		// pending when it arrives.
		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，主持人批量取消用户的互动状态");

		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.MASTER_SET_ALL_USER_UNINTERACT);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			
			JSONArray listArray = new JSONArray();
			// A null list throws NullPointerException out of the method, because only
			// JSONException is caught. An empty list sends an empty InterActUserList.
			for (int i = 0; i < interActUserList.size(); i++) {
				JSONObject listObject = new JSONObject();
				listObject.put("id", interActUserList.get(i));
				listArray.put(listObject);
			}
			object.put("InterActUserList", listArray);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.MASTER_SET_ALL_USER_UNINTERACT, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 主持人通过8052通知STP改变互动方
	 */
	public int masterSendInteractUsers(List<SpeakerInfo> interActUserList) {
		CustomLog.d(TAG, "masterSendInteractUsers,mOperation = "
				+ mOperation);
		// A pending operation is only logged, and the slot is not taken.
		if (mOperation != MeetingControlOperation.NULL)
		{
			CustomLog.d(TAG, "处于PENDING中");
		}
		if (mStatus == MeetingControlStatus.NOT_INIT)
		{
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，主持人通过8052通知STP互动方改变");

		JSONObject object = new JSONObject();
		try
		{
			object.put("cmdID", CmdId.UI_BLACKBOX_CMD_ID);
			object.put("fromuserid", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("messageid", 2001);
			object.put("cacheFlag", 1);
			object.put("cmdType", 1);
			// msgdata carries the XML from createDocument as a string inside the JSON, so its
			// quotes are JSON-escaped. An empty string is sent if the XML could not be built.
			object.put("msgdata", createDocument(interActUserList));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_BLACKBOX_CMD_ID, 1);

		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * Builds <Notify> holding an SN, CmdType "Interact" and a UserIDList with one UserID per
	 * SpeakerInfo accountId, in list order. It then serializes the tree to a string with a default
	 * Transformer. It returns an empty string if the parser or transformer cannot be created or
	 * the transform fails.
	 */
	private String createDocument(List<SpeakerInfo> userIdList) {

		try {

			// 1. Creates a DocumentBuilderFactory
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

			// 2. Creates a DocumentBuilder
			DocumentBuilder builder = factory.newDocumentBuilder();

			// 3. Creates a Document
			Document doc = builder.newDocument();

			// 设置为独立文档
			doc.setXmlStandalone(true);

			// 4. Creates the root element
			Element element = doc.createElement("Notify");

			Element sn = doc.createElement("SN");
			// SN is a random multiple of 100000. Math.random()*9+1 lies in [1,10), the int cast
			// gives 1 to 9, so the text is one of 100000, 200000 … 900000.
			sn.setTextContent(String.valueOf((int) (Math.random() * 9 + 1) * 100000));
			element.appendChild(sn);

			Element cmdType = doc.createElement("CmdType");
			cmdType.setTextContent("Interact");
			element.appendChild(cmdType);

			Element userIDList = doc.createElement("UserIDList");
			element.appendChild(userIDList);

			for (int i = 0; i < userIdList.size(); i++) {
				Element userID = doc.createElement("UserID");
				userID.setTextContent(userIdList.get(i).getAccountId());
				userIDList.appendChild(userID);
			}

			doc.appendChild(element);

			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer t = null;

			t = tf.newTransformer();

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			t.transform(new DOMSource(doc), new StreamResult(bos));

			// toString decodes the written bytes with the platform default charset.
			String xmlStr = bos.toString();
			CustomLog.d(TAG, "createDocument xmlStr=" + xmlStr);
			return xmlStr;

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 参会者申请举手
	 * 
	 * @param masterAccountId
	 *            主持人账号
	 */
	public int raiseHand(String masterAccountId) {
		CustomLog.d(TAG, "MeetingControl::raiseHand() 听讲方申请举手: " + "masterAccountId: "
				+ masterAccountId);
		// Sends straight to masterAccountId as UI_SEND_CMD_ID, with data "#DPMSG#" followed by a
		// JSON object holding accountId, accountName and cmd RAISEHANDSREQ. The pending slot is
		// tested but not taken.
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			return nRet;
		}

		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.UI_SEND_CMD_ID);
			object.put("targetId", masterAccountId);
			object.put("fromId", mAccountId);
			object.put("timestamp",
					GalnefenCommonUtil.getSystemStartUpMilliTime());
			JSONObject jo = new JSONObject();
			jo.put("accountId", mAccountId);
			jo.put("accountName", mAccountName);
			jo.put("cmd", "RAISEHANDSREQ");
			object.put("data",
					"#" + "DPMSG" + "#" + jo.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_SEND_CMD_ID, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * 参会者申请举手回应
	 * 
	 * @param accountId
	 *            申请者账号
	 */
	public int raiseHandResponse(String accountId) {
		CustomLog.d(TAG, "MeetingControl::raiseHandResponse() 听讲方申请举手回应: "
				+ "accountId: " + accountId);
		// The answer to raiseHand. It uses the same #DPMSG# envelope with cmd RAISEHANDSRESP and
		// only the responder's accountId, addressed to the asker.
		int nRet = juideOperateValidity();
		if (nRet != MeetingControlReturnCode.SUCCESS) {
			return nRet;
		}

		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.UI_SEND_CMD_ID);
			object.put("targetId", accountId);
			object.put("fromId", mAccountId);
			object.put("timestamp",
					GalnefenCommonUtil.getSystemStartUpMilliTime());
			JSONObject jo = new JSONObject();
			jo.put("accountId", mAccountId);
			jo.put("cmd", "RAISEHANDSRESP");
			object.put("data",
					"#" + "DPMSG" + "#" + jo.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_SEND_CMD_ID, 1);
		return MeetingControlReturnCode.SUCCESS;
	}

	public void postData(int relayAgetSId, int stpAgentSId, int cmdId, int dataType, int meetingId, String dstAccountId, byte[] data, int length) {
		// Forwards raw bytes to the agent only when mEnableDpChannel is set, and silently does
		// nothing otherwise. The cmdId argument is not forwarded; the literal 5606 goes in its
		// place.
		if (GalnefenSettingData.getInstance().mEnableDpChannel) {
			MeetingCtrlAgent.PostData(relayAgetSId, stpAgentSId, 5606, dataType, meetingId, dstAccountId, data, length);
		}
	}

	/**
	 * 用户设置状态请求命令
	 */
	public int userSetState(int cmdKey, String cmdValue, String token) {

		CustomLog.d(TAG, "userSetState,mOperation = " + mOperation + " cmdKey="
				+ cmdKey + " cmdValue=" + cmdValue);

		// Checks only NOT_INIT. It sends one {key, value} pair inside a userdata array, with key
		// as a number. USER_SET_STATE_CMD_RESP still frees whatever operation is pending.
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，用户设置状态请求命令");

		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.USER_SET_STATE_CMD_REQ);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);

			JSONArray userStates = new JSONArray();
			JSONObject userState = new JSONObject();
			userState.put("key", cmdKey);
			userState.put("value", cmdValue);
			userStates.put(userState);

			object.put("userdata", userStates);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendMsg(object.toString(), CmdId.USER_SET_STATE_CMD_REQ, 1);

		return MeetingControlReturnCode.SUCCESS;
	}
	/**
	 * 主持人清除所有人(某一个人)某项业务状态的命令
	 */

	public int masterClearUserState(String beOperateUserId, int cmdKey, String cmdValue, String token) {
		CustomLog.d(TAG, "masterClearUserState,mOperation = " + mOperation
				+ " beOperateUserId" + beOperateUserId + " cmdKey=" + cmdKey + " cmdValue=" + cmdValue);

		// Same userdata shape as userSetState, plus beOperateUserId. Only NOT_INIT is checked, and
		// MASTER_CLEAR_USER_STATE_RESP frees any pending operation.
		if (mStatus == MeetingControlStatus.NOT_INIT) {
			CustomLog.d(TAG, "未初始化状态，暂时无法操作");
			return MeetingControlReturnCode.NOT_INIT;
		}

		CustomLog.d(TAG, "状态合法，主持人清除所有人某项业务状态的命令");

		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.MASTER_CLEAR_USER_STATE_REQ);
			object.put("token", token);
			object.put("accountId", mAccountId);
			object.put("meetingId", mMeetingId);
			object.put("beOperateUserId", beOperateUserId);

			JSONArray userStates = new JSONArray();
			JSONObject userState = new JSONObject();
			userState.put("key", cmdKey);
			userState.put("value", cmdValue);
			userStates.put(userState);

			object.put("userdata", userStates);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendMsg(object.toString(), CmdId.MASTER_CLEAR_USER_STATE_REQ,
				1);

		return MeetingControlReturnCode.SUCCESS;
	}

	/**
	 * Single exit point for every command. With mUseUDPChannel set, the text goes to the local UDP
	 * socket. Otherwise it goes to MeetingCtrlAgent.SendMsg as bytes, with cmdType, cmdId, the
	 * current meeting id and the account. The length passed is the byte count, so "会议" counts as 6
	 * under Android's default UTF-8. Every caller here passes cmdType 1.
	 */
	private void sendMsg(String msg, int cmdId, int cmdType) {
		CustomLog.d(TAG, "sendMsg cmdId=" + cmdId + " msg=" + msg);
		if (GalnefenSettingData.getInstance().mUseUDPChannel) {
			mUDPProcessor.send(msg);
		} else {
			MeetingCtrlAgent.SendMsg(msg.getBytes(), msg.getBytes().length,
					cmdType, cmdId, mMeetingId, mAccountId, 0);
		}
	}

	public void sendCameraCtrlData(String data, String dstAccountId) {
		CustomLog.d(TAG, "sendCameraCtrlData data=" + data + " dstAccountId="
				+ dstAccountId);
		// An unchecked UI_SEND_CMD_ID message carrying caller-formatted data to dstAccountId. It
		// is sent even in the middle of an operation.
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.UI_SEND_CMD_ID);
			object.put("data", data);
			object.put("fromId", mAccountId);
			object.put("targetId", dstAccountId);
			object.put("timestamp", GalnefenCommonUtil
					.getSystemStartUpMilliTime());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_SEND_CMD_ID, 1);
	}

	public void sendGetPtzInfoData(String data, String dstAccountId) {
		CustomLog.d(TAG, "sendGetPtzInfoData data=" + data + " dstAccountId="
				+ dstAccountId);
		// Builds the same envelope as sendCameraCtrlData; only the log text differs.
		JSONObject object = new JSONObject();
		try {
			object.put("cmdID", CmdId.UI_SEND_CMD_ID);
			object.put("data", data);
			object.put("fromId", mAccountId);
			object.put("targetId", dstAccountId);
			object.put("timestamp", GalnefenCommonUtil
					.getSystemStartUpMilliTime());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendMsg(object.toString(), CmdId.UI_SEND_CMD_ID, 1);
	}


}
