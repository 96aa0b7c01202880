package galnefen.net.conference;
import android.os.Handler;
import android.text.TextUtils;
import galnefen.net.conference.config.SettingData;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.ComposeInfo;
import galnefen.net.conference.data.QosEventInfo;
import galnefen.net.conference.data.TakePicInfo;
import galnefen.net.conference.data.VideoDeviceInfo;
import galnefen.net.conference.uitl.MediaTypeConvert;
import galnefen.net.conference.vmsreport.VmsReportAgent;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.butelopensdk.util.GalnefenCommonUtil;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.config.GlobalHttpConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import jni.ConferenceService;
import jni.listener.ChangeSpeakingStatusListener;
import jni.listener.ScreenShotListener;
import jni.listener.SetQcSpeakTypeListener;
import jni.sdkDataStructure.QCInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry point of the conference SDK, built on ConferenceService. Most request methods return -1
 * when mInitStatus is false or the service is null, and pass listener results through mainHandler.
 */
public class ConferenceSDK {
    /**
     * Static, so the service is shared by every ConferenceSDK instance.
     */
    private static ConferenceService mConferenceService;
    private Handler mainHandler = null;
    private String configContent;
    /**
     * Pending screenshot requests. TakePicThread removes each entry after requesting it.
     */
    private Map<Integer, TakePicInfo> takePicMap;
    private Map<String, BTUserInfo> participantInfoMap;
    private List<ConferenceListener> mConferenceListenerList;
    private List<UsbDeviceListener> mUsbDeviceListenerList;
    private String isCloseHttpsCer;
    /**
     * SDK初始化状态
     */
    private boolean mInitStatus = false;
    private boolean mIsOpenLoudSpeaker;
    /**
     * Keeps TakePicThread looping; once it is false the thread ends after its current pass.
     */
    private boolean mTakePicFlag = false;

    /**
     * Type 0 maps to speak type 2, and any other type maps to 1. The method returns 0 whatever
     * happens; the native result is only logged.
     */
    private int sendCallOutCmd(int type, String[] userIdList) {
        CustomLog.d("ConferenceSDK", "sendCallOutCmd type=" + type);
        int userType = 1;
        if (type == 0) {
            userType = 2;
        }
        mConferenceService.set_qc_speak_type(userIdList, userType, new SetQcSpeakTypeListener() {
            public void on_set_qc_speak_sts(int code, String[] strings, int i1) {
                CustomLog.d("ConferenceSDK", "on_set_qc_speak_sts code=" + code + ", strings = " + strings
                        + ", i1 = " + i1);
            }
        });
        CustomLog.d("ConferenceSDK", "sendCallOutCmd ret=0");
        return 0;
    }

