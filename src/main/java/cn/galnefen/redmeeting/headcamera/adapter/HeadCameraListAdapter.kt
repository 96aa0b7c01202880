/*
 * Shows one row per CamInfo in a list widget, filling each row's text view with the entry's
 * modelName. The adapter reads straight from the list it was given, so it reflects whatever that
 * list holds when getCount and getView are called. Rows are recycled: the first inflation stores a
 * ViewHolder in the view's tag, and later reuses read it back instead of looking the TextView up
 * again.
 */
package cn.galnefen.redmeeting.headcamera.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import cn.galnefen.redmeeting.R
import cn.galnefen.redmeeting.headcamera.bean.CamInfo

import java.util.concurrent.CopyOnWriteArrayList

class HeadCameraListAdapter(
    private val context: Context,
    private val cameraList: CopyOnWriteArrayList<CamInfo>,
) :
    BaseAdapter() {
    private val tag: String = HeadCameraListAdapter::class.java.simpleName
    private class ViewHolder {
        lateinit var cameraNameTv: TextView
    }

    override fun getItem(position: Int): Any {
        return cameraList[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is only the row position, so an id points to a different camera once the list is
        // reordered or shrinks.
        return position.toLong()
    }

    override fun getCount(): Int {
        // Both branches give the same result, since an empty list has size 0.
        return if (cameraList.isNotEmpty()) {
            cameraList.size
        } else {
            0
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_head_camera_item, null)
            holder = ViewHolder()
            holder.cameraNameTv = convertView.findViewById(R.id.tv_camera_name)
            convertView.tag = holder
        } else {
            // The cast holds only because every recycled view passed in was created by the branch
            // above with a ViewHolder tag.
            holder = convertView.tag as ViewHolder
        }
        // The position must be below the current list size, or this lookup throws.
        val camInfo: CamInfo = cameraList[position]
        holder.cameraNameTv.text=camInfo.modelName
        return convertView
    }
}
