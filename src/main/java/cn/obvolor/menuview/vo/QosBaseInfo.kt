/*
 * Groups fifteen String values into one immutable record, with no parsing or checking of their
 * contents.
 */
package cn.obvolor.menuview.vo

/**
 * As a data class, two instances are equal when all fifteen fields match, and copy() builds a new
 * instance with some fields changed.
 */
data class QosBaseInfo (
        val AudioStrategy: String,
        val CPU_MEM: String,
        val DBWResI: String,
        val DownBW: String,
        val DownBWnew: String,
        val DownSpeed: String,
        val DownSpeedPeak: String,
        val UBWResI: String,
        val UpBW: String,
        val UpBWnew: String,
        val UpSpeed: String,
        val UpSpeedPeak: String,
        val adptionMode: String,
        val cfnDetectMaxBW: String,
        val signal: String
)
