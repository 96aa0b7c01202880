/*
 * Shows incoming chat messages as a short-lived overlay list of at most four entries, kept in a
 * CopyOnWriteArrayList that it shares with BarrageAdapter. checkMsg turns each ChatMessageInfo
 * into a BarrageMessage, appends it, and schedules two timers on a Handler: at 7 s the entry is
 * marked fading and rebound, and at 8 s it is removed. When the list empties, the whole view is
 * dismissed. Tapping any entry calls the abstract showChatRoomView, which subclasses supply, and
 * release cancels pending timers.
 */
package cn.obvolor.menuview

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import galnefen.net.conference.ConferenceSDK

import cn.obvolor.butelopensdk.constconfig.ChatMessageInfo
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.jmeetingsdk.databinding.MeetingRoomBarrageViewLayoutBinding
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.adapter.BarrageAdapter
import cn.obvolor.menuview.adapter.OnItemClickListener
import cn.obvolor.menuview.view.BaseMenuView
import cn.obvolor.menuview.vo.BarrageMessage

import java.util.concurrent.CopyOnWriteArrayList

/*
弹幕组件
 */
abstract class BarrageView(private val mContext: Context, private val sdk: ConferenceSDK) : BaseMenuView(mContext, R.layout.meeting_room_barrage_view_layout) {

    private val TAG: String = "BarrageView"
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the view, and the fade and removal timers run there.
     */
    private val uiHandler = Handler()
    private lateinit var binding : MeetingRoomBarrageViewLayoutBinding
    private var msgList: CopyOnWriteArrayList<BarrageMessage> = CopyOnWriteArrayList()
    private lateinit var barrageAdapter: BarrageAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var dismissCount = 0

    init {
        // Inflated before initView because initView reads binding.rvBarrageView; the reverse order
        // would hit an uninitialized lateinit.
        binding = MeetingRoomBarrageViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        initSDK()
    }

    /**
     * 初始化界面
     */
    private fun initView(){
        CustomLog.i(TAG,"initView()")
        layoutManager = LinearLayoutManager(mContext)
        // The adapter receives this same list instance, so the adds and removes made here are what
        // it renders once notified.
        barrageAdapter = BarrageAdapter(mContext, msgList)
        binding.rvBarrageView.layoutManager = layoutManager
        binding.rvBarrageView.adapter = barrageAdapter
        barrageAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick() {
                CustomLog.d(TAG, "onItemClick()")
                showChatRoomView()
            }
        })
    }

    /**
     * 展示弹幕view
     */
    override fun show() {
        super.show()
    }

    abstract fun showChatRoomView()

    /**
     * 消失弹幕view
     */
    fun dismissView(){
        CustomLog.i(TAG,"dismissView()")
        // After clearing, any still-pending timer finds its entry gone and does nothing.
        msgList.clear()
        dismissCount = 0
        super.dismiss()
    }

    /**
     * 初始化sdk
     */
    private fun initSDK(){
        CustomLog.i(TAG,"initSDK()")
    }

    // 收到聊天消息，渲染在弹幕上
    fun checkMsg(msg:ChatMessageInfo)
    {
        CustomLog.i(TAG, "收到 IM 新消息: " + msg.msgContent + " | " + msg.messageID + " " + msg.senderName + " " + msg.senderNube);

        newMsgArrive(msg);
    }

    private fun newMsgArrive(msg: ChatMessageInfo) {
        CustomLog.i(TAG, "收到 IM 新消息: " + msg)
        var messageID =  msg.messageID;
        var senderNube  =  msg.senderNube;
        var senderName =   msg.senderName;
        var receive  =   msg.receive;
        var receiveName =getMemberName(msg.receive);
        var contentNet =msg.msgContent;
        // chatType 16 表示私聊
        var isPrivateMsg = msg.chatType == 16;
        var barrageMessage = BarrageMessage(messageID,senderNube,senderName,receive,receiveName,contentNet,false,isPrivateMsg)
        msgList.add(barrageMessage)
        // Caps the list at four: a fifth message drops the oldest, whose timers later find it gone
        // and skip it.
        if (msgList.size > 4){
            msgList.removeAt(0)
        }
        barrageAdapter.notifyDataSetChanged()
        delayToFade(barrageMessage)
        delayToDismiss(barrageMessage)
    }

    private fun delayToFade(barrageMessage: BarrageMessage){
        uiHandler.postDelayed({
            // Entries already evicted or cleared are skipped; the index is looked up again because
            // earlier entries may have been removed since posting.
            if(msgList.contains(barrageMessage)) {
                barrageMessage.isFading = true
                val index = msgList.indexOf(barrageMessage)
                barrageAdapter.notifyItemChanged(index, 1)
            }
        }, 7_000)
    }

    private fun delayToDismiss(barrageMessage: BarrageMessage){
        uiHandler.postDelayed({
            if(msgList.contains(barrageMessage)) {
                val index = msgList.indexOf(barrageMessage)
                msgList.remove(barrageMessage)
                barrageAdapter.notifyDataSetChanged()
                // Removing the last entry, for example 8 s after a lone message, hides the whole
                // view.
                if (msgList.size == 0){
                    dismissView()
                }
            }
        }, 8_000)
    }



    private fun getMemberName(nube: String): String {
        var name: String = ""
        if (!TextUtils.isEmpty(nube)) {
            // Linear scan of the participants for a matching accountId; the first match wins.
            for ((_, value) in sdk.participantsMap) {
                if (value.accountId == nube) {
                    name = value.accountName
                    break
                }
            }
        }
        // Falls back to the raw number when it is empty or unmatched, or when the match has no
        // name.
        if (TextUtils.isEmpty(name)) {
            CustomLog.i(TAG, "获取昵称失败或该用户没有昵称，使用极讯号代替")
            name = nube
        }
        return name
    }

    override fun release() {
        // Drops every pending fade and removal callback before releasing.
        uiHandler.removeCallbacksAndMessages(null)
        super.release()
    }

}
