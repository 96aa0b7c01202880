/*
 * Runs a singleton that sends JSON commands over a native P2P connection to PC accounts (status
 * query, meeting invite, quit notice, custom messages) and routes each outcome to a listener. init
 * must be called before any send, because it creates mSendIdMap and registers the native callback.
 * Each send gets an id from getOperationCode, stores its listener in mSendIdMap under that id, and
 * calls sendP2PConnData. A non-zero return is reported at once and the entry is removed. Otherwise
 * OnSendDataResult later finds the listener by id and removes it, while OnRecvData handles the
 * PC's reply commands. There is one listener field per operation kind, so each new call replaces
 * the listener used for results still pending.
 */
package cn.obvolor.butelopensdk.hostagent;

import cn.obvolor.IRctrl.MeetingHostAgentJNI;
import cn.obvolor.IRctrl.P2PConnCBInterface;
import cn.obvolor.log.CustomLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主控端相关接口管理模块<br>
 * <p>包括 p2p 查询、邀请、通知等</p>
 */
public class HostAgentControl {

    /**
     * Assigned only by getInstance; the private constructor stops any other creation.
     */
    public static HostAgentControl mHostAgentControl;

    private final String TAG = "HostAgentControl";

    /**
     * 自定义消息的cmdID
     */
    private int CUSTOM_MSG_ID = 60001;

    /**
     * 用户账户ID
     */
    private String mAccountId;

    /**
     * 是否已经初始化
     */
    private static boolean mInitFlag;

    /**
     * Gets every inbound message and the send results of custom messages. The sendP2PMsg variants
     * call onOperationFail on it directly, so it must be set before a custom message is sent.
     */
    private HostAgentListener mP2PConnectListener;

    /**
     * P2P连接模块初始化回调
     */
    private P2PConnCBInterface mP2PConnCBInterface;

    /**
     * 操作结果及数据接收的回调接口
     */
    public interface HostAgentListener {
        /**
         * obj takes several forms: a JSON string with accountId and state for queries, null for
         * invite and quit, an Integer 101 from the two-argument sendP2PMsg, and strings such as
         * "100,<id>", "101,<id>" or "102,<id>" for the other custom sends.
         */
        void onOperationSuc(Object obj);
        void onOperationFail(Object obj);
        void onReceiveData(String accountId, String data);
    }

    /**
     * 查询PC状态回调
     */
    private HostAgentListener mQueryListener;
    /**
     * 邀请PC回调
     */
    private HostAgentListener mInviteListener;
    /**
     * 通知PC退会回调
     */
    private HostAgentListener mQuitMeetingListener;

    /**
     * 创建的消息ID
     */
    private Map<Long, Object> mSendIdMap;

    private HostAgentControl(){
    }

    /**
     * 获取单实例
     * @return
     */
    public static synchronized HostAgentControl getInstance() {
        // mInitFlag is static and reset only when the instance is first created, so a later
        // getInstance call does not undo init.
        if (mHostAgentControl == null) {
            mHostAgentControl = new HostAgentControl();
            mInitFlag = false;
        }
        return mHostAgentControl;
    }

    /**
     * 初始化
     * @param accountId 用户帐号
     */
    public void init(String accountId) {
        // A second init is ignored even with a different account; release must run first to switch
        // accounts.
        if (!mInitFlag) {
            CustomLog.d(TAG, "init accountId=" + accountId);
            mInitFlag = true;
            mAccountId = accountId;
            mSendIdMap = new HashMap<>();
            initHostAgent();
        }else{
            CustomLog.d(TAG, "alreay init");
        }
    }

    public void release(){
        CustomLog.d(TAG, "release");
        // Native teardown happens only after a successful init. Clearing the map means that send
        // results arriving after release find no listener and are dropped.
        if (mInitFlag) {
            MeetingHostAgentJNI.unInitP2PConn(mAccountId);
        }
        mInitFlag = false;
        mAccountId = "";
        if (mSendIdMap != null)
            mSendIdMap.clear();
    }

