/*
 * Binds one ordinary row of a QoS table. It copies the five table strings of a QosData into five
 * cells, in order from first to fifth. The pos argument is not read. The cells are looked up when
 * the holder is created, so the layout must contain all five ids.
 */
package cn.obvolor.menuview.adapter

import android.view.View
import android.widget.TextView

import cn.obvolor.jmeetingsdk.R
import cn.obvolor.menuview.vo.QosData

class QosTableBodyNormalViewHolder(itemView: View) : QosViewHolder(itemView) {
    private var content1:TextView = itemView.findViewById(R.id.qos_item_table_section_1)
    private var content2:TextView = itemView.findViewById(R.id.qos_item_table_section_2)
    private var content3:TextView = itemView.findViewById(R.id.qos_item_table_section_3)
    private var content4:TextView = itemView.findViewById(R.id.qos_item_table_section_4)
    private var content5:TextView = itemView.findViewById(R.id.qos_item_table_section_5)
    override fun bindViewData(qos: QosData,pos:Int) {
        content1.text = qos.tableItemFirst
        content2.text = qos.tableItemSecond
        content3.text = qos.tableItemThird
        content4.text = qos.tableItemFourth
        content5.text = qos.tableItemFifth
    }
}
