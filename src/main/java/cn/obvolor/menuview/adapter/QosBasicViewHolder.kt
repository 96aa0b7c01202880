/*
 * Binds one name/value row of the QoS list, taking its text, highlight colour and divider from a
 * QosData item.
 */
package cn.obvolor.menuview.adapter

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.obvolor.jmeetingsdk.R
import cn.obvolor.menuview.vo.QosData

class QosBasicViewHolder(itemView: View, private val mContext: Context) : QosViewHolder(itemView) {
    private var nameTv: TextView = itemView.findViewById(R.id.qos_basic_item_name_tv)
    private var valueTv: TextView = itemView.findViewById(R.id.qos_basic_item_value_tv)
    private var divider: View = itemView.findViewById(R.id.qos_basic_divider)
    private var dividerLast: View = itemView.findViewById(R.id.qos_title_divider_last)
    override fun bindViewData(qos: QosData, pos:Int) {
        nameTv.text = qos.basicItemName
        valueTv.text = qos.basicItemValue

        // A non-empty detailsKey overrides the basic fields, so such an item shows detailsKey and
        // detailsValue even when basicItemName is set.
        if (!qos.detailsKey.isNullOrEmpty()) {
            nameTv.text = qos.detailsKey
            valueTv.text = qos.detailsValue
        }

        //是否需要高亮展示
        var colorItem = R.color.white
        // Highlighted rows use the SDK text colour and all others white; the colour is set on
        // every bind, so a recycled holder never keeps an old highlight.
        if (qos.needHighlight) {
            colorItem = R.color.jmeetingsdk_text_color
        }

        // Both branches resolve the same colour resource for both text views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nameTv.setTextColor(ContextCompat.getColor(mContext, colorItem))
            valueTv.setTextColor(ContextCompat.getColor(mContext, colorItem))
        } else {
            nameTv.setTextColor(mContext.resources.getColor(colorItem))
            valueTv.setTextColor(mContext.resources.getColor(colorItem))
        }

        // INVISIBLE rather than GONE keeps the hidden divider's space. The last detail item shows
        // dividerLast, and every other item shows the regular divider.
        if (qos.isLastDetailsItem) {
            dividerLast.visibility = View.VISIBLE
            divider.visibility = View.INVISIBLE
        } else {
            dividerLast.visibility = View.INVISIBLE
            divider.visibility = View.VISIBLE
        }
    }
}
