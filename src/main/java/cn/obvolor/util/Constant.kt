package cn.obvolor.util

/**
 * Constants of the meeting SDK.
 */
class Constant {
    companion object {
        /** Device mode reported to the NPS/network-detection servers. */
        fun getDevMode(): String = "Mobile_jmeeting"
    }
}
