/*
 * Relays meeting chat messages from the conference SDK to a single listener through a lazily
 * created singleton. init stores the context, SDK and listener and subscribes to the SDK. release
 * unsubscribes, clears the stored references and drops the singleton, so the next getInstance
 * builds a fresh one. Messages with no content are dropped before reaching the listener.
 */
package cn.obvolor.menuview.view;

import android.content.Context;
import android.text.TextUtils;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.butelopensdk.constconfig.ChatMessageInfo;
import cn.obvolor.log.CustomLog;

public class ChatMsgUtil {
    private static final String TAG = "ChatMsgUtil";
    private static ChatMsgUtil mInstance;
    private Context mContext;
    private ConferenceSDK mConferenceSDK;
    private OnNewMsgArrivedListener mOnNewMsgArrivedListener = null;
    private boolean initFlag = false;

    /**
     * Creates the instance on the first call, and again after release() has cleared it.
     */
    public static ChatMsgUtil getInstance(){
        if(mInstance == null){
            mInstance = new ChatMsgUtil();
        }
        return mInstance;
    }

    public void init(Context context, ConferenceSDK conferenceSDK, OnNewMsgArrivedListener msgArrivedListener){
        CustomLog.i(TAG, "init()");
        mContext = context;
        mConferenceSDK = conferenceSDK;
        mOnNewMsgArrivedListener = msgArrivedListener;
        // Needs a non-null SDK; release later removes this same listener object.
        mConferenceSDK.addConferenceListener(mConferenceListener);
        initFlag = true;
    }

    public void release(){
        CustomLog.i(TAG, "release()");
        // Guards against release before init, when mConferenceSDK would still be null.
        if(!initFlag){
            CustomLog.e(TAG, "not init, return!");
            return;
        }
        mConferenceSDK.removeConferenceListener(mConferenceListener);
        mContext = null;
        mConferenceSDK = null;
        mOnNewMsgArrivedListener = null;
        // Callers that still hold the old reference keep an object with initFlag false, on which
        // release returns early.
        mInstance = null;
        initFlag = false;
    }

    private ConferenceListener mConferenceListener = new ConferenceListener() {

        @Override
        public void onReceiveMeetingChatMessage(ChatMessageInfo chatMessageInfo) {
            CustomLog.d(TAG, "onReceiveMeetingChatMessage, messageId ="
                    + chatMessageInfo.messageID
                    + ", msgContent ="
                    + chatMessageInfo.msgContent
                    + ", msgType ="
                    + chatMessageInfo.chatType
                    + ", senderNube ="
                    + chatMessageInfo.senderNube
                    + ", senderName ="
                    + chatMessageInfo.senderName
                    + ", receiverNube ="
                    + chatMessageInfo.receive);
            // Messages whose content is null or empty are skipped and never reach the listener.
            if(TextUtils.isEmpty(chatMessageInfo.msgContent)){
                return ;
            }
            // The listener may be null, either after release or when init was given none.
            if(mOnNewMsgArrivedListener!=null){
                mOnNewMsgArrivedListener.onReceivedChatMsg(chatMessageInfo);
            }
        }
    };
    
    public interface OnNewMsgArrivedListener {
        public void onReceivedChatMsg(ChatMessageInfo chatMessageInfo);
    }

}
