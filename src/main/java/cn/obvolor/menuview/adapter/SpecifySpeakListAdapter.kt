/*
 * Binds a list of Participator entries to list rows showing an avatar, a name, a status text and a
 * loading spinner. getView inflates the row layout only when no recycled view is passed in. It
 * caches the row's child views in a ViewHolder stored as the view's tag, then sets every shown
 * field again on each call, so a recycled row keeps nothing from its previous entry. getCount,
 * getItem and getItemId read the same list by position.
 */
package cn.obvolor.menuview.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import galnefen.net.conference.ConferenceSDK

import cn.obvolor.jmeetingsdk.R
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.RoundImageView

import com.bumptech.glide.Glide

class SpecifySpeakListAdapter(
    private var context: Context,
    private var participatorList: List<Participator>,
    private var conferenceSDK: ConferenceSDK
) : BaseAdapter() {

    private val TAG = "SpecifySpeakListAdapter"

    /**
     * Loaded once per adapter and set on every row, so all waiting rows run the same Animation
     * object.
     */
    private var loadingAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.jmeetingsdk_loading_animation)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        var holder: ViewHolder? = null
        val participator = participatorList[position]
        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and its views are looked up once.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.meeting_room_specify_speak_lv_item, null)
            holder = ViewHolder()

            holder.participatorHeadImg = convertView.findViewById<View>(R.id.iv_speak_head) as RoundImageView
            holder.participatorStatusImg = convertView.findViewById<View>(R.id.iv_speak_status) as ImageView
            holder.participatorNameTv = convertView.findViewById<View>(R.id.tv_speak_name) as TextView
            holder.participatorStatusTv = convertView.findViewById<View>(R.id.tv_speak_status) as TextView
            holder.participatorLoading = convertView.findViewById<View>(R.id.iv_loading) as ImageView

            convertView!!.tag = holder
        } else {
            // A recycled row already holds its ViewHolder as its tag, so no findViewById calls are
            // repeated.
            holder = convertView!!.tag as ViewHolder
        }

        val headUrlLength = participator.headUrl.length
        // With an empty URL, clearing first cancels any Glide load still pending for this recycled
        // view, so an earlier entry's avatar cannot replace the default one later.
        if (headUrlLength > 0) {
            Glide.with(context).load(participator.headUrl).into(holder.participatorHeadImg!!)
        } else {
            Glide.with(context).clear(holder.participatorHeadImg!!)
            holder.participatorHeadImg!!.setImageResource(R.drawable.ic_round_avatar)
        }
        // The status icon is hidden for every row in this list.
        holder.participatorStatusImg!!.visibility = View.INVISIBLE
        // An empty account name falls back to a fixed label.
        holder.participatorNameTv!!.text = if (participator.accountName.length > 0) participator.accountName else "未命名"
        holder.participatorStatusTv!!.text = context.getString(R.string.in_meeting_choose)

        holder.participatorLoading!!.setAnimation(loadingAnimation)
        // Both branches set both visibilities, so a waiting row shows only the spinner and any
        // other row shows only the status text, whatever state the recycled view had.
        if (participator.isWaiting) {
            holder.participatorLoading!!.startAnimation(loadingAnimation)
            holder.participatorLoading!!.visibility = View.VISIBLE
            holder.participatorStatusTv!!.visibility = View.GONE
        } else {
            holder.participatorLoading!!.clearAnimation()
            holder.participatorLoading!!.visibility = View.GONE
            holder.participatorStatusTv!!.visibility = View.VISIBLE
        }

        return convertView
    }

    override fun getItem(position: Int): Any {
        return participatorList[position]
    }

    override fun getCount(): Int {
        return participatorList.size
    }

    /**
     * The id is the position, so it names a row slot rather than a participant.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class ViewHolder {
        lateinit var participatorHeadImg: RoundImageView
        lateinit var participatorStatusImg: ImageView
        lateinit var participatorNameTv: TextView
        lateinit var participatorStatusTv: TextView
        lateinit var participatorLoading: ImageView
    }

}
