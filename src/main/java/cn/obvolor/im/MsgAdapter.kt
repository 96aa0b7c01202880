/*
 * RecyclerView adapter that shows a list of ChatMessage rows in two layouts. getItemViewType
 * returns each message's direction. onCreateViewHolder turns a 2 into an incoming holder and any
 * other value into an outgoing one. onBindViewHolder passes the message, its position and the
 * shared listener to the holder. The adapter keeps the list it was given, so changes to that list
 * need a RecyclerView notify call.
 */
package cn.obvolor.im

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.obvolor.jmeetingsdk.R

class MsgAdapter(private val mContext: Context,private val msgList: ArrayList<ChatMessage>, private val listener: ItemClickListener) : RecyclerView.Adapter<MsgBasicViewHolder>() {
    private val inflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgBasicViewHolder {
        // view type 2 is an incoming message, anything else is outgoing
        return if (viewType == 2) {
            val view = inflater.inflate(R.layout.meeting_im_item_in, parent, false)
            InMsgViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.meeting_im_item_out, parent, false)
            OutMsgViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: MsgBasicViewHolder, pos: Int) {
        val data = msgList[pos]

        holder.bindViewData(data, pos, listener)
    }

    override fun getItemCount(): Int {
        return msgList.size
    }

    /**
     * For example, a message with direction 1 gets the outgoing layout.
     */
    override fun getItemViewType(position: Int): Int {
        val data = msgList[position]
        return data.direction
    }
}
