/*
 * Binds the final row of a QoS table, filling its two cells with the item's bottom name and bottom
 * value.
 */
package cn.obvolor.menuview.adapter

import android.view.View
import android.widget.TextView

import cn.obvolor.jmeetingsdk.R
import cn.obvolor.menuview.vo.QosData

class QosTableBodyLastViewHolder(itemView: View) : QosViewHolder(itemView)
{
    private var content1:TextView = itemView.findViewById(R.id.qos_item_table_last_section_1)
    private var content2:TextView = itemView.findViewById(R.id.qos_item_table_last_section_2)

    override fun bindViewData(qos: QosData,pos:Int) {
        content1.text = qos.tableItemBottomName
        content2.text = qos.tableItemBottomValue
    }
}
