package cn.galnefen.redmeeting.eventbus

/**
 * @description: 点击退出应用Event
 **/
class ExitAppEvent
