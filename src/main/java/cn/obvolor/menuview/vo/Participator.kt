/*
 * Describes one meeting participant: display name, avatar, role and state flags, and sequence
 * counters, all mutable except isSupportSimulation. Identity rests on accountId alone. equals and
 * hashCode replace the data-class versions, so two instances with the same accountId but different
 * names or flags compare equal, and a hash set keeps only one of them.
 */
package cn.obvolor.menuview.vo

data class Participator (
    /**
     * 与会者的号码
     */
    var accountId: String = "",

    /**
     * 昵称
     */
    var accountName: String = "未命名",

    /**
     * 用于加载的图片
     */
    var headUrl: String = "",

    /**
     * 用户类型
     */
    var userType: Int = 1,

    /**
     * 用文字显示头像的首字符
     */
    var pinHeadChar: String = "",

    /**
     * 全拼的字符串
     */
    var fullPin: String = "",
    /**
     * 是否创建者
     */
    var isCreator: Boolean = false,
    /**
     * 是否协助者
     */
    var isCoHost: Boolean = false,
    /**
     * 是否等候室
     */
    var isWaiting: Boolean = false,
    /**
     * 是否举手
     */
    var isHandUp: Boolean = false,
    /**
     * 举手时间
     */
    var handupTime: Long = 0,
    /**
     * 加入先后顺序
     */
    var joinSeq: Long = 0,
    /**
     * 上/下讲台先后顺序
     */
    var speakSeq: Long = 0,
    /**
     * 是否支持摄像头PTZ
     */
    var isSupportPTZ: Boolean = false,
    /**
     * 是否支持点击屏幕聚焦
     */
    val isSupportSimulation: Boolean = false
){

    /**
     * A null other has a null javaClass, so it takes the false branch. Every field besides
     * accountId is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        } else {
            other as Participator
            if (accountId != other.accountId) {
                return false
            }
            return true
        }
    }

    /**
     * Keyed on accountId to agree with equals, so reassigning accountId changes the hash.
     */
    override fun hashCode(): Int {
        return accountId.hashCode()
    }

    override fun toString(): String {
        return "Participator(accountId='$accountId', accountName='$accountName', headUrl='$headUrl', userType=$userType, pinHeadChar='$pinHeadChar', fullPin='$fullPin', isCreator=$isCreator, isCoHost=$isCoHost, isWaiting=$isWaiting, isHandUp=$isHandUp, handupTime=$handupTime, joinSeq=$joinSeq, speakSeq=$speakSeq, isSupportPTZ=$isSupportPTZ, isSupportSimulation=$isSupportSimulation)"
    }
}
