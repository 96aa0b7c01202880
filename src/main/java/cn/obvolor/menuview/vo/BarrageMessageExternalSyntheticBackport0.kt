/*
 * Declares an empty class, with no fields or methods, beside BarrageMessage.
 */
package cn.obvolor.menuview.vo

class `BarrageMessage$$ExternalSyntheticBackport0`
