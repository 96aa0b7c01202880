package cn.galnefen.redmeeting.base

// 和 web 交互的 module
open class WebInterface {
}
