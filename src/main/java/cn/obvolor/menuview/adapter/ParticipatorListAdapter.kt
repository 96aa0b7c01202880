/*
 * Binds a conference's participants to list rows, showing each one's avatar, name, role label and
 * live status icons. Callers push rows in through updateData or updateSearchList, which replace
 * the contents of a copy-on-write list. getView reads that list by position and queries
 * ConferenceSDK for role, speaker, lock, presenter, share and hand-raise state each time a row is
 * bound, so icons reflect SDK state at render time. Only updateSearchList calls
 * notifyDataSetChanged, so after updateData, updateScreenOrientation or setViewType the caller
 * must refresh the list itself. A search term stays in effect until the next updateSearchList
 * call.
 */
package cn.obvolor.menuview.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.data.BTUserInfo

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.OemUtils
import cn.obvolor.util.RoundImageView
import cn.obvolor.util.StringUtils

import com.bumptech.glide.Glide

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 与会者适配器
 */
class ParticipatorListAdapter constructor(private val context: Context, private val conferenceSDK: ConferenceSDK, private val mAccountId: String) : BaseAdapter() {

    private val TAG = ParticipatorListAdapter::class.java.simpleName

    /**
     * Only the values 0, 1 and 2 change the status area; any other value leaves a recycled row's
     * status area as it was.
     */
    private var viewType: Int = 0

    /**
     * Both update methods clear and refill this same instance rather than replacing it, so
     * getView's size checks are what keep a stale position from reading past a shrunk list.
     */
    private var participatorList = CopyOnWriteArrayList<Participator>()

    /**
     * An empty value turns highlighting off; it is written only by updateSearchList, so it still
     * applies to rows supplied later by updateData.
     */
    private var searchContent:String = ""

    /**
     * Starts as true, so names are shortened by refactorContent until
     * updateScreenOrientation(false) is called.
     */
    private var isLandScapeFlag:Boolean = true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        val holder: ViewHolder
        // A view is inflated and its holder stored in the tag only once; a recycled row keeps
        // whatever visibility and image its previous participant left unless the code below sets
        // that widget again.
        if (convertView == null) {
            view = View.inflate(context, R.layout.meeting_room_lv_participator_item, null)
            holder = ViewHolder()

            holder.participatorHeadImg = view!!.findViewById(R.id.riv_head)
            holder.participatorNameTv = view.findViewById(R.id.tv_participator_name)
            holder.masterBriefTv = view.findViewById(R.id.tv_master_brief)
            holder.yuntaiImg = view.findViewById(R.id.iv_yuntai_icon)
            holder.lockedImg = view.findViewById(R.id.iv_lock_status)
            holder.presenterImg = view.findViewById(R.id.iv_present_status)
            holder.sharedImg = view.findViewById(R.id.iv_share_status)
            holder.cameraStatusImg = view.findViewById(R.id.iv_video_status)
            holder.microStatusImg = view.findViewById(R.id.iv_micro_status)
            holder.handsUpImg = view.findViewById(R.id.iv_hands_up)
            holder.statusView = view.findViewById(R.id.ll_status)
            holder.cameraControlImg = view.findViewById(R.id.iv_camera_controlled_icon)
            holder.simulationControlImg = view.findViewById(R.id.iv_simulation_controlled_icon)

            holder.remoteStatusView = view.findViewById(R.id.ll_participator_remote_status)
            holder.speakStatusView = view.findViewById(R.id.ll_participator_speak_status)
            view.tag = holder

        } else {
            holder = view?.tag as ViewHolder
        }

        // 0: full list with status icons; 1 and 2: status icons hidden
        if (viewType == 0) {
            holder.statusView.visibility = View.VISIBLE
        } else if (viewType == 1 || viewType == 2) {
            holder.statusView.visibility = View.GONE
        }

        if (participatorList.isEmpty()) {
            return view
        }

        // A position past the current size returns the row unchanged, still showing its previous
        // participant.
        if (position >= participatorList.size) {
            return view
        }

