/*
 * Lists candidate participants for receiving the microphone and closes once one is picked.
 * showGiveMicView copies the supplied list into a backing list the adapter already holds,
 * refreshes the adapter and shows the view. Tapping a row reads that same backing list by
 * position, calls giveMic with its account id and dismisses.
 */
package cn.obvolor.menuview.view

import android.content.Context
import android.view.LayoutInflater
import galnefen.net.conference.ConferenceSDK
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.jmeetingsdk.databinding.MeetingRoomGiveMicViewBinding
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.adapter.GiveMicListAdapter
import cn.obvolor.menuview.vo.Participator

abstract class GiveMicView (
    private val mContext: Context,
    private val mAccountId: String,
    private val mConferenceSDK: ConferenceSDK
) : BaseMenuView(mContext, R.layout.meeting_room_give_mic_view) {
    private val TAG = "RedMeeting_GiveMicView"

    private lateinit var listAdapter: GiveMicListAdapter
    private val mParticipatorsList = ArrayList<Participator>()

    private val binding: MeetingRoomGiveMicViewBinding
    init {
        binding = MeetingRoomGiveMicViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        initView()
    }

    private fun initView() {
        CustomLog.i(TAG, "initView()")

        binding.hideViewBtn.setOnClickListener {
            dismiss()
        }

        // The adapter keeps this exact list instance, so updates must change it in place rather
        // than replace it.
        listAdapter = GiveMicListAdapter(mContext, mParticipatorsList)
        binding.lvParticipators.setAdapter(listAdapter)

        binding.lvParticipators.setOnItemClickListener { parent, view, position, id ->
            val participator: Participator = mParticipatorsList[position]

            giveMic(participator.accountId)
            dismiss()
        }
    }

    private fun giveMic(accountId: String) {
        CustomLog.i(TAG, "giveMic()")
    }

    fun showGiveMicView(list: List<Participator>) {
        CustomLog.i(TAG, "showGiveMicView(), list.size =" + list.size)

        // Copying the entries rather than keeping the caller's list means a later clear on the
        // caller's side does not empty this list.
        mParticipatorsList.clear()
        mParticipatorsList.addAll(list)

        notifyDataSetChanged()
        super.show()
    }

    private fun notifyDataSetChanged() {
        CustomLog.i(TAG, "notifyDataSetChanged()")

        listAdapter.notifyDataSetChanged()
    }
}
