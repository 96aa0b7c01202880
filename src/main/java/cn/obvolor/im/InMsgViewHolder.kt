/*
 * Fills the incoming-message row that MsgAdapter creates for direction 2 from a ChatMessage. An
 * empty time hides its label, and a tap on the chat type reports direction 2 to the listener.
 */
package cn.obvolor.im

import android.view.View
import android.widget.TextView
import cn.obvolor.jmeetingsdk.R

class InMsgViewHolder(itemView: View) : MsgBasicViewHolder(itemView) {
    private val msgTimeTv = itemView.findViewById<TextView>(R.id.msg_time_tv)
    private val titleTv = itemView.findViewById<TextView>(R.id.msg_title_tv)
    private val chatTypeTv = itemView.findViewById<TextView>(R.id.chat_type_tv)
    private val contentTv = itemView.findViewById<TextView>(R.id.msg_content_tv)

    override fun bindViewData(msg: ChatMessage, pos: Int, listener: ItemClickListener) {
        contentTv.text = msg.msgContent

        titleTv.text = msg.msgTitle

        chatTypeTv.text = msg.msgType

        // With an empty msgTime the label is set to GONE, so the row shows no blank space for it.
        if (msg.msgTime.length == 0) {
            msgTimeTv.visibility = View.GONE
        } else {
            msgTimeTv.visibility = View.VISIBLE
            msgTimeTv.text = msg.msgTime
        }

        // The listener is set again on every bind, so a recycled view reports its current
        // position.
        chatTypeTv.setOnClickListener {
            listener.onItemClick(R.id.chat_type_tv, pos, 2)
        }
    }
}