    private void initHostAgent() {
        CustomLog.d(TAG, "initHostAgent()");
        // Must run before initP2PConn so that the callback object passed to native code is not
        // null. Any earlier native registration for the account is undone before the new one is
        // made.
        initP2PConnInterface();
        MeetingHostAgentJNI.unInitP2PConn(mAccountId);
        MeetingHostAgentJNI.initP2PConn(mAccountId, mP2PConnCBInterface);
    }

    /**
     * 数据接收回调接口
     * @param listener
     */
    public void setP2PConnectListener(HostAgentListener listener) {
        CustomLog.d(TAG, "setP2PConnectListener() P2PConnectListener=" + listener);
        mP2PConnectListener = listener;
    }

    /**
     * 查询PC状态
     *
     * @param accountIdList 帐号列表
     * @param listener 回调
     * @return 始终返回0，发送结果通过回调通知
     */
    public int queryPCState(List<String> accountIdList, HostAgentListener listener){
        CustomLog.d(TAG, "queryPCState");

        // Replaces the previous query listener. Results are matched to it by reference in
        // OnSendDataResult, so a query still pending under an older listener is no longer
        // recognised.
        mQueryListener = listener;

        // Each account is sent its own message with its own id, all mapped to the same listener.
        // For example, three accounts give three map entries. If the second send fails at once,
        // only that account is reported with state 3 and the loop goes on. An empty list sends
        // nothing and still returns 0.
        for(int i=0;i<accountIdList.size();i++){
            long sendId = getOperationCode();
            mSendIdMap.put(sendId, mQueryListener);

            int ret = MeetingHostAgentJNI.sendP2PConnData(mAccountId,accountIdList.get(i),getQueryJsonString(accountIdList.get(i)),sendId);
            if(ret != 0){
                callBackQueryPCState(false, createQueryResponseJson(accountIdList.get(i),3));
                CustomLog.d(TAG, "queryPCState 发送失败，从mSendIdMap中删除记录");
                mSendIdMap.remove(sendId);
            }
        }
        return 0;
    }

    /**
     * 发送会议邀请
     * @param dstId 服务器发送的PC帐号
     * @param meetingId 会议ID
     * @param listener 回调
     * @return 始终返回0，发送结果通过回调通知
     */
    public int invitePC(String dstId, final int meetingId, HostAgentListener listener){

        CustomLog.d(TAG, "invitePC dstAccountId=" + dstId + " meetingId=" + meetingId);

        mInviteListener = listener;

        // The id is reserved in the map before sending so that an asynchronous result for it can
        // find the listener. It is removed again right away if the native call fails.
        long sendId = getOperationCode();
        mSendIdMap.put(sendId, mInviteListener);
        int ret = MeetingHostAgentJNI.sendP2PConnData(mAccountId,dstId,getInviteJsonString(dstId,meetingId),sendId);
        if(ret != 0){
            callBackInvitePC(false,null);
            CustomLog.d(TAG, "invitePC 发送失败，从mSendIdMap中删除记录");
            mSendIdMap.remove(sendId);
        }
        return 0;
    }

    /**
     * 通知PC 用户退会
     * @param dstId 服务器返回的PC帐号
     * @param listener 回调
     * @return 始终返回0，发送结果通过回调通知
     */
    public int notifyPCQuitMeeting(String dstId,HostAgentListener listener){
        CustomLog.d(TAG, "notifyPCQuitMeeting dstAccountId=" + dstId);

        mQuitMeetingListener = listener;

        long sendId = getOperationCode();
        mSendIdMap.put(sendId,mQuitMeetingListener);
        int ret = MeetingHostAgentJNI.sendP2PConnData(mAccountId,dstId,getQuitMeetingJsonString(dstId),sendId);
        if(ret != 0){
            callBackQuitMeeting(false,null);
            CustomLog.d(TAG, "notifyPCQuitMeeting 发送失败，从mSendIdMap中删除记录");
            mSendIdMap.remove(sendId);
        }
        return 0;
    }

