/*
 * Shows a flat list of QosData items in a RecyclerView, where each item's own itemViewType picks
 * one of four layouts and holder classes. getItemViewType reads the type from the item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the item and its
 * position to the holder's bindViewData. A type other than the basic, title and normal-row
 * constants falls through to the last-row layout.
 */
package cn.obvolor.menuview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.obvolor.jmeetingsdk.R
import cn.obvolor.menuview.Constant
import cn.obvolor.menuview.vo.QosData

import java.util.ArrayList

/**
 * The list is held by reference, so the caller changes it and then notifies the adapter.
 */
class QosAdapter(private val mContext: Context, private val qosList: ArrayList<QosData>) : androidx.recyclerview.widget.RecyclerView.Adapter<QosViewHolder>() {

    private val inflater =  LayoutInflater.from(mContext)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): QosViewHolder {
        val holder: QosViewHolder = when (viewType) {
            Constant.ITEM_VIEW_TYPE_BASIC -> {
                val view = inflater.inflate(R.layout.qos_list_basic_item, viewGroup, false)
                QosBasicViewHolder(view, mContext)
            }
            Constant.ITEM_VIEW_TYPE_TITTLE -> {
                val view = inflater.inflate(R.layout.qos_list_title_item, viewGroup, false)
                QosTableTitleViewHolder(view)
            }
            Constant.ITEM_VIEW_TYPE_NORMAL_TABLE_ROW -> {
                val view = inflater.inflate(R.layout.qos_item_table_line_normal, viewGroup, false)
                QosTableBodyNormalViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.qos_item_table_line_last, viewGroup, false)
                QosTableBodyLastViewHolder(view)
            }
        }
        return holder
    }
    override fun onBindViewHolder(holder: QosViewHolder, pos: Int) {
        // A position past the end of the list binds nothing, so that holder keeps whatever it
        // showed before.
        if (pos>=qosList.size) {
            return
        }
        val qos = qosList[pos]
        holder.bindViewData(qos,pos)
    }
    override fun getItemViewType(position: Int): Int {
        val qosData = qosList[position]
        return qosData.itemViewType
    }
    override fun getItemCount(): Int {
        return qosList.size
    }
}
