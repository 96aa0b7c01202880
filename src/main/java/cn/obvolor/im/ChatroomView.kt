package cn.obvolor.im

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import galnefen.net.conference.ConferenceListener
import galnefen.net.conference.ConferenceSDK

import cn.obvolor.butelopensdk.constconfig.ChatMessageInfo
import cn.obvolor.jmeetingsdk.MeetingOuterManager
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.view.BaseMenuView
import cn.obvolor.util.CommonUtil
import cn.obvolor.util.CustomToast
import cn.obvolor.util.OemUtils

abstract class ChatroomView(private val mContext: Context, private val sdk: ConferenceSDK): BaseMenuView(
    mContext, R.layout.chat_room_layout
), View.OnClickListener, ItemClickListener {

    private val TAG = "ChatroomView"

    private var backImg: ImageView? = null // 标题栏：隐藏聊天室按钮
    private lateinit var chatTypeTitleTv: TextView // 标题栏：标题
    private lateinit var hintChatBtn: View// 标题栏：隐藏聊天室按钮
    private lateinit var selectChatTarget: TextView// 标题栏：切换聊天类型文本

    private lateinit var msgPrivate1: TextView  // 显示当前聊天类型（大厅聊天、或者跟谁私聊） TextView
    private lateinit var sendMsgTip: TextView // 点击弹出输入框
    private lateinit var btnSend: TextView// 发送消息按钮
    private lateinit var forbiddenSpeech: View// 禁言提示
    private lateinit var imInputLayout: View // IM输入布局 view
    private lateinit var sendTo1: TextView // 发送对象
    private lateinit var SelectPerson: ImageView // 选择收件人
    private lateinit var selectPerson1: ImageView // 选择收件人
    private lateinit var msgPromptContainer: View // 新消息提示

    private var chatRecyclerView: RecyclerView? = null
    private var dialog: Dialog? = null

    private lateinit var sendMsgBtn: Button // 发送消息按钮
    private lateinit var msgInputEdit: EditText// 发送消息输入框
    private lateinit var msgInputEditHint: TextView// 发送消息提示
    private lateinit var msgPrivate: TextView // 显示当前聊天类型（大厅聊天、或者跟谁私聊） TextView
    private lateinit var meetingChatSendTo: TextView
    private lateinit var sendTo: TextView // 发送对象
    private lateinit var inputContentView: View

    private lateinit var inputMethodManager: InputMethodManager

    private lateinit var msgAdapter: MsgAdapter
    private lateinit var layoutManager: LinearLayoutManager

    private var unreadMsgCount = 0

    private var allowChat = true

    private var isShowSoftKekBoard = false

    private var selectedNube = "PUBLIC_COMMUNICATE"

    private val uiHandler = Handler()

    private var outMsgBuf = OutMsgBuf()

    private var inMsgBuf = InMsgBuf()

    private val msges = ArrayList<ChatMessage>()

    private var mConferenceListener: ConferenceListener? = null

    private var mainViewUnreadMsgCount = 0

    /**
     * This re-inflates the layout and rebinds every widget. initWidget also rebuilds the dialog
     * and a new adapter over the same msges list, so chat history survives the rotation. A visible
     * view is dismissed and shown again so show() re-applies counters, participant and mute state,
     * and session text to the new views.
     */
    fun updateViewLayout(isLandScape: Boolean) {
        super.updateScreenView(isLandScape)
        CustomLog.i(TAG, "updateViewLayout(), isLandScape =$isLandScape")
        if (isLandScape) {
            updateLayout(R.layout.chat_room_layout)
        } else {
            updateLayout(R.layout.chat_room_layout_portrait)
        }

        initWidget()

        if (isShowing) {
            CustomLog.i(TAG, "当前正在显示 IM聊天页面，切换屏幕后继续显示")
            dismissAndQuite()
            show()
        }
    }

    private fun initSDK() {
        sdk.addConferenceListener(mConferenceListener)
    }

    private fun initWidget() {
        backImg = contentView.findViewById<ImageView?>(R.id.iv_back)?.apply {
            setOnClickListener {
                dismissAndQuite()
            }
        }
        chatTypeTitleTv = contentView.findViewById(R.id.chat_type_title_tv)
        OemUtils.getTextName(context, R.string.in_meeting_more_set_chat, "in_meeting_more_set_chat").apply {
            chatTypeTitleTv.text = this
        }
        meetingChatSendTo = contentView.findViewById<TextView>(R.id.in_meeting_chat_send_to_tv)
        OemUtils.getTextName(context, R.string.in_meeting_chat_send_to, "in_meeting_chat_send_to").apply {
            meetingChatSendTo.text = this
        }

        sendMsgTip =  contentView.findViewById<TextView>(R.id.tv_send_msg_tip).apply {
            OemUtils.getTextName(this@ChatroomView.context, R.string.in_meeting_chat_reply, "in_meeting_chat_reply").apply {
                hint = this
            }
            setOnClickListener(this@ChatroomView)
        }
        btnSend =  contentView.findViewById<TextView>(R.id.btn_send).apply {
            OemUtils.getTextName(this@ChatroomView.context, R.string.in_meeting_chat_send, "in_meeting_chat_send").apply {
                text = this
            }
            setOnClickListener(this@ChatroomView)
        }
        sendTo1 =  contentView.findViewById<TextView>(R.id.tv_send_to_1).apply {
            OemUtils.getTextName(this@ChatroomView.context, R.string.in_meeting_chat_all, "in_meeting_chat_all").apply {
                text = this
            }
            setOnClickListener(this@ChatroomView)
        }
        hintChatBtn = contentView.findViewById<View>(R.id.hide_view_chatroom_btn).apply {
            setOnClickListener(this@ChatroomView)
        }
        selectChatTarget =  contentView.findViewById<TextView>(R.id.select_chat_target_tv).apply {
            setOnClickListener(this@ChatroomView)
        }
        msgPromptContainer = contentView.findViewById<View>(R.id.new_msg_prompt_container)// “您有新消息 数量”控件
        msgPromptContainer.setOnClickListener(this)

        selectPerson1 = contentView.findViewById<ImageView>(R.id.iv_select_person_1).apply {
            setOnClickListener(this@ChatroomView)
        }

        forbiddenSpeech =  contentView.findViewById<View>(R.id.rl_forbidden_speech)
        imInputLayout =  contentView.findViewById<View>(R.id.ll_im_input_layout)// IM输入布局 view
        msgPrivate1 =  contentView.findViewById<TextView>(R.id.tv_msg_private_1)

        initRecyclerView()
        initInputView()
    }

    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(mContext)
        msgAdapter = MsgAdapter(mContext, msges, this)
        chatRecyclerView = contentView.findViewById<RecyclerView?>(R.id.chatRecyclerView)?.apply {
            layoutManager = this@ChatroomView.layoutManager
            adapter = msgAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (isLastMessageVisible()) {
                            clearPromptView()
                        }

                    }
                }
            })
        }
    }

    private fun initInputView() {
        // The previous dialog is dismissed before its reference is replaced. Otherwise its window
        // would stay on screen with nothing left to close it.
        dialog?.takeIf { it.isShowing }?.dismiss()

        dialog = Dialog(mContext, R.style.EditDialogTheme)
        inputContentView = if (isCurLandScape) {
            LayoutInflater.from(mContext).inflate(R.layout.comment_input_custom_view, null)
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.comment_input_custom_view_portrait, null)
        }

        msgPrivate =  inputContentView.findViewById(R.id.tv_msg_private)
        msgInputEditHint =  inputContentView.findViewById<TextView>(R.id.msg_input_edit_hint).apply {
            OemUtils.getTextName(this@ChatroomView.context, R.string.in_meeting_chat_send_to, "in_meeting_chat_send_to").apply {
                text = this
            }
        }
        msgInputEdit =  inputContentView.findViewById<EditText>(R.id.msg_input_edit).apply {
            OemUtils.getTextName(this@ChatroomView.context, R.string.in_meeting_chat_reply, "in_meeting_chat_reply").apply {
                hint = this
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The send button background reflects whether the input is empty; it is
                    // re-evaluated after every edit.
                    if (TextUtils.isEmpty(msgInputEdit.text.toString())) {
                        sendMsgBtn.setBackgroundResource(R.drawable.im_send_msg_selector)
                    } else {
                        sendMsgBtn.setBackgroundResource(R.drawable.shape_im_send_btn_bg)
                    }
                }
            })
        }
        sendMsgBtn =  inputContentView.findViewById<Button>(R.id.send_msg_btn) .apply {
            OemUtils.getTextName(this@ChatroomView.context, R.string.in_meeting_chat_send, "in_meeting_chat_send").apply {
                text = this
            }
            setOnClickListener {
                val content = msgInputEdit.text.toString()
                sendMsg(content)
            }
        }

        SelectPerson = inputContentView.findViewById<ImageView>(R.id.iv_select_person).apply {
            setOnClickListener {
                openSelectPersonView()
            }
        }
        sendTo =  inputContentView.findViewById<TextView>(R.id.tv_send_to).apply {
            setOnClickListener {
                openSelectPersonView()
            }
        }
        msgInputEdit.requestFocus()
        dialog?.setContentView(inputContentView)
        dialog?.setCancelable(true) // 用户可以点击后退键关闭Dialog
        dialog?.setCanceledOnTouchOutside(true) // 用户可以点击外部关闭Dialog
        inputContentView.findViewById<View>(R.id.back_view).setOnClickListener { // 点击空白区域
            // The first tap on the blank area only closes the keyboard; a tap with the keyboard
            // already hidden closes the dialog. isShowSoftKekBoard is kept current only through
            // notifyKeyBoardShow and notifyKeyBoardHide.
            if (isShowSoftKekBoard) {
                CustomLog.i(TAG, "关闭软键盘")
                inputMethodManager.hideSoftInputFromWindow(
                    msgInputEdit.windowToken,
                    0
                )
            } else {
                CustomLog.i(TAG, "输入框Dialog消失")
                dialog?.dismiss()
            }
        }

        // 锤子手机调整输入法方式
        if (Build.MODEL == "OE106") {
            CustomLog.i(TAG, "该用户为锤子手机，修改 windowSoftMode, 单独适配输入框弹起方式")
            msgInputEdit.imeOptions = EditorInfo.IME_NULL;
        }
    }

    private fun clearPromptView() {
        unreadMsgCount = 0
        msgPromptContainer.visibility = View.GONE
    }

    override fun onClick(v: View) {
        val viewId = v.id
        /**
         * 点击回调响应id
         */
        when (viewId) {
            R.id.hide_view_chatroom_btn -> dismissAndQuite()
            R.id.new_msg_prompt_container -> hidePromptAndScrollBottom()
            R.id.tv_send_msg_tip -> showEditDialog()
            R.id.iv_select_person_1, R.id.tv_send_to_1 -> openSelectPersonView()
            else -> {
            }
        }
    }

    private fun hidePromptAndScrollBottom() {
        // 隐藏未读消息提示控件
        clearPromptView()
        // 滚动到底部
        scrollToBottom()
    }

    private fun openSelectPersonView() {
        CustomLog.i(TAG, "openSelectPersonView()")
        // 只有自己在会议室内，不打开选择页面
        if (sdk.getParticipantsMap().size == 1) {
            CustomLog.e(TAG, "only me in meeting room, return!")
            return
        }
        // The chat room is closed before the subclass opens the picker.
        dismissAndQuite()
        needopenSelectPersonView()
    }

    private fun sendMsg(
        contents: String
    ) {
        CustomLog.i(TAG, "sendMsg()")
        if (cannotSendMsg(contents)) {
            CustomLog.e(TAG, "发送的消息为空，或者对方不在线，无法发送！")
            return
        }
        val msg: ChatMessageInfo
        if (outMsgBuf.sessionType == 16) {
            msg = ChatMessageInfo()
            msg.messageID = System.currentTimeMillis().toString()
            msg.senderNube = outMsgBuf.senderNube
            msg.senderName = outMsgBuf.senderName
            msg.receive = outMsgBuf.recvNube
            msg.msgContent = contents
            msg.chatType = 16
        }
        CustomLog.i(TAG, "会议室内开始发送消息：" + contents + ", 当前会话信息 ：" + outMsgBuf)

        // String.length counts UTF-16 units, so 200 is accepted and 201 is rejected. A rejected
        // message is not added or sent and stays in the input box. The keyboard and dialog are
        // closed in both cases.
        var  length = contents.length
        if (length > 200) {
            CustomToast.show(mContext, "最大支持200个字符", Toast.LENGTH_SHORT)
        } else {
            // 加入发送消息列表，刷新当前页面
            refreshMsgList(contents, 1)
            // 滚动刷新
            scrollToBottom()
            // 清空输入框
            msgInputEdit.setText("")
            // 清除新消息未读提示
            clearPromptView()
            // 发送消息
            sdk.sendMeetingChatMessage(outMsgBuf.sessionType, contents, outMsgBuf.recvNube, null)
        }
        // 关闭软键盘
        inputMethodManager.hideSoftInputFromWindow(msgInputEdit.windowToken, 0)
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    private fun cannotSendMsg(contents: String): Boolean {
        // Only an exact empty string is rejected here; text made only of spaces passes on to the
        // receiver check.
        if (contents.isEmpty()) {
            return true
        }
        // 只有大厅消息不需要判断收方是否在线
        if (receiverOffline()) {
            return true
        }
        return false
    }

    /**
     * Checking receiver state.
     */
    private fun receiverOffline(): Boolean {
        /** 私聊时，如果收方下线，发送消息无法送达。 */
        if (outMsgBuf.sessionType == 5) {
            return false
        }
        // 如果 当前成员 在 在线列表 中，则说明在线，允许发送
        for ((nube, value) in sdk.getParticipantsMap()) {
            if (nube == outMsgBuf.recvNube) {
                return false
            }
        }
        CustomToast.show(mContext, "对方已退会，消息无法发送", Toast.LENGTH_SHORT)
        msgInputEdit.setText("")
        // 关闭软键盘
        inputMethodManager.hideSoftInputFromWindow(msgInputEdit.windowToken, 0)
        dialog?.takeIf { it.isShowing }?.dismiss()
        return true
    }

    /**
     * Make send session from profile.
     */
    private fun makeSendSession() {
        // Sender identity is read once, at construction. Every outgoing message after that uses
        // these values.
        val memberNube = MeetingOuterManager.getInstance().accountID
        outMsgBuf.senderNube =  memberNube
        val memberName = MeetingOuterManager.getInstance().accountName
        outMsgBuf.senderName = memberName
    }

    /**
     * Make receive session from received message.
     * 收到消息后，写入 inMsgBuf
     */
    private fun makeRecvSession(
        sessionType: Int,
        senderNube: String,
        senderName: String,
        receive: String,
        recvName: String
    ) {
        inMsgBuf.sessionType = sessionType
        inMsgBuf.senderNube = senderNube
        inMsgBuf.senderName = senderName
        inMsgBuf.recvNube = receive
        // For type 16 the receiver label is the local "me" text. Otherwise it is the name
        // newMsgArrive resolved from receive, which falls back to the nube itself.
        if (sessionType == 16) {
            // 私聊：收方为自己
            inMsgBuf.recvName = OemUtils.getTextName(context, R.string.in_meeting_attendes_menu_host_me, "in_meeting_attendes_menu_host_me")
        } else {
            // 其他：使用传入的收件人名称
            inMsgBuf.recvName = recvName
        }
    }

    /**
     * Refresh msg list.
     *
     * @param contents
     * @param direction
     */
    private fun  refreshMsgList(contents: String, direction: Int) {
        // Every field except the text comes from outMsgBuf when direction is 1 and from inMsgBuf
        // for any other value. For incoming messages, makeRecvSession must run before this call,
        // which newMsgArrive does.
        msges.add(
            ChatMessage(
                contents,
                getMsgShowTime(),
                System.currentTimeMillis(),
                getMessageTitle(direction),
                getMsgType(direction),
                direction,
                getMsgRecvNube(direction),
                getMsgRecvName(direction),
                getMsgSendNube(direction),
                getMsgSendName(direction),
        ))
        refreshLastItem()
    }

    /**
     * Gets msg show time.
     *
     * @return the msg show time
     */
    private fun getMsgShowTime(): String {
        var timeShow = ""
        // A time label is only produced for the first message, or when the previous message is not
        // close enough in time per CommonUtil.isCloseEnough. An empty string means no label is
        // shown.
        if (msges.size > 0 && CommonUtil.isCloseEnough(msges.last().msgTimestamp, System.currentTimeMillis())) {
            timeShow = ""
        } else {
            timeShow = CommonUtil.getIMTimestamp()
        }
        return timeShow
    }

    /**
     * Gets msg recv nube.
     *
     * @param direction the direction
     * @return the msg recv nube
     */
    private fun getMsgRecvNube(direction: Int): String {
        var recvNube = ""
        if (direction == 1) {
            recvNube = outMsgBuf.recvNube
        } else {// 接收的消息
            recvNube = inMsgBuf.recvNube
        }
        return  recvNube
    }

    /**
     * Gets msg recv name.
     *
     * @param direction the direction
     * @return the msg recv name
     */
    private fun getMsgRecvName(direction: Int): String {
        var recvName = ""
        if (direction == 1) {
            recvName = outMsgBuf.recvName
        } else {// 接收的消息
            recvName = inMsgBuf.recvName
        }
        return recvName
    }

    /**
     * Gets msg send nube.
     *
     * @param direction the direction
     * @return the msg send nube
     */
    private fun  getMsgSendNube(direction: Int): String {
        var sendNube = ""
        if (direction == 1) {
            sendNube = outMsgBuf.senderNube
        } else {// 接收的消息
            sendNube = inMsgBuf.senderNube
        }
        return sendNube
    }

    /**
     * Gets msg send name.
     *
     * @param direction the direction
     * @return the msg send name
     */
    private fun getMsgSendName(direction: Int): String {
        var sendName = ""
        if (direction == 1) {
            sendName = outMsgBuf.senderName
        } else {// 接收的消息
            sendName = inMsgBuf.senderName
        }
        return sendName
    }

    /**
     * Gets message title.
     *
     * @param direction the direction
     * @return the message title
     */
    private fun getMessageTitle(direction: Int): String {
        var title = ""
        if (direction == 1) {
            // For an outgoing type 5 message, the title is the local sender's name; for other
            // types it is the recipient's name.
            title = if (outMsgBuf.sessionType == 5) {
                outMsgBuf.senderName
            } else {
                outMsgBuf.recvName
            }
        } else {// 接收的消息
            title = if (inMsgBuf.sessionType == 5) {
                inMsgBuf.senderName
            } else {
                inMsgBuf.senderName
            }
        }
        return title
    }

    /**
     * Gets msg type.
     *
     * @param direction the direction
     * @return the msg type
     */
    private fun  getMsgType(direction: Int): String {
        var msgType = ""
        if (direction == 1) {
            // Any session type other than 5 gets the localized private-chat label wrapped in
            // parentheses. Type 5 gets an empty string.
            if (outMsgBuf.sessionType != 5) {
                msgType =("(" + OemUtils.getTextName(context, R.string.in_meeting_chat_private_chat, "in_meeting_chat_private_chat") + ")")
            }
        } else {// 接收的消息
            if (inMsgBuf.sessionType != 5) {
                msgType = ("(" + OemUtils.getTextName(context, R.string.in_meeting_chat_private_chat, "in_meeting_chat_private_chat") + ")")
            }
        }
        return msgType
    }

    /**
     * Refresh last item.
     */
    private fun refreshLastItem() {
        val arrayLength = msges.size
        // This must follow the add, so the inserted position is size - 1. For example, after
        // adding to a list of 2 the size is 3, and item 2 is announced.
        msgAdapter.notifyItemInserted(arrayLength - 1)
    }

    /**
     * Scroll to bottom.
     */
    private fun scrollToBottom() {
        if (chatRecyclerView != null) {
            val lastPosition = msges.size - 1
            chatRecyclerView!!.scrollToPosition(lastPosition)
        }
    }

    /**
     * Dismiss and quite.
     */
    private fun dismissAndQuite() {
        // The input dialog and keyboard are closed before the view itself, so the dialog window
        // never outlives the chat room. The slide-out animation starts after dismiss.
        hideSoftInputFromWindow(mContext)
        // 关闭软键盘
        inputMethodManager.hideSoftInputFromWindow(msgInputEdit.windowToken, 0)
        dialog?.takeIf { it.isShowing }?.dismiss()
        dismiss()

        // 加载后退动画
        val animHide = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right)
        startAnimation(animHide)
    }

    /**
     * Sets session info.
     *
     * @param selected the selected
     */
    fun  setSessionInfo(selected: String) {
        CustomLog.i(TAG, "setSessionInfo() selected nube = $selected")
        // 再次赋值，确保 当前聊天对象是最后选择的对象
        selectedNube = selected
        // 当前聊天时大厅聊天
        if (selected == "PUBLIC_COMMUNICATE") {
            msgPrivate1.visibility = View.GONE
            OemUtils.getTextName(context, R.string.in_meeting_chat_all, "in_meeting_chat_all").apply {
                sendTo1.text = this
            }
            msgPrivate.visibility = View.GONE
            OemUtils.getTextName(context, R.string.in_meeting_chat_all, "in_meeting_chat_all").apply {
                sendTo.text = this
            }
            // Type 5 marks chat with everyone. The else branch below sets type 16 for a single
            // named participant.
            outMsgBuf.sessionType = 5
        } else {
            // 私聊收方为空，不进行任何修改
            if (selected?.isEmpty() == true) {
                return
            }
            // 1. 获取 私聊对象名称
            val name = getMemberName(selected)
            // 2. 文案修改为 私聊对象名称
            selectChatTarget.text = name
            // 3. 设置会话类型
            outMsgBuf.sessionType = 16
            // 4. 设置目标nube
            outMsgBuf.recvNube = selected
            // 5. 设置收方名称，填充标题名称
            outMsgBuf.recvName = name

            msgPrivate1.visibility = View.VISIBLE
            sendTo1.text = name
            msgPrivate.visibility = View.VISIBLE
            sendTo.text = name
            outMsgBuf.sessionType = 16
        }
        CustomLog.i(TAG, "setSessionInfo() outMsgBuf " + outMsgBuf)
    }

    /**
     * Show edit dialog.
     */
    private fun showEditDialog() {
        CustomLog.i(TAG, "showEditDialog()")
        // dialog is always non-null here, because initWidget, which runs from init, creates it
        // through initInputView.
        val window = dialog!!.window
        window?.takeIf { it != null }?.let {
            it.setGravity(Gravity.BOTTOM)
            val decorView = it.decorView
            decorView.setPadding(0, 0, 0, 0)
            val wl = it.attributes
            // 以下这两句是为了保证按钮可以水平满屏
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 设置显示位置
            it.attributes = wl
            dialog!!.show()
            // 设置软键盘自动弹出
            uiHandler.postDelayed({
                inputMethodManager.showSoftInput(
                    msgInputEdit,
                    0
                )
            }, 200)
        }
    }

    /**
     * Notify or hide keyboard events.
     */
    fun notifyKeyBoardShow() {
        CustomLog.i(TAG, "notifyKeyBoardShow()")
        inputContentView.requestLayout() // 重新布局以显示编辑框
        isShowSoftKekBoard = true
    }

    fun notifyKeyBoardHide() {
        CustomLog.i(TAG, "notifyKeyBoardHide()")
        inputContentView.requestLayout() // 重新布局以显示编辑框
        isShowSoftKekBoard = false
    }

    /**
     * The unread count is reset after super.show(), so reportUnIMReadCount sees isShowing and
     * reports 0. setSessionInfo runs last, so both the panel and the dialog texts reflect
     * selectedNube.
     */
    override fun show() {
        super.show()
        CustomLog.i(TAG, "show chatroom view")
        visibilityChanged()
        scrollToBottom()
        // 清空未读消息数量
        reportUnIMReadCount(0)
        clearPromptView()
        // 检查参会人数是否为1，只有自己时切换为大厅聊天
        checkParticipatorNumbers()
        // 检查当前会议是否禁言
        checkChatState()
        setSessionInfo(selectedNube)
    }

    override fun dismiss() {
        super.dismiss()
        visibilityChanged()
    }

    private fun checkParticipatorNumbers() {
        CustomLog.i(TAG, "checkParticipatorNumbers()")
        val size: Int = sdk.getParticipantsMap().size
        // When the local user is alone, the picker icons are hidden and the session is forced to
        // type 5.
        if (size == 1) {// 只有自己在会议室内
            /** 处理select控件 */
            selectPerson1.visibility = View.GONE
            msgPrivate1.visibility = View.GONE
            sendTo1.text = (OemUtils.getTextName(context, R.string.in_meeting_chat_all, "in_meeting_chat_all"))
            /** 底部弹出窗口样式的聊天输入框弹窗Dialog的显示内容 */
            SelectPerson.visibility = View.GONE
            msgPrivate.visibility = View.GONE
            sendTo.text = (OemUtils.getTextName(context, R.string.in_meeting_chat_all, "in_meeting_chat_all"))
            outMsgBuf.sessionType = 5
        } else {
            selectPerson1.visibility = View.VISIBLE
            /** 底部弹出窗口样式的聊天输入框弹窗Dialog的显示内容 */
            SelectPerson.visibility = View.VISIBLE
        }
    }

    private fun checkChatState() {
        CustomLog.i(TAG, "checkChatState()")
        val state: Int = sdk.getMeetingChatState()
        // Only state 1 allows chatting. Any other value discards the draft, closes the keyboard
        // and dialog, and swaps the input row for the muted notice.
        allowChat = state == 1
        if (allowChat) {
            imInputLayout.visibility = View.VISIBLE
            forbiddenSpeech.visibility = View.GONE
        } else {
            msgInputEdit.setText("")
            inputMethodManager.hideSoftInputFromWindow(msgInputEdit.windowToken, 0)
            dialog?.takeIf { it.isShowing }?.dismiss()
            imInputLayout.visibility = View.GONE
            forbiddenSpeech.visibility = View.VISIBLE
        }
    }

    /**
     * Check msg.
     *
     * @param msg the msg
     */
    fun checkMsg(msg: ChatMessageInfo) {
        CustomLog.i(TAG, "收到 IM 新消息: ${msg.msgContent} | ${msg.messageID} ${msg.senderName} ${msg.senderNube}")
        // Messages whose sender is the local account are dropped. sendMsg has already added them
        // to msges as outgoing, so keeping them would show them twice.
        if (!isMsgValid(msg)) {
            return
        }
        // Handler() is bound to the looper of the thread that built this view. msges, the adapter
        // and the prompt views are therefore only touched on that thread, whatever thread calls
        // checkMsg.
        uiHandler.post { newMsgArrive(msg) }
    }

    /**
     * 判断信息是否是自己发的
     *
     * @param message
     * @return true if message is valid
     */
    private fun isMsgValid(
        message: ChatMessageInfo
    ): Boolean {
        return message.senderNube != MeetingOuterManager.getInstance().accountID
    }

    /**
     * New msg arrive.
     *
     * @param msg the msg
     */
    private fun newMsgArrive(
        msg: ChatMessageInfo
    ) {
        CustomLog.i(TAG, "收到 IM 新消息: $msg")

        msg?.let { it ->
            // Update session.
            val recvName = getMemberName(it.receive)
            // 1. 新消息进来，写入inMsgBuf
            makeRecvSession(it.chatType, it.senderNube, it.senderName, it.receive, recvName)

            // Refresh msg list.
            refreshMsgList(msg.msgContent,
                2)
            // Control prompt view.
            if (isLastMessageVisible()) {
                scrollToBottom()
            } else {
                showPromptView()
            }
            // Report unread msg count.
            reportUnIMReadCount(1)
        }
    }

    private fun reportUnIMReadCount(count: Int) {
        CustomLog.i(TAG, "reportUnIMReadCount : $count")
        // While the panel is showing, the main-view counter resets to 0. Otherwise it grows by one
        // per call, whatever the argument is. For example, three messages while hidden report 1,
        // 2, 3; the next show() reports 0.
        if (isShowing) {
            mainViewUnreadMsgCount = 0
        } else {
            mainViewUnreadMsgCount++
        }
        haveNotReadCount(mainViewUnreadMsgCount)
    }

    private fun showPromptView() {
        msgPromptContainer.visibility = View.VISIBLE
        // This counts arrivals while the list is not at the bottom. clearPromptView resets it when
        // the user scrolls to the end, taps the prompt, sends, or the view is shown.
        unreadMsgCount++
        contentView.findViewById<TextView>(R.id.unread_msg_prompt_tv).text =
            "$unreadMsgCount 条未读消息"
    }

    /**
     * This falls back to the nube itself when no participant matches or the match has an empty
     * name. An empty nube returns an empty string.
     */
    private fun getMemberName(nube: String): String {
        var nicker = ""
        var name: String = nube
        if (!TextUtils.isEmpty(nube)) {
            for  ((key, item) in sdk.getParticipantsMap()) {
                if (item.accountId == nube) {
                    nicker = item.accountName
                    break
                }
            }
        }

        if (TextUtils.isEmpty(nicker)) {
            CustomLog.i(TAG, "获取昵称失败或该用户没有昵称，使用极讯号代替")
        } else {
            name = nicker
        }

        return name
    }

    private fun isLastMessageVisible(): Boolean {
        val lastPosition = msges.size - 1
        // This allows a one-item slack. With 10 messages (last index 9), a last fully visible
        // position of 8 gives 9 < 9, which is false, so it counts as visible. Position 7 gives 8 <
        // 9, so it does not. In newMsgArrive this check runs right after the new item is added and
        // before the list lays out again. So the previous last item being fully on screen is
        // treated as "at the bottom". On an empty list, lastPosition is -1 and the result is true.
        return if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 < lastPosition) {
            false
        } else true
    }

    override fun onItemClick(widgetID: Int, pos: Int, direction: Int) {
        // 根据 返回值是收件方还是发件方，来改变 chatType 聊天类型
        // 点击了收件方，直接进入私聊页面，聊天对象是消息接收方同一个人
        // 点击了发件方，直接进入私聊页面，聊天对象是消息发送方同一个人
        if (direction == 1) {
            //当前消息中收件方，送至收件方的私聊
            setSessionInfo(msges.get(pos).recvNube)
        } else {
            //当前消息中发件方，送至发件方的私聊
            setSessionInfo(msges.get(pos).senderNube)
        }
    }

    override fun release() {
        super.release()
        // This removes the same listener instance that initSDK registered.
        sdk?.takeIf { true }?.removeConferenceListener(mConferenceListener)
    }

    protected abstract fun haveNotReadCount(count: Int)

    protected abstract fun needopenSelectPersonView()

    protected abstract fun noticeShowBarrageMsg(
        msg: ChatMessageInfo?
    )

    protected abstract fun visibilityChanged()

    /**
     * Kotlin runs property initializers and init blocks in source order. Placing this block last
     * means msges, uiHandler and both buffers already exist when initWidget builds the adapter.
     * The listener must be assigned before initSDK registers it.
     */
    init {
        // 初始化所有控件
        initWidget()
        /** Make send session. */
        makeSendSession()

        /** 获取输入法管理器 */
        inputMethodManager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        mConferenceListener = object : ConferenceListener() {
            override fun onUserJoin(accountId: String?, accountName: String?) {
                super.onUserJoin(accountId, accountName)
                CustomLog.d(TAG, "onUserJoin, accountId =$accountId, accountName =$accountName")
                checkParticipatorNumbers()
            }

            override fun onUserLeave(accountId: String?, accountName: String?) {
                super.onUserLeave(accountId, accountName)
                CustomLog.d(TAG, "onUserLeave, accountId =$accountId, accountName =$accountName")
                checkParticipatorNumbers()
            }

            override fun onMeetingChatStateChange(state: Int) {
                super.onMeetingChatStateChange(state)
                CustomLog.d(TAG, "onMeetingChatStateChange, state =$state")
                checkChatState()
            }
        }
        // 初始化 会议sdk
        initSDK()
    }
}