    /**
     * 发送自定义信息
     * @param dstId 服务器返回的PC帐号
     * @param data 发送数据
     * @return 始终返回0，发送结果通过回调通知
     */
    public int sendP2PMsg(String dstId, String data){
        CustomLog.d(TAG, "sendP2PMsg dstAccountId=" + dstId + " data=" + data);

        // On a failed send this variant passes the Integer 101 to onOperationFail, not the
        // "101,<id>" string the other two variants use.
        long sendID = getOperationCode();
        mSendIdMap.put(sendID,mP2PConnectListener);

        // 用cmdID区分自定义消息
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmdID", CUSTOM_MSG_ID);
            jsonObject.put("msgData",data);
        } catch (JSONException e) {
            CustomLog.e(TAG, "sendP2PMsg error e="+e.toString());
        }
        CustomLog.d(TAG, "sendP2PMsg json=" + jsonObject.toString());

        int ret = MeetingHostAgentJNI.sendP2PConnData(mAccountId,dstId,jsonObject.toString(),sendID);
        if(ret != 0){
            mP2PConnectListener.onOperationFail(101);
            CustomLog.d(TAG, "sendP2PMsg 发送失败，从mSendIdMap中删除记录");
            mSendIdMap.remove(sendID);
        }
        return 0;
    }

    public int sendP2PMsg(long sendID,String dstId, String data){
        CustomLog.d(TAG, "sendP2PMsg msgId=" + sendID + " dstAccountId=" + dstId + " data=" + data);

        // The caller chooses the id, and put replaces the listener of any entry already stored
        // under it, including one from getOperationCode.
        mSendIdMap.put(sendID,mP2PConnectListener);

        // 用cmdID区分自定义消息
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmdID", CUSTOM_MSG_ID);
            jsonObject.put("msgData",data);
        } catch (JSONException e) {
            CustomLog.e(TAG, "sendP2PMsg error e="+e.toString());
        }
        CustomLog.d(TAG, "sendP2PMsg json=" + jsonObject.toString());

        int ret = MeetingHostAgentJNI.sendP2PConnData(mAccountId,dstId,jsonObject.toString(),sendID);
        if(ret != 0){
            mP2PConnectListener.onOperationFail("101,"+sendID);
            CustomLog.d(TAG, "sendP2PMsg 发送失败，从mSendIdMap中删除记录");
            mSendIdMap.remove(sendID);
        }
        return 0;
    }

    /**
     * 发送自定义信息
     * @param sendID 消息ID
     * @param dstId 服务器返回的PC帐号
     * @param cmdID 命令ID，为0时不写入
     * @param data 发送数据（JSON格式）
     * @return 始终返回0，发送结果通过回调通知
     */
    public int sendP2PMsg(long sendID, String dstId, int cmdID, String data){
        CustomLog.d(TAG, "sendP2PMsg msgId=" + sendID + " cmdId=" + cmdID + " dstAccountId=" + dstId + " data=" + data);

        mSendIdMap.put(sendID,mP2PConnectListener);

        // 数据需为JSON格式，解析失败则视为发送失败
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            if(cmdID != 0){
                jsonObject.put("cmdID", cmdID);
            }
        } catch (JSONException e) {
            CustomLog.e(TAG, "sendP2PMsg error e="+e.toString());
        }
        if(jsonObject != null){
            CustomLog.d(TAG, "sendP2PMsg json=" + jsonObject.toString());

            int ret = MeetingHostAgentJNI.sendP2PConnData(mAccountId,dstId,jsonObject.toString(),sendID);
            if(ret != 0){
                mP2PConnectListener.onOperationFail("101,"+sendID);
                CustomLog.d(TAG, "sendP2PMsg 发送失败，从mSendIdMap中删除记录");
                mSendIdMap.remove(sendID);
            }
        }else{
            mP2PConnectListener.onOperationFail("101,"+sendID);
            CustomLog.d(TAG, "sendP2PMsg 发送失败，从mSendIdMap中删除记录");
            mSendIdMap.remove(sendID);
        }

        return 0;
    }

    /**
     * 查询PC状态回调处理，提供给外部返回的是JSON格式
     * @param ret
     */
    private void callBackQueryPCState(boolean ret, Object obj){
        // obj is dereferenced for logging, and every caller here passes a JSON string from
        // createQueryResponseJson.
        CustomLog.i(TAG, "GalnefenOpenSDK::callBackQueryPCState() 查询PC状态回调。 | status: "+ret+ " obj="+obj.toString());

        if (ret) {
            mQueryListener.onOperationSuc(obj);
        } else {
            mQueryListener.onOperationFail(obj);
        }
    }

    /**
     * 邀请PC回调
     * @param ret
     */
    private void callBackInvitePC(boolean ret,Object obj){
        CustomLog.i(TAG, "GalnefenOpenSDK::callBackInvitePC() 邀请PC回调 | status: "+ret);

        // Invite results carry no payload; every call site passes null.
        if (ret) {
            mInviteListener.onOperationSuc(obj);
        } else {
            mInviteListener.onOperationFail(obj);
        }

    }

    /**
     * 通知PC退会回调
     * @param ret
     */
    private void callBackQuitMeeting(boolean ret,Object obj){
        CustomLog.i(TAG, "GalnefenOpenSDK::callBackQuitMeeting() 通知PC退会回调 | status: "+ret);

        if (ret) {
            mQuitMeetingListener.onOperationSuc(obj);
        } else {
            mQuitMeetingListener.onOperationFail(obj);
        }

    }

    private String getQueryJsonString(String pcId){

        JSONObject jsonObject = new JSONObject();
        try {
            // Request command ids are 40003 for query, 40001 for invite and 40005 for quit. Each
            // reply arrives in OnRecvData with the id one higher.
            jsonObject.put("cmdID", 40003);
            jsonObject.put("accountId",pcId);
        } catch (JSONException e) {
            CustomLog.e(TAG, e.getMessage());
        }

        return jsonObject.toString();
    }

    private String getInviteJsonString(String pcId, int meetingId){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmdID", 40001);
            jsonObject.put("accountId",pcId);
            jsonObject.put("meetingId",meetingId);
            jsonObject.put("monitorId",mAccountId);
        } catch (JSONException e) {
            CustomLog.e(TAG, e.getMessage());
        }

        return jsonObject.toString();
    }

    private String getQuitMeetingJsonString(String pcId){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmdID", 40005);
            jsonObject.put("accountId",pcId);
        } catch (JSONException e) {
            CustomLog.e(TAG, e.getMessage());
        }

        return jsonObject.toString();
    }

    /**
     * 生成PC状态查询结果的JSON串
     * @param pcId
     * @param state
     * @return
     */
    private String createQueryResponseJson(String pcId,int state){
        // The state values produced here are 0 and 1, copied from a reply's shareStatus, 3 for an
        // immediate send failure or rc -1, and 2 for rc -2.
        JSONObject json = new JSONObject();
        try {
            json.put("accountId", pcId);
            json.put("state", state);
        } catch (JSONException e) {
            CustomLog.e(TAG,e.getMessage());
        }
        return json.toString();
    }

    /**
     * 生成操作码（用Long型表示）
     *
     * @return
     */
    private long getOperationCode() {

        // The id is the current millis plus a random 100 to 999, then incremented until it is free
        // in the map. For example, millis 1,000,000 plus 450 gives 1,000,450, and if that id is
        // taken the result is 1,000,451.
        long millis = System.currentTimeMillis();

        int randomNum = (int) (Math.random() * 900 + 100);

        long operationCode = millis + randomNum;
        while (mSendIdMap.containsKey(operationCode)) {
            operationCode++;
        }

        CustomLog.i(TAG, "getOperationCode operationCode=" + operationCode);

        return operationCode;
    }

    private void initP2PConnInterface(){

        mP2PConnCBInterface = new P2PConnCBInterface() {
            @Override
            public void OnRecvData(String accountID, String data) {
                CustomLog.d(TAG, "OnRecvData accountId=" + accountID + " data=" + data);
                // -1 and empty strings mean the field was absent. If the data is not valid JSON,
                // cmdId stays -1, so no operation callback runs, but the raw data is still passed
                // to mP2PConnectListener below.
                int cmdId = -1;
                String accountId = "";
                String meetingId = "";
                int rc = -1;
                int shareStatus = -1;

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.has("cmdID")){
                        cmdId = jsonObject.getInt("cmdID");
                    }
                    if(jsonObject.has("accountId")){
                        accountId = jsonObject.getString("accountId");
                    }
                    if(jsonObject.has("meetingId")){
                        meetingId = String.valueOf(jsonObject.getInt("meetingId"));
                    }
                    if(jsonObject.has("rc")){
                        rc = jsonObject.getInt("rc");
                    }
                    if(jsonObject.has("shareStatus")){
                        shareStatus = jsonObject.getInt("shareStatus");
                    }
                } catch (JSONException e) {
                    CustomLog.e(TAG, "OnRecvData e="+e.getMessage());
                }

                // 40002: 邀请响应 40006: 退会响应 40004: 状态查询响应
                if(cmdId == 40002){
                    if(rc == 0){
                        callBackInvitePC(true,null);
                    }else{
                        callBackInvitePC(false,null);
                    }
                }else if(cmdId == 40006){
                    if(rc == 0){
                        callBackQuitMeeting(true,null);
                    }else{
                        callBackQuitMeeting(false,null);
                    }
                }else if(cmdId == 40004){
                    // A shareStatus other than 0 or 1, including a missing one, produces no query
                    // callback at all.
                    if(shareStatus == 0){
                        callBackQueryPCState(true,createQueryResponseJson(accountId, 0));
                    }else if(shareStatus == 1){
                        callBackQueryPCState(true,createQueryResponseJson(accountId, 1));
                    }
                }

                // Every message reaches this listener, if one is set, including the
                // 40002/40004/40006 replies already dispatched above.
                if (mP2PConnectListener != null) {
                    mP2PConnectListener.onReceiveData(accountID,data);
                }

            }

            @Override
            public void OnSendDataResult(String accountId, int rc, long context) {
                CustomLog.d(TAG, "OnSendDataResult accountId=" + accountId + " rc=" + rc + " context=" + context);

                // context is the id that was passed to sendP2PConnData, so it selects the listener
                // stored when the message was sent.
                HostAgentListener listener = (HostAgentListener) mSendIdMap.get(context);

                if(listener == null){
                    CustomLog.d(TAG, "OnSendDataResult 没有对应的listener 不做处理");
                    return;
                }
                if (rc != 0) {
                    // Matching compares references with the current listener fields in the order
                    // invite, quit, query, custom. A listener object used for several operations
                    // is therefore treated as the first kind it matches.
                    if (listener == mInviteListener) {
                        CustomLog.d(TAG, "OnSendDataResult callBackInvitePC");
                        callBackInvitePC(false, null);
                    } else if (listener == mQuitMeetingListener) {
                        CustomLog.d(TAG, "OnSendDataResult callBackQuitMeeting");
                        callBackQuitMeeting(false, null);
                    } else if (listener == mQueryListener) {
                        CustomLog.d(TAG, "OnSendDataResult callBackQueryPCState");
                        // For queries only rc -1 and -2 produce a failure callback; any other
                        // non-zero rc ends silently.
                        if (rc == -1) {
                            callBackQueryPCState(false, createQueryResponseJson(accountId, 3));
                        } else if (rc == -2) {
                            callBackQueryPCState(false, createQueryResponseJson(accountId, 2));
                        }
                    }else if (listener == mP2PConnectListener){
                        CustomLog.d(TAG, "OnSendDataResult mP2PConnectListener onOperationFail");

                        if (rc == -1) {
                            mP2PConnectListener.onOperationFail("101,"+context);
                        } else if (rc == -2) {
                            mP2PConnectListener.onOperationFail("102,"+context);
                        }
                    } else{
                        CustomLog.w(TAG, "OnSendDataResult 没有对应的Listener与之匹配，不做处理!");
                    }
                }else{
                    // On success only custom messages get a callback here; invite, quit and query
                    // results arrive later as replies in OnRecvData.
                    if (listener == mP2PConnectListener){
                        CustomLog.d(TAG, "OnSendDataResult mP2PConnectListener onOperationSuc");
                        mP2PConnectListener.onOperationSuc("100,"+context);
                    }
                }

                CustomLog.d(TAG, "OnSendDataResult 收到发送结果回调，从mSendIdMap中删除记录");
                // The entry is removed on every path that found a listener, so each id is resolved
                // at most once.
                mSendIdMap.remove(context);
            }
        };
    }
}
