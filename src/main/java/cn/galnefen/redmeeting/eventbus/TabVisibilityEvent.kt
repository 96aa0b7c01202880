package cn.galnefen.redmeeting.eventbus

/**
 * Description：Tab是否显示 的 EventBus类
 *
 */
data class TabVisibilityEvent(val shown: Boolean)
