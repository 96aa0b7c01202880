/*
 * Binds BarrageMessage entries from a list that BarrageView owns and mutates into rows showing a
 * sender label and a message line. Full binds and payload binds both go through updateUI. updateUI
 * picks the texts by private or group message and by whether the local account sent it, then
 * either plays the fade or restores the normal colors. refactorContent shortens long texts with a
 * limit counted in Chinese characters, and row taps go to the single listener set through
 * setOnItemClickListener.
 */
package cn.obvolor.menuview.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

import androidx.recyclerview.widget.RecyclerView

import cn.obvolor.jmeetingsdk.MeetingOuterManager
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.menuview.vo.BarrageMessage
import cn.obvolor.util.StringUtils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 弹幕列表适配器
 */
class BarrageAdapter(private val mContext: Context, private var dataList: CopyOnWriteArrayList<BarrageMessage>) : RecyclerView.Adapter<MsgViewHolder>() {

    private val TAG = "BarrageAdapter"

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    private val uiHandler = Handler()
    private var mOnItemClickListener : OnItemClickListener?= null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val view = inflater.inflate(R.layout.meeting_room_barrage_msg_item, parent,false)
        return MsgViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        updateUI(holder, position)
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int, payloads: MutableList<Any>) {
            // Partial rebinds, such as the fade notification, end in the same updateUI as a full
            // bind.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
                return
            }
            updateUI(holder, position)
    }

    private fun updateUI(holder: MsgViewHolder, position: Int) {
        // The shared list can shrink between a notify and the bind, so positions past its end are
        // ignored.
        if (position >= dataList.size) {
            return
        }
        val item = dataList[position]
        if (item.isPrivateMsg) {
            if (item.msgSenderNube.equals(MeetingOuterManager.getInstance().accountID)) {
                // 自己发送的私聊消息
                holder.tv_msgSender.setText("您(私聊)" + refactorContent(4, item.msgReceiverName))
                holder.tv_msgContent.setText(refactorContent(15, item.msgContent))
            } else {
                // 收到的私聊消息
                holder.tv_msgSender.setText("私聊")
                holder.tv_msgContent.setText("收到私聊消息，打开聊天窗口查看")
            }
        } else {
            // 普通群聊消息
            holder.tv_msgSender.setText(refactorContent(4, item.msgSenderName))
            holder.tv_msgContent.setText(refactorContent(15, item.msgContent))
        }
        if (item.isFading) {
            val translateAnimation = AlphaAnimation(1.0f, 0.0f)
            translateAnimation.setDuration(1000) //设置动画的过渡时间.（1秒）
            // One repeat plays the 1 s fade twice, and with fill-after off the views return to
            // full opacity when it ends; BarrageView removes the entry one second after the fade
            // starts.
            translateAnimation.setRepeatCount(1)
            translateAnimation.setFillAfter(false) //在动画结束后是否保留动画最后那一帧的状态，false不保留，true保留。
            holder.rl_msg_bg.startAnimation(translateAnimation)
            holder.tv_msgSender.startAnimation(translateAnimation)
            holder.tv_msgContent.startAnimation(translateAnimation)
        } else {
            // Holders are recycled, so the normal background and colors are reapplied on every
            // non-fading bind.
            holder.rl_msg_bg.setBackgroundResource(R.drawable.shpae_barrage_msg_item_bg_normal)
            holder.tv_msgSender.setTextColor(mContext.resources.getColor(R.color.barrage_msg_sender_text_normal_color))
            // Received private messages get their own content color; own private messages and
            // group messages share the normal one.
            if (item.isPrivateMsg && !item.msgSenderNube.equals(MeetingOuterManager.getInstance().accountID)) {
                holder.tv_msgContent.setTextColor(mContext.resources.getColor(R.color.barrage_private_msg_text_normal_color))
            } else {
                holder.tv_msgContent.setTextColor(mContext.resources.getColor(R.color.barrage_msg_content_text_normal_color))
            }
        }
        holder.rl_msg_bg.setOnClickListener {
            if(mOnItemClickListener != null){
                mOnItemClickListener!!.onItemClick()
            }
        }
    }

    /**
     * 重构标题字符串，移除超出限制长度的字符，并显示...
     * @param limitedCount 限制长度（以中文字符计）
     * @param content 内容
     */
    private fun refactorContent(limitedCount: Int, content: String): String {
        var result: String = content
        if (result.length <= limitedCount) {
            return result
        }
        // Strings that StringUtils reports as all lowercase, all uppercase or free of Chinese get
        // twice the limit: with limit 4, a 10-letter lowercase word becomes its first 8 letters
        // plus "...", while a 6-letter one is kept whole.
        if (StringUtils.isAllSmallLetter(result)) {
            if (result.length > limitedCount * 2) {
                result = result.substring(0, limitedCount * 2)
                result = "$result..."
            }
        } else if (StringUtils.isAllBigLetter(result)) {
            if (result.length > limitedCount * 2) {
                result = result.substring(0, limitedCount * 2)
                result = "$result..."
            }
        } else if (StringUtils.isAllChinese(result)) {
            // All-Chinese strings get exactly the limit: six Chinese characters with limit 4
            // become the first four plus "...".
            if (result.length > limitedCount) {
                result = result.substring(0, limitedCount)
                result = "$result..."
            }
        } else if (!StringUtils.isContainChinese(result)) {
            if (result.length > limitedCount * 2) {
                result = result.substring(0, limitedCount * 2)
                result = "$result..."
            }
        } else {
            // 混合类型字符串
            if (result.length > limitedCount) {
                // Mixed strings are measured with StringUtils.calculateLength on growing prefixes;
                // the cut falls before the first character that pushes the measure past twice the
                // limit.
                var calculateLength = 0
                var end = -1
                for (i in 1..result.toCharArray().size) {
                    val substring = result.substring(0, i)
                    calculateLength = StringUtils.calculateLength(substring)
                    if (calculateLength > limitedCount * 2) {
                        end = i - 1
                        break
                    }
                }
                // If no prefix exceeds that measure, end stays -1 and the string is kept whole
                // without an ellipsis.
                if (end != -1) {
                    result = result.substring(0, end)
                    result = "$result..."
                }
            }
        }
        return result
    }

    fun setOnItemClickListener(listener: OnItemClickListener){
        mOnItemClickListener = listener
    }
}
