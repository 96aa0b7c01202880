/*
 * Common base that lets MsgAdapter bind either row type through bindViewData.
 */
package cn.obvolor.im

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class MsgBasicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun getItemView(): View {
        return itemView
    }

    abstract fun bindViewData(msg: ChatMessage, pos: Int, listener: ItemClickListener)
}
