/*
 * Gson reads the JSON arrays "BaseInfo" and "StreamQosInfo" into this data class's two lists.
 */
package cn.obvolor.menuview.vo

import com.google.gson.annotations.SerializedName

data class QosRawData(
        @SerializedName("BaseInfo")
        val baseInfoList: ArrayList<QosBaseInfo>,
        @SerializedName("StreamQosInfo")
        val membersInfoList: ArrayList<QosMemberInfo>)
