package cn.obvolor.menuview.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.obvolor.jmeetingsdk.R

class MsgViewHolder(itemView:View) :RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once, when the holder is created. The layout must hold these ids.
     */
    var rl_msg_bg:RelativeLayout = itemView.findViewById<View>(R.id.rl_msg_bg) as RelativeLayout
    var tv_msgSender:TextView = itemView.findViewById<View>(R.id.tv_msg_sender) as TextView
    var tv_msgContent:TextView = itemView.findViewById<View>(R.id.tv_msg_content) as TextView
}
