/*
 * Builds the in-meeting menu that lets the local user hand the microphone to someone else or ask
 * to stop speaking. Tapping the give-mic button takes a snapshot of the SDK's participant map. It
 * keeps only other users who have no speaker entry and passes that list to the subclass through
 * showGiveMicView before closing itself. An empty result shows a toast and leaves the menu open,
 * while the hide button simply dismisses.
 */
package cn.obvolor.menuview.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.data.BTUserInfo
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.jmeetingsdk.databinding.MeetingRoomMenuAskForStopSpeakViewBinding
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.CustomToast

abstract class AskForStopSpeakView (
    private val mContext: Context,
    private val mAccountId: String,
    private val mConferenceSDK: ConferenceSDK
) : BaseMenuView(mContext, R.layout.meeting_room_menu_ask_for_stop_speak_view){
    private val TAG = "RedMeeting_AskForStopSpeakView"

    /**
     * Reused across clicks: it is cleared at the start of every give-mic tap, so it only ever
     * holds the latest snapshot.
     */
    private val mParticipatorsList = ArrayList<Participator>()
    private lateinit var participantsMap: HashMap<String, BTUserInfo>

    private val binding: MeetingRoomMenuAskForStopSpeakViewBinding
    init {
        binding = MeetingRoomMenuAskForStopSpeakViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        initWidget()
    }
    private fun initWidget() {
        binding.btnHide.setOnClickListener {
            dismiss()
        }
        binding.btnGiveMic.setOnClickListener {
            mParticipatorsList.clear()
            val participantsMap =
                mConferenceSDK.participantsMap as HashMap<String, BTUserInfo>

            this.participantsMap = participantsMap

            for ((key, value) in participantsMap.entries) {
                // The local account is skipped so a user is never offered the mic for themselves,
                // and a null speaker record means that participant is not currently speaking.
                if (key != mAccountId) {
                    // 收集当前未在发言的参会人
                    if (mConferenceSDK
                            .getSpeakerInfoById(key) == null) {
                        val participator = Participator(
                            value.accountId,
                            value.accountName,
                            "",
                            1,
                            "",
                            "",
                            false
                        )
                        mParticipatorsList.add(participator)
                    }
                }
            }

            // When nobody qualifies, the handler returns before dismiss so the menu stays visible.
            if (mParticipatorsList.size == 0) {
                CustomToast.show(mContext, "暂无可传麦者", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }

            showGiveMicView(mParticipatorsList)
            dismiss()
        }
        binding.btnStopSpeak.setOnClickListener {
            askForStopSpeak()
        }
    }

    private fun askForStopSpeak() {
        CustomLog.i(TAG, "askForStopSpeak()")
    }

    abstract fun showGiveMicView(list: List<Participator>)
 }
