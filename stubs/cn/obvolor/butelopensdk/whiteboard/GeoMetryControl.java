// Stand-in for the old meeting SDK's whiteboard/annotation engine wrapper
// (cn.obvolor.butelopensdk.whiteboard.GeoMetryControl), whose code and native drawing library
// ("dalsaVik", loaded from the lib path given to dalsaVikInit) are not in the tree. It keeps the
// engine's bookkeeping in Java: the views registered per (account, stream), the annotation
// messages per account (received ones parsed in the UnSerializedCmdData layout, local ones built
// in it and sent through the whiteboard UDPProcessor), and clears them per account. It draws
// nothing onto the views.
package cn.obvolor.butelopensdk.whiteboard;

import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.obvolor.butelopensdk.MeetingInfo;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.udp.UDPProcessor;

public class GeoMetryControl {
    private static final String TAG = GeoMetryControl.class.getName();
    // 本地操作的消息类型（packetType）
    private static final short OPER_SELECT = 1;
    private static final short OPER_DRAW = 2;
    private static final short OPER_TEXT = 3;
    private static final short OPER_COMMAND = 4;
    private static final short OPER_IMAGE = 5;
    private static final short OPER_CANCEL = 6;

    private UDPProcessor mWhiteBoardProcessor;
    private MeetingInfo mMeetingInfo;
    private boolean mInited;
    private int mAccountId;
    private int mActor;
    private short mSendType;
    private int mMessageId;
    private final Map<String, SurfaceView> mViews = new HashMap<String, SurfaceView>();
    private final List<UnSerializedCmdData> mCmdList = new ArrayList<UnSerializedCmdData>();

    public void setWhiteBoardProcessor(UDPProcessor processor) {
        mWhiteBoardProcessor = processor;
    }

    public void setMeetingInfo(MeetingInfo meetingInfo) {
        mMeetingInfo = meetingInfo;
    }

    /** @return 0 */
    public synchronized int dalsaVikInit(String logPath, String cfgPath, String libPath, int accountId, Object callback) {
        CustomLog.i(TAG, "dalsaVikInit accountId=" + accountId + " libPath=" + libPath);
        mAccountId = accountId;
        mInited = true;
        return 0;
    }

    /** 共享类型，决定本端能否画（0/-1 未共享，不能画） */
    public synchronized void setGraphicManagerActor(int shareType) {
        mActor = shareType;
    }

    public synchronized int setWhiteBoardSendType(int type) {
        mSendType = (short) type;
        return 0;
    }

    public synchronized int addStreamInfo(SurfaceView surfaceView, int accountId, int streamId) {
        if (surfaceView == null) {
            return -1;
        }
        mViews.put(accountId + "_" + streamId, surfaceView);
        return 0;
    }

    public synchronized int removeStreamInfo(int accountId, int streamId) {
        return mViews.remove(accountId + "_" + streamId) != null ? 0 : -1;
    }

    /** 解析收到的白板消息（UnSerializedCmdData 的字段顺序，网络字节序） */
    public synchronized void analyzeData(byte[] data) {
        try {
            ByteBuffer buf = ByteBuffer.wrap(data);
            UnSerializedCmdData cmd = new UnSerializedCmdData();
            cmd.sendType = buf.getShort();
            cmd.destUserNum = buf.getShort();
            for (int i = 0; i < cmd.destUserNum; i++) {
                cmd.destUserIDList.add(buf.getInt());
            }
            cmd.accountId = buf.getInt();
            cmd.packetType = buf.getShort();
            cmd.messageId = buf.getInt();
            cmd.dataLen = buf.getShort();
            cmd.messageLen = buf.getShort();
            cmd.offset = buf.getShort();
            cmd.packetNum = buf.getShort();
            cmd.data = new byte[cmd.dataLen];
            buf.get(cmd.data);
            cmd.recvtime = System.currentTimeMillis();
            mCmdList.add(cmd);
        } catch (RuntimeException e) {
            CustomLog.e(TAG, "analyzeData bad packet: " + e.toString());
        }
    }

    /** 清除某用户的批注数据，0 清除全部 */
    public synchronized void clearData(int accountId) {
        Iterator<UnSerializedCmdData> it = mCmdList.iterator();
        while (it.hasNext()) {
            UnSerializedCmdData cmd = it.next();
            if (accountId == 0 || cmd.accountId == accountId) {
                it.remove();
            }
        }
    }

    /** 用户退会：清除该用户的批注数据与视图 */
    public synchronized void leaveMeeting(int accountId) {
        clearData(accountId);
        Iterator<String> it = mViews.keySet().iterator();
        while (it.hasNext()) {
            if (it.next().startsWith(accountId + "_")) {
                it.remove();
            }
        }
    }

    public int operateSelect(int iType, int penId, int stype) {
        return sendOperate(OPER_SELECT, iType + "," + penId + "," + stype);
    }

    public int requestDraw(int oper) {
        return sendOperate(OPER_DRAW, String.valueOf(oper));
    }

    public int drawText(String txt, int color, int bold, int italic, int startPointx, int startPointy) {
        return sendOperate(OPER_TEXT, color + "," + bold + "," + italic + "," + startPointx + "," + startPointy + "," + txt);
    }

    public int drawCommand(int oper) {
        return sendOperate(OPER_COMMAND, String.valueOf(oper));
    }

    public int imageOperate(int flag, String imgName, int image_x, int image_y, int image_x0, int image_y0) {
        return sendOperate(OPER_IMAGE, flag + "," + image_x + "," + image_y + "," + image_x0 + "," + image_y0 + "," + imgName);
    }

    public int operateCancel() {
        return sendOperate(OPER_CANCEL, "");
    }

    /**
     * 本端操作：未初始化 -1，未共享不能画 -2，未设置白板通道 -3，否则记下并发送，返回发送结果
     */
    private synchronized int sendOperate(short packetType, String content) {
        if (!mInited) {
            return -1;
        }
        if (mActor == 0 || mActor == -1) {
            return -2;
        }
        if (mWhiteBoardProcessor == null) {
            return -3;
        }
        byte[] payload = content.getBytes(StandardCharsets.UTF_8);
        UnSerializedCmdData cmd = new UnSerializedCmdData();
        cmd.sendType = mSendType;
        cmd.accountId = mAccountId;
        cmd.packetType = packetType;
        cmd.messageId = ++mMessageId;
        cmd.dataLen = (short) payload.length;
        // 头部：无转发目的用户时 22 字节
        cmd.offset = 22;
        cmd.messageLen = (short) (cmd.offset + payload.length);
        cmd.packetNum = 1;
        cmd.data = payload;
        cmd.recvtime = System.currentTimeMillis();
        mCmdList.add(cmd);

        ByteBuffer buf = ByteBuffer.allocate(cmd.messageLen);
        buf.putShort(cmd.sendType).putShort((short) 0).putInt(cmd.accountId).putShort(cmd.packetType)
                .putInt(cmd.messageId).putShort(cmd.dataLen).putShort(cmd.messageLen)
                .putShort(cmd.offset).putShort(cmd.packetNum).put(payload);
        return mWhiteBoardProcessor.send(buf.array());
    }

    public synchronized void release() {
        mViews.clear();
        mCmdList.clear();
        mWhiteBoardProcessor = null;
        mMeetingInfo = null;
        mInited = false;
    }
}
