package cn.galnefen.redmeeting.eventbus

/**
 * @description: 点击手机back键Event
 **/
class BackKeyPress
