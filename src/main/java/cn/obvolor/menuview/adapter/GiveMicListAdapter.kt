/*
 * Supplies a BaseAdapter that shows each Participator of a shared mutable list as a row with an
 * avatar, a name and a give-mic status, shown either as a text label or as a spinning loading
 * image. getView inflates a row only when no recycled view is passed in. It keeps the row's views
 * in a ViewHolder stored in the view's tag. It then rebinds every field on each call, so a
 * recycled row never keeps an earlier participator's state. The list is held by reference, so
 * changes the caller makes to it appear only after the adapter is notified.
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

import cn.obvolor.jmeetingsdk.R
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.OemUtils
import cn.obvolor.util.RoundImageView

import com.bumptech.glide.Glide

class GiveMicListAdapter(private val context: Context,private val participatorList: MutableList<Participator>):BaseAdapter() {
    private val TAG = "GiveMicListAdapter"
    /**
     * Loaded once in init and shared by every row's loading image, rather than one Animation per
     * row.
     */
    private var loadingAnimation: Animation

    init {
        loadingAnimation = AnimationUtils.loadAnimation(context,R.anim.jmeetingsdk_loading_animation)
    }

    private class ViewHolder{
        lateinit var participatorHeadImg:RoundImageView //参会者的头像
        lateinit var participatorNameTv:TextView//参会者名称
        lateinit var participatorStatusImg:ImageView //状态图片(举手，被分配演讲，演讲中)
        lateinit var participatorStatusTv:TextView  //状态描述(举手，被分配演讲，演讲中)
        lateinit var participatorLoading:ImageView  //加载图片
    }

    override fun getCount(): Int {
        // An empty list gives 0, the same as size would.
        return if(participatorList.isNotEmpty()) participatorList.size
        else 0
    }

    override fun getItem(position: Int): Any {
        return participatorList[position]
    }

    /**
     * The position serves as the id, so ids move with their rows when the list changes order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val participator = participatorList[position]

        //声明
        var holder:ViewHolder

        var view:View
        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // looked up once; otherwise the holder is read back from the tag.
        if (convertView == null){
            view = View.inflate(context, R.layout.meeting_room_specify_speak_lv_item,null)
            holder = ViewHolder()
            holder.participatorHeadImg = view.findViewById(R.id.iv_speak_head)
            holder.participatorStatusImg = view.findViewById(R.id.iv_speak_status)
            holder.participatorNameTv = view.findViewById(R.id.tv_speak_name)
            holder.participatorStatusTv = view.findViewById(R.id.tv_speak_status)
            holder.participatorLoading = view.findViewById(R.id.iv_loading)
            view.tag = holder
        }else{
            view = convertView
            holder = view.tag as ViewHolder
        }

        if(participator.headUrl.isNotEmpty())
            Glide.with(this.context)
                .load(participator.headUrl)
                .into(holder.participatorHeadImg)
        else {
            // Clearing cancels any Glide load still pending for this recycled ImageView, so an
            // earlier avatar cannot arrive after the placeholder is set.
            Glide.with(this.context).clear(holder.participatorHeadImg)
            holder.participatorHeadImg.setImageResource(R.drawable.ic_round_avatar)
        }

        // The status image is hidden for every row in this list.
        holder.participatorStatusImg.visibility = View.INVISIBLE
        // An empty account name shows the fixed label 未命名.
        holder.participatorNameTv.text = if(participator.accountName.isNotEmpty()) participator.accountName else "未命名"

        // Every row gets the same give-mic status text, whatever the participator.
        holder.participatorStatusTv.text = OemUtils.getTextName(context, R.string.in_meeting_give_mic, "in_meeting_give_mic")


        holder.participatorLoading.animation = loadingAnimation
        // Each branch sets the loading image and the status text to opposite visibilities, because
        // a recycled row may still show the other state.
        if (participator.isWaiting){ //待处理状态显示等待动画
            holder.participatorLoading.startAnimation(loadingAnimation)
            holder.participatorLoading.visibility = View.VISIBLE
            holder.participatorStatusTv.visibility = View.GONE
        }else{
            holder.participatorLoading.clearAnimation()
            holder.participatorLoading.visibility = View.GONE
            holder.participatorStatusTv.visibility = View.VISIBLE
        }

        return view
    }
}
