/*
 * Binds a QoS table title row: the title name, the rate text, an up or down arrow and a divider.
 * The arrow points up only when titleArrowType equals exactly QOS_TABLE_ARROW_TYPE_UP; any other
 * value, null included, shows the down arrow.
 */
package cn.obvolor.menuview.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.obvolor.jmeetingsdk.R
import cn.obvolor.menuview.vo.QosData

class QosTableTitleViewHolder(itemView: View) : QosViewHolder(itemView) {
    private var titleTv:TextView = itemView.findViewById(R.id.qos_basic_title_name_tv)
    private var speedTv:TextView = itemView.findViewById(R.id.qos_basic_title_speed_tv)
    private var arrowIv:ImageView = itemView.findViewById(R.id.speed_arrow_iv)
    private var divider:View = itemView.findViewById(R.id.qos_title_divider)
    /**
     * Read once at construction from the freshly inflated layout, before any bind changes it, so a
     * recycled holder can be put back to it.
     */
    private val dividerDefaultVisibility: Int = divider.visibility
    override fun bindViewData(qos: QosData,pos:Int) {
        titleTv.text = qos.titleItemName
        speedTv.text = qos.titleItemRate

        if (qos.titleArrowType == "QOS_TABLE_ARROW_TYPE_UP") {
            arrowIv.setImageResource(R.drawable.ic_speed_arrow_up)
        } else {
            arrowIv.setImageResource(R.drawable.ic_speed_arrow_down)
        }
        // The divider is visible for detail title items; other items get the layout's default visibility.
        if (qos.isDetailTitleItem) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = dividerDefaultVisibility
        }
    }
}
