/*
 * One NPS server entry. Only isChecked and notDelete can change after creation.
 */
package cn.galnefen.redmeeting.boot.activity

/**
 * 一个 NPS 服务器：名称、主/从地址、appKey，是否选中；notDelete 的预设项不能删除
 */
data class NpsAddressData(
        val name: String,
        val masterNpsUrl: String,
        val slaveNpsUrl: String,
        val appKey: String,
        var isChecked: Boolean
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var notDelete: Boolean = false
}