        var participator: Participator = participatorList.get(position)

        if (participator.headUrl.length > 0) {
            Glide.with(context).load(participator.headUrl).into(holder.participatorHeadImg)
        } else {
            // Clearing first stops any load still pending on this recycled ImageView from later
            // replacing the default avatar.
            Glide.with(context).clear(holder.participatorHeadImg)
            holder.participatorHeadImg.setImageResource(R.drawable.ic_round_avatar)
        }

        var accountName = participator.accountName
        StringUtils.calculateLength(accountName)
        if (accountName.length > 0) {
            if (isLandScapeFlag) {
                // In landscape the name is cut by refactorContent with a limit of 7; see that
                // method for the lengths kept.
                holder.participatorNameTv.text = refactorContent(7, accountName)
            } else {
                holder.participatorNameTv.text = accountName
            }

        } else {
            holder.participatorNameTv.text = "未命名"
        }

        // A label is shown for the local user, the host and co-hosts. The host check runs first,
        // so a host who is also in the co-host list is labelled host. For example, if the local
        // account is the host the label is host plus me; a local co-host gets co-host plus me; a
        // local user with neither role gets only me.
        if(participator.accountId == mAccountId || participator.accountId == conferenceSDK.getMasterAccountId() || conferenceSDK!!.getCoHostList().contains(participator.accountId)){
            if(participator.accountId == conferenceSDK.getMasterAccountId()){
                if(participator.accountId == mAccountId){
                    holder.masterBriefTv.text = "(" + OemUtils.getTextName(context!!, R.string.in_meeting_attendes_menu_host_master, "in_meeting_attendes_menu_host_master")+ "、" + OemUtils.getTextName(context!!, R.string.in_meeting_attendes_menu_host_me, "in_meeting_attendes_menu_host_me") + ")"
                }else{
                    holder.masterBriefTv.text = "(" + OemUtils.getTextName(context!!, R.string.in_meeting_attendes_menu_host_master, "in_meeting_attendes_menu_host_master") + ")"
                }
            }else{
                if(conferenceSDK.getCoHostList().contains(participator.accountId)){
                    if(participator.accountId == mAccountId) {
                        holder.masterBriefTv.text = "(" + OemUtils.getTextName(context!!, R.string.in_meeting_attendes_menu_co_host, "in_meeting_attendes_menu_co_host") + "、" + OemUtils.getTextName(context, R.string.in_meeting_attendes_menu_host_me, "in_meeting_attendes_menu_host_me") + ")"
                    }else{
                        holder.masterBriefTv.text = "(" + OemUtils.getTextName(context!!, R.string.in_meeting_attendes_menu_co_host, "in_meeting_attendes_menu_co_host") + ")"
                    }
                }else{
                    holder.masterBriefTv.text = "(" + OemUtils.getTextName(context!!, R.string.in_meeting_attendes_menu_host_me, "in_meeting_attendes_menu_host_me") + ")"
                }
            }
            holder.masterBriefTv.visibility = View.VISIBLE
        } else {
            holder.masterBriefTv.visibility = View.GONE
        }

        var speakerInfo: SpeakerInfo? = null
        speakerInfo = conferenceSDK!!.getSpeakerInfoById(participator.accountId)
        var participantMaps = conferenceSDK!!.getParticipantsMap()

