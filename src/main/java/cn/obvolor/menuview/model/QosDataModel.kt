/*
 * Turns one QoS report, given as a JSON string plus a CpuMemInfo, into two flat lists of QosData
 * rows: a summary list and a details list. pushData is the entry point. It parses the string once
 * with Gson to build the summary rows, and twice more with org.json to build the details rows,
 * appending everything to private buffers. Only after every builder returns does
 * dataPreparedFinish copy the buffers into the public summaryListData and detailsListData, so an
 * exception leaves the previous output untouched. Row kinds are told apart by Constant view-type
 * values, and the local account's entries are placed before other members' in both lists.
 */
package cn.obvolor.menuview.model

import android.text.TextUtils

import galnefen.net.conference.ConferenceSDK
import galnefen.net.conference.data.CpuMemInfo
import galnefen.net.conference.meeting.MeetingSDKManager

import cn.obvolor.jmeetingsdk.MeetingOuterManager
import cn.obvolor.log.CustomLog
import cn.obvolor.menuview.Constant
import cn.obvolor.menuview.vo.QosData
import cn.obvolor.menuview.vo.QosDic
import cn.obvolor.menuview.vo.QosMemberInfo
import cn.obvolor.menuview.vo.QosRawData

import com.google.gson.Gson

import org.json.JSONObject

/**
 * 将 QoS 数据转换为列表数据
 */
class QosDataModel(val sdk: ConferenceSDK) {
    /**
     * 输出 缓冲区
     */
    private val bufferSummaryListData = arrayListOf<QosData>()
    /**
     * Rows for the details view are built here during pushData. Like the summary buffer above, it
     * is cleared at the start of each push and only copied out in dataPreparedFinish, so a failed
     * push never puts half-built rows in the public lists.
     */
    private val bufferDetailsListData = arrayListOf<QosData>()

    /**
     * 输出
     */
    val summaryListData = arrayListOf<QosData>()
    /**
     * Output read from outside. Each successful pushData clears and refills these same list
     * instances, so a reference taken once keeps seeing the latest rows.
     */
    val detailsListData = arrayListOf<QosData>()
    /**
     * 字典
     */
    private val qosDic = QosDic()

    /**
     * 将返回的数据更新到页面
     */
    fun pushData(qosRawData: String, cpuMemInfo: CpuMemInfo) {

        // Clearing first makes each push a full rebuild. Partial rows left by an earlier push that
        // threw are dropped here instead of appearing beside the new ones.
        bufferSummaryListData.clear()
        bufferDetailsListData.clear()

        try {
            // If Gson yields null, the elvis returns at once, before dataPreparedFinish, so the
            // public lists keep the rows of the last successful push; the !! below therefore only
            // runs on a non-null object. Malformed JSON throws instead and reaches the catch, with
            // the same outcome.
            val qosRawDataObject: QosRawData? = Gson().fromJson(qosRawData, QosRawData::class.java) ?: return
            // Both summary steps append to the same buffer, so this order fixes the layout: four
            // basic rows (up rate, down rate, CPU, memory) first, then one table per member.
            buildSummaryBasicSectionData(qosRawDataObject!!, cpuMemInfo)
            buildSummaryTableSectionData(qosRawDataObject)

            /**
             * 详情列表
             */
            buildDetailsBasicSectionData(qosRawData, cpuMemInfo)
            // Member sections follow the BaseInfo rows in the details buffer. The details builders
            // read the raw string, not the Gson object, so each key present in the JSON becomes a
            // row, labelled through qosDic where a label exists.
            buildDetailsMembersSectionData(qosRawData)
            // Reached only when every builder above returned without throwing; this is the single
            // point where the public lists change.
            dataPreparedFinish()
        }catch (e: Exception){
            // Any parse or build failure ends here and is only logged. The buffers may hold
            // partial rows, and the public lists stay as they were until a later push rebuilds
            // them from cleared buffers.
            CustomLog.d("QosDataModel", "QosDataModel异常 e=${e}")
        }
    }

    /**
     * Publishes the finished buffers by clearing and refilling the public lists, which keeps the
     * same list objects rather than assigning new ones.
     */
    private fun dataPreparedFinish() {
        summaryListData.clear()
        summaryListData.addAll(bufferSummaryListData)

        detailsListData.clear()
        detailsListData.addAll(bufferDetailsListData)
    }

