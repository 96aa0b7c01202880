/*
 * Fills the outgoing-message row, which is used for any direction other than 2, from a
 * ChatMessage. Like the incoming holder it hides an empty time label. It also shows a send-to
 * label, and a tap on the chat type reports direction 1.
 */
package cn.obvolor.im

import android.view.View
import android.widget.TextView
import cn.obvolor.jmeetingsdk.R

class OutMsgViewHolder(itemView: View) : MsgBasicViewHolder(itemView) {
    private val msgTimeTv = itemView.findViewById<TextView>(R.id.msg_time_tv)
    private val msgSendTV = itemView.findViewById<TextView>(R.id.tv_send_to)
    private val titleTv = itemView.findViewById<TextView>(R.id.msg_title_tv)
    private val chatTypeTv = itemView.findViewById<TextView>(R.id.chat_type_tv)
    private val contentTv = itemView.findViewById<TextView>(R.id.msg_content_tv)

    override fun bindViewData(msg: ChatMessage, pos: Int, listener: ItemClickListener) {
        contentTv.text = msg.msgContent

        titleTv.text = msg.msgTitle

        chatTypeTv.text = msg.msgType

        if (msg.msgTime.length == 0) {
            msgTimeTv.visibility = View.GONE
        } else {
            msgTimeTv.visibility = View.VISIBLE
            msgTimeTv.text = msg.msgTime
        }

        // The send-to label shows only when msgType is not empty, so a msgType of "" hides it.
        msgSendTV.visibility = if (msg.msgType.length == 0) View.GONE else View.VISIBLE

        // The position is fixed at bind time, and outgoing rows report direction 1 to the
        // listener.
        chatTypeTv.setOnClickListener {
            listener.onItemClick(R.id.chat_type_tv, pos, 1)
        }
    }
}