        // A non-null speaker entry is the only case in which the remote and speaking status groups
        // are shown; the log calls this state currently speaking.
        if (speakerInfo != null) {
            CustomLog.i(TAG, "accountId：" + participator.accountId + ", name：" + participator.accountName + ", 当前正在发言， 麦克风状态：" + speakerInfo!!.getMICStatus() + ", 摄像头状态：" + speakerInfo!!.getCamStatus())

            holder.remoteStatusView.visibility = View.VISIBLE
            holder.speakStatusView.visibility = View.VISIBLE

            // The presenter check runs after the lock check, so if one account is both locked and
            // presenter, the presenter icon wins and the lock icon is hidden.
            var lockId: String = conferenceSDK!!.getLockWindowId()
            if (lockId.length > 0 && conferenceSDK!!.getLockWindowId() == participator.accountId) {
                holder.lockedImg.visibility = View.VISIBLE
                holder.presenterImg.visibility = View.GONE
            } else {
                holder.lockedImg.visibility = View.GONE
            }

            var presenterId: String = conferenceSDK!!.getPresenterId()
            if (presenterId.length > 0 && conferenceSDK!!.getPresenterId() == participator.accountId) {
                holder.lockedImg.visibility = View.GONE
                holder.presenterImg.visibility = View.VISIBLE
            } else {
                holder.presenterImg.visibility = View.GONE
            }

            var shareId: String = conferenceSDK!!.getShareAccountId()
            if (shareId.length > 0 && conferenceSDK!!.getShareAccountId() == participator.accountId) {
                holder.sharedImg.visibility = View.VISIBLE
            } else {
                holder.sharedImg.visibility = View.GONE
            }

            // Only a status of 1 counts as on; any other value shows the off icon. The camera
            // check below follows the same rule.
            if (speakerInfo!!.getMICStatus() == 1) {
                holder.microStatusImg.setImageResource(R.drawable.iv_participator_micro_on)
            } else {
                holder.microStatusImg.setImageResource(R.drawable.iv_participator_micro_off)
            }

            if (speakerInfo!!.getCamStatus() == 1) {
                holder.cameraStatusImg.setImageResource(R.drawable.iv_participator_video_on)
            } else {
                holder.cameraStatusImg.setImageResource(R.drawable.iv_participator_video_off)
            }
            // If the participants map has no entry for this account, the PTZ and control icons are
            // not touched and keep the state of the row's previous participant.
            val userInfo = participantMaps!!.get(participator.accountId) as BTUserInfo?
            if (userInfo != null) {
                if(userInfo.isSupportPTZ){
                    holder.yuntaiImg.visibility = View.VISIBLE
                }else{
                    holder.yuntaiImg.visibility = View.GONE
                }

                // Control statuses other than 0 or 1 leave the icon's visibility as it was.
                if(userInfo.cameraControlStatus == 0){
                    holder.cameraControlImg.visibility = View.GONE
                }else if(userInfo.cameraControlStatus == 1){
                    holder.cameraControlImg.visibility = View.VISIBLE
                }

                if(userInfo.simulationControlStatus == 0){
                    holder.simulationControlImg.visibility = View.GONE
                }else if(userInfo.simulationControlStatus == 1){
                    holder.simulationControlImg.visibility = View.VISIBLE
                }
            }

        } else {
            CustomLog.i(TAG, "accountId：" + participator.accountId + ", name：" + participator.accountName + ", 当前没有发言")
            // Both status groups are hidden together, so the icons inside them need no update for
            // non-speakers.
            holder.remoteStatusView.visibility = View.GONE
            holder.speakStatusView.visibility = View.GONE
        }

        // The host's raised-hand icon is never shown, even when the SDK reports a raised hand.
        if(conferenceSDK!!.getUserHandStauts(participator.accountId) && participator.accountId != conferenceSDK!!.getMasterAccountId()){
            holder.handsUpImg.visibility = View.VISIBLE
        }else{
            holder.handsUpImg.visibility = View.GONE
        }

        if(searchContent.length > 0) {
            var searchContentLen = searchContent.length
            // The match is case-sensitive and only the first occurrence is coloured. For example,
            // the name "Alice Wang" with the search "Wang" gives index 6 and colours characters 6
            // to 9. A match replaces the text set above with the full, untruncated name.
            var index = participator.accountName.indexOf(searchContent)
            if (index != -1) {
                val style = SpannableString(participator.accountName)
                style.setSpan(ForegroundColorSpan(Color.parseColor("#3AABCB")), index, index + searchContentLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.participatorNameTv.text = style
            }
        }

        return view
    }


    /**
     * Does not notify the list, so rows change only when the caller refreshes.
     */
    fun updateData(list: CopyOnWriteArrayList<Participator>) {
        participatorList.clear()
        participatorList.addAll(list)
    }