    /**
     * 请求停止发言
     *
     * @param askForStopSpeakListener 监听结果
     * @return 0-成功，其他值-失败
     */
    public int askForStopSpeak(final AskForStopSpeakListener askForStopSpeakListener) {
        CustomLog.d("ConferenceSDK", "askForStopSpeak()");
        // A null listener is rejected with -2 before the init check, and -1 means not initialized.
        // A return of 0 only means the request was handed to the service; the outcome comes later
        // through the listener.
        if (askForStopSpeakListener != null) {
            if (mInitStatus) {
                if (mConferenceService != null) {
                    mConferenceService.change_speaking_status(false, new ChangeSpeakingStatusListener() {

                        @Override
                        public void on_change_speaking_status(final int result, boolean on) {

                            if (result == 0) {// 请求停止发言成功
                                // Success and failure are both posted to mainHandler, so the
                                // listener runs on that handler's thread, not on the thread that
                                // delivers the native result.
                                mainHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        askForStopSpeakListener.onSuccess();
                                    }
                                });
                            } else {

                                mainHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Native codes map to SDK codes: -900 to -2005 (token
                                        // expired), -901 to -2067 (invalid meeting id), -902 to
                                        // -2068 (invalid account id), and anything else to -2000.
                                        if (result == -900) {
                                            askForStopSpeakListener.onFailed(
                                                    -2005, "token过期");
                                        } else if (result == -901) {
                                            askForStopSpeakListener.onFailed(
                                                    -2067,
                                                    "无效的会议Id");
                                        } else if (result == -902) {
                                            askForStopSpeakListener.onFailed(
                                                    -2068,
                                                    "无效的账户Id");
                                        } else {
                                            askForStopSpeakListener.onFailed(
                                                    -2000,
                                                    "申请失败");
                                        }

                                    }
                                });
                            }
                        }
                    });
                    return 0;
                } else {
                    CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化");
                    return -1;
                }
            } else {
                CustomLog.e("ConferenceSDK", "GalnefenOpenSDK没有初始化");
                return -1;
            }
        } else {
            CustomLog.e("ConferenceSDK", "askForSpeak(), askForStopSpeakListener为空");
            return -2;
        }
    }

    private void handsStateUpdate(String userId, int state) {
        // A user missing from participantInfoMap is not recorded, but listeners are still told.
        // Only state 1 means hand up and any other value lowers it. handupTime is refreshed either
        // way.
        BTUserInfo userInfo = participantInfoMap.get(userId);
        if (userInfo != null) {
            boolean stateBl = state == 1;
            userInfo.isHandup = stateBl;
            userInfo.handupTime = GalnefenCommonUtil.getSystemMilliTime();
        }
        // Listeners run on the calling thread here; nothing is posted to mainHandler.
        for (int i = 0; i < mConferenceListenerList.size(); i++) {
            mConferenceListenerList.get(i).onUserHandStateChange(userId, state);
        }
    }

    /**
     * 设置打开扬声器
     *
     * @param isOpen 是否打开
     */

    public void setOpenLoudSpeaker(boolean isOpen) {
        CustomLog.d("ConferenceSDK", "setOpenLoudSpeaker()");
        // This only stores the flag; nothing is sent to the service here.
        mIsOpenLoudSpeaker = isOpen;
    }

    /**
     * mc主动开始互动
     *
     * @param idList 账户id集合
     * @return 0-成功，其他值-失败
     */
    public int qcStartInteractive(String[] idList) {
        CustomLog.d("ConferenceSDK", "qcStartInteractive");
        if (mInitStatus) {
            if (mConferenceService != null) {
                // Speak type 3 starts interaction, and qcStopInteractive sends 4 for the same
                // list. A return of 0 only means the request was sent; the result is logged and
                // never reaches the caller.
                mConferenceService.set_qc_speak_type(idList, 3,
                        new SetQcSpeakTypeListener() {
                            @Override
                            public void on_set_qc_speak_sts(int result,
                                                            String[] idList, int num) {
                                CustomLog.d("ConferenceSDK", "qcStartInteractive on_set_qc_speak_sts code=" + result);
                            }
                        });
                return 0;
            } else {
                CustomLog.e("ConferenceSDK", "SDK没有初始化开始互动失败");
                return -1;
            }
        } else {
            CustomLog.e("ConferenceSDK", "SDK没有初始化开始互动失败");
            return -1;
        }
    }

    /**
     * mc主动结束互动
     *
     * @param idList 账户id集合
     * @return 0-成功 其他值-失败
     */
    public int qcStopInteractive(String[] idList) {
        CustomLog.d("ConferenceSDK", "qcStopInteractive");
        if (mInitStatus) {
            if (mConferenceService != null) {
                mConferenceService.set_qc_speak_type(idList, 4,
                        new SetQcSpeakTypeListener() {
                            @Override
                            public void on_set_qc_speak_sts(int result,
                                                            String[] idList, int num) {
                                CustomLog.d("ConferenceSDK", "qcStopInteractive on_set_qc_speak_sts code=" + result);
                            }
                        });
                return 0;
            } else {
                CustomLog.e("ConferenceSDK", "SDK没有初始化结束互动失败");
                return -1;
            }
        } else {
            CustomLog.e("ConferenceSDK", "SDK没有初始化结束互动失败");
            return -1;
        }
    }

    /**
     * 上报QoS事件
     *
     * @param eventInfo 事件对象
     * @return 0-成功，其他值-失败
     */
    public int reportQosEvent(QosEventInfo eventInfo) {
        CustomLog.i("ConferenceSDK", "reportQosEvent   eventInfo = " + eventInfo);
        if (mInitStatus) {
            if (mConferenceService != null) {
                // Fields are checked in this order, and the first missing one returns -2. A
                // startTime of 0 counts as missing. imei, meetingId, endTime, result and extra are
                // passed on unchecked, and eventInfo itself must not be null.
                if (eventInfo.getEventId() == null) {
                    CustomLog.i("ConferenceSDK", "eventId == null");
                    return -2;
                }
                if (eventInfo.getProductId() == null) {
                    CustomLog.i("ConferenceSDK", "productId == null");
                    return -2;
                }
                if (eventInfo.getVersion() == null) {
                    CustomLog.i("ConferenceSDK", "version == null");
                    return -2;
                }
                if (eventInfo.getDeviceType() == null) {
                    CustomLog.i("ConferenceSDK", "deviceType == null");
                    return -2;
                }
                if (eventInfo.getNuber() == null) {
                    CustomLog.i("ConferenceSDK", "nuber == null");
                    return -2;
                }
                if (eventInfo.getStartTime() == 0) {
                    CustomLog.i("ConferenceSDK", "startTime == 0");
                    return -2;
                }
                if (eventInfo.getDescription() == null) {
                    CustomLog.i("ConferenceSDK", "description == null");
                    return -2;
                }
                QCInfo qcInfo = new QCInfo();
                qcInfo.event_id = eventInfo.getEventId();
                qcInfo.version = eventInfo.getVersion();
                qcInfo.product_id = eventInfo.getProductId();
                qcInfo.device_type = eventInfo.getDeviceType();
                qcInfo.imei = eventInfo.getImei();
                qcInfo.nuber = eventInfo.getNuber();
                qcInfo.starttime = eventInfo.getStartTime();
                qcInfo.endtime = eventInfo.getEndTime();
                qcInfo.meeting_id = eventInfo.getMeetingId();
                // The millisecond difference is cast to int and then divided, which truncates.
                // Start 1000 and end 6500 give 5500 / 1000 = 5 seconds.
                qcInfo.operator_time = (int) (eventInfo.getEndTime() - eventInfo.getStartTime())
                        / 1000;
                qcInfo.ret = eventInfo.getResult();
                qcInfo.msg = eventInfo.getDescription();
                qcInfo.context = eventInfo.getExtra();
                // The native result code is returned unchanged.
                int result = mConferenceService.report_qc_info(qcInfo);
                CustomLog.i("ConferenceSDK", "reportQosEvent   result = " + result + " , qosEvent = "
                        + qcInfo.toString());
                return result;
            } else {
                CustomLog.e("ConferenceSDK", "SDK没有初始化上报qms事件失败");
                return -1;
            }
        } else {
            CustomLog.e("ConferenceSDK", "SDK没有初始化上报qms事件失败");
            return -1;
        }
    }

    /**
     * 设置是否屏蔽https证书
     */
    public void setCloseHttpsCer(String isClose) {
        CustomLog.i("ConferenceSDK", "setCloseHttpsCer   isCloseHttpsCer = " + isClose);
        // The value is kept on this object and also handed to GlobalHttpConfig.
        this.isCloseHttpsCer = isClose;
        GlobalHttpConfig.getInstance().setCloseHttpsCer(isClose);
    }

    /**
     * 传入当前用户的地理位置信息
     */
    public void setUserLocation(String location) {
        CustomLog.i("ConferenceSDK", "setUserLocation   location = " + location);
        VmsReportAgent.getInstance().setUserLocation(location);
    }

    /**
     * 添加usb设备插接拔监听器
     */
    public int addUsbDeviceListener(UsbDeviceListener usbDeviceListener) {
        // A null listener and one already registered both return -1. The list is created on the
        // first successful add.
        if (usbDeviceListener == null) {
            CustomLog.e("ConferenceSDK", "addUsbDeviceListener listener==null");
            return -1;
        }
        CustomLog.d("ConferenceSDK", "addUsbDeviceListener listener=" + usbDeviceListener);
        if (mUsbDeviceListenerList != null) {
            if (!mUsbDeviceListenerList.contains(usbDeviceListener)) {
                mUsbDeviceListenerList.add(usbDeviceListener);
                return 0;
            } else {
                CustomLog.e("ConferenceSDK", "addUsbDeviceListener listener已经添加");
                return -1;
            }
        } else {
            mUsbDeviceListenerList = new ArrayList<UsbDeviceListener>();
            mUsbDeviceListenerList.add(usbDeviceListener);
            return 0;
        }
    }

    /**
     * usb设备监听器
     */
    public interface UsbDeviceListener {
        /**
         * 设备插入
         *
         * @param vendor
         *            厂商
         * @param deviceType
         *            USB设备类型
         */
        public void onAttach(String vendor, int deviceType);

        /**
         * 设备拔出
         *
         * @param vendor
         *            厂商
         * @param deviceType
         *            USB设备类型
         */
        void onDettach(String vendor, int deviceType);

        /**
         * 授予USB访问权限
         *
         * @param vendor
         *            厂商
         * @param deviceType
         *            USB设备类型
         */
        void onConnect(String vendor, int deviceType);

        /**
         * 用户取消了USB访问权限授予
         *
         * @param vendor
         *            厂商
         * @param deviceType
         *            USB设备类型
         */
        void onCancel(String vendor, int deviceType);

        /**
         * USB设备断开连接
         *
         * @param vendor
         *            厂商
         * @param deviceType
         *            USB设备类型
         */
        void onDisconnect(String vendor, int deviceType);
    }

    /**
     * 注销usb设备插接拔监听器
     */
    public int removeUsbDeviceListener(UsbDeviceListener usbDeviceListener) {
        CustomLog.d("ConferenceSDK", "removeUsbDeviceListener");
        // -2 means no listener was ever added, and -1 means this one is not registered.
        if (mUsbDeviceListenerList != null) {
            if (mUsbDeviceListenerList.contains(usbDeviceListener)) {
                mUsbDeviceListenerList.remove(usbDeviceListener);
                return 0;
            } else {
                CustomLog.e("ConferenceSDK", "removeUsbDeviceListener error listener不存在");
                return -1;
            }
        } else {
            CustomLog.e("ConferenceSDK", "removeUsbDeviceListener error null");
            return -2;
        }

    }

    /**
     * 通过读取配置文件获取当前默认的码率
     */
    public void getMidBitrateFromConfig(final MidBitrateListener midBitrateListener) {
        CustomLog.i("ConferenceSDK", "getMidBitrateFromConfig()");
        // The path is CfgPath followed by "/mscfg.cfg".
        String mscFg = SettingData.getInstance().CfgPath + "/mscfg.cfg";

        final File file = new File(mscFg);
        // A missing file is reported at once on the caller's thread. Every later outcome is posted
        // to mainHandler from the worker thread.
        if (!file.exists()) {
            CustomLog.e("ConferenceSDK", "mscfg.cfg 不存在, return!");
            if (midBitrateListener != null) {
                midBitrateListener.onFailed();
            }
            return;
        }
        // Reading and parsing run on a new thread so the caller is not blocked by file I/O.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    InputStream in = new FileInputStream(file);
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Each line is appended, with a trailing newline, to the field
                        // configContent rather than to a local. The parse below therefore sees
                        // whatever the field already held before this call as well.
                        configContent += line + "\n";
                    }
                    in.close();
                    JSONObject jsonContent = null;
                    if (!TextUtils.isEmpty(configContent)) {
                        jsonContent = new JSONObject(configContent);
                        JSONObject pubParamObj = jsonContent.optJSONObject("pubparam");
                        if (pubParamObj != null) {
                            JSONArray realDataArray = pubParamObj.optJSONArray("cam");
                            // This needs pubparam.cam with at least two entries, and the bitrate
                            // is maxbitrate of the second entry. For
                            // {"pubparam":{"cam":[{...},{"maxbitrate":512}]}} the listener gets
                            // 512. A missing maxbitrate yields 0. If the second entry is not an
                            // object, optJSONObject returns null and the call on it throws, which
                            // ends in onFailed.
                            if (realDataArray != null && realDataArray.length() > 1) {
                                JSONObject subObject = realDataArray.optJSONObject(1);
                                int bitrate = subObject.optInt("maxbitrate");
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (midBitrateListener != null) {
                                            midBitrateListener.onSuccess(bitrate);
                                        }
                                    }
                                });
                            } else {
                                notifyBitrateFailed(midBitrateListener);
                            }
                        } else {
                            notifyBitrateFailed(midBitrateListener);
                        }
                    } else {
                        notifyBitrateFailed(midBitrateListener);
                    }
                } catch (Exception e) {
                    // Any read or JSON error ends in onFailed, posted to mainHandler.
                    e.printStackTrace();
                    notifyBitrateFailed(midBitrateListener);
                }
            }
        }).start();
    }

    /**
     * onSuccess always arrives through mainHandler. onFailed does too, except when mscfg.cfg is
     * absent; then it runs on the thread that called getMidBitrateFromConfig.
     */
    public interface MidBitrateListener {
        void onSuccess(int bitrate);

        void onFailed();
    }

    /**
     * Posts onFailed to mainHandler. A null listener is tolerated and nothing is called.
     */
    private void notifyBitrateFailed(final MidBitrateListener midBitrateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (midBitrateListener != null) {
                    midBitrateListener.onFailed();
                }

            }
        });
    }

    /**
     * 设置弱网模式
     *
     * @param isOpen                是否开启弱网模式
     * @param up_detect_bandwidth   开启弱网时上行带宽参考值
     * @param down_detect_bandwidth 开启弱网时下行带宽参考值
     * @return 0 -设置成功，其他值-设置失败
     */
    public int setWeakNetWorkMode(boolean isOpen, int up_detect_bandwidth,
                                  int down_detect_bandwidth) {
        CustomLog.i("ConferenceSDK",
                "setWeakNetWorkMode   isStart = " + isOpen + ",up_detect_bandwidth = " + up_detect_bandwidth
                        + ",down_detect_bandwidth = " + down_detect_bandwidth);
        // Unlike the request methods above, this calls the service without checking mInitStatus.
        // The native result is returned unchanged.
        int result = mConferenceService.set_weakly_network_mode(isOpen, up_detect_bandwidth, down_detect_bandwidth);
        CustomLog.i("ConferenceSDK",
                "setWeakNetWorkMode   result = " + result);
        return result;
    }

    /**
     * 设置画面自适应，当前不做处理
     *
     * @param isOpen true 打开
     */
    public int setAdaptState(boolean isOpen) {
        return 0;
    }

    public interface SendCustomMsgListener {
        /**
         * 发送成功
         */
        void onSuccess(int customMsgType);

        /**
         * 发送失败
         */
        void onFailed(int reason, int customMsgType);
    }

    public interface ConnectMeetingRoomListener {
        /**
         * 连接成功
         */
        void onSuccess(String url, int screenShareState);

        /**
         * 连接失败
         */
        void onFailed(int reason);
    }

    public interface ChangeComposeModeListener {
        /**
         * 切换成功
         */
        void onSuccess();

        /**
         * 切换失败
         */
        void onFailed(int reason, String detail);
    }

    public interface ComposeShareOperationListener {
        /**
         * 操作成功
         */
        void onSuccess(String result);

        /**
         * 操作失败
         */
        void onFailed(int reason, String detail);
    }

    public interface GetShareDevicesListener {
        /**
         * 获取成功
         */
        void onSuccess(List<VideoDeviceInfo> deviceList, List<ComposeInfo> composeList);

        /**
         * 获取失败
         */
        void onFailed(int reason, String detail);
    }

    public interface GetPtzInfoListener {
        /**
         * 获取成功
         */
        void onSuccess(List<PtzInfo> ptzInfoList);

        /**
         * 获取失败
         */
        void onFailed(int reason);
    }

    private enum InitStatus {
        /**
         * 空闲
         */
        NULL,

        /**
         * 已初始化
         */
        INITED
    }

    private class NetType {
        /**
         * 无网络
         */
        public static final int NO_NET = -1;
        /**
         * wifi网络
         */
        public static final int WIFI = 1;
        /**
         * cmwap网络
         */
        public static final int CMWAP = 2;
        /**
         * cmnet网络
         */
        public static final int CMNET = 3;
    }

    public interface AskForOpenUserVoiceListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForCloseUserVoiceListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForOpenCameraListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForCloseCameraListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForStartScreenSharingListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForStopScreenSharingListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForOpenLoudSpeakerListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForCloseLoudSpeakerListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForOpenMicListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForCloseMicListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForSpeakListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface UserAskForRaiseHandListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface UseAskForDownHandListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskForStopSpeakListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MeetingCreatorSetMasterListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetCoHostListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterCancelCoHostListener {
        /**
         * 取消成功
         */
        void onSuccess();

        /**
         * 取消失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterChangeChatStateListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetUserDownHandListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetAllowOpenMicListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterCancelPresenterListener {
        /**
         * 取消成功
         */
        void onSuccess();

        /**
         * 取消失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetPresenterListener {
        /**
         * 设置成功
         */
        void onSuccess();

        /**
         * 设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterOperateUserDocListener {
        /**
         * 操作成功
         */
        void onSuccess();

        /**
         * 操作失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterOperateUserMicListener {
        /**
         * 操作成功
         */
        void onSuccess();

        /**
         * 操作失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterOperateUserCameraListener {
        /**
         * 操作成功
         */
        void onSuccess();

        /**
         * 操作失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterAskForEndMeetingListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterTransferMasterIdListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterKickUserListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetUserStopSpeakListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterSetUserStartSpeakListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterChangeMeetingLockStateListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface MasterChangeMeetingModeListener {
        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void onFailed(int reason, String detail);
    }

    public interface ExitMeetingListener {
        /**
         * 退出成功
         */
        void onSuccess();

        /**
         * 退出失败
         */
        void onFailed(int reason, String detail);
    }

    public interface InitListener {
        /**
         * 初始化成功
         */
        void onSuccess();

        /**
         * 初始化失败
         */
        void onFailed(int reason, String detail);
    }

    public interface JoinMeetingListener {
        /**
         * 加入会议成功
         */
        void onSuccess();

        /**
         * 加入会议失败
         */
        void onFailed(int reason, String detail);
    }

    public interface GetSafeSettingListener {
        /**
         * 获取内容安全设置成功
         */
        void onSuccess(boolean isSafe, boolean isLock);

        /**
         * 获取内容安全设置失败
         */
        void onFailed(int reason, String detail);
    }

    public interface InviteCallListener {
        /**
         * 邀请成功
         */
        void onSuccess();

        /**
         * 邀请失败
         */
        void onFailed(int reason, String detail);
    }

    public interface HandShakeListener {
        /**
         * 握手成功
         */
        void onSuccess();

        /**
         * 握手失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AssistCallListener {
        /**
         * 协助通话成功
         */
        void onSuccess(int type);

        /**
         * 协助通话失败
         */
        void onFailed(int reason, String detail);
    }

    public interface AskTobeMasterByPwdListener {
        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailed(int reason, String detail);
    }

    public interface UserCallOutListener {
        /**
         * 成功回调
         */
        public void onSuccess();

        /**
         * 失败回调
         *
         * @param reason 错误码
         * @param detail 错误描述
         */
        public void onFailed(int reason, String detail);
    }

    /**
     * 截图子线程
     */
    private class TakePicThread extends Thread {
        public void run() {
            super.run();
            // Drains takePicMap while mTakePicFlag is set. For each queued entry a screenshot is
            // requested, and its outcome is later given to every ConferenceListener through
            // OnTakePicture.
            while (mTakePicFlag) {
                try {
                    if (takePicMap != null && takePicMap.size() > 0) {
                        Iterator it = takePicMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry keyValue = (Map.Entry) it.next();
                            final TakePicInfo takePicInfo = (TakePicInfo) keyValue.
                                    getValue();
                            if (takePicInfo != null) {
                                CustomLog.i("ConferenceSDK", "ScreenShot takePicInfo = " + takePicInfo);
                                // The media type comes from the request's mediaType together with
                                // the speaker info for its account. false is passed as the mix
                                // flag that the callbacks log.
                                int result = mConferenceService.ScreenShot(takePicInfo.accountId,
                                        MediaTypeConvert.parseMediaType(takePicInfo.mediaType,
                                                getSpeakerInfoById(takePicInfo.accountId)), false,
                                        takePicInfo.path, new ScreenShotListener() {
                                            @Override
                                            public void onScreenShotSuccess(String s, int i,
                                                                            boolean b, final String s3) {
                                                CustomLog.i("ConferenceSDK", "ScreenShot onScreenShotSuccess accountId = " + s + " meidaType = " + i
                                                        + " mix = " + b + " path = " + s3);
                                                // The sequence number and path reported to listeners
                                                // come from the queued TakePicInfo, not from the
                                                // callback arguments.
                                                final int seqNum = takePicInfo.seqNum;
                                                final String path = takePicInfo.path;
                                                // Without a mainHandler the result is dropped and no
                                                // listener hears about this screenshot.
                                                if (mainHandler == null) {
                                                    CustomLog.d("ConferenceSDK", "onScreenShotSuccess() mainHandler == null");
                                                    return;
                                                }
                                                mainHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // This runs on mainHandler's thread and walks the
                                                        // listener list as it is at that moment.
                                                        for (int j = 0; j < mConferenceListenerList.size(); j++) {
                                                            mConferenceListenerList.get(j).OnTakePicture(0,
                                                                    seqNum, path);
                                                        }
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onScreenShotFailed(int i, String s,
                                                                           int j, boolean b, String s2) {
                                                CustomLog.i("ConferenceSDK", "ScreenShot onScreenShotFailed accountId = " + s + " meidaType = " + j
                                                        + " mix = " + b + " path = " + s2
                                                        + " code = " + i);
                                                if (mainHandler == null) {
                                                    CustomLog.d("ConferenceSDK", "onScreenShotFailed() mainHandler == null");
                                                    return;
                                                }
                                                final int seqNum = takePicInfo.seqNum;
                                                final String path = takePicInfo.path;
                                                mainHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        for (int j = 0; j < mConferenceListenerList.size(); j++) {
                                                            // Failure reaches listeners as code -2 whatever
                                                            // native code i carries, while success is reported
                                                            // as 0.
                                                            mConferenceListenerList.get(j).OnTakePicture(-2,
                                                                    seqNum, path);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                CustomLog.i("ConferenceSDK", "ScreenShot ret = " + result);
                            }
                            // Every entry is removed once its screenshot has been requested. This
                            // includes null entries and requests whose native call returned an
                            // error, so each request is tried at most once.
                            it.remove();
                        }
                    }
                    // The 100 ms sleep sits inside the try, so an interrupt is only logged and the
                    // loop goes on. The thread ends only once mTakePicFlag is false.
                    sleep(100);
                } catch (Exception e) {
                    // An error anywhere in one pass is logged and the loop carries on. Entries not
                    // yet removed when it happened stay in the map and are tried again on the next
                    // pass.
                    CustomLog.e("ConferenceSDK", "TakePicThread thread error e=" + e);
                }
            }
            CustomLog.d("ConferenceSDK", "TakePicThread thread exit");
        }
    }

}
