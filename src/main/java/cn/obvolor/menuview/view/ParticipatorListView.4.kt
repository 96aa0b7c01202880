package cn.obvolor.menuview.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView.OnItemClickListener
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import galnefen.net.conference.ConferenceSDK
import cn.obvolor.jmeetingsdk.R
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.adapter.ParticipatorListAdapter
import cn.obvolor.menuview.vo.Participator
import cn.obvolor.util.CustomToast
import cn.obvolor.util.OemUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Participant menu that serves three modes set by viewType: management, group-chat target
 * selection and host handover. The same list and click handler serve all three.
 */
abstract class ParticipatorListView(
        context: Context,
        contentView: View,
        accountId: String,
        conferenceSDK: ConferenceSDK
) : BaseMenuView(context, contentView) {
    /**
     * 显示视图类型：0，管理视图；1，群聊视图；2，房主设置视图
     */
    private var viewType = 0

    /**
     * Copy-on-write lists let readers iterate a stable snapshot while another thread replaces the
     * contents, at the cost of a full copy on each write.
     */
    private val searchResultContacts = CopyOnWriteArrayList<Participator>()
    private lateinit var operationView: LinearLayout
    private lateinit var title: TextView
    private lateinit var meetingLockTip: TextView
    private lateinit var moreView: RelativeLayout
    private lateinit var btnAllMute: Button
    private lateinit var btnHandOperation: Button
    private lateinit var chengyuan: TextView
    private lateinit var etSearch: EditText
    private lateinit var cancelSearch: TextView
    private lateinit var hideViewBtn: Button
    private lateinit var masterFlag: ImageView
    private lateinit var listAdapter: ParticipatorListAdapter
    private lateinit var ivDelete: ImageView
    private lateinit var ivSearch: ImageView
    private var myself: Participator? = null
    private var dataList = CopyOnWriteArrayList<Participator>()
    private lateinit var participators: ListView
    private lateinit var noSearchResult: TextView
    private lateinit var onLoading: RelativeLayout
    private lateinit var ivLoading: ImageView
    private lateinit var ivBack: ImageView
    private lateinit var searchView: RelativeLayout
    private lateinit var masterOperationView: RelativeLayout
    private var isShowSearchView = false
    private val mAccountId: String
    private val mConferenceSDK: ConferenceSDK

    /**
     * Bound to the main looper so the click-count reset runs on the UI thread, the same thread
     * that increments it.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {}
    private var clickCount = 0

    private val mContext: Context

    private val TAG = ParticipatorListView::class.java.simpleName
    private var MAX_SPEAKING_PERSON = 0
    private var isScrolling = false

    init {
        mContext = context
        mAccountId = accountId
        mConferenceSDK = conferenceSDK
        initView()
    }

    private fun initView() {
        CustomLog.i(TAG, "initView()")
        operationView = contentView.findViewById(R.id.ll_operation_view)
        title = contentView.findViewById(R.id.tv_title)
        title.text = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_mode_master,
                "in_meeting_mode_master"
        )
        meetingLockTip = contentView.findViewById(R.id.tv_meeting_lock_tip)
        meetingLockTip.text = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_attendes_lock_hint,
                "in_meeting_attendes_lock_hint"
        )
        btnAllMute = contentView.findViewById(R.id.btn_all_mute)
        btnAllMute.text = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_attendes_menu_mute_all,
                "in_meeting_attendes_menu_mute_all"
        )
        chengyuan = contentView.findViewById(R.id.tv_chengyuan)
        chengyuan.text = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_attendes_menu_member,
                "in_meeting_attendes_menu_member"
        )
        etSearch = contentView.findViewById(R.id.et_search)
        etSearch.hint = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_attendes_find_people_hint,
                "in_meeting_attendes_find_people_hint"
        )
        cancelSearch = contentView.findViewById(R.id.tv_cancel_search)
        cancelSearch.text = OemUtils.getTextName(
                mContext,
                R.string.in_meeting_attendes_cancel,
                "in_meeting_attendes_cancel"
        )
        // Read once here, so a later change in the conference setting is not reflected in this
        // value.
        MAX_SPEAKING_PERSON = mConferenceSDK.meetingMaxSpeakerNum
        CustomLog.i(TAG, "会议配置的最大发言方人数为：$MAX_SPEAKING_PERSON")
        hideViewBtn = contentView.findViewById(R.id.hide_view_btn)
        hideViewBtn.setOnClickListener { dismissParticipatorListView() }
        // Three clicks on the title within two seconds open the QoS window
        title.setOnClickListener {
            // Each click posts its own reset, so the count returns to zero two seconds after the
            // first click of a run, not the last; the third click must land inside that window.
            clickCount++
            mHandler.postDelayed( Runnable {
                clickCount = 0
            } , 2000);
            if (clickCount >= 3) {
                showQosWindowView()
                dismissParticipatorListView()
            }
        }
        masterFlag = contentView.findViewById(R.id.iv_master_flag)
        masterFlag.setOnClickListener {
            CustomToast.show(
                    mContext,
                    OemUtils.getTextName(
                            mContext,
                            R.string.toast_inner_in_mode_master,
                            "toast_inner_in_mode_master"
                    ),
                    Toast.LENGTH_SHORT
            )
        }
        moreView = contentView.findViewById<RelativeLayout>(R.id.rl_more)
        moreView.setOnClickListener { showMasterOperations() }
        btnAllMute.setOnClickListener { showSetAllMuteDialog() }
        btnHandOperation = contentView.findViewById(R.id.btn_hands_operation)
        btnHandOperation.setOnClickListener { doHandsUpOrHandsDown(myself) }
        ivSearch = contentView.findViewById(R.id.iv_search)
        masterOperationView =
            contentView.findViewById<RelativeLayout>(R.id.rl_master_operation_view)
        searchView = contentView.findViewById<RelativeLayout>(R.id.rl_search_view)
        ivSearch.setOnClickListener {
            masterOperationView.visibility = View.GONE
            searchView.visibility = View.VISIBLE
            isShowSearchView = true
        }
        ivDelete = contentView.findViewById(R.id.iv_delete)
        participators = contentView.findViewById<ListView>(R.id.lv_participators)
        noSearchResult = contentView.findViewById(R.id.tv_no_search_result)
        // Clearing the search restores the full list in the adapter and drops the previous
        // results, so the click handler no longer maps rows to them.
        ivDelete.setOnClickListener {
            etSearch.setText("")
            ivDelete.visibility = View.INVISIBLE
            participators.visibility = View.VISIBLE
            noSearchResult.visibility = View.GONE
            searchResultContacts.clear()
            listAdapter.updateSearchList("", dataList)
        }
        cancelSearch.setOnClickListener { clearSearchContent() }
        ivBack = contentView.findViewById(R.id.iv_back)
        ivBack.setOnClickListener {
            // Leaving the group-chat picker by the back button resets the chat session to an empty
            // id before the menu closes.
            if (viewType==1){
                setIMSession("")
            }
            dismissParticipatorListView()
        }
        initSearchEditText()
        listAdapter = ParticipatorListAdapter(mContext, mConferenceSDK, mAccountId)
        listAdapter.updateData(dataList)
        listAdapter.updateScreenOrientation(isCurLandScape)
        participators.adapter = listAdapter
        // The same row position maps to different lists: search results while the search view
        // shows results, otherwise the full list. Each branch checks the position against its list
        // first, because indexing past the end would throw IndexOutOfBoundsException.
        participators.onItemClickListener =
                OnItemClickListener { parent, view, position, id ->
                    if (viewType == 1) {
                        // The inner size check repeats the outer one and has no effect of its own.
                        if (isShowSearchView && searchResultContacts.size > 0) {
                            if (searchResultContacts.size > 0) {
                                if (position >= searchResultContacts.size) {
                                    return@OnItemClickListener
                                }
                                // Here the public entry is found by its account id rather than by
                                // position, since filtering can place it anywhere or drop it.
                                if ("99999999" == searchResultContacts[position].accountId) {
                                    setIMSession("PUBLIC_COMMUNICATE")
                                } else {
                                    setIMSession(searchResultContacts[position].accountId)
                                }
                            }
                        } else {
                            if (position >= dataList.size) {
                                return@OnItemClickListener
                            }
                            // In the full list, row 0 is always routed to the public session,
                            // whatever its account id.
                            if (position == 0) {
                                setIMSession("PUBLIC_COMMUNICATE")
                            } else {
                                setIMSession(dataList[position].accountId)
                            }
                        }
                        dismissParticipatorListView()
                        return@OnItemClickListener
                    } else if (viewType == 2) {
                        // While the search view shows results, a tapped row hands the host role to
                        // that search result; otherwise it is taken from the full list.
                        if (isShowSearchView && searchResultContacts.size > 0) {
                            if (searchResultContacts.size > 0) {
                                if (position >= searchResultContacts.size) {
                                    return@OnItemClickListener
                                }
                            }
                            showHandOverHostDiaLog(searchResultContacts[position])
                        } else {
                            if (position >= dataList.size) {
                                return@OnItemClickListener
                            }
                            showHandOverHostDiaLog(dataList[position])
                        }
                        return@OnItemClickListener
                    }
                    var participator: Participator? = null
                    // An open search view with no results falls back to the full list, matching
                    // what the adapter shows after the search is cleared.
                    if (isShowSearchView) {
                        if (searchResultContacts.size > 0) {
                            if (position >= searchResultContacts.size) {
                                return@OnItemClickListener
                            }
                            participator = searchResultContacts[position]
                        } else {
                            if (position >= dataList.size) {
                                return@OnItemClickListener
                            }
                            participator = dataList[position]
                        }
                    } else {
                        if (position >= dataList.size) {
                            return@OnItemClickListener
                        }
                        participator = dataList[position]
                    }
                    CustomLog.d(
                            TAG, "onItemClick, accountId =" + participator.accountId
                            + ", accountName =" + participator.accountName
                    )
                    showOperationDialog(participator)
                }
        // The adapter gets fresh data only when scrolling stops and no search is shown, so rows
        // are not replaced during a drag or fling, and search results are not overwritten.
        participators.setOnScrollListener(object : AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                when(scrollState){
                    AbsListView.OnScrollListener.SCROLL_STATE_FLING->isScrolling=true
                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE->{
                        isScrolling=false
                        if(!isShowSearchView){
                            listAdapter.updateData(dataList)
                            listAdapter.notifyDataSetChanged()
                        }
                    }
                    AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL->isScrolling=true
                }

            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }

        })
        // Until data arrives, the list and the no-result text stay hidden and only the loading
        // spinner shows.
        participators.visibility = View.GONE
        noSearchResult.visibility = View.GONE
        onLoading = contentView.findViewById(R.id.rl_loading)
        onLoading.visibility = View.VISIBLE
        ivLoading = contentView.findViewById(R.id.iv_loading)
        // Posted so the animation starts after the view is attached and laid out.
        ivLoading.post(Runnable { ivLoading.startAnimation(rotateAnimation) })
    }

}
