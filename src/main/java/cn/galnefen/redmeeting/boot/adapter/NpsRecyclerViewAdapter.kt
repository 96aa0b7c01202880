/*
 * Binds a list of NPS servers to rows that show the name, the master URL and a check mark on
 * checked entries. A row click sends the row position and the opposite of its current checked
 * state to the listener. The adapter never changes the list itself, so the caller must update the
 * entries and notify the adapter.
 */
package cn.galnefen.redmeeting.boot.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galnefen.redmeeting.R
import cn.galnefen.redmeeting.boot.activity.NpsAddressData

/**
 * NPS 服务器列表：每行显示名称和主地址，选中的一行带勾；点击一行回调 onChecked
 */
class NpsRecyclerViewAdapter(
        context: Context,
        private val list: List<NpsAddressData>,
        private val listener: OnCheckedChangedListener
) : RecyclerView.Adapter<NpsRecyclerViewAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.nps_name_tv)
        val url: TextView = view.findViewById(R.id.nps_url_tv)
        val check: ImageView = view.findViewById(R.id.nps_check_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.item_nps_server, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nps = list[position]
        holder.name.text = nps.name
        holder.url.text = nps.masterNpsUrl
        // INVISIBLE keeps the icon's space, so rows line up whether or not they are checked.
        holder.check.visibility = if (nps.isChecked) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // The position is read at click time, so a row that has moved reports its current
            // index. NO_POSITION, which occurs while a row is being removed, is ignored.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                listener.onChecked(pos, !list[pos].isChecked)
            }
        }
    }

    override fun getItemCount(): Int = list.size
}