    fun updateScreenOrientation(isLandScape:Boolean) {
        isLandScapeFlag = isLandScape
    }

    /**
     * 基于搜索框搜索结果来更新列表结果
     */
    fun updateSearchList(content:String, list:CopyOnWriteArrayList<Participator>) {
        CustomLog.i(TAG, "updateSearchList, content =" + content + ", list.size =" + list.size)
        // Storing the term before notifyDataSetChanged means the redraw it triggers already
        // highlights the new term.
        searchContent = content
        participatorList.clear()
        participatorList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Applied to rows as they are next bound by getView.
     */
    fun setViewType(type:Int) {
        CustomLog.i(TAG, "setViewType, type =" + type)
        viewType = type
    }

    override fun getItem(position: Int): Any {
        // Unlike getView, this has no bounds check, so an out-of-range position throws.
        return participatorList.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they are not stable across data changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return if (participatorList.isEmpty()) 0 else participatorList!!.size
    }

    /**
     * Returns content unchanged when it has at most limitedCount characters. Text that is all
     * lower case, all upper case or free of Chinese may keep up to 2*limitedCount characters;
     * all-Chinese text keeps limitedCount. Longer text is cut to that many characters plus "...".
     * With limit 7, a 16-letter lowercase name becomes 14 letters plus "...", a 12-letter name is
     * kept whole, and a 9-character Chinese name becomes 7 characters plus "...".
     */
    private fun refactorContent(limitedCount: Int, content: String):String {
        var content = content
        if(content.length > limitedCount){
            if(StringUtils.isAllSmallLetter(content)){
                if(content.length > 2*limitedCount) {
                    content = content.substring(0, 2*limitedCount) + "..."
                }
            }else if(StringUtils.isAllBigLetter(content)){
                if(content.length > 2*limitedCount) {
                    content = content.substring(0, 2*limitedCount) + "..."
                }
            }else if(StringUtils.isAllChinese(content)){
                if(content.length > limitedCount) {
                    content = content.substring(0, limitedCount) + "..."
                }
            }else if(!StringUtils.isContainChinese(content)){
                if(content.length > 2*limitedCount) {
                    content = content.substring(0, 2*limitedCount) + "..."
                }
            }else{
                if(content.length > limitedCount){
                    var strings = content.toCharArray()
                    var isOverFlag = false
                    var break_index = 0
                    // For mixed text, prefixes grow one character at a time until
                    // StringUtils.calculateLength exceeds 2*limitedCount. break_index is the
                    // length of the first prefix that is too long, so cutting at break_index-1
                    // keeps the longest prefix that fits. If no prefix is too long, the text is
                    // returned whole.
                    for(index in 1..strings.size) {
                        var substring = content.substring(0, index)
                        if(StringUtils.calculateLength(substring) > 2*limitedCount){
                            isOverFlag = true
                            break_index = index
                            break
                        }
                    }
                    if(isOverFlag) {
                        content = content.substring(0, break_index-1) + "..."
                    }
                }
            }
        }
        return content
    }

    /**
     * Holds the row's child views so they are looked up only once per inflated view; every field
     * is assigned right after inflation in getView.
     */
    private class ViewHolder {

        lateinit var participatorHeadImg: RoundImageView
        lateinit var participatorNameTv: TextView
        lateinit var masterBriefTv: TextView
        lateinit var yuntaiImg: ImageView
        lateinit var lockedImg: ImageView
        lateinit var presenterImg: ImageView
        lateinit var sharedImg: ImageView
        lateinit var cameraStatusImg: ImageView
        lateinit var microStatusImg:ImageView
        lateinit var handsUpImg:ImageView

        lateinit var statusView: RelativeLayout

        lateinit var cameraControlImg:ImageView
        lateinit var simulationControlImg:ImageView

        lateinit var remoteStatusView:LinearLayout
        lateinit var speakStatusView:LinearLayout

    }

}
