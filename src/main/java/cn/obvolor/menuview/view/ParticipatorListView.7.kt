package cn.obvolor.menuview.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.adapter.ParticipatorListAdapter
import cn.obvolor.menuview.vo.Participator
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

abstract class ParticipatorListView(
    private val mContext: Context,
    private val mAccountId: String  //自己的账号
) : BaseMenuView() {

    private val TAG = ParticipatorListView::class.java.simpleName

    private lateinit var searchView: RelativeLayout
    private lateinit var masterOperationView: RelativeLayout

    private lateinit var etSearch: EditText
    private lateinit var ivDelete: ImageView
    private lateinit var noSearchResult: TextView
    private lateinit var participators: ListView

    private val mParticipatorsList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    private val searchResultContacts: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
    private var dataList: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()

    private var mSearchContent: String? = null
    private var isShowSearchView = false

    private var viewType: Int = 0

    private lateinit var listAdapter: ParticipatorListAdapter

    /**
     * 搜索框根据用户输入内容查询联系人
     */
    private fun searchContacts(searchContent: String) {

        CustomLog.d(TAG, "searchContacts(), searchContent =" + searchContent)

        searchResultContacts.clear()
        // Empty input restores the full dataList, and mSearchContent becomes "" rather than null.
        if (TextUtils.isEmpty(searchContent)) {
            listAdapter.updateSearchList("", dataList)
            ivDelete.setVisibility(View.INVISIBLE)
            mSearchContent = ""
            return
        }

        // 特殊搜索码：打开QoS信息界面
        if ("1010101010" == searchContent) {
            listAdapter.updateSearchList("", dataList)
            ivDelete.setVisibility(View.INVISIBLE)
            mSearchContent = ""
            showQosInfoView()
            return
        }

        // 特殊搜索码：关闭当前界面并打开秘籍界面
        if ("0101010101" == searchContent) {
            CustomLog.d(TAG, "打开秘籍view")
            listAdapter.updateSearchList("", dataList)
            ivDelete.setVisibility(View.INVISIBLE)
            mSearchContent = ""
            // This view is dismissed before the secret view is shown.
            dismiss()
            showSecretView()
            return
        }

        ivDelete.setVisibility(View.VISIBLE)

        // Matching uses the lowercased text, but the adapter is given the original input.
        mSearchContent = searchContent.toLowerCase()

        val length = mSearchContent!!.length

        if (mParticipatorsList.size > 0) {
            // Input made only of digits is matched against names only. Pinyin fields are never
            // searched for it.
            if (this.isNumeric(mSearchContent!!)) {  //如果是数字，则只搜索名称
                for (i in 0 until mParticipatorsList.size) {
                    val accountName = mParticipatorsList.get(i).accountName.toLowerCase()
                    if (accountName.contains(mSearchContent!!)) {
                        searchResultContacts.add(mParticipatorsList.get(i))
                    }
                }
            } else { //否则搜索名称，并在输入多于一个字符时搜索拼音
                for (i in 0 until mParticipatorsList.size) {
                    val accountName = mParticipatorsList.get(i).accountName.toLowerCase()
                    if (accountName.contains(mSearchContent!!)) {
                        searchResultContacts.add(mParticipatorsList.get(i))
                    }
                }
                // One-character input matches names only. Pinyin head letters and full pinyin are
                // searched from two characters on.
                if (length > 1) {
                    for (i in 0 until mParticipatorsList.size) {
                        val headChar = mParticipatorsList.get(i).pinHeadChar.toLowerCase()
                        if (headChar.contains(mSearchContent!!)) {
                            searchResultContacts.add(mParticipatorsList.get(i))
                        }
                    }
                    for (i in 0 until mParticipatorsList.size) {
                        val fullPin = mParticipatorsList.get(i).fullPin.toLowerCase()
                        if (fullPin.contains(mSearchContent!!)) {
                            searchResultContacts.add(mParticipatorsList.get(i))
                        }
                    }
                }
            }
        }

        // A participator can be added up to three times above (name, head letters, full pinyin).
        // This keeps the first copy per accountId, so name matches stay ahead of pinyin matches.
        removeDuplicate(searchResultContacts)

        // On no match the adapter keeps its previous list; only the visibility changes.
        if (searchResultContacts.size > 0) {
            listAdapter.updateSearchList(searchContent, searchResultContacts)
            participators.setVisibility(View.VISIBLE)
            noSearchResult.setVisibility(View.GONE)
        } else {
            noSearchResult.setVisibility(View.VISIBLE)
            participators.setVisibility(View.GONE)
        }
    }

    /**
     * Resets the search box, results and adapter, returns to the operation view and hides the
     * keyboard.
     */
    private fun clearSearchContent() {
        etSearch.setText("")
        ivDelete.setVisibility(View.INVISIBLE)
        masterOperationView.setVisibility(View.VISIBLE)
        searchView.setVisibility(View.GONE)
        participators.setVisibility(View.VISIBLE)
        noSearchResult.setVisibility(View.GONE)
        searchResultContacts.clear()
        listAdapter.updateSearchList("", dataList)
        isShowSearchView = false

        hideSoftInputFromWindow(mContext)
    }


    /**
     * 去除重复联系人，viewType为1或2时同时去掉自己的账号
     */
    private fun removeDuplicate(memberlist: CopyOnWriteArrayList<Participator>) {
        // Entries that are null or have an empty accountId are dropped. When viewType is 1 or 2,
        // the own account is dropped too. The order of first occurrences is kept.
        CustomLog.i(TAG, "removeDuplicate, origin list.size =" + memberlist.size)
        var tmplist: CopyOnWriteArrayList<Participator> = CopyOnWriteArrayList()
        for (participator in memberlist) {
            if (participator != null && !TextUtils.isEmpty(participator.accountId)) {
                if (viewType == 1 || viewType == 2) {
                    if (mAccountId != participator.accountId) { //去掉自己
                        if (tmplist.size > 0) {
                            var flag = true
                            //CopyOnWriteArrayList集合添加或删除元素时，不是直接操作原内容，而是创建新的副本
                            for (memer in tmplist) {
                                if (memer.accountId == participator.accountId) {
                                    flag = false
                                    break
                                }
                            }
                            if (flag) {
                                tmplist.add(participator)
                            }
                        } else {
                            tmplist.add(participator)
                        }
                    }
                } else if (tmplist.size > 0) {
                    var flag = true
                    for (memer in tmplist) {
                        if (memer.accountId == participator.accountId) {
                            flag = false
                            break
                        }
                    }
                    if (flag) {
                        tmplist.add(participator)
                    }
                } else {
                    tmplist.add(participator)
                }
            }
        }
        // The result is written back into the same list instance, so the caller's reference holds
        // the filtered list.
        memberlist.clear()
        memberlist.addAll(tmplist)
    }

    /**
     * 判断该字符串是否只由数字组成
     */
    private fun isNumeric(str: String): Boolean {
        // The pattern allows zero digits, so "" counts as numeric; "123" gives true, "12a" false.
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }
}