    /**
     * 构造详情列表第一个区域
     */
    private fun buildDetailsBasicSectionData(qosRawData: String, cpuMemInfo: CpuMemInfo) {
        // Parses the report again with org.json; a JSONException here propagates to the catch in
        // pushData. Each object in the BaseInfo array contributes one row per key, in the order
        // its keys iterator yields them.
        val jsonObject = JSONObject(qosRawData)

        val baseInfoArray = jsonObject.optJSONArray("BaseInfo")
        val len = baseInfoArray.length()
        // Every BaseInfo object is walked, not only the first, whereas the summary section reads
        // only the first entry of baseInfoList.
        for (index in 0 until len) {
            val baseInfoJson = baseInfoArray.optJSONObject(index)
            // The keys iterator is walked by hand rather than with a for loop so that hasNext()
            // can be asked after next(), which is how the last key of an object is detected.
            val it = baseInfoJson.keys()
            while (it?.hasNext() == true) {
                val key = it.next()
                // qosDic maps raw JSON keys to display labels; a key with no entry is shown as the
                // raw key itself.
                val mapTitleText = qosDic.dic[key]
                val keyText = mapTitleText ?: key

                // optString returns text for any value type, so numeric fields appear in their
                // string form.
                val valueText = baseInfoJson.optString(key)
                // 最后一项显示分割线
                val needDivide = !it.hasNext()
                // Plain label/value row. For an object with keys A, B and C this yields three
                // rows, and only C's row carries needDivide = true, which separates one BaseInfo
                // object from the next.
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_BASIC,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle
                        null,
                        // tableArrowType
                        null,
                        // tableNeted
                        null,
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText
                        keyText,
                        // bodyOneBottomDivide
                        false,
                        // needDivide
                        needDivide,
                        // valueText
                        valueText
                ))
            }
        }
    }

    /**
     * 构造详情列表第二个区域
     */
    private fun buildDetailsMembersSectionData(qosRawData: String) {
        // Third parse of the raw string. A missing StreamQosInfo array produces no member
        // sections, and the BaseInfo rows already added stay in the buffer.
        val jsonObject = JSONObject(qosRawData)
        // members 续报表数据
        val array = jsonObject.optJSONArray("StreamQosInfo")
        // Member objects are collected first so the local account can be moved to the front before
        // any row is emitted; other entries keep their JSON order.
        val memberObjectList = arrayListOf<JSONObject>()
        if (array == null) return

        val len = array.length()
        for (index in 0 until len) {
            val memberJson = array.optJSONObject(index)

            // 如果是当前用户
            if (memberJson.optString("userid") == MeetingOuterManager.getInstance().getAccountID()) {
                // Inserting at index 0 puts the local account first. If several entries carry the
                // local id, each later one lands ahead of the earlier one: entries [a, me#1, b,
                // me#2] become [me#2, me#1, a, b].
                memberObjectList.add(0, memberJson)
            } else {
                // 其他用户
                memberObjectList.add(memberJson)
            }
        }

        // Each member adds a title row and then all of its key/value rows, so the details list
        // reads title, body, title, body in the reordered member order.
        memberObjectList.forEach { memberJson ->
            val memberId = memberJson.optString("userid")
            // The local check is repeated here instead of relying on position. Every entry with
            // the local id gets the up-arrow title with the upload rate, and all others get the
            // down-arrow title with downNetSpeed shown unsplit.
            if (memberId == MeetingOuterManager.getInstance().getAccountID()) {
                // 本人
                val tableTitle1 = memberJson.optString("upNetSpeed")
                // Only the part before the first '|' of upNetSpeed is shown, so "800|1200" gives
                // "800". A value without '|' is shown whole, and a missing key gives "" because
                // optString falls back to an empty string.
                val tableTitle1Copy = tableTitle1.split("|").first()

                // Local title row: name, id in parentheses and the 本地 suffix, the up-arrow type
                // and the upload rate. bodyOneBottomDivide is true here, while the summary title
                // rows set it to false.
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_TITTLE,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle 终端名称
                        getMemberName(memberId) + " (" + memberId + ") 本地",
                        // tableArrowType
                        "QOS_TABLE_ARROW_TYPE_UP",
                        // tableNeted  tableTitle1 码率
                        tableTitle1Copy.toString(),
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText
                        null,
                        // bodyOneBottomDivide
                        true,
                        // needDivide
                        false,
                        // valueText
                        null
                ))

            } else {
                // 对方
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_TITTLE,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle 终端名称
                        getMemberName(memberId) + " (" + memberId + ")",
                        // tableArrowType
                        "QOS_TABLE_ARROW_TYPE_DOWN",
                        // tableNeted  tableTitle1 码率
                        memberJson.optString("downNetSpeed"),
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText
                        null,
                        // bodyOneBottomDivide
                        true,
                        // needDivide
                        false,
                        // valueText
                        null
                ))
            }

            // 构造详情正文
            buildDetailBodyItem(memberJson)
        }

    }

    /**
     * Adds a stream header row when key is one of eight marker keys. Any other key adds nothing.
     * Because buildDetailBodyItem calls this before adding the key's own row, the header sits
     * directly above the marker key's row, wherever that key falls in iteration order.
     */
    private fun addStreamTitle(key: String) {
        // Marker keys differ per stream: CurUseBW for camera 100–102, audio 200 and doc 300;
        // zbiteRate for doc 301 and 350; biteRate for doc 351. A member whose marker key is absent
        // gets no header for that stream.
        when (key) {
            "V_CAM_100_CurUseBW" -> {
                // Header rows carry only bodyOneLeftText. valueText stays null and both divider
                // flags are false, so the row has a label and no value.
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_BASIC,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle
                        null,
                        // tableArrowType
                        null,
                        // tableNeted
                        null,
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText 流标题
                        "视频 (100)",
                        // bodyOneBottomDivide
                        false,
                        // needDivide
                        false,
                        // valueText
                        null
                ))
            }
            "V_CAM_101_CurUseBW" -> {
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_BASIC,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle
                        null,
                        // tableArrowType
                        null,
                        // tableNeted
                        null,
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText 流标题
                        "视频 (101)",
                        // bodyOneBottomDivide
                        false,
                        // needDivide
                        false,
                        // valueText
                        null
                ))
            }
            "V_CAM_102_CurUseBW" -> {
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_BASIC,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle
                        null,
                        // tableArrowType
                        null,
                        // tableNeted
                        null,
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText 流标题
                        "视频 (102)",
                        // bodyOneBottomDivide
                        false,
                        // needDivide
                        false,
                        // valueText
                        null
                ))
            }
            "V_DOC_300_CurUseBW" -> {
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_BASIC,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle
                        null,
                        // tableArrowType
                        null,
                        // tableNeted
                        null,
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText 流标题
                        "数据 (300)",
                        // bodyOneBottomDivide
                        false,
                        // needDivide
                        false,
                        // valueText
                        null
                ))
            }
            "V_DOC_301_zbiteRate" -> {
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_BASIC,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle
                        null,
                        // tableArrowType
                        null,
                        // tableNeted
                        null,
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText 流标题
                        "数据 (301)",
                        // bodyOneBottomDivide
                        false,
                        // needDivide
                        false,
                        // valueText
                        null
                ))
            }
            "V_DOC_350_zbiteRate" -> {
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_BASIC,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle
                        null,
                        // tableArrowType
                        null,
                        // tableNeted
                        null,
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText 流标题
                        "数据 (350)",
                        // bodyOneBottomDivide
                        false,
                        // needDivide
                        false,
                        // valueText
                        null
                ))
            }
            "V_DOC_351_biteRate" -> {
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_BASIC,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle
                        null,
                        // tableArrowType
                        null,
                        // tableNeted
                        null,
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText 流标题
                        "数据 (351)",
                        // bodyOneBottomDivide
                        false,
                        // needDivide
                        false,
                        // valueText
                        null
                ))
            }
            "A_CAM_200_CurUseBW" -> {
                // Audio header, built like the video and data headers above, with the label 音频
                // (200).
                bufferDetailsListData.add(QosData(
                        //type
                        Constant.ITEM_VIEW_TYPE_BASIC,
                        // sectionTitle
                        null,
                        // sectionBody
                        null,
                        // rowTitle
                        null,
                        // tableArrowType
                        null,
                        // tableNeted
                        null,
                        //rowTitle1
                        null,
                        //tableTitle1
                        null,
                        //tableTitle2
                        null,
                        //tableTitle3
                        null,
                        //tableTitle4
                        null,
                        //relayName
                        null,
                        // tableTitleNeedHighlight
                        false,
                        //streamTitle
                        null,
                        // bodyOneLeftText 流标题
                        "音频 (200)",
                        // bodyOneBottomDivide
                        false,
                        // needDivide
                        false,
                        // valueText
                        null
                ))
            }
        }
    }

    /**
     * 详情正文
     */
    private fun buildDetailBodyItem(memberJson: JSONObject) {
        // Emits one row per key of a member object, in iterator order. No key is filtered out, so
        // identity and speed fields such as userid, upNetSpeed and downNetSpeed also get rows of
        // their own.
        val it = memberJson.keys()
        while (it?.hasNext() == true) {
            val key = it.next()
            val mapTitleText = qosDic.dic[key]
            val keyText = mapTitleText ?: key
            val valueText = memberJson.optString(key)
            // The highlight flag for selected per-stream metrics is passed in the
            // tableTitleNeedHighlight slot of QosData.
            val bodyOneLeftTextNeedHighlight = needHighlight(key)

            // 最后一项显示分割线
            val needDivide = !it.hasNext()
            // Called before the row is added so that a stream header precedes its marker key's
            // row. needDivide was read above, right after next(), so it is true only for the
            // member's last key and marks the end of that member's body.
            addStreamTitle(key)
            bufferDetailsListData.add(QosData(
                    //type
                    Constant.ITEM_VIEW_TYPE_BASIC,
                    // sectionTitle
                    null,
                    // sectionBody
                    null,
                    // rowTitle
                    null,
                    // tableArrowType
                    null,
                    // tableNeted
                    null,
                    //rowTitle1
                    null,
                    //tableTitle1
                    null,
                    //tableTitle2
                    null,
                    //tableTitle3
                    null,
                    //tableTitle4
                    null,
                    //relayName
                    null,
                    // tableTitleNeedHighlight
                    bodyOneLeftTextNeedHighlight,
                    //streamTitle
                    null,
                    // bodyOneLeftText
                    keyText,
                    // bodyOneBottomDivide
                    false,
                    // needDivide
                    needDivide,
                    // valueText
                    valueText
            ))
        }
    }

    /**
     * Exact, case-sensitive membership test over a fixed key list. A null key or any spelling not
     * listed returns false: "V_CAM_100_zlossInfo" gives true, while "V_CAM_100_CurUseBW" gives
     * false.
     */
    private fun needHighlight(key: String?): Boolean {
        return when (key) {
            "V_DOC_300_zlossInfo",
            "A_CAM_200_zlossInfo",
            "A_CAM_200_biteRate",
            "V_CAM_102_zframeRate",
            "V_CAM_102_zpicFormat",
            "V_CAM_102_biteRate",
            "V_CAM_102_zlossInfo",
            "V_CAM_101_zframeRate",
            "V_CAM_101_zpicFormat",
            "V_CAM_101_biteRate",
            "V_CAM_101_zlossInfo",
            "V_CAM_100_zframRate",
            "V_CAM_100_zpicFormat",
            "V_CAM_100_zbiteRate",
            "V_CAM_100_zlossInfo",
            "V_DOC_300_zframRate",
            "V_DOC_300_zpicFormat",
            "V_DOC_300_zbiteRate",

            "V_DOC_350_zframRate",
            "V_DOC_350_zbiteRate",
            "V_DOC_350_zlossInfo",

            "V_DOC_301_zframRate",
            "V_DOC_301_zbiteRate",
            "V_DOC_301_zlossInfo",

            "V_DOC_351_zframRate",
            "V_DOC_351_zbiteRate",
            "V_DOC_351_zlossInfo" -> {
                true
            }
            else -> {
                false
            }
        }

    }

    /**
     * 构造 表格区域 列表
     */
    private fun buildSummaryTableSectionData(qosRawData: QosRawData) {
        // The Gson-mapped member list drives the summary tables. A null list adds no tables, and
        // the four basic rows added earlier stay.
        val memberList = qosRawData.membersInfoList
        val memberObjectList = arrayListOf<QosMemberInfo>()
        if (memberList == null) return

        memberList.forEach { memberInfo ->
            // 如果是当前用户
            if (memberInfo.getUserid() == MeetingOuterManager.getInstance().getAccountID()) {
                // Same ordering rule as the details section: the local account first, later local
                // entries ahead of earlier ones, and others in their original order.
                memberObjectList.add(0, memberInfo)
            } else {
                // 其他用户
                memberObjectList.add(memberInfo)
            }
        }


        // Each member becomes one table: a title row, a column-header row, zero to eight stream
        // rows and a closing server row.
        memberObjectList.forEach { tableInfo ->
            buildTableInternal(tableInfo)
        }
    }

    /**
     * Dispatches by comparing the member's userid with the current account id. The local account
     * shows its upload speed with an up arrow, and everyone else shows their download speed with a
     * down arrow.
     */
    private fun buildTableInternal(table: QosMemberInfo) {
        if (table.getUserid() == MeetingOuterManager.getInstance().getAccountID()) {
            buildCurrentUserTable(table)
        } else {
            buildOtherUserTable(table)
        }
    }

    /**
     * 构造 自己的 table
     */
    private fun buildCurrentUserTable(table: QosMemberInfo) {
        val tableTitle1 = table.getUpNetSpeed()
        // Keeps the part before the first '|', so "800|1200" gives "800". The title text below
        // uses " ( id ) 本地" with inner spaces, unlike the details title " (id) 本地".
        val tableTitle1Copy = tableTitle1.split("|").first()

        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_TITTLE,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle 终端名称
                getMemberName(table.getUserid()) + " ( " + table.getUserid() + " )" + " 本地",
                // tableArrowType
                "QOS_TABLE_ARROW_TYPE_UP",
                // tableNeted  tableTitle1 码率
                tableTitle1Copy.toString(),
                //rowTitle1
                null,
                //tableTitle1
                null,
                //tableTitle2
                null,
                //tableTitle3
                null,
                //tableTitle4
                null,
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))

        // Body rows follow the title directly. In the summary, the title's bodyOneBottomDivide is
        // false.
        buildTableBody(table)
    }


    /**
     * 构造 对方 table
     */
    private fun buildOtherUserTable(table: QosMemberInfo) {
        // Other members show getDownNetSpeed() whole; the '|' split applies only to the local
        // upload value.
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_TITTLE,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle 终端名称
                getMemberName(table.getUserid()) + " ( " + table.getUserid() + " )",
                // tableArrowType
                "QOS_TABLE_ARROW_TYPE_DOWN",
                // tableNeted  tableTitle1 码率
                table.getDownNetSpeed().toString(),
                //rowTitle1
                null,
                //tableTitle1
                null,
                //tableTitle2
                null,
                //tableTitle3
                null,
                //tableTitle4
                null,
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))

        buildTableBody(table)
    }

    /**
     * Shared by the local and other-member tables. It appends the column-header row, whichever
     * stream rows have data, and a closing server row.
     */
    private fun buildTableBody(table: QosMemberInfo) {
        // Column-header row with an empty row title and the four column names resolution, frame
        // rate, bitrate and loss. Every stream row fills tableTitle1 to tableTitle4 in that same
        // order.
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_NORMAL_TABLE_ROW,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle
                null,
                // tableArrowType
                null,
                // tableNeted
                null,
                //rowTitle1
                "",
                //tableTitle1  分辨率
                "分辨率",
                //tableTitle2
                "帧率",
                //tableTitle3
                "码率",
                //tableTitle4
                "丢包率",
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))


        // Stream rows are appended in this fixed order regardless of JSON order: audio 200, video
        // 100, 101, 102, then data 300, 301, 350, 351. Each helper returns without adding a row
        // when its required fields are null.
        insertA200Row(table)
        insertV100Row(table)
        insertV101Row(table)
        insertV102Row(table)
        insertV300Row(table)
        insertV301Row(table)
        insertV350Row(table)
        insertV351Row(table)


        // 服务器
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_LAST_TABLE_ROW,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle
                null,
                // tableArrowType
                null,
                // tableNeted
                null,
                //rowTitle1
                null,
                //tableTitle1
                null,
                //tableTitle2
                null,
                //tableTitle3
                null,
                //tableTitle4
                null,
                //relayName
                "服务器",
                // tableTitleNeedHighlight
                false,
                //streamTitle 服务器名称
                getRelayServerName(table),
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))
    }

    /**
     * Maps a member's server string to a relay display name. The text before the first '|' of
     * getServer() is compared with each relayIp from MeetingSDKManager, and the first match wins:
     * server "r1|x" with relays [(r0, A), (r1, B)] returns B. A null relay list or no match gives
     * 未知.
     */
    private fun getRelayServerName(table: QosMemberInfo): String {
        var result = "未知"
        val relayInfoList = MeetingSDKManager.getInstance().getRelayInfo()
        relayInfoList?.forEach {
            // The split is recomputed for each relay, and the comparison is exact string equality
            // on the part before the first '|'.
            if (table.getServer().split("|").first() == it.relayIp) {
                // forEach is inline, so this return exits getRelayServerName itself, not just the
                // lambda, and stops at the first matching relay.
                return it.relayName
            }
        }
        return result
    }

    /**
     * 插入音频200
     */
    private fun insertA200Row(table: QosMemberInfo) {
        // The audio row appears only when its bitrate is non-null. Its resolution and frame-rate
        // columns are the fixed text "/".
        if (table.getA_CAM_200_biteRate() == null) {
            // 不显示
            return
        }
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_NORMAL_TABLE_ROW,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle
                null,
                // tableArrowType
                null,
                // tableNeted
                null,
                //rowTitle1
                "音频 (200)",
                //tableTitle1  分辨率
                "/",
                //tableTitle2
                "/",
                //tableTitle3
                table.getA_CAM_200_biteRate(),
                //tableTitle4
                table.getA_CAM_200_zlossInfo(),
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))
    }

    /**
     * 插入视频100
     */
    private fun insertV100Row(table: QosMemberInfo) {
        // Only the bitrate decides whether the video 100 row appears; the other three columns are
        // passed through as returned, possibly null.
        if (table.getV_CAM_100_zbiteRate() == null) {
            // 不显示
            return
        }
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_NORMAL_TABLE_ROW,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle
                null,
                // tableArrowType
                null,
                // tableNeted
                null,
                //rowTitle1
                "视频 (100)",
                //tableTitle1  分辨率
                table.getV_CAM_100_zpicFormat(),
                //tableTitle2
                table.getV_CAM_100_zframRate(),
                //tableTitle3
                table.getV_CAM_100_zbiteRate(),
                //tableTitle4
                table.getV_CAM_100_zlossInfo(),
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))
    }

    /**
     * 插入视频101
     */
    private fun insertV101Row(table: QosMemberInfo) {
        // Video 101 needs bitrate, frame rate and loss all present. Resolution is not checked and
        // may be null in the row.
        if (table.getV_CAM_101_zbiteRate() == null || table.getV_CAM_101_zframRate() == null || table.getV_CAM_101_zlossInfo() == null) {
            // 不显示
            return
        }
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_NORMAL_TABLE_ROW,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle
                null,
                // tableArrowType
                null,
                // tableNeted
                null,
                //rowTitle1
                "视频 (101)",
                //tableTitle1  分辨率
                table.getV_CAM_101_zpicFormat(),
                //tableTitle2
                table.getV_CAM_101_zframRate(),
                //tableTitle3
                table.getV_CAM_101_zbiteRate(),
                //tableTitle4
                table.getV_CAM_101_zlossInfo(),
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))
    }

    /**
     * 插入视频102
     */
    private fun insertV102Row(table: QosMemberInfo) {

        // Same three-field check as video 101; resolution is passed through unchecked.
        if (table.getV_CAM_102_zbiteRate() == null || table.getV_CAM_102_zframRate() == null || table.getV_CAM_102_zlossInfo() == null) {
            // 不显示
            return
        }
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_NORMAL_TABLE_ROW,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle
                null,
                // tableArrowType
                null,
                // tableNeted
                null,
                //rowTitle1
                "视频 (102)",
                //tableTitle1  分辨率
                table.getV_CAM_102_zpicFormat(),
                //tableTitle2
                table.getV_CAM_102_zframRate(),
                //tableTitle3
                table.getV_CAM_102_zbiteRate(),
                //tableTitle4
                table.getV_CAM_102_zlossInfo(),
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))
    }

    /**
     * 插入数据300
     */
    private fun insertV300Row(table: QosMemberInfo) {
        // Data 300 is gated on bitrate alone, like video 100, so its other columns may be null.
        if (table.getV_DOC_300_zbiteRate() == null) {
            // 不显示
            return
        }
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_NORMAL_TABLE_ROW,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle
                null,
                // tableArrowType
                null,
                // tableNeted
                null,
                //rowTitle1
                "数据 (300)",
                //tableTitle1  分辨率
                table.getV_DOC_300_zpicFormat(),
                //tableTitle2
                table.getV_DOC_300_zframRate(),
                //tableTitle3
                table.getV_DOC_300_zbiteRate(),
                //tableTitle4
                table.getV_DOC_300_zlossInfo(),
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))
    }

    /**
     * 插入数据301
     */
    private fun insertV301Row(table: QosMemberInfo) {
        // Data 301 requires all four columns to be non-null, the strictest check, which data 350
        // and 351 share.
        if (table.getV_DOC_301_zbiteRate() == null || table.getV_DOC_301_zframRate() == null || table.getV_DOC_301_zlossInfo() == null ||
                table.getV_DOC_301_zpicFormat() == null) {
            // 不显示
            return
        }
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_NORMAL_TABLE_ROW,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle
                null,
                // tableArrowType
                null,
                // tableNeted
                null,
                //rowTitle1
                "数据 (301)",
                //tableTitle1  分辨率
                table.getV_DOC_301_zpicFormat(),
                //tableTitle2
                table.getV_DOC_301_zframRate(),
                //tableTitle3
                table.getV_DOC_301_zbiteRate(),
                //tableTitle4
                table.getV_DOC_301_zlossInfo(),
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))
    }

    /**
     * 插入数据350
     */
    private fun insertV350Row(table: QosMemberInfo) {
        // Same four-field check as data 301.
        if (table.getV_DOC_350_zbiteRate() == null || table.getV_DOC_350_zframRate() == null || table.getV_DOC_350_zlossInfo() == null ||
                table.getV_DOC_350_zpicFormat() == null) {
            // 不显示
            return
        }
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_NORMAL_TABLE_ROW,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle
                null,
                // tableArrowType
                null,
                // tableNeted
                null,
                //rowTitle1
                "数据 (350)",
                //tableTitle1  分辨率
                table.getV_DOC_350_zpicFormat(),
                //tableTitle2
                table.getV_DOC_350_zframRate(),
                //tableTitle3
                table.getV_DOC_350_zbiteRate(),
                //tableTitle4
                table.getV_DOC_350_zlossInfo(),
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))
    }

    /**
     * 插入数据351
     */
    private fun insertV351Row(table: QosMemberInfo) {
        // Last stream row helper. In buildTableBody the server row is appended right after it.
        if (table.getV_DOC_351_zbiteRate() == null || table.getV_DOC_351_zframRate() == null || table.getV_DOC_351_zlossInfo() == null ||
                table.getV_DOC_351_zpicFormat() == null) {
            // 不显示
            return
        }
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_NORMAL_TABLE_ROW,
                // sectionTitle
                null,
                // sectionBody
                null,
                // rowTitle
                null,
                // tableArrowType
                null,
                // tableNeted
                null,
                //rowTitle1
                "数据 (351)",
                //tableTitle1  分辨率
                table.getV_DOC_351_zpicFormat(),
                //tableTitle2
                table.getV_DOC_351_zframRate(),
                //tableTitle3
                table.getV_DOC_351_zbiteRate(),
                //tableTitle4
                table.getV_DOC_351_zlossInfo(),
                //relayName
                null,
                // tableTitleNeedHighlight
                false,
                //streamTitle
                null,
                // bodyOneLeftText
                null,
                // bodyOneBottomDivide
                false,
                // needDivide
                false,
                // valueText
                null
        ))
    }

    /**
     * 构造表格 上方展示的列表
     */
    private fun buildSummaryBasicSectionData(qosRawData: QosRawData, cpuMemInfo: CpuMemInfo) {
        // Only the first BaseInfo entry feeds the summary. An empty list makes first() throw, and
        // pushData's catch then skips the whole update.
        val baseInfo = qosRawData.baseInfoList.first()
        // codecType selects the CPU row label below: 1 gives CPU(硬解), and any other value gives
        // CPU(软解).
        val codecType = MeetingSDKManager.getInstance().getCodecType()
        // Up-rate row: current and peak values joined by " | ", with null fields shown as 0.
        // UpSpeed 512 with a null peak gives "512 | 0".
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_BASIC,
                // sectionTitle
                "上行码率 | 峰值",
                // sectionBody
                (baseInfo.UpSpeed ?: 0).toString() + " | " + (baseInfo.UpSpeedPeak ?: 0),
                //rowTitle
                null,
                //sectionTitle2
                null,
                //sectionBody
                null,
                // rowTitle1
                null,
                // tableTitle1
                null,
                // tableTitle2
                null,
                // tableTitle3
                null,
                // tableTitle4
                null,
                //relay
                null,
                // tableTitleNeedHighlight
                false,
                // streamTitle
                null,
                // bodyOneColumn1
                null,
                // bodyOneColumn1 bottomDivide
                false,
                // bodyOneColumn1 needDivide
                false,
                // bodyOneColumn1 value
                null

        ))

        // Down-rate row, built the same way from DownSpeed and DownSpeedPeak.
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_BASIC,
                // sectionTitle
                "下行码率 | 峰值",
                // sectionBody
                (baseInfo.DownSpeed ?: 0).toString() + " | " + (baseInfo.DownSpeedPeak ?: 0),
                //rowTitle
                null,
                //sectionTitle2
                null,
                //sectionBody
                null,
                // rowTitle1
                null,
                // tableTitle1
                null,
                // tableTitle2
                null,
                // tableTitle3
                null,
                // tableTitle4
                null,
                //relay
                null,
                // tableTitleNeedHighlight
                false,
                // streamTitle
                null,
                // bodyOneColumn1
                null,
                // bodyOneColumn1 bottomDivide
                false,
                // bodyOneColumn1 needDivide
                false,
                // bodyOneColumn1 value
                null

        ))

        val cpuMemStr = baseInfo.CPU_MEM
        // CPU_MEM holds CPU and memory usage as "cpu|mem". The first part goes to the CPU row and
        // the last to the memory row, so "23%|41%" gives "23%" and "41%". With no '|', both rows
        // show the whole string; with more than two parts, the middle ones are not shown.
        val cpuUsed = cpuMemStr.split("|").first()
        val memUsed = cpuMemStr.split("|").last()

        val curProcessCpuUsePercent = cpuMemInfo.curProcessCpuUsePercent
        val totalCpuUsePercent = cpuMemInfo.totalCpuUsePercent

        val curProcessUseMem = cpuMemInfo.curProcessUseMem
        val curProcessUseMemPercent = cpuMemInfo.curProcessUseMemPercent

        val totalUseMem = cpuMemInfo.totalUseMem
        val totalUseMemPercent = cpuMemInfo.totalUseMemPercent
        // Both branches add the same row except for the label, so a change to the CPU row must be
        // made in both.
        if (codecType == 1) {
            bufferSummaryListData.add(QosData(
                    //type
                    Constant.ITEM_VIEW_TYPE_BASIC,
                    // sectionTitle
                    "CPU(硬解)",
                    // sectionBody
                    cpuUsed,
                    //rowTitle
                    null,
                    //sectionTitle2
                    null,
                    //sectionBody
                    null,
                    // rowTitle1
                    null,
                    // tableTitle1
                    null,
                    // tableTitle2
                    null,
                    // tableTitle3
                    null,
                    // tableTitle4
                    null,
                    //relay
                    null,
                    // tableTitleNeedHighlight
                    false,
                    // streamTitle
                    null,
                    // bodyOneColumn1
                    null,
                    // bodyOneColumn1 bottomDivide
                    false,
                    // bodyOneColumn1 needDivide
                    false,
                    // bodyOneColumn1 value
                    null

            ))
        } else {
            bufferSummaryListData.add(QosData(
                    //type
                    Constant.ITEM_VIEW_TYPE_BASIC,
                    // sectionTitle
                    "CPU(软解)",
                    // sectionBody
                    cpuUsed,
                    //rowTitle
                    null,
                    //sectionTitle2
                    null,
                    //sectionBody
                    null,
                    // rowTitle1
                    null,
                    // tableTitle1
                    null,
                    // tableTitle2
                    null,
                    // tableTitle3
                    null,
                    // tableTitle4
                    null,
                    //relay
                    null,
                    // tableTitleNeedHighlight
                    false,
                    // streamTitle
                    null,
                    // bodyOneColumn1
                    null,
                    // bodyOneColumn1 bottomDivide
                    false,
                    // bodyOneColumn1 needDivide
                    false,
                    // bodyOneColumn1 value
                    null

            ))
        }

        // The memory row is the last basic row and the only summary row with needDivide true,
        // which separates the basic rows from the member tables that follow.
        bufferSummaryListData.add(QosData(
                //type
                Constant.ITEM_VIEW_TYPE_BASIC,
                // sectionTitle
                "内存",
                // sectionBody
                memUsed,
                //rowTitle
                null,
                //sectionTitle2
                null,
                //sectionBody
                null,
                // rowTitle1
                null,
                // tableTitle1
                null,
                // tableTitle2
                null,
                // tableTitle3
                null,
                // tableTitle4
                null,
                //relay
                null,
                // tableTitleNeedHighlight
                false,
                // streamTitle
                null,
                // bodyOneColumn1
                null,
                // bodyOneColumn1 bottomDivide
                false,
                // bodyOneColumn1 needDivide
                true,
                // bodyOneColumn1 value
                null

        ))
    }


    /**
     * Resolves a display name through sdk.getSpeakerInfoById. An empty id, or an id with no
     * speaker info, yields "", so the title reads like " ( id )". If accountName is null, the !!
     * below throws and pushData drops the whole update.
     */
    private fun getMemberName(nube: String): String {
        var memberName: String? = ""
        if (!TextUtils.isEmpty(nube)) {
            val speakerInfo = sdk.getSpeakerInfoById(nube)
            if (speakerInfo != null) {
                memberName = speakerInfo?.accountName
            }
        }
        return memberName!!


    }


}
