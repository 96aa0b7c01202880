/*
 * Base holder for QoS rows; QosAdapter calls bindViewData with each item and its position.
 */
package cn.obvolor.menuview.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.obvolor.menuview.vo.QosData

abstract class QosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    val itemView = itemView
    abstract fun bindViewData(qos: QosData, pos:Int)
}
